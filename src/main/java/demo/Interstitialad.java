package demo;

import android.view.ViewGroup;

/**
 * Singleton that loads interstitial ads. There is no interstitial ad unit of its own, so it uses
 * nativeInterid and the native interstitial container.
 */
public class Interstitialad extends Banner {
    private static Interstitialad instance;

    public static Interstitialad Instance(){
        if (instance == null) {
            instance = new Interstitialad();
        }
        return instance;
    }

    @Override
    protected String adUnitId() {
        return AdSdkUtil.nativeInterid;
    }

    @Override
    protected ViewGroup container() {
        return AdSdkUtil.mNativeInterAdContainer;
    }

    public void init(){
        initBanner();
    }
}
