/*
 * Shows announcement titles one at a time in a ViewFlipper, cycling them with vertical animations
 * when there is more than one. setAnnounces stores the list and the listener, and setupFlipper
 * clears the flipper and sets up animation. populateFlipper then posts a main-thread runnable that
 * re-posts itself every 5 ms until onMeasure has recorded a positive height, and only then
 * inflates one item per announcement. Each item's close button, and a trailing clickable span on
 * one specific title, report the item view and its index to the listener. release cancels pending
 * callbacks, stops the flipper and drops its views, after which the flipper field is null.
 */
package com.belriria.customerflow.widget.textview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.Announce;

import java.util.List;

/**
 * 多条文本滚动
 */

public class MarqueeTextView extends LinearLayout {

    private Context context;
    private View rootView; // 根布局
    private ViewFlipper flipper; //容器
    private List<Announce> announces;
    private MarqueeTextViewClickListener clickListener;
    private Handler handler;
    /**
     * Sizes taken from the incoming measure specs; populateFlipper treats a positive height as the
     * signal that layout has happened.
     */
    int measuredWidth;
    int measuredHeight;

    //初始化 viewFlipper 的内容
    public void populateFlipper() {
        // Reads announces, clickListener and the flipper when it runs, not when it is posted.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // For example, if no measure pass has run yet, the height is 0 and the task
                // retries 5 ms later.
                if(measuredHeight > 0){
                    for (int i = 0; i < announces.size(); i++) {

                        // Inflated without a parent; the centered wrap-content params are applied
                        // when it is added to the flipper.
                        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_marquee_text, null);
                        TextView textView = (TextView) itemView.findViewById(R.id.tv_marquee_title);
                        View closeView = itemView.findViewById(R.id.iv_close);
                        // The index is fixed at population time; removing a view later with
                        // removeFlipperView does not renumber the others.
                        final int position = i;
                        closeView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(clickListener != null){
                                    clickListener.onCloseClick(itemView,position);
                                }
                            }
                        });
                        String marqueeStr = announces.get(i).getTitle();
                        // The title is stored as the tag so callers can identify an item from the
                        // view they receive.
                        itemView.setTag(marqueeStr);
                        // Only a title exactly equal to the device_no_data string gets a clickable
                        // span.
                        if(TextUtils.equals(context.getString(R.string.device_no_data),marqueeStr)){
                            SpannableString spannableString = new SpannableString(marqueeStr);
                            final int pos = i;
                            // If the title has no full-width comma, lastIndexOf returns -1, so the
                            // span starts at 0 and covers the whole title.
                            ClickableSpan clickableSpan = new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    if(clickListener != null){
                                        clickListener.onMoreClick(itemView,pos);
                                    }
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // Replaces the default link colour and shadow so the clickable
                                    // part matches the main text colour.
                                    ds.setColor(context.getColor(R.color.mainTextColor));
                                    ds.clearShadowLayer();
                                    //去掉下划线
                                    ds.setUnderlineText(false);
                                }
                            };
                            // 可点击部分为最后一个全角逗号之后的文字
                            spannableString.setSpan(clickableSpan, marqueeStr.lastIndexOf("\uff0c")+1, marqueeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(spannableString);
                            // Without this movement method, taps on the ClickableSpan would not be
                            // delivered.
                            textView.setMovementMethod(LinkMovementMethod.getInstance());

                        }else{
                            textView.setText(marqueeStr);
                        }
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        flipper.addView(itemView, params);
                    }
                    // Clears any other queued copy of this task so population happens once.
                    handler.removeCallbacks(this);
                }else{
                    handler.postDelayed(this, 5);
                }
            }
        };
        // Posted rather than run directly, so even the first height check happens later on the
        // main looper.
        handler.post(runnable);

    }


    //删除 某个 view
    public void removeFlipperView(View childView){
        // Flipping stops before removal and is not restarted here.
        if(flipper != null && childView != null){
            flipper.stopFlipping();
            flipper.removeView(childView);
        }
    }

    public MarqueeTextView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public void initViews(){
        // Bound to the main looper, so inflation and addView run on the UI thread whichever thread
        // calls setAnnounces.
        handler = new Handler(Looper.getMainLooper());
        // Inflated with no parent and then added explicitly, so the centered wrap-content params
        // here take effect.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_marquee, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.addView(rootView,params);
        flipper = (ViewFlipper) rootView.findViewById(R.id.marquee_view_flipper);
    }

    //创建 view 列表
    public void setupFlipper(List<Announce> announces,MarqueeTextViewClickListener clickListener) {
        // An empty list returns early and leaves any current items in place.
        if(announces.size() == 0){
            return;
        }
        flipper.removeAllViews();
        // A single item gets no animations and no automatic flipping.
        if(announces.size()>1){
            flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_v_in));
            flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_v_out));
            flipper.startFlipping();
            // Items change every 4000 ms, that is every 4 seconds.
            flipper.setFlipInterval(4000);
        }
        this.populateFlipper();

    }

    //销毁
    public void release(){
        // A null token removes every callback, including a pending populate task still waiting for
        // a height.
        handler.removeCallbacksAndMessages(null);
        if(rootView != null){
            if(flipper != null){
                flipper.stopFlipping();
                flipper.removeAllViews();
                flipper = null;
            }
            rootView = null;
        }
    }

    @SuppressLint("NewApi")
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    //滚动文字列表
    public void setAnnounces(List<Announce> announces,MarqueeTextViewClickListener clickListener) {
        // Stored before setupFlipper so the posted task can read both fields.
        this.announces = announces;
        this.clickListener = clickListener;
        setupFlipper(announces,clickListener);
    }

    //首个条条的变化，比如测量的时候是测量中，测量结束后是暂无数据，就需要切换
    public void updateFirstItemText(Activity activity, int type){
        // Only the first flipper child changes: type 1 shows the measuring text, and any other
        // value shows the measure-end text.
        if(flipper != null && flipper.getChildCount()>0){
            View childAt = flipper.getChildAt(0);
            //首个条条的变化，比如测量的时候是测量中，测量结束后是暂无数据，就需要切换
            if(childAt != null){
                TextView textView = childAt.findViewById(R.id.tv_marquee_title);
                if(type == 1){
                    textView.setText(activity.getString(R.string.measuring));
                }else{
                    textView.setText(activity.getString(R.string.measure_end));
                }
                // Asks for a new layout, since the new text may differ in length.
                childAt.requestLayout();
            }
        }
    }

    //点击监听接口
    public interface MarqueeTextViewClickListener{
        void onCloseClick(View view, int index); //关闭监听
        void onMoreClick(View view, int index); //更多监听
    }

    /**
     * 记录测量得到的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's size is passed on to the flipper as usual before the spec sizes are
        // recorded.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // This is the size the parent offers, not the measured result: an AT_MOST spec of 120 px
        // records 120 even for smaller content, while an UNSPECIFIED spec of size 0 keeps
        // populateFlipper waiting.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }


}
