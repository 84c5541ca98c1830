/*
 * Binds eleven SettingActivity view fields and routes nine clickable views to its single
 * onViewClicked handler inside a given root view, then reverses both in unbind. Views that are
 * both a field and a click target (phone, logout, cancel account) use one lookup for both jobs.
 * Each of the nine clickable views is also kept in view2 to view10 so its listener can be cleared
 * later. Every lookup fails at once if the id is missing or the type is wrong, so the layout must
 * contain all of these ids.
 */
package com.belriria.customerflow.ui;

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
  private SettingActivity target;

  /**
   * view2 to view10 hold the clickable views in binding order: phone, logout, cancel account,
   * close, user agreement, privacy policy, version row, open VIP and the open-membership title.
   */
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups cast to the declared type and throw if the id is absent.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_contenet_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.toobarLayout = Utils.findRequiredViewAsType(source, R.id.toobar_layout, "field 'toobarLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    // phone is both the mPhone field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onViewClicked'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    view2 = view;
    // Every listener here forwards to the same onViewClicked, which dispatches on the view id. The
    // debouncing wrapper drops a repeat click that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.logout, "field 'mLogout'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_account_layout, "field 'mCancleAccountLayout' and method 'onViewClicked'");
    target.mCancleAccountLayout = Utils.castView(view, R.id.cancle_account_layout, "field 'mCancleAccountLayout'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLevelImg = Utils.findRequiredViewAsType(source, R.id.level_image, "field 'mLevelImg'", ImageView.class);
    target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
    target.mKaitongMemberLayout = Utils.findRequiredViewAsType(source, R.id.kaitong_member_layout, "field 'mKaitongMemberLayout'", LinearLayout.class);
    target.mMemberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'mMemberLayout'", LinearLayout.class);
    // From close onward the ids are click-only, so the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_layout, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaitong_member_title_layout, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds references to the views after unbind.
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

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise keep the activity reachable.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
  }
}
