/*
 * Runs the account settings screen, where a user signs in with Google, links or unlinks YouTube,
 * toggles notifications, edits a nickname, signs out or deletes the account. Sign-in goes from the
 * Google sign-in intent through onActivityResult to Firebase credential sign-in, then a profile
 * request, then FCM token registration, and each step starts the next from its callback. Sign-out
 * first removes the FCM token on the server and only then signs out of Google and Firebase.
 * updateUi picks the connected or not-connected view from the Firebase user and the stored User,
 * so both must be set before the connected view appears. The loading overlay is shown when a chain
 * starts and hidden on its last step or on any error.
 */
package com.app.kidifun.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.WebViewActivity;
import com.app.kidifun.activity.about.AboutActivity;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.DataHelper;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.dialog.UserNameDialogFragment;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.user.UserFcmToken;
import com.app.kidifun.task.TaskGetYouTubeToken;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class that shows all user information
 */
@SuppressWarnings("Convert2Lambda")
public class UserProfileSettingsActivity
        extends AppCompatActivity
        implements TaskGetYouTubeToken.GetYouTubeTokenInteraction,
        UserNameDialogFragment.OnNicknameDialogInteraction {

    // Package and logs info
    public static final String TAG = UserProfileSettingsActivity.class.getSimpleName();

    // Extra info for Auth process
    public GoogleSignInClient mGoogleSignInClient;
    /**
     * Google account from the last sign-in, replaced when a new sign-in succeeds;
     * reAuthenticateUserThenDelete reads its ID token to rebuild a credential.
     */
    public GoogleSignInAccount account;

    // API info
    private Call<String> callDeleteFcmToken;
    private Call<String> callAddFcmToken;
    /**
     * Calls in flight are kept in these three fields so that clearApiCalls can cancel them when
     * the activity is destroyed.
     */
    private Call<User> callGetProfile;

    // Firebase user
    private FirebaseAuth mAuth;
    /**
     * Read once in initAuthAccount and read again after a successful credential sign-in; updateUi
     * and the token requests all depend on it being the current user.
     */
    private FirebaseUser mFirebaseUser;

    // Binding views
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.tvSignOut)
    CustomFontTextView tvSignOut;
    @BindView(R.id.tvDeleteAccount)
    CustomFontTextView tvDeleteAccount;
    @BindView(R.id.connectedContainer)
    RelativeLayout connectedContainer;
    @BindView(R.id.notConnectedContainer)
    RelativeLayout notConnectedContainer;
    @BindView(R.id.loadingContainer)
    FrameLayout loadingContainer;
    @BindView(R.id.ivGoogle)
    ImageView ivGoogle;
    @BindView(R.id.tvGoogleName)
    CustomFontTextView tvGoogleName;
    @BindView(R.id.ivEditNickname)
    ImageView ivEditNickname;
    @BindView(R.id.tvNickname)
    CustomFontTextView tvNickname;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.toolBarLayout)
    AppBarLayout toolBarLayout;
    @BindView(R.id.youtubeLayout)
    FrameLayout youtubeLayout;
    @BindView(R.id.scNotificationGlobal)
    SwitchCompat scNotificationGlobal;
    @BindView(R.id.scYoutubeLink)
    SwitchCompat scYoutubeLink;
    @BindView(R.id.tvYoutubeLink)
    CustomFontTextView tvYoutubeLink;
    @BindView(R.id.whySubscribeLayout)
    LinearLayout whySubscribeLayout;
    @BindView(R.id.cvSignOut)
    CardView cvSignOut;
    @BindView(R.id.tvTermsOfUse)
    CustomFontTextView tvTermsOfUse;
    @BindView(R.id.signInButton)
    SignInButton signInButton;
    @BindView(R.id.signInLayout)
    LinearLayout signInLayout;

    // Initialize dialog
    private Dialog dialog;

    // Touched switch
    static Boolean isScYouTubeTouched = false;

    /**
     *
     -------------------- Initialization methods ---------------------
     *
     */

    /**
     * Override onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Binding must come before initUi because initUi touches the bound views, and
        // initAuthAccount must come before updateUi because updateUi reads mFirebaseUser.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_settings);
        ButterKnife.bind(this);
        initUi();
        initAuthAccount();
        updateUi();
    }

    /**
     * Override onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the low 16 bits are compared, so a request code that carries extra high bits still
        // matches the constants; for example 0x10003 & 0xffff gives 3.
        switch (requestCode & 0xffff) {
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:

                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

                break;
            case Constant.REQUEST_CODE_SIGN_IN:

                // A cancelled or failed sign-in only hides the overlay that signInCliked showed.
                if (resultCode == RESULT_OK) {

                    // The Task returned from this call is always completed, no need to attach a listener.
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

                    try

                    {
                        // Google Sign In was successful, authenticate with Firebase
                        account = task.getResult(ApiException.class);

                        // mFirebaseUser has not changed yet at this point, so this call repaints
                        // the screen with the old state; the connected view appears later, once
                        // apiAddFcmToken gets its 204.
                        updateUi();
                        firebaseAuthWithGoogle(account);

                    }

                    catch (
                            ApiException e)

                    {
                        e.printStackTrace();
                        showLoading(false);
                        AppHelper.showToastError(this, getResources().getString(R.string.toast_error_generic));
                    }

                }

                else {
                    showLoading(false);
                }

                break;
            case Constant.REQUEST_CODE_AUTHORIZATION:

                if (resultCode == RESULT_OK) {
                    // Once the user grants consent, the token fetch is run again;
                    // onGetYouTubeToken then stores the enabled flag.
                    getYoutubeToken();
                }

                else {
                    showLoading(false);
                    // Without consent the switch goes back to off; isScYouTubeTouched is false
                    // here, so this change opens no dialog.
                    scYoutubeLink.setChecked(false);
                }

                break;
        }

    }

    /**
     * Override methods
     */

    @Override
    public void onBackPressed() {

        // dialog holds the last dialog opened by one of the click handlers, so back closes that
        // dialog first and leaves the screen only on a second press.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }

        else {
            finish();
        }

    }

    /**
     * Initialize UI
     */
    private void initUi() {

        // Action
        ivAction.setVisibility(View.VISIBLE);
        // The action icon opens the about screen through eventsPressed.
        ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_about));

        progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_ATOP);

        tvTitle.setText(getString(R.string.profile_my_account));

        // The stored value is set before the listener is attached, so setting the initial state
        // does not write the same value back.
        scNotificationGlobal.setChecked(UserHelper.getNotificationEnabled(this));
        scNotificationGlobal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserHelper.setNotificationEnabled(UserProfileSettingsActivity.this, isChecked);
            }
        });

        // Touches on the YouTube switch set a flag, and only a change that follows a touch opens a
        // dialog; changes made in code from updateUi, the dialogs or onActivityResult therefore
        // open nothing.
        scYoutubeLink.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // This check is to fix problem with OnCheckedChangedListener
                isScYouTubeTouched = true;

                // Returning false leaves the event unconsumed, so the switch still toggles itself
                // on touch.
                return false;
            }
        });

        scYoutubeLink.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The flag is cleared before a dialog opens, so the next change made in code will
                // not be taken for a user toggle.
                if (isScYouTubeTouched) {

                    isScYouTubeTouched = false;

                    if (scYoutubeLink.isChecked()) {
                        showDialogLinkYoutube();
                    }

                    else {
                        showDialogUnlinkYoutube();
                    }

                }

            }
        });

        // The overlay starts hidden; the sign-in and API chains show it while they run.
        showLoading(false);

        SpannableString ss = new SpannableString(getString(R.string.profile_create_account_policy));

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Intent webIntent = new Intent(UserProfileSettingsActivity.this, WebViewActivity.class);
                startActivityForResult(webIntent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The clickable span covers characters 46 to 70 of the string, so the string needs at
        // least 71 characters or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(clickableSpan, 46, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTermsOfUse.setText(ss);
        tvTermsOfUse.setMovementMethod(LinkMovementMethod.getInstance());
        tvTermsOfUse.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Auth account info
     */
    private void initAuthAccount() {

        // Configure Google Sign In to request the ID token and the email
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Google Sign In client with the options above
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Also gets last user connected account here
        account = GoogleSignIn.getLastSignedInAccount(this);

        // Firebase user Auth implementation
        mAuth = FirebaseAuth.getInstance();
        // getLastSignedInAccount and getCurrentUser return null when nobody is signed in, which
        // makes updateUi show the not-connected view.
        mFirebaseUser = mAuth.getCurrentUser();

    }

    /**
     * Update UI
     */
    private void updateUi() {

        // Gets the last connected user
        User user = UserHelper.getConnectedUser(this);

        // Show user info if connected
        if (mFirebaseUser != null && !mFirebaseUser.isAnonymous() && user != null) {

            // This branch runs only when a Firebase user exists, is not anonymous and a User is
            // stored locally; if any of the three is missing, the create-account view is shown.
            tvTitle.setText(getString(R.string.profile_my_account));

            connectedContainer.setVisibility(View.VISIBLE);
            notConnectedContainer.setVisibility(View.GONE);

            // User info set
            tvGoogleName.setText(mFirebaseUser.getEmail());

            Glide.with(this)
                    .load(mFirebaseUser.getPhotoUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into(ivGoogle);

            // Set nickname
            tvNickname.setText(user.nickname);

            // Set youtube
            if (UserHelper.getYoutubeEnabled(this)) {
                // Setting the switch here does not open a link or unlink dialog, because no touch
                // came before it.
                scYoutubeLink.setChecked(true);
            }

            else {
                scYoutubeLink.setChecked(false);
            }

        }

        else {

            // The not-connected view holds the sign-in button and the terms text built in initUi.
            connectedContainer.setVisibility(View.GONE);
            notConnectedContainer.setVisibility(View.VISIBLE);

            tvTitle.setText(getString(R.string.profile_create_account));

        }

    }

    /**
     * Show loading
     *
     * @param isLoading show or hide
     */
    private void showLoading (boolean isLoading) {

        if (isLoading) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
        else {
            loadingContainer.setVisibility(View.GONE);
        }

    }

    /**
     *
     -------------------- Clicked methods ---------------------
     *
     */

    /**
     * Back clicked
     */
    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    /**
     * Events pressed
     */
    @OnClick(R.id.ivAction)
    public void eventsPressed() {
        Intent aboutIntent = new Intent(UserProfileSettingsActivity.this, AboutActivity.class);
        startActivityForResult(aboutIntent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Edit nickname clicked
     */
    @OnClick(R.id.ivEditNickname)
    public void editNicknameClicked() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // The nickname dialog is found by its "dialog" tag; if it is already added, a second tap
        // does nothing, so two copies never stack.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");

        if (prev != null) {

            if (prev.isAdded()) {
                return;
            }

            // A fragment with that tag that is no longer added is removed in the same transaction
            // that adds the new dialog.
            ft.remove(prev);
        }

        // Putting the transaction on the back stack lets back pop the dialog, and show commits the
        // transaction.
        ft.addToBackStack(null);

        // Create and show the dialog.
        UserNameDialogFragment newFragment = UserNameDialogFragment.newInstance(tvNickname.getText().toString());
        newFragment.show(ft, "dialog");

    }

    /**
     * SignIn Cliked
     */
    @OnClick(R.id.signInLayout)
    public void signInCliked() {

        // The overlay stays up across the sign-in intent and is hidden in onActivityResult or
        // later in the chain.
        showLoading(true);

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, Constant.REQUEST_CODE_SIGN_IN);
    }

    /**
     * Sign out clicked
     */
    @OnClick(R.id.cvSignOut)
    public void signOutClicked() {

        // The dialog is kept in the dialog field so onBackPressed can cancel it.
        dialog = DialogHelper.showDialogYesNoIcons(
                this,
                R.string.dialog_disconnect_account_title,
                R.string.dialog_disconnect_account_message,
                R.color.red,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {
                        // Sign-out begins by removing the FCM token on the server;
                        // disconnectAccount runs only after that call returns 204.
                        apiDeleteFcmToken();
                    }

                    @Override
                    public void onDecline() {}

                    @Override
                    public void onAction() {}
                });

    }

    /**
     * Delete Account Clicked
     */
    @OnClick(R.id.tvDeleteAccount)
    public void deleteAccountClicked() {

        dialog = DialogHelper.showDialogYesNoIcons(
                this,
                R.string.dialog_delete_account_title,
                R.string.dialog_delete_account_message,
                R.color.red,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {
                        // Deletion tries once and, if that fails, re-authenticates and tries a
                        // single time more; see deleteAccount(boolean).
                        deleteAccount();
                    }

                    @Override
                    public void onDecline() {

                    }

                    @Override
                    public void onAction() {

                    }
                });

    }

    /**
     * Show dialog to link the YouTube account
     */
    private void showDialogLinkYoutube() {

        dialog = DialogHelper.showDialogYesNoIcons(
                this,
                R.string.dialog_link_youtube_account_title,
                R.string.dialog_link_youtube_account_message,
                R.color.red,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {

                        showLoading(true);
                        // The result comes back through onGetYouTubeToken, and a needed consent
                        // screen comes back as REQUEST_CODE_AUTHORIZATION in onActivityResult.
                        new TaskGetYouTubeToken(UserProfileSettingsActivity.this, UserProfileSettingsActivity.this, true).execute();

                    }

                    @Override
                    public void onDecline() {
                        // Declining returns the switch to off; since no touch came before it, no
                        // unlink dialog opens.
                        scYoutubeLink.setChecked(false);
                    }

                    @Override
                    public void onAction() {

                    }
                });

    }

    private void showDialogUnlinkYoutube() {

        dialog = DialogHelper.showDialogYesNoIcons(
                this,
                R.string.dialog_unlink_youtube_account_title,
                R.string.dialog_unlink_youtube_account_message,
                R.color.red,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onAccept() {

                        // Unlinking only clears the stored flag; the switch is already off from
                        // the user's toggle.
                        UserHelper.setYoutubeEnabled(UserProfileSettingsActivity.this, false);

                    }

                    @Override
                    public void onDecline() {
                        // Declining returns the switch to on without reopening the link dialog.
                        scYoutubeLink.setChecked(true);
                    }

                    @Override
                    public void onAction() {

                    }
                });

    }

    /**
     *
     -------------------- Authentication Methods ---------------------
     *
     */

    /**
     * Auth with Google
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        // The Firebase credential is built from the Google ID token, which is present because
        // initAuthAccount asked for it with requestIdToken.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // Success starts the profile request, which goes on to FCM token
                        // registration and the final updateUi.
                        if (task.isSuccessful()) {

                            // Sign in success, update UI
                            mFirebaseUser = mAuth.getCurrentUser();

                            // API get user profile
                            apiGetProfile();

                        } else {

                            // If sign in fails, display a message to the user
                            if (task.getException() != null) {
                                task.getException().printStackTrace();
                            }

                            AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));

                        }

                    }

                })
                .addOnFailureListener(new OnFailureListener() {
                    // Both listeners fire on failure; the toast is shown only once because the
                    // complete listener handles it.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The complete listener above already reports the failure.
                    }
                });

    }

    /**
     * Get youtube token
     */
    private void getYoutubeToken() {

        showLoading(true);
        // This is the retry after the user grants consent; the two-argument constructor is used
        // here, while the link dialog passes an extra true.
        new TaskGetYouTubeToken(this, this).execute();

    }

    @Override
    public void onGetYouTubeToken(String token) {

        showLoading(false);
        // Both the first attempt from the link dialog and the retry after consent finish here,
        // with the overlay hidden and YouTube marked enabled.
        UserHelper.setYoutubeEnabled(this, true);

    }

    /**
     *
     -------------------- API Methods ---------------------
     *
     */

    /**
     * Add FCM Token to server
     */
    private void apiAddFcmToken(final String fireBaseIdToken) {

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {

                        // Registration needs the device's instance ID token; if it cannot be read,
                        // the chain stops here.
                        if (!task.isSuccessful()) {

                            Log.w(TAG, "getInstanceId failed", task.getException());
                            AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));

                            // On an instance ID failure this shows an error toast and hides the
                            // overlay.
                            showLoading(false);

                        }

                        else {

                            // Get new Instance ID token
                            final String token = task.getResult().getToken();

                            // Setup fcmToken
                            UserFcmToken fcmToken = new UserFcmToken();
                            fcmToken.token = token;

                            // The request carries the Firebase ID token from apiGetProfile as a
                            // Bearer header and the device token in the body; the call is kept in
                            // callAddFcmToken so onDestroy can cancel it.
                            callAddFcmToken = ApiHelper.getService("https://cloud-functions.example/")

                                    .userAddFcmToken(
                                            KidiFunApplication.getInstance().getMakiFeu(),
                                            Constant.CURRENT_API_VERSION,
                                            "Bearer " + fireBaseIdToken,
                                            fcmToken);

                            callAddFcmToken.enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {

                                    // Hide loading
                                    showLoading(false);

                                    // Only 204 counts as success; any other status, 200 included,
                                    // shows the generic error.
                                    if (response.code() != 204) {
                                        AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                                    }

                                    else {
                                        // Now the current Firebase user and the stored User are
                                        // both set, so updateUi switches to the connected view.
                                        updateUi();
                                    }

                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {

                                    // A call cancelled in clearApiCalls also ends up here, and it
                                    // is skipped so no toast appears while the activity is being
                                    // destroyed.
                                    if (!call.isCanceled()) {
                                        t.printStackTrace();
                                        AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                                        showLoading(false);
                                    }

                                }
                            });

                        }

                    }
                });

    }

    /**
     * Api get user profile
     */
    private void apiGetProfile() {

        // Cancel call
        if (callGetProfile != null) {
            // Any earlier profile request is cancelled first; its onFailure sees isCanceled and
            // stays silent.
            callGetProfile.cancel();
            callGetProfile = null;
        }

        showLoading(true);

        // Get a user's ID token
        mFirebaseUser.getIdToken(false)

                .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                    @Override
                    public void onSuccess(GetTokenResult result) {

                        // Returns firebase token
                        final String fireBaseIdToken = result.getToken();

                        // getIdToken(false) may return a cached token; the same token is then
                        // passed on to apiAddFcmToken for the next request.
                        callGetProfile = ApiHelper.getService("https://cloud-functions.example/").getUserProfile(
                                KidiFunApplication.getInstance().getMakiFeu(),
                                Constant.CURRENT_API_VERSION,
                                "Bearer " + fireBaseIdToken,
                                null
                        );

                        callGetProfile.enqueue(new Callback<User>() {
                            @Override
                            public void onResponse(Call<User> call, Response<User> response) {

                                // 200 stores the user and goes on to registration, 400 tries
                                // again, and any other code ends the chain with an error.
                                switch (response.code()) {
                                    case 200:

                                        User user = response.body();
                                        UserHelper.setConnectedUser(UserProfileSettingsActivity.this, user);
                                        // The overlay stays up here because apiAddFcmToken hides
                                        // it when it finishes.
                                        apiAddFcmToken(fireBaseIdToken);

                                        // Update video ratings local database
                                        DataHelper.syncVideosRatingYouTube(UserProfileSettingsActivity.this);

                                        break;
                                    case 400:

                                        // User not created yet, try again
                                        Log.d(TAG, "getUserProfile:400 user not created yet");

                                        // The whole sequence runs again, ID token included, until
                                        // a code other than 400 or a failure comes back; the
                                        // overlay stays visible meanwhile.
                                        apiGetProfile();

                                        break;
                                    default:

                                        Log.i(TAG, "onResponse code: " + response.code());
                                        Log.i(TAG, "onResponse message: " + response.message());

                                        AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                                        showLoading(false);

                                        break;

                                }

                            }

                            @Override
                            public void onFailure(Call<User> call, Throwable t) {

                                // This is silent on cancellation for the same reason as the FCM
                                // callbacks: the cancel comes from apiGetProfile or onDestroy.
                                if (!call.isCanceled()) {
                                    t.printStackTrace();
                                    AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                                    showLoading(false);
                                }

                            }
                        });

                    }
                })

                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                        showLoading(false);
                        AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                    }
                });
    }

    /**
     * SignOut
     */
    private void apiDeleteFcmToken() {

        // The overlay stays up until disconnectAccount calls finish or an error hides it.
        showLoading(true);

        // Get a user's ID token
        mFirebaseUser.getIdToken(false)

                .addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                    @Override
                    public void onSuccess(GetTokenResult result) {

                        // Returns firebase token
                        final String fireBaseIdToken = result.getToken();

                        FirebaseInstanceId.getInstance().getInstanceId()
                                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                    @Override
                                    public void onComplete(@NonNull Task<InstanceIdResult> task) {

                                        // Removing the token needs both the Firebase ID token from
                                        // the outer callback and the device instance ID token.
                                        if (task.isSuccessful()) {

                                            // Get new Instance ID token
                                            String token = task.getResult().getToken();

                                            // Setup fcmToken
                                            UserFcmToken fcmToken = new UserFcmToken();
                                            fcmToken.token = token;

                                            callDeleteFcmToken = ApiHelper.getService("https://cloud-functions.example/")

                                                    .userDeleteFcmToken(
                                                            KidiFunApplication.getInstance().getMakiFeu(),
                                                            Constant.CURRENT_API_VERSION,
                                                            "Bearer " + fireBaseIdToken,
                                                            fcmToken);

                                            callDeleteFcmToken.enqueue(new Callback<String>() {
                                                @Override
                                                public void onResponse(Call<String> call, Response<String> response) {

                                                    switch (response.code()) {
                                                        // Only a 204 leads on to signing out; any other
                                                        // status keeps the user signed in and shows the
                                                        // error.
                                                        case 204:
                                                            disconnectAccount();
                                                            break;
                                                        default:

                                                            Log.i(TAG, "onResponse code: " + response.code());
                                                            Log.i(TAG, "onResponse message: " + response.message());

                                                            AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                                                            showLoading(false);

                                                            break;
                                                    }

                                                }

                                                @Override
                                                public void onFailure(Call<String> call, Throwable t) {

                                                    // Calls cancelled by clearApiCalls are skipped so
                                                    // they do not show an error.
                                                    if (!call.isCanceled()) {
                                                        t.printStackTrace();
                                                        AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                                                        showLoading(false);
                                                    }

                                                }
                                            });

                                        }

                                        else {

                                            showLoading(false);
                                            AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));

                                        }

                                    }
                                });

                    }
                })

                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                        showLoading(false);
                        AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                    }
                });

    }

    /**
     * Delete Firebase user account
     */
    private void deleteAccount() {
        // The entry point always starts as the first try, which allows one re-authentication.
        deleteAccount(true);
    }

    private void deleteAccount(final boolean isFirstTry) {

        // When the delete succeeds, Google access is revoked and local data is cleared; when it
        // fails, what happens depends on isFirstTry.
        mFirebaseUser.delete()

                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        if (task.isSuccessful()) {

                            // Revoke Google access
                            mGoogleSignInClient.revokeAccess()
                                    .addOnCompleteListener(UserProfileSettingsActivity.this, new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            // Stored data is reset to the same defaults as
                                            // sign-out: no user, YouTube off, notifications on.
                                            if (task.isSuccessful()) {

                                                // Clear stored user data
                                                UserHelper.setConnectedUser(UserProfileSettingsActivity.this, null);
                                                UserHelper.setYoutubeEnabled(UserProfileSettingsActivity.this, false);
                                                UserHelper.setNotificationEnabled(UserProfileSettingsActivity.this, true);

                                                // Update view ratings local database
                                                DataHelper.syncVideosRatingYouTube(UserProfileSettingsActivity.this);

                                                finish();

                                            }

                                            else {

                                                // If revoking fails, the Firebase user is already
                                                // deleted but local data stays as it was and the
                                                // screen remains open.
                                                Log.e(TAG, "revokeAccess: " + task.getException());
                                                showLoading(false);

                                            }

                                        }
                                    });

                        }

                        else if (isFirstTry) {
                            // The first failure leads to re-authentication, which calls back with
                            // isFirstTry false, so there are at most two delete attempts.
                            reAuthenticateUserThenDelete();
                        }

                        else {

                            // This is the second failure, after re-authentication, and it only
                            // shows the error.
                            AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));

                        }

                    }
                })

                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {

                        // The complete listener above handles the retry and the error toast.
                        e.printStackTrace();
                    }
                });

    }

    private void reAuthenticateUserThenDelete() {

        // Re-authenticate with the stored Google credential, then retry the deletion once
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // The credential is rebuilt from the ID token of the stored Google account, the one from
        // the last sign-in.
        mFirebaseUser.reauthenticate(credential)

                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        if (task.isSuccessful()) {
                            // Passing false makes a second failure show the error instead of
                            // re-authenticating again.
                            deleteAccount(false);
                        }

                        else {

                            Log.d(TAG, "User needed to be re-authenticated but FAILED");
                            showLoading(false);

                        }

                    }
                });

    }

    /**
     * Disconnect account
     */
    private void disconnectAccount() {

        // Google sign out
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    // This runs whether or not the Google sign-out succeeded, so Firebase
                    // sign-out, the local reset and finish happen in both cases.
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        // Firebase sign out
                        FirebaseAuth.getInstance().signOut();

                        // Clear stored user data
                        UserHelper.setConnectedUser(UserProfileSettingsActivity.this, null);
                        // YouTube linking is cleared and notifications return to enabled, the same
                        // defaults deleteAccount sets.
                        UserHelper.setYoutubeEnabled(UserProfileSettingsActivity.this, false);
                        UserHelper.setNotificationEnabled(UserProfileSettingsActivity.this, true);

                        // Update view ratings local database
                        DataHelper.syncVideosRatingYouTube(UserProfileSettingsActivity.this);

                        // The screen closes instead of switching to the not-connected view.
                        finish();

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        e.printStackTrace();
                        showLoading(false);
                        AppHelper.showToastError(UserProfileSettingsActivity.this, getResources().getString(R.string.toast_error_generic));
                    }
                });

    }

    /**
     *
     ------------------------ Life cycle ------------------------------
     *
     */

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Cancelling pending calls means their callbacks take the silent isCanceled branch instead
        // of touching this activity.
        clearApiCalls();

    }

    /**
     * Clear API
     */
    private void clearApiCalls() {

        // The fields are not cleared here; cancel on a call that has already finished has no
        // effect on it.
        if (callAddFcmToken != null) {
            callAddFcmToken.cancel();
        }

        if (callDeleteFcmToken != null) {
            callDeleteFcmToken.cancel();
        }

        if (callGetProfile != null) {
            callGetProfile.cancel();
        }

    }

    /**
     *
     ---------------------------- Interactions ------------------------------
     *
     */

    @Override
    public void onNicknameUpdated(String nickName) {
        // Called by the nickname dialog after an edit; only the label on this screen is changed
        // here.
        tvNickname.setText(nickName);
    }

    /**
     *
     ---------------------------- Nested class ------------------------------
     *
     */

    /**
     * TaskClearYouTubeToken
     */
    private static class TaskClearYouTubeToken extends AsyncTask<Void, Void, String> {

        /**
         * A weak reference lets the activity be collected while the task runs; every use reads it
         * again and checks for null.
         */
        private WeakReference<UserProfileSettingsActivity> activityReference;

        TaskClearYouTubeToken(UserProfileSettingsActivity context) {
            activityReference = new WeakReference<>(context);
        }

        @Override
        protected String doInBackground(Void... voids) {

            UserProfileSettingsActivity activity = activityReference.get();

            // The token is cleared only while the activity is alive, not finishing, and a Google
            // account is present.
            if (activity != null && !activity.isFinishing() && activity.account != null) {

                try {
                    // GoogleAuthUtil.clearToken blocks and must not run on the main thread, which
                    // is why it sits in doInBackground; errors are logged and the task carries on
                    // to onPostExecute.
                    GoogleAuthUtil.clearToken(activity, "");
                }

                catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return null;

        }

        @Override
        protected void onPostExecute(String token) {

            UserProfileSettingsActivity activity = activityReference.get();

            if (activity != null && !activity.isFinishing()) {
                // This runs on the main thread after the background work and turns the stored
                // YouTube flag off whether or not clearing succeeded.
                UserHelper.setYoutubeEnabled(activity, false);
            }

        }
    }

}
