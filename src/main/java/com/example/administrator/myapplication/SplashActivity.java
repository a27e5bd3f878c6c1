/*
 * Reuses the library's AActivity and gives it MainActivity's fully qualified class name through
 * getMainActivityName.
 */
package com.example.administrator.myapplication;

import com.xdad.AActivity;

public class SplashActivity extends AActivity {
    @Override
    public String getMainActivityName() {
        return "com.example.administrator.myapplication.MainActivity";
    }
}
