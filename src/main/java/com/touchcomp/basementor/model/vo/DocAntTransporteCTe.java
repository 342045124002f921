/*
 * Maps a row of doc_ant_transporte_c_te that carries a key string and points to a
 * ConjuntoTransportador, a CteGlobalizadoPagtoTranspAgregado and an EmissorDocAntCTe through three
 * foreign keys. It is the parent of a list of ItemCteDocAnt rows, which own the link back through
 * their docAntTransporteCTe field. The database assigns the id on insert, and equals compares only
 * that value.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "doc_ant_transporte_c_te")
public class DocAntTransporteCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_doc_ant_transporte_c_te")
    private Long identificador;

    /**
     * Kept as a String, so any leading zeros in the key survive storage.
     */
    private String chaveCTe;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    @ManyToOne
    @JoinColumn(name = "id_cte_globalizado_pagto_transp_agregado")
    private CteGlobalizadoPagtoTranspAgregado cteGlobalizadoPagtoTranspAgregado;

    @ManyToOne
    @JoinColumn(name = "id_emissor_doc_ant_c_te")
    private EmissorDocAntCTe emissorDocAntCTe;

    /**
     * mappedBy puts the foreign key on ItemCteDocAnt, so each item must have its
     * docAntTransporteCTe set for the link to be saved. Cascade ALL persists, merges and removes
     * the items with this document. The field starts as an empty list, so a new instance can take
     * items without a null check.
     */
    @OneToMany(mappedBy = "docAntTransporteCTe", cascade = CascadeType.ALL)
    private List<ItemCteDocAnt> itemCteDocAnt = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveCTe() {
        return chaveCTe;
    }

    public void setChaveCTe(String chaveCTe) {
        this.chaveCTe = chaveCTe;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public CteGlobalizadoPagtoTranspAgregado getCteGlobalizadoPagtoTranspAgregado() {
        return cteGlobalizadoPagtoTranspAgregado;
    }

    public void setCteGlobalizadoPagtoTranspAgregado(CteGlobalizadoPagtoTranspAgregado cteGlobalizadoPagtoTranspAgregado) {
        this.cteGlobalizadoPagtoTranspAgregado = cteGlobalizadoPagtoTranspAgregado;
    }

    public EmissorDocAntCTe getEmissorDocAntCTe() {
        return emissorDocAntCTe;
    }

    public void setEmissorDocAntCTe(EmissorDocAntCTe emissorDocAntCTe) {
        this.emissorDocAntCTe = emissorDocAntCTe;
    }

    public List<ItemCteDocAnt> getItemCteDocAnt() {
        return itemCteDocAnt;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * are seen here. A null argument drops the initial empty list.
     */
    public void setItemCteDocAnt(List<ItemCteDocAnt> itemCteDocAnt) {
        this.itemCteDocAnt = itemCteDocAnt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A document without an id equals no other instance, even one holding the same fields.
        if (!(other instanceof DocAntTransporteCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DocAntTransporteCTe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
