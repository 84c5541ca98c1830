/*
 * Connects OwlSelectVideoActivity's annotated fields to views in its inflated layout and routes
 * seven clickable views to one onViewClicked method. The constructor looks up each required view
 * by id, assigns it to the activity's package-visible fields, and wraps each click in a debouncing
 * listener that passes the tapped view on. Three views are both fields and click targets, and four
 * are click targets only. unbind clears the fields and detaches all seven listeners, and it can
 * run only once per binding.
 */
package com.belriria.customerflow.ui.owlcamera;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class OwlSelectVideoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a repeated unbind throws instead of clearing fields twice.
     */
    private OwlSelectVideoActivity target;

    /**
     * Each of these seven views keeps a reference only so unbind can remove its listener; the
     * activity gets the same view through its own field when one exists.
     */
    private View viewRightImg;
    private View viewDownloadTV;
    private View viewRlBack;
    private View viewChooseAddress;
    private View viewLayoutEndTime;
    private View viewLayoutStartTime;
    private View viewEdit;

    @UiThread
    public OwlSelectVideoActivity_ViewBinding(final OwlSelectVideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is missing or the
        // view has another type, so layout and field types must agree.
        target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        // rightImg is looked up once, then cast for the field and given a listener, because it is
        // both bound and clickable.
        view = Utils.findRequiredView(source, R.id.rightImg, "field 'mRightImg' and method 'onViewClicked'");
        target.mRightImg = Utils.castView(view, R.id.rightImg, "field 'mRightImg'", ImageView.class);
        viewRightImg = view;
        // Every listener passes the tapped view, so onViewClicked must tell the seven sources
        // apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mVideoMainLayout = Utils.findRequiredViewAsType(source, R.id.video_main, "field 'mVideoMainLayout'", RelativeLayout.class);
        target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rlBanner, "field 'rlBanner'", RelativeLayout.class);
        target.mLayoutPlayWnd = Utils.findRequiredViewAsType(source, R.id.layout_play_wnd, "field 'mLayoutPlayWnd'", FrameLayout.class);
        target.mTaskTimeLayout = Utils.findRequiredViewAsType(source, R.id.face_task_time, "field 'mTaskTimeLayout'", LinearLayout.class);
        target.mTaskTime = Utils.findRequiredViewAsType(source, R.id.tv_task_time, "field 'mTaskTime'", TextView.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
        // The download view is both a field and a click target, like rightImg.
        view = Utils.findRequiredView(source, R.id.downloadTV, "field 'mDownloadTV' and method 'onViewClicked'");
        target.mDownloadTV = Utils.castView(view, R.id.downloadTV, "field 'mDownloadTV'", TextView.class);
        viewDownloadTV = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mExpectSize = Utils.findRequiredViewAsType(source, R.id.expectSize, "field 'mExpectSize'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", TextView.class);
        // The edit, start-time, end-time, address-choice and back views are click targets only and
        // get no activity field.
        view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
        viewEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onViewClicked'");
        viewLayoutStartTime = view;
        // Debouncing suppresses a rapid second tap, so a handler is not started twice by one quick
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onViewClicked'");
        viewLayoutEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.chooseAddress, "method 'onViewClicked'");
        viewChooseAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        viewRlBack = view;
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
        // Reading the target into a local and then nulling the field makes this method single-use.
        OwlSelectVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields means the activity no longer holds bound views after unbinding.
        target.mMainContentLayout = null;
        target.titleText = null;
        target.mRightImg = null;
        target.mVideoMainLayout = null;
        target.rlBanner = null;
        target.mLayoutPlayWnd = null;
        target.mTaskTimeLayout = null;
        target.mTaskTime = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mDownloadTV = null;
        target.mExpectSize = null;
        target.mAddress = null;
        target.mRemarks = null;

        // Each listener is removed before its reference is dropped, so no view keeps calling into
        // the activity.
        viewRightImg.setOnClickListener(null);
        viewRightImg = null;
        viewDownloadTV.setOnClickListener(null);
        viewDownloadTV = null;
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewLayoutStartTime.setOnClickListener(null);
        viewLayoutStartTime = null;
        viewLayoutEndTime.setOnClickListener(null);
        viewLayoutEndTime = null;
        viewChooseAddress.setOnClickListener(null);
        viewChooseAddress = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
    }
}
