package com.privirix.launcher;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

/**
 * Rotates between two angles around the view centre, shifting the pivot slightly on every frame to
 * make a wobble.
 */
public final class WobbleAnimation extends Animation {

	/**
     * Pivot offsets, one of which is picked at random for each frame.
     */
    private int[] offsets = new int[] { -30, -18, -8, 2, 11, 23, 5, 8 };

	/**
     * The starting degrees for the animation.
     */
    private float fromDegrees;

    /**
     * The ending degrees for the animation.
     */
    private float toDegrees;

    /**
     * Random indices into offsets.
     */
    private int[] randomOffsets;

    /**
     * Random offset index.
     */
    private int index = 0;

	/**
     * The X coordinate of the pivot point (center of the view).
     */
    private float pivotX;

    /**
     * The Y coordinate of the pivot point (center of the view).
     */
    private float pivotY;
	
	public WobbleAnimation(float fromDegrees, float toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;

        // The 49 random indices are fixed at construction, so the pivot pattern repeats every 49
        // frames.
        randomOffsets = new int[7 * 7];
        Random random = new Random();

        for (int i = 0; i < randomOffsets.length; i++) {
            // nextInt(7) gives 0 to 6, so only the first seven offsets are picked.
            randomOffsets[i] = random.nextInt(7);
        }
    }
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
        int randomOffset = randomOffsets[index];
        // Linearly interpolate between the from and to values.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        int offset = offsets[randomOffset];
        // The same offset shifts both axes, so the pivot moves diagonally. Example: offset -30
        // moves it 30 px left and 30 px up.
        t.getMatrix().setRotate(degrees, pivotX + offset, pivotY + offset);
        // Advances once per frame and wraps at 49. It is not reset when the animation restarts.
        index = (index + 1) % randomOffsets.length;
    }

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
        // Resolves the pivot to the view's centre, using the width and height passed to
        // initialize.
        pivotX = resolveSize(RELATIVE_TO_SELF, 0.5f, width, parentWidth);
        pivotY = resolveSize(RELATIVE_TO_SELF, 0.5f, height, parentHeight);
    }
}
