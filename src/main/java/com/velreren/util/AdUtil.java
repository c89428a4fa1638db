/*
 * Ad entry points that JNI forwards its ad_ calls to. In the shown code only setBannerRefreshTime
 * keeps state, storing the interval in mBannerRefreshTime, and canClearInterstitial returns a
 * constant false.
 */
package com.velreren.util;

public class AdUtil {

    public static void loadAndShowNative(String adId, final int width, final float widthScale, final float heightScale, final float xScale, final float yScale, int fullCoverOrTwoFreshOne, boolean left) {

    }

    public static void loadNative(String adid, final int width) {

    }

    public static void clearNative(String adid,int height) {
    }

    public static void setNativeVisible(int height,boolean visible) {
    }

    private static int mBannerRefreshTime;

    public static void loadAndShowBanner(String adid, final int gravity, final float widthScale, final float heightScale, final float xScale, final float yScale) {

    }

    public static void setBannerRefreshTime(int refreshTime) {
        mBannerRefreshTime = refreshTime;
    }

    public static void loadAndShowInterstitial(String adid, int fullCoverOrTwoFreshOne) {

    }

    public static void clearInterstitial() {

    }

    /**
     * Always false, so JNI.ad_canClearInterstitial reports false too.
     */
    public static boolean canClearInterstitial() {
        return false;
    }

    public static void onDestroy() {


    }
}
