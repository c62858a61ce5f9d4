package com.galrifen.trip.driver.presenter.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrifen.trip.driver.model.bean.UserBean;
import com.galrifen.trip.driver.model.bean.UserInfoBean;
import com.galrifen.trip.driver.presenter.TApp;
import com.google.gson.Gson;

/**
 * The logged-in driver of this version: the session token and the user as the login answered it,
 * kept on the device so that the next start finds the session. login() and logout() also set
 * TApp's token, which the requests send.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private static final Gson GSON = new Gson();

    private UserBean user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return TApp.getInstance().getSharedPreferences("trip_session", Context.MODE_PRIVATE);
    }

    /** The token kept from the last login, or null. */
    public String getToken() {
        return prefs().getString("token", null);
    }

    /** Keeps the session: the token (the user's own when token is null) and the user. */
    public void login(String token, UserBean user) {
        if (token == null && user != null) {
            token = user.getToken();
        }
        this.user = user;
        prefs().edit().putString("token", token).putString("user", user == null ? null : GSON.toJson(user)).apply();
        TApp.getInstance().token = token;
        TApp.getInstance().isGuest = token == null;
    }

    /** Forgets the session. */
    public void logout() {
        user = null;
        prefs().edit().remove("token").remove("user").apply();
        TApp.getInstance().token = null;
        TApp.getInstance().isGuest = true;
    }

    /** The logged-in user, or null. */
    public UserBean getUser() {
        if (user == null) {
            String saved = prefs().getString("user", null);
            user = saved == null ? null : GSON.fromJson(saved, UserBean.class);
        }
        return user;
    }

    /** The user's driver info (its driverId); null without a user. */
    public UserInfoBean getUserInfo() {
        UserBean current = getUser();
        if (current == null) {
            return null;
        }
        if (current.getUserInfo() != null) {
            return current.getUserInfo();
        }
        UserInfoBean info = new UserInfoBean();
        info.setDriverId(current.getDriverId());
        info.setFirstName(current.getFirstName());
        info.setLastName(current.getLastName());
        info.setPhone(current.getPhone());
        info.setIdCard(current.getIdCard());
        info.setPhotoUrl(current.getPhotoUrl());
        info.setName(current.getName());
        return info;
    }

    public UserInfoBean getDriverInfo() {
        return getUserInfo();
    }
}
