/*
 * Launches a third-party map app for navigation or route planning from given coordinates, and
 * checks whether those apps are installed. Each open method builds a view URI for one app, pins
 * the Intent to that app's package constant and calls startActivity. Only openBaiDuNavi converts
 * its coordinates first, through gaoDeToBaidu; the other open methods pass coordinates through
 * unchanged. The is…Installed methods go through isInstallPackage into checkMapAppsIsExist.
 * Callers should consult them before opening an app, because startActivity on a pinned package
 * that is not installed finds no activity and throws ActivityNotFoundException.
 */
package com.vellevel.simulator.utils.maputil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.vellevel.simulator.base.KApp;

public class MapUtils {

    //百度坐标系 (BD - 09) 与 国测局坐标系 (GCJ - 02)的转换
    //即 百度 转 谷歌、高德
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double gg_lat;
        double gg_lon;
        // Mirrors gaoDeToBaidu step for step in reverse order with opposite signs. The fixed
        // offsets are subtracted first, then the small radius and angle nudges are removed.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gg_lon = z * Math.cos(theta);
        gg_lat = z * Math.sin(theta);
        // Returns longitude at index 0 and latitude at index 1, the reverse of the (lat, lon)
        // parameter order.
        return new double[]{gg_lon, gg_lat};
    }

    // 百度地图包名
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    // 高德地图包名
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    // 腾讯地图包名
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    //检查地图是否存在
    public static boolean checkMapAppsIsExist(Context context, String packname) {
        // getPackageInfo throws when the package is absent, which leaves packageInfo null, so any
        // exception from the lookup is logged and reported as false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packname, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * GCJ-02到百度坐标系的转换算法
     */
    private static double[] gaoDeToBaidu(double lon, double lat) {
        double bd_lat;
        double bd_lon;
        // Works in polar form: z is the distance from the origin, nudged by a term in y, and theta
        // is the angle, nudged by a term in x. The fixed offsets are added back only at the end.
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        // Like bdToGaoDe, the result is {lon, lat}, which is why openBaiDuNavi reads index 1 as
        // latitude and index 0 as longitude.
        return new double[]{bd_lon, bd_lat};
    }

    /**
     * 使用百度地图app的路径规划
     *
     * @param originLat    起点纬度，可以不填写，起点为当前位置
     * @param originLng    起点经度，可以不填写，起点为当前位置
     * @param originName   起点名称
     * @param destLat      终点纬度
     * @param destLng      终点经度
     * @param destName     终点名称
     */
    public static void openBaiDuNavi(Context context, double originLat, double originLng, String originName, double destLat, double destLng, String destName) {
        //终点坐标转为百度坐标系
        double[] destDoublelatlng = MapUtils.gaoDeToBaidu(destLng, destLat);
        double dlat = destDoublelatlng[1];
        double dlng = destDoublelatlng[0];

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("baidumap://map/direction?");
        stringBuilder.append("mode=driving&");

        // Zero latitude is the sentinel for "no origin": the origin parameter is left out so the
        // app plans from the current position, which also drops a real origin lying exactly at
        // latitude 0. A given origin is converted the same way as the destination, so both points
        // are in the same system.
        if (originLat != 0) {//设置起点坐标

            double[] originDoublelatlng = MapUtils.gaoDeToBaidu(originLng, originLat);
            originLat = originDoublelatlng[1];
            originLng = originDoublelatlng[0];

            stringBuilder.append("origin=").append("latlng:");
            stringBuilder.append(originLat).append(",").append(originLng);
            stringBuilder.append("|name:").append(originName);
        }

        // Builds the segment latlng:lat,lng|name:…; for example, a converted point (39.9, 116.4)
        // named Home gives destination=latlng:39.9,116.4|name:Home.
        stringBuilder.append("&destination=").append("latlng:");
        stringBuilder.append(dlat).append(",").append(dlng);
        stringBuilder.append("|name:").append(destName);

        String uri = stringBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * 打开高德地图导航功能
     *
     * @param originLat    起点纬度，可以不填写，起点为当前位置
     * @param originLng    起点经度，可以不填写，起点为当前位置
     * @param originName   起点名称
     * @param destLat      终点纬度
     * @param destLng      终点经度
     * @param destName     终点名称
     */
    public static void openGaoDeNavi(Context context, double originLat, double originLng, String originName, double destLat, double destLng, String destName) {
        StringBuilder stringBuilder = new StringBuilder();

        // Coordinates go into the query exactly as passed, with no conversion, unlike
        // openBaiDuNavi.
        stringBuilder.append("amapuri://route/plan?sourceApplication=").append("DEMOAPP");
        // Same zero-latitude sentinel as openBaiDuNavi: without an origin, sname, slat and slon
        // are omitted and the app chooses the start point.
        if (originLat != 0) {
            stringBuilder.append("&sname=").append(originName);

            stringBuilder.append("&slat=").append(originLat);
            stringBuilder.append("&slon=").append(originLng);
        }
        stringBuilder.append("&dlat=").append(destLat);
        stringBuilder.append("&dlon=").append(destLng);
        stringBuilder.append("&dname=").append(destName);

        stringBuilder.append("&dev=").append("0").append("&t=0");

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }


    /**
     * 使用腾讯地图app的路径规划
     *
     * @param originLat    起点纬度，可以不填写，起点为当前位置
     * @param originLng    起点经度，可以不填写，起点为当前位置
     * @param originName   起点名称
     * @param destLat      终点纬度
     * @param destLng      终点经度
     * @param destName     终点名称
     */
    public static void openTencentMap(Context context, double originLat, double originLng, String originName, double destLat, double destLng, String destName) {
        StringBuilder stringBuilder = new StringBuilder();

        // Fixed prefix for a driving route with policy 0. The origin and destination follow as
        // from/fromcoord and to/tocoord, with coordinates written lat,lng.
        stringBuilder.append("qqmap://map/routeplan?type=drive&policy=0&referer=sampleref");

        // Zero latitude again means no origin, so from and fromcoord are skipped.
        if (originLat != 0) {
            stringBuilder.append("&from=").append(originName);
            stringBuilder.append("&fromcoord=").append(originLat).append(",").append(originLng);
        }
        stringBuilder.append("&to=").append(destName);
        stringBuilder.append("&tocoord=").append(destLat).append(",").append(destLng);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(stringBuilder.toString()));
        context.startActivity(intent);
    }

    /*打开高德地图导航功能*/
    public static void openGaoDe(Context context, double lat, double lon) {

        // Navigates straight to one point with no origin or names. The doubles are concatenated
        // with Java's default formatting, so 39.9 and 116.4 give lat=39.9&lon=116.4.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication=" + "DEMOAPP" + "&lat=" + lat + "&lon=" + lon + "&dev=0"));
        intent.setPackage(PN_GAODE_MAP);
        context.startActivity(intent);
    }

    /**
     * Relies on KApp.getInstance() supplying the Context for the lookup; the three public checks
     * below differ only in the package constant they pass.
     */
    private static boolean isInstallPackage(String packageName) {
        // Asks PackageManager: another app's data directory is not visible to this app.
        return checkMapAppsIsExist(KApp.getInstance(), packageName);
    }

    /**
     * 判断是否安装高德地图
     */
    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }

    /**
     * 判断是否安装百度地图
     */
    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }

    /**
     * 判断是否安装腾讯地图
     */
    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }
}
