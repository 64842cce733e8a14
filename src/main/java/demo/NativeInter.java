/*
 * Loads one template interstitial ad at a time through the mediation SDK and reports its display
 * to the game's JavaScript side through ExportJavaFunction. initAdTemplate builds the loader and
 * requests the first ad, and a successful load is cached in mAd. showAd plays that cached ad, or
 * only starts a new request when nothing is cached. While the ad is on screen the container is
 * resized and "appInterShown" is sent; on dismissal the container is hidden, JavaScript is told
 * again and the next ad is requested.
 */
package demo;

import android.graphics.Point;
import android.view.Display;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import layaair.game.browser.ExportJavaFunction;

public class NativeInter {
    private MutableLiveData<MMTemplateAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private MMAdTemplate mAdTemplate;

    private static NativeInter  instance;

    /**
     * Creates the shared object on first call. It does not call initAdTemplate, which must run
     * once before requestAd or showAd because mAdTemplate is assigned only there.
     */
    public static NativeInter Instance(){
        if (instance == null) {
            instance = new NativeInter();
        }
        return instance;
    }

    public void initAdTemplate(){
        mAdTemplate = new MMAdTemplate(AdSdkUtil.mainActivity.getApplication(), AdSdkUtil.nativeInterid);
        mAdTemplate.onCreate();

        requestAd();
    }

    public void requestAd() {
        AdSdkUtil.printStatusMsg("inter requestAd");
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageHeight = 960;
        adConfig.imageWidth = 540;
        adConfig.setTemplateContainer(AdSdkUtil.mNativeInterAdContainer);

        // The load finishes later through this listener, so mAd is still unchanged when requestAd
        // returns.
        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // Only the first ad in the list is kept. A null or empty list becomes an MMAdError
                // with code -100, so both failure paths end in mAdError.
                if(ads != null && !ads.isEmpty()) {
                    mAd.setValue(ads.get(0));
                    AdSdkUtil.printStatusMsg("inter LOAD__AD ok" + ads.get(0));
                }else{
                    AdSdkUtil.printStatusMsg("inter MMAdError.LOAD_NO_AD");
                    mAdError.setValue(new MMAdError(-100));
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                mAdError.setValue(error);
                AdSdkUtil.printStatusMsg("inter MMAdError.MMAdError" + error);
            }

        });
    }


    public void showAd() {
        AdSdkUtil.printStatusMsg("showAd " + (mAd != null));
        if (mAd != null && mAd.getValue() != null) {
            mAd.getValue().showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    AdSdkUtil.printStatusMsg("TemplateAdFragment interonAdLoaded");
                }

                @Override
                public void onAdRenderFailed() {
                    // Emptying the cache makes the next showAd request a fresh ad instead of
                    // retrying this one.
                    mAd.setValue(null);
                    AdSdkUtil.printStatusMsg("TemplateAdFragment interonAdRenderFailed");
                }

                @Override
                public void onError(MMAdError error) {
                    AdSdkUtil.printStatusMsg("TemplateAdFragment intercode = " + error.errorCode + "msg = " + error.errorMessage);
                }

                @Override
                public void onAdShow() {
                    // A shown ad is spent, so the next showAd loads a new one.
                    mAd.setValue(null);

                    // Both tasks run in the order they were posted, so the container is
                    // repositioned before JavaScript hears "appInterShown".
                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdSdkUtil.native_black.setVisibility(View.VISIBLE);

                            Display display = AdSdkUtil.mainActivity.getWindowManager().getDefaultDisplay();
                            Point size = new Point(); // 分配内存空间
                            display.getSize(size);
                            int viewSpace = 180;
                            int width = size.x;//获得屏幕宽
                            int height = size.y;//获得屏幕高
                            //获取控件一级父控件的位置
                            int x = (width - 960) / 2;
                            int y = (height - 540) / 2;
                            // The height passed is 540 + 2*180 = 900, while y above was derived
                            // from 540.
                            AdSdkUtil.changeNativeInterView(x, y, 960, 540 + viewSpace * 2);
                        }
                    });

                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appInterShown", "1");
                        }
                    });

                }

                @Override
                public void onAdClicked() {
                    AdSdkUtil.printStatusMsg("TemplateAdFragment interonAdClicked");
                }

                @Override
                public void onAdDismissed() {

                    AdSdkUtil.mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AdSdkUtil.hideNativeInter();

                            ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appInterShown", "1");

                            // Preloads the next ad as soon as the container is hidden, so a later
                            // showAd can display it immediately.
                            Instance().requestAd();
                        }
                    });

                    AdSdkUtil.printStatusMsg("TemplateAdFragment interonAdDismissed");


                }
            });
        } else {

            // With nothing cached this call only starts a load and shows nothing, so showAd has to
            // be called again after the load succeeds.
            Instance().requestAd();
        }
    }
}
