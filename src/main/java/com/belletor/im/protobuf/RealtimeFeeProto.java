package com.belletor.im.protobuf;

/**
 * Holder for the RealtimeFee message. It has no state and cannot be instantiated.
 */
public final class RealtimeFeeProto {
  private RealtimeFeeProto() {}
  /**
   * No extensions are declared, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Protobuf type {@code RealtimeFee}
   */
  public static final class RealtimeFee extends
      com.google.protobuf.GeneratedMessageLite<
          RealtimeFee, RealtimeFee.Builder> implements
      // @@protoc_insertion_point(message_implements:RealtimeFee)
      RealtimeFeeOrBuilder {
    /**
     * Fee message. Only its Builder can change fields, because every setter here is private. The
     * order number must never be null: writeTo, getSerializedSize and the merge all call isEmpty()
     * on it without a check. The doubles need no setup, since Java starts them at 0.0.
     */
    private RealtimeFee() {
      orderNo_ = "";
    }
    /**
     * Field numbers are part of the wire format. Changing one breaks reading data written with the
     * old number. Each number must match the tag cases in the parse loop.
     */
    public static final int ORDER_NO_FIELD_NUMBER = 1;
    /**
     * Holds the decoded Java string, and getOrderNoBytes re-encodes it on every call.
     */
    private String orderNo_;
    /**
     * <pre>
     *订单id
     * </pre>
     *
     * <code>string orderNo = 1;</code>
     */
    public String getOrderNo() {
      // Never null. Returns the constructor value when the field was absent from the input.
      return orderNo_;
    }
    /**
     * <pre>
     *订单id
     * </pre>
     *
     * <code>string orderNo = 1;</code>
     */
    public com.google.protobuf.ByteString
        getOrderNoBytes() {
      // Builds a new UTF-8 ByteString on every call, so keep the result if it is needed
      // repeatedly.
      return com.google.protobuf.ByteString.copyFromUtf8(orderNo_);
    }
    /**
     * <pre>
     *订单id
     * </pre>
     *
     * <code>string orderNo = 1;</code>
     */
    private void setOrderNo(
        String value) {
      // Null is rejected so the order number stays non-null, which the isEmpty() checks rely on.
      if (value == null) { throw new NullPointerException();  }
      orderNo_ = value;
    }
    /**
     * <pre>
     *订单id
     * </pre>
     *
     * <code>string orderNo = 1;</code>
     */
    private void clearOrderNo() {
      // Copies the default instance's value, which writeTo then leaves out, so a cleared field and
      // an unset one serialize identically.
      orderNo_ = getDefaultInstance().getOrderNo();
    }
    /**
     * <pre>
     *订单id
     * </pre>
     *
     * <code>string orderNo = 1;</code>
     */
    private void setOrderNoBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected before the field changes, so a failed call
      // keeps the old value.
      checkByteStringIsUtf8(value);
      orderNo_ = value.toStringUtf8();
    }

    public static final int DRIVER_MINUTE_FIELD_NUMBER = 2;
    private double driverMinute_;
    /**
     * <pre>
     *车主提取时间（分钟）
     * </pre>
     *
     * <code>double driverMinute = 2;</code>
     */
    public double getDriverMinute() {
      // Returns 0 both when the field was absent from the input and when it was set to zero.
      return driverMinute_;
    }
    /**
     * <pre>
     *车主提取时间（分钟）
     * </pre>
     *
     * <code>double driverMinute = 2;</code>
     */
    private void setDriverMinute(double value) {
      
      // Any double is stored as given, including negatives and NaN. Only values other than 0D
      // reach the wire.
      driverMinute_ = value;
    }
    /**
     * <pre>
     *车主提取时间（分钟）
     * </pre>
     *
     * <code>double driverMinute = 2;</code>
     */
    private void clearDriverMinute() {
      
      // After clearing, the field is no longer written, exactly like an unset field.
      driverMinute_ = 0D;
    }

    public static final int DRIVER_METRE_FIELD_NUMBER = 3;
    private double driverMetre_;
    /**
     * <pre>
     *车主提取里程（米）
     * </pre>
     *
     * <code>double driverMetre = 3;</code>
     */
    public double getDriverMetre() {
      return driverMetre_;
    }
    /**
     * <pre>
     *车主提取里程（米）
     * </pre>
     *
     * <code>double driverMetre = 3;</code>
     */
    private void setDriverMetre(double value) {
      
      driverMetre_ = value;
    }
    /**
     * <pre>
     *车主提取里程（米）
     * </pre>
     *
     * <code>double driverMetre = 3;</code>
     */
    private void clearDriverMetre() {
      
      driverMetre_ = 0D;
    }

    public static final int START_FEE_FIELD_NUMBER = 4;
    private double startFee_;
    /**
     * <pre>
     *起步费
     * </pre>
     *
     * <code>double startFee = 4;</code>
     */
    public double getStartFee() {
      return startFee_;
    }
    /**
     * <pre>
     *起步费
     * </pre>
     *
     * <code>double startFee = 4;</code>
     */
    private void setStartFee(double value) {
      
      startFee_ = value;
    }
    /**
     * <pre>
     *起步费
     * </pre>
     *
     * <code>double startFee = 4;</code>
     */
    private void clearStartFee() {
      
      startFee_ = 0D;
    }

    public static final int NORMAL_FEE_FIELD_NUMBER = 5;
    private double normalFee_;
    /**
     * <pre>
     *正常里程费
     * </pre>
     *
     * <code>double normalFee = 5;</code>
     */
    public double getNormalFee() {
      return normalFee_;
    }
    /**
     * <pre>
     *正常里程费
     * </pre>
     *
     * <code>double normalFee = 5;</code>
     */
    private void setNormalFee(double value) {
      
      normalFee_ = value;
    }
    /**
     * <pre>
     *正常里程费
     * </pre>
     *
     * <code>double normalFee = 5;</code>
     */
    private void clearNormalFee() {
      
      normalFee_ = 0D;
    }

