package com.touchcomp.basementormedia;

/**
 * Gives the screens the image provider set at start (AuxMainBeforeLogin).
 */
public class ImageProviderFact {

    private static ImageProviderImplOld instance;

    public static ImageProviderImplOld get() {
        return instance;
    }

    public static void setInstance(ImageProviderImplOld provider) {
        instance = provider;
    }
}
