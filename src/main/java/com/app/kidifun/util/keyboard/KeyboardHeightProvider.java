package com.app.kidifun.util.keyboard;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard height with an invisible, full-height popup window that resizes
 * with the keyboard. The observer gets the height in px, 0 when the keyboard is hidden.
 * start() must run once the activity's views are attached (the callers post it).
 */
public class KeyboardHeightProvider extends PopupWindow {

    public interface KeyboardHeightObserver {
        void onKeyboardHeightChanged(int height, int orientation);
    }

    private final Activity mActivity;
    private final View mPopupView;
    private final View mParentView;

    private KeyboardHeightObserver mObserver;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        mActivity = activity;

        mPopupView = new View(activity);
        setContentView(mPopupView);

        // The popup is resized by the keyboard but never takes input itself.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        mParentView = activity.findViewById(android.R.id.content);

        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        mPopupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleOnGlobalLayout();
            }
        });
    }

    /**
     * Shows the popup behind the activity's content.
     */
    public void start() {
        if (!isShowing() && mParentView != null && mParentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(mParentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Stops reporting and removes the popup.
     */
    public void close() {
        mObserver = null;
        dismiss();
    }

    /**
     * null stops the reports (callers clear it in onPause).
     */
    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        mObserver = observer;
    }

    private void handleOnGlobalLayout() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        mPopupView.getWindowVisibleDisplayFrame(rect);

        // What the keyboard covers is the part of the screen below the visible frame.
        int keyboardHeight = Math.max(0, screenSize.y - rect.bottom);

        if (mObserver != null) {
            mObserver.onKeyboardHeightChanged(keyboardHeight, getScreenOrientation());
        }
    }

    private int getScreenOrientation() {
        // Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE
        return mActivity.getResources().getConfiguration().orientation;
    }
}
