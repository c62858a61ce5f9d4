// Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword.indexablerv), which no registry
// serves: a list whose items are sorted by the pinyin of their index text (TinyPinyin's Pinyin) and
// grouped under their first letter ("#" for any other first character, last), with the header groups
// above them and an index bar of the groups' letters at the side that scrolls to a group. Tapping an
// item of any group reports it to the adapter's OnItemContentClickListener. Titles scroll with the
// list (no sticky titles are drawn).
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IndexableLayout extends FrameLayout {
    private static final String OTHERS = "#";

    /** One row: a group's title, or an item with its place in its group's data. */
    private static final class Row {
        final String title;
        final IndexableEntity entity;
        final int originalPosition;
        final String pinyin;

        Row(String title, IndexableEntity entity, int originalPosition, String pinyin) {
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
            this.pinyin = pinyin;
        }

        /** The item's group: the first letter of its pinyin, else OTHERS. */
        String letter() {
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            return first >= 'A' && first <= 'Z' ? String.valueOf(first) : OTHERS;
        }
    }

    private final RecyclerView recycler;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final List<SimpleHeaderAdapter<?>> headers = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    /** The row of each group's title, by index letter. */
    private final Map<String, Integer> groups = new LinkedHashMap<>();
    private IndexableAdapter<?> adapter;
    private boolean allLetters = true;
    private boolean overlayCenter;
    private final Runnable hideOverlay = this::hideOverlay;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new Rows());
        addView(recycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        addView(indexBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
        overlay = new TextView(context);
        overlay.setTextSize(32);
        overlay.setTextColor(Color.WHITE);
        overlay.setBackgroundColor(0xAA333333);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        refresh();
    }

    public <T extends IndexableEntity> void addHeaderAdapter(SimpleHeaderAdapter<T> header) {
        headers.add(header);
        refresh();
    }

    /** Shows the letter of the group scrolled to in the middle of the list for a moment. */
    public void setOverlayStyle_Center() {
        overlayCenter = true;
    }

    /** true: the index bar shows every letter A-Z and #; false: only the letters of the groups there are. */
    public void showAllLetter(boolean all) {
        allLetters = all;
        refresh();
    }

    /** Titles scroll with the list here, whatever is asked. */
    public void setStickyEnable(boolean enable) {
    }

    void refresh() {
        rows.clear();
        groups.clear();
        for (SimpleHeaderAdapter<?> header : headers) {
            groups.put(header.index, rows.size());
            rows.add(new Row(header.indexTitle, null, -1, null));
            for (int i = 0; i < header.datas.size(); i++) {
                rows.add(new Row(null, header.datas.get(i), i, null));
            }
        }
        List<Row> items = new ArrayList<>();
        List<? extends IndexableEntity> datas = adapter == null ? new ArrayList<>() : adapter.getItems();
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String text = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy();
            String pinyin = Pinyin.toPinyin(text, "").toUpperCase();
            entity.setFieldPinyinIndexBy(pinyin);
            items.add(new Row(null, entity, i, pinyin));
        }
        items.sort(Comparator.comparing((Row row) -> OTHERS.equals(row.letter())).thenComparing(row -> row.pinyin));
        for (Row item : items) {
            String letter = item.letter();
            if (!groups.containsKey(letter)) {
                groups.put(letter, rows.size());
                rows.add(new Row(letter, null, -1, null));
            }
            rows.add(item);
        }
        recycler.getAdapter().notifyDataSetChanged();
        showIndexBar();
    }

    private void showIndexBar() {
        indexBar.removeAllViews();
        List<String> letters = new ArrayList<>();
        for (SimpleHeaderAdapter<?> header : headers) {
            letters.add(header.index);
        }
        if (allLetters) {
            for (char c = 'A'; c <= 'Z'; c++) {
                letters.add(String.valueOf(c));
            }
            letters.add(OTHERS);
        } else {
            for (String letter : groups.keySet()) {
                if (!letters.contains(letter)) {
                    letters.add(letter);
                }
            }
        }
        for (String letter : letters) {
            TextView view = new TextView(getContext());
            view.setText(letter);
            view.setTextSize(11);
            view.setTextColor(0xFF666666);
            view.setPadding(12, 2, 12, 2);
            view.setOnClickListener(v -> scrollToGroup(letter));
            indexBar.addView(view);
        }
    }

    private void scrollToGroup(String letter) {
        Integer row = groups.get(letter);
        if (row == null) {
            return;
        }
        if (recycler.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recycler.getLayoutManager()).scrollToPositionWithOffset(row, 0);
        } else {
            recycler.scrollToPosition(row);
        }
        if (overlayCenter) {
            overlay.setText(letter);
            overlay.setVisibility(VISIBLE);
            overlay.removeCallbacks(hideOverlay);
            overlay.postDelayed(hideOverlay, 500);
        }
    }

    private void hideOverlay() {
        overlay.setVisibility(GONE);
    }

    /** The rows as the adapter makes and binds them. */
    private final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).title != null ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Row row = rows.get(position);
            IndexableAdapter raw = adapter;
            if (row.title != null) {
                raw.onBindTitleViewHolder(holder, row.title);
                return;
            }
            raw.onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(v -> {
                if (raw.contentClickListener != null) {
                    raw.contentClickListener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }
}
