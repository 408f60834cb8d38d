/*
 * Robolectric tests for the permission-setup screens: the list activity started either with a data
 * id that selects fragment mode or with a parcelable list of items, the guide activity, and the
 * event relay. A permission counts as granted when its boolean key in PermissionStore is true,
 * which grant writes directly. start builds the activity and keeps its controller in a field, so a
 * test can later pause, resume or recreate it, and comeBack uses a pause and resume to stand for
 * returning from a settings page. Delays are driven by idle, which advances the paused main looper
 * in 50 ms steps. setUp resets the process-wide SDK context and the accessibility manager's
 * connected flag.
 */
package com.test.rommatch.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.service.AccessibilityServiceManager;
import app.permission.repair.ui.RepairViewContract;

import com.test.rommatch.R;
import com.test.rommatch.model.Extras;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.permissionlist.PermissionEventRelay;
import com.test.rommatch.util.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.permission.core.common.storage.PermissionStore;

@RunWith(RobolectricTestRunner.class)
public class PermissionSetupTest {
    /**
     * Robolectric creates a new application for each test, so this field and the PermissionStore
     * opened from it start fresh.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<PermissionListActivity> controller;
    private PermissionListActivity activity;

    @Before
    public void setUp() {
        // Process-wide state; each test has a new application.
        SdkConfig.setAppContext(app);
        // The manager is a singleton that outlives the test, so its connected field is cleared by
        // reflection; startedByIdShowsTheListAndBackReturnsFalse expects back to set it to true.
        ReflectionHelpers.setField(AccessibilityServiceManager.getInstance(), "connected", false);
    }

    @Test
    public void startedByIdShowsTheListAndBackReturnsFalse() {
        // A data id selects fragment mode: three fragments, and only the first is shown.
        start(new Intent().putExtra("dataIdKey", 1));
        List<Fragment> f = activity.getSupportFragmentManager().getFragments();
        assertEquals(asList(false, true, true), asList(f.get(0).isHidden(), f.get(1).isHidden(), f.get(2).isHidden()));
        // Recreated (rotation): the restored three stay, none added.
        activity = controller.recreate().get();
        f = activity.getSupportFragmentManager().getFragments();
        assertEquals(3, f.size());
        activity.removeAllFragments();
        idle(0);
        // f holds the restored instances fetched after recreation, so these flags belong to the
        // live activity and not to the destroyed one.
        assertEquals(asList(true, true, false), asList(f.get(0).isHidden(), f.get(1).isHidden(), f.get(2).isHidden()));
        assertEquals("悬浮窗权限", title(0));
        // Back finishes the activity with RESULT_OK, an EXTRA_FLAG of false, and the manager's
        // connected flag set.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(PermissionListActivity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(Extras.EXTRA_FLAG, true));
        assertTrue(ReflectionHelpers.<Boolean>getField(AccessibilityServiceManager.getInstance(), "connected"));
    }

    @Test
    public void rowsShowIconTitleStateAndLine() {
        // Type 3 reads the cm_permission_auto_start key and type 100 reads start_bg_activity, so
        // here row 0 shows as granted and row 1 as denied.
        grant("cm_permission_auto_start");
        start(list(3, 100).putExtra(Extras.EXTRA_FLAG, false));
        assertEquals(R.drawable.perm_icon_autostart, res(row(0), R.id.permission_item_layout_icon));
        assertEquals(R.drawable.perm_state_granted, res(row(0), R.id.permission_item_state));
        assertEquals(R.drawable.perm_state_denied, res(row(1), R.id.permission_item_state));
        // With two rows the first row's bottom line is invisible, but as the only row it is
        // visible.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.permission_item_bottom_line).getVisibility());
        // Calling start again builds a second activity, and the fields now refer to it.
        start(list(100));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.permission_item_bottom_line).getVisibility());
    }

    @Test
    public void confirmingTheLastPendingPermissionFinishesWithTrue() {
        start(list(3));
        // One click starts two activities; getNextStartedActivity pops the newest first, so the
        // guide comes before the app details page.
        row(0).performClick();
        // Type 3 has no settings page of its own: app details, then the guide over it (newest first).
        assertEquals(PermissionGuideActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());

        // Pausing and resuming stands for coming back from settings; the activity then asks with a
        // dialog whether the permission was granted.
        AlertDialog dialog = comeBack();
        // A positive answer marks the only pending item as done, so the activity finishes with an
        // EXTRA_FLAG of true.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(Extras.EXTRA_FLAG, false));
    }

    @Test
    public void openingUsesTypePageElseAppDetailsOrHuaweiManager() {
        start(list(1, 3));
        row(0).performClick();
        // Type 1 opens the guide with a "type" extra of 1, and under it the overlay permission
        // settings page.
        assertEquals(1, next().getIntExtra("type", 0));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());

        // With this manufacturer string set, type 3 opens the manufacturer guide and an intent
        // aimed at that system manager package instead of the app details page.
        ShadowBuild.setManufacturer("HUAWEI");
        row(1).performClick();
        assertEquals(PermissionHwGuideActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("com.huawei.systemmanager", next().getComponent().getPackageName());

        // Pages that fail to start: app details.
        shadowOf(app).checkActivities(true);
        ResolveInfo details = new ResolveInfo();
        details.activityInfo = new ActivityInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(SdkConfig.getInstance().buildAppDetailsIntent(), details);
        // The first intent popped is skipped and the one beneath it is the app details fallback.
        row(1).performClick();
        next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        // The overlay page for type 1 no longer resolves either, so it falls back to app details
        // as well.
        row(0).performClick();
        next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
    }

    @Test
    public void comingBackAsksStoresAnswerAndCountsGranted() {
        // Type 3 is already granted, so only type 100 is pending.
        grant("cm_permission_auto_start");
        start(list(3, 100));
        // The open button goes to the first pending item, here type 100.
        activity.findViewById(R.id.permission_list_open_btn).performClick();
        assertEquals(100, next().getIntExtra("type", 0));

        AlertDialog dialog = comeBack();
        // The negative answer stores false under start_bg_activity, keeps the activity open and
        // leaves row 1 shown as denied.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(PermissionStore.getInstance(app).getBoolean("start_bg_activity", true));
        assertFalse(activity.isFinishing());
        assertEquals(R.drawable.perm_state_denied, res(row(1), R.id.permission_item_state));

        // Granted on the settings page: no question; none left, so done.
        grant("start_bg_activity");
        row(1).performClick();
        comeBack();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipsStartShowsListOnceTwoGrantedAndCloseFinishes() {
        start(new Intent().putExtra("dataIdKey", 1));
        List<Fragment> f = activity.getSupportFragmentManager().getFragments();
        // Hiding the first fragment and showing the second brings up the page that holds the start
        // button.
        activity.getSupportFragmentManager().beginTransaction().hide(f.get(0)).show(f.get(1)).commitNow();
        // With nothing granted, after 600 ms the list fragment is still hidden.
        activity.findViewById(R.id.start_permission_btn).performClick();
        idle(600);
        assertTrue(f.get(0).isHidden());
        grant("cm_permission_auto_start", "start_bg_activity");
        // With both keys granted, the same click shows the list fragment and hides the second one.
        activity.findViewById(R.id.start_permission_btn).performClick();
        idle(600);
        assertFalse(f.get(0).isHidden());
        assertTrue(f.get(1).isHidden());
        activity.findViewById(R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void progressFollowsLiveChecksAndNeverMovesBack() {
        start(new Intent().putExtra("dataIdKey", 1));
        // This leaves only the third fragment, the progress page, shown.
        activity.removeAllFragments();
        idle(0);
        // Type 1 counts as done without a check; type 31 is granted here: 2 of 5.
        assertProgress("来电秀设置中 40%", 93);
        grant("cm_permission_auto_start");
        // A notification makes the page check again; type 3 is now granted, so 3 of 5 are done.
        activity.notifyFragment(3, 1);
        assertProgress("即将设置成功，请耐心等候 60%", 139);
        // Revoking the key and notifying again leaves 60%, so a failed live check never lowers
        // progress.
        PermissionStore.getInstance(app).putBoolean("cm_permission_auto_start", false);
        activity.notifyFragment(3, 3);
        assertProgress("即将设置成功，请耐心等候 60%", 139);
        // Granting the remaining keys and notifying reaches 5 of 5.
        grant("cm_permission_auto_start", "start_bg_activity", "screen_lock_display");
        activity.notifyFragment(32, 1);
        assertProgress("即将设置成功，请耐心等候 100%", 233);
    }

    @Test
    public void huaweiGuideShowsAppAndReplaysSteps() {
        // Animators end at once under Robolectric; only the guide's own delays take time.
        ColorDrawable icon = new ColorDrawable(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), icon);
        PermissionHwGuideActivity guide = Robolectric.buildActivity(PermissionHwGuideActivity.class).setup().get();
        String name = app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString();
        assertEquals(name, ((TextView) guide.findViewById(R.id.tv_app_name)).getText().toString());
        assertSame(icon, ((ImageView) guide.findViewById(R.id.iv_app_icon)).getDrawable());
        // Each tip colours one part in #3377ff: the first tip colours the app name and the second
        // colours "3".
        assertSpan(guide.findViewById(R.id.tips_tv1), name);
        assertSpan(guide.findViewById(R.id.tips_tv2), "3");
        // The opening pair has ended: first switch off.
        assertSwitches(guide, false, false, false, false);
        // After 1.5 s the second to fourth switches are on and the first is still off.
        idle(1500);
        assertSwitches(guide, false, true, true, true);
        assertEquals(View.VISIBLE, guide.fingerView.getVisibility());
        // Reset and hidden 1 s after slideOut ends, shown again when the set replays 2 s later.
        idle(1000);
        // The reset state has only the first switch on.
        assertSwitches(guide, true, false, false, false);
        assertEquals(View.GONE, guide.fingerView.getVisibility());
        // The replay 2 s later shows the finger again and runs the switches back to the same
        // state.
        idle(2500);
        assertEquals(View.VISIBLE, guide.fingerView.getVisibility());
        assertSwitches(guide, false, true, true, true);
    }

    @Test
    public void relayForwardsOnlyWhileAListenerIsSet() {
        List<String> got = new ArrayList<>();
        PermissionEventRelay relay = new PermissionEventRelay();
        // Neither listener is set yet, so these two calls must leave no record.
        relay.onResult(true);
        relay.show(1);
        // Each proxy records every call as the method name followed by its arguments.
        relay.setCallback(proxy(RepairViewContract.RepairStateListener.class, got));
        relay.setActionListener(proxy(RepairViewContract.RepairActionListener.class, got));
        sdk.permission.core.repair.model.item.PermissionItem item =
                new sdk.permission.core.repair.model.item.PermissionItem(3, 0, null);
        relay.onResult(true);
        relay.onError(2);
        relay.onItemDone(item, false, 7);
        relay.onItemStart(item);
        relay.show(5);
        relay.notifyFinished();
        // Each relay call is forwarded under a listener's method name, such as show becoming
        // onStatusChanged; notifyFinished becomes onRepairRequested without arguments, and
        // Arrays.toString of a null array yields "null".
        assertEquals(asList("onSettingsChanged[true]", "onModeChanged[2]", "onItemUpdated[" + item + ", false, 7]",
                "onItemFixed[" + item + "]", "onStatusChanged[5]", "onRepairRequestednull"), got);
    }

    /**
     * setup runs create, start, resume and makes the window visible; the idle then runs the work
     * that was posted during those steps.
     */
    private void start(Intent extras) {
        controller = Robolectric.buildActivity(PermissionListActivity.class,
                extras.setClass(app, PermissionListActivity.class)).setup();
        activity = controller.get();
        idle(0);
    }

