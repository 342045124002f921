/*
 * Joins one Veiculo to one ConjuntoTransportador in conjunto_transp_veiculo, with an Integer
 * placaPrincipal beside the link. Rows of this type make up the ConjuntoTransportador's vehicle
 * list, and this side owns the id_conjunto_transportador column that ties them together. Equality
 * uses only the generated identifier.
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
@Table(name = "conjunto_transp_veiculo")
public class ConjuntoTranspVeiculo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conjunto_transp_veiculo")
    private Long identificador;

    /**
     * The parent's list is mapped by this field, so it must be set when a row is added to that
     * list. Otherwise the cascaded insert stores a null id_conjunto_transportador.
     */
    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Stored as a nullable Integer. No check in this class ties its value to other rows of the
     * same set.
     */
    private Integer placaPrincipal;

    @ManyToOne
    @JoinColumn(name = "id_veiculo")
    private Veiculo veiculo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Integer getPlacaPrincipal() {
        return placaPrincipal;
    }

    public void setPlacaPrincipal(Integer placaPrincipal) {
        this.placaPrincipal = placaPrincipal;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A distinct object is equal only when it is the same type and its identifier matches this
        // instance's non-null identifier.
        if (!(other instanceof ConjuntoTranspVeiculo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConjuntoTranspVeiculo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
