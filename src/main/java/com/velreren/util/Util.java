/*
 * Shared helpers for config, storage and device info. getSDKConfigForKey parses one bundled XML
 * resource once into the static sdkConfigMap, keyed by element name, and every later call reads
 * that cache. getSavePath uses it to place files under a .data_secure folder, preferring external
 * storage. getOperator, getResolution and getVersion read system services and package data
 * directly.
 */
package com.velreren.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.vivo.sdkplugin.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Util {
	private static Map<String, Object> sdkConfigMap = null;

	public static String getSavePath(Context context) {
		String sdStatus = Environment.getExternalStorageState();
		String prefix = getSDKConfigForKey(context, "UUID_PREFIX");

		String prefixString = "";
		// The prefix becomes a subfolder; an empty prefix puts files straight into .data_secure.
		if (prefix != null && prefix.length() > 0) {
			prefixString = prefix + File.separator;
		}

		String dataSecurePath = ".data_secure";
		String saveDataPath = "";
		// A read-only mount still picks external storage: root R with prefix pre gives
		// "R/.data_secure/pre/".
		if (android.os.Environment.MEDIA_MOUNTED.equals(sdStatus) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdStatus)) {
			saveDataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dataSecurePath + File.separator + prefixString;
		} else {
			saveDataPath = context.getFilesDir() + File.separator + dataSecurePath + File.separator + prefixString;
		}
		if (saveDataPath != null && !saveDataPath.isEmpty()) {
			File f = new File(saveDataPath);
			if (f.exists() == false) {
				boolean created = f.mkdirs();
				// If the folders can't be made, the path falls back to the app's files directory
				// root, without .data_secure or the prefix.
				if (created == false) {
					saveDataPath = context.getFilesDir() + File.separator;
				}
			}
		}
		return saveDataPath;
	}

	public static String getSDKConfigForKey(Context context, String key) {

		if (sdkConfigMap == null) {
			XmlResourceParser xmlParser = null;
			try {
				// If parsing fails partway, the map keeps the entries read so far and is never
				// parsed again.
				xmlParser = context.getResources().getXml(R.color.vivo_common_dialog_bg_color);
				if (xmlParser == null) {
					// This early return, before the map exists, is the only way a caller gets
					// null; every other path ends in a string.
					return null;
				}

				sdkConfigMap = new HashMap<String, Object>();

				for (int xmlEventType = xmlParser.getEventType(); xmlEventType != XmlPullParser.END_DOCUMENT; xmlEventType = xmlParser.next()) {
					switch (xmlEventType) {
					case XmlPullParser.START_DOCUMENT:
					case XmlPullParser.END_DOCUMENT:
					case XmlPullParser.END_TAG:
						break;
					case XmlPullParser.START_TAG:
						String xmlTagName = xmlParser.getName();
                        // Each element other than root stores its text under its tag name, so
                        // <VIVO_APP_ID>123</VIVO_APP_ID> maps VIVO_APP_ID to "123". A repeated tag
                        // keeps its last value.
                        if (!xmlTagName.equals("root")) {
                            sdkConfigMap.put(xmlTagName, xmlParser.nextText());
                        }
						break;

					case XmlPullParser.TEXT:
						break;
					}
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				if (xmlParser != null) {
					xmlParser.close();
				}
			}
		}
		String value = null;
		if (sdkConfigMap != null && sdkConfigMap.get(key) != null) {
			value = sdkConfigMap.get(key).toString();

		}
		// A missing key and an element with no text both come back as "".
		if (value == null) {
			value = "";
		}
		return value;
	}

	/**
	 * 获取运营商信息
	 * 
	 * @return 1:移动 2:联通 3:电信 0:未知
	 */
	public static int getOperator(Context context) {
		int ret = 0;
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String simOperator = telManager.getSimOperator();
		if (simOperator != null && simOperator.length() > 0) {
			// The whole code must match an entry exactly; anything else, including a longer or
			// shorter code, leaves 0.
			if (simOperator.equals("46000") || simOperator.equals("46002") || simOperator.equals("46007") || simOperator.equals("898600")) {
				// 中国移动
				ret = 1;
			} else if (simOperator.equals("46001") || simOperator.equals("46006")) {
				// 中国联通
				ret = 2;
			} else if (simOperator.equals("46003") || simOperator.equals("46005")) {
				// 中国电信
				ret = 3;
			}
		}
		return ret;
	}

	/**
	 * 获取分辨率
	 * 
	 * @return 1080*640
	 */
	public static String getResolution(Context context) {

		String ret = null;

		// A null context gives null, not a string.
		if (context == null) {
			ret = null;
		} else {

			// The width comes first, e.g. "1080*2340".
			DisplayMetrics dm = context.getResources().getDisplayMetrics();

			int screenW = dm.widthPixels;
			int screenH = dm.heightPixels;

			ret = screenW + "*" + screenH;
		}

		return ret;

	}

	public static String getVersion(Context context) {
		try {
			String ret = "";
			// Uses the same guards as JNI.device_getVersionCode. A null versionName, a failed
			// guard or an unknown package all give "".
			if (context != null && context.getPackageManager() != null && context.getPackageName() != null && !context.getPackageName().equals("")) {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				if (pInfo != null) {
					ret = pInfo.versionName;
					if (ret == null) {
						ret = "";
					}
				}
			}

			return ret;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
