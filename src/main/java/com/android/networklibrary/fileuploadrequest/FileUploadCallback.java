package com.android.networklibrary.fileuploadrequest;

import java.io.File;

public interface FileUploadCallback {
     /**
      * 上传进度监听
      * @param   file 当前上传的文件
      * @param   totalSize 上传文件的总长度
      * @param   writeSize 上传文件的已上传长度
      */
     void onLoading(File file, long totalSize, long writeSize);
}
