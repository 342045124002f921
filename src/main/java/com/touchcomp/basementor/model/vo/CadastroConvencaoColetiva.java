/*
 * Pairs a CalculoComplementoSalario with a TipoCalculoEvento in a row of
 * cadastro_convencao_coletiva, both held as many-to-one foreign keys. Equality and hashing use
 * only the generated identificador.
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
@Table(name = "cadastro_convencao_coletiva")
public class CadastroConvencaoColetiva implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cadastro_convencao_coletiva")
    private Long identificador;

    /**
     * The field complementoSalario maps to column id_complemento_salario. Neither reference
     * cascades, so both targets must already be persisted before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_complemento_salario")
    private CalculoComplementoSalario complementoSalario;

    /**
     * tpEvento uses column id_tp_evento, and the same TipoCalculoEvento can back many rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_tp_evento")
    private TipoCalculoEvento tpEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CalculoComplementoSalario getComplementoSalario() {
        return complementoSalario;
    }

    public void setComplementoSalario(CalculoComplementoSalario complementoSalario) {
        this.complementoSalario = complementoSalario;
    }

    public TipoCalculoEvento getTpEvento() {
        return tpEvento;
    }

    public void setTpEvento(TipoCalculoEvento tpEvento) {
        this.tpEvento = tpEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows pairing the same complement and event remain distinct unless their identificadores
        // are equal and non-null.
        if (!(other instanceof CadastroConvencaoColetiva) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CadastroConvencaoColetiva) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // An id of 30 gives 629 + 30 = 659.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
