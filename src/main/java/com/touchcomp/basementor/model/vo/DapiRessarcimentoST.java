/*
 * Maps dapi_ressarcimento_st rows, each holding a generated identifier and a many-to-one link to a
 * GeracaoDapi through id_geracao_dapi. Because equality uses the identifier, rows from the same
 * GeracaoDapi stay distinct.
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
@Table(name = "dapi_ressarcimento_st")
public class DapiRessarcimentoST implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_dapi_ressarcimento_st")
    private Long identificador;

    /**
     * This field writes the id_geracao_dapi column, so it must be set before the row is saved for
     * the row to belong to a GeracaoDapi.
     */
    @ManyToOne
    @JoinColumn(name = "id_geracao_dapi")
    private GeracaoDapi geracaoDapi;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setGeracaoDapi(GeracaoDapi geracaoDapi) {
        this.geracaoDapi = geracaoDapi;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DapiRessarcimentoST) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DapiRessarcimentoST) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the identifier only, so it stays stable while the identifier is
        // unchanged.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
