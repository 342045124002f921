/*
 * Maps one row of liberacao_pedido_ped_item, an entry under a LiberacaoPedidoPed. It refers to an
 * ItemPedido, a ConfigValPedidosItem in id_item_val_bloqueio and a Usuario, and holds a Short
 * liberado value, a date and two free-text notes. Its liberacaoPedidoPed field maps the same
 * id_liberacao_pedido_ped column that the parent's itens list joins on, so both must name the same
 * parent. None of its references cascade, so every referenced row must already be persistent when
 * the item is flushed.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "liberacao_pedido_ped_item")
public class LiberacaoPedidoPedItem implements Serializable {

    /**
     * Generated by the database on insert, and null before then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_liberacao_pedido_ped_item")
    private Long identificador;

    /**
     * Only the day is stored, so a time such as 09:45 is read back as 00:00:00 on the same day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLiberacao;

    @ManyToOne
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    @ManyToOne
    @JoinColumn(name = "id_item_val_bloqueio")
    private ConfigValPedidosItem itemValBloqueio;

    /**
     * Set this to the LiberacaoPedidoPed whose itens list holds this item. Otherwise the two
     * mappings of the one column disagree.
     */
    @ManyToOne
    @JoinColumn(name = "id_liberacao_pedido_ped")
    private LiberacaoPedidoPed liberacaoPedidoPed;

    private Short liberado;

    /**
     * Both notes are text columns, so schema generation does not cap them at the default varchar
     * length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @Column(columnDefinition = "text")
    private String observacaoUsuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLiberacao() {
        return dataLiberacao;
    }

    public void setDataLiberacao(Date dataLiberacao) {
        this.dataLiberacao = dataLiberacao;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public ConfigValPedidosItem getItemValBloqueio() {
        return itemValBloqueio;
    }

    public void setItemValBloqueio(ConfigValPedidosItem itemValBloqueio) {
        this.itemValBloqueio = itemValBloqueio;
    }

    public LiberacaoPedidoPed getLiberacaoPedidoPed() {
        return liberacaoPedidoPed;
    }

    public void setLiberacaoPedidoPed(LiberacaoPedidoPed liberacaoPedidoPed) {
        this.liberacaoPedidoPed = liberacaoPedidoPed;
    }

    public Short getLiberado() {
        return liberado;
    }

    public void setLiberado(Short liberado) {
        this.liberado = liberado;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getObservacaoUsuario() {
        return observacaoUsuario;
    }

    public void setObservacaoUsuario(String observacaoUsuario) {
        this.observacaoUsuario = observacaoUsuario;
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
        if (!(other instanceof LiberacaoPedidoPedItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LiberacaoPedidoPedItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
