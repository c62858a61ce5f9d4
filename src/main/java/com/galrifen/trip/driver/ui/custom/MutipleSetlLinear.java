/*
 * Shows a list of on/off settings, each with a title and a tappable select icon. Rows are rebuilt
 * from the given list, and tapping an icon flips the checked flag on that entry, swaps the icon
 * and reports an analytics event. The caller reads the result back through getData, which returns
 * the same list with the changed flags.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.SupportGroupBean;
import com.galrifen.trip.driver.presenter.manager.baidu.AnalyticsManager;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

import java.util.List;

public class MutipleSetlLinear extends LinearLayout
{
  private Context context = null;
  private LayoutInflater inflater;
  private List<SupportGroupBean> supportGroups;
  
  public MutipleSetlLinear(Context context)
  {
    this(context, null);
  }
  
  public MutipleSetlLinear(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public MutipleSetlLinear(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }
  
  /**
   * Clears existing rows first, so calling it again replaces the list instead of adding to it. The
   * icon of each row starts in the selected or unselected state from its entry.
   */
  public void setItemList(List<SupportGroupBean> numbers)
  {
    removeAllViews();
    supportGroups = numbers;
    for (int i = 0; i < supportGroups.size(); i++)
    {
      // The click listener keeps this final copy of the index, so each icon toggles its own entry.
      final int position = i;
      
      View rootview = inflater.inflate(R.layout.mutiple_set, null);
      rootview.setLayoutParams(new LayoutParams(-1, ScreenUtils.dpToPx(46.0F)));
      TextView titleTv = (TextView)rootview.findViewById(R.id.multiple_set_title);
      final ImageView imageIv = (ImageView)rootview.findViewById(R.id.multiple_set_select);
      titleTv.setText(supportGroups.get(i).getTitle());
      if (supportGroups.get(i).isChecked()) {
        imageIv.setBackgroundResource(R.mipmap.home_set_select);
      } else {
        imageIv.setBackgroundResource(R.mipmap.home_set_unselect);
      }
      imageIv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          toggleItem(position, imageIv, v);
        }
      });
      addView(rootview);
    }
  }
  
  /**
   * Flips the flag and then takes the branch for the new state. Turning on reports the entry's
   * open event and turning off reports its close event, each with 1 and false, before the icon is
   * updated.
   */
  private void toggleItem(int i, ImageView imageIv, View v)
  {
    supportGroups.get(i).setChecked(!supportGroups.get(i).isChecked());
    if (supportGroups.get(i).isChecked())
    {
      AnalyticsManager.getInstance().report(supportGroups.get(i).getOpen(), 1, false);
      imageIv.setBackgroundResource(R.mipmap.home_set_select);
    }
    else
    {
      AnalyticsManager.getInstance().report(supportGroups.get(i).getClose(), 1, false);
      imageIv.setBackgroundResource(R.mipmap.home_set_unselect);
    }
  }
  
  /**
   * Returns the list given to setItemList, including any flags toggled since, or null before the
   * first call.
   */
  public List<SupportGroupBean> getData()
  {
    return supportGroups;
  }
}
