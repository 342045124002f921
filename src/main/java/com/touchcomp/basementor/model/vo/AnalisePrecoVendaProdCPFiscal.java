/*
 * Maps analise_preco_venda_prod_cp_fiscal rows to one fiscal line of an AnalisePrecoVendaProduto,
 * holding a sale value, IncidenciaIcms and IncidenciaPisCofins links, rate and amount pairs for
 * each charge, and a total. Every figure is stored exactly as set: nothing in this class derives
 * an amount from its rate or sums amounts into valorTotal, so the code that fills the line must
 * keep them consistent. The row owns its link to the analysis through id_analise_preco_venda_prod.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_preco_venda_prod_cp_fiscal")
public class AnalisePrecoVendaProdCPFiscal implements Serializable {

    /**
     * IDENTITY leaves the key null until the insert, and equals and hashCode below depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_preco_venda_prod_cp_fiscal")
    private Long identificador;

    /**
     * Owning many-to-one with no cascade, so the foreign key comes from this field alone. The
     * referenced analysis must already be managed, or be persisted separately, before the flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_preco_venda_prod")
    private AnalisePrecoVendaProduto analisePrecoVendaProd;

    private String descricao;

    /**
     * Both incidence links are plain foreign keys without cascade, and nothing in this class
     * requires them to be set.
     */
    @ManyToOne
    @JoinColumn(name = "id_incidencia_icms")
    private IncidenciaIcms incidenciaIcms;

    @ManyToOne
    @JoinColumn(name = "id_incidencia_pis_cofins")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * Rates are Double objects with no default, so a new line carries null rates. Arithmetic on a
     * getter such as getPercICMS() before it is set unboxes null and throws NullPointerException.
     */
    private Double percCIDE;

    private Double percCofins;

    /**
     * percCofinsQtde and percPisQtde sit beside percCofins and percPis, together with the Integer
     * pisCofinsQtde. This class does not choose between the two pairs, so that choice belongs to
     * the code that fills the line.
     */
    private Double percCofinsQtde;

    private Double percContSocialEmp;

    private Double percICMS;

    private Double percIRPJEmp;

    private Double percIss;

    private Double percOutros;

    private Double percPis;

    private Double percPisQtde;

    private Double percSimplesEmp;

    /**
     * The only numeric field with a default: a new line starts at 0 here, while every perc and
     * valor field starts null.
     */
    private Integer pisCofinsQtde = 0;

    /**
     * Each amount pairs by name with a rate, as valorCIDE does with percCIDE. The two Qtde rates
     * have no amount field of their own.
     */
    private Double valorCIDE;

    private Double valorCofins;

    private Double valorContSocialEmp;

    private Double valorICMS;

    private Double valorIRPJEmp;

    private Double valorIss;

    private Double valorOutros;

    private Double valorPis;

    private Double valorSimplesEmp;

    /**
     * Set independently of the individual amounts. For example, after setValorICMS(10.0) and
     * setValorPis(2.0) it still reads null until setValorTotal is called.
     */
    private Double valorTotal;

    /**
     * The sale value is stored as given and is not checked against valorTotal or the amounts.
     */
    private Double valorVenda;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Only this field writes id_analise_preco_venda_prod, so a line saved without calling this
     * setter has no parent analysis.
     */
    public void setAnalisePrecoVendaProd(AnalisePrecoVendaProduto analisePrecoVendaProd) {
        this.analisePrecoVendaProd = analisePrecoVendaProd;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setIncidenciaIcms(IncidenciaIcms incidenciaIcms) {
        this.incidenciaIcms = incidenciaIcms;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public Double getPercCIDE() {
        return percCIDE;
    }

    public void setPercCIDE(Double percCIDE) {
        this.percCIDE = percCIDE;
    }

    public Double getPercCofins() {
        return percCofins;
    }

    public void setPercCofins(Double percCofins) {
        this.percCofins = percCofins;
    }

    public Double getPercCofinsQtde() {
        return percCofinsQtde;
    }

    public void setPercCofinsQtde(Double percCofinsQtde) {
        this.percCofinsQtde = percCofinsQtde;
    }

    public Double getPercContSocialEmp() {
        return percContSocialEmp;
    }

    public void setPercContSocialEmp(Double percContSocialEmp) {
        this.percContSocialEmp = percContSocialEmp;
    }

    public Double getPercICMS() {
        return percICMS;
    }

    public void setPercICMS(Double percICMS) {
        this.percICMS = percICMS;
    }

    public Double getPercIRPJEmp() {
        return percIRPJEmp;
    }

    public void setPercIRPJEmp(Double percIRPJEmp) {
        this.percIRPJEmp = percIRPJEmp;
    }

    public Double getPercIss() {
        return percIss;
    }

    public void setPercIss(Double percIss) {
        this.percIss = percIss;
    }

    public Double getPercOutros() {
        return percOutros;
    }

    public void setPercOutros(Double percOutros) {
        this.percOutros = percOutros;
    }

    public Double getPercPis() {
        return percPis;
    }

    public void setPercPis(Double percPis) {
        this.percPis = percPis;
    }

    public Double getPercPisQtde() {
        return percPisQtde;
    }

    public void setPercPisQtde(Double percPisQtde) {
        this.percPisQtde = percPisQtde;
    }

    public Double getPercSimplesEmp() {
        return percSimplesEmp;
    }

    public void setPercSimplesEmp(Double percSimplesEmp) {
        this.percSimplesEmp = percSimplesEmp;
    }

    public Integer getPisCofinsQtde() {
        return pisCofinsQtde;
    }

    public void setPisCofinsQtde(Integer pisCofinsQtde) {
        this.pisCofinsQtde = pisCofinsQtde;
    }

    public void setValorCIDE(Double valorCIDE) {
        this.valorCIDE = valorCIDE;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public void setValorContSocialEmp(Double valorContSocialEmp) {
        this.valorContSocialEmp = valorContSocialEmp;
    }

    public void setValorICMS(Double valorICMS) {
        this.valorICMS = valorICMS;
    }

    public void setValorIRPJEmp(Double valorIRPJEmp) {
        this.valorIRPJEmp = valorIRPJEmp;
    }

    public void setValorIss(Double valorIss) {
        this.valorIss = valorIss;
    }

    public void setValorOutros(Double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public void setValorSimplesEmp(Double valorSimplesEmp) {
        this.valorSimplesEmp = valorSimplesEmp;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorVenda() {
        return valorVenda;
    }

    public void setValorVenda(Double valorVenda) {
        this.valorVenda = valorVenda;
    }

    public String getDescricao() {
        return descricao;
    }

    public IncidenciaIcms getIncidenciaIcms() {
        return incidenciaIcms;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public Double getValorCIDE() {
        return valorCIDE;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public Double getValorContSocialEmp() {
        return valorContSocialEmp;
    }

    public Double getValorICMS() {
        return valorICMS;
    }

    public Double getValorIRPJEmp() {
        return valorIRPJEmp;
    }

    public Double getValorIss() {
        return valorIss;
    }

    public Double getValorOutros() {
        return valorOutros;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public Double getValorSimplesEmp() {
        return valorSimplesEmp;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Lines without a saved key equal only themselves. Saved lines match when their keys hold
        // the same value.
        if (!(other instanceof AnalisePrecoVendaProdCPFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrecoVendaProdCPFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
