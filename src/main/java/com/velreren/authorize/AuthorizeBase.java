/*
 * Holds the authorization flags, user fields and config values that a platform subclass such as
 * Authorize builds on. init stores the Activity and fills UUIDPrefix and authorizeTypeList from
 * SDK config keys; Util gives an empty string for a missing key, so neither is null after init.
 */
package com.velreren.authorize;

import android.app.Activity;
import android.content.Context;

import com.velreren.util.Util;

public class AuthorizeBase {
	public Activity context;

	//是否自动授权
	public boolean didAutoAuthorize = false;

	public String authorizeTypeList = "";

	//授权是否正在初始化
	public boolean authorizeIniting = false;

	//授权是否初始化完成
	public boolean authorizeInitSuccess = false;

	//授权是否正在进行
	public boolean authorizeLogining = false;

	//授权是否完成
	public boolean authorizeLoginSuccess = false;

	//等待授权完成
	public boolean waitAuthorizeLogin = false;

	public String nickname = null;

	public String headUrl = null;

	//是否从游戏中心启动
	public boolean launchFromCenter = false;

	public String userID = null;
	//uuid前缀
	public String UUIDPrefix = "";
	//默认uuid前缀
	public String defaultUuidPrefix = "";

	public int lastType = 4;

	public void setAuthorizeTypeList(String vtypeList) {
		authorizeTypeList = vtypeList;
	}

	public void setUUIDPrefix(String UUIDPrefix) {
		this.UUIDPrefix = UUIDPrefix;
	}

	/**
	 * No-op hook that the Application calls from attachBaseContext, before any Activity exists.
	 */
	public void initAttachContext(Context context) {

	}

	public void init(Activity vcontext) {
		context = vcontext;
		String uuidPrefix = Util.getSDKConfigForKey(vcontext, "UUID_PREFIX");
		setUUIDPrefix(uuidPrefix);

		setAuthorizeTypeList(Util.getSDKConfigForKey(vcontext, "Authorize_Type_List"));
	}

}
