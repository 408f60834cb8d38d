/*
 * Declares the view side of the permission repair screen: a view that also receives fix progress
 * as a PermissionFixManager.FixCallback, plus listener interfaces for what the view reports out.
 */
package app.permission.repair.ui;

import android.view.View;

import com.fenberen.ringshow.main.model.RepairItem;

import app.permission.fix.PermissionFixManager;
import sdk.permission.core.repair.model.item.PermissionItem;

public interface RepairViewContract
        extends PermissionFixManager.FixCallback {
    void bindView(View rootView);

    void onFinished();

    void setActionListener(RepairActionListener listener);

    /**
     * PermissionRepairPanel treats mode 1 as adding the dialer row and mode 2 as a run already in
     * progress.
     */
    void show(int mode);

    interface RepairActionListener {
        /**
         * PermissionRepairPanel's close icon always passes true.
         */
        void onCloseRequested(boolean dontShowAgain);

        void onItemClicked(RepairItem item, int index);

        void onRepairRequested();
    }

    interface RepairStateListener {
        void onItemFixed(PermissionItem item);

        void onItemUpdated(PermissionItem item, boolean success, int result);

        void onModeChanged(int mode);

        void onSettingsChanged(boolean granted);

        void onStatusChanged(int status);
    }
}
