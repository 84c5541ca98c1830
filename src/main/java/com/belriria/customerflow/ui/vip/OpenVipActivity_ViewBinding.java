/*
 * Connects OpenVipActivity's annotated fields and its onViewClick method to the views found under
 * a root view. The constructor looks up each id, and the Utils helpers throw if a view is missing
 * or has the wrong type. For the seven clickable ids it installs listeners that forward to
 * target.onViewClick. It keeps its own references to those clickable views so unbind can detach
 * the listeners later. unbind also nulls every bound field on the activity and works only once per
 * instance.
 */
package com.belriria.customerflow.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here is how a second unbind call is detected.
   */
  private OpenVipActivity target;

  /**
   * These clickable-view references exist only so unbind can remove listeners; close and agreement
   * have no matching field in the activity.
   */
  private View viewPayYearLayout;

  private View viewPlayMonthLayout;

  private View viewPayZfbLinear;

  private View viewPayWxLinear;

  private View viewBottomLinear;

  private View viewClose;

  private View viewAgreement;

  /**
   * Must run on the UI thread; source is the root searched for every id, and each field is
   * assigned before the activity uses it.
   */
  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", ImageView.class);
    target.validityLinear = Utils.findRequiredViewAsType(source, R.id.validity_linear, "field 'validityLinear'", LinearLayout.class);
    target.validityText = Utils.findRequiredViewAsType(source, R.id.validity_text, "field 'validityText'", TextView.class);
    // A view used both as a field and as a click source is found once with findRequiredView and
    // then cast with castView, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.pay_year_layout, "field 'payYearLayout' and method 'onViewClick'");
    target.payYearLayout = Utils.castView(view, R.id.pay_year_layout, "field 'payYearLayout'", RelativeLayout.class);
    viewPayYearLayout = view;
    // DebouncingOnClickListener suppresses a repeat click arriving in quick succession, so a fast
    // double tap on the pay button does not submit two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.yearStatus = Utils.findRequiredViewAsType(source, R.id.year_status, "field 'yearStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_month_layout, "field 'playMonthLayout' and method 'onViewClick'");
    target.playMonthLayout = Utils.castView(view, R.id.play_month_layout, "field 'playMonthLayout'", RelativeLayout.class);
    viewPlayMonthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.monthStatus = Utils.findRequiredViewAsType(source, R.id.month_status, "field 'monthStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_zfb_linear, "field 'payZfbLinear' and method 'onViewClick'");
    target.payZfbLinear = Utils.castView(view, R.id.pay_zfb_linear, "field 'payZfbLinear'", RelativeLayout.class);
    viewPayZfbLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.zfbStatus = Utils.findRequiredViewAsType(source, R.id.zfb_status, "field 'zfbStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_wx_linear, "field 'payWxLinear' and method 'onViewClick'");
    target.payWxLinear = Utils.castView(view, R.id.pay_wx_linear, "field 'payWxLinear'", RelativeLayout.class);
    viewPayWxLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.wxStatus = Utils.findRequiredViewAsType(source, R.id.wx_status, "field 'wxStatus'", ImageView.class);
    target.payMentText = Utils.findRequiredViewAsType(source, R.id.pay_ment_text, "field 'payMentText'", TextView.class);
    target.symbolText = Utils.findRequiredViewAsType(source, R.id.symbol_text, "field 'symbolText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.beforePriceText = Utils.findRequiredViewAsType(source, R.id.beforePrice_Text, "field 'beforePriceText'", TextView.class);
    target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tipsLayout, "field 'tipsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_linear, "field 'bottomLinear' and method 'onViewClick'");
    target.bottomLinear = Utils.castView(view, R.id.bottom_linear, "field 'bottomLinear'", LinearLayout.class);
    viewBottomLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Found only to attach the click listener; the activity keeps no field for the close view.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException if already cleared. It nulls the activity's fields, then removes
   * the listeners, whose anonymous classes capture the activity and would otherwise keep it
   * reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OpenVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.phoneText = null;
    target.ivMember = null;
    target.validityLinear = null;
    target.validityText = null;
    target.payYearLayout = null;
    target.yearStatus = null;
    target.playMonthLayout = null;
    target.monthStatus = null;
    target.payZfbLinear = null;
    target.zfbStatus = null;
    target.payWxLinear = null;
    target.wxStatus = null;
    target.payMentText = null;
    target.symbolText = null;
    target.priceText = null;
    target.beforePriceText = null;
    target.tipsLayout = null;
    target.bottomLinear = null;

    viewPayYearLayout.setOnClickListener(null);
    viewPayYearLayout = null;
    viewPlayMonthLayout.setOnClickListener(null);
    viewPlayMonthLayout = null;
    viewPayZfbLinear.setOnClickListener(null);
    viewPayZfbLinear = null;
    viewPayWxLinear.setOnClickListener(null);
    viewPayWxLinear = null;
    viewBottomLinear.setOnClickListener(null);
    viewBottomLinear = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
  }
}
