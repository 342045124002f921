/*
 * Maps one row of the pedido table: an order header holding references to companies, people,
 * users, carriers and statuses, payment and freight settings, Short flags, dates, and stored
 * totals and percentages, plus the child collections attached to it. Values are set and read
 * through plain accessors with no calculation. Only setInfPagamentoPedido does more: it keeps one
 * list instance and refills it, so that orphan removal can delete dropped payment rows. Child rows
 * own their foreign keys, and cascade ALL carries persist, merge and remove from the order to
 * them.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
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

/**
 * Identity is the generated identificador only. equals, hashCode and toString all read it, so none
 * of them reflects the order's contents.
 */
@Entity
@Table(name = "pedido")
public class Pedido implements Serializable {

    /**
     * IDENTITY means the key appears only after the insert runs. Until then, equals treats the
     * order as different from every other instance, and hashCode gives the null-key value shared
     * by all unsaved orders.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pedido")
    private Long identificador;

    /**
     * itensPedido and itemPedido are both mapped by ItemPedido's pedido field, so both load the
     * same item rows, and cascade ALL runs through each. This one starts null on a new order.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<ItemPedido> itensPedido;

    @ManyToOne
    @JoinColumn(name = "id_arquivo_doc")
    private ArquivamentoDoc arquivoDoc;

    private Long codigoPedInformado;

    @ManyToOne
    @JoinColumn(name = "id_cotacao_vendas")
    private CotacaoVendas cotacaoVendas;

    private Timestamp dataAtualizacao;

    private Short diasMediosCondPag;

    /**
     * indicante and agenteLoja both reference Pessoa, through id_indicante and id_agente_loja.
     * They are separate columns and may name the same person.
     */
    @ManyToOne
    @JoinColumn(name = "id_indicante")
    private Pessoa indicante;

    /**
     * Cascade ALL reaches the log rows: removing the order removes the logs held in this list.
     * Taking a log out of the list does not delete it, since orphanRemoval is off.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<LogPedido> logsPedido;

    /**
     * columnDefinition text requests an unbounded text column when the schema is generated;
     * observacao and observacaoSistema use the same setting.
     */
    @Column(columnDefinition = "text")
    private String observacaoUsoInterno;

    /**
     * pedidoBonificacaoBrinde and pedidoPai point back into the pedido table. Many-to-one is
     * fetched eagerly by default, so loading an order also loads these orders and, in turn, their
     * own eager references.
     */
    @ManyToOne
    @JoinColumn(name = "id_pedido_bonificacao_brinde")
    private Pedido pedidoBonificacaoBrinde;

    /**
     * usuarioUltMod, usuario and usuarioAutorizacaoDesconto are three independent Usuario columns;
     * setting one never changes another.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario_ult_mod")
    private Usuario usuarioUltMod;

    /**
     * Stored values only. Nothing in this class derives valorFaturado or valorNaoFaturado from the
     * items or from valorTotal.
     */
    private Double valorFaturado;

    private Double valorNaoFaturado;

    @ManyToOne
    @JoinColumn(name = "id_agente_loja")
    private Pessoa agenteLoja;

    /**
     * A CentroEstoque reference kept separately from the Short reservarEstoque; this class does
     * not check one against the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    private Long codigoPedido;

    private String condPagMut;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * cotacaoMoeda and moeda are separate many-to-one links, and nothing here ties the quote to
     * the currency.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao_moeda")
    private CotacaoMoeda cotacaoMoeda;

    /**
     * TIMESTAMP keeps date and time for dataCadastro. dataEmissao, dataPrevisaoFat and
     * dataPrevisaoSaida are DATE and drop any time part when stored, so an emission set at 14:30
     * reads back at the start of that day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoFat;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoSaida;

    /**
     * The four destacar flags are nullable Shorts, so null, 0 or any other short can be stored. No
     * code here interprets them.
     */
    private Short destacarDesconto;

    private Short destacarDespAcessoria;

    private Short destacarFrete;

    private Short destacarSeguro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_endereco_entrega")
    private Endereco enderecoEntrega;

    /**
     * Expedition rows hold the foreign key through their pedido field, and cascade ALL persists
     * and removes them with the order.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<Expedicao> expedicao;

    /**
     * BigInteger maps to a numeric column and can hold values beyond the long range used by
     * identificador.
     */
    private BigInteger idPedidoMobile;

