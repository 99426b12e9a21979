/*
 * On-screen keyboard for typing an answer. It inflates view_keyboard into itself, binds every key
 * view by id and makes itself the touch listener of each key. A touch on a key becomes a callback
 * on the registered OnKeyboardInteraction: the two delete keys call onKeyRemoveCharacter, and
 * every other key calls onKeyPressed with the string stored for its view id in keyValues. The host
 * sets the listener with setKeyPressListener and calls updateKeyboardFromAnswer with the expected
 * answer to show the digit row, the letter rows or both. Construction must finish before either
 * call, since the bound views exist only after init.
 */
package com.app.kidifun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.kidifun.R;

public class CustomKeyboard extends LinearLayout implements View.OnTouchListener {

    public static final String TAG = CustomKeyboard.class.getSimpleName();

    /**
     * Maps the view id of each character key to the string handed to onKeyPressed. The two delete
     * keys have no entry, because onTouch handles them before any lookup.
     */
    SparseArray<String> keyValues = new SparseArray<>();

    /**
     * The four letter rows are shown or hidden together, and the digit row on its own, by
     * updateKeyboardFromAnswer. These fields are filled by ButterKnife.bind in init and stay null
     * until then.
     */
    @BindView(R.id.lettersRow1Container)
    LinearLayout lettersRow1Container;

    @BindView(R.id.lettersRow2Container)
    LinearLayout lettersRow2Container;

    @BindView(R.id.lettersRow3Container)
    LinearLayout lettersRow3Container;

    @BindView(R.id.lettersRow4Container)
    LinearLayout lettersRow4Container;

    @BindView(R.id.figuresContainer)
    LinearLayout figuresContainer;

    @BindView(R.id.button_0)
    CustomFontTextView button0;
    @BindView(R.id.button_1)
    CustomFontTextView button1;
    @BindView(R.id.button_2)
    CustomFontTextView button2;
    @BindView(R.id.button_3)
    CustomFontTextView button3;
    @BindView(R.id.button_4)
    CustomFontTextView button4;
    @BindView(R.id.button_5)
    CustomFontTextView button5;
    @BindView(R.id.button_6)
    CustomFontTextView button6;
    @BindView(R.id.button_7)
    CustomFontTextView button7;
    @BindView(R.id.button_8)
    CustomFontTextView button8;
    @BindView(R.id.button_9)
    CustomFontTextView button9;
    /**
     * Second delete key. onTouch treats it exactly like button_delete, and
     * updateKeyboardFromAnswer hides it when both digits and letters are shown.
     */
    @BindView(R.id.button_delete_figures)
    ImageView buttonDeleteFigures;

