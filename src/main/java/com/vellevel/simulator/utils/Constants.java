/*
 * Gathers app-wide settings and codes as fields of an interface, so each is implicitly public,
 * static and final and can be read as Constants.NAME. Most are literals: animation delays in
 * milliseconds, numeric codes, and string tags for refresh, load-more and item-click events. The
 * refresh and load-more tags for one screen differ only in their last digits, 888 against 889, so
 * each pair stays apart. The two message strings are the exception: they are looked up through
 * UIUtils.getString from app resources.
 */
package com.vellevel.simulator.utils;

import com.vellevel.simulator.R;

/**
 * Reading errorHint or networkUnavailable initializes the interface and runs both lookups once, so
 * resources must already be reachable then, and the texts stay fixed afterwards.
 */
public interface Constants {

    /**
     * 主平台域名
     */
    String networkUIR = "www.platform.example";

    // ---------------------------------------Flag----------------------------------------

    /**
     * Bugly的ID
     */
    String BUGLY_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 是否为华为设备
     */
    boolean huaweiFlag = false;

    // ------------------------------SmartRefreshViewLoadFlag-------------------------------

    /**
     * 刷新动画显示的时间（毫秒）
     */
    int refreshTime = 2000;
    /**
     * 加载更多动画显示的时间（毫秒）
     */
    int loadMoreTime = 2000;
    /**
     * 第一次加载页面时加载动画显示的时间
     */
    int connectTime = 500;
    /**
     * 绑定蓝牙显示的时间
     */
    int bindChannebTime = 1000;
    /**
     * 加载更多数据为空时，加载动画显示的停留时间
     */
    int loadMoreTimeNoData = 300;

    /**
     * 错误提示
     */
    String errorHint = UIUtils.getString(R.string.unknown_error);

    // 网络不可用，请稍后再试
    String networkUnavailable = UIUtils.getString(R.string.network_error);

    // ---------------------------------------Flag----------------------------------------


    /**
     * 错误标识
     */
    int errorFlag = 500;


    // ---------------------------------------socketCode----------------------------------------
    /**
     * 登录失效
     */
    int LOGIN_STALE_DATED = 10002;

    /**
     * 停止标识
     */
    int playerStopFlag = 100546;

    /**
     * 蓝牙设备开始绑定
     */
    int BLE_DEVICE_BINDING_START = 10025;

    // ---------------------------------------socketCode----------------------------------------


    // ---------------------------------------code----------------------------------------


    /**
     * 网络请求错误的Code
     */
    int networkErrorFlag = 404;


    // ---------------------------------------code----------------------------------------


    /**
     * 动态刷新
     */
    String DynamicRefreshFlag = "4888";

    /**
     * 动态加载
     */
    String DynamicLoadMoreFlag = "4889";


    /**
     * 个人详情主页刷新
     */
    String PersonalRefreshFlag = "3888";

    /**
     * 个人详情主页加载
     */
    String PersonalLoadMoreFlag = "3889";


    /**
     * 主题刷新
     */
    String communityRefreshFlag = "2888";

    /**
     * 主题加载
     */
    String communityLoadMoreFlag = "2889";


    /**
     * 进入到主题详情
     */
    String communityItemClickFlag = "2887";


    /**
     * 进入到游戏详情
     */
    String playerItemClickFlag = "1887";


    /**
     * 游戏库刷新
     */
    String playerRefreshFlag = "1888";

    /**
     * 游戏库加载
     */
    String playerLoadMoreFlag = "1889";


}
