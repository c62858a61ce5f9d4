package com.galrifen.trip.driver.presenter.utils.recording;

import a.b.l;
import a.b.o;
import a.b.q;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述：接口地址存放
 */

public interface ApiAddress {

    @l
    @o(a = "/car-api/carservice/uploadOrderVoip")
    io.reactivex.g<UploadResult> uploadRecord(@q(a = "orderId") RequestBody orderId, @q(a = "userType") RequestBody userType,
                                            @q(a = "speexFrameLength") RequestBody speexFrameLength,
                                            @q(a = "beginTime") RequestBody beginTime,
                                            @q MultipartBody.Part speexFile);
}
