/*
 * Static helpers that return a new AnimatorSet, a float ValueAnimator or a float ObjectAnimator on
 * a named property of a view; none is started, so callers set durations and listeners and call
 * start themselves.
 */
package com.privirix.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Makes the platform's animators.
 */
public final class AnimatorFactory {

	public static AnimatorSet createAnimatorSet() {
		return new AnimatorSet();
	}

	public static ValueAnimator createValueAnimator(float[] values) {
		return ValueAnimator.ofFloat(values);
	}

	public static ObjectAnimator createObjectAnimator(View view, String property, float[] values) {
		return ObjectAnimator.ofFloat(view, property, values);
	}
}
