/*
 * While running, the service keeps a ScreenWakeReceiver registered for headset-plug broadcasts.
 * When destroyed, it unregisters the receiver and starts itself again if the "enabled" flag is
 * still true.
 */
package com.rallara.app.lightthescreenlite;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * 执行逻辑
 *  .设置接收者
 *  .启动
 *  .如果服务被销毁且仍启用
 *      .重启自身
 */
public class MyService extends Service {

    private ScreenWakeReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        //服务销毁时，若仍启用则重新开启自身
        if( getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("enabled", false)==true){
            startService(new Intent(this, MyService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // onStartCommand runs on every startService call, so the null check registers the receiver
        // only once.
        if (receiver == null) {
            receiver = new ScreenWakeReceiver();

            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(receiver, filter);
        }

        // Returns the base class's default restart mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }
}
