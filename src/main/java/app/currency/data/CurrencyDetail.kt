package app.currency.data

/**
 * Base type of the entries in the currency lists.
 */
open class CurrencyDetail
