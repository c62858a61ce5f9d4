package com.galrifen.trip.driver.presenter.impl;

import android.content.Intent;
import android.os.Message;

import com.galrifen.trip.driver.model.bean.CountryBean;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.manager.EventBusManager;
import com.galrifen.trip.driver.presenter.view.ChooseCountryView;

import java.util.ArrayList;
import java.util.List;

/**
 * The country list the login handed over (the intent's COUNTRIES); the country chosen goes back to
 * the login as the event COUNTRY_CHOSEN.
 */
public class CountryCodePresenter extends BasePresenter<ChooseCountryView> {
    /** The intent extra with the countries (CountryBean) to choose from. */
    public static final String COUNTRIES = "countries";
    /** The event's what when a country was chosen; its obj is the CountryBean. */
    public static final int COUNTRY_CHOSEN = 1801;

    private List<CountryBean> countries = new ArrayList<>();

    public void parseIntent(Intent intent) {
        ArrayList<CountryBean> given = intent.getParcelableArrayListExtra(COUNTRIES);
        if (given != null) {
            countries = given;
        }
    }

    public List<CountryBean> getCountryList() {
        return countries;
    }

    public void selectCountry(CountryBean country) {
        Message message = Message.obtain();
        message.what = COUNTRY_CHOSEN;
        message.obj = country;
        EventBusManager.getInstance().post(message);
    }
}
