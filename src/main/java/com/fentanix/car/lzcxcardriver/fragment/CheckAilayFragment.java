/*
 * Shows the account passed in the arguments and opens BindAilayFragment with that account and the
 * same "type" when the next button is tapped. While registered, an event with code 45 replaces the
 * shown account, makes an error text visible and hides it again about 3 seconds later. The account
 * field is shared, so the next button sends whichever account was set last.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentanix.car.lzcxcardriver.base.BaseFragment;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import app.order.event.EventMessage;

import app.order.util.DelayTask;
import app.order.util.ThrottledClickListener;

import org.greenrobot.eventbus.ThreadMode;

public class CheckAilayFragment extends BaseFragment {
    @BindView(R.id.mtitlebar)
    public TitleBar mtitlebar;
    @BindView(R.id.mtv_account)
    public android.widget.TextView mtvAccount;
    @BindView(R.id.mtv_next)
    public android.widget.TextView mtvNext;
    /**
     * Starts as the "account" argument and is replaced by the message of each code-45 event.
     */
    public String account;

    @BindView(R.id.mtv_error)
    public android.widget.TextView mtvError;

    public static CheckAilayFragment newInstance() {
        return new CheckAilayFragment();
    }

    /**
     * Runs later through DelayTask, possibly after the views are unbound, so it checks for null
     * and ignores any exception.
     */
    private void hideError() {
        try {
            if (mtvError != null) {
                mtvError.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        if (msg.getCode() == 45) {
            // show the error with the returned account, hide it again after 3 seconds
            mtvError.setVisibility(View.VISIBLE);
            account = msg.getMessage();
            mtvAccount.setText(msg.getMessage());
            // A second event within the 3 seconds schedules another hide, so the text is hidden 3
            // seconds after the first event, not the last.
            DelayTask.postDelayed(() -> hideError(), 3000L);

        }
    }

    @Override
    public void initView() {
        super.initView();
        // getArguments must not be null here; this fragment has to be opened with a bundle.
        account = getArguments().getString("account");
        mtvAccount.setText(account);

        mtvNext.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                Bundle b = new Bundle();
                b.putString("account", account);
                // The type is read from the arguments at click time and passed on unchanged, so
                // BindAilayFragment opens in the same mode.
                b.putInt("type", getArguments().getInt("type"));
                openGroup(b, BindAilayFragment.class);
            }
        });
        eventBusRegister();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.check_ailay_layout, null);
        return view;
    }

}
