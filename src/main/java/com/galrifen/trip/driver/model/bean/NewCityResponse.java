/*
 * Carries twenty-six lists of CityBean, one field per capital letter A to Z, and Lombok @Data
 * supplies accessors such as getA() and setZ(), plus equals, hashCode and toString.
 */
package com.galrifen.trip.driver.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class NewCityResponse {
    /**
     * No field has an initializer, so any letter's list stays null until it is set, and callers
     * must check for null before iterating.
     */
    private List<CityBean> A;
    private List<CityBean> B;
    private List<CityBean> C;
    private List<CityBean> D;
    private List<CityBean> E;
    private List<CityBean> F;
    private List<CityBean> G;
    private List<CityBean> H;
    private List<CityBean> I;
    private List<CityBean> J;
    private List<CityBean> K;
    private List<CityBean> L;
    private List<CityBean> M;
    private List<CityBean> N;
    private List<CityBean> O;
    private List<CityBean> P;
    private List<CityBean> Q;
    private List<CityBean> R;
    private List<CityBean> S;
    private List<CityBean> T;
    private List<CityBean> U;
    private List<CityBean> V;
    private List<CityBean> W;
    private List<CityBean> X;
    private List<CityBean> Y;
    private List<CityBean> Z;
}
