/*
 * Maps a repositorio_bi row holding a description, nomeBi, a version number and an inactive flag,
 * linked many-to-many to Nodo rows and owning a list of VersaoRepositorioBI records. The versions
 * refer back through their repositorioBI field, which holds the foreign key. Equality and hashing
 * use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "repositorio_bi")
public class RepositorioBi implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_repositorio_bi")
    private Long identificador;

    private String descricao;

    private String nomeBi;

    /**
     * Nothing in this class keeps this number in step with the size or content of
     * versaosRepositorioBI.
     */
    private Integer numeroVersao;

    /**
     * The flag is a nullable Short that is stored as given.
     */
    private Short inativo;

    /**
     * This association has no cascade, so each Nodo must already be persistent, and saving this
     * entity writes only the repositorio_bi_nodos join rows.
     */
    @ManyToMany
    @JoinTable(name = "repositorio_bi_nodos", joinColumns = @JoinColumn(name = "id_repositorio_bi"), inverseJoinColumns = @JoinColumn(name = "id_nodo"))
    private List<Nodo> nodos;

    /**
     * This is the inverse side owned by VersaoRepositorioBI.repositorioBI, so each version must
     * have that field set for the link to be stored. Cascade ALL saves and removes the versions
     * together with this repository.
     */
    @OneToMany(mappedBy = "repositorioBI", cascade = CascadeType.ALL)
    private List<VersaoRepositorioBI> versaosRepositorioBI;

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

    public List<Nodo> getNodos() {
        return nodos;
    }

    public void setNodos(List<Nodo> nodos) {
        this.nodos = nodos;
    }

    public List<VersaoRepositorioBI> getVersaosRepositorioBI() {
        return versaosRepositorioBI;
    }

    public void setVersaosRepositorioBI(List<VersaoRepositorioBI> versaosRepositorioBI) {
        this.versaosRepositorioBI = versaosRepositorioBI;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNomeBi() {
        return nomeBi;
    }

    public void setNomeBi(String nomeBi) {
        this.nomeBi = nomeBi;
    }

    public Integer getNumeroVersao() {
        return numeroVersao;
    }

    public void setNumeroVersao(Integer numeroVersao) {
        this.numeroVersao = numeroVersao;
    }

    /**
     * An unsaved instance equals only itself. Otherwise, equality requires the same type or a
     * subtype and the same id.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RepositorioBi) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RepositorioBi) other).getIdentificador()).isEquals();
    }

    /**
     * This yields 629 for a null id and 629 plus the id's hash after the insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
