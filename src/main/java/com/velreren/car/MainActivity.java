/*
 * Hosts the game screen: creation initialises JNI before binding Authorize to this activity, and
 * destruction releases JNI and ad state before the superclass teardown.
 */
package com.velreren.car;

import android.app.Activity;
import android.os.Bundle;

import com.velreren.authorize.Authorize;
import com.velreren.util.AdUtil;
import com.velreren.util.JNI;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JNI.init(this);
        Authorize.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        JNI.onDestroy(this);
        AdUtil.onDestroy();
        super.onDestroy();
    }
}
