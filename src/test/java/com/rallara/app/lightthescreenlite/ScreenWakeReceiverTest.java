/*
 * Checks that a headset-plug broadcast with "state" 1 takes and releases a wake lock tagged "wl",
 * while an unplug or a false "enabled" flag creates none. plug stores the flag, creates MyService
 * so its headset receiver is registered, sends the broadcast, runs it on the main looper and
 * returns the latest wake lock.
 */
package com.rallara.app.lightthescreenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ScreenWakeReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PowerManager.WakeLock plug(boolean enabled, int state) {
        app.getSharedPreferences("config", 0).edit().putBoolean("enabled", enabled).commit();
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowPowerManager.getLatestWakeLock();
    }

    @Test
    public void pluggingInWakesTheScreenOnce() {
        PowerManager.WakeLock wl = plug(true, 1);
        assertEquals("wl", shadowOf(wl).getTag());
        // A count of one shows that a single plug event acquires the lock only once.
        assertEquals(1, shadowOf(wl).getTimesHeld());
        // The lock has been released again by the time the broadcast has been handled.
        assertFalse(wl.isHeld());
    }

    @Test
    public void unplugOrTurnedOffWakesNothing() {
        // With state 0 no wake lock is created, so the latest one stays null.
        assertNull(plug(true, 0));
        assertNull(plug(false, 1));
    }
}
