package com.test.rommatch.permissionlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.permissionadapter.PermissionAdapter;
import com.test.rommatch.util.PermissionManager;

import java.util.ArrayList;

import permission.guide.PermissionGuideHelper;

/**
 * The list of permissions to set up. A tap opens the item's settings page; back on this screen
 * the helper asks about that item and every item is checked again. Once none is missing the host
 * activity finishes with true.
 */
public class PermissionListFragment extends Fragment {
    private static final String ARG_ID = "dataId";
    private static final String ARG_LIST = "dataList";
    private static final String ARG_SHOW = "showDetails";

    private final ArrayList<PermissionItem> data = new ArrayList<>();
    private PermissionAdapter adapter;
    private PermissionGuideHelper helper;

    /**
     * The list holds the SDK's item whose type is the id.
     */
    public static PermissionListFragment newInstanceById(int id, boolean showDetails) {
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        return newInstance(args, showDetails);
    }

    public static PermissionListFragment newInstanceByList(ArrayList<PermissionItem> list, boolean showDetails) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, list);
        return newInstance(args, showDetails);
    }

    private static PermissionListFragment newInstance(Bundle args, boolean showDetails) {
        args.putBoolean(ARG_SHOW, showDetails);
        PermissionListFragment fragment = new PermissionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads the items from the arguments.
     */
    public void refreshData() {
        data.clear();
        ArrayList<PermissionItem> list = requireArguments().getParcelableArrayList(ARG_LIST);
        if (list != null) {
            data.addAll(list);
            return;
        }
        int id = requireArguments().getInt(ARG_ID);
        for (PermissionItem item : PermissionManager.getPermissionList()) {
            if (item.getType() == id) {
                data.add(item);
            }
        }
    }

    /**
     * Checks every item again and shows the result; finishes the host when none is missing.
     */
    public void refreshView() {
        if (helper != null) {
            helper.countUnauthorized(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.permission_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PermissionAdapter(data, requireArguments().getBoolean(ARG_SHOW));
        recyclerView.setAdapter(adapter);
        helper = new PermissionGuideHelper(adapter, this, () -> {
            if (getActivity() instanceof PermissionListActivity) {
                ((PermissionListActivity) getActivity()).finishWithResult(true);
            }
        });
        adapter.setOnItemClickListener((a, v, position) -> helper.openPermissionPage(data.get(position)));
        view.findViewById(R.id.permission_list_open_btn).setOnClickListener(v -> helper.openFirstPending(data));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks about the page the user comes back from, then checks all items again.
        helper.requestPermissionGuide(data, this::refreshView);
        refreshView();
    }
}
