/*
 * Starts MyService on any broadcast it receives, but only while the "enabled" flag in "config" is
 * true.
 */
package com.rallara.app.lightthescreenlite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 *  接收广播后，若已启用则开启服务
 */
public class OtherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("接收器","onReceive: 已接收广播");
        if (context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("enabled", false) == true)
            context.startService(new Intent(context, MyService.class));
    }
}
