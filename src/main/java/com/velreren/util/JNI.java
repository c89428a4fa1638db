/*
 * Static device_* and ad_* entry points for the game: device queries read the MainActivity held in
 * context, device_showExit goes to Authorize, and each ad_ call forwards to AdUtil. init must run
 * before the queries that use context, or those calls dereference null. init also replaces the
 * instance that getInstance returns.
 */
package com.velreren.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.velreren.authorize.Authorize;
import com.velreren.car.MainActivity;

public final class JNI {
    /**
     * 网络类型：未知网络
     */
    public final static int NETWORK_UNKNOWN = 0;
    /**
     * 网络类型：WIFI
     */
    public final static int NETWORK_WIFI = 1;
    /**
     * 网络类型：2G
     */
    public final static int NETWORK_2G = 2;
    /**
     * 网络类型：3G
     */
    public final static int NETWORK_3G = 3;
    /**
     * 网络类型：4G
     */
    public final static int NETWORK_4G = 4;
    /**
     * 网络类型：没有网络
     */
    public final static int NETWORK_NOTHING = -1;

    private static JNI thisObj = null;
    /**
     * Null until init runs; device_getVersionCode, device_getVersionName and device_getDeviceInfo
     * check for that, while the other context users call into it directly.
     */
    private static MainActivity context = null;

    public static JNI getInstance() {
        if (thisObj == null) {
            thisObj = new JNI();
        }
        return thisObj;
    }

    /**
     * Builds a new instance on each call, dropping any that getInstance made earlier, and keeps
     * the Activity for later queries.
     */
    public static void init(MainActivity vcontext) {
        thisObj = new JNI();
        context = vcontext;
    }

    //游戏退出
    public static void onDestroy(MainActivity vcontext) {
    }

    /**
     * 获取渠道ID
     *
     * @return int
     */
    public static int device_getChannelId() {
        Log.i("AdUtil", "device_getChannelId");

        Log.i("AdUtil", "device_getChannelId" + Util.getSDKConfigForKey(context, "JIAMI_CHANEL"));

        // Integer.parseInt throws NumberFormatException when the config value is empty or not a
        // decimal integer, e.g. "12" gives 12 but "" throws.
        return Integer.parseInt(Util.getSDKConfigForKey(context, "JIAMI_CHANEL"));
    }

    /**
     * 获取UDID
     *
     * @return ret
     */
    public static String device_getUDID() {
        String ret = UUID.getUUID(context);
        // A null id becomes the text "null", so callers never get a null reference.
        if (ret == null) {
            ret = "null";
        }
        return ret;
    }

    /**
     * 获取运营商
     *
     * @return 1:移动 2:联通 3:电信 0:未知
     */
    public static int device_getOperator() {
        // Gives 1, 2 or 3 for a recognised SIM operator code and 0 for an empty or unlisted one.
        return Util.getOperator(context);
    }

    /**
     * 获取联网状态
     *
     * @return ret
     */
    public static int device_getApnType() {

        int ret = NETWORK_UNKNOWN;

        ConnectivityManager connect_mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives NETWORK_NOTHING (-1) and Wi-Fi gives 1. Mobile is mapped by
        // subtype, and any other transport, such as Ethernet, gives NETWORK_UNKNOWN (0).
        NetworkInfo networkInfo = connect_mgr.getActiveNetworkInfo();

        if (networkInfo == null) {
            ret = NETWORK_NOTHING;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            ret = NETWORK_WIFI;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            final int subType = networkInfo.getSubtype();
            // Subtypes are grouped by generation. For example, EDGE returns 2, HSPAP returns 3 and
            // LTE returns 4. Any subtype not listed, including NR, falls to NETWORK_UNKNOWN.
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS: // 2G
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    ret = NETWORK_2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                case TelephonyManager.NETWORK_TYPE_HSDPA: // 3.5G
                case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                case TelephonyManager.NETWORK_TYPE_HSUPA: // 3.5G
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPAP 3.5G
                    ret = NETWORK_3G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    ret = NETWORK_4G;
                    break;
                 default:
                    ret = NETWORK_UNKNOWN;
            }
        } else {
            ret = NETWORK_UNKNOWN;
        }

