/*
 * Starts the first half of a card flip: one view turns edge-on over the given duration, then the
 * attached listener swaps the views and runs the second half.
 */
package com.app.kidifun.animation.flip;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class FlipAnimationHelper {

	public static void flipCard(final View view1, final View view2, boolean toUp, boolean shouldPersist, long duration) {

		final float centerX = view1.getWidth() / 2.0f;
		final float centerY = view1.getHeight() / 2.0f;

		float toDegree = toUp ? 90.0f : -90.0f;

		FlipAnimation rotation = new FlipAnimation(0, toDegree, centerX, centerY);

		rotation.setDuration(duration);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new FlipAnimationListener(shouldPersist, view1, view2));

		// When toUp is false, view1 turns to -90; when it is true, view2 turns to 90, still
		// pivoting on view1's center.
		if (!toUp)
			view1.startAnimation(rotation);
		else
			view2.startAnimation(rotation);

	}

}
