/*
 * Maps formas_pag_cupom_fiscal, which ties a TipoPagamento to an Empresa together with a
 * description, an auxiliary code and two Short fields, opcaoPadrao and ativo. Each reference is a
 * many-to-one foreign key, so the same payment type or company can back many rows. Equality and
 * hashing use only the generated key.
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
@Table(name = "formas_pag_cupom_fiscal")
public class FormasPagCupomFiscal implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_formas_pag_cupom_fiscal")
    private Long identificador;

    /**
     * Stored in id_tipo_pagamento and loaded with the JPA default eager fetch for many-to-one.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_pagamento")
    private TipoPagamento tipoPagamento;

    /**
     * Boxed Short with no initial value, so code that reads it must handle null before comparing.
     */
    private Short opcaoPadrao;

    /**
     * The foreign key id_empresa ties each row to one company.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String codigoAuxiliar;

    /**
     * Also a boxed Short that starts as null, because this class gives it no default.
     */
    private Short ativo;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigoAuxiliar() {
        return codigoAuxiliar;
    }

    public void setCodigoAuxiliar(String codigoAuxiliar) {
        this.codigoAuxiliar = codigoAuxiliar;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getOpcaoPadrao() {
        return opcaoPadrao;
    }

    public void setOpcaoPadrao(Short opcaoPadrao) {
        this.opcaoPadrao = opcaoPadrao;
    }

    public TipoPagamento getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(TipoPagamento tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    /**
     * Two unsaved rows are never equal, even with identical descriptions and codes, because a null
     * key returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FormasPagCupomFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FormasPagCupomFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
