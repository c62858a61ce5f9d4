// Stand-in for CityPicker's city (com.zaaach.citypicker), a UI library no registry serves: a city the
// picker lists, or the located one.
package com.zaaach.citypicker.model;

/**
 * Holds a city's ids, codes, name, pinyin, province and coordinates, set by the constructor or
 * setters; only name and cityId have getters.
 */
public class City {
    private int id;
    private String cityCode;
    private String name;
    private String pinyin;
    private String province;
    private String adCode;
    private double latitude;
    private double longitude;
    private int cityId;

    public City() {
    }

    public City(int id, String cityCode, String name, String pinyin, String province, String adCode,
                double latitude, double longitude, int cityId) {
        this.id = id;
        this.cityCode = cityCode;
        this.name = name;
        this.pinyin = pinyin;
        this.province = province;
        this.adCode = adCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
