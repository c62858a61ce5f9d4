/*
 * Daily income and expense page for one day, with a date picker that changes the day. initViews
 * attaches a GetMoneySoonPresenter. initData then labels today's date, sizes the two headings,
 * builds one MoneySoonAdapter for the expense list and one for the income list, and asks the
 * presenter for today's figures. Picking a date relabels both date texts and reloads for midnight
 * of that day. The presenter answers through showIncomeData, which fills the totals, the currency
 * unit and both lists.
 */
package com.galrifen.trip.driver.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GetMoneySoon;
import com.galrifen.trip.driver.model.bean.GetMoneySoonResponse;
import com.galrifen.trip.driver.presenter.join.GetMoneySoonPresenter;
import com.galrifen.trip.driver.presenter.view.GetMoneySoonView;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.utils.ScreenUtils;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.adapter.MoneySoonAdapter;
import com.galrifen.trip.driver.ui.custom.TitleBar;
import com.galrifen.trip.driver.ui.dialog.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GetMoneySoonActivity extends BaseActivity
    implements GetMoneySoonView, MoneySoonAdapter.OnMoneySoonItemListener, TitleBar.TitleBarClickListener {

  public static final String TAG = "GetMoneySoonActivity";

  @BindView(R.id.get_money_soon_title) TitleBar mTitleBar;
  @BindView(R.id.get_money_soon_income_list)
  LinearLayout mIncomeListView;
  @BindView(R.id.get_money_soon_pay_list)
  LinearLayout mPayListView;
  @BindView(R.id.get_money_soon_date_img)
  RelativeLayout mDateImage;
  @BindView(R.id.get_money_soon_income_date_text)
  TextView mIncomeDateText;
  @BindView(R.id.get_money_soon_pay_date_text)
  TextView mPayDateText;
  @BindView(R.id.get_money_soon_see) TextView mSee;
  @BindView(R.id.get_money_soon_income) TextView mIncome;
  @BindView(R.id.get_money_soon_title1) TextView mTitle1;
  @BindView(R.id.get_money_soon_title2) TextView mTitle2;
  @BindView(R.id.get_money_soon_unit2) TextView mUnit2;

  private GetMoneySoonPresenter mPresenter;

  private MoneySoonAdapter mIncomeAdapter;
  private MoneySoonAdapter mPayAdapter;

  private DatePickerDialog mDatePickerDialog;
  private LoadingDialog mLoadingDialog;

  @Override
  public int getLayoutId() {
    return R.layout.get_money_soon_main;
  }

  @Override
  public String getPageTitle() {
    return "日流水";
  }

  @Override
  public void setStatusBarColor() {
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
  }

  @Override
  public void initViews() {
    mTitleBar.configure(true, getResources().getString(R.string.day_income),
        TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
        .setLeftIconBackground(R.mipmap.fanhui)
        .setTitleColor(Color.parseColor("#333333"))
        .setBackgroundRes(R.color.white_ffffff);

    mPresenter = new GetMoneySoonPresenter();
    mPresenter.setActivityCallback(new ActivityCallback(this));
    mPresenter.attachView(this);

    initData();

    mDateImage.setOnClickListener(view -> {
      onDateClick(view);
    });
  }

  private void onDateClick(View view) {
    showDatePicker();
  }

  public void initData() {
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH counts from 0, so one is added to get the month as shown.
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DATE);
    setDateText(month, day);
    // Screens wider than 750 by ScreenUtils.getScreenWidth get 16 sp headings and others get 14
    // sp; setTextSize without a unit uses sp.
    if (ScreenUtils.getScreenWidth(this) > 750) {
      mTitle1.setTextSize(16);
      mTitle2.setTextSize(16);
    } else {
      mTitle1.setTextSize(14);
      mTitle2.setTextSize(14);
    }

    // Each adapter renders into its own LinearLayout; the pay adapter is built with type 1 and the
    // income adapter with type 2.
    mPayAdapter = new MoneySoonAdapter(this, mPayListView, 1);
    mIncomeAdapter = new MoneySoonAdapter(this, mIncomeListView, 2);
    // Only the pay adapter reports item events back to this activity; the income adapter gets no
    // listener.
    mPayAdapter.setOnItemListener(this);
    // The first load uses the current time; later loads from onDateSet use midnight of the chosen
    // day.
    mPresenter.loadIncome(System.currentTimeMillis());
  }

  /**
   * Pads month and day to two digits and writes the same MM-dd text to both date labels. For
   * example, month 3 and day 7 give '03-07', and month 12 and day 25 give '12-25'.
   */
  private void setDateText(int month, int day) {
    String monthStr = month + "";
    String dayStr = day + "";
    if (month < 10) {
      monthStr = "0" + monthStr;
    }
    if (day < 10) {
      dayStr = "0" + dayStr;
    }
    mIncomeDateText.setText(monthStr + "-" + dayStr);
    mPayDateText.setText(monthStr + "-" + dayStr);
  }

  @Override
  public void initPage() {
    finish();
  }

  @Override
  public void onRightClick() {

  }

  private void showDatePicker() {
    Calendar calendar = Calendar.getInstance();
    // The dialog is built once, so its starting day and its latest selectable time are taken at
    // the first opening and kept for later ones.
    if (mDatePickerDialog == null) {
      mDatePickerDialog = new DatePickerDialog(this,
          4, (view, year, monthOfYear, dayOfMonth) -> {
        onDateSet(view, year, monthOfYear, dayOfMonth);
      },
          calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH),
          calendar.get(Calendar.DAY_OF_MONTH));
      mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }
    if (!isFinishing() && !mDatePickerDialog.isShowing()) {
      mDatePickerDialog.show();
    }
  }

  private void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    // monthOfYear from the picker is 0-based, so 0 becomes 1.
    int month = monthOfYear + 1;
    setDateText(month, dayOfMonth);

    // Builds day-month-year at midnight without padding; day 5 and month 3 give '5-3-<year>
    // 00:00:00'. The numeric pattern fields still parse single digits, and parsing uses the
    // default time zone, so the millis are local midnight.
    String time = dayOfMonth + "-" + month + "-" + year + " 00:00:00";
    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    Date date = null;
    try {
      date = format.parse(time);
      mPresenter.loadIncome(date.getTime());
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows the dot and decimals at an absolute 14 dp. For '123.45' the integer part '123' has
   * length 3 and the fraction '45' has length 2, so the span runs from 3 to 6 and covers '.45'.
   * Text without a dot is set unstyled.
   */
  private void setAmountText(TextView textView, String amount) {
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ScreenUtils.dp2px(14.0F, this));
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    if (amount.contains(".")) {
      String amounts[] = amount.split("\\.");
      ssb.append(amount);
      ssb.setSpan(sizeSpan, amounts[0].length(),
          amounts[0].length() + amounts[1].length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    } else {
      ssb.append(amount);
    }
    textView.setText(ssb);
  }

  @Override
  public void showIncomeData(GetMoneySoonResponse response) {
    // The unit label is rewritten only when a currency is given, so an empty one keeps the text
    // already shown.
    if (!TextUtils.isEmpty(response.getData().getCurrency())) {
      mUnit2.setText("(" + response.getData().getCurrency() + ")");
    }

    // A missing or empty amount shows a plain '0' with no span.
    if (TextUtils.isEmpty(response.getData().getSeeIncome())) {
      mSee.setText("0");
    } else {
      setAmountText(mSee, response.getData().getSeeIncome());
    }

    if (TextUtils.isEmpty(response.getData().getDayIncome())) {
      mIncome.setText("0");
    } else {
      setAmountText(mIncome, response.getData().getDayIncome());
    }

    // Null lists are swapped for empty ones, so each adapter receives a list either way.
    if (response.getData().getDisburse() == null) {
      ArrayList<GetMoneySoon> list = new ArrayList<>();
      mPayAdapter.setData(list);
    } else {
      mPayAdapter.setData(response.getData().getDisburse());
    }
    if (response.getData().getIncome() == null) {
      ArrayList<GetMoneySoon> list = new ArrayList<>();
      mIncomeAdapter.setData(list);
    } else {
      mIncomeAdapter.setData(response.getData().getIncome());
    }

  }

  @Override public void requestData() {
    mPresenter.reload();
  }

  @Override
  public void showLoading() {
    // The dialog is built once and reused; the isFinishing and isShowing checks keep it off a
    // closing activity and stop it from showing twice.
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialog(this);
    }
    mLoadingDialog.setMessage(getString(R.string.loading_data));
    mLoadingDialog.setCanceledOnTouchOutside(false);
    if (!isFinishing() && !mLoadingDialog.isShowing()) {
      mLoadingDialog.show();
    }
  }

  @Override
  public void hideLoading() {
    // The null check covers hideLoading before any showLoading.
    if (mLoadingDialog != null && !isFinishing() && mLoadingDialog.isShowing()) {
      mLoadingDialog.dismiss();
    }
  }

  @Override
  public void onNetStateChanged(NetState netState) {

  }
}
