/*
 * Maps controle_entrega_pedido_comercio rows tying one PedidoComercio, an Empresa and a Usuario to
 * a list of item rows. Each row also carries a free-text note, a delivery day and creation and
 * update stamps. The items are the inverse side of the link, so each
 * ItemControleEntregaPedidoComercio holds the key through its controleEntregaPedidoComercio field.
 * All JPA operations cascade to the items. Equality and hashing depend only on the generated key,
 * so unsaved records match only themselves.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "controle_entrega_pedido_comercio")
public class ControleEntregaPedidoComercio implements Serializable {

    /**
     * The database identity column assigns this when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_controle_entrega_pedido_comercio")
    private Long identificador;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Day only; a time part on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntrega;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Listing an item here does not link it by itself, because the item's
     * controleEntregaPedidoComercio field must point back. Cascade ALL carries saves and deletes
     * to the items.
     */
    @OneToMany(mappedBy = "controleEntregaPedidoComercio", cascade = CascadeType.ALL)
    private List<ItemControleEntregaPedidoComercio> itemControleEntregaPedidoComercio;

    /**
     * Mapped to a text column, so long notes are not cut to a default varchar size.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Several records may reference the same order through id_pedido_comercio.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemControleEntregaPedidoComercio> getItemControleEntregaPedidoComercio() {
        return itemControleEntregaPedidoComercio;
    }

    public void setItemControleEntregaPedidoComercio(List<ItemControleEntregaPedidoComercio> itemControleEntregaPedidoComercio) {
        this.itemControleEntregaPedidoComercio = itemControleEntregaPedidoComercio;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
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
        // A null key short-circuits to false before any comparison.
        if (!(other instanceof ControleEntregaPedidoComercio) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ControleEntregaPedidoComercio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the key alone, in line with equals.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
