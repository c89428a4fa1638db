/*
 * Launches MainActivity from the Android side and then prints each JNI device value, the
 * launch-source flag and the exit-dialog result, so the start-up can be watched rather than
 * asserted. Unlike JobsTest.launch it does not clear the Authorize singleton first, so it relies
 * on a fresh test JVM.
 */
package com.velreren.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.velreren.authorize.Authorize;
import com.velreren.util.JNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: Android (Robolectric) launches MainActivity, then this does the engine's part and
 * calls JNI as the native code would. Run: mvn -B -q test -Dtest=LaunchExample [-DfromPackage=...]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Read from a JVM system property; when it is absent the intent carries no fromPackage
        // extra.
        String fromPackage = System.getProperty("fromPackage");
        if (fromPackage != null) {
            intent.putExtra("fromPackage", fromPackage);
        }
        // setup() runs onCreate, so JNI and Authorize are initialised before the prints below use
        // them.
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        System.out.println("device_getChannelId: " + JNI.device_getChannelId());
        System.out.println("device_getUDID: " + JNI.device_getUDID());
        System.out.println("device_getOperator: " + JNI.device_getOperator());
        System.out.println("device_getApnType: " + JNI.device_getApnType());
        System.out.println("device_getDeviceName: " + JNI.device_getDeviceName());
        System.out.println("device_getDeviceInfo: " + JNI.device_getDeviceInfo());
        System.out.println("device_getVersionCode: " + JNI.device_getVersionCode());
        System.out.println("device_getVersionName: " + JNI.device_getVersionName());
        System.out.println("launchFromCenter: " + Authorize.getInstance().launchFromCenter);

        System.out.println("device_showExit: " + JNI.device_showExit());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog showing: " + dialog.isShowing());
        // Pressing Cancel and then idling the main looper runs the cancel callback, so the
        // activity is not asked to finish.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Cancel pressed: the game goes on");
    }
}
