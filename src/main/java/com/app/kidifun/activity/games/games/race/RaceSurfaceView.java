/*
 * Draws a sprite race where each player runs from the right edge toward x = 0, one step per call
 * to playerClicked, and reports finishes and the race end through a listener. Players come from
 * setPlayers, and the first draw with two or more players fixes the start x. initRace and
 * startRace set the step size and state, and drawPlayers then lays out lanes (READY), animates
 * frames (STARTED) or freezes sprites (ENDED). Each draw calls invalidate, so the view keeps
 * redrawing. The listener must be set before a race starts, because both callbacks use it
 * directly.
 */
package com.app.kidifun.activity.games.games.race;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class RaceSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Frames 0 to 3 form the running cycle and this frame is shown after reaching x = 0, so each
     * player's images array needs at least five bitmaps.
     */
    public static final int IMAGE_INDEX_FINISHED = 4;

    public static final int MOVE_TYPE_FORWARD = 0;
    public static final int MOVE_TYPE_BACKWARD = 1;
    public static final int MOVE_TYPE_BACKWARD_TWICE = 2;

    public static final int RACE_STATE_NOT_READY = 0;
    public static final int RACE_STATE_READY = 1;
    public static final int RACE_STATE_STARTED = 2;
    public static final int RACE_STATE_ENDED = 3;

    public static final String TAG = RaceSurfaceView.class.getSimpleName ();

    private RaceSurfaceListener mRaceSurfaceListener;

    /**
     * Stays null until a draw with more than one player; backward moves clamp against it, so they
     * rely on that draw having happened.
     */
    private Integer xCoordinateInit;
    private List<RacePlayer> mPlayers = new ArrayList<> ();
    private int mRaceState = RACE_STATE_NOT_READY;
    private Context mContext;
    /**
     * Replaced by initRace before any race.
     */
    private int movingSpeed = 5;

    public RaceSurfaceView(Context context) {
        super (context);
        setWillNotDraw (false);
        mContext = context;

        WindowManager wm = (WindowManager) context.getSystemService
                (Context.WINDOW_SERVICE);
        wm.getDefaultDisplay ();
    }

    public RaceSurfaceView(Context context, AttributeSet attrs) {
        super (context, attrs);
        setWillNotDraw (false);
        mContext = context;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Places the first player's sprite with its right edge at the view's right edge, e.g. 1080
        // wide canvas minus a 120 wide sprite gives 960.
        if (xCoordinateInit == null && mPlayers.size () > 1)
            xCoordinateInit = canvas.getWidth () - mPlayers.get (0).images[0].getWidth ();

        drawPlayers (canvas);
        super.onDraw (canvas);
    }

    private void drawPlayers(Canvas canvas) {
        switch (mRaceState) {
            case RACE_STATE_READY:
                // Splits the height into one equal lane per player, e.g. 800 / 4 = 200.
                int sectorHeight = canvas.getHeight () / mPlayers.size ();
                int[] yCoordinates = new int[4];
                for (int i = 0; i < mPlayers.size (); i++) {
                    // Centres the sprite in its lane, e.g. (200 - 80) / 2 = 60; later slots are
                    // shifted by (id - 1) lanes, giving 60, 260, 460, 660 for ids 1 to 4 in list
                    // order.
                    int yCoordinate = (sectorHeight - mPlayers.get (i).images[0].getHeight ()) / 2;
                    if (i == 0) {
                        yCoordinates[i] = yCoordinate;
                    } else {
                        yCoordinates[i] = yCoordinate + (mPlayers.get (i).id - 1) * sectorHeight;
                    }
                }

                for (RacePlayer player : mPlayers) {
                    if (player.out)
                        continue;
                    // Every READY frame puts each player back at the start line; players marked
                    // out are neither placed nor drawn.
                    player.xCoordinate = xCoordinateInit;
                    switch (player.id) {
                        // The array has four slots, so this layout covers at most four players;
                        // player 2 gets the top lane.
                        case 1:
                            // player 1 takes the last lane
                            switch (mPlayers.size ()) {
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
                    canvas.drawBitmap (player.images[0], player.xCoordinate, player.yCoordinate, new Paint ());
                    invalidate ();
                }
                break;

            case RACE_STATE_STARTED:
                // Becomes true if any player still runs; when none does, the state changes so
                // onRaceOver fires only once.
                boolean running = false;
                for (RacePlayer player : mPlayers) {
                    if (player.running)
                        running = true;
                    canvas.drawBitmap (player.images[player.imageIndex], player.xCoordinate, player.yCoordinate, new Paint ());
                    invalidate ();
                }
                if (!running) {
                    mRaceState = RACE_STATE_ENDED;
                    mRaceSurfaceListener.onRaceOver ();
                }
                break;

            case RACE_STATE_ENDED:
                for (RacePlayer player : mPlayers) {
                    // All players, out ones included, are redrawn with frame 0 where they stopped.
                    canvas.drawBitmap (player.images[0], player.xCoordinate, player.yCoordinate, new Paint ());
                    invalidate ();
                }
                break;
        }
    }

    public int getRaceState() {
        return mRaceState;
    }


    public void initRace(int moveType, int lineLength) {
        // Integer step from the line length, e.g. 900 / 50 = 18, doubled to 36 for forward moves;
        // lengths under 50 give a step of 0.
        movingSpeed = lineLength / 50;
        if (moveType == MOVE_TYPE_FORWARD)
            movingSpeed *= 2;
        // Stops every player, so clicks are ignored until startRace marks them running.
        mRaceState = RACE_STATE_READY;
        for (RacePlayer player : mPlayers)
            player.running = false;
    }

    public void startRace(int moveType, int lineLength) {
        initRace (moveType, lineLength);
        for (RacePlayer player : mPlayers)
            player.running = true;
        mRaceState = RACE_STATE_STARTED;
    }

    public void setPlayers(List<RacePlayer> players) {
        mPlayers.clear ();
        mPlayers.addAll (players);
        // Forces the next draw to recompute the start x for the new sprites.
        xCoordinateInit = null;
    }

    public void playerClicked(int playerIndex, int moveType) {
        // playerIndex is the 0-based list position.
        if (!mPlayers.get (playerIndex).running)
            return;
        if (moveType == MOVE_TYPE_FORWARD) {
            mPlayers.get (playerIndex).xCoordinate -= movingSpeed;

            // Clamps at the left edge, stops the player and notifies the listener before switching
            // to the finish frame.
            if (mPlayers.get (playerIndex).xCoordinate <= 0) {
                mPlayers.get (playerIndex).xCoordinate = 0;
                mPlayers.get (playerIndex).running = false;
                mRaceSurfaceListener.onPlayerFinished (playerIndex);
                mPlayers.get (playerIndex).imageIndex = IMAGE_INDEX_FINISHED;
            } else
                mPlayers.get (playerIndex).imageIndex = getNextImageIndexForward (mPlayers.get (playerIndex).imageIndex);
        } else {
            // Any type other than forward and MOVE_TYPE_BACKWARD moves back two steps.
            mPlayers.get (playerIndex).imageIndex = getNextImageIndexBackward (mPlayers.get (playerIndex).imageIndex);
            if (moveType == MOVE_TYPE_BACKWARD)
                mPlayers.get (playerIndex).xCoordinate += movingSpeed;
            else
                mPlayers.get (playerIndex).xCoordinate += movingSpeed * 2;
            // Keeps a player from being pushed past the start line.
            if (mPlayers.get (playerIndex).xCoordinate > xCoordinateInit) {
                mPlayers.get (playerIndex).xCoordinate = xCoordinateInit;
            }
        }
    }

    /**
     * Takes a 1-based id and maps it to position id - 1, unlike playerClicked, so the list must be
     * ordered by id.
     */
    public void stopPlayer(int playerId) {
        mPlayers.get (playerId - 1).running = false;
    }


    public void setRaceListener(RaceSurfaceListener raceListener) {
        mRaceSurfaceListener = raceListener;
    }

    /**
     * Steps back through frames 0 to 3, wrapping 0 to 3.
     */
    private int getNextImageIndexBackward(int imageIndex) {
        if (imageIndex > 0)
            return imageIndex - 1;
        return 3;
    }

    /**
     * Steps forward through frames 0 to 3, wrapping 3 to 0.
     */
    private int getNextImageIndexForward(int imageIndex) {
        if (imageIndex < 3)
            return imageIndex + 1;
        return 0;
    }

    /**
     * onPlayerFinished receives the list position, not the id.
     */
    public interface RaceSurfaceListener {
        void onPlayerFinished(int playerIndex);
        void onRaceOver();
    }
}