    // emptied when the order is billed or recalculated, its payments go
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<InfPagamentoPedido> infPagamentoPedido = new ArrayList<>();

    /**
     * A nullable Short kept beside enderecoEntrega; no code here makes one depend on the other.
     */
    private Short informarLocalEntrega;

    /**
     * Starts as an empty ArrayList, so a new order can take items at once. setItemPedido swaps the
     * whole reference rather than refilling it.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<ItemPedido> itemPedido = new ArrayList<>();

    /**
     * This is the only many-to-one link here that cascades. Persisting, merging or removing the
     * order does the same to its LiberacaoPedidoPed, so a new release is saved with the order
     * without a separate call.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_liberacao_pedido_ped")
    private LiberacaoPedidoPed liberacaoPedidoPed;

    private String localEmbarque;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    private String notaEmpenho;

    private String nrContrato;

    private String nrPedidoCliente;

    private Integer nrSequencialPedido;

    private Integer nrTotalItens;

    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * observacaoIntFisco and observacoes are mapped by each child's pedido field with cascade ALL,
     * so a child is linked to the order only once its pedido is set.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<ObsIntFiscoPedido> observacaoIntFisco;

    @Column(columnDefinition = "text")
    private String observacaoSistema;

    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<ObservacaoPedidoFaturamento> observacoes;

    @ManyToOne
    @JoinColumn(name = "id_pedido_pai")
    private Pedido pedidoPai;

    /**
     * Discount, accessory expense, freight and insurance each keep four numbers (perc, percInf,
     * valor, valorInf) plus a tipo field. Every setter writes only its own field, so a caller
     * changing one must update the related ones itself.
     */
    private Double percBonusRep;

    private Double percComissao;

    private Double percDescFinanceiro;

    private Double percDesconto;

    private Double percDescontoInf;

    private Double percDespAcessoria;

    private Double percDespAcessoriaInf;

    private Double percFrete;

    private Double percFreteInf;

    private Double percSeguro;

    private Double percSeguroInf;

    /**
     * pesoTotal, qtdeTotalItens, nrTotalItens and volumeTotal are stored as given. They are not
     * recomputed when the item lists change.
     */
    private Double pesoTotal;

    private Double qtdeTotalItens;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    private Short reservarEstoque;

    /**
     * situacaoPedAnt and situacaoPedido are separate SituacaoPedidos columns. setSituacaoPedido
     * does not copy the old value into situacaoPedAnt, so a caller keeping the prior status must
     * set it before replacing it.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_ped_ant")
    private SituacaoPedidos situacaoPedAnt;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedido")
    private SituacaoPedidos situacaoPedido;

    private Short tipoConsumidor;

    private Short tipoDataTitulo;

    /**
     * How the order's discount, accessory expenses, freight and insurance were informed: 1 by value,
     * 0 by percentage; a new order starts by value, as the closing of an order reads a missing type.
     */
    private Short tipoDesconto = 1;

    /**
     * New instances start with 1 here, as do tipoFreteInf and tipoSeguroInf, matching
     * tipoDesconto. On load, field access overwrites the default with the stored column value,
     * null included.
     */
    private Short tipoDespAcessInf = 1;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    private Short tipoFreteInf = 1;

    private Short tipoSeguroInf = 1;

    /**
     * A stored value; the class does not derive it from percComissao.
     */
    private Double totalComissao;

    /**
     * Transfer rows carry the foreign key through their pedido field. Cascade ALL without
     * orphanRemoval means a row left out of the list is kept.
     */
    @OneToMany(mappedBy = "pedido", cascade = CascadeType.ALL)
    private List<TransferenciaCentroEstoque> transferencias;

    /**
     * transportador and transportadorRedes use different types and columns, so each is set on its
     * own.
     */
    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    @ManyToOne
    @JoinColumn(name = "id_transportador_redes")
    private TransportadorRedespacho transportadorRedes;

    @ManyToOne
    @JoinColumn(name = "id_uf_embarque")
    private UnidadeFederativa ufEmbarque;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    @ManyToOne
    @JoinColumn(name = "id_unificacao_pedido")
    private UnificacaoPedido unificacaoPedido;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario_autorizacao_desconto")
    private Usuario usuarioAutorizacaoDesconto;

    private Double valorBancoCredito;

    private Double valorBonusRep;

