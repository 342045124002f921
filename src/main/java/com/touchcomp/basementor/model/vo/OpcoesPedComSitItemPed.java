/*
 * Maps opcoes_ped_com_sit_item_ped, pairing one SituacaoItemPedido with a list of SubEspecie held
 * in the join table opcoes_ped_com_sit_item_ped_subespecies. OpcoesPedidoComercio reaches these
 * rows through its own many-to-many table, so one instance can be referenced by several
 * OpcoesPedidoComercio rows. The accessors pass references through unchanged, and identity comes
 * from the database identifier.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_ped_com_sit_item_ped")
public class OpcoesPedComSitItemPed implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_ped_com_sit_item_ped")
    private Long identificador;

    /**
     * Foreign key id_situacao_item_pedido. Being many-to-one, the same situation may be referenced
     * by several of these rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_item_pedido")
    private SituacaoItemPedido situacaoItemPedido;

    /**
     * No cascade is declared, so each SubEspecie must already be persisted. Only the link rows in
     * the join table belong to this entity.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_ped_com_sit_item_ped_subespecies", joinColumns = @JoinColumn(name = "id_opcoes_ped_com_sit_item_ped"), inverseJoinColumns = @JoinColumn(name = "id_sub_especie"))
    private List<SubEspecie> subespecies;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SituacaoItemPedido getSituacaoItemPedido() {
        return situacaoItemPedido;
    }

    public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
        this.situacaoItemPedido = situacaoItemPedido;
    }

    /**
     * Returns the list object itself, so edits made through it change the join rows on the next
     * flush.
     */
    public List<SubEspecie> getSubespecies() {
        return subespecies;
    }

    public void setSubespecies(List<SubEspecie> subespecies) {
        this.subespecies = subespecies;
    }

    /**
     * Unsaved instances compare equal only to themselves; saved ones compare by identifier, and a
     * null identifier hashes to 629.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesPedComSitItemPed) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesPedComSitItemPed) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
