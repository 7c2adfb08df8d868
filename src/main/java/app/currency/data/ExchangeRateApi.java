/*
 * Downloads a daily history of exchange rates for one base and one target currency, and turns each
 * date into a RateRecord. It also keeps the highest and lowest rate of the latest fetch in static
 * fields. fetchHistory builds the query URL, reads the reply through httpGet, and parses it as
 * JSON holding a rates object keyed by date. A failure at any step ends the parse early and
 * returns the records read so far.
 */
package app.currency.data;

import android.util.Log;

import app.ads.DateUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class ExchangeRateApi
{
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one, so any positive
     * rate exceeds it. If no rate is read, both fields keep their start values.
     */
    public static Double maxRate = Double.MIN_VALUE;
    public static Double minRate = Double.MAX_VALUE;

    /**
     * The rates server's address, from the system property exchangerates.url.
     */
    public static String server() {
        return System.getProperty("exchangerates.url", "https://api.exchangeratesapi.io");
    }

    public static Double getMaxRate() {
        return maxRate;
    }

    public static Double getMinRate() {
        return minRate;
    }

    public static ArrayList<RateRecord> fetchHistory(String start_date, String end_date, String base, String target){
        ArrayList<RateRecord> records = new ArrayList<>();
        // Reset on every call. After the loop, maxRate holds the highest rate seen and minRate the
        // lowest.
        maxRate = Double.MIN_VALUE;
        minRate = Double.MAX_VALUE;
        // The arguments are joined in without URL encoding, so they must already be valid in a
        // query string. For example, base USD and target EUR give "&base=USD&symbols=EUR".
        String url = server() + "/history?start_at="+start_date+"&end_at="+end_date+"&base="+base+"&symbols="+target;
        Log.i("asdwqe1", url);
        try
        {
            String response = httpGet(url);
            // httpGet returns null on any error, and the JSONObject constructor then throws, so
            // the catch returns an empty list.
            JSONObject res = new JSONObject(response);
            JSONObject rates = res.getJSONObject("rates");
            for (Iterator<String> it = rates.keys(); it.hasNext(); ) {
                String date = it.next();
                JSONObject rate = rates.getJSONObject(date);
                // getDouble throws if a date lacks the target key, which ends the loop and keeps
                // the records added before that date.
                Double rate_value = rate.getDouble(target);
                if(rate_value > maxRate){
                    maxRate = rate_value;
                }
                if(rate_value < minRate){
                    minRate = rate_value;
                }
                // The date keys are in yyyy-MM-dd form and are turned into epoch milliseconds for
                // the record.
                Long date_l = DateUtils.Companion.parseDateToMillis(date, "yyyy-MM-dd");
                records.add(new RateRecord(date_l.longValue(), rate_value.doubleValue(), target));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return records;
    }
    
    public static String httpGet(String urlStr)
    {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream stream = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String response = sb.toString();
            conn.disconnect();
            stream.close();
            sb.delete(0, sb.length());
            return response;
        }
        catch (Exception e) {
            // Any failure gives null. This includes an HTTP error status, which makes
            // getInputStream throw.
            return null;
        }
    }
}
