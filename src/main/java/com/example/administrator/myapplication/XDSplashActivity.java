/*
 * Shows the library's XDSplashView inside a frame container and closes the activity when the
 * splash ends. The listener given to the view is the only link back: onADDismissed and onNoAD both
 * call finish(), so the activity leaves whether an ad was shown or none was available. Show and
 * click events are ignored.
 */
package com.example.administrator.myapplication;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.xdad.SplashListener;
import com.xdad.XDSplashView;

public class XDSplashActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xd_splash);

        // fl_container must exist in activity_xd_splash; otherwise findViewById returns null and
        // addView below throws.
        FrameLayout container = findViewById(R.id.fl_container);

        XDSplashView  xdSplashView = new XDSplashView(this, new SplashListener() {
            @Override
            public void onADShow() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADDismissed() {
                finish();
            }

            @Override
            public void onNoAD(String code, String msg) {
                finish();
            }
        });
        container.addView(xdSplashView);
    }
}
