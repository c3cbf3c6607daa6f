/*
 * Starts Baidu, Amap or Tencent Maps with a driving route, either to a vehicle coordinate or to a
 * place name. Every entry point builds the app's own URI scheme and passes it to start, which
 * first checks that the target app is installed and shows a toast if it is not. Coordinates are
 * given in bd09ll, so the Amap and Tencent routes convert them with bd09ToGcj02 before use, while
 * Baidu receives them unchanged with coord_type=bd09ll.
 */
package com.renvadex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.renvadex.widget.CommonDialog;

/**
 * 跳转第三方地图（百度、高德、腾讯）
 */
public class MapSkipUtils {
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String AMAP = "com.autonavi.minimap";
    private static final String TXMAP = "com.tencent.map";
    /**
     * Sent as the calling app's identifier in each URI's src, sourceApplication or referer
     * parameter.
     */
    private static final String SRC = "com.renvadex.main";

    /**
     * 百度地图：从from（可为null，即当前位置）到to的驾车路线
     */
    public static void OnSkipBaiduMap(Context context, LatLng from, LatLng to) {
        // coord_type tells Baidu Maps that the coordinates that follow are bd09ll, so no
        // conversion is done here.
        String uri = "baidumap://map/direction?coord_type=bd09ll&mode=driving&src=" + SRC;
        // Without an origin, Baidu Maps starts the route at the device's current location.
        if (from != null) {
            // Labels are URL-encoded because they contain Chinese characters.
            uri += "&origin=latlng:" + from.latitude + "," + from.longitude + "|name:" + Uri.encode("我的位置");
        }
        uri += "&destination=latlng:" + to.latitude + "," + to.longitude + "|name:" + Uri.encode("车辆位置");
        start(context, BAIDU, uri, "您尚未安装百度地图");
    }

    /**
     * 高德地图：当前位置到to的驾车路线（坐标转为高德坐标）
     */
    public static void OnSkipAMap(Context context, LatLng to) {
        // gcj holds latitude at index 0 and longitude at index 1, matching dlat and dlon.
        double[] gcj = bd09ToGcj02(to);
        String uri = "androidamap://route?sourceApplication=" + SRC + "&dlat=" + gcj[0] + "&dlon=" + gcj[1]
                + "&dname=" + Uri.encode("车辆位置") + "&dev=0&t=0";
        start(context, AMAP, uri, "您尚未安装高德地图");
    }

    /**
     * 腾讯地图：当前位置到to的驾车路线（坐标转为腾讯坐标）
     */
    public static void OnSkipTxMap(Context context, LatLng to) {
        double[] gcj = bd09ToGcj02(to);
        String uri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=" + Uri.encode("车辆位置")
                + "&tocoord=" + gcj[0] + "," + gcj[1] + "&referer=" + SRC;
        start(context, TXMAP, uri, "您尚未安装腾讯地图");
    }

    /**
     * 百度地图：到地点名的驾车路线
     */
    public static void OnBaiduAMapPOI(Context context, String placeName) {
        // The destination is a place name, not a coordinate, so no conversion or coordinate type
        // is needed.
        String uri = "baidumap://map/direction?mode=driving&destination=" + Uri.encode(placeName) + "&src=" + SRC;
        start(context, BAIDU, uri, "您尚未安装百度地图");
    }

    /**
     * 高德地图：到地点名的驾车路线
     */
    public static void OnSkipAMapPOI(Context context, String placeName) {
        String uri = "androidamap://route?sourceApplication=" + SRC + "&dname=" + Uri.encode(placeName) + "&dev=0&t=0";
        start(context, AMAP, uri, "您尚未安装高德地图");
    }

    /**
     * 腾讯地图：到地点名的驾车路线
     */
    public static void OnTTMapPOI(Context context, String placeName) {
        String uri = "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=" + Uri.encode(placeName) + "&referer=" + SRC;
        start(context, TXMAP, uri, "您尚未安装腾讯地图");
    }

    private static void start(Context context, String packageName, String uri, String notInstalled) {
        // A null launch intent is used to mean the app is not installed; the URI is then never
        // parsed.
        if (context.getPackageManager().getLaunchIntentForPackage(packageName) == null) {
            CommonDialog.showToast(context, false, notInstalled);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Binding the intent to the package keeps another app that handles the same scheme from
        // opening it.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * 百度坐标(bd09ll)转国测局坐标(gcj02)，返回{lat, lon}
     */
    private static double[] bd09ToGcj02(LatLng latLng) {
        // Removes fixed offsets from longitude and latitude, then converts to a radius and an
        // angle with small sine and cosine corrections.
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        // Converts back from radius and angle: sin gives latitude and cos gives longitude,
        // returned as {lat, lon}.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
