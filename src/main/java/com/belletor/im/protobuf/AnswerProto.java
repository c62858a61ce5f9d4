/*
 * Protocol Buffers lite message for a server answer: a status flag, the message type being
 * answered, a message id, and an error code and text. The immutable Answer is read through
 * getters, while Builder changes a private copy obtained through copyOnWrite and calls Answer's
 * private setters; AnswerOrBuilder gives both the same read interface. Parsing goes through
 * GeneratedMessageLite with DEFAULT_INSTANCE as prototype, which calls back into dynamicMethod to
 * create instances, merge fields from a CodedInputStream and supply the parser. writeTo and
 * getSerializedSize emit only fields that differ from their false, zero or empty default.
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

public final class AnswerProto {
    private AnswerProto() {
    }

    /**
     * No extensions are declared, so registering adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class Answer extends GeneratedMessageLite<Answer, Answer.Builder>
            implements AnswerOrBuilder {
        /**
         * Field numbers match the tags read in MERGE_FROM_STREAM and written in writeTo: tag =
         * field number × 8 + wire type, so status (field 1, varint type 0) is tag 8 and msgId
         * (field 3, length-delimited type 2) is tag 26.
         */
        public static final int STATUS_FIELD_NUMBER = 1;
        private boolean status_;
        public static final int MSG_TYPE_FIELD_NUMBER = 2;
        private int msgType_;
        public static final int MSG_ID_FIELD_NUMBER = 3;
        private String msgId_;
        public static final int ERR_CODE_FIELD_NUMBER = 4;
        private String errCode_;
        public static final int ERR_MSG_FIELD_NUMBER = 5;
        private String errMsg_;

        /**
         * Strings start empty rather than null so the isEmpty checks in writeTo, getSerializedSize
         * and VISIT never meet null; the boolean and int fields start at false and 0.
         */
        private Answer() {
            msgId_ = "";
            errCode_ = "";
            errMsg_ = "";
        }

        @Override
        public boolean getStatus() {
            return status_;
        }

        /**
         * Private setters are called by Builder only after copyOnWrite, so a message that has been
         * handed out is not modified.
         */
        private void setStatus(boolean value) {

            status_ = value;
        }

        private void clearStatus() {

            status_ = false;
        }

        @Override
        public int getMsgType() {
            return msgType_;
        }

        private void setMsgType(int value) {

            msgType_ = value;
        }

        private void clearMsgType() {

            msgType_ = 0;
        }

        @Override
        public String getMsgId() {
            return msgId_;
        }

        /**
         * Encodes the string to UTF-8 on every call instead of caching the bytes.
         */
        @Override
        public ByteString getMsgIdBytes() {
            return ByteString.copyFromUtf8(msgId_);
        }

        private void setMsgId(
                String value) {
            // A null value throws NullPointerException; clearMsgId is the way to reset the field
            // to its default empty string.
            Objects.requireNonNull(value);

            msgId_ = value;
        }

        private void clearMsgId() {

            // Reads the default instance's value, which is the empty string set in the
            // constructor.
            msgId_ = getDefaultInstance().getMsgId();
        }


        private void setMsgIdBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are rejected before conversion, matching the UTF-8
            // requirement applied when parsing strings from a stream.
            checkByteStringIsUtf8(value);
            msgId_ = value.toStringUtf8();

        }


        @Override
        public String getErrCode() {
            return errCode_;
        }

        @Override
        public ByteString getErrCodeBytes() {
            return ByteString.copyFromUtf8(errCode_);
        }

        private void setErrCode(
                String value) {
            // Same null rule as setMsgId: null throws and clearErrCode restores the empty default.
            Objects.requireNonNull(value);

            errCode_ = value;
        }

        private void clearErrCode() {

            errCode_ = getDefaultInstance().getErrCode();
        }


        private void setErrCodeBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Rejects invalid UTF-8 before decoding, as setMsgIdBytes does.
            checkByteStringIsUtf8(value);
            errCode_ = value.toStringUtf8();

        }


        @Override
        public String getErrMsg() {
            return errMsg_;
        }

        @Override
        public ByteString getErrMsgBytes() {
            return ByteString.copyFromUtf8(errMsg_);
        }

        private void setErrMsg(
                String value) {
            // Same null rule as the other string setters; clearErrMsg restores the empty default.
            Objects.requireNonNull(value);

            errMsg_ = value;
        }

        private void clearErrMsg() {

            errMsg_ = getDefaultInstance().getErrMsg();
        }


        private void setErrMsgBytes(
                ByteString value) {
            Objects.requireNonNull(value);
            // Rejects invalid UTF-8 before decoding, as the other byte setters do.
            checkByteStringIsUtf8(value);
            errMsg_ = value.toStringUtf8();

        }


        /**
         * Every parseFrom overload delegates to GeneratedMessageLite with DEFAULT_INSTANCE as
         * prototype, which calls dynamicMethod to create and fill a new instance; malformed input
         * surfaces as InvalidProtocolBufferException or IOException.
         */
        public static Answer parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Answer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Answer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Answer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Answer parseFrom(java.io.InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Answer parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Answer parseFrom(com.google.protobuf.CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Answer parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Delimited variants first read a varint length prefix and then parse exactly that many
         * bytes, so several messages can share one stream.
         */
        public static Answer parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);

        }

        public static Answer parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
        }

        /**
         * A builder starts from the shared immutable default; copyOnWrite in each setter copies it
         * before the first change.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * The prototype is merged in through the VISIT case, so only its non-default fields are
         * copied onto the fresh builder.
         */
        public static Builder newBuilder(Answer prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE
                    .toBuilder()).mergeFrom(prototype);
        }


        /**
         * The inherited instance field holds the message under construction; getters read it
         * directly, and setters call copyOnWrite first so a message already returned by build is
         * not altered.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Answer, Builder>
                implements
                AnswerOrBuilder {

            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean getStatus() {
                return instance.getStatus();
            }

            /**
             * Each setter returns this so calls can be chained.
             */
            public Builder setStatus(boolean value) {
                copyOnWrite();
                instance.setStatus(value);
                return this;
            }

            public Builder clearStatus() {
                copyOnWrite();
                instance.clearStatus();
                return this;
            }

            @Override
            public int getMsgType() {
                return instance.getMsgType();
            }

            public Builder setMsgType(int value) {
                copyOnWrite();
                instance.setMsgType(value);
                return this;
            }

            public Builder clearMsgType() {
                copyOnWrite();
                instance.clearMsgType();
                return this;
            }

            @Override
            public String getMsgId() {
                return instance.getMsgId();
            }

            @Override
            public ByteString getMsgIdBytes() {
                return instance.getMsgIdBytes();
            }

            public Builder setMsgId(String value) {
                copyOnWrite();
                instance.setMsgId(value);
                return this;
            }

            public Builder clearMsgId() {
                copyOnWrite();
                instance.clearMsgId();
                return this;
            }

            public Builder setMsgIdBytes(ByteString value) {
                copyOnWrite();
                instance.setMsgIdBytes(value);
                return this;
            }


            public String getErrCode() {
                return instance.getErrCode();
            }

            public ByteString
            getErrCodeBytes() {
                return instance.getErrCodeBytes();
            }

            public Builder setErrCode(
                    String value) {
                copyOnWrite();
                instance.setErrCode(value);
                return this;
            }

            public Builder clearErrCode() {
                copyOnWrite();
                instance.clearErrCode();
                return this;
            }


            public Builder setErrCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setErrCodeBytes(value);
                return this;
            }


            public String getErrMsg() {
                return instance.getErrMsg();
            }

            public ByteString
            getErrMsgBytes() {
                return instance.getErrMsgBytes();
            }

            public Builder setErrMsg(
                    String value) {
                copyOnWrite();
                instance.setErrMsg(value);
                return this;
            }

            public Builder clearErrMsg() {
                copyOnWrite();
                instance.clearErrMsg();
                return this;
            }


            public Builder setErrMsgBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setErrMsgBytes(value);
                return this;
            }

        }

        /**
         * Single dispatch point GeneratedMessageLite uses for instance creation, merging, stream
         * parsing and parser lookup; method kinds not handled in the switch throw
         * UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Answer();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // A non-null result reports the message as initialized; with no required fields
                // nothing else is checked.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Answer has no repeated or nested message fields, so there is nothing to freeze
                // and null is returned.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Each visit call gets has-value flags computed from whether each side differs
                // from its default; a merge keeps this value unless other's is non-default, so
                // merging other.msgType_ 10 into 0 gives 10, while other.msgType_ 0 keeps the
                // current value.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Answer other = (Answer) arg1;
                    status_ = visitor.visitBoolean(status_ != false, status_, other.status_ != false, other.status_);
                    msgType_ = visitor.visitInt(msgType_ != 0, msgType_, other.msgType_ != 0, other.msgType_);
                    msgId_ = visitor.visitString(!msgId_.isEmpty(), msgId_, !other.msgId_.isEmpty(), other.msgId_);
                    errCode_ = visitor.visitString(!errCode_.isEmpty(), errCode_, !other.errCode_.isEmpty(), other.errCode_);
                    errMsg_ = visitor.visitString(!errMsg_.isEmpty(), errMsg_, !other.errMsg_.isEmpty(), other.errMsg_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    // Reads tag by tag until tag 0, the end of input, or a tag that skipField
                    // reports as ending the message.
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags 8 and 16 are the varint fields status and msgType; 26, 34 and
                            // 42 are the length-delimited strings of fields 3, 4 and 5.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {
                                    status_ = input.readBool();
                                    break;
                                }
                                case 16: {
                                    msgType_ = input.readInt32();
                                    break;
                                }
                                case 26: {
                                    // Invalid UTF-8 throws InvalidProtocolBufferException, which
                                    // the catch below wraps.
                                    String s = input.readStringRequireUtf8();

                                    msgId_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    errCode_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    errMsg_ = s;
                                    break;
                                }

                                default: {
                                    // Unknown fields are skipped and not stored, so they are
                                    // absent when the message is serialized again.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors are
                            // wrapped in RuntimeException with the partly filled message attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // The stream case has no return of its own, so once its loop ends control falls
                // through to here and DEFAULT_INSTANCE is returned.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy double-checked initialization; because PARSER is volatile, the parser
                    // created under the lock is visible to threads that skip the lock.
                    if (PARSER == null) {
                        synchronized (Answer.class) {
                            if (PARSER == null) {
                                PARSER =
                                        new DefaultInstanceBasedParser<Answer>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * A field is written only when it differs from false, 0 or empty, in field-number order;
         * an all-default answer serializes to zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (status_ != false) {
                output.writeBool(1, status_);
            }
            if (msgType_ != 0) {
                output.writeInt32(2, msgType_);
            }
            if (!msgId_.isEmpty()) {
                output.writeString(3, getMsgId());
            }
            if (!errCode_.isEmpty()) {
                output.writeString(4, getErrCode());
            }
            if (!errMsg_.isEmpty()) {
                output.writeString(5, getErrMsg());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until first computed and reused afterwards; for example
            // status true and msgType 10 give 2 bytes each (one tag byte plus one value byte), so
            // 4 is cached.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (status_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(1, status_);
            }
            if (msgType_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, msgType_);
            }
            if (!msgId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getMsgId());
            }
            if (!errCode_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getErrCode());
            }
            if (!errMsg_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getErrMsg());
            }
            memoizedSerializedSize = size;
            return size;
        }


        public static Answer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Answer> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private static volatile Parser<Answer> PARSER;

        /**
         * Shared immutable prototype: parsing, builders and the clear methods all start from it or
         * read it.
         */
        private static final Answer DEFAULT_INSTANCE;

        static {
            // Created and frozen in the static initializer, before any parse or builder call can
            // use it.
            DEFAULT_INSTANCE = new Answer();
            DEFAULT_INSTANCE.makeImmutable();
        }


    }


    /**
     * Read-only view implemented by both Answer and its Builder, so callers can read fields
     * without knowing which of the two they hold.
     */
    public interface AnswerOrBuilder extends
            MessageLiteOrBuilder {

        boolean getStatus();

        int getMsgType();

        String getMsgId();

        ByteString
        getMsgIdBytes();

        String getErrCode();

        ByteString
        getErrCodeBytes();

        String getErrMsg();

        ByteString
        getErrMsgBytes();
    }
}
