package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.R;
import com.belriria.customerflow.model.bean.address.CityEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * Rows of the indexed city list: a plain title row per index letter and one item_city_layout row
 * per city, showing its name.
 */
public class CityIndexAdapter extends IndexableAdapter<CityEntity> {

    private final Context context;

    public CityIndexAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        TextView titleView = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding / 2, padding, padding / 2);
        titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TitleHolder(titleView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_city_layout, parent, false));
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TitleHolder) holder).titleText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ((CityHolder) holder).nameText.setText(entity.getName());
    }

    private static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        TitleHolder(@NonNull TextView itemView) {
            super(itemView);
            titleText = itemView;
        }
    }

    private static class CityHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        CityHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
