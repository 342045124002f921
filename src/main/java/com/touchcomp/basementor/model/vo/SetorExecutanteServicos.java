/*
 * Persistent join row pairing one Fornecedor with one SetorExecutante, each stored as a foreign
 * key column. Equality and hashing go by the generated key only, so two rows pairing the same
 * supplier and sector are still distinct objects for equals.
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
@Table(name = "setor_executante_servicos")
public class SetorExecutanteServicos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_setor_executante_servicos")
    private Long identificador;

    /**
     * Neither link cascades, so both referenced entities must already have keys before this row is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    @ManyToOne
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A row with a null key is equal only to itself; otherwise any SetorExecutanteServicos
        // with the same key matches, whatever its links.
        if (!(other instanceof SetorExecutanteServicos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SetorExecutanteServicos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash, consistent with equals; the value shifts once the database assigns the
        // key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
