package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs when slideOut ends. It resets the switches after 1 s and registers the opening pair on the
 * shared set again after 3 s, then starts the set for another run.
 */
class ReplayAnimationListener extends AnimatorListenerAdapter {

    final SwitchStepListener3 step3;

    ReplayAnimationListener(SwitchStepListener3 step3) {
        this.step3 = step3;
    }

    private void playTogether(final ObjectAnimator riseIn, final ObjectAnimator slideIn) {
        // Reaches the activity through the chain step3 → step2 → step1 → guide, and every link is
        // final.
        step3.step2.step1.guide.activity.animatorSet.play(riseIn).with(slideIn);
        step3.step2.step1.guide.activity.animatorSet.start();
    }

    private void resetSwitches() {
        step3.step2.step1.guide.activity.switchBtn1.setChecked(true);
        step3.step2.step1.guide.activity.switchBtn2.setChecked(false);
        step3.step2.step1.guide.activity.switchBtn3.setChecked(false);
        step3.step2.step1.guide.activity.switchBtn4.setChecked(false);
        step3.step2.step1.guide.activity.fingerView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restore the initial switch states, then queue the opening step again and replay it
        step3.step2.step1.guide.activity.handler.postDelayed(() -> resetSwitches(), 1000);
        // Both delays count from the end of slideOut, so the reset lands 2 s before this post.
        // onDestroy removes both.
        step3.step2.step1.guide.activity.handler.postDelayed(() -> playTogether(
                step3.step2.step1.guide.riseIn, step3.step2.step1.guide.slideIn),
                3000
        );
    }
}
