/*
 * Link row that joins one MetodoEnsaio to one TipoInspecao, stored in metodo_ensaio_tp_inspecao.
 * It owns the foreign key behind the method's tpInspecao list and is persisted through that list's
 * cascade.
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
@Table(name = "metodo_ensaio_tp_inspecao")
public class MetodoEnsaioTpInspecao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_metodo_ensaio_tp_inspecao")
    private Long identificador;

    /**
     * Owning side of MetodoEnsaio.tpInspecao, with only a setter exposed.
     */
    @ManyToOne
    @JoinColumn(name = "id_metodo_ensaio")
    private MetodoEnsaio metodoEnsaio;

    /**
     * Inspection type being joined, stored in id_tipo_inspecao.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Set this to the parent method before saving, or the row is written without a method
     * reference.
     */
    public void setMetodoEnsaio(MetodoEnsaio metodoEnsaio) {
        this.metodoEnsaio = metodoEnsaio;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetodoEnsaioTpInspecao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MetodoEnsaioTpInspecao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
