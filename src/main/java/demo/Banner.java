/*
 * Loads template ads through one MMAdTemplate per instance and keeps the first ad of the latest
 * non-empty load in mAd. initBanner must run first: it builds the loader and starts a load. showAd
 * then shows mAd, or starts another load when there is none, and onDestroy discards mAd.
 * Subclasses change only adUnitId() and container(), and each declares its own static instance
 * field, so Banner, NativeBanner and Interstitialad each have their own object, loader and ad.
 */
package demo;

import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * Singleton that owns one template banner loader and keeps at most one loaded ad in mAd.
 * NativeBanner and Interstitialad load through it with their own ad unit and container.
 */
public class Banner {
    private MMAdTemplate mAdTemplate;
    private MMTemplateAd mAd;

    private static Banner instance;

    public static Banner Instance(){
        if (instance == null) {
            instance = new Banner();
        }
        return instance;
    }

    protected String adUnitId() {
        return AdSdkUtil.bannerId;
    }

    protected ViewGroup container() {
        return AdSdkUtil.mAdContainer;
    }

    /**
     * Must run before loadAd or showAd, because mAdTemplate is null until here.
     */
    public void initBanner(){
        // adUnitId() is read only here, so a later change to the AdSdkUtil id field takes effect
        // only when initBanner runs again; AdSdkUtil.mainActivity must already be set.
        mAdTemplate = new MMAdTemplate(AdSdkUtil.mainActivity.getApplication(), adUnitId());
        mAdTemplate.onCreate();

        loadAd();
    }

    public void loadAd() {
        // getSimpleName gives the runtime class, so subclasses log lines starting with
        // "NativeBanner" or "Interstitialad", and the tests count lines by these prefixes.
        final String name = getClass().getSimpleName();
        AdSdkUtil.printStatusMsg(name + " requestAd");
        MMAdConfig adConfig = new MMAdConfig();
        // container() is read at each load, so each ad is bound to whatever container the field
        // holds when its load starts.
        adConfig.setTemplateContainer(container());

        mAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                // A null or empty list leaves any earlier ad in mAd.
                if (ads != null && !ads.isEmpty()) {
                    mAd = ads.get(0);
                    AdSdkUtil.printStatusMsg(name + " LOAD__AD ok" + mAd);
                } else {
                    AdSdkUtil.printStatusMsg(name + " MMAdError.LOAD_NO_AD");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                AdSdkUtil.printStatusMsg(name + " MMAdError.MMAdError" + error);
            }
        });
    }

    /**
     * With no loaded ad, this only starts a load and shows nothing.
     */
    public void showAd() {
        if (mAd != null) {
            // Set as soon as a loaded ad is handed over, before any callback reports whether it
            // rendered.
            AdSdkUtil.isAdd = true;
            mAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                @Override
                public void onAdLoaded() {
                    AdSdkUtil.printStatusMsg("banner onAdLoaded");
                }

                @Override
                public void onAdRenderFailed() {
                    AdSdkUtil.printStatusMsg("banner onAdRenderFailed");
                }

                @Override
                public void onError(MMAdError error) {
                    AdSdkUtil.printStatusMsg("banner code = " + error.errorCode + "msg = " + error.errorMessage);
                }

                @Override
                public void onAdShow() {
                    AdSdkUtil.printStatusMsg("banner onAdShow");
                }

                @Override
                public void onAdClicked() {
                    AdSdkUtil.printStatusMsg("banner onAdClicked");
                }

                @Override
                public void onAdDismissed() {
                    AdSdkUtil.printStatusMsg("banner onAdDismissed");
                }
            });
        } else {
            loadAd();
        }
    }

    public void onDestroy() {
        if (mAd != null) {
            // Clearing mAd makes the next showAd start a load instead of reusing the destroyed ad.
            mAd.destroy();
            mAd = null;
        }
    }
}
