/*
 * Shows permission rows in a RecyclerView and updates them while a fix run reports progress.
 * bindView must supply the root view before show(mode) wires the adapter, repair button and close
 * icon and loads rows from PermissionChecker, grouping some op codes into shared rows. Clicks go
 * out through the RepairActionListener from setActionListener. onItemStart marks the matching row
 * busy, onItemDone rechecks its ops, and each pushes the list back to the adapter.
 */
package app.permission.repair.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberen.ringshow.main.RepairAdapter;
import com.fenberen.ringshow.main.model.RepairItem;
import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.List;

import permission.guide.DialerChecker;
import sdk.permission.core.repair.fix.PermissionChecker;
import sdk.permission.core.repair.model.item.PermissionItem;
import rom.match.RomMatcher;

public class PermissionRepairPanel implements RepairViewContract {
    private Context context = null;
    private View rootView = null;
    private ImageView closeImage = null;
    private RecyclerView recyclerView = null;
    private RepairAdapter adapter = null;
    /**
     * The same list instance is handed to adapter.setItems after every change.
     */
    private List<RepairItem> items = new ArrayList();
    private RepairViewContract.RepairActionListener listener = null;
    private TextView repairButton = null;
    /**
     * Stays -1 until show() runs initViews; loadItems reads it and adds the dialer row only in
     * mode 1.
     */
    private int mode = -1;

    /**
     * mode is not kept here; the mode is set by show().
     */
    public PermissionRepairPanel(Context context, int mode) {
        this.context = context;
    }

