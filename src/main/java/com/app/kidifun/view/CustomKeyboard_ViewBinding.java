/*
 * Binds the keyboard layout's views into the public fields of a CustomKeyboard and later clears
 * them, following the ButterKnife Unbinder contract. The constructor looks up every digit, letter,
 * accented letter, punctuation, delete and space key plus the row containers under a source view,
 * checks each one's type, and stores it on the target. unbind() must be called at most once and
 * only after construction. It drops the target and nulls each of those fields so the keyboard no
 * longer holds references to the inflated views.
 */
package com.app.kidifun.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;

public class CustomKeyboard_ViewBinding implements Unbinder {
  /**
   * Keyboard whose fields are filled; it is set to null by unbind(), which is how a second
   * unbind() is detected.
   */
  private CustomKeyboard target;

  /**
   * Used when the keyboard is itself the root view that contains all the keys, so the target
   * doubles as the source to search.
   */
  public CustomKeyboard_ViewBinding(CustomKeyboard target) {
    this(target, target);
  }

  /**
   * The source is the view under which each R.id is searched, so every id below must exist in that
   * hierarchy when this runs. Otherwise construction fails part way, leaving earlier fields set.
   */
  public CustomKeyboard_ViewBinding(CustomKeyboard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted field text is only used to name the field in that error message.
    target.button1 = Utils.findRequiredViewAsType(source, R.id.button_1, "field 'button1'", CustomFontTextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button_2, "field 'button2'", CustomFontTextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button_3, "field 'button3'", CustomFontTextView.class);
    target.button4 = Utils.findRequiredViewAsType(source, R.id.button_4, "field 'button4'", CustomFontTextView.class);
    target.button5 = Utils.findRequiredViewAsType(source, R.id.button_5, "field 'button5'", CustomFontTextView.class);
    // The delete key is bound as an ImageView, not a CustomFontTextView, so the layout must use an
    // image view (or subclass) for button_delete.
    target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'buttonDelete'", ImageView.class);
    // Container for the digit row, bound as a LinearLayout alongside the keys it holds.
    target.figuresContainer = Utils.findRequiredViewAsType(source, R.id.figuresContainer, "field 'figuresContainer'", LinearLayout.class);
    target.button6 = Utils.findRequiredViewAsType(source, R.id.button_6, "field 'button6'", CustomFontTextView.class);
    target.button7 = Utils.findRequiredViewAsType(source, R.id.button_7, "field 'button7'", CustomFontTextView.class);
    target.button8 = Utils.findRequiredViewAsType(source, R.id.button_8, "field 'button8'", CustomFontTextView.class);
    target.button9 = Utils.findRequiredViewAsType(source, R.id.button_9, "field 'button9'", CustomFontTextView.class);
    target.button0 = Utils.findRequiredViewAsType(source, R.id.button_0, "field 'button0'", CustomFontTextView.class);
    target.buttonA = Utils.findRequiredViewAsType(source, R.id.button_a, "field 'buttonA'", CustomFontTextView.class);
    target.buttonZ = Utils.findRequiredViewAsType(source, R.id.button_z, "field 'buttonZ'", CustomFontTextView.class);
    target.buttonE = Utils.findRequiredViewAsType(source, R.id.button_e, "field 'buttonE'", CustomFontTextView.class);
    target.buttonR = Utils.findRequiredViewAsType(source, R.id.button_r, "field 'buttonR'", CustomFontTextView.class);
    target.buttonT = Utils.findRequiredViewAsType(source, R.id.button_t, "field 'buttonT'", CustomFontTextView.class);
    target.buttonY = Utils.findRequiredViewAsType(source, R.id.button_y, "field 'buttonY'", CustomFontTextView.class);
    target.buttonU = Utils.findRequiredViewAsType(source, R.id.button_u, "field 'buttonU'", CustomFontTextView.class);
    target.buttonI = Utils.findRequiredViewAsType(source, R.id.button_i, "field 'buttonI'", CustomFontTextView.class);
    target.buttonO = Utils.findRequiredViewAsType(source, R.id.button_o, "field 'buttonO'", CustomFontTextView.class);
    target.buttonP = Utils.findRequiredViewAsType(source, R.id.button_p, "field 'buttonP'", CustomFontTextView.class);
    // First letter row container. The keys before it follow the layout's AZERTY order (A, Z, E, R,
    // T, Y, U, I, O, P), and the order of binding does not matter.
    target.lettersRow1Container = Utils.findRequiredViewAsType(source, R.id.lettersRow1Container, "field 'lettersRow1Container'", LinearLayout.class);
    target.buttonQ = Utils.findRequiredViewAsType(source, R.id.button_q, "field 'buttonQ'", CustomFontTextView.class);
    target.buttonS = Utils.findRequiredViewAsType(source, R.id.button_s, "field 'buttonS'", CustomFontTextView.class);
    target.buttonD = Utils.findRequiredViewAsType(source, R.id.button_d, "field 'buttonD'", CustomFontTextView.class);
    target.buttonF = Utils.findRequiredViewAsType(source, R.id.button_f, "field 'buttonF'", CustomFontTextView.class);
    target.buttonG = Utils.findRequiredViewAsType(source, R.id.button_g, "field 'buttonG'", CustomFontTextView.class);
    target.buttonH = Utils.findRequiredViewAsType(source, R.id.button_h, "field 'buttonH'", CustomFontTextView.class);
    target.buttonJ = Utils.findRequiredViewAsType(source, R.id.button_j, "field 'buttonJ'", CustomFontTextView.class);
    target.buttonK = Utils.findRequiredViewAsType(source, R.id.button_k, "field 'buttonK'", CustomFontTextView.class);
    target.buttonL = Utils.findRequiredViewAsType(source, R.id.button_l, "field 'buttonL'", CustomFontTextView.class);
    target.buttonM = Utils.findRequiredViewAsType(source, R.id.button_m, "field 'buttonM'", CustomFontTextView.class);
    target.lettersRow2Container = Utils.findRequiredViewAsType(source, R.id.lettersRow2Container, "field 'lettersRow2Container'", LinearLayout.class);
    // A second delete key with its own id, also an ImageView, bound separately from buttonDelete.
    target.buttonDeleteFigures = Utils.findRequiredViewAsType(source, R.id.button_delete_figures, "field 'buttonDeleteFigures'", ImageView.class);
    target.buttonW = Utils.findRequiredViewAsType(source, R.id.button_w, "field 'buttonW'", CustomFontTextView.class);
    target.buttonX = Utils.findRequiredViewAsType(source, R.id.button_x, "field 'buttonX'", CustomFontTextView.class);
    target.buttonC = Utils.findRequiredViewAsType(source, R.id.button_c, "field 'buttonC'", CustomFontTextView.class);
    target.buttonV = Utils.findRequiredViewAsType(source, R.id.button_v, "field 'buttonV'", CustomFontTextView.class);
    target.buttonB = Utils.findRequiredViewAsType(source, R.id.button_b, "field 'buttonB'", CustomFontTextView.class);
    target.buttonN = Utils.findRequiredViewAsType(source, R.id.button_n, "field 'buttonN'", CustomFontTextView.class);
    // Space is an ImageView key, so any text set on it would have to come from elsewhere.
    target.buttonSpace = Utils.findRequiredViewAsType(source, R.id.button_space, "field 'buttonSpace'", ImageView.class);
    target.lettersRow3Container = Utils.findRequiredViewAsType(source, R.id.lettersRow3Container, "field 'lettersRow3Container'", LinearLayout.class);
    // Accented-letter keys, bound with the same type check as the plain letters. Their ids must
    // all be present in the layout even if a screen hides them.
    target.buttonAGrave = Utils.findRequiredViewAsType(source, R.id.button_a_grave, "field 'buttonAGrave'", CustomFontTextView.class);
    target.buttonAChapeau = Utils.findRequiredViewAsType(source, R.id.button_a_chapeau, "field 'buttonAChapeau'", CustomFontTextView.class);
    target.buttonEAigue = Utils.findRequiredViewAsType(source, R.id.button_e_aigue, "field 'buttonEAigue'", CustomFontTextView.class);
    target.buttonEGrave = Utils.findRequiredViewAsType(source, R.id.button_e_grave, "field 'buttonEGrave'", CustomFontTextView.class);
    target.buttonEChapeau = Utils.findRequiredViewAsType(source, R.id.button_e_chapeau, "field 'buttonEChapeau'", CustomFontTextView.class);
    target.buttonITrema = Utils.findRequiredViewAsType(source, R.id.button_i_trema, "field 'buttonITrema'", CustomFontTextView.class);
    target.buttonIChapeau = Utils.findRequiredViewAsType(source, R.id.button_i_chapeau, "field 'buttonIChapeau'", CustomFontTextView.class);
    target.buttonUGrave = Utils.findRequiredViewAsType(source, R.id.button_u_grave, "field 'buttonUGrave'", CustomFontTextView.class);
    target.buttonUChapeau = Utils.findRequiredViewAsType(source, R.id.button_u_chapeau, "field 'buttonUChapeau'", CustomFontTextView.class);
    target.buttonCedille = Utils.findRequiredViewAsType(source, R.id.button_cedille, "field 'buttonCedille'", CustomFontTextView.class);
    target.buttonOChapeau = Utils.findRequiredViewAsType(source, R.id.button_o_chapeau, "field 'buttonOChapeau'", CustomFontTextView.class);
    // Fourth row container, holding the accented keys above.
    target.lettersRow4Container = Utils.findRequiredViewAsType(source, R.id.lettersRow4Container, "field 'lettersRow4Container'", LinearLayout.class);
    // Apostrophe and dash are text keys and are the last fields bound.
    target.buttonApostrophe = Utils.findRequiredViewAsType(source, R.id.button_apostrophe, "field 'buttonApostrophe'", CustomFontTextView.class);
    target.buttonDash = Utils.findRequiredViewAsType(source, R.id.button_dash, "field 'buttonDash'", CustomFontTextView.class);
  }

