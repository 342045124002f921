/*
 * Plain data holder with a BI serial and two version numbers, numeroVersaoRep and numeroVersao,
 * each read and written through its getter and setter with no checks.
 */
package com.touchcomp.touchvomodel.webservices.touch.output;

/**
 * A BI of the support server repository: its serial and versions.
 */
public class TEMPBIResumido {

    private String serialBI;

    /**
     * Both version numbers are wrapper Longs, so either may be null when unset.
     */
    private Long numeroVersaoRep;

    private Long numeroVersao;

    public String getSerialBI() {
        return serialBI;
    }

    public void setSerialBI(String serialBI) {
        this.serialBI = serialBI;
    }

    public Long getNumeroVersaoRep() {
        return numeroVersaoRep;
    }

    public void setNumeroVersaoRep(Long numeroVersaoRep) {
        this.numeroVersaoRep = numeroVersaoRep;
    }

    public Long getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Long numeroVersao) {
        this.numeroVersao = numeroVersao;
    }
}
