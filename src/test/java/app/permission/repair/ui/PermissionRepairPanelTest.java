/*
 * Robolectric tests of the permission repair panel and manager. A panel is inflated and shown in a
 * given mode, its recycler rows are laid out by hand and checked for text, repair buttons and
 * icons, and listener calls are recorded as strings. Grants come from PermissionStore keys and
 * ShadowSettings, the same sources PermissionChecker.checkOp reads, and ROM matching is steered
 * through the Build and system property shadows. The last test drives the manager singleton,
 * checking the broadcast of the pending count and how results are handed to connector listeners.
 */
package app.permission.repair.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenberen.ringshow.main.model.RepairItem;
import com.test.rommatch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.service.ServiceConnector;
import app.permission.fix.PermissionFixManager;
import sdk.permission.core.common.storage.PermissionStore;
import sdk.permission.core.repair.broadcast.PermissionStateBroadcaster;
import sdk.permission.core.repair.model.item.PermissionItem;

@RunWith(RobolectricTestRunner.class)
public class PermissionRepairPanelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the listener calls in order; they are compared through the list's toString, for
     * example "[item 32, repair, close true]".
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Builds a panel of the given mode on a detached view tree with a recording listener. The
     * panel is stored in the root's tag so a test can call onItemStart and onItemDone on that same
     * instance.
     */
    private View showPanel(int mode) {
        View root = LayoutInflater.from(app).inflate(R.layout.permission_repair_panel, null);
        PermissionRepairPanel panel = new PermissionRepairPanel(app, mode);
        panel.setActionListener(new RepairViewContract.RepairActionListener() {
            public void onCloseRequested(boolean again) { events.add("close " + again); }
            public void onItemClicked(RepairItem item, int i) { events.add("item " + item.getFirstRecordCode()); }
            public void onRepairRequested() { events.add("repair"); }
        });
        panel.bindView(root);
        panel.show(mode);
        root.setTag(panel);
        return root;
    }

    private static RecyclerView.Adapter<?> adapter(View root) {
        return ((RecyclerView) root.findViewById(R.id.permission_need_recycler)).getAdapter();
    }

    /**
     * The root is never attached to a window, so nothing lays it out. Measuring and laying out the
     * list at an exact 3000 by 3000 px makes the layout manager create rows, because
     * findViewByPosition returns null for a position that has not been laid out.
     */
    private View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.permission_need_recycler);
        int size = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 3000, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.item_text)).getText().toString();
    }

    /**
     * A row offers repair while its repair button is visible.
     */
    private static boolean offersRepair(View row) {
        return row.findViewById(R.id.btn_repair).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showGroupsRowsAndPassesClicksUp() {
        // These are the keys PermissionChecker.checkOp reads for ops 3 and 32, so the user's
        // stored answers count both as granted.
        PermissionStore.getInstance(app).putBoolean("cm_permission_auto_start", true);
        PermissionStore.getInstance(app).putBoolean("screen_lock_display", true);
        View root = showPanel(1);
        assertEquals(6, adapter(root).getItemCount());
        assertEquals("开启悬浮窗，显示来电秀", text(row(root, 0)));
        assertTrue(offersRepair(row(root, 0)));
        assertFalse(offersRepair(row(root, 1)));
        assertEquals("开启锁屏显示", text(row(root, 3)));
        assertTrue(offersRepair(row(root, 3)));
        assertEquals("开启通知使用权", text(row(root, 4)));
        assertEquals("设为默认电话应用", text(row(root, 5)));
        assertTrue(offersRepair(row(root, 5)));

        // The three clicks must reach the listener in this order; the row click reports its item's
        // first record code, 32.
        row(root, 3).findViewById(R.id.btn_repair).performClick();
        root.findViewById(R.id.one_repair).performClick();
        root.findViewById(R.id.close_imageview).performClick();
        assertEquals("[item 32, repair, close true]", events.toString());

        // Row 3 holds ops 32 and 100: it is done only when both are granted, whichever op reports.
        PermissionRepairPanel panel = (PermissionRepairPanel) root.getTag();
        panel.onItemDone(new PermissionItem(32, 0, null), true, 3);
        assertTrue(offersRepair(row(root, 3)));
        // Storing the start_bg_activity answer, which checkOp reads for op 100, makes both ops of
        // row 3 granted before op 100 reports.
        PermissionStore.getInstance(app).putBoolean("start_bg_activity", true);
        panel.onItemDone(new PermissionItem(100, 0, null), true, 4);
        assertFalse(offersRepair(row(root, 3)));
        assertEquals(R.drawable.repair_locking_done, createdFrom(row(root, 3), R.id.item_icon));
    }

    @Test
    public void noDialerRowOnAMatchedRom() {
        // Xiaomi with the MIUI name V9 makes RomDetector.isGuide2000Rom and isGuide2000RomVariant
        // true. needsGuide2001 strips V9 to 9, and 9 is at least 8.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.name", "V9");
        // SDK_INT is a static final field, so it is set by reflection. At API 26, below Q,
        // PermissionChecker.loadPermissionItems also skips op 100.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        View root = showPanel(1);
        // The last row is notification access, so the default dialer row that mode 1 shows in the
        // first test is absent here.
        assertEquals("开启通知使用权", text(row(root, adapter(root).getItemCount() - 1)));
    }

    @Test
    public void runningModeShowsProgressIcons() {
        // Mode 0 starts row 0 with the caution icon.
        assertEquals(R.drawable.repair_caution, createdFrom(row(showPanel(0), 0), R.id.repair_success));
        View root = showPanel(2);
        // Mode 2 shows five rows, and the one_repair button is disabled and carries the
        // in-progress text.
        assertEquals(5, adapter(root).getItemCount());
        assertFalse(root.findViewById(R.id.one_repair).isEnabled());
        assertEquals("正在修复中", ((TextView) root.findViewById(R.id.one_repair)).getText().toString());
        PermissionRepairPanel panel = (PermissionRepairPanel) root.getTag();
        assertEquals(R.drawable.repair_caution, createdFrom(row(root, 0), R.id.repair_success));

        // onItemStart switches the row of the given op to the loading icon: op 1 is row 0 and op
        // 100 is row 3.
        panel.onItemStart(new PermissionItem(1, 0, null));
        assertEquals(R.drawable.repair_loading, createdFrom(row(root, 0), R.id.repair_success));
        panel.onItemStart(new PermissionItem(100, 0, null));
        assertEquals(R.drawable.repair_loading, createdFrom(row(root, 3), R.id.repair_success));

        // From API 23 on, checkOp asks Settings.canDrawOverlays about op 1, so the shadow grant
        // lets onItemDone mark row 0 complete.
        ShadowSettings.setCanDrawOverlays(true);
        panel.onItemDone(new PermissionItem(1, 0, null), true, 0);
        assertEquals(R.drawable.complete, createdFrom(row(root, 0), R.id.repair_success));
        assertEquals(R.drawable.repair_call_done, createdFrom(row(root, 0), R.id.item_icon));
    }

    /**
     * Robolectric's drawable shadow keeps the resource id a drawable was loaded from, so icons are
     * compared by id.
     */
    private static int createdFrom(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void managerPublishesPendingCountAndHandsResultOn() {
        // The manager is cleared before use, as it is again later in this test, so state from
        // another test does not carry in.
        PermissionRepairManager.getInstance(app).clear();
        PermissionRepairManager manager = PermissionRepairManager.getInstance(app);
        // Overlay is granted, so op 1 is not among the pending ops counted below.
        ShadowSettings.setCanDrawOverlays(true);
        ServiceConnector connector = new ServiceConnector(app);
        // A one-element array lets the lambdas write the result, because Java lambdas capture only
        // effectively final locals.
        int[] result = {-1};
        connector.setListener(granted -> result[0] = granted);
        manager.setController(connector);

        PermissionRepairPanel panel = new PermissionRepairPanel(app, 1);
        manager.attachCallback(panel);
        assertSame(panel, PermissionFixManager.callbackHolder.get());
        // Attaching a callback while a connector is set publishes at once. Action and package are
        // checked in one assert, and the package is the app's own, as
        // PermissionStateBroadcaster.publish sets it.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(PermissionStateBroadcaster.ACTION_PERMISSION_STATE + app.getPackageName(), sent.getAction() + sent.getPackage());
        // Ops 3, 2, 32 and 100 are pending.
        assertEquals(4, sent.getIntExtra(PermissionStateBroadcaster.EXTRA_COUNT, -1));
        assertEquals(4, manager.getVersion());
        assertTrue(manager.hasUngrantedPermission());
        assertEquals("开启悬浮窗，显示来电秀", manager.getStringById(1));
        // The description joins the row texts with the enumeration comma, starting with the
        // overlay text and then the auto start text.
        assertTrue(manager.getDescription().startsWith(manager.getStringById(1) + "、开启自启动"));

        // A connector without a listener does not cut off the first listener: the result 2 still
        // arrives as 2.
        manager.setController(new ServiceConnector(app));
        manager.onRepairFinished(2);
        assertEquals(2, result[0]);
        ServiceConnector own = new ServiceConnector(app);
        own.setListener(granted -> result[0] = -granted);
        // Once a connector with its own listener is set, results go to that listener, so 3 arrives
        // negated as -3.
        manager.setController(own);
        manager.onRepairFinished(3);
        assertEquals(-3, result[0]);

        manager.clear();
        // After clear, getInstance called with an activity gives a manager holding the application
        // context, and the last connector has lost both its manager and its listener.
        assertSame(app, PermissionRepairManager.getInstance(Robolectric.buildActivity(Activity.class).get()).getContext());
        assertNull(own.getManager());
        assertNull(own.getListener());
        // No connector: stored, not published.
        PermissionRepairManager.getInstance(app).attachCallback(null);
        assertNull(PermissionFixManager.callbackHolder.get());
        // The broadcast list still holds only the intent from the first attach.
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }
}
