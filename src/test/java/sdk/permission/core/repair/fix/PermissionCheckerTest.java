package sdk.permission.core.repair.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Spanned;

import com.fenberen.ringshow.accessibilitysuper.guide.RomGuideHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import rom.match.RomMatcher;
import sdk.permission.core.common.storage.PermissionStore;
import sdk.permission.core.repair.model.item.PermissionItem;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkOpAsksTheSystemThenTheStoredAnswer() {
        assertEquals(2, PermissionChecker.checkOp(app, 1, 1));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(3, PermissionChecker.checkOp(app, 1, 1));

        assertEquals(2, PermissionChecker.checkOp(app, 2, 1));
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/a.b.Listener");
        assertEquals(3, PermissionChecker.checkOp(app, 2, 1));

        assertEquals(3, PermissionChecker.checkOp(app, 10, 1));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(2, PermissionChecker.checkOp(app, 10, 1));

        assertEquals(2, PermissionChecker.checkOp(app, 100, 3));
        PermissionStore.getInstance(app).putBoolean("start_bg_activity", true);
        assertEquals(3, PermissionChecker.checkOp(app, 100, 1));

        // A type that neither the system nor the store knows gives the caller's state.
        assertEquals(1, PermissionChecker.checkOp(app, 7, 1));
        assertEquals(3, PermissionChecker.checkOp(app, 7, 3));
    }

    @Test
    public void romIsMatchedByItsPropertyAndGetsItsGuide() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V9");
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        try {
            assertTrue(RomMatcher.hasMatchingRom());
            ShadowSystemProperties.override("ro.miui.ui.version.name", "V10");
            assertFalse(RomMatcher.hasMatchingRom());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        RomGuideHelper helper = new RomGuideHelper();
        PermissionItem overlay = new PermissionItem(1, 0, null);
        assertEquals(2001, helper.getRomGuideCode(overlay));
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V7");
        assertEquals(2000, helper.getRomGuideCode(overlay));

        List<Spanned> steps = helper.getGuideTexts(app, 2000, overlay);
        assertEquals(3, steps.size());
        String appName = app.getApplicationInfo().loadLabel(app.getPackageManager()).toString();
        assertTrue(steps.get(1).toString().contains(appName));
    }
}