        return ret;
    }

    /**
     * 获取设备机型
     *
     * @return 机型
     */
    public static String device_getDeviceName() {
        return android.os.Build.MODEL;
    }

    /**
     * 获取设备信息 型号|系统版本|分辨率
     *
     * @return ret
     */
    public static String device_getDeviceInfo() {
        String model = android.os.Build.MODEL;// 手机型号
        String release = android.os.Build.VERSION.RELEASE;// 手机系统版本
        String resolution = Util.getResolution(context);// 分辨率

        // Joined with '|': model X on release 10 at 1080*2340 gives "X|10|1080*2340". Without a
        // context the last part is "null".
        return model + '|' + release + '|' + resolution;
    }

    /**
     * 获取版本号
     *
     * @return ret
     */
    public static int device_getVersionCode() {

        int ret = 0;

        try {

            // A missing context, package manager or package name leaves the result at 0, and so
            // does a NameNotFoundException.
            if (context != null && context.getPackageManager() != null && context.getPackageName() != null && !context.getPackageName().equals("")) {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (pInfo != null) {
                    ret = pInfo.versionCode;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取版本名
     *
     * @return ret
     */
    public static String device_getVersionName() {
        return Util.getVersion(context);
    }

    /**
     * 显示退出
     */
    public static boolean device_showExit() {
        Log.i("VivoUnion.UnionManager", "device_showExit");
        // Always true, whether or not a dialog was already pending, because Authorize.showExit
        // returns true on both paths.
        return Authorize.getInstance().showExit();
    }

    public static boolean ad_isSpecifyPhone() {
        return false;
    }


    /**
     * These ad_ wrappers pass their arguments unchanged to the AdUtil method of the same name.
     * Only ad_loadNative, ad_canClearInterstitial and ad_setBannerRefreshTime skip the log line.
     */
    public static void ad_loadAndShowNative(String adid,final int width,  final float widthScale, final float heightScale, final float xScale, final float yScale, int fullCoverOrTwoFreshOne, boolean left) {
        Log.i("AdUtil", "ad_loadAndShowNative");
        AdUtil.loadAndShowNative(adid, width, widthScale, heightScale, xScale, yScale, fullCoverOrTwoFreshOne, left);
    }

    public static void ad_loadNative(String adid,final int width) {
        AdUtil.loadNative(adid, width);
    }

    public static void ad_setNativeVisible(int height,boolean visible) {
        Log.i("AdUtil", "ad_setNativeVisible");
        AdUtil.setNativeVisible(height,visible);
    }

    public static void ad_loadAndShowInterstitial(String adid,int fullCoverOrTwoFreshOne) {
        Log.i("AdUtil", "ad_loadAndShowInterstitial");
        AdUtil.loadAndShowInterstitial(adid, fullCoverOrTwoFreshOne);
    }

    public static void ad_loadAndShowBanner(String adid, final int gravity,final float widthScale, final float heightScale, final float xScale, final float yScale) {
        Log.i("AdUtil", "ad_loadAndShowBanner");
        AdUtil.loadAndShowBanner(adid, gravity, widthScale, heightScale, xScale, yScale);
    }

    public static void ad_clearNative(String adid,int height) {
        Log.i("AdUtil", "ad_clearNative");
        AdUtil.clearNative(adid, height);
    }

    /**
     * 关闭插屏广告
     */
    public static void ad_clearInterstitial() {

        Log.i("AdUtil", "ad_clearInterstitial");
        AdUtil.clearInterstitial();
    }

    /**
     * @return true:可关闭当前插页式广告
     */
    public static boolean ad_canClearInterstitial() {
        return AdUtil.canClearInterstitial();
    }

    /**
     * 设置banner刷新时间
     * @param refreshTime 刷新时间
     */
    public static void ad_setBannerRefreshTime(int refreshTime) {
        // The only ad call here that changes state: AdUtil keeps the value in mBannerRefreshTime.
        AdUtil.setBannerRefreshTime(refreshTime);
    }
}
