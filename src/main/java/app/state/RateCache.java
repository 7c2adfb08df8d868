/*
 * Creates one RateCache lazily on the first getInstance call and returns that same object
 * afterwards, so its rates list is shared. The list stays null until a caller assigns it.
 */
package app.state;

import app.currency.data.CurrencyModel;

import java.util.ArrayList;

public class RateCache
{
    public static RateCache instance = null;
    public ArrayList<CurrencyModel> rates = null;
    
    public static RateCache getInstance()
    {
        if (instance == null) {
            instance = new RateCache();
        }
        return instance;
    }
}
