// Stand-in for the xzh image picker's FolderPopupWindow: a popup listing the media folders; it
// closes on a tap outside it.
package window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xzh.imagepicker.adapter.ImageFoldersAdapter;

import java.util.List;

import model.ImageFolder;

public class FolderPopupWindow extends PopupWindow {

    private final ImageFoldersAdapter adapter;

    public FolderPopupWindow(Context context, List<ImageFolder> folders) {
        adapter = new ImageFoldersAdapter(context, folders);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(context.getResources().getDisplayMetrics().heightPixels * 3 / 5);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public ImageFoldersAdapter getAdapter() {
        return adapter;
    }
}
