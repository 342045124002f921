package com.touchcomp.basementorbinary;

/**
 * The database of the binary data (URL set at start from the settings).
 */
public class ConfHibernateBinary {

    private static String urlConexao;

    public static void setUrlConexao(String url) {
        urlConexao = url;
    }
}
