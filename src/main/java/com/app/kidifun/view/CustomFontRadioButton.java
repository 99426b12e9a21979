/*
 * Radio button that takes its typeface from AppHelper.getTypeFace at construction. It has no font
 * attribute and no setter. In the layout editor preview, isInEditMode skips this.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.app.kidifun.helper.AppHelper;

public class CustomFontRadioButton extends AppCompatRadioButton {

    private Context mContext;

    public CustomFontRadioButton(Context context) {
        super(context);

        if (!isInEditMode()) {
            this.mContext = context;
            initTypeface();
        }
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            this.mContext = context;
            initTypeface();
        }
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            this.mContext = context;
            initTypeface();
        }
    }

    /**
     * Init TypeFace
     */
    private void initTypeface() {
        // The font name is always null here, so every instance gets whatever getTypeFace returns
        // for null.
        setTypeface(AppHelper.getTypeFace(mContext, null));
    }
}
