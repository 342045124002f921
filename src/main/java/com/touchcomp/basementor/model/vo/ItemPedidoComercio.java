/*
 * Maps one commercial order line to the item_pedido_comercio table, holding the product with its
 * grade, lot and stock centre, the quantity and the unit and total values, the cancellation data
 * and the users involved. The owning order is the pedidoComercio reference, and log rows are
 * attached to the line through their own itemPedido field. Identity is the database key alone:
 * equals and hashCode read only the identifier. As a result, an instance behaves differently in
 * hash-based collections before and after its first save.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "item_pedido_comercio")
public class ItemPedidoComercio implements Serializable {

    /**
     * The database generates the key on insert, so it stays null on a new instance until the
     * persist is flushed; equals relies on that null to keep distinct unsaved lines apart.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_pedido_comercio")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * The DATE type keeps only the calendar day, so any time of day carried by the Date is not
     * stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataMovimentacao;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * The flag is a nullable Short with no default, so a new line writes null until a caller sets
     * it; movimentarEstoque and tipoPedido behave the same way.
     */
    private Short itemCancelado;

    /**
     * LogItemPedido owns the foreign key through its itemPedido field, so a log added here is
     * linked only if its itemPedido is also set to this line. CascadeType.ALL saves, merges and
     * deletes the logs with the line, but with no orphanRemoval, removing a log from the list
     * leaves its row. The list is null on a new instance until it is set or loaded.
     */
    @OneToMany(mappedBy = "itemPedido", cascade = CascadeType.ALL)
    private List<LogItemPedido> logItemPedido;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    private String motivoCancelamento;

    private Short movimentarEstoque;

    @ManyToOne
    @JoinColumn(name = "id_pedido_comercio")
    private PedidoComercio pedidoComercio;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    private Double quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @ManyToOne
    @JoinColumn(name = "id_situacao_item_pedido")
    private SituacaoItemPedido situacaoItemPedido;

    private Short tipoPedido;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario_cancelamento")
    private Usuario usuarioCancelamento;

    /**
     * Nothing here derives valorTotal from quantidadeTotal and valorUnitario; all three are stored
     * as given, and any of them may be null.
     */
    private Double valorTotal;

    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Short getItemCancelado() {
        return itemCancelado;
    }

    public void setItemCancelado(Short itemCancelado) {
        this.itemCancelado = itemCancelado;
    }

    public List<LogItemPedido> getLogItemPedido() {
        return logItemPedido;
    }

    public void setLogItemPedido(List<LogItemPedido> logItemPedido) {
        this.logItemPedido = logItemPedido;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Short getMovimentarEstoque() {
        return movimentarEstoque;
    }

    public void setMovimentarEstoque(Short movimentarEstoque) {
        this.movimentarEstoque = movimentarEstoque;
    }

    public PedidoComercio getPedidoComercio() {
        return pedidoComercio;
    }

    public void setPedidoComercio(PedidoComercio pedidoComercio) {
        this.pedidoComercio = pedidoComercio;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getQuantidadeTotal() {
        return quantidadeTotal;
    }

    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public SituacaoItemPedido getSituacaoItemPedido() {
        return situacaoItemPedido;
    }

    public void setSituacaoItemPedido(SituacaoItemPedido situacaoItemPedido) {
        this.situacaoItemPedido = situacaoItemPedido;
    }

    public void setTipoPedido(Short tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public void setUsuarioCancelamento(Usuario usuarioCancelamento) {
        this.usuarioCancelamento = usuarioCancelamento;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    /**
     * Two references to the same object are equal even when unsaved. Otherwise a null identifier
     * on this side makes the result false, so two distinct unsaved lines never compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemPedidoComercio) || getIdentificador() == null) {
            return false;
        }
        // With both keys set, this is plain Long equality: 5 against 5 gives true, and 5 against
        // an unsaved line's null gives false.
        return new EqualsBuilder().append(getIdentificador(), ((ItemPedidoComercio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
