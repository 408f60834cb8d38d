/*
 * Shows a permission list with a progress bar and a percentage line while permissions are being
 * set. onCreate loads the list from PermissionManager, and onCreateView binds it to a
 * PermissionProgressAdapter, counts the done items and draws the first progress. Later,
 * onItemProgressChanged stores an item's status, redraws its row and recounts. updateProgressText
 * then moves the bar and text only when the done count has grown or has reached the list size.
 * onItemProgressChanged needs the view to exist first, which its isVisible check ensures.
 */
package com.test.rommatch.permissionlist;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.style.StyleResources;
import com.test.rommatch.util.DensityUtil;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.SdkConfig;

import java.util.List;

import sdk.permission.core.repair.fix.PermissionChecker;
import app.permission.autofix.ui.PermissionProgressAdapter;

public class ProgressFragment extends Fragment {

    // User interface elements
    private ImageView progressForeground;
    private TextView progressText;
    private RecyclerView permissionList;

    // Data and state management
    private List<PermissionItem> permissionItems;
    private PermissionProgressAdapter permissionAdapter;
    private int completedCount = 0;
    /**
     * Highest done count drawn so far; it only rises, so the partial-progress branch never shrinks
     * the bar.
     */
    private int lastReportedCount = 0;
    private ValueAnimator progressAnimator;
    // Configuration
    private int foregroundFullWidth = DensityUtil.dp2px(SdkConfig.getInstance().getAppContext(), 233);

    /**
     * Recounts from zero on each call and gives each done item status 1, replacing any progress
     * value stored for it. Type 1 items always count as done, and others count when checkOp
     * returns 3. Example: four items, one of type 1, two checked as 3 and one not, give a count of
     * 3.
     */
    private void countCompletedItems() {
        completedCount = 0;
        for (PermissionItem item : permissionItems) {
            if (item.getPermissionType() == 1) {
                completedCount++;
                item.setStatus(1);
                continue;
            }
            int status = PermissionChecker.checkOp(SdkConfig.getInstance().getAppContext(), item.getPermissionType(), 1);
            if (status == 3) {
                item.setStatus(1);
                completedCount++;
            }
        }
    }

    private void setupPermissionList() {
        permissionList.setLayoutManager(new LinearLayoutManager(permissionList.getContext()));
        permissionAdapter = new PermissionProgressAdapter(permissionItems);
        permissionList.setAdapter(permissionAdapter);
    }

    public static ProgressFragment newInstance(String param1, String param2) {
        ProgressFragment fragment = new ProgressFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateProgressText(int type) {
        countCompletedItems();
        // An empty list also lands here: 0/0 gives NaN, which casts to a rate of 0 and fails the
        // 0.6 test, and the bar width to 0. Otherwise the bar fills the full width.
        if (completedCount >= permissionItems.size()) { // All items processed
            // Example: with 4 of 4 done, doneShare is 1.0, the rate is 100 and the first message
            // is shown.
            float doneShare = (1.0F * completedCount) / permissionItems.size();
            int rate = (int)(100 * doneShare);
            progressForeground.getLayoutParams().width = (int)(foregroundFullWidth * doneShare);
            progressForeground.requestLayout();
            progressText.setText(Html.fromHtml(
                    (doneShare >= 0.6F
                            ? "即将设置成功，请耐心等候 "
                            : "来电秀设置中 ")
                            + "<font color=\"" + StyleResources.getHighlightColor(SdkConfig.getInstance().getStatusCode()) + "\">" + rate + "%</font>"));
        } else { // Not all items processed
            // On the first draw from onCreateView, with nothing done and a non-empty list, 0 is
            // not above 0, so the bar and text keep their layout values.
            if (completedCount > lastReportedCount) { // If a new item is processed
                // Update progress bar
                lastReportedCount = completedCount;
                float doneShare = (1.0F * completedCount) / permissionItems.size();
                // Example: with 1 of 3 done, doneShare is about 0.333, which the cast truncates to
                // a rate of 33, and the second message is shown.
                int rate = (int)(100 * doneShare);
                // Example: with 3 of 5 done, doneShare is 0.6, rate is 60, the width is 0.6 of the
                // full width, and the text switches to the first message.
                progressForeground.getLayoutParams().width = (int)(foregroundFullWidth * doneShare);
                progressForeground.requestLayout();

                // Update progress text
                progressText.setText(Html.fromHtml(
                        (doneShare >= 0.6F
                                ? "即将设置成功，请耐心等候 "
                                : "来电秀设置中 ")
                                + "<font color=\"" + StyleResources.getHighlightColor(SdkConfig.getInstance().getStatusCode()) + "\">" + rate + "%</font>"));
            }
        }
    }

    public void onItemProgressChanged(int type, int progress) {
        // isVisible is false until the view exists and is attached, so events that arrive before
        // then, or while the fragment is hidden, are dropped before they reach the views or the
        // adapter.
        if (!isVisible()) return;
        for (int i = 0; i < permissionItems.size(); i++) {
            PermissionItem item = permissionItems.get(i);
            // Only the first item with a matching type is updated; a type that is not in the list
            // changes nothing.
            if (item.getPermissionType() == type) {
                item.setStatus(progress);
                permissionAdapter.refreshItem(i);
                updateProgressText(type);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionItems = PermissionManager.getPermissionList();
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(StyleResources.getProgressLayout(SdkConfig.getInstance().getStatusCode()), container, false);
        permissionList = view.findViewById(R.id.permissionopenprogress_list);
        progressForeground = view.findViewById(R.id.iv_progress_foreground);
        progressText = view.findViewById(R.id.tv_progress);

        // Runs before the adapter is built, so the first bind already shows done items with status
        // 1.
        countCompletedItems();
        setupPermissionList();
        updateProgressText(1);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners are removed first so that cancel does not call them back on a fragment that is
        // being destroyed.
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
    }
}
