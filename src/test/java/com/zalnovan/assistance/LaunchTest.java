/*
 * Starts the app as a user tap from the home screen would, under Robolectric, and checks what the
 * first screen shows. The launcher activity is not named here: the package manager is asked for
 * it, and the manifest's Application is already created before the test runs. The activity's
 * dialog is read back as the plain texts of its visible views. The asserted strings are the
 * dialog's title, its agree and disagree buttons, and the notice that names the user agreement and
 * privacy policy pages.
 */
package com.zalnovan.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: the manifest's Application, then its launcher activity, printing
 * what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void firstStartShowsTheConsentDialog() throws Exception {
        // setPackage keeps launcher activities of other packages out of the query.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one launcher is required; with more, which one a tap opens would not be fixed.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher: " + launcher.getName());
        // setup() runs create, start, resume and visible, so a dialog shown in any of those
        // callbacks is already up.
        Robolectric.buildActivity(launcher).setup();

        // Null when no dialog was created, which the next check rejects.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("screen: " + text);
        }
        // Matched exactly, so a change to the wording fails the test. The last check only needs
        // one text that holds both page titles.
        assertTrue(texts.contains("温馨提示"));
        assertTrue(texts.contains("同意"));
        assertTrue(texts.contains("不同意"));
        assertTrue(texts.stream().anyMatch(t -> t.contains("《用户协议》") && t.contains("《隐私政策》")));
    }

    /**
     * Walks depth-first, parent before children, so texts come out in view order. A view that is
     * not VISIBLE stops the walk for its whole subtree.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews, so their labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
