/*
 * Defines a small protobuf-lite message that carries an order number, a boolean status and two
 * address strings, along with its builder and a read-only interface that both share. Callers build
 * instances through Builder, whose setters take a private copy and then call the message's private
 * mutators. Instances serialize through writeTo and getSerializedSize and come back through the
 * static parseFrom overloads. Parsing and merging both run through dynamicMethod, which the
 * protobuf runtime calls with a MethodToInvoke code, and one frozen default instance serves the
 * parser, every builder and the clear methods.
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
import java.util.Objects;

/**
 * Outer holder with a private constructor, so it is never instantiated and serves only as a
 * namespace for the message type and its interface.
 */
public final class StriveCallbackProto {
    private StriveCallbackProto() {
    }

    /**
     * Has an empty body, since the message declares no extensions and nothing is added to the
     * registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Callers cannot change an instance once they hold it, because every mutator is private and
     * reachable only through Builder. An absent string reads as empty and an absent flag reads as
     * false, never null.
     */
    public static final class StriveCallback extends GeneratedMessageLite<StriveCallback, StriveCallback.Builder> implements StriveCallbackOrBuilder {
        /**
         * These numbers match the wire tags decoded in dynamicMethod, where tag = number << 3 |
         * wire type.
         */
        public static final int END_ADDR_FIELD_NUMBER = 4;
        public static final int ORDER_NO_FIELD_NUMBER = 1;
        /**
         * Created lazily in GET_PARSER. It is volatile so the double-checked lock hands other
         * threads a fully built parser.
         */
        private static volatile Parser<StriveCallback> PARSER = null;
        public static final int START_ADDR_FIELD_NUMBER = 3;
        public static final int STRIVE_STATUS_FIELD_NUMBER = 2;
        /**
         * Shared template for parsing, builders and clearing. It must never change, and the static
         * block marks it immutable.
         */
        private static final StriveCallback DEFAULT_INSTANCE = new StriveCallback();
        private boolean striveStatus_;
        /**
         * Starts empty rather than null, so the isEmpty checks in serialization and merging need
         * no null guard.
         */
        private String orderNo_ = "";
        private String startAddr_ = "";
        private String endAddr_ = "";

        static {
            // Freezes the shared default before any caller can obtain it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private StriveCallback() {
        }

        /**
         * Resets to the default instance's value instead of null, which keeps every string field
         * non-null.
         */
        private void clearOrderNo() {
            this.orderNo_ = getDefaultInstance().getOrderNo();
        }

        private void clearStriveStatus() {
            this.striveStatus_ = false;
        }

        private void clearStartAddr() {
            this.startAddr_ = getDefaultInstance().getStartAddr();
        }

        private void clearEndAddr() {
            this.endAddr_ = getDefaultInstance().getEndAddr();
        }

        @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
        public String getOrderNo() {
            return this.orderNo_;
        }

        @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
        public ByteString getOrderNoBytes() {
            // Encodes the string anew on each call, so a caller that needs the bytes repeatedly
            // should keep the result.
            return ByteString.copyFromUtf8(this.orderNo_);
        }

        private void setOrderNo(String value) {
            // Rejects null here, because the later isEmpty calls would otherwise fail during
            // serialization.
            Objects.requireNonNull(value);
            this.orderNo_ = value;
        }

        private void setOrderNoBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Rejects bytes that are not valid UTF-8 before decoding, so the stored string turns
            // back into the same bytes on the wire.
            checkByteStringIsUtf8(value);
            this.orderNo_ = value.toStringUtf8();
        }

        @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
        public boolean getStriveStatus() {
            return this.striveStatus_;
        }

        private void setStriveStatus(boolean value) {
            this.striveStatus_ = value;
        }

        @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
        public String getStartAddr() {
            return this.startAddr_;
        }

        @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
        public ByteString getStartAddrBytes() {
            return ByteString.copyFromUtf8(this.startAddr_);
        }

        private void setStartAddr(String value) {
            Objects.requireNonNull(value);
            this.startAddr_ = value;
        }

