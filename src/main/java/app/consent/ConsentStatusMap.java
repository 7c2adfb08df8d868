/*
 * Holds two lookup arrays indexed by ConsentStatus ordinal: UNKNOWN maps to 1, NON_PERSONALIZED to
 * 2 and PERSONALIZED to 3. This lets code switch on a small int instead of the enum. The static
 * block fills both arrays with the same values, and any constant it does not list keeps the
 * default 0.
 */
package app.consent;

import com.google.ads.consent.ConsentStatus;

// Ordinal lookup tables used when switching over ConsentStatus values.
public final class ConsentStatusMap {

    public static final int[] $SwitchMap$com$google$ads$consent$ConsentStatus = new int[ConsentStatus.values().length];
    public static final int[] $SwitchMap$com$google$ads$consent$ConsentStatus$;

    static {
        $SwitchMap$com$google$ads$consent$ConsentStatus[ConsentStatus.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$google$ads$consent$ConsentStatus[ConsentStatus.NON_PERSONALIZED.ordinal()] = 2;
        $SwitchMap$com$google$ads$consent$ConsentStatus[ConsentStatus.PERSONALIZED.ordinal()] = 3;
        // This array is also sized from values(), so every constant's ordinal is a valid index.
        $SwitchMap$com$google$ads$consent$ConsentStatus$ = new int[ConsentStatus.values().length];
        $SwitchMap$com$google$ads$consent$ConsentStatus$[ConsentStatus.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$google$ads$consent$ConsentStatus$[ConsentStatus.NON_PERSONALIZED.ordinal()] = 2;
        $SwitchMap$com$google$ads$consent$ConsentStatus$[ConsentStatus.PERSONALIZED.ordinal()] = 3;
    }
}