    private Double valorDesconto;

    private Double valorDescontoInf;

    private Double valorDespAcessoria;

    private Double valorDespAcessoriaInf;

    private Double valorFrete;

    private Double valorFreteInf;

    private Double valorSeguro;

    private Double valorSeguroInf;

    /**
     * valorTotal, valorTotalBruto, valorTotalComImpostos and vlrTotalCusto are plain stored
     * Doubles; no method here sums items or taxes into them.
     */
    private Double valorTotal;

    private Double valorTotalBruto;

    private Double valorTotalComImpostos;

    private Double vlrTotalCusto;

    private Double volumeTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAgenteLoja(Pessoa agenteLoja) {
        this.agenteLoja = agenteLoja;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public Long getCodigoPedido() {
        return codigoPedido;
    }

    public void setCodigoPedido(Long codigoPedido) {
        this.codigoPedido = codigoPedido;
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

    public CotacaoMoeda getCotacaoMoeda() {
        return cotacaoMoeda;
    }

    public void setCotacaoMoeda(CotacaoMoeda cotacaoMoeda) {
        this.cotacaoMoeda = cotacaoMoeda;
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

    public void setDataPrevisaoFat(Date dataPrevisaoFat) {
        this.dataPrevisaoFat = dataPrevisaoFat;
    }

    public Date getDataPrevisaoSaida() {
        return dataPrevisaoSaida;
    }

    public void setDataPrevisaoSaida(Date dataPrevisaoSaida) {
        this.dataPrevisaoSaida = dataPrevisaoSaida;
    }

    public Short getDestacarDesconto() {
        return destacarDesconto;
    }

    public void setDestacarDesconto(Short destacarDesconto) {
        this.destacarDesconto = destacarDesconto;
    }

    public Short getDestacarDespAcessoria() {
        return destacarDespAcessoria;
    }

    public void setDestacarDespAcessoria(Short destacarDespAcessoria) {
        this.destacarDespAcessoria = destacarDespAcessoria;
    }

    public Short getDestacarFrete() {
        return destacarFrete;
    }

    public void setDestacarFrete(Short destacarFrete) {
        this.destacarFrete = destacarFrete;
    }

    public Short getDestacarSeguro() {
        return destacarSeguro;
    }

    public void setDestacarSeguro(Short destacarSeguro) {
        this.destacarSeguro = destacarSeguro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Endereco getEnderecoEntrega() {
        return enderecoEntrega;
    }

    public void setEnderecoEntrega(Endereco enderecoEntrega) {
        this.enderecoEntrega = enderecoEntrega;
    }

    public List<Expedicao> getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(List<Expedicao> expedicao) {
        this.expedicao = expedicao;
    }

    public BigInteger getIdPedidoMobile() {
        return idPedidoMobile;
    }

    public void setIdPedidoMobile(BigInteger idPedidoMobile) {
        this.idPedidoMobile = idPedidoMobile;
    }

    /**
     * Returns the managed list itself, not a copy, so additions and removals made through it are
     * what orphan removal sees on flush.
     */
    public List<InfPagamentoPedido> getInfPagamentoPedido() {
        return infPagamentoPedido;
    }

    /**
     * Refills the existing list instead of replacing it. The instance the persistence context
     * tracks stays the same, and removed entries become orphans deleted on flush. With a list
     * holding A and B and an argument holding B and C, the list ends as B and C and A's row is
     * removed. The argument's list object is never kept, except when the field is null, where it
     * is adopted as is.
     */
    public void setInfPagamentoPedido(List<InfPagamentoPedido> infPagamentoPedido) {
        if (this.infPagamentoPedido == null) {
            this.infPagamentoPedido = infPagamentoPedido;
            return;
        }
        // Passing the held list back must return early: clear() would also empty the argument,
        // addAll would then add nothing, and every payment would be deleted.
        if (this.infPagamentoPedido == infPagamentoPedido) {
            return;
        }
        this.infPagamentoPedido.clear();
        // A null argument leaves the field as an empty list, so every previous payment becomes an
        // orphan.
        if (infPagamentoPedido != null) {
            this.infPagamentoPedido.addAll(infPagamentoPedido);
        }
    }

    public Short getInformarLocalEntrega() {
        return informarLocalEntrega;
    }

    public void setInformarLocalEntrega(Short informarLocalEntrega) {
        this.informarLocalEntrega = informarLocalEntrega;
    }

    public List<ItemPedido> getItemPedido() {
        return itemPedido;
    }

    /**
     * Replaces the reference outright. Items dropped this way are not deleted, since this mapping
     * has no orphanRemoval, and their rows keep pointing at this order.
     */
    public void setItemPedido(List<ItemPedido> itemPedido) {
        this.itemPedido = itemPedido;
    }

    public LiberacaoPedidoPed getLiberacaoPedidoPed() {
        return liberacaoPedidoPed;
    }

    public void setLiberacaoPedidoPed(LiberacaoPedidoPed liberacaoPedidoPed) {
        this.liberacaoPedidoPed = liberacaoPedidoPed;
    }

    public String getLocalEmbarque() {
        return localEmbarque;
    }

    public void setLocalEmbarque(String localEmbarque) {
        this.localEmbarque = localEmbarque;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public String getNotaEmpenho() {
        return notaEmpenho;
    }

    public void setNotaEmpenho(String notaEmpenho) {
        this.notaEmpenho = notaEmpenho;
    }

    public String getNrContrato() {
        return nrContrato;
    }

    public void setNrContrato(String nrContrato) {
        this.nrContrato = nrContrato;
    }

    public String getNrPedidoCliente() {
        return nrPedidoCliente;
    }

    public void setNrPedidoCliente(String nrPedidoCliente) {
        this.nrPedidoCliente = nrPedidoCliente;
    }

    public Integer getNrSequencialPedido() {
        return nrSequencialPedido;
    }

    public void setNrSequencialPedido(Integer nrSequencialPedido) {
        this.nrSequencialPedido = nrSequencialPedido;
    }

    public Integer getNrTotalItens() {
        return nrTotalItens;
    }

    public void setNrTotalItens(Integer nrTotalItens) {
        this.nrTotalItens = nrTotalItens;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ObsIntFiscoPedido> getObservacaoIntFisco() {
        return observacaoIntFisco;
    }

    public void setObservacaoIntFisco(List<ObsIntFiscoPedido> observacaoIntFisco) {
        this.observacaoIntFisco = observacaoIntFisco;
    }

    public String getObservacaoSistema() {
        return observacaoSistema;
    }

    public void setObservacaoSistema(String observacaoSistema) {
        this.observacaoSistema = observacaoSistema;
    }

    public List<ObservacaoPedidoFaturamento> getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(List<ObservacaoPedidoFaturamento> observacoes) {
        this.observacoes = observacoes;
    }

    public void setPedidoPai(Pedido pedidoPai) {
        this.pedidoPai = pedidoPai;
    }

    public void setPercBonusRep(Double percBonusRep) {
        this.percBonusRep = percBonusRep;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    public Double getPercDescFinanceiro() {
        return percDescFinanceiro;
    }

    public void setPercDescFinanceiro(Double percDescFinanceiro) {
        this.percDescFinanceiro = percDescFinanceiro;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getPercDescontoInf() {
        return percDescontoInf;
    }

    public void setPercDescontoInf(Double percDescontoInf) {
        this.percDescontoInf = percDescontoInf;
    }

    public Double getPercDespAcessoria() {
        return percDespAcessoria;
    }

    public void setPercDespAcessoria(Double percDespAcessoria) {
        this.percDespAcessoria = percDespAcessoria;
    }

    public Double getPercDespAcessoriaInf() {
        return percDespAcessoriaInf;
    }

    public void setPercDespAcessoriaInf(Double percDespAcessoriaInf) {
        this.percDespAcessoriaInf = percDespAcessoriaInf;
    }

    public Double getPercFrete() {
        return percFrete;
    }

    public void setPercFrete(Double percFrete) {
        this.percFrete = percFrete;
    }

    public Double getPercFreteInf() {
        return percFreteInf;
    }

    public void setPercFreteInf(Double percFreteInf) {
        this.percFreteInf = percFreteInf;
    }

    public Double getPercSeguro() {
        return percSeguro;
    }

    public void setPercSeguro(Double percSeguro) {
        this.percSeguro = percSeguro;
    }

    public Double getPercSeguroInf() {
        return percSeguroInf;
    }

    public void setPercSeguroInf(Double percSeguroInf) {
        this.percSeguroInf = percSeguroInf;
    }

    public Double getPesoTotal() {
        return pesoTotal;
    }

    public void setPesoTotal(Double pesoTotal) {
        this.pesoTotal = pesoTotal;
    }

    public Double getQtdeTotalItens() {
        return qtdeTotalItens;
    }

    public void setQtdeTotalItens(Double qtdeTotalItens) {
        this.qtdeTotalItens = qtdeTotalItens;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public SituacaoPedidos getSituacaoPedAnt() {
        return situacaoPedAnt;
    }

    public void setSituacaoPedAnt(SituacaoPedidos situacaoPedAnt) {
        this.situacaoPedAnt = situacaoPedAnt;
    }

    public SituacaoPedidos getSituacaoPedido() {
        return situacaoPedido;
    }

    public void setSituacaoPedido(SituacaoPedidos situacaoPedido) {
        this.situacaoPedido = situacaoPedido;
    }

    public Short getTipoConsumidor() {
        return tipoConsumidor;
    }

    public void setTipoConsumidor(Short tipoConsumidor) {
        this.tipoConsumidor = tipoConsumidor;
    }

    public Short getTipoDataTitulo() {
        return tipoDataTitulo;
    }

    public void setTipoDataTitulo(Short tipoDataTitulo) {
        this.tipoDataTitulo = tipoDataTitulo;
    }

    public Short getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Short tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Short getTipoDespAcessInf() {
        return tipoDespAcessInf;
    }

    public void setTipoDespAcessInf(Short tipoDespAcessInf) {
        this.tipoDespAcessInf = tipoDespAcessInf;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoFreteInf() {
        return tipoFreteInf;
    }

    public void setTipoFreteInf(Short tipoFreteInf) {
        this.tipoFreteInf = tipoFreteInf;
    }

    public Short getTipoSeguroInf() {
        return tipoSeguroInf;
    }

    public void setTipoSeguroInf(Short tipoSeguroInf) {
        this.tipoSeguroInf = tipoSeguroInf;
    }

    public Double getTotalComissao() {
        return totalComissao;
    }

    public void setTotalComissao(Double totalComissao) {
        this.totalComissao = totalComissao;
    }

    public List<TransferenciaCentroEstoque> getTransferencias() {
        return transferencias;
    }

    public void setTransferencias(List<TransferenciaCentroEstoque> transferencias) {
        this.transferencias = transferencias;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public TransportadorRedespacho getTransportadorRedes() {
        return transportadorRedes;
    }

    public void setTransportadorRedes(TransportadorRedespacho transportadorRedes) {
        this.transportadorRedes = transportadorRedes;
    }

    public UnidadeFederativa getUfEmbarque() {
        return ufEmbarque;
    }

    public void setUfEmbarque(UnidadeFederativa ufEmbarque) {
        this.ufEmbarque = ufEmbarque;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    public UnificacaoPedido getUnificacaoPedido() {
        return unificacaoPedido;
    }

    public void setUnificacaoPedido(UnificacaoPedido unificacaoPedido) {
        this.unificacaoPedido = unificacaoPedido;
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

    public Double getValorBancoCredito() {
        return valorBancoCredito;
    }

    public void setValorBancoCredito(Double valorBancoCredito) {
        this.valorBancoCredito = valorBancoCredito;
    }

    public void setValorBonusRep(Double valorBonusRep) {
        this.valorBonusRep = valorBonusRep;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorDescontoInf() {
        return valorDescontoInf;
    }

    public void setValorDescontoInf(Double valorDescontoInf) {
        this.valorDescontoInf = valorDescontoInf;
    }

    public Double getValorDespAcessoria() {
        return valorDespAcessoria;
    }

    public void setValorDespAcessoria(Double valorDespAcessoria) {
        this.valorDespAcessoria = valorDespAcessoria;
    }

    public Double getValorDespAcessoriaInf() {
        return valorDespAcessoriaInf;
    }

    public void setValorDespAcessoriaInf(Double valorDespAcessoriaInf) {
        this.valorDespAcessoriaInf = valorDespAcessoriaInf;
    }

    public Double getValorFrete() {
        return valorFrete;
    }

    public void setValorFrete(Double valorFrete) {
        this.valorFrete = valorFrete;
    }

    public Double getValorFreteInf() {
        return valorFreteInf;
    }

    public void setValorFreteInf(Double valorFreteInf) {
        this.valorFreteInf = valorFreteInf;
    }

    public Double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(Double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public Double getValorSeguroInf() {
        return valorSeguroInf;
    }

    public void setValorSeguroInf(Double valorSeguroInf) {
        this.valorSeguroInf = valorSeguroInf;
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

    public Double getValorTotalComImpostos() {
        return valorTotalComImpostos;
    }

    public void setValorTotalComImpostos(Double valorTotalComImpostos) {
        this.valorTotalComImpostos = valorTotalComImpostos;
    }

    public void setVlrTotalCusto(Double vlrTotalCusto) {
        this.vlrTotalCusto = vlrTotalCusto;
    }

    public Double getVolumeTotal() {
        return volumeTotal;
    }

    public void setVolumeTotal(Double volumeTotal) {
        this.volumeTotal = volumeTotal;
    }

    public Pessoa getAgenteLoja() {
        return agenteLoja;
    }

    public ArquivamentoDoc getArquivoDoc() {
        return arquivoDoc;
    }

    public void setArquivoDoc(ArquivamentoDoc arquivoDoc) {
        this.arquivoDoc = arquivoDoc;
    }

    public void setCodigoPedInformado(Long codigoPedInformado) {
        this.codigoPedInformado = codigoPedInformado;
    }

    public CotacaoVendas getCotacaoVendas() {
        return cotacaoVendas;
    }

    public void setCotacaoVendas(CotacaoVendas cotacaoVendas) {
        this.cotacaoVendas = cotacaoVendas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataPrevisaoFat() {
        return dataPrevisaoFat;
    }

    public Short getDiasMediosCondPag() {
        return diasMediosCondPag;
    }

    public void setDiasMediosCondPag(Short diasMediosCondPag) {
        this.diasMediosCondPag = diasMediosCondPag;
    }

    public Pessoa getIndicante() {
        return indicante;
    }

    public void setIndicante(Pessoa indicante) {
        this.indicante = indicante;
    }

    public List<LogPedido> getLogsPedido() {
        return logsPedido;
    }

    public void setLogsPedido(List<LogPedido> logsPedido) {
        this.logsPedido = logsPedido;
    }

    public String getObservacaoUsoInterno() {
        return observacaoUsoInterno;
    }

    public void setObservacaoUsoInterno(String observacaoUsoInterno) {
        this.observacaoUsoInterno = observacaoUsoInterno;
    }

    public Pedido getPedidoBonificacaoBrinde() {
        return pedidoBonificacaoBrinde;
    }

    public void setPedidoBonificacaoBrinde(Pedido pedidoBonificacaoBrinde) {
        this.pedidoBonificacaoBrinde = pedidoBonificacaoBrinde;
    }

    public Pedido getPedidoPai() {
        return pedidoPai;
    }

    public Double getPercBonusRep() {
        return percBonusRep;
    }

    public Usuario getUsuarioUltMod() {
        return usuarioUltMod;
    }

    public void setUsuarioUltMod(Usuario usuarioUltMod) {
        this.usuarioUltMod = usuarioUltMod;
    }

    public Double getValorBonusRep() {
        return valorBonusRep;
    }

    public Double getValorFaturado() {
        return valorFaturado;
    }

    public void setValorFaturado(Double valorFaturado) {
        this.valorFaturado = valorFaturado;
    }

    public Double getValorNaoFaturado() {
        return valorNaoFaturado;
    }

    public void setValorNaoFaturado(Double valorNaoFaturado) {
        this.valorNaoFaturado = valorNaoFaturado;
    }

    public Double getVlrTotalCusto() {
        return vlrTotalCusto;
    }

    public List<ItemPedido> getItensPedido() {
        return itensPedido;
    }

    public void setItensPedido(List<ItemPedido> itensPedido) {
        this.itensPedido = itensPedido;
    }

    /**
     * Passes only identificador to ToolBaseMethodsVO.toString with the {0} pattern. The text
     * depends only on the key, and on how that helper renders null for an unsaved order.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Another class, or a null key on this side, gives false. Only then does EqualsBuilder
        // compare the two keys: 15 against 15 is equal, 15 against null is not.
        if (!(other instanceof Pedido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Pedido) other).getIdentificador()).isEquals();
    }

    /**
     * Reads the same single key as equals, which keeps the two consistent; every unsaved order
     * shares one hash value.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
