// Stand-in for the native-ad helper (not served, and no ad server here): no native ad can be had,
// so the slot is hidden.
package app.mobile.ads.core.display.helper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public class NativeAds {
    public static void load(LinearLayout layout, Activity activity, boolean large, String position) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }
}
