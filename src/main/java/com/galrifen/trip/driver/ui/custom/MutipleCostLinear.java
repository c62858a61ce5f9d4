/*
 * Builds an editable form of cost amounts, one row per entry except the first and last entries of
 * the list. Each row's field writes the typed amount back into the same entry of the caller's list
 * through text watchers, so getData returns that list with updated values. An input filter limits
 * what can be typed, and two watchers trim the text and convert it to a BigDecimal. Every call
 * clears the old rows first, so rebuilding is safe.
 */
package com.galrifen.trip.driver.ui.custom;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CostTypeBean;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.List;

public class MutipleCostLinear extends LinearLayout
{
  private Context context = null;
  private LayoutInflater inflater;
  private List<CostTypeBean> costTypes;
  
  public MutipleCostLinear(Context context)
  {
    this(context, null);
  }
  
  public MutipleCostLinear(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public MutipleCostLinear(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService("layout_inflater"));
  }
  
  /**
   * Keeps a reference to the given list, not a copy, so edits appear in the caller's objects.
   */
  public void setItemList(List<CostTypeBean> costs)
  {
    this.costTypes = costs;
    removeAllViews();
    for (int i = 0; i < costTypes.size(); i++) {
      // The first and the last entries get no editable row
      if ((i != 0) && (i != costTypes.size() - 1))
      {
        final int position;
        // The index is captured as a final copy so each row's watchers update their own entry.
        position = i;
        
        View rootview = inflater.inflate(R.layout.mutiple_cost_linear, null);
        rootview.setLayoutParams(new LayoutParams(-1, ScreenUtils.dpToPx(46.0F)));
        TextView text = (TextView)rootview.findViewById(R.id.mutiple_cost_linear_title);
        EditText value = (EditText)rootview.findViewById(R.id.mutiple_cost_linear_value);
        // The stored price is shown only when it is not empty and not a zero string such as "0" or
        // "0.00"; otherwise the field starts empty.
        String costItemValue = costs.get(i).getPrice();
        if ((!TextUtils.isEmpty(costItemValue)) && (!costItemValue.equals("0")) && (!costItemValue.equals("0.00")) && (!costItemValue.equals("0.000000"))) {
          value.setText(costItemValue);
        }
        // 8194 is TYPE_CLASS_NUMBER (2) plus TYPE_NUMBER_FLAG_DECIMAL (8192), giving a numeric
        // keypad with a decimal point.
        value.setInputType(8194);
        // Turns a leading "." or "0" into "0." and allows at most maxDecimals digits after the point
        value.setFilters(new InputFilter[] { new InputFilter()
        {
          int maxDecimals = 2;
          
          // Parameters are source, start, end, dest, dstart and dend. Returning null keeps the
          // typed text unchanged, and returning "" drops it.
          public CharSequence filter(CharSequence src, int ss, int d, Spanned dest, int ds, int dded)
          {
            String sValue = src.toString();
            String dValue = dest.toString();
            if (TextUtils.isEmpty(sValue)) {
              return "";
            }
            if ((sValue.equals(".")) && (dValue.length() == 0)) {
              return "0.";
            }
            if ((sValue.equals("0")) && (dValue.length() == 0)) {
              return "0.";
            }
            // Input is rejected when the cursor sits three or more places after the point. For
            // example, with dest "1.25" the point is at 1 and typing at 4 gives 4 - 1 = 3, so it
            // is refused. With "1.2" typing at 3 gives 2, so "1.23" is allowed.
            if ((dValue.contains(".")) && (dded - dValue.indexOf(".") >= maxDecimals + 1)) {
              return "";
            }
            return null;
          }
        } });
        value.addTextChangedListener(new TextWatcher()
        {
          String value;
          
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
          
          public void onTextChanged(CharSequence s, int start, int before, int count) {}
          
          // Without a point the method returns before updating the entry, and the second watcher
          // then stores the value.
          public void afterTextChanged(Editable editable)
          {
            this.value = editable.toString();
            // Without a decimal point the text is cut to three characters
            if (value.indexOf(".") <= 0) {
              if (value.length() <= 2) {
                return;
              }
              // For example, "1234" becomes "123". The deletion fires the watchers again with the
              // shortened text.
              editable.delete(3, value.length());
              return;
            }
            // A typed "0.00" empties the field, and the entry then receives the zero parsed from
            // that text.
            if (value.equals("0.00")) {
              editable.clear();
            }
            if (!value.equals("")) {
              costTypes.get(position).setValue(new BigDecimal(value));
            } else {
              costTypes.get(position).setValue(new BigDecimal(0));
            }
          }
        });
        text.setText(costs.get(i).getCostname() + "（" + costs.get(i).getCurrency() + ")");
        // Watchers run in the order they were added, so this one runs last and sets the entry's
        // value on every change. Empty text or a lone "." counts as zero.
        value.addTextChangedListener(new TextWatcher()
        {
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
          
          public void onTextChanged(CharSequence s, int start, int before, int count) {}
          
          public void afterTextChanged(Editable s)
          {
            if (!s.toString().equals("") && !s.toString().equals(".")) {
              costTypes.get(position).setValue(new BigDecimal(s.toString()));
            } else {
              costTypes.get(position).setValue(new BigDecimal(0));
            }
          }
        });
        addView(rootview);
        // Inside this block i is never the last index, so a divider follows every editable row.
        if (i != costTypes.size() - 1)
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
  
  /**
   * Returns the list given to setItemList, with values updated by the edits, or null before the
   * first call.
   */
  public List<CostTypeBean> getData()
  {
    return costTypes;
  }
}
