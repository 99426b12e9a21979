/*
 * Shows a challenger's profile in a borderless, non-focusable dialog. The name and avatar come
 * from the EventChallenger passed to newInstance. Summary, description and social handles are then
 * read from that user's Firestore document. The completion callback copies the fetched fields into
 * challenger.user, fills the text and shows the YouTube and Instagram icons. A missing document or
 * failed read swaps the spinner for a refresh button whose tap repeats the read.
 */
package com.app.kidifun.dialog.live;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.model.event.EventChallenger;
import com.app.kidifun.model.user.User;
import com.app.kidifun.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.jetbrains.annotations.NotNull;

public class ChallengerDialogFragment extends DialogFragment {

    public static final String TAG = ChallengerDialogFragment.class.getSimpleName();

    @BindView(R.id.backgroundContainer)
    FrameLayout backgroundContainer;
    @BindView(R.id.dialogContainer)
    LinearLayout dialogContainer;
    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.tvName)
    CustomFontTextView tvName;
    @BindView(R.id.tvSummary)
    CustomFontTextView tvSummary;
    @BindView(R.id.tvDescription)
    CustomFontTextView tvDescription;
    @BindView(R.id.ivYoutube)
    ImageView ivYoutube;
    @BindView(R.id.ivInstagram)
    ImageView ivInstagram;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;

    private EventChallenger challenger;
    private Unbinder unbinder;

    /**
     * Stores the challenger as a Serializable under the same key onCreate reads back, so the
     * object is restored when the system recreates the fragment.
     */
    public static ChallengerDialogFragment newInstance(EventChallenger challenger){
        ChallengerDialogFragment fragment = new ChallengerDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_object", challenger);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ivRefresh)
    public void refreshClicked(){
        getChallengerInfo();
    }

    /**
     * Both the outer background and the dialog container dismiss on tap, so a tap that reaches
     * either one closes the dialog.
     */
    @OnClick(R.id.backgroundContainer)
    public void backgroundClicked(){
        dismiss();
    }
    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked(){
        dismiss();
    }
    @OnClick(R.id.ivYoutube)
    public void youtubeClicked(){
        String youtubeUrl = "https://www.youtube.com/channel/" + challenger.user.youtube;

        try {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.google.android.youtube");
            intent.setData(Uri.parse(youtubeUrl));
            startActivity(intent);

        }catch (ActivityNotFoundException e){
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(youtubeUrl));
            startActivity(intent);
        }
    }
    @OnClick(R.id.ivInstagram)
    public void instagramClicked(){
        Uri uri = Uri.parse("http://instagram.com/_u/" + challenger.user.instagram);
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                            "http://instagram.com/" + challenger.user.instagram
                    )
            ));
        }
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);

        if(getArguments() != null){
            challenger = (EventChallenger) getArguments().getSerializable("intent_object");
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick methods; the returned
        // Unbinder is kept for onDestroyView.
        View view = inflater.inflate(R.layout.dialog_fragment_challenger, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The spinner shows from the start. It stays until a successful read hides the whole
        // progress area or a failure replaces it with the refresh button.
        showProgressBar();

        if(challenger != null){
            tvName.setText(challenger.user.nickname);
            if(challenger.user.image != null){
                Glide
                        .with(getActivity())
                        .load(challenger.user.image.mediumUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(ivUser);
            }

            getChallengerInfo();
        }
        else Log.w(TAG, "onCreateView: CHALLENGER IS NULL" );


        return view;
    }

    /**
     * Reads the document users/{key} for the challenger's user once. Firestore delivers the
     * completion on the main thread, so the callback can update views directly.
     */
    private void getChallengerInfo(){
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        DocumentReference userRef = db.collection("users").document(challenger.user.key);
        userRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull @NotNull Task<DocumentSnapshot> task) {
                // the dialog may have been closed before the request finished
                if(getView() == null) return;

                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    // A successful task can still return a missing document; that case is handled
                    // like a failure and offers a retry.
                    if (document.exists()) {
                        hideProgressBar();
                        User user = document.toObject(User.class);
                        // The fetched values overwrite the fields on challenger.user, so the
                        // YouTube and Instagram click handlers, which read from challenger, use
                        // these handles.
                        challenger.user.summary = user.summary;
                        challenger.user.instagram = user.instagram;
                        challenger.user.youtube = user.youtube;
                        challenger.user.description = user.description;

                        tvSummary.setText(challenger.user.summary);
                        tvDescription.setText(challenger.user.description);

                        // Each icon shows only for a non-empty handle; null or an empty string
                        // hides it with GONE. A user with only a YouTube handle therefore shows
                        // just that icon.
                        if(challenger.user.youtube != null && challenger.user.youtube.length() > 0){
                            ivYoutube.setVisibility(View.VISIBLE);
                        }else ivYoutube.setVisibility(View.GONE);

                        if(challenger.user.instagram != null && challenger.user.instagram.length() > 0){
                            ivInstagram.setVisibility(View.VISIBLE);
                        }else ivInstagram.setVisibility(View.GONE);

                    } else {
                        Log.d(TAG, "No such document");
                        showRefreshButton();
                    }
                } else {
                    Log.d(TAG, "get failed with ", task.getException());
                    showRefreshButton();
                }
            }
        });
    }

    @Override
    public Dialog onCreateDialog(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature has to run before content is added to the window, and DialogFragment
        // attaches the view after this method returns. FLAG_NOT_FOCUSABLE keeps the window from
        // taking input focus. The transparent background leaves the layout's backgroundContainer
        // as the only visible backdrop.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    public void hideProgressBar(){
        progressBarLayout.setVisibility(View.GONE);
    }
    
    private void showProgressBar(){
        ivRefresh.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // SRC_ATOP tints the indeterminate spinner drawable with colorPrimary, keeping its shape
        // and replacing its colour.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Called both for a missing document and for a failed task. Besides swapping the spinner for
     * the tinted refresh icon, it shows a connection error toast on every call.
     */
    public void showRefreshButton(){
        ivRefresh.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        ivRefresh.setColorFilter(getResources().getColor(R.color.colorPrimary));

        AppHelper.showToastError(getContext(), getResources().getString(R.string.toast_error_connection));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields. The Firestore callback checks getView() so it doesn't
        // touch them after this. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }
}
