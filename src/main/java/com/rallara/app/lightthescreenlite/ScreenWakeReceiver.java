/*
 * Wakes the screen when a headset is plugged in, if the shared "enabled" flag is true.
 */
package com.rallara.app.lightthescreenlite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

/**
 * 外设进入唤醒
 * PowerManager.SCREEN_DIM_WAKE_LOCK 保持屏幕点亮（可变暗）。
 * PowerManager.ACQUIRE_CAUSES_WAKEUP 获取唤醒锁时立即点亮屏幕。
 */
public class ScreenWakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("enabled", false) == true
                &&
                intent.getIntExtra("state", 0)==1 //耳机已插入
            ) {

            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "wl");

            // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on. Releasing at once leaves
            // it to the normal screen timeout.
            wl.acquire();
            wl.release();

            Log.i("接收器","已亮屏");
        }
    }
}
