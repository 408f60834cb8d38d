package sdk.permission.core.repair.model.item;

import java.util.List;

/**
 * A rule item of the repair run; its op code is the permission type.
 */
public class PermissionItem extends permission.rom.accessibility.core.data.model.PermissionItem {

    public PermissionItem(int opCode, int guideCode, List<String> descriptions) {
        super(opCode, guideCode, descriptions);
    }

    public int getOpCode() {
        return getType();
    }
}
