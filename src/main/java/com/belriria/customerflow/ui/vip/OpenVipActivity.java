/*
 * Shows a membership purchase screen where the user picks one of two plans and one of two payment
 * options, submits an order, and is sent to a success screen once the order is confirmed. The
 * current choices live as string tags on views. The plan index sits on bottomLinear and the pay
 * key id on payMentText, and initView sets both through selectPlan and selectPayMethod before any
 * click. Clicking bottomLinear builds an OrderRequestModel for the presenter, whose answer comes
 * back in loadOrderIdStatus and goes to PayResultDispatcher together with a PayResultHandler. A
 * handler success message or a "WX_PAY_SUCC" event queries the order status after 2000 ms, and
 * showOrderStatus opens PaySuccessActivity when the logistics status code is 402.
 */
package com.belriria.customerflow.ui.vip;

import config.AppConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import user.UserManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.OpenVipPresenter;

import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.OpenVipContract;
import com.belriria.customerflow.model.bean.Membership;
import com.belriria.customerflow.model.bean.eventbus.ActivateVIPEvent;
import com.belriria.customerflow.model.bean.eventbus.OpenVIPEvent;
import com.belriria.customerflow.model.bean.req.OrderRequestModel;
import com.belriria.customerflow.model.bean.res.OrderResponse;
import com.belriria.customerflow.model.bean.res.OrderStatusResponse;
import com.belriria.customerflow.ui.web.WebActivity;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.PayResultDispatcher;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ThreadUtils;
import com.google.gson.Gson;
import com.belriria.customerflow.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import callback.MembershipCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OpenVipContract.View so the presenter can return the created order to
 * loadOrderIdStatus and its status to showOrderStatus.
 */
public class OpenVipActivity extends BaseActivity<OpenVipPresenter> implements OpenVipContract.View {


  @BindView(R.id.validity_text)
  TextView validityText;
  @BindView(R.id.validity_linear)
  LinearLayout validityLinear;
  @BindView(R.id.phone_text)
  TextView phoneText;
  @BindView(R.id.iv_member)
  ImageView ivMember;
  @BindView(R.id.month_status)
  ImageView monthStatus;
  @BindView(R.id.play_month_layout)
  RelativeLayout playMonthLayout;
  @BindView(R.id.zfb_status)
  ImageView zfbStatus;
  @BindView(R.id.pay_zfb_linear)
  RelativeLayout payZfbLinear;
  @BindView(R.id.wx_status)
  ImageView wxStatus;
  @BindView(R.id.pay_wx_linear)
  RelativeLayout payWxLinear;
  /**
   * Besides its text, its tag holds the selected pay key id, which loadOrderIdStatus and
   * submitOrder both read.
   */
  @BindView(R.id.pay_ment_text)
  TextView payMentText;
  @BindView(R.id.symbol_text)
  TextView symbolText;
  @BindView(R.id.price_text)
  TextView priceText;
  /**
   * Its tag holds the selected plan as the string "0" or "1", which the submit click parses back
   * to an int.
   */
  @BindView(R.id.bottom_linear)
  LinearLayout bottomLinear;
  @BindView(R.id.title_text)
  TextView titleText;
  @BindView(R.id.beforePrice_Text)
  TextView beforePriceText;
  @BindView(R.id.pay_year_layout)
  RelativeLayout payYearLayout;
  @BindView(R.id.year_status)
  ImageView yearStatus;
  /**
   * Visible only while plan 0 is selected, with its left margin moved to the price text's
   * on-screen x once layout has run.
   */
  @BindView(R.id.tipsLayout)
  RelativeLayout tipsLayout;


  /**
   * Created in initView and handed to PayResultDispatcher with each order; it holds this activity
   * only through a weak reference.
   */
  private PayResultHandler mainHandler;

