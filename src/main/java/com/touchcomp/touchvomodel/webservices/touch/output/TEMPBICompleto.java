package com.touchcomp.touchvomodel.webservices.touch.output;

/**
 * A BI of the support server repository with its content, in the binary form of the BI export.
 */
public class TEMPBICompleto {

    private byte[] conteudoBI;

    public byte[] getConteudoBI() {
        return conteudoBI;
    }

    public void setConteudoBI(byte[] conteudoBI) {
        this.conteudoBI = conteudoBI;
    }
}
