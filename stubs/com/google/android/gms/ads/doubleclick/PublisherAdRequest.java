// Stand-in for Google Mobile Ads (not served, and no ad server here): a publisher ad request.
package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PublisherAdRequest {
    public final Map<String, Bundle> networkExtras;

    PublisherAdRequest(Builder builder) {
        networkExtras = builder.networkExtras;
    }

    public static class Builder {
        final Map<String, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