    @BindView(R.id.button_a)
    CustomFontTextView buttonA;
    @BindView(R.id.button_a_chapeau)
    CustomFontTextView buttonAChapeau;
    @BindView(R.id.button_a_grave)
    CustomFontTextView buttonAGrave;
    @BindView(R.id.button_b)
    CustomFontTextView buttonB;
    @BindView(R.id.button_c)
    CustomFontTextView buttonC;
    @BindView(R.id.button_cedille)
    CustomFontTextView buttonCedille;
    @BindView(R.id.button_d)
    CustomFontTextView buttonD;
    @BindView(R.id.button_e)
    CustomFontTextView buttonE;
    @BindView(R.id.button_e_aigue)
    CustomFontTextView buttonEAigue;
    @BindView(R.id.button_e_grave)
    CustomFontTextView buttonEGrave;
    @BindView(R.id.button_e_chapeau)
    CustomFontTextView buttonEChapeau;
    @BindView(R.id.button_f)
    CustomFontTextView buttonF;
    @BindView(R.id.button_g)
    CustomFontTextView buttonG;
    @BindView(R.id.button_h)
    CustomFontTextView buttonH;
    @BindView(R.id.button_i)
    CustomFontTextView buttonI;
    @BindView(R.id.button_i_chapeau)
    CustomFontTextView buttonIChapeau;
    @BindView(R.id.button_i_trema)
    CustomFontTextView buttonITrema;
    @BindView(R.id.button_j)
    CustomFontTextView buttonJ;
    @BindView(R.id.button_k)
    CustomFontTextView buttonK;
    @BindView(R.id.button_l)
    CustomFontTextView buttonL;
    @BindView(R.id.button_m)
    CustomFontTextView buttonM;
    @BindView(R.id.button_n)
    CustomFontTextView buttonN;
    @BindView(R.id.button_o)
    CustomFontTextView buttonO;
    @BindView(R.id.button_o_chapeau)
    CustomFontTextView buttonOChapeau;
    @BindView(R.id.button_p)
    CustomFontTextView buttonP;
    @BindView(R.id.button_q)
    CustomFontTextView buttonQ;
    @BindView(R.id.button_r)
    CustomFontTextView buttonR;
    @BindView(R.id.button_s)
    CustomFontTextView buttonS;
    @BindView(R.id.button_t)
    CustomFontTextView buttonT;
    @BindView(R.id.button_u)
    CustomFontTextView buttonU;
    @BindView(R.id.button_u_grave)
    CustomFontTextView buttonUGrave;
    @BindView(R.id.button_u_chapeau)
    CustomFontTextView buttonUChapeau;
    @BindView(R.id.button_v)
    CustomFontTextView buttonV;
    @BindView(R.id.button_w)
    CustomFontTextView buttonW;
    @BindView(R.id.button_x)
    CustomFontTextView buttonX;
    @BindView(R.id.button_y)
    CustomFontTextView buttonY;
    @BindView(R.id.button_z)
    CustomFontTextView buttonZ;

    /**
     * Space is an image, so its character, a single blank, comes only from keyValues.
     */
    @BindView(R.id.button_delete)
    ImageView buttonDelete;
    @BindView(R.id.button_space)
    ImageView buttonSpace;
    @BindView(R.id.button_apostrophe)
    CustomFontTextView buttonApostrophe;
    @BindView(R.id.button_dash)
    CustomFontTextView buttonDash;

    /**
     * Single receiver for key events, set by setKeyPressListener. While it is null, presses only
     * log an error.
     */
    private OnKeyboardInteraction mListener;

    /**
     * Receives key presses from the keyboard.
     */
    public interface OnKeyboardInteraction {

        /**
         * On Key Pressed
         * @param key the character of the pressed key
         */
        void onKeyPressed(String key);

        /**
         * On delete key pressed
         */
        void onKeyRemoveCharacter();
    }

    /**
     * Constructor
     */
    public CustomKeyboard(Context context) {
        // Chains to the three-argument constructor with no attributes and default style 0, so
        // every construction path runs init once.
        this(context, null);
    }

