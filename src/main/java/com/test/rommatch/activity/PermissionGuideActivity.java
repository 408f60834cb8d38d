package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.test.rommatch.R;
import com.test.rommatch.util.DeviceUtils;
import com.test.rommatch.util.SdkConfig;

/**
 * The guide shown over a settings page: it tells which switch to turn on, and a tap closes it.
 */
public class PermissionGuideActivity extends AppCompatActivity {
    private static final String EXTRA_TYPE = "type";

    /**
     * Huawei devices get the animated guide; others a plain text guide for the type.
     */
    public static void showGuide(int type, Activity activity) {
        if (DeviceUtils.isHuawei()) {
            PermissionHwGuideActivity.launch(activity);
            return;
        }
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        ((TextView) findViewById(R.id.permission_guide_text)).setText(
                getString(R.string.permission_guide_text, SdkConfig.getReasonLabel(type)));
        findViewById(R.id.permission_guide_ok).setOnClickListener(v -> finish());
    }
}
