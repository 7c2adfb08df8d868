/*
 * Creates the SQLite schema of three tables: stored currency codes, source-to-destination rates,
 * and fetched rates keyed by currency code. The column names are public so callers can build
 * queries from them.
 */
package app.currency.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Version 1; onCreate runs only when the database file does not yet exist.
 */
class CurrencyDbHelper(context: Context) :
    SQLiteOpenHelper(context, "curre23ncyyy2.db", null, 1 ) {

    /**
     * CurrencyRepository repeats these table and column names as literals, so a rename must be
     * made in both places.
     */
    val countryTable = "table_country"
    val countryIdColumn = "country_id"
    val currencyCodeColumn = "cu_code"

    val offlineTable = "table_offline"
    val offlineIdColumn = "aacountry_id"
    val srcCurrencyCodeColumn = "src_cu_code"
    val dstCurrencyCodeColumn = "dst_cu_code"
    val offlineRateColumn = "off_rate"

    val onwebTable ="table_onweb"
    val webIdColumn = "webid"
    val cuCodeColumn = "cucode"
    val rateColumn = "rate"

    /**
     * Column order matters: the repository reads rows by index, id at 0, then code, then rate.
     */
    override fun onCreate(database: SQLiteDatabase?) {
        database?.execSQL(
            "create table $countryTable " +
                    "(" +
                    "$countryIdColumn integer primary key autoincrement, " +
                    "$currencyCodeColumn text " +
                    ")"
        )

        database?.execSQL(
            "create table $offlineTable " +
                    "(" +
                    "$offlineIdColumn integer primary key autoincrement, " +
                    "$srcCurrencyCodeColumn text, " +
                    "$dstCurrencyCodeColumn text, " +
                    "$offlineRateColumn double " +
                    ")"
        )

        database?.execSQL(
            "create table $onwebTable " +
                    "(" +
                    "$webIdColumn integer primary key autoincrement, " +
                    "$cuCodeColumn text, " +
                    "$rateColumn double " +
                    ")"
        )
    }

    /**
     * Makes no schema change when the version number rises.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
}
