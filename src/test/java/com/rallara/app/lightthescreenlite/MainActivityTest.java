/*
 * Checks that each launch of MainActivity flips the "enabled" flag in the "config" preferences,
 * shows a toast, finishes at once and switches which launcher entry of the package is active.
 * launcherEntry resolves the one launcher activity, and launch checks all four effects after a
 * single activity run. The one test launches twice in order, so the second launch starts from the
 * state the first one left.
 */
package com.rallara.app.lightthescreenlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String launcherEntry() {
        // Limiting the query to this package keeps launcher activities of other installed apps out
        // of the count.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one entry must resolve, so having both entries enabled, or neither, fails here.
        assertEquals(1, entries.size());
        return entries.get(0).activityInfo.name;
    }

    private void launch(String toast, boolean enabled, String entry) {
        // setup() runs the activity through its create, start and resume steps, and isFinishing()
        // is true only if it called finish() during them.
        assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The default is the opposite of the expected value, so a missing key fails instead of
        // passing.
        assertEquals(enabled, app.getSharedPreferences("config", 0).getBoolean("enabled", !enabled));
        assertEquals(entry, launcherEntry());
    }

    @Test
    public void eachLaunchTogglesTheServiceAndTheLauncherEntry() {
        assertEquals("com.rallara.app.lightthescreenlite.Disabled", launcherEntry());
        launch("服务已启用", true, "com.rallara.app.lightthescreenlite.Enabled");
        // getNextStartedService() removes the intent it returns, so the check on the second launch
        // sees only services started after this line.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        launch("服务已停用", false, "com.rallara.app.lightthescreenlite.Disabled");
        assertNull(shadowOf(app).getNextStartedService());
    }
}
