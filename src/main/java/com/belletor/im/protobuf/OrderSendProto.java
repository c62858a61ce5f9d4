/*
 * Defines a protobuf-lite message for an order: its number, start and end coordinates, start and
 * end address text, estimated minutes, distance and price, and a start timestamp, together with
 * the code that encodes, decodes and builds it. Callers create values through newBuilder(). The
 * returned Builder forwards each setter to a private mutator on its wrapped OrderSend after
 * calling copyOnWrite(). Fields are read through the getters of the shared OrderSendOrBuilder
 * interface. Encoding in writeTo and getSerializedSize emits only fields that differ from their
 * zero or empty default, in ascending field-number order. Decoding goes through the static
 * parseFrom overloads into dynamicMethod's MERGE_FROM_STREAM branch, and the immutable
 * DEFAULT_INSTANCE serves as the shared prototype for builders, parsers and clear operations.
 */
package com.belletor.im.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder that only namespaces the message, its builder and its read interface; all working
 * logic sits in the nested OrderSend.
 */
public final class OrderSendProto {
    /**
     * Private so the holder cannot be instantiated; everything callers use is static or nested.
     */
    private OrderSendProto() {
    }

    /**
     * The body is empty because this holder declares no extensions, so the registry passed in is
     * left as it was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only contract shared by OrderSend and OrderSend.Builder, so code that only reads fields
     * can take either a finished message or a builder still being filled. Each string field has
     * two getters: one returns the Java String and one returns its UTF-8 encoding.
     */
    public interface OrderSendOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.belletor.im.protobuf.OrderSend)
            MessageLiteOrBuilder {

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        String getOrderNo();

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        ByteString
        getOrderNoBytes();

        /**
         * <pre>
         * 订单开始经度
         * </pre>
         *
         * <code>double startLng = 2;</code>
         */
        double getStartLng();

        /**
         * <pre>
         * 订单开始纬度
         * </pre>
         *
         * <code>double startLat = 3;</code>
         */
        double getStartLat();

        /**
         * <pre>
         * 订单结束经度
         * </pre>
         *
         * <code>double endLng = 4;</code>
         */
        double getEndLng();

        /**
         * <pre>
         * 订单结束纬度
         * </pre>
         *
         * <code>double endLat = 5;</code>
         */
        double getEndLat();

        /**
         * <pre>
         * 订单开始地址 此为字符串非经纬度
         * </pre>
         *
         * <code>string startAddr = 6;</code>
         */
        String getStartAddr();

        /**
         * <pre>
         * 订单开始地址 此为字符串非经纬度
         * </pre>
         *
         * <code>string startAddr = 6;</code>
         */
        ByteString
        getStartAddrBytes();

        /**
         * <pre>
         * 订单结束地址
         * </pre>
         *
         * <code>string endAddr = 7;</code>
         */
        String getEndAddr();

        /**
         * <pre>
         * 订单结束地址
         * </pre>
         *
         * <code>string endAddr = 7;</code>
         */
        ByteString
        getEndAddrBytes();

        /**
         * <pre>
         * 订单预估分钟
         * </pre>
         *
         * <code>int32 driverMinute = 8;</code>
         */
        int getDriverMinute();

        /**
         * <pre>
         * 订单预估距离
         * </pre>
         *
         * <code>int32 driverMetre = 9;</code>
         */
        int getDriverMetre();

        /**
         * <pre>
         * 订单预估价格
         * </pre>
         *
         * <code>double driverPrice = 10;</code>
         */
        double getDriverPrice();

        /**
         * <pre>
         * 订单开始时间戳
         * </pre>
         *
         * <code>int64 startTime = 11;</code>
         */
        long getStartTime();
    }

    /**
     * Protobuf type {@code com.belletor.im.protobuf.OrderSend}
     */
    public static final class OrderSend extends
            GeneratedMessageLite<
                    OrderSend, OrderSend.Builder> implements
            // @@protoc_insertion_point(message_implements:com.belletor.im.protobuf.OrderSend)
            OrderSendOrBuilder {
        /**
         * Strings start as "" rather than null because writeTo, getSerializedSize and the VISIT
         * branch call isEmpty() on them without a null check. The numeric fields rely on Java's
         * zero defaults. New instances come only from the static initializer and the
         * NEW_MUTABLE_INSTANCE branch, because this constructor is private.
         */
        private OrderSend() {
            orderNo_ = "";
            startAddr_ = "";
            endAddr_ = "";
        }

        /**
         * Each field number forms the upper bits of its wire tag, computed as (number << 3) | wire
         * type. Field 1 is a length-delimited string with wire type 2, so its tag is 10, the value
         * that MERGE_FROM_STREAM switches on.
         */
        public static final int ORDER_NO_FIELD_NUMBER = 1;
        /**
         * Kept non-null: the constructor sets "", both setters reject null, and parsing stores
         * only strings read from the stream.
         */
        private String orderNo_;

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        public String getOrderNo() {
            // Returns the stored String directly, with no conversion; the default is "" and never
            // null.
            return orderNo_;
        }

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        public ByteString
        getOrderNoBytes() {
            // A new ByteString is encoded from the String on every call, so repeated calls repeat
            // the UTF-8 conversion. An ASCII order number of two characters yields two bytes,
            // while a character such as 订 takes three.
            return ByteString.copyFromUtf8(orderNo_);
        }

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        private void setOrderNo(
                String value) {
            // Null is refused before assignment, so the isEmpty() calls in encoding and merging
            // never meet a null field. When this throws, the previous value stays in place.
            if (value == null) {
                throw new NullPointerException();
            }

            orderNo_ = value;
        }

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        private void clearOrderNo() {

            // Resets to the default instance's value, which the private constructor set to "", so
            // writeTo leaves the cleared field out again.
            orderNo_ = getDefaultInstance().getOrderNo();
        }

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        private void setOrderNoBytes(
                ByteString value) {
            // Null is checked before the UTF-8 check, so a null argument fails with
            // NullPointerException rather than inside checkByteStringIsUtf8.
            if (value == null) {
                throw new NullPointerException();
            }
            // Malformed UTF-8 is rejected here, before assignment, so a bad byte sequence never
            // becomes the stored String.
            checkByteStringIsUtf8(value);
            orderNo_ = value.toStringUtf8();

        }

        public static final int START_LNG_FIELD_NUMBER = 2;
        /**
         * Zero is both the default and the marker for "not set". writeTo omits startLng_ when it
         * equals 0D, so a real coordinate of exactly 0 is sent as no field at all and still
         * decodes back to 0.
         */
        private double startLng_;

        /**
         * <pre>
         * 订单开始经度
         * </pre>
         *
         * <code>double startLng = 2;</code>
         */
        public double getStartLng() {
            // The value is returned as stored; no unit or range conversion happens anywhere in
            // this class.
            return startLng_;
        }

        /**
         * <pre>
         * 订单开始经度
         * </pre>
         *
         * <code>double startLng = 2;</code>
         */
        private void setStartLng(double value) {

            // Any double is accepted, including NaN and infinities, because no longitude range
            // check is made.
            startLng_ = value;
        }

        /**
         * <pre>
         * 订单开始经度
         * </pre>
         *
         * <code>double startLng = 2;</code>
         */
        private void clearStartLng() {

            // After this, both writeTo and getSerializedSize skip the field, so a cleared value
            // costs no bytes on the wire.
            startLng_ = 0D;
        }

        public static final int START_LAT_FIELD_NUMBER = 3;
        /**
         * Follows the same rules as startLng_: it is written as a fixed 8-byte double under tag
         * 25, which is (3 << 3) | 1, and omitted when zero.
         */
        private double startLat_;

        /**
         * <pre>
         * 订单开始纬度
         * </pre>
         *
         * <code>double startLat = 3;</code>
         */
        public double getStartLat() {
            return startLat_;
        }

        /**
         * <pre>
         * 订单开始纬度
         * </pre>
         *
         * <code>double startLat = 3;</code>
         */
        private void setStartLat(double value) {

            // Stored without checks; a latitude outside -90 to 90 passes through unchanged.
            startLat_ = value;
        }

        /**
         * <pre>
         * 订单开始纬度
         * </pre>
         *
         * <code>double startLat = 3;</code>
         */
        private void clearStartLat() {

            startLat_ = 0D;
        }

        public static final int END_LNG_FIELD_NUMBER = 4;
        /**
         * Encoded as a fixed 8-byte double under tag 33, which is (4 << 3) | 1; a zero value is
         * omitted.
         */
        private double endLng_;

        /**
         * <pre>
         * 订单结束经度
         * </pre>
         *
         * <code>double endLng = 4;</code>
         */
        public double getEndLng() {
            return endLng_;
        }

        /**
         * <pre>
         * 订单结束经度
         * </pre>
         *
         * <code>double endLng = 4;</code>
         */
        private void setEndLng(double value) {

            endLng_ = value;
        }

        /**
         * <pre>
         * 订单结束经度
         * </pre>
         *
         * <code>double endLng = 4;</code>
         */
        private void clearEndLng() {

            endLng_ = 0D;
        }

        public static final int END_LAT_FIELD_NUMBER = 5;
        /**
         * Encoded under tag 41, which is (5 << 3) | 1, using the same zero-means-absent rule as
         * the other coordinates.
         */
        private double endLat_;

        /**
         * <pre>
         * 订单结束纬度
         * </pre>
         *
         * <code>double endLat = 5;</code>
         */
        public double getEndLat() {
            return endLat_;
        }

        /**
         * <pre>
         * 订单结束纬度
         * </pre>
         *
         * <code>double endLat = 5;</code>
         */
        private void setEndLat(double value) {

            endLat_ = value;
        }

        /**
         * <pre>
         * 订单结束纬度
         * </pre>
         *
         * <code>double endLat = 5;</code>
         */
        private void clearEndLat() {

            endLat_ = 0D;
        }

        public static final int START_ADDR_FIELD_NUMBER = 6;
        /**
         * Free text written as a length-delimited field under tag 50, which is (6 << 3) | 2. The
         * constructor sets "" so that the isEmpty() checks can run unguarded.
         */
        private String startAddr_;

        /**
         * <pre>
         * 订单开始地址 此为字符串非经纬度
         * </pre>
         *
         * <code>string startAddr = 6;</code>
         */
        public String getStartAddr() {
            return startAddr_;
        }

        /**
         * <pre>
         * 订单开始地址 此为字符串非经纬度
         * </pre>
         *
         * <code>string startAddr = 6;</code>
         */
        public ByteString
        getStartAddrBytes() {
            // Encoded afresh from startAddr_ on each call, in the same way as getOrderNoBytes.
            return ByteString.copyFromUtf8(startAddr_);
        }

        /**
         * <pre>
         * 订单开始地址 此为字符串非经纬度
         * </pre>
         *
         * <code>string startAddr = 6;</code>
         */
        private void setStartAddr(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // An empty string is accepted here, but writeTo then emits nothing for the field, so a
            // receiver cannot tell it apart from a cleared one.
            startAddr_ = value;
        }

        /**
         * <pre>
         * 订单开始地址 此为字符串非经纬度
         * </pre>
         *
         * <code>string startAddr = 6;</code>
         */
        private void clearStartAddr() {

            // Takes the default "" from DEFAULT_INSTANCE rather than a literal, which keeps
            // cleared and never-set fields identical.
            startAddr_ = getDefaultInstance().getStartAddr();
        }

        /**
         * <pre>
         * 订单开始地址 此为字符串非经纬度
         * </pre>
         *
         * <code>string startAddr = 6;</code>
         */
        private void setStartAddrBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // The UTF-8 validation runs before the assignment, so invalid input leaves startAddr_
            // unchanged.
            checkByteStringIsUtf8(value);
            startAddr_ = value.toStringUtf8();

        }

        public static final int END_ADDR_FIELD_NUMBER = 7;
        /**
         * Written under tag 58, which is (7 << 3) | 2. Like the other strings, it is never null,
         * and it is omitted when empty.
         */
        private String endAddr_;

        /**
         * <pre>
         * 订单结束地址
         * </pre>
         *
         * <code>string endAddr = 7;</code>
         */
        public String getEndAddr() {
            return endAddr_;
        }

        /**
         * <pre>
         * 订单结束地址
         * </pre>
         *
         * <code>string endAddr = 7;</code>
         */
        public ByteString
        getEndAddrBytes() {
            return ByteString.copyFromUtf8(endAddr_);
        }

        /**
         * <pre>
         * 订单结束地址
         * </pre>
         *
         * <code>string endAddr = 7;</code>
         */
        private void setEndAddr(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            endAddr_ = value;
        }

        /**
         * <pre>
         * 订单结束地址
         * </pre>
         *
         * <code>string endAddr = 7;</code>
         */
        private void clearEndAddr() {

            endAddr_ = getDefaultInstance().getEndAddr();
        }

        /**
         * <pre>
         * 订单结束地址
         * </pre>
         *
         * <code>string endAddr = 7;</code>
         */
        private void setEndAddrBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            // The bytes are decoded only after validation; a valid empty ByteString stores "" and
            // is then left out of the encoding.
            endAddr_ = value.toStringUtf8();

        }

        public static final int DRIVER_MINUTE_FIELD_NUMBER = 8;
        /**
         * An int32 sent as a varint under tag 64, which is (8 << 3) | 0. A value of 30 costs one
         * tag byte plus one value byte, while any negative value costs ten value bytes.
         */
        private int driverMinute_;

        /**
         * <pre>
         * 订单预估分钟
         * </pre>
         *
         * <code>int32 driverMinute = 8;</code>
         */
        public int getDriverMinute() {
            return driverMinute_;
        }

        /**
         * <pre>
         * 订单预估分钟
         * </pre>
         *
         * <code>int32 driverMinute = 8;</code>
         */
        private void setDriverMinute(int value) {

            // No sign or range check is made, so negative minutes are stored and encoded like any
            // other int.
            driverMinute_ = value;
        }

        /**
         * <pre>
         * 订单预估分钟
         * </pre>
         *
         * <code>int32 driverMinute = 8;</code>
         */
        private void clearDriverMinute() {

            driverMinute_ = 0;
        }

        public static final int DRIVER_METRE_FIELD_NUMBER = 9;
        /**
         * A varint under tag 72, which is (9 << 3) | 0. Values up to 127 take one byte, and a
         * distance of 1500 takes two.
         */
        private int driverMetre_;

        /**
         * <pre>
         * 订单预估距离
         * </pre>
         *
         * <code>int32 driverMetre = 9;</code>
         */
        public int getDriverMetre() {
            return driverMetre_;
        }

        /**
         * <pre>
         * 订单预估距离
         * </pre>
         *
         * <code>int32 driverMetre = 9;</code>
         */
        private void setDriverMetre(int value) {

            // Stored as given; this class performs no unit conversion.
            driverMetre_ = value;
        }

        /**
         * <pre>
         * 订单预估距离
         * </pre>
         *
         * <code>int32 driverMetre = 9;</code>
         */
        private void clearDriverMetre() {

            driverMetre_ = 0;
        }

        public static final int DRIVER_PRICE_FIELD_NUMBER = 10;
        /**
         * A fixed 8-byte double under tag 81, which is (10 << 3) | 1. Because 81 is below 128, the
         * tag still fits in one byte, so a nonzero price costs 9 bytes in total.
         */
        private double driverPrice_;

        /**
         * <pre>
         * 订单预估价格
         * </pre>
         *
         * <code>double driverPrice = 10;</code>
         */
        public double getDriverPrice() {
            return driverPrice_;
        }

        /**
         * <pre>
         * 订单预估价格
         * </pre>
         *
         * <code>double driverPrice = 10;</code>
         */
        private void setDriverPrice(double value) {

            // Any double, including a negative or NaN price, is accepted without a check.
            driverPrice_ = value;
        }

        /**
         * <pre>
         * 订单预估价格
         * </pre>
         *
         * <code>double driverPrice = 10;</code>
         */
        private void clearDriverPrice() {

            driverPrice_ = 0D;
        }

        public static final int START_TIME_FIELD_NUMBER = 11;
        /**
         * An int64 sent as a varint under tag 88, which is (11 << 3) | 0. Its length grows with
         * magnitude: 1000 takes two bytes, and any negative value takes ten.
         */
        private long startTime_;

        /**
         * <pre>
         * 订单开始时间戳
         * </pre>
         *
         * <code>int64 startTime = 11;</code>
         */
        public long getStartTime() {
            return startTime_;
        }

        /**
         * <pre>
         * 订单开始时间戳
         * </pre>
         *
         * <code>int64 startTime = 11;</code>
         */
        private void setStartTime(long value) {

            // The long is stored as is; this class does not interpret it as any particular time
            // unit.
            startTime_ = value;
        }

        /**
         * <pre>
         * 订单开始时间戳
         * </pre>
         *
         * <code>int64 startTime = 11;</code>
         */
        private void clearStartTime() {

            startTime_ = 0L;
        }

        /**
         * Fields are written in ascending field-number order, and each is written only when it
         * differs from its default. As a result, a message with every field at its default
         * serializes to zero bytes, and the byte count matches getSerializedSize for the same
         * state.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Emptiness stands in for presence because the field is never null; an empty order
            // number produces no bytes.
            if (!orderNo_.isEmpty()) {
                output.writeString(1, getOrderNo());
            }
            // Java's != treats -0.0 as equal to 0D, so negative zero is dropped like zero. NaN
            // compares unequal to zero, so a NaN value is written.
            if (startLng_ != 0D) {
                output.writeDouble(2, startLng_);
            }
            if (startLat_ != 0D) {
                output.writeDouble(3, startLat_);
            }
            if (endLng_ != 0D) {
                output.writeDouble(4, endLng_);
            }
            if (endLat_ != 0D) {
                output.writeDouble(5, endLat_);
            }
            // The addresses are tested only for emptiness, so a string holding just spaces is
            // still written.
            if (!startAddr_.isEmpty()) {
                output.writeString(6, getStartAddr());
            }
            if (!endAddr_.isEmpty()) {
                output.writeString(7, getEndAddr());
            }
            // Only a zero int is skipped; a negative count is written as a ten-byte varint.
            if (driverMinute_ != 0) {
                output.writeInt32(8, driverMinute_);
            }
            if (driverMetre_ != 0) {
                output.writeInt32(9, driverMetre_);
            }
            if (driverPrice_ != 0D) {
                output.writeDouble(10, driverPrice_);
            }
            // Checks against 0L, because a zero timestamp is the proto default and is not sent.
            if (startTime_ != 0L) {
                output.writeInt64(11, startTime_);
            }
        }

        @Override
        public int getSerializedSize() {
            // The inherited memoizedSerializedSize caches the result, and -1 means it has not been
            // computed yet. Once the field is set, later calls return here without walking the
            // fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Worked example: orderNo "AB" costs 1 tag + 1 length + 2 data = 4 bytes, startLng 1.5
            // costs 1 + 8 = 9, and driverMinute 30 costs 1 + 1 = 2. With all other fields at zero,
            // that totals 15.
            size = 0;
            if (!orderNo_.isEmpty()) {
                // computeStringSize counts UTF-8 bytes, not String.length(). A two-character
                // Chinese address therefore counts 6 data bytes plus its tag and length prefix.
                size += CodedOutputStream
                        .computeStringSize(1, getOrderNo());
            }
            if (startLng_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(2, startLng_);
            }
            if (startLat_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(3, startLat_);
            }
            if (endLng_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(4, endLng_);
            }
            if (endLat_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(5, endLat_);
            }
            if (!startAddr_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getStartAddr());
            }
            if (!endAddr_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getEndAddr());
            }
            // A negative driverMinute_ adds 11 bytes here, one for the tag and ten for the
            // sign-extended varint.
            if (driverMinute_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(8, driverMinute_);
            }
            if (driverMetre_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(9, driverMetre_);
            }
            if (driverPrice_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(10, driverPrice_);
            }
            if (startTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(11, startTime_);
            }
            // Storing the total lets the next call return at the cache check above.
            memoizedSerializedSize = size;
            return size;
        }

        public static OrderSend parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            // Each parseFrom overload passes DEFAULT_INSTANCE to the inherited static parser as
            // the type prototype. Malformed or truncated input surfaces as the declared
            // InvalidProtocolBufferException.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderSend parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // The registry is passed along, but this message declares no extensions to look up.
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderSend parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // The array must hold exactly one encoded message; bytes of a following message would
            // be read as more fields of this one.
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static OrderSend parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OrderSend parseFrom(InputStream input)
                throws IOException {
            // Reads the stream to its end as one message. Read failures come out as IOException.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderSend parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OrderSend parseDelimitedFrom(InputStream input)
                throws IOException {
            // Expects a varint length prefix before the message bytes and reads only that many
            // bytes, so several messages can be read one after another from the same stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderSend parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OrderSend parseFrom(CodedInputStream input)
                throws IOException {
            // Reads from a CodedInputStream the caller already holds, so its position advances
            // past the parsed message.
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static OrderSend parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the default instance, so every field begins at zero or "".
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OrderSend prototype) {
            // Merges the prototype into a fresh builder. Since the builder starts at all defaults,
            // every non-default field of the prototype ends up set, which yields an equal copy.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code com.belletor.im.protobuf.OrderSend}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OrderSend, Builder> implements
                // @@protoc_insertion_point(builder_implements:com.belletor.im.protobuf.OrderSend)
                OrderSendOrBuilder {
            // Construct using com.belletor.im.protobuf.OrderSendProto.OrderSend.newBuilder()
            private Builder() {
                // The builder first wraps DEFAULT_INSTANCE. Each mutator calls copyOnWrite()
                // first, so that the shared default is never changed in place.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 订单号
             * </pre>
             *
             * <code>string orderNo = 1;</code>
             */
            public String getOrderNo() {
                // Reads through to the builder's current instance, so it reflects every setter
                // called so far.
                return instance.getOrderNo();
            }

            /**
             * <pre>
             * 订单号
             * </pre>
             *
             * <code>string orderNo = 1;</code>
             */
            public ByteString
            getOrderNoBytes() {
                // Delegates to the instance, so the bytes are re-encoded on each call just as in
                // the message.
                return instance.getOrderNoBytes();
            }

            /**
             * <pre>
             * 订单号
             * </pre>
             *
             * <code>string orderNo = 1;</code>
             */
            public Builder setOrderNo(
                    String value) {
                // copyOnWrite() must run before the mutation. Otherwise the change would land on
                // the instance the builder started from, such as the shared DEFAULT_INSTANCE.
                copyOnWrite();
                // The null check happens inside the instance setter; if it throws, the field keeps
                // its earlier value.
                instance.setOrderNo(value);
                // Returning this lets calls chain, as in
                // newBuilder().setOrderNo(n).setStartTime(t).
                return this;
            }

            /**
             * <pre>
             * 订单号
             * </pre>
             *
             * <code>string orderNo = 1;</code>
             */
            public Builder clearOrderNo() {
                // The field is cleared on the builder's own copy, so messages built earlier keep
                // their value.
                copyOnWrite();
                instance.clearOrderNo();
                return this;
            }

            /**
             * <pre>
             * 订单号
             * </pre>
             *
             * <code>string orderNo = 1;</code>
             */
            public Builder setOrderNoBytes(
                    ByteString value) {
                copyOnWrite();
                // Validation runs inside the instance method. Malformed UTF-8 therefore fails
                // here, when the setter is called, rather than later during encoding.
                instance.setOrderNoBytes(value);
                return this;
            }


            /**
             * <pre>
             * 订单开始经度
             * </pre>
             *
             * <code>double startLng = 2;</code>
             */
            public double getStartLng() {
                return instance.getStartLng();
            }

            /**
             * <pre>
             * 订单开始经度
             * </pre>
             *
             * <code>double startLng = 2;</code>
             */
            public Builder setStartLng(double value) {
                // No range check is made for coordinates; whatever double is given here is written
                // unchanged unless it is zero.
                copyOnWrite();
                instance.setStartLng(value);
                return this;
            }

            /**
             * <pre>
             * 订单开始经度
             * </pre>
             *
             * <code>double startLng = 2;</code>
             */
            public Builder clearStartLng() {
                copyOnWrite();
                instance.clearStartLng();
                return this;
            }


            /**
             * <pre>
             * 订单开始纬度
             * </pre>
             *
             * <code>double startLat = 3;</code>
             */
            public double getStartLat() {
                return instance.getStartLat();
            }

            /**
             * <pre>
             * 订单开始纬度
             * </pre>
             *
             * <code>double startLat = 3;</code>
             */
            public Builder setStartLat(double value) {
                // Calling this with 0 has the same wire effect as clearStartLat: the field is not
                // sent.
                copyOnWrite();
                instance.setStartLat(value);
                return this;
            }

            /**
             * <pre>
             * 订单开始纬度
             * </pre>
             *
             * <code>double startLat = 3;</code>
             */
            public Builder clearStartLat() {
                copyOnWrite();
                instance.clearStartLat();
                return this;
            }


            /**
             * <pre>
             * 订单结束经度
             * </pre>
             *
             * <code>double endLng = 4;</code>
             */
            public double getEndLng() {
                return instance.getEndLng();
            }

            /**
             * <pre>
             * 订单结束经度
             * </pre>
             *
             * <code>double endLng = 4;</code>
             */
            public Builder setEndLng(double value) {
                // Like the other setters, it copies before writing, so chained calls on one
                // builder reuse the same private copy.
                copyOnWrite();
                instance.setEndLng(value);
                return this;
            }

            /**
             * <pre>
             * 订单结束经度
             * </pre>
             *
             * <code>double endLng = 4;</code>
             */
            public Builder clearEndLng() {
                copyOnWrite();
                instance.clearEndLng();
                return this;
            }


            /**
             * <pre>
             * 订单结束纬度
             * </pre>
             *
             * <code>double endLat = 5;</code>
             */
            public double getEndLat() {
                return instance.getEndLat();
            }

            /**
             * <pre>
             * 订单结束纬度
             * </pre>
             *
             * <code>double endLat = 5;</code>
             */
            public Builder setEndLat(double value) {
                copyOnWrite();
                instance.setEndLat(value);
                return this;
            }

            /**
             * <pre>
             * 订单结束纬度
             * </pre>
             *
             * <code>double endLat = 5;</code>
             */
            public Builder clearEndLat() {
                copyOnWrite();
                instance.clearEndLat();
                return this;
            }


            /**
             * <pre>
             * 订单开始地址 此为字符串非经纬度
             * </pre>
             *
             * <code>string startAddr = 6;</code>
             */
            public String getStartAddr() {
                return instance.getStartAddr();
            }

            /**
             * <pre>
             * 订单开始地址 此为字符串非经纬度
             * </pre>
             *
             * <code>string startAddr = 6;</code>
             */
            public ByteString
            getStartAddrBytes() {
                return instance.getStartAddrBytes();
            }

            /**
             * <pre>
             * 订单开始地址 此为字符串非经纬度
             * </pre>
             *
             * <code>string startAddr = 6;</code>
             */
            public Builder setStartAddr(
                    String value) {
                // Rejects null through the instance setter; use clearStartAddr to return the field
                // to "".
                copyOnWrite();
                instance.setStartAddr(value);
                return this;
            }

            /**
             * <pre>
             * 订单开始地址 此为字符串非经纬度
             * </pre>
             *
             * <code>string startAddr = 6;</code>
             */
            public Builder clearStartAddr() {
                copyOnWrite();
                instance.clearStartAddr();
                return this;
            }

            /**
             * <pre>
             * 订单开始地址 此为字符串非经纬度
             * </pre>
             *
             * <code>string startAddr = 6;</code>
             */
            public Builder setStartAddrBytes(
                    ByteString value) {
                // Both this and setStartAddr end in the same String field, so whichever is called
                // last wins.
                copyOnWrite();
                instance.setStartAddrBytes(value);
                return this;
            }


            /**
             * <pre>
             * 订单结束地址
             * </pre>
             *
             * <code>string endAddr = 7;</code>
             */
            public String getEndAddr() {
                return instance.getEndAddr();
            }

            /**
             * <pre>
             * 订单结束地址
             * </pre>
             *
             * <code>string endAddr = 7;</code>
             */
            public ByteString
            getEndAddrBytes() {
                return instance.getEndAddrBytes();
            }

            /**
             * <pre>
             * 订单结束地址
             * </pre>
             *
             * <code>string endAddr = 7;</code>
             */
            public Builder setEndAddr(
                    String value) {
                copyOnWrite();
                // Passing "" is allowed and then makes writeTo skip field 7.
                instance.setEndAddr(value);
                return this;
            }

            /**
             * <pre>
             * 订单结束地址
             * </pre>
             *
             * <code>string endAddr = 7;</code>
             */
            public Builder clearEndAddr() {
                copyOnWrite();
                instance.clearEndAddr();
                return this;
            }

            /**
             * <pre>
             * 订单结束地址
             * </pre>
             *
             * <code>string endAddr = 7;</code>
             */
            public Builder setEndAddrBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setEndAddrBytes(value);
                return this;
            }


            /**
             * <pre>
             * 订单预估分钟
             * </pre>
             *
             * <code>int32 driverMinute = 8;</code>
             */
            public int getDriverMinute() {
                return instance.getDriverMinute();
            }

            /**
             * <pre>
             * 订单预估分钟
             * </pre>
             *
             * <code>int32 driverMinute = 8;</code>
             */
            public Builder setDriverMinute(int value) {
                // Negative values are accepted, and each one costs ten bytes when encoded.
                copyOnWrite();
                instance.setDriverMinute(value);
                return this;
            }

            /**
             * <pre>
             * 订单预估分钟
             * </pre>
             *
             * <code>int32 driverMinute = 8;</code>
             */
            public Builder clearDriverMinute() {
                copyOnWrite();
                instance.clearDriverMinute();
                return this;
            }


            /**
             * <pre>
             * 订单预估距离
             * </pre>
             *
             * <code>int32 driverMetre = 9;</code>
             */
            public int getDriverMetre() {
                return instance.getDriverMetre();
            }

            /**
             * <pre>
             * 订单预估距离
             * </pre>
             *
             * <code>int32 driverMetre = 9;</code>
             */
            public Builder setDriverMetre(int value) {
                copyOnWrite();
                // Stored as given; the builder adds no validation beyond the message's own
                // setters.
                instance.setDriverMetre(value);
                return this;
            }

            /**
             * <pre>
             * 订单预估距离
             * </pre>
             *
             * <code>int32 driverMetre = 9;</code>
             */
            public Builder clearDriverMetre() {
                copyOnWrite();
                instance.clearDriverMetre();
                return this;
            }


            /**
             * <pre>
             * 订单预估价格
             * </pre>
             *
             * <code>double driverPrice = 10;</code>
             */
            public double getDriverPrice() {
                return instance.getDriverPrice();
            }

            /**
             * <pre>
             * 订单预估价格
             * </pre>
             *
             * <code>double driverPrice = 10;</code>
             */
            public Builder setDriverPrice(double value) {
                copyOnWrite();
                // Any double, including NaN, reaches the message unchanged.
                instance.setDriverPrice(value);
                return this;
            }

            /**
             * <pre>
             * 订单预估价格
             * </pre>
             *
             * <code>double driverPrice = 10;</code>
             */
            public Builder clearDriverPrice() {
                copyOnWrite();
                instance.clearDriverPrice();
                return this;
            }


            /**
             * <pre>
             * 订单开始时间戳
             * </pre>
             *
             * <code>int64 startTime = 11;</code>
             */
            public long getStartTime() {
                return instance.getStartTime();
            }

            /**
             * <pre>
             * 订单开始时间戳
             * </pre>
             *
             * <code>int64 startTime = 11;</code>
             */
            public Builder setStartTime(long value) {
                copyOnWrite();
                // The long is taken as is; the caller chooses its unit.
                instance.setStartTime(value);
                return this;
            }

            /**
             * <pre>
             * 订单开始时间戳
             * </pre>
             *
             * <code>int64 startTime = 11;</code>
             */
            public Builder clearStartTime() {
                copyOnWrite();
                // Resets to 0L, which writeTo and getSerializedSize treat as absent.
                instance.clearStartTime();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:com.belletor.im.protobuf.OrderSend)
        }

        /**
         * The lite runtime calls this single dispatcher with a MethodToInvoke value to obtain
         * per-message behavior. The meaning of arg0 and arg1 depends on which case is taken.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Creates a fresh instance with the defaults set by the private constructor.
                    return new OrderSend();
                }
                case IS_INITIALIZED: {
                    // Returns a non-null value unconditionally, because no field of this message
                    // needs a presence check.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There is nothing to freeze, since every field is a primitive or an immutable
                    // String with no list or map to lock.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor and arg1 is the message being combined with this one.
                    Visitor visitor = (Visitor) arg0;
                    OrderSend other = (OrderSend) arg1;
                    // Each call passes a "non-default" flag and the value for both this and other.
                    // This lets a visitor tell set values from defaults; under a merge, a zero or
                    // empty value in other does not overwrite a value already set here.
                    orderNo_ = visitor.visitString(!orderNo_.isEmpty(), orderNo_,
                            !other.orderNo_.isEmpty(), other.orderNo_);
                    startLng_ = visitor.visitDouble(startLng_ != 0D, startLng_,
                            other.startLng_ != 0D, other.startLng_);
                    startLat_ = visitor.visitDouble(startLat_ != 0D, startLat_,
                            other.startLat_ != 0D, other.startLat_);
                    endLng_ = visitor.visitDouble(endLng_ != 0D, endLng_,
                            other.endLng_ != 0D, other.endLng_);
                    endLat_ = visitor.visitDouble(endLat_ != 0D, endLat_,
                            other.endLat_ != 0D, other.endLat_);
                    startAddr_ = visitor.visitString(!startAddr_.isEmpty(), startAddr_,
                            !other.startAddr_.isEmpty(), other.startAddr_);
                    endAddr_ = visitor.visitString(!endAddr_.isEmpty(), endAddr_,
                            !other.endAddr_.isEmpty(), other.endAddr_);
                    driverMinute_ = visitor.visitInt(driverMinute_ != 0, driverMinute_,
                            other.driverMinute_ != 0, other.driverMinute_);
                    driverMetre_ = visitor.visitInt(driverMetre_ != 0, driverMetre_,
                            other.driverMetre_ != 0, other.driverMetre_);
                    driverPrice_ = visitor.visitDouble(driverPrice_ != 0D, driverPrice_,
                            other.driverPrice_ != 0D, other.driverPrice_);
                    startTime_ = visitor.visitLong(startTime_ != 0L, startTime_,
                            other.startTime_ != 0L, other.startTime_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {

                    }
                    // Returns this instance, whose fields now hold the visitor's results.
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // arg0 is the stream to read and arg1 is the extension registry.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        // Loops until readTag reports end of input with 0, or until skipField
                        // returns false on an end-group tag.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // An unknown field, or a known field number with an unexpected
                                    // wire type, is skipped and not kept. For example, field 2
                                    // sent as a varint has tag 16, matches no case, and is
                                    // dropped, so re-encoding loses it.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is (1 << 3) | 2, field 1 as a length-delimited string. If
                                // the field appears twice, the later value replaces the earlier
                                // one.
                                case 10: {
                                    // readStringRequireUtf8 throws InvalidProtocolBufferException
                                    // on malformed UTF-8, which the first catch below handles.
                                    String s = input.readStringRequireUtf8();

                                    orderNo_ = s;
                                    break;
                                }
                                // Tag 17 is (2 << 3) | 1, a fixed 8-byte double.
                                case 17: {

                                    startLng_ = input.readDouble();
                                    break;
                                }
                                case 25: {

                                    startLat_ = input.readDouble();
                                    break;
                                }
                                case 33: {

                                    endLng_ = input.readDouble();
                                    break;
                                }
                                case 41: {

                                    endLat_ = input.readDouble();
                                    break;
                                }
                                // Tag 50 is (6 << 3) | 2, the start address as a length-delimited
                                // UTF-8 string.
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    startAddr_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    endAddr_ = s;
                                    break;
                                }
                                // Tag 64 is (8 << 3) | 0, a varint read as int32.
                                case 64: {

                                    driverMinute_ = input.readInt32();
                                    break;
                                }
                                case 72: {

                                    driverMetre_ = input.readInt32();
                                    break;
                                }
                                // Tag 81 is (10 << 3) | 1, the price as a fixed 8-byte double.
                                case 81: {

                                    driverPrice_ = input.readDouble();
                                    break;
                                }
                                // Tag 88 is (11 << 3) | 0, a varint read as int64.
                                case 88: {

                                    startTime_ = input.readInt64();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception is wrapped in a RuntimeException because dynamicMethod
                        // declares no checked exceptions. setUnfinishedMessage attaches this
                        // partly filled instance to it.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Any other I/O failure is turned into an InvalidProtocolBufferException
                        // that keeps the original message text and the partial instance.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    // This is also reached by fall-through after a successful MERGE_FROM_STREAM.
                    // It returns the shared default, while the parsed values stay in this
                    // instance's fields.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER makes a parser built by one
                    // thread visible to others. The second check inside the lock stops two racing
                    // threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (OrderSend.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<OrderSend>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Any MethodToInvoke value not handled above ends here.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:com.belletor.im.protobuf.OrderSend)
        private static final OrderSend DEFAULT_INSTANCE;

        static {
            // Runs once when the class loads, so the default exists before any parseFrom,
            // newBuilder or clear call can use it. makeImmutable then marks it as no longer meant
            // for mutation.
            DEFAULT_INSTANCE = new OrderSend();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static OrderSend getDefaultInstance() {
            // Returns the shared instance with all fields at their defaults; the clear methods for
            // the string fields read their "" from it.
            return DEFAULT_INSTANCE;
        }

        /**
         * Null until the GET_PARSER branch first creates it; volatile so the double-checked lock
         * there can work.
         */
        private static volatile Parser<OrderSend> PARSER;

        public static Parser<OrderSend> parser() {
            // Asks the default instance for its parser, which the lite runtime supplies through
            // the GET_PARSER branch, creating it on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    // @@protoc_insertion_point(outer_class_scope)
}
