/*
 * Persists one bloqueio_com_producao row: a single blocking day for an Empresa, attached to a
 * BloqueioGeral through id_bloqueio_geral, which backs the parent's bloqueioComProducao list.
 * Equality and hashing depend only on the generated key.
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

@Entity
@Table(name = "bloqueio_com_producao")
public class BloqueioComProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bloqueio_com_producao")
    private Long identificador;

    /**
     * This field, not the parent list, writes id_bloqueio_geral, so it must be set for the row to
     * appear in that list.
     */
    @ManyToOne
    @JoinColumn(name = "id_bloqueio_geral")
    private BloqueioGeral bloqueioGeral;

    /**
     * Stored as a day only; any time of day on the Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataBloqueio;

    /**
     * No cascade to Empresa, so it must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setBloqueioGeral(BloqueioGeral bloqueioGeral) {
        this.bloqueioGeral = bloqueioGeral;
    }

    public void setDataBloqueio(Date dataBloqueio) {
        this.dataBloqueio = dataBloqueio;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null key means false for anything except this same reference.
        if (!(other instanceof BloqueioComProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BloqueioComProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // 629 for a null key; 629 plus the key's hash after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
