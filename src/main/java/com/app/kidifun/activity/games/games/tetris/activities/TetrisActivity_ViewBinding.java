/*
 * Connects TetrisActivity's annotated fields and handlers to its layout. The constructor looks up
 * each view by id and assigns it to the activity's field. For the five touch buttons and the pause
 * card, it also installs a listener that forwards to the matching activity method. Those clickable
 * views are kept in this object's own fields so unbind can detach their listeners later. unbind
 * clears the activity's fields and the listeners, and it may run only once per binding.
 */
package com.app.kidifun.activity.games.games.tetris.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.activity.games.games.tetris.views.BlockBoardView;

public class TetrisActivity_ViewBinding implements Unbinder {
  private TetrisActivity target;

  private View viewMoveLeft;
  private View viewMoveRight;
  private View viewRotateLeft;
  private View viewRotateRight;
  private View viewHardDrop;
  private View viewPause;

  public TetrisActivity_ViewBinding(TetrisActivity target) {
    // With no root given, lookups start at the window's decor view, which holds the layout from
    // setContentView. Binding must therefore come after setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public TetrisActivity_ViewBinding(final TetrisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.blockBoard = Utils.findRequiredViewAsType(source, R.id.blockBoard, "field 'blockBoard'", BlockBoardView.class);
    target.ivMoveLeft = Utils.findRequiredViewAsType(source, R.id.ivMoveLeft, "field 'ivMoveLeft'", ImageView.class);
    // The same view fills the card field and receives the listener, so the error text names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.cvMoveLeft, "field 'cvMoveLeft' and method 'moveLeftClicked'");
    target.cvMoveLeft = Utils.castView(view, R.id.cvMoveLeft, "field 'cvMoveLeft'", CardView.class);
    viewMoveLeft = view;
    // The listener returns the activity's result, and every touch handler there returns true. So
    // the card keeps receiving the rest of each gesture, including the ACTION_UP.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.moveLeftClicked(touched, event);
      }
    });
    target.ivMoveRight = Utils.findRequiredViewAsType(source, R.id.ivMoveRight, "field 'ivMoveRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvMoveRight, "field 'cvMoveRight' and method 'moveRightClicked'");
    target.cvMoveRight = Utils.castView(view, R.id.cvMoveRight, "field 'cvMoveRight'", CardView.class);
    viewMoveRight = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.moveRightClicked(touched, event);
      }
    });
    target.ivRotateLeft = Utils.findRequiredViewAsType(source, R.id.ivRotateLeft, "field 'ivRotateLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvRotateLeft, "field 'cvRotateLeft' and method 'rotateLeftClicked'");
    target.cvRotateLeft = Utils.castView(view, R.id.cvRotateLeft, "field 'cvRotateLeft'", CardView.class);
    viewRotateLeft = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.rotateLeftClicked(touched, event);
      }
    });
    target.ivRotateRight = Utils.findRequiredViewAsType(source, R.id.ivRotateRight, "field 'ivRotateRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvRotateRight, "field 'cvRotateRight' and method 'rotateRightClicked'");
    target.cvRotateRight = Utils.castView(view, R.id.cvRotateRight, "field 'cvRotateRight'", CardView.class);
    viewRotateRight = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.rotateRightClicked(touched, event);
      }
    });
    target.ivHardDrop = Utils.findRequiredViewAsType(source, R.id.ivHardDrop, "field 'ivHardDrop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvHardDrop, "field 'cvHardDrop' and method 'hardDropClicked'");
    target.cvHardDrop = Utils.castView(view, R.id.cvHardDrop, "field 'cvHardDrop'", CardView.class);
    viewHardDrop = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.hardDropClicked(touched, event);
      }
    });
    target.ivPause = Utils.findRequiredViewAsType(source, R.id.ivPause, "field 'ivPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cvPause, "field 'cvPause' and method 'pauseClicked'");
    target.cvPause = Utils.castView(view, R.id.cvPause, "field 'cvPause'", CardView.class);
    viewPause = view;
    // Pause uses a click listener rather than a touch listener, wrapped in ButterKnife's
    // debouncing listener. That wrapper ignores further clicks until the main thread has moved
    // past the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pauseClicked();
      }
    });
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TetrisActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockBoard = null;
    target.ivMoveLeft = null;
    target.cvMoveLeft = null;
    target.ivMoveRight = null;
    target.cvMoveRight = null;
    target.ivRotateLeft = null;
    target.cvRotateLeft = null;
    target.ivRotateRight = null;
    target.cvRotateRight = null;
    target.ivHardDrop = null;
    target.cvHardDrop = null;
    target.ivPause = null;
    target.cvPause = null;
    target.adContainer = null;

    // Detaching the listeners drops their hold on the activity, which each anonymous listener
    // keeps through the captured target.
    viewMoveLeft.setOnTouchListener(null);
    viewMoveLeft = null;
    viewMoveRight.setOnTouchListener(null);
    viewMoveRight = null;
    viewRotateLeft.setOnTouchListener(null);
    viewRotateLeft = null;
    viewRotateRight.setOnTouchListener(null);
    viewRotateRight = null;
    viewHardDrop.setOnTouchListener(null);
    viewHardDrop = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
  }
}
