/* Stand-in for the com.xdad ad SDK, which serves no ads here: no network call, plain placeholders, the app's callbacks run. */
package com.xdad;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class XDAPI {
    static Context context;
    private static String appId;
    private static boolean display;
    private static boolean bannerShowing;
    private static boolean videoLoaded;
    private static String reward;
    private static int amount;

    public static void init(Context context, String appId, Object extra) {
        XDAPI.context = context.getApplicationContext();
        XDAPI.appId = appId;
    }

    public static String getVersion() {
        return "stub-1.0";
    }

    public static void display(boolean display) {
        XDAPI.display = display;
    }

    /** The id that the app saved under the preferences "testid", key "advertId"; 0 when none is. */
    static int advertId() {
        return context.getSharedPreferences("testid", Context.MODE_PRIVATE).getInt("advertId", 0);
    }

    public static void banner() {
        Toast.makeText(context, "横幅广告 " + advertId() + " display=" + display, Toast.LENGTH_SHORT).show();
        bannerShowing = true;
    }

    public static boolean inspect() {
        return bannerShowing;
    }

    public static boolean onBackPress() {
        boolean closed = bannerShowing;
        bannerShowing = false;
        return closed;
    }

    public static void loadRewardVideo(String id, String reward, int amount, RewardVideoLoadListener listener) {
        if (context == null) {
            listener.onError("XDAPI.init was not called");
            return;
        }
        XDAPI.reward = reward;
        XDAPI.amount = amount;
        videoLoaded = true;
        listener.onReady();
    }

    public static void showRewardVideo(Activity activity, RewardVideoPlayListener listener) {
        play(activity, listener);
    }

    private static void play(Context context, RewardVideoPlayListener listener) {
        if (!videoLoaded) {
            listener.onError("no video loaded");
            return;
        }
        videoLoaded = false;
        String text = reward == null ? "激励视频" : "激励视频 " + reward + " x" + amount;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        listener.onVideoShow();
        listener.onVideoComplete();
        listener.onVideoClosed();
    }

    public static void loadGDTRewardVideo(RewardVideoLoadListener listener) {
        loadRewardVideo(null, null, 0, listener);
    }

    public static void showGDTRewardVideo(RewardVideoPlayListener listener) {
        play(context, listener);
    }
}
