// Stand-in for Firebase Messaging (not served, and no push server here): a received message.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    public final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
