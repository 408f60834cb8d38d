/*
 * Groups one or more PermissionItem records into a single repair row and tracks a combined repair
 * state for them. Static tables keyed by permission type map to a title string, a normal icon, a
 * done icon and an action number. Text and icon lookups first honour the special flag, then the
 * fixed item types 43 and 47, and otherwise use the first record's type. addRecord merges each new
 * record's state into the row state, where 3 means kept.
 */
package com.fenberen.ringshow.main.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.rom.accessibility.core.data.model.PermissionItem;

public class RepairItem {

    /**
     * All four tables share the same eight keys, so a type found in one is found in the others.
     */
    private static final Map<Integer, Integer> textResMap = new HashMap<Integer, Integer>();
    private static final Map<Integer, Integer> iconMap = new HashMap<Integer, Integer>();
    private static final Map<Integer, Integer> actionMap = new HashMap<Integer, Integer>();
    private static final Map<Integer, Integer> doneIconMap = new HashMap<Integer, Integer>();

    private List<PermissionItem> records = new ArrayList<>();
    public int itemType;
    public boolean done;
    public boolean special;
    /**
     * 0 means no state yet, 3 means keep state, and addRecord sets 2 for mixed states.
     */
    private int repairState;

    // Keys are the permission types of the records
    static {
        textResMap.put(1, R.string.repair_call_text);
        textResMap.put(3, R.string.repair_keep_text);
        textResMap.put(999, R.string.repair_exchange_text);
        textResMap.put(31, R.string.repair_ring_text);
        textResMap.put(2, R.string.repair_notice_text);
        textResMap.put(32, R.string.repair_lock_screen_text);
        textResMap.put(100, R.string.repair_start_bg_activity_text);
        textResMap.put(10, R.string.repair_allow_notification_text);

        doneIconMap.put(1, R.drawable.repair_call_done);
        doneIconMap.put(3, R.drawable.repair_keep_done);
        doneIconMap.put(999, R.drawable.repair_exchange_done);
        doneIconMap.put(31, R.drawable.repair_ring_done);
        doneIconMap.put(2, R.drawable.repair_notice_done);
        doneIconMap.put(32, R.drawable.repair_locking_done);
        doneIconMap.put(100, R.drawable.repair_keep_done);
        doneIconMap.put(10, R.drawable.repair_notice_done);

        iconMap.put(1, R.drawable.repair_call);
        iconMap.put(3, R.drawable.repair_keep);
        iconMap.put(999, R.drawable.repair_exchange);
        iconMap.put(31, R.drawable.repair_ring);
        iconMap.put(2, R.drawable.repair_notice);
        iconMap.put(32, R.drawable.repair_locking);
        iconMap.put(100, R.drawable.repair_keep);
        iconMap.put(10, R.drawable.repair_notice);

        actionMap.put(1, 2);
        actionMap.put(3, 5);
        actionMap.put(999, 1);
        actionMap.put(31, 3);
        actionMap.put(2, 4);
        actionMap.put(32, 6);
        actionMap.put(100, 7);
        actionMap.put(10, 8);
    }

    // Getter
    @DrawableRes
    public int getIconResId() {
        // The done icon table is used only in keep state. The same type or special rules then
        // apply as for the text.
        return resolveResourceId(repairState == 3 ? doneIconMap : iconMap);
    }

    @StringRes
    public int getTextResId() {
        // Precedence is special (key 999), then item type 43 or 47, then the first record's type.
        // With no records the key is 0, which is not in the table, so the result is 0.
        int key;
        if (special) {
            key = 999;
        } else if (itemType == 43) {
            return R.string.repair_read_notification_text;
        } else if (itemType == 47) {
            return R.string.repair_lock_screen_text;
        } else {
            key = getFirstRecordCode();
            if (!textResMap.containsKey(key)) {
                return 0;
            }
        }
        //noinspection ConstantConditions
        return textResMap.get(key);
    }

    /**
     * 解析资源 ID
     */
    private int resolveResourceId(Map<Integer, Integer> map) {
        // The check for the done table compares by identity, which works because only the two
        // static maps are passed in.
        int key;
        if (special) {
            key = 999;
        } else if (itemType == 43) {
            return (map == doneIconMap) ? R.drawable.repair_notice_done : R.drawable.repair_notice;
        } else if (itemType == 47) {
            return (map == doneIconMap) ? R.drawable.repair_locking_done : R.drawable.repair_locking;
        } else {
            key = getFirstRecordCode();
            if (!map.containsKey(key)) {
                return 0; // 0 也算默认值
            }
        }
        //noinspection ConstantConditions
        return map.get(key);
    }

    public PermissionItem getFirstRecord(){
        if(records.size() > 0){
            return records.get(0);
        }
        return null;
    }

    public boolean isKeepState(){
        return repairState == 3;
    }

    public List<PermissionItem> getRecords(){
        return records;
    }

    public boolean hasRecord(int type){
        for (PermissionItem record : records) {
            if (record.getType() == type) {
                return true;
            }
        }
        return false;
    }

    public int getFirstRecordCode(){
        // 0 when there are no records. 0 is absent from every lookup table.
        return getFirstRecord() != null ? getFirstRecord().getType() : 0;
    }
    /**
     * itemType is overwritten even when the record is then dropped. The first state is taken as
     * is, a later state 3 skips adding the record, and any other later state makes the row 2. For
     * example, states 3, 1, 3 leave repairState 2 with two records. A first state of 0 leaves the
     * row unset, so the next call is again treated as the first.
     */
    public void addRecord(int type, int state, PermissionItem record) {
        itemType = type;
        if(repairState == 0){
            repairState = state;
        }else if(state == 3){
            return;
        }else{
            repairState = 2;
        }
        records.add(record);
    }

    /**
     * Replaces the merged state outright and ignores the states of the records.
     */
    public void setRepairState(int state){
        repairState = state;
    }

    /**
     * Adds without touching itemType or repairState, unlike addRecord.
     */
    public void appendRecord(@NonNull PermissionItem permissionItem){
        records.add(permissionItem);
    }
}