    public static final int TIME_FEE_FIELD_NUMBER = 6;
    private double timeFee_;
    /**
     * <pre>
     *时长费
     * </pre>
     *
     * <code>double timeFee = 6;</code>
     */
    public double getTimeFee() {
      return timeFee_;
    }
    /**
     * <pre>
     *时长费
     * </pre>
     *
     * <code>double timeFee = 6;</code>
     */
    private void setTimeFee(double value) {
      
      timeFee_ = value;
    }
    /**
     * <pre>
     *时长费
     * </pre>
     *
     * <code>double timeFee = 6;</code>
     */
    private void clearTimeFee() {
      
      timeFee_ = 0D;
    }

    public static final int EMPTY_DISTANCE_FIELD_NUMBER = 7;
    private double emptyDistance_;
    /**
     * <pre>
     *空驶里程
     * </pre>
     *
     * <code>double emptyDistance = 7;</code>
     */
    public double getEmptyDistance() {
      return emptyDistance_;
    }
    /**
     * <pre>
     *空驶里程
     * </pre>
     *
     * <code>double emptyDistance = 7;</code>
     */
    private void setEmptyDistance(double value) {
      
      emptyDistance_ = value;
    }
    /**
     * <pre>
     *空驶里程
     * </pre>
     *
     * <code>double emptyDistance = 7;</code>
     */
    private void clearEmptyDistance() {
      
      emptyDistance_ = 0D;
    }

    public static final int NORMAL_DISTANCE_FIELD_NUMBER = 8;
    private double normalDistance_;
    /**
     * <pre>
     *正常行驶里程
     * </pre>
     *
     * <code>double normalDistance = 8;</code>
     */
    public double getNormalDistance() {
      return normalDistance_;
    }
    /**
     * <pre>
     *正常行驶里程
     * </pre>
     *
     * <code>double normalDistance = 8;</code>
     */
    private void setNormalDistance(double value) {
      
      normalDistance_ = value;
    }
    /**
     * <pre>
     *正常行驶里程
     * </pre>
     *
     * <code>double normalDistance = 8;</code>
     */
    private void clearNormalDistance() {
      
      normalDistance_ = 0D;
    }

    public static final int NORMAL_TIME_FIELD_NUMBER = 9;
    private double normalTime_;
    /**
     * <pre>
     *正常行驶时间
     * </pre>
     *
     * <code>double normalTime = 9;</code>
     */
    public double getNormalTime() {
      return normalTime_;
    }
    /**
     * <pre>
     *正常行驶时间
     * </pre>
     *
     * <code>double normalTime = 9;</code>
     */
    private void setNormalTime(double value) {
      
      normalTime_ = value;
    }
    /**
     * <pre>
     *正常行驶时间
     * </pre>
     *
     * <code>double normalTime = 9;</code>
     */
    private void clearNormalTime() {
      
      normalTime_ = 0D;
    }

    public static final int EMPTY_FEE_FIELD_NUMBER = 10;
    private double emptyFee_;
    /**
     * <pre>
     *空驶费
     * </pre>
     *
     * <code>double emptyFee = 10;</code>
     */
    public double getEmptyFee() {
      return emptyFee_;
    }
    /**
     * <pre>
     *空驶费
     * </pre>
     *
     * <code>double emptyFee = 10;</code>
     */
    private void setEmptyFee(double value) {
      
      emptyFee_ = value;
    }
    /**
     * <pre>
     *空驶费
     * </pre>
     *
     * <code>double emptyFee = 10;</code>
     */
    private void clearEmptyFee() {
      
      emptyFee_ = 0D;
    }

    public static final int TIME_RATE_FEE_FIELD_NUMBER = 11;
    private double timeRateFee_;
    /**
     * <pre>
     *时长费率
     * </pre>
     *
     * <code>double timeRateFee = 11;</code>
     */
    public double getTimeRateFee() {
      return timeRateFee_;
    }
    /**
     * <pre>
     *时长费率
     * </pre>
     *
     * <code>double timeRateFee = 11;</code>
     */
    private void setTimeRateFee(double value) {
      
      timeRateFee_ = value;
    }
    /**
     * <pre>
     *时长费率
     * </pre>
     *
     * <code>double timeRateFee = 11;</code>
     */
    private void clearTimeRateFee() {
      
      timeRateFee_ = 0D;
    }

    public static final int URGENT_FEE_FIELD_NUMBER = 12;
    private double urgentFee_;
    /**
     * <pre>
     *加急费
     * </pre>
     *
     * <code>double urgentFee = 12;</code>
     */
    public double getUrgentFee() {
      return urgentFee_;
    }
    /**
     * <pre>
     *加急费
     * </pre>
     *
     * <code>double urgentFee = 12;</code>
     */
    private void setUrgentFee(double value) {
      
      urgentFee_ = value;
    }
    /**
     * <pre>
     *加急费
     * </pre>
     *
     * <code>double urgentFee = 12;</code>
     */
    private void clearUrgentFee() {
      
      urgentFee_ = 0D;
    }

    public static final int TOTAL_FEE_FIELD_NUMBER = 13;
    private double totalFee_;
    /**
     * <pre>
     *合计费用
     * </pre>
     *
     * <code>double totalFee = 13;</code>
     */
    public double getTotalFee() {
      return totalFee_;
    }
    /**
     * <pre>
     *合计费用
     * </pre>
     *
     * <code>double totalFee = 13;</code>
     */
    private void setTotalFee(double value) {
      
      totalFee_ = value;
    }
    /**
     * <pre>
     *合计费用
     * </pre>
     *
     * <code>double totalFee = 13;</code>
     */
    private void clearTotalFee() {
      
      totalFee_ = 0D;
    }

    public static final int LIMIT_FEE_FIELD_NUMBER = 14;
    private double limitFee_;
    /**
     * <pre>
     *限行费
     * </pre>
     *
     * <code>double limitFee = 14;</code>
     */
    public double getLimitFee() {
      return limitFee_;
    }
    /**
     * <pre>
     *限行费
     * </pre>
     *
     * <code>double limitFee = 14;</code>
     */
    private void setLimitFee(double value) {
      
      limitFee_ = value;
    }
    /**
     * <pre>
     *限行费
     * </pre>
     *
     * <code>double limitFee = 14;</code>
     */
    private void clearLimitFee() {
      
      limitFee_ = 0D;
    }

