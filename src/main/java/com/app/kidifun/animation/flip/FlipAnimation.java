package com.app.kidifun.animation.flip;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around its Y axis from one angle to another, pivoting on the given center. This
 * class uses a Camera to apply rotations on the Y axis to give a "flip" effect. The heavy lifting
 * (matrix transformation) takes place in applyTransformation(), which is called automatically for
 * every frame of animation.
 *
 */
public class FlipAnimation extends Animation {

	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;

	private Camera mCamera;

	/**
	 * Creates a flip animation around the Y axis.
	 * 
	 * @param fromDegrees
	 *            Start degree of rotation on Y axis
	 * @param toDegrees
	 *            End degree of rotation on Y axis
	 * @param centerX
	 *            X Coordinate
	 * @param centerY
	 *            Y Coordinate
	 */
	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is only created here, so applyTransformation relies on initialize having run
		// first.
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		float fromDegrees = mFromDegrees;
		// Linear blend of the two angles. For example, from 0 to 90 at interpolatedTime 0.5 gives
		// 45 degrees.
		float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

		float centerX = mCenterX;
		float centerY = mCenterY;
		Camera camera = mCamera;

		final Matrix matrix = transformation.getMatrix();

		// Saving and restoring keeps each frame's rotation from piling onto the previous one in
		// the reused Camera.
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Moves the pivot to the origin before rotating and back afterwards. Without both, the
		// view turns about its top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
