/*
 * Requests a splash ad on the main activity when init runs. When the ad is dismissed it calls
 * AdSdkUtil.hideBar; display, clicks and load errors are only logged.
 */
package demo;

import android.view.LayoutInflater;
import android.view.View;

import com.mivalor.wzjy5v5.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class Splashad {
    private MMAdSplash mAdSplash;
    private View mView;

    public Splashad() {

    }

    /**
     * requestAd is private, so this is the only way a splash gets loaded, and the loader is
     * created and started before it.
     */
    public void init() {
        mView = LayoutInflater.from(AdSdkUtil.mainActivity.getApplicationContext()).inflate(R.layout.fragment_feed_ad, null, false);

        mAdSplash = new MMAdSplash(AdSdkUtil.mainActivity, AdSdkUtil.nativeInterid);
        mAdSplash.onCreate();
        requestAd();
    }

    //加载开屏广告
    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = 1000;
        adConfig.setSplashActivity(AdSdkUtil.mainActivity);
        // One listener receives both display events and load failures through onError. Nothing
        // retries after an error.
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            //展示广告开屏
            @Override
            public void onAdShow() {
                AdSdkUtil.printStatusMsg("ad_loaded");
            }
            //点击开屏广告
            @Override
            public void onAdClicked() {
                AdSdkUtil.printStatusMsg("ad_click");
            }
            //关闭开屏广告
            @Override
            public void onAdDismissed() {
                AdSdkUtil.hideBar();
            }
            //广告加载错误
            @Override
            public void onError(MMAdError error) {
                AdSdkUtil.printStatusMsg("ad_load_error " + error.errorMessage);
            }

            @Override
            public void onAdSkip() {
            }
        });
    }

}
