/*
 * Persists a calculo_inss_abertura_periodo row that points at one AberturaPeriodo through
 * id_abertura_periodo; CalculoInssEmpresa gathers these rows through a join table.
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
@Table(name = "calculo_inss_abertura_periodo")
public class CalculoInssAberturaPeriodo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_calculo_inss_abertura_periodo")
    private Long identificador;

    /**
     * Many-to-one without cascade, so the AberturaPeriodo must already exist or be saved
     * separately before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_abertura_periodo")
    private AberturaPeriodo aberturaPeriodo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance equals only itself.
        if (!(other instanceof CalculoInssAberturaPeriodo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CalculoInssAberturaPeriodo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash rests on the identifier only, matching equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
