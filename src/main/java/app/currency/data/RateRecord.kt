/*
 * Holds a rate together with the time it was last updated.
 */
package app.currency.data

class RateRecord(var updatedAt: Long, var rate: Double, base: String)
{
}
