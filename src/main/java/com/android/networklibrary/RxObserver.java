/*
 * Adapts an RxJava Observer for network calls. onSubscribe keeps the Disposable and, given an
 * Activity context with dialog display enabled, shows a LoadingDialog whose cancellation disposes
 * the subscription. onNext hands each value to the overridable onSuccess. onError turns the
 * Throwable into a code string and message, calls the overridable onError(code, msg), then calls
 * onComplete, so the dialog is dismissed on either terminal path. onNext and onError(Throwable)
 * are final, so subclasses customize only through onSuccess and onError(String, String).
 */
package com.android.networklibrary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.order.AppLog;
import app.order.util.MessageUtils;
import app.base.common.lib.widget.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 网络请求数据转发
 *
 */

public class RxObserver<T> implements Observer<T> {
    private static final String TAG = "RxObserver";
    private Disposable disposable;
    private LoadingDialog progressDialog;
    /**
     * Applied to both setCancelable and setCanceledOnTouchOutside; when false the user cannot
     * close the dialog and so cannot cancel the request from it.
     */
    private boolean isClose=true;
    /**
     * When false, no dialog is created and onComplete skips dismissal.
     */
    private boolean isShowDialog=true;
    private Context activity;


    public RxObserver(Context activity) {
        this.activity = activity;
    }

    /**
     * With no context, onSubscribe never shows a dialog.
     */
    public RxObserver() {
    }

    public RxObserver(Context activity, boolean isShowDialog) {
        this.activity = activity;
        this.isShowDialog = isShowDialog;
    }

    public RxObserver(Context activity, boolean isShowDialog, boolean isClose) {
        this.activity = activity;
        this.isShowDialog = isShowDialog;
        this.isClose = isClose;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        // A non-Activity Context, such as an application context, gets no dialog; the
        // progressDialog==null check keeps a single dialog if onSubscribe runs again on the same
        // instance.
        if (activity!=null&&activity instanceof Activity&&progressDialog==null&&isShowDialog) {
            progressDialog = new LoadingDialog(activity);
            progressDialog.setCancelable(isClose);
            progressDialog.setCanceledOnTouchOutside(isClose);
            progressDialog.show();
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // The null and isDisposed checks make a repeated cancel harmless.
                    if (RxObserver.this.disposable != null) {
                        if (!RxObserver.this.disposable.isDisposed()) {
                            RxObserver.this.disposable.dispose();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onComplete() {
        if (isShowDialog&&progressDialog!=null) {
            // Any exception from dismiss is swallowed so the completion log still runs.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        AppLog.f(TAG, "onComplete: ～～～");
    }

    /**
     * 可以处理一些公共错误信息，比如登录超时，等等
     * @param code 错误码
     * @param msg 错误信息
     */
    public void onError(String code, String msg) {
        AppLog.e("错误信息" + code + msg);
        // A null or empty message is only logged, not passed to showShortToast.
        if(!TextUtils.isEmpty(msg)){
            MessageUtils.showShortToast(msg);
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // Order matters: ConnectException is a subclass of SocketException, so it must be tested
        // first or it would get code 333.
        if (throwable instanceof SocketTimeoutException) {//请求超时
            onError("111", "请求超时");
        } else if (throwable instanceof ConnectException) {//网络连接超时
            onError("222", "网络连接超时");
        } else if (throwable instanceof SocketException) {//网络异常，中断
            onError("333", "网络异常,请稍后再试;");
        } else if (throwable instanceof UnknownHostException) {//网络异常，
            onError("444", "请检查网络");
        }else if (throwable instanceof javax.net.ssl.SSLHandshakeException) {//安全证书异常
            onError("555", "安全证书不正常");
        } else if (throwable instanceof MHttpException) {
            String message = ((MHttpException) throwable).getErrorMsg();
            onError(((MHttpException) throwable).getCode(), message);
        } else if (throwable instanceof HttpException) {//okhttp : HTTP 404 Not Found
            int code = ((HttpException) throwable).code();
            String message = throwable.getMessage();
            // Only 403, 404, 500, 501, 503 and 504 replace the message; for example 502 keeps the
            // exception's message, while 503 gets the busy text.
            switch (code) {
                case 403:
                    message="禁止访问";
                    break;
                case 404://请求的资源未找到
                case 500://服务器内部错误
                case 501://服务器无法识别请求或无法实现请求的方法
                case 503://服务器由于维护或者负载问题而无法处理请求。
                case 504://服务器作为网关或者代理，但是没有及时从上游服务器获取请求
                    message = "网络繁忙，请稍后重试！";
                    break;
            }
            // Example: code 418 with an empty message becomes "未知错误 418".
            if(TextUtils.isEmpty(message)){
                message="未知错误 "+code;
            }
            onError(""+code, message);
        } else {
            // Code -1 with the raw message, which may be null; the overload then skips showing it.
            onError("-1",throwable.getMessage());
        }
        // RxJava does not call onComplete after onError, so it is called here to dismiss the
        // dialog.
        onComplete();
    }

    @Override
    public final void onNext(T value) {
        onSuccess(value);
    }

    /**
     * 成功回调
     * @param response
     */
    public void onSuccess(T response) {
    }
}
