/*
 * Maps a row of table cotacao_vendas: company, customer billing unit, payment terms, carrier,
 * freight and total values, dates, and the lists of ItemCotacaoVendas and Pedido rows. Those
 * children live in their own tables and point back through their cotacaoVendas field. Cascade ALL
 * carries saves and removals from this entity down to them. A row can also reference another row
 * of the same table through cotacaoVendasPai. Equality and hashing rest only on the generated
 * identificador.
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
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cotacao_vendas")
public class CotacaoVendas implements Serializable {

    /**
     * Null until the database assigns it on insert. equals and hashCode depend on it, not on any
     * business field.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cotacao_vendas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_situacao_cotacao_vendas")
    private SituacaoCotacaoVendas situacaoCotacaoVendas;

    @ManyToOne
    @JoinColumn(name = "id_arquivo_doc")
    private ArquivamentoDoc arquivoDoc;

    private String condPagMut;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * This is the inverse side: the foreign key lives in ItemCotacaoVendas.cotacaoVendas. An item
     * added to this list is stored against this quotation only when that field is set too.
     * Removing the quotation removes its items through cascade ALL.
     */
    @OneToMany(mappedBy = "cotacaoVendas", cascade = CascadeType.ALL)
    private List<ItemCotacaoVendas> itemCotacaoVendas;

    /**
     * Stored as given. Nothing in this class derives valorFrete or valorTotal from it or from the
     * items.
     */
    private Double percFrete;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    private Double valorFrete;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    private Double valorTotal;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Held as a Short, so it cannot hold values above 32767.
     */
    private Short numeroRevisao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * These three DATE fields keep only the day. Any time of day set on them is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataValidadeProposta;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoSaida;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    // Who made the quotation, its freight type, means of payment, the customer's buyer and delivery time in days, as
    // the technical and commercial proposal's BI lists them.
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne
    @JoinColumn(name = "id_comprador")
    private Pessoa comprador;

    /**
     * A Long with no range check here. It stays null until set.
     */
    private Long prazoEntrega;

    /**
     * This references another row of cotacao_vendas. Because it is eager, loading a quotation also
     * loads its parent, that parent's parent and so on, until a row with no parent is reached.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao_vendas_pai")
    private CotacaoVendas cotacaoVendasPai;

    /**
     * Pedido owns the key through its cotacaoVendas field. With cascade ALL, deleting the
     * quotation also deletes the orders in this list.
     */
    @OneToMany(mappedBy = "cotacaoVendas", cascade = CascadeType.ALL)
    private List<Pedido> pedido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivamentoDoc getArquivoDoc() {
        return arquivoDoc;
    }

    public void setArquivoDoc(ArquivamentoDoc arquivoDoc) {
        this.arquivoDoc = arquivoDoc;
    }

    public String getCondPagMut() {
        return condPagMut;
    }

    public void setCondPagMut(String condPagMut) {
        this.condPagMut = condPagMut;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    /**
     * Returns the field itself rather than a copy, so edits to it change this entity's collection.
     * It is null on a new instance until a list is set.
     */
    public List<ItemCotacaoVendas> getItemCotacaoVendas() {
        return itemCotacaoVendas;
    }

    public void setItemCotacaoVendas(List<ItemCotacaoVendas> itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public SituacaoCotacaoVendas getSituacaoCotacaoVendas() {
        return situacaoCotacaoVendas;
    }

    public void setSituacaoCotacaoVendas(SituacaoCotacaoVendas situacaoCotacaoVendas) {
        this.situacaoCotacaoVendas = situacaoCotacaoVendas;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public List<Pedido> getPedido() {
        return pedido;
    }

    public void setPedido(List<Pedido> pedido) {
        this.pedido = pedido;
    }

    public CotacaoVendas getCotacaoVendasPai() {
        return cotacaoVendasPai;
    }

    public void setCotacaoVendasPai(CotacaoVendas cotacaoVendasPai) {
        this.cotacaoVendasPai = cotacaoVendasPai;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Date dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    public Date getDataValidadeProposta() {
        return dataValidadeProposta;
    }

    public void setDataValidadeProposta(Date dataValidadeProposta) {
        this.dataValidadeProposta = dataValidadeProposta;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getNumeroRevisao() {
        return numeroRevisao;
    }

    public void setNumeroRevisao(Short numeroRevisao) {
        this.numeroRevisao = numeroRevisao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    @Override
    public String toString() {
        // Renders only the identifier through ToolBaseMethodsVO with pattern {0}, leaving every
        // other field out of the text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved quotation (null id) is unequal to every other object. Only the same
        // reference, checked first, matches it.
        if (!(other instanceof CotacaoVendas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CotacaoVendas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from identificador alone, matching equals. The value moves from 629 with no id to
        // 629 plus the Long's hash once saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Pessoa getComprador() {
        return comprador;
    }

    public void setComprador(Pessoa comprador) {
        this.comprador = comprador;
    }

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }
}
