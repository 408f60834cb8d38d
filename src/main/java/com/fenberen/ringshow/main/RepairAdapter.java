/*
 * Binds RepairItem rows in a RecyclerView, each with a title, an icon, a repair button and a
 * status icon. The adapter-wide status chooses between two display modes. In one mode every row
 * shows only a status image, and in the other a repair button appears for rows not yet in keep
 * state. Taps on the repair button go to an optional OnItemClickListener.
 */
package com.fenberen.ringshow.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenberen.ringshow.main.model.RepairItem;
import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.List;

public class RepairAdapter extends RecyclerView.Adapter<RepairAdapter.RepairViewHolder> {

    /**
     * The adapter owns this list. setItems copies into it rather than keeping the caller's list.
     */
    private List<RepairItem> items = new ArrayList<>();

    /**
     * Values 0 and 2 select icon-only rows in onBindViewHolder. Any other value, including this
     * default, shows repair buttons where needed.
     */
    private int status = 1;

    @NonNull
    @Override
    public RepairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_repairtool_permission_item, parent, false);
        return new RepairViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null or empty argument clears every row, and either way the whole list is redrawn.
     */
    public void setItems(List<RepairItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RepairViewHolder holder, int position) {
        final RepairItem item = items.get(position);

        // Here the button is always hidden. The image shows loading for done items, caution for
        // items not in keep state, and complete otherwise, with done checked first.
        if (status == 0 || status == 2){
            if(item.done) {
                holder.repairButton.setVisibility(View.GONE);
                holder.successIcon.setVisibility(View.VISIBLE);
                holder.successIcon.setImageResource(R.drawable.repair_loading);
            } else if (!item.isKeepState()) {
                holder.repairButton.setVisibility(View.GONE);
                holder.successIcon.setVisibility(View.VISIBLE);
                holder.successIcon.setImageResource(R.drawable.repair_caution);
            } else {
                holder.repairButton.setVisibility(View.GONE);
                holder.successIcon.setVisibility(View.VISIBLE);
                holder.successIcon.setImageResource(R.drawable.complete);
            }
        }else {
            // The status icon is only toggled in this branch, so its image stays whatever the
            // layout or an earlier bind set.
            if (!item.isKeepState()){
                holder.repairButton.setVisibility(View.VISIBLE);
                holder.successIcon.setVisibility(View.GONE);
            }else {
                holder.repairButton.setVisibility(View.GONE);
                holder.successIcon.setVisibility(View.VISIBLE);
            }
        }
        holder.titleText.setText(item.getTextResId());
        holder.iconView.setImageResource(item.getIconResId());

        // The listener is read at click time, so one set after binding still receives clicks. The
        // position passed is the one captured at bind time.
        holder.repairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onItemClick(item, position);
                }
            }
        });
    }

    class RepairViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView iconView;
        TextView repairButton;
        ImageView successIcon;

        RepairViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_text);
            iconView = itemView.findViewById(R.id.item_icon);
            repairButton = itemView.findViewById(R.id.btn_repair);
            successIcon = itemView.findViewById(R.id.repair_success);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(RepairItem item, int position);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }
    private OnItemClickListener listener;

    /**
     * No refresh is triggered, so visible rows keep their old look until the caller notifies the
     * adapter or calls setItems.
     */
    public void setStatus(int status){
        this.status = status;
    }

}
