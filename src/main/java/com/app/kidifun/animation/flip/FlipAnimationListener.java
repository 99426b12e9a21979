/*
 * Links the two halves of a flip by posting a FlipSwapViewsRunnable when the first-half animation
 * ends, which swaps the views and rotates the newly shown one back to 0.
 */
package com.app.kidifun.animation.flip;

import android.view.View;
import android.view.animation.Animation;

public class FlipAnimationListener implements Animation.AnimationListener {
	View viewDisplayed;
	View viewToDisplay;

	private boolean mCurrentView;

	public FlipAnimationListener(boolean shouldPersist, View view1, View view2) {
		// shouldPersist is passed on unchanged as the runnable's isFirstView; true ends with view2
		// visible and view1 gone.
		mCurrentView = shouldPersist;
		viewDisplayed = view1;
		viewToDisplay = view2;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Start the second half of the flip once the first half is done
		viewDisplayed.post(new FlipSwapViewsRunnable(mCurrentView, viewDisplayed, viewToDisplay));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
