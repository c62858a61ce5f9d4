/*
 * Carries one country's record so it can move between Android components by Parcel or by Java
 * serialization, and be shown in an indexable list. The list reads name through getFieldIndexBy
 * and stores the pinyin it computes in countryPinyin. Lombok's @Data supplies getters, setters,
 * equals, hashCode and toString for all seven fields.
 */
package com.galrifen.trip.driver.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import me.yokeyword.indexablerv.IndexableEntity;

@Data
public class CountryBean implements Parcelable,Serializable,IndexableEntity {
       private int id;
       private String name;
       private String telPrefix;
       private String code;
       private String countryPinyin;
       private int timeZone;
       private int status;

    /**
     * The name doubles as the index field, so setFieldIndexBy replaces the country name itself.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexFiled) {
        this.name=indexFiled;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.countryPinyin=pinyin;
    }

    public CountryBean(int id, String name, String telPrefix, String code, String countryPinyin, int timeZone, int status) {
        this.id = id;
        this.name = name;
        this.telPrefix = telPrefix;
        this.code = code;
        this.countryPinyin = countryPinyin;
        this.timeZone = timeZone;
        this.status = status;
    }

    public CountryBean() {

    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other shifts values into the wrong fields.
     */
    protected CountryBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        telPrefix = in.readString();
        code = in.readString();
        countryPinyin = in.readString();
        timeZone = in.readInt();
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(telPrefix);
        dest.writeString(code);
        dest.writeString(countryPinyin);
        dest.writeInt(timeZone);
        dest.writeInt(status);
    }

    /**
     * Returns 0 since only ints and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable mechanism uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<CountryBean> CREATOR = new Creator<CountryBean>() {
        @Override
        public CountryBean createFromParcel(Parcel in) {
            return new CountryBean(in);
        }

        @Override
        public CountryBean[] newArray(int size) {
            return new CountryBean[size];
        }
    };
}
