package com.touchcomp.basementorservice.components.businessintelligence;

public class CompBIParamsDadosFromObj {

    public static class DefParams {
    }
}
