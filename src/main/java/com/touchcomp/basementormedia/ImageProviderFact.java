package com.touchcomp.basementormedia;

public class ImageProviderFact {
}
