/*
 * Persistent row binding one Grupo to one SituacaoCotacaoCompra, with a Short permitirEdicao flag
 * for that pairing. The parent status lists these rows in its grupoUsuarios collection, but the
 * link is stored from this side, so setSituacaoCotacaoCompra must be called for the row to be
 * attached when saved. Equality and hashing use the generated key only.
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
@Table(name = "situacao_cotacao_compra_grupo")
public class SituacaoCotacaoCompraGrupo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_situacao_cotacao_compra_grupo")
    private Long identificador;

    /**
     * Owning side of the parent's grupoUsuarios mapping; only this field decides the
     * id_situacao_cotacao_compra column value, and a parent delete removes the rows held in the
     * parent's list through its cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_cotacao_compra")
    private SituacaoCotacaoCompra situacaoCotacaoCompra;

    /**
     * Short wrapper: null and any Short value can be stored; no check is made here.
     */
    private Short permitirEdicao;

    /**
     * No cascade, so the Grupo must already be persisted when this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo")
    private Grupo grupo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }

    public Short getPermitirEdicao() {
        return permitirEdicao;
    }

    public void setPermitirEdicao(Short permitirEdicao) {
        this.permitirEdicao = permitirEdicao;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompra() {
        return situacaoCotacaoCompra;
    }

    public void setSituacaoCotacaoCompra(SituacaoCotacaoCompra situacaoCotacaoCompra) {
        this.situacaoCotacaoCompra = situacaoCotacaoCompra;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two rows for the same group and status are still unequal unless their keys match;
        // unsaved rows equal only themselves.
        if (!(other instanceof SituacaoCotacaoCompraGrupo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SituacaoCotacaoCompraGrupo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash from the key alone, so it changes when the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
