/*
 * Groups ProvisaoFerias rows under one identity-keyed record through a unidirectional one-to-many.
 * The foreign key column id_integracao_provisao_ferias sits in the ProvisaoFerias table and is
 * managed from this side. The Hibernate SAVE_UPDATE cascade saves or updates the listed rows
 * together with the record. Equality and hashing depend solely on the generated key.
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
@Table(name = "integracao_provisao_ferias")
public class IntegracaoProvisaoFerias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_provisao_ferias")
    private Long identificador;

    /**
     * After the insert, Hibernate stores this record's key in each child's join column. Taking a
     * child out of the list nulls that column rather than deleting the child, because no orphan
     * removal or delete cascade is declared.
     */
    @OneToMany
    @JoinColumn(name = "id_integracao_provisao_ferias")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<ProvisaoFerias> provisaoFerias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ProvisaoFerias> getProvisaoFerias() {
        return provisaoFerias;
    }

    public void setProvisaoFerias(List<ProvisaoFerias> provisaoFerias) {
        this.provisaoFerias = provisaoFerias;
    }

    /**
     * Returns false for any comparison made while this side has no key yet.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoProvisaoFerias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoProvisaoFerias) other).getIdentificador()).isEquals();
    }

    /**
     * The key alone feeds the hash, so its value differs before and after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
