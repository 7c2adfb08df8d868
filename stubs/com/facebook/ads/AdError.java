// Stand-in for the Audience Network SDK: the served one loads its code from a dex file at run time,
// which the JVM under Robolectric cannot do; and no ad server is here.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
