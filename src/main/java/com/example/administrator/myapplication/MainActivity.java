/*
 * Drives a screen that exercises the XDAPI ad library, where each button starts one ad path: a
 * banner, one of two reward-video flows, or a splash screen. The banner and splash buttons first
 * parse an integer id from their own text field and store a positive one in the private "testid"
 * preferences under "advertId" before making the request. Reward videos are shown only from the
 * load listener's onReady callback, so every show follows a completed load. Back-key presses go
 * first through XDAPI.inspect in onKeyDown and onKeyUp, and reach the activity's own handling only
 * when inspect returns false.
 */
package com.example.administrator.myapplication;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.xdad.AActivity;
import com.xdad.RewardVideo;
import com.xdad.RewardVideoLoadListener;
import com.xdad.RewardVideoPlayListener;
import com.xdad.XDAPI;

public class MainActivity extends Activity {

    /**
     * btn2 and btn4 are hidden in onCreate; btn1 and btn3 start the two reward-video paths.
     */
    private Button btn1, btn2, btn3, btn4;
    private LinearLayout ll_root;
    private Button btn_show;
    private RewardVideo rewardVideo;

    /**
     * Its text is what copyImsi puts on the clipboard.
     */
    private TextView tv_imsi;
    private Button btn_cp;
    private Button btn_splash;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_main);
        TextView tv_version = findViewById(R.id.tv_version);

        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        ll_root = findViewById(R.id.ll_root);
        btn_show = findViewById(R.id.btn_show);
        tv_imsi = findViewById(R.id.tv_imsi);
        btn2.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
        // These are final so the anonymous click listeners can read them; et1 feeds the banner
        // button, et2 the splash button.
        final EditText et1 = findViewById(R.id.et1);
        final EditText et2 = findViewById(R.id.et2);

        btn_cp = findViewById(R.id.btn_cp);
        btn_splash = findViewById(R.id.btn_splash);
        tv_version.setText("版本号：" + XDAPI.getVersion());

        // Requests a banner with display(true) without reading or saving any id, unlike btn_cp,
        // which passes false after storing the typed id.
        btn_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XDAPI.display(true);
                XDAPI.banner();
            }
        });
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Showing is started only inside onReady, so showRewardVideo never runs before
                // loading has succeeded. Load failures are only printed to standard output, while
                // play errors appear as a toast.
                XDAPI.loadRewardVideo("x", "金币", 100, new RewardVideoLoadListener() {
                    @Override
                    public void onReady() {
                        System.out.println("激励视频加载成功");
                        // MainActivity.this is needed because a plain this inside the anonymous
                        // listener would refer to the listener, not the activity.
                        XDAPI.showRewardVideo(MainActivity.this, new RewardVideoPlayListener() {
                            @Override
                            public void onVideoComplete() {
                                System.out.println("激励视频播放完成");
                            }

                            @Override
                            public void onVideoClosed() {
                                System.out.println("激励视频关闭");
                            }

                            @Override
                            public void onVideoShow() {
                                System.out.println("激励视频开始播放");
                            }

                            @Override
                            public void onError(String msg) {
                                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        System.out.println("激励视频加载失败>>" + msg);

                    }
                });
            }
        });
        // Example: typing 42 in et1 parses to 42, stores it under "advertId", then calls
        // display(false) and banner(). An empty field only shows the toast.
        btn_cp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(et1.getText())) {
                    try {
                        // Text that is not a number, or is outside the int range, throws and is
                        // caught below: the toast shows and no banner is requested.
                        Integer advertId = Integer.valueOf(et1.getText().toString());
                        if (advertId > 0) {
                            // Both buttons write the same file and key, so the last id saved from
                            // either field replaces the other.
                            SharedPreferences preferences = getSharedPreferences("testid", MODE_PRIVATE);
                            // commit() finishes the write synchronously before the banner request
                            // below, unlike apply(), which writes in the background.
                            preferences.edit().putInt("advertId", advertId).commit();
                        } else {
                            Toast.makeText(MainActivity.this, "请输入id", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "请输入id", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    XDAPI.display(false);
                    XDAPI.banner();
                } else {
                    Toast.makeText(MainActivity.this, "请输入id", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Example: typing 7 in et2 stores 7 under "advertId" and then opens the splash through
        // showSplash.
        btn_splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same validation as the banner button. The splash still opens when the id is not
                // positive.
                if (!TextUtils.isEmpty(et2.getText())) {
                    try {
                        Integer advertId = Integer.valueOf(et2.getText().toString());
                        if (advertId > 0) {
                            SharedPreferences preferences = getSharedPreferences("testid", MODE_PRIVATE);
                            preferences.edit().putInt("advertId", advertId).commit();
                        } else {
                            Toast.makeText(MainActivity.this, "请输入id", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, "请输入id", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showSplash();
                } else {
                    Toast.makeText(MainActivity.this, "请输入id", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Uses the library's second, parameterless load and show pair. As with btn1, the show call
        // is chained inside onReady, so it starts only after a successful load.
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                XDAPI.loadGDTRewardVideo(new RewardVideoLoadListener() {
                    @Override
                    public void onReady() {
                        // No activity is passed here, unlike showRewardVideo in the btn1 flow.
                        XDAPI.showGDTRewardVideo(new RewardVideoPlayListener() {
                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onVideoClosed() {

                            }

                            @Override
                            public void onVideoShow() {

                            }

                            @Override
                            public void onError(String msg) {
                                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Opens the library's AActivity directly with type AActivity.TYPE_AD, not the SplashActivity
     * subclass.
     */
    private void showSplash() {
        Intent intent=new Intent(this,AActivity.class);
        intent.putExtra("type",AActivity.TYPE_AD);
        // FLAG_ACTIVITY_NEW_TASK has Android place the activity in a new task, or in an existing
        // one with the same affinity, instead of stacking it on this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    public void showGDTrepeat(View view) {

    }

    /**
     * A false from onBackPress means the library did not handle the press, and the toast reports
     * that; nothing else happens either way.
     */
    public void apiOnBackPress(View view) {
        if (!XDAPI.onBackPress()) {
            Toast.makeText(this, "未处理", Toast.LENGTH_SHORT).show();
        }

    }

    public void apiRewardVedio(View view) {

    }

    /**
     * Opens the activity that hosts XDSplashView; it finishes itself when the splash is dismissed
     * or no ad is available, which returns the user here.
     */
    public void showXDSplash(View view) {
        startActivity(new Intent(this, XDSplashActivity.class));
    }

    /**
     * Copies whatever tv_imsi currently shows. "Label" is only the clip's description, not part of
     * the pasted text.
     */
    public void copyImsi(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("Label", tv_imsi.getText());
        cm.setPrimaryClip(clipData);
        Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();

    }

    /**
     * Returning true when inspect() holds consumes the down event, so super.onKeyDown does not run
     * for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (XDAPI.inspect()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (XDAPI.inspect()) {
                // The return value tells Android whether the up event was consumed. When
                // onBackPress returns false the event is reported as unhandled, and super.onKeyUp
                // is still skipped.
                return XDAPI.onBackPress();
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    public void showRewardVedio(View view) {

    }

    public void exit(View view) {

    }
}
