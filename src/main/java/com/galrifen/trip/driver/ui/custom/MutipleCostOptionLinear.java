/*
 * Lists cost entries as read-only rows with a grey title and amount and a divider between
 * neighbouring rows. Each entry inflates the same row layout used for the detail list and is
 * appended to this container at full width and 46dp height.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CostTypeBean;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

import java.util.List;

public class MutipleCostOptionLinear extends LinearLayout
{
  private Context context = null;
  private LayoutInflater inflater;
  private List<CostTypeBean> costTypes;
  
  public MutipleCostOptionLinear(Context context)
  {
    this(context, null);
  }
  
  public MutipleCostOptionLinear(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public MutipleCostOptionLinear(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }
  
  /**
   * Appends rows without removing existing children, so each call adds to what is already shown.
   */
  public void setItemList(List<CostTypeBean> costs)
  {
    costTypes = costs;
    for (int i = 0; i < costTypes.size(); i++)
    {
      View rootview = inflater.inflate(R.layout.mutiple_cost_detail_linear, null);
      rootview.setLayoutParams(new LayoutParams(-1, ScreenUtils.dpToPx(46.0F)));
      TextView titleTv = (TextView)rootview.findViewById(R.id.mutiple_cost_detail_linear_title);
      TextView valueTv = (TextView)rootview.findViewById(R.id.mutiple_cost_detail_linear_value);
      
      // The title comes from getCostName when it is non-null, then from getCostname, and otherwise
      // a fixed placeholder text.
      titleTv.setText(costTypes.get(i).getCostName() == null ? costTypes.get(i).getCostname() == null ? "未知费用" : costTypes.get(i).getCostname() : costTypes.get(i).getCostName());
      // String concatenation turns the amount into text, so a null amount appears as the word
      // null.
      valueTv.setText("" + costTypes.get(i).getValue());
      titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_303234));
      valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_606c6f));
      // The line is added before each row except the first, so lines sit only between
      // adjacent rows.
      if (i != 0)
      {
        View line = new View(getContext());
        LayoutParams lineParam = new LayoutParams(-1, 1);
        lineParam.leftMargin = ScreenUtils.dpToPx(10.0F);
        lineParam.rightMargin = ScreenUtils.dpToPx(10.0F);
        line.setLayoutParams(lineParam);
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_DFE2E2));
        addView(line);
      }
      addView(rootview);
    }
  }
}
