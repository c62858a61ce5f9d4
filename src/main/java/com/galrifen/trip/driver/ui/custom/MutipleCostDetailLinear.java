/*
 * Renders a read-only list of cost entries as stacked rows, each showing the cost name with its
 * currency in brackets and the amount. Each row is inflated from one layout, given full width and
 * a 46dp height, and appended to this vertical container. Thin 1px grey dividers with 10dp side
 * margins separate rows in one of two patterns, chosen by whether the last entry is a total.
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

public class MutipleCostDetailLinear extends LinearLayout
{
  private Context context = null;
  private LayoutInflater inflater;
  private List<CostTypeBean> costTypes;
  
  public MutipleCostDetailLinear(Context context)
  {
    this(context, null);
  }
  
  public MutipleCostDetailLinear(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public MutipleCostDetailLinear(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }
  
  /**
   * Appends one row per entry in list order without removing existing children. With three entries
   * and no total the children are row, line, row, line, row; with a total they are row, row, line,
   * row.
   */
  public void bindCostDetails(List<CostTypeBean> costs, boolean hasTotalAmount)
  {
    costTypes = costs;
    for (int i = 0; i < costTypes.size(); i++)
    {
      View rootview = inflater.inflate(R.layout.mutiple_cost_detail_linear, null);
      // Width -1 is MATCH_PARENT, so each row spans the container.
      rootview.setLayoutParams(new LayoutParams(-1, ScreenUtils.dpToPx(46.0F)));
      TextView titleTv = (TextView)rootview.findViewById(R.id.mutiple_cost_detail_linear_title);
      TextView valueTv = (TextView)rootview.findViewById(R.id.mutiple_cost_detail_linear_value);
      
      titleTv.setText(costTypes.get(i).getCostname() + "(" + costTypes.get(i).getCurrency() + ")");
      // A null amount shows as "0"; any other value is shown through its string conversion.
      valueTv.setText(costTypes.get(i).getValue() == null ? "0" : "" + costTypes.get(i).getValue());

      // The last row is the highlighted total, separated from the rows above by a line
      if ((hasTotalAmount) && (i == costTypes.size() - 1)){
        titleTv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_303234));
        valueTv.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_ff7e00));
        View line = new View(getContext());
        LayoutParams lineParam = new LayoutParams(-1, 1);
        lineParam.leftMargin = ScreenUtils.dpToPx(10.0F);
        lineParam.rightMargin = ScreenUtils.dpToPx(10.0F);
        line.setLayoutParams(lineParam);
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_DFE2E2));
        addView(line);
      }
      addView(rootview);
      // In the plain layout a divider follows every row but the last, so no line is left hanging
      // below the list.
      if ((!hasTotalAmount) && (i != costTypes.size() - 1))
      {
        View line = new View(getContext());
        LayoutParams lineParam = new LayoutParams(-1, 1);
        lineParam.leftMargin = ScreenUtils.dpToPx(10.0F);
        lineParam.rightMargin = ScreenUtils.dpToPx(10.0F);
        line.setLayoutParams(lineParam);
        line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_DFE2E2));
        addView(line);
      }
    }
  }
}
