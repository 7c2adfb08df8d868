/*
 * Holds one currency's name, code, native symbol and number of decimal digits, filled by Gson from
 * the JSON keys named in each SerializedName.
 */
package app.currency.data;

import com.google.gson.annotations.SerializedName;

public class CurrencyInfo
{
    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("symbol_native")
    public String symbolNative;
    /**
     * Boxed, so it stays null when the JSON lacks the key.
     */
    @SerializedName("decimal_digits")
    public Integer decimalDigits;
}
