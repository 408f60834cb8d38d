package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.model.Extras;
import com.test.rommatch.model.PermissionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionSetupTest {

    @Test
    public void confirmingTheLastPendingPermissionFinishesWithTrue() {
        ArrayList<PermissionItem> list = new ArrayList<>();
        list.add(new PermissionItem(3, "自启动权限", R.drawable.perm_icon_autostart));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PermissionListActivity.class)
                .putParcelableArrayListExtra("dataListKey", list);
        ActivityController<PermissionListActivity> controller =
                Robolectric.buildActivity(PermissionListActivity.class, start).setup();
        PermissionListActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recycler = activity.findViewById(R.id.permission_list);
        View row = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("自启动权限", ((TextView) row.findViewById(R.id.permission_item_layout_title)).getText().toString());
        row.performClick();
        // Type 3 has no settings page of its own: app details, then the guide over it (newest first).
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        controller.pause().resume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(Extras.EXTRA_FLAG, false));
    }

    @Test
    public void huaweiGuidePlaysAgainAfterItsRun() {
        // Animators end at once under Robolectric; only the guide's own delays take time.
        PermissionHwGuideActivity activity = Robolectric.buildActivity(PermissionHwGuideActivity.class).setup().get();
        idle(1500);
        assertEquals(View.VISIBLE, activity.fingerView.getVisibility());
        // Hidden 1 s after slideOut ends, and shown again when the set replays 2 s later.
        idle(1000);
        assertEquals(View.GONE, activity.fingerView.getVisibility());
        idle(1500);
        assertEquals(View.VISIBLE, activity.fingerView.getVisibility());
    }

    /** Small steps, so that each delay posted along the way counts from its own time. */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
