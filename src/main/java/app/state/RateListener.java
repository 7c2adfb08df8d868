/*
 * Callback that receives a single CurrencyModel rate when it arrives.
 */
package app.state;

import app.currency.data.CurrencyModel;

public interface RateListener
{
    void onRateReceived(CurrencyModel rate);
}
