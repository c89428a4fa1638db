/*
 * Records the process launch time and starts the vivo union SDK with the app id read from SDK
 * config.
 */
package com.velreren.car;

import android.app.Application;
import android.content.Context;

import com.velreren.authorize.Authorize;
import com.velreren.util.Util;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class UnityApplication extends Application {

    public static long LAUNCHTIME = 0;

    @Override
    public void onCreate() {
        LAUNCHTIME = System.currentTimeMillis();
        super.onCreate();

        // A missing VIVO_APP_ID arrives here as an empty string, not null.
        String appId = Util.getSDKConfigForKey(this, "VIVO_APP_ID");

        VivoUnionSDK.initSdk(this, appId, false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before super.attachBaseContext, so the hook sees the base context before the
        // Application's own context is attached.
        Authorize.getInstance().initAttachContext(base);
        super.attachBaseContext(base);
    }
}
