/*
 * Maps a row of table nota_propria as a JPA entity. It holds header fields, many-to-one links and
 * child collections such as itensNotaPropria, infPagamentoNfPropria and volumes, which the child
 * entities own through their notaFiscalPropria field. Persist, merge and remove cascade to every
 * child collection, to the livrosFiscais many-to-many and to four single links:
 * dadosTransNfPropria, valoresNfPropria, grupoDocumentosRefPR and loteContabil. The other links
 * only point at rows that must already exist. dadosTransNfPropria, valoresNfPropria and
 * infPagamentoNfPropria start non-null on each new instance, while every other collection starts
 * null. Equality and hashing rest on the database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "nota_propria")
public class NotaFiscalPropria implements Serializable {

    /**
     * IDENTITY means the database assigns the key on insert, so it is null until the first flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nota_propria")
    private Long identificador;

    /**
     * mappedBy means FaturaTituloNF holds the foreign key in its notaFiscalPropria field. An
     * element added here without that field pointing back to this invoice is saved without the
     * link. Cascade ALL saves and removes the titles together with the invoice.
     */
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<FaturaTituloNF> faturaTitulosNF;

    /**
     * A plain many-to-one that is eager by the JPA default and not cascaded. The same holds for
     * every single link below unless it names a cascade.
     */
    @ManyToOne
    @JoinColumn(name = "id_cadastro_nacional_obra")
    private CadastroNacionalObra cadastroNacionalObra;

    /**
     * This is independent of evtNFeCancelamento below. Each column is nullable by default, so the
     * two links may be set apart.
     */
    @ManyToOne
    @JoinColumn(name = "id_cancelamento_n_fe")
    private CancelamentoNFe cancelamentoNFe;

    private String chaveNFEInf;

    private Integer digitoVerificador;

    @ManyToOne
    @JoinColumn(name = "id_evt_n_fe_cancelamento")
    private EvtNFeCancelamento evtNFeCancelamento;

    private Short informarLocalRetiradaNFPropria;

    private Short informarNotaObra;

    private Short liberarImpDanfe;

    /**
     * Not cascaded, so the LocalRetiradaNFPropria must be stored before the invoice refers to it.
     */
    @ManyToOne
    @JoinColumn(name = "id_local_retirada_nf_propria")
    private LocalRetiradaNFPropria localRetiradaNFPropria;

    /**
     * Another inverse collection, owned by the notaFiscalPropria field of NFeAutDownloadXML and
     * cascaded in full.
     */
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<NFeAutDownloadXML> nfeAutDownloadXML;

    private String nrProtocolo;

    private String serieInf;

    /**
     * Owned by the notaFiscalPropria field of TicketFiscal, and removing the invoice removes its
     * tickets through the cascade.
     */
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<TicketFiscal> ticketsFiscal;

    private Short tipoObraConstrucao;

    private Short transferidaFilial;

    /**
     * There are two separate links to ApuracidadeEstoque on the distinct columns
     * id_apuracidade_entrada and id_apuracidade_saida. So one invoice may reference two different
     * rows, or the same row twice.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracidade_entrada")
    private ApuracidadeEstoque apuracidadeEntrada;

    @ManyToOne
    @JoinColumn(name = "id_apuracidade_saida")
    private ApuracidadeEstoque apuracidadeSaida;

    private String chaveNFE;

    private String chaveNFEAuxCont;

    private Integer codChaveAcesso;

    @ManyToOne
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    private Short contribuinteEstado;

    @ManyToOne
    @JoinColumn(name = "id_cotacao_moeda")
    private CotacaoMoeda cotacaoMoeda;

    /**
     * The transport data; a new invoice starts with its own, which the screens that make one fill.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_dados_trans_nf_propria")
    private DadosTransNfPropria dadosTransNfPropria = new DadosTransNfPropria();

    private Timestamp dataAtualizacao;

    /**
     * Stores the date plus the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE keeps only the calendar day, while the time of emission goes to horaEmissao, a TIME
     * column. A full moment therefore needs both fields combined.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_emissao")
    private Date dataEmissaoNota;

    /**
     * Uses the same split as the emission fields: the day is here and the time is in
     * horaEntradaSaida.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEntradaSaida;

    /**
     * A reference only, so deleting the invoice leaves the DevolucaoVendas row in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_devolucao_vendas")
    private DevolucaoVendas devolucaoVendas;

    @ManyToOne
    @JoinColumn(name = "id_dpec_n_fe")
    private DpecNFe dpecNFe;

    /**
     * A reference only and eager by default, so every loaded invoice also loads its Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short enviadoReceita;

    @ManyToOne
    @JoinColumn(name = "id_evtento_epec")
    private EvtNFeEpec evtentoEpec;

    @ManyToOne
    @JoinColumn(name = "id_expedicao")
    private Expedicao expedicao;

    private Short faturadoSuframa;

    private Short finalidadeEmissao;

    private Short formatoImpressao;

    /**
     * Cascade ALL on a many-to-one means persisting the invoice inserts a new
     * GrupoDocumentosRefPR. Removing the invoice removes the group row too.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_grupo_documentos_ref_pr")
    private GrupoDocumentosRefPR grupoDocumentosRefPR;

    @Temporal(TemporalType.TIME)
    private Date horaEmissao;

    @Temporal(TemporalType.TIME)
    private Date horaEntradaSaida;

    private Short indicadorConsumidorFinal;

    private Short indicadorEmitente;

    private Short indicadorPresencaConsumidor;

    // a note of an order with realised titles starts without payments and gets its single one without payment
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<InfPagamentoNfPropria> infPagamentoNfPropria = new ArrayList<>();

    private Short informarLocalEntregaNFPropria;

    private String inscricaoSuframa;

    /**
     * Items are owned by the notaFiscalPropria field of ItemNotaFiscalPropria. Set both sides when
     * adding an item, because only the item's field writes the foreign key.
     */
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<ItemNotaFiscalPropria> itensNotaPropria;

    /**
     * A many-to-many through nota_propria_lv_fiscal, where this side owns the join rows, so
     * editing the list rewrites them. Cascade ALL also carries remove to the LivroFiscal rows
     * themselves, not just to the join rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "nota_propria_lv_fiscal", joinColumns = @JoinColumn(name = "id_nota_propria"), inverseJoinColumns = @JoinColumn(name = "id_livro_fiscal"))
    private List<LivroFiscal> livrosFiscais;

    private String localEmbarque;

    /**
     * A reference without cascade, unlike the cascaded dadosTransNfPropria, so a new
     * LocalEntregaNFPropria must be persisted on its own.
     */
    @ManyToOne
    @JoinColumn(name = "id_local_entrega_nf_propria")
    private LocalEntregaNFPropria localEntregaNFPropria;

    /**
     * Cascaded, so the LoteContabil is inserted, merged and removed along with the invoice.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne
    @JoinColumn(name = "id_lote_faturamento_n_fe")
    private LoteFaturamentoNFe loteFaturamentoNFe;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento")
    private MeioPagamento meioPagamento;

    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    private String motivo;

    /**
     * A reference only. Eager loading of this link and the other many-to-one links means a single
     * find also pulls many related rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    private String notaEmpenho;

    private Short notaManual;

    private String nrContrato;

    private String nrPedidoCompra;

    /**
     * numeroNota and numeroNotaInf are separate Integer columns, and only numeroNota feeds
     * toString.
     */
    private Integer numeroNota;

    private Integer numeroNotaInf;

    /**
     * columnDefinition text sets the DDL type when the schema is generated, so the mapping puts no
     * length limit on the column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Inverse collections owned by the child's notaFiscalPropria field, and cascaded in full like
     * the others.
     */
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<ObservacaoIntFiscalNotaFiscalPropria> observacaoIntFiscalNotaFiscalPropria;

    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<ObservacaoNotaPropria> observacaoNota;

    /**
     * Kept as one String column rather than a collection.
     */
    private String parcelas;

    /**
     * PedidoComercio rows point at this invoice through their own notaFiscalPropria. Cascade ALL
     * means removing the invoice removes those rows as well.
     */
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<PedidoComercio> pedidosComercio;

    @ManyToOne
    @JoinColumn(name = "id_periodo_emissao_n_fe")
    private PeriodoEmissaoNFe periodoEmissaoNFe;

    @ManyToOne
    @JoinColumn(name = "id_pre_faturamento_nf")
    private PreFaturamentoNF preFaturamentoNF;

    private String serie;

    /**
     * A reference only, so changing it touches just the id_situacao_documento column of this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    private Short status;

    private Short tipoEmissao;

    @ManyToOne
    @JoinColumn(name = "id_transportador_redespacho")
    private TransportadorRedespacho transportadorRedespacho;

    @ManyToOne
    @JoinColumn(name = "id_uf_embarque")
    private UnidadeFederativa ufEmbarque;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    /**
     * The invoice's totals; a new invoice starts with its own, which the screens fill from its items.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_valores_nf_propria")
    private ValoresNfPropria valoresNfPropria = new ValoresNfPropria();

    @ManyToOne
    @JoinColumn(name = "id_versao_nfe")
    private VersaoNFe versaoNfe;

    /**
     * The last inverse collection. Like the rest, it starts null on a new instance, so callers
     * check for null or set a list first.
     */
    @OneToMany(mappedBy = "notaFiscalPropria", cascade = CascadeType.ALL)
    private List<VolumeNFe> volumes;

    /**
     * Null before the first insert, and equals and hashCode both read it.
     */
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFE() {
        return chaveNFE;
    }

    public void setChaveNFE(String chaveNFE) {
        this.chaveNFE = chaveNFE;
    }

    public String getChaveNFEAuxCont() {
        return chaveNFEAuxCont;
    }

    public void setChaveNFEAuxCont(String chaveNFEAuxCont) {
        this.chaveNFEAuxCont = chaveNFEAuxCont;
    }

    public void setCodChaveAcesso(Integer codChaveAcesso) {
        this.codChaveAcesso = codChaveAcesso;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public void setContribuinteEstado(Short contribuinteEstado) {
        this.contribuinteEstado = contribuinteEstado;
    }

    public void setCotacaoMoeda(CotacaoMoeda cotacaoMoeda) {
        this.cotacaoMoeda = cotacaoMoeda;
    }

    /**
     * Non-null on a new instance because of the field initializer. After a load it holds the
     * linked row, or null if the column is empty.
     */
    public DadosTransNfPropria getDadosTransNfPropria() {
        return dadosTransNfPropria;
    }

    /**
     * Replacing the object leaves the previous row in place, because cascade ALL on a many-to-one
     * does not remove a row that is only unlinked.
     */
    public void setDadosTransNfPropria(DadosTransNfPropria dadosTransNfPropria) {
        this.dadosTransNfPropria = dadosTransNfPropria;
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

    public Date getDataEmissaoNota() {
        return dataEmissaoNota;
    }

    /**
     * Any time-of-day part in the given Date is dropped when stored, since the column is DATE, but
     * it survives in memory until the row is reloaded.
     */
    public void setDataEmissaoNota(Date dataEmissaoNota) {
        this.dataEmissaoNota = dataEmissaoNota;
    }

    public Date getDataEntradaSaida() {
        return dataEntradaSaida;
    }

    /**
     * Applies the same DATE truncation as the emission date.
     */
    public void setDataEntradaSaida(Date dataEntradaSaida) {
        this.dataEntradaSaida = dataEntradaSaida;
    }

    public DevolucaoVendas getDevolucaoVendas() {
        return devolucaoVendas;
    }

    public void setDevolucaoVendas(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
    }

    public DpecNFe getDpecNFe() {
        return dpecNFe;
    }

    public void setDpecNFe(DpecNFe dpecNFe) {
        this.dpecNFe = dpecNFe;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setEnviadoReceita(Short enviadoReceita) {
        this.enviadoReceita = enviadoReceita;
    }

    public EvtNFeEpec getEvtentoEpec() {
        return evtentoEpec;
    }

    public void setEvtentoEpec(EvtNFeEpec evtentoEpec) {
        this.evtentoEpec = evtentoEpec;
    }

    public Expedicao getExpedicao() {
        return expedicao;
    }

    public void setExpedicao(Expedicao expedicao) {
        this.expedicao = expedicao;
    }

    public Short getFaturadoSuframa() {
        return faturadoSuframa;
    }

    public void setFaturadoSuframa(Short faturadoSuframa) {
        this.faturadoSuframa = faturadoSuframa;
    }

    public Short getFinalidadeEmissao() {
        return finalidadeEmissao;
    }

    public void setFinalidadeEmissao(Short finalidadeEmissao) {
        this.finalidadeEmissao = finalidadeEmissao;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public GrupoDocumentosRefPR getGrupoDocumentosRefPR() {
        return grupoDocumentosRefPR;
    }

    /**
     * A new group passed here is inserted with the invoice through the cascade, and the old group
     * is not deleted when it is replaced.
     */
    public void setGrupoDocumentosRefPR(GrupoDocumentosRefPR grupoDocumentosRefPR) {
        this.grupoDocumentosRefPR = grupoDocumentosRefPR;
    }

    /**
     * Only the time of day is kept when stored, and the date part of the argument is lost.
     */
    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public void setHoraEntradaSaida(Date horaEntradaSaida) {
        this.horaEntradaSaida = horaEntradaSaida;
    }

    public Short getIndicadorConsumidorFinal() {
        return indicadorConsumidorFinal;
    }

    public void setIndicadorConsumidorFinal(Short indicadorConsumidorFinal) {
        this.indicadorConsumidorFinal = indicadorConsumidorFinal;
    }

    public void setIndicadorEmitente(Short indicadorEmitente) {
        this.indicadorEmitente = indicadorEmitente;
    }

    public void setIndicadorPresencaConsumidor(Short indicadorPresencaConsumidor) {
        this.indicadorPresencaConsumidor = indicadorPresencaConsumidor;
    }

    /**
     * Starts as an empty ArrayList, so callers can add to it on a new instance without a null
     * check. Each element must also have its notaFiscalPropria set to this invoice to be linked.
     */
    public List<InfPagamentoNfPropria> getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    /**
     * Because of orphanRemoval, payment rows left out of the collection are deleted at flush, not
     * just unlinked.
     */
    public void setInfPagamentoNfPropria(List<InfPagamentoNfPropria> infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public Short getInformarLocalEntregaNFPropria() {
        return informarLocalEntregaNFPropria;
    }

    public void setInformarLocalEntregaNFPropria(Short informarLocalEntregaNFPropria) {
        this.informarLocalEntregaNFPropria = informarLocalEntregaNFPropria;
    }

    public void setInscricaoSuframa(String inscricaoSuframa) {
        this.inscricaoSuframa = inscricaoSuframa;
    }

    /**
     * Null on a new instance until a list is set.
     */
    public List<ItemNotaFiscalPropria> getItensNotaPropria() {
        return itensNotaPropria;
    }

    /**
     * Swaps the list only in memory. Each item's own notaFiscalPropria decides which invoice the
     * database links it to.
     */
    public void setItensNotaPropria(List<ItemNotaFiscalPropria> itensNotaPropria) {
        this.itensNotaPropria = itensNotaPropria;
    }

    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    /**
     * This is the owning side, so the join table is rewritten to match this list on flush.
     */
    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public void setLocalEmbarque(String localEmbarque) {
        this.localEmbarque = localEmbarque;
    }

    public void setLocalEntregaNFPropria(LocalEntregaNFPropria localEntregaNFPropria) {
        this.localEntregaNFPropria = localEntregaNFPropria;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    /**
     * With cascade ALL, a new LoteContabil passed here is inserted when the invoice is saved.
     */
    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public void setLoteFaturamentoNFe(LoteFaturamentoNFe loteFaturamentoNFe) {
        this.loteFaturamentoNFe = loteFaturamentoNFe;
    }

    public void setMeioPagamento(MeioPagamento meioPagamento) {
        this.meioPagamento = meioPagamento;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public void setNotaEmpenho(String notaEmpenho) {
        this.notaEmpenho = notaEmpenho;
    }

    public void setNotaManual(Short notaManual) {
        this.notaManual = notaManual;
    }

    public void setNrContrato(String nrContrato) {
        this.nrContrato = nrContrato;
    }

    public void setNrPedidoCompra(String nrPedidoCompra) {
        this.nrPedidoCompra = nrPedidoCompra;
    }

    /**
     * An Integer wrapper that is null until assigned, and toString prints it.
     */
    public Integer getNumeroNota() {
        return numeroNota;
    }

    public void setNumeroNota(Integer numeroNota) {
        this.numeroNota = numeroNota;
    }

    public void setNumeroNotaInf(Integer numeroNotaInf) {
        this.numeroNotaInf = numeroNotaInf;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public List<ObservacaoIntFiscalNotaFiscalPropria> getObservacaoIntFiscalNotaFiscalPropria() {
        return observacaoIntFiscalNotaFiscalPropria;
    }

    public void setObservacaoIntFiscalNotaFiscalPropria(List<ObservacaoIntFiscalNotaFiscalPropria> observacaoIntFiscalNotaFiscalPropria) {
        this.observacaoIntFiscalNotaFiscalPropria = observacaoIntFiscalNotaFiscalPropria;
    }

    public List<ObservacaoNotaPropria> getObservacaoNota() {
        return observacaoNota;
    }

    public void setObservacaoNota(List<ObservacaoNotaPropria> observacaoNota) {
        this.observacaoNota = observacaoNota;
    }

    public String getParcelas() {
        return parcelas;
    }

    public void setParcelas(String parcelas) {
        this.parcelas = parcelas;
    }

    public List<PedidoComercio> getPedidosComercio() {
        return pedidosComercio;
    }

    /**
     * As with the other inverse lists, setting this alone writes no foreign key.
     */
    public void setPedidosComercio(List<PedidoComercio> pedidosComercio) {
        this.pedidosComercio = pedidosComercio;
    }

    public PeriodoEmissaoNFe getPeriodoEmissaoNFe() {
        return periodoEmissaoNFe;
    }

    public void setPeriodoEmissaoNFe(PeriodoEmissaoNFe periodoEmissaoNFe) {
        this.periodoEmissaoNFe = periodoEmissaoNFe;
    }

    public void setPreFaturamentoNF(PreFaturamentoNF preFaturamentoNF) {
        this.preFaturamentoNF = preFaturamentoNF;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setTipoEmissao(Short tipoEmissao) {
        this.tipoEmissao = tipoEmissao;
    }

    public TransportadorRedespacho getTransportadorRedespacho() {
        return transportadorRedespacho;
    }

    public void setTransportadorRedespacho(TransportadorRedespacho transportadorRedespacho) {
        this.transportadorRedespacho = transportadorRedespacho;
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

    /**
     * Like dadosTransNfPropria, non-null on a new instance. Persisting a fresh invoice inserts
     * this row even if none of its values were filled.
     */
    public ValoresNfPropria getValoresNfPropria() {
        return valoresNfPropria;
    }

    /**
     * Passing null clears the link, while the previous row stays in its table.
     */
    public void setValoresNfPropria(ValoresNfPropria valoresNfPropria) {
        this.valoresNfPropria = valoresNfPropria;
    }

    public VersaoNFe getVersaoNfe() {
        return versaoNfe;
    }

    public void setVersaoNfe(VersaoNFe versaoNfe) {
        this.versaoNfe = versaoNfe;
    }

    public List<VolumeNFe> getVolumes() {
        return volumes;
    }

    public void setVolumes(List<VolumeNFe> volumes) {
        this.volumes = volumes;
    }

    public void setApuracidadeEntrada(ApuracidadeEstoque apuracidadeEntrada) {
        this.apuracidadeEntrada = apuracidadeEntrada;
    }

    public void setApuracidadeSaida(ApuracidadeEstoque apuracidadeSaida) {
        this.apuracidadeSaida = apuracidadeSaida;
    }

    public ApuracidadeEstoque getApuracidadeEntrada() {
        return apuracidadeEntrada;
    }

    public ApuracidadeEstoque getApuracidadeSaida() {
        return apuracidadeSaida;
    }

    public CadastroNacionalObra getCadastroNacionalObra() {
        return cadastroNacionalObra;
    }

    public void setCadastroNacionalObra(CadastroNacionalObra cadastroNacionalObra) {
        this.cadastroNacionalObra = cadastroNacionalObra;
    }

    public CancelamentoNFe getCancelamentoNFe() {
        return cancelamentoNFe;
    }

    public void setCancelamentoNFe(CancelamentoNFe cancelamentoNFe) {
        this.cancelamentoNFe = cancelamentoNFe;
    }

    public void setChaveNFEInf(String chaveNFEInf) {
        this.chaveNFEInf = chaveNFEInf;
    }

    public Integer getCodChaveAcesso() {
        return codChaveAcesso;
    }

    public Short getContribuinteEstado() {
        return contribuinteEstado;
    }

    public CotacaoMoeda getCotacaoMoeda() {
        return cotacaoMoeda;
    }

    public Integer getDigitoVerificador() {
        return digitoVerificador;
    }

    public void setDigitoVerificador(Integer digitoVerificador) {
        this.digitoVerificador = digitoVerificador;
    }

    public EvtNFeCancelamento getEvtNFeCancelamento() {
        return evtNFeCancelamento;
    }

    public void setEvtNFeCancelamento(EvtNFeCancelamento evtNFeCancelamento) {
        this.evtNFeCancelamento = evtNFeCancelamento;
    }

    /**
     * Holds only the time of day from a TIME column, and the day sits in getDataEmissaoNota.
     */
    public Date getHoraEmissao() {
        return horaEmissao;
    }

    /**
     * Holds the time of day only, so pair it with getDataEntradaSaida for the full moment.
     */
    public Date getHoraEntradaSaida() {
        return horaEntradaSaida;
    }

    public Short getIndicadorPresencaConsumidor() {
        return indicadorPresencaConsumidor;
    }

    public Short getInformarLocalRetiradaNFPropria() {
        return informarLocalRetiradaNFPropria;
    }

    public void setInformarLocalRetiradaNFPropria(Short informarLocalRetiradaNFPropria) {
        this.informarLocalRetiradaNFPropria = informarLocalRetiradaNFPropria;
    }

    public Short getInformarNotaObra() {
        return informarNotaObra;
    }

    public void setInformarNotaObra(Short informarNotaObra) {
        this.informarNotaObra = informarNotaObra;
    }

    public String getInscricaoSuframa() {
        return inscricaoSuframa;
    }

    public Short getLiberarImpDanfe() {
        return liberarImpDanfe;
    }

    public void setLiberarImpDanfe(Short liberarImpDanfe) {
        this.liberarImpDanfe = liberarImpDanfe;
    }

    public String getLocalEmbarque() {
        return localEmbarque;
    }

    public LocalEntregaNFPropria getLocalEntregaNFPropria() {
        return localEntregaNFPropria;
    }

    public LocalRetiradaNFPropria getLocalRetiradaNFPropria() {
        return localRetiradaNFPropria;
    }

    public void setLocalRetiradaNFPropria(LocalRetiradaNFPropria localRetiradaNFPropria) {
        this.localRetiradaNFPropria = localRetiradaNFPropria;
    }

    public LoteFaturamentoNFe getLoteFaturamentoNFe() {
        return loteFaturamentoNFe;
    }

    public MeioPagamento getMeioPagamento() {
        return meioPagamento;
    }

    public List<NFeAutDownloadXML> getNfeAutDownloadXML() {
        return nfeAutDownloadXML;
    }

    /**
     * Each element's notaFiscalPropria must point back here for the link to be saved.
     */
    public void setNfeAutDownloadXML(List<NFeAutDownloadXML> nfeAutDownloadXML) {
        this.nfeAutDownloadXML = nfeAutDownloadXML;
    }

    public String getNotaEmpenho() {
        return notaEmpenho;
    }

    public Short getNotaManual() {
        return notaManual;
    }

    public String getNrContrato() {
        return nrContrato;
    }

    public String getNrPedidoCompra() {
        return nrPedidoCompra;
    }

    public String getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(String nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public String getObservacao() {
        return observacao;
    }

    public PreFaturamentoNF getPreFaturamentoNF() {
        return preFaturamentoNF;
    }

    public void setSerieInf(String serieInf) {
        this.serieInf = serieInf;
    }

    public List<TicketFiscal> getTicketsFiscal() {
        return ticketsFiscal;
    }

    public void setTicketsFiscal(List<TicketFiscal> ticketsFiscal) {
        this.ticketsFiscal = ticketsFiscal;
    }

    public Short getTipoObraConstrucao() {
        return tipoObraConstrucao;
    }

    public void setTipoObraConstrucao(Short tipoObraConstrucao) {
        this.tipoObraConstrucao = tipoObraConstrucao;
    }

    public Short getTransferidaFilial() {
        return transferidaFilial;
    }

    public void setTransferidaFilial(Short transferidaFilial) {
        this.transferidaFilial = transferidaFilial;
    }

    public UnidadeFederativa getUfEmbarque() {
        return ufEmbarque;
    }

    public List<FaturaTituloNF> getFaturaTitulosNF() {
        return faturaTitulosNF;
    }

    /**
     * The titles keep their link through their own notaFiscalPropria, and this list only drives
     * the cascade.
     */
    public void setFaturaTitulosNF(List<FaturaTituloNF> faturaTitulosNF) {
        this.faturaTitulosNF = faturaTitulosNF;
    }

    @Override
    public String toString() {
        // Describes the invoice by numeroNota alone through ToolBaseMethodsVO with the pattern
        // {0}, so an unnumbered invoice passes null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNumeroNota()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador means the invoice is not yet inserted. Such an invoice equals only
        // itself, so two fresh invoices never compare equal.
        if (!(other instanceof NotaFiscalPropria) || getIdentificador() == null) {
            return false;
        }
        // Saved invoices match on the key alone, whatever their other fields hold.
        return new EqualsBuilder().append(getIdentificador(), ((NotaFiscalPropria) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses identificador only. HashCodeBuilder gives 17 * 37 = 629 while it is null,
        // and a new value after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
