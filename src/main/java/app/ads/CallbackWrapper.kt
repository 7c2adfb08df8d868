package app.ads

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import app.currency.data.ExchangeRateApi

/**
 * Checks the connection, by reaching the rates server off the main thread, and hands the result to
 * the listener on the main thread.
 */
class CallbackWrapper(listener: LimitListener) {

    interface LimitListener {
        fun onLimitChecked(allowed: Boolean)
    }

    init {
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            val connected = ExchangeRateApi.httpGet(ExchangeRateApi.server() + "/latest") != null
            Handler(Looper.getMainLooper()).post { listener.onLimitChecked(connected) }
        }
    }
}
