/*
 * Binds SettingActivity to its inflated layout. The constructor looks up each required view in
 * source, assigns eleven of them to the activity's fields, and gives the eleven clickable views a
 * debounced listener that forwards to onViewClicked. Three views, phone, logout and the
 * cancel-account layout, are both fields and click targets, so each is looked up once and reused.
 * The clickable views are also kept here so unbind can detach their listeners; unbind nulls every
 * field and listener and may run only once.
 */
package com.belriria.customerflow.ui.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * Each of these view references is kept only so unbind can remove its click listener.
   */
  private View phoneView;

  private View logoutView;

  private View cancleAccountLayoutView;

  private View closeView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View updateView;

  private View openVipView;

  private View openMemberView;

  private View contactUsView;

  private View beianView;

  /**
   * Runs on the UI thread against the already inflated layout. A missing id makes the lookup fail
   * with an error that quotes the field or method description passed in, so the layout ids and
   * these lookups must change together.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks the view, so a layout whose
    // main_content_layout is not a ViewGroup fails here rather than at first use.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.toobarLayout = Utils.findRequiredViewAsType(source, R.id.toobar_layout, "field 'toobarLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    // phone is both a field and a click target, so it is found once, cast to TextView for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    phoneView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click has
    // just been handled, so a quick double tap produces one onViewClicked. Every listener forwards
    // the tapped view itself, which lets the activity switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cancel-account layout follows the same pattern as phone and logout: one lookup, a cast
    // to LinearLayout for the field, then the listener.
    view = Utils.findRequiredView(source, R.id.cancle_account_layout, "field 'mCancleAccountLayout' and method 'onViewClicked'");
    target.mCancleAccountLayout = Utils.castView(view, R.id.cancle_account_layout, "field 'mCancleAccountLayout'", LinearLayout.class);
    cancleAccountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The membership views are fields only; showMembership and refreshLoginState change their
    // visibility, but tapping them calls nothing.
    target.mLevelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'mLevelImg'", ImageView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    target.mKaitongMemberLayout = Utils.findRequiredViewAsType(source, R.id.kaitong_member_layout, "field 'mKaitongMemberLayout'", LinearLayout.class);
    target.mMemberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'mMemberLayout'", LinearLayout.class);
    // close and the views after it are click-only, so the activity has no field for them and only
    // this class holds them.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClicked'");
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_member, "method 'onViewClicked'");
    openMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beian, "method 'onViewClicked'");
    beianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's views so the binding no longer holds the layout. A second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the eleven fields the constructor assigned.
    target.mMainContentLayout = null;
    target.toobarLayout = null;
    target.titleText = null;
    target.mVersion = null;
    target.mPhone = null;
    target.mLogout = null;
    target.mCancleAccountLayout = null;
    target.mLevelImg = null;
    target.mLevel = null;
    target.mKaitongMemberLayout = null;
    target.mMemberLayout = null;

    // Listeners are removed through the views kept here, because the activity's fields for these
    // views were nulled just above and some of the views have no field at all.
    phoneView.setOnClickListener(null);
    phoneView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancleAccountLayoutView.setOnClickListener(null);
    cancleAccountLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    openMemberView.setOnClickListener(null);
    openMemberView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    beianView.setOnClickListener(null);
    beianView = null;
  }
}
