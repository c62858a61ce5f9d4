/*
 * Feeds a list view of city names grouped by pinyin initial, using character codes as section keys
 * and showing no images. collectSectionEndPositions runs once in the constructor. getView then
 * calls getSectionForPosition and getPositionForSection to decide whether a row shows its initial
 * header and whether its divider is hidden. Clicks are caught on the title text only and forwarded
 * to the listener from setOnItemClickListener.
 */
package com.fentanix.car.lzcxcardriver.adp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrifen.trip.driver.R;

import app.order.util.KeyboardUtils;
import app.order.util.ThrottledClickListener;
import app.widget.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityChooseListAdapter extends BaseListAdapter<String>
        implements SectionIndexer {

    public List<Integer> sectionEndPositions = new ArrayList<>();
    public AdapterView.OnItemClickListener onItemClickListener;

    public CityChooseListAdapter(Context context, List<String> items) {
        super(context, items);
        collectSectionEndPositions();
    }

    /**
     * 统计所有首字母的结束位置
     */
    public final void collectSectionEndPositions() {
        // Each row adds the index one before its section's start, and rows in the first section
        // add nothing because their start is 0. With initials B, C, C the starts are 0, 1, 1, so 0
        // is added twice.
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
            // Only the first character is converted; null or empty text, or a failed lookup,
            // yields "#".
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
        // Returns the first row whose initial's character code equals sectionIndex, or -1 when
        // none does.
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
        // Reads items directly, so position must lie within the list.
        return getPinyinInitial(items.get(position)).charAt(0);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final String text = getItem(position);
        ViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.city_choose_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // The first row of a section shows the initial; the other rows hide it explicitly because
        // row views are reused.
        if (position == getPositionForSection(section)) {
            holder.tvPinyin.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text))
                holder.tvPinyin.setText(getPinyinInitial(text));
        } else {
            holder.tvPinyin.setVisibility(View.GONE);
        }
        // The row before each new section drops its divider.
        if (sectionEndPositions.contains(position)) {
            holder.mv_line.setVisibility(View.GONE);
        } else {
            holder.mv_line.setVisibility(View.VISIBLE);
        }
        holder.tv_title.setText(text);
        // Only taps on the title are forwarded, and the listener gets null for the parent and the
        // clicked view and 0 as the id. The listener is reattached on every bind so that a
        // recycled view reports its current position.
        holder.tv_title.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(null,null,position,0);
                }

            }
        });
        return view;
    }

    public static class ViewHolder {

        @BindView(R.id.tv_pinyin)
        public TextView tvPinyin;

        @BindView(com.belletor.im.R.id.tv_title)
        public TextView tv_title;

        @BindView(R.id.mv_line)
        public View mv_line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