    public static final int LIMIT_PAY_FIELD_NUMBER = 15;
    private double limitPay_;
    /**
     * <pre>
     *超时费
     * </pre>
     *
     * <code>double limitPay = 15;</code>
     */
    public double getLimitPay() {
      return limitPay_;
    }
    /**
     * <pre>
     *超时费
     * </pre>
     *
     * <code>double limitPay = 15;</code>
     */
    private void setLimitPay(double value) {
      
      limitPay_ = value;
    }
    /**
     * <pre>
     *超时费
     * </pre>
     *
     * <code>double limitPay = 15;</code>
     */
    private void clearLimitPay() {
      
      limitPay_ = 0D;
    }

    public static final int CAP_PRICE_FIELD_NUMBER = 16;
    private double capPrice_;
    /**
     * <pre>
     *封顶金额
     * </pre>
     *
     * <code>double capPrice = 16;</code>
     */
    public double getCapPrice() {
      return capPrice_;
    }
    /**
     * <pre>
     *封顶金额
     * </pre>
     *
     * <code>double capPrice = 16;</code>
     */
    private void setCapPrice(double value) {
      
      capPrice_ = value;
    }
    /**
     * <pre>
     *封顶金额
     * </pre>
     *
     * <code>double capPrice = 16;</code>
     */
    private void clearCapPrice() {
      
      capPrice_ = 0D;
    }

    public static final int DISCOUNT_FEE_FIELD_NUMBER = 17;
    private double discountFee_;
    /**
     * <pre>
     *优惠费
     * </pre>
     *
     * <code>double discountFee = 17;</code>
     */
    public double getDiscountFee() {
      return discountFee_;
    }
    /**
     * <pre>
     *优惠费
     * </pre>
     *
     * <code>double discountFee = 17;</code>
     */
    private void setDiscountFee(double value) {
      
      discountFee_ = value;
    }
    /**
     * <pre>
     *优惠费
     * </pre>
     *
     * <code>double discountFee = 17;</code>
     */
    private void clearDiscountFee() {
      
      discountFee_ = 0D;
    }

    public static final int START_PACKAGE_TIME_FIELD_NUMBER = 18;
    private double startPackageTime_;
    /**
     * <pre>
     *起步套餐时间（已到达起点时间单位分钟）
     * </pre>
     *
     * <code>double startPackageTime = 18;</code>
     */
    public double getStartPackageTime() {
      return startPackageTime_;
    }
    /**
     * <pre>
     *起步套餐时间（已到达起点时间单位分钟）
     * </pre>
     *
     * <code>double startPackageTime = 18;</code>
     */
    private void setStartPackageTime(double value) {
      
      startPackageTime_ = value;
    }
    /**
     * <pre>
     *起步套餐时间（已到达起点时间单位分钟）
     * </pre>
     *
     * <code>double startPackageTime = 18;</code>
     */
    private void clearStartPackageTime() {
      
      startPackageTime_ = 0D;
    }

    public static final int START_PACKAGE_DISTANCE_FIELD_NUMBER = 19;
    private double startPackageDistance_;
    /**
     * <pre>
     *起步套餐里程（已到达起点时间单位米）
     * </pre>
     *
     * <code>double startPackageDistance = 19;</code>
     */
    public double getStartPackageDistance() {
      return startPackageDistance_;
    }
    /**
     * <pre>
     *起步套餐里程（已到达起点时间单位米）
     * </pre>
     *
     * <code>double startPackageDistance = 19;</code>
     */
    private void setStartPackageDistance(double value) {
      
      startPackageDistance_ = value;
    }
    /**
     * <pre>
     *起步套餐里程（已到达起点时间单位米）
     * </pre>
     *
     * <code>double startPackageDistance = 19;</code>
     */
    private void clearStartPackageDistance() {
      
      startPackageDistance_ = 0D;
    }

    public static final int WAIT_FEE_FIELD_NUMBER = 20;
    private double waitFee_;
    /**
     * <pre>
     *等待时间费用
     * </pre>
     *
     * <code>double waitFee = 20;</code>
     */
    public double getWaitFee() {
      return waitFee_;
    }
    /**
     * <pre>
     *等待时间费用
     * </pre>
     *
     * <code>double waitFee = 20;</code>
     */
    private void setWaitFee(double value) {
      
      waitFee_ = value;
    }
    /**
     * <pre>
     *等待时间费用
     * </pre>
     *
     * <code>double waitFee = 20;</code>
     */
    private void clearWaitFee() {
      
      waitFee_ = 0D;
    }

