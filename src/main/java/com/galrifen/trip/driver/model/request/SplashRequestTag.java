package com.galrifen.trip.driver.model.request;

/**
 * Its simple name tags the requests of the splash screen, so that they can be cancelled together.
 */
public class SplashRequestTag {
}
