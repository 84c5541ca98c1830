// Stand-in for indexablerv's IndexableLayout: a RecyclerView that lists the adapter's items under
// a title per index letter (the first letter of the index field's pinyin, "#" for anything else),
// with a bar of the letters on the right that scrolls to a letter and, after
// setOverlayStyle_Center, shows the touched letter in the middle.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class IndexableLayout extends FrameLayout {

    /**
     * Within a letter: by the pinyin of the first syllable only.
     */
    public static final int MODE_FAST = 0;
    /**
     * Within a letter: by the whole pinyin.
     */
    public static final int MODE_ALL_LETTERS = 1;
    /**
     * Within a letter: in the adapter's order.
     */
    public static final int MODE_NONE = 2;

    static final String INDEX_SIGN = "#";

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EntityWrapper<IndexableEntity>> rows = new ArrayList<>();
    private final List<String> letters = new ArrayList<>();
    private final List<Integer> letterRows = new ArrayList<>();
    private IndexableAdapter<IndexableEntity> adapter;
    private TextView centerOverlay;
    private int compareMode = MODE_FAST;
    private Transliterator transliterator;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(new RowAdapter());
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    public void setOverlayStyle_Center() {
        if (centerOverlay == null) {
            centerOverlay = new TextView(getContext());
            centerOverlay.setTextColor(Color.WHITE);
            centerOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            centerOverlay.setGravity(Gravity.CENTER);
            centerOverlay.setBackgroundColor(0x99000000);
            centerOverlay.setVisibility(GONE);
            int size = (int) dp(72);
            addView(centerOverlay, new LayoutParams(size, size, Gravity.CENTER));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = (IndexableAdapter<IndexableEntity>) adapter;
        adapter.attach(this);
        refresh();
    }

    /**
     * Indexes the adapter's items on a worker thread, then shows them on the main thread.
     */
    void refresh() {
        final IndexableAdapter<IndexableEntity> current = adapter;
        if (current.getItems() == null) {
            return;
        }
        final List<IndexableEntity> items = new ArrayList<>(current.getItems());
        final int mode = compareMode;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<EntityWrapper<IndexableEntity>> contents = index(items, mode);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != current) {
                            return;
                        }
                        show(contents);
                        if (current.getIndexCallback() != null) {
                            current.getIndexCallback().onFinished(contents);
                        }
                    }
                });
            }
        });
    }

    private List<EntityWrapper<IndexableEntity>> index(List<IndexableEntity> items, final int mode) {
        List<EntityWrapper<IndexableEntity>> contents = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            IndexableEntity item = items.get(i);
            String spaced = toPinyin(item.getFieldIndexBy());
            String pinyin = spaced.replace(" ", "");
            item.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? ' ' : Character.toUpperCase(pinyin.charAt(0));
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : INDEX_SIGN;
            contents.add(new EntityWrapper<>(EntityWrapper.TYPE_CONTENT, letter, spaced, item, i));
        }
        Collections.sort(contents, new Comparator<EntityWrapper<IndexableEntity>>() {
            @Override
            public int compare(EntityWrapper<IndexableEntity> a, EntityWrapper<IndexableEntity> b) {
                int byLetter = letterOrder(a.getIndex()).compareTo(letterOrder(b.getIndex()));
                if (byLetter != 0 || mode == MODE_NONE) {
                    return byLetter;
                }
                if (mode == MODE_FAST) {
                    return firstSyllable(a.getPinyin()).compareTo(firstSyllable(b.getPinyin()));
                }
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        return contents;
    }

    /**
     * "#" sorts after Z.
     */
    private static String letterOrder(String letter) {
        return INDEX_SIGN.equals(letter) ? "[" : letter;
    }

    private static String firstSyllable(String spacedPinyin) {
        int space = spacedPinyin.indexOf(' ');
        return space < 0 ? spacedPinyin : spacedPinyin.substring(0, space);
    }

    /**
     * Lower-case pinyin with a space between syllables. Before Android 10 there is no Han-Latin
     * transliterator, so Chinese text stays as it is and is listed under "#".
     */
    private String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            text = transliterator.transliterate(text);
        }
        return text.trim().toLowerCase(Locale.ROOT);
    }

    private void show(List<EntityWrapper<IndexableEntity>> contents) {
        rows.clear();
        letters.clear();
        letterRows.clear();
        for (EntityWrapper<IndexableEntity> content : contents) {
            if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(content.getIndex())) {
                letters.add(content.getIndex());
                letterRows.add(rows.size());
                rows.add(new EntityWrapper<IndexableEntity>(EntityWrapper.TYPE_TITLE, content.getIndex(), null, null, -1));
            }
            rows.add(content);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        indexBar.requestLayout();
        indexBar.invalidate();
    }

    private void scrollToLetter(int letterIndex) {
        int row = letterRows.get(letterIndex);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(row, 0);
        } else {
            recyclerView.scrollToPosition(row);
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getItemType();
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    IndexableAdapter.OnItemContentClickListener<IndexableEntity> listener = adapter.getOnItemContentClickListener();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        EntityWrapper<IndexableEntity> row = rows.get(position);
                        listener.onItemClick(v, row.getOriginalPosition(), position, row.getData());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper<IndexableEntity> row = rows.get(position);
            if (row.getItemType() == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.getIndex());
            } else {
                adapter.onBindContentViewHolder(holder, row.getData());
            }
        }
    }

    /**
     * The column of index letters; touching it scrolls the list to the letter under the finger.
     */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float cellHeight;

        IndexBar(Context context) {
            super(context);
            paint.setTextSize(dp(12));
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            cellHeight = dp(16);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension((int) dp(24), (int) (cellHeight * letters.size()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < letters.size(); i++) {
                canvas.drawText(letters.get(i), getWidth() / 2f, cellHeight * (i + 1) - cellHeight / 4, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int letterIndex = (int) (event.getY() / cellHeight);
                if (letterIndex >= 0 && letterIndex < letters.size()) {
                    scrollToLetter(letterIndex);
                    if (centerOverlay != null) {
                        centerOverlay.setText(letters.get(letterIndex));
                        centerOverlay.setVisibility(VISIBLE);
                    }
                }
            } else if (centerOverlay != null) {
                centerOverlay.setVisibility(GONE);
            }
            return true;
        }
    }
}
