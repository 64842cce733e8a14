// Stand-in for the Xiaomi ad mediation SDK, which can't be had here. Its config init succeeds for
// any app id but an empty one; the answer comes on the main thread.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    private static final int NO_APP_ID = -1;

    public static void init(Context context, final String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onFailed(NO_APP_ID);
            } else {
                listener.onSuccess();
            }
        });
    }
}
