/*
 * Shows one Creation in an untitled dialog with its picture, author, like count, validation
 * notice, and the linked activity's image and video thumbnail, plus buttons to like it, open the
 * author or claim it, delete it, and open the video. newInstance puts the Creation and a delete
 * flag into the arguments, and onCreate reads them back along with the connected user from
 * UserHelper. Once onCreateView has bound the views, initUi fills them. onAttach requires the host
 * Context to implement OnCreationDialogInteraction, and every user action is forwarded to it; a
 * favourite toggle also updates the local user, the creation's like count and the stored connected
 * user.
 */
package com.app.kidifun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.kidifun.R;
import com.app.kidifun.activity.user.UserHelper;
import com.app.kidifun.model.act.VideoAct;
import com.app.kidifun.model.creation.Creation;
import com.app.kidifun.model.user.User;
import com.app.kidifun.view.CustomFontTextView;
import com.app.kidifun.view.SquareImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CreationDialogFragment extends DialogFragment {

    public static final String TAG = CreationDialogFragment.class.getSimpleName();

    /**
     * ButterKnife.bind assigns these fields in onCreateView and the unbinder sets them back to
     * null in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.dialogContainer)
    RelativeLayout dialogContainer;
    @BindView(R.id.backgroundContainer)
    FrameLayout backgroundContainer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    CustomFontTextView tvTitle;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivSelectedPicture)
    SquareImageView ivSelectedPicture;
    @BindView(R.id.imageLayout)
    FrameLayout imageLayout;
    @BindView(R.id.fabAction)
    FloatingActionButton fabAction;
    @BindView(R.id.tvUserName)
    CustomFontTextView tvUserName;
    @BindView(R.id.notValidatedLayout)
    LinearLayout notValidatedLayout;
    @BindView(R.id.tvLikes)
    CustomFontTextView tvLikes;
    @BindView(R.id.fabFavorite)
    FloatingActionButton fabFavorite;
    @BindView(R.id.infoLayout)
    RelativeLayout infoLayout;
    @BindView(R.id.ivActivity)
    ImageView ivActivity;
    @BindView(R.id.cvActivity)
    CardView cvActivity;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.cvVideo)
    CardView cvVideo;
    @BindView(R.id.activityLayout)
    FrameLayout activityLayout;

    /**
     * Comes from ButterKnife.bind; onDestroyView calls unbind on it to drop the view references
     * and the click listeners.
     */
    private Unbinder unbinder;

    /**
     * Connected user loaded in onCreate, or null when nobody is connected; a null user sends the
     * favourite button to onUserNotConnected instead of toggling.
     */
    private User user;
    /**
     * initUi and the click handlers use this without null checks, so the fragment has to be
     * created through newInstance so that the argument exists.
     */
    private Creation creation;
    /**
     * Boxed value that initUi and deleteClicked unbox, so it has to come from the arguments
     * written by newInstance.
     */
    private Boolean canDelete;

    /**
     * The host Context, cast in onAttach; it receives every action of this dialog.
     */
    private OnCreationDialogInteraction callback;

    /**
     * Both values go into the arguments bundle so they survive the fragment being recreated;
     * onCreate reads them back under the same keys "creation" and "canDelete".
     */
    public static CreationDialogFragment newInstance(Creation creation, boolean canDelete) {
        CreationDialogFragment fragment = new CreationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("creation", creation);
        args.putBoolean("canDelete", canDelete);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Toggles this creation in the user's favourites. Example: the key is not yet a favourite and
     * likes is 3, so the key is added, likes becomes 4, the host gets (key, true), the label shows
     * "4", the updated user is saved through UserHelper and the heart turns red.
     */
    @OnClick(R.id.fabFavorite)
    public void favoriteClicked() {
        if (user != null) {
            if (user.isFavoriteCreation(creation.key)) {
                user.removeFavoriteCreation(creation.key);
                updateLikeCount(false);
                callback.onFavoriteClicked(creation.key, false);
            } else {
                user.addFavoriteCreation(creation.key);
                updateLikeCount(true);
                callback.onFavoriteClicked(creation.key, true);
            }
            tvLikes.setText("" + creation.likes);
            // The changed user is written back as the connected user so the toggle lasts beyond
            // this dialog.
            UserHelper.setConnectedUser(getContext(), user);
            updateLikeStatus(user);
        } else {
            callback.onUserNotConnected();
        }
    }

    /**
     * With a linked User the button opens that profile; otherwise it asks the host to start a
     * claim. This matches the people and claim icons chosen in initUi.
     */
    @OnClick(R.id.fabAction)
    public void actionClicked() {
        if (creation.user != null) {
            callback.onShowUser(creation.user);
        } else {
            callback.onClaimCreation(creation);
        }
    }

    @OnClick(R.id.ivAction)
    public void deleteClicked() {
        // initUi already hides the icon when the flag is false, and the flag is checked again here
        // before the host is called.
        if (canDelete) {
            callback.onDeleteCreation(creation);
        }
    }

    @OnClick(R.id.ivActivity)
    public void activityClicked() {
        // Clicks do nothing when the activity has no video; activity must be non-null here.
        if (creation.activity.video != null) {
            callback.onOpenVideo(creation.activity);
        }
    }

    @OnClick(R.id.ivVideo)
    public void videoClicked() {
        // Behaves exactly like activityClicked, but is wired to the video thumbnail.
        if (creation.activity.video != null) {
            callback.onOpenVideo(creation.activity);
        }
    }

    @OnClick(R.id.backgroundContainer)
    public void backgroundClicked() {
        // initUi later replaces this listener on backgroundContainer with its own, which also
        // dismisses.
        dismiss();
    }

    @OnClick(R.id.dialogContainer)
    public void dialogContainerClicked() {
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host is missing the interface, so callback is never null
        // inside the click handlers.
        if (context instanceof OnCreationDialogInteraction) {
            callback = (OnCreationDialogInteraction) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCreationDialogInteraction");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picks the app's Dialog theme with no title; setStyle has to run before onCreateDialog
        // builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);

        if (getArguments() != null) {
            creation = (Creation) getArguments().getSerializable("creation");
            canDelete = getArguments().getBoolean("canDelete");
        }

        // Loaded once here; favoriteClicked changes this instance and stores it again.
        user = UserHelper.getConnectedUser(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_creation, container, false);

        // Binding has to come before initUi, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initUi();
        return view;
    }

    private void initUi() {
        // Tints the indeterminate spinner with the given ARGB colour; SRC_ATOP keeps the
        // drawable's shape.
        progressBar.getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);

        // The progress bar is hidden only when the image loads. A failure leaves it showing, and
        // both callbacks return false so Glide still applies the result or the placeholder to the
        // target.
        Glide.with(getContext())
                .load(creation.image.url)
                .apply(new RequestOptions().placeholder(R.drawable.placeholder_square_grey_big))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The load can finish after the fragment has been removed, so isAdded
                        // guards against touching views that are no longer bound.
                        if (isAdded()) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        return false;
                    }
                })
                .into(ivSelectedPicture);

        // A registered author shows its nickname with a yellow people button. Otherwise a
        // non-empty free-text name is shown with its first letter capitalised ("emma" becomes
        // "Emma") on a red claim button. If there is neither, the layout's defaults stay.
        if (creation.user != null) {
            tvUserName.setText(creation.user.nickname);
            fabAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_people));
            fabAction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.yellow)));
        } else if (creation.userName != null && creation.userName.length() > 0) {
            tvUserName.setText(creation.userName.substring(0, 1).toUpperCase() + creation.userName.substring(1));
            fabAction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            fabAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_revendication));
        }

        // A missing count becomes 0, so the label and the later ++/-- in updateLikeCount never
        // unbox null.
        if (creation.likes == null) {
            creation.likes = 0;
        }

        // The notice shows only while the creation is not active.
        notValidatedLayout.setVisibility(creation.active ? View.GONE : View.VISIBLE);

        tvLikes.setText("" + creation.likes);
        updateLikeStatus(user);

        // The title and activity image need both activity and its image. INVISIBLE, unlike GONE,
        // keeps the view's space in the layout.
        if (creation.activity != null && creation.activity.image != null) {
            ivActivity.setVisibility(View.VISIBLE);
            tvTitle.setText(creation.activity.name);
            Glide.with(getContext())
                    .load(creation.activity.image.mediumUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.placeholder_square_white_big))
                    .into(ivActivity);
        } else {
            ivActivity.setVisibility(View.INVISIBLE);
        }

        // Same video test as the click handlers, so the thumbnail is visible exactly when a tap on
        // it does something.
        if (creation.activity != null && creation.activity.video != null) {
            ivVideo.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(creation.activity.video.thumbnail)
                    .apply(RequestOptions.placeholderOf(R.drawable.placeholder_rectangle_white))
                    .into(ivVideo);
        } else {
            ivVideo.setVisibility(View.INVISIBLE);
        }

        // Replaces the debounced listener that binding put on this view; both dismiss the dialog.
        backgroundContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The delete icon is set only when deletion is allowed; otherwise it is hidden but keeps
        // its space.
        if (canDelete) {
            ivAction.setVisibility(View.VISIBLE);
            ivAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_delete));
        } else {
            ivAction.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window gets no title, a non-focusable flag (value and mask both FLAG_NOT_FOCUSABLE,
        // so only that bit changes) and a transparent background, so only the layout's own drawing
        // is visible.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the fragment's view fields are null, while the fragment instance itself may
        // still live on.
        unbinder.unbind();
    }

    /**
     * Red heart when the given user's favoriteCreations contains this key; grey otherwise,
     * including when the user is null. It is public so the host can refresh it too.
     */
    public void updateLikeStatus(User user) {
        if (user != null && user.favoriteCreations.contains(creation.key)) {
            fabFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
        } else {
            fabFavorite.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_grey));
        }
    }

    /**
     * Changes creation.likes by one in place; likes must be non-null, which initUi ensures.
     */
    public void updateLikeCount(boolean addition) {
        if (addition) {
            creation.likes++;
        } else {
            creation.likes--;
        }
    }

    /**
     * Host callbacks; each one is triggered by a click handler above.
     */
    public interface OnCreationDialogInteraction {
        void onFavoriteClicked(String creationKey, boolean favorite);
        void onUserNotConnected();
        void onShowUser(User user);
        void onClaimCreation(Creation creation);
        void onDeleteCreation(Creation creation);
        void onOpenVideo(VideoAct activity);
    }
}
