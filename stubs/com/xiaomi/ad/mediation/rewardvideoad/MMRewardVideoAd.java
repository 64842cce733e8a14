// Stand-in for the Xiaomi ad mediation SDK, which can't be had here: a loaded reward video. Shown, it
// plays through at once on the main thread and gives the config's reward, unless the user skips it;
// an activity that is finishing can't show it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    private final MMAdConfig config;
    private RewardVideoAdInteractionListener listener;
    private boolean skipped;

    MMRewardVideoAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The user skips this video: shown, it closes before its end, with no reward. */
    public void skip() {
        skipped = true;
    }

    public void showAd(final Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || activity.isFinishing()) {
                listener.onAdError(this, new MMAdError(-2, "no activity to play in"));
                return;
            }
            listener.onAdShown(this);
            if (skipped) {
                listener.onAdVideoSkipped(this);
            } else {
                listener.onAdVideoComplete(this);
                listener.onAdReward(this, new MMAdReward(config.rewardName, config.rewardCount));
            }
            listener.onAdClosed(this);
        });
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd rewardVideoAd);

        void onAdClicked(MMRewardVideoAd rewardVideoAd);

        void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd rewardVideoAd);

        void onAdClosed(MMRewardVideoAd rewardVideoAd);

        void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd);
    }
}
