/*
 * Walks the user through a list of permission items: it opens a system settings page for one item,
 * shows a guide over it, and when the user returns asks whether the permission was turned on. The
 * field currentItem links these steps: openPermissionPage or openPermissionPageIfNeeded sets it,
 * requestPermissionGuide and the dialog reads it, and the button handlers clear it. Grants and
 * denials are stored as one boolean per type through setPermissionStatus. countUnauthorized
 * rechecks every item, rewrites the statuses, refreshes the adapter and runs onComplete once
 * nothing is left. A page must be opened before requestPermissionGuide is called, because that
 * method does nothing while currentItem is null.
 */
package permission.guide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.util.DeviceUtils;
import com.test.rommatch.util.Logger;
import com.test.rommatch.util.SdkConfig;

import java.util.ArrayList;

import sdk.permission.core.repair.fix.PermissionChecker;
import sdk.permission.core.common.storage.PermissionStore;

public class PermissionGuideHelper {
    /**
     * Adapter that shows the item list; it is notified whenever a status in the list changes here.
     */
    private RecyclerView.Adapter adapter;
    private Fragment fragment;
    /**
     * Taken from the fragment once, in the constructor, so it is null if the fragment was not
     * attached then; it hosts the dialog and is passed to the permission checks.
     */
    private Activity activity;
    /**
     * Run by countUnauthorized when no item is left unauthorized.
     */
    private Runnable onComplete;
    /**
     * Item whose settings page was opened last; null when no confirmation is pending.
     */
    private PermissionItem currentItem;

