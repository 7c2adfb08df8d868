// Stand-in for the Audience Network SDK: the served one loads its code from a dex file at run time,
// which the JVM under Robolectric cannot do; and no ad server is here.
package com.facebook.ads;

public interface Ad {
}
