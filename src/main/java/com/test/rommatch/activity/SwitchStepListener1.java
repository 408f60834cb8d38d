/*
 * Second step of the demo: when the fall ends, switch 2 turns on, and 200 ms later the finger
 * moves down to the next row, with step 2 waiting on that move.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwitchStepListener1 extends AnimatorListenerAdapter {

    final GuideAnimatorListener guide;

    SwitchStepListener1(GuideAnimatorListener guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        guide.activity.switchBtn2.setChecked(true);

        guide.activity.startAnimatorDelayed(guide.step1Move, new SwitchStepListener2(this));

    }
}
