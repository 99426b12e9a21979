/*
 * Connects GamesActivity to its layout by finding the grid, back button and title in the given
 * root view. It routes clicks on the back button and the ranking button to backClicked and
 * rankingClicked. unbind clears the fields and detaches both listeners, and it may be called only
 * once.
 */
package com.app.kidifun.activity.games;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class GamesActivity_ViewBinding implements Unbinder {
  private GamesActivity target;

  private View view2131296658;

  private View view2131296569;

  public GamesActivity_ViewBinding(GamesActivity target) {
    // Given only the activity, the lookup root is its window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GamesActivity_ViewBinding(final GamesActivity target, View source) {
    this.target = target;

    View view;
    target.rvGames = Utils.findRequiredViewAsType(source, R.id.rvGames, "field 'rvGames'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'backClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296658 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap runs the action
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", CustomFontTextView.class);
    // The ranking button has no field on the activity; the view is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.fabPlayersRanking, "method 'rankingClicked'");
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GamesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGames = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
