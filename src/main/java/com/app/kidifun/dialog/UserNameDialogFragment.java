/*
 * Lets the user edit their nickname in a full-screen, keyboard-aware dialog and saves it to the
 * backend. saveClicked checks the length and the allowed characters locally, then
 * apiUpdateNickname fetches a Firebase ID token and sends the new name over Retrofit. On a 204 it
 * updates the stored connected user, tells the host activity through OnNicknameDialogInteraction
 * and closes; a 409 shows the name-taken error inline. A KeyboardHeightProvider, observed only
 * while resumed, resizes a spacer view to the keyboard's height so the form sits above the
 * keyboard. onDestroyView cancels any pending call, and the API callbacks stop early once the view
 * is gone.
 */
package com.app.kidifun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.user.User;
import com.app.kidifun.util.keyboard.KeyboardHeightProvider;
import com.app.kidifun.view.CustomFontEditText;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link DialogFragment} subclass.
 */
public class UserNameDialogFragment extends DialogFragment implements KeyboardHeightProvider.KeyboardHeightObserver
{
    //================================================= (Static) Attributes ============================================

    ////////////////////////////////// Constants and Enums ///////////////////////////////////////

    public static final String TAG = UserNameDialogFragment.class.getSimpleName();

    //================================================= Interfaces =====================================================

    //Notify the host that the nickname was updated
    public interface OnNicknameDialogInteraction
    {
        /**
         * Called only after the server answers 204 and the stored user has been updated, just
         * before the dialog dismisses itself.
         */
        public void onNicknameUpdated(String nickname);
    }

    //================================================= Attributes =====================================================

    ////////////////////////////////// Variables and Objects /////////////////////////////////////

    private OnNicknameDialogInteraction mCallback;
    /**
     * Created in onCreateView and released in onDestroyView; after unbind all bound view fields
     * are null.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreateView, started once the view is attached, and closed in onDestroyView.
     */
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Initial text for the edit field, taken from the arguments in onCreate.
     */
    private String nickname;

    /**
     * Kept so onDestroyView can cancel an update still in flight; it stays null until a token has
     * been obtained.
     */
    private Call<String> callUpdateNickname;

    ////////////////////////////////// UI elements ///////////////////////////////////////////////

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;

    @BindView(R.id.tvSave)
    CustomFontTextView tvSave;

    @BindView(R.id.etNickname)
    CustomFontEditText etNickname;

    @BindView(R.id.tvError)
    CustomFontTextView tvError;

    @BindView(R.id.backgroundContainer)
    RelativeLayout backgroundContainer;

    @BindView(R.id.vKeyboardSpace)
    View vKeyboardSpace;


    //============================================= (Static) Constructors ==============================================

    public static void hideKeyboardFrom(Context context, View view)
    {
        // The token comes from the given view, so the view must be non-null and attached to a
        // window for the keyboard to be hidden.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static UserNameDialogFragment newInstance(String nickname)
    {
        UserNameDialogFragment fragment = new UserNameDialogFragment();
        Bundle args = new Bundle();
        // The "nickname" key must match the one read back in onCreate.
        args.putString("nickname", nickname);
        fragment.setArguments(args);
        return fragment;
    }

    //================================================== Widget Events =================================================

    @OnClick(R.id.tvSave)
    public void saveClicked()
    {
        String nickname = etNickname.getText().toString();

        // Allowed length is 3 to 20 characters inclusive; for example "ab" (2) shows the length
        // error and the request is never sent.
        if(nickname.length() < 3 || nickname.length() > 20)
        {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.profile_nickname_error_length));
            return;
        }

        // The length passes at this point, so only the character set can fail here; for example
        // "Tom!" (4 characters) shows the characters error because "!" is not allowed.
        if(!isNicknameValid(nickname))
        {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(getString(R.string.profile_nickname_error_characters));
            return;
        }

