package app.state;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.currency.data.CurrencyRepository;
import app.currency.data.ExchangeRateApi;
import app.currency.data.WebCurrencyModel;

import org.json.JSONObject;

/**
 * Converts an amount with the latest rates from the rates server. Each rate is kept in table_onweb
 * against the server's base, EUR, so that a failed fetch falls back to the rates kept last.
 */
public class CurrencyConverter
{
    public static final String BASE = "EUR";

    public interface ConvertCallback
    {
        void onConverted(Double d, Exception e);
    }

    /**
     * Fetches off the main thread; the result or the exception is delivered on the main thread.
     */
    public static void convert(Context context, double amount, String srcCode, String dstCode, ConvertCallback callback)
    {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            CurrencyRepository repository = CurrencyRepository.Companion.getInstance(context);
            try {
                JSONObject rates = null;
                String response = ExchangeRateApi.httpGet(ExchangeRateApi.server() + "/latest?base=" + BASE + "&symbols=" + srcCode + "," + dstCode);
                if (response != null) {
                    rates = new JSONObject(response).getJSONObject("rates");
                }
                double result = amount * rate(repository, rates, dstCode) / rate(repository, rates, srcCode);
                mainHandler.post(() -> callback.onConverted(result, null));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onConverted(null, e));
            }
        });
    }

    /**
     * The fetched rate, which is then kept; without one, the kept rate. Throws when neither exists.
     */
    private static synchronized double rate(CurrencyRepository repository, JSONObject rates, String code) throws Exception
    {
        if (BASE.equals(code)) {
            return 1.0;
        }
        WebCurrencyModel model = new WebCurrencyModel(0, code, 0.0);
        if (rates != null && rates.has(code)) {
            model.setRate(rates.getDouble(code));
            repository.saveWebCurrency(model);
            return model.getRate();
        }
        WebCurrencyModel kept = repository.findWebCurrency(model);
        if (kept == null) {
            throw new Exception("No rate for " + code);
        }
        return kept.getRate();
    }
}
