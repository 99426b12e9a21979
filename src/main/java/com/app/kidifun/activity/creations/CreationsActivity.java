/*
 * Shows active creations from the Firestore "creations" collection in a three-column grid, loading
 * them page by page, newest first. getCreations fetches the first page and processQueryResult
 * appends every page to the list behind the adapter; the scroll listener then asks for the next
 * page after the last document seen, until a short page marks the end. Tapping a creation loads
 * its video activity in the background and opens it in a dialog fragment, deferred while the state
 * is saved. Like, claim, profile and video actions come back from the dialog through the
 * interaction callbacks; likes go to a web API, and a failed call reverses the change on the
 * stored user and the open dialog.
 */
package com.app.kidifun.activity.creations;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.activity.creations.adapter.CreationsAdapter;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.activity.user.UserProfileActivity;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.activity.video.VideoActivity;
import com.app.kidifun.api.ApiHelper;
import com.app.kidifun.constant.Constant;
import com.app.kidifun.database.task.GetActAsyncTask;
import com.app.kidifun.dialog.CreationDialogFragment;
import com.app.kidifun.dialog.DialogHelper;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.creation.CreationRaw;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.user.UserFavoriteCreation;
import com.app.kidifun.util.itemDecoration.GridSpaceItemDecoration;
import com.app.kidifun.view.CustomFontTextView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreationsActivity extends AppCompatActivity implements CreationsAdapter.OnCreationItemInteraction,
        CreationDialogFragment.OnCreationDialogInteraction {

    public static final String TAG = CreationsActivity.class.getSimpleName();
    /**
     * Page size for every query: 21 items fill seven rows of the three-column grid.
     */
    private static final int API_CREATIONS_POOL_SIZE = 21;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.rvCreations)
    RecyclerView rvCreations;
    @BindView(R.id.fabCreationInfo)
    FloatingActionButton fabCreationInfo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.progressBarLoadMore)
    ProgressBar progressBarLoadMore;
    @BindView(R.id.loadingLayout)
    FrameLayout loadingLayout;
    private CreationsAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Index into creations of the last tapped item.
     */
    private int selectedPicturePosition = 0;
    private List<Creation> creations = new ArrayList<>();
    private CreationDialogFragment creationDialogFragment;
    /**
     * Set while a tapped creation's video activity is loading, so further taps are ignored until
     * showCreationDialog runs.
     */
    private boolean mIsSelectingCreation = false;
    /**
     * Creation whose dialog could not be shown because the state was saved; onPostResume shows it
     * and clears this field.
     */
    private Creation pendingCreation;
    /**
     * Claim dialog; onBackPressed closes it before doing anything else.
     */
    public Dialog dialog;
    /**
     * Favorite requests kept so onDestroy can cancel them; onFailure skips the rollback and toast
     * for a cancelled call.
     */
    private Call<Void> callAddFavoriteCreation;
    private Call<Void> callRemoveFavoriteCreation;
    private boolean mLoadingStarted;
    /**
     * Last document of the latest page, the cursor the next page starts after.
     */
    private DocumentSnapshot lastVisible;

    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
    CollectionReference creationsRef = firestore.collection("creations");

    /**
     * Built once, when the activity is created; running it again always returns the first 21
     * active creations by "created", newest first.
     */
    Query firstQuery = creationsRef
            .whereEqualTo("active", true)
            .orderBy("created", Query.Direction.DESCENDING)
            .limit(API_CREATIONS_POOL_SIZE);

    @OnClick(R.id.ivBack)
    public void backClicked() {
        onBackPressed();
    }

    @OnClick(R.id.ivAction)
    public void toolBarActionClicked() {
        startActivityForResult(new Intent(this, CreationsInfoActivity.class), Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.fabCreationInfo)
    public void creatorsClicked() {
        startActivityForResult(new Intent(this, CreatorsActivity.class), Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.ivRefresh)
    public void refreshClicked() {
        // Reloads from the first page; it also brings back the spinner that the refresh icon
        // replaced after a failure.
        getCreations();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations);
        ButterKnife.bind(this);

        // processQueryResult uses mAdapter, which initUi sets; this relies on the query callback
        // arriving after onCreate has returned.
        getCreations();

        initUi();
    }

    @Override
    public void onBackPressed() {
        // The claim dialog is closed first; without it, back would leave the screen or pop the
        // creation dialog behind it.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        } else {
            super.onBackPressed();
        }
    }

    private void initUi() {
        this.ivAction.setVisibility(View.VISIBLE);
        this.ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_about));

        this.tvTitle.setText(getString(R.string.main_creations));

        // Three columns here and in the spacing decoration below, so the item spacing matches the
        // grid.
        mLayoutManager = new GridLayoutManager(this, 3);
        mAdapter = new CreationsAdapter(this, creations, this);
        rvCreations.setLayoutManager(mLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.eighth_margin);
        rvCreations.addItemDecoration(new GridSpaceItemDecoration(3, spacingInPixels, spacingInPixels));

        rvCreations.setAdapter(mAdapter);
        rvCreations.addOnScrollListener(onScrollListener);

        // Hidden until the scroll listener starts loading another page.
        loadingLayout.setVisibility(View.GONE);

        progressBarLoadMore.getIndeterminateDrawable().
                setColorFilter(getResources().getColor(R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public void hideProgressBar() {
        progressBarLayout.setVisibility(View.GONE);
    }


    private void showProgressBar() {
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.getIndeterminateDrawable().
                setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    public void showRefreshButton() {
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setColorFilter(getResources().getColor(R.color.colorPrimary));
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Adapter callback; the position indexes creations, the list the adapter was built with.
     */
    @Override
    public void onCreationClick(final Integer position) {
        if (!mIsSelectingCreation) {
            this.selectedPicturePosition = position;

            // The VideoAct for the creation's activityKey is looked up in the background and
            // attached to the creation before the dialog opens with it.
            final Creation creation = creations.get(selectedPicturePosition);

            mIsSelectingCreation = true;
            new GetActAsyncTask(this, creation.activityKey, new GetActAsyncTask.VideoActDataInteraction() {
                @Override
                public void onGetVideoAct(VideoAct activity) {
                    creation.activity = activity;
                    showCreationDialog(creation);
                }
            }).execute();
        }
    }

    private void showCreationDialog(Creation creation) {
        // Cleared before the state check, so a deferred dialog does not block the next tap.
        this.mIsSelectingCreation = false;
        // After the state is saved the dialog waits until the screen resumes.
        if (getSupportFragmentManager().isStateSaved()) {
            pendingCreation = creation;
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        // A dialog that is still added blocks a second one; a leftover fragment that is not added
        // is removed in the same transaction.
        if (prev != null) {
            if (prev.isAdded()) {
                return;
            } else {
                ft.remove(prev);
            }
        }
        // The back-stack entry lets a back press pop the dialog; onClaimCreation uses this to
        // close it.
        ft.addToBackStack(null);
        creationDialogFragment = CreationDialogFragment.newInstance(creation, false);
        creationDialogFragment.show(ft, "dialog");
    }

    private void getCreations() {
        showProgressBar();
        // The list is emptied so the first page is not appended after rows that were already
        // loaded.
        this.creations.clear();

        firstQuery.get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        // A success with a null result counts as a failure: the refresh icon
                        // appears and an error toast is shown.
                        if (task.isSuccessful() && task.getResult() != null) {
                            hideProgressBar();
                            processQueryResult(task.getResult());
                        } else {
                            showRefreshButton();
                            AppHelper.showToastError(CreationsActivity.this, getResources().getString(R.string.toast_error_connection));
                        }
                    }
                });
    }

    private void processQueryResult(QuerySnapshot queryDocumentSnapshots) {
        int insertedSize = 0;
        // Items are appended, so the insert range starts at the old size; with 21 rows loaded and
        // 21 new active ones, rows 21 to 41 are announced.
        int rangeInsertion = this.creations.size();

        for (DocumentSnapshot document : queryDocumentSnapshots) {
            CreationRaw creationRaw = document.toObject(CreationRaw.class);
            // Both queries ask for active creations only; an inactive one would be skipped.
            if (creationRaw.active) {
                creationRaw.key = document.getId();
                this.creations.add(CreationsHelper.getCreation(creationRaw));
                insertedSize++;
            }
        }

        // Only the newly added rows are announced, so rows already on screen are not bound again.
        mAdapter.notifyItemRangeInserted(rangeInsertion, insertedSize);

        // The cursor is the last returned document, even if it was skipped as inactive, so the
        // next page always starts after everything this page read.
        if (queryDocumentSnapshots.size() > 0)
            lastVisible = queryDocumentSnapshots.getDocuments().get(queryDocumentSnapshots.size() - 1);

        // A page with fewer than 21 documents has to be the last one; for example, 14 results stop
        // all further loads.
        if (queryDocumentSnapshots.size() < API_CREATIONS_POOL_SIZE) {
            isLastItemReached = true;
        }
    }

    private boolean isScrolling = false;
    /**
     * Once true, scrolling no longer starts queries.
     */
    private boolean isLastItemReached = false;

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isScrolling = true;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();

            // Loads when the last visible row reaches the end: with 21 items, 9 visible and the
            // first visible at 12, 21 - 9 = 12 <= 12, so a page is requested; mLoadingStarted
            // stops a second request while one is running.
            if (!mLoadingStarted && totalItemCount - visibleItemCount <= firstVisibleItemPosition
                    && !isLastItemReached) {

                mLoadingStarted = true;
                loadingLayout.setVisibility(View.VISIBLE);
                isScrolling = false;

                // Same filter and order as firstQuery, continued after lastVisible, so pages
                // neither overlap nor skip documents.
                creationsRef.whereEqualTo("active", true)
                        .orderBy("created", Query.Direction.DESCENDING)
                        .startAfter(lastVisible)
                        .limit(API_CREATIONS_POOL_SIZE).get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                                // A failed page adds nothing and shows no error; the flags below
                                // are reset anyway, so the next scroll tries again.
                                if (task.isSuccessful()) {
                                    processQueryResult(task.getResult());
                                }
                                mLoadingStarted = false;
                                loadingLayout.setVisibility(View.GONE);
                            }
                        });
            }
        }
    };

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The field is cleared before the call, so if the state is saved again showCreationDialog
        // can store the creation once more.
        if (pendingCreation != null) {
            Creation creation = pendingCreation;
            pendingCreation = null;
            showCreationDialog(creation);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled calls reach onFailure with isCanceled true, so they change neither the stored
        // user nor the dialog.
        if (callAddFavoriteCreation != null) {
            callAddFavoriteCreation.cancel();
        }
        if (this.callRemoveFavoriteCreation != null) {
            callRemoveFavoriteCreation.cancel();
        }
    }

    private void apiAddFavoriteCreation(final User user, final String idToken, final String creationKey) {
        // The Firebase ID token is sent as a Bearer header; the body holds only the creation key.
        callAddFavoriteCreation = ApiHelper.getService("https://cloud-functions.example/")
                .addFavoriteCreation(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + idToken,
                        new UserFavoriteCreation(creationKey));

        callAddFavoriteCreation.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                int statusCode = response.code();
                // 204 and 409 both count as success, so a like that already exists is kept; any
                // other code reverses the like.
                if (statusCode == 204 || statusCode == 409) {
                    //success
                } else {
                    Log.d(TAG, "apiUserProfile ERROR: " + response.code());
                    Log.i(TAG, "onResponse message: " + response.message());
                    revertCreationLikeFailed(user, creationKey, true);
                    AppHelper.showToastError(CreationsActivity.this, getString(R.string.toast_error_generic));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                // A network failure reverses the change too, unless the call was cancelled in
                // onDestroy.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    revertCreationLikeFailed(user, creationKey, true);
                    AppHelper.showToastError(CreationsActivity.this, getString(R.string.toast_error_generic));
                }
            }
        });
    }

    private void apiRemoveFavoriteCreation(final User user, final String idToken, final String activityKey) {
        callRemoveFavoriteCreation = ApiHelper.getService("https://cloud-functions.example/")
                .deleteFavoriteCreation(KidiFunApplication.getInstance().getMakiFeu(), Constant.CURRENT_API_VERSION, "Bearer " + idToken,
                        new UserFavoriteCreation(activityKey));

        callRemoveFavoriteCreation.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                int statusCode = response.code();
                if (statusCode == 204 || statusCode == 409) {
                    //success
                } else {
                    Log.d(TAG, "apiUserProfile ERROR: " + response.code());
                    Log.i(TAG, "onResponse message: " + response.message());
                    revertCreationLikeFailed(user, activityKey, false);
                    AppHelper.showToastError(CreationsActivity.this, getString(R.string.toast_error_generic));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    revertCreationLikeFailed(user, activityKey, false);
                    AppHelper.showToastError(CreationsActivity.this, getString(R.string.toast_error_generic));
                }
            }
        });
    }

    /**
     * Restores the state from before the request: a failed add removes the key and lowers the
     * dialog's count by one, a failed remove adds it back and raises it by one, and the corrected
     * user is then saved as the connected user.
     */
    private void revertCreationLikeFailed(User user, String creationKey, boolean failedAdd) {
        if (failedAdd) {
            user.removeFavoriteCreation(creationKey);
            updateCreationDialogLikeStatus(user);
            updateCreationDialogLikeCount(false);
        } else {
            user.addFavoriteCreation(creationKey);
            updateCreationDialogLikeStatus(user);
            updateCreationDialogLikeCount(true);
        }
        UserHelper.setConnectedUser(this, user);
    }

    private void updateCreationDialogLikeStatus(User user) {
        // The dialog is updated only while it is showing and not being removed; otherwise only the
        // stored user changes.
        if (creationDialogFragment != null && creationDialogFragment.getDialog() != null && creationDialogFragment.getDialog().isShowing()
                && !creationDialogFragment.isRemoving()) {
            creationDialogFragment.updateLikeStatus(user);
        }
    }

    private void updateCreationDialogLikeCount(boolean increment) {
        if (creationDialogFragment != null && creationDialogFragment.getDialog() != null && creationDialogFragment.getDialog().isShowing()
                && !creationDialogFragment.isRemoving()) {
            creationDialogFragment.updateLikeCount(increment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the low 16 bits are compared, so a request code that carries extra high bits still
        // matches the transition codes.
        switch (requestCode & 0xFFFF) {
            case Constant.REQUEST_CODE_TRANSITION_RIGHT:
            case Constant.REQUEST_CODE_USER_PROFILE:
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public void onOpenVideo(VideoAct videoActivity) {
        Intent intent = new Intent(this, VideoActivity.class);
        // Both the video and its whole activity are passed to VideoActivity.
        intent.putExtra("intent_object", videoActivity.video);
        intent.putExtra("intent_activity", videoActivity);
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onFavoriteClicked(final String creationKey, final boolean isActionLike) {
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        final User user = UserHelper.getConnectedUser(this);

        // Likes need a signed-in, non-anonymous Firebase user and a stored user; anyone else goes
        // to the sign-in screen.
        if (firebaseUser != null && !firebaseUser.isAnonymous() && user != null) {
            // The cached token is used unless it has expired; if getting it fails, only a toast is
            // shown and no request is made.
            firebaseUser.getIdToken(false).addOnSuccessListener(new OnSuccessListener<GetTokenResult>() {
                @Override
                public void onSuccess(GetTokenResult result) {
                    String idToken = result.getToken();
                    if (isActionLike) {
                        apiAddFavoriteCreation(user, idToken, creationKey);
                    } else {
                        apiRemoveFavoriteCreation(user, idToken, creationKey);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    AppHelper.showToastError(CreationsActivity.this, getString(R.string.toast_error_generic));
                }
            });
        } else {
            goToSignIn();
        }
    }

    private void goToSignIn() {
        startActivityForResult(new Intent(this, UserProfileSettingsActivity.class), Constant.REQUEST_CODE_USER_PROFILE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onShowUser(User user) {
        Intent intent = new Intent(this, UserProfileActivity.class);
        intent.putExtra("intent_object", user.key);
        startActivityForResult(intent, Constant.REQUEST_CODE_TRANSITION_RIGHT);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onClaimCreation(final Creation creation) {
        // Closes the creation dialog by popping its back-stack entry before the claim dialog
        // opens.
        onBackPressed();
        final User user = UserHelper.getConnectedUser(this);
        final FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        int message;
        int action;
        // The connection check picks the dialog's message and action text here and the action
        // again in onAccept, using the same captured user objects.
        if (firebaseUser != null && !firebaseUser.isAnonymous() && user != null) {
            message = R.string.dialog_revendication_message;
            action = R.string.dialog_revendication_action;
        } else {
            message = R.string.dialog_revendication_message_not_connected;
            action = R.string.dialog_revendication_action_not_connected;
        }

        dialog = DialogHelper.showDialogOkText(CreationsActivity.this, R.string.dialog_revendication_title,
                message, R.color.colorPrimary, action,
                new DialogHelper.OnDialogAcceptDeclineInteraction() {
                    @Override
                    public void onDecline() {
                    }

                    @Override
                    public void onAccept() {

                        if (firebaseUser != null && !firebaseUser.isAnonymous() && user != null) {
                            // The email body is filled with the user's email and the creation key,
                            // and sent through a chooser of mail apps.
                            String email = getResources().getString(R.string.dialog_revendication_email_body, firebaseUser.getEmail(), creation.key);

                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                                    Uri.fromParts("mailto", "contact@support.example", null));
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.dialog_revendication_email_subject));
                            emailIntent.putExtra(Intent.EXTRA_TEXT, email);

                            startActivity(Intent.createChooser(emailIntent, getString(R.string.about_email_send)));
                        } else {
                            goToSignIn();
                        }
                    }

                    @Override
                    public void onAction() {

                    }
                });
    }

    @Override
    public void onUserNotConnected() {
        goToSignIn();
    }

    @Override
    public void onDeleteCreation(Creation creation) {

    }
}
