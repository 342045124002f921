/*
 * Maps table config_val_pedidos_item: one line of a ConfigValPedidos, with a description, Shorts
 * ativo and tipoValidacao, an AvaliadorExpressoes reference and a list of ConfigValPedidosItGrupo
 * rows. This class owns the foreign key to its parent. Its group rows are persisted, merged and
 * removed along with it. Equality and hashing use the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "config_val_pedidos_item")
public class ConfigValPedidosItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_val_pedidos_item")
    private Long identificador;

    /**
     * Join table config_val_pedidos_item_grupo_usuarios holds the links. CascadeType.ALL applies
     * REMOVE across this many-to-many as well, so deleting an item deletes the linked
     * ConfigValPedidosItGrupo rows themselves, not only the link rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "config_val_pedidos_item_grupo_usuarios", joinColumns = @JoinColumn(name = "id_config_val_pedidos_item"), inverseJoinColumns = @JoinColumn(name = "id_config_val_pedidos_it_grupo"))
    private List<ConfigValPedidosItGrupo> grupoUsuarios;

    /**
     * Nullable Short. This and tipoValidacao are stored as given, with no range checked here.
     */
    private Short ativo;

    /**
     * No cascade, so the referenced AvaliadorExpressoes must be saved on its own.
     */
    @ManyToOne
    @JoinColumn(name = "id_avaliador_expressoes")
    private AvaliadorExpressoes avaliadorExpressoes;

    private String descricao;

    private Short tipoValidacao;

    /**
     * Owning side of ConfigValPedidos.itens. This value, not the parent's list, fills
     * id_config_val_pedidos, so it must be set whenever an item is added to that list.
     */
    @ManyToOne
    @JoinColumn(name = "id_config_val_pedidos")
    private ConfigValPedidos configValPedidos;

    public ConfigValPedidos getConfigValPedidos() {
        return configValPedidos;
    }

    public void setConfigValPedidos(ConfigValPedidos configValPedidos) {
        this.configValPedidos = configValPedidos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public AvaliadorExpressoes getAvaliadorExpressoes() {
        return avaliadorExpressoes;
    }

    public void setAvaliadorExpressoes(AvaliadorExpressoes avaliadorExpressoes) {
        this.avaliadorExpressoes = avaliadorExpressoes;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipoValidacao() {
        return tipoValidacao;
    }

    public void setTipoValidacao(Short tipoValidacao) {
        this.tipoValidacao = tipoValidacao;
    }

    public List<ConfigValPedidosItGrupo> getGrupoUsuarios() {
        return grupoUsuarios;
    }

    public void setGrupoUsuarios(List<ConfigValPedidosItGrupo> grupoUsuarios) {
        this.grupoUsuarios = grupoUsuarios;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compares keys only. An unsaved item equals no other object, which matters while it sits
        // in the parent's list before a flush.
        if (!(other instanceof ConfigValPedidosItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfigValPedidosItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash consistent with equals. A key of 2 gives 17*37+2 = 631.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
