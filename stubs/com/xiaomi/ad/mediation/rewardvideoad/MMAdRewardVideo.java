// Stand-in for the Xiaomi ad mediation SDK, which can't be had here: the reward video loader. A load
// answers on the main thread with one video, or an error for an empty ad unit id.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String adUnitId;

    public MMAdRewardVideo(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onRewardVideoAdLoadError(new MMAdError(-1, "no ad unit id"));
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(config));
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
