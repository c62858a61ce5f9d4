/*
 * Turns a code from failed route planning into a Chinese message to show; only the listed codes
 * have their own text.
 */
package com.galrifen.trip.driver.presenter.manager.gaode;

/**
 * What an error code of AMap navigation's route planning (onCalculateRouteFailure) means.
 */
public final class NaviErrorCodes {
    private NaviErrorCodes() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 1:
                return "成功";
            case 2:
                return "网络超时，请检查网络连接";
            case 3:
                return "起点错误，请检查起点坐标";
            case 4:
                return "协议解析错误";
            case 6:
                return "终点错误，请检查终点坐标";
            case 10:
                return "起点附近没有找到可行道路";
            case 11:
                return "终点附近没有找到可行道路";
            case 12:
                return "途经点错误，请检查途经点坐标";
            // A code with no case of its own, 5 for example, gets the generic unknown-error text
            // with the number added, so it ends in 5.
            default:
                return "未知错误，错误码" + code;
        }
    }
}
