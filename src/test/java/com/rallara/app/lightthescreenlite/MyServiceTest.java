/*
 * Checks that MyService registers exactly one headset-plug receiver even when started twice,
 * removes it on destroy, and starts itself again on destroy only while the "enabled" flag is true.
 * destroyWhile drives that lifecycle and returns whatever service intent destroy produced, or
 * null.
 */
package com.rallara.app.lightthescreenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts only receivers whose filter holds ACTION_HEADSET_PLUG, so other registered receivers
     * do not change the result.
     */
    private int headsetReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
            if (wrapper.intentFilter.hasAction(Intent.ACTION_HEADSET_PLUG)) count++;
        return count;
    }

    private Intent destroyWhile(boolean enabled) {
        // Start ids 1 and 2 send two start commands to one created instance, and the next line
        // proves the second one adds no receiver.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, headsetReceivers());
        // commit() writes the flag before destroy runs, so destroy reads the value set here.
        app.getSharedPreferences("config", 0).edit().putBoolean("enabled", enabled).commit();
        service.destroy();
        assertEquals(0, headsetReceivers());
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void registersOneReceiverAndRestartsWhileEnabled() {
        assertEquals(MyService.class.getName(), destroyWhile(true).getComponent().getClassName());
    }

    @Test
    public void staysDownOnceTurnedOff() {
        assertNull(destroyWhile(false));
    }
}
