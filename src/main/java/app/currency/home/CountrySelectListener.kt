package app.currency.home

import android.os.AsyncTask
import android.view.View

/**
 * Opens the currency picker for the source view (0) or the target view (1).
 */
internal class CountrySelectListener(private val side: Int, private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val view = if (side == 0) fragment.sourceView else fragment.targetView
        fragment.CurrencyLoadTask(view).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
