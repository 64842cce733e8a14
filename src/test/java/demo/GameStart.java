package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app's start under Robolectric: `mvn -q test -Dtest=GameStart`. It launches MainActivity, then
 * does the game script's part, printing each log line and each callback the script would hear.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        step();
        AdSdkUtil.AgreePrivacy();
        step();
        AdSdkUtil.sendRoleInfo("10001", "player", 3);
        AdSdkUtil.showBanner(0, 0, 640, 100);
        step();
        AdSdkUtil.hideNative();
        step();
        AdSdkUtil.showNativeInter();
        step();
        AdSdkUtil.loadVideoAd();
        step();
        AdSdkUtil.setRingerMode();
        AdSdkUtil.resetRingerMode();
        step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
