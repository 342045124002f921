/*
 * Holds the same balance data as SaldoEstoqueGeral but as plain ids instead of entity references,
 * with codAuxProduto added beside idProduto. It needs no database lookup to read.
 */
package com.touchcomp.basementor.model.impl;

/**
 * Stock balance as plain ids and values, for the reports.
 */
public class SaldoEstoqueGeralBasico {

    /**
     * The ids are Long and stay null until set, so a row that is not split by a given dimension
     * can leave its id null.
     */
    private Long idEmpresa;

    private Long idCentroEstoque;

    private Long idProduto;

    private String codAuxProduto;

    private Long idGradeCor;

    private Long idLoteFabricacao;

    /**
     * The amounts default to 0.0; valorMedio is stored as given and never computed from valor and
     * quantidade here.
     */
    private Double quantidade = 0.0;

    private Double valor = 0.0;

    private Double valorMedio = 0.0;

    public Long getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Long idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public String getCodAuxProduto() {
        return codAuxProduto;
    }

    public void setCodAuxProduto(String codAuxProduto) {
        this.codAuxProduto = codAuxProduto;
    }

    public Long getIdGradeCor() {
        return idGradeCor;
    }

    public void setIdGradeCor(Long idGradeCor) {
        this.idGradeCor = idGradeCor;
    }

    public Long getIdLoteFabricacao() {
        return idLoteFabricacao;
    }

    public void setIdLoteFabricacao(Long idLoteFabricacao) {
        this.idLoteFabricacao = idLoteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(Double valorMedio) {
        this.valorMedio = valorMedio;
    }
}
