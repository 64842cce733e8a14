// Stand-in for the Xiaomi ad mediation SDK, which can't be had here: the splash ad. A load shows it
// at once and dismisses it after the config's splashAdTimeOut, on the main thread; an empty ad unit
// id gives an error.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    private final String adUnitId;

    public MMAdSplash(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final SplashAdInteractionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> listener.onError(new MMAdError(-1, "no ad unit id")));
            return;
        }
        main.post(listener::onAdShow);
        main.postDelayed(listener::onAdDismissed, config.splashAdTimeOut);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);

        void onAdSkip();
    }
}
