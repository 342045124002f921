/*
 * Holds one opacity measurement of a LaudoOpacidade: a measured value, a maximum, two rpm readings
 * and a time value, each a nullable column. Many measurement rows can point to the same report
 * through id_laudo_opacidade. Equality and hashing use only the generated key.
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
@Table(name = "item_medicao_opacidade")
public class ItemMedicaoOpacidade implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_medicao_opacidade")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_laudo_opacidade")
    private LaudoOpacidade laudoOpacidade;

    /**
     * There are no defaults, so valor and maximo stay null until set, and nothing here compares
     * one against the other.
     */
    private Double maximo;

    /**
     * The rpm and time readings are whole numbers held as Long, unlike valor and maximo, which are
     * Double.
     */
    private Long rpmCorte;

    private Long rpmLenta;

    private Long tempoAc;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setLaudoOpacidade(LaudoOpacidade laudoOpacidade) {
        this.laudoOpacidade = laudoOpacidade;
    }

    public Double getMaximo() {
        return maximo;
    }

    public void setMaximo(Double maximo) {
        this.maximo = maximo;
    }

    public Long getRpmCorte() {
        return rpmCorte;
    }

    public void setRpmCorte(Long rpmCorte) {
        this.rpmCorte = rpmCorte;
    }

    public Long getRpmLenta() {
        return rpmLenta;
    }

    public void setRpmLenta(Long rpmLenta) {
        this.rpmLenta = rpmLenta;
    }

    public Long getTempoAc() {
        return tempoAc;
    }

    public void setTempoAc(Long tempoAc) {
        this.tempoAc = tempoAc;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved measurements with a null id equal only themselves.
        if (!(other instanceof ItemMedicaoOpacidade) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemMedicaoOpacidade) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the id alone.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
