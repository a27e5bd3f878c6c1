/*
 * Drives MainActivity and the launcher and splash screens under Robolectric by clicking buttons,
 * typing into fields and pressing back, then checks the toasts, the ad id saved in the "testid"
 * preferences, the intents started and the banner flag reported by XDAPI.inspect. That flag is
 * static and outlives each activity, so setUp clears it before building a fresh MainActivity.
 * Every test then works through that one instance via the click, type and savedId helpers. Timed
 * splash screens are not waited on; the tests advance the main looper by three seconds instead.
 */
package com.example.administrator.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xdad.AActivity;
import com.xdad.XDAPI;
import com.xdad.XDSplashView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity main;

    @Before
    public void setUp() {
        XDAPI.onBackPress(); // no banner left over from an earlier test
        // setup() takes the activity through create, start and resume, so its views exist before
        // any click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Collects the views under ll_root whose text contains the given text, ignoring case, and
     * clicks the first one; when none matches, get(0) throws, so a changed label fails the test
     * here.
     */
    private void click(String text) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.ll_root).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    private void type(int field, String text) {
        ((EditText) main.findViewById(field)).setText(text);
    }

    /**
     * Reads the same preference that the app writes; 0 means nothing has been saved, which the
     * input-mistake tests rely on.
     */
    private int savedId() {
        return main.getSharedPreferences("testid", Context.MODE_PRIVATE).getInt("advertId", 0);
    }

    /**
     * The activity is built from the given intent, so its getIntent() returns that intent and the
     * extras checks see it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherOpensMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DemoApplication);
        // The launcher activity is looked up from the launch intent in the manifest rather than
        // named in the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // Three seconds of looper time run the splash's delayed steps; after that the test expects
        // the splash finished and MainActivity started next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        TextView version = start(MainActivity.class, next).findViewById(R.id.tv_version);
        // The expected text is the fixed prefix plus whatever XDAPI.getVersion() returns, so it
        // follows the linked SDK.
        assertEquals("版本号：" + XDAPI.getVersion(), version.getText().toString());
    }

    @Test
    public void bannerSavesTypedId() {
        type(R.id.et1, "42");
        click(R.id.btn_cp);
        assertEquals(42, savedId());
        // The expected toast carries the saved id, so 42 must already be stored when the banner is
        // requested.
        assertEquals("横幅广告 42 display=false", ShadowToast.getTextOfLatestToast());
        assertTrue(XDAPI.inspect());
    }

    @Test
    public void bannerInputMistakes() {
        // Empty field: the test expects the prompt toast, no saved id and no banner.
        click(R.id.btn_cp);
        assertEquals("请输入id", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedId());
        assertFalse(XDAPI.inspect());

        // Id 7 is stored first, so the next two cases can show that a rejected input leaves the
        // stored id unchanged.
        main.getSharedPreferences("testid", Context.MODE_PRIVATE).edit().putInt("advertId", 7).commit();
        // Earlier toasts are cleared, so showedToast only sees those from the -3 case.
        ShadowToast.reset();
        type(R.id.et1, "-3");
        click(R.id.btn_cp);
        // For -3 the test expects the prompt and the old id 7, yet a banner still open.
        assertTrue(ShadowToast.showedToast("请输入id"));
        assertEquals(7, savedId());
        assertTrue(XDAPI.inspect());

        // The banner is closed first, so the "abc" case starts with none; that input must neither
        // change the id nor open a banner.
        XDAPI.onBackPress();
        type(R.id.et1, "abc");
        click(R.id.btn_cp);
        assertEquals(7, savedId());
        assertFalse(XDAPI.inspect());
    }

    @Test
    public void splashButtonOpensAdSplash() {
        // With et2 empty, the test expects the prompt and no started activity.
        click(R.id.btn_splash);
        assertEquals("请输入id", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        type(R.id.et2, "9");
        click(R.id.btn_splash);
        assertEquals(9, savedId());
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The splash is expected to be started with type TYPE_AD.
        assertEquals(AActivity.TYPE_AD, intent.getIntExtra("type", 0));
        AActivity splash = start(AActivity.class, intent);
        TextView view = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view.getText().toString().contains("9"));
        // After three seconds the splash finishes, and because of TYPE_AD it starts nothing
        // further.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void showButtonShowsBanner() {
        click(R.id.btn_show);
        // Nothing was saved, so the toast holds id 0.
        assertEquals("横幅广告 0 display=true", ShadowToast.getTextOfLatestToast());
        assertTrue(XDAPI.inspect());
    }

    @Test
    public void rewardVideoPlaysThrough() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer only around the click and is restored in finally, so
        // a failing click cannot leave later tests printing into the buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            click(R.id.btn1);
        } finally {
            System.setOut(out);
        }
        // The expected output fixes both the wording and the order of the four lines printed
        // during the click.
        assertEquals("激励视频加载成功\n激励视频开始播放\n激励视频播放完成\n激励视频关闭\n", printed.toString());
        assertEquals("激励视频 金币 x100", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherRewardVideoPlaysThrough() {
        click(R.id.btn3);
        // Unlike btn1, btn3's expected toast has no reward name or amount.
        assertEquals("激励视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressButton() {
        click("返回键");
        assertEquals("未处理", ShadowToast.getTextOfLatestToast());

        // Once a banner is open, the same button must close it without a new toast, which is
        // checked by comparing the toast count before and after.
        click(R.id.btn_show);
        int toasts = ShadowToast.shownToastCount();
        click("返回键");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(XDAPI.inspect());
    }

    @Test
    public void xdSplashButtonShowsSplashThenFinishes() {
        click("XD开屏");
        Intent intent = shadowOf(main).getNextStartedActivity();
        XDSplashActivity splash = start(XDSplashActivity.class, intent);
        FrameLayout container = splash.findViewById(R.id.fl_container);
        assertTrue(container.getChildAt(0) instanceof XDSplashView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void copyButtonCopiesImsi() {
        ((TextView) main.findViewById(R.id.tv_imsi)).setText("460001234567890");
        click("复制");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("460001234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyClosesBannerFirst() {
        click(R.id.btn_show);
        // The first back press must only close the banner; only the second one finishes the
        // activity.
        pressBack();
        assertFalse(XDAPI.inspect());
        assertFalse(main.isFinishing());
        pressBack();
        assertTrue(main.isFinishing());
    }

    /**
     * Sends both halves of the key press, because an Activity's default back handling acts on the
     * key-up that follows the key-down.
     */
    private void pressBack() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
