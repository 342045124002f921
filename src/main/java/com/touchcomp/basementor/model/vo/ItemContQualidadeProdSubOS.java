/*
 * Maps the check record to item_cont_qualidade_prod_sub_os, tied many-to-one to its
 * ContQualidadeProdSubOS parent and to a TipoControleQualidade. Values are stored as set, with no
 * validation in the class. equals and hashCode use the generated id only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * A check of a sub-OS's quality control: its kind, the quantity checked, when and what was seen.
 */
@Entity
@Table(name = "item_cont_qualidade_prod_sub_os")
public class ItemContQualidadeProdSubOS implements Serializable {

    /**
     * Filled by the database on insert. It is null for a check not yet saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_cont_qualidade_prod_sub_os")
    private Long identificador;

    /**
     * This side owns the foreign key to the parent, so the link is written from this field. No
     * cascade is declared, so the parent must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_cont_qualidade_prod_sub_os")
    private ContQualidadeProdSubOS contQualidadeProdSubOS;

    @ManyToOne
    @JoinColumn(name = "id_tipo_controle_qualidade")
    private TipoControleQualidade tipoControleQualidade;

    /**
     * Starts at 0.0 rather than null, so a new check reads as zero verified until set. The setter
     * still accepts null.
     */
    private Double quantidadeVerificada = 0.0;

    /**
     * TemporalType.DATE keeps only the calendar day. Any time of day in the Date is dropped when
     * saved, and the loaded value starts at the beginning of that day.
     */
    @Temporal(TemporalType.DATE)
    private Date data;

    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ContQualidadeProdSubOS getContQualidadeProdSubOS() {
        return contQualidadeProdSubOS;
    }

    public void setContQualidadeProdSubOS(ContQualidadeProdSubOS contQualidadeProdSubOS) {
        this.contQualidadeProdSubOS = contQualidadeProdSubOS;
    }

    public TipoControleQualidade getTipoControleQualidade() {
        return tipoControleQualidade;
    }

    public void setTipoControleQualidade(TipoControleQualidade tipoControleQualidade) {
        this.tipoControleQualidade = tipoControleQualidade;
    }

    public Double getQuantidadeVerificada() {
        return quantidadeVerificada;
    }

    public void setQuantidadeVerificada(Double quantidadeVerificada) {
        this.quantidadeVerificada = quantidadeVerificada;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    /**
     * Equal when both are the same object, or when this id is non-null and the other is an
     * ItemContQualidadeProdSubOS with the same id. Two unsaved checks are therefore never equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemContQualidadeProdSubOS) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemContQualidadeProdSubOS) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the id alone, so a check's hash differs before and after its insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
