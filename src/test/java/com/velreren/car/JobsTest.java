/*
 * Drives each Java-side job through a real activity launch under Robolectric and checks what the
 * JNI entry points return. Every test first calls launch, which clears the Authorize singleton and
 * runs the full create-to-resume lifecycle, so JNI and Authorize are initialised before any JNI
 * call. Device state such as the SIM operator, active network and screen size is set on
 * Robolectric shadows after launch, and the JNI result is checked against it. The installation
 * helpers are shared with RulesTest, which reuses launch and resetStatic.
 */
package com.velreren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.velreren.authorize.Authorize;
import com.velreren.util.JNI;
import com.velreren.util.Util;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** One test a job of the game's Java side, through the activity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /** Starts MainActivity as the launcher would, with a fresh Authorize. */
    static ActivityController<MainActivity> launch(String fromPackage) throws Exception {
        // Clears the static thisAuthorize field so this launch does not find an Authorize left in
        // that field by an earlier test, with its old context and launch flag.
        resetStatic(Authorize.class, "thisAuthorize");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // A null argument leaves the extra out entirely, which is a different case from an empty
        // string; RulesTest covers the empty one.
        if (fromPackage != null) {
            intent.putExtra("fromPackage", fromPackage);
        }
        // setup() takes the activity through create, start and resume, so onCreate has already run
        // JNI.init and Authorize init when this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Works on private fields because of setAccessible; passing null as the target is only valid
     * for static fields, and an instance field would throw NullPointerException.
     */
    static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The install id file that UUID keeps under Util.getSavePath. */
    static File installation() {
        return new File(Util.getSavePath(RuntimeEnvironment.getApplication()), "INSTALLATION");
    }

    static String readInstallation() throws Exception {
        return new String(Files.readAllBytes(installation().toPath()));
    }

    @Test
    public void appStartStampsLaunchTimeAndInitialisesSdkWithAppId() {
        // The application class comes from the manifest Robolectric reads, so this fails if the
        // manifest names a different class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof UnityApplication);
        assertTrue(UnityApplication.LAUNCHTIME > 0);
        assertTrue(UnityApplication.LAUNCHTIME <= System.currentTimeMillis());
        // get(0) takes the first line logged under that tag, so initSdk must log there first; with
        // no such lines the call throws IndexOutOfBoundsException.
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg.contains("appId=100000000"));
    }

    @Test
    public void activityStartBindsAuthorizeAndEndsCleanly() throws Exception {
        ActivityController<MainActivity> controller = launch("com.vivo.game");
        Authorize authorize = Authorize.getInstance();
        assertEquals(controller.get(), authorize.context);
        assertEquals("car", authorize.UUIDPrefix);
        assertEquals("vivo", authorize.authorizeTypeList);
        assertTrue(authorize.launchFromCenter);
        // Running pause, stop and destroy calls onDestroy, so an exception from JNI.onDestroy or
        // AdUtil.onDestroy fails this test.
        controller.pause().stop().destroy();
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void channelIdIsTheConfiguredNumber() throws Exception {
        launch(null);
        assertEquals(1, JNI.device_getChannelId());
    }

    @Test
    public void udidIsKeptInInstallationFile() throws Exception {
        launch(null);
        // Clearing the cached id makes the next call go through the installation file rather than
        // return a value held in memory.
        resetStatic(com.velreren.util.UUID.class, "sID");
        String id = JNI.device_getUDID();
        assertFalse(id.isEmpty());
        assertEquals(id, readInstallation());
    }

    @Test
    public void operatorComesFromSimCode() throws Exception {
        MainActivity activity = launch(null).get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The code is set after launch, so this passes only if device_getOperator reads it at call
        // time.
        shadowOf(telephony).setSimOperator("46001");
        assertEquals(2, JNI.device_getOperator());
    }

    @Test
    public void apnTypeIsWifiOnWifi() throws Exception {
        MainActivity activity = launch(null).get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments are the detailed state, network type, subtype 0, availability true and state.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(JNI.NETWORK_WIFI, JNI.device_getApnType());
    }

    /**
     * These qualifiers give a 360 by 640 dp screen at mdpi, where one dp is one pixel, so the info
     * string ends in "360*640".
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void deviceNameAndInfo() throws Exception {
        launch(null);
        assertEquals(Build.MODEL, JNI.device_getDeviceName());
        assertEquals(Build.MODEL + "|" + Build.VERSION.RELEASE + "|360*640", JNI.device_getDeviceInfo());
    }

    @Test
    public void versionComesFromManifest() throws Exception {
        launch(null);
        assertEquals(1, JNI.device_getVersionCode());
        assertEquals("1.0", JNI.device_getVersionName());
    }

    @Test
    public void exitDialogCancelKeepsGameAndShowsAgain() throws Exception {
        MainActivity activity = launch(null).get();
        assertTrue(JNI.device_showExit());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's dismissal runs on the main looper; idling it lets isShowing report the
        // closed dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertFalse(activity.isFinishing());

        JNI.device_showExit();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // A second exit request builds a new dialog rather than showing the first one again.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void adCallsReachAdUtilAndReturnAsDocumented() throws Exception {
        launch(null);
        // Only checks that these calls return without throwing after launch; the two boolean
        // queries are expected to be false.
        JNI.ad_loadAndShowNative("native", 100, 1f, 1f, 0f, 0f, 0, true);
        JNI.ad_loadNative("native", 100);
        JNI.ad_setNativeVisible(100, false);
        JNI.ad_clearNative("native", 100);
        JNI.ad_loadAndShowBanner("banner", 0, 1f, 1f, 0f, 0f);
        JNI.ad_setBannerRefreshTime(30);
        JNI.ad_loadAndShowInterstitial("interstitial", 0);
        JNI.ad_clearInterstitial();
        assertFalse(JNI.ad_canClearInterstitial());
        assertFalse(JNI.ad_isSpecifyPhone());
    }
}