    /**
     * Fields are written in ascending field-number order. Each condition here must match the one
     * in getSerializedSize, or the precomputed length will disagree with the bytes actually
     * written.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // An empty order number is left out of the output, which matches the parser leaving the
      // field at its constructor value when the field is absent.
      if (!orderNo_.isEmpty()) {
        output.writeString(1, getOrderNo());
      }
      // Zero is the default and is never written. A reader sees an absent field and also gets 0,
      // so zero and unset cannot be told apart. In Java, -0.0 != 0D is false, so a negative zero
      // is dropped too and reads back as +0.0. NaN compares unequal to 0 and is written.
      if (driverMinute_ != 0D) {
        output.writeDouble(2, driverMinute_);
      }
      if (driverMetre_ != 0D) {
        output.writeDouble(3, driverMetre_);
      }
      if (startFee_ != 0D) {
        output.writeDouble(4, startFee_);
      }
      if (normalFee_ != 0D) {
        output.writeDouble(5, normalFee_);
      }
      if (timeFee_ != 0D) {
        output.writeDouble(6, timeFee_);
      }
      if (emptyDistance_ != 0D) {
        output.writeDouble(7, emptyDistance_);
      }
      if (normalDistance_ != 0D) {
        output.writeDouble(8, normalDistance_);
      }
      if (normalTime_ != 0D) {
        output.writeDouble(9, normalTime_);
      }
      if (emptyFee_ != 0D) {
        output.writeDouble(10, emptyFee_);
      }
      if (timeRateFee_ != 0D) {
        output.writeDouble(11, timeRateFee_);
      }
      if (urgentFee_ != 0D) {
        output.writeDouble(12, urgentFee_);
      }
      if (totalFee_ != 0D) {
        output.writeDouble(13, totalFee_);
      }
      if (limitFee_ != 0D) {
        output.writeDouble(14, limitFee_);
      }
      if (limitPay_ != 0D) {
        output.writeDouble(15, limitPay_);
      }
      if (capPrice_ != 0D) {
        output.writeDouble(16, capPrice_);
      }
      if (discountFee_ != 0D) {
        output.writeDouble(17, discountFee_);
      }
      if (startPackageTime_ != 0D) {
        output.writeDouble(18, startPackageTime_);
      }
      if (startPackageDistance_ != 0D) {
        output.writeDouble(19, startPackageDistance_);
      }
      if (waitFee_ != 0D) {
        output.writeDouble(20, waitFee_);
      }
    }

    /**
     * The size is cached in memoizedSerializedSize, where -1 means not yet computed. The cache
     * stays valid because a returned message no longer changes: Builder mutations go to a copy.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // The string costs a tag byte, a length varint and its UTF-8 bytes. An order number of 12
      // ASCII characters takes 1 + 1 + 12 = 14 bytes.
      if (!orderNo_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getOrderNo());
      }
      // Each non-zero double costs one tag byte plus eight fixed bytes, so 9 bytes for fields 2 to
      // 15. With every double set and the order number "A1", the total is 4 + 14 × 9 + 5 × 10 =
      // 180 bytes.
      if (driverMinute_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(2, driverMinute_);
      }
      if (driverMetre_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(3, driverMetre_);
      }
      if (startFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(4, startFee_);
      }
      if (normalFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(5, normalFee_);
      }
      if (timeFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(6, timeFee_);
      }
      if (emptyDistance_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(7, emptyDistance_);
      }
      if (normalDistance_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(8, normalDistance_);
      }
      if (normalTime_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(9, normalTime_);
      }
      if (emptyFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(10, emptyFee_);
      }
      if (timeRateFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(11, timeRateFee_);
      }
      if (urgentFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(12, urgentFee_);
      }
      if (totalFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(13, totalFee_);
      }
      if (limitFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(14, limitFee_);
      }
      if (limitPay_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(15, limitPay_);
      }
      // From field 16 onward the tag takes two bytes, so each of these doubles costs 10 bytes.
      if (capPrice_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(16, capPrice_);
      }
      if (discountFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(17, discountFee_);
      }
      if (startPackageTime_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(18, startPackageTime_);
      }
      if (startPackageDistance_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(19, startPackageDistance_);
      }
      if (waitFee_ != 0D) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(20, waitFee_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static RealtimeFee parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Unknown fields in the data are skipped and missing fields keep their defaults, so an empty
      // input yields a message with every field at its default.
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RealtimeFee parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RealtimeFee parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static RealtimeFee parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads until the stream ends, so the stream must hold exactly one message. Use
     * parseDelimitedFrom to read several messages in a row.
     */
    public static RealtimeFee parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RealtimeFee parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RealtimeFee parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static RealtimeFee parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RealtimeFee parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix before the message body, so several messages can share one
      // stream. At the end of the stream the library returns null instead of throwing.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RealtimeFee parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // toBuilder on the default instance yields a builder with every field at its default.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RealtimeFee prototype) {
      // Merging into the defaults copies every non-default field of the prototype. Its zero fields
      // stay zero anyway, so the result holds the same field values as the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code RealtimeFee}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          RealtimeFee, Builder>
        implements
        // @@protoc_insertion_point(builder_implements:RealtimeFee)
        RealtimeFeeOrBuilder {
      /**
       * Starts from the shared default instance. The first mutation makes a copy, so
       * DEFAULT_INSTANCE itself is never changed.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *订单id
       * </pre>
       *
       * <code>string orderNo = 1;</code>
       */
      public String getOrderNo() {
        // Reads the builder's current copy, so it reflects earlier set and clear calls.
        return instance.getOrderNo();
      }
      /**
       * <pre>
       *订单id
       * </pre>
       *
       * <code>string orderNo = 1;</code>
       */
      public com.google.protobuf.ByteString
          getOrderNoBytes() {
        return instance.getOrderNoBytes();
      }
      /**
       * <pre>
       *订单id
       * </pre>
       *
       * <code>string orderNo = 1;</code>
       */
      public Builder setOrderNo(
          String value) {
        // copyOnWrite runs before every change, so a message already returned by build() keeps its
        // values when this builder is reused.
        copyOnWrite();
        // The null check happens in the message's own setter, so the exception is thrown after
        // copyOnWrite has already run.
        instance.setOrderNo(value);
        return this;
      }
      /**
       * <pre>
       *订单id
       * </pre>
       *
       * <code>string orderNo = 1;</code>
       */
      public Builder clearOrderNo() {
        copyOnWrite();
        instance.clearOrderNo();
        return this;
      }
      /**
       * <pre>
       *订单id
       * </pre>
       *
       * <code>string orderNo = 1;</code>
       */
      public Builder setOrderNoBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // The UTF-8 check happens in the message's setter, so invalid bytes leave the order number
        // unchanged.
        instance.setOrderNoBytes(value);
        return this;
      }

      /**
       * <pre>
       *车主提取时间（分钟）
       * </pre>
       *
       * <code>double driverMinute = 2;</code>
       */
      public double getDriverMinute() {
        return instance.getDriverMinute();
      }
      /**
       * <pre>
       *车主提取时间（分钟）
       * </pre>
       *
       * <code>double driverMinute = 2;</code>
       */
      public Builder setDriverMinute(double value) {
        // Setting 0 has the same wire effect as clearDriverMinute. This holds for every double
        // setter in this builder.
        copyOnWrite();
        instance.setDriverMinute(value);
        return this;
      }
      /**
       * <pre>
       *车主提取时间（分钟）
       * </pre>
       *
       * <code>double driverMinute = 2;</code>
       */
      public Builder clearDriverMinute() {
        copyOnWrite();
        instance.clearDriverMinute();
        return this;
      }

