/*
 * Connects the game's script layer to a platform login and role-reporting SDK and to an ad
 * mediation SDK, keeping all state in static fields. mainActivity must be assigned before any
 * method runs, since nearly every method uses it. AgreePrivacy records consent, runs
 * MainActivity.initSDK once per install and then calls doLogin1, which starts login and mediation
 * init side by side; only after mediation config succeeds are the ad singletons set up on the UI
 * thread. Banner and native interstitial placement is done by resizing containers inside overlay
 * views added to the activity, with a 1x1 size meaning hidden.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivalor.wzjy5v5.mi.R;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import layaair.game.browser.ExportJavaFunction;

public class AdSdkUtil {
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Overlay root inflated from banner_express by initView and added on top of the activity
     * content; mAdContainer lives inside it.
     */
    public static View adRootView;

    public static View nativeInterAdRootView;
    public static ViewGroup native_black;
    public static ImageView native_imgClose;
    public static boolean isFirstGDT = false;

    public static boolean isOpenKPCP = false;
    public static boolean issetOnClickListener = true;
    public static boolean isLoad = false;
    public static boolean  isShow = false;
    public static boolean isAdd = false;
    /**
     * In-memory flag only; the lasting copy is the "isAgreePrivacy" string kept in the "login"
     * preferences.
     */
    public static boolean isAgreePrivacy = false;

    public static boolean isTest = false;
    /**
     * Passed as the app id to MiMoNewSdk.init in doLogin1.
     */
    public static String appid = "YOUR_MI_APP_ID";
    public static String videoid = "YOUR_VIDEO_AD_ID";
    public static String nativeBannerid = "YOUR_NATIVE_BANNER_AD_ID";
    public static String nativeInterid = "YOUR_NATIVE_INTER_AD_ID";
    public static String bannerId = "YOUR_BANNER_AD_ID";
    /**
     * Last banner rectangle given to showBanner, truncated from double to int, so 12.9 becomes 12.
     */
    public static int _left = 0;
    public static int _top = 0;
    public static int _width = 0;
    public static int _height = 0;
    public static Activity mainActivity;
    /**
     * Stays null until initView runs; changeView uses that null check to build the overlays
     * lazily.
     */
    public static ViewGroup mAdContainer;
    public static ViewGroup mNativeInterAdContainer;

    /**
     * Assigned only inside AgreePrivacy's UI runnable, so savaInfo and getInfo need AgreePrivacy
     * to have run first.
     */
    public static SharedPreferences preferences;        //存储隐私协议同意状态
    private static boolean sInit;
    /**
     * Only flips sInit on the first call; later calls change nothing.
     */
    public static void init(Context context) {

        doInit(context);
    }
    private static void doInit(final Context context) {
        if (!sInit){
            sInit = true;
        }
    }
    public static void AgreePrivacy(){
        MiCommplatform.getInstance().onUserAgreed(mainActivity);
        isAgreePrivacy = true;
       
        // preferences is created inside this runnable, so the read and write that follow run after
        // it, on the UI thread.
        mainActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        preferences = mainActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
                        // getInfo falls back to "0" when the key is absent. On a fresh install "0"
                        // gives 0 != 1, so "1" is saved and initSDK runs; on later agreements "1"
                        // is read and initSDK is skipped. It is also skipped while AnotherClass
                        // has not supplied the activity.
                        if(mactivity != null && Integer.parseInt(getInfo())!= 1) {
                            savaInfo("1");
                            mactivity.initSDK();
                        }

                        // Login and ad init start on every agreement, whatever the stored flag
                        // says.
                        doLogin1();
                    }
                });
    }
    //存储信息
    public static void savaInfo(String number) {
        // commit writes synchronously, so the value is on disk once it returns.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isAgreePrivacy", number);
        editor.commit();
    }
    //获取信息
    public static String getInfo() {
        return preferences.getString("isAgreePrivacy", "0");
    }

    /**
     * Typed MainActivity reference set through AnotherClass; every use is guarded by a null check,
     * so the forwarding calls silently do nothing until it is set.
     */
    private static MainActivity mactivity;

    public static void AnotherClass(MainActivity act) {
        mactivity = act;
    }

    /**
     * Forwards to MainActivity on the UI thread, which lets the script layer call it from any
     * thread.
     */
    public static void resetRingerMode(){
        mainActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if(mactivity != null) {
                            mactivity.resetRingerMode();
                        }
                    }
                });
    }


    public static void setRingerMode(){
        mainActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if(mactivity != null) {
                            mactivity.setRingerMode();
                        }
                    }
                });
    }



    /**
     * Login and mediation init are started back to back; ad setup does not wait for the login
     * result.
     */
    public static void doLogin1(){
        //登陆部分
        MiCommplatform.getInstance().miLogin(mainActivity, new
                OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                        // Only code 0 records the player and notifies the script layer; -12, -102,
                        // -18006 and any other code are logged only, and no callback is sent for
                        // them.
                        switch (i) {
                            case 0:// 登陆成功
                                //拿到uid和sessionId, 供游戏服务端验证使用
                                String uid =miAccountInfo.getUid();
                                String sessionId = miAccountInfo.getSessionId();
                                // The uid and nickname are stored before the UI runnable posts the
                                // callback, so script code reacting to it can read them.
                                DeviceIdUtil.playerId = uid;
                                DeviceIdUtil.playerName =  miAccountInfo.getNikename();
                                mainActivity.runOnUiThread(new Runnable() {
                                    public void run() {

                                        // Calls the script function appLoginCallBack with "1" to
                                        // signal a successful login.
                                        ExportJavaFunction.CallBackToJS(AdSdkUtil.class, "appLoginCallBack", "1");
                                        hideBar();


                                    }
                                });

                                AdSdkUtil.printStatusMsg("登陆成功" + uid +"  " + sessionId+"  " +DeviceIdUtil.playerName);
                                break;
                            case -12:// 登陆取消
                                AdSdkUtil.printStatusMsg("取消登录");
                                break;
                            case -102:// 登陆失败
                                AdSdkUtil.printStatusMsg("登陆失败1");
                                break;
                            case -18006:// 登录操作正在进行
                                AdSdkUtil.printStatusMsg("登录操作正在进");
                                break;
                            default:// 登陆失败
                                AdSdkUtil.printStatusMsg("登陆失败");
                                break;
                        }
                    }
                });

        // isTest switches both debug and staging mode of the mediation SDK.
        MiMoNewSdk.init(mainActivity, appid, "王者精英5v5", new MIMOAdSdkConfig.Builder()
                        .setDebug(isTest)
                        .setStaging(isTest)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        printStatusMsg("mediation config init success");
                        // 请务必在config初始化成功以后，再进行广告展示

                        mainActivity.runOnUiThread(new Runnable() {
                            // Runs only after config init succeeds, which the SDK requires before
                            // ads are shown. Order: native banner, native interstitial,
                            // interstitial, reward video request, then banner.
                            public void run() {
                                //初始化原生banner
                                NativeBanner.Instance().initAdTemplate();
                                //初始化原生插屏
                                NativeInter.Instance().initAdTemplate();
                                //初始化插屏
                                Interstitialad.Instance().init();
                                //初始化视频
                                RewardVideoAd.Instance().requestAd();
                                Banner.Instance().initBanner();
                            }
                        });
                    }

                    @Override
                    public void onFailed(int errCode) {
                        // Failure is only logged; no ad object is initialised and nothing retries.
                        printStatusMsg("mediation config init failed");
                    }
                });
    }

    //隐藏虚拟按键
    public static void hideBar() {

        // 隐藏底部NavigationBar，并保证位于最顶层的MainActivity不会重新布局。
        if (mainActivity != null) {
            // Immersive sticky lets the bars reappear briefly on a swipe and hide again on their
            // own; LAYOUT_STABLE keeps the content from relaying out when they do.
            mainActivity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            // On API 28 and up the content may extend into a display cutout on the short edges;
            // setAttributes is called again so the window applies the changed field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                mainActivity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                mainActivity.getWindow().setAttributes(mainActivity.getWindow().getAttributes());
            }

        }
    }
   public static void printStatusMsg(String msg) {
        Log.i("AdSdkUtil", msg);
    }
    private static void buildConfig(Context context) {}

    //上报角色信息
    public static void sendRoleInfo(String roleId,String roleName,double level){
        // The level is converted by string concatenation, so 5.0 becomes "5.0" rather than "5";
        // the server and zone values are fixed constants.
        RoleData userRole = new RoleData();
        userRole.setLevel(level+"");    //设置角色等级
        userRole.setRoleId(roleId);     //设置角色id
        userRole.setRoleName(roleName); //设置角色名称
        userRole.setServerName("国服1");  //设置所在游戏服务器名称
        userRole.setServerId("0001");  //设置所在游戏服务器id
        userRole.setZoneId("z1");    //设置所在游戏大区id
        userRole.setZoneName("蓬莱仙岛");   //设置所在游戏大区名称
        MiCommplatform.getInstance().submitRoleData(mainActivity, userRole);
    }
    //强制退出程序
    public static void ExitGame() {
       // Kills this process at once, with no activity lifecycle callbacks.
       android.os.Process.killProcess(android.os.Process.myPid());
   }

    /**
     * Runs on the UI thread from changeView, and only while mAdContainer is null, so each overlay
     * root is added once. Both roots fill the width, wrap their height and anchor top-left.
     */
    public static void initView() {

        adRootView = LayoutInflater.from(mainActivity.getApplicationContext()).inflate(R.layout.banner_express, null, false);
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.gravity = Gravity.LEFT | Gravity.TOP;
        mainActivity.addContentView(adRootView, lp1);
        mAdContainer = adRootView.findViewById(R.id.express_container);
        adRootView.invalidate();
        // runOnUiThread runs the action immediately when already on the UI thread, so this 1x1
        // layout is applied before initView returns.
        changeView(0,0,1,1);


        // 原生插屏
        nativeInterAdRootView = LayoutInflater.from(mainActivity.getApplicationContext()).inflate(R.layout.native_inter_express, null, false);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.gravity = Gravity.LEFT | Gravity.TOP;
        mainActivity.addContentView(nativeInterAdRootView, lp2);
        mNativeInterAdContainer = nativeInterAdRootView.findViewById(R.id.native_inter_container);
        native_black = nativeInterAdRootView.findViewById(R.id.native_black);
        // The dim backdrop and the close button both start hidden.
        native_black.setVisibility(View.GONE);
        native_imgClose = nativeInterAdRootView.findViewById(R.id.img_close);
        nativeInterAdRootView.invalidate();
        native_imgClose.setVisibility(View.GONE);
        // Closing the native interstitial clears its container through hideNativeInter.
        native_imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideNativeInter();
                printStatusMsg("点击了关闭Native1");
            }
        });
    }


    //显示原生插屏
    public static void showNativeInter() {
        // Sets issetOnClickListener and then shows the native interstitial on the UI thread.
        issetOnClickListener = true;
        printStatusMsg("是否设置监听：true");
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                NativeInter.Instance().showAd();
            }
        });
    }

    //视频广告
    public static void loadVideoAd() {
        // Calls RewardVideoAd.showVideo directly on the caller's thread, unlike the other show
        // methods, which post to the UI thread.
        RewardVideoAd.Instance().showVideo();
    }

    //显示Banner广告
    public static void showBanner(double left,double top,double width,double height){
        //left、top、width、height
        printStatusMsg("showNative requestAd");

      // The assignments inside the argument list record the truncated rectangle in the static
      // fields and pass the same ints on. When called off the UI thread, the resize and showAd are
      // queued in that order.
      changeView(_left = (int)left,_top = (int)top,_width = (int)width,_height = (int)height);
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                Banner.Instance().showAd();
                adRootView.invalidate();
            }
        });
    }



    /**
     * A 1x1 size is used as the hidden state. On the first call the container doesn't exist yet,
     * so initView builds both ad roots and applies its own 1x1 layout, and the requested one
     * replaces it.
     */
    public static   void changeView(final int left,final int top,final int width, final int height){

        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Width and height are in pixels, and the margins place the box relative to its
                // parent's top-left corner.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,height);
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                printStatusMsg("ssssss "+(mAdContainer !=null) +left +top+width+height);
               if(mAdContainer !=null){
                   mAdContainer.setLayoutParams(layoutParams);
                   adRootView.invalidate();
               }else {
                   initView();
                   mAdContainer.setLayoutParams(layoutParams);
               }
            }
        });
    }


    /**
     * Has no null check, so initView must have created mNativeInterAdContainer before this is
     * called.
     */
    public static   void changeNativeInterView(final int left,final int top,final int width, final int height){

        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width,height);
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                mNativeInterAdContainer.setLayoutParams(layoutParams);
            }
        });
    }


    //隐藏Banner广告
    public static void hideNative(){
        // Shrinks the banner to 1x1 and removes its views, then destroys the current banner and
        // loads a new one so the next showBanner has a fresh ad.
        changeView(0,0,1,1);
        printStatusMsg("hideNative:"+(mAdContainer != null));
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(mAdContainer != null){
                    mAdContainer.removeAllViews();
                    Banner.Instance().onDestroy();
                    Banner.Instance().loadAd();
                    isAdd =false;
                }
            }
        });
    }


    //隐藏原生插屏
    public static void hideNativeInter(){

        // The backdrop is hidden on the caller's thread, while the resize and view removal are
        // posted to the UI thread.
        native_black.setVisibility(View.GONE);
        changeNativeInterView(0,0,1,1);
        printStatusMsg("hideNative:"+(mNativeInterAdContainer != null));
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                if(mNativeInterAdContainer != null){
                    mNativeInterAdContainer.removeAllViews();
                }
            }
        });
    }


    //显示插屏广告
    public static void showInter() {
    }

    //显示视频插屏广告
    public static void showVideoInter() {
    }


    //自定义广告事件接口调用合集
    public static void CreateBanner(String paramString, int paramInt) {//创建橫幅广告
    }


    public static void HideBanner() {//关闭橫幅广告
    }

    public static void CreateSplashAD() {//创建开屏广告
    }

    public static void CreateInteractionAd() {//创建插屏广告
    }



    public static void InciteVideoeCloseCallback(String paramString) {//激励视频播放完成时

    }

    public static void InciteVideoeErrorCallback(String paramString) {//激励视频播放失败时
    }

    public static void openUrl(String strUrl){
        // The string is parsed as a URI and opened with ACTION_VIEW from the activity.
        // startActivity throws ActivityNotFoundException when no installed app handles it.
        Uri uri = Uri.parse(strUrl);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mainActivity.startActivity(intent);
    }

}