        //APi Call
        apiUpdateNickname(nickname.toString());
        // The error is hidden right after the request starts; the 409 branch may show it again
        // when the response arrives.
        tvError.setVisibility(View.GONE);
    }

    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked()
    {
        // The keyboard is hidden before dismissing, because the forced-visible soft input would
        // otherwise stay open over the activity.
        hideKeyboardFrom(getContext(),getView());
        dismiss();
    }

    @OnClick(R.id.backgroundContainer)
    public void backgroundClicked()
    {
        hideKeyboardFrom(getContext(),getView());
        dismiss();
    }

    //================================================ Methods - Overrides =============================================

    ////////////////////////////////////////////////// Override Methods //////////////////////////////////////////////

    @Override
    public void onAttach(Context context) {
        // The host activity, not a parent fragment, must implement the callback; any other host
        // fails right away with a RuntimeException.
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Keep the host as the callback so we can send events to it
            mCallback = (OnNicknameDialogInteraction) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new RuntimeException(context.toString() + " must implement OnNicknameDialogInteraction");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame, so the layout's own backdrop fills the
        // window.
        setStyle(STYLE_NO_FRAME, R.style.Dialog);

        if (getArguments() != null)
            nickname = getArguments().getString("nickname");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_user_name, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Copies the activity's system UI visibility flags onto the dialog's decor view, so the
        // dialog keeps the same bar visibility as the screen under it.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
        // onCreateDialog has already run by this point and set FLAG_NOT_FOCUSABLE; clearing it is
        // what lets the edit field take focus and receive keyboard input.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        //Error
        tvError.setVisibility(View.GONE);

        progressBar.setVisibility(View.INVISIBLE);

        //Name
        etNickname.setText(nickname);
        etNickname.requestFocus();
        // Puts the cursor after the existing nickname so typing appends to it.
        etNickname.setSelection(etNickname.length());

        etNickname.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Any key event hides a stale error; returning false lets the key still reach the
                // edit field.
                tvError.setVisibility(View.GONE);
                return false;
            }
        });


        //------------------INPUT METHOD MANAGER--------------------
        keyboardHeightProvider = new KeyboardHeightProvider(getActivity());
        // Starting is posted to the backdrop so it runs on the UI thread once the view hierarchy
        // has been attached.
        backgroundContainer.post(new Runnable() {
            public void run() {
                keyboardHeightProvider.start();
            }
        });

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // MATCH_PARENT makes the window full screen, so the backdrop covers the activity and the
        // spacer can push the form up.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Asks for the soft keyboard to be shown whenever this window gains focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The observer is set only while resumed, so keyboard height changes are ignored while the
        // dialog is paused.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        keyboardHeightProvider.close();
        unbinder.unbind();
        // Cancelling makes Retrofit call onFailure with isCanceled true, which that callback
        // checks so it does not touch views that are already unbound.
        if(callUpdateNickname != null) callUpdateNickname.cancel();
    }

    //====================================== Methods - Other Methods ==============================================

    private void apiUpdateNickname(final String nickname)
    {
        // The loading state is shown before the user check, so every early exit below must switch
        // it back off.
        showLoading(true);
        final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // Anonymous sessions cannot own a nickname, so they get the same generic error as a
        // missing user.
        if(currentUser == null || currentUser.isAnonymous())
        {
            showLoading(false);
            AppHelper.showToastError(getContext(),getResources().getString(R.string.toast_error_generic));
            return;
        }

        // getIdToken(false) reuses the cached Firebase token unless it has expired, in which case
        // Firebase fetches a fresh one.
        currentUser.getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
            @Override
            public void onSuccess(GetTokenResult result) {
                // The token arrives asynchronously, and if the fragment's view has been destroyed
                // meanwhile there are no views left to update.
                if(getView() == null) return;

                User user = new User();
                // Only the nickname is set on the request body; the other User fields stay at
                // their defaults.
                user.nickname = nickname;

                // The token is sent as a Bearer authorization header, together with the current
                // API version constant.
                callUpdateNickname = ApiHelper.getService("https://functions.example/").updateUserName(KidiFunApplication.getInstance().getMakiFeu(),Constant.CURRENT_API_VERSION,"Bearer "+result.getToken(), user);
                callUpdateNickname.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response)
                    {
                        showLoading(false);

                        switch (response.code()){
                            // 204 means the nickname was saved with no body, so the locally stored
                            // connected user is updated to match before the host is told.
                            case 204:

                                //Update CUrrent connected user
                                User user = UserHelper.getConnectedUser(getContext());
                                user.nickname = nickname;
                                UserHelper.setConnectedUser(getContext(),user);
                                mCallback.onNicknameUpdated(nickname);
                                hideKeyboardFrom(getContext(),getView());
                                dismiss();
                                break;
                            // 409 is treated as the nickname already belonging to someone else and
                            // is shown inline so the user can try another name.
                            case 409:
                                tvError.setText(getString(R.string.profile_nickname_error_taken));
                                tvError.setVisibility(View.VISIBLE);
                                break;
                            default:
                                AppHelper.showToastError(getContext(),getResources().getString(R.string.toast_error_generic));
                                Log.d(TAG, "onResponse: "+response.code());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t)
                    {
                        // An update cancelled in onDestroyView lands here; returning early avoids
                        // using views that are already unbound.
                        if(call.isCanceled()) return;
                        Log.d(TAG, "apiGetVideos " + t.getMessage());
                        showLoading(false);
                        AppHelper.showToastError(getContext(),getResources().getString(R.string.toast_error_generic));
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e)
            {
                if(getView() == null) return;
                showLoading(false);
                AppHelper.showToastError(getContext(),getResources().getString(R.string.toast_error_generic));
            }
        });
    }

    private void showLoading(boolean isLoading)
    {
        if(isLoading)
        {
            progressBar.setVisibility(View.VISIBLE);
            // SRC_ATOP repaints the spinner's pixels white while keeping its shape.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
            // INVISIBLE rather than GONE keeps the layout size, so the spinner takes the save
            // button's place without the form shifting.
            tvSave.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            tvSave.setVisibility(View.VISIBLE);
        }
    }

    private boolean isNicknameValid(String nickname)
    {
        // The length check is repeated so the method stands on its own: 3 to 20 characters.
        if(nickname.length() < 3 || nickname.length() > 20) return false;
        // Anchored to the whole string: it accepts letters from any script, digits, underscore,
        // space, hyphen, and a literal asterisk, which is plain text inside the brackets. For
        // example "Léa-2" matches.
        String patternRegex = "^[\\p{L}*0-9_ -]*$";

        if(!nickname.matches(patternRegex)) return false;
        else return true;
    }

    ////////////////////////// Keyboard Observer /////////////////////////////////////////

    @Override
    public void onKeyboardHeightChanged(int height, int orientation)
    {
        // Sets the spacer's height to the reported keyboard height, so the content above it is
        // lifted clear of the keyboard; a height of 0 collapses it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vKeyboardSpace.getLayoutParams();
        lp.height = height;
        vKeyboardSpace.setLayoutParams(lp);
    }
}
