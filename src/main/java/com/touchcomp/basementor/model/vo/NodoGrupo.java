/*
 * Maps a row of nodo_grupo that links one Nodo to seven Short flags and a group identifier. Child
 * NodoGrupo rows hang below it through id_nodo_grupo_pai. Saving a row cascades down the nested
 * rows, while the Nodo itself is only referenced. The Nodo constructor fills in just the node, and
 * every flag starts null.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "nodo_grupo")
public class NodoGrupo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nodo_grupo")
    private Long identificador;

    private Short acessar;

    private Short clonar;

    private Short editar;

    private Short excluir;

    private Short excluirMultiplos;

    /**
     * This is a plain Long rather than a mapped relation, so JPA loads no object for it and makes
     * no join.
     */
    private Long idGrupoUsuarios;

    /**
     * A read-only mirror of the parent's key. The same column is written only through the parent's
     * nodoGrupo list, so a new child shows null here until its row is read again from the
     * database.
     */
    @Column(name = "id_nodo_grupo_pai", insertable = false, updatable = false)
    private Long idNodoGrupoPai;

    private Short inserir;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    /**
     * The foreign key lives on the child rows, and cascade ALL carries persist, merge and remove
     * down every nested level.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_nodo_grupo_pai")
    private List<NodoGrupo> nodoGrupo;

    private Short pesquisar;

    /**
     * JPA needs this no-argument constructor to build instances when it loads rows.
     */
    public NodoGrupo() {
    }

    /**
     * Starts a row for the given node, while the flags, children and keys stay null until they are
     * set.
     */
    public NodoGrupo(Nodo nodo) {
        this.nodo = nodo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAcessar() {
        return acessar;
    }

    public void setAcessar(Short acessar) {
        this.acessar = acessar;
    }

    public Short getClonar() {
        return clonar;
    }

    public void setClonar(Short clonar) {
        this.clonar = clonar;
    }

    public Short getEditar() {
        return editar;
    }

    public void setEditar(Short editar) {
        this.editar = editar;
    }

    public Short getExcluir() {
        return excluir;
    }

    public void setExcluir(Short excluir) {
        this.excluir = excluir;
    }

    public Short getExcluirMultiplos() {
        return excluirMultiplos;
    }

    public void setExcluirMultiplos(Short excluirMultiplos) {
        this.excluirMultiplos = excluirMultiplos;
    }

    public void setIdGrupoUsuarios(Long idGrupoUsuarios) {
        this.idGrupoUsuarios = idGrupoUsuarios;
    }

    public Long getIdNodoGrupoPai() {
        return idNodoGrupoPai;
    }

    public void setIdNodoGrupoPai(Long idNodoGrupoPai) {
        this.idNodoGrupoPai = idNodoGrupoPai;
    }

    public Short getInserir() {
        return inserir;
    }

    public void setInserir(Short inserir) {
        this.inserir = inserir;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public List<NodoGrupo> getNodoGrupo() {
        return nodoGrupo;
    }

    public void setNodoGrupo(List<NodoGrupo> nodoGrupo) {
        this.nodoGrupo = nodoGrupo;
    }

    public Short getPesquisar() {
        return pesquisar;
    }

    public void setPesquisar(Short pesquisar) {
        this.pesquisar = pesquisar;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rows not yet inserted have a null identificador and equal only themselves.
        if (!(other instanceof NodoGrupo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NodoGrupo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes identificador alone, which matches equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
