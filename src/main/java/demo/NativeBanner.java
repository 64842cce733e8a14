package demo;

/**
 * Singleton that loads native banner ads for the banner container.
 */
public class NativeBanner extends Banner {
    private static NativeBanner instance;

    public static NativeBanner Instance(){
        if (instance == null) {
            instance = new NativeBanner();
        }
        return instance;
    }

    @Override
    protected String adUnitId() {
        return AdSdkUtil.nativeBannerid;
    }

    public void initAdTemplate(){
        initBanner();
    }
}
