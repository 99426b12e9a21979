/*
 * Turns touches on the 2048 board into game calls. setView registers this listener on the view and
 * setGame supplies the game; both must be set before the first touch, since neither is
 * null-checked. Each gesture records its start on press and tries a swipe on every move until one
 * succeeds. On release it makes a late swipe if none happened yet; only a release too short to
 * swipe, from a press inside the undo button, reverts to the undo state.
 */
package com.app.kidifun.activity.games.games.twothousandfortyeight.tools;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.app.kidifun.activity.games.games.twothousandfortyeight.game.Game;
import com.app.kidifun.activity.games.games.twothousandfortyeight.game.GameView;

/**
 * Turns swipes on the game view into moves (one move per swipe), and a tap on the undo button
 * into an undo.
 */
public class InputListener implements View.OnTouchListener {

    private GameView mView;
    private Game mGame;
    private float mStartX;
    private float mStartY;
    private boolean mHasMoved;

    public void setView(GameView view) {
        mView = view;
        view.setOnTouchListener(this);
    }

    public void setGame(Game game) {
        mGame = game;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                mHasMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mHasMoved) mHasMoved = swipe(event.getX() - mStartX, event.getY() - mStartY);
                return true;
            case MotionEvent.ACTION_UP:
                // Order matters here: the release swipe is tried only when no move swiped, and the
                // undo check only when that swipe fails too.
                if (!mHasMoved && !swipe(event.getX() - mStartX, event.getY() - mStartY)
                        && mView.isInUndoButton(mStartX, mStartY)) {
                    v.performClick();
                    mGame.revertUndoState();
                }
                return true;
        }
        return false;
    }

    /**
     * Moves along the longer axis once the finger went far enough. Returns whether it did.
     */
    private boolean swipe(float dx, float dy) {
        int minDistance = ViewConfiguration.get(mView.getContext()).getScaledPagingTouchSlop();
        // Under the platform's paging touch slop, in pixels for this screen, the finger has not
        // gone far enough.
        if (Math.max(Math.abs(dx), Math.abs(dy)) < minDistance) return false;
        // The longer axis wins, and a tie counts as vertical; e.g. dx 120, dy -40 passes 1 to
        // move.
        if (Math.abs(dx) > Math.abs(dy)) {
            mGame.move(dx > 0 ? 1 : 3);
        } else {
            mGame.move(dy > 0 ? 2 : 0);
        }
        return true;
    }
}
