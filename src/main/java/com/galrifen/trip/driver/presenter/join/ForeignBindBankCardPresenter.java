/*
 * Loads the driver's saved payee details for a card abroad and binds a new card. setBirthday must
 * run before bindBankCard, because the birth date is sent from a field it fills.
 */
package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.model.bean.BindBankCardResponse;
import com.galrifen.trip.driver.model.bean.BinkCardInfoResponse;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.ViewAnswer;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.ForeignBindBankCardView;

import java.util.Locale;

/** A card abroad: the saved payee details, and the binding with the holder's birth date. */
public class ForeignBindBankCardPresenter extends BasePresenter<ForeignBindBankCardView> {
    /**
     * Null until setBirthday runs; bindBankCard sends whatever this holds.
     */
    private String birthDate;

    public void setBirthday(String day, String month, String year) {
        // Pads the day and month to two digits and orders the date year first; day "7", month "3"
        // and year "1990" give "1990-03-07". A day or month that is not a number throws
        // NumberFormatException.
        birthDate = String.format(Locale.ROOT, "%s-%02d-%02d", year, Integer.parseInt(month), Integer.parseInt(day));
    }

    public void loadBankCardInfo() {
        view.showLoading();
        OkHttpManager.post(ApiUrls.FOREIGN_BANK_CARD, new ViewAnswer<BinkCardInfoResponse>(this, view::hideLoading) {
            @Override
            protected void done(BinkCardInfoResponse response) {
                view.hideLoading();
                // With no saved details the form is left as it is.
                if (response.getData() != null) {
                    view.showBankCardInfo(response.getData());
                }
            }
        }, tag());
    }

    public void bindBankCard(String name, String address, String city, String account, String bankCode, String bankName) {
        view.showLoading();
        // The form's fields go out under the server's parameter names, together with the stored
        // birth date.
        OkHttpManager.post(ApiUrls.FOREIGN_BANK_CARD_BIND, new ViewAnswer<BindBankCardResponse>(this, view::hideLoading) {
            @Override
            protected void done(BindBankCardResponse response) {
                view.hideLoading();
                view.onBindSuccess();
            }
        }, tag(), new OkHttpManager.RequestParam("holderName", name), new OkHttpManager.RequestParam("payeeAddr", address),
                new OkHttpManager.RequestParam("payeeCity", city), new OkHttpManager.RequestParam("cardNo", account),
                new OkHttpManager.RequestParam("instCode", bankCode), new OkHttpManager.RequestParam("instName", bankName),
                new OkHttpManager.RequestParam("birthDate", birthDate));
    }
}
