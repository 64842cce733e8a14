package demo;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

/**
 * The app's start. It hands itself to AdSdkUtil, builds the ad views and starts the splash ad; the
 * game script then drives AdSdkUtil.
 */
public class MainActivity extends Activity {
    /**
     * The ringer mode that setRingerMode replaced, put back by resetRingerMode.
     */
    private int savedRingerMode = AudioManager.RINGER_MODE_NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSdkUtil.mainActivity = this;
        AdSdkUtil.AnotherClass(this);
        AdSdkUtil.initView();
        new Splashad().init();
    }

    /**
     * Runs once per install, on the first privacy consent.
     */
    public void initSDK() {
        AdSdkUtil.init(this);
        AdSdkUtil.printStatusMsg("initSDK");
    }

    public void setRingerMode() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        savedRingerMode = audioManager.getRingerMode();
        audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    public void resetRingerMode() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(savedRingerMode);
    }
}
