/*
 * Parcelable carrier of driver navigation state: display and trip flags, service time, customer
 * phone, start and end POIs, and order number. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, because a Parcel stores values by position, not by
 * name. CREATOR routes unparcelling into that constructor. Only a few fields have accessors, so
 * the rest change only through unparcelling.
 */
package com.galrifen.trip.driver.manager.navi;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.Poi;

public class DriverNaviParams implements Parcelable {

    /**
     * 是否显示底部视图
     */
    private boolean naviBottomViewShown = false;
    /**
     * 是否是环绕
     */
    private boolean travelAroundRoundTrip = false;
    /**
     * 是否是原生导航
     */
    private boolean nativeNavi = false;
    /**
     *
     * 是否有终点
     */
    private boolean hasEndAddress = true;
    /**
     *
     * 是否更新终点
     */
    private boolean updateDestination = false;
    /**
     *
     * 是否是拼车
     */
    private boolean carpool = false;
    /**
     *
     * 正在服务
     */
    private boolean serving = false;

    private long servicingTime;

    /**
     *
     * 客户电话
     */
    private String customerRealPhone;

    /**
     * Nullable: writeParcelable and readParcelable round-trip null.
     */
    private Poi startPoi;

    private Poi endPoi;

    private String orderNumber;

    /**
     * Leaves the declared defaults: every flag is false except hasEndAddress, which is true.
     */
    public DriverNaviParams() {
    }

    public boolean isNaviBottomViewShown() {
        return naviBottomViewShown;
    }

    public void setNaviBottomViewShown(boolean naviBottomViewShown) {
        this.naviBottomViewShown = naviBottomViewShown;
    }

    public boolean isNativeNavi() {
        return nativeNavi;
    }

    public void setNativeNavi(boolean nativeNavi) {
        this.nativeNavi = nativeNavi;
    }

    public boolean isServing() {
        return serving;
    }

    public void setServing(boolean serving) {
        this.serving = serving;
    }

    public void setStartPoi(Poi startPoi){
        this.startPoi = startPoi;
    }

    public Poi getEndPoi() {
        return endPoi;
    }

    public void setEndPoi(Poi endPoi) {
        this.endPoi = endPoi;
    }

    /**
     * Reads in this order: seven flag bytes, the long, the phone string, two POIs, then the order
     * number; moving one read shifts every later field.
     */
    protected DriverNaviParams(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        naviBottomViewShown = in.readByte() != 0;
        travelAroundRoundTrip = in.readByte() != 0;
        nativeNavi = in.readByte() != 0;
        hasEndAddress = in.readByte() != 0;
        updateDestination = in.readByte() != 0;
        carpool = in.readByte() != 0;
        serving = in.readByte() != 0;
        servicingTime = in.readLong();
        customerRealPhone = in.readString();
        // Poi's class loader lets readParcelable find and build the Poi class.
        startPoi = in.readParcelable(Poi.class.getClassLoader());
        endPoi = in.readParcelable(Poi.class.getClassLoader());
        orderNumber = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (naviBottomViewShown ? 1 : 0));
        dest.writeByte((byte) (travelAroundRoundTrip ? 1 : 0));
        dest.writeByte((byte) (nativeNavi ? 1 : 0));
        dest.writeByte((byte) (hasEndAddress ? 1 : 0));
        dest.writeByte((byte) (updateDestination ? 1 : 0));
        dest.writeByte((byte) (carpool ? 1 : 0));
        dest.writeByte((byte) (serving ? 1 : 0));
        dest.writeLong(servicingTime);
        dest.writeString(customerRealPhone);
        // flags pass through to Poi's own writeToParcel.
        dest.writeParcelable(startPoi, flags);
        dest.writeParcelable(endPoi, flags);
        dest.writeString(orderNumber);
    }

    @Override
    public String toString() {
        // Labels differ from field names, for example isShowNaivBottomView for
        // naviBottomViewShown; the output includes the customer phone.
        return "DriverNaviParams{" +
                "isShowNaivBottomView=" + naviBottomViewShown +
                ", isTravelAroudRoundTrip=" + travelAroundRoundTrip +
                ", isNativeNavi=" + nativeNavi +
                ", hasEndAdd=" + hasEndAddress +
                ", isUpdateDes=" + updateDestination +
                ", isCarpool=" + carpool +
                ", isServing=" + serving +
                ", servicingTime=" + servicingTime +
                ", customerRealPhone='" + customerRealPhone + '\'' +
                ", startPoi=" + startPoi +
                ", endPoi=" + endPoi +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }

    /**
     * The framework finds this public static CREATOR field by name when rebuilding instances from
     * a Parcel.
     */
    public static final Creator<DriverNaviParams> CREATOR = new Creator<DriverNaviParams>() {
        @Override
        public DriverNaviParams createFromParcel(Parcel in) {
            return new DriverNaviParams(in);
        }

        @Override
        public DriverNaviParams[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new DriverNaviParams[size];
        }
    };
}
