/*
 * Defines the immutable protobuf-lite message types for an order assignment record, its nested
 * fare rule, and the rule's per-distance tiers, along with the code that encodes, decodes and
 * builds them. Each message keeps its fields in private members. Only its own Builder changes
 * them, by calling copyOnWrite and then a private setter; a finished message is read through
 * getters. writeTo and getSerializedSize emit only fields that differ from zero or the empty
 * string, and the MERGE_FROM_STREAM case of dynamicMethod reads them back by wire tag. Each type
 * keeps one frozen DEFAULT_INSTANCE that seeds builders and parsers and stands in for an absent
 * nested rule.
 */
package com.belletor.im.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Serves only as a namespace for the nested message types and the accessor interface of the outer
 * message; it holds no state of its own.
 */
public final class OrderAssignProto {
    /**
     * Private, so the holder is never instantiated; everything in it is reached statically.
     */
    private OrderAssignProto() {
    }

    /**
     * Accepts an extension registry and registers nothing in it, because none of the messages
     * below declares extensions; callers can still pass a registry to the parse overloads that
     * take one.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
    /**
     * Protobuf type {@code OrderAssignProto.OrderAssign}
     */
    public static final class OrderAssign extends
            GeneratedMessageLite<
                    OrderAssign, OrderAssign.Builder> implements
            // @@protoc_insertion_point(message_implements:OrderAssignProto.OrderAssign)
            OrderAssignOrBuilder {
        /**
         * Starts every string field at the empty string rather than null. writeTo,
         * getSerializedSize and the VISIT case call isEmpty() on these members without a null
         * check, and the private string setters reject null, so a new or parsed message never
         * holds null there. Numeric members keep the Java zero default, and priceCalRule_ stays
         * null until it is set, merged or parsed.
         */
        private OrderAssign() {
            orderNo_ = "";
            startAddr_ = "";
            endAddr_ = "";
            passengerVirtualNo_ = "";
            flowCode_ = "";
        }
        /**
         * Read-only view shared by PriceCalRule and its Builder, so code that only inspects a fare
         * rule can accept either without building first. The mode is exposed both as a raw number
         * and as a BillingMode constant, and the tier list is exposed whole, by index and as a
         * count.
         */
        public interface PriceCalRuleOrBuilder extends
                // @@protoc_insertion_point(interface_extends:OrderAssignProto.OrderAssign.PriceCalRule)
                MessageLiteOrBuilder {

            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
             */
            int getModeValue();
            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
             */
            PriceCalRule.BillingMode getMode();

            /**
             * <pre>
             *起步费
             * </pre>
             *
             * <code>double startFee = 2;</code>
             */
            double getStartFee();

            /**
             * <pre>
             *里程限制
             * </pre>
             *
             * <code>double limitFee = 3;</code>
             */
            double getLimitFee();

            /**
             * <pre>
             *正常计费-超过里程后每公里上浮价格
             * </pre>
             *
             * <code>double normalFeeUp = 4;</code>
             */
            double getNormalFeeUp();

            /**
             * <pre>
             *正常计费-超过时间后每公里上浮价格
             * </pre>
             *
             * <code>double timeFeeUp = 5;</code>
             */
            double getTimeFeeUp();

            /**
             * <pre>
             *起步套餐时间
             * </pre>
             *
             * <code>int32 startPackageTime = 6;</code>
             */
            int getStartPackageTime();

            /**
             * <pre>
             *起步套餐里程
             * </pre>
             *
             * <code>double startPackageDistance = 7;</code>
             */
            double getStartPackageDistance();

            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            java.util.List<PriceCalRule.EmptyPriceRule>
            getEmptyPriceRuleList();
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            PriceCalRule.EmptyPriceRule getEmptyPriceRule(int index);
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            int getEmptyPriceRuleCount();

            /**
             * <pre>
             *高速费
             * </pre>
             *
             * <code>double highwayFee = 9;</code>
             */
            double getHighwayFee();

            /**
             * <pre>
             *过路费
             * </pre>
             *
             * <code>double pontageFee = 10;</code>
             */
            double getPontageFee();

            /**
             * <pre>
             *停车费
             * </pre>
             *
             * <code>double parkFee = 11;</code>
             */
            double getParkFee();

            /**
             * <pre>
             *免费等待时长
             * </pre>
             *
             * <code>double freeWaitTime = 12;</code>
             */
            double getFreeWaitTime();

            /**
             * <pre>
             *等待费
             * </pre>
             *
             * <code>double waitPrice = 13;</code>
             */
            double getWaitPrice();

            /**
             * <pre>
             *乘客取消费
             * </pre>
             *
             * <code>double passengerCancelFee = 14;</code>
             */
            double getPassengerCancelFee();
        }
        /**
         * Protobuf type {@code OrderAssignProto.OrderAssign.PriceCalRule}
         */
        public static final class PriceCalRule extends
                GeneratedMessageLite<
                        PriceCalRule, PriceCalRule.Builder> implements
                // @@protoc_insertion_point(message_implements:OrderAssignProto.OrderAssign.PriceCalRule)
                PriceCalRuleOrBuilder {
            /**
             * Starts mode_ at 0, which BillingMode.forNumber maps to START_FEE, and points the
             * tier list at the shared empty protobuf list. That list is not modifiable, so the
             * first add goes through ensureEmptyPriceRuleIsMutable and gets a private copy. Every
             * other field keeps its Java zero default, which is also the value writeTo treats as
             * absent.
             */
            private PriceCalRule() {
                mode_ = 0;
                emptyPriceRule_ = emptyProtobufList();
            }
            /**
             * Read-only view of one distance tier, shared by EmptyPriceRule and its Builder. The
             * three values are plain numbers; nothing in this class checks that the start is below
             * the end or that tiers in one list do not overlap.
             */
            public interface EmptyPriceRuleOrBuilder extends
                    // @@protoc_insertion_point(interface_extends:OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule)
                    MessageLiteOrBuilder {

                /**
                 * <pre>
                 *开始米数
                 * </pre>
                 *
                 * <code>int32 startMetre = 1;</code>
                 */
                int getStartMetre();

                /**
                 * <pre>
                 *结束米数
                 * </pre>
                 *
                 * <code>int32 endMetre = 2;</code>
                 */
                int getEndMetre();

                /**
                 * <pre>
                 *单价
                 * </pre>
                 *
                 * <code>double unitPrice = 3;</code>
                 */
                double getUnitPrice();
            }
            /**
             * Protobuf type {@code OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule}
             */
            public static final class EmptyPriceRule extends
                    GeneratedMessageLite<
                            EmptyPriceRule, EmptyPriceRule.Builder> implements
                    // @@protoc_insertion_point(message_implements:OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule)
                    EmptyPriceRuleOrBuilder {
                /**
                 * Leaves all three fields at zero, the same values writeTo omits, so a new tier
                 * encodes to zero bytes until a setter changes a value.
                 */
                private EmptyPriceRule() {
                }

                /**
                 * Field numbers must match the tag constants in dynamicMethod: field 1 with varint
                 * wire type 0 gives tag 1 << 3 | 0 = 8, the case that reads startMetre_.
                 */
                public static final int STARTMETRE_FIELD_NUMBER = 1;
                /**
                 * int32 field; a negative value is stored as given and, as a sign-extended varint,
                 * takes ten bytes on the wire, while 0 to 127 take one.
                 */
                private int startMetre_;
                /**
                 * <pre>
                 *开始米数
                 * </pre>
                 *
                 * <code>int32 startMetre = 1;</code>
                 */
                @Override
                public int getStartMetre() {
                    // Returns the stored value directly; for a tier that never had this field set,
                    // this is 0, indistinguishable from an explicit zero because the field has no
                    // presence bit.
                    return startMetre_;
                }

                /**
                 * <pre>
                 *开始米数
                 * </pre>
                 *
                 * <code>int32 startMetre = 1;</code>
                 */
                private void setStartMetre(int value) {

                    // Reached only from Builder.setStartMetre, which calls copyOnWrite first, so a
                    // built message is never changed in place through this setter.
                    startMetre_ = value;
                }
                /**
                 * <pre>
                 *开始米数
                 * </pre>
                 *
                 * <code>int32 startMetre = 1;</code>
                 */
                private void clearStartMetre() {

                    // Zero is the value writeTo skips, so clearing removes the field from the
                    // encoding instead of writing an explicit 0.
                    startMetre_ = 0;
                }

                /**
                 * Field 2 as a varint gives tag 2 << 3 | 0 = 16, matching the case in
                 * MERGE_FROM_STREAM that fills endMetre_.
                 */
                public static final int ENDMETRE_FIELD_NUMBER = 2;
                private int endMetre_;
                /**
                 * <pre>
                 *结束米数
                 * </pre>
                 *
                 * <code>int32 endMetre = 2;</code>
                 */
                @Override
                public int getEndMetre() {
                    // Like the start value, an unset end reads as 0; a caller cannot tell 0 from
                    // absent.
                    return endMetre_;
                }

                /**
                 * <pre>
                 *结束米数
                 * </pre>
                 *
                 * <code>int32 endMetre = 2;</code>
                 */
                private void setEndMetre(int value) {

                    // No ordering check against startMetre_: an end below the start is stored and
                    // encoded unchanged.
                    endMetre_ = value;
                }
                /**
                 * <pre>
                 *结束米数
                 * </pre>
                 *
                 * <code>int32 endMetre = 2;</code>
                 */
                private void clearEndMetre() {

                    endMetre_ = 0;
                }

                /**
                 * Field 3 is a double with fixed 64-bit wire type 1, so its tag is 3 << 3 | 1 =
                 * 25, and when present it always costs one tag byte plus eight value bytes.
                 */
                public static final int UNITPRICE_FIELD_NUMBER = 3;
                private double unitPrice_;
                /**
                 * <pre>
                 *单价
                 * </pre>
                 *
                 * <code>double unitPrice = 3;</code>
                 */
                @Override
                public double getUnitPrice() {
                    // Returns the raw double, including NaN or a negative value if one was set; no
                    // rounding is applied anywhere in this class.
                    return unitPrice_;
                }

                /**
                 * <pre>
                 *单价
                 * </pre>
                 *
                 * <code>double unitPrice = 3;</code>
                 */
                private void setUnitPrice(double value) {

                    // NaN is stored and later written, because NaN != 0D is true in writeTo's
                    // test.
                    unitPrice_ = value;
                }
                /**
                 * <pre>
                 *单价
                 * </pre>
                 *
                 * <code>double unitPrice = 3;</code>
                 */
                private void clearUnitPrice() {

                    // 0D both resets the value and drops it from output. writeTo compares with !=
                    // 0D, and -0.0 == 0.0 in Java, so -0.0 is also treated as absent.
                    unitPrice_ = 0D;
                }

                /**
                 * Writes the set fields in ascending field-number order and skips any that equal
                 * zero, so a reader rebuilds the zeros from defaults. Example: startMetre 0,
                 * endMetre 3000, unitPrice 1.5 writes only tag 16 with a two-byte varint for 3000,
                 * then tag 25 with eight bytes, 12 bytes in all, matching getSerializedSize.
                 */
                @Override
                public void writeTo(CodedOutputStream output)
                        throws IOException {
                    // Each field test here must stay identical to the matching test in
                    // getSerializedSize; if the two disagreed, the size written before a nested
                    // tier would not match the bytes that follow.
                    if (startMetre_ != 0) {
                        output.writeInt32(1, startMetre_);
                    }
                    if (endMetre_ != 0) {
                        output.writeInt32(2, endMetre_);
                    }
                    // The double is compared with zero exactly, not within a tolerance, so a tiny
                    // price like 1e-300 is still written.
                    if (unitPrice_ != 0D) {
                        output.writeDouble(3, unitPrice_);
                    }
                }

                /**
                 * Caches the total in memoizedSerializedSize, with -1 meaning not yet computed,
                 * and must agree byte for byte with writeTo, since the enclosing rule writes this
                 * figure as the length prefix of each tier. Example: startMetre 500, endMetre
                 * 1000, unitPrice 2.0 gives (1+2) + (1+2) + (1+8) = 15 bytes, because 500 and 1000
                 * each need two varint bytes.
                 */
                @Override
                public int getSerializedSize() {
                    // A value other than -1 means an earlier call already summed this instance, so
                    // it is returned without walking the fields again.
                    int size = memoizedSerializedSize;
                    if (size != -1) return size;

                    // The sum restarts from 0 here; the -1 sentinel must not leak into the total.
                    size = 0;
                    if (startMetre_ != 0) {
                        size += CodedOutputStream
                                .computeInt32Size(1, startMetre_);
                    }
                    if (endMetre_ != 0) {
                        size += CodedOutputStream
                                .computeInt32Size(2, endMetre_);
                    }
                    if (unitPrice_ != 0D) {
                        size += CodedOutputStream
                                .computeDoubleSize(3, unitPrice_);
                    }
                    // Stored so that repeated length lookups by the enclosing PriceCalRule during
                    // both sizing and writing cost one computation.
                    memoizedSerializedSize = size;
                    return size;
                }

                /**
                 * Each parseFrom overload hands DEFAULT_INSTANCE to the library as a template; the
                 * library obtains a blank object through NEW_MUTABLE_INSTANCE and fills it through
                 * MERGE_FROM_STREAM. Malformed input surfaces as InvalidProtocolBufferException.
                 */
                public static EmptyPriceRule parseFrom(
                        com.google.protobuf.ByteString data)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data);
                }
                /**
                 * The registry is accepted for a uniform signature; this message has no
                 * message-typed fields, and its MERGE_FROM_STREAM case never reads arg1.
                 */
                public static EmptyPriceRule parseFrom(
                        com.google.protobuf.ByteString data,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }
                /**
                 * The whole array must hold exactly one tier, since any trailing bytes are read as
                 * further fields of the same tier.
                 */
                public static EmptyPriceRule parseFrom(byte[] data)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data);
                }
                public static EmptyPriceRule parseFrom(
                        byte[] data,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws com.google.protobuf.InvalidProtocolBufferException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, data, extensionRegistry);
                }
                /**
                 * Reads the stream to its end as one message, so it suits a stream holding nothing
                 * else; parseDelimitedFrom is the form for several messages on one stream.
                 */
                public static EmptyPriceRule parseFrom(java.io.InputStream input)
                        throws java.io.IOException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input);
                }
                public static EmptyPriceRule parseFrom(
                        java.io.InputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }
                /**
                 * Expects a varint length before the message body, as written by writeDelimitedTo,
                 * and reads only that many bytes, so successive calls can read successive tiers
                 * from one stream. At a clean end of stream it returns null rather than throwing.
                 */
                public static EmptyPriceRule parseDelimitedFrom(java.io.InputStream input)
                        throws java.io.IOException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
                }
                /**
                 * Same length-prefixed read; the registry is forwarded, though this type has
                 * nothing to look up in it.
                 */
                public static EmptyPriceRule parseDelimitedFrom(
                        InputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
                }
                /**
                 * Reads from an existing coded stream, letting a caller share one stream and its
                 * limits across several messages.
                 */
                public static EmptyPriceRule parseFrom(
                        com.google.protobuf.CodedInputStream input)
                        throws java.io.IOException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input);
                }
                public static EmptyPriceRule parseFrom(
                        com.google.protobuf.CodedInputStream input,
                        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                    return com.google.protobuf.GeneratedMessageLite.parseFrom(
                            DEFAULT_INSTANCE, input, extensionRegistry);
                }

                /**
                 * Starts from DEFAULT_INSTANCE, so a new builder reads as all zeros; the cast is
                 * needed because toBuilder is declared on the base type.
                 */
                public static Builder newBuilder() {
                    return (Builder) DEFAULT_INSTANCE.toBuilder();
                }
                /**
                 * Copies a prototype by merging it into a fresh builder; zero fields of the
                 * prototype leave the builder's zeros in place, and the prototype itself is not
                 * changed.
                 */
                public static Builder newBuilder(EmptyPriceRule prototype) {
                    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
                }

                /**
                 * Protobuf type {@code OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule}
                 */
                public static final class Builder extends
                        com.google.protobuf.GeneratedMessageLite.Builder<
                                EmptyPriceRule, Builder> implements
                        // @@protoc_insertion_point(builder_implements:OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule)
                        EmptyPriceRuleOrBuilder {
                    /**
                     * The builder starts with DEFAULT_INSTANCE as its instance; copyOnWrite in
                     * each mutator replaces that with a private mutable copy before the first
                     * change, so the shared default is never written.
                     */
                    private Builder() {
                        super(DEFAULT_INSTANCE);
                    }


                    /**
                     * <pre>
                     *开始米数
                     * </pre>
                     *
                     * <code>int32 startMetre = 1;</code>
                     */
                    @Override
                    public int getStartMetre() {
                        // Reads the builder's current instance, so the value reflects every set
                        // call made so far, even before build().
                        return instance.getStartMetre();
                    }
                    /**
                     * <pre>
                     *开始米数
                     * </pre>
                     *
                     * <code>int32 startMetre = 1;</code>
                     */
                    public Builder setStartMetre(int value) {
                        // copyOnWrite must run before the private setter. Without it the write
                        // would land on an instance that DEFAULT_INSTANCE or an already built
                        // message may still be.
                        copyOnWrite();
                        instance.setStartMetre(value);
                        return this;
                    }
                    /**
                     * <pre>
                     *开始米数
                     * </pre>
                     *
                     * <code>int32 startMetre = 1;</code>
                     */
                    public Builder clearStartMetre() {
                        // Clearing also goes through copyOnWrite, because resetting to zero is
                        // still a write to the instance.
                        copyOnWrite();
                        instance.clearStartMetre();
                        return this;
                    }

                    /**
                     * <pre>
                     *结束米数
                     * </pre>
                     *
                     * <code>int32 endMetre = 2;</code>
                     */
                    @Override
                    public int getEndMetre() {
                        return instance.getEndMetre();
                    }
                    /**
                     * <pre>
                     *结束米数
                     * </pre>
                     *
                     * <code>int32 endMetre = 2;</code>
                     */
                    public Builder setEndMetre(int value) {
                        // Same copy-then-write order as the other setters; any int is accepted.
                        copyOnWrite();
                        instance.setEndMetre(value);
                        return this;
                    }
                    /**
                     * <pre>
                     *结束米数
                     * </pre>
                     *
                     * <code>int32 endMetre = 2;</code>
                     */
                    public Builder clearEndMetre() {
                        copyOnWrite();
                        instance.clearEndMetre();
                        return this;
                    }

                    /**
                     * <pre>
                     *单价
                     * </pre>
                     *
                     * <code>double unitPrice = 3;</code>
                     */
                    @Override
                    public double getUnitPrice() {
                        return instance.getUnitPrice();
                    }
                    /**
                     * <pre>
                     *单价
                     * </pre>
                     *
                     * <code>double unitPrice = 3;</code>
                     */
                    public Builder setUnitPrice(double value) {
                        // No range check: a negative or NaN price is stored and encoded as given.
                        copyOnWrite();
                        instance.setUnitPrice(value);
                        return this;
                    }
                    /**
                     * <pre>
                     *单价
                     * </pre>
                     *
                     * <code>double unitPrice = 3;</code>
                     */
                    public Builder clearUnitPrice() {
                        // After this call the tier encodes without field 3; the builder's other
                        // fields are untouched.
                        copyOnWrite();
                        instance.clearUnitPrice();
                        return this;
                    }

                    // @@protoc_insertion_point(builder_scope:OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule)
                }
                /**
                 * Single entry point that the protobuf-lite base class calls for work it cannot do
                 * generically; the enum argument selects the operation, and arg0 and arg1 carry
                 * its inputs. An operation not listed reaches the UnsupportedOperationException at
                 * the end.
                 */
                @Override
                @SuppressWarnings({"unchecked", "fallthrough"})
                public final Object dynamicMethod(
                        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                        Object arg0, Object arg1) {
                    switch (method) {
                        // Supplies a blank mutable object, used by parsing and by the builder's
                        // copy-on-write to get something to fill.
                        case NEW_MUTABLE_INSTANCE: {
                            return new EmptyPriceRule();
                        }
                        // A non-null answer signals that the message is initialized; with no
                        // required fields there is nothing to check.
                        case IS_INITIALIZED: {
                            return DEFAULT_INSTANCE;
                        }
                        // Nothing needs freezing: all three fields are primitives, unlike
                        // PriceCalRule, whose tier list must be made immutable.
                        case MAKE_IMMUTABLE: {
                            return null;
                        }
                        // Used by toBuilder and newBuilder to create a builder whose instance is
                        // then fixed up by the base class.
                        case NEW_BUILDER: {
                            return new Builder();
                        }
                        // Used for merging as well as equality and hashing. The visitor receives
                        // each field's value and whether it is non-zero on this and on other, and
                        // the returned value is stored back. With the merge visitor, a non-zero
                        // field in other overwrites this one, and a zero leaves it. Example:
                        // merging {endMetre 3000} into {endMetre 2000, unitPrice 1.5} gives
                        // endMetre 3000 and keeps unitPrice 1.5.
                        case VISIT: {
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                            EmptyPriceRule other = (EmptyPriceRule) arg1;
                            startMetre_ = visitor.visitInt(startMetre_ != 0, startMetre_,
                                    other.startMetre_ != 0, other.startMetre_);
                            endMetre_ = visitor.visitInt(endMetre_ != 0, endMetre_,
                                    other.endMetre_ != 0, other.endMetre_);
                            // Presence for the double is judged with != 0D here too, so -0.0 in
                            // other does not overwrite a value during a merge.
                            unitPrice_ = visitor.visitDouble(unitPrice_ != 0D, unitPrice_,
                                    other.unitPrice_ != 0D, other.unitPrice_);
                            return this;
                        }
                        // Reads tags until tag 0, the end of input, storing each known field; a
                        // field seen twice keeps the last value read. Unknown tags are skipped
                        // rather than rejected, so input carrying extra fields still parses.
                        case MERGE_FROM_STREAM: {
                            CodedInputStream input = (CodedInputStream) arg0;
                            try {
                                boolean done = false;
                                while (!done) {
                                    // readTag returns 0 at the end of the current limit, which for
                                    // a nested tier is the end of its length-prefixed body rather
                                    // than the end of the whole buffer.
                                    int tag = input.readTag();
                                    switch (tag) {
                                        case 0:
                                            done = true;
                                            break;
                                        // 8 is field 1 with varint wire type 0; a startMetre sent
                                        // with another wire type falls to default and is skipped.
                                        case 8:
                                            startMetre_ = input.readInt32();
                                            break;
                                        case 16:
                                            endMetre_ = input.readInt32();
                                            break;
                                        // 25 is field 3 with wire type 1 (3 << 3 | 1). A double
                                        // sent under any other wire type would not match and would
                                        // be skipped instead.
                                        case 25:
                                            unitPrice_ = input.readDouble();
                                            break;
                                        // skipField consumes an unknown field's value according to
                                        // its wire type and returns false only for an end-group
                                        // tag, which also ends the loop.
                                        default:
                                            if (!input.skipField(tag)) {
                                                done = true;
                                            }
                                            break;
                                    }
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Parse errors are wrapped in RuntimeException because
                                // dynamicMethod declares no checked exceptions;
                                // setUnfinishedMessage attaches this partly filled object, so
                                // fields read before the error stay reachable from the exception.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e) {
                                // A plain I/O failure is first turned into
                                // InvalidProtocolBufferException with the same message, so callers
                                // see one exception type either way.
                                throw new RuntimeException(
                                        new InvalidProtocolBufferException(e.getMessage())
                                                .setUnfinishedMessage(this));
                            }
                        }
                        // fall through
                        case GET_DEFAULT_INSTANCE: {
                            // MERGE_FROM_STREAM falls through to here, so a finished merge returns
                            // DEFAULT_INSTANCE, not this; the parsed data lives in the object that
                            // was merged into.
                            return DEFAULT_INSTANCE;
                        }
                        case GET_PARSER: {
                            // Creates one parser per type lazily using double-checked locking: the
                            // unlocked read of the volatile PARSER serves the common case, and the
                            // second read inside the lock stops two threads that both saw null
                            // from each installing a parser.
                            com.google.protobuf.Parser<EmptyPriceRule> parser = PARSER;
                            if (parser == null) {
                                synchronized (EmptyPriceRule.class) {
                                    parser = PARSER;
                                    // Re-checked under the class lock because another thread may
                                    // have installed a parser between the first read and acquiring
                                    // the lock.
                                    if (parser == null) {
                                        parser =
                                                new DefaultInstanceBasedParser<EmptyPriceRule>(
                                                        DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                    }
                    // Reached only for operations without a case above; IS_INITIALIZED,
                    // NEW_BUILDER and the rest each return before this.
                    throw new UnsupportedOperationException();
                }


                // @@protoc_insertion_point(class_scope:OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule)
                private static final EmptyPriceRule DEFAULT_INSTANCE;
                static {
                    // Built once at class load; newBuilder, the parser and getPriceCalRule-style
                    // fallbacks all rely on it holding zeros.
                    DEFAULT_INSTANCE = new EmptyPriceRule();
                    // Freezing it means any builder starting from it must copy before writing,
                    // which is what copyOnWrite does.
                    DEFAULT_INSTANCE.makeImmutable();
                }

                public static EmptyPriceRule getDefaultInstance() {
                    return DEFAULT_INSTANCE;
                }

                /**
                 * volatile, so a parser published by one thread in GET_PARSER is seen fully
                 * constructed by threads that skip the lock.
                 */
                private static volatile com.google.protobuf.Parser<EmptyPriceRule> PARSER;

                public static com.google.protobuf.Parser<EmptyPriceRule> parser() {
                    // Goes through getParserForType, which reaches the GET_PARSER case, so this
                    // returns the object cached in PARSER.
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }
            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * Protobuf enum {@code OrderAssignProto.OrderAssign.PriceCalRule.BillingMode}
             */
            public enum BillingMode
                    implements com.google.protobuf.Internal.EnumLite {
                /**
                 * <code>START_FEE = 0;</code>
                 */
                START_FEE(0),
                /**
                 * <pre>
                 *基础费
                 * </pre>
                 *
                 * <code>BASE_FEE = 1;</code>
                 */
                BASE_FEE(1),
                /**
                 * Stands for any stored number without a named constant. getMode returns it when
                 * forNumber yields null, while getModeValue still gives the raw number.
                 */
                UNRECOGNIZED(-1),
                ;

                /**
                 * <code>START_FEE = 0;</code>
                 */
                public static final int START_FEE_VALUE = 0;
                /**
                 * <pre>
                 *基础费
                 * </pre>
                 *
                 * <code>BASE_FEE = 1;</code>
                 */
                public static final int BASE_FEE_VALUE = 1;


                /**
                 * Returns the number given to the constructor; for the two named constants this is
                 * the value written on the wire.
                 */
                @Override
                public final int getNumber() {
                    return value;
                }

                /**
                 * @deprecated Use {@link #forNumber(int)} instead.
                 */
                @Deprecated
                public static BillingMode valueOf(int value) {
                    // Kept as an alias; it returns exactly what forNumber returns, including null
                    // for an unknown number.
                    return forNumber(value);
                }

                /**
                 * Maps wire numbers to constants: 0 gives START_FEE, 1 gives BASE_FEE, and
                 * anything else gives null. -1 also gives null, so UNRECOGNIZED never comes back
                 * from here.
                 */
                public static BillingMode forNumber(int value) {
                    switch (value) {
                        case 0: return START_FEE;
                        case 1: return BASE_FEE;
                        default: return null;
                    }
                }

                /**
                 * Exposes the number-to-constant lookup as an EnumLiteMap for library code that
                 * resolves enum numbers generically.
                 */
                public static com.google.protobuf.Internal.EnumLiteMap<BillingMode>
                internalGetValueMap() {
                    return internalValueMap;
                }
                /**
                 * A stateless instance created once that defers to forNumber, so both lookups
                 * always agree.
                 */
                private static final com.google.protobuf.Internal.EnumLiteMap<
                        BillingMode> internalValueMap =
                        new com.google.protobuf.Internal.EnumLiteMap<BillingMode>() {
                            @Override
                            public BillingMode findValueByNumber(int number) {
                                return BillingMode.forNumber(number);
                            }
                        };

                /**
                 * Final and set only in the constructor, so each constant's number is fixed for
                 * the life of the class.
                 */
                private final int value;

                private BillingMode(int value) {
                    this.value = value;
                }

                // @@protoc_insertion_point(enum_scope:OrderAssignProto.OrderAssign.PriceCalRule.BillingMode)
            }

            private int bitField0_;
            public static final int MODE_FIELD_NUMBER = 1;
            /**
             * Holds the raw enum number rather than a BillingMode, so a value outside the known
             * constants survives a parse and is written back unchanged.
             */
            private int mode_;
            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
             */
            @Override
            public int getModeValue() {
                return mode_;
            }
            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
             */
            @Override
            public BillingMode getMode() {
                // Example: mode_ = 1 gives BASE_FEE. mode_ = 5, possible after parsing input that
                // carries a number this enum lacks, gives UNRECOGNIZED, while getModeValue still
                // returns 5.
                BillingMode result = BillingMode.forNumber(mode_);
                return result == null ? BillingMode.UNRECOGNIZED : result;
            }
            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
             */
            private void setModeValue(int value) {
                // Stores any int without checking, which is how a caller keeps a number this enum
                // does not name.
                mode_ = value;
            }
            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
             */
            private void setMode(BillingMode value) {
                // Null is rejected before getNumber would be called on it; the number, not the
                // constant, is what gets stored.
                Objects.requireNonNull(value);
                mode_ = value.getNumber();

            }
            /**
             * <pre>
             *计费类型
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
             */
            private void clearMode() {

                // 0 is START_FEE, the value writeTo leaves out, so clearing the mode and setting
                // START_FEE encode identically.
                mode_ = 0;
            }

            /**
             * Field 2 is a double, tag 2 << 3 | 1 = 17 in the parser below; every fee field of
             * this message uses wire type 1 except mode and startPackageTime.
             */
            public static final int STARTFEE_FIELD_NUMBER = 2;
            private double startFee_;
            /**
             * <pre>
             *起步费
             * </pre>
             *
             * <code>double startFee = 2;</code>
             */
            @Override
            public double getStartFee() {
                return startFee_;
            }
            /**
             * <pre>
             *起步费
             * </pre>
             *
             * <code>double startFee = 2;</code>
             */
            private void setStartFee(double value) {

                // No checks on sign or magnitude; each fee double in this message is stored as
                // given and written whenever it is not equal to zero.
                startFee_ = value;
            }
            /**
             * <pre>
             *起步费
             * </pre>
             *
             * <code>double startFee = 2;</code>
             */
            private void clearStartFee() {

                startFee_ = 0D;
            }

            /**
             * Tag 25 in this message's parser is field 3 as a 64-bit value, the same number
             * EmptyPriceRule uses for unitPrice; tags only have meaning within their own message.
             */
            public static final int LIMITFEE_FIELD_NUMBER = 3;
            private double limitFee_;
            /**
             * <pre>
             *里程限制
             * </pre>
             *
             * <code>double limitFee = 3;</code>
             */
            @Override
            public double getLimitFee() {
                return limitFee_;
            }
            /**
             * <pre>
             *里程限制
             * </pre>
             *
             * <code>double limitFee = 3;</code>
             */
            private void setLimitFee(double value) {

                limitFee_ = value;
            }
            /**
             * <pre>
             *里程限制
             * </pre>
             *
             * <code>double limitFee = 3;</code>
             */
            private void clearLimitFee() {

                limitFee_ = 0D;
            }

            /**
             * Field 4 as a double gives tag 4 << 3 | 1 = 33.
             */
            public static final int NORMALFEEUP_FIELD_NUMBER = 4;
            private double normalFeeUp_;
            /**
             * <pre>
             *正常计费-超过里程后每公里上浮价格
             * </pre>
             *
             * <code>double normalFeeUp = 4;</code>
             */
            @Override
            public double getNormalFeeUp() {
                return normalFeeUp_;
            }
            /**
             * <pre>
             *正常计费-超过里程后每公里上浮价格
             * </pre>
             *
             * <code>double normalFeeUp = 4;</code>
             */
            private void setNormalFeeUp(double value) {

                normalFeeUp_ = value;
            }
            /**
             * <pre>
             *正常计费-超过里程后每公里上浮价格
             * </pre>
             *
             * <code>double normalFeeUp = 4;</code>
             */
            private void clearNormalFeeUp() {

                normalFeeUp_ = 0D;
            }

            /**
             * Field 5 as a double gives tag 5 << 3 | 1 = 41.
             */
            public static final int TIMEFEEUP_FIELD_NUMBER = 5;
            private double timeFeeUp_;
            /**
             * <pre>
             *正常计费-超过时间后每公里上浮价格
             * </pre>
             *
             * <code>double timeFeeUp = 5;</code>
             */
            @Override
            public double getTimeFeeUp() {
                return timeFeeUp_;
            }
            /**
             * <pre>
             *正常计费-超过时间后每公里上浮价格
             * </pre>
             *
             * <code>double timeFeeUp = 5;</code>
             */
            private void setTimeFeeUp(double value) {

                timeFeeUp_ = value;
            }
            /**
             * <pre>
             *正常计费-超过时间后每公里上浮价格
             * </pre>
             *
             * <code>double timeFeeUp = 5;</code>
             */
            private void clearTimeFeeUp() {

                timeFeeUp_ = 0D;
            }

            /**
             * Unlike the neighbouring fee fields, this one is an int32 varint with tag 6 << 3 | 0
             * = 48, so its size depends on the value: 30 takes one byte, 300 takes two.
             */
            public static final int STARTPACKAGETIME_FIELD_NUMBER = 6;
            private int startPackageTime_;
            /**
             * <pre>
             *起步套餐时间
             * </pre>
             *
             * <code>int32 startPackageTime = 6;</code>
             */
            @Override
            public int getStartPackageTime() {
                return startPackageTime_;
            }
            /**
             * <pre>
             *起步套餐时间
             * </pre>
             *
             * <code>int32 startPackageTime = 6;</code>
             */
            private void setStartPackageTime(int value) {

                // A negative value is accepted and would take ten varint bytes when written.
                startPackageTime_ = value;
            }
            /**
             * <pre>
             *起步套餐时间
             * </pre>
             *
             * <code>int32 startPackageTime = 6;</code>
             */
            private void clearStartPackageTime() {

                startPackageTime_ = 0;
            }

            /**
             * Field 7 as a double gives tag 7 << 3 | 1 = 57.
             */
            public static final int STARTPACKAGEDISTANCE_FIELD_NUMBER = 7;
            private double startPackageDistance_;
            /**
             * <pre>
             *起步套餐里程
             * </pre>
             *
             * <code>double startPackageDistance = 7;</code>
             */
            @Override
            public double getStartPackageDistance() {
                return startPackageDistance_;
            }
            /**
             * <pre>
             *起步套餐里程
             * </pre>
             *
             * <code>double startPackageDistance = 7;</code>
             */
            private void setStartPackageDistance(double value) {

                startPackageDistance_ = value;
            }
            /**
             * <pre>
             *起步套餐里程
             * </pre>
             *
             * <code>double startPackageDistance = 7;</code>
             */
            private void clearStartPackageDistance() {

                startPackageDistance_ = 0D;
            }

            public static final int EMPTYPRICERULE_FIELD_NUMBER = 8;
            /**
             * Holds either the shared empty list, a list frozen by MAKE_IMMUTABLE, or a private
             * mutable copy; isModifiable tells them apart, and every private mutator checks it
             * before writing.
             */
            private com.google.protobuf.Internal.ProtobufList<EmptyPriceRule> emptyPriceRule_;
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            @Override
            public java.util.List<EmptyPriceRule> getEmptyPriceRuleList() {
                // Returns the backing list itself, not a copy; on a built rule that list is
                // frozen, so changes attempted through this reference throw.
                return emptyPriceRule_;
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            public java.util.List<? extends EmptyPriceRuleOrBuilder>
            getEmptyPriceRuleOrBuilderList() {
                // The same list typed as the read-only view, for callers that only need
                // EmptyPriceRuleOrBuilder.
                return emptyPriceRule_;
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            @Override
            public int getEmptyPriceRuleCount() {
                // Counts entries in the backing list; for a new or cleared rule this is 0, and
                // getEmptyPriceRule then has no valid index.
                return emptyPriceRule_.size();
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            @Override
            public EmptyPriceRule getEmptyPriceRule(int index) {
                // The list checks the index, so anything outside 0 to count-1 throws.
                return emptyPriceRule_.get(index);
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            public EmptyPriceRuleOrBuilder getEmptyPriceRuleOrBuilder(
                    int index) {
                return emptyPriceRule_.get(index);
            }
            /**
             * Copy-on-first-write for the tier list: a non-modifiable list, such as the shared
             * empty one or a frozen list carried over from a built message, is replaced by a
             * mutable copy before any change.
             */
            private void ensureEmptyPriceRuleIsMutable() {
                com.google.protobuf.Internal.ProtobufList<EmptyPriceRule> tmp = emptyPriceRule_;
                if (!tmp.isModifiable()) {
                    emptyPriceRule_ =
                            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
                }
            }

            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void setEmptyPriceRule(
                    int index, EmptyPriceRule value) {
                // getClass() throws NullPointerException for a null value, so a null tier is
                // rejected before the list is touched.
                value.getClass();
                ensureEmptyPriceRuleIsMutable();
                emptyPriceRule_.set(index, value);
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void setEmptyPriceRule(
                    int index, EmptyPriceRule.Builder builderForValue) {
                // build() takes a snapshot of the builder now; later changes to that builder do
                // not reach this list.
                ensureEmptyPriceRuleIsMutable();
                emptyPriceRule_.set(index, builderForValue.build());
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void addEmptyPriceRule(EmptyPriceRule value) {
                value.getClass();
                ensureEmptyPriceRuleIsMutable();
                // Appends at the end; the same tier object may be added more than once, and each
                // copy is written separately.
                emptyPriceRule_.add(value);
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void addEmptyPriceRule(
                    int index, EmptyPriceRule value) {
                value.getClass();
                ensureEmptyPriceRuleIsMutable();
                // Inserts before index and shifts later tiers; index may equal the current size,
                // which appends.
                emptyPriceRule_.add(index, value);
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void addEmptyPriceRule(
                    EmptyPriceRule.Builder builderForValue) {
                ensureEmptyPriceRuleIsMutable();
                // The builder is built before insertion, so the list only ever holds finished
                // tiers.
                emptyPriceRule_.add(builderForValue.build());
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void addEmptyPriceRule(
                    int index, EmptyPriceRule.Builder builderForValue) {
                ensureEmptyPriceRuleIsMutable();
                emptyPriceRule_.add(index, builderForValue.build());
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void addAllEmptyPriceRule(
                    Iterable<? extends EmptyPriceRule> values) {
                ensureEmptyPriceRuleIsMutable();
                // Mutability is ensured first, because addAll writes straight into
                // emptyPriceRule_.
                AbstractMessageLite.addAll(
                        values, emptyPriceRule_);
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void clearEmptyPriceRule() {
                // Swaps in the shared empty list instead of clearing in place, so a list still
                // referenced by a built message is left intact.
                emptyPriceRule_ = emptyProtobufList();
            }
            /**
             * <pre>
             *空驶里程费计费标准
             * </pre>
             *
             * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
             */
            private void removeEmptyPriceRule(int index) {
                ensureEmptyPriceRuleIsMutable();
                // Removing shifts later tiers down by one; an index outside the list throws after
                // the list has been made mutable.
                emptyPriceRule_.remove(index);
            }

            /**
             * Field 9 as a double gives tag 9 << 3 | 1 = 73; it sits after the repeated field 8
             * both in the encoding and in the parser's cases.
             */
            public static final int HIGHWAYFEE_FIELD_NUMBER = 9;
            private double highwayFee_;
            /**
             * <pre>
             *高速费
             * </pre>
             *
             * <code>double highwayFee = 9;</code>
             */
            @Override
            public double getHighwayFee() {
                return highwayFee_;
            }
            /**
             * <pre>
             *高速费
             * </pre>
             *
             * <code>double highwayFee = 9;</code>
             */
            private void setHighwayFee(double value) {

                highwayFee_ = value;
            }
            /**
             * <pre>
             *高速费
             * </pre>
             *
             * <code>double highwayFee = 9;</code>
             */
            private void clearHighwayFee() {

                highwayFee_ = 0D;
            }

            /**
             * Field 10 as a double gives tag 10 << 3 | 1 = 81.
             */
            public static final int PONTAGEFEE_FIELD_NUMBER = 10;
            private double pontageFee_;
            /**
             * <pre>
             *过路费
             * </pre>
             *
             * <code>double pontageFee = 10;</code>
             */
            @Override
            public double getPontageFee() {
                return pontageFee_;
            }
            /**
             * <pre>
             *过路费
             * </pre>
             *
             * <code>double pontageFee = 10;</code>
             */
            private void setPontageFee(double value) {

                pontageFee_ = value;
            }
            /**
             * <pre>
             *过路费
             * </pre>
             *
             * <code>double pontageFee = 10;</code>
             */
            private void clearPontageFee() {

                pontageFee_ = 0D;
            }

            /**
             * Field 11 as a double gives tag 11 << 3 | 1 = 89.
             */
            public static final int PARKFEE_FIELD_NUMBER = 11;
            private double parkFee_;
            /**
             * <pre>
             *停车费
             * </pre>
             *
             * <code>double parkFee = 11;</code>
             */
            @Override
            public double getParkFee() {
                return parkFee_;
            }
            /**
             * <pre>
             *停车费
             * </pre>
             *
             * <code>double parkFee = 11;</code>
             */
            private void setParkFee(double value) {

                parkFee_ = value;
            }
            /**
             * <pre>
             *停车费
             * </pre>
             *
             * <code>double parkFee = 11;</code>
             */
            private void clearParkFee() {

                parkFee_ = 0D;
            }

            /**
             * Field 12 as a double gives tag 12 << 3 | 1 = 97; the value is a double like the
             * fees, so fractional amounts are kept.
             */
            public static final int FREEWAITTIME_FIELD_NUMBER = 12;
            private double freeWaitTime_;
            /**
             * <pre>
             *免费等待时长
             * </pre>
             *
             * <code>double freeWaitTime = 12;</code>
             */
            @Override
            public double getFreeWaitTime() {
                return freeWaitTime_;
            }
            /**
             * <pre>
             *免费等待时长
             * </pre>
             *
             * <code>double freeWaitTime = 12;</code>
             */
            private void setFreeWaitTime(double value) {

                freeWaitTime_ = value;
            }
            /**
             * <pre>
             *免费等待时长
             * </pre>
             *
             * <code>double freeWaitTime = 12;</code>
             */
            private void clearFreeWaitTime() {

                freeWaitTime_ = 0D;
            }

            /**
             * Field 13 as a double gives tag 13 << 3 | 1 = 105.
             */
            public static final int WAITPRICE_FIELD_NUMBER = 13;
            private double waitPrice_;
            /**
             * <pre>
             *等待费
             * </pre>
             *
             * <code>double waitPrice = 13;</code>
             */
            @Override
            public double getWaitPrice() {
                return waitPrice_;
            }
            /**
             * <pre>
             *等待费
             * </pre>
             *
             * <code>double waitPrice = 13;</code>
             */
            private void setWaitPrice(double value) {

                waitPrice_ = value;
            }
            /**
             * <pre>
             *等待费
             * </pre>
             *
             * <code>double waitPrice = 13;</code>
             */
            private void clearWaitPrice() {

                waitPrice_ = 0D;
            }

            /**
             * Field 14 as a double gives tag 14 << 3 | 1 = 113, the highest tag in this message
             * and still a single byte because it is below 128.
             */
            public static final int PASSENGERCANCELFEE_FIELD_NUMBER = 14;
            private double passengerCancelFee_;
            /**
             * <pre>
             *乘客取消费
             * </pre>
             *
             * <code>double passengerCancelFee = 14;</code>
             */
            @Override
            public double getPassengerCancelFee() {
                return passengerCancelFee_;
            }
            /**
             * <pre>
             *乘客取消费
             * </pre>
             *
             * <code>double passengerCancelFee = 14;</code>
             */
            private void setPassengerCancelFee(double value) {

                passengerCancelFee_ = value;
            }
            /**
             * <pre>
             *乘客取消费
             * </pre>
             *
             * <code>double passengerCancelFee = 14;</code>
             */
            private void clearPassengerCancelFee() {

                passengerCancelFee_ = 0D;
            }

            /**
             * Writes fields in field-number order, with the tiers between fields 7 and 9 as one
             * length-prefixed entry per tier under field 8. A zero, or START_FEE for the mode, is
             * left out entirely, while a tier with all fields zero still writes its tag and a zero
             * length.
             */
            @Override
            public void writeTo(CodedOutputStream output)
                    throws IOException {
                // START_FEE's number is 0, so mode is written only for BASE_FEE or an unnamed
                // number; mode 1 costs tag 8 plus one byte.
                if (mode_ != BillingMode.START_FEE.getNumber()) {
                    output.writeEnum(1, mode_);
                }
                if (startFee_ != 0D) {
                    output.writeDouble(2, startFee_);
                }
                if (limitFee_ != 0D) {
                    output.writeDouble(3, limitFee_);
                }
                if (normalFeeUp_ != 0D) {
                    output.writeDouble(4, normalFeeUp_);
                }
                if (timeFeeUp_ != 0D) {
                    output.writeDouble(5, timeFeeUp_);
                }
                if (startPackageTime_ != 0) {
                    output.writeInt32(6, startPackageTime_);
                }
                if (startPackageDistance_ != 0D) {
                    output.writeDouble(7, startPackageDistance_);
                }
                // Each tier goes out through writeMessage as tag 66, then the tier's size from its
                // getSerializedSize, then its bytes; list order is kept.
                for (int i = 0; i < emptyPriceRule_.size(); i++) {
                    output.writeMessage(8, emptyPriceRule_.get(i));
                }
                if (highwayFee_ != 0D) {
                    output.writeDouble(9, highwayFee_);
                }
                if (pontageFee_ != 0D) {
                    output.writeDouble(10, pontageFee_);
                }
                if (parkFee_ != 0D) {
                    output.writeDouble(11, parkFee_);
                }
                if (freeWaitTime_ != 0D) {
                    output.writeDouble(12, freeWaitTime_);
                }
                if (waitPrice_ != 0D) {
                    output.writeDouble(13, waitPrice_);
                }
                if (passengerCancelFee_ != 0D) {
                    output.writeDouble(14, passengerCancelFee_);
                }
            }

            /**
             * Must match writeTo byte for byte, because an OrderAssign uses this figure as the
             * length prefix of field 9. Example: mode BASE_FEE, startFee 10.0 and one tier
             * {endMetre 3000} gives 2 (tag and value 1) + 9 (double) + 5 (tag 66, length 3, three
             * tier bytes) = 16.
             */
            @Override
            public int getSerializedSize() {
                // -1 means the size has not been computed for this instance yet.
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                // Uses the same START_FEE comparison as writeTo; if only one of the two changed,
                // the length prefix written by an enclosing message would be wrong.
                if (mode_ != BillingMode.START_FEE.getNumber()) {
                    size += CodedOutputStream
                            .computeEnumSize(1, mode_);
                }
                if (startFee_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(2, startFee_);
                }
                if (limitFee_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(3, limitFee_);
                }
                if (normalFeeUp_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(4, normalFeeUp_);
                }
                if (timeFeeUp_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(5, timeFeeUp_);
                }
                if (startPackageTime_ != 0) {
                    size += CodedOutputStream
                            .computeInt32Size(6, startPackageTime_);
                }
                if (startPackageDistance_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(7, startPackageDistance_);
                }
                // Adds the tag, length prefix and body of each tier; each tier memoizes its own
                // body size, so writeTo reuses it.
                for (int i = 0; i < emptyPriceRule_.size(); i++) {
                    size += CodedOutputStream
                            .computeMessageSize(8, emptyPriceRule_.get(i));
                }
                if (highwayFee_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(9, highwayFee_);
                }
                if (pontageFee_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(10, pontageFee_);
                }
                if (parkFee_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(11, parkFee_);
                }
                if (freeWaitTime_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(12, freeWaitTime_);
                }
                if (waitPrice_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(13, waitPrice_);
                }
                if (passengerCancelFee_ != 0D) {
                    size += CodedOutputStream
                            .computeDoubleSize(14, passengerCancelFee_);
                }
                // Cached for writeTo and for the enclosing OrderAssign, which asks for this size
                // when sizing and again when writing.
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Tiers are parsed as part of the same call; a malformed tier makes the whole rule
             * fail.
             */
            public static PriceCalRule parseFrom(
                    com.google.protobuf.ByteString data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static PriceCalRule parseFrom(
                    com.google.protobuf.ByteString data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            /**
             * The array must hold exactly one rule; bytes after it would be read as more fields of
             * the same rule.
             */
            public static PriceCalRule parseFrom(byte[] data)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data);
            }
            public static PriceCalRule parseFrom(
                    byte[] data,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, data, extensionRegistry);
            }
            public static PriceCalRule parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static PriceCalRule parseFrom(
                    java.io.InputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }
            /**
             * Length-prefixed form, for a stream holding several rules; returns null at a clean
             * end of stream.
             */
            public static PriceCalRule parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }
            public static PriceCalRule parseDelimitedFrom(
                    InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }
            public static PriceCalRule parseFrom(
                    com.google.protobuf.CodedInputStream input)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input);
            }
            public static PriceCalRule parseFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return com.google.protobuf.GeneratedMessageLite.parseFrom(
                        DEFAULT_INSTANCE, input, extensionRegistry);
            }

            /**
             * A new builder reads as an all-zero rule with mode START_FEE and no tiers.
             */
            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }
            /**
             * Merging the prototype appends its tiers to the builder's empty list and copies its
             * non-zero scalars.
             */
            public static Builder newBuilder(PriceCalRule prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Protobuf type {@code OrderAssignProto.OrderAssign.PriceCalRule}
             */
            public static final class Builder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            PriceCalRule, Builder> implements
                    // @@protoc_insertion_point(builder_implements:OrderAssignProto.OrderAssign.PriceCalRule)
                    PriceCalRuleOrBuilder {
                /**
                 * Starts with DEFAULT_INSTANCE as its instance; the first mutator copies it, so
                 * the shared empty tier list is never written.
                 */
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * <pre>
                 *计费类型
                 * </pre>
                 *
                 * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
                 */
                @Override
                public int getModeValue() {
                    // The raw number, which may be one BillingMode does not name.
                    return instance.getModeValue();
                }
                /**
                 * <pre>
                 *计费类型
                 * </pre>
                 *
                 * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
                 */
                public Builder setModeValue(int value) {
                    // Lets a caller store a number BillingMode does not name; getMode on the
                    // result then returns UNRECOGNIZED.
                    copyOnWrite();
                    instance.setModeValue(value);
                    return this;
                }
                /**
                 * <pre>
                 *计费类型
                 * </pre>
                 *
                 * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
                 */
                @Override
                public BillingMode getMode() {
                    // Translates the stored number on each call, so it never throws, even for an
                    // unnamed number.
                    return instance.getMode();
                }
                /**
                 * <pre>
                 *计费类型
                 * </pre>
                 *
                 * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
                 */
                public Builder setMode(BillingMode value) {
                    // A null argument throws from the private setMode after copyOnWrite has run,
                    // leaving the fields unchanged.
                    copyOnWrite();
                    instance.setMode(value);
                    return this;
                }
                /**
                 * <pre>
                 *计费类型
                 * </pre>
                 *
                 * <code>.OrderAssignProto.OrderAssign.PriceCalRule.BillingMode mode = 1;</code>
                 */
                public Builder clearMode() {
                    copyOnWrite();
                    instance.clearMode();
                    return this;
                }

                /**
                 * <pre>
                 *起步费
                 * </pre>
                 *
                 * <code>double startFee = 2;</code>
                 */
                @Override
                public double getStartFee() {
                    return instance.getStartFee();
                }
                /**
                 * <pre>
                 *起步费
                 * </pre>
                 *
                 * <code>double startFee = 2;</code>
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
                 * <code>double startFee = 2;</code>
                 */
                public Builder clearStartFee() {
                    copyOnWrite();
                    instance.clearStartFee();
                    return this;
                }

                /**
                 * <pre>
                 *里程限制
                 * </pre>
                 *
                 * <code>double limitFee = 3;</code>
                 */
                @Override
                public double getLimitFee() {
                    return instance.getLimitFee();
                }
                /**
                 * <pre>
                 *里程限制
                 * </pre>
                 *
                 * <code>double limitFee = 3;</code>
                 */
                public Builder setLimitFee(double value) {
                    copyOnWrite();
                    instance.setLimitFee(value);
                    return this;
                }
                /**
                 * <pre>
                 *里程限制
                 * </pre>
                 *
                 * <code>double limitFee = 3;</code>
                 */
                public Builder clearLimitFee() {
                    copyOnWrite();
                    instance.clearLimitFee();
                    return this;
                }

                /**
                 * <pre>
                 *正常计费-超过里程后每公里上浮价格
                 * </pre>
                 *
                 * <code>double normalFeeUp = 4;</code>
                 */
                @Override
                public double getNormalFeeUp() {
                    return instance.getNormalFeeUp();
                }
                /**
                 * <pre>
                 *正常计费-超过里程后每公里上浮价格
                 * </pre>
                 *
                 * <code>double normalFeeUp = 4;</code>
                 */
                public Builder setNormalFeeUp(double value) {
                    copyOnWrite();
                    instance.setNormalFeeUp(value);
                    return this;
                }
                /**
                 * <pre>
                 *正常计费-超过里程后每公里上浮价格
                 * </pre>
                 *
                 * <code>double normalFeeUp = 4;</code>
                 */
                public Builder clearNormalFeeUp() {
                    copyOnWrite();
                    instance.clearNormalFeeUp();
                    return this;
                }

                /**
                 * <pre>
                 *正常计费-超过时间后每公里上浮价格
                 * </pre>
                 *
                 * <code>double timeFeeUp = 5;</code>
                 */
                @Override
                public double getTimeFeeUp() {
                    return instance.getTimeFeeUp();
                }
                /**
                 * <pre>
                 *正常计费-超过时间后每公里上浮价格
                 * </pre>
                 *
                 * <code>double timeFeeUp = 5;</code>
                 */
                public Builder setTimeFeeUp(double value) {
                    copyOnWrite();
                    instance.setTimeFeeUp(value);
                    return this;
                }
                /**
                 * <pre>
                 *正常计费-超过时间后每公里上浮价格
                 * </pre>
                 *
                 * <code>double timeFeeUp = 5;</code>
                 */
                public Builder clearTimeFeeUp() {
                    copyOnWrite();
                    instance.clearTimeFeeUp();
                    return this;
                }

                /**
                 * <pre>
                 *起步套餐时间
                 * </pre>
                 *
                 * <code>int32 startPackageTime = 6;</code>
                 */
                @Override
                public int getStartPackageTime() {
                    return instance.getStartPackageTime();
                }
                /**
                 * <pre>
                 *起步套餐时间
                 * </pre>
                 *
                 * <code>int32 startPackageTime = 6;</code>
                 */
                public Builder setStartPackageTime(int value) {
                    copyOnWrite();
                    instance.setStartPackageTime(value);
                    return this;
                }
                /**
                 * <pre>
                 *起步套餐时间
                 * </pre>
                 *
                 * <code>int32 startPackageTime = 6;</code>
                 */
                public Builder clearStartPackageTime() {
                    copyOnWrite();
                    instance.clearStartPackageTime();
                    return this;
                }

                /**
                 * <pre>
                 *起步套餐里程
                 * </pre>
                 *
                 * <code>double startPackageDistance = 7;</code>
                 */
                @Override
                public double getStartPackageDistance() {
                    return instance.getStartPackageDistance();
                }
                /**
                 * <pre>
                 *起步套餐里程
                 * </pre>
                 *
                 * <code>double startPackageDistance = 7;</code>
                 */
                public Builder setStartPackageDistance(double value) {
                    copyOnWrite();
                    instance.setStartPackageDistance(value);
                    return this;
                }
                /**
                 * <pre>
                 *起步套餐里程
                 * </pre>
                 *
                 * <code>double startPackageDistance = 7;</code>
                 */
                public Builder clearStartPackageDistance() {
                    copyOnWrite();
                    instance.clearStartPackageDistance();
                    return this;
                }

                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                @Override
                public java.util.List<EmptyPriceRule> getEmptyPriceRuleList() {
                    // Wraps the instance's list as unmodifiable so callers cannot edit it past
                    // copyOnWrite; changes must go through the add, set and remove methods.
                    return java.util.Collections.unmodifiableList(
                            instance.getEmptyPriceRuleList());
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                @Override
                public int getEmptyPriceRuleCount() {
                    // Counts the tiers currently on the builder's instance.
                    return instance.getEmptyPriceRuleCount();
                }/**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                @Override
                public EmptyPriceRule getEmptyPriceRule(int index) {
                    return instance.getEmptyPriceRule(index);
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder setEmptyPriceRule(
                        int index, EmptyPriceRule value) {
                    // Replaces the tier at index; an index at or beyond the count throws from the
                    // list after copyOnWrite has run.
                    copyOnWrite();
                    instance.setEmptyPriceRule(index, value);
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder setEmptyPriceRule(
                        int index, EmptyPriceRule.Builder builderForValue) {
                    // The builder passed in is built immediately, so its later edits do not change
                    // the stored tier.
                    copyOnWrite();
                    instance.setEmptyPriceRule(index,
                            builderForValue);
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder addEmptyPriceRule(EmptyPriceRule value) {
                    // A null tier throws NullPointerException from the private method before
                    // anything is added.
                    copyOnWrite();
                    instance.addEmptyPriceRule(value);
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder addEmptyPriceRule(
                        int index, EmptyPriceRule value) {
                    copyOnWrite();
                    instance.addEmptyPriceRule(index, value);
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder addEmptyPriceRule(
                        EmptyPriceRule.Builder builderForValue) {
                    // Builds the given builder and appends the result.
                    copyOnWrite();
                    instance.addEmptyPriceRule(builderForValue);
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder addEmptyPriceRule(
                        int index, EmptyPriceRule.Builder builderForValue) {
                    copyOnWrite();
                    instance.addEmptyPriceRule(index, builderForValue);
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder addAllEmptyPriceRule(
                        Iterable<? extends EmptyPriceRule> values) {
                    // Appends all values in iteration order after the existing tiers.
                    copyOnWrite();
                    instance.addAllEmptyPriceRule(values);
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder clearEmptyPriceRule() {
                    // Resets to the shared empty list, so the next add makes a fresh copy.
                    copyOnWrite();
                    instance.clearEmptyPriceRule();
                    return this;
                }
                /**
                 * <pre>
                 *空驶里程费计费标准
                 * </pre>
                 *
                 * <code>repeated .OrderAssignProto.OrderAssign.PriceCalRule.EmptyPriceRule emptyPriceRule = 8;</code>
                 */
                public Builder removeEmptyPriceRule(int index) {
                    // Removes one tier and shifts the rest; the index must be within the current
                    // count.
                    copyOnWrite();
                    instance.removeEmptyPriceRule(index);
                    return this;
                }

                /**
                 * <pre>
                 *高速费
                 * </pre>
                 *
                 * <code>double highwayFee = 9;</code>
                 */
                @Override
                public double getHighwayFee() {
                    return instance.getHighwayFee();
                }
                /**
                 * <pre>
                 *高速费
                 * </pre>
                 *
                 * <code>double highwayFee = 9;</code>
                 */
                public Builder setHighwayFee(double value) {
                    copyOnWrite();
                    instance.setHighwayFee(value);
                    return this;
                }
                /**
                 * <pre>
                 *高速费
                 * </pre>
                 *
                 * <code>double highwayFee = 9;</code>
                 */
                public Builder clearHighwayFee() {
                    copyOnWrite();
                    instance.clearHighwayFee();
                    return this;
                }

                /**
                 * <pre>
                 *过路费
                 * </pre>
                 *
                 * <code>double pontageFee = 10;</code>
                 */
                @Override
                public double getPontageFee() {
                    return instance.getPontageFee();
                }
                /**
                 * <pre>
                 *过路费
                 * </pre>
                 *
                 * <code>double pontageFee = 10;</code>
                 */
                public Builder setPontageFee(double value) {
                    copyOnWrite();
                    instance.setPontageFee(value);
                    return this;
                }
                /**
                 * <pre>
                 *过路费
                 * </pre>
                 *
                 * <code>double pontageFee = 10;</code>
                 */
                public Builder clearPontageFee() {
                    copyOnWrite();
                    instance.clearPontageFee();
                    return this;
                }

                /**
                 * <pre>
                 *停车费
                 * </pre>
                 *
                 * <code>double parkFee = 11;</code>
                 */
                @Override
                public double getParkFee() {
                    return instance.getParkFee();
                }
                /**
                 * <pre>
                 *停车费
                 * </pre>
                 *
                 * <code>double parkFee = 11;</code>
                 */
                public Builder setParkFee(double value) {
                    copyOnWrite();
                    instance.setParkFee(value);
                    return this;
                }
                /**
                 * <pre>
                 *停车费
                 * </pre>
                 *
                 * <code>double parkFee = 11;</code>
                 */
                public Builder clearParkFee() {
                    copyOnWrite();
                    instance.clearParkFee();
                    return this;
                }

                /**
                 * <pre>
                 *免费等待时长
                 * </pre>
                 *
                 * <code>double freeWaitTime = 12;</code>
                 */
                @Override
                public double getFreeWaitTime() {
                    return instance.getFreeWaitTime();
                }
                /**
                 * <pre>
                 *免费等待时长
                 * </pre>
                 *
                 * <code>double freeWaitTime = 12;</code>
                 */
                public Builder setFreeWaitTime(double value) {
                    copyOnWrite();
                    instance.setFreeWaitTime(value);
                    return this;
                }
                /**
                 * <pre>
                 *免费等待时长
                 * </pre>
                 *
                 * <code>double freeWaitTime = 12;</code>
                 */
                public Builder clearFreeWaitTime() {
                    copyOnWrite();
                    instance.clearFreeWaitTime();
                    return this;
                }

                /**
                 * <pre>
                 *等待费
                 * </pre>
                 *
                 * <code>double waitPrice = 13;</code>
                 */
                @Override
                public double getWaitPrice() {
                    return instance.getWaitPrice();
                }
                /**
                 * <pre>
                 *等待费
                 * </pre>
                 *
                 * <code>double waitPrice = 13;</code>
                 */
                public Builder setWaitPrice(double value) {
                    copyOnWrite();
                    instance.setWaitPrice(value);
                    return this;
                }
                /**
                 * <pre>
                 *等待费
                 * </pre>
                 *
                 * <code>double waitPrice = 13;</code>
                 */
                public Builder clearWaitPrice() {
                    copyOnWrite();
                    instance.clearWaitPrice();
                    return this;
                }

                /**
                 * <pre>
                 *乘客取消费
                 * </pre>
                 *
                 * <code>double passengerCancelFee = 14;</code>
                 */
                @Override
                public double getPassengerCancelFee() {
                    return instance.getPassengerCancelFee();
                }
                /**
                 * <pre>
                 *乘客取消费
                 * </pre>
                 *
                 * <code>double passengerCancelFee = 14;</code>
                 */
                public Builder setPassengerCancelFee(double value) {
                    copyOnWrite();
                    instance.setPassengerCancelFee(value);
                    return this;
                }
                /**
                 * <pre>
                 *乘客取消费
                 * </pre>
                 *
                 * <code>double passengerCancelFee = 14;</code>
                 */
                public Builder clearPassengerCancelFee() {
                    copyOnWrite();
                    instance.clearPassengerCancelFee();
                    return this;
                }

                // @@protoc_insertion_point(builder_scope:OrderAssignProto.OrderAssign.PriceCalRule)
            }
            /**
             * Same dispatch as in EmptyPriceRule, with two differences: MAKE_IMMUTABLE must freeze
             * the tier list, and VISIT and MERGE_FROM_STREAM must handle the repeated field 8.
             */
            @Override
            @SuppressWarnings({"unchecked", "fallthrough"})
            public final Object dynamicMethod(
                    com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new PriceCalRule();
                    }
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        // The tier list must be frozen here, unlike the scalar fields, so a built
                        // rule cannot be changed through the list returned by
                        // getEmptyPriceRuleList.
                        emptyPriceRule_.makeImmutable();
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    // For merging, non-zero fields of other win and zero fields keep this rule's
                    // values; the tier lists are combined by visitList, which in a merge appends
                    // other's tiers after this rule's. Example: merging a rule with two tiers into
                    // one with one tier gives three tiers.
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        PriceCalRule other = (PriceCalRule) arg1;
                        // The mode takes part in merging only when non-zero, so merging a
                        // START_FEE rule never resets BASE_FEE back to START_FEE.
                        mode_ = visitor.visitInt(mode_ != 0, mode_,
                                other.mode_ != 0, other.mode_);
                        startFee_ = visitor.visitDouble(startFee_ != 0D, startFee_,
                                other.startFee_ != 0D, other.startFee_);
                        limitFee_ = visitor.visitDouble(limitFee_ != 0D, limitFee_,
                                other.limitFee_ != 0D, other.limitFee_);
                        normalFeeUp_ = visitor.visitDouble(normalFeeUp_ != 0D, normalFeeUp_,
                                other.normalFeeUp_ != 0D, other.normalFeeUp_);
                        timeFeeUp_ = visitor.visitDouble(timeFeeUp_ != 0D, timeFeeUp_,
                                other.timeFeeUp_ != 0D, other.timeFeeUp_);
                        startPackageTime_ = visitor.visitInt(startPackageTime_ != 0, startPackageTime_,
                                other.startPackageTime_ != 0, other.startPackageTime_);
                        startPackageDistance_ = visitor.visitDouble(startPackageDistance_ != 0D, startPackageDistance_,
                                other.startPackageDistance_ != 0D, other.startPackageDistance_);
                        // The list is merged without any zero test, since its presence is its
                        // length; equal tiers are not removed.
                        emptyPriceRule_ = visitor.visitList(emptyPriceRule_, other.emptyPriceRule_);
                        highwayFee_ = visitor.visitDouble(highwayFee_ != 0D, highwayFee_,
                                other.highwayFee_ != 0D, other.highwayFee_);
                        pontageFee_ = visitor.visitDouble(pontageFee_ != 0D, pontageFee_,
                                other.pontageFee_ != 0D, other.pontageFee_);
                        parkFee_ = visitor.visitDouble(parkFee_ != 0D, parkFee_,
                                other.parkFee_ != 0D, other.parkFee_);
                        freeWaitTime_ = visitor.visitDouble(freeWaitTime_ != 0D, freeWaitTime_,
                                other.freeWaitTime_ != 0D, other.freeWaitTime_);
                        waitPrice_ = visitor.visitDouble(waitPrice_ != 0D, waitPrice_,
                                other.waitPrice_ != 0D, other.waitPrice_);
                        passengerCancelFee_ = visitor.visitDouble(passengerCancelFee_ != 0D, passengerCancelFee_,
                                other.passengerCancelFee_ != 0D, other.passengerCancelFee_);
                        // Only the merge visitor carries other's bitField0_ across; other visitors
                        // leave it as it is.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                    // Same tag loop as in EmptyPriceRule, extended with a length-delimited case
                    // that parses tiers.
                    case MERGE_FROM_STREAM: {
                        CodedInputStream input = (CodedInputStream) arg0;
                        // The registry is passed down to each tier's readMessage call.
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        try {
                            boolean done = false;
                            while (!done) {
                                int tag = input.readTag();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    // 8 is field 1 as a varint; readEnum keeps any number, known
                                    // or not, in mode_.
                                    case 8:
                                        mode_ = input.readEnum();
                                        break;
                                    case 17:
                                        startFee_ = input.readDouble();
                                        break;
                                    case 25:
                                        limitFee_ = input.readDouble();
                                        break;
                                    case 33:
                                        normalFeeUp_ = input.readDouble();
                                        break;
                                    case 41:
                                        timeFeeUp_ = input.readDouble();
                                        break;
                                    case 48:
                                        // 48 is field 6 as a varint (6 << 3 | 0); it is the only
                                        // int32 among this message's other numeric fields.
                                        startPackageTime_ = input.readInt32();
                                        break;
                                    case 57:
                                        startPackageDistance_ = input.readDouble();
                                        break;
                                    // 66 is field 8 with length-delimited wire type 2 (8 << 3 |
                                    // 2). Each occurrence appends one tier, so tiers come back in
                                    // the order written; the list is copied first because a new
                                    // instance starts with the shared empty list.
                                    case 66:
                                        if (!emptyPriceRule_.isModifiable()) {
                                            emptyPriceRule_ =
                                                    GeneratedMessageLite.mutableCopy(emptyPriceRule_);
                                        }
                                        emptyPriceRule_.add(
                                                input.readMessage(EmptyPriceRule.parser(), extensionRegistry));
                                        break;
                                    case 73:
                                        highwayFee_ = input.readDouble();
                                        break;
                                    case 81:
                                        pontageFee_ = input.readDouble();
                                        break;
                                    case 89:
                                        parkFee_ = input.readDouble();
                                        break;
                                    case 97:
                                        freeWaitTime_ = input.readDouble();
                                        break;
                                    case 105:
                                        waitPrice_ = input.readDouble();
                                        break;
                                    case 113:
                                        passengerCancelFee_ = input.readDouble();
                                        break;
                                    // Unknown fields are skipped and not retained, so re-encoding
                                    // a parsed rule drops them.
                                    default:
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The unfinished message carries the tiers and fields read before the
                            // error.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                    // fall through
                    case GET_DEFAULT_INSTANCE: {
                        // Reached by falling through after a stream merge as well as for a direct
                        // request; either way the shared default comes back.
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        // Lazily creates one parser per type, with the volatile field and the
                        // class lock working as in EmptyPriceRule.
                        com.google.protobuf.Parser<PriceCalRule> parser = PARSER;
                        if (parser == null) {
                            synchronized (PriceCalRule.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<PriceCalRule>(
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


            // @@protoc_insertion_point(class_scope:OrderAssignProto.OrderAssign.PriceCalRule)
            private static final PriceCalRule DEFAULT_INSTANCE;
            static {
                // Built once at class load and then frozen, which also freezes its empty tier list
                // through MAKE_IMMUTABLE.
                DEFAULT_INSTANCE = new PriceCalRule();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static PriceCalRule getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile com.google.protobuf.Parser<PriceCalRule> PARSER;

            public static com.google.protobuf.Parser<PriceCalRule> parser() {
                // Returns the parser cached in PARSER, creating it on first use.
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        public static final int ORDER_NO_FIELD_NUMBER = 1;
        /**
         * Kept as a String; getOrderNoBytes encodes it afresh on each call and writeTo encodes it
         * again, so nothing caches the UTF-8 bytes.
         */
        private String orderNo_;
        /**
         * <pre>
         *订单编号
         * </pre>
         *
         * <code>string order_no = 1;</code>
         */
        @Override
        public String getOrderNo() {
            return orderNo_;
        }
        /**
         * <pre>
         *订单编号
         * </pre>
         *
         * <code>string order_no = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getOrderNoBytes() {
            // copyFromUtf8 builds a new ByteString every call; a ten-character ASCII order number
            // yields ten bytes, while each non-ASCII character takes two to four.
            return com.google.protobuf.ByteString.copyFromUtf8(orderNo_);
        }
        /**
         * <pre>
         *订单编号
         * </pre>
         *
         * <code>string order_no = 1;</code>
         */
        private void setOrderNo(
                String value) {
            // Null is rejected, which keeps the isEmpty() calls in writeTo and VISIT from failing.
            Objects.requireNonNull(value);

            orderNo_ = value;
        }
        /**
         * <pre>
         *订单编号
         * </pre>
         *
         * <code>string order_no = 1;</code>
         */
        private void clearOrderNo() {

            // Resets to the default instance's value, the empty string set by the constructor, so
            // the field is then omitted by writeTo.
            orderNo_ = getDefaultInstance().getOrderNo();
        }
        /**
         * <pre>
         *订单编号
         * </pre>
         *
         * <code>string order_no = 1;</code>
         */
        private void setOrderNoBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            // checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid
            // UTF-8, so only decodable text is stored; the parser applies the same rule through
            // readStringRequireUtf8.
            checkByteStringIsUtf8(value);

            orderNo_ = value.toStringUtf8();

        }

        /**
         * Field 2 as a double gives tag 2 << 3 | 1 = 17. A coordinate of exactly 0.0 is
         * indistinguishable from unset and is not written.
         */
        public static final int START_LNG_FIELD_NUMBER = 2;
        private double startLng_;
        /**
         * <pre>
         *上车经度
         * </pre>
         *
         * <code>double start_lng = 2;</code>
         */
        @Override
        public double getStartLng() {
            return startLng_;
        }
        /**
         * <pre>
         *上车经度
         * </pre>
         *
         * <code>double start_lng = 2;</code>
         */
        private void setStartLng(double value) {

            startLng_ = value;
        }
        /**
         * <pre>
         *上车经度
         * </pre>
         *
         * <code>double start_lng = 2;</code>
         */
        private void clearStartLng() {

            startLng_ = 0D;
        }

        public static final int START_LAT_FIELD_NUMBER = 3;
        private double startLat_;
        /**
         * <pre>
         *上车纬度
         * </pre>
         *
         * <code>double start_lat = 3;</code>
         */
        @Override
        public double getStartLat() {
            return startLat_;
        }
        /**
         * <pre>
         *上车纬度
         * </pre>
         *
         * <code>double start_lat = 3;</code>
         */
        private void setStartLat(double value) {

            startLat_ = value;
        }
        /**
         * <pre>
         *上车纬度
         * </pre>
         *
         * <code>double start_lat = 3;</code>
         */
        private void clearStartLat() {

            startLat_ = 0D;
        }

        public static final int END_LNG_FIELD_NUMBER = 4;
        private double endLng_;
        /**
         * <pre>
         *目的地经度
         * </pre>
         *
         * <code>double end_lng = 4;</code>
         */
        @Override
        public double getEndLng() {
            return endLng_;
        }
        /**
         * <pre>
         *目的地经度
         * </pre>
         *
         * <code>double end_lng = 4;</code>
         */
        private void setEndLng(double value) {

            endLng_ = value;
        }
        /**
         * <pre>
         *目的地经度
         * </pre>
         *
         * <code>double end_lng = 4;</code>
         */
        private void clearEndLng() {

            endLng_ = 0D;
        }

        public static final int END_LAT_FIELD_NUMBER = 5;
        private double endLat_;
        /**
         * <pre>
         *目的地纬度
         * </pre>
         *
         * <code>double end_lat = 5;</code>
         */
        @Override
        public double getEndLat() {
            return endLat_;
        }
        /**
         * <pre>
         *目的地纬度
         * </pre>
         *
         * <code>double end_lat = 5;</code>
         */
        private void setEndLat(double value) {

            endLat_ = value;
        }
        /**
         * <pre>
         *目的地纬度
         * </pre>
         *
         * <code>double end_lat = 5;</code>
         */
        private void clearEndLat() {

            endLat_ = 0D;
        }

        public static final int START_ADDR_FIELD_NUMBER = 6;
        /**
         * Same handling as orderNo_: never null, omitted when empty, and UTF-8 checked when set
         * from bytes.
         */
        private String startAddr_;
        /**
         * <pre>
         *上车地址
         * </pre>
         *
         * <code>string start_addr = 6;</code>
         */
        @Override
        public String getStartAddr() {
            return startAddr_;
        }
        /**
         * <pre>
         *上车地址
         * </pre>
         *
         * <code>string start_addr = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getStartAddrBytes() {
            // Encodes on every call; each call returns a new ByteString.
            return com.google.protobuf.ByteString.copyFromUtf8(startAddr_);
        }
        /**
         * <pre>
         *上车地址
         * </pre>
         *
         * <code>string start_addr = 6;</code>
         */
        private void setStartAddr(
                String value) {
            Objects.requireNonNull(value);

            startAddr_ = value;
        }
        /**
         * <pre>
         *上车地址
         * </pre>
         *
         * <code>string start_addr = 6;</code>
         */
        private void clearStartAddr() {

            // Reads the empty string from the default instance, so after clearing, getStartAddr
            // returns "" and not null.
            startAddr_ = getDefaultInstance().getStartAddr();
        }
        /**
         * <pre>
         *上车地址
         * </pre>
         *
         * <code>string start_addr = 6;</code>
         */
        private void setStartAddrBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            // Invalid UTF-8 is rejected before the field changes.
            checkByteStringIsUtf8(value);

            startAddr_ = value.toStringUtf8();

        }

        public static final int END_ADDR_FIELD_NUMBER = 7;
        private String endAddr_;
        /**
         * <pre>
         *目的地地址
         * </pre>
         *
         * <code>string end_addr = 7;</code>
         */
        @Override
        public String getEndAddr() {
            return endAddr_;
        }
        /**
         * <pre>
         *目的地地址
         * </pre>
         *
         * <code>string end_addr = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getEndAddrBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(endAddr_);
        }
        /**
         * <pre>
         *目的地地址
         * </pre>
         *
         * <code>string end_addr = 7;</code>
         */
        private void setEndAddr(
                String value) {
            Objects.requireNonNull(value);

            endAddr_ = value;
        }
        /**
         * <pre>
         *目的地地址
         * </pre>
         *
         * <code>string end_addr = 7;</code>
         */
        private void clearEndAddr() {

            endAddr_ = getDefaultInstance().getEndAddr();
        }
        /**
         * <pre>
         *目的地地址
         * </pre>
         *
         * <code>string end_addr = 7;</code>
         */
        private void setEndAddrBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            endAddr_ = value.toStringUtf8();

        }

        public static final int CANCEL_TIMES_FIELD_NUMBER = 8;
        /**
         * Declared sint32, so it is zigzag-encoded: small negative numbers stay short instead of
         * taking ten bytes as an int32 would.
         */
        private int cancelTimes_;
        /**
         * <pre>
         *取消次数
         * </pre>
         *
         * <code>sint32 cancel_times = 8;</code>
         */
        @Override
        public int getCancelTimes() {
            return cancelTimes_;
        }
        /**
         * <pre>
         *取消次数
         * </pre>
         *
         * <code>sint32 cancel_times = 8;</code>
         */
        private void setCancelTimes(int value) {

            // Negative counts are accepted; with zigzag, -1 becomes 1 and 1 becomes 2 on the wire,
            // so small values of either sign take one byte.
            cancelTimes_ = value;
        }
        /**
         * <pre>
         *取消次数
         * </pre>
         *
         * <code>sint32 cancel_times = 8;</code>
         */
        private void clearCancelTimes() {

            cancelTimes_ = 0;
        }

        public static final int PRICE_CAL_RULE_FIELD_NUMBER = 9;
        /**
         * null means the rule was never set, merged or parsed; this is the only field of
         * OrderAssign with presence, so hasPriceCalRule can tell an all-default rule that was set
         * from no rule at all.
         */
        private PriceCalRule priceCalRule_;
        /**
         * <pre>
         *订单计费规则
         * </pre>
         *
         * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
         */
        @Override
        public boolean hasPriceCalRule() {
            // Tests the reference only; a rule equal to the default instance that was set
            // explicitly still reports true.
            return priceCalRule_ != null;
        }
        /**
         * <pre>
         *订单计费规则
         * </pre>
         *
         * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
         */
        @Override
        public PriceCalRule getPriceCalRule() {
            // Never returns null: an absent rule reads as PriceCalRule's default instance, whose
            // fields are all zero and whose tier list is empty.
            return priceCalRule_ == null ? PriceCalRule.getDefaultInstance() : priceCalRule_;
        }
        /**
         * <pre>
         *订单计费规则
         * </pre>
         *
         * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
         */
        private void setPriceCalRule(PriceCalRule value) {
            // A null rule is rejected here, so the only way to return to null is through the
            // parser or merging a null into an absent rule.
            Objects.requireNonNull(value);
            priceCalRule_ = value;

        }
        /**
         * <pre>
         *订单计费规则
         * </pre>
         *
         * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
         */
        private void setPriceCalRule(
                PriceCalRule.Builder builderForValue) {
            // Builds the given builder now and stores the snapshot; a null builder fails on
            // build() with NullPointerException.
            priceCalRule_ = builderForValue.build();

        }
        /**
         * <pre>
         *订单计费规则
         * </pre>
         *
         * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
         */
        private void mergePriceCalRule(PriceCalRule value) {
            // Merges field by field only when a rule other than the shared default is already
            // present; otherwise the argument is stored as it is. Example: existing {startFee 10,
            // parkFee 5} merged with {parkFee 8, highwayFee 3} gives {startFee 10, parkFee 8,
            // highwayFee 3}, with tier lists concatenated. buildPartial freezes the result without
            // an initialization check.
            if (priceCalRule_ != null &&
                    priceCalRule_ != PriceCalRule.getDefaultInstance()) {
                priceCalRule_ =
                        PriceCalRule.newBuilder(priceCalRule_).mergeFrom(value).buildPartial();
            } else {
                // With no rule present the argument is stored by reference, so it becomes the
                // field itself rather than a merged copy.
                priceCalRule_ = value;
            }

        }



        public static final int DRIVER_MINUTE_FIELD_NUMBER = 10;
        /**
         * Field 10 as an int32 varint gives tag 10 << 3 | 0 = 80; a value of 15 encodes in one
         * byte.
         */
        private int driverMinute_;
        /**
         * <pre>
         *司机到乘客的估计分钟数
         * </pre>
         *
         * <code>int32 driver_minute = 10;</code>
         */
        @Override
        public int getDriverMinute() {
            return driverMinute_;
        }
        /**
         * <pre>
         *司机到乘客的估计分钟数
         * </pre>
         *
         * <code>int32 driver_minute = 10;</code>
         */
        private void setDriverMinute(int value) {

            driverMinute_ = value;
        }
        /**
         * <pre>
         *司机到乘客的估计分钟数
         * </pre>
         *
         * <code>int32 driver_minute = 10;</code>
         */
        private void clearDriverMinute() {

            driverMinute_ = 0;
        }

        public static final int DRIVER_METRE_FIELD_NUMBER = 11;
        private int driverMetre_;
        /**
         * <pre>
         *司机到乘客的估计米数
         * </pre>
         *
         * <code>int32 driver_metre = 11;</code>
         */
        @Override
        public int getDriverMetre() {
            return driverMetre_;
        }
        /**
         * <pre>
         *司机到乘客的估计米数
         * </pre>
         *
         * <code>int32 driver_metre = 11;</code>
         */
        private void setDriverMetre(int value) {

            driverMetre_ = value;
        }
        /**
         * <pre>
         *司机到乘客的估计米数
         * </pre>
         *
         * <code>int32 driver_metre = 11;</code>
         */
        private void clearDriverMetre() {

            driverMetre_ = 0;
        }

        public static final int DRIVER_PRICE_FIELD_NUMBER = 12;
        /**
         * Field 12 as a double gives tag 12 << 3 | 1 = 97, the same number PriceCalRule uses for a
         * different field.
         */
        private double driverPrice_;
        /**
         * <pre>
         *司机抢单价格
         * </pre>
         *
         * <code>double driver_price = 12;</code>
         */
        @Override
        public double getDriverPrice() {
            return driverPrice_;
        }
        /**
         * <pre>
         *司机抢单价格
         * </pre>
         *
         * <code>double driver_price = 12;</code>
         */
        private void setDriverPrice(double value) {

            driverPrice_ = value;
        }
        /**
         * <pre>
         *司机抢单价格
         * </pre>
         *
         * <code>double driver_price = 12;</code>
         */
        private void clearDriverPrice() {

            driverPrice_ = 0D;
        }

        public static final int PUBLISH_TIME_FIELD_NUMBER = 13;
        /**
         * int64, written as a varint; a value near 10^12 needs 40 bits and so takes six varint
         * bytes plus the one-byte tag 104.
         */
        private long publishTime_;
        /**
         * <pre>
         *乘客下单时间
         * </pre>
         *
         * <code>int64 publish_time = 13;</code>
         */
        @Override
        public long getPublishTime() {
            return publishTime_;
        }
        /**
         * <pre>
         *乘客下单时间
         * </pre>
         *
         * <code>int64 publish_time = 13;</code>
         */
        private void setPublishTime(long value) {

            publishTime_ = value;
        }
        /**
         * <pre>
         *乘客下单时间
         * </pre>
         *
         * <code>int64 publish_time = 13;</code>
         */
        private void clearPublishTime() {

            publishTime_ = 0L;
        }

        public static final int COMMISSION_FIELD_NUMBER = 14;
        /**
         * Field 14 as a double gives tag 14 << 3 | 1 = 113.
         */
        private double commission_;
        /**
         * <pre>
         *服务器收取佣金
         * </pre>
         *
         * <code>double commission = 14;</code>
         */
        @Override
        public double getCommission() {
            return commission_;
        }
        /**
         * <pre>
         *服务器收取佣金
         * </pre>
         *
         * <code>double commission = 14;</code>
         */
        private void setCommission(double value) {

            commission_ = value;
        }
        /**
         * <pre>
         *服务器收取佣金
         * </pre>
         *
         * <code>double commission = 14;</code>
         */
        private void clearCommission() {

            commission_ = 0D;
        }

        public static final int PASSENGER_VIRTUAL_NO_FIELD_NUMBER = 15;
        /**
         * String field 15, tag 15 << 3 | 2 = 122, still one byte; the field after it is the first
         * to need a two-byte tag.
         */
        private String passengerVirtualNo_;
        /**
         * <pre>
         *平台内部乘客虚拟号
         * </pre>
         *
         * <code>string passenger_virtual_no = 15;</code>
         */
        @Override
        public String getPassengerVirtualNo() {
            return passengerVirtualNo_;
        }
        /**
         * <pre>
         *平台内部乘客虚拟号
         * </pre>
         *
         * <code>string passenger_virtual_no = 15;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPassengerVirtualNoBytes() {
            // A new ByteString is produced from the current String on each call.
            return com.google.protobuf.ByteString.copyFromUtf8(passengerVirtualNo_);
        }
        /**
         * <pre>
         *平台内部乘客虚拟号
         * </pre>
         *
         * <code>string passenger_virtual_no = 15;</code>
         */
        private void setPassengerVirtualNo(
                String value) {
            Objects.requireNonNull(value);

            passengerVirtualNo_ = value;
        }
        /**
         * <pre>
         *平台内部乘客虚拟号
         * </pre>
         *
         * <code>string passenger_virtual_no = 15;</code>
         */
        private void clearPassengerVirtualNo() {

            passengerVirtualNo_ = getDefaultInstance().getPassengerVirtualNo();
        }
        /**
         * <pre>
         *平台内部乘客虚拟号
         * </pre>
         *
         * <code>string passenger_virtual_no = 15;</code>
         */
        private void setPassengerVirtualNoBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            passengerVirtualNo_ = value.toStringUtf8();

        }

        public static final int FLOW_CODE_FIELD_NUMBER = 16;
        /**
         * Field 16 is the first whose tag needs two bytes: 16 << 3 | 2 = 130, above the one-byte
         * limit of 127, which means case 130 in the parser and an extra byte on each write.
         */
        private String flowCode_;
        /**
         * <pre>
         *计费流水号---用于对账
         * </pre>
         *
         * <code>string flow_code = 16;</code>
         */
        @Override
        public String getFlowCode() {
            return flowCode_;
        }
        /**
         * <pre>
         *计费流水号---用于对账
         * </pre>
         *
         * <code>string flow_code = 16;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getFlowCodeBytes() {
            // Encodes on each call, like the other byte getters.
            return com.google.protobuf.ByteString.copyFromUtf8(flowCode_);
        }
        /**
         * <pre>
         *计费流水号---用于对账
         * </pre>
         *
         * <code>string flow_code = 16;</code>
         */
        private void setFlowCode(
                String value) {
            Objects.requireNonNull(value);

            flowCode_ = value;
        }
        /**
         * <pre>
         *计费流水号---用于对账
         * </pre>
         *
         * <code>string flow_code = 16;</code>
         */
        private void clearFlowCode() {

            flowCode_ = getDefaultInstance().getFlowCode();
        }
        /**
         * <pre>
         *计费流水号---用于对账
         * </pre>
         *
         * <code>string flow_code = 16;</code>
         */
        private void setFlowCodeBytes(
                com.google.protobuf.ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);

            flowCode_ = value.toStringUtf8();

        }

        /**
         * Emits fields in number order and only those that differ from the default: empty strings,
         * zeros and a null rule are all omitted, so an empty OrderAssign encodes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The test is on the member while the value written comes from the getter; both return
            // the same String here.
            if (!orderNo_.isEmpty()) {
                output.writeString(1, getOrderNo());
            }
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
            if (!startAddr_.isEmpty()) {
                output.writeString(6, getStartAddr());
            }
            if (!endAddr_.isEmpty()) {
                output.writeString(7, getEndAddr());
            }
            // writeSInt32 uses zigzag, matching readSInt32 in the parser; changing only one side
            // to a plain int32 would misread every value, for example a written -1 would read back
            // as 1.
            if (cancelTimes_ != 0) {
                output.writeSInt32(8, cancelTimes_);
            }
            // Presence here is the null check, not a zero check: a rule with every field at its
            // default that was set still writes tag 74 and a zero length, two bytes in all.
            if (priceCalRule_ != null) {
                output.writeMessage(9, getPriceCalRule());
            }
            if (driverMinute_ != 0) {
                output.writeInt32(10, driverMinute_);
            }
            if (driverMetre_ != 0) {
                output.writeInt32(11, driverMetre_);
            }
            if (driverPrice_ != 0D) {
                output.writeDouble(12, driverPrice_);
            }
            // publishTime_ is compared with 0L, so a time of exactly 0 is not written and reads
            // back as 0 anyway.
            if (publishTime_ != 0L) {
                output.writeInt64(13, publishTime_);
            }
            if (commission_ != 0D) {
                output.writeDouble(14, commission_);
            }
            if (!passengerVirtualNo_.isEmpty()) {
                output.writeString(15, getPassengerVirtualNo());
            }
            // The two-byte tag for field 16 is accounted for by computeStringSize in
            // getSerializedSize, which uses the same field number.
            if (!flowCode_.isEmpty()) {
                output.writeString(16, getFlowCode());
            }
        }

        /**
         * Must match writeTo byte for byte. Example: only orderNo "A1" and flowCode "X" set: field
         * 1 costs 1 tag byte + 1 length byte + 2 = 4, field 16 costs 2 tag bytes + 1 length byte +
         * 1 = 4, total 8.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached value other than -1 is returned as is; this instance is frozen once built,
            // so its fields do not move after the first computation.
            if (size != -1) return size;

            size = 0;
            // String sizes are computed from UTF-8 length, not character count, so "上" counts as
            // three bytes plus tag and length.
            if (!orderNo_.isEmpty()) {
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
            // computeSInt32Size applies zigzag before sizing, matching writeSInt32; -64 and 63
            // each take one byte, -65 takes two.
            if (cancelTimes_ != 0) {
                size += CodedOutputStream
                        .computeSInt32Size(8, cancelTimes_);
            }
            // The nested size includes the rule's own memoized size plus the tag and a length
            // prefix, and only when the reference is non-null.
            if (priceCalRule_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(9, getPriceCalRule());
            }
            if (driverMinute_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(10, driverMinute_);
            }
            if (driverMetre_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(11, driverMetre_);
            }
            if (driverPrice_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(12, driverPrice_);
            }
            if (publishTime_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(13, publishTime_);
            }
            if (commission_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(14, commission_);
            }
            if (!passengerVirtualNo_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(15, getPassengerVirtualNo());
            }
            if (!flowCode_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(16, getFlowCode());
            }
            // Cached alongside writeTo's use; delimited writing asks for this size before writing
            // the body.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Builds a whole OrderAssign, including a nested rule and its tiers; a failure at any
         * depth fails the call.
         */
        public static OrderAssign parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static OrderAssign parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static OrderAssign parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static OrderAssign parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        /**
         * Reads the stream to its end as one assignment.
         */
        public static OrderAssign parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static OrderAssign parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Length-prefixed form; returns null at a clean end of stream, so a loop reading
         * assignments can stop on null.
         */
        public static OrderAssign parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static OrderAssign parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static OrderAssign parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static OrderAssign parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A new builder reads as an empty assignment: empty strings, zeros and no rule.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype by merge, so an absent rule in the prototype leaves the builder's
         * rule absent.
         */
        public static Builder newBuilder(OrderAssign prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code OrderAssignProto.OrderAssign}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OrderAssign, Builder> implements
                // @@protoc_insertion_point(builder_implements:OrderAssignProto.OrderAssign)
                OrderAssignOrBuilder {
            /**
             * Starts with DEFAULT_INSTANCE as its instance; the first mutator copies it before
             * writing.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *订单编号
             * </pre>
             *
             * <code>string order_no = 1;</code>
             */
            @Override
            public String getOrderNo() {
                return instance.getOrderNo();
            }
            /**
             * <pre>
             *订单编号
             * </pre>
             *
             * <code>string order_no = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getOrderNoBytes() {
                // Delegates to the instance, which encodes the current String afresh.
                return instance.getOrderNoBytes();
            }
            /**
             * <pre>
             *订单编号
             * </pre>
             *
             * <code>string order_no = 1;</code>
             */
            public Builder setOrderNo(
                    String value) {
                copyOnWrite();
                // A null value throws NullPointerException from the private setter, and the
                // builder keeps its previous order number.
                instance.setOrderNo(value);
                return this;
            }
            /**
             * <pre>
             *订单编号
             * </pre>
             *
             * <code>string order_no = 1;</code>
             */
            public Builder clearOrderNo() {
                copyOnWrite();
                instance.clearOrderNo();
                return this;
            }
            /**
             * <pre>
             *订单编号
             * </pre>
             *
             * <code>string order_no = 1;</code>
             */
            public Builder setOrderNoBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 makes the private setter throw IllegalArgumentException before the
                // field changes.
                instance.setOrderNoBytes(value);
                return this;
            }

            /**
             * <pre>
             *上车经度
             * </pre>
             *
             * <code>double start_lng = 2;</code>
             */
            @Override
            public double getStartLng() {
                return instance.getStartLng();
            }
            /**
             * <pre>
             *上车经度
             * </pre>
             *
             * <code>double start_lng = 2;</code>
             */
            public Builder setStartLng(double value) {
                copyOnWrite();
                instance.setStartLng(value);
                return this;
            }
            /**
             * <pre>
             *上车经度
             * </pre>
             *
             * <code>double start_lng = 2;</code>
             */
            public Builder clearStartLng() {
                copyOnWrite();
                instance.clearStartLng();
                return this;
            }

            /**
             * <pre>
             *上车纬度
             * </pre>
             *
             * <code>double start_lat = 3;</code>
             */
            @Override
            public double getStartLat() {
                return instance.getStartLat();
            }
            /**
             * <pre>
             *上车纬度
             * </pre>
             *
             * <code>double start_lat = 3;</code>
             */
            public Builder setStartLat(double value) {
                copyOnWrite();
                instance.setStartLat(value);
                return this;
            }
            /**
             * <pre>
             *上车纬度
             * </pre>
             *
             * <code>double start_lat = 3;</code>
             */
            public Builder clearStartLat() {
                copyOnWrite();
                instance.clearStartLat();
                return this;
            }

            /**
             * <pre>
             *目的地经度
             * </pre>
             *
             * <code>double end_lng = 4;</code>
             */
            @Override
            public double getEndLng() {
                return instance.getEndLng();
            }
            /**
             * <pre>
             *目的地经度
             * </pre>
             *
             * <code>double end_lng = 4;</code>
             */
            public Builder setEndLng(double value) {
                copyOnWrite();
                instance.setEndLng(value);
                return this;
            }
            /**
             * <pre>
             *目的地经度
             * </pre>
             *
             * <code>double end_lng = 4;</code>
             */
            public Builder clearEndLng() {
                copyOnWrite();
                instance.clearEndLng();
                return this;
            }

            /**
             * <pre>
             *目的地纬度
             * </pre>
             *
             * <code>double end_lat = 5;</code>
             */
            @Override
            public double getEndLat() {
                return instance.getEndLat();
            }
            /**
             * <pre>
             *目的地纬度
             * </pre>
             *
             * <code>double end_lat = 5;</code>
             */
            public Builder setEndLat(double value) {
                copyOnWrite();
                instance.setEndLat(value);
                return this;
            }
            /**
             * <pre>
             *目的地纬度
             * </pre>
             *
             * <code>double end_lat = 5;</code>
             */
            public Builder clearEndLat() {
                copyOnWrite();
                instance.clearEndLat();
                return this;
            }

            /**
             * <pre>
             *上车地址
             * </pre>
             *
             * <code>string start_addr = 6;</code>
             */
            @Override
            public String getStartAddr() {
                return instance.getStartAddr();
            }
            /**
             * <pre>
             *上车地址
             * </pre>
             *
             * <code>string start_addr = 6;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getStartAddrBytes() {
                return instance.getStartAddrBytes();
            }
            /**
             * <pre>
             *上车地址
             * </pre>
             *
             * <code>string start_addr = 6;</code>
             */
            public Builder setStartAddr(
                    String value) {
                copyOnWrite();
                instance.setStartAddr(value);
                return this;
            }
            /**
             * <pre>
             *上车地址
             * </pre>
             *
             * <code>string start_addr = 6;</code>
             */
            public Builder clearStartAddr() {
                copyOnWrite();
                instance.clearStartAddr();
                return this;
            }
            /**
             * <pre>
             *上车地址
             * </pre>
             *
             * <code>string start_addr = 6;</code>
             */
            public Builder setStartAddrBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setStartAddrBytes(value);
                return this;
            }

            /**
             * <pre>
             *目的地地址
             * </pre>
             *
             * <code>string end_addr = 7;</code>
             */
            @Override
            public String getEndAddr() {
                return instance.getEndAddr();
            }
            /**
             * <pre>
             *目的地地址
             * </pre>
             *
             * <code>string end_addr = 7;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getEndAddrBytes() {
                return instance.getEndAddrBytes();
            }
            /**
             * <pre>
             *目的地地址
             * </pre>
             *
             * <code>string end_addr = 7;</code>
             */
            public Builder setEndAddr(
                    String value) {
                copyOnWrite();
                instance.setEndAddr(value);
                return this;
            }
            /**
             * <pre>
             *目的地地址
             * </pre>
             *
             * <code>string end_addr = 7;</code>
             */
            public Builder clearEndAddr() {
                copyOnWrite();
                instance.clearEndAddr();
                return this;
            }
            /**
             * <pre>
             *目的地地址
             * </pre>
             *
             * <code>string end_addr = 7;</code>
             */
            public Builder setEndAddrBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setEndAddrBytes(value);
                return this;
            }

            /**
             * <pre>
             *取消次数
             * </pre>
             *
             * <code>sint32 cancel_times = 8;</code>
             */
            @Override
            public int getCancelTimes() {
                return instance.getCancelTimes();
            }
            /**
             * <pre>
             *取消次数
             * </pre>
             *
             * <code>sint32 cancel_times = 8;</code>
             */
            public Builder setCancelTimes(int value) {
                // Any int is stored; zigzag encoding keeps negative counts small on the wire.
                copyOnWrite();
                instance.setCancelTimes(value);
                return this;
            }
            /**
             * <pre>
             *取消次数
             * </pre>
             *
             * <code>sint32 cancel_times = 8;</code>
             */
            public Builder clearCancelTimes() {
                copyOnWrite();
                instance.clearCancelTimes();
                return this;
            }

            /**
             * <pre>
             *订单计费规则
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
             */
            @Override
            public boolean hasPriceCalRule() {
                // Reports whether the instance holds a rule reference; a new builder reports
                // false.
                return instance.hasPriceCalRule();
            }
            /**
             * <pre>
             *订单计费规则
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
             */
            @Override
            public PriceCalRule getPriceCalRule() {
                // Returns the default rule when none is set, so chained reads such as
                // getPriceCalRule().getStartFee() never meet null.
                return instance.getPriceCalRule();
            }
            /**
             * <pre>
             *订单计费规则
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
             */
            public Builder setPriceCalRule(PriceCalRule value) {
                copyOnWrite();
                // Stores the given built rule by reference; since built rules are frozen, sharing
                // it is fine for both owners.
                instance.setPriceCalRule(value);
                return this;
                }
            /**
             * <pre>
             *订单计费规则
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
             */
            public Builder setPriceCalRule(
                    PriceCalRule.Builder builderForValue) {
                copyOnWrite();
                // The builder argument is built at this moment; edits made to it afterwards are
                // not seen.
                instance.setPriceCalRule(builderForValue);
                return this;
            }
            /**
             * <pre>
             *订单计费规则
             * </pre>
             *
             * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
             */
            public Builder mergePriceCalRule(PriceCalRule value) {
                copyOnWrite();
                // Merges into an existing rule, or stores the argument when none is present; see
                // the private mergePriceCalRule for the worked case.
                instance.mergePriceCalRule(value);
                return this;
            }

            /**
             * <pre>
             *司机到乘客的估计分钟数
             * </pre>
             *
             * <code>int32 driver_minute = 10;</code>
             */
            @Override
            public int getDriverMinute() {
                return instance.getDriverMinute();
            }
            /**
             * <pre>
             *司机到乘客的估计分钟数
             * </pre>
             *
             * <code>int32 driver_minute = 10;</code>
             */
            public Builder setDriverMinute(int value) {
                copyOnWrite();
                instance.setDriverMinute(value);
                return this;
            }
            /**
             * <pre>
             *司机到乘客的估计分钟数
             * </pre>
             *
             * <code>int32 driver_minute = 10;</code>
             */
            public Builder clearDriverMinute() {
                copyOnWrite();
                instance.clearDriverMinute();
                return this;
            }

            /**
             * <pre>
             *司机到乘客的估计米数
             * </pre>
             *
             * <code>int32 driver_metre = 11;</code>
             */
            @Override
            public int getDriverMetre() {
                return instance.getDriverMetre();
            }
            /**
             * <pre>
             *司机到乘客的估计米数
             * </pre>
             *
             * <code>int32 driver_metre = 11;</code>
             */
            public Builder setDriverMetre(int value) {
                copyOnWrite();
                instance.setDriverMetre(value);
                return this;
            }
            /**
             * <pre>
             *司机到乘客的估计米数
             * </pre>
             *
             * <code>int32 driver_metre = 11;</code>
             */
            public Builder clearDriverMetre() {
                copyOnWrite();
                instance.clearDriverMetre();
                return this;
            }

            /**
             * <pre>
             *司机抢单价格
             * </pre>
             *
             * <code>double driver_price = 12;</code>
             */
            @Override
            public double getDriverPrice() {
                return instance.getDriverPrice();
            }
            /**
             * <pre>
             *司机抢单价格
             * </pre>
             *
             * <code>double driver_price = 12;</code>
             */
            public Builder setDriverPrice(double value) {
                copyOnWrite();
                instance.setDriverPrice(value);
                return this;
            }
            /**
             * <pre>
             *司机抢单价格
             * </pre>
             *
             * <code>double driver_price = 12;</code>
             */
            public Builder clearDriverPrice() {
                copyOnWrite();
                instance.clearDriverPrice();
                return this;
            }

            /**
             * <pre>
             *乘客下单时间
             * </pre>
             *
             * <code>int64 publish_time = 13;</code>
             */
            @Override
            public long getPublishTime() {
                return instance.getPublishTime();
            }
            /**
             * <pre>
             *乘客下单时间
             * </pre>
             *
             * <code>int64 publish_time = 13;</code>
             */
            public Builder setPublishTime(long value) {
                copyOnWrite();
                instance.setPublishTime(value);
                return this;
            }
            /**
             * <pre>
             *乘客下单时间
             * </pre>
             *
             * <code>int64 publish_time = 13;</code>
             */
            public Builder clearPublishTime() {
                copyOnWrite();
                instance.clearPublishTime();
                return this;
            }

            /**
             * <pre>
             *服务器收取佣金
             * </pre>
             *
             * <code>double commission = 14;</code>
             */
            @Override
            public double getCommission() {
                return instance.getCommission();
            }
            /**
             * <pre>
             *服务器收取佣金
             * </pre>
             *
             * <code>double commission = 14;</code>
             */
            public Builder setCommission(double value) {
                copyOnWrite();
                instance.setCommission(value);
                return this;
            }
            /**
             * <pre>
             *服务器收取佣金
             * </pre>
             *
             * <code>double commission = 14;</code>
             */
            public Builder clearCommission() {
                copyOnWrite();
                instance.clearCommission();
                return this;
            }

            /**
             * <pre>
             *平台内部乘客虚拟号
             * </pre>
             *
             * <code>string passenger_virtual_no = 15;</code>
             */
            @Override
            public String getPassengerVirtualNo() {
                return instance.getPassengerVirtualNo();
            }
            /**
             * <pre>
             *平台内部乘客虚拟号
             * </pre>
             *
             * <code>string passenger_virtual_no = 15;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getPassengerVirtualNoBytes() {
                return instance.getPassengerVirtualNoBytes();
            }
            /**
             * <pre>
             *平台内部乘客虚拟号
             * </pre>
             *
             * <code>string passenger_virtual_no = 15;</code>
             */
            public Builder setPassengerVirtualNo(
                    String value) {
                copyOnWrite();
                instance.setPassengerVirtualNo(value);
                return this;
            }
            /**
             * <pre>
             *平台内部乘客虚拟号
             * </pre>
             *
             * <code>string passenger_virtual_no = 15;</code>
             */
            public Builder clearPassengerVirtualNo() {
                copyOnWrite();
                instance.clearPassengerVirtualNo();
                return this;
            }
            /**
             * <pre>
             *平台内部乘客虚拟号
             * </pre>
             *
             * <code>string passenger_virtual_no = 15;</code>
             */
            public Builder setPassengerVirtualNoBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPassengerVirtualNoBytes(value);
                return this;
            }

            /**
             * <pre>
             *计费流水号---用于对账
             * </pre>
             *
             * <code>string flow_code = 16;</code>
             */
            @Override
            public String getFlowCode() {
                return instance.getFlowCode();
            }
            /**
             * <pre>
             *计费流水号---用于对账
             * </pre>
             *
             * <code>string flow_code = 16;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getFlowCodeBytes() {
                return instance.getFlowCodeBytes();
            }
            /**
             * <pre>
             *计费流水号---用于对账
             * </pre>
             *
             * <code>string flow_code = 16;</code>
             */
            public Builder setFlowCode(
                    String value) {
                copyOnWrite();
                instance.setFlowCode(value);
                return this;
            }
            /**
             * <pre>
             *计费流水号---用于对账
             * </pre>
             *
             * <code>string flow_code = 16;</code>
             */
            public Builder clearFlowCode() {
                copyOnWrite();
                instance.clearFlowCode();
                return this;
            }
            /**
             * <pre>
             *计费流水号---用于对账
             * </pre>
             *
             * <code>string flow_code = 16;</code>
             */
            public Builder setFlowCodeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setFlowCodeBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:OrderAssignProto.OrderAssign)
        }
        /**
         * Same dispatch as the nested types, here covering strings and the nested rule; parsing
         * nests by calling the rule's parser, which in turn calls the tier parser.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OrderAssign();
                }
                // A non-null answer signals initialized; the message has no required fields to
                // check.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Nothing to freeze at this level: the fields are primitives, Java strings and a
                // reference to a separate rule message.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Strings merge like numbers: a non-empty string in other replaces this one, and
                // an empty one keeps it. The nested rule goes through visitMessage, which in a
                // merge combines both rules when both are present and otherwise keeps whichever
                // one exists.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    OrderAssign other = (OrderAssign) arg1;
                    // isEmpty() is the presence test for strings, so an empty string in other
                    // never clears a value here during a merge.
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
                    cancelTimes_ = visitor.visitInt(cancelTimes_ != 0, cancelTimes_,
                            other.cancelTimes_ != 0, other.cancelTimes_);
                    // Unlike scalars, the rule is passed without a presence flag; visitMessage
                    // decides from whether each reference is null.
                    priceCalRule_ = visitor.visitMessage(priceCalRule_, other.priceCalRule_);
                    driverMinute_ = visitor.visitInt(driverMinute_ != 0, driverMinute_,
                            other.driverMinute_ != 0, other.driverMinute_);
                    driverMetre_ = visitor.visitInt(driverMetre_ != 0, driverMetre_,
                            other.driverMetre_ != 0, other.driverMetre_);
                    driverPrice_ = visitor.visitDouble(driverPrice_ != 0D, driverPrice_,
                            other.driverPrice_ != 0D, other.driverPrice_);
                    publishTime_ = visitor.visitLong(publishTime_ != 0L, publishTime_,
                            other.publishTime_ != 0L, other.publishTime_);
                    commission_ = visitor.visitDouble(commission_ != 0D, commission_,
                            other.commission_ != 0D, other.commission_);
                    passengerVirtualNo_ = visitor.visitString(!passengerVirtualNo_.isEmpty(), passengerVirtualNo_,
                            !other.passengerVirtualNo_.isEmpty(), other.passengerVirtualNo_);
                    flowCode_ = visitor.visitString(!flowCode_.isEmpty(), flowCode_,
                            !other.flowCode_.isEmpty(), other.flowCode_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag; the registry from arg1 is handed to the
                // nested rule's parser.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    // Forwarded to the rule's parser, which forwards it again to each tier.
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 10 is field 1 with wire type 2 (1 << 3 | 2);
                                // readStringRequireUtf8 rejects invalid UTF-8 with an exception
                                // rather than substituting characters.
                                case 10:
                                    orderNo_ = input.readStringRequireUtf8();
                                    break;
                                case 17:
                                    startLng_ = input.readDouble();
                                    break;
                                case 25:
                                    startLat_ = input.readDouble();
                                    break;
                                case 33:
                                    endLng_ = input.readDouble();
                                    break;
                                case 41:
                                    endLat_ = input.readDouble();
                                    break;
                                case 50:
                                    startAddr_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    endAddr_ = input.readStringRequireUtf8();
                                    break;
                                case 64:
                                    // 64 is field 8 as a varint, and readSInt32 undoes zigzag: a
                                    // wire value of 3 gives -2 and 4 gives 2.
                                    cancelTimes_ = input.readSInt32();
                                    break;
                                case 74: {
                                    // merge into an already present rule instead of replacing it
                                    PriceCalRule.Builder subBuilder = null;
                                    // toBuilder captures the rule read earlier before
                                    // priceCalRule_ is overwritten below; without this step an
                                    // earlier occurrence of field 9 would be lost.
                                    if (priceCalRule_ != null) {
                                        subBuilder = priceCalRule_.toBuilder();
                                    }
                                    // The new occurrence is first parsed on its own as a complete
                                    // rule, within the length its prefix gives.
                                    priceCalRule_ = input.readMessage(PriceCalRule.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // Example: a first occurrence {startFee 10, one tier}
                                        // followed by {parkFee 5, one tier} gives {startFee 10,
                                        // parkFee 5, two tiers}; buildPartial freezes the result
                                        // without an initialization check.
                                        subBuilder.mergeFrom(priceCalRule_);
                                        priceCalRule_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 80:
                                    driverMinute_ = input.readInt32();
                                    break;
                                case 88:
                                    driverMetre_ = input.readInt32();
                                    break;
                                case 97:
                                    driverPrice_ = input.readDouble();
                                    break;
                                case 104:
                                    // 104 is field 13 as a varint (13 << 3 | 0); readInt64
                                    // restores the full 64-bit value.
                                    publishTime_ = input.readInt64();
                                    break;
                                case 113:
                                    commission_ = input.readDouble();
                                    break;
                                case 122:
                                    passengerVirtualNo_ = input.readStringRequireUtf8();
                                    break;
                                case 130:
                                    // 130 is field 16 with wire type 2; it is the only tag here
                                    // that takes two bytes on the wire, though readTag returns it
                                    // as one int like the rest.
                                    flowCode_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields, including fields 17 and higher, are skipped
                                    // and not kept, so re-encoding a parsed assignment drops them.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partial OrderAssign attached here may hold a rule parsed before the
                        // failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage())
                                        .setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Reached directly or by falling through after a stream merge; the merged data
                    // is in the target object, not in this return value.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // One parser is created lazily per type, guarded by the volatile PARSER and a
                    // lock on OrderAssign.class.
                    com.google.protobuf.Parser<OrderAssign> parser = PARSER;
                    if (parser == null) {
                        synchronized (OrderAssign.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<OrderAssign>(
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


        // @@protoc_insertion_point(class_scope:OrderAssignProto.OrderAssign)
        private static final OrderAssign DEFAULT_INSTANCE;
        static {
            // Built and frozen at class load; getPriceCalRule's fallback is PriceCalRule's own
            // default instance, not anything held here.
            DEFAULT_INSTANCE = new OrderAssign();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The shared empty assignment: all strings empty, all numbers zero and no rule; it must
         * not be changed, which its frozen state and copyOnWrite in every builder mutator ensure.
         */
        public static OrderAssign getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<OrderAssign> PARSER;

        public static com.google.protobuf.Parser<OrderAssign> parser() {
            // Returns the parser cached in PARSER, creating it on first use through GET_PARSER.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only view implemented by both OrderAssign and its Builder, so code that inspects an
     * assignment can accept either. Each string field is offered as a String and as UTF-8 bytes,
     * and the nested rule as hasPriceCalRule plus a getter that never returns null.
     */
    public interface OrderAssignOrBuilder extends
            // @@protoc_insertion_point(interface_extends:OrderAssignProto.OrderAssign)
            MessageLiteOrBuilder {

        /**
         * <pre>
         *订单编号
         * </pre>
         *
         * <code>string order_no = 1;</code>
         */
        String getOrderNo();
        /**
         * <pre>
         *订单编号
         * </pre>
         *
         * <code>string order_no = 1;</code>
         */
        com.google.protobuf.ByteString
        getOrderNoBytes();

        /**
         * <pre>
         *上车经度
         * </pre>
         *
         * <code>double start_lng = 2;</code>
         */
        double getStartLng();

        /**
         * <pre>
         *上车纬度
         * </pre>
         *
         * <code>double start_lat = 3;</code>
         */
        double getStartLat();

        /**
         * <pre>
         *目的地经度
         * </pre>
         *
         * <code>double end_lng = 4;</code>
         */
        double getEndLng();

        /**
         * <pre>
         *目的地纬度
         * </pre>
         *
         * <code>double end_lat = 5;</code>
         */
        double getEndLat();

        /**
         * <pre>
         *上车地址
         * </pre>
         *
         * <code>string start_addr = 6;</code>
         */
        String getStartAddr();
        /**
         * <pre>
         *上车地址
         * </pre>
         *
         * <code>string start_addr = 6;</code>
         */
        com.google.protobuf.ByteString
        getStartAddrBytes();

        /**
         * <pre>
         *目的地地址
         * </pre>
         *
         * <code>string end_addr = 7;</code>
         */
        String getEndAddr();
        /**
         * <pre>
         *目的地地址
         * </pre>
         *
         * <code>string end_addr = 7;</code>
         */
        com.google.protobuf.ByteString
        getEndAddrBytes();

        /**
         * <pre>
         *取消次数
         * </pre>
         *
         * <code>sint32 cancel_times = 8;</code>
         */
        int getCancelTimes();

        /**
         * <pre>
         *订单计费规则
         * </pre>
         *
         * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
         */
        boolean hasPriceCalRule();
        /**
         * <pre>
         *订单计费规则
         * </pre>
         *
         * <code>.OrderAssignProto.OrderAssign.PriceCalRule price_cal_rule = 9;</code>
         */
        OrderAssign.PriceCalRule getPriceCalRule();

        /**
         * <pre>
         *司机到乘客的估计分钟数
         * </pre>
         *
         * <code>int32 driver_minute = 10;</code>
         */
        int getDriverMinute();

        /**
         * <pre>
         *司机到乘客的估计米数
         * </pre>
         *
         * <code>int32 driver_metre = 11;</code>
         */
        int getDriverMetre();

        /**
         * <pre>
         *司机抢单价格
         * </pre>
         *
         * <code>double driver_price = 12;</code>
         */
        double getDriverPrice();

        /**
         * <pre>
         *乘客下单时间
         * </pre>
         *
         * <code>int64 publish_time = 13;</code>
         */
        long getPublishTime();

        /**
         * <pre>
         *服务器收取佣金
         * </pre>
         *
         * <code>double commission = 14;</code>
         */
        double getCommission();

        /**
         * <pre>
         *平台内部乘客虚拟号
         * </pre>
         *
         * <code>string passenger_virtual_no = 15;</code>
         */
        String getPassengerVirtualNo();
        /**
         * <pre>
         *平台内部乘客虚拟号
         * </pre>
         *
         * <code>string passenger_virtual_no = 15;</code>
         */
        com.google.protobuf.ByteString
        getPassengerVirtualNoBytes();

        /**
         * <pre>
         *计费流水号---用于对账
         * </pre>
         *
         * <code>string flow_code = 16;</code>
         */
        String getFlowCode();
        /**
         * <pre>
         *计费流水号---用于对账
         * </pre>
         *
         * <code>string flow_code = 16;</code>
         */
        com.google.protobuf.ByteString
        getFlowCodeBytes();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
