package com.touchcomp.basementorservice.components.proxy;

public class CompProxy {
}
