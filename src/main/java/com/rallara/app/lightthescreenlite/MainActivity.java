/*
 * Each launch flips the "enabled" flag in the private "config" preferences and switches which of
 * two named package components is enabled to match. initPrefs must run first, because it fills the
 * fields the flip uses. When turning on, the activity also starts MyService. onResume finishes the
 * activity, so it closes right after flipping.
 */
package com.rallara.app.lightthescreenlite;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class MainActivity extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    private PackageManager packageManager;

    private ComponentName enabledComponent;
    private ComponentName disabledComponent;

    public void initPrefs() {
        prefs = getSharedPreferences("config", MODE_PRIVATE);
        editor = prefs.edit();
        packageManager = getPackageManager();

        enabledComponent = new ComponentName(getBaseContext(), "com.rallara.app.lightthescreenlite.Enabled");
        disabledComponent = new ComponentName(getBaseContext(), "com.rallara.app.lightthescreenlite.Disabled");

        // Seeds false on first run, so the first launch takes the enabling branch.
        if (!prefs.contains("enabled")) editor.putBoolean("enabled", false).apply();
    }

    /**
     * DONT_KILL_APP keeps the app process alive while a component's enabled state changes.
     */
    public void enableComponent(ComponentName component) { packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP); }
    public void disableComponent(ComponentName component) { packageManager.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity);

        // The toggle below reads and writes through the fields set here, so this call must come
        // first.
        initPrefs();

        //切换启用状态，并切换对应的组件
        if (prefs.getBoolean("enabled", false) == true) {
            Toast.makeText(this, "服务已停用", Toast.LENGTH_SHORT).show();
            editor.putBoolean("enabled", false).apply();

            disableComponent(enabledComponent);
            enableComponent(disabledComponent);
        } else {
            Toast.makeText(this, "服务已启用", Toast.LENGTH_SHORT).show();
            editor.putBoolean("enabled", true).apply();

            disableComponent(disabledComponent);
            enableComponent(enabledComponent);

            // Only the enabling branch starts the service; turning off stops nothing here, and the
            // service and receivers check the flag themselves.
            startService(new Intent(this, MyService.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing on the first resume means the activity never stays on screen.
        finish();
    }
}
