/*
 * Links the activity's nine view fields to their ids in the source view and routes five clickable
 * views to onViewClicked. The clickable views are also kept here, so unbind can detach their
 * listeners. unbind clears every activity field and listener, and a second unbind throws. The
 * constructor needs a source that already holds all of these ids, because each lookup is required.
 */
package com.belriria.customerflow.ui.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class VideoAnalysisInfoActivity_ViewBinding implements Unbinder {
  private VideoAnalysisInfoActivity target;

  /**
   * These five references exist only so unbind can remove their click listeners.
   */
  private View defaultTimeView;

  private View closeView;

  private View pickTimeView;

  private View saveView;

  private View snapshotView;

  @UiThread
  public VideoAnalysisInfoActivity_ViewBinding(final VideoAnalysisInfoActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.mMainContentLayout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.mAddressEditText, "field 'mAddressEditText'", EditText.class);
    target.mSuggestionEditText = Utils.findRequiredViewAsType(source, R.id.mSuggestionEditText, "field 'mSuggestionEditText'", EditText.class);
    target.mSuggestionCount = Utils.findRequiredViewAsType(source, R.id.mSuggestionCount, "field 'mSuggestionCount'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.mTime, "field 'mTime'", TextView.class);
    // mDefaultTimeLayout is both a field and a click target, so it is found once, then cast and
    // given a listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.mDefaultTimeLayout, "field 'mDefaultTimeLayout' and method 'onViewClicked'");
    target.mDefaultTimeLayout = Utils.castView(view, R.id.mDefaultTimeLayout, "field 'mDefaultTimeLayout'", LinearLayout.class);
    defaultTimeView = view;
    // Clicks go through ButterKnife's debouncing listener, which filters rapid repeat clicks
    // before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDefaultTime = Utils.findRequiredViewAsType(source, R.id.mDefaultTime, "field 'mDefaultTime'", TextView.class);
    target.mBkgImg = Utils.findRequiredViewAsType(source, R.id.mBkgImg, "field 'mBkgImg'", ImageView.class);
    // Close, time, save and snapshot are click targets only, with no activity field, so only the
    // method is named in the description.
    view = Utils.findRequiredView(source, R.id.mCloseBtn, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTimeIcon, "method 'onViewClicked'");
    pickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSaveBtn, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSnapshotBtn, "method 'onViewClicked'");
    snapshotView = view;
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
    VideoAnalysisInfoActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.mAddressEditText = null;
    target.mSuggestionEditText = null;
    target.mSuggestionCount = null;
    target.mTime = null;
    target.mDefaultTimeLayout = null;
    target.mDefaultTime = null;
    target.mBkgImg = null;

    // Removing the listeners drops the references they hold to the activity; the view fields are
    // nulled after this.
    defaultTimeView.setOnClickListener(null);
    defaultTimeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    snapshotView.setOnClickListener(null);
    snapshotView = null;
  }
}
