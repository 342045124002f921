/*
 * Maps a list of per-user items, ItemConfLibOrdemCompraUsuario, to one config_lib_ordem_compra row
 * that has no columns besides its generated key. The list is unidirectional: this side drives the
 * id_conf_liberacao_oc foreign key in the item table, and every operation on the parent cascades
 * to its items.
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
@Table(name = "config_lib_ordem_compra")
public class ConfiguracaoLiberacaoOrdemCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_lib_ordem_compra")
    private Long identificador;

    /**
     * With CascadeType.ALL, saving this configuration inserts its new items and deleting it
     * deletes them. The provider writes id_conf_liberacao_oc from list membership, so items need
     * no back-reference.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_conf_liberacao_oc")
    private List<ItemConfLibOrdemCompraUsuario> itemConfUsuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemConfLibOrdemCompraUsuario> getItemConfUsuario() {
        return itemConfUsuario;
    }

    public void setItemConfUsuario(List<ItemConfLibOrdemCompraUsuario> itemConfUsuario) {
        this.itemConfUsuario = itemConfUsuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because this instance's own identifier must be non-null, an unsaved instance is equal
        // only to itself.
        if (!(other instanceof ConfiguracaoLiberacaoOrdemCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfiguracaoLiberacaoOrdemCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
