/*
 * Third step of the demo: when the first move ends, switch 3 turns on and the second move is
 * queued. The next listener reaches the activity back through this object's step1 reference.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwitchStepListener2 extends AnimatorListenerAdapter {

    final SwitchStepListener1 step1;

    SwitchStepListener2(SwitchStepListener1 step1) {
        this.step1 = step1;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        step1.guide.activity.switchBtn3.setChecked(true);

        step1.guide.activity.startAnimatorDelayed(step1.guide.step2Move, new SwitchStepListener3(this));

    }
}
