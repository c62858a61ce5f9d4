/*
 * Defines DriverLocation, a protobuf-lite message that carries one location report: latitude,
 * longitude, altitude, bearing, speed and accuracy, three enum fields, an address, and order, duty
 * and flow fields. It also defines the message's Builder and a read-only interface that both the
 * message and the Builder implement. Callers fill a Builder, whose setters copy-on-write into a
 * private instance and call that instance's private mutators. writeTo and getSerializedSize emit
 * only fields that differ from their proto3 default, and the MERGE_FROM_STREAM branch of
 * dynamicMethod reads them back by wire tag. Four nested enums map wire numbers to constants; a
 * number outside an enum's list reads back as UNRECOGNIZED while the raw int is kept.
 */
package com.belletor.im.protobuf;

/**
 * Outer holder class with a private constructor, so code outside it cannot create instances; it
 * only scopes the message type and its accessor interface.
 */
public final class GpsProto {
  private GpsProto() {}
  /**
   * No extensions are declared here, so the registry passed in is not modified.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }



  /**
   * Immutable once built: every mutator is private and, in the code shown, is called only from the
   * nested Builder. Each field stores its proto3 default when unset: 0F for floats, 0 for enums
   * and an empty string for text. Serialization, sizing, merging and parsing all treat that
   * default as "absent".
   */
  public static final class DriverLocation extends
      com.google.protobuf.GeneratedMessageLite<
          DriverLocation, DriverLocation.Builder> implements
      DriverLocationOrBuilder {
    /**
     * The string fields start as empty strings rather than null. writeTo, getSerializedSize and
     * VISIT call isEmpty() on them and would throw on null.
     */
    private DriverLocation() {
      addr_ = "";
      orderNo_ = "";
      orderStatus_ = "";
      flowCode_ = "";
    }
    /**
     * Wire numbers 0 to 2 map to named constants. UNRECOGNIZED (-1) is the value the message
     * getters substitute when the stored number has no constant.
     */
    public enum NetWorkType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * Number 0 is the default, so a location whose network type is DEFAULT writes nothing for
       * field 7.
       */
      DEFAULT(0),
      WIFI(1),
      MOBILE(2),
      /**
       * forNumber never returns this constant, even for -1. Only the message getters hand it out,
       * in place of null.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * These are compile-time int constants that mirror the enum numbers, so callers can switch
       * on the raw value from getNetworkTypeValue.
       */
      public static final int DEFAULT_VALUE = 0;
      public static final int WIFI_VALUE = 1;
      public static final int MOBILE_VALUE = 2;


      /**
       * For UNRECOGNIZED this returns -1. Passing UNRECOGNIZED to a setter therefore stores -1, a
       * non-default value that writeTo will emit.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static NetWorkType valueOf(int value) {
        // Thin alias kept for older callers; it returns exactly what forNumber returns, including
        // null.
        return forNumber(value);
      }

      /**
       * Maps a wire number to its constant by a plain switch. For example, forNumber(2) gives
       * MOBILE, while forNumber(7) or forNumber(-1) gives null.
       */
      public static NetWorkType forNumber(int value) {
        switch (value) {
          case 0: return DEFAULT;
          case 1: return WIFI;
          case 2: return MOBILE;
          default: return null;
        }
      }

      /**
       * Exposes the shared lookup object the protobuf library uses to turn numbers into constants.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<NetWorkType>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * A single shared instance that delegates to forNumber, so it resolves numbers exactly as
       * forNumber does.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          NetWorkType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<NetWorkType>() {
              public NetWorkType findValueByNumber(int number) {
                return NetWorkType.forNumber(number);
              }
            };


      /**
       * The wire number fixed at construction; getNumber returns it unchanged.
       */
      private final int value;

      private NetWorkType(int value) {
        this.value = value;
      }
    }

    /**
     * Location-source enum with wire numbers 0 to 3. As in NetWorkType, UNRECOGNIZED is never
     * produced by forNumber.
     */
    public enum Provider
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * GPS is number 0 and therefore the default, so a GPS-sourced location omits field 8 on the
       * wire.
       */
      GPS(0),
      PROVIDER_WIFI(1),
      STATION(2),
      MAP(3),
      UNRECOGNIZED(-1),
      ;

      public static final int GPS_VALUE = 0;
      public static final int PROVIDER_WIFI_VALUE = 1;
      public static final int STATION_VALUE = 2;
      public static final int MAP_VALUE = 3;


