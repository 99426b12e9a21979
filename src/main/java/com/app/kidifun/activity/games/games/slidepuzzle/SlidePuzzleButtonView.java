/*
 * Wraps a content view in a frame that fills its parent and lays a full-size overlay on top. On
 * devices without a permanent menu key, it adds an overflow button in the overlay's bottom-right
 * corner that opens the activity's context menu.
 */
package com.app.kidifun.activity.games.games.slidepuzzle;

import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class SlidePuzzleButtonView extends FrameLayout {

    /**
     * Kept so callers can get back the wrapped view through getContentView.
     */
    private View contentView;

    public SlidePuzzleButtonView(final SlidePuzzleActivity context, View contentView){
        super(context);
        this.contentView = contentView;

        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.contentView.setLayoutParams(fl);
        this.addView(this.contentView);

        RelativeLayout overlay = new RelativeLayout(context);

        fl = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(fl);
        this.addView(overlay);

        if (!hasPermanentMenuKey())
        {
            final ImageButton btnMenu = new ImageButton(getContext());
            btnMenu.setImageResource(android.R.drawable.ic_menu_more);

            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pins the button to the bottom-right corner. The overlay fills the frame, so the
            // button sits over the content's corner.
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            btnMenu.setLayoutParams(rl);

            btnMenu.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    context.openContextMenu(btnMenu);
                }
            });

            // Registration is what lets openContextMenu on this button show a menu, whose items
            // come from the activity's context-menu callbacks.
            context.registerForContextMenu(btnMenu);

            overlay.addView(btnMenu);
        }
    }

    public View getContentView(){
        return contentView;
    }

    /**
     * Below Honeycomb, every device is treated as having the key, and from Honeycomb until Ice
     * Cream Sandwich none is. Later versions ask ViewConfiguration.
     */
    private boolean hasPermanentMenuKey(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) return true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) return false;

        return ViewConfiguration.get(getContext()).hasPermanentMenuKey();
    }
}
