/*
 * Maps a row of lote_fab_recepcao_xml that holds a lot number with its manufacture and expiry
 * dates; no links to other entities are declared. Equality and hashing use the generated
 * identifier only.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lote_fab_recepcao_xml")
public class LoteFabRecepcaoXML implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lote_fab_recepcao_xml")
    private Long identificador;

    /**
     * Both dates are DATE columns, so any time of day set on them is dropped when stored; nothing
     * here requires validity to fall after manufacture.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFabricacao;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    /**
     * Kept as text, so leading zeros and letters in the lot number are stored as given.
     */
    private String numeroLote;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFabricacao() {
        return dataFabricacao;
    }

    public void setDataFabricacao(Date dataFabricacao) {
        this.dataFabricacao = dataFabricacao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public String getNumeroLote() {
        return numeroLote;
    }

    public void setNumeroLote(String numeroLote) {
        this.numeroLote = numeroLote;
    }

    /**
     * Unsaved instances are equal only to themselves; saved ones match by identifier.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoteFabRecepcaoXML) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LoteFabRecepcaoXML) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the identifier alone, so it changes once the insert assigns one.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
