/*
 * Reads and writes the currency tables through one shared repository object. The database field
 * must be set to an open database before any query, since each method dereferences it with a
 * non-null assertion. Currency codes are replaced as a whole set, while fetched rates are upserted
 * one code at a time by first looking up an existing row.
 */
package app.currency.data

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import java.util.ArrayList

/**
 * Its table and column names must match those that CurrencyDbHelper creates.
 */
class CurrencyRepository(private var context: Context) {
    /**
     * Null until assigned from outside; every query fails until then.
     */
    var database: SQLiteDatabase? = null
    var dbHelper: CurrencyDbHelper

    private val countryTable = "table_country"
    private val currencyCodeColumn = "cu_code"

    private val onwebTable = "table_onweb"

    private val webIdColumn = "webid"
    private val cuCodeColumn = "cucode"
    private val rateColumn = "rate"

    companion object {
        private var instance: CurrencyRepository? = null
        /**
         * Creates the instance on the first call; later calls return it and ignore their context.
         */
        fun getInstance(context: Context): CurrencyRepository {
            if(instance == null) {
                instance = CurrencyRepository(context)
            }
            return instance!!
        }
    }

    /**
     * Fills only currencyCode from column 1; the other fields keep their defaults of "" or 0. An
     * empty table gives an empty list.
     */
    fun getAllCurrencies(): ArrayList<CurrencyModel> {
        val selectQuery = "select * from $countryTable"
        val currencies: ArrayList<CurrencyModel> = ArrayList()
        val cursor: Cursor = database!!.rawQuery(selectQuery, null)
        if (cursor.moveToFirst()) {
            do {
                val currencyModel = CurrencyModel()
                cursor.getInt(0)
                currencyModel.currencyCode = cursor.getString(1)
                currencies.add(currencyModel)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return currencies
    }

    /**
     * LIKE with a bound argument matches the code case-insensitively for ASCII letters, and "%" or
     * "_" in it would act as wildcards. Only the first matching row is returned, or null if none
     * matches.
     */
    fun findWebCurrency(webCuModel: WebCurrencyModel) : WebCurrencyModel? {
        var selectQuery =
            "select * from $onwebTable where $cuCodeColumn" + " like ?"
        var found: WebCurrencyModel? = null

        val cursor: Cursor = database!!.rawQuery(selectQuery, arrayOf(webCuModel.cuCode))
        if (cursor != null && cursor.moveToFirst()) {
            val cuId = cursor.getInt(0)
            val cuCode = cursor.getString(1)
            val rate = cursor.getDouble(2)
            found = WebCurrencyModel(
                cuId, cuCode, rate
            )
        }
        cursor.close()
        return found
    }

    /**
     * Leaves out the id, so an insert lets SQLite assign it and an update keeps it.
     */
    fun toContentValues(webCuModel: WebCurrencyModel): ContentValues
    {
        val values = ContentValues()

        values.put(cuCodeColumn, webCuModel.cuCode)
        values.put(rateColumn, webCuModel.rate)

        return values
    }

    /**
     * Replaces the whole table: every row is deleted, then one row is inserted per model holding
     * only its code. An empty list leaves the table empty.
     */
    fun saveCurrencies(currencyModels: ArrayList<CurrencyModel>) {
        // Delete All Rows
        var query = "delete from $countryTable"
        database!!.execSQL(query)

        for (curModel in currencyModels) {
            val cs = ContentValues()
            cs.put(currencyCodeColumn, curModel.currencyCode)
            database!!.insert(countryTable, null, cs)
        }
    }

    /**
     * Upserts by code: inserts a new row when none matches, otherwise overwrites the matched row's
     * code and rate.
     */
    fun saveWebCurrency(webCuModel: WebCurrencyModel) {

        val currentWebCurrency = findWebCurrency(webCuModel)
        if (currentWebCurrency == null) {
            val values = toContentValues(webCuModel)
            database!!.insert(onwebTable, null, values)
        } else {
            val values = toContentValues(webCuModel)

            // Targets the found row's id, e.g. an existing EUR row with webid 3 gives "webid = 3",
            // so only that row changes.
            val cond = " $webIdColumn" + " = " + "${currentWebCurrency.rowId} "
            database!!.update(onwebTable, values, cond, null)
        }
    }
    /**
     * Only builds the helper; the database field stays null here.
     */
    init {
        dbHelper = CurrencyDbHelper(context)
    }
}
