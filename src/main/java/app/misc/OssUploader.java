package app.misc;

import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.obdator.mylibrary.utils.db.bean.OSStokenBean;

import app.order.AppLog;
import app.order.util.DelayTask;
import app.order.util.AppPrefs;

import java.io.File;

public class OssUploader {
    public static OssUploader instance;
    /**
     * Set by upload and cleared on failure paths or in the registration observer's onComplete. It
     * is read through isUploading.
     */
    public boolean uploading;

    public static OssUploader getInstance() {
        if (instance == null) {
            synchronized (OssUploader.class) {
                if (instance == null) {
                    instance = new OssUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Result listener: onSuccess2 after the file is stored and its key registered, onFailure
     * otherwise, and onComplete after either one.
     */
    public interface UploadCallback {
        void onFailure();

        void onSuccess2();

        void onComplete();
    }


    /**
     * Runs inside the DelayTask started by upload. The key is registered only after putObject
     * returns, so if putObject throws, registration is skipped. Service errors are split by error
     * code, and client errors fail directly.
     */
    private void uploadRecordFile(OSStokenBean osStokenBean, File file, BosClient client, UploadCallback callback) {
        try {
            AppLog.e("\u4e0a\u4f20\u6587\u4ef6BucketNam" + osStokenBean.getBucketName());
            AppLog.e("\u4e0a\u4f20\u6587\u4ef6\u540d" + file.getName());
            // With driverNo "D01" and file a.mp3, the object key is /record/D01/a.mp3, the same
            // string sent to audioFileRecord below.
            client.putObject(osStokenBean.getBucketName(), String.format("/record/%s/", AppPrefs.driverNo()) + file.getName(), file);
            AppLog.e("\u56de\u8c03\u7ed3\u679c\u6210\u529f");
            MyConverter.getInstacne().audioFileRecord(new String[]{
                    String.format("/record/%s/", AppPrefs.driverNo()) + file.getName()
            }).subscribe(new RxObserver<Optional>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // On the registration path only this completion handler clears uploading;
                    // onSuccess and onError report to the callback without touching it.
                    uploading = false;
                }

                @Override
                public void onSuccess(Optional opt) {
                    callback.onSuccess2();
                    callback.onComplete();
                }

                @Override
                public void onError(String msg, String errorCode) {
                    callback.onFailure();
                    callback.onComplete();
                }
            });
        } catch (BceServiceException e) {
            System.out.println("\u56de\u8c03\u7ed3\u679cError ErrorCode: " + e.getErrorCode());
            // An expired session token triggers a token refresh and then one retry with the new
            // credentials.
            if (e.getErrorCode().equals("InvalidSessionToken")) {
                MyConverter.getInstacne().getSessionfToken().subscribe(new RxObserver<Optional>() {

                    @Override
                    public void onSuccess(Optional opt) {
                        // opt.get() is cast to OSStokenBean, and the retry uses these credentials
                        // directly instead of re-reading OSSTOKEN from AppPrefs.
                        retryUpload(file, callback, (OSStokenBean) opt.get());
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                        uploading = false;
                        callback.onFailure();
                        callback.onComplete();
                    }
                });
            } else {
                uploading = false;
                callback.onFailure();
                callback.onComplete();
            }
            System.out.println("\u56de\u8c03\u7ed3\u679cError RequestId: " + e.getRequestId());
            System.out.println("\u56de\u8c03\u7ed3\u679cError StatusCode: " + e.getStatusCode());
            System.out.println("\u56de\u8c03\u7ed3\u679cError Message: " + e.getMessage());
            System.out.println("\u56de\u8c03\u7ed3\u679cError ErrorType: " + e.getErrorType());
        } catch (BceClientException e) {
            System.out.println("\u56de\u8c03\u7ed3\u679cError Message: " + e.getMessage());
            uploading = false;
            callback.onFailure();
            callback.onComplete();
        }
    }

    /**
     * Retry path with the same upload and registration. A second InvalidSessionToken is not
     * retried; it fails like any other error.
     */
    private void uploadFileDirect(BosClient client, OSStokenBean osStokenBean, File file, UploadCallback callback) {
        try {
            client.putObject(osStokenBean.getBucketName(), String.format("/record/%s/", AppPrefs.driverNo()) + file.getName(), file);
            MyConverter.getInstacne().audioFileRecord(new String[]{
                    String.format("/record/%s/", AppPrefs.driverNo()) + file.getName()
            }).subscribe(new RxObserver<Optional>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    uploading = false;
                }

                @Override
                public void onSuccess(Optional opt) {
                    callback.onSuccess2();
                    callback.onComplete();
                }

                @Override
                public void onError(String msg, String errorCode) {
                    callback.onFailure();
                    callback.onComplete();
                }
            });
        } catch (BceServiceException e) {
            callback.onFailure();
            callback.onComplete();
            uploading = false;

        } catch (BceClientException e) {
            System.out.println("\u56de\u8c03\u7ed3\u679cError Message: " + e.getMessage());
            uploading = false;
            callback.onFailure();
            callback.onComplete();
        }
    }


    /**
     * Reports the shared flag. upload itself never consults it, so callers decide whether to start
     * another upload while one is running.
     */
    public synchronized boolean isUploading() {
        return uploading;
    }

    /**
     * Entry point. It reads credentials from AppPrefs, then hands the put to DelayTask.execute.
     */
    public void upload(File file, UploadCallback callback) {
        // uploading is set before the token checks. Without stored credentials they are fetched
        // first and the upload starts again; if OSSTOKEN is null, the upload fails.
        uploading = true;
        if (!AppPrefs.getInstance().containsKey("OSSTOKEN")) {
            MyConverter.getInstacne().getSessionfToken().subscribe(new RxObserver<Optional>() {
                @Override
                public void onSuccess(Optional opt) {
                    // Re-enters upload after the token request succeeds; if OSSTOKEN is still
                    // absent, another token request follows.
                    upload(file, callback);
                }

                @Override
                public void onError(String msg, String errorCode) {
                    uploading = false;
                    callback.onFailure();
                    callback.onComplete();
                }
            });
            return;
        }
        OSStokenBean osStokenBean = (OSStokenBean) AppPrefs.getInstance().readValue("OSSTOKEN");
        if (osStokenBean == null) {
            uploading = false;
            callback.onFailure();
            callback.onComplete();
            return;
        }
        // Credentials come from OSSTOKEN on each call, so a token written there later is used the
        // next time upload runs.
        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceSessionCredentials(osStokenBean.getAccessKeyId(), osStokenBean.getSecretKey(), osStokenBean.getSessionToken()));
        BosClient client = new BosClient(config);
        // 新生成一个BosClient
        DelayTask.execute(() -> {
            uploadRecordFile(osStokenBean, file, client, callback);
        });
    }


    /**
     * Same client setup as upload, but with the token passed in and routed to uploadFileDirect,
     * which has no refresh branch. It does not touch uploading, which stays as upload left it.
     */
    public void retryUpload(File file, UploadCallback callback, OSStokenBean osStokenBean) {
        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceSessionCredentials(osStokenBean.getAccessKeyId(), osStokenBean.getSecretKey(), osStokenBean.getSessionToken()));
        BosClient client = new BosClient(config);
        DelayTask.execute(() -> {
            uploadFileDirect(client, osStokenBean, file, callback);
        });
    }

}
