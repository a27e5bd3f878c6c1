/*
 * Initializes the XDAPI library when the application process starts, before any activity is
 * created.
 */
package com.example.administrator.myapplication;

import android.app.Application;

import com.xdad.XDAPI;

public class DemoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        XDAPI.init(this, "YOUR_APP_ID",null);
    }
}