    /**
     * Each title is the reason label for its type followed by the same suffix, and every item uses
     * the autostart icon, whatever its type.
     */
    private static Intent list(int... types) {
        ArrayList<PermissionItem> items = new ArrayList<>();
        for (int t : types) {
            items.add(new PermissionItem(t, SdkConfig.getReasonLabel(t) + "权限", R.drawable.perm_icon_autostart));
        }
        return new Intent().putParcelableArrayListExtra("dataListKey", items);
    }

    /**
     * Returns the latest dialog ever shown, which is still the earlier one if the return shows
     * none.
     */
    private AlertDialog comeBack() {
        controller.pause().resume();
        idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only works for rows that are laid out; for any other position the holder lookup gives null
     * and the call fails.
     */
    private View row(int position) {
        RecyclerView recycler = activity.findViewById(R.id.permission_list);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.permission_item_layout_title)).getText().toString();
    }

    /**
     * Gives the resource id that Robolectric recorded when the drawable was inflated.
     */
    private static int res(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void grant(String... keys) {
        for (String key : keys) {
            PermissionStore.getInstance(app).putBoolean(key, true);
        }
    }

    private void assertProgress(String text, int width) {
        assertEquals(text, ((TextView) activity.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(width, activity.findViewById(R.id.iv_progress_foreground).getLayoutParams().width);
    }

    /**
     * Checks only the first foreground colour span of the text.
     */
    private static void assertSpan(TextView view, String coloured) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#3377ff"), span.getForegroundColor());
        assertEquals(coloured, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
    }

    private static void assertSwitches(PermissionHwGuideActivity a, Boolean... states) {
        assertEquals(asList(states), asList(checked(a.switchBtn1), checked(a.switchBtn2),
                checked(a.switchBtn3), checked(a.switchBtn4)));
    }

    private static Boolean checked(View view) {
        // The switch's checked state is read from its field by reflection rather than through a
        // getter.
        return ReflectionHelpers.getField(view, "checked");
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, List<String> got) {
        // Every method of the proxy returns null, which suits the void listener methods the relay
        // calls.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (p, m, args) -> {
                    got.add(m.getName() + Arrays.toString(args));
                    return null;
                });
    }

    // Small steps, so each delay posted on the way counts from its own time.
    private static void idle(long ms) {
        // Runs whatever is already due before any time advances; idle(0) does only this, and a
        // longer wait is rounded up to 50 ms steps, so 600 ms takes twelve steps.
        shadowOf(Looper.getMainLooper()).idle();
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
