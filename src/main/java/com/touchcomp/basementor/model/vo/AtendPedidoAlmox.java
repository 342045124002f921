/*
 * Maps atend_pedido_almox rows as a JPA entity that ties a PedidoAlmoxarifado and a
 * GrupoAtendPedidoAlmox to a list of AtendPedidoAlmoxItem children and to one Requisicao and one
 * TransferenciaCentroEstoque. The children and both of those records take every cascade from this
 * entity, so saving or deleting it saves or deletes them too. Identity, hash and toString rest on
 * the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "atend_pedido_almox")
public class AtendPedidoAlmox implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_atend_pedido_almox")
    private Long identificador;

    /**
     * This is the inverse side: the foreign key is written from AtendPedidoAlmoxItem's
     * atendPedidoAlmox field, so each item needs setAtendPedidoAlmox with this instance before
     * saving. The list starts empty, but the setter can replace it with null.
     */
    @OneToMany(mappedBy = "atendPedidoAlmox", cascade = CascadeType.ALL)
    private List<AtendPedidoAlmoxItem> atendPedidoAlmoxItem = new ArrayList<>();

    /**
     * There is no cascade here, so the group and the order must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_atend_pedido_almox")
    private GrupoAtendPedidoAlmox grupoAtendPedidoAlmox;

    @ManyToOne
    @JoinColumn(name = "id_pedido_almoxarifado")
    private PedidoAlmoxarifado pedidoAlmoxarifado;

    /**
     * CascadeType.ALL on a many-to-one means that persisting this entity persists a new
     * Requisicao, and removing this entity removes that Requisicao as well.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_requisicao")
    private Requisicao requisicao;

    /**
     * The transfer takes the same full cascade as the requisition, including removal.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_transferencia_centro_est")
    private TransferenciaCentroEstoque transferenciaCentroEst;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the list field itself, so adding to it changes the mapped collection directly.
     */
    public List<AtendPedidoAlmoxItem> getAtendPedidoAlmoxItem() {
        return atendPedidoAlmoxItem;
    }

    public void setAtendPedidoAlmoxItem(List<AtendPedidoAlmoxItem> atendPedidoAlmoxItem) {
        this.atendPedidoAlmoxItem = atendPedidoAlmoxItem;
    }

    public GrupoAtendPedidoAlmox getGrupoAtendPedidoAlmox() {
        return grupoAtendPedidoAlmox;
    }

    public void setGrupoAtendPedidoAlmox(GrupoAtendPedidoAlmox grupoAtendPedidoAlmox) {
        this.grupoAtendPedidoAlmox = grupoAtendPedidoAlmox;
    }

    public PedidoAlmoxarifado getPedidoAlmoxarifado() {
        return pedidoAlmoxarifado;
    }

    public void setPedidoAlmoxarifado(PedidoAlmoxarifado pedidoAlmoxarifado) {
        this.pedidoAlmoxarifado = pedidoAlmoxarifado;
    }

    public Requisicao getRequisicao() {
        return requisicao;
    }

    public void setRequisicao(Requisicao requisicao) {
        this.requisicao = requisicao;
    }

    public TransferenciaCentroEstoque getTransferenciaCentroEst() {
        return transferenciaCentroEst;
    }

    public void setTransferenciaCentroEst(TransferenciaCentroEstoque transferenciaCentroEst) {
        this.transferenciaCentroEst = transferenciaCentroEst;
    }

    @Override
    public String toString() {
        // The identifier is the only argument, so an unsaved instance passes null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means only the same reference is equal.
        if (!(other instanceof AtendPedidoAlmox) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AtendPedidoAlmox) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 with a null id and changes when the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
