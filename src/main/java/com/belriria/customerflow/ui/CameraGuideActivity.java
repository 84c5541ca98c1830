/*
 * Shows a three-page swipeable image guide before the camera screen and carries a StatisticsBean
 * from the caller through to CameraActivity. launch puts the bean into the intent, and initView
 * reads it back and builds the pager together with its dot indicator. Both the skip link and the
 * adapter's onKnowClick callback leave the same way: they start CameraActivity with the bean, tell
 * the presenter to stop showing the guide, and finish. The page-change listener keeps the
 * indicator in step with the pager and hides skip on the last page.
 */
package com.belriria.customerflow.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.CameraGuideContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.ui.adapter.GuidePagerAdapter;
import com.belriria.customerflow.ui.main.CameraActivity;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.widget.banner.ViewIndicator;

import app.presenter.CameraGuidePresenter;

public class CameraGuideActivity extends BaseActivity<CameraGuidePresenter> implements CameraGuideContract.View, GuidePagerAdapter.OnGuidePageListener {

    @BindView(R.id.main_contenet_layout)
    ViewGroup mMainContentLayout;


    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_indicator)
    ViewIndicator mViewIndicator;
    @BindView(R.id.skip)
    TextView mSkip;

    private GuidePagerAdapter guidePagerAdapter;
    /**
     * Drawable ids in page order. The array's length also sets the indicator dot count and decides
     * which page counts as last, so adding an image here updates all three.
     */
    private final int[] guideImages = {R.mipmap.camera_guide_1, R.mipmap.camera_guide_2, R.mipmap.camera_guide_3};

    /**
     * Bean handed in through launch and read in initView. Both exit paths pass it on unchanged to
     * CameraActivity. It is null if the activity was started without the extra.
     */
    private StatisticsBean statistics;

    public static void launch(Context context, StatisticsBean statistics){
        Intent intent = new Intent();
        intent.setClass(context,CameraGuideActivity.class);
        // This key must match the one read in initView. The bean is read back with
        // getSerializableExtra, so StatisticsBean has to stay Serializable.
        intent.putExtra("key_statistics_setting_to_guide",statistics);
        context.startActivity(intent);
    }



    @Override
    protected CameraGuidePresenter createPresenter() {
        return new CameraGuidePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_guide;
    }

    @Override
    protected void initView() {
        statistics = (StatisticsBean) getIntent().getSerializableExtra("key_statistics_setting_to_guide");

        guidePagerAdapter = new GuidePagerAdapter(this,guideImages);
        // Registers this activity so the adapter can call onKnowClick.
        guidePagerAdapter.setOnGuidePageListener(this);
        mViewIndicator.setIndicatorViewNum(guideImages.length);
        // A left margin of 8dp, converted to pixels for the screen density.
        mViewIndicator.setMarginLeft(DensityUtils.dp2px(this,8.0F));
        mViewPager.setAdapter(guidePagerAdapter);
        // The change listener is added after this call, so onPageSelected does not run for the
        // initial page and the indicator is not set by it here.
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mViewIndicator.setCurrentIndex(i);
               // The last index is length - 1. With three images, skip is hidden on page 2 and
               // shown again if the user swipes back to page 0 or 1.
               if(i==guideImages.length-1){
                   ChartUtils.setViewsVisibility(View.GONE,mSkip);
               }else {
                   ChartUtils.setViewsVisibility(View.VISIBLE,mSkip);
               }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }



    @Override
    public void reload() {

    }

    @Override
    public void onKnowClick() {
        // Same exit sequence as the skip click: open the camera with the carried bean, record that
        // the guide should no longer be shown, then finish so Back does not return here.
        CameraActivity.start(mContext,statistics);
        mPresenter.setShowGuide(false);
        finish();
    }

    @OnClick(R.id.skip)
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View v) {
        // Only the skip id is listed in @OnClick, so this check always holds now. It keeps other
        // ids out if more are added.
        if(v.getId()==R.id.skip){
            CameraActivity.start(mContext,statistics);
            mPresenter.setShowGuide(false);
            finish();
        }
    }
}
