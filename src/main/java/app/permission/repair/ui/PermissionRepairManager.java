/*
 * Keeps one process-wide holder for an Android context and a ServiceConnector, and reads the
 * connector's manager data: matched rules, rule text, op names and the checker count. Each lookup
 * falls back to an empty string, null or zero when no connector or manager is attached.
 * getInstance creates the holder lazily and refills its context after clear(), and setController
 * must run before lookups return real data. attachCallback stores the fix callback and publishes
 * the checker through PermissionStateBroadcaster, and onRepairFinished passes the granted total to
 * the connector's result listener.
 */
package app.permission.repair.ui;

import android.content.Context;

import com.test.rommatch.util.SdkConfig;

import java.util.Iterator;
import java.util.List;

import sdk.permission.core.repair.broadcast.PermissionStateBroadcaster;
import app.accessibility.service.ServiceConnector;
import sdk.permission.core.repair.fix.PermissionChecker;
import app.permission.fix.PermissionFixManager;
import sdk.permission.core.repair.model.PermissionStatusInfo;
import sdk.permission.core.repair.model.item.PermissionItem;
import sdk.util.log.DebugLog;

public class PermissionRepairManager {
    /**
     * Shared by every getInstance caller; only getInstance is synchronized, so the setters and
     * readers below run without a lock.
     */
    private static PermissionRepairManager instance;
    private Context context = null;
    private ServiceConnector controller = null;

    /**
     * Falls back to the given context when getApplicationContext returns null, and to SdkConfig's
     * app context when the argument itself is null.
     */
    private PermissionRepairManager(Context context) {
        if (context != null) {
            if (context.getApplicationContext() != null) {
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
        } else {
            this.context = SdkConfig.getInstance().getAppContext();
        }
    }

    /**
     * The first caller's context is the one stored; later arguments are ignored unless clear() has
     * set the context to null.
     */
    public static synchronized PermissionRepairManager getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionRepairManager(context);
        }
        // clear() nulls the context but keeps the instance, so the next lookup restores it from
        // the argument's application context or the SDK app context.
        if (instance.getContext() == null) {
            if (context != null) {
                instance.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            } else {
                instance.setContext(SdkConfig.getInstance().getAppContext());
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns "" rather than null when detached, otherwise the manager's getOpName for the id.
     */
    public String getStringById(int id) {
        if ((this.controller == null) || (this.controller.getManager() == null)) {
            return "";
        }
        return this.controller.getManager().getOpName(id);
    }

    /**
     * The singleton survives, so isDetached turns true and every lookup takes its fallback until
     * setController attaches a new connector.
     */
    public void clear() {
        if (this.controller != null) {
            this.controller.release();
        }
        this.controller = null;
        this.context = null;
    }

    public boolean isDetached() {
        return this.controller == null;
    }

    /**
     * Hands out the manager's matchedRules field itself, so callers see and share that same list;
     * returns null when detached, unlike the "" of the string lookups.
     */
    public List getItems() {
        if ((this.controller == null) || (this.controller.getManager() == null)) {
            return null;
        }
        return this.controller.getManager().matchedRules;
    }

    public Context getContext() {
        return this.context;
    }

    public String getDescription() {
        if ((this.controller == null) || (this.controller.getManager() == null)) {
            return "";
        }
        return this.controller.getManager().getRuleText();
    }

    /**
     * A new connector with no result listener inherits the old connector's listener, so
     * onRepairFinished still reaches it after a swap; a new connector's own listener is kept, and
     * passing null detaches.
     */
    public void setController(ServiceConnector controller) {
        if ((this.controller != null) && (this.controller.getListener() != null) && (controller != null) && (controller.getListener() == null)) {
            controller.setListener(this.controller.getListener());
        }
        this.controller = controller;
    }

    /**
     * The callback is stored even when detached; only the publish step is skipped then, and any
     * exception it throws is printed rather than rethrown.
     */
    public void attachCallback(PermissionFixManager.FixCallback fixCallback) {
        try {
            PermissionFixManager.callbackHolder.set(fixCallback);
            if (this.controller == null) {
                return;
            }
            PermissionStateBroadcaster.getInstance(this.context.getApplicationContext()).publish(this.controller.getManager().getChecker());
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns the checker's getCount(), or 0 when the connector, its manager or the checker is
     * missing.
     */
    public int getVersion() {
        if (this.controller != null) {
            if (this.controller.getManager() == null) {
                return 0;
            }
            PermissionStatusInfo pps = this.controller.getManager().getChecker();
            if (pps == null) {
                return 0;
            }
            return pps.getCount();
        }
        return 0;
    }

    // True as soon as one matched item is not in state 3.
    public boolean hasUngrantedPermission() {
        // Calls checkOp with argument 3 once per matched item, in list order, and stops at the
        // first result other than 3; an empty list returns false. Needs an attached connector.
        Iterator<PermissionItem> iterator = this.controller.getManager().matchedRules.iterator();
        do {
            if (!iterator.hasNext()) {
                return false;
            }
        } while (PermissionChecker.checkOp(this.context, iterator.next().getOpCode(), 3) == 3);
        return true;
    }

    /**
     * totalGranted is passed on unchanged; with no connector or no listener nothing is reported.
     */
    public void onRepairFinished(int totalGranted) {
        if (this.controller != null) {
            ServiceConnector.ResultListener listener = this.controller.getListener();
            if (listener != null) {
                listener.onResult(totalGranted);
                DebugLog.log("OneKeyPermissionController", "------ onFinish ---------" + this.controller.getListener());
            }
        }
        new Throwable().printStackTrace();
    }
}
