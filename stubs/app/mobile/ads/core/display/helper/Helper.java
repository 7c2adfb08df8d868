// Stand-in for the native-ad helper (not served, and no ad server here): no native ad is held, so
// there is nothing to release before a screen exits.
package app.mobile.ads.core.display.helper;

public class Helper {
    public static void beforeExit() {}
}
