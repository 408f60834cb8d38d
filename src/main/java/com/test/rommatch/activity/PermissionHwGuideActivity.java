/*
 * Shows a tutorial page with the app's name and icon, two tip lines, four switches and a finger
 * image that loops over them. The opening pair of animators plays in an AnimatorSet, and its
 * listener then chains the other steps one by one. Each step starts 200 ms after the previous one
 * ends, is posted through the shared handler and flips one switch, until the replay listener
 * resets the switches and restarts the set. The step listeners reach the views, handler and set
 * through package-private fields, so onCreate must set them before startGuideAnimation runs.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import base.common.app.AppUtils;
import com.test.rommatch.R;
import com.test.rommatch.style.ColorUtils;
import com.test.rommatch.util.Analytics;
import com.test.rommatch.util.ScreenUtils;
import com.test.rommatch.util.SdkConfig;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

public class PermissionHwGuideActivity extends AppCompatActivity {
    private TextView tipsText1, tipsText2;

    Switch switchBtn1, switchBtn2, switchBtn3, switchBtn4;
    ImageView fingerView;
    /**
     * Holds every animator built for the guide so that cancelAnimations can stop them all; it is
     * filled only once, when the set is first built.
     */
    private List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>(10);

    /**
     * Every step listener and the replay post through this one handler, which lets onDestroy drop
     * all pending steps with a single call.
     */
    Handler handler = new Handler();
    AnimatorSet animatorSet;

    /**
     * 延时启动动画
     */
    final void startAnimatorDelayed(final ObjectAnimator animator, final Animator.AnimatorListener listener) {
        // Listeners are bound only when the step actually starts, because each pass through the
        // chain creates new listener objects.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // One listener per step: a replay must not stack another copy of the chain.
                animator.removeAllListeners();
                animator.addListener(listener);
                animator.start();
            }
        }, 200);
    }

    private void startGuideAnimation() {
        // Returns before touching any view once the activity is finishing or destroyed, so no
        // animator is started for a closed page.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Clears any offset left from an earlier run, because the fall and the moves leave the
        // finger displaced.
        fingerView.setTranslationX(0);
        fingerView.setTranslationY(0);
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());
            // Values are in pixels from dpToPx: the finger starts 10 dp low and 100 dp left, and
            // both offsets reach 0 together over 600 ms.
            ObjectAnimator riseIn = ObjectAnimator.ofFloat(fingerView, "translationY", ScreenUtils.dpToPx(10), 0);
            riseIn.setDuration(600);
            animators.add(riseIn);
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(fingerView, "translationX", -ScreenUtils.dpToPx(100), 0);
            slideIn.setDuration(600);
            animators.add(slideIn);
            ObjectAnimator fallDown = ObjectAnimator.ofFloat(fingerView, "translationY", 0, ScreenUtils.dpToPx(142));
            fallDown.setDuration(1000);
            animators.add(fallDown);
            // The three moves step the finger down the switch rows: 138 to 182, then 182 to 227,
            // then 227 to 274 dp, at 500 ms each.
            ObjectAnimator step1Move = ObjectAnimator.ofFloat(fingerView, "translationY", ScreenUtils.dpToPx(138), ScreenUtils.dpToPx(182));
            step1Move.setDuration(500);
            animators.add(step1Move);

            ObjectAnimator step2Move = ObjectAnimator.ofFloat(fingerView, "translationY", ScreenUtils.dpToPx(182), ScreenUtils.dpToPx(227));
            step2Move.setDuration(500);
            animators.add(step2Move);
            ObjectAnimator step3Move = ObjectAnimator.ofFloat(fingerView, "translationY", ScreenUtils.dpToPx(227), ScreenUtils.dpToPx(274));
            step3Move.setDuration(500);
            animators.add(step3Move);

            ObjectAnimator slideOut = ObjectAnimator.ofFloat(fingerView, "translationX", 0, -ScreenUtils.dpToPx(100));
            slideOut.setDuration(500);
            animators.add(slideOut);

            // Only the opening pair belongs to the set; the later steps are started one at a time
            // by the listener chain, not by the set.
            animatorSet.play(riseIn).with(slideIn);
            animatorSet.addListener(new GuideAnimatorListener(this, fallDown, step1Move, step2Move, step3Move, slideOut, riseIn, slideIn));

        }
        animatorSet.start();

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PermissionHwGuideActivity.class);
        // This flag is needed because the caller's context may not be an activity, and starting an
        // activity from a non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Back and onClick both close the page through finish, so the guide-finished event is
        // recorded on each call.
        Analytics.onGuideFinished("HW");
        super.finish();
    }

    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        String appName = AppUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable drawable = AppUtils.getAppIcon(getApplicationContext(), getPackageName());

        tipsText1 = findViewById(R.id.tips_tv1);
        String text1 = "第一步：关闭【" + appName + "】开关";
        // The span covers only the app name between the brackets, from start + 1 up to end; the
        // check keeps setSpan from receiving a negative index.
        int start = text1.indexOf("【");
        int end = text1.indexOf("】");
        if (start >= 0 && end >= 0) {
            SpannableString spannableString = new SpannableString(text1);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    ColorUtils.toColor(SdkConfig.getInstance().getStatusCode()));
            spannableString.setSpan(colorSpan, start + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsText1.setText(spannableString);
        } else {
            tipsText1.setText(text1);
        }

        tipsText2 = findViewById(R.id.tips_tv2);
        String text2 = "第二步：打开以下3项权限";
        SpannableString spannableString = new SpannableString(text2);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                ColorUtils.toColor(SdkConfig.getInstance().getStatusCode()));
        // Index 8 to 9 is the single digit 3 in the second tip, so only that number takes the
        // config colour.
        spannableString.setSpan(colorSpan, 8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText2.setText(spannableString);

        TextView textView = findViewById(R.id.tv_app_name);
        ImageView imageView = findViewById(R.id.iv_app_icon);
        textView.setText(appName);
        imageView.setImageDrawable(drawable);

        fingerView = findViewById(R.id.guide_finger);

        switchBtn1 = findViewById(R.id.switch_btn_1);
        // Switch 1 starts on and the other three start off, which is the state the demo reverses
        // and the replay restores.
        switchBtn1.setChecked(true);
        switchBtn1.setColors(Color.parseColor("#EFC1DB"),Color.parseColor("#EB23A1"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        switchBtn2 = findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor("#EFC1DB"),Color.parseColor("#EB23A1"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        switchBtn3 = findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor("#EFC1DB"),Color.parseColor("#EB23A1"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        switchBtn4 = findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor("#EFC1DB"),Color.parseColor("#EB23A1"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));

        startGuideAnimation();

    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed first, so a queued step cannot start an animator after the
        // page is gone.
        handler.removeCallbacksAndMessages(null);
        cancelAnimations();
        super.onDestroy();
    }

    private void cancelAnimations() {
        if (animatorSet != null) {
            // Listeners are removed before cancel because cancel also reports an end, which would
            // otherwise run the next step and post more work.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (!animators.isEmpty()) {
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animators.clear();
        }
    }
}
