/*
 * Maps apuracao_quantidade_banco_horas, which pairs a Colaborador with a TipoCalculoEvento and a
 * referencia number. Each link is a foreign key column in this table, and equality and hashing use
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
@Table(name = "apuracao_quantidade_banco_horas")
public class ApuracaoQuantidadeBancoHoras implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_apuracao_quantidade_banco_horas")
    private Long identificador;

    /**
     * A nullable Double with no default and no range check here; it is stored exactly as the
     * caller provides it.
     */
    private Double referencia;

    /**
     * The column name id_tp_calculo differs from the field name. SQL on the table uses that
     * column, while JPQL uses tpCalculo.
     */
    @ManyToOne
    @JoinColumn(name = "id_tp_calculo")
    private TipoCalculoEvento tpCalculo;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public TipoCalculoEvento getTpCalculo() {
        return tpCalculo;
    }

    public void setTpCalculo(TipoCalculoEvento tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance, whose identificador is null, equals only itself. A saved one equals
        // any instance of this class that has the same identificador.
        if (!(other instanceof ApuracaoQuantidadeBancoHoras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ApuracaoQuantidadeBancoHoras) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
