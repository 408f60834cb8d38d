package com.test.rommatch.permissionlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

/**
 * A fragment that displays permission tips and handles user interaction.
 * This fragment shows an introduction to permission settings and provides
 * buttons to start the permission setup process or close the screen.
 */
public class PermissionTipsFragment extends Fragment {

    /**
     * Creates a new instance of PermissionTipsFragment.
     *
     * @param param1 Optional parameter 1
     * @param param2 Optional parameter 2
     * @return A new instance of PermissionTipsFragment
     */
    public static PermissionTipsFragment newInstance(String param1, String param2) {
        // The values go in a Bundle so they are restored when the system recreates the fragment.
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * The start button casts the host to PermissionListActivity. Any other host throws
     * ClassCastException on click.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_permission_tips, container, false);

        // Set up the "Start Permission" button click listener
        view.findViewById(R.id.start_permission_btn).setOnClickListener(new View.OnClickListener() {
            // Once the fragment is detached, getActivity returns null and the click does nothing.
            @Override
            public void onClick(View v) {
                // Start the permission setup process
                if (getActivity() != null) {
                    ((PermissionListActivity) getActivity()).refreshList();
                }
            }
        });

        // Set up the close button click listener
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the hosting activity
                if (getActivity() != null) {
                    // This ends the whole hosting activity, not just this fragment.
                    getActivity().finish();
                }
            }
        });

        return view;
    }
}
