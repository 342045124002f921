/*
 * Stores one representative's commission line inside an ApuracaoComissaoCupomFiscal: the period's
 * sales total, a percentage, a commission value and a Titulo for payment. The three numbers are
 * kept as set, with no computation between them. toString labels the line by the representative's
 * person, and equality follows the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.CascadeType;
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
@Table(name = "item_apuracao_comissao_cupom_fiscal")
public class ItemApuracaoComissaoCupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_apuracao_comissao_cupom_fiscal")
    private Long identificador;

    /**
     * No cascade toward the parent, so saving an item neither saves nor updates the apuration; the
     * foreign key comes from this field.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_comissao_cupom_fiscal")
    private ApuracaoComissaoCupomFiscal apuracaoComissaoCupomFiscal;

    /**
     * Kept apart from totalVendasPeriodo and valorComissao; nothing here recomputes one from the
     * others, so whoever fills the item sets all three.
     */
    private Double percComissao;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Unlike the other references, this one cascades ALL. Persisting the item persists a new
     * Titulo, merging merges it, and removing the item removes that Titulo as well, even though
     * the relation is many-to-one.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_titulo_pagamento")
    private Titulo tituloPagamento;

    /**
     * Nullable Double, stored exactly as set.
     */
    private Double totalVendasPeriodo;

    private Double valorComissao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracaoComissaoCupomFiscal getApuracaoComissaoCupomFiscal() {
        return apuracaoComissaoCupomFiscal;
    }

    public void setApuracaoComissaoCupomFiscal(ApuracaoComissaoCupomFiscal apuracaoComissaoCupomFiscal) {
        this.apuracaoComissaoCupomFiscal = apuracaoComissaoCupomFiscal;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Titulo getTituloPagamento() {
        return tituloPagamento;
    }

    public void setTituloPagamento(Titulo tituloPagamento) {
        this.tituloPagamento = tituloPagamento;
    }

    public Double getTotalVendasPeriodo() {
        return totalVendasPeriodo;
    }

    public void setTotalVendasPeriodo(Double totalVendasPeriodo) {
        this.totalVendasPeriodo = totalVendasPeriodo;
    }

    public Double getValorComissao() {
        return valorComissao;
    }

    public void setValorComissao(Double valorComissao) {
        this.valorComissao = valorComissao;
    }

    /**
     * A missing representative passes null into the {0} pattern; otherwise whatever getPessoa
     * returns, null included, is the argument.
     */
    @Override
    public String toString() {
        // the apuration's table shows the item under its representative's name
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getRepresentante() != null ? getRepresentante().getPessoa() : null});
    }

    /**
     * A saved item equals another ItemApuracaoComissaoCupomFiscal with the same identifier,
     * whatever the figures; an unsaved item equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemApuracaoComissaoCupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemApuracaoComissaoCupomFiscal) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, in step with equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
