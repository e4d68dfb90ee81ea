/* Stand-in for the HandShoot SDK (not served): it keeps the user; its home screen is not rebuilt. */
package net.xinhuamm.handshoot;

import android.content.Context;
import android.util.Log;

public class HandShootManager {
    private static final HandShootManager instance = new HandShootManager();
    private String[] user;

    public static HandShootManager getInstance() {
        return instance;
    }

    public void updateUserInfo(Context context, String userName, String userAvatar, String userId, String mobile) {
        user = new String[]{userName, userAvatar, userId, mobile};
    }

    /** The signed-in user: name, avatar, id and mobile; null when there is none. */
    public String[] getUserInfo() {
        return user;
    }

    public void clearUserInfo() {
        user = null;
    }

    public void openHome(Context context) {
        Log.i("handshoot", "home opened for " + (user == null ? "a guest" : user[0]));
    }
}
