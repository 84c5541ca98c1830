/*
 * Shows a three-page image guide before the camera screen and passes on to CameraActivity the
 * StatisticsBean it was started with. start stores the bean under a string key that initViews
 * reads back; initViews then builds the pager and keeps the indicator and skip button in step with
 * the selected page. The adapter's onKnowClick and the skip button both end the guide the same
 * way.
 */
package com.belriria.customerflow.ui.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.CameraGuidePresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.CameraGuideContract;
import com.belriria.customerflow.model.bean.StatisticsBean;
import com.belriria.customerflow.ui.adapter.GuidePagerAdapter;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.DensityUtils;
import com.belriria.customerflow.widget.banner.ViewIndicator;

public class CameraGuideActivity extends BaseActivity<CameraGuidePresenter> implements CameraGuideContract.View,
        GuidePagerAdapter.OnGuidePageListener {

    private StatisticsBean statisticsBean;
    private GuidePagerAdapter guidePagerAdapter;

    /**
     * The array's length sets the indicator count and the index of the last page; with three
     * images, page 2 is the last.
     */
    private final int[] guideImageIds = new int[]{
            R.mipmap.camera_guide_1,
            R.mipmap.camera_guide_2,
            R.mipmap.camera_guide_3
    };

    @BindView(R.id.mMainContentLayout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mViewIndicator)
    ViewIndicator mViewIndicator;
    @BindView(R.id.mSkip)
    TextView mSkip;


    public static void start(Context context, StatisticsBean statisticsBeans) {
        Intent intent = new Intent();
        intent.setClass(context, CameraGuideActivity.class);
        intent.putExtra("key_statistics_setting_to_guide", statisticsBeans);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_guide;
    }

    @Override
    protected void initViews() {
        // Reads the bean under the same key that start wrote; if the extra is absent, this is null
        // and null is handed on to CameraActivity.
        statisticsBean = (StatisticsBean) getIntent().getSerializableExtra("key_statistics_setting_to_guide");
        guidePagerAdapter = new GuidePagerAdapter(this, guideImageIds);
        guidePagerAdapter.setOnGuidePageListener(this);

        mViewIndicator.setIndicatorViewNum(guideImageIds.length);
        mViewIndicator.setMarginLeft(DensityUtils.dp2px(this, 8f));
        mViewPager.setAdapter(guidePagerAdapter);
        mViewPager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so the first page gets no onPageSelected
        // call. The skip button keeps its layout visibility until the user moves to another page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewIndicator.setCurrentIndex(position);
                // The skip button is hidden on the last guide page
                if(position == guideImageIds.length - 1) {
                    ChartUtils.setViewsVisibility(View.GONE, mSkip);
                } else {
                    ChartUtils.setViewsVisibility(View.VISIBLE, mSkip);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected CameraGuidePresenter createPresenter() {
        return new CameraGuidePresenter();
    }

    @Override
    public void reload() {

    }

    /**
     * GuidePagerAdapter calls this through OnGuidePageListener. It opens the camera with the same
     * bean, records that the guide should not show again, and closes the guide.
     */
    @Override
    public void onKnowClick() {
        CameraActivity.start(mContext, statisticsBean);
        mDataManager.setShowGuide(false);
        finish();
    }

    /**
     * Only mSkip is routed here. The lint suppression covers switching on R.id values, which may
     * not be compile-time constants.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.mSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mSkip:
                CameraActivity.start(mContext, statisticsBean);
                mDataManager.setShowGuide(false);
                finish();
                break;
        }
    }
}
