/* Stand-in for the com.xdad ad SDK, which serves no ads here: no network call, plain placeholders, the app's callbacks run. */
package com.xdad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A solid placeholder naming the saved test ad id; dismissed after a 3-second countdown. */
public class XDSplashView extends TextView {
    private final SplashListener listener;
    private int seconds = 3;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (seconds == 0) {
                listener.onADDismissed();
                return;
            }
            setText("开屏广告 " + XDAPI.advertId() + "\n" + seconds--);
            postDelayed(this, 1000);
        }
    };

    public XDSplashView(Context context, final SplashListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x1a, 0x3c, 0x6e));
        setTextColor(Color.WHITE);
        setTextSize(28);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onADClicked();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (XDAPI.context == null) {
            listener.onNoAD("-1", "XDAPI.init was not called");
            return;
        }
        listener.onADShow();
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
