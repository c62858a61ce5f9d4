package com.galrifen.trip.driver.presenter.join;

import com.galrifen.trip.driver.model.bean.ProfileBean;
import com.galrifen.trip.driver.model.bean.ProfileBeanResponse;
import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.presenter.ApiUrls;
import com.galrifen.trip.driver.presenter.BasePresenter;
import com.galrifen.trip.driver.presenter.manager.UserManager;
import com.galrifen.trip.driver.presenter.manager.okhttp.OkHttpManager;
import com.galrifen.trip.driver.presenter.view.PersonalDataView;
import com.squareup.okhttp.Request;

import java.util.function.Consumer;

/** Shows the logged-in driver's data (see loadUser). */
public class PersonalDataPresenter extends BasePresenter<PersonalDataView> {

    public void loadUserInfo() {
        loadUser(tag(), user -> {
            if (view != null) {
                view.showUserInfo(user);
            }
        });
    }

    /**
     * The driver as the personal pages show him: the logged-in user's photo, name, phone, ID card and
     * plate, where the profile he submitted (ApiUrls.PROFILE) gives the name, ID card and plate when
     * the server has one. Without an answer the user alone is shown.
     */
    static void loadUser(Object tag, Consumer<UserBean> shown) {
        OkHttpManager.getAsync(ApiUrls.PROFILE, new OkHttpManager.ResponseCallback<ProfileBeanResponse>() {
            @Override
            public void onFailure(Request request, Exception e) {
                shown.accept(sessionUser());
            }

            @Override
            public void onSuccess(ProfileBeanResponse response) {
                UserBean user = sessionUser();
                ProfileBean profile = response == null || response.getCode() != 0 ? null : response.getData();
                if (profile != null) {
                    String name = (profile.getLastName() == null ? "" : profile.getLastName())
                            + (profile.getFirstName() == null ? "" : profile.getFirstName());
                    user.setName(name.isEmpty() ? user.getName() : name);
                    user.setIdCard(profile.getIdCard() == null ? user.getIdCard() : profile.getIdCard());
                    user.setLicensePlates(profile.getPlateNumber() == null ? user.getLicensePlates() : profile.getPlateNumber());
                }
                shown.accept(user);
            }
        }, tag);
    }

    /** What the personal pages show of the logged-in user (an empty user without one). */
    private static UserBean sessionUser() {
        UserBean session = UserManager.getInstance().getUser();
        UserBean user = new UserBean();
        if (session != null) {
            user.setPhotoUrl(session.getPhotoUrl());
            user.setName(session.getName());
            user.setPhone(session.getPhone());
            user.setIdCard(session.getIdCard());
            user.setLicensePlates(session.getLicensePlates());
        }
        return user;
    }
}
