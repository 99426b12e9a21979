/*
 * Binds the question and answer text views of one FAQ page from its inflated root view and clears
 * them on unbind, which throws if it is called a second time.
 */
package com.app.kidifun.activity.creations;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.kidifun.R;
import com.app.kidifun.view.CustomFontTextView;

public class CreationsInfoActivity$PlaceholderFragment_ViewBinding implements Unbinder {
  private CreationsInfoActivity.PlaceholderFragment target;

  public CreationsInfoActivity$PlaceholderFragment_ViewBinding(CreationsInfoActivity.PlaceholderFragment target,
      View source) {
    this.target = target;

    // The source is the fragment's own inflated layout, so the lookup does not reach into the
    // hosting activity.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", CustomFontTextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", CustomFontTextView.class);
  }

  @Override
  public void unbind() {
    CreationsInfoActivity.PlaceholderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvAnswer = null;
  }
}
