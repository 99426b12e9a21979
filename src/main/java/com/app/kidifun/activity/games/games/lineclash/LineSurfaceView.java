/*
 * Runs a seven-lane battle in which player 1 units climb from the bottom edge and player 2 units
 * descend from the top. Each onDraw recomputes positions from the time since launch, lets the
 * front units of the two lists in a lane trade defense, reports units that cross the far edge
 * through LineSurfaceListener, draws explosions and calls invalidate so frames keep coming.
 * initGame must run before drawing or sending, and a first draw must precede sendUnit because it
 * supplies the lane width and height. pauseGame and resumeGame shift launch times so that paused
 * time is not counted.
 */
package com.app.kidifun.activity.games.games.lineclash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.lineclash.helper.LineUnitTypeHelper;
import com.app.kidifun.activity.games.games.lineclash.model.LineSpriteExplosion;
import com.app.kidifun.activity.games.games.lineclash.model.LineSpriteUnit;
import com.app.kidifun.activity.games.games.lineclash.model.LineUnitType;

import java.util.ArrayList;
import java.util.Iterator;

public class LineSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
   public final static String TAG = LineSurfaceView.class.getSimpleName();


    /**
     * The array index is the lane, matching mPositionX and the divisor 7 in onDraw; list order is
     * sending order.
     */
    private ArrayList<LineSpriteUnit>[] mUnits1 = new ArrayList[7];    //player1, one for each lane
    private ArrayList<LineSpriteUnit>[] mUnits2 = new ArrayList[7];    //player2, one for each lane
    private ArrayList<LineSpriteExplosion> explosions = new ArrayList<>();    //running explosion animations
    private int[] mPositionX = new int[7];  //pixel key points of each lane
    private Integer mWidthByPlayer;
    private Integer mImageSize;
    private Integer mCanvasHeight;
    private boolean mIsGameStarted;
    private Long timestampPause;
    private LineSurfaceListener mLineSurfaceListener;
    private Bitmap explosionBmp;


    public LineSurfaceView(Context context) {
        super(context);
        if (!isInEditMode()) {
            // SurfaceView skips onDraw by default, so drawing must be enabled for the units to be
            // painted.
            setWillNotDraw(false);
        }
    }

    public LineSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setWillNotDraw(false);
        }
    }

    private void initUnits() {
        for (int i = 0; i < mUnits1.length; i++) {
            mUnits1[i] = new ArrayList<>();
        }

        for (int i = 0; i < mUnits2.length; i++) {
            mUnits2[i] = new ArrayList<>();
        }

        explosionBmp = BitmapFactory.decodeResource(getResources(), R.drawable.game_explosion);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (!isInEditMode()) {
            // Lane width is recomputed each frame from the canvas; a 700 px canvas gives 100 px
            // lanes.
            this.mWidthByPlayer = canvas.getWidth() / 7;
            this.mCanvasHeight = canvas.getHeight();
            drawUnitPlayer1(canvas);
            drawUnitPlayer2(canvas);
            drawExplosions(canvas);
        }
        super.onDraw(canvas);

    }


    private void drawExplosions(Canvas canvas) {

        Iterator<LineSpriteExplosion> iterator = explosions.iterator();

        while (iterator.hasNext()) {
            LineSpriteExplosion explosion = iterator.next();
            // An explosion is dropped once its frame counter reaches 20; removing through the
            // iterator keeps the loop valid.
            if (explosion.currentFrame >= 20) {
                iterator.remove();
            } else {
                explosion.onDraw(canvas);
            }

        }
    }

    private void drawUnitPlayer1(Canvas canvas) {
        for (int i = 0; i < mUnits1.length; i++) {

            Iterator<LineSpriteUnit> unitListIterator = mUnits1[i].iterator();
            boolean hasBlocker = true;
            boolean srcUnitMoving = true;
            while (unitListIterator.hasNext()) {
                LineSpriteUnit srcUnit = unitListIterator.next();
                // Units flagged out earlier are removed here. The continue skips hasBlocker =
                // false, so a removed or exiting unit never counts as the lane's front.
                if (srcUnit.out) {
                    unitListIterator.remove();
                    continue;
                }

                // src is out of bounds
                if (srcUnit.yCoordinate < 0) {

                    // Crossing the top edge damages player 2 and explodes without the
                    // onShipExplode callback; the unit is removed on the next pass.
                    srcUnit.out = true;
                    addExplosion((int) srcUnit.xCoordinate, (int) srcUnit.yCoordinate, false);

                    mLineSurfaceListener.onUnitHit(2, srcUnit.damage);
                    continue;
                }

                // An unsent unit launches only while srcUnitMoving is still true, that is, when
                // every moving unit before it has cleared the bottom edge; until then it is
                // neither moved nor drawn, while sent units keep moving.
                if (srcUnit.sent || srcUnitMoving) {
                    if (!srcUnit.sent) {
                        srcUnit.sent = true;
                        srcUnit.launchedTime = System.currentTimeMillis();
                    }

                    if (mIsGameStarted) {
                        // Position is linear in elapsed time, with speed being the milliseconds
                        // needed to cross the full height: at height 1000 and speed 4000, after
                        // 1000 ms y = 1000 - 1000*1000/4000 = 750.
                        srcUnit.yCoordinate = (float) (mCanvasHeight - (((System.currentTimeMillis() - srcUnit.launchedTime) * mCanvasHeight) / srcUnit.speed));
                    }

                    // While this unit still overlaps the bottom edge, later unsent units wait:
                    // with height 1000 and image size 100, the next one launches once y is at most
                    // 900.
                    if (srcUnit.yCoordinate + mImageSize > mCanvasHeight) {
                        // start of lane
                        srcUnitMoving = false;
                    }

                    if (hasBlocker && mUnits2[i].size() > 0) {

                        // Only the first remaining unit of the opposing list is examined; the
                        // break ends the loop whether or not the two touched.
                        for (LineSpriteUnit blckUnit : mUnits2[i]) {

                            if (blckUnit.out) {
                                continue;
                            }

                            if (srcUnit.yCoordinate <= (blckUnit.yCoordinate + mImageSize)) {

                                // Both defenses are copied first so that each side loses the
                                // other's value from before the hit: 3 against 5 leaves -2 and 2,
                                // so only the attacker explodes, and equal values destroy both.
                                double src = srcUnit.defense;
                                double blc = blckUnit.defense;
                                srcUnit.defense -= blc;
                                blckUnit.defense -= src;
                                if (srcUnit.defense <= 0) {
                                    srcUnit.out = true;
                                    addExplosion((int) srcUnit.xCoordinate, (int) srcUnit.yCoordinate, true);

                                }

                                if (blckUnit.defense <= 0) {
                                    blckUnit.out = true;
                                    addExplosion((int) blckUnit.xCoordinate, (int) blckUnit.yCoordinate, true);

                                }
                            }
                            break;
                        }
                    }
                    srcUnit.onDraw(canvas);
                }
                // only the front unit of the lane can collide
                hasBlocker = false;
            }
        }

        // Requesting another frame keeps the animation running without a separate thread.
        invalidate();
    }


    private void drawUnitPlayer2(Canvas canvas) {
        for (int i = 0; i < mUnits2.length; i++) {

            Iterator<LineSpriteUnit> unitListIterator = mUnits2[i].iterator();
            boolean hasBlocker = true;
            boolean srcUnitMoving = true;
            while (unitListIterator.hasNext()) {
                LineSpriteUnit srcUnit = unitListIterator.next();

                if (srcUnit.out) {
                    unitListIterator.remove();
                    continue;
                }

                if ((srcUnit.yCoordinate + mImageSize) > mCanvasHeight) {

                    srcUnit.out = true;
                    mLineSurfaceListener.onUnitHit(1, srcUnit.damage);

                    addExplosion((int) srcUnit.xCoordinate, (int) srcUnit.yCoordinate, false);

                    continue;
                }

                if (srcUnit.sent || srcUnitMoving) {
                    if (!srcUnit.sent) {
                        srcUnit.sent = true;
                        srcUnit.launchedTime = System.currentTimeMillis();
                    }

                    if (mIsGameStarted) {
                        // Mirror of the player 1 formula, starting one image height above the top:
                        // at elapsed 0, y = -mImageSize, and the unit exits once y + mImageSize
                        // passes the height.
                        srcUnit.yCoordinate = (float) (((System.currentTimeMillis() - srcUnit.launchedTime) * mCanvasHeight) / srcUnit.speed) - mImageSize;
                    }

                    if (srcUnit.yCoordinate < 0) {
                        // start of lane
                        srcUnitMoving = false;
                    }

                    if (hasBlocker && mUnits1[i].size() > 0) {
                        for (LineSpriteUnit blckUnit : mUnits1[i]) {

                            if (blckUnit.out) {
                                continue;
                            }

                            // Touching means this unit's bottom has reached the top of player 1's
                            // front unit, which is the player 1 check seen from the other side.
                            if ((srcUnit.yCoordinate + mImageSize) >= blckUnit.yCoordinate) {

                                double src = blckUnit.defense;
                                double blc = srcUnit.defense;

                                srcUnit.defense -= src;
                                blckUnit.defense -= blc;
                                //player 2 loses shield
                                if (srcUnit.defense <= 0) {
                                    srcUnit.out = true;
                                    addExplosion((int) srcUnit.xCoordinate, (int) srcUnit.yCoordinate, true);
                                }

                                //player 1 loses shield
                                if (blckUnit.defense <= 0) {
                                    blckUnit.out = true;
                                    addExplosion((int) blckUnit.xCoordinate, (int) blckUnit.yCoordinate, true);
                                }
                            }
                            break;
                        }
                    }
                    srcUnit.onDraw(canvas);
                }
                // only the front unit of the lane can collide
                hasBlocker = false;
            }
        }

        invalidate();
    }


    /**
     * A side value of true marks a collision explosion and also notifies the listener; edge exits
     * pass false.
     */
    private void addExplosion(int x, int y, boolean side) {
        if (side) {
            mLineSurfaceListener.onShipExplode();
        }
        LineSpriteExplosion explosion = new LineSpriteExplosion(this, explosionBmp, x, y);
        explosions.add(explosion);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void initGame() {
        initUnits();
    }

    public void startGame(){
        this.mIsGameStarted = true;
    }

    public void pauseGame() {
        this.mIsGameStarted = false;
        timestampPause = System.currentTimeMillis();

    }

    /**
     * Must follow pauseGame, since timestampPause is unboxed here. Launched at 1000, paused at
     * 3000 and resumed at 8000 gives launchedTime 6000, so elapsed time is again 2000.
     */
    public void resumeGame() {
        this.mIsGameStarted = true;

        for (int i = 0; i < mUnits1.length; i++) {
            for (LineSpriteUnit to : mUnits1[i]) {
                to.launchedTime = to.launchedTime + (System.currentTimeMillis() - timestampPause);
            }
            for (LineSpriteUnit to : mUnits2[i]) {
                to.launchedTime = to.launchedTime + (System.currentTimeMillis() - timestampPause);
            }
        }

        timestampPause = null;
    }


    public void sendUnit(int playerNumber, LineUnitType unitType) {
        LineSpriteUnit unit = LineUnitTypeHelper.getNewLineUnit(this, unitType, playerNumber);
        // The first unit's width becomes the size used for every lane, spawn offset and collision,
        // and lane x positions are computed once from it and the last drawn lane width.
        if (mImageSize == null) {
            this.mImageSize = unit.image.getWidth();
            initCoordinateX(unit.image.getWidth());
        }
        // unit.id selects the lane, so it must lie in the range 0 to 6.
        unit.xCoordinate = mPositionX[unit.id];
        if (playerNumber == 1) {
            // Each unit spawns just outside its starting edge: player 1 at the bottom, player 2
            // one image height above the top.
            unit.yCoordinate = mCanvasHeight;
            mUnits1[unit.id].add(unit);
        } else {
            unit.yCoordinate = (0 - mImageSize);
            mUnits2[unit.id].add(unit);
        }

    }

    private void initCoordinateX(int width) {
        // Offset that centres an image in its lane: with 100 px lanes and a 60 px image, inc is 20
        // and the lanes start at 20, 120 and so on up to 620.
        int inc = (mWidthByPlayer - width) / 2;
        int keyPoint = 0;
        for (int i = 0; i < mPositionX.length; i++) {
            if (i == 0) {
                keyPoint = 0;
            } else {
                keyPoint = mWidthByPlayer * i;
            }
            mPositionX[i] = keyPoint + inc;

        }
    }

    public void setSurfaceListener(LineSurfaceListener listener) {
        this.mLineSurfaceListener = listener;
    }


    /**
     * onUnitHit receives the player who took the hit and the unit's damage, and onShipExplode
     * fires for each unit destroyed in a collision. The listener must be set before any unit
     * reaches an edge or collides.
     */
    public interface LineSurfaceListener {
        void onUnitHit(int playerNumber, double damage);

        void onShipExplode();
    }

}
