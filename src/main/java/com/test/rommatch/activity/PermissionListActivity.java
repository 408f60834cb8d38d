/*
 * Hosts three fragments in one container: a permission list, a tips page and a progress page. It
 * switches between them by showing and hiding, never replacing. The list is built from a parcelled
 * list or from an id in the intent. Fragments call back in to refresh the list, report per-item
 * progress, switch to the progress page or close with a result. A static flag records whether the
 * page is in the foreground. Every close goes through finish, which marks the accessibility
 * service connected and enables the config.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import base.accessibility.core.service.log.ScriptLogger;
import app.accessibility.service.AccessibilityServiceManager;
import com.test.rommatch.R;
import com.test.rommatch.model.Extras;
import com.test.rommatch.model.PermissionItem;
import com.test.rommatch.permissionlist.PermissionListFragment;
import com.test.rommatch.permissionlist.PermissionTipsFragment;
import com.test.rommatch.permissionlist.ProgressFragment;
import com.test.rommatch.util.Analytics;
import com.test.rommatch.util.Logger;
import com.test.rommatch.util.PermissionCounter;
import com.test.rommatch.util.SdkConfig;

import java.util.ArrayList;

public class PermissionListActivity extends AppCompatActivity {

    private ArrayList<PermissionItem> dataList = new ArrayList<>();
    private int dataId = 0;

    private PermissionListFragment appListFragment;
    private PermissionTipsFragment tipsFragment;
    private ProgressFragment progressFragment;
    private boolean ignoreChecks, showDetails;

    public static boolean sNeedRefresh = false;

    /**
     * The flag is static, so all instances share it, and it is true before any page exists; pause
     * clears it, and resume or restart sets it again.
     */
    private static boolean resumed = true;

    public static boolean isPageResumed() {
        return resumed;
    }


    private void showFragmentsWhenReady() {
        // The list is shown again only once the counter reaches 2; below that, the current page
        // stays as it is.
        if (PermissionCounter.getCount() >= 2) {
            showAppListFragment();
        }
    }

    public void notifyFragment(int type, int status) {
        // Progress updates that arrive before onCreate has set the fragment are dropped.
        if (progressFragment != null) {
            progressFragment.onItemProgressChanged(type, status);
        }
    }

    @Override
    public void finish() {
        // This runs for back, for finishWithResult and for any other close, so the service and
        // config flags are set on every exit path.
        AccessibilityServiceManager.getInstance().markConnected();
        SdkConfig.setEnabled(true);
        super.finish();
    }

    public boolean isIgnore() {
        return ignoreChecks;
    }

    public void finishWithResult(boolean shouldOpenSettings) {
        Intent intent = new Intent();
        // The boolean tells the caller whether to open settings; the back button passes false.
        intent.putExtra(Extras.EXTRA_FLAG, shouldOpenSettings);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    public void refreshList() {
        if (appListFragment != null) {
            appListFragment.refreshData();
            appListFragment.refreshView();
            // The counter check runs 500 ms after the refresh. The Handler is bound to the calling
            // thread's looper, so the call must come from a thread that has one.
            new Handler().postDelayed(() -> {
                showFragmentsWhenReady();
            }, 500);
        }
    }

    public void removeAllFragments() {
        // Nothing is removed here: the list and tips are hidden and the progress page is shown,
        // and all three fields must already have been set by onCreate.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(appListFragment);
        transaction.hide(tipsFragment);
        transaction.show(progressFragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);

        // Falls back to this activity as the app context when the config has none.
        if (SdkConfig.getInstance().getAppContext() == null) {
            SdkConfig.setAppContext(this);
        }
        ignoreChecks = getIntent().getBooleanExtra("ignore", false);
        // A parcelled list takes priority, and the id is read only when no list is given, so
        // dataId stays 0 whenever a list is present.
        ArrayList<PermissionItem> intentDataList = getIntent().getParcelableArrayListExtra("dataListKey");
        if (intentDataList != null) {
            dataList.clear();
            dataList.addAll(intentDataList);
        } else {
            dataId = getIntent().getIntExtra("dataIdKey", 0);
        }

        showDetails = getIntent().getBooleanExtra(Extras.EXTRA_FLAG, true);

        // After a recreation (rotation) the fragment manager has restored the three fragments;
        // the fields take those instead of adding three more.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                appListFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof ProgressFragment) {
                progressFragment = (ProgressFragment) fragment;
            }
        }
        if (appListFragment == null) {
            // An id of 0 means no id. For example, an intent with no list and dataIdKey 5 builds
            // by id, while an intent with neither builds from the empty list.
            appListFragment = (dataId != 0) ?
                    PermissionListFragment.newInstanceById(dataId, showDetails) :
                    PermissionListFragment.newInstanceByList(dataList, showDetails);

            // Only the list starts visible; tips and progress are added hidden so that later
            // transactions can switch pages without adding them again.
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            progressFragment = ProgressFragment.newInstance(null, null);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.add(R.id.content_layout, appListFragment);
            transaction.add(R.id.content_layout, tipsFragment);
            transaction.add(R.id.content_layout, progressFragment);

            transaction.show(appListFragment);
            transaction.hide(progressFragment);
            transaction.hide(tipsFragment);
            transaction.commit();
        }

        Logger.log("权限设置", "");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // The flag is cleared before super, so code that reads isPageResumed during the pause
        // already sees false.
        resumed = false;
        super.onPause();
        ScriptLogger.log(this.getClass().getSimpleName(), "isResume :" + resumed);
    }

    @Override
    protected void onRestart() {
        resumed = true;
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }


    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        ScriptLogger.log(this.getClass().getSimpleName(), "isResume :" + resumed);
        Analytics.onPermissionPageResumed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void showAppListFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Shows the list and hides the other two pages; like removeAllFragments, it needs all
        // three fields to be set.
        transaction.show(appListFragment);
        transaction.hide(tipsFragment);
        transaction.hide(progressFragment);
        transaction.commit();
    }

}
