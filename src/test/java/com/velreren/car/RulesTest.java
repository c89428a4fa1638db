/*
 * Checks the branch tables behind the jobs in JobsTest, reusing its launch, resetStatic and
 * installation helpers. Each table test sets one shadow value at a time and compares the JNI
 * result with the expected value at the same index. The install-id test seeds the file before
 * clearing the cached id, so the stored value has to be returned unchanged.
 */
package com.velreren.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.velreren.authorize.Authorize;
import com.velreren.util.JNI;
import com.velreren.util.Util;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The rules the jobs rest on: the operator table, network branches, install id, launch source, config. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void operatorTable() throws Exception {
        MainActivity activity = JobsTest.launch(null).get();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Codes and expected values pair by index, for example "46003" gives 3, while the empty
        // code and any code missing from the table give 0.
        String[] codes = {"46000", "46001", "46003", "", "31026"};
        int[] expected = {1, 2, 3, 0, 0};
        for (int i = 0; i < codes.length; i++) {
            shadowOf(telephony).setSimOperator(codes[i]);
            // Passing the code as the message names the failing entry when an assertion breaks.
            assertEquals(codes[i], expected[i], JNI.device_getOperator());
        }
    }

    @Test
    public void networkBranches() throws Exception {
        MainActivity activity = JobsTest.launch(null).get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network at all the result is NETWORK_NOTHING, not NETWORK_UNKNOWN.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(JNI.NETWORK_NOTHING, JNI.device_getApnType());

        int[] subtypes = {TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_NR};
        // NETWORK_TYPE_NR is expected to fall through to NETWORK_UNKNOWN instead of getting a
        // generation of its own.
        int[] expected = {JNI.NETWORK_2G, JNI.NETWORK_3G, JNI.NETWORK_4G, JNI.NETWORK_UNKNOWN};
        for (int i = 0; i < subtypes.length; i++) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_MOBILE, subtypes[i], true, NetworkInfo.State.CONNECTED));
            assertEquals("subtype " + subtypes[i], expected[i], JNI.device_getApnType());
        }
    }

    @Test
    public void existingInstallationFileWins() throws Exception {
        JobsTest.launch(null);
        // The file is written after launch but before any id is read, so an existing file must be
        // returned as is and not overwritten.
        FileOutputStream out = new FileOutputStream(JobsTest.installation());
        out.write("earlier-install".getBytes());
        out.close();
        JobsTest.resetStatic(com.velreren.util.UUID.class, "sID");
        assertEquals("earlier-install", JNI.device_getUDID());
    }

    @Test
    public void launchFromCenterOnlyForGameCenter() throws Exception {
        // Any other package leaves the flag false; each launch clears the singleton, so the second
        // check sees a fresh Authorize.
        JobsTest.launch("com.other.app");
        assertFalse(Authorize.getInstance().launchFromCenter);
        JobsTest.launch("");
        assertFalse(Authorize.getInstance().launchFromCenter);
    }

    @Test
    public void missingConfigKeyReadsEmpty() {
        // A key absent from the config yields an empty string, not null.
        assertEquals("", Util.getSDKConfigForKey(RuntimeEnvironment.getApplication(), "NO_SUCH_KEY"));
    }
}
