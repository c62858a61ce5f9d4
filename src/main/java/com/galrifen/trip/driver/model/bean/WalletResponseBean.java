/*
 * Models a wallet response whose nested WalletBean holds identifiers, a status and a list of
 * per-currency accounts. Each AccountsBean is Parcelable: writeToParcel writes its eleven string
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Lombok @Data supplies accessors at every level.
 */
package com.galrifen.trip.driver.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Data;

/**
 * 钱包信息
 */
@Data
public class WalletResponseBean {

    private WalletBean wallet;

    /**
     * Shares its name with the top-level WalletBean in this package; inside this file the name
     * resolves to this nested class.
     */
    @Data
    public static class WalletBean {
        private String WalletId;
        private String UserId;
        private String Status;
        /**
         * Declared as ArrayList and left null until a setter fills it.
         */
        private ArrayList<AccountsBean> accounts;


        @Data
        public static class AccountsBean implements Parcelable {
            private String AccountId;
            private String Currency;
            private String Address;
            private String Balance;
            private String Frozen;
            private String Total;
            private String Fiat;
            private String FiatPrice;
            private String FiatBalance;
            private String FiatFrozen;
            private String FiatTotal;

            /**
             * Reads in exactly the order writeToParcel writes; since every field is a string, a
             * swapped read would silently put values in the wrong fields.
             */
            protected AccountsBean(Parcel in) {
                AccountId = in.readString();
                Currency = in.readString();
                Address = in.readString();
                Balance = in.readString();
                Frozen = in.readString();
                Total = in.readString();
                Fiat = in.readString();
                FiatPrice = in.readString();
                FiatBalance = in.readString();
                FiatFrozen = in.readString();
                FiatTotal = in.readString();
            }

            /**
             * This write order is the contract the Parcel constructor reads back, so both must
             * change together.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(AccountId);
                    dest.writeString(Currency);
                    dest.writeString(Address);
                    dest.writeString(Balance);
                    dest.writeString(Frozen);
                    dest.writeString(Total);
                    dest.writeString(Fiat);
                    dest.writeString(FiatPrice);
                    dest.writeString(FiatBalance);
                    dest.writeString(FiatFrozen);
                    dest.writeString(FiatTotal);
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android finds this public static final CREATOR by name to rebuild single instances
             * and arrays when unparcelling.
             */
            public static final Creator<AccountsBean> CREATOR = new Creator<AccountsBean>() {
                @Override
                public AccountsBean createFromParcel(Parcel in) {
                    return new AccountsBean(in);
                }

                @Override
                public AccountsBean[] newArray(int size) {
                    return new AccountsBean[size];
                }
            };
        }
    }
}
