/*
 * JPA entity for the pedido_comercio table, recording one order: client, company and
 * CartoesConsumo, its dates, short status and type codes, discount and surcharge figures, totals,
 * three Usuario links, and links to a FechamentoPedidoComercio and a NotaFiscalPropria. Its
 * ItemPedidoComercio lines and Titulo records hold the foreign key through their own
 * pedidoComercio field and receive every cascaded persistence operation from the order. The class
 * only stores values; nothing in it computes totals or checks the codes. Equality, hashing and
 * toString all rest on the database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "pedido_comercio")
public class PedidoComercio implements Serializable {

    /**
     * The identity column assigns this key on insert, so it is null for an order not yet
     * persisted; equals, hashCode and toString read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pedido_comercio")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_cartao_consumo")
    private CartoesConsumo cartaoConsumo;

    @ManyToOne
    @JoinColumn(name = "id_cliente")
    private Pessoa cliente;

    /**
     * TIMESTAMP keeps the time of day, while dataEmissao below is cut to the calendar day by DATE.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_fechamento_pedido_comercio")
    private FechamentoPedidoComercio fechamentoPedidoComercio;

    /**
     * Items join this list in the database only when their pedidoComercio field points back to
     * this order, since that side owns the foreign key; persist, merge, remove, refresh and detach
     * on the order all cascade to them.
     */
    @OneToMany(mappedBy = "pedidoComercio", cascade = CascadeType.ALL)
    private List<ItemPedidoComercio> itensPedido;

    @ManyToOne
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * None of the percentages, amounts or totals in this class is derived here; each keeps exactly
     * the value given to its setter, and null until then.
     */
    private Double percAcrescimo;

    private Double percDesconto;

    /**
     * The status and type codes are Short wrappers, so each may be null, and this class gives no
     * meaning to any value.
     */
    private Short statusPedido;

    private Short tipoAcrescimo;

    private Short tipoDesconto;

    private Short tipoPedido;

    /**
     * Whether the order is blocked; a new order is not (the invoice of counter orders offers the
     * unblocked ones).
     */
    private Short pedidoBloqueado = 0;

    /**
     * With CascadeType.ALL, removing the order also removes these Titulo rows, and persisting it
     * persists any new ones in the list.
     */
    @OneToMany(mappedBy = "pedidoComercio", cascade = CascadeType.ALL)
    private List<Titulo> titulos;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Each Usuario link has its own join column, so a single order can point at up to three
     * different users.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario_autorizacao_desconto")
    private Usuario usuarioAutorizacaoDesconto;

    @ManyToOne
    @JoinColumn(name = "id_usuario_fechamento")
    private Usuario usuarioFechamento;

    private Double valorAcrescimo;

    private Double valorDesconto;

    private Double valorTotal;

    private Double valorTotalBruto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CartoesConsumo getCartaoConsumo() {
        return cartaoConsumo;
    }

    public void setCartaoConsumo(CartoesConsumo cartaoConsumo) {
        this.cartaoConsumo = cartaoConsumo;
    }

    public Pessoa getCliente() {
        return cliente;
    }

    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FechamentoPedidoComercio getFechamentoPedidoComercio() {
        return fechamentoPedidoComercio;
    }

    public void setFechamentoPedidoComercio(FechamentoPedidoComercio fechamentoPedidoComercio) {
        this.fechamentoPedidoComercio = fechamentoPedidoComercio;
    }

    public List<ItemPedidoComercio> getItensPedido() {
        return itensPedido;
    }

    public void setItensPedido(List<ItemPedidoComercio> itensPedido) {
        this.itensPedido = itensPedido;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Double getPercAcrescimo() {
        return percAcrescimo;
    }

    public void setPercAcrescimo(Double percAcrescimo) {
        this.percAcrescimo = percAcrescimo;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Short getStatusPedido() {
        return statusPedido;
    }

    public void setStatusPedido(Short statusPedido) {
        this.statusPedido = statusPedido;
    }

    public Short getTipoAcrescimo() {
        return tipoAcrescimo;
    }

    public void setTipoAcrescimo(Short tipoAcrescimo) {
        this.tipoAcrescimo = tipoAcrescimo;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(Short tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public List<Titulo> getTitulos() {
        return titulos;
    }

    public void setTitulos(List<Titulo> titulos) {
        this.titulos = titulos;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public void setUsuarioAutorizacaoDesconto(Usuario usuarioAutorizacaoDesconto) {
        this.usuarioAutorizacaoDesconto = usuarioAutorizacaoDesconto;
    }

    public void setUsuarioFechamento(Usuario usuarioFechamento) {
        this.usuarioFechamento = usuarioFechamento;
    }

    public Double getValorAcrescimo() {
        return valorAcrescimo;
    }

    public void setValorAcrescimo(Double valorAcrescimo) {
        this.valorAcrescimo = valorAcrescimo;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalBruto() {
        return valorTotalBruto;
    }

    public void setValorTotalBruto(Double valorTotalBruto) {
        this.valorTotalBruto = valorTotalBruto;
    }

    @Override
    public String toString() {
        // The text holds the identifier alone, passed as the only argument for the {0} pattern of
        // ToolBaseMethodsVO.toString.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved order, whose identifier is null, is equal only to itself through the
        // reference check above; other types and null give false.
        if (!(other instanceof PedidoComercio) || getIdentificador() == null) {
            return false;
        }
        // EqualsBuilder compares the two Long keys by value, so a loaded copy and a detached copy
        // of the same row count as equal.
        return new EqualsBuilder().append(getIdentificador(), ((PedidoComercio) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash of id 5 is 17*37+5 = 634 and of a null id 629, so the value changes once the
        // key is assigned on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
