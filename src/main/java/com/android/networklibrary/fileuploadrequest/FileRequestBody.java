package com.android.networklibrary.fileuploadrequest;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileRequestBody<T> extends RequestBody {

    private FileUploadCallback callback;

    private BufferedSink bufferedSink;

    private RequestBody requestBody;

    private File file;//上传的文件

    public FileRequestBody(RequestBody requestBody, FileUploadCallback callback, File file){
        this.requestBody = requestBody;
        this.callback = callback;
        this.file = file;//上传的文件
    }

    private Sink sink(Sink sink){
        return new ForwardingSink(sink) {

            public long bytesWritten = 0L;

            public long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if(contentLength == 0L){
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                callback.onLoading(file, contentLength, bytesWritten);
            }
        };
    }

    /**
     * Returns the size of the body in bytes.
     * <p>
     * <p>If the size of the request body is known in advance, this method should
     * return that length without transforming the contents of the body. When the
     * body's size is unknown in advance, this method should return -1.
     */
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * Returns the Content-Type header for this body.
     */
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * Writes the content of this request to {@code sink}.
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        bufferedSink = Okio.buffer(sink(sink));//包装完成的BufferedSink
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