    /**
     * Constructor
     */
    public CustomKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor
     */
    public CustomKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init runs after super, so the LinearLayout exists before anything is inflated into it.
        init(context, attrs);
    }

    /**
     * Init Keyboard
     */
    private void init(Context context, AttributeSet attrs) {
        // With this view as parent and attachToRoot true, the keys become children of this
        // LinearLayout. ButterKnife.bind below can find their ids only after this.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard, this, true);

        ButterKnife.bind(this);

        // Set Listener On each View if User use Keyboard Layout
        button0.setOnTouchListener(this);
        // Every key, including the image-based delete and space keys, shares this one listener,
        // and onTouch tells the keys apart only by view id.
        button1.setOnTouchListener(this);
        button2.setOnTouchListener(this);
        button3.setOnTouchListener(this);
        button4.setOnTouchListener(this);
        button5.setOnTouchListener(this);
        button6.setOnTouchListener(this);
        button7.setOnTouchListener(this);
        button8.setOnTouchListener(this);
        button9.setOnTouchListener(this);
        buttonDeleteFigures.setOnTouchListener(this);

        buttonA.setOnTouchListener(this);
        buttonAChapeau.setOnTouchListener(this);
        buttonAGrave.setOnTouchListener(this);
        buttonB.setOnTouchListener(this);
        buttonC.setOnTouchListener(this);
        buttonCedille.setOnTouchListener(this);
        buttonD.setOnTouchListener(this);
        buttonE.setOnTouchListener(this);
        buttonEAigue.setOnTouchListener(this);
        buttonEGrave.setOnTouchListener(this);
        buttonEChapeau.setOnTouchListener(this);
        buttonF.setOnTouchListener(this);
        buttonG.setOnTouchListener(this);
        buttonH.setOnTouchListener(this);
        buttonI.setOnTouchListener(this);
        buttonIChapeau.setOnTouchListener(this);
        buttonITrema.setOnTouchListener(this);
        buttonJ.setOnTouchListener(this);
        buttonK.setOnTouchListener(this);
        buttonL.setOnTouchListener(this);
        buttonM.setOnTouchListener(this);
        buttonN.setOnTouchListener(this);
        buttonO.setOnTouchListener(this);
        buttonOChapeau.setOnTouchListener(this);
        buttonP.setOnTouchListener(this);
        buttonQ.setOnTouchListener(this);
        buttonR.setOnTouchListener(this);
        buttonS.setOnTouchListener(this);
        buttonT.setOnTouchListener(this);
        buttonU.setOnTouchListener(this);
        buttonUGrave.setOnTouchListener(this);
        buttonUChapeau.setOnTouchListener(this);
        buttonV.setOnTouchListener(this);
        buttonW.setOnTouchListener(this);
        buttonX.setOnTouchListener(this);
        buttonY.setOnTouchListener(this);
        buttonZ.setOnTouchListener(this);
        buttonDelete.setOnTouchListener(this);
        buttonSpace.setOnTouchListener(this);
        buttonApostrophe.setOnTouchListener(this);
        buttonDash.setOnTouchListener(this);

        // Keyboard layout values
        keyValues.put(R.id.button_1, "1");
        // Each value is the lowercase character the key types, accented letters included. onTouch
        // looks it up by the touched view's id.
        keyValues.put(R.id.button_2, "2");
        keyValues.put(R.id.button_3, "3");
        keyValues.put(R.id.button_4, "4");
        keyValues.put(R.id.button_5, "5");
        keyValues.put(R.id.button_6, "6");
        keyValues.put(R.id.button_7, "7");
        keyValues.put(R.id.button_8, "8");
        keyValues.put(R.id.button_9, "9");
        keyValues.put(R.id.button_0, "0");

        keyValues.put(R.id.button_a, "a");
        keyValues.put(R.id.button_a_chapeau, "â");
        keyValues.put(R.id.button_a_grave, "à");
        keyValues.put(R.id.button_b, "b");
        keyValues.put(R.id.button_c, "c");
        keyValues.put(R.id.button_cedille, "ç");
        keyValues.put(R.id.button_d, "d");
        keyValues.put(R.id.button_e, "e");
        keyValues.put(R.id.button_e_aigue, "é");
        keyValues.put(R.id.button_e_grave, "è");
        keyValues.put(R.id.button_e_chapeau, "ê");
        keyValues.put(R.id.button_f, "f");
        keyValues.put(R.id.button_g, "g");
        keyValues.put(R.id.button_h, "h");
        keyValues.put(R.id.button_i, "i");
        keyValues.put(R.id.button_i_chapeau, "î");
        keyValues.put(R.id.button_i_trema, "ï");
        keyValues.put(R.id.button_j, "j");
        keyValues.put(R.id.button_k, "k");
        keyValues.put(R.id.button_l, "l");
        keyValues.put(R.id.button_m, "m");
        keyValues.put(R.id.button_n, "n");
        keyValues.put(R.id.button_o, "o");
        keyValues.put(R.id.button_o_chapeau, "ô");
        keyValues.put(R.id.button_p, "p");
        keyValues.put(R.id.button_q, "q");
        keyValues.put(R.id.button_r, "r");
        keyValues.put(R.id.button_s, "s");
        keyValues.put(R.id.button_t, "t");
        keyValues.put(R.id.button_u, "u");
        keyValues.put(R.id.button_u_grave, "ù");
        keyValues.put(R.id.button_u_chapeau, "û");
        keyValues.put(R.id.button_v, "v");
        keyValues.put(R.id.button_w, "w");
        keyValues.put(R.id.button_x, "x");
        keyValues.put(R.id.button_y, "y");
        keyValues.put(R.id.button_z, "z");

        // These entries make space, apostrophe and dash type a blank, ' and - respectively.
        keyValues.put(R.id.button_space, " ");
        keyValues.put(R.id.button_apostrophe, "'");
        keyValues.put(R.id.button_dash, "-");
    }

    /**
     * Replaces any earlier listener. Passing null stops the callbacks, and presses are then only
     * logged.
     */
    public void setKeyPressListener(OnKeyboardInteraction listener) {
        this.mListener = listener;
    }

    /**
     * Shows only the key groups an expected answer needs; answer must not be null, since matches
     * is called on it directly. Examples: "12" shows digits and hides letters; "chat" hides digits
     * and shows letters; "3 chats" shows both and hides button_delete_figures; "" hides digits and
     * letters.
     */
    public void updateKeyboardFromAnswer(String answer) {
        // matches must cover the whole string, hence the leading and trailing .*; the test is true
        // when at least one digit 0-9 appears anywhere.
        boolean containsFigures = answer.matches(".*\\d+.*");
        if (containsFigures) {
            figuresContainer.setVisibility(View.VISIBLE);
        } else {
            figuresContainer.setVisibility(View.GONE);
        }

        // Any letter counts, so an answer made only of accented letters such as "à" shows the
        // letter rows.
        boolean containsLetters = answer.matches(".*\\p{L}+.*");
        if (containsLetters) {
            lettersRow1Container.setVisibility(View.VISIBLE);
            lettersRow2Container.setVisibility(View.VISIBLE);
            lettersRow3Container.setVisibility(View.VISIBLE);
            lettersRow4Container.setVisibility(View.VISIBLE);
        } else {
            lettersRow1Container.setVisibility(View.GONE);
            lettersRow2Container.setVisibility(View.GONE);
            lettersRow3Container.setVisibility(View.GONE);
            lettersRow4Container.setVisibility(View.GONE);
        }

        // The figure-delete key is hidden only when both groups show. In every other case,
        // including when neither shows, it stays visible.
        if (containsFigures && containsLetters) {
            buttonDeleteFigures.setVisibility(View.GONE);
        } else {
            buttonDeleteFigures.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides only the digit row; buttonDeleteFigures and the letter rows keep their state. The next
     * updateKeyboardFromAnswer call sets the digit row again from its answer.
     */
    public void hideDigits() {
        figuresContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keys fire when the finger goes down, not on release, so a key is typed even if the
        // finger then slides off it.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            v.setPressed(true);
            if (null != mListener) {
                // Both delete keys go to onKeyRemoveCharacter and never reach keyValues.
                if (v.getId() == R.id.button_delete || v.getId() == R.id.button_delete_figures) {
                    /**
                     * Delete Key is separated from other button..
                     */
                    mListener.onKeyRemoveCharacter();
                } else {
                    // Every non-delete key given this listener in init has an entry, so get
                    // returns its string. A view id outside the map would pass null.
                    mListener.onKeyPressed(keyValues.get(v.getId()));
                }
            } else {
                Log.e(TAG, "NOT KEY PRESS LISTENER");
            }
        }

        // The pressed state is cleared on both UP and CANCEL, so a key does not stay drawn as
        // pressed after the gesture ends or a parent takes it.
        if (MotionEvent.ACTION_UP == event.getAction()
                || MotionEvent.ACTION_CANCEL == event.getAction()) {
            v.setPressed(false);
        }

        // Returning true consumes every event, including DOWN, so the view keeps receiving the
        // rest of the gesture, notably the UP or CANCEL above, and its own onTouchEvent never
        // runs.
        return true;
    }
}