  public static void start(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, OpenVipActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void reload() {

  }

  @Override
  public void callDissProgress() {
    hideLoading();
  }

  @Override
  protected void initView() {

    StatusBarUtil.setDarkStatusBar(this);
    // Registration must happen before any ActivateVIPEvent is posted, or onMessageEvent misses it;
    // onDestroy undoes it.
    EventBus.getDefault().register(this);
    mainHandler = new PayResultHandler(this);
    // Default selections set both view tags, so the pay button never reads a missing tag through
    // the casts and parseInt in onViewClick.
    selectPlan(0);
    selectPayMethod(0);

    // May finish the screen at once when no user is logged in.
    refreshMemberInfo();
    // ORs in the strike-through flag so the other paint flags already on the old price text are
    // kept.
    beforePriceText.setPaintFlags(beforePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
  }

  /**
   * Receives the order the presenter created. For the tag set by selectPayMethod(0), it is passed
   * straight to dispatchPending. For any other tag it is first stored on the presenter and then
   * passed to dispatchResult.
   */
  @Override
  public void loadOrderIdStatus(OrderResponse response) {
    if (Objects.equals((String) payMentText.getTag(), "PK202308070001")) {
      PayResultDispatcher.getInstance().dispatchPending(this, mainHandler, response);   // 调起支付宝支付
    } else {
      // Stored because the "WX_PAY_SUCC" event carries no order; onMessageEvent reads it back from
      // the presenter to get the order id.
      presenter.setOrderResponse(response);
      PayResultDispatcher.getInstance().dispatchResult(this,mainHandler, response);
    }
  }

  @Override
  protected OpenVipPresenter createPresenter() {
    return new OpenVipPresenter();
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread. A null tag closes the screen, and "WX_PAY_SUCC" schedules a status
   * query for the stored order after 2000 ms. Any other tag only hides the loading indicator.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ActivateVIPEvent event) {
    String tag = event.getTag();
    if (tag != null) {
      if (tag.equals("WX_PAY_SUCC")) {
        // Read before the delay, so the runnable uses the order stored when the event arrived.
        OrderResponse orderResponse = presenter.getOrderResponse();
        ThreadUtils.getInstance().postDelayed(new Runnable() {
          @Override
          public void run() {

            presenter.getOrderStatusByOrderId(orderResponse.getOrderId());

          }
        }, 2000);
      } else {
        hideLoading();
      }
    } else {
      finish();
    }
  }

  /**
   * Plan and payment clicks only change the selection state and tags. The pay button submits an
   * order using those tags, and agreement opens AppConfig.memberUrl in WebActivity.
   */
  @SuppressLint("NonConstantResourceId")
  @OnClick({R.id.close, R.id.pay_year_layout, R.id.play_month_layout, R.id.pay_zfb_linear, R.id.pay_wx_linear, R.id.bottom_linear, R.id.agreement})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.pay_year_layout:
        selectPlan(0);
        break;
      case R.id.play_month_layout:
        selectPlan(1);
        break;
      case R.id.pay_zfb_linear:
        selectPayMethod(0);
        break;
      case R.id.pay_wx_linear:
        selectPayMethod(1);
        break;
      case R.id.close:
        finish();
        break;
      case R.id.bottom_linear:
        // These casts and parseInt hold because selectPlan and selectPayMethod are the only
        // writers of these tags and always write strings.
        String planIndex = (String) bottomLinear.getTag();
        String payKeyId = (String) payMentText.getTag();
        submitOrder(Integer.parseInt(planIndex), payKeyId);
        break;
      case R.id.agreement:
        WebActivity.start(this, AppConfig.memberUrl, getString(R.string.string_agreement));
        break;
    }
  }

