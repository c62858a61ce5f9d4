/*
 * Receives a broadcast whose extras carry an integer event_type, logs that type, and for each
 * known type logs the matching extra. Only type 4 does more: it posts an EventMessage carrying
 * code 66 on the default EventBus, so subscribers elsewhere can react.
 */
package com.fentanix.car.lzcxcardriver.utlis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.order.AppLog;

import app.order.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class BaiduReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when event_type is absent, so that case falls to the default branch and
        // is only logged.
        int type = bundle.getInt("event_type");
        AppLog.log("百度推送", "type" + type);

        switch (type) {
            case 1:
                AppLog.log("百度推送", "推送服务启动成功");
                break;
            case 2:
                AppLog.log("百度推送", "是否在线" + bundle.getBoolean("conn_status"));
                break;
            case 3:
                AppLog.log("百度推送", "透传消息:" + bundle.getString("content"));
                break;
            case 4:
                AppLog.log("百度推送", "通知栏消息:" + bundle.getString("content"));
                // The post reaches only the subscribers registered on the default bus at that
                // moment.
                EventBus.getDefault().post(new EventMessage<>(66));
                break;
            case 10:
                AppLog.log("百度推送", "华为消息:" + bundle.getString("msg"));
                break;
            default:
                break;
        }

    }
}
