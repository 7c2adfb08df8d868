/*
 * Turns the bundled currency_detail.json asset into currency model objects. Each loader reads the
 * whole asset through readAsset and parses it as a JSON object keyed by currency code. It then
 * deserializes the chosen children with Gson into CurrencyInfo and copies their fields into a
 * CurrencyModel, with a flag image path derived from the code. The methods differ only in which
 * keys they take: one code, a fixed five-code list, the currencyCodes array in order, every key in
 * the file, or the codes of existing models that are updated in place. No mutable state is shared,
 * and each call reads the asset anew.
 */
package app.base;

import android.app.Activity;
import android.util.Log;

import app.currency.data.CurrencyDetail;
import app.currency.data.CurrencyInfo;
import app.currency.data.CurrencyModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyLoader {

    /**
     * The order here sets the order of loadAllCurrencies' result, and a code absent from the asset
     * is skipped there.
     */
    public static final String[] currencyCodes = {"EUR", "USD", "JPY", "BGN", "CZK", "DKK", "GBP", "HUF", "PLN", "RON", "SEK", "CHF","NOK", "HRK", "RUB", "TRY", "AUD", "BRL","CAD", "CNY", "HKD", "IDR", "ILS", "INR", "ISK", "KRW", "MXN","MYR", "NZD", "PHP", "SGD", "THB", "ZAR", "EXT"};

    /**
     * Returns null when the asset lacks the code or is not valid JSON, because the JSONException
     * is caught before the model is created; callers must handle null.
     */
    public static CurrencyModel loadCurrency(Activity activity, String currencyCode) {
        CurrencyModel currencyInfoModel = null;

        try {
            String s = readAsset(activity, "currency_detail.json");
            String json = new JSONObject(s).getString(currencyCode);

            CurrencyInfo currencyInfo = new Gson().fromJson(json, CurrencyInfo.class);

            currencyInfoModel = new CurrencyModel();

            currencyInfoModel.setCurrencyName(currencyInfo.name);
            currencyInfoModel.setCurrencyCode(currencyInfo.code);
            currencyInfoModel.setDecimalDigits(currencyInfo.decimalDigits);
            currencyInfoModel.setSymbolNative(currencyInfo.symbolNative);
            // The path is built from the lowercased code, so "USD" gives "flags/usd.png".
            currencyInfoModel.setFlagPath("flags/" + currencyInfo.code.toLowerCase() + ".png");

            Log.i("ppopopo", currencyInfoModel.describe());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return currencyInfoModel;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; on
     * IOException it returns null instead of throwing.
     */
    public static String readAsset(Activity activity, String filePath) {
        String json = null;
        try {
            InputStream inputStream = activity.getAssets().open(filePath);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Builds one model per entry of currencyCodes, in that order. CurrencyModel objects are stored
     * as CurrencyDetail.
     */
    public static ArrayList<CurrencyDetail> loadAllCurrencies(Activity activity) {
        ArrayList<CurrencyDetail> currencies = new ArrayList<>();

        JSONObject json = null;
        CurrencyModel currencyInfoModel = null;

        try {
            String s = readAsset(activity, "currency_detail.json");
            json = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A file that failed to parse leaves json null, so the result is an empty list rather than
        // an exception.
        if (json != null) {
            for (int i = 0; i < currencyCodes.length; i++) {
                try {
                    // A code missing from the asset throws JSONException here and is skipped, so
                    // the list can be shorter than the array.
                    String jsonChild = json.getString(currencyCodes[i]);
                    CurrencyInfo currencyInfo = new Gson().fromJson(jsonChild, CurrencyInfo.class);

                    currencyInfoModel = new CurrencyModel();
                    currencyInfoModel.setCurrencyName(currencyInfo.name);
                    currencyInfoModel.setCurrencyCode(currencyInfo.code);
                    currencyInfoModel.setDecimalDigits(currencyInfo.decimalDigits);
                    currencyInfoModel.setSymbolNative(currencyInfo.symbolNative);
                    currencyInfoModel.setFlagPath("flags/" + currencyInfo.code.toLowerCase() + ".png");

                    currencies.add(currencyInfoModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return currencies;
    }

    /**
     * Always returns five entries, in the order USD, EUR, CNY, CHF, RUB; an entry is null wherever
     * loadCurrency failed.
     */
    public static ArrayList<CurrencyModel> loadDefaultCurrencies(Activity activity) {
        ArrayList<CurrencyModel> currencies = new ArrayList<>();

        currencies.add(loadCurrency(activity, "USD"));
        currencies.add(loadCurrency(activity, "EUR"));
        currencies.add(loadCurrency(activity, "CNY"));
        currencies.add(loadCurrency(activity, "CHF"));
        currencies.add(loadCurrency(activity, "RUB"));
        return currencies;
    }

    /**
     * Unlike loadAllCurrencies, this takes every key present in the asset, so the set and order
     * follow JSONObject's key iteration rather than currencyCodes.
     */
    public static ArrayList<CurrencyDetail> loadCurrenciesFromKeys(Activity activity) {
        ArrayList<CurrencyDetail> currencies = new ArrayList<>();

        JSONObject json = null;
        CurrencyModel currencyInfoModel = null;

        try {
            String s = readAsset(activity, "currency_detail.json");
            json = new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()){
                try {
                    // Because next() is inside the try, a key whose value fails to read still
                    // advances the iterator, and the loop moves on to the following key.
                    String key = keys.next();
                    String jsonChild = json.getString(key);
                    CurrencyInfo currencyInfo = new Gson().fromJson(jsonChild, CurrencyInfo.class);

                    currencyInfoModel = new CurrencyModel();
                    currencyInfoModel.setCurrencyName(currencyInfo.name);
                    currencyInfoModel.setCurrencyCode(currencyInfo.code);
                    currencyInfoModel.setDecimalDigits(currencyInfo.decimalDigits);
                    currencyInfoModel.setSymbolNative(currencyInfo.symbolNative);
                    currencyInfoModel.setFlagPath("flags/" + currencyInfo.code.toLowerCase() + ".png");

                    currencies.add(currencyInfoModel);
                    Log.i("sadasd",currencyInfoModel.describe());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return currencies;
    }

    /**
     * Updates each model in place, rereading and reparsing the whole asset once per model; a model
     * whose code is absent keeps its previous fields.
     */
    public static void refreshCurrencies(Activity activity, ArrayList<CurrencyModel> currencies) {
        for (CurrencyModel currency: currencies) {
            try {
                String s = readAsset(activity, "currency_detail.json");
                String json = new JSONObject(s).getString(currency.getCurrencyCode());

                CurrencyInfo currencyInfo = new Gson().fromJson(json, CurrencyInfo.class);

                currency.setCurrencyName(currencyInfo.name);
                // The code is overwritten with the JSON's own code field, which becomes the lookup
                // key on the next refresh.
                currency.setCurrencyCode(currencyInfo.code);
                currency.setDecimalDigits(currencyInfo.decimalDigits);
                currency.setSymbolNative(currencyInfo.symbolNative);
                currency.setFlagPath("flags/" + currencyInfo.code.toLowerCase() + ".png");

                Log.i("ppopopo", currency.describe());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