        private void setStartAddrBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.startAddr_ = value.toStringUtf8();
        }

        @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
        public String getEndAddr() {
            return this.endAddr_;
        }

        @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
        public ByteString getEndAddrBytes() {
            return ByteString.copyFromUtf8(this.endAddr_);
        }

        private void setEndAddr(String value) {
            Objects.requireNonNull(value);
            this.endAddr_ = value;
        }

        private void setEndAddrBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.endAddr_ = value.toStringUtf8();
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // The protobuf runtime calls this dispatch point instead of using reflection. Each
            // case answers one runtime request, and any request not listed throws.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StriveCallback();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There is nothing to freeze, because every field is a String or a boolean and
                // neither can be changed in place.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Merges other into this message field by field, and the visitor receives a
                // presence flag with each value. For strings, non-empty counts as present. For the
                // status flag, the value itself serves as presence, so with a merging visitor a
                // true in other overwrites this value, while a false in other leaves this one as
                // it is.
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    StriveCallback other = (StriveCallback) arg1;
                    this.orderNo_ = visitor.visitString(!this.orderNo_.isEmpty(), this.orderNo_, !other.orderNo_.isEmpty(), other.orderNo_);
                    boolean z = this.striveStatus_;
                    boolean z2 = other.striveStatus_;
                    this.striveStatus_ = visitor.visitBoolean(z, z, z2, z2);
                    this.startAddr_ = visitor.visitString(!this.startAddr_.isEmpty(), this.startAddr_, !other.startAddr_.isEmpty(), other.startAddr_);
                    this.endAddr_ = visitor.visitString(!this.endAddr_.isEmpty(), this.endAddr_, !other.endAddr_.isEmpty(), other.endAddr_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Reads tags until end of input (tag 0) or until skipField refuses a tag. Each
                    // tag packs the field number and wire type: 10 is field 1 length-delimited
                    // (1<<3|2), 16 is field 2 varint (2<<3|0), and 26 and 34 are fields 3 and 4
                    // length-delimited. Other tags are skipped, so input with extra fields still
                    // parses. If a field appears twice, its last value wins.
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                // readStringRequireUtf8 fails the parse on malformed UTF-8 rather
                                // than substituting characters.
                                this.orderNo_ = input.readStringRequireUtf8();
                            } else if (tag == 16) {
                                this.striveStatus_ = input.readBool();
                            } else if (tag == 26) {
                                this.startAddr_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.endAddr_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Attaches the partly filled message to the exception and wraps it
                            // unchecked, because dynamicMethod declares no checked exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Converts any other I/O error to the protocol exception type first,
                            // so callers see one failure type with the partial message attached.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                // This case is answered by the shared return of DEFAULT_INSTANCE after the switch.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Uses double-checked locking: the outer test keeps later calls free of the
                    // lock, and the inner test stops two threads from each creating a parser.
                    if (PARSER == null) {
                        synchronized (StriveCallback.class) {
                            if (PARSER == null) {
                                // A parser based on the default instance starts each parse from a
                                // new mutable instance and fills it through MERGE_FROM_STREAM.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static StriveCallback getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StriveCallback> parser() {
            // Returns the single PARSER created lazily in GET_PARSER, which all callers share.
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override // com.google.protobuf.GeneratedMessageLite, com.google.protobuf.MessageLite
        public int getSerializedSize() {
            // The size is cached in memoizedSerializedSize, where -1 means not yet computed.
            // Caching is sound because the message no longer changes once built. Fields equal to
            // their default are not counted, matching writeTo. Example: orderNo "A1" costs 1 tag
            // byte, 1 length byte and 2 data bytes, so 4. A true flag adds 2 more (tag plus a
            // one-byte varint), giving 6 when both addresses are empty.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.orderNo_.isEmpty()) {
                size2 = CodedOutputStream.computeStringSize(1, getOrderNo());
            }
            boolean z = this.striveStatus_;
            if (z) {
                size2 += CodedOutputStream.computeBoolSize(2, z);
            }
            if (!this.startAddr_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getStartAddr());
            }
            if (!this.endAddr_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getEndAddr());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override // com.google.protobuf.MessageLite
        public void writeTo(CodedOutputStream output) throws IOException {
            // Skips default values, so an empty string or false looks the same on the wire as an
            // unset field, and readers see the same defaults either way. These checks must match
            // those in getSerializedSize, or the computed size and the written bytes would differ.
            if (!this.orderNo_.isEmpty()) {
                output.writeString(1, getOrderNo());
            }
            boolean z = this.striveStatus_;
            if (z) {
                output.writeBool(2, z);
            }
            if (!this.startAddr_.isEmpty()) {
                output.writeString(3, getStartAddr());
            }
            if (!this.endAddr_.isEmpty()) {
                output.writeString(4, getEndAddr());
            }
        }

        public static Builder newBuilder() {
            // Starts from the frozen default, which the builder copies before its first change.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StriveCallback prototype) {
            // The merge follows the VISIT rules, so only the prototype's non-empty strings and a
            // true flag are copied onto the default.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Reads a varint length prefix and then that many bytes, so several messages can follow
         * one another on one stream.
         */
        public static StriveCallback parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StriveCallback parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StriveCallback parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StriveCallback parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StriveCallback parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StriveCallback parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StriveCallback parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StriveCallback parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StriveCallback parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StriveCallback parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Keeps a working message in instance. Each setter and clear first calls copyOnWrite, so a
         * message already returned from build is not changed by later calls. Setters return this,
         * which lets calls be chained.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<StriveCallback, Builder> implements StriveCallbackOrBuilder {
            private Builder() {
                super(StriveCallback.DEFAULT_INSTANCE);
            }

            @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
            public String getOrderNo() {
                // Reads go straight to the working instance without copying.
                return ((StriveCallback) this.instance).getOrderNo();
            }

            @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
            public ByteString getOrderNoBytes() {
                return ((StriveCallback) this.instance).getOrderNoBytes();
            }

            public Builder setOrderNo(String value) {
                copyOnWrite();
                ((StriveCallback) this.instance).setOrderNo(value);
                return this;
            }

            public Builder clearOrderNo() {
                copyOnWrite();
                ((StriveCallback) this.instance).clearOrderNo();
                return this;
            }

            public Builder setOrderNoBytes(ByteString value) {
                copyOnWrite();
                ((StriveCallback) this.instance).setOrderNoBytes(value);
                return this;
            }

            @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
            public boolean getStriveStatus() {
                return ((StriveCallback) this.instance).getStriveStatus();
            }

            public Builder setStriveStatus(boolean value) {
                copyOnWrite();
                ((StriveCallback) this.instance).setStriveStatus(value);
                return this;
            }

            public Builder clearStriveStatus() {
                copyOnWrite();
                ((StriveCallback) this.instance).clearStriveStatus();
                return this;
            }

            @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
            public String getStartAddr() {
                return ((StriveCallback) this.instance).getStartAddr();
            }

            @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
            public ByteString getStartAddrBytes() {
                return ((StriveCallback) this.instance).getStartAddrBytes();
            }

            public Builder setStartAddr(String value) {
                copyOnWrite();
                ((StriveCallback) this.instance).setStartAddr(value);
                return this;
            }

            public Builder clearStartAddr() {
                copyOnWrite();
                ((StriveCallback) this.instance).clearStartAddr();
                return this;
            }

            public Builder setStartAddrBytes(ByteString value) {
                copyOnWrite();
                ((StriveCallback) this.instance).setStartAddrBytes(value);
                return this;
            }

            @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
            public String getEndAddr() {
                return ((StriveCallback) this.instance).getEndAddr();
            }

            @Override // com.belletor.im.protobuf.StriveCallbackProto.StriveCallbackOrBuilder
            public ByteString getEndAddrBytes() {
                return ((StriveCallback) this.instance).getEndAddrBytes();
            }

            public Builder setEndAddr(String value) {
                copyOnWrite();
                ((StriveCallback) this.instance).setEndAddr(value);
                return this;
            }

            public Builder clearEndAddr() {
                copyOnWrite();
                ((StriveCallback) this.instance).clearEndAddr();
                return this;
            }

            public Builder setEndAddrBytes(ByteString value) {
                copyOnWrite();
                ((StriveCallback) this.instance).setEndAddrBytes(value);
                return this;
            }
        }
    }

    /**
     * A read-only view that both the message and its Builder implement, so code can read fields
     * from either without knowing which one it holds.
     */
    public interface StriveCallbackOrBuilder extends MessageLiteOrBuilder {
        String getEndAddr();

        ByteString getEndAddrBytes();

        String getOrderNo();

        ByteString getOrderNoBytes();

        String getStartAddr();

        ByteString getStartAddrBytes();

        boolean getStriveStatus();
    }
}
