package sdk.permission.core.repair.model;

/**
 * State of the matched rules: how many of them are still not granted.
 */
public class PermissionStatusInfo {
    private final int count;

    public PermissionStatusInfo(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
