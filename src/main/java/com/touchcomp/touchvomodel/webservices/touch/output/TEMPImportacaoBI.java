package com.touchcomp.touchvomodel.webservices.touch.output;

public class TEMPImportacaoBI {

    public static class TempRepositorioBI {
    }

    public static class TempRepositorioVersao {
    }
}
