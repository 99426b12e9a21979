package com.app.kidifun.animation.flip;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

/* Runs once the first half of the flip completes: swaps which view is shown and starts the
 * second half, rotating the newly shown view back to 0 degrees. */
public class FlipSwapViewsRunnable implements Runnable {
	View view1;
	View view2;

	private boolean mIsFirstView;

	public FlipSwapViewsRunnable(boolean isFirstView, View view1, View view2) {
		mIsFirstView = isFirstView;
		this.view1 = view1;
		this.view2 = view2;
	}

	public void run() {
		// The pivot always comes from view1, so both views should share a size or view2 turns
		// off-centre.
		final float centerX = view1.getWidth() / 2.0f;
		final float centerY = view1.getHeight() / 2.0f;
		FlipAnimation rotation;

		if (mIsFirstView) {
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
			view2.bringToFront();
			view2.requestFocus();
			// Starts at 90 degrees, matching the edge-on end of the first half, so the view
			// appears without a jump. The -90 in the else branch mirrors a flip with toUp false.
			rotation = new FlipAnimation(90, 0, centerX, centerY);
		} else {
			view2.setVisibility(View.GONE);
			view1.setVisibility(View.VISIBLE);
			view1.bringToFront();
			view1.requestFocus();
			rotation = new FlipAnimation(-90, 0, centerX, centerY);
		}

		// Fixed at 500 ms, whatever duration flipCard received.
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		if (mIsFirstView)
			view2.startAnimation(rotation);
		else
			view1.startAnimation(rotation);
	}
}
