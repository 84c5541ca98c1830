/*
 * Connects the views of the statistical records screen to fields of StatisticalRecordsActivity and
 * sends their clicks back to it. The constructor looks up each view by id in the source view and
 * casts it to the field's type. For each clickable view it also keeps a private reference and
 * installs a debouncing click listener that forwards to the activity. unbind reverses this by
 * nulling the activity's fields and each click view's listener, and it may run only once per
 * binding.
 */
package com.belriria.customerflow.ui.records;

import com.belriria.customerflow.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StatisticalRecordsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind call detects the cleared
   * binding from that null.
   */
  private StatisticalRecordsActivity target;

  /**
   * Click views are kept here, apart from the activity's fields, so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View viewRightText;

  private View viewBack;

  private View viewSelectDelete;

  private View viewEditTextLayout;

  private View viewSelectAll;

  private View viewRightMoreMenu;

  private View viewClickArea;

  @UiThread
  public StatisticalRecordsActivity_ViewBinding(final StatisticalRecordsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout or the view has another type. A layout change therefore shows up here instead of
    // as a later null.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    viewRightText = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled. The handler passes the clicked view, so onViewClicked can tell the sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.date_list_layout, "field 'mDateLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_delete, "field 'mSelectDelete' and method 'onViewClicked'");
    target.mSelectDelete = Utils.castView(view, R.id.select_delete, "field 'mSelectDelete'", TextView.class);
    viewSelectDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mNoVideoLayout = Utils.findRequiredViewAsType(source, R.id.no_record_rl, "field 'mNoVideoLayout'", RelativeLayout.class);
    target.mNotLoginLayout = Utils.findRequiredViewAsType(source, R.id.not_login_rl, "field 'mNotLoginLayout'", RelativeLayout.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.edittext_layout, "field 'mEditTextLayout' and method 'onViewClicked'");
    target.mEditTextLayout = Utils.castView(view, R.id.edittext_layout, "field 'mEditTextLayout'", LinearLayout.class);
    viewEditTextLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'backOnclick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back button is the only click here that calls backOnclick, which takes no view
        // argument.
        target.backOnclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_more_menu, "field 'rightMoreMenu' and method 'onViewClicked'");
    target.rightMoreMenu = Utils.castView(view, R.id.right_more_menu, "field 'rightMoreMenu'", ImageView.class);
    viewRightMoreMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSync = Utils.findRequiredViewAsType(source, R.id.sync, "field 'mSync'", TextView.class);
    // login_immediately has no activity field. It is looked up only to attach the click listener,
    // and viewClickArea is its only reference.
    view = Utils.findRequiredView(source, R.id.login_immediately, "method 'onViewClicked'");
    viewClickArea = view;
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
    StatisticalRecordsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rightText = null;
    target.mDateLayout = null;
    target.mRecyclerView = null;
    target.mSelectAll = null;
    target.mSelectDelete = null;
    target.mBottomLayout = null;
    target.mNoVideoLayout = null;
    target.mNotLoginLayout = null;
    target.mContentView = null;
    target.mEditTextLayout = null;
    target.mBack = null;
    target.rightMoreMenu = null;
    target.mSync = null;

    // Clearing the listeners drops the anonymous listeners, which capture the activity, from views
    // that may outlive it.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewSelectDelete.setOnClickListener(null);
    viewSelectDelete = null;
    viewEditTextLayout.setOnClickListener(null);
    viewEditTextLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightMoreMenu.setOnClickListener(null);
    viewRightMoreMenu = null;
    viewClickArea.setOnClickListener(null);
    viewClickArea = null;
  }
}
