/*
 * Builds and shows the app's custom dialogs from one shared layout, returning the visible Dialog
 * so callers can dismiss it themselves. The four short helpers all call showDialogGeneric and
 * differ only in which optional text and icon ids they pass as null, and those nulls decide which
 * of the layout's button styles stays visible. showDialogGeneric reports the user's choice through
 * the three callbacks of OnDialogAcceptDeclineInteraction. showDialogUpdateApp reuses the same
 * layout for a blocking prompt that only reports accept and never closes itself.
 */
package com.app.kidifun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.kidifun.R;

public class DialogHelper {

    /**
     * Receives the user's choice; onAccept and onDecline come from the button areas, back press or
     * background tap, while onAction fires only from the optional action icon.
     */
    public interface OnDialogAcceptDeclineInteraction
    {
        public void onAccept();
        public void onDecline();
        public void onAction();

    }

    /**
     * No accept or decline text is passed, so the text views and the OK button are hidden and only
     * the accept and decline icons remain as buttons.
     */
    public static Dialog showDialogYesNoIcons(Context context, Integer title, Integer message, int titleColorId, OnDialogAcceptDeclineInteraction onDialogAcceptDeclineInteraction)
    {
        return showDialogGeneric(context,title, message,titleColorId,null,null,null,onDialogAcceptDeclineInteraction);
    }

    /**
     * Passing both texts selects the two-button text layout, in which the accept and decline icons
     * are hidden.
     */
    public static Dialog showDialogYesNoText(Context context, Integer title, Integer message, int titleColorId, Integer declineText, Integer acceptText, OnDialogAcceptDeclineInteraction onDialogAcceptDeclineInteraction)
    {
        return showDialogGeneric(context,title, message,titleColorId,declineText,acceptText,null,onDialogAcceptDeclineInteraction);
    }

    /**
     * Passing only acceptText selects the single OK button, which fires onAccept; declining is
     * still possible through back press or a background tap.
     */
    public static Dialog showDialogOkText(Context context, Integer title, Integer message, int titleColorId, Integer okText,OnDialogAcceptDeclineInteraction onDialogAcceptDeclineInteraction)
    {
        return showDialogGeneric(context,title, message,titleColorId,null,okText,null,onDialogAcceptDeclineInteraction);
    }

    /**
     * Same single OK button as the overload above, plus an action icon tinted with the title
     * colour that fires onAction when tapped.
     */
    public static Dialog showDialogOkText(Context context, Integer title, Integer message, int titleColorId, Integer okText, Integer iconId, OnDialogAcceptDeclineInteraction onDialogAcceptDeclineInteraction)
    {
        return showDialogGeneric(context,title, message,titleColorId,null,okText,iconId,onDialogAcceptDeclineInteraction);
    }

