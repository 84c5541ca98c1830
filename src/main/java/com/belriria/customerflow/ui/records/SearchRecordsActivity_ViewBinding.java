/*
 * Wires SearchRecordsActivity's annotated fields and click handlers to views found under a given
 * root view. The constructor looks up each required id, casts it to the field's type and stores it
 * on the activity. For the three clickable views it also installs debounced listeners forwarding
 * to onViewClicked or backOnclick. unbind reverses all of this and may be called only once.
 */
package com.belriria.customerflow.ui.records;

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

public class SearchRecordsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the bindings as released.
   */
  private SearchRecordsActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View rightTextView;
  private View cancelImageView;
  private View backImageView;

  @UiThread
  public SearchRecordsActivity_ViewBinding(final SearchRecordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used in that error.
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextView = view;
    // Debouncing drops rapid repeat clicks; the raw view is passed so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no listener is attached.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", ViewGroup.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'mEditText'", EditText.class);
    target.mEditTextLayout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'mEditTextLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "field 'mCancleImg' and method 'onViewClicked'");
    target.mCancleImg = Utils.castView(view, R.id.cancel_img, "field 'mCancleImg'", ImageView.class);
    cancelImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'backOnclick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordsActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.mContentView = null;
    target.mEditText = null;
    target.mEditTextLayout = null;
    target.mCancleImg = null;
    target.mBack = null;

    // Listeners hold the activity through target, so they are detached to drop that reference.
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    cancelImageView.setOnClickListener(null);
    cancelImageView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
