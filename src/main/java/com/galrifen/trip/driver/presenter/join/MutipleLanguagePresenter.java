package com.galrifen.trip.driver.presenter.join;

import android.content.Intent;

import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.TApp;
import com.galrifen.trip.driver.presenter.manager.LanguageManager;
import com.galrifen.trip.driver.presenter.utils.LocaleUtil;
import com.galrifen.trip.driver.presenter.view.MutipleLanguageView;
import com.galrifen.trip.driver.ui.activity.MainActivity;

/**
 * The app's language (1 simplified Chinese, 2 English, 3 traditional Chinese): a row ticks one,
 * changeLanguage keeps it (LanguageManager), applies its locale (LocaleUtil), makes the requests
 * send it as their language header and opens the app's screens anew in it.
 */
public class MutipleLanguagePresenter extends BasePresenter<MutipleLanguageView> {
    private int selected;

    /** Ticks the language kept (simplified Chinese when none was chosen). */
    public void loadLanguage() {
        int kept = LanguageManager.getInstance(TApp.getInstance()).getLanguage();
        select(kept == 0 ? 1 : kept);
    }

    public void selectSimpleChinese() {
        select(1);
    }

    public void selectEnglish() {
        select(2);
    }

    public void selectTraditionalChinese() {
        select(3);
    }

    private void select(int language) {
        selected = language;
        view.setLanguage(language);
    }

    public void changeLanguage() {
        TApp app = TApp.getInstance();
        LanguageManager settings = LanguageManager.getInstance(app);
        int kept = settings.getLanguage() == 0 ? 1 : settings.getLanguage();
        if (kept == selected) {
            view.closePage();
            return;
        }
        settings.setLanguage(selected);
        app.language = settings.getLanguageTag();
        LocaleUtil.setLocale(app, settings.getLocale());
        if (app.token == null) {
            navigator.toLogin();
        } else {
            navigator.startActivity(new Intent(navigator.getContext(), MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
