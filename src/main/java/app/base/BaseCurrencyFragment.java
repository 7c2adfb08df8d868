/*
 * Lazily caches the fragment's activity as a BaseActivity, casting on first request and reusing it
 * afterwards.
 */
package app.base;

import androidx.fragment.app.Fragment;

public abstract class BaseCurrencyFragment extends Fragment {
    public BaseActivity host;

    public BaseCurrencyFragment() {
    }

    public BaseActivity getBaseActivity() {
        if (host == null) {
            host = (BaseActivity) getActivity();
        }
        return host;
    }

}
