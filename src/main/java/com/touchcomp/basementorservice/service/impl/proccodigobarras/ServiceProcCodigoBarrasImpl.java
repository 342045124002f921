package com.touchcomp.basementorservice.service.impl.proccodigobarras;

public class ServiceProcCodigoBarrasImpl {

    public static class CodigoBarrasItem {
    }
}
