/*
 * JPA entity for table esoc_suspensao_ferias that points at one FeriasColaborador through foreign
 * key id_ferias. Identity comes only from the generated key, not from the referenced
 * FeriasColaborador.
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
@Table(name = "esoc_suspensao_ferias")
public class EsocSuspensaoFerias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_suspensao_ferias")
    private Long identificador;

    /**
     * Many-to-one, so several rows here may reference the same FeriasColaborador. No cascade is
     * declared, so that FeriasColaborador must already be persisted or managed when this row is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_ferias")
    private FeriasColaborador ferias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FeriasColaborador getFerias() {
        return ferias;
    }

    public void setFerias(FeriasColaborador ferias) {
        this.ferias = ferias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key means the row is not yet inserted. Such an instance is equal only to itself,
        // through the identity check above.
        if (!(other instanceof EsocSuspensaoFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocSuspensaoFerias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
