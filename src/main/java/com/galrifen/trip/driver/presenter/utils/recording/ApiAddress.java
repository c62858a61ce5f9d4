/*
 * Declares the Retrofit endpoint that uploads an order's recorded voice file as a multipart POST,
 * with the order id, user type, frame length and begin time sent as text parts beside the file
 * part.
 */
package com.galrifen.trip.driver.presenter.utils.recording;

import io.reactivex.Observable;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述：接口地址存放
 */

public interface ApiAddress {

    /**
     * The returned Observable sends the request only when it is subscribed to, and then emits the
     * parsed UploadResult.
     */
    @Multipart
    @POST("/car-api/carservice/uploadOrderVoip")
    Observable<UploadResult> uploadRecord(@Part("orderId") RequestBody orderId, @Part("userType") RequestBody userType,
                                            @Part("speexFrameLength") RequestBody speexFrameLength,
                                            @Part("beginTime") RequestBody beginTime,
                                            @Part MultipartBody.Part speexFile);
}