    /**
     * Does nothing when bindView has not been called, leaving mode at -1 and adapter null.
     */
    private void initViews(int mode) {
        if (this.rootView != null) {
            this.mode = mode;
            this.recyclerView = this.rootView.findViewById(R.id.permission_need_recycler);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
            // A new adapter is built on each call, so a second show() replaces the earlier adapter
            // and its click listener.
            this.adapter = new RepairAdapter();
            this.adapter.setStatus(mode);
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.setListener(new RepairAdapter.OnItemClickListener() {

                @Override // com.fenberen.ringshow.main.RepairAdapter.OnItemClickListener
                public void onItemClick(RepairItem item, int position) {
                    // The listener field is read at click time, so one set after show() still gets
                    // the clicks.
                    if (listener != null) {
                        listener.onItemClicked(item, position);
                    }
                }
            });
            this.repairButton = this.rootView.findViewById(R.id.one_repair);
            if (this.repairButton != null) {
                this.repairButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onRepairClicked();
                    }
                });
            }
            this.closeImage = this.rootView.findViewById(R.id.close_imageview);
            if (this.closeImage != null) {
                this.closeImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onCloseClicked();
                    }
                });
            }
        }
    }

    /**
     * Pushes an empty list first, so the panel shows no rows when loadPermissionItems returns null
     * or empty. Example: ops 5, 2, 32, 10 give a row for 5, then one row for 32 (record key 47),
     * then one row for 2 and 10 (key 43); the op-32/100 row always comes before the op-2/10 row,
     * after all single rows.
     */
    private void loadItems() {
        this.items.clear();
        this.adapter.setItems(this.items);
        List<PermissionItem> list = PermissionChecker.loadPermissionItems(this.context, 40);
        if (list != null && list.size() > 0) {
            RepairItem notificationRow = null;
            RepairItem lockScreenRow = null;
            for (PermissionItem item : list) {
                // Each op is checked with argument 2; grouped rows keep each record's own state
                // through addRecord.
                int state = PermissionChecker.checkOp(this.context, item.getOpCode(), 2);
                if (item.getOpCode() == 2 || item.getOpCode() == 10) {
                    if (notificationRow == null) {
                        notificationRow = new RepairItem();
                    }
                    notificationRow.addRecord(43, state, item);
                } else if (item.getOpCode() == 32 || item.getOpCode() == 100) {
                    if (lockScreenRow == null) {
                        lockScreenRow = new RepairItem();
                    }
                    lockScreenRow.addRecord(47, state, item);
                } else {
                    RepairItem baseItem = new RepairItem();
                    baseItem.setRepairState(state);
                    baseItem.appendRecord(item);
                    this.items.add(baseItem);
                }
            }
            if (lockScreenRow != null) {
                this.items.add(lockScreenRow);
            }
            if (notificationRow != null) {
                this.items.add(notificationRow);
            }
            if (this.mode == 1) {
                // Added only in mode 1, on API 23 and above, when RomMatcher finds no matching
                // ROM, and only if the loaded list was non-empty. Its state is 3 when this app is
                // the default dialer, else 2.
                boolean needsDialerItem = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !RomMatcher.hasMatchingRom();
                if (needsDialerItem) {
                    RepairItem call = new RepairItem();
                    call.setRepairState(DialerChecker.isDefaultDialer(this.context) ? 3 : 2);
                    call.special = true;
                    this.items.add(call);
                }
            }
            this.adapter.setItems(this.items);
        }
    }

    @Override // app.permission.repair.ui.RepairViewContract
    public void setActionListener(RepairViewContract.RepairActionListener listener) {
        this.listener = listener;
    }

    /**
     * Run results and errors are ignored by this panel; only per-item start and done update the
     * rows.
     */
    @Override // app.permission.fix.PermissionFixManager.FixCallback
    public void onResult(boolean finished) {
    }

    @Override // app.permission.fix.PermissionFixManager.FixCallback
    public void onError(int errorCode) {
    }

    @Override // app.permission.fix.PermissionFixManager.FixCallback
    public void onItemDone(PermissionItem item, boolean flag, int listIndexItem) {
        // Takes the first row holding the op code; with no match the adapter is still refreshed.
        // flag and listIndexItem are not read.
        int index = 0;
        int size = this.items.size();
        RepairItem foundItem = null;
        while (true) {
            if (index >= size) {
                break;
            } else if (this.items.get(index).hasRecord(item.getOpCode())) {
                foundItem = this.items.get(index);
                break;
            } else {
                index++;
            }
        }
        if (foundItem != null) {
            foundItem.done = false;
            // Only upgrades the row to state 3, once every op of the row is granted; an op still
            // not granted leaves the row's state unchanged. done is set true in onItemStart and
            // cleared here.
            boolean granted = true;
            for (permission.rom.accessibility.core.data.model.PermissionItem record : foundItem.getRecords()) {
                // Rechecks every record of the row, not only the reported op, so one op still
                // failing keeps granted false. Example: records returning 3 and 1 leave the row's
                // state as it was.
                granted &= PermissionChecker.checkOp(this.context, record.getType(), 2) == 3;
            }
            if (granted) {
                foundItem.setRepairState(3);
            }
        }
        if (this.adapter != null) {
            this.adapter.setItems(this.items);
        }
    }

    /**
     * Sets the label before notifying the listener, but unlike show(2) it leaves the button
     * enabled.
     */
    public void onRepairClicked() {
        this.repairButton.setText("正在修复中");
        if (this.listener != null) {
            this.listener.onRepairRequested();
        }
    }

    @Override // app.permission.repair.ui.RepairViewContract
    public void bindView(View view) {
        this.rootView = view;
    }

    @Override // app.permission.fix.PermissionFixManager.FixCallback
    public void onItemStart(PermissionItem item) {
        // Marks only the first row that holds the op code; an unmatched op just refreshes the
        // adapter.
        int size = this.items.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                break;
            } else if (this.items.get(index).hasRecord(item.getOpCode())) {
                this.items.get(index).done = true;
                break;
            } else {
                index++;
            }
        }
        if (this.adapter != null) {
            this.adapter.setItems(this.items);
        }
    }

    @Override // app.permission.repair.ui.RepairViewContract
    public void onFinished() {
    }

    public void onCloseClicked() {
        if (this.listener != null) {
            this.listener.onCloseRequested(true);
        }
    }

    @Override // app.permission.repair.ui.RepairViewContract
    public void show(int mode) {
        // initViews must run first: it sets the mode that loadItems reads and creates the adapter
        // loadItems fills. Mode 2 then shows the same busy label and disables the button.
        initViews(mode);
        loadItems();
        if (mode == 2 && this.repairButton != null) {
            this.repairButton.setText("正在修复中");
            this.repairButton.setEnabled(false);
        }
    }
}
