package com.app.kidifun.activity.games.games.flappy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole Flappy game: a bird that falls under gravity and jumps on a tap, and pairs of pipes
 * moving from right to left with a gap to fly through. Touching a pipe or the ground ends the
 * game; every pipe passed is a point.
 * FlappyActivity calls update() once per frame (every 17 ms). Sizes and speeds are fractions of
 * the view's size, so the game plays the same on every screen.
 */
public class FlappyGameView extends View {

    // Per-frame values, as fractions of the view height (bird) or width (pipes)
    private static final float GRAVITY = 0.0006f;
    private static final float JUMP_VELOCITY = -0.012f;
    private static final float MAX_FALL_VELOCITY = 0.02f;
    private static final float BIRD_RADIUS = 0.03f;
    private static final float BIRD_X = 0.25f;
    private static final float PIPE_WIDTH = 0.16f;
    private static final float PIPE_GAP = 0.28f;
    private static final float PIPE_SPACING = 0.6f;
    private static final float PIPE_SPEED = 0.006f;
    private static final float GROUND_HEIGHT = 0.05f;

    /**
     * Number of heights a gap can take, from high to low.
     */
    private static final int GAP_POSITIONS = 7;

    /**
     * A pipe pair: its left edge, the top of its gap, and whether the bird has passed it.
     */
    private static class Pipe {
        float x;
        float gapTop;
        boolean passed;

        Pipe(float x, float gapTop) {
            this.x = x;
            this.gapTop = gapTop;
        }
    }

    private final List<Pipe> mPipes = new ArrayList<>();
    private final ArrayList<Integer> mLastGapPosition = new ArrayList<>();

    private float mBirdY;
    private float mBirdVelocity;
    private boolean mIsAlive;
    // The bird waits in the middle until the first jump
    private boolean mIsFlying;
    private int mScore;

    private Paint mBirdPaint;
    private Paint mBirdEyePaint;
    private Paint mPipePaint;
    private Paint mGroundPaint;
    private RectF mRect = new RectF();

    public FlappyGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBirdPaint.setColor(Color.parseColor("#FFC107"));
        mBirdEyePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBirdEyePaint.setColor(Color.BLACK);
        mPipePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPipePaint.setColor(Color.parseColor("#4CAF50"));
        mGroundPaint = new Paint();
        mGroundPaint.setColor(Color.parseColor("#795548"));
        resetData();
    }

    /**
     * New game: bird in the middle waiting for the first jump, no pipes, score 0.
     */
    public void resetData() {
        mPipes.clear();
        mLastGapPosition.clear();
        mBirdY = getHeight() / 2f;
        mBirdVelocity = 0;
        mScore = 0;
        mIsAlive = true;
        mIsFlying = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Not flying yet: keep the bird in the middle of the new size
        if (!mIsFlying) {
            mBirdY = h / 2f;
        }
    }

    /**
     * The bird goes up; the first jump starts the game.
     */
    public void jump() {
        if (mIsAlive) {
            mIsFlying = true;
            mBirdVelocity = JUMP_VELOCITY * getHeight();
        }
    }

    public boolean isAlive() {
        return mIsAlive;
    }

    public long getScore() {
        return mScore;
    }

    /**
     * One frame: gravity, pipes moving, points for passed pipes, collisions.
     */
    public void update() {
        int width = getWidth();
        int height = getHeight();
        if (!mIsAlive || !mIsFlying || width == 0 || height == 0) {
            return;
        }

        // bird
        mBirdVelocity = Math.min(mBirdVelocity + GRAVITY * height, MAX_FALL_VELOCITY * height);
        mBirdY += mBirdVelocity;
        // the sky stops the bird but does not kill it
        float radius = BIRD_RADIUS * height;
        if (mBirdY < radius) {
            mBirdY = radius;
            mBirdVelocity = 0;
        }

        // pipes: faster as the score grows (one level every 8 points)
        float speed = PIPE_SPEED * width * (1f + (FlappyHelper.getLevel(mScore).id - 1) * 0.05f);
        for (Pipe pipe : mPipes) {
            pipe.x -= speed;
        }
        if (!mPipes.isEmpty() && mPipes.get(0).x + PIPE_WIDTH * width < 0) {
            mPipes.remove(0);
        }
        if (mPipes.isEmpty() || mPipes.get(mPipes.size() - 1).x <= width - PIPE_SPACING * width) {
            mPipes.add(new Pipe(width, newGapTop(height)));
        }

        // points
        float birdX = BIRD_X * width;
        for (Pipe pipe : mPipes) {
            if (!pipe.passed && pipe.x + PIPE_WIDTH * width < birdX - radius) {
                pipe.passed = true;
                mScore++;
                if (getContext() instanceof FlappyActivity) {
                    ((FlappyActivity) getContext()).updateScore(mScore);
                }
            }
        }

        // collisions
        if (hitsGround(height) || hitsPipe(width, height)) {
            mIsAlive = false;
        }

        invalidate();
    }

    /**
     * Top of a new gap, at one of GAP_POSITIONS heights, never the same as the previous one.
     */
    private float newGapTop(int height) {
        int position = FlappyHelper.generateRandom(0, GAP_POSITIONS - 1, mLastGapPosition);
        mLastGapPosition.clear();
        mLastGapPosition.add(position);

        float playHeight = height * (1f - GROUND_HEIGHT);
        float highest = 0.1f * playHeight;
        float lowest = playHeight - 0.1f * playHeight - PIPE_GAP * height;
        return highest + (lowest - highest) * position / (GAP_POSITIONS - 1);
    }

    private boolean hitsGround(int height) {
        return mBirdY + BIRD_RADIUS * height >= height * (1f - GROUND_HEIGHT);
    }

    /**
     * The bird's circle touches the upper or the lower pipe of a pair.
     */
    private boolean hitsPipe(int width, int height) {
        float birdX = BIRD_X * width;
        float radius = BIRD_RADIUS * height;
        for (Pipe pipe : mPipes) {
            float left = pipe.x;
            float right = pipe.x + PIPE_WIDTH * width;
            if (circleHitsRect(birdX, mBirdY, radius, left, 0, right, pipe.gapTop)
                    || circleHitsRect(birdX, mBirdY, radius, left, pipe.gapTop + PIPE_GAP * height, right, height)) {
                return true;
            }
        }
        return false;
    }

    static boolean circleHitsRect(float cx, float cy, float radius, float left, float top, float right, float bottom) {
        // distance from the centre to the closest point of the rectangle
        float closestX = Math.max(left, Math.min(cx, right));
        float closestY = Math.max(top, Math.min(cy, bottom));
        float dx = cx - closestX;
        float dy = cy - closestY;
        return dx * dx + dy * dy < radius * radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        for (Pipe pipe : mPipes) {
            mRect.set(pipe.x, 0, pipe.x + PIPE_WIDTH * width, pipe.gapTop);
            canvas.drawRect(mRect, mPipePaint);
            mRect.set(pipe.x, pipe.gapTop + PIPE_GAP * height, pipe.x + PIPE_WIDTH * width, height);
            canvas.drawRect(mRect, mPipePaint);
        }

        canvas.drawRect(0, height * (1f - GROUND_HEIGHT), width, height, mGroundPaint);

        float birdX = BIRD_X * width;
        float radius = BIRD_RADIUS * height;
        canvas.drawCircle(birdX, mBirdY, radius, mBirdPaint);
        canvas.drawCircle(birdX + radius * 0.4f, mBirdY - radius * 0.3f, radius * 0.2f, mBirdEyePaint);
    }
}