  /**
   * Builds one order with a single commodity whose info id and expected price depend on the plan.
   * It fills every logistics field with the same str_def text and sets the payment subject and
   * description from str_pay_remark. The shop id follows the debug flag, and the user is the
   * current logged-in id; the order then goes to presenter.loadOrderInfo.
   */
  private void submitOrder(int planIndex, String payKeyId) {
    OrderRequestModel orderRequestModel = new OrderRequestModel();
    orderRequestModel.setAppId("YOUR_APP_ID");
    orderRequestModel.setDeliverymodel(0);
    List<OrderRequestModel.CommodityModel> commodityArray = new ArrayList();

    OrderRequestModel.CommodityModel commodityModel = new OrderRequestModel.CommodityModel();
    commodityModel.setCommodityId("ZMCOMD845230118135852484");
    // Index 0 selects the first commodity info id and price; any other value, including 1, selects
    // the second.
    if (planIndex == 0) {
      commodityModel.setCommodityInfoId("3902610491325106177");
      commodityModel.setExpectPrice(399000000L);
    } else {
      commodityModel.setCommodityInfoId("3902610491325106176");
      commodityModel.setExpectPrice(39000000L);
    }

    // In debug builds the expected price is overridden to 10000 for both plans.
    if (AppConfig.IS_DEBUG) {
      commodityModel.setExpectPrice(10000L);
    }
    commodityModel.setCount(1);
    commodityArray.add(commodityModel);
    orderRequestModel.setCommodityArray(commodityArray);

    OrderRequestModel.Logistics logistics = new OrderRequestModel.Logistics();
    String defStr = getString(R.string.str_def);
    logistics.setAddress(defStr);
    logistics.setCity(defStr);
    logistics.setContactName(defStr);
    logistics.setContactPhone(defStr);
    logistics.setProvince(defStr);
    logistics.setCounty(defStr);
    orderRequestModel.setLogistics(logistics);

    OrderRequestModel.Payment payment = new OrderRequestModel.Payment();
    String payRemark = getString(R.string.str_pay_remark);
    payment.setDesc(payRemark);
    payment.setSubject(payRemark);
    payment.setReturnUrl("string");
    // An open id is added only for the tag that selectPayMethod(1) sets.
    if (payKeyId.equals("PK202308070003")) {
      payment.setOpenId("YOUR_WECHAT_APP_ID");
    }

    payment.setPayKeyId(payKeyId);
    orderRequestModel.setPayment(payment);

    orderRequestModel.setShopId(AppConfig.IS_DEBUG ? "3633167259984072704" : "202212050001");// 调试环境
    orderRequestModel.setCommodityArray(commodityArray);

    OrderRequestModel.User user = new OrderRequestModel.User();
    user.setSource(4);
    user.setUnifedUserId(UserManager.getInstance().getUserId());
    orderRequestModel.setUser(user);

    // Logs the whole request as JSON for debugging.
    LogUtils.logDebug("TAG", new Gson().toJson(orderRequestModel));
    presenter.loadOrderInfo(orderRequestModel);
    // Progress stays up until callDissProgress, a failure message, a non-success event, or
    // showOrderStatus hides it.
    showProgress("");
  }

  /**
   * Always hides loading. Only logistics status code 402 counts as success: it posts OpenVIPEvent,
   * refreshes membership through the presenter, and opens PaySuccessActivity whether that refresh
   * succeeds or fails. Any other code leaves the screen as it is.
   */
  @Override
  public void showOrderStatus(OrderStatusResponse response) {
    LogUtils.logDebug("TAG", new Gson().toJson(response));
    hideLoading();


    if (response.getLogisticsStatusCode() == 402) {

      OpenVIPEvent data = new OpenVIPEvent("OPEN_VIP_SUCCESS");
      EventBus.getDefault().post(data);

      presenter.queryMemership(new MembershipCallback() {
        @Override
        public void onSuccess() {
          PaySuccessActivity.start(OpenVipActivity.this);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
          PaySuccessActivity.start(OpenVipActivity.this);
        }
      });
      return;
    }
  }

  /**
   * Static and weakly referencing the activity, so queued messages don't keep a destroyed screen
   * alive; messages for a collected activity are dropped.
   */
  private static class PayResultHandler extends Handler {
    private final WeakReference<OpenVipActivity> activityRef;

    public PayResultHandler(OpenVipActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

      OpenVipActivity activity = activityRef.get();
      if (activity == null) return;

      // Only what values 1 and 3 are handled; 1 expects the OrderResponse in msg.obj, and any
      // other value is ignored.
      switch (msg.what) {
        case 1: // 支付成功
          LogUtils.logDebug("MainHandler", "支付成功");
          // Progress is shown again because the status query only starts 2000 ms later.
          activity.showProgress("");
          OrderResponse orderResponse = (OrderResponse) msg.obj;
          ThreadUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
              activity.presenter.getOrderStatusByOrderId(orderResponse.getOrderId());
            }
          }, 2000);

