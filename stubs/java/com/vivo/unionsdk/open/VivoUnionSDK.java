/*
 * Stand-in for the vivo union SDK (a channel/sign-in SDK that no registry serves). It is not the
 * SDK: it keeps what the game passes to initSdk, carries no channel, and asks for exit with a
 * plain AlertDialog.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static boolean sDebug = false;

    public static void initSdk(Context context, String appId, boolean debug) {
        sDebug = debug;
        Log.i(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static String getChannelInfo(Context context) {
        return "";
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onExitCancel();
                    }
                })
                .show();
    }
}
