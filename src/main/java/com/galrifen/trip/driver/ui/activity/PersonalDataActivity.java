/*
 * A read-only personal-data screen. initViews styles the title bar with no right-hand function,
 * attaches a PersonalDataPresenter and asks it to load the user. showUserInfo then writes the
 * avatar, name, phone, ID card and plate number into the bound views. Unlike the personal-center
 * screen, this one detaches the presenter in onDestroy.
 */
package com.galrifen.trip.driver.ui.activity;

import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.join.PersonalDataPresenter;
import com.galrifen.trip.driver.presenter.manager.ImageLoader;
import com.galrifen.trip.driver.presenter.view.PersonalDataView;
import com.galrifen.trip.driver.ui.ActivityCallback;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class PersonalDataActivity extends BaseActivity
        implements PersonalDataView, TitleBar.TitleBarClickListener {

    public static final String TAG = "PersonalDataActivity";
    private PersonalDataPresenter presenter;
    @BindView(R.id.personal_data_title)
    public TitleBar mTitleBar;
    @BindView(R.id.personal_data_head)
    public ImageView mHeadView;
    @BindView(R.id.personal_data_name)
    public TextView mNameView;
    @BindView(R.id.personal_data_phone)
    public TextView mPhoneView;
    @BindView(R.id.personal_data_id_card)
    public TextView mIdCardView;
    @BindView(R.id.personal_data_car_no)
    public TextView mCarNoView;


    @Override
    public int getLayoutId() {
        return R.layout.personal_data_main;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void initViews() {
        // FUNCTION_GONE leaves no right-hand function, and onRightClick is empty to match. The
        // title comes from resources and is separate from the fixed string returned by
        // getPageTitle.
        mTitleBar.configure(true, getResources().getString(R.string.personal_data),
                TitleBar.FUNCTION_TYPE.FUNCTION_GONE, this)
                .setLeftIconBackground(R.mipmap.fanhui)
                .setTitleColor(Color.parseColor("#333333"))
                .setBackgroundRes(R.color.white_ffffff);

        presenter = new PersonalDataPresenter();
        presenter.setActivityCallback(new ActivityCallback(this));
        presenter.attachView(this);

        // Requested only after attachView, so the presenter already holds this view.
        presenter.loadUserInfo();
    }

    @Override
    public String getPageTitle() {
        return "个人资料";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is still null if initViews never ran, and then there is nothing to detach.
        if (presenter == null) {
            return;
        }
        presenter.detachView(this);
    }

    @Override
    public void onNetStateChanged(NetState state) {
       
    }

    /**
     * The left title-bar icon closes the screen.
     */
    @Override
    public void initPage() {
        //左侧返回
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // userBean must be non-null. head38 is the placeholder passed to ImageLoader. A null or
        // empty name is replaced by fixed text, but phone, ID card and plate are shown exactly as
        // returned, with no fallback.
        ImageLoader.getInstance().load(mHeadView, userBean.getPhotoUrl(), R.mipmap.head38);

        if (TextUtils.isEmpty(userBean.getName())) {
            mNameView.setText("示例应用");
        } else {
            mNameView.setText(userBean.getName());
        }

        mPhoneView.setText(userBean.getPhone());
        mIdCardView.setText(userBean.getIdCard());
        mCarNoView.setText(userBean.getLicensePlates());

    }
}
