/*
 * Maps reinf_evento rows to a JPA entity storing nrRecibo, a numeric status,
 * descricaoStatusDetalhada and a many-to-one link to a ReinfPreEvento; equality and hashing follow
 * the generated id only.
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
@Table(name = "reinf_evento")
public class ReinfEvento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reinf_evento")
    private Long identificador;

    private String nrRecibo;

    /**
     * This class gives its values no meaning or range and accepts null.
     */
    private Long status;

    private String descricaoStatusDetalhada;

    /**
     * Column id_pre_evento is the owning foreign key. ReinfPreEvento keeps its own id_reinf_evento
     * pointing back, and nothing here keeps the two in step, so both must be set to link the rows
     * both ways. As a JPA many-to-one it is fetched eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_pre_evento")
    private ReinfPreEvento preEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricaoStatusDetalhada() {
        return descricaoStatusDetalhada;
    }

    public void setDescricaoStatusDetalhada(String descricaoStatusDetalhada) {
        this.descricaoStatusDetalhada = descricaoStatusDetalhada;
    }

    public ReinfPreEvento getPreEvento() {
        return preEvento;
    }

    public void setPreEvento(ReinfPreEvento preEvento) {
        this.preEvento = preEvento;
    }

    public String getNrRecibo() {
        return nrRecibo;
    }

    public void setNrRecibo(String nrRecibo) {
        this.nrRecibo = nrRecibo;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without an id the instance matches only itself; with one, any ReinfEvento, subclasses
        // included, that has the same id matches.
        if (!(other instanceof ReinfEvento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ReinfEvento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
