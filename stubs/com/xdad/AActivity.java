/* Stand-in for the com.xdad ad SDK, which serves no ads here: no network call, plain placeholders, the app's callbacks run. */
package com.xdad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Shows the splash; then, unless started with "type" = TYPE_AD, opens getMainActivityName(). */
public class AActivity extends Activity {
    public static final int TYPE_AD = 1;

    public String getMainActivityName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new XDSplashView(this, new SplashListener() {
            @Override
            public void onADShow() {
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADDismissed() {
                next();
            }

            @Override
            public void onNoAD(String code, String msg) {
                next();
            }
        }));
    }

    private void next() {
        if (getIntent().getIntExtra("type", 0) != TYPE_AD) {
            startActivity(new Intent().setClassName(this, getMainActivityName()));
        }
        finish();
    }
}
