package com.touchcomp.basementorservice.model.bi;

/**
 * A value of a user's BI profile: of an additional data (tipo 0, by its key) or of a filter of a BI
 * by objects (tipo 1, by the field path, with its operation and values).
 */
public class BIParamPrefUser {

    private String chave;

    private Short tipo;

    private Short opcao;

    private String valor1;

    private String valor2;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    public String getValor1() {
        return valor1;
    }

    public void setValor1(String valor1) {
        this.valor1 = valor1;
    }

    public String getValor2() {
        return valor2;
    }

    public void setValor2(String valor2) {
        this.valor2 = valor2;
    }
}
