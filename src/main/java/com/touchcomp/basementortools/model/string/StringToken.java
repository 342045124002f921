/*
 * Pairs a template key with the value chosen for it. ToolString fills only the key when it scans a
 * text, and toString returns the key, so lists of tokens show their keys.
 */
package com.touchcomp.basementortools.model.string;

/**
 * A token "@chave@" found in a template text, with the value typed for it.
 */
public class StringToken {

    private String chave;
    private String valor;

    public StringToken() {
    }

    /**
     * The value stays null until setValor is called.
     */
    public StringToken(String chave) {
        this.chave = chave;
    }

    public StringToken(String chave, String valor) {
        this.chave = chave;
        this.valor = valor;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        return chave;
    }
}
