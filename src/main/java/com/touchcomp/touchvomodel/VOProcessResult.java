package com.touchcomp.touchvomodel;

public class VOProcessResult {

    public static class VOPRocessErro {
    }
}
