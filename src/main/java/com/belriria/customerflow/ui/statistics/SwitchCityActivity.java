/*
 * Lets the user pick a city from an indexed list or by typed search, and returns the chosen name
 * to the caller. initViews loads the names from a string array and hands them to the indexed list.
 * The same names go to the search fragment from the list's onFinished callback, so the fragment
 * defers any search typed before that. Each text change shows or hides the search fragment and
 * forwards the trimmed keyword to it. A click in either list ends in finishWithCity, which sets
 * RESULT_OK with the name under "city".
 */
package com.belriria.customerflow.ui.statistics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.SwitchCityPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.model.bean.address.CityEntity;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.StatusBarUtil;

import adapter.CityIndexAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

public class SwitchCityActivity extends BaseActivity<SwitchCityPresenter> implements TextWatcher {
    private static final String TAG = SwitchCityActivity.class.getSimpleName();
    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.et_input)
    EditText mEditText;
    @BindView(R.id.et_search_cancle)
    ImageView mCancleImg;

    private CityIndexAdapter cityAdapter;
    private SearchFragment searchFragment;

    /**
     * Builds one CityEntity per entry of the string array, setting only its name.
     */
    private List<CityEntity> loadCities() {
        List<CityEntity> cityEntityList = new ArrayList<>();
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.china_cities_three_level));
        for (String mCity : list) {
            CityEntity c = new CityEntity();
            c.setName(mCity);
            cityEntityList.add(c);
        }
        return cityEntityList;

    }

    private List<CityEntity> cities;

    @Override
    protected SwitchCityPresenter createPresenter() {
        return new SwitchCityPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_switch_city;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);

        // The fragment is declared in the layout, so it is found by id rather than added. It
        // starts hidden until text is typed.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search);
        // commitAllowingStateLoss lets the hide go through even after the state has been saved, at
        // the cost of the change being lost on restore.
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commitAllowingStateLoss();

        titleText.setText(getString(R.string.text_switch_city));

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(1);
        indexableLayout.setOverlayStyle_Center();

        cityAdapter = new CityIndexAdapter(this);
        indexableLayout.setAdapter(cityAdapter);
        mEditText.addTextChangedListener(this);

        cities = loadCities();
        // The callback fires after the indexed adapter has processed the data. Only then does the
        // search fragment get the list, and it keeps any keyword typed before that.
        cityAdapter.setDatas(cities, new IndexableAdapter.IndexCallback<CityEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<CityEntity>> datas) {
                // Passes the same list instance that the indexed adapter was given.
                searchFragment.setCities(cities);
            }
        });

        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // A negative original position marks a header or footer row, which only logs and
                // does not finish.
                if (originalPosition >= 0) {
                    LogUtils.logError(TAG, "选中:" + entity.getName() + "  当前位置:" +
                            currentPosition + "  原始所在数组位置:" + originalPosition);
                    finishWithCity(entity.getName());

                } else {
                    LogUtils.logError(TAG, "选中Header/Footer:" + entity.getName() + "  当前位置:" + currentPosition);
                }
            }
        });
    }


    @OnClick({R.id.back_img, R.id.et_search_cancle})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        int itemId = view.getId();
        if (itemId == R.id.back_img) {
            finish();
        } else if (itemId == R.id.et_search_cancle) {
            // Clearing the text triggers afterTextChanged with an empty keyword, which hides the
            // search fragment and the cancel icon.
            mEditText.setText("");
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimmed so that spaces alone count as no input; for example, "  " gives an empty
        // keyword.
        String keyword = editable.toString().trim();
        LogUtils.logError(TAG, "afterTextChanged---keyword-->" + keyword);
        if (keyword.length() > 0) {
            ChartUtils.setViewsVisibility(View.VISIBLE, mCancleImg);
            // The isHidden checks skip transactions that would not change the fragment's
            // visibility.
            if (searchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(searchFragment).commitAllowingStateLoss();
            }
        } else {
            ChartUtils.setViewsVisibility(View.GONE, mCancleImg);
            LogUtils.logError(TAG, "edittext 无输入");
            if (!searchFragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().hide(searchFragment).commitAllowingStateLoss();
            }
        }

        // Called for empty keywords too. The fragment saves the keyword as pending when its list
        // is not ready, and otherwise ignores an empty one.
        searchFragment.search(keyword);

    }


    /**
     * Also called by SearchFragment's row clicks, which cast the host activity to this class.
     */
    public void finishWithCity(String city) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        setResult(RESULT_OK, intent);
        finish();
    }


}
