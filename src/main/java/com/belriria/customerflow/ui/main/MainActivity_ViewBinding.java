/*
 * Binds MainActivity's views: the constructor looks up the mask layout into target.mCustomMask and
 * attaches debouncing click listeners to six views, all of which call target.onViewClicked. Each
 * view is kept so unbind can detach its listener and drop the references, and unbind can succeed
 * only once.
 */
package com.belriria.customerflow.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.customerflow.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each clickable view is held here so unbind can remove its listener later.
     */
    private View settingView;

    private View customerStatisticsView;

    private View statisticalReportView;

    private View homepageView;

    private View cancelMaskView;

    private View videoAnalysisView;

    @UiThread

    public MainActivity_ViewBinding(final MainActivity target, View source) {

        // The target is kept until unbind, which nulls it and uses that null to refuse a second
        // call.
        this.target = target;


        // findRequiredViewAsType fails when the layout lacks this id or the view is not a
        // LinearLayout; the string names the field in that failure.
        target.mCustomMask = Utils.findRequiredViewAsType(source, R.id.ll_customer_mask, "field 'mCustomMask'", LinearLayout.class);


        View view;

        view = Utils.findRequiredView(source, R.id.iv_home_setting, "method 'onViewClicked'");

        settingView = view;

        // DebouncingOnClickListener drops clicks that follow too closely, before onViewClicked
        // applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });


        view = Utils.findRequiredView(source, R.id.tv_customer_statistics, "method 'onViewClicked'");

        customerStatisticsView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });


        view = Utils.findRequiredView(source, R.id.tv_statistical_report, "method 'onViewClicked'");

        statisticalReportView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });


        view = Utils.findRequiredView(source, R.id.tv_homepage, "method 'onViewClicked'");

        homepageView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });


        view = Utils.findRequiredView(source, R.id.iv_home_cancel_mask, "method 'onViewClicked'");

        cancelMaskView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override

            public void doClick(View v) {

                target.onViewClicked(v);

            }

        });


        view = Utils.findRequiredView(source, R.id.tv_universal_video_analysis, "method 'onViewClicked'");

        videoAnalysisView = view;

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

        MainActivity target = this.target;

        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.mCustomMask = null;



        // Removing the listeners stops these views from calling back into the activity after
        // unbinding.
        settingView.setOnClickListener(null);

        settingView = null;

        customerStatisticsView.setOnClickListener(null);

        customerStatisticsView = null;

        statisticalReportView.setOnClickListener(null);

        statisticalReportView = null;

        homepageView.setOnClickListener(null);

        homepageView = null;

        cancelMaskView.setOnClickListener(null);

        cancelMaskView = null;

        videoAnalysisView.setOnClickListener(null);

        videoAnalysisView = null;

    }

}
