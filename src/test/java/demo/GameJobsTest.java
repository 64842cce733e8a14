/*
 * Robolectric tests that drive AdSdkUtil's static entry points as the game script does and check
 * the outcome through log lines, view layout params and Android shadows. The ad and game-center
 * calls answer through tasks posted to the main looper, so each step must be followed by idle()
 * before its callbacks have run. Calls to the script are counted as log lines under the tag
 * "ExportJavaFunction" that start with "AdSdkUtil." and the callback name.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.RelativeLayout;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Each test starts as the program does: Android launches MainActivity, then the test calls
 * AdSdkUtil as the game script would.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
    /**
     * All three flags must be set at once for barsHidden to report true.
     */
    private static final int HIDDEN_BARS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // App statics live on between tests; a new process starts with none of the singletons.
        for (Class<?> c : new Class<?>[]{NativeInter.class, RewardVideoAd.class, Banner.class,
                NativeBanner.class, Interstitialad.class, MiCommplatform.class}) {
            // Each listed class must declare a static field named exactly instance, or every test
            // fails here. Subclasses declare their own field, so resetting Banner's does not clear
            // theirs, and each is listed.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            // A null receiver is how reflection sets a static field.
            instance.set(null, null);
        }
        // setup() runs the activity through onCreate, which starts the splash load. idle() then
        // runs only the tasks due now, so delayed ones such as the splash dismissal wait for
        // idleFor.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String tag, String msg) {
        // The match is by prefix, so "Banner LOAD__AD ok" does not count lines starting with
        // "NativeBanner" or "Interstitialad".
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(msg)).count();
    }

    private static int toScript(String callback) {
        // For example, toScript("appLoginCallBack 1") counts lines starting with
        // "AdSdkUtil.appLoginCallBack 1".
        return count("ExportJavaFunction", "AdSdkUtil." + callback);
    }

    private boolean barsHidden() {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & HIDDEN_BARS) == HIDDEN_BARS;
    }

    private void agreeAndLogin() {
        AdSdkUtil.AgreePrivacy();
        idle();
    }

    // Job 1: start.
    @Test
    public void startBuildsAdViewsAndSplashHidesBarsOnDismissal() {
        assertSame(activity, AdSdkUtil.mainActivity);
        assertNotNull(AdSdkUtil.mAdContainer);
        assertNotNull(AdSdkUtil.mNativeInterAdContainer);
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
        assertEquals(1, count("AdSdkUtil", "ad_loaded"));
        // The bars are still shown until the splash ad is dismissed.
        assertFalse(barsHidden());

        // Advancing the clock one second runs the splash's delayed dismissal, after which the bars
        // are hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(barsHidden());
    }

    // Job 2: privacy consent and login.
    @Test
    public void agreePrivacyLogsInAndStartsTheAdLoaders() {
        agreeAndLogin();

        // Consent is kept as the string "1" under the key isAgreePrivacy in the "login"
        // preferences.
        assertEquals("1", activity.getSharedPreferences("login", Context.MODE_PRIVATE)
                .getString("isAgreePrivacy", null));
        assertEquals(1, count("AdSdkUtil", "initSDK"));
        assertNotNull(DeviceIdUtil.playerId);
        assertNotNull(DeviceIdUtil.playerName);
        assertEquals(1, toScript("appLoginCallBack 1"));
        assertTrue(barsHidden());
        // Each loader logs under its own class name once; the last assertion counts only Banner's
        // own line because of the prefix match.
        assertEquals(1, count("AdSdkUtil", "NativeBanner LOAD__AD ok"));
        assertEquals(1, count("AdSdkUtil", "inter LOAD__AD ok"));
        assertEquals(1, count("AdSdkUtil", "Interstitialad LOAD__AD ok"));
        assertEquals(1, count("AdSdkUtil", "onRewardVideoAdLoaded OK"));
        assertEquals(1, count("AdSdkUtil", "Banner LOAD__AD ok"));
    }

    @Test
    public void secondConsentDoesNotRunInitSdkAgain() {
        agreeAndLogin();
        agreeAndLogin();

        // initSDK runs only on the first consent, while every consent logs in again and calls back
        // the script.
        assertEquals(1, count("AdSdkUtil", "initSDK"));
        assertEquals(2, toScript("appLoginCallBack 1"));
    }

    @Test
    public void loginWithoutConsentIsOnlyLogged() {
        AdSdkUtil.doLogin1();
        idle();

        // Without consent the game-center stub answers LOGIN_FAILED, so there is only a log line
        // and no appLoginCallBack.
        assertEquals(1, count("AdSdkUtil", "登陆失败1"));
        assertEquals(0, toScript("appLoginCallBack"));
    }

    // Job 3: role report.
    @Test
    public void sendRoleInfoReachesTheGameCenter() {
        AdSdkUtil.sendRoleInfo("r7", "hero", 3);

        // The int 3 is logged as 3.0, so the level reaches the role data as a floating value; the
        // trailing space is where serverId follows.
        assertEquals(1, count("MiCommplatform", "submitRoleData roleId=r7 roleName=hero level=3.0 "));
    }

    // Job 4: banner.
    @Test
    public void bannerShowsAtTruncatedPlaceAndHideShrinksEmptiesAndReloads() {
        agreeAndLogin();

        // Positions are truncated, not rounded: 12.9 gives 12 and 600.7 gives 600.
        AdSdkUtil.showBanner(12.9, 30.2, 600.7, 100.5);
        idle();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) AdSdkUtil.mAdContainer.getLayoutParams();
        assertEquals(12, lp.leftMargin);
        assertEquals(30, lp.topMargin);
        assertEquals(600, lp.width);
        assertEquals(100, lp.height);
        assertEquals(1, AdSdkUtil.mAdContainer.getChildCount());
        assertTrue(AdSdkUtil.isAdd);

        AdSdkUtil.hideNative();
        idle();
        lp = (RelativeLayout.LayoutParams) AdSdkUtil.mAdContainer.getLayoutParams();
        // Hiding shrinks the container to 1 by 1 instead of hiding it, removes the ad view and
        // starts a second load, so the count is 2.
        assertEquals(1, lp.width);
        assertEquals(1, lp.height);
        assertEquals(0, AdSdkUtil.mAdContainer.getChildCount());
        assertEquals(2, count("AdSdkUtil", "Banner LOAD__AD ok"));

        // A show after a hide displays the freshly loaded ad, so the container holds exactly one
        // child again.
        AdSdkUtil.showBanner(0, 0, 300, 50);
        idle();
        assertEquals(1, AdSdkUtil.mAdContainer.getChildCount());
    }

    @Test
    public void bannerShownBeforeAnyContainerKeepsItsPlace() {
        agreeAndLogin();
        // With no container, showBanner must build one and still apply the margins and size.
        AdSdkUtil.mAdContainer = null;

        AdSdkUtil.showBanner(12, 30, 600, 100);
        idle();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) AdSdkUtil.mAdContainer.getLayoutParams();
        assertEquals(12, lp.leftMargin);
        assertEquals(600, lp.width);
    }

    // Job 5: native interstitial, dismissed by the ad, then closed by the close button.
    @Test
    public void nativeInterShowsCentredAndHidesOnDismissalAndClose() {
        agreeAndLogin();

        AdSdkUtil.showNativeInter();
        idle();
        assertEquals(View.VISIBLE, AdSdkUtil.native_black.getVisibility());
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) AdSdkUtil.mNativeInterAdContainer.getLayoutParams();
        // The container is centred with a fixed size; on a display 1080 wide the left margin is
        // (1080 - 960) / 2 = 60.
        assertEquals((size.x - 960) / 2, lp.leftMargin);
        assertEquals((size.y - 540) / 2, lp.topMargin);
        assertEquals(960, lp.width);
        assertEquals(900, lp.height);
        assertEquals(1, toScript("appInterShown 1"));

        // A tap on the ad view clicks and dismisses it. The dismissal hides the black layer,
        // shrinks the container, sends appInterShown 1 a second time and starts another load.
        AdSdkUtil.mNativeInterAdContainer.getChildAt(0).performClick();
        idle();
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
        assertEquals(1, AdSdkUtil.mNativeInterAdContainer.getLayoutParams().width);
        assertEquals(2, toScript("appInterShown 1"));
        assertEquals(2, count("AdSdkUtil", "inter LOAD__AD ok"));

        AdSdkUtil.showNativeInter();
        idle();
        assertEquals(1, AdSdkUtil.mNativeInterAdContainer.getChildCount());
        // The close button hides the black layer and takes the ad view out of the container.
        AdSdkUtil.native_imgClose.performClick();
        idle();
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
        assertEquals(0, AdSdkUtil.mNativeInterAdContainer.getChildCount());

        // The ad just shown is spent: the next call loads a fresh one.
        int loads = count("AdSdkUtil", "inter requestAd");
        // After the close there is no ad to show, so the call only starts a load and the black
        // layer stays hidden.
        AdSdkUtil.showNativeInter();
        idle();
        assertEquals(loads + 1, count("AdSdkUtil", "inter requestAd"));
        assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
    }

    @Test
    public void nativeInterWithNoneLoadedOnlyStartsALoad() {
        String id = AdSdkUtil.nativeInterid;
        // An empty ad unit id makes every template load fail, so no native interstitial is ever
        // loaded. The finally block puts the id back because statics outlive each test.
        AdSdkUtil.nativeInterid = "";
        try {
            agreeAndLogin();
            int loads = count("AdSdkUtil", "inter requestAd");

            AdSdkUtil.showNativeInter();
            idle();
            assertEquals(loads + 1, count("AdSdkUtil", "inter requestAd"));
            assertEquals(View.GONE, AdSdkUtil.native_black.getVisibility());
            assertEquals(0, toScript("appInterShown"));
        } finally {
            AdSdkUtil.nativeInterid = id;
        }
    }

    // Job 6: reward video.
    @Test
    public void videoPlaysAndCloseReachesScriptAndLoadsTheNext() {
        agreeAndLogin();
        // Clearing the flags first means barsHidden below proves that closing the video hid the
        // bars again.
        activity.getWindow().getDecorView().setSystemUiVisibility(0);

        AdSdkUtil.loadVideoAd();
        idle();
        assertEquals(1, toScript("InciteVideoeCloseCallback 1"));
        // The second loaded line shows that closing the video starts a load of the next one.
        assertEquals(2, count("AdSdkUtil", "onRewardVideoAdLoaded OK"));
        assertTrue(barsHidden());
    }

    @Test
    public void skippedVideoClosesWithoutReward() {
        agreeAndLogin();
        // A skipped video closes without a reward, so the script hears 0 instead of 1.
        RewardVideoAd.Instance().getAd().getValue().skip();

        AdSdkUtil.loadVideoAd();
        idle();
        assertEquals(0, toScript("InciteVideoeCloseCallback 1"));
        assertEquals(1, toScript("InciteVideoeCloseCallback 0"));
    }

    @Test
    public void videoWithNoneReadyShowsOnceLoaded() {
        // Without consent nothing was loaded, so loadVideoAd has to load a video and play it once
        // the load answers.
        AdSdkUtil.loadVideoAd();
        idle();

        assertEquals(1, toScript("InciteVideoeCloseCallback 1"));
    }

    @Test
    public void failedVideoLoadReachesScriptAsError() {
        String id = AdSdkUtil.videoid;
        // An empty video id makes the load fail during login, which reaches the script as an error
        // callback with 0.
        AdSdkUtil.videoid = "";
        try {
            agreeAndLogin();
            assertEquals(1, toScript("InciteVideoeErrorCallback 0"));
        } finally {
            AdSdkUtil.videoid = id;
        }
    }

    @Test
    public void failedVideoPlayReachesScriptAsError() {
        agreeAndLogin();
        // A finishing activity cannot play the video, so the play fails and no close callback
        // follows.
        activity.finish();

        AdSdkUtil.loadVideoAd();
        idle();
        assertEquals(1, toScript("InciteVideoeErrorCallback 0"));
        assertEquals(0, toScript("InciteVideoeCloseCallback"));
    }

    // Job 7: ringer mode.
    @Test
    public void ringerModeIsSilencedAndPutBack() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting from VIBRATE instead of the NORMAL default shows that the saved mode, not a
        // fixed value, is put back.
        audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        AdSdkUtil.setRingerMode();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
        AdSdkUtil.resetRingerMode();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audioManager.getRingerMode());
    }

    // Job 8: open a link.
    @Test
    public void openUrlStartsAViewIntent() {
        AdSdkUtil.openUrl("https://example.com/game");

        // The shadow records the started intent instead of launching another app.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/game"), intent.getData());
    }

    // Job 9: exit.
    @Test
    public void exitGameKillsTheProcess() {
        AdSdkUtil.ExitGame();

        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
