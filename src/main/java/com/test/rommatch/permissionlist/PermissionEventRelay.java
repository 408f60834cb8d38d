/*
 * Adapts the repair view contract into two listeners: item, error, result and status events go to
 * a RepairStateListener, and notifyFinished asks a RepairActionListener to start a repair. Either
 * listener may be null, and events that arrive before setCallback are dropped, not queued. show
 * and notifyFinished both switch SdkConfig off before forwarding.
 */
package com.test.rommatch.permissionlist;

import android.view.View;

import app.permission.repair.ui.RepairViewContract;
import com.test.rommatch.util.SdkConfig;

import sdk.permission.core.repair.model.item.PermissionItem;

public class PermissionEventRelay implements RepairViewContract {
    private RepairActionListener actionListener = null;
    /**
     * Receives every forwarded state event: onResult maps to onSettingsChanged, onError to
     * onModeChanged, onItemStart to onItemFixed and onItemDone to onItemUpdated.
     */
    private RepairStateListener callback = null;

    @Override
    public void setActionListener(RepairActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void onResult(boolean fixing) {
        if (callback != null) {
            callback.onSettingsChanged(fixing);
        }
    }

    @Override
    public void onItemDone(PermissionItem perm, boolean running, int progress) {
        if (callback != null) {
            callback.onItemUpdated(perm, running, progress);
        }
    }

    @Override
    public void bindView(View view) {
        // do nothing
    }

    /**
     * SdkConfig is switched off even when no action listener is set.
     */
    public void notifyFinished() {
        SdkConfig.setEnabled(false);
        if (actionListener != null) {
            actionListener.onRepairRequested();
        }
    }

    @Override
    public void onError(int mode) {
        if (callback != null) {
            callback.onModeChanged(mode);
        }
    }

    @Override
    public void onItemStart(PermissionItem perm) {
        if (callback != null) {
            callback.onItemFixed(perm);
        }
    }

    @Override
    public void onFinished() {
        // Do nothing
    }

    public void setCallback(RepairStateListener listener) {
        callback = listener;
    }

    @Override
    public void show(int status) {
        SdkConfig.setEnabled(false);
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }
}
