/*
 * Shows the result list of a city search inside its host activity, filtering a full city list by
 * keyword. The host calls setCities once the list is ready and calls search on each keyword
 * change. Filtering needs the full list, so a keyword that arrives before setCities is kept and
 * applied when the list arrives. CityAdapter keeps its own shown list, which its Filter rebuilds
 * from the fragment's full list on each search. A click on a row hands the city name back to the
 * host activity.
 */
package com.belriria.customerflow.ui.statistics;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.address.CityEntity;
import com.belriria.customerflow.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {
    private static final String TAG = SearchFragment.class.getSimpleName();
    private TextView emptyText;
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    /**
     * Full, unfiltered list. It stays null until setCities runs, and search checks it to decide
     * whether to filter now or defer the keyword.
     */
    private List<CityEntity> cities;
    /**
     * Lowercased keyword saved by search while cities is null; only the latest one is kept, and it
     * is not cleared after use.
     */
    private String mPendingKeyword;

    /**
     * Needs onCreateView to have run first, since it configures recyclerView. Each call builds a
     * new adapter from the given list.
     */
    public void setCities(List<CityEntity> mCities) {
        cities = mCities;
        adapter = new CityAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        //如果搜索接口先被调用
        if (mPendingKeyword != null) {
            // Applies the keyword deferred by search, now that the adapter exists.
            adapter.getFilter().filter(mPendingKeyword);
        }

    }


    public void search(String keyword) {
        //判断搜索接口调用时机，数据没加载到内存，是不可以进行过滤
        if (cities == null) {
            // Before the list is loaded, each call overwrites the previously saved keyword.
            mPendingKeyword = keyword.toLowerCase();
        } else {
            // An empty keyword is not passed on, so the shown list keeps the result of the last
            // non-empty search.
            if (!TextUtils.isEmpty(keyword)) {
                //通过继承Filterable 使CityAdapter具有过滤功能
                adapter.getFilter().filter(keyword.toLowerCase());
            }
        }


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        emptyText = rootView.findViewById(R.id.empty_view);
        recyclerView = rootView.findViewById(R.id.rv_city);
        return rootView;
    }


    /**
     * Row adapter that also implements Filterable. Its list is what the RecyclerView shows, while
     * filtering always reads the fragment's full list, so a shorter keyword can widen the result
     * again.
     */
    private class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> implements Filterable {

        private List<CityEntity> cities = new ArrayList<>();

        public CityAdapter() {
            cities.clear();
            // Copies the full list at construction, so before any filter every city is shown.
            cities.addAll(SearchFragment.this.cities);
        }

        @Override
        public void onBindViewHolder(CityViewHolder holder, int position) {
            CityEntity c = cities.get(position);
            holder.nameText.setText(c.getName());
        }

        @NonNull
        @Override
        public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CityViewHolder holder = new CityViewHolder(LayoutInflater.from(
                    getActivity()).inflate(R.layout.item_city_layout, parent, false));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it matches the row's
                    // current place after filtering changed the list; NO_POSITION means the row is
                    // no longer backed by data.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // getActivity is null once the fragment is detached. The cast needs the host
                    // to be SwitchCityActivity.
                    if (getActivity() != null) {
                        LogUtils.logError(TAG, "选择了" + cities.get(position).getName());
                        ((SwitchCityActivity) getActivity()).finishWithCity(cities.get(position).getName());
                    }
                }
            });
            return holder;
        }


        @Override
        public Filter getFilter() {
            //在全部城市中按拼音前缀或名称包含关键字过滤
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Runs on the Filter's worker thread. A city matches when its pinyin starts
                    // with the keyword or its name contains it, and both checks are
                    // case-sensitive; with keyword "bei", a pinyin "beijing" matches by prefix.
                    List<CityEntity> tempcity = new ArrayList<>();
                    for (CityEntity c : SearchFragment.this.cities) {
                        if (c.getPinyin().startsWith(charSequence.toString()) ||
                                c.getName().contains(charSequence)) {
                            tempcity.add(c);
                        }
                    }

                    FilterResults result = new FilterResults();
                    result.count = tempcity.size();
                    result.values = tempcity;
                    return result;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the UI thread. It replaces the shown list in place and then
                    // refreshes every row with notifyDataSetChanged.
                    List<CityEntity> tempcity = (ArrayList) filterResults.values;
                    cities.clear();
                    cities.addAll(tempcity);

                    //判断数据是否为空，若为空显示空结果提示
                    if (filterResults.count == 0) {
                        // INVISIBLE, unlike GONE, keeps the empty text's space in the layout when
                        // results exist.
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.INVISIBLE);
                    }
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        class CityViewHolder extends RecyclerView.ViewHolder {
            private TextView nameText;

            public CityViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_city_name);
            }
        }
    }
}
