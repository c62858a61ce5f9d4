package com.belletor.im.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.Objects;

/**
 * Holder for the im.BaseMessage types. The private constructor keeps it from being instantiated.
 */
public final class BaseMessagePro {
  private BaseMessagePro() {}
  /**
   * This schema declares no extensions, so there is nothing to register.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Fixed once built; values are changed through Builder. Only field numbers and wire types
   * travel, so they must stay in step with whatever reads or writes the other end.
   */
  public static final class BaseMessage extends
      com.google.protobuf.GeneratedMessageLite<
          BaseMessage, BaseMessage.Builder> implements
      BaseMessageOrBuilder {
    /**
     * Strings start as "" and data as EMPTY, never null, because writeTo and getSerializedSize
     * call isEmpty on them. Every setter rejects null with requireNonNull to keep this rule.
     */
    private BaseMessage() {
      msgId_ = "";
      cityId_ = "";
      data_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * Protobuf enum {@code im.BaseMessage.OsType}
     */
    public enum OsType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>ANDROID = 0;</code>
       */
      ANDROID(0),
      /**
       * <code>IOS = 1;</code>
       */
      IOS(1),
      /**
       * Returned by getOsType for numbers this enum does not list. forNumber never returns it.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>ANDROID = 0;</code>
       */
      public static final int ANDROID_VALUE = 0;
      /**
       * <code>IOS = 1;</code>
       */
      public static final int IOS_VALUE = 1;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static OsType valueOf(int value) {
        return forNumber(value);
      }

      public static OsType forNumber(int value) {
        switch (value) {
          case 0: return ANDROID;
          case 1: return IOS;
          // Any other number gives null, including -1, so forNumber never returns UNRECOGNIZED and
          // callers must handle null.
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<OsType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          OsType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<OsType>() {
              @java.lang.Override
              public OsType findValueByNumber(int number) {
                return OsType.forNumber(number);
              }
            };

      private final int value;

      private OsType(int value) {
        this.value = value;
      }
    }

    /**
     * Protobuf enum {@code im.BaseMessage.UserType}
     */
    public enum UserType
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>DRIVER = 0;</code>
       */
      DRIVER(0),
      /**
       * <code>PASSENGER = 1;</code>
       */
      PASSENGER(1),
      /**
       * Returned by getUserType for numbers this enum does not list. forNumber never returns it.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>DRIVER = 0;</code>
       */
      public static final int DRIVER_VALUE = 0;
      /**
       * <code>PASSENGER = 1;</code>
       */
      public static final int PASSENGER_VALUE = 1;


      @java.lang.Override
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static UserType valueOf(int value) {
        return forNumber(value);
      }

      public static UserType forNumber(int value) {
        switch (value) {
          case 0: return DRIVER;
          case 1: return PASSENGER;
          // Any other number gives null, including -1, so forNumber never returns UNRECOGNIZED.
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<UserType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          UserType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<UserType>() {
              @java.lang.Override
              public UserType findValueByNumber(int number) {
                return UserType.forNumber(number);
              }
            };

      private final int value;

      private UserType(int value) {
        this.value = value;
      }
    }

    public static final int MSG_TYPE_FIELD_NUMBER = 1;
    private int msgType_;
    /**
     * <code>int32 msgType = 1;</code>
     * @return The msgType.
     */
    @java.lang.Override
    public int getMsgType() {
      return msgType_;
    }
    /**
     * <code>int32 msgType = 1;</code>
     * @param value The msgType to set.
     */
    private void setMsgType(int value) {

      msgType_ = value;
    }
    /**
     * <code>int32 msgType = 1;</code>
     */
    private void clearMsgType() {

      msgType_ = 0;
    }

    public static final int MSG_ID_FIELD_NUMBER = 2;
    private java.lang.String msgId_;
    /**
     * <code>string msgId = 2;</code>
     * @return The msgId.
     */
    @java.lang.Override
    public java.lang.String getMsgId() {
      return msgId_;
    }
    /**
     * <code>string msgId = 2;</code>
     * @return The bytes for msgId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getMsgIdBytes() {
      // msgId is encoded anew on every call, so each call builds a new ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(msgId_);
    }
    /**
     * <code>string msgId = 2;</code>
     * @param value The msgId to set.
     */
    private void setMsgId(
        java.lang.String value) {
      Objects.requireNonNull(value);
      msgId_ = value;
    }
    /**
     * <code>string msgId = 2;</code>
     */
    private void clearMsgId() {

      // Resets to the default instance's empty string, so the field is left out on write.
      msgId_ = getDefaultInstance().getMsgId();
    }
    /**
     * <code>string msgId = 2;</code>
     * @param value The bytes for msgId to set.
     */
    private void setMsgIdBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before the field
      // changes.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      msgId_ = value.toStringUtf8();

    }

    public static final int USER_TYPE_FIELD_NUMBER = 3;
    private int userType_;
    /**
     * 用户身份
     *
     * <code>.im.BaseMessage.UserType userType = 3;</code>
     * @return The enum numeric value on the wire for userType.
     */
    @java.lang.Override
    public int getUserTypeValue() {
      return userType_;
    }
    /**
     * 用户身份
     *
     * <code>.im.BaseMessage.UserType userType = 3;</code>
     * @return The userType.
     */
    @java.lang.Override
    public UserType getUserType() {
      // Numbers other than 0 and 1 map to UNRECOGNIZED while userType_ keeps the raw number. That
      // number still round-trips through writeTo; use getUserTypeValue to read it.
      UserType result = UserType.forNumber(userType_);
      return result == null ? UserType.UNRECOGNIZED : result;
    }
    /**
     * 用户身份
     *
     * <code>.im.BaseMessage.UserType userType = 3;</code>
     * @param value The enum numeric value on the wire for userType to set.
     */
    private void setUserTypeValue(int value) {
        userType_ = value;
    }
    /**
     * 用户身份
     *
     * <code>.im.BaseMessage.UserType userType = 3;</code>
     * @param value The userType to set.
     */
    private void setUserType(UserType value) {
      Objects.requireNonNull(value);
      userType_ = value.getNumber();

    }
    /**
     * 用户身份
     *
     * <code>.im.BaseMessage.UserType userType = 3;</code>
     */
    private void clearUserType() {

      userType_ = 0;
    }

    public static final int OS_TYPE_FIELD_NUMBER = 4;
    private int osType_;
    /**
     * <code>.im.BaseMessage.OsType osType = 4;</code>
     * @return The enum numeric value on the wire for osType.
     */
    @java.lang.Override
    public int getOsTypeValue() {
      return osType_;
    }
    /**
     * <code>.im.BaseMessage.OsType osType = 4;</code>
     * @return The osType.
     */
    @java.lang.Override
    public OsType getOsType() {
      // Numbers other than 0 and 1 map to UNRECOGNIZED while osType_ keeps the raw number. That
      // number still round-trips through writeTo; use getOsTypeValue to read it.
      OsType result = OsType.forNumber(osType_);
      return result == null ? OsType.UNRECOGNIZED : result;
    }
    /**
     * <code>.im.BaseMessage.OsType osType = 4;</code>
     * @param value The enum numeric value on the wire for osType to set.
     */
    private void setOsTypeValue(int value) {
        osType_ = value;
    }
    /**
     * <code>.im.BaseMessage.OsType osType = 4;</code>
     * @param value The osType to set.
     */
    private void setOsType(OsType value) {
      Objects.requireNonNull(value);
      osType_ = value.getNumber();

    }
    /**
     * <code>.im.BaseMessage.OsType osType = 4;</code>
     */
    private void clearOsType() {

      osType_ = 0;
    }

    public static final int CITY_ID_FIELD_NUMBER = 5;
    private java.lang.String cityId_;
    /**
     * <code>string cityId = 5;</code>
     * @return The cityId.
     */
    @java.lang.Override
    public java.lang.String getCityId() {
      return cityId_;
    }
    /**
     * <code>string cityId = 5;</code>
     * @return The bytes for cityId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCityIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(cityId_);
    }
    /**
     * <code>string cityId = 5;</code>
     * @param value The cityId to set.
     */
    private void setCityId(
        java.lang.String value) {
      Objects.requireNonNull(value);
      cityId_ = value;
    }
    /**
     * <code>string cityId = 5;</code>
     */
    private void clearCityId() {

      cityId_ = getDefaultInstance().getCityId();
    }
    /**
     * <code>string cityId = 5;</code>
     * @param value The bytes for cityId to set.
     */
    private void setCityIdBytes(
        com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before the field
      // changes.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      cityId_ = value.toStringUtf8();

    }

    public static final int UPLOAD_TS_FIELD_NUMBER = 6;
    private long uploadTs_;
    /**
     * <code>int64 uploadTs = 6;</code>
     * @return The uploadTs.
     */
    @java.lang.Override
    public long getUploadTs() {
      return uploadTs_;
    }
    /**
     * <code>int64 uploadTs = 6;</code>
     * @param value The uploadTs to set.
     */
    private void setUploadTs(long value) {

      uploadTs_ = value;
    }
    /**
     * <code>int64 uploadTs = 6;</code>
     */
    private void clearUploadTs() {

      uploadTs_ = 0L;
    }

    public static final int DATA_FIELD_NUMBER = 7;
    private com.google.protobuf.ByteString data_;
    /**
     * 内容
     *
     * <code>bytes data = 7;</code>
     * @return The data.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString getData() {
      return data_;
    }
    /**
     * 内容
     *
     * <code>bytes data = 7;</code>
     * @param value The data to set.
     */
    private void setData(com.google.protobuf.ByteString value) {
      Objects.requireNonNull(value);
      data_ = value;
    }
    /**
     * 内容
     *
     * <code>bytes data = 7;</code>
     */
    private void clearData() {

      data_ = getDefaultInstance().getData();
    }

    public static final int CHECK_NUM_FIELD_NUMBER = 50;
    private int checkNum_;
    /**
     * 校验字段
     *
     * <code>sfixed32 checkNum = 50;</code>
     * @return The checkNum.
     */
    @java.lang.Override
    public int getCheckNum() {
      return checkNum_;
    }
    /**
     * 校验字段
     *
     * <code>sfixed32 checkNum = 50;</code>
     * @param value The checkNum to set.
     */
    private void setCheckNum(int value) {

      checkNum_ = value;
    }
    /**
     * 校验字段
     *
     * <code>sfixed32 checkNum = 50;</code>
     */
    private void clearCheckNum() {

      checkNum_ = 0;
    }

    @java.lang.Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Fields at their proto3 default (0, empty string, empty bytes) are not written. A reader
      // gets the same default back, so leaving them out changes no value.
      if (msgType_ != 0) {
        output.writeInt32(1, msgType_);
      }
      if (!msgId_.isEmpty()) {
        output.writeString(2, getMsgId());
      }
      // DRIVER and ANDROID have number 0, so those values are never written. Any other raw number,
      // known or not, is written back as stored.
      if (userType_ != UserType.DRIVER.getNumber()) {
        output.writeEnum(3, userType_);
      }
      if (osType_ != OsType.ANDROID.getNumber()) {
        output.writeEnum(4, osType_);
      }
      if (!cityId_.isEmpty()) {
        output.writeString(5, getCityId());
      }
      if (uploadTs_ != 0L) {
        output.writeInt64(6, uploadTs_);
      }
      if (!data_.isEmpty()) {
        output.writeBytes(7, data_);
      }
      // sfixed32 always writes 4 bytes and tag 405 needs 2, so a non-zero checkNum costs 6 bytes
      // however small it is.
      if (checkNum_ != 0) {
        output.writeSFixed32(50, checkNum_);
      }
    }

    @java.lang.Override
    public int getSerializedSize() {
      // -1 marks the size as not yet computed. The cached value is only right while no field
      // changes after the first call.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Each condition below must match writeTo exactly. Otherwise a buffer sized from this value
      // will not fit the bytes actually written.
      size = 0;
      // A negative int32 is sign-extended to a 10-byte varint, so msgType = -1 costs 11 bytes with
      // its tag.
      if (msgType_ != 0) {
        size += CodedOutputStream.computeInt32Size(1, msgType_);
      }
      if (!msgId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(2, getMsgId());
      }
      if (userType_ != UserType.DRIVER.getNumber()) {
        size += CodedOutputStream.computeEnumSize(3, userType_);
      }
      if (osType_ != OsType.ANDROID.getNumber()) {
        size += CodedOutputStream.computeEnumSize(4, osType_);
      }
      if (!cityId_.isEmpty()) {
        size += CodedOutputStream.computeStringSize(5, getCityId());
      }
      if (uploadTs_ != 0L) {
        size += CodedOutputStream.computeInt64Size(6, uploadTs_);
      }
      if (!data_.isEmpty()) {
        size += CodedOutputStream.computeBytesSize(7, data_);
      }
      if (checkNum_ != 0) {
        size += CodedOutputStream.computeSFixed32Size(50, checkNum_);
      }
      memoizedSerializedSize = size;
      return size;
    }

    public static BaseMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BaseMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BaseMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static BaseMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BaseMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BaseMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BaseMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix, then exactly that many bytes as one message.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BaseMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BaseMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static BaseMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      // Each builder starts from a copy of the default instance, so all fields begin at their
      // defaults.
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BaseMessage prototype) {
      // mergeFrom takes only the prototype's non-default fields. Over the all-default start, that
      // yields a message equal to the prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code im.BaseMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          BaseMessage, Builder> implements
        BaseMessageOrBuilder {
      // Construct using com.belletor.im.protobuf.BaseMessagePro.BaseMessage.newBuilder()
      private Builder() {
        // The builder holds a working instance based on DEFAULT_INSTANCE. BaseMessage's private
        // setters are reached only through it.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>int32 msgType = 1;</code>
       * @return The msgType.
       */
      @java.lang.Override
      public int getMsgType() {
        return instance.getMsgType();
      }
      /**
       * <code>int32 msgType = 1;</code>
       * @param value The msgType to set.
       * @return This builder for chaining.
       */
      public Builder setMsgType(int value) {
        // copyOnWrite runs before each change, so a message already returned by build() is not
        // altered by later builder calls.
        copyOnWrite();
        instance.setMsgType(value);
        return this;
      }
      /**
       * <code>int32 msgType = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMsgType() {
        copyOnWrite();
        instance.clearMsgType();
        return this;
      }

      /**
       * <code>string msgId = 2;</code>
       * @return The msgId.
       */
      @java.lang.Override
      public java.lang.String getMsgId() {
        return instance.getMsgId();
      }
      /**
       * <code>string msgId = 2;</code>
       * @return The bytes for msgId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getMsgIdBytes() {
        return instance.getMsgIdBytes();
      }
      /**
       * <code>string msgId = 2;</code>
       * @param value The msgId to set.
       * @return This builder for chaining.
       */
      public Builder setMsgId(
          java.lang.String value) {
        copyOnWrite();
        instance.setMsgId(value);
        return this;
      }
      /**
       * <code>string msgId = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMsgId() {
        copyOnWrite();
        instance.clearMsgId();
        return this;
      }
      /**
       * <code>string msgId = 2;</code>
       * @param value The bytes for msgId to set.
       * @return This builder for chaining.
       */
      public Builder setMsgIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setMsgIdBytes(value);
        return this;
      }

      /**
       * 用户身份
       *
       * <code>.im.BaseMessage.UserType userType = 3;</code>
       * @return The enum numeric value on the wire for userType.
       */
      @java.lang.Override
      public int getUserTypeValue() {
        return instance.getUserTypeValue();
      }
      /**
       * 用户身份
       *
       * <code>.im.BaseMessage.UserType userType = 3;</code>
       * @param value The enum numeric value on the wire for userType to set.
       * @return This builder for chaining.
       */
      public Builder setUserTypeValue(int value) {
        copyOnWrite();
        instance.setUserTypeValue(value);
        return this;
      }
      /**
       * 用户身份
       *
       * <code>.im.BaseMessage.UserType userType = 3;</code>
       * @return The userType.
       */
      @java.lang.Override
      public UserType getUserType() {
        return instance.getUserType();
      }
      /**
       * 用户身份
       *
       * <code>.im.BaseMessage.UserType userType = 3;</code>
       * @param value The userType to set.
       * @return This builder for chaining.
       */
      public Builder setUserType(UserType value) {
        copyOnWrite();
        instance.setUserType(value);
        return this;
      }
      /**
       * 用户身份
       *
       * <code>.im.BaseMessage.UserType userType = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearUserType() {
        copyOnWrite();
        instance.clearUserType();
        return this;
      }

      /**
       * <code>.im.BaseMessage.OsType osType = 4;</code>
       * @return The enum numeric value on the wire for osType.
       */
      @java.lang.Override
      public int getOsTypeValue() {
        return instance.getOsTypeValue();
      }
      /**
       * <code>.im.BaseMessage.OsType osType = 4;</code>
       * @param value The enum numeric value on the wire for osType to set.
       * @return This builder for chaining.
       */
      public Builder setOsTypeValue(int value) {
        copyOnWrite();
        instance.setOsTypeValue(value);
        return this;
      }
      /**
       * <code>.im.BaseMessage.OsType osType = 4;</code>
       * @return The osType.
       */
      @java.lang.Override
      public OsType getOsType() {
        return instance.getOsType();
      }
      /**
       * <code>.im.BaseMessage.OsType osType = 4;</code>
       * @param value The osType to set.
       * @return This builder for chaining.
       */
      public Builder setOsType(OsType value) {
        copyOnWrite();
        instance.setOsType(value);
        return this;
      }
      /**
       * <code>.im.BaseMessage.OsType osType = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearOsType() {
        copyOnWrite();
        instance.clearOsType();
        return this;
      }

      /**
       * <code>string cityId = 5;</code>
       * @return The cityId.
       */
      @java.lang.Override
      public java.lang.String getCityId() {
        return instance.getCityId();
      }
      /**
       * <code>string cityId = 5;</code>
       * @return The bytes for cityId.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getCityIdBytes() {
        return instance.getCityIdBytes();
      }
      /**
       * <code>string cityId = 5;</code>
       * @param value The cityId to set.
       * @return This builder for chaining.
       */
      public Builder setCityId(
          java.lang.String value) {
        copyOnWrite();
        instance.setCityId(value);
        return this;
      }
      /**
       * <code>string cityId = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearCityId() {
        copyOnWrite();
        instance.clearCityId();
        return this;
      }
      /**
       * <code>string cityId = 5;</code>
       * @param value The bytes for cityId to set.
       * @return This builder for chaining.
       */
      public Builder setCityIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCityIdBytes(value);
        return this;
      }

      /**
       * <code>int64 uploadTs = 6;</code>
       * @return The uploadTs.
       */
      @java.lang.Override
      public long getUploadTs() {
        return instance.getUploadTs();
      }
      /**
       * <code>int64 uploadTs = 6;</code>
       * @param value The uploadTs to set.
       * @return This builder for chaining.
       */
      public Builder setUploadTs(long value) {
        copyOnWrite();
        instance.setUploadTs(value);
        return this;
      }
      /**
       * <code>int64 uploadTs = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearUploadTs() {
        copyOnWrite();
        instance.clearUploadTs();
        return this;
      }

      /**
       * 内容
       *
       * <code>bytes data = 7;</code>
       * @return The data.
       */
      @java.lang.Override
      public com.google.protobuf.ByteString getData() {
        return instance.getData();
      }
      /**
       * 内容
       *
       * <code>bytes data = 7;</code>
       * @param value The data to set.
       * @return This builder for chaining.
       */
      public Builder setData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setData(value);
        return this;
      }
      /**
       * 内容
       *
       * <code>bytes data = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }

      /**
       * 校验字段
       *
       * <code>sfixed32 checkNum = 50;</code>
       * @return The checkNum.
       */
      @java.lang.Override
      public int getCheckNum() {
        return instance.getCheckNum();
      }
      /**
       * 校验字段
       *
       * <code>sfixed32 checkNum = 50;</code>
       * @param value The checkNum to set.
       * @return This builder for chaining.
       */
      public Builder setCheckNum(int value) {
        copyOnWrite();
        instance.setCheckNum(value);
        return this;
      }
      /**
       * 校验字段
       *
       * <code>sfixed32 checkNum = 50;</code>
       * @return This builder for chaining.
       */
      public Builder clearCheckNum() {
        copyOnWrite();
        instance.clearCheckNum();
        return this;
      }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new BaseMessage();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // Every field is a primitive, a String or a ByteString, so there is nothing further to
          // freeze.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          com.google.protobuf.GeneratedMessageLite.Visitor visitor =
              (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
          BaseMessage other = (BaseMessage) arg1;
          // Merges field by field. Each flag says whether that side holds a non-default value, and
          // the visitor decides which value to keep.
          msgType_ = visitor.visitInt(msgType_ != 0, msgType_,
              other.msgType_ != 0, other.msgType_);
          msgId_ = visitor.visitString(!msgId_.isEmpty(), msgId_,
              !other.msgId_.isEmpty(), other.msgId_);
          userType_ = visitor.visitInt(userType_ != 0, userType_,
              other.userType_ != 0, other.userType_);
          osType_ = visitor.visitInt(osType_ != 0, osType_,
              other.osType_ != 0, other.osType_);
          cityId_ = visitor.visitString(!cityId_.isEmpty(), cityId_,
              !other.cityId_.isEmpty(), other.cityId_);
          uploadTs_ = visitor.visitLong(uploadTs_ != 0L, uploadTs_,
              other.uploadTs_ != 0L, other.uploadTs_);
          data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_,
              other.data_ != ByteString.EMPTY, other.data_);
          checkNum_ = visitor.visitInt(checkNum_ != 0, checkNum_,
              other.checkNum_ != 0, other.checkNum_);
          return this;
        }
        case MERGE_FROM_STREAM: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              // Each tag is (field number << 3) | wire type. For example, 8 = (1 << 3) | 0 is the
              // msgType varint and 18 = (2 << 3) | 2 is the length-delimited msgId. A known field
              // number arriving with another wire type falls to default and is skipped.
              switch (tag) {
                // readTag returns 0 at the end of input, which ends the loop.
                case 0:
                  done = true;
                  break;
                case 8: {
                  msgType_ = input.readInt32();
                  break;
                }
                case 18: {
                  // msgId must be valid UTF-8 on the wire. Otherwise reading fails with
                  // InvalidProtocolBufferException.
                  msgId_ = input.readStringRequireUtf8();
                  break;
                }
                case 24: {
                  userType_ = input.readEnum();
                  break;
                }
                case 32: {
                  osType_ = input.readEnum();
                  break;
                }
                case 42: {
                  cityId_ = input.readStringRequireUtf8();
                  break;
                }
                case 48: {
                  uploadTs_ = input.readInt64();
                  break;
                }
                case 58: {
                  // Bytes are taken as they are, with no encoding check.
                  data_ = input.readBytes();
                  break;
                }
                // field 50, wire type sfixed32
                case 405: {
                  // Tag 405 is (50 << 3) | 5, field 50 with the 4-byte fixed wire type. Since 405
                  // is above 127, the tag itself takes 2 varint bytes.
                  checkNum_ = input.readSFixed32();
                  break;
                }
                default: {
                  // skipField returns false on an end-group tag, which also ends this message.
                  // Other unknown fields are skipped and not kept in the message.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // dynamicMethod declares no checked exceptions, so parse errors leave here as a
            // RuntimeException. The partly filled message is attached so callers can see what was
            // read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures are first turned into InvalidProtocolBufferException, so both
            // paths carry the same exception type inside the wrapper.
            throw new RuntimeException(
                new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          // Also reached after MERGE_FROM_STREAM finishes. The parsed values are in this instance,
          // not in the returned object.
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // The parser is created lazily with double-checked locking. PARSER is volatile, so a
          // thread that sees it non-null also sees it fully built.
          com.google.protobuf.Parser<BaseMessage> parser = PARSER;
          if (parser == null) {
            synchronized (BaseMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<BaseMessage>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
      }
      }
      throw new UnsupportedOperationException();
    }


    private static final BaseMessage DEFAULT_INSTANCE;
    static {
      // DEFAULT_INSTANCE is made immutable once, here, and shared by parsers, builders and the
      // clear methods. It must not be changed afterwards.
      BaseMessage defaultInstance = new BaseMessage();
      defaultInstance.makeImmutable();
      DEFAULT_INSTANCE = defaultInstance;
    }

    public static BaseMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BaseMessage> PARSER;

    public static com.google.protobuf.Parser<BaseMessage> parser() {
      // Returns the same lazily created parser as GET_PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read methods shared by BaseMessage and its Builder, so code can accept either one.
   */
  public interface BaseMessageOrBuilder extends
      MessageLiteOrBuilder {

    int getCheckNum();

    java.lang.String getCityId();

    ByteString getCityIdBytes();

    ByteString getData();

    java.lang.String getMsgId();

    ByteString getMsgIdBytes();

    int getMsgType();

    BaseMessage.OsType getOsType();

    int getOsTypeValue();

    long getUploadTs();

    BaseMessage.UserType getUserType();

    int getUserTypeValue();
  }
}
