/*
 * Keeps the countries last loaded, the country chosen, whether the protocol is ticked and whether
 * the presenter is on the event bus. attachView joins the bus once, shows the protocol icon
 * unticked and loads the countries; detachView leaves the bus. Two results arrive later as bus
 * messages for onMessage: a country picked on the choose screen, and a finished login on the code
 * screen. login stops unless toggleProtocolSelection has ticked the protocol.
 */
package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;
import android.os.Message;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.CountryBean;
import com.galrifen.trip.driver.model.bean.CountryResponseBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.emum.NetState;
import com.galrifen.trip.driver.presenter.impl.CountryCodePresenter;
import com.galrifen.trip.driver.presenter.impl.VerifyCodePresenter;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.LoginView;
import com.galrifen.trip.driver.ui.activity.ChooseCountryCodeActivity;
import com.galrifen.trip.driver.ui.activity.VerifyCodeActivity;
import com.squareup.okhttp.Request;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * The login: loads the countries the service knows (the first suggested one is chosen), lets the
 * driver pick another (ChooseCountryCodeActivity), and once the protocol is ticked has the code
 * sent to the phone with the country's prefix and opens VerifyCodeActivity. The login screen
 * closes when the driver has logged in there.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Handed to the choose screen as it stands. It is empty before the first successful load and
     * is cleared and refilled on each later one.
     */
    private final ArrayList<CountryBean> countries = new ArrayList<>();
    /**
     * Null until a load succeeds or a choice arrives; login then sends a null prefix.
     */
    private CountryBean country;
    private boolean protocolSelected;
    /**
     * Stops a second register when attachView runs again without a detachView in between.
     */
    private boolean listening;

    @Override
    public void attachView(LoginView view) {
        super.attachView(view);
        if (!listening) {
            EventBusManager.getInstance().register(this);
            listening = true;
        }
        // The icon is drawn unticked on every attach.
        view.setProtocolIcon(R.mipmap.no_choose);
        loadCountries();
    }

    @Override
    public void detachView(LoginView view) {
        super.detachView(view);
        if (listening) {
            EventBusManager.getInstance().unregister(this);
            listening = false;
        }
    }

    private void loadCountries() {
        // LOADING comes first; the answer turns it into ERROR, NO_DATA or SUCCESS.
        view.onNetStateChanged(NetState.LOADING);
        OkHttpManager.post(ApiUrls.COUNTRY_LIST, new OkHttpManager.ResponseCallback<CountryResponseBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The answer can arrive after detach, so each callback checks for a view.
                if (view != null) {
                    view.onNetStateChanged(NetState.ERROR);
                }
            }

            @Override
            public void onSuccess(CountryResponseBean response) {
                if (view == null) {
                    return;
                }
                // A non-zero code, missing data and an empty list all count as no data; the empty
                // check also keeps get(0) below from throwing.
                if (response.getCode() != 0 || response.getData() == null || response.getData().isEmpty()) {
                    view.onNetStateChanged(NetState.NO_DATA);
                    return;
                }
                countries.clear();
                countries.addAll(response.getData());
                // The first entry is the default and the first one with status 1 replaces it.
                // Statuses [0, 1, 1] choose the second entry; [0, 0] keep the first.
                country = countries.get(0);
                for (CountryBean each : countries) {
                    if (each.getStatus() == 1) {
                        country = each;
                        break;
                    }
                }
                view.showCountry(country);
                view.onNetStateChanged(NetState.SUCCESS);
            }
        }, tag());
    }

    public void toggleProtocolSelection() {
        // Each call flips the tick and redraws the icon to match.
        protocolSelected = !protocolSelected;
        view.setProtocolIcon(protocolSelected ? R.mipmap.choosed : R.mipmap.no_choose);
    }

    /** Opens the driver service protocol in the app's browser. */
    public void openProtocol() {
        navigator.openWebPage(ApiUrls.BASE_URL + "/quantum/driverProtocol");
    }

    /** Opens the list of countries to choose the phone's country from. */
    public void chooseCountry() {
        navigator.startActivity(new Intent(navigator.getContext(), ChooseCountryCodeActivity.class)
                .putParcelableArrayListExtra(CountryCodePresenter.COUNTRIES, countries));
    }

    /** Has the code sent to the phone (with the country's prefix) and opens the code screen. */
    public void login(String phone) {
        // Without the tick nothing is sent; the driver only gets a toast.
        if (!protocolSelected) {
            navigator.showToast(TApp.getInstance().getString(R.string.login_protocol_unticked));
            return;
        }
        // The prefix is read once here and used for both the request and the code screen.
        String telPrefix = country == null ? null : country.getTelPrefix();
        view.showLoading();
        // The first callback only hides the loading and ignores its argument; the second opens the
        // code screen with the same phone and prefix.
        VerifyCodePresenter.sendCode(this, tag(), phone, telPrefix, answered -> view.hideLoading(),
                () -> navigator.startActivity(new Intent(navigator.getContext(), VerifyCodeActivity.class)
                        .putExtra(VerifyCodePresenter.PHONE, phone)
                        .putExtra(VerifyCodePresenter.TEL_PREFIX, telPrefix)));
    }

    @Subscribe
    public void onMessage(Message message) {
        // Messages that arrive while no view is attached are dropped.
        if (view == null) {
            return;
        }
        // COUNTRY_CHOSEN carries the CountryBean in obj; LOGGED_IN closes the login screen; any
        // other code is ignored.
        if (message.what == CountryCodePresenter.COUNTRY_CHOSEN) {
            country = (CountryBean) message.obj;
            view.showCountry(country);
        } else if (message.what == VerifyCodePresenter.LOGGED_IN) {
            view.closePage();
        }
    }
}
