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
 * Holds the lite PayCallback message, the body of a pushed message of type 20005 (the passenger
 * has paid an order). Its fields are orderNo (field 1) and driverIncome (field 2).
 */
public final class PayCallbackProto {
    private PayCallbackProto() {
    }

    /**
     * No extensions are declared for this message, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public interface PayCallbackOrBuilder extends
            // @@protoc_insertion_point(interface_extends:com.belletor.im.protobuf.PayCallback)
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
         * 司机收入
         * </pre>
         *
         * <code>double driverIncome = 2;</code>
         */
        double getDriverIncome();
    }

    /**
     * Protobuf type {@code com.belletor.im.protobuf.PayCallback}
     */
    public static final class PayCallback extends
            GeneratedMessageLite<
                    PayCallback, PayCallback.Builder> implements
            // @@protoc_insertion_point(message_implements:com.belletor.im.protobuf.PayCallback)
            PayCallbackOrBuilder {
        /**
         * The string starts as "" rather than null, because writeTo, getSerializedSize and VISIT
         * call isEmpty() on it without a null check. The income starts at 0.
         */
        private PayCallback() {
            orderNo_ = "";
        }

        public static final int ORDER_NO_FIELD_NUMBER = 1;
        private String orderNo_;

        /**
         * <pre>
         * 订单号
         * </pre>
         *
         * <code>string orderNo = 1;</code>
         */
        public String getOrderNo() {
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
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            orderNo_ = value.toStringUtf8();
        }

        public static final int DRIVER_INCOME_FIELD_NUMBER = 2;
        private double driverIncome_;

        /**
         * <pre>
         * 司机收入
         * </pre>
         *
         * <code>double driverIncome = 2;</code>
         */
        public double getDriverIncome() {
            return driverIncome_;
        }

        /**
         * <pre>
         * 司机收入
         * </pre>
         *
         * <code>double driverIncome = 2;</code>
         */
        private void setDriverIncome(double value) {

            driverIncome_ = value;
        }

        /**
         * <pre>
         * 司机收入
         * </pre>
         *
         * <code>double driverIncome = 2;</code>
         */
        private void clearDriverIncome() {

            driverIncome_ = 0D;
        }

        /**
         * Fields at their default (an empty order number, an income of 0) are not written, and a
         * parser reads an absent field back as that same default.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!orderNo_.isEmpty()) {
                output.writeString(1, getOrderNo());
            }
            // A written double costs 9 bytes: 1 tag byte plus 8 value bytes.
            if (driverIncome_ != 0D) {
                output.writeDouble(2, driverIncome_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!orderNo_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getOrderNo());
            }
            if (driverIncome_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(2, driverIncome_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static PayCallback parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PayCallback parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PayCallback parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static PayCallback parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static PayCallback parseFrom(InputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PayCallback parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PayCallback parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static PayCallback parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PayCallback parseFrom(CodedInputStream input)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static PayCallback parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PayCallback prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code com.belletor.im.protobuf.PayCallback}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        PayCallback, Builder> implements
                // @@protoc_insertion_point(builder_implements:com.belletor.im.protobuf.PayCallback)
                PayCallbackOrBuilder {
            // Construct using com.belletor.im.protobuf.PayCallbackProto.PayCallback.newBuilder()
            private Builder() {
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
                // copyOnWrite runs before any change so that a message already produced by this
                // builder keeps its value.
                copyOnWrite();
                instance.setOrderNo(value);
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
                instance.setOrderNoBytes(value);
                return this;
            }


            /**
             * <pre>
             * 司机收入
             * </pre>
             *
             * <code>double driverIncome = 2;</code>
             */
            public double getDriverIncome() {
                return instance.getDriverIncome();
            }

            /**
             * <pre>
             * 司机收入
             * </pre>
             *
             * <code>double driverIncome = 2;</code>
             */
            public Builder setDriverIncome(double value) {
                copyOnWrite();
                instance.setDriverIncome(value);
                return this;
            }

            /**
             * <pre>
             * 司机收入
             * </pre>
             *
             * <code>double driverIncome = 2;</code>
             */
            public Builder clearDriverIncome() {
                copyOnWrite();
                instance.clearDriverIncome();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:com.belletor.im.protobuf.PayCallback)
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PayCallback();
                }
                // No required fields, so a non-null result reports the message as initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    PayCallback other = (PayCallback) arg1;
                    // An empty order number or an income of 0 on the other side counts as unset
                    // and never overwrites a value held here.
                    orderNo_ = visitor.visitString(!orderNo_.isEmpty(), orderNo_,
                            !other.orderNo_.isEmpty(), other.orderNo_);
                    driverIncome_ = visitor.visitDouble(driverIncome_ != 0D, driverIncome_,
                            other.driverIncome_ != 0D, other.driverIncome_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 is returned at the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2),
                                // length-delimited.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    orderNo_ = s;
                                    break;
                                }
                                // Tag 17 is field 2 with wire type 1 (2 << 3 | 1), a fixed 8-byte
                                // double.
                                case 17: {

                                    driverIncome_ = input.readDouble();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                    // fall through
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (PayCallback.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<PayCallback>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:com.belletor.im.protobuf.PayCallback)
        private static final PayCallback DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new PayCallback();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static PayCallback getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<PayCallback> PARSER;

        public static Parser<PayCallback> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    // @@protoc_insertion_point(outer_class_scope)
}
