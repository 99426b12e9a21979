/*
 * Draws up to four player bitmaps in horizontal lanes and moves them from the right edge toward x
 * = 0 while a race runs, reporting events through WallSurfaceListener. The public control methods
 * only change mRaceState and the players' running and wallHit flags; each onDraw then chooses how
 * to paint from that state. Every draw loop calls invalidate, so frames keep coming and
 * updatePlayers moves each running player a few pixels per frame. A player that passes the left
 * edge is marked wallHit, and once no player still in the race is running the state becomes ended
 * and onRaceOver fires.
 */
package com.app.kidifun.activity.games.games.wall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the {@link SurfaceView} control.
 *
 * Defines the surface view and it's states. <br></br>
 * This is the view for the race game and over the surface the {@link WallPlayer} bitmap <br></br>
 * is drawn depending on it's coordinates and name isn't drawn. <br></br>
 * The moving speed can be changed depending on the player team position.
 */

public class WallSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public static final String TAG = WallSurfaceView.class.getSimpleName();

    /**
     * Players in lane order; stopPlayer treats index playerId - 1 as the player with that id.
     */
    private List<WallPlayer> mPlayers = new ArrayList<>();
    /**
     * Set once onRaceHide has fired, so it fires at most once per race; startRace clears it.
     */
    private boolean mHideCalled;

    /**
     * One of the RACE_STATE_ values; drawPlayers switches on it every frame.
     */
    private int mRaceState = RACE_STATE_NOT_READY;
    private int mRaceSpeed = RACE_SPEED_NORMAL;
    private int mRaceHide = RACE_HIDE_NONE;
    private WallSurfaceListener mWallSurfaceListener;
    /**
     * Base pixels per frame before the speed mode is applied; startRace replaces the default of 5.
     */
    private int movingSpeed = 5;
    private Context mContext;

    /**
     * RACE_STATE_STARTING has no case in drawPlayers, so nothing is painted while it is set.
     */
    public static final int RACE_STATE_NOT_READY = 0;
    public static final int RACE_STATE_READY = 1;
    public static final int RACE_STATE_STARTED = 2;
    public static final int RACE_STATE_STARTING = 3;
    public static final int RACE_STATE_PAUSED = 4;
    public static final int RACE_STATE_ENDED = 5;


    /**
     * Speed modes read by getSpeed; RACE_SPEED_MINIMUM has no case there and reaches the default
     * branch, giving the base speed.
     */
    public static final int RACE_SPEED_NORMAL = 0;
    public static final int RACE_SPEED_ACCELERATE = 1;
    public static final int RACE_SPEED_DECELERATE = 2;
    public static final int RACE_SPEED_DIVIDE = 3;
    public static final int RACE_SPEED_MULTIPLY = 4;
    public static final int RACE_SPEED_MINIMUM = 5;

    /**
     * Hide modes read by checkHideRace; only HIDDEN_THIRD and HIDDEN_HALF wait for a position
     * threshold, the others fire on the first moving frame.
     */
    public static final int RACE_HIDE_NONE = 0;
    public static final int RACE_HIDE_NORMAL_HIDDEN_THIRD = 1;
    public static final int RACE_HIDE_NORMAL_HIDDEN_MULTIPLE_1 = 2;
    public static final int RACE_HIDE_NORMAL_HIDDEN_HALF = 3;
    public static final int RACE_HIDE_NORMAL_HIDDEN_BIG = 4;
    public static final int RACE_HIDE_NORMAL_HIDDEN_MULTIPLE_2 = 5;

    public WallSurfaceView(final Context context) {
        super(context);
        // SurfaceView skips onDraw by default; clearing the flag makes onDraw run so the players
        // get painted.
        setWillNotDraw(false);
        mContext = context;
    }

    public WallSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mContext = context;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // nothing to do
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // nothing to do
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // nothing to do
    }


    @Override
    protected void onDraw(final Canvas canvas) {
        // Skipped in the layout editor, where no players or bitmaps are set.
        if (!this.isInEditMode()) {
            drawPlayers(canvas);
        }
        super.onDraw(canvas);
    }

    private void drawPlayers(final Canvas canvas) {
        switch (mRaceState) {
            // ENDED falls through into PAUSED, so both paint players where they stopped without
            // moving them.
            case RACE_STATE_ENDED:
                freezePlayers(canvas);
                // fall through
            case RACE_STATE_PAUSED:
                freezePlayers(canvas);
                break;
            // Before a start, players are placed back at the right edge of their lanes.
            case RACE_STATE_NOT_READY:
                initPlayers(canvas);
                break;
            case RACE_STATE_READY:
                initPlayers(canvas);
                break;
            case RACE_STATE_STARTED:
                updatePlayers(canvas);
                break;
            default:
        }
    }

    private void freezePlayers(final Canvas canvas) {
        for (WallPlayer player : mPlayers) {
            canvas.drawBitmap(player.image, player.xCoordinate, player.yCoordinate, new Paint());
            // Requesting another onDraw here keeps the frame loop running even while frozen.
            invalidate();
        }
    }

    public void initPlayers(final Canvas canvas) {
        int[] yCoordinates = new int[4];
        // With no players this division throws ArithmeticException, and more than four overflow
        // yCoordinates, so one to four players must be set before the first draw.
        int teamHeight = canvas.getHeight() / mPlayers.size();

        for (int i = 0; i < mPlayers.size(); i++) {
            // Offset that centres the bitmap vertically within its lane.
            int height = (teamHeight - mPlayers.get(i).image.getHeight()) / 2;
            if (i == 0) {
                yCoordinates[i] = height;
            } else {
                yCoordinates[i] = height + (mPlayers.get(i).id - 1) * teamHeight;
            }
        }

        for (WallPlayer player : mPlayers) {
            // Players with a roundOut value keep their last coordinates; only players still in the
            // race are moved to the start.
            if (player.roundOut == null) {
                player.xCoordinate = canvas.getWidth() - player.image.getWidth();
                // Player id 1 takes the last slot for the player count, ids 2 to 4 the first
                // three. Example with ids 1 to 4 stored in order, an 800 px canvas and 100 px
                // images: lane height 200, offset 50, slots 50, 250, 450, 650, so id 1 sits at 650
                // and ids 2, 3, 4 at 50, 250, 450.
                switch (player.id) {
                    case 1:
                        switch (mPlayers.size()) {
                            case 1:
                                player.yCoordinate = yCoordinates[0];
                                break;
                            case 2:
                                player.yCoordinate = yCoordinates[1];
                                break;
                            case 3:
                                player.yCoordinate = yCoordinates[2];
                                break;
                            case 4:
                                player.yCoordinate = yCoordinates[3];
                                break;
                        }
                        break;
                    case 2:
                        player.yCoordinate = yCoordinates[0];
                        break;
                    case 3:
                        player.yCoordinate = yCoordinates[1];
                        break;
                    case 4:
                        player.yCoordinate = yCoordinates[2];
                        break;
                }
                canvas.drawBitmap(player.image, player.xCoordinate, player.yCoordinate, new Paint());
                invalidate();
            } else {
                canvas.drawBitmap(player.image, player.xCoordinate, player.yCoordinate, new Paint());
                invalidate();
            }
        }
    }

    public void updatePlayers(final Canvas canvas) {
        boolean allPlayersWallHit = true;
        for (WallPlayer player : mPlayers) {
            if (player.roundOut == null) {
                if (player.running) {
                    // Example: width 1000 and x 400 give percentage 40, the distance left to the
                    // wall as a share of the width.
                    if (player.xCoordinate >= 0) {
                        int percentage = player.xCoordinate * 100 / canvas.getWidth();
                        // Called with the position before this frame's move.
                        checkHideRace(player.xCoordinate, canvas.getWidth());
                        // Every running player moves at least 5 px per frame whatever getSpeed
                        // returns, e.g. a computed 2 becomes 5.
                        player.xCoordinate -= Math.max(getSpeed(percentage), 5);
                    } else {
                        // A player past the left edge stops, is flagged wallHit and is reported
                        // once, since running is now false.
                        player.running = false;
                        player.wallHit = true;
                        mWallSurfaceListener.onWallHit(player.id);
                    }
                    // Cleared by any player that was running at the start of this frame, including
                    // one that just hit the wall, so onRaceOver comes on a later frame.
                    if (allPlayersWallHit) {
                        allPlayersWallHit = false;
                    }
                }
            }
            canvas.drawBitmap(player.image, player.xCoordinate, player.yCoordinate, new Paint());
            invalidate();
        }
        // The race ends when no player still in the race is running, whether stopped by the wall
        // or by stopPlayer, and at once if every player has a roundOut value.
        if (allPlayersWallHit) {
            mRaceState = RACE_STATE_ENDED;
            mWallSurfaceListener.onRaceOver();
        }
    }

    /**
     * Fires onRaceHide at most once per race; an unknown mode never fires it.
     */
    public void checkHideRace(int pos, int width) {
        if (mHideCalled) {
            return;
        }
        switch (mRaceHide) {
            case RACE_HIDE_NONE:
                mWallSurfaceListener.onRaceHide();
                mHideCalled = true;
                break;
            case RACE_HIDE_NORMAL_HIDDEN_THIRD:
                // Example: width 900 gives 600, so the hide fires once the player has covered a
                // third of the width.
                if (width / 1.5 >= pos) {
                    mWallSurfaceListener.onRaceHide();
                    mHideCalled = true;
                }
                break;
            case RACE_HIDE_NORMAL_HIDDEN_MULTIPLE_1:
                mWallSurfaceListener.onRaceHide();
                mHideCalled = true;
                break;
            case RACE_HIDE_NORMAL_HIDDEN_HALF:
                if (width / 2.0 >= pos) {
                    mWallSurfaceListener.onRaceHide();
                    mHideCalled = true;
                }
                break;
            case RACE_HIDE_NORMAL_HIDDEN_BIG:
                mWallSurfaceListener.onRaceHide();
                mHideCalled = true;
                break;
            case RACE_HIDE_NORMAL_HIDDEN_MULTIPLE_2:
                mWallSurfaceListener.onRaceHide();
                mHideCalled = true;
                break;
        }
    }

    /**
     *
     * @param position the player's horizontal position in percent of the view width
     * @return the calculated speed
     */
    public int getSpeed(int position) {
        // Example with movingSpeed 10 at position 40: ACCELERATE gives 60 * 10 / 100 = 6,
        // DECELERATE gives 60 * 10 / 100 = 6; at position 90 they give 1 and 11.
        int speed;
        switch (mRaceSpeed) {
            case RACE_SPEED_ACCELERATE:
                // each percentage point speeds the player up
                speed = (100 - position) * movingSpeed / 100;
                break;
            case RACE_SPEED_DECELERATE:
                // each percentage point slows the player down
                speed = (position + 20) * movingSpeed / 100;
                break;
            case RACE_SPEED_DIVIDE:
                // team in the last half gets speed divided by three
                if (position <= 50) {
                    // Integer division: movingSpeed 5 gives 1, which updatePlayers then raises to
                    // 5.
                    speed = movingSpeed / 3;
                } else {
                    speed = movingSpeed;
                }
                break;
            case RACE_SPEED_MULTIPLY:
                // team in the last half gets speed multiplied by two
                if (position <= 50) {
                    speed = movingSpeed * 2;
                } else {
                    speed = movingSpeed;
                }
                break;
            case RACE_SPEED_NORMAL:
                // normal speed
                speed = movingSpeed;
                break;
            default:
                speed = movingSpeed;
                break;
        }
        return speed;
    }

    public int getRaceState() {
        return mRaceState;
    }

    /**
     * Both this and reInitRace clear the flags; they differ only in the state set, and either
     * makes the next draw place players at the start.
     */
    public void initRace() {
        mRaceState = RACE_STATE_NOT_READY;
        for (WallPlayer player : mPlayers) {
            player.running = false;
            player.wallHit = false;
        }
    }

    public void reInitRace() {
        mRaceState = RACE_STATE_READY;
        for (WallPlayer player : mPlayers) {
            player.running = false;
            player.wallHit = false;
        }
    }

    /**
     * Sets the base speed, speed mode and hide mode for this race, in that parameter order, and
     * rearms the one-time hide callback.
     */
    public void startRace(int speed, int raceSpeed, int raceHidden) {
        mRaceHide = raceHidden;
        mRaceSpeed = raceSpeed;
        mHideCalled = false;
        movingSpeed = speed;
        for (WallPlayer player : mPlayers) {
            // Players with a roundOut value are also marked running, but updatePlayers ignores
            // them.
            player.running = true;
        }
        mRaceState = RACE_STATE_STARTED;
    }

    public void pauseRace() {
        mRaceState = RACE_STATE_PAUSED;
    }

    public void resumeRace() {
        mRaceState = RACE_STATE_STARTED;
    }

    public List<WallPlayer> getPlayers() {
        return mPlayers;
    }

    /**
     * Copies the given players into the view's own list, so later changes to the caller's list are
     * not seen, though the player objects are shared.
     */
    public void setPlayers(List<WallPlayer> startingPlayers) {
        this.mPlayers.clear();
        this.mPlayers.addAll(startingPlayers);
    }

    /**
     * playerId is 1-based; an id outside 1..size throws IndexOutOfBoundsException. Repeat calls
     * notify only once.
     */
    public void stopPlayer(int playerId) {
        if (mPlayers.get(playerId - 1).running) {
            mPlayers.get(playerId - 1).running = false;
            mWallSurfaceListener.onPlayerStop(playerId);
        }
    }


    /**
     * The listener is used without a null check during drawing and stopPlayer, so it must be set
     * before a race starts.
     */
    public void setRaceListener(WallSurfaceListener raceListener) {
        this.mWallSurfaceListener = raceListener;
    }

    /**
     * Interface definition for callbacks to be invoked by {@link SurfaceView}.
     */
    public interface WallSurfaceListener {
        /**
         * Method to be invoked when a player hits the wall.
         *
         * @param id the identifier of the player
         */
        void onWallHit(int id);

        /**
         * Method to be invoked when the race is over.
         */
        void onRaceOver();

        /**
         * Method to be invoked when the race should get hidden.
         */
        void onRaceHide();

        /**
         * Method to be invoked when a player stops.
         *
         * @param id the identifier of the player
         */
        void onPlayerStop(int id);
    }
}
