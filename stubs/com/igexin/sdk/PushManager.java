/* Stand-in for the Getui push service's client (not served): it keeps whether push is on. */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private boolean pushOn;

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the push service, which receives with push on. */
    public void initialize(Context context) {
        pushOn = true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return pushOn;
    }
}