      /**
       * <pre>
       *车主提取里程（米）
       * </pre>
       *
       * <code>double driverMetre = 3;</code>
       */
      public double getDriverMetre() {
        return instance.getDriverMetre();
      }
      /**
       * <pre>
       *车主提取里程（米）
       * </pre>
       *
       * <code>double driverMetre = 3;</code>
       */
      public Builder setDriverMetre(double value) {
        copyOnWrite();
        instance.setDriverMetre(value);
        return this;
      }
      /**
       * <pre>
       *车主提取里程（米）
       * </pre>
       *
       * <code>double driverMetre = 3;</code>
       */
      public Builder clearDriverMetre() {
        copyOnWrite();
        instance.clearDriverMetre();
        return this;
      }

      /**
       * <pre>
       *起步费
       * </pre>
       *
       * <code>double startFee = 4;</code>
       */
      public double getStartFee() {
        return instance.getStartFee();
      }
      /**
       * <pre>
       *起步费
       * </pre>
       *
       * <code>double startFee = 4;</code>
       */
      public Builder setStartFee(double value) {
        copyOnWrite();
        instance.setStartFee(value);
        return this;
      }
      /**
       * <pre>
       *起步费
       * </pre>
       *
       * <code>double startFee = 4;</code>
       */
      public Builder clearStartFee() {
        copyOnWrite();
        instance.clearStartFee();
        return this;
      }

      /**
       * <pre>
       *正常里程费
       * </pre>
       *
       * <code>double normalFee = 5;</code>
       */
      public double getNormalFee() {
        return instance.getNormalFee();
      }
      /**
       * <pre>
       *正常里程费
       * </pre>
       *
       * <code>double normalFee = 5;</code>
       */
      public Builder setNormalFee(double value) {
        copyOnWrite();
        instance.setNormalFee(value);
        return this;
      }
      /**
       * <pre>
       *正常里程费
       * </pre>
       *
       * <code>double normalFee = 5;</code>
       */
      public Builder clearNormalFee() {
        copyOnWrite();
        instance.clearNormalFee();
        return this;
      }

      /**
       * <pre>
       *时长费
       * </pre>
       *
       * <code>double timeFee = 6;</code>
       */
      public double getTimeFee() {
        return instance.getTimeFee();
      }
      /**
       * <pre>
       *时长费
       * </pre>
       *
       * <code>double timeFee = 6;</code>
       */
      public Builder setTimeFee(double value) {
        copyOnWrite();
        instance.setTimeFee(value);
        return this;
      }
      /**
       * <pre>
       *时长费
       * </pre>
       *
       * <code>double timeFee = 6;</code>
       */
      public Builder clearTimeFee() {
        copyOnWrite();
        instance.clearTimeFee();
        return this;
      }

      /**
       * <pre>
       *空驶里程
       * </pre>
       *
       * <code>double emptyDistance = 7;</code>
       */
      public double getEmptyDistance() {
        return instance.getEmptyDistance();
      }
      /**
       * <pre>
       *空驶里程
       * </pre>
       *
       * <code>double emptyDistance = 7;</code>
       */
      public Builder setEmptyDistance(double value) {
        copyOnWrite();
        instance.setEmptyDistance(value);
        return this;
      }
      /**
       * <pre>
       *空驶里程
       * </pre>
       *
       * <code>double emptyDistance = 7;</code>
       */
      public Builder clearEmptyDistance() {
        copyOnWrite();
        instance.clearEmptyDistance();
        return this;
      }

      /**
       * <pre>
       *正常行驶里程
       * </pre>
       *
       * <code>double normalDistance = 8;</code>
       */
      public double getNormalDistance() {
        return instance.getNormalDistance();
      }
      /**
       * <pre>
       *正常行驶里程
       * </pre>
       *
       * <code>double normalDistance = 8;</code>
       */
      public Builder setNormalDistance(double value) {
        copyOnWrite();
        instance.setNormalDistance(value);
        return this;
      }
      /**
       * <pre>
       *正常行驶里程
       * </pre>
       *
       * <code>double normalDistance = 8;</code>
       */
      public Builder clearNormalDistance() {
        copyOnWrite();
        instance.clearNormalDistance();
        return this;
      }

      /**
       * <pre>
       *正常行驶时间
       * </pre>
       *
       * <code>double normalTime = 9;</code>
       */
      public double getNormalTime() {
        return instance.getNormalTime();
      }
      /**
       * <pre>
       *正常行驶时间
       * </pre>
       *
       * <code>double normalTime = 9;</code>
       */
      public Builder setNormalTime(double value) {
        copyOnWrite();
        instance.setNormalTime(value);
        return this;
      }
      /**
       * <pre>
       *正常行驶时间
       * </pre>
       *
       * <code>double normalTime = 9;</code>
       */
      public Builder clearNormalTime() {
        copyOnWrite();
        instance.clearNormalTime();
        return this;
      }

      /**
       * <pre>
       *空驶费
       * </pre>
       *
       * <code>double emptyFee = 10;</code>
       */
      public double getEmptyFee() {
        return instance.getEmptyFee();
      }
      /**
       * <pre>
       *空驶费
       * </pre>
       *
       * <code>double emptyFee = 10;</code>
       */
      public Builder setEmptyFee(double value) {
        copyOnWrite();
        instance.setEmptyFee(value);
        return this;
      }
      /**
       * <pre>
       *空驶费
       * </pre>
       *
       * <code>double emptyFee = 10;</code>
       */
      public Builder clearEmptyFee() {
        copyOnWrite();
        instance.clearEmptyFee();
        return this;
      }

      /**
       * <pre>
       *时长费率
       * </pre>
       *
       * <code>double timeRateFee = 11;</code>
       */
      public double getTimeRateFee() {
        return instance.getTimeRateFee();
      }
      /**
       * <pre>
       *时长费率
       * </pre>
       *
       * <code>double timeRateFee = 11;</code>
       */
      public Builder setTimeRateFee(double value) {
        copyOnWrite();
        instance.setTimeRateFee(value);
        return this;
      }
      /**
       * <pre>
       *时长费率
       * </pre>
       *
       * <code>double timeRateFee = 11;</code>
       */
      public Builder clearTimeRateFee() {
        copyOnWrite();
        instance.clearTimeRateFee();
        return this;
      }