    /**
     * title, message, declineText, acceptText and iconId are resource ids that may each be null to
     * hide their part, and titleColorId is a colour resource id that tints the title, button
     * backgrounds and icon. The listener must be non-null, because every path out of the dialog
     * calls it.
     */
    public static Dialog showDialogGeneric(Context context, Integer title, Integer message, int titleColorId, Integer declineText, Integer acceptText, Integer iconId, OnDialogAcceptDeclineInteraction onDialogAcceptDeclineInteraction)
    {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        // Keeps the dialog window from taking input focus; none of the views in this dialog take
        // text input.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setContentView(R.layout.dialog_generic);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press counts as a decline: the callback runs first, and then the dialog is
        // dismissed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDialogAcceptDeclineInteraction.onDecline();
                dialog.dismiss();
            }
        });

        FrameLayout acceptContainer = (FrameLayout) dialog.findViewById(R.id.acceptContainer);
        FrameLayout declineContainer = dialog.findViewById(R.id.declineContainer);
        FrameLayout backgroundContainer = dialog.findViewById(R.id.backgroundContainer);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        TextView tvAccept = dialog.findViewById(R.id.tvAccept);
        TextView tvDecline = dialog.findViewById(R.id.tvDecline);
        ImageView ivAccept = dialog.findViewById(R.id.ivAccept);
        ImageView ivDecline = dialog.findViewById(R.id.ivDecline);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        LinearLayout buttonsContainer = dialog.findViewById(R.id.buttonsContainer);
        ImageView ivAction = dialog.findViewById(R.id.ivAction);

        if(title == null) tvTitle.setVisibility(View.GONE);
        else {
            tvTitle.setText(context.getString(title));
            // titleColorId is read here as a colour resource, so passing a plain colour int
            // instead of a resource id would fail to resolve.
            tvTitle.setTextColor(context.getResources().getColor(titleColorId));
        }

        if(message == null) tvMessage.setVisibility(View.GONE);
        else tvMessage.setText(context.getString(message));

        // The three branches pick a button style. If declineText is set but acceptText is null,
        // the code falls into the last branch, so declineText is ignored and only the icons
        // remain.
        if(acceptText != null && declineText != null)
        {
            // Case for a selection case dialog
            tvDecline.setText(context.getString(declineText));
            tvAccept.setText(context.getString(acceptText));
            ivAccept.setVisibility(View.GONE);
            ivDecline.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
        }
        else {
            if (acceptText != null){
                // case for a case dialog with one choice
                tvOk.setText(context.getString(acceptText));
                // The single OK button takes the title colour as its background, which matches the
                // containers coloured below.
                tvOk.setBackgroundColor(context.getResources().getColor(titleColorId));
                buttonsContainer.setVisibility(View.GONE);
            }
            else
            {
                // Neither text is given, so only the accept and decline icons stay visible inside
                // the buttons container.
                tvAccept.setVisibility(View.GONE);
                tvDecline.setVisibility(View.GONE);
                tvOk.setVisibility(View.GONE);
            }
        }

        if(iconId == null) ivAction.setVisibility(View.GONE);
        else {
            ivAction.setImageDrawable(ContextCompat.getDrawable(context,iconId));
            // MULTIPLY tints the drawable's pixels with the title colour, so a white icon comes
            // out exactly in that colour.
            ivAction.setColorFilter(ContextCompat.getColor(context, titleColorId), PorterDuff.Mode.MULTIPLY);
        }

        // Both containers are coloured in every case, even when the buttons container is hidden in
        // the single-OK style.
        acceptContainer.setBackgroundColor(context.getResources().getColor(titleColorId));
        declineContainer.setBackgroundColor(context.getResources().getColor(titleColorId));

        // A tap on the background outside the card counts as a decline, just like back press.
        backgroundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogAcceptDeclineInteraction.onDecline();
                dialog.dismiss();
            }
        });

        // The OK, accept, decline and action taps dismiss first and then call back, while the
        // cancel and background paths call back first; callers should not depend on the dialog
        // still being showing during the callback.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogAcceptDeclineInteraction.onAccept();
            }
        });

        acceptContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogAcceptDeclineInteraction.onAccept();
            }
        });

        declineContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogAcceptDeclineInteraction.onDecline();
            }
        });

        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onDialogAcceptDeclineInteraction.onAction();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shows a fixed update prompt with the blue title and button that cannot be closed by the
     * user: only onAccept is ever called, and the dialog stays up until the caller dismisses the
     * returned Dialog.
     */
    public static Dialog showDialogUpdateApp(Context context, OnDialogAcceptDeclineInteraction onDialogAcceptDeclineInteraction)
    {
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setContentView(R.layout.dialog_generic);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable off, back press and outside touches no longer cancel, so the empty
        // cancel listener below never has anything to do.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {}
        });

        FrameLayout backgroundContainer = dialog.findViewById(R.id.backgroundContainer);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvMessage = dialog.findViewById(R.id.tvMessage);
        TextView tvAccept = dialog.findViewById(R.id.tvAccept);
        TextView tvDecline = dialog.findViewById(R.id.tvDecline);
        ImageView ivAccept = dialog.findViewById(R.id.ivAccept);
        ImageView ivDecline = dialog.findViewById(R.id.ivDecline);
        TextView tvOk = dialog.findViewById(R.id.tvOk);
        LinearLayout buttonsContainer = dialog.findViewById(R.id.buttonsContainer);
        ImageView ivAction = dialog.findViewById(R.id.ivAction);

        tvTitle.setText(context.getString(R.string.check_app_title));
        tvTitle.setTextColor(context.getResources().getColor(R.color.blue));

        tvMessage.setText(context.getString(R.string.check_app_message));

        ivAction.setVisibility(View.GONE);

        // Hides the two-button row and its parts so that only the single OK button, labelled with
        // the update text, is left.
        buttonsContainer.setVisibility(View.GONE);
        tvAccept.setVisibility(View.GONE);
        tvDecline.setVisibility(View.GONE);
        ivAccept.setVisibility(View.GONE);
        ivDecline.setVisibility(View.GONE);
        tvOk.setText(context.getString(R.string.check_app_update));
        tvOk.setBackgroundColor(context.getResources().getColor(R.color.blue));

        backgroundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Don't dismiss to force user to update
            }
        });

        // Tapping the button does not dismiss the dialog, which keeps the prompt on screen after
        // the user is sent on to update.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogAcceptDeclineInteraction.onAccept();
            }
        });
        dialog.show();
        return dialog;
    }
}
