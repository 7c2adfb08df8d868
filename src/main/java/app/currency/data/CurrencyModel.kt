/*
 * Holds one currency's display data for the list and the repository.
 */
package app.currency.data

class CurrencyModel : CurrencyDetail() {
    var countryCode = ""
    var countryName = ""
    var currencyName =  ""
    var currencyCode = ""
    var symbolNative  = ""
    var decimalDigits = 0
    var flagPath = ""
    /**
     * Kept as text and shown exactly as stored.
     */
    var amount = ""

    /**
     * Builds a debug string of every field except amount.
     */
    fun describe(): String {

        return "ctryCode: ${countryCode} ctryName: ${countryName} cuName: ${currencyName} " +
                "cuCode: ${currencyCode} symbolNative: ${symbolNative} decimalDigits: ${decimalDigits} " +
                "flagPath ${flagPath} "
    }
}
