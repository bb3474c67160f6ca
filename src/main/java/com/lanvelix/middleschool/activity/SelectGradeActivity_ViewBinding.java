/*
 * Connects SelectGradeActivity's two grade buttons to its fields and its click handler, and undoes
 * that link. The constructor looks up each button, stores it in the activity, keeps the view and
 * routes its clicks through a debouncing listener to onViewClicked. unbind clears all of this, and
 * a second call throws.
 */
package com.lanvelix.middleschool.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvelix.middleschool.R;

/**
 * Binds views by id into SelectGradeActivity; both buttons route to onViewClicked.
 */
public class SelectGradeActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind detects a repeated call.
   */
  private SelectGradeActivity target;

  private View btStudentClickView;
  private View btCandidateClickView;

  @UiThread
  public SelectGradeActivity_ViewBinding(final SelectGradeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field and method names in its message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.bt_student, "field 'btStudent' and method 'onViewClicked'");
    target.btStudent = Utils.castView(view, R.id.bt_student, "field 'btStudent'", Button.class);
    btStudentClickView = view;
    // Debouncing ignores further clicks until a flag shared by every such listener is re-armed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_candidate, "field 'btCandidate' and method 'onViewClicked'");
    target.btCandidate = Utils.castView(view, R.id.bt_candidate, "field 'btCandidate'", Button.class);
    btCandidateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btStudent = null;
    target.btCandidate = null;

    // Removing the listeners stops the buttons from still reaching the activity after unbind.
    btStudentClickView.setOnClickListener(null);
    btStudentClickView = null;
    btCandidateClickView.setOnClickListener(null);
    btCandidateClickView = null;
  }
}
