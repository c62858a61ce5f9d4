package com.galrifen.trip.driver.presenter.utils.recording;

/** The answer to a recording's upload (ApiAddress.uploadRecord); nothing reads its fields. */
public class UploadResult {
}
