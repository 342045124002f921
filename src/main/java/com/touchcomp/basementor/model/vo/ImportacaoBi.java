/*
 * Defines a BI import with a descricao, an inativo flag, a nrControle, a serial and the
 * RepositorioBi entries it covers through importacao_bi_repositorios. The repositories receive
 * only Hibernate's SAVE_UPDATE cascade. Deleting an import therefore removes its join rows but
 * leaves the RepositorioBi rows in place. Equality and hashing use the generated key alone.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "importacao_bi")
public class ImportacaoBi implements Serializable {

    /**
     * The database assigns this on insert. Until then the import is equal only to itself and
     * shares one hash value with every other unsaved import.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_importacao_bi")
    private Long identificador;

    private Short inativo;

    // Activating or deactivating an import saves its repositories' new state with it.
    @ManyToMany
    @JoinTable(name = "importacao_bi_repositorios", joinColumns = @JoinColumn(name = "id_importacao_bi"), inverseJoinColumns = @JoinColumn(name = "id_repositorio_bi"))
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private List<RepositorioBi> repositorios;

    private String descricao;

    private Long nrControle;

    private String serial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getInativo() {
        return inativo;
    }

    public void setInativo(Short inativo) {
        this.inativo = inativo;
    }

    public List<RepositorioBi> getRepositorios() {
        return repositorios;
    }

    /**
     * Assigning a different list makes the provider rewrite the join-table rows for this import on
     * the next flush.
     */
    public void setRepositorios(List<RepositorioBi> repositorios) {
        this.repositorios = repositorios;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getNrControle() {
        return nrControle;
    }

    public void setNrControle(Long nrControle) {
        this.nrControle = nrControle;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no identificador, an import equals nothing but itself.
        if (!(other instanceof ImportacaoBi) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ImportacaoBi) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
