/*
 * Builds a RuleManager over the rule items loaded for the application context, and holds it with
 * an optional result listener until release() drops both. RuleManager turns each item's op code
 * into a display name and joins the names into one text. It also counts the items whose live check
 * does not report 3 and wraps that count in a PermissionStatusInfo.
 */
package app.accessibility.service;

import android.content.Context;

import com.fenberen.ringshow.main.model.RepairItem;

import java.util.List;

import sdk.permission.core.repair.fix.PermissionChecker;
import sdk.permission.core.repair.model.PermissionStatusInfo;
import sdk.permission.core.repair.model.item.PermissionItem;

/**
 * Connects a repair run to the device's rule items; release() ends the connection.
 */
public class ServiceConnector {
    private RuleManager manager;
    private ResultListener listener;

    public ServiceConnector(Context context) {
        // getApplicationContext() can return null on a context that is not yet attached, so the
        // given context is used then. Otherwise the manager keeps the application context for as
        // long as it lives, rather than an activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The same rule items as the repair panel lists.
        manager = new RuleManager(app, PermissionChecker.loadPermissionItems(app, 40));
    }

    public RuleManager getManager() {
        return manager;
    }

    /**
     * After this, getManager() and getListener() return null, so callers must check before use.
     */
    public void release() {
        manager = null;
        listener = null;
    }

    public ResultListener getListener() {
        return listener;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public interface ResultListener {
        void onResult(int totalGranted);
    }

    public static class RuleManager {
        private final Context context;
        public List<PermissionItem> matchedRules;

        RuleManager(Context context, List<PermissionItem> matchedRules) {
            this.context = context;
            this.matchedRules = matchedRules;
        }

        /**
         * The name the repair panel shows for the op; "" for an op it has none for.
         */
        public String getOpName(int op) {
            // Builds a throwaway single-record row for the op and lets that row choose the text
            // resource. A resource id of 0 means no name and yields "".
            RepairItem row = new RepairItem();
            row.appendRecord(new PermissionItem(op, 0, null));
            int res = row.getTextResId();
            return res == 0 ? "" : context.getString(res);
        }

        public String getRuleText() {
            StringBuilder text = new StringBuilder();
            for (PermissionItem item : matchedRules) {
                String name = getOpName(item.getOpCode());
                if (name.length() > 0) {
                    // Ops without a name are skipped and "、" goes only between names. For example,
                    // names A, "", B give "A、B", and an empty list gives "".
                    text.append(text.length() > 0 ? "、" : "").append(name);
                }
            }
            return text.toString();
        }

        public PermissionStatusInfo getChecker() {
            int pending = 0;
            for (PermissionItem item : matchedRules) {
                // Every check result other than 3 counts the item as pending, so an empty list
                // gives 0 pending.
                if (PermissionChecker.checkOp(context, item.getOpCode(), 2) != 3) {
                    pending++;
                }
            }
            return new PermissionStatusInfo(pending);
        }
    }
}
