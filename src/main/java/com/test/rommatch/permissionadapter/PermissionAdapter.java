package com.test.rommatch.permissionadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.style.StyleResources;
import com.test.rommatch.util.SdkConfig;

import java.util.List;

/**
 * Adapter class for displaying a list of permissions in a RecyclerView.
 * This adapter handles the display of permission items with their icons,
 * titles, and enabled/disabled states.
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    /**
     * Fixed at construction and applied the same way to every row.
     */
    private boolean showDivider;

    /**
     * Constructor for the PermissionAdapter.
     *
     * @param items The list of permission items to display
     * @param showDivider Whether to show divider lines between items
     */
    public PermissionAdapter(List<PermissionItem> items, boolean showDivider) {
        // The row layout is picked from the status code only once, here. Later status code changes
        // affect the icons chosen in convert but not this layout.
        super(StyleResources.getItemLayout(SdkConfig.getInstance().getStatusCode()), items);
        this.showDivider = showDivider;
    }

    /**
     * Runs on every row bind. A change to isEnabled shows only after the row is bound again, for
     * example after a notify call.
     */
    @Override
    protected void convert(BaseViewHolder holder, PermissionItem item) {
        // Set the permission icon
        holder.setImageResource(R.id.permission_item_layout_icon,
                                item.getIcon());

        // Set the permission title
        holder.setText(R.id.permission_item_layout_title,
                                 item.getTitle());

        // Set the permission state icon (enabled or disabled)
        holder.setImageResource(R.id.permission_item_state,
                                item.isEnabled() ?
                                        StyleResources.getGrantedIcon(SdkConfig.getInstance().getStatusCode())   // Enabled state
                                        : StyleResources.getDeniedIcon(SdkConfig.getInstance().getStatusCode())); // Disabled state

        // Set divider visibility for this item
        holder.setVisible(R.id.permission_item_bottom_line, showDivider);
    }
}
