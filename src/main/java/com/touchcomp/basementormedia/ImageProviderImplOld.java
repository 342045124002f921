package com.touchcomp.basementormedia;

public class ImageProviderImplOld {
}
