/*
 * Checks that the boot-completed broadcast starts MyService only while the "enabled" flag in
 * "config" is true. bootWhile stores the flag, sends the broadcast, runs it and returns the next
 * started service, or null.
 */
package com.rallara.app.lightthescreenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent bootWhile(boolean enabled) {
        app.getSharedPreferences("config", 0).edit().putBoolean("enabled", enabled).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues the delivery on the main looper, and idling runs it before the
        // started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void bootStartsTheServiceWhileEnabled() {
        assertEquals(MyService.class.getName(), bootWhile(true).getComponent().getClassName());
    }

    @Test
    public void bootLeavesItOffWhenTurnedOff() {
        assertNull(bootWhile(false));
    }
}
