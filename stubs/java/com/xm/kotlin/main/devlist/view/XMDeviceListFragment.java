// Stand-in for the Wi-Fi camera maker's demo module: XMDeviceListFragment, the list of the account's
// devices (com.manager.db.DevDataCenter), by name and id.
package com.xm.kotlin.main.devlist.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.util.ArrayList;
import java.util.List;

public class XMDeviceListFragment extends Fragment {

    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> rows = new ArrayList<>();
        for (XMDevInfo devInfo : DevDataCenter.getInstance().getDevInfoList()) {
            rows.add(devInfo.getDevName() + " (" + devInfo.getDevId() + ")");
        }
        adapter.clear();
        adapter.addAll(rows);
    }
}