  /**
   * Clears all bindings made by the constructor. Calling it twice fails rather than silently doing
   * nothing.
   */
  @Override
  public void unbind() {
    CustomKeyboard target = this.target;
    // Reading the target into a local first lets the check and the clearing use one reference,
    // even though the field is reset on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Resetting before the field clears means any later unbind() call hits the exception above.
    this.target = null;

    // Each field assigned in the constructor is reset here, so a field added there needs a
    // matching line in this list.
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.buttonDelete = null;
    target.figuresContainer = null;
    target.button6 = null;
    target.button7 = null;
    target.button8 = null;
    target.button9 = null;
    target.button0 = null;
    target.buttonA = null;
    target.buttonZ = null;
    target.buttonE = null;
    target.buttonR = null;
    target.buttonT = null;
    target.buttonY = null;
    target.buttonU = null;
    target.buttonI = null;
    target.buttonO = null;
    target.buttonP = null;
    target.lettersRow1Container = null;
    target.buttonQ = null;
    target.buttonS = null;
    target.buttonD = null;
    target.buttonF = null;
    target.buttonG = null;
    target.buttonH = null;
    target.buttonJ = null;
    target.buttonK = null;
    target.buttonL = null;
    target.buttonM = null;
    target.lettersRow2Container = null;
    target.buttonDeleteFigures = null;
    target.buttonW = null;
    target.buttonX = null;
    target.buttonC = null;
    target.buttonV = null;
    target.buttonB = null;
    target.buttonN = null;
    target.buttonSpace = null;
    target.lettersRow3Container = null;
    target.buttonAGrave = null;
    target.buttonAChapeau = null;
    target.buttonEAigue = null;
    target.buttonEGrave = null;
    target.buttonEChapeau = null;
    target.buttonITrema = null;
    target.buttonIChapeau = null;
    target.buttonUGrave = null;
    target.buttonUChapeau = null;
    target.buttonCedille = null;
    target.buttonOChapeau = null;
    target.lettersRow4Container = null;
    target.buttonApostrophe = null;
    target.buttonDash = null;
  }
}
