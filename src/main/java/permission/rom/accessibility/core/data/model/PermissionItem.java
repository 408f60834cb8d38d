package permission.rom.accessibility.core.data.model;

import java.util.List;

/**
 * One permission rule: its type, the guide code that overrides ROM detection (0 for none) and
 * its own guide step texts in HTML (null for the built-in ones).
 */
public class PermissionItem {
    private final int type;
    private final int guideCode;
    private final List<String> descriptions;

    public PermissionItem(int type, int guideCode, List<String> descriptions) {
        this.type = type;
        this.guideCode = guideCode;
        this.descriptions = descriptions;
    }

    public int getType() {
        return type;
    }

    public int getGuideCode() {
        return guideCode;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }
}