      /**
       * Returns -1 for UNRECOGNIZED, which a setter would store as an ordinary non-zero value.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static Provider valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Switch lookup; any number outside 0 to 3 returns null. For example, forNumber(3) gives MAP
       * and forNumber(4) gives null.
       */
      public static Provider forNumber(int value) {
        switch (value) {
          case 0: return GPS;
          case 1: return PROVIDER_WIFI;
          case 2: return STATION;
          case 3: return MAP;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Provider>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Shared lookup object delegating to forNumber.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Provider> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Provider>() {
              public Provider findValueByNumber(int number) {
                return Provider.forNumber(number);
              }
            };


      private final int value;

      private Provider(int value) {
        this.value = value;
      }
    }

    /**
     * Coordinate-system enum with numbers 0 and 1; numbers outside that range surface as
     * UNRECOGNIZED through the message getter.
     */
    public enum CoordType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * Number 0 is the default, so a coordType of GAO_DE is not written.
       */
      GAO_DE(0),
      BAI_DU(1),
      UNRECOGNIZED(-1),
      ;

      public static final int GAO_DE_VALUE = 0;
      public static final int BAI_DU_VALUE = 1;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static CoordType valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Any number other than 0 or 1 yields null. getCoordType turns that null into UNRECOGNIZED.
       */
      public static CoordType forNumber(int value) {
        switch (value) {
          case 0: return GAO_DE;
          case 1: return BAI_DU;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<CoordType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          CoordType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<CoordType>() {
              public CoordType findValueByNumber(int number) {
                return CoordType.forNumber(number);
              }
            };


      private final int value;

      private CoordType(int value) {
        this.value = value;
      }
    }

    /**
     * Two-state enum for field 12. OFF_DUTY is the default, so only ON_DUTY is ever put on the
     * wire by writeTo.
     */
    public enum DutyStatus
        implements com.google.protobuf.Internal.EnumLite {
      OFF_DUTY(0),
      ON_DUTY(1),
      UNRECOGNIZED(-1),
      ;

      public static final int OFF_DUTY_VALUE = 0;
      public static final int ON_DUTY_VALUE = 1;


      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static DutyStatus valueOf(int value) {
        return forNumber(value);
      }

      /**
       * For example, forNumber(1) gives ON_DUTY; forNumber(2) gives null, which getDutyStatus
       * reports as UNRECOGNIZED.
       */
      public static DutyStatus forNumber(int value) {
        switch (value) {
          case 0: return OFF_DUTY;
          case 1: return ON_DUTY;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<DutyStatus>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          DutyStatus> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<DutyStatus>() {
              public DutyStatus findValueByNumber(int number) {
                return DutyStatus.forNumber(number);
              }
            };


      private final int value;

      private DutyStatus(int value) {
        this.value = value;
      }
    }

    /**
     * Field numbers combine with wire types to form the tags that MERGE_FROM_STREAM switches on.
     * Changing a number here also requires changing the matching literal in writeTo,
     * getSerializedSize and the parse switch.
     */
    public static final int LAT_FIELD_NUMBER = 1;
    /**
     * Defaults to 0F. A latitude of exactly 0 is indistinguishable from "unset" on the wire.
     */
    private float lat_;
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>float lat = 1;</code>
     */
    public float getLat() {
      return lat_;
    }
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>float lat = 1;</code>
     */
    private void setLat(float value) {

      // Private: callers reach it only through Builder.setLat, which runs copyOnWrite first.
      lat_ = value;
    }
    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>float lat = 1;</code>
     */
    private void clearLat() {

      // Resetting to 0F makes writeTo and getSerializedSize skip field 1 entirely.
      lat_ = 0F;
    }

    public static final int LNG_FIELD_NUMBER = 2;
    /**
     * Same default rule as lat_: 0F means absent, and -0.0F compares equal to 0F, so it is not
     * written either.
     */
    private float lng_;
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>float lng = 2;</code>
     */
    public float getLng() {
      return lng_;
    }
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>float lng = 2;</code>
     */
    private void setLng(float value) {

      // Reached only from Builder.setLng after copyOnWrite.
      lng_ = value;
    }
    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>float lng = 2;</code>
     */
    private void clearLng() {

      lng_ = 0F;
    }

    public static final int ALTITUDE_FIELD_NUMBER = 3;
    /**
     * A stored 0F is not serialized, so a parsed message cannot tell zero altitude from a missing
     * one.
     */
    private float altitude_;
    /**
     * <pre>
     * 海拔
     * </pre>
     *
     * <code>float altitude = 3;</code>
     */
    public float getAltitude() {
      return altitude_;
    }
    /**
     * <pre>
     * 海拔
     * </pre>
     *
     * <code>float altitude = 3;</code>
     */
    private void setAltitude(float value) {

      // Reached only from Builder.setAltitude.
      altitude_ = value;
    }
    /**
     * <pre>
     * 海拔
     * </pre>
     *
     * <code>float altitude = 3;</code>
     */
    private void clearAltitude() {

      altitude_ = 0F;
    }

    public static final int BEARING_FIELD_NUMBER = 4;
    /**
     * Stored as given with no range check; values such as 370 or negative numbers are kept
     * unchanged.
     */
    private float bearing_;
    /**
     * <pre>
     * 方位角
     * </pre>
     *
     * <code>float bearing = 4;</code>
     */
    public float getBearing() {
      return bearing_;
    }
    /**
     * <pre>
     * 方位角
     * </pre>
     *
     * <code>float bearing = 4;</code>
     */
    private void setBearing(float value) {

      bearing_ = value;
    }
    /**
     * <pre>
     * 方位角
     * </pre>
     *
     * <code>float bearing = 4;</code>
     */
    private void clearBearing() {

      bearing_ = 0F;
    }

    public static final int SPEED_FIELD_NUMBER = 5;
    /**
     * No unit conversion or validation; the float is stored and serialized as given.
     */
    private float speed_;
    /**
     * <pre>
     * 瞬时速度
     * </pre>
     *
     * <code>float speed = 5;</code>
     */
    public float getSpeed() {
      return speed_;
    }
    /**
     * <pre>
     * 瞬时速度
     * </pre>
     *
     * <code>float speed = 5;</code>
     */
    private void setSpeed(float value) {

      speed_ = value;
    }
    /**
     * <pre>
     * 瞬时速度
     * </pre>
     *
     * <code>float speed = 5;</code>
     */
    private void clearSpeed() {

      speed_ = 0F;
    }

    public static final int ACCURACY_FIELD_NUMBER = 6;
    /**
     * Defaults to 0F like the other floats. NaN differs from 0F, so a NaN accuracy would still be
     * written.
     */
    private float accuracy_;
    /**
     * <pre>
     * 精度
     * </pre>
     *
     * <code>float accuracy = 6;</code>
     */
    public float getAccuracy() {
      return accuracy_;
    }
    /**
     * <pre>
     * 精度
     * </pre>
     *
     * <code>float accuracy = 6;</code>
     */
    private void setAccuracy(float value) {

      accuracy_ = value;
    }
    /**
     * <pre>
     * 精度
     * </pre>
     *
     * <code>float accuracy = 6;</code>
     */
    private void clearAccuracy() {

      accuracy_ = 0F;
    }

    public static final int NETWORKTYPE_FIELD_NUMBER = 7;
    /**
     * Holds the raw wire number, not the enum. This lets a value from a newer sender survive a
     * parse-and-reserialize round trip.
     */
    private int networkType_;
    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    public int getNetworkTypeValue() {
      // Returns the raw number even when no constant matches. For example, a parsed 5 reads back
      // here as 5.
      return networkType_;
    }
    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    public NetWorkType getNetworkType() {
      // Resolves the raw number through forNumber.
      NetWorkType result = NetWorkType.forNumber(networkType_);
      // A null from forNumber becomes UNRECOGNIZED, so this getter never returns null.
      return result == null ? NetWorkType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    private void setNetworkTypeValue(int value) {
        // Accepts any int without checking it against the enum. getNetworkType then reports
        // UNRECOGNIZED for unknown numbers.
        networkType_ = value;
    }
    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    private void setNetworkType(NetWorkType value) {
      // A null argument throws NullPointerException here.
      networkType_ = value.getNumber();

    }
    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    private void clearNetworkType() {

      // Zero is DEFAULT's number, so the field drops out of the serialized form.
      networkType_ = 0;
    }

    public static final int PROVIDER_FIELD_NUMBER = 8;
    /**
     * Raw wire number for field 8; unknown numbers are preserved, as with networkType_.
     */
    private int provider_;
    /**
     * <pre>
     * 定位提供者
     * </pre>
     */
    public int getProviderValue() {
      // May return a number outside 0 to 3 if one was parsed or set through setProviderValue.
      return provider_;
    }
    /**
     * <pre>
     * 定位提供者
     * </pre>
     */
    public Provider getProvider() {
      Provider result = Provider.forNumber(provider_);
      // Substitutes UNRECOGNIZED for null, so callers never receive null.
      return result == null ? Provider.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 定位提供者
     * </pre>
     */
    private void setProviderValue(int value) {
        // Stores any int unchecked.
        provider_ = value;
    }
    /**
     * <pre>
     * 定位提供者
     * </pre>
     */
    private void setProvider(Provider value) {
      // Dereferences the argument, so null throws NullPointerException.
      provider_ = value.getNumber();

    }
    /**
     * <pre>
     * 定位提供者
     * </pre>
     */
    private void clearProvider() {

      provider_ = 0;
    }

    public static final int COORDTYPE_FIELD_NUMBER = 9;
    /**
     * Raw wire number for field 9; 0 means GAO_DE and is not written.
     */
    private int coordType_;
    /**
     * <pre>
     * 坐标系类型
     * </pre>
     */
    public int getCoordTypeValue() {
      return coordType_;
    }
    /**
     * <pre>
     * 坐标系类型
     * </pre>
     */
    public CoordType getCoordType() {
      CoordType result = CoordType.forNumber(coordType_);
      // Numbers other than 0 and 1 come back as UNRECOGNIZED.
      return result == null ? CoordType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 坐标系类型
     * </pre>
     */
    private void setCoordTypeValue(int value) {
        // Accepts any int unchecked.
        coordType_ = value;
    }
    /**
     * <pre>
     * 坐标系类型
     * </pre>
     */
    private void setCoordType(CoordType value) {
      // Null throws NullPointerException on getNumber().
      coordType_ = value.getNumber();

    }
    /**
     * <pre>
     * 坐标系类型
     * </pre>
     */
    private void clearCoordType() {

      coordType_ = 0;
    }

    public static final int ADDR_FIELD_NUMBER = 10;
    /**
     * Never null: it starts as an empty string, and every path that assigns it rejects null input.
     */
    private String addr_;
    /**
     * <pre>
     * 地址
     * </pre>
     *
     * <code>string addr = 10;</code>
     */
    public String getAddr() {
      // Returns the stored String directly; an empty string means the address is absent.
      return addr_;
    }
    /**
     * <pre>
     * 地址
     * </pre>
     *
     * <code>string addr = 10;</code>
     */
    public com.google.protobuf.ByteString
        getAddrBytes() {
      // Encodes to UTF-8 on every call, producing a new ByteString each time rather than a cached
      // one.
      return com.google.protobuf.ByteString.copyFromUtf8(addr_);
    }
    /**
     * <pre>
     * 地址
     * </pre>
     *
     * <code>string addr = 10;</code>
     */
    private void setAddr(
        String value) {
      // Rejecting null keeps addr_ non-null, which writeTo and getSerializedSize rely on when they
      // call isEmpty().
      if (value == null) {
    throw new NullPointerException();
  }

      addr_ = value;
    }
    /**
     * <pre>
     * 地址
     * </pre>
     *
     * <code>string addr = 10;</code>
     */
    private void clearAddr() {

      // Reads the empty string from the shared default instance, which makes the field absent on
      // the wire.
      addr_ = getDefaultInstance().getAddr();
    }
    /**
     * <pre>
     * 地址
     * </pre>
     *
     * <code>string addr = 10;</code>
     */
    private void setAddrBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects byte strings that are not valid UTF-8 before decoding, so addr_ only ever holds text
  // that round-trips through UTF-8.
  checkByteStringIsUtf8(value);

      addr_ = value.toStringUtf8();
    }

    public static final int ORDER_NO_FIELD_NUMBER = 11;
    /**
     * Non-null and empty by default; an empty value is not serialized.
     */
    private String orderNo_;
    /**
     * <pre>
     * 订单编号
     * </pre>
     *
     * <code>string orderNo = 11;</code>
     */
    public String getOrderNo() {
      return orderNo_;
    }
    /**
     * <pre>
     * 订单编号
     * </pre>
     *
     * <code>string orderNo = 11;</code>
     */
    public com.google.protobuf.ByteString
        getOrderNoBytes() {
      // A fresh UTF-8 encoding per call.
      return com.google.protobuf.ByteString.copyFromUtf8(orderNo_);
    }
    /**
     * <pre>
     * 订单编号
     * </pre>
     *
     * <code>string orderNo = 11;</code>
     */
    private void setOrderNo(
        String value) {
      // Keeps orderNo_ non-null for the isEmpty() checks in writeTo and getSerializedSize.
      if (value == null) {
    throw new NullPointerException();
  }

      orderNo_ = value;
    }
    /**
     * <pre>
     * 订单编号
     * </pre>
     *
     * <code>string orderNo = 11;</code>
     */
    private void clearOrderNo() {

      // Restores the default instance's empty string.
      orderNo_ = getDefaultInstance().getOrderNo();
    }
    /**
     * <pre>
     * 订单编号
     * </pre>
     *
     * <code>string orderNo = 11;</code>
     */
    private void setOrderNoBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is refused before the field is replaced, so a failed call leaves the old value
  // in place.
  checkByteStringIsUtf8(value);

      orderNo_ = value.toStringUtf8();
    }

    /**
     * Field 12 has no doc comment, but it follows the same raw-int enum pattern as fields 7 to 9.
     */
    public static final int DUTY_STATUS_FIELD_NUMBER = 12;
    /**
     * Raw wire number; 0 is OFF_DUTY and is omitted on the wire.
     */
    private int dutyStatus_;
    /**
     * Returns the raw number, which may be outside 0 and 1 after a parse.
     */
    public int getDutyStatusValue() {
      return dutyStatus_;
    }
    /**
     * Resolves through forNumber and, like the other enum getters, never returns null.
     */
    public DutyStatus getDutyStatus() {
      DutyStatus result = DutyStatus.forNumber(dutyStatus_);
      return result == null ? DutyStatus.UNRECOGNIZED : result;
    }
    /**
     * Stores any int unchecked, as the other raw-value setters do.
     */
    private void setDutyStatusValue(int value) {
        dutyStatus_ = value;
    }
    /**
     * Null input throws NullPointerException.
     */
    private void setDutyStatus(DutyStatus value) {
      dutyStatus_ = value.getNumber();

    }
    /**
     * Zero restores OFF_DUTY, so the field is no longer written.
     */
    private void clearDutyStatus() {

      dutyStatus_ = 0;
    }

    public static final int ORDER_STATUS_FIELD_NUMBER = 13;
    /**
     * Non-null, empty by default; an empty value is treated as absent.
     */
    private String orderStatus_;
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>string orderStatus = 13;</code>
     */
    public String getOrderStatus() {
      return orderStatus_;
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>string orderStatus = 13;</code>
     */
    public com.google.protobuf.ByteString
        getOrderStatusBytes() {
      // Encodes to a new UTF-8 ByteString on each call.
      return com.google.protobuf.ByteString.copyFromUtf8(orderStatus_);
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>string orderStatus = 13;</code>
     */
    private void setOrderStatus(
        String value) {
      // The null check keeps the non-null invariant that serialization depends on.
      if (value == null) {
    throw new NullPointerException();
  }

      orderStatus_ = value;
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>string orderStatus = 13;</code>
     */
    private void clearOrderStatus() {

      // Clears back to the default instance's empty string.
      orderStatus_ = getDefaultInstance().getOrderStatus();
    }
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>string orderStatus = 13;</code>
     */
    private void setOrderStatusBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Refuses non-UTF-8 bytes before decoding.
  checkByteStringIsUtf8(value);

      orderStatus_ = value.toStringUtf8();
    }

    public static final int FLOW_CODE_FIELD_NUMBER = 14;
    /**
     * Non-null, empty by default, and skipped on the wire when empty.
     */
    private String flowCode_;
    /**
     * <pre>
     * 流程编号
     * </pre>
     *
     * <code>string flowCode = 14;</code>
     */
    public String getFlowCode() {
      return flowCode_;
    }
    /**
     * <pre>
     * 流程编号
     * </pre>
     *
     * <code>string flowCode = 14;</code>
     */
    public com.google.protobuf.ByteString
        getFlowCodeBytes() {
      // Each call allocates a new UTF-8 encoding.
      return com.google.protobuf.ByteString.copyFromUtf8(flowCode_);
    }
    /**
     * <pre>
     * 流程编号
     * </pre>
     *
     * <code>string flowCode = 14;</code>
     */
    private void setFlowCode(
        String value) {
      // Null is rejected so that flowCode_.isEmpty() in writeTo cannot throw.
      if (value == null) {
    throw new NullPointerException();
  }

      flowCode_ = value;
    }
    /**
     * <pre>
     * 流程编号
     * </pre>
     *
     * <code>string flowCode = 14;</code>
     */
    private void clearFlowCode() {

      // Restores the shared default's empty string.
      flowCode_ = getDefaultInstance().getFlowCode();
    }
    /**
     * <pre>
     * 流程编号
     * </pre>
     *
     * <code>string flowCode = 14;</code>
     */
    private void setFlowCodeBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Validates UTF-8 before storing the decoded text.
  checkByteStringIsUtf8(value);

      flowCode_ = value.toStringUtf8();
    }

    /**
     * Writes fields in ascending field-number order and skips every field that holds its default.
     * The conditions here must match getSerializedSize exactly, or the memoized size will disagree
     * with the bytes actually written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Java's != treats -0.0F as equal to 0F, so negative zero is skipped, while NaN is not equal
      // and is written.
      if (lat_ != 0F) {
        output.writeFloat(1, lat_);
      }
      if (lng_ != 0F) {
        output.writeFloat(2, lng_);
      }
      if (altitude_ != 0F) {
        output.writeFloat(3, altitude_);
      }
      if (bearing_ != 0F) {
        output.writeFloat(4, bearing_);
      }
      if (speed_ != 0F) {
        output.writeFloat(5, speed_);
      }
      if (accuracy_ != 0F) {
        output.writeFloat(6, accuracy_);
      }
      // The enum fields compare the raw int against the default constant's number (0), so unknown
      // raw numbers are still written.
      if (networkType_ != NetWorkType.DEFAULT.getNumber()) {
        output.writeEnum(7, networkType_);
      }
      if (provider_ != Provider.GPS.getNumber()) {
        output.writeEnum(8, provider_);
      }
      if (coordType_ != CoordType.GAO_DE.getNumber()) {
        output.writeEnum(9, coordType_);
      }
      // getAddr() returns addr_ itself, so this writes the same text the isEmpty() check
      // inspected.
      if (!addr_.isEmpty()) {
        output.writeString(10, getAddr());
      }
      if (!orderNo_.isEmpty()) {
        output.writeString(11, getOrderNo());
      }
      if (dutyStatus_ != DutyStatus.OFF_DUTY.getNumber()) {
        output.writeEnum(12, dutyStatus_);
      }
      if (!orderStatus_.isEmpty()) {
        output.writeString(13, getOrderStatus());
      }
      if (!flowCode_.isEmpty()) {
        output.writeString(14, getFlowCode());
      }
    }

    /**
     * Computes the byte count writeTo will produce, field by field, using the same skip-if-default
     * tests.
     */
    public int getSerializedSize() {
      // A value other than -1 means the size was already computed, so the cached number is reused.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // A set float always costs 5 bytes: a 1-byte tag plus 4 fixed bytes. For example, lat 31.2
      // adds 5.
      if (lat_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(1, lat_);
      }
      if (lng_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(2, lng_);
      }
      if (altitude_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(3, altitude_);
      }
      if (bearing_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(4, bearing_);
      }
      if (speed_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(5, speed_);
      }
      if (accuracy_ != 0F) {
        size += com.google.protobuf.CodedOutputStream
          .computeFloatSize(6, accuracy_);
      }
      // An enum costs a 1-byte tag plus its varint. For example, WIFI (1) adds 2 bytes.
      if (networkType_ != NetWorkType.DEFAULT.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(7, networkType_);
      }
      if (provider_ != Provider.GPS.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(8, provider_);
      }
      if (coordType_ != CoordType.GAO_DE.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(9, coordType_);
      }
      // A string costs the tag, a varint length and the UTF-8 bytes. For example, addr "abc" adds
      // 1 + 1 + 3 = 5.
      if (!addr_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(10, getAddr());
      }
      if (!orderNo_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(11, getOrderNo());
      }
      if (dutyStatus_ != DutyStatus.OFF_DUTY.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(12, dutyStatus_);
      }
      if (!orderStatus_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(13, getOrderStatus());
      }
      if (!flowCode_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(14, getFlowCode());
      }
      // The cache stays valid because a built message is no longer mutated; Builder's copyOnWrite
      // copies before changing an instance it has already handed out.
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the library's static parser as the
     * template. The library then fills a new mutable instance through the MERGE_FROM_STREAM case
     * below.
     */
    public static DriverLocation parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverLocation parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverLocation parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static DriverLocation parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static DriverLocation parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverLocation parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes. This allows several
     * messages to be read back-to-back from one stream.
     */
    public static DriverLocation parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverLocation parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static DriverLocation parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static DriverLocation parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * toBuilder on the default instance goes through the NEW_BUILDER case, so the Builder starts
     * with every field at its default.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DriverLocation prototype) {
      // Merging uses the VISIT rules, so only the prototype's non-default fields are copied in.
      // Since the Builder starts at defaults, the result equals the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Holds a private mutable instance inherited from the library base. Every mutator calls
     * copyOnWrite before delegating to the matching private method on that instance, and getters
     * read the instance directly.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          DriverLocation, Builder> implements
        DriverLocationOrBuilder {
      private Builder() {
        // The library base builds the mutable instance from this default through the
        // NEW_MUTABLE_INSTANCE case.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>float lat = 1;</code>
       */
      public float getLat() {
        // Reads from the current instance without copying.
        return instance.getLat();
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>float lat = 1;</code>
       */
      public Builder setLat(float value) {
        // If build() has already handed out the current instance, this replaces it with a copy, so
        // the built message is not changed by the setter.
        copyOnWrite();
        instance.setLat(value);
        // Returning this lets setter calls be chained.
        return this;
      }
      /**
       * <pre>
       * 纬度
       * </pre>
       *
       * <code>float lat = 1;</code>
       */
      public Builder clearLat() {
        // Clearing also copies first, so a previously built message keeps its latitude.
        copyOnWrite();
        instance.clearLat();
        return this;
      }

      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>float lng = 2;</code>
       */
      public float getLng() {
        return instance.getLng();
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>float lng = 2;</code>
       */
      public Builder setLng(float value) {
        // Same copy-then-mutate order as setLat.
        copyOnWrite();
        instance.setLng(value);
        return this;
      }
      /**
       * <pre>
       * 经度
       * </pre>
       *
       * <code>float lng = 2;</code>
       */
      public Builder clearLng() {
        copyOnWrite();
        instance.clearLng();
        return this;
      }

      /**
       * <pre>
       * 海拔
       * </pre>
       *
       * <code>float altitude = 3;</code>
       */
      public float getAltitude() {
        return instance.getAltitude();
      }
      /**
       * <pre>
       * 海拔
       * </pre>
       *
       * <code>float altitude = 3;</code>
       */
      public Builder setAltitude(float value) {
        // Stores altitude on the builder's own instance after copying it if needed.
        copyOnWrite();
        instance.setAltitude(value);
        return this;
      }
      /**
       * <pre>
       * 海拔
       * </pre>
       *
       * <code>float altitude = 3;</code>
       */
      public Builder clearAltitude() {
        copyOnWrite();
        instance.clearAltitude();
        return this;
      }

      /**
       * <pre>
       * 方位角
       * </pre>
       *
       * <code>float bearing = 4;</code>
       */
      public float getBearing() {
        return instance.getBearing();
      }
      /**
       * <pre>
       * 方位角
       * </pre>
       *
       * <code>float bearing = 4;</code>
       */
      public Builder setBearing(float value) {
        // No range check is applied; any float is stored as given.
        copyOnWrite();
        instance.setBearing(value);
        return this;
      }
      /**
       * <pre>
       * 方位角
       * </pre>
       *
       * <code>float bearing = 4;</code>
       */
      public Builder clearBearing() {
        copyOnWrite();
        instance.clearBearing();
        return this;
      }

      /**
       * <pre>
       * 瞬时速度
       * </pre>
       *
       * <code>float speed = 5;</code>
       */
      public float getSpeed() {
        return instance.getSpeed();
      }
      /**
       * <pre>
       * 瞬时速度
       * </pre>
       *
       * <code>float speed = 5;</code>
       */
      public Builder setSpeed(float value) {
        // Copy first, then store.
        copyOnWrite();
        instance.setSpeed(value);
        return this;
      }
      /**
       * <pre>
       * 瞬时速度
       * </pre>
       *
       * <code>float speed = 5;</code>
       */
      public Builder clearSpeed() {
        copyOnWrite();
        instance.clearSpeed();
        return this;
      }

      /**
       * <pre>
       * 精度
       * </pre>
       *
       * <code>float accuracy = 6;</code>
       */
      public float getAccuracy() {
        return instance.getAccuracy();
      }
      /**
       * <pre>
       * 精度
       * </pre>
       *
       * <code>float accuracy = 6;</code>
       */
      public Builder setAccuracy(float value) {
        // Copy first, then store.
        copyOnWrite();
        instance.setAccuracy(value);
        return this;
      }
      /**
       * <pre>
       * 精度
       * </pre>
       *
       * <code>float accuracy = 6;</code>
       */
      public Builder clearAccuracy() {
        copyOnWrite();
        instance.clearAccuracy();
        return this;
      }

      /**
       * <pre>
       * 网络类型
       * </pre>
       */
      public int getNetworkTypeValue() {
        return instance.getNetworkTypeValue();
      }
      /**
       * <pre>
       * 网络类型
       * </pre>
       */
      public Builder setNetworkTypeValue(int value) {
        // Any int is accepted. For example, setNetworkTypeValue(9) stores 9, and getNetworkType()
        // then returns UNRECOGNIZED.
        copyOnWrite();
        instance.setNetworkTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * 网络类型
       * </pre>
       */
      public NetWorkType getNetworkType() {
        return instance.getNetworkType();
      }
      /**
       * <pre>
       * 网络类型
       * </pre>
       */
      public Builder setNetworkType(NetWorkType value) {
        // copyOnWrite runs before the null dereference, so a null argument throws after the copy;
        // the Builder's values are unchanged.
        copyOnWrite();
        instance.setNetworkType(value);
        return this;
      }
      /**
       * <pre>
       * 网络类型
       * </pre>
       */
      public Builder clearNetworkType() {
        copyOnWrite();
        instance.clearNetworkType();
        return this;
      }

      /**
       * <pre>
       * 定位提供者
       * </pre>
       */
      public int getProviderValue() {
        return instance.getProviderValue();
      }
      /**
       * <pre>
       * 定位提供者
       * </pre>
       */
      public Builder setProviderValue(int value) {
        // Accepts numbers outside the Provider list unchecked.
        copyOnWrite();
        instance.setProviderValue(value);
        return this;
      }
      /**
       * <pre>
       * 定位提供者
       * </pre>
       */
      public Provider getProvider() {
        return instance.getProvider();
      }
      /**
       * <pre>
       * 定位提供者
       * </pre>
       */
      public Builder setProvider(Provider value) {
        // A null value throws NullPointerException inside the instance's setter.
        copyOnWrite();
        instance.setProvider(value);
        return this;
      }
      /**
       * <pre>
       * 定位提供者
       * </pre>
       */
      public Builder clearProvider() {
        copyOnWrite();
        instance.clearProvider();
        return this;
      }

      /**
       * <pre>
       * 坐标系类型
       * </pre>
       */
      public int getCoordTypeValue() {
        return instance.getCoordTypeValue();
      }
      /**
       * <pre>
       * 坐标系类型
       * </pre>
       */
      public Builder setCoordTypeValue(int value) {
        // Any int is stored as the raw coordinate-type number.
        copyOnWrite();
        instance.setCoordTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * 坐标系类型
       * </pre>
       */
      public CoordType getCoordType() {
        return instance.getCoordType();
      }
      /**
       * <pre>
       * 坐标系类型
       * </pre>
       */
      public Builder setCoordType(CoordType value) {
        // Null throws NullPointerException after copyOnWrite.
        copyOnWrite();
        instance.setCoordType(value);
        return this;
      }
      /**
       * <pre>
       * 坐标系类型
       * </pre>
       */
      public Builder clearCoordType() {
        copyOnWrite();
        instance.clearCoordType();
        return this;
      }

      /**
       * <pre>
       * 地址
       * </pre>
       *
       * <code>string addr = 10;</code>
       */
      public String getAddr() {
        return instance.getAddr();
      }
      /**
       * <pre>
       * 地址
       * </pre>
       *
       * <code>string addr = 10;</code>
       */
      public com.google.protobuf.ByteString
          getAddrBytes() {
        // Delegates to the instance, which encodes a new ByteString on each call.
        return instance.getAddrBytes();
      }
      /**
       * <pre>
       * 地址
       * </pre>
       *
       * <code>string addr = 10;</code>
       */
      public Builder setAddr(
          String value) {
        copyOnWrite();
        // The instance's setter throws NullPointerException on null, and the stored address is
        // left as it was.
        instance.setAddr(value);
        return this;
      }
      /**
       * <pre>
       * 地址
       * </pre>
       *
       * <code>string addr = 10;</code>
       */
      public Builder clearAddr() {
        copyOnWrite();
        // Resets the address to the empty default.
        instance.clearAddr();
        return this;
      }
      /**
       * <pre>
       * 地址
       * </pre>
       *
       * <code>string addr = 10;</code>
       */
      public Builder setAddrBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 causes the instance's setter to throw before the address is replaced.
        instance.setAddrBytes(value);
        return this;
      }

      /**
       * <pre>
       * 订单编号
       * </pre>
       *
       * <code>string orderNo = 11;</code>
       */
      public String getOrderNo() {
        return instance.getOrderNo();
      }
      /**
       * <pre>
       * 订单编号
       * </pre>
       *
       * <code>string orderNo = 11;</code>
       */
      public com.google.protobuf.ByteString
          getOrderNoBytes() {
        return instance.getOrderNoBytes();
      }
      /**
       * <pre>
       * 订单编号
       * </pre>
       *
       * <code>string orderNo = 11;</code>
       */
      public Builder setOrderNo(
          String value) {
        copyOnWrite();
        // Null throws NullPointerException; the previous order number is kept.
        instance.setOrderNo(value);
        return this;
      }
      /**
       * <pre>
       * 订单编号
       * </pre>
       *
       * <code>string orderNo = 11;</code>
       */
      public Builder clearOrderNo() {
        copyOnWrite();
        instance.clearOrderNo();
        return this;
      }
      /**
       * <pre>
       * 订单编号
       * </pre>
       *
       * <code>string orderNo = 11;</code>
       */
      public Builder setOrderNoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Validated for UTF-8 by the instance's setter before it is stored.
        instance.setOrderNoBytes(value);
        return this;
      }

      /**
       * Raw duty-status number from the instance.
       */
      public int getDutyStatusValue() {
        return instance.getDutyStatusValue();
      }
      public Builder setDutyStatusValue(int value) {
        copyOnWrite();
        // Stores any int unchecked.
        instance.setDutyStatusValue(value);
        return this;
      }
      public DutyStatus getDutyStatus() {
        return instance.getDutyStatus();
      }
      public Builder setDutyStatus(DutyStatus value) {
        copyOnWrite();
        // Null throws NullPointerException after copyOnWrite.
        instance.setDutyStatus(value);
        return this;
      }
      public Builder clearDutyStatus() {
        copyOnWrite();
        // Back to 0, that is OFF_DUTY, which writeTo omits.
        instance.clearDutyStatus();
        return this;
      }

      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>string orderStatus = 13;</code>
       */
      public String getOrderStatus() {
        return instance.getOrderStatus();
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>string orderStatus = 13;</code>
       */
      public com.google.protobuf.ByteString
          getOrderStatusBytes() {
        return instance.getOrderStatusBytes();
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>string orderStatus = 13;</code>
       */
      public Builder setOrderStatus(
          String value) {
        copyOnWrite();
        // A null argument throws; the existing value stays.
        instance.setOrderStatus(value);
        return this;
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>string orderStatus = 13;</code>
       */
      public Builder clearOrderStatus() {
        copyOnWrite();
        instance.clearOrderStatus();
        return this;
      }
      /**
       * <pre>
       * 订单状态
       * </pre>
       *
       * <code>string orderStatus = 13;</code>
       */
      public Builder setOrderStatusBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The instance's setter checks UTF-8 before decoding.
        instance.setOrderStatusBytes(value);
        return this;
      }

      /**
       * <pre>
       * 流程编号
       * </pre>
       *
       * <code>string flowCode = 14;</code>
       */
      public String getFlowCode() {
        return instance.getFlowCode();
      }
      /**
       * <pre>
       * 流程编号
       * </pre>
       *
       * <code>string flowCode = 14;</code>
       */
      public com.google.protobuf.ByteString
          getFlowCodeBytes() {
        return instance.getFlowCodeBytes();
      }
      /**
       * <pre>
       * 流程编号
       * </pre>
       *
       * <code>string flowCode = 14;</code>
       */
      public Builder setFlowCode(
          String value) {
        copyOnWrite();
        // A null argument throws; the existing flow code stays.
        instance.setFlowCode(value);
        return this;
      }
      /**
       * <pre>
       * 流程编号
       * </pre>
       *
       * <code>string flowCode = 14;</code>
       */
      public Builder clearFlowCode() {
        copyOnWrite();
        instance.clearFlowCode();
        return this;
      }
      /**
       * <pre>
       * 流程编号
       * </pre>
       *
       * <code>string flowCode = 14;</code>
       */
      public Builder setFlowCodeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 is refused by the instance's setter.
        instance.setFlowCodeBytes(value);
        return this;
      }
    }
    /**
     * The single hook through which the protobuf-lite base class asks this message to create
     * instances, merge, parse, and supply its default and parser. Each case handles one
     * MethodToInvoke, and arg0 and arg1 carry case-specific inputs.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh instance with empty strings and zero numbers, used by the library as the
          // mutable target for builders and parsing.
          return new DriverLocation();
        }
        case IS_INITIALIZED: {
          // Returns a non-null value whatever the arguments; no field here is checked for
          // presence.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // There is nothing to freeze: every field is a primitive or a String, so the instance is
          // immutable once its setters stop being called.
          return null;
        }
        case NEW_BUILDER: {
          // Supplies the builder that toBuilder() and newBuilder() start from.
          return new Builder();
        }
        case VISIT: {
          // The library passes a Visitor to merge or compare two messages, and each field is
          // combined through it along with a "has non-default value" flag for each side.
          Visitor visitor = (Visitor) arg0;
          DriverLocation other = (DriverLocation) arg1;
          // For the merge visitor, a non-default value in other wins. For example, this lat 31.2
          // merged with other lat 0 stays 31.2, but with other lat 30.5 becomes 30.5.
          lat_ = visitor.visitFloat(lat_ != 0F, lat_,
              other.lat_ != 0F, other.lat_);
          lng_ = visitor.visitFloat(lng_ != 0F, lng_,
              other.lng_ != 0F, other.lng_);
          altitude_ = visitor.visitFloat(altitude_ != 0F, altitude_,
              other.altitude_ != 0F, other.altitude_);
          bearing_ = visitor.visitFloat(bearing_ != 0F, bearing_,
              other.bearing_ != 0F, other.bearing_);
          speed_ = visitor.visitFloat(speed_ != 0F, speed_,
              other.speed_ != 0F, other.speed_);
          accuracy_ = visitor.visitFloat(accuracy_ != 0F, accuracy_,
              other.accuracy_ != 0F, other.accuracy_);
          // Enum presence is judged on the raw int, so an unknown number such as 5 counts as set
          // and is merged.
          networkType_ = visitor.visitInt(networkType_ != 0, networkType_,
              other.networkType_ != 0, other.networkType_);
          provider_ = visitor.visitInt(provider_ != 0, provider_,
              other.provider_ != 0, other.provider_);
          coordType_ = visitor.visitInt(coordType_ != 0, coordType_,
              other.coordType_ != 0, other.coordType_);
          // An empty string in other counts as unset and does not overwrite this address.
          addr_ = visitor.visitString(!addr_.isEmpty(), addr_,
              !other.addr_.isEmpty(), other.addr_);
          orderNo_ = visitor.visitString(!orderNo_.isEmpty(), orderNo_,
              !other.orderNo_.isEmpty(), other.orderNo_);
          dutyStatus_ = visitor.visitInt(dutyStatus_ != 0, dutyStatus_,
              other.dutyStatus_ != 0, other.dutyStatus_);
          orderStatus_ = visitor.visitString(!orderStatus_.isEmpty(), orderStatus_,
              !other.orderStatus_.isEmpty(), other.orderStatus_);
          flowCode_ = visitor.visitString(!flowCode_.isEmpty(), flowCode_,
              !other.flowCode_.isEmpty(), other.flowCode_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          // The visitor has already updated this instance's fields, so it is returned as the
          // result.
          return this;
        }
        // Reads tagged fields from the stream into this instance until the input ends. Each tag is
        // the field number shifted left 3 bits plus the wire type. A later occurrence of the same
        // field overwrites the earlier one.
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          try {
            boolean done = false;
            while (!done) {
              // readTag returns 0 at the end of input, which ends the loop.
              int tag = input.readTag();
              if (tag == 0) {
                done = true;
              } else {
                switch (tag) {
                  case 0: {
                    done = true;
                    break;
                  }
                  // 13 = (1 << 3) | 5, field 1 as a fixed 32-bit value.
                  case 13: {

                    lat_ = input.readFloat();
                    break;
                  }
                  // 21 = (2 << 3) | 5 for lng.
                  case 21: {

                    lng_ = input.readFloat();
                    break;
                  }
                  // 29 = (3 << 3) | 5 for altitude.
                  case 29: {

                    altitude_ = input.readFloat();
                    break;
                  }
                  // 37 = (4 << 3) | 5 for bearing.
                  case 37: {

                    bearing_ = input.readFloat();
                    break;
                  }
                  // 45 = (5 << 3) | 5 for speed.
                  case 45: {

                    speed_ = input.readFloat();
                    break;
                  }
                  // 53 = (6 << 3) | 5 for accuracy.
                  case 53: {

                    accuracy_ = input.readFloat();
                    break;
                  }
                  // 56 = (7 << 3) | 0, a varint. The raw value is stored even if NetWorkType has
                  // no constant for it.
                  case 56: {
                    int rawValue = input.readEnum();

                    networkType_ = rawValue;
                    break;
                  }
                  // 64 = (8 << 3) | 0; unknown provider numbers are kept as is.
                  case 64: {
                    int rawValue = input.readEnum();

                    provider_ = rawValue;
                    break;
                  }
                  // 72 = (9 << 3) | 0 for coordType.
                  case 72: {
                    int rawValue = input.readEnum();

                    coordType_ = rawValue;
                    break;
                  }
                  // 82 = (10 << 3) | 2, length-delimited. readStringRequireUtf8 throws
                  // InvalidProtocolBufferException on invalid UTF-8.
                  case 82: {
                    String s = input.readStringRequireUtf8();

                    addr_ = s;
                    break;
                  }
                  // 90 = (11 << 3) | 2 for orderNo.
                  case 90: {
                    String s = input.readStringRequireUtf8();

                    orderNo_ = s;
                    break;
                  }
                  // 96 = (12 << 3) | 0 for dutyStatus, stored raw.
                  case 96: {
                    int rawValue = input.readEnum();

                    dutyStatus_ = rawValue;
                    break;
                  }
                  // 106 = (13 << 3) | 2 for orderStatus.
                  case 106: {
                    String s = input.readStringRequireUtf8();

                    orderStatus_ = s;
                    break;
                  }
                  // 114 = (14 << 3) | 2 for flowCode.
                  case 114: {
                    String s = input.readStringRequireUtf8();

                    flowCode_ = s;
                    break;
                  }
                  // Any other tag, including a known field number with an unexpected wire type, is
                  // skipped and not retained. skipField returns false on an end-group tag, which
                  // stops parsing.
                  default: {
                    if (!input.skipField(tag)) {
                      done = true;
                    }
                    break;
                  }
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped;
            // setUnfinishedMessage attaches the partly filled instance.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are first turned into InvalidProtocolBufferException, so callers
            // see the same wrapped type either way.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // MERGE_FROM_STREAM has no return of its own, so it falls through to this case. The parsed
        // data lives in this instance, not in the returned default.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER is read once without the lock, and again
          // under the class lock, so only one parser is created.
          if (PARSER == null) {    synchronized (DriverLocation.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<DriverLocation>(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Reached only for a MethodToInvoke value that none of the cases above handles.
      throw new UnsupportedOperationException();
    }


    /**
     * The shared empty message that parsing, builders, clear methods and getDefaultInstance all
     * start from.
     */
    private static final DriverLocation DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DriverLocation();
      // Frozen after construction, so the shared default cannot be changed through any path.
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Every caller gets the same instance, with all fields at their defaults.
     */
    public static DriverLocation getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in the GET_PARSER case; volatile so a parser published by one thread is fully
     * visible to others.
     */
    private static volatile com.google.protobuf.Parser<DriverLocation> PARSER;

    public static com.google.protobuf.Parser<DriverLocation> parser() {
      // getParserForType reaches the GET_PARSER case, so the lazily created parser is shared by
      // all callers.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view implemented by both DriverLocation and its Builder, so code that only reads
   * fields can accept either.
   */
  public interface DriverLocationOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     * 纬度
     * </pre>
     *
     * <code>float lat = 1;</code>
     */
    float getLat();

    /**
     * <pre>
     * 经度
     * </pre>
     *
     * <code>float lng = 2;</code>
     */
    float getLng();

    /**
     * <pre>
     * 海拔
     * </pre>
     *
     * <code>float altitude = 3;</code>
     */
    float getAltitude();

    /**
     * <pre>
     * 方位角
     * </pre>
     *
     * <code>float bearing = 4;</code>
     */
    float getBearing();

    /**
     * <pre>
     * 瞬时速度
     * </pre>
     *
     * <code>float speed = 5;</code>
     */
    float getSpeed();

    /**
     * <pre>
     * 精度
     * </pre>
     *
     * <code>float accuracy = 6;</code>
     */
    float getAccuracy();

    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    int getNetworkTypeValue();
    /**
     * <pre>
     * 网络类型
     * </pre>
     */
    DriverLocation.NetWorkType getNetworkType();

    /**
     * <pre>
     * 定位提供者
     * </pre>
     */
    int getProviderValue();
    /**
     * <pre>
     * 定位提供者
     * </pre>
     */
    DriverLocation.Provider getProvider();

    /**
     * <pre>
     * 坐标系类型
     * </pre>
     */
    int getCoordTypeValue();
    /**
     * <pre>
     * 坐标系类型
     * </pre>
     */
    DriverLocation.CoordType getCoordType();

    /**
     * <pre>
     * 地址
     * </pre>
     *
     * <code>string addr = 10;</code>
     */
    String getAddr();
    /**
     * <pre>
     * 地址
     * </pre>
     *
     * <code>string addr = 10;</code>
     */
    com.google.protobuf.ByteString
        getAddrBytes();

    /**
     * <pre>
     * 订单编号
     * </pre>
     *
     * <code>string orderNo = 11;</code>
     */
    String getOrderNo();
    /**
     * <pre>
     * 订单编号
     * </pre>
     *
     * <code>string orderNo = 11;</code>
     */
    com.google.protobuf.ByteString
        getOrderNoBytes();

    /**
     * Raw duty-status number, possibly outside the enum's list.
     */
    int getDutyStatusValue();
    /**
     * Implementations return UNRECOGNIZED rather than null for unknown numbers.
     */
    DriverLocation.DutyStatus getDutyStatus();

    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>string orderStatus = 13;</code>
     */
    String getOrderStatus();
    /**
     * <pre>
     * 订单状态
     * </pre>
     *
     * <code>string orderStatus = 13;</code>
     */
    com.google.protobuf.ByteString
        getOrderStatusBytes();

    /**
     * <pre>
     * 流程编号
     * </pre>
     *
     * <code>string flowCode = 14;</code>
     */
    String getFlowCode();
    /**
     * <pre>
     * 流程编号
     * </pre>
     *
     * <code>string flowCode = 14;</code>
     */
    com.google.protobuf.ByteString
        getFlowCodeBytes();
  }
}
