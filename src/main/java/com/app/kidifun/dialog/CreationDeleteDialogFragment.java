/*
 * Shows a full-screen confirmation dialog for deleting the one creation passed in through its
 * arguments. Confirming fetches the signed-in user's Firebase ID token and sends a delete request
 * through Retrofit with it as a bearer token. On a 204 reply it gives the host the creation's key
 * and closes; any other outcome shows a generic error toast and brings the buttons back. Cancel,
 * or a tap on either container, closes without any request. The host must implement the
 * interaction interface, and the pending call is cancelled when the view is destroyed.
 */
package com.app.kidifun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.creation.Creation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreationDeleteDialogFragment extends DialogFragment {

    public static final String TAG = CreationDeleteDialogFragment.class.getSimpleName();

    /**
     * This is the host activity, set in onAttach, and it receives the key of a deleted creation.
     */
    private OnCreationDeleteDialogInteraction mCallback;

    public interface OnCreationDeleteDialogInteraction {
        void onCreationDeleted(String key);
    }

    /**
     * The call is kept so onDestroyView can cancel a request still in flight.
     */
    private Call<Void> callDeleteCreation;
    private Creation creation;

    @BindView(R.id.ivCancel)
    AppCompatImageView ivCancel;
    @BindView(R.id.ivDelete)
    AppCompatImageView ivDelete;
    @BindView(R.id.buttonsLayout)
    LinearLayout buttonsLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.backgroundContainer)
    FrameLayout backgroundContainer;

    private Unbinder unbinder;

    /**
     * Instantiates a new Creation delete dialog fragment.
     */
    public static CreationDeleteDialogFragment newInstance(Creation creation) {
        // The creation travels as a Serializable argument, so it survives the fragment being
        // re-created. onCreate reads it back under the same "creation" key.
        CreationDeleteDialogFragment creationDeleteDialogFragment = new CreationDeleteDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("creation", creation);
        creationDeleteDialogFragment.setArguments(args);
        return creationDeleteDialogFragment;
    }

    @OnClick(R.id.ivDelete)
    public void deleteClicked() {
        // This relies on onCreate having read the creation from the arguments that newInstance
        // sets.
        apiDeleteCreation(creation.key);
    }

    @OnClick(R.id.ivCancel)
    public void cancelClicked() {
        dismiss();
    }

    /**
     * Taps outside the buttons close the dialog just like the cancel icon.
     */
    @OnClick(R.id.backgroundContainer)
    public void backgroundClicked() {
        dismiss();
    }

    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked() {
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An exception is thrown at attach time if the host lacks the interface, so mCallback is
        // set before any click can reach it.
        if (context instanceof OnCreationDeleteDialogInteraction) {
            mCallback = (OnCreationDeleteDialogInteraction) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnNicknameDialogInteraction");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog);
        if (getArguments() != null) creation = (Creation) getArguments().getSerializable("creation");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_creation_delete, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The spinner starts hidden so only the buttons show until a delete begins. INVISIBLE
        // keeps its space in the layout.
        progressBar.setVisibility(View.INVISIBLE);

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog's content is set, which is why it is done
        // here, before the dialog is returned.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With FLAG_NOT_FOCUSABLE, the dialog window does not take input focus.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling makes Retrofit call onFailure with isCanceled true. That handler ignores this
        // case, so nothing touches the views that were just unbound.
        if (callDeleteCreation != null) callDeleteCreation.cancel();
    }

    private void apiDeleteCreation(final String creationKey) {
        // The buttons are hidden at once, so a second tap cannot start another delete while this
        // one runs.
        showLoading(true);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Signed-out or anonymous users get the error toast immediately and no request is made.
        if (user != null && !user.isAnonymous()) {
            // With false, getIdToken reuses the cached token unless it has expired.
            user.getIdToken(false).addOnSuccessListener(
                    new OnSuccessListener<GetTokenResult>() {
                        @Override
                        public void onSuccess(GetTokenResult result) {
                            // The view may already be destroyed when the token arrives. Returning
                            // here avoids touching unbound views and starting a call that nothing
                            // would cancel.
                            if (getView() == null) return;
                            callDeleteCreation = ApiHelper.getService("https://functions.example/")
                                    .deleteCreation(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + result.getToken(), creationKey);
                            callDeleteCreation.enqueue(new Callback<Void>() {
                                @Override
                                public void onResponse(Call<Void> call, Response<Void> response) {
                                    showLoading(false);
                                    // Only 204 counts as success; a 200, for example, still shows
                                    // the error toast and keeps the dialog open.
                                    if (response.code() != 204) {
                                        AppHelper.showToastError(getContext(), getResources().getString(R.string.toast_error_generic));
                                        Log.d(TAG, "onResponse: " + response.code());
                                    } else {
                                        // The host gets the key before the dialog closes.
                                        mCallback.onCreationDeleted(creationKey);
                                        dismiss();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Void> call, Throwable t) {
                                    // A cancelled call comes from onDestroyView, when the views
                                    // are gone, so nothing is shown.
                                    if (!call.isCanceled()) {
                                        Log.d(TAG, "apiGetVideos " + t.getMessage());
                                        showLoading(false);
                                        AppHelper.showToastError(getContext(), getResources().getString(R.string.toast_error_generic));
                                    }
                                }
                            });
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // This is the same guard as on success: there is no UI work if the
                            // view was destroyed while waiting.
                            if (getView() == null) return;
                            showLoading(false);
                            AppHelper.showToastError(getContext(), getResources().getString(R.string.toast_error_generic));
                        }
                    });
        } else {
            showLoading(false);
            AppHelper.showToastError(getContext(), getResources().getString(R.string.toast_error_generic));
        }
    }

    /**
     * Swaps the spinner and the buttons. INVISIBLE, not GONE, keeps both in place so the layout
     * does not jump.
     */
    private void showLoading(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // The spinner is tinted white each time it is shown.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            buttonsLayout.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
        }
    }

}
