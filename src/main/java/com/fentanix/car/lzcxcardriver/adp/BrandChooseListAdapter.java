/*
 * Feeds a list view of brand names grouped by the pinyin initial of each name, with a brand logo
 * on every row. Sections are keyed by the character code of that initial: getSectionForPosition
 * yields it for a row, and getPositionForSection scans for the first row that carries it. The
 * constructor calls collectSectionEndPositions once. getView uses both lookups to show the initial
 * header only on a section's first row and to hide the divider on the row just before a new
 * section. Row clicks go to the listener set through setOnItemClickListener.
 */
package com.fentanix.car.lzcxcardriver.adp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrifen.trip.driver.R;

import app.order.util.ImageLoader;
import app.order.util.KeyboardUtils;
import app.order.util.ThrottledClickListener;
import app.widget.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandChooseListAdapter extends BaseListAdapter<String>
        implements SectionIndexer {

    /**
     * Positions whose divider is hidden; collectSectionEndPositions fills it from the items held
     * at construction.
     */
    public List<Integer> sectionEndPositions = new ArrayList<>();
    public AdapterView.OnItemClickListener onItemClickListener;
    public HashMap<String,String> brandImageMap;

    public BrandChooseListAdapter(Context context, List<String> items,HashMap<String,String> brandImageMap) {
        super(context, items);
        collectSectionEndPositions();
        this.brandImageMap = brandImageMap;
    }

    /**
     * 统计所有首字母的结束位置
     */
    public final void collectSectionEndPositions() {
        // For every row this adds the position just before its section's first row, so one value
        // is added once per row of that section. Example: initials A, B, B give first rows 0, 1,
        // 1, so 0 is added twice, and nothing is added for the A rows because their start is 0.
        for (int i = 0; i < items.size(); i++) {
            int sectionStartPosition = getPositionForSection(getSectionForPosition(i));
            if (sectionStartPosition - 1 < 0) continue;
            sectionEndPositions.add(sectionStartPosition - 1);
        }
    }

    /**
     * @return String 所传汉字的首字母
     */
    public final String getPinyinInitial(String str) {
        String pinyin;
        try {
            // Null or empty input, or an exception in the lookup, falls back to "#", so every row
            // gets a non-empty section key.
            pinyin = KeyboardUtils.getPinyin(String.valueOf(str.toUpperCase().charAt(0))).substring(0,
                    1).toUpperCase();
        } catch (Exception e) {
            pinyin = "#";
        }
        return pinyin;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 根据分区的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // This is a linear scan from the top, with one pinyin lookup per row until a match; -1
        // means no row has that initial.
        for (int i = 0; i < getCount(); i++) {
            String str = items.get(i);
            char firstChar = getPinyinInitial(str).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据ListView的当前位置获取分区的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the character code of the initial, e.g. 'B' gives 66, which
        // getPositionForSection compares against.
        return getPinyinInitial(items.get(position)).charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; the char-code indices used above are not offsets into
        // this array.
        return new Object[0];
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final String text = getItem(position);
        ViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.brand_choose_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // Only the first row of a section shows its initial; the explicit GONE matters because a
        // recycled view may still show an old header.
        if (position == getPositionForSection(section)) {
            holder.tvPinyin.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text))
                holder.tvPinyin.setText(getPinyinInitial(text));
        } else {
            holder.tvPinyin.setVisibility(View.GONE);
        }
        // The row before each new section drops its divider, since the next row's header separates
        // them.
        if (sectionEndPositions.contains(position)) {
            holder.mv_line.setVisibility(View.GONE);
        } else {
            holder.mv_line.setVisibility(View.VISIBLE);
        }
        holder.tv_title.setText(text);
        // The listener is set again on every bind because the view may be recycled from another
        // position. The parent, clicked view and id passed on are null, null and 0.
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(null,null,position,0);
                }
            }
        });

        // The image address is looked up by the row's display text, so names in items must match
        // the map's keys.
        ImageLoader.loadCropped(context,brandImageMap.get(text),holder.miv_brand);

        return view;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_pinyin)
        public TextView tvPinyin;

        @BindView(com.belletor.im.R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.mv_line)
        public View mv_line;

        @BindView(R.id.miv_brand)
        public ImageView miv_brand;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
