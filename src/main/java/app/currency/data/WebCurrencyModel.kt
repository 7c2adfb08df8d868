/*
 * Holds one fetched rate row with its id, currency code and rate.
 */
package app.currency.data

/**
 * rowId comes from the stored row and is used to target updates.
 */
class WebCurrencyModel(var rowId: Int, var cuCode: String, var rate: Double) {
}