          break;
        case 3: // 支付失败
          LogUtils.logDebug("MainHandler", "支付失败");
          activity.hideLoading();
          break;
      }
    }
  }

  /**
   * Fills the header from the logged-in user. Members with plan level "PLAN_PLATINUM" get the
   * badge, the expiry line and the already-member texts, with a localized unknown text when the
   * expire time is null. Everyone else has those views hidden.
   */
  private void refreshMemberInfo() {
    UserManager userManager = UserManager.getInstance();
    if (userManager.isLogin()) {

      phoneText.setText(userManager.getUser().getName());
      // 会员
      Membership membership = userManager.getUser().getMembership();
      if (TextUtils.equals(membership.getPlanLevel(), "PLAN_PLATINUM")) {
        ChartUtils.setViewsVisibility(View.VISIBLE, ivMember, validityText, validityLinear);
        String time = membership.getExpireTime();
        if (time == null) {
          validityText.setText(getString(R.string.string_manage_vip_unknown));
        } else {
          validityText.setText(getString(R.string.string_expiration_time) + " " + time);
        }
        titleText.setText(R.string.str_already_open_vip);
        payMentText.setText(R.string.string_open_vip_btn_title);
      } else {
        ChartUtils.setViewsVisibility(View.GONE, ivMember, validityText, validityLinear);
        titleText.setText(R.string.string_open_vip);
        payMentText.setText(R.string.string_open_vip2);
      }
    } else {
      finish();
    }
  }

  /**
   * 0 highlights the first option and tags payMentText with "PK202308070001"; any other value
   * highlights the second and tags it with "PK202308070003". The unselected indicator is drawn
   * with plain white.
   */
  private void selectPayMethod(int method) {
    if (method == 0) {
      payZfbLinear.setBackground(getResources().getDrawable(R.drawable.background_pay_select, null));
      zfbStatus.setImageDrawable(getResources().getDrawable(R.mipmap.payment_pitch_on_filled));
      payWxLinear.setBackground(getResources().getDrawable(R.drawable.background_pay_normal, null));
      wxStatus.setImageDrawable(getResources().getDrawable(R.color.white, null));
      payMentText.setTag("PK202308070001");
    } else {
      payZfbLinear.setBackground(getResources().getDrawable(R.drawable.background_pay_normal, null));
      zfbStatus.setImageDrawable(getResources().getDrawable(R.color.white, null));
      payWxLinear.setBackground(getResources().getDrawable(R.drawable.background_pay_select, null));
      wxStatus.setImageDrawable(getResources().getDrawable(R.mipmap.payment_pitch_on_filled, null));
      payMentText.setTag("PK202308070003");
    }
  }

  /**
   * 0 highlights the first plan, shows the struck-through old price, sets the price to 399 and
   * tags "0". Any other value highlights the second plan, hides the old price and tip, sets the
   * price to 39 and tags "1".
   */
  @SuppressLint("UseCompatLoadingForDrawables")
  private void selectPlan(int plan) {
    if (plan == 0) {
      payYearLayout.setBackground(getResources().getDrawable(R.drawable.background_pay_select, null));
      yearStatus.setImageDrawable(getResources().getDrawable(R.mipmap.payment_pitch_on_filled));

      playMonthLayout.setBackground(getResources().getDrawable(R.drawable.background_pay_normal, null));
      monthStatus.setImageDrawable(getResources().getDrawable(R.color.white, null));
      beforePriceText.setVisibility(View.VISIBLE);
      priceText.setText(String.valueOf(399));

      int[] location = new int[2];
      priceText.getLocationOnScreen(location);
      bottomLinear.setTag("0");
      // Screen coordinates are read only after the next layout pass, when the new price text has
      // been measured. The listener removes itself so it runs once per selection.
      priceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
          priceText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

          // 获取控件的位置
          int[] location = new int[2];
          priceText.getLocationOnScreen(location);
          int x = location[0];
          int y = location[1];

          // 设置 tipsLayout 的位置
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipsLayout.getLayoutParams();
          // Only the left margin follows the price's x; the top, right and bottom margins are
          // reset to 0.
          params.setMargins(x, 0, 0, 0);
          tipsLayout.setLayoutParams(params);
          tipsLayout.setVisibility(View.VISIBLE);
        }
      });
    } else {
      payYearLayout.setBackground(getResources().getDrawable(R.drawable.background_pay_normal, null));
      yearStatus.setImageDrawable(getResources().getDrawable(R.color.white, null));

      playMonthLayout.setBackground(getResources().getDrawable(R.drawable.background_pay_select, null));
      monthStatus.setImageDrawable(getResources().getDrawable(R.mipmap.payment_pitch_on_filled, null));
      beforePriceText.setVisibility(View.GONE);
      priceText.setText(String.valueOf(39));
      tipsLayout.setVisibility(View.GONE);
      bottomLinear.setTag("1");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_open_vip;
  }
}