      /**
       * <pre>
       *加急费
       * </pre>
       *
       * <code>double urgentFee = 12;</code>
       */
      public double getUrgentFee() {
        return instance.getUrgentFee();
      }
      /**
       * <pre>
       *加急费
       * </pre>
       *
       * <code>double urgentFee = 12;</code>
       */
      public Builder setUrgentFee(double value) {
        copyOnWrite();
        instance.setUrgentFee(value);
        return this;
      }
      /**
       * <pre>
       *加急费
       * </pre>
       *
       * <code>double urgentFee = 12;</code>
       */
      public Builder clearUrgentFee() {
        copyOnWrite();
        instance.clearUrgentFee();
        return this;
      }

      /**
       * <pre>
       *合计费用
       * </pre>
       *
       * <code>double totalFee = 13;</code>
       */
      public double getTotalFee() {
        return instance.getTotalFee();
      }
      /**
       * <pre>
       *合计费用
       * </pre>
       *
       * <code>double totalFee = 13;</code>
       */
      public Builder setTotalFee(double value) {
        copyOnWrite();
        instance.setTotalFee(value);
        return this;
      }
      /**
       * <pre>
       *合计费用
       * </pre>
       *
       * <code>double totalFee = 13;</code>
       */
      public Builder clearTotalFee() {
        copyOnWrite();
        instance.clearTotalFee();
        return this;
      }

      /**
       * <pre>
       *限行费
       * </pre>
       *
       * <code>double limitFee = 14;</code>
       */
      public double getLimitFee() {
        return instance.getLimitFee();
      }
      /**
       * <pre>
       *限行费
       * </pre>
       *
       * <code>double limitFee = 14;</code>
       */
      public Builder setLimitFee(double value) {
        copyOnWrite();
        instance.setLimitFee(value);
        return this;
      }
      /**
       * <pre>
       *限行费
       * </pre>
       *
       * <code>double limitFee = 14;</code>
       */
      public Builder clearLimitFee() {
        copyOnWrite();
        instance.clearLimitFee();
        return this;
      }

      /**
       * <pre>
       *超时费
       * </pre>
       *
       * <code>double limitPay = 15;</code>
       */
      public double getLimitPay() {
        return instance.getLimitPay();
      }
      /**
       * <pre>
       *超时费
       * </pre>
       *
       * <code>double limitPay = 15;</code>
       */
      public Builder setLimitPay(double value) {
        copyOnWrite();
        instance.setLimitPay(value);
        return this;
      }
      /**
       * <pre>
       *超时费
       * </pre>
       *
       * <code>double limitPay = 15;</code>
       */
      public Builder clearLimitPay() {
        copyOnWrite();
        instance.clearLimitPay();
        return this;
      }

      /**
       * <pre>
       *封顶金额
       * </pre>
       *
       * <code>double capPrice = 16;</code>
       */
      public double getCapPrice() {
        return instance.getCapPrice();
      }
      /**
       * <pre>
       *封顶金额
       * </pre>
       *
       * <code>double capPrice = 16;</code>
       */
      public Builder setCapPrice(double value) {
        copyOnWrite();
        instance.setCapPrice(value);
        return this;
      }
      /**
       * <pre>
       *封顶金额
       * </pre>
       *
       * <code>double capPrice = 16;</code>
       */
      public Builder clearCapPrice() {
        copyOnWrite();
        instance.clearCapPrice();
        return this;
      }

      /**
       * <pre>
       *优惠费
       * </pre>
       *
       * <code>double discountFee = 17;</code>
       */
      public double getDiscountFee() {
        return instance.getDiscountFee();
      }
      /**
       * <pre>
       *优惠费
       * </pre>
       *
       * <code>double discountFee = 17;</code>
       */
      public Builder setDiscountFee(double value) {
        copyOnWrite();
        instance.setDiscountFee(value);
        return this;
      }
      /**
       * <pre>
       *优惠费
       * </pre>
       *
       * <code>double discountFee = 17;</code>
       */
      public Builder clearDiscountFee() {
        copyOnWrite();
        instance.clearDiscountFee();
        return this;
      }

      /**
       * <pre>
       *起步套餐时间（已到达起点时间单位分钟）
       * </pre>
       *
       * <code>double startPackageTime = 18;</code>
       */
      public double getStartPackageTime() {
        return instance.getStartPackageTime();
      }
      /**
       * <pre>
       *起步套餐时间（已到达起点时间单位分钟）
       * </pre>
       *
       * <code>double startPackageTime = 18;</code>
       */
      public Builder setStartPackageTime(double value) {
        copyOnWrite();
        instance.setStartPackageTime(value);
        return this;
      }
      /**
       * <pre>
       *起步套餐时间（已到达起点时间单位分钟）
       * </pre>
       *
       * <code>double startPackageTime = 18;</code>
       */
      public Builder clearStartPackageTime() {
        copyOnWrite();
        instance.clearStartPackageTime();
        return this;
      }

      /**
       * <pre>
       *起步套餐里程（已到达起点时间单位米）
       * </pre>
       *
       * <code>double startPackageDistance = 19;</code>
       */
      public double getStartPackageDistance() {
        return instance.getStartPackageDistance();
      }
      /**
       * <pre>
       *起步套餐里程（已到达起点时间单位米）
       * </pre>
       *
       * <code>double startPackageDistance = 19;</code>
       */
      public Builder setStartPackageDistance(double value) {
        copyOnWrite();
        instance.setStartPackageDistance(value);
        return this;
      }
      /**
       * <pre>
       *起步套餐里程（已到达起点时间单位米）
       * </pre>
       *
       * <code>double startPackageDistance = 19;</code>
       */
      public Builder clearStartPackageDistance() {
        copyOnWrite();
        instance.clearStartPackageDistance();
        return this;
      }

