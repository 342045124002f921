/*
 * Maps one row of natureza_operacao_mod_fiscal as a link between a ModeloFiscal and a
 * NaturezaOperacao, each held as a many-to-one reference resolved through its own foreign-key
 * column. Identity rests only on the database-generated identifier: equals and hashCode both read
 * it, so two unsaved links compare unequal unless they are the same object.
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
@Table(name = "natureza_operacao_mod_fiscal")
public class NaturezaOperacaoModFiscal implements Serializable {

    /**
     * IDENTITY generation leaves this null until the row is inserted, which is why equals treats a
     * null identifier as unequal to everything but the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_natureza_operacao_mod_fiscal")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier on this side returns false even when the other object also has none;
        // instances of subclasses pass the instanceof test.
        if (!(other instanceof NaturezaOperacaoModFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NaturezaOperacaoModFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the identifier alone, so its value changes once an insert fills the
        // identifier in.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
