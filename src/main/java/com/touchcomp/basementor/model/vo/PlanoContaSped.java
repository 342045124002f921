/*
 * Maps a referential chart account, with its code, description and responsible entity, to table
 * plano_conta_sped; codigo and descricao use default column mapping. Equality and hashing rest
 * solely on the generated identifier, and toString joins code and description for display.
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

/**
 * An account of a referential chart of the SPED Contábil, to which the company's accounts are
 * mapped (register I051), under the entity responsible for that chart.
 */
@Entity
@Table(name = "plano_conta_sped")
public class PlanoContaSped implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_plano_conta_sped")
    private Long identificador;

    private String codigo;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_ent_responsavel_pc_sped")
    private EntResponsavelPCSped entResponsavelPCSped;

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

    public EntResponsavelPCSped getEntResponsavelPCSped() {
        return entResponsavelPCSped;
    }

    public void setEntResponsavelPCSped(EntResponsavelPCSped entResponsavelPCSped) {
        this.entResponsavelPCSped = entResponsavelPCSped;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved account (null identifier) equals no object but itself, so equals cannot find
        // it in a list of saved ones.
        if (!(other instanceof PlanoContaSped) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanoContaSped) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 before adding the value's hash:
        // identifier 5 gives 17*37+5 = 634, and a null identifier gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Plain concatenation, so a missing field prints as the text null; code 1.01 with
        // description Caixa renders as 1.01 - Caixa.
        return codigo + " - " + descricao;
    }
}
