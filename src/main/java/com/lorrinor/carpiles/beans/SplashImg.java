package com.lorrinor.carpiles.beans;

/**
 * The start-up setting: the ad image, its id and link, and the home banner's images
 * (comma-separated paths).
 */
public class SplashImg {
    private String adImage;
    private String slideImage;
    private String adImageId;
    private String adImageUrl;

    public String getAdImage() {
        return adImage;
    }

    public String getSlideImage() {
        return slideImage;
    }

    public String getAdImageId() {
        return adImageId;
    }

    public String getAdImageUrl() {
        return adImageUrl;
    }
}