      /**
       * <pre>
       *等待时间费用
       * </pre>
       *
       * <code>double waitFee = 20;</code>
       */
      public double getWaitFee() {
        return instance.getWaitFee();
      }
      /**
       * <pre>
       *等待时间费用
       * </pre>
       *
       * <code>double waitFee = 20;</code>
       */
      public Builder setWaitFee(double value) {
        copyOnWrite();
        instance.setWaitFee(value);
        return this;
      }
      /**
       * <pre>
       *等待时间费用
       * </pre>
       *
       * <code>double waitFee = 20;</code>
       */
      public Builder clearWaitFee() {
        copyOnWrite();
        instance.clearWaitFee();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:RealtimeFee)
    }
    /**
     * This single entry point handles creation, merging, parsing and parser lookup, and it
     * switches on the requested method.
     */
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        // Parsing and the Builder both start from a fresh mutable instance, with all doubles at 0
        // and the order number set by the constructor.
        case NEW_MUTABLE_INSTANCE: {
          return new RealtimeFee();
        }
        // A non-null result reports the message as initialized. There are no required fields, so
        // the answer never depends on the contents.
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // There are no repeated, map or message fields, so nothing further needs to be frozen.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // The visitor receives this message's value and the other message's value for each field,
        // each with a flag saying whether it differs from the default, and the result is stored
        // back. When merging, only non-default values from other replace the current ones. A merge
        // therefore cannot reset a field to 0 or to an empty order number.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          RealtimeFee other = (RealtimeFee) arg1;
          orderNo_ = visitor.visitString(
              !orderNo_.isEmpty(), orderNo_,
              !other.orderNo_.isEmpty(), other.orderNo_);
          // A field equal to 0D in other counts as unset, so a merge keeps this message's value
          // for it.
          driverMinute_ = visitor.visitDouble(driverMinute_ != 0D, driverMinute_,
              other.driverMinute_ != 0D, other.driverMinute_);
          driverMetre_ = visitor.visitDouble(driverMetre_ != 0D, driverMetre_,
              other.driverMetre_ != 0D, other.driverMetre_);
          startFee_ = visitor.visitDouble(startFee_ != 0D, startFee_,
              other.startFee_ != 0D, other.startFee_);
          normalFee_ = visitor.visitDouble(normalFee_ != 0D, normalFee_,
              other.normalFee_ != 0D, other.normalFee_);
          timeFee_ = visitor.visitDouble(timeFee_ != 0D, timeFee_,
              other.timeFee_ != 0D, other.timeFee_);
          emptyDistance_ = visitor.visitDouble(emptyDistance_ != 0D, emptyDistance_,
              other.emptyDistance_ != 0D, other.emptyDistance_);
          normalDistance_ = visitor.visitDouble(normalDistance_ != 0D, normalDistance_,
              other.normalDistance_ != 0D, other.normalDistance_);
          normalTime_ = visitor.visitDouble(normalTime_ != 0D, normalTime_,
              other.normalTime_ != 0D, other.normalTime_);
          emptyFee_ = visitor.visitDouble(emptyFee_ != 0D, emptyFee_,
              other.emptyFee_ != 0D, other.emptyFee_);
          timeRateFee_ = visitor.visitDouble(timeRateFee_ != 0D, timeRateFee_,
              other.timeRateFee_ != 0D, other.timeRateFee_);
          urgentFee_ = visitor.visitDouble(urgentFee_ != 0D, urgentFee_,
              other.urgentFee_ != 0D, other.urgentFee_);
          totalFee_ = visitor.visitDouble(totalFee_ != 0D, totalFee_,
              other.totalFee_ != 0D, other.totalFee_);
          limitFee_ = visitor.visitDouble(limitFee_ != 0D, limitFee_,
              other.limitFee_ != 0D, other.limitFee_);
          limitPay_ = visitor.visitDouble(limitPay_ != 0D, limitPay_,
              other.limitPay_ != 0D, other.limitPay_);
          capPrice_ = visitor.visitDouble(capPrice_ != 0D, capPrice_,
              other.capPrice_ != 0D, other.capPrice_);
          discountFee_ = visitor.visitDouble(discountFee_ != 0D, discountFee_,
              other.discountFee_ != 0D, other.discountFee_);
          startPackageTime_ = visitor.visitDouble(startPackageTime_ != 0D, startPackageTime_,
              other.startPackageTime_ != 0D, other.startPackageTime_);
          startPackageDistance_ = visitor.visitDouble(startPackageDistance_ != 0D, startPackageDistance_,
              other.startPackageDistance_ != 0D, other.startPackageDistance_);
          waitFee_ = visitor.visitDouble(waitFee_ != 0D, waitFee_,
              other.waitFee_ != 0D, other.waitFee_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // Reads tag by tag until the input ends or an end-group tag appears. Each case consumes
          // exactly the value its tag announces.
          boolean done = false;
          while (!done) {
            try {
              // Each tag packs the field number and the wire type as (number << 3) | type. A
              // string field (type 2, length-delimited) with number 1 arrives as 10, and a double
              // field (type 1, fixed 64-bit) with number 2 arrives as 17. A tag of 0 means the
              // input has no more bytes.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and discarded, and so is a known number sent with a
                  // different wire type. Re-serializing this message therefore drops them.
                  // skipField returns false on an end-group tag, which also stops the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                // Field 1 gives (1 << 3) | 2 = 10. Invalid UTF-8 fails the parse here instead of
                // producing a mangled order number.
                case 10: {
                  String s = input.readStringRequireUtf8();

                  // If the same field appears again, the new value overwrites the old one, so the
                  // last value in the input wins.
                  orderNo_ = s;
                  break;
                }
                // Field 2 gives (2 << 3) | 1 = 17. Every double case below follows the same
                // formula, so consecutive field numbers differ by 8.
                case 17: {

                  driverMinute_ = input.readDouble();
                  break;
                }
                case 25: {

                  driverMetre_ = input.readDouble();
                  break;
                }
                case 33: {

                  startFee_ = input.readDouble();
                  break;
                }
                case 41: {

                  normalFee_ = input.readDouble();
                  break;
                }
                case 49: {

                  timeFee_ = input.readDouble();
                  break;
                }
                case 57: {

                  emptyDistance_ = input.readDouble();
                  break;
                }
                case 65: {

                  normalDistance_ = input.readDouble();
                  break;
                }
                case 73: {

                  normalTime_ = input.readDouble();
                  break;
                }
                case 81: {

                  emptyFee_ = input.readDouble();
                  break;
                }
                case 89: {

                  timeRateFee_ = input.readDouble();
                  break;
                }
                case 97: {

                  urgentFee_ = input.readDouble();
                  break;
                }
                case 105: {

                  totalFee_ = input.readDouble();
                  break;
                }
                case 113: {

                  limitFee_ = input.readDouble();
                  break;
                }
                case 121: {

                  limitPay_ = input.readDouble();
                  break;
                }
                // Field 16 gives (16 << 3) | 1 = 129, which is above 127 and so takes two varint
                // bytes on the wire. The decoded value is unaffected.
                case 129: {

                  capPrice_ = input.readDouble();
                  break;
                }
                case 137: {

                  discountFee_ = input.readDouble();
                  break;
                }
                case 145: {

                  startPackageTime_ = input.readDouble();
                  break;
                }
                case 153: {

                  startPackageDistance_ = input.readDouble();
                  break;
                }
                case 161: {

                  // Field 20 gives (20 << 3) | 1 = 161, the highest tag this loop recognizes.
                  waitFee_ = input.readDouble();
                  break;
                }
              }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // dynamicMethod declares no checked exceptions, so the error travels wrapped in a
              // RuntimeException. The partially filled message is attached, so fields read before
              // the error can still be inspected.
              throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
              // Plain I/O failures are converted to the same protocol exception type, so callers
              // see one kind of parse failure, again with the partial message attached.
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
          // Falls through to return the default instance.
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // This is double-checked locking. PARSER is volatile, so a thread that sees it non-null
          // also sees a fully built parser, and the lock ensures only one parser is created.
          if (PARSER == null) {    synchronized (RealtimeFee.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }    }
          }
          return PARSER;
        }
        // Any other operation is unsupported for this message.
        default: {
          throw new UnsupportedOperationException();
        }
      }
    }


    // @@protoc_insertion_point(class_scope:RealtimeFee)
    private static final RealtimeFee DEFAULT_INSTANCE;
    static {
      // Built once at class load and then frozen. It serves as the starting point for builders and
      // the parser, and it supplies the value that clearOrderNo copies.
      DEFAULT_INSTANCE = new RealtimeFee();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static RealtimeFee getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Left null until first requested through GET_PARSER.
     */
    private static volatile com.google.protobuf.Parser<RealtimeFee> PARSER;

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case.
     */
    public static com.google.protobuf.Parser<RealtimeFee> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
  /**
   * Read-only view shared by the message and its Builder, so code that only reads fees can accept
   * either one.
   */
  public interface RealtimeFeeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:RealtimeFee)
          com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *订单id
     * </pre>
     *
     * <code>string orderNo = 1;</code>
     */
    String getOrderNo();
    /**
     * <pre>
     *订单id
     * </pre>
     *
     * <code>string orderNo = 1;</code>
     */
    com.google.protobuf.ByteString
        getOrderNoBytes();

    /**
     * <pre>
     *车主提取时间（分钟）
     * </pre>
     *
     * <code>double driverMinute = 2;</code>
     */
    double getDriverMinute();

    /**
     * <pre>
     *车主提取里程（米）
     * </pre>
     *
     * <code>double driverMetre = 3;</code>
     */
    double getDriverMetre();

    /**
     * <pre>
     *起步费
     * </pre>
     *
     * <code>double startFee = 4;</code>
     */
    double getStartFee();

    /**
     * <pre>
     *正常里程费
     * </pre>
     *
     * <code>double normalFee = 5;</code>
     */
    double getNormalFee();

    /**
     * <pre>
     *时长费
     * </pre>
     *
     * <code>double timeFee = 6;</code>
     */
    double getTimeFee();

    /**
     * <pre>
     *空驶里程
     * </pre>
     *
     * <code>double emptyDistance = 7;</code>
     */
    double getEmptyDistance();

    /**
     * <pre>
     *正常行驶里程
     * </pre>
     *
     * <code>double normalDistance = 8;</code>
     */
    double getNormalDistance();

    /**
     * <pre>
     *正常行驶时间
     * </pre>
     *
     * <code>double normalTime = 9;</code>
     */
    double getNormalTime();

    /**
     * <pre>
     *空驶费
     * </pre>
     *
     * <code>double emptyFee = 10;</code>
     */
    double getEmptyFee();

    /**
     * <pre>
     *时长费率
     * </pre>
     *
     * <code>double timeRateFee = 11;</code>
     */
    double getTimeRateFee();

    /**
     * <pre>
     *加急费
     * </pre>
     *
     * <code>double urgentFee = 12;</code>
     */
    double getUrgentFee();

    /**
     * <pre>
     *合计费用
     * </pre>
     *
     * <code>double totalFee = 13;</code>
     */
    double getTotalFee();

    /**
     * <pre>
     *限行费
     * </pre>
     *
     * <code>double limitFee = 14;</code>
     */
    double getLimitFee();

    /**
     * <pre>
     *超时费
     * </pre>
     *
     * <code>double limitPay = 15;</code>
     */
    double getLimitPay();

    /**
     * <pre>
     *封顶金额
     * </pre>
     *
     * <code>double capPrice = 16;</code>
     */
    double getCapPrice();

    /**
     * <pre>
     *优惠费
     * </pre>
     *
     * <code>double discountFee = 17;</code>
     */
    double getDiscountFee();

    /**
     * <pre>
     *起步套餐时间（已到达起点时间单位分钟）
     * </pre>
     *
     * <code>double startPackageTime = 18;</code>
     */
    double getStartPackageTime();

    /**
     * <pre>
     *起步套餐里程（已到达起点时间单位米）
     * </pre>
     *
     * <code>double startPackageDistance = 19;</code>
     */
    double getStartPackageDistance();

    /**
     * <pre>
     *等待时间费用
     * </pre>
     *
     * <code>double waitFee = 20;</code>
     */
    double getWaitFee();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
