package com.touchcomp.basementortools.tools.vo;

/**
 * Shared toString/hashCode helpers of the value objects.
 */
public class ToolBaseMethodsVO {

    /**
     * Replaces each "{i}" of the pattern by the i-th argument; a null argument gives "".
     */
    public static String toString(String pattern, Object[] args) {
        String ret = pattern;
        for (int i = 0; i < args.length; i++) {
            ret = ret.replace("{" + i + "}", args[i] != null ? args[i].toString() : "");
        }
        return ret;
    }

    public static int hashCode(Object identificador) {
        return identificador != null ? identificador.hashCode() : 0;
    }
}
