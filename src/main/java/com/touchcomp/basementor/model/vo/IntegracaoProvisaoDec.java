/*
 * Groups ProvisaoDec rows under one identity-keyed record through a unidirectional one-to-many.
 * The foreign key column id_integracao_provisao_dec lives in the ProvisaoDec table and is managed
 * from this side. Saving the record also saves or updates the listed rows through the Hibernate
 * SAVE_UPDATE cascade. Equality and hashing use only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "integracao_provisao_dec")
public class IntegracaoProvisaoDec implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_provisao_dec")
    private Long identificador;

    /**
     * Hibernate writes this record's key into each child's join column after insert. Removing a
     * child from the list clears that column instead of deleting the child, since no orphan
     * removal or delete cascade is set.
     */
    @OneToMany
    @JoinColumn(name = "id_integracao_provisao_dec")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<ProvisaoDec> provisaoDec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ProvisaoDec> getProvisaoDec() {
        return provisaoDec;
    }

    public void setProvisaoDec(List<ProvisaoDec> provisaoDec) {
        this.provisaoDec = provisaoDec;
    }

    /**
     * An unsaved record never equals another instance. Saved records are equal when their keys
     * match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoProvisaoDec) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoProvisaoDec) other).getIdentificador()).isEquals();
    }

    /**
     * The hash comes from the key only and so changes once the key is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
