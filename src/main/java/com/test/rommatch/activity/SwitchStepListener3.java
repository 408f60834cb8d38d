/*
 * Last step of the demo: switch 4 turns on, and then the third downward move and the slide-out are
 * both queued.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwitchStepListener3 extends AnimatorListenerAdapter {

    final SwitchStepListener2 step2;

    SwitchStepListener3(SwitchStepListener2 step2) {
        this.step2 = step2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        step2.step1.guide.activity.switchBtn4.setChecked(true);

        step2.step1.guide.activity.startAnimatorDelayed(step2.step1.guide.step3Move, new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        // This is posted with the same 200 ms delay as step3Move, so the two run at about the same
        // time and the finger drifts down and left. Only this one carries the listener that
        // schedules the replay.
        step2.step1.guide.activity.startAnimatorDelayed(step2.step1.guide.slideOut, new ReplayAnimationListener(this));

    }
}
