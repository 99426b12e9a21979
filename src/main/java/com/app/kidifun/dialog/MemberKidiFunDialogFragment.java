/*
 * Shows a single team member's picture, name and description in a borderless, transparent dialog
 * that closes on any tap. newInstance stores the MemberKidiFun in the fragment arguments, onCreate
 * reads it back, and onCreateView binds the views through ButterKnife and fills them from the
 * member's resource ids. The binder created in onCreateView is released in onDestroyView, which
 * clears the view fields and click listeners.
 */
package com.app.kidifun.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.model.MemberKidiFun;
import com.app.kidifun.view.CustomFontTextView;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class MemberKidiFunDialogFragment extends DialogFragment
{
    //================================================= Attributes =====================================================

    ////////////////////////////////// Constants and Enums ///////////////////////////////////////

    public static final String TAG = MemberKidiFunDialogFragment.class.getSimpleName();

    ////////////////////////////////// Variables and Objects /////////////////////////////////////

    private Unbinder unbinder;
    /**
     * Holds the member read from the arguments in onCreate; it stays null if no arguments were
     * set, and then the layout keeps its default content.
     */
    private MemberKidiFun memberKidiFun;

    ////////////////////////////////// UI elements ///////////////////////////////////////////////

    @BindView(R.id.ivUser)
    ImageView ivUser;

    /**
     * The bound view fields are package-visible because the binding class assigns them directly
     * and nulls them on unbind.
     */
    @BindView(R.id.tvName)
    CustomFontTextView tvName;

    @BindView(R.id.tvDescription)
    CustomFontTextView tvDescription;

    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;

    @BindView(R.id.backgroundContainer)
    FrameLayout backgroundContainer;

    //============================================= Constructors =======================================================

    public MemberKidiFunDialogFragment() {
        // Required empty public constructor
    }

    /**
     * The member must be Serializable to go into the Bundle; the "intent_object" key has to match
     * the one read in onCreate, or the member comes back null.
     */
    public static MemberKidiFunDialogFragment newInstance(MemberKidiFun memberKidiFun)
    {
        MemberKidiFunDialogFragment fragment = new MemberKidiFunDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_object", memberKidiFun);
        fragment.setArguments(args);
        return fragment;
    }

    //================================================== Widget Events =================================================

    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked()
    {
        // Taps on the content card and on the backdrop both close the dialog, so any tap dismisses
        // it.
        dismiss();
    }

    @OnClick(R.id.backgroundContainer)
    public void backgroundClicked()
    {
        dismiss();
    }

    //================================================ Methods - Overrides =============================================

    ////////////////////////////////////////////////// Override Methods //////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle takes effect only because it runs here, before the Dialog is built in
        // onCreateDialog.
        setStyle(STYLE_NO_TITLE,R.style.Dialog);

        if (getArguments() != null)
            memberKidiFun = (MemberKidiFun) getArguments().getSerializable("intent_object");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_user, container, false);
        unbinder = ButterKnife.bind(this, view);

        if(memberKidiFun != null){
            // nameId, descriptionId and drawableId are resource ids resolved against this
            // fragment's context, so they must exist in the app's resources.
            tvName.setText(getString(memberKidiFun.nameId));
            tvDescription.setText(getString(memberKidiFun.descriptionId));
            ivUser.setImageDrawable(getResources().getDrawable(memberKidiFun.drawableId));
        } else
        {
            // With no member the views keep whatever the layout defines; only a warning is logged.
            Log.w(TAG, "onCreateView: MEMBER IS NULL" );
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Hides the title bar and makes the window non-focusable with a transparent background, so
        // only the layout's own card and backdrop are visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view references and click listeners, so the destroyed
        // view is not kept alive by this fragment.
        unbinder.unbind();
    }
}
