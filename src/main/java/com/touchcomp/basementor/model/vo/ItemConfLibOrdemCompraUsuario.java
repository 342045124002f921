/*
 * Maps table item_conf_lib_oc_usuario to a JPA entity that ties a Usuario to a list of
 * ItemConfLibOrdemCompraClassificacao rows. The list is a unidirectional one-to-many, so this
 * entity owns the id_conf_usuario foreign key in the child table. Adding a child here and saving
 * is therefore enough to link it, and CascadeType.ALL carries persist, merge and remove to the
 * children.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_conf_lib_oc_usuario")
public class ItemConfLibOrdemCompraUsuario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_conf_lib_oc_usuario")
    private Long identificador;

    /**
     * Not initialised, so it is null on a new instance until setItemClassificacao is called.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_conf_usuario")
    private List<ItemConfLibOrdemCompraClassificacao> itemClassificacao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemConfLibOrdemCompraClassificacao> getItemClassificacao() {
        return itemClassificacao;
    }

    /**
     * Replaces the list. Children left out of the new list are not deleted, since no orphan
     * removal is declared.
     */
    public void setItemClassificacao(List<ItemConfLibOrdemCompraClassificacao> itemClassificacao) {
        this.itemClassificacao = itemClassificacao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key yields false for every object except this same instance.
        if (!(other instanceof ItemConfLibOrdemCompraUsuario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemConfLibOrdemCompraUsuario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
