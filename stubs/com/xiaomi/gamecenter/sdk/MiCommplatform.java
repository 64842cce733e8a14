// Stand-in for the Xiaomi game-center SDK, which can't be had here. It signs in with an account made
// on this device once the user has agreed to the privacy terms, and logs the roles it receives.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_FAILED = -102;

    private static MiCommplatform instance;
    private boolean userAgreed;
    private String uid;

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    /** Answers on the main thread: LOGIN_FAILED before consent, else LOGIN_SUCCESS with this device's account. */
    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        final int code;
        final MiAccountInfo account;
        if (userAgreed) {
            if (uid == null) {
                uid = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            }
            code = LOGIN_SUCCESS;
            account = new MiAccountInfo(uid, UUID.randomUUID().toString(), "player" + uid.substring(0, 4));
        } else {
            code = LOGIN_FAILED;
            account = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(code, account));
    }

    public void submitRoleData(Activity activity, RoleData role) {
        Log.i("MiCommplatform", "submitRoleData roleId=" + role.roleId + " roleName=" + role.roleName
                + " level=" + role.level + " serverId=" + role.serverId + " serverName=" + role.serverName
                + " zoneId=" + role.zoneId + " zoneName=" + role.zoneName);
    }
}
