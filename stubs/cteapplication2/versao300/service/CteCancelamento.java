/*
 * Stand-in for the maker's CT-e library (cteapplication2.*), which no registry serves; written from its callers.
 */
package cteapplication2.versao300.service;

public class CteCancelamento {

    public static class EncapsuledMessageRec {
    }
}
