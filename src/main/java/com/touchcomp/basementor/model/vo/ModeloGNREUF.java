/*
 * Maps modelo_gnreuf as a JPA entity with three Short values, a Double percentual and a
 * many-to-one reference to ModeloGNRE through id_modelo_gnre. Many rows may point at one
 * ModeloGNRE. That class holds no collection back to these rows, so the link can be navigated only
 * from this side. Identity rests on the generated identifier alone.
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
@Table(name = "modelo_gnreuf")
public class ModeloGNREUF implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modelo_gnreuf")
    private Long identificador;

    /**
     * The Short values here, naoDestacado, fundoPobrezaST and gerarGuia, are wrappers that may be
     * null. Compare them by value.
     */
    private Short naoDestacado;

    private Short fundoPobrezaST;

    private Short gerarGuia;

    /**
     * No cascade is set, so a ModeloGNRE assigned here must already be persisted, or flushing this
     * row fails. It is loaded eagerly by the JPA default.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_gnre")
    private ModeloGNRE modeloGNRE;

    /**
     * Can be null. Unboxing a null into a double throws NullPointerException.
     */
    private Double percentual;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFundoPobrezaST() {
        return fundoPobrezaST;
    }

    public void setFundoPobrezaST(Short fundoPobrezaST) {
        this.fundoPobrezaST = fundoPobrezaST;
    }

    public Short getGerarGuia() {
        return gerarGuia;
    }

    public void setGerarGuia(Short gerarGuia) {
        this.gerarGuia = gerarGuia;
    }

    public ModeloGNRE getModeloGNRE() {
        return modeloGNRE;
    }

    public void setModeloGNRE(ModeloGNRE modeloGNRE) {
        this.modeloGNRE = modeloGNRE;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    public Short getNaoDestacado() {
        return naoDestacado;
    }

    public void setNaoDestacado(Short naoDestacado) {
        this.naoDestacado = naoDestacado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances without an identifier are never equal to another object, only to themselves.
        if (!(other instanceof ModeloGNREUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ModeloGNREUF) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash matches equals by using only the identifier.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