    public PermissionGuideHelper(RecyclerView.Adapter adapter, Fragment fragment, Runnable onComplete) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.onComplete = onComplete;
        this.activity = fragment.getActivity();
    }

    /**
     * currentItem must be non-null when this runs, since the message reads its type. The positive
     * button records a grant and then runs onConfirmed; the negative button records a denial and
     * never runs onConfirmed.
     */
    private void showConfirmDialog(final ArrayList<PermissionItem> data, final Runnable onConfirmed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("是否已开启【" + SdkConfig.getReasonLabel(currentItem.getType()) + "】权限？");
        builder.setPositiveButton("已经开启", (dialog, which) -> onConfirmClicked(data, onConfirmed, dialog, which));
        builder.setNegativeButton("未开启", (dialog, which) -> onDenyClicked(dialog, which));
        builder.show();
    }

    /**
     * Stores false for the type, logs the item's status and clears currentItem, so a later
     * requestPermissionGuide does not ask again.
     */
    private void onDenyClicked(DialogInterface dialog, int which) {
        if (currentItem == null) return;
        setPermissionStatus(currentItem.getType(), false);
        Logger.logResult(currentItem.getType(), currentItem.getStatus() == 1);
        currentItem = null;
        dialog.dismiss();
    }

    /**
     * Starts a fixed system-manager activity by component name, passing this app's package as an
     * extra. If that start throws, for example because the component is absent on the device, the
     * app-details page opens instead.
     */
    private void openHuaweiSettings() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            intent.putExtra("packageName", SdkConfig.getInstance().getAppContext().getPackageName());
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.startActivity(SdkConfig.getInstance().buildAppDetailsIntent());
        }
    }

    // Marks the first item of the confirmed type as granted (status 1).
    private void onConfirmClicked(ArrayList<PermissionItem> data, Runnable onConfirmed, DialogInterface dialog, int which) {
        // Only types 3, 100, 31, 32 and 1 update the list. Any other type is stored nowhere and
        // changes no item, but it is still logged and onConfirmed still runs.
        if (currentItem == null) return;
        setPermissionStatus(currentItem.getType(), true);
        if (currentItem.getType() == 3) {
            for (PermissionItem item : data) {
                if (item.getType() == 3) {
                    item.setStatus(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (currentItem.getType() == 100) {
            for (PermissionItem item : data) {
                if (item.getType() == 100) {
                    item.setStatus(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (currentItem.getType() == 31) {
            for (PermissionItem item : data) {
                if (item.getType() == 31) {
                    item.setStatus(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (currentItem.getType() == 32) {
            for (PermissionItem item : data) {
                if (item.getType() == 32) {
                    item.setStatus(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        } else if (currentItem.getType() == 1) {
            for (PermissionItem item : data) {
                if (item.getType() == 1) {
                    item.setStatus(1);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // Logging comes before currentItem is cleared because it reads the item's type and status.
        Logger.logResult(currentItem.getType(), currentItem.getStatus() == 1);
        currentItem = null;
        // onConfirmed runs last, once the list and the adapter already show the grant.
        onConfirmed.run();
    }

    /**
     * Writes allow under a PermissionStore key chosen by type; for example, type 31 stores it
     * under write_system_setting. Types other than 3, 1, 100, 32 and 31 are ignored. The method is
     * static, so it can be called without a helper instance.
     */
    public static void setPermissionStatus(int reasonValue, boolean allow) {
        switch (reasonValue) {
            case 3:
                PermissionStore.getInstance(SdkConfig.getInstance().getAppContext()).putBoolean("cm_permission_auto_start", allow);
                break;
            case 1:
                PermissionStore.getInstance(SdkConfig.getInstance().getAppContext()).putBoolean("float_window_permission", allow);
                break;
            case 100:
                PermissionStore.getInstance(SdkConfig.getInstance().getAppContext()).putBoolean("start_bg_activity", allow);
                break;
            case 32:
                PermissionStore.getInstance(SdkConfig.getInstance().getAppContext()).putBoolean("screen_lock_display", allow);
                break;
            case 31:
                PermissionStore.getInstance(SdkConfig.getInstance().getAppContext()).putBoolean("write_system_setting", allow);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the settings page even when the item's status is already 1, unlike
     * openPermissionPageIfNeeded. Fallback order: the type-specific intent from SdkConfig; the
     * app-details page if starting that intent throws; the Huawei page when there is no intent and
     * the device is Huawei; otherwise the app-details page.
     */
    public void openPermissionPage(PermissionItem item) {
        SdkConfig.setEnabled(true);
        currentItem = item;
        Intent intent = SdkConfig.getInstance().getSettingsIntent(item.getType());
        if (intent != null) {
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                fragment.startActivity(SdkConfig.getInstance().buildAppDetailsIntent());
            }
        } else if (DeviceUtils.isHuawei()) {
            openHuaweiSettings();
        } else {
            fragment.startActivity(SdkConfig.getInstance().buildAppDetailsIntent());
        }
        // The guide for the same type is shown after the settings activity starts, whichever
        // branch ran.
        PermissionGuideActivity.showGuide(item.getType(), fragment.getActivity());
    }

    /**
     * Called when the user comes back from a settings page. The current item is checked again
     * through PermissionChecker.checkOp. If it is already granted, the result is only logged;
     * otherwise the confirmation dialog asks the user.
     */
    public void requestPermissionGuide(ArrayList<PermissionItem> data, Runnable onConfirmed) {
        if (currentItem != null) {
            // The checker reports 3 when the permission is already granted.
            if (PermissionChecker.checkOp(activity, currentItem.getType(), 2) == 3) {
                Logger.logResult(currentItem.getType(), currentItem.getStatus() == 1);
            } else {
                showConfirmDialog(data, onConfirmed);
            }
        }
    }

    /**
     * Opens a page for the first item whose status is not 1 and returns true. For example,
     * statuses 1, 3, 3 open the second item, while statuses 1, 1 open nothing and return false. A
     * null or empty list returns false.
     */
    public boolean openFirstPending(ArrayList<PermissionItem> data) {
        if (data == null) return false;
        boolean jumped = false;
        for (PermissionItem item : data) {
            // This check sits inside the loop, so a one-item list opens its only item before the
            // status test can skip it.
            if (data.size() == 1) {
                openPermissionPage(item);
                jumped = true;
                break;
            }
            if (item.getStatus() == 1) {
                continue;
            }
            openPermissionPageIfNeeded(item);

            jumped = true;
            break;
        }
        return jumped;
    }

    /**
     * data must not be null. Every item is rechecked and overwritten: 1 when granted, 3
     * otherwise. Example: three items with one granted gives statuses 1, 3, 3 and returns 2.
     */
    public int countUnauthorized(ArrayList<PermissionItem> data) {
        int count = 0;
        for (PermissionItem item : data) {
            // Only a result of 3 counts as granted, as in requestPermissionGuide, although the
            // third argument passed to checkOp differs.
            if (PermissionChecker.checkOp(activity, item.getType(), 1) == 3) {
                item.setStatus(1);
            } else {
                count++;
                item.setStatus(3);
            }
        }
        // An empty list also leaves count at 0 and so runs onComplete. onComplete runs before the
        // adapter refresh.
        if (count == 0) {
            onComplete.run();
        }
        adapter.notifyDataSetChanged();
        return count;
    }

    /**
     * Returns without opening anything or touching currentItem when the status is 1, though
     * SdkConfig is enabled in either case. Otherwise it uses the same fallback order as
     * openPermissionPage.
     */
    public void openPermissionPageIfNeeded(PermissionItem item) {
        SdkConfig.setEnabled(true);
        if (item.getStatus() == 1) {
            return;
        }

        currentItem = item;
        Intent intent = SdkConfig.getInstance().getSettingsIntent(item.getType());
        if (intent != null) {
            try {
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                fragment.startActivity(SdkConfig.getInstance().buildAppDetailsIntent());
            }
        } else if (DeviceUtils.isHuawei()) {
            openHuaweiSettings();
        } else {
            fragment.startActivity(SdkConfig.getInstance().buildAppDetailsIntent());
        }
        PermissionGuideActivity.showGuide(item.getType(), fragment.getActivity());
    }
}
