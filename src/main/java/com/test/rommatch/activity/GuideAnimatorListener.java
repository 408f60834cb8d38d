/*
 * Listens to the opening set, in which the finger rises and slides in, and starts the switch demo
 * when that set ends: switch 1 goes off and the finger falls 200 ms later. It holds the seven
 * animators and the activity so that each later step listener can reach them back through its
 * chain of references.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class GuideAnimatorListener implements Animator.AnimatorListener {
    final ObjectAnimator fallDown;
    final ObjectAnimator step1Move;
    final ObjectAnimator step2Move;
    final ObjectAnimator step3Move;
    final ObjectAnimator slideOut;
    final ObjectAnimator riseIn;
    final ObjectAnimator slideIn;
    final PermissionHwGuideActivity activity;

    GuideAnimatorListener(PermissionHwGuideActivity activity, ObjectAnimator fallDown,
                          ObjectAnimator step1Move, ObjectAnimator step2Move, ObjectAnimator step3Move,
                          ObjectAnimator slideOut, ObjectAnimator riseIn, ObjectAnimator slideIn) {
        this.activity = activity;
        this.fallDown = fallDown;
        this.step1Move = step1Move;
        this.step2Move = step2Move;
        this.step3Move = step3Move;
        this.slideOut = slideOut;
        this.riseIn = riseIn;
        this.slideIn = slideIn;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The finger is made visible at the start of each run, because the replay hides it while
        // it resets the switches.
        activity.fingerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.switchBtn1.setChecked(false);
        activity.startAnimatorDelayed(
                fallDown, new SwitchStepListener1(this)
        );
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
