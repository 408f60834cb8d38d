/*
 * Robolectric tests of the permission checks and the guide choice. checkOp is tested for its
 * system and stored answers, RomMatcher for how it matches a ROM, RomGuideHelper for its guide
 * codes and step texts, and DialerChecker for the default dialer. Inside each test, steps override
 * shared device state: Build fields, system properties, SDK_INT and settings. Each assertion
 * therefore depends on the overrides made before it in that method, and reordering steps changes
 * the expected values.
 */
package sdk.permission.core.repair.fix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.Spanned;

import com.fenberen.ringshow.accessibilitysuper.guide.RomGuideHelper;
import com.test.rommatch.util.SdkConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import permission.guide.DialerChecker;
import rom.match.RomMatcher;
import sdk.permission.core.common.storage.PermissionStore;
import sdk.permission.core.repair.model.item.PermissionItem;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void checkOpAsksTheSystemThenTheStoredAnswer() {
        // Type 1 asks Settings.canDrawOverlays, which starts false, so the result is 2 and the
        // unknownState of 1 is never used.
        assertEquals(2, PermissionChecker.checkOp(app, 1, 1));
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(3, PermissionChecker.checkOp(app, 1, 1));

        assertEquals(2, PermissionChecker.checkOp(app, 2, 1));
        // The listener entry is a "package/class" component. Only its package has to match this
        // app.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/a.b.Listener");
        assertEquals(3, PermissionChecker.checkOp(app, 2, 1));

        // Notifications start enabled, so 3 is returned until they are switched off.
        assertEquals(3, PermissionChecker.checkOp(app, 10, 1));
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals(2, PermissionChecker.checkOp(app, 10, 1));

        // Type 100 has no system check, so the stored key decides. It defaults to false and gives
        // 2 even when unknownState is 3.
        assertEquals(2, PermissionChecker.checkOp(app, 100, 3));
        PermissionStore.getInstance(app).putBoolean("start_bg_activity", true);
        assertEquals(3, PermissionChecker.checkOp(app, 100, 1));

        // Unknown to both: the caller's state.
        assertEquals(1, PermissionChecker.checkOp(app, 7, 1));
    }

    @Test
    public void romIsMatchedByItsPropertyAndSdkLevel() {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V9");
        // The same manufacturer and MIUI name match at level O and not at the runner's default
        // level. At O, V10 does not match either.
        assertFalse(RomMatcher.hasMatchingRom());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        assertEquals("xiaomi", RomMatcher.getMatchedRom().manufacturer);
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V10");
        assertFalse(RomMatcher.hasMatchingRom());
    }

    @Test
    public void guideCodeFollowsItemThenRomChecksInOrderAndTextsTheItemsOwn() {
        // IntentHelper.supportsGuide2012 reads this context and returns false without it.
        SdkConfig.setAppContext(app);
        RomGuideHelper helper = new RomGuideHelper();
        PermissionItem overlay = new PermissionItem(1, 0, null);
        // No ROM property is set and no overlay page resolves, so the item's type, 1, is the code.
        assertEquals(1, helper.getRomGuideCode(overlay));
        ResolveInfo page = new ResolveInfo();
        page.activityInfo = new ActivityInfo();
        page.activityInfo.packageName = page.activityInfo.name = "a.b";
        // Once the overlay page resolves, guide 2012 applies.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + app.getPackageName())), page);
        assertEquals(2012, helper.getRomGuideCode(overlay));
        ShadowBuild.setManufacturer("HONOR");
        // Each override wins over the ones before it. This shows the checks go ColorOS, Funtouch,
        // Flyme, MIUI, HONOR/EMUI, then the stock page. For MIUI, V7 gives 2000 because 7 < 8, and
        // V9 gives 2001.
        assertEquals(2001, helper.getRomGuideCode(overlay));
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V7");
        assertEquals(2000, helper.getRomGuideCode(overlay));
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V9");
        assertEquals(2001, helper.getRomGuideCode(overlay));
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 8");
        assertEquals(2010, helper.getRomGuideCode(overlay));
        ShadowSystemProperties.override("ro.vivo.os.version", "3.2");
        assertEquals(2007, helper.getRomGuideCode(overlay));
        ShadowSystemProperties.override("ro.build.version.opporom", "V7");
        assertEquals(2006, helper.getRomGuideCode(overlay));
        // A nonzero guide code on the item wins over every ROM check.
        assertEquals(2013, helper.getRomGuideCode(new PermissionItem(1, 2013, null)));
        assertEquals(1, helper.getRomGuideCode(new PermissionItem(2, 0, null)));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
        // For type 2 the code depends on the SDK level: 1 at the level set earlier, 1001 at level
        // 18.
        assertEquals(1001, helper.getRomGuideCode(new PermissionItem(2, 0, null)));

        // The item's own texts are used: the null entry is dropped and the HTML is parsed. So
        // three entries give two texts, and "<b>Open</b> it" reads "Open it".
        List<Spanned> own = helper.getGuideTexts(app, 2000,
                new PermissionItem(1, 0, Arrays.asList("<b>Open</b> it", null, "Done")));
        assertEquals(2, own.size());
        assertEquals("Open it", own.get(0).toString());

        // Without its own texts the item gets the built-in steps of guide 2000, three of them.
        assertEquals(3, helper.getGuideTexts(app, 2000, new PermissionItem(1, 0, null)).size());
        assertTrue(helper.getGuideTexts(app, 7, new PermissionItem(2, 0, null)).get(0).toString().contains("通知使用权"));
    }

    @Test
    public void defaultDialerIsThisAppOnly() {
        // The result is true only when the telecom default dialer is exactly this package.
        ShadowTelecomManager t = shadowOf(app.getSystemService(TelecomManager.class));
        assertFalse(DialerChecker.isDefaultDialer(app));
        t.setDefaultDialerPackage(app.getPackageName());
        assertTrue(DialerChecker.isDefaultDialer(app));
        t.setDefaultDialerPackage("x.y");
        assertFalse(DialerChecker.isDefaultDialer(app));
        // A context with no telecom service gives false instead of throwing.
        assertFalse(DialerChecker.isDefaultDialer(new ContextWrapper(app) {
            public Object getSystemService(String name) { return null; }
        }));
    }
}
