/*
 * Loads and plays rewarded videos and reports the outcome to JavaScript through
 * "InciteVideoeCloseCallback" and "InciteVideoeErrorCallback". requestAd loads through the shared
 * listener into mAd. showVideo plays the cached ad, or sets waitShowAd and requests one, so the
 * load callback plays it on arrival. Each play gets its own interaction listener, which clears the
 * cache, records the reward and preloads again on close.
 */
package demo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import layaair.game.browser.ExportJavaFunction;

public class RewardVideoAd extends AndroidViewModel {
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private MMAdRewardVideo mAdRewardVideo;

    private  static  RewardVideoAd instance;
    /**
     * Static, set when showVideo finds no ad and cleared when a play starts. It stays true after a
     * failed load, so whichever load succeeds next plays at once.
     */
    private  static boolean waitShowAd;

    /**
     * The constructor creates the loader immediately, so AdSdkUtil.mainActivity and videoid must
     * be set before the first call.
     */
    public static RewardVideoAd Instance(){
        if(instance == null){
            instance = new RewardVideoAd(AdSdkUtil.mainActivity.getApplication());
        }
        return  instance;
    }

    public MutableLiveData<MMRewardVideoAd> getAd() {
        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return mAdError;
    }

    public RewardVideoAd(Application application) {
        super(application);
        mAdRewardVideo = new MMAdRewardVideo(getApplication(), AdSdkUtil.videoid);
        mAdRewardVideo.onCreate();
    }

    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
            if (rewardVideoAd != null) {
                AdSdkUtil.printStatusMsg("onRewardVideoAdLoaded OK");
                mAd.setValue(rewardVideoAd);

                // This completes a showVideo made while nothing was cached; without the flag the
                // ad would just wait in mAd.
                if(waitShowAd){
                    showVideo();
                }
            }else {
                AdSdkUtil.printStatusMsg("onRewardVideoAdLoaded  LOAD_NO_AD");
                mAdError.setValue(new MMAdError(-100));
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            AdSdkUtil.printStatusMsg("onRewardVideoAdLoadError " + error);
            mAdError.setValue(error);

            // Only a load error reaches JavaScript. A null ad goes to mAdError alone.
            AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", "0");
                }
            });
        }


    };

    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        adConfig.setRewardVideoActivity (AdSdkUtil.mainActivity);
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);
    }

    public void showVideo(){
        if (getAd().getValue() != null) {
            // Cleared before playing, so the preload that onAdClosed starts is cached rather than
            // autoplayed, unless showVideo sets the flag again in between.
            waitShowAd = false;
            getAd().getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                // A new listener is made for every play, so this starts false each time and only
                // onAdReward sets it.
                private boolean rewarded;

                @Override
                public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                    // Emptying the cache as soon as the video appears makes a later showVideo
                    // fetch a new ad rather than replay this one.
                    getAd().setValue(null);

                }

                @Override
                public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                    AdSdkUtil.printStatusMsg("onvideoAdClicked");
                }

                @Override
                public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
                    AdSdkUtil.printStatusMsg("onAdError");
                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeErrorCallback", "0");
                        }
                    });
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                    AdSdkUtil.printStatusMsg("onAdVideoComplete");
                }

                @Override
                public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                    AdSdkUtil.printStatusMsg("onAdClosed");

                    RewardVideoAd.Instance().requestAd();

                    // The close callback sends "1" only if onAdReward fired, else "0". hideBar runs
                    // after it.
                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //JS回调，广告领奖
                            ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "InciteVideoeCloseCallback", rewarded ? "1" : "0");
                            AdSdkUtil.hideBar();
                        }
                    });
                }

                @Override
                public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
                    rewarded = true;
                    AdSdkUtil.printStatusMsg("onAdReward");
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
                    AdSdkUtil.printStatusMsg("onAdVideoSkipped");
                }
            });
            //视频展示
            getAd().getValue().showAd(AdSdkUtil.mainActivity);
        } else {
            // The play happens later in onRewardVideoAdLoaded. If that load fails, JavaScript gets
            // the error callback and the flag stays set.
            waitShowAd = true;
            RewardVideoAd.Instance().requestAd();
        }
    }

}
