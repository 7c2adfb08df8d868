/*
 * A Runnable that acts on the chart fragment's host progress dialog when it runs. An exception
 * from either host call is printed rather than passed on to the caller of run.
 */
package app.currency.home

class ProgressTimeoutTask constructor(private val action: Int, private val fragment: ChartFragment) :
    Runnable {
    override fun run() {
        // 0 makes the progress dialog cancelable; any other value dismisses it.
        if (action == 0) {
            try {
                fragment.host.makeProgressCancelable()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                fragment.host.dismissProgress()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
