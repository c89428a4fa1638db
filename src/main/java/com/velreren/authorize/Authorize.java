/*
 * Adds vivo-specific behaviour to AuthorizeBase as one shared instance: an exit dialog from
 * VivoUnionSDK and detection of a launch from the game center. init must run before showExit,
 * because it stores the Activity that showExit uses to reach the UI thread and to finish. The
 * mShowed flag is shared between showExit and the dialog callbacks that reset it.
 */
package com.velreren.authorize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class Authorize extends AuthorizeBase {
	private static Authorize thisAuthorize = null;
	private boolean mShowed;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static Authorize getInstance() {
		if (thisAuthorize == null) {
			thisAuthorize = new Authorize();
		}
		return thisAuthorize;
	}


	//退出游戏
	public boolean showExit() {
		// mShowed stops a second tap from queuing another exit dialog while one is queued or on
		// screen. The exit callbacks clear it, so later calls can show the dialog again.
		if (!mShowed) {
			mShowed = true;
			Log.i("VivoUnion.UnionManager", "showExit" + context);
			// The dialog is posted to the UI thread, so showExit returns true at once, before the
			// user answers.
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i("VivoUnion.UnionManager", "showExit111"
							+ VivoUnionSDK.getChannelInfo(context));
					Log.i("VivoUnion.UnionManager", "showExit111"
							+ VivoUnionSDK.isDebug());
					VivoUnionSDK.exit(context, new VivoExitCallback() {

						@Override
						public void onExitCancel() {
							// 游戏继续，用户未选择退出
							Log.i("JNI", "device_showExit1");
							mShowed = false;
						}

						@Override
						public void onExitConfirm() {
							Log.i("JNI", "device_showExit2");
							// Confirming finishes the Activity and then ends the whole process
							// with status 0.
							context.finish();
							mShowed = false;
							System.exit(0);
						}
					});
				}
			});
		}
		return true;
	}

	@Override
	public void init(Activity vcontext) {
		// The base init runs first because it sets context, which the intent lookup below reads.
		super.init(vcontext);


		// A flag that is already true is kept; otherwise only a fromPackage extra equal to exactly
		// com.vivo.game turns it on.
		if (!launchFromCenter) {
			Intent launchIntent = context.getIntent();
			if (launchIntent != null) {
				String callFromPackage = launchIntent.getStringExtra("fromPackage");
				if (!TextUtils.isEmpty(callFromPackage) && callFromPackage.equals("com.vivo.game")) {
					launchFromCenter = true;
				}
			}
		}
	}

}
