/*
 * Binds each PermissionItem of the shared list to a row showing its icon, title and a state icon.
 * The row shows the granted icon when isEnabled() is true and the denied icon otherwise. Both
 * icons are chosen by the style code that SdkConfig holds.
 */
package app.permission.autofix.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.style.StyleResources;
import com.test.rommatch.util.SdkConfig;

import java.util.List;

/**
 * Rows of the progress screen: each permission with a granted or not-yet-granted mark.
 */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    /**
     * Kept by reference: the owner changes items' status in this list, then calls refreshItem or a
     * notify method so the rows catch up.
     */
    private final List<PermissionItem> items;

    public PermissionProgressAdapter(List<PermissionItem> items) {
        this.items = items;
    }

    /**
     * Rebinds only the row at position, e.g. after that item's status changed; the other rows are
     * not redrawn.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to itself.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.permission_progress_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PermissionItem item = items.get(position);
        // Read on every bind, so the state icons follow whatever style code is in force at that
        // moment.
        int code = SdkConfig.getInstance().getStatusCode();
        holder.icon.setImageResource(item.getIcon());
        holder.title.setText(item.getTitle());
        // Only status 1 shows as granted; an unchecked item (status 0) and status 3 both get the
        // denied icon.
        holder.state.setImageResource(item.isEnabled()
                ? StyleResources.getGrantedIcon(code) : StyleResources.getDeniedIcon(code));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final ImageView state;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.progress_item_icon);
            title = view.findViewById(R.id.progress_item_title);
            state = view.findViewById(R.id.progress_item_state);
        }
    }
}
