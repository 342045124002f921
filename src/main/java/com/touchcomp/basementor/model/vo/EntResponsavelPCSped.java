/*
 * Persists a codigo and descricao pair in ent_responsavel_pc_sped, and toString shows the pair
 * joined by a dash. Equality and hashing compare only the generated identifier, never the code.
 * Two rows with the same code are therefore different objects.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * The entity responsible for a referential chart of accounts of the SPED Contábil (its code in
 * the ECD, e.g. 1 for the chart of the Receita Federal's companies).
 */
@Entity
@Table(name = "ent_responsavel_pc_sped")
public class EntResponsavelPCSped implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ent_responsavel_pc_sped")
    private Long identificador;

    /**
     * Held as a string, so a code such as "01" keeps its leading zero.
     */
    private String codigo;

    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means the row is not saved yet, and such an instance equals only
        // itself.
        if (!(other instanceof EntResponsavelPCSped) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EntResponsavelPCSped) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // String concatenation turns a null part into the word null. For example, codigo "1" with
        // a null descricao prints "1 - null".
        return codigo + " - " + descricao;
    }
}
