/*
 * Connects UserFeedbackActivity's fields to the views in source by id and routes clicks on the
 * submit button to the activity's no-argument onClick. unbind sets those fields to null, detaches
 * the listener, and throws if it is called a second time.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity target;

  /**
   * The submit button is kept here so unbind can detach its listener after the activity field is
   * cleared.
   */
  private View viewSubmitFeedback;

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvQuestionMaxWords = Utils.findRequiredViewAsType(source, R.id.tv_question_max_words, "field 'mTvQuestionMaxWords'", TextView.class);
    target.mEtContactType = Utils.findRequiredViewAsType(source, R.id.et_contact_type, "field 'mEtContactType'", EditText.class);
    // The button view is held untyped for the listener and is also cast into mBtnSubmitFeedback; a
    // missing id fails with the quoted field description.
    view = Utils.findRequiredView(source, R.id.btn_submit_feedback, "field 'mBtnSubmitFeedback' and method 'onClick'");
    target.mBtnSubmitFeedback = Utils.castView(view, R.id.btn_submit_feedback, "field 'mBtnSubmitFeedback'", Button.class);
    viewSubmitFeedback = view;
    // Debouncing drops a click that follows another too quickly, so rapid taps call onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvQuestionMaxWords = null;
    target.mEtContactType = null;
    target.mBtnSubmitFeedback = null;

    // The listener is removed through the stored view, because the activity's field was already
    // set to null above.
    viewSubmitFeedback.setOnClickListener(null);
    viewSubmitFeedback = null;
  }
}
