/*
 * Maps a CT-e row of table cte: number, series, access key and check digit, dates, parties, fiscal
 * references and many child collections. Children come in three forms. With @OneToMany and
 * mappedBy, the child owns the cte key. With @OneToMany and @JoinColumn, this entity writes id_cte
 * into the child table. With @ManyToMany, links go through join tables. Every collection except
 * recargasValePedagio cascades ALL, so saving or removing a Cte carries through to it. Four fields
 * refer to other Cte rows. Identity is the generated identificador, while toString shows numero.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.ArrayList;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cte")
public class Cte implements Serializable {

    /**
     * Null until the insert assigns it. equals and hashCode follow this id, not numero.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cte")
    private Long identificador;

    /**
     * Like the other Short flags in this class, it has no values defined or checked here.
     */
    private Short bloquearFatura;

    @ManyToOne
    @JoinColumn(name = "id_bloqueio_cte")
    private BloqueioCTePeriodo bloqueioCte;

    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    /**
     * The key strings are stored as given. Neither their length nor their check digit is verified
     * in this class.
     */
    private String chaveCte;

    /**
     * These two strings are kept apart from the cteSubstituicao references below, and nothing here
     * keeps them in step.
     */
    private String chaveSubstituicaoCte;

    private String chaveSubstituicaoNfe;

    @ManyToOne
    @JoinColumn(name = "id_cliente_tomador")
    private UnidadeFatCliente clienteTomador;

    /**
     * codChaveAcesso and digitoVerificador are separate Integers beside chaveCte. Nothing in this
     * class derives one from the others.
     */
    private Integer codChaveAcesso;

    @ManyToOne
    @JoinColumn(name = "id_conjunto_transportador")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * cteAnulacao, cteComplementar and the two substitution fields point to other rows of this
     * same table. Being eager, each load follows those links on to further Cte rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_cte_anulacao")
    private Cte cteAnulacao;

    @ManyToOne
    @JoinColumn(name = "id_cte_complementar")
    private Cte cteComplementar;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_cte")
    private List<CTeAutDownloadXML> cteDownloadXML;

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_cte_inf_carga")
    private CteInfCarga cteInfCarga;

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_cte_info")
    private CTeInfo cteInfo;

    /**
     * mappedBy means the CteLacres row owns the key through its cte field. That field must be set
     * for the link to be stored.
     */
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<CteLacres> cteLacres;

    /**
     * Starts as an empty list, as do cteNfe, cteOutros, emissorDocAntCTe and itemCte, so callers
     * can add to a new Cte without a null check. The other collections stay null until set or
     * loaded.
     */
    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<CteNf> cteNf = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_cte_nf_transp_agregado")
    private CteNfPagtoTranspAgregado cteNfTranspAgregado;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<CTeNFe> cteNfe = new ArrayList<>();

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<CteOnu> cteOnu;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<CteOrdemColeta> cteOrdemColeta;

    /**
     * The same unidirectional form as cteDownloadXML: CTeOutros rows get id_cte from this side.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_cte")
    private List<CTeOutros> cteOutros = new ArrayList<>();

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<CteSeguro> cteSeguro;

    @ManyToOne
    @JoinColumn(name = "id_cte_substituicao_anulacao")
    private Cte cteSubstituicaoAnulacao;

    @ManyToOne
    @JoinColumn(name = "id_cte_substituicao_original")
    private Cte cteSubstituicaoOriginal;

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_cte_vlr_impostos")
    private CteVlrImpostos cteVlrImpostos;

    /**
     * TIMESTAMP keeps date and time. The four DATE fields below keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataDeclaracao;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevEntrega;

    @Temporal(TemporalType.DATE)
    private Date dataPrevViagem;

    private Integer digitoVerificador;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<EmissorDocAntCTe> emissorDocAntCTe = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_endereco_entrega_c_te")
    private EnderecoEntregaCTe enderecoEntregaCTe;

    private Short enviarCteStratum;

    /**
     * Without cascade, the EvtCTeCancelamento must be saved on its own before it is referenced
     * here.
     */
    @ManyToOne
    @JoinColumn(name = "id_evt_c_te_cancelamento")
    private EvtCTeCancelamento evtCTeCancelamento;

    @ManyToOne
    @JoinColumn(name = "id_fatura_cte")
    private FaturaCte faturaCte;

    @ManyToOne
    @JoinColumn(name = "id_forma_pagto_cte")
    private FormaPagtoCte formaPagtoCte;

    /**
     * TemporalType.TIME stores only the time of day, so the date part of this Date is not kept.
     */
    @Temporal(TemporalType.TIME)
    private Date horaSaida;

    /**
     * indicadorLotacao and indicadorRetira are Short codes whose allowed values are not defined in
     * this class.
     */
    private Short indicadorLotacao;

    private Short indicadorRetira;

    @OneToMany(mappedBy = "cte", cascade = CascadeType.ALL)
    private List<ItemCte> itemCte = new ArrayList<>();

    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "cte_livros_fiscais", joinColumns = @JoinColumn(name = "id_cte"), inverseJoinColumns = @JoinColumn(name = "id_livro_fiscal"))
    private List<LivroFiscal> livrosFiscais;

    // The CT-e's own entries: those made again on a save replace them.
    @OneToOne(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "id_lote_contabil_fat")
    private LoteContabil loteContabilFat;

    @ManyToOne
    @JoinColumn(name = "id_lote_faturamento_c_te")
    private LoteFaturamentoCTe loteFaturamentoCTe;

    /**
     * modeloDocFiscal and modeloFiscalCte are independent references held in separate columns.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_doc_fiscal")
    private ModeloDocFiscal modeloDocFiscal;

    @ManyToOne
    @JoinColumn(name = "id_modelo_fiscal_cte")
    private ModeloFiscalCte modeloFiscalCte;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    /**
     * toString shows this number. It is a Long, and the mapping declares no uniqueness for it.
     */
    private Long numero;

    /**
     * Both observation lists target ObservacaoEstNota with the same inverse column name but
     * through separate join tables. One observation can therefore sit in either list
     * independently.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "cte_observacao_est_nota", joinColumns = @JoinColumn(name = "id_cte"), inverseJoinColumns = @JoinColumn(name = "id_observacao_est_nota"))
    private List<ObservacaoEstNota> observacaoEstNota;

    /**
     * Mapped to a text column, so its length is not bounded by a varchar size.
     */
    @Column(columnDefinition = "text")
    private String observacaoGeral;

    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "cte_observacao_int_fisco", joinColumns = @JoinColumn(name = "id_cte"), inverseJoinColumns = @JoinColumn(name = "id_observacao_est_nota"))
    private List<ObservacaoEstNota> observacaoIntFisco;

    @ManyToOne
    @JoinColumn(name = "id_periodo_emissao_cte")
    private PeriodoEmissaoCTe periodoEmissaoCte;

    /**
     * This is the only collection without cascade. Only the cte_recargas_vale_pedagio join rows
     * follow the list, and the RecargaCartaoValePed rows must already exist.
     */
    @ManyToMany
    @JoinTable(name = "cte_recargas_vale_pedagio", joinColumns = @JoinColumn(name = "id_cte"), inverseJoinColumns = @JoinColumn(name = "id_recarga_cartao_vale_ped"))
    private List<RecargaCartaoValePed> recargasValePedagio;

    @ManyToOne
    @JoinColumn(name = "id_remetente_destinatario")
    private RemetenteDestinatarioFrete remetenteDestinatario;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    private String serie;

    @ManyToOne
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    /**
     * statusStratum and enviarCteStratum are Short markers whose values are not defined in this
     * class.
     */
    private Short statusStratum;

    @ManyToOne
    @JoinColumn(name = "id_tipo_cte")
    private TipoCTE tipoCte;

    private Short tipoInfCte;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_cte")
    private TipoOperacaoCte tipoOperacaoCte;

    /**
     * There are two operation types: tipoOperacaoCte uses TipoOperacaoCte, while tipoOperacaoFrete
     * uses the general TipoOperacao through id_tipo_operacao_frete.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    @ManyToOne
    @JoinColumn(name = "id_transportador_agregado")
    private TransportadorAgregado transportadorAgregado;

    /**
     * Expedidor and recebedor both reference UnidadeFatTransporte, each through its own column.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_transporte_expedidor")
    private UnidadeFatTransporte unidadeFatTransporteExpedidor;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_transporte_recebedor")
    private UnidadeFatTransporte unidadeFatTransporteRecebedor;

    /**
     * A separate UnidadeFederativa reference. Nothing here derives it from the parties above.
     */
    @ManyToOne
    @JoinColumn(name = "id_unidade_fed_fiscal")
    private UnidadeFederativa unidadeFedFiscal;

    @ManyToOne
    @JoinColumn(name = "id_versao_cte")
    private VersaoCTe versaoCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getBloquearFatura() {
        return bloquearFatura;
    }

    public void setBloquearFatura(Short bloquearFatura) {
        this.bloquearFatura = bloquearFatura;
    }

    public BloqueioCTePeriodo getBloqueioCte() {
        return bloqueioCte;
    }

    public void setBloqueioCte(BloqueioCTePeriodo bloqueioCte) {
        this.bloqueioCte = bloqueioCte;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public String getChaveCte() {
        return chaveCte;
    }

    public void setChaveCte(String chaveCte) {
        this.chaveCte = chaveCte;
    }

    public String getChaveSubstituicaoCte() {
        return chaveSubstituicaoCte;
    }

    public void setChaveSubstituicaoCte(String chaveSubstituicaoCte) {
        this.chaveSubstituicaoCte = chaveSubstituicaoCte;
    }

    public String getChaveSubstituicaoNfe() {
        return chaveSubstituicaoNfe;
    }

    public void setChaveSubstituicaoNfe(String chaveSubstituicaoNfe) {
        this.chaveSubstituicaoNfe = chaveSubstituicaoNfe;
    }

    public UnidadeFatCliente getClienteTomador() {
        return clienteTomador;
    }

    public void setClienteTomador(UnidadeFatCliente clienteTomador) {
        this.clienteTomador = clienteTomador;
    }

    public Integer getCodChaveAcesso() {
        return codChaveAcesso;
    }

    public void setCodChaveAcesso(Integer codChaveAcesso) {
        this.codChaveAcesso = codChaveAcesso;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public Cte getCteAnulacao() {
        return cteAnulacao;
    }

    public void setCteAnulacao(Cte cteAnulacao) {
        this.cteAnulacao = cteAnulacao;
    }

    public Cte getCteComplementar() {
        return cteComplementar;
    }

    public void setCteComplementar(Cte cteComplementar) {
        this.cteComplementar = cteComplementar;
    }

    /**
     * Collection getters return the field itself, not a copy, so edits go straight into the
     * collection that JPA tracks.
     */
    public List<CTeAutDownloadXML> getCteDownloadXML() {
        return cteDownloadXML;
    }

    /**
     * Setting this list is enough to link its children, because this side writes id_cte through
     * the join column.
     */
    public void setCteDownloadXML(List<CTeAutDownloadXML> cteDownloadXML) {
        this.cteDownloadXML = cteDownloadXML;
    }

    public CteInfCarga getCteInfCarga() {
        return cteInfCarga;
    }

    public void setCteInfCarga(CteInfCarga cteInfCarga) {
        this.cteInfCarga = cteInfCarga;
    }

    public CTeInfo getCteInfo() {
        return cteInfo;
    }

    public void setCteInfo(CTeInfo cteInfo) {
        this.cteInfo = cteInfo;
    }

    public List<CteLacres> getCteLacres() {
        return cteLacres;
    }

    public void setCteLacres(List<CteLacres> cteLacres) {
        this.cteLacres = cteLacres;
    }

    public List<CteNf> getCteNf() {
        return cteNf;
    }

    /**
     * None of these collections sets orphanRemoval, so a child dropped from a list is not deleted
     * by the save.
     */
    public void setCteNf(List<CteNf> cteNf) {
        this.cteNf = cteNf;
    }

    public CteNfPagtoTranspAgregado getCteNfTranspAgregado() {
        return cteNfTranspAgregado;
    }

    public void setCteNfTranspAgregado(CteNfPagtoTranspAgregado cteNfTranspAgregado) {
        this.cteNfTranspAgregado = cteNfTranspAgregado;
    }

    public List<CTeNFe> getCteNfe() {
        return cteNfe;
    }

    public void setCteNfe(List<CTeNFe> cteNfe) {
        this.cteNfe = cteNfe;
    }

    public List<CteOnu> getCteOnu() {
        return cteOnu;
    }

    public void setCteOnu(List<CteOnu> cteOnu) {
        this.cteOnu = cteOnu;
    }

    public List<CteOrdemColeta> getCteOrdemColeta() {
        return cteOrdemColeta;
    }

    public void setCteOrdemColeta(List<CteOrdemColeta> cteOrdemColeta) {
        this.cteOrdemColeta = cteOrdemColeta;
    }

    public List<CTeOutros> getCteOutros() {
        return cteOutros;
    }

    public void setCteOutros(List<CTeOutros> cteOutros) {
        this.cteOutros = cteOutros;
    }

    public List<CteSeguro> getCteSeguro() {
        return cteSeguro;
    }

    public void setCteSeguro(List<CteSeguro> cteSeguro) {
        this.cteSeguro = cteSeguro;
    }

    public Cte getCteSubstituicaoAnulacao() {
        return cteSubstituicaoAnulacao;
    }

    public void setCteSubstituicaoAnulacao(Cte cteSubstituicaoAnulacao) {
        this.cteSubstituicaoAnulacao = cteSubstituicaoAnulacao;
    }

    public Cte getCteSubstituicaoOriginal() {
        return cteSubstituicaoOriginal;
    }

    public void setCteSubstituicaoOriginal(Cte cteSubstituicaoOriginal) {
        this.cteSubstituicaoOriginal = cteSubstituicaoOriginal;
    }

    public CteVlrImpostos getCteVlrImpostos() {
        return cteVlrImpostos;
    }

    public void setCteVlrImpostos(CteVlrImpostos cteVlrImpostos) {
        this.cteVlrImpostos = cteVlrImpostos;
    }

    /**
     * No default is applied here. dataCadastro stays null unless this setter or a load fills it.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataDeclaracao() {
        return dataDeclaracao;
    }

    public void setDataDeclaracao(Date dataDeclaracao) {
        this.dataDeclaracao = dataDeclaracao;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataPrevEntrega() {
        return dataPrevEntrega;
    }

    public void setDataPrevEntrega(Date dataPrevEntrega) {
        this.dataPrevEntrega = dataPrevEntrega;
    }

    public Date getDataPrevViagem() {
        return dataPrevViagem;
    }

    public void setDataPrevViagem(Date dataPrevViagem) {
        this.dataPrevViagem = dataPrevViagem;
    }

    public Integer getDigitoVerificador() {
        return digitoVerificador;
    }

    public void setDigitoVerificador(Integer digitoVerificador) {
        this.digitoVerificador = digitoVerificador;
    }

    public List<EmissorDocAntCTe> getEmissorDocAntCTe() {
        return emissorDocAntCTe;
    }

    public void setEmissorDocAntCTe(List<EmissorDocAntCTe> emissorDocAntCTe) {
        this.emissorDocAntCTe = emissorDocAntCTe;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setEnderecoEntregaCTe(EnderecoEntregaCTe enderecoEntregaCTe) {
        this.enderecoEntregaCTe = enderecoEntregaCTe;
    }

    public void setEnviarCteStratum(Short enviarCteStratum) {
        this.enviarCteStratum = enviarCteStratum;
    }

    public EvtCTeCancelamento getEvtCTeCancelamento() {
        return evtCTeCancelamento;
    }

    public void setEvtCTeCancelamento(EvtCTeCancelamento evtCTeCancelamento) {
        this.evtCTeCancelamento = evtCTeCancelamento;
    }

    public FaturaCte getFaturaCte() {
        return faturaCte;
    }

    public void setFaturaCte(FaturaCte faturaCte) {
        this.faturaCte = faturaCte;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public Date getHoraSaida() {
        return horaSaida;
    }

    public void setHoraSaida(Date horaSaida) {
        this.horaSaida = horaSaida;
    }

    public Short getIndicadorLotacao() {
        return indicadorLotacao;
    }

    public void setIndicadorLotacao(Short indicadorLotacao) {
        this.indicadorLotacao = indicadorLotacao;
    }

    public Short getIndicadorRetira() {
        return indicadorRetira;
    }

    public void setIndicadorRetira(Short indicadorRetira) {
        this.indicadorRetira = indicadorRetira;
    }

    public List<ItemCte> getItemCte() {
        return itemCte;
    }

    /**
     * This only sets the field. Each ItemCte in the new list still needs its own cte field set,
     * since that side owns the key.
     */
    public void setItemCte(List<ItemCte> itemCte) {
        this.itemCte = itemCte;
    }

    public void setLivrosFiscais(List<LivroFiscal> livrosFiscais) {
        this.livrosFiscais = livrosFiscais;
    }

    public LoteContabil getLoteContabilFat() {
        return loteContabilFat;
    }

    /**
     * Because of orphanRemoval, passing null here also deletes the previously linked LoteContabil
     * at flush, not only replacing it with a new one.
     */
    public void setLoteContabilFat(LoteContabil loteContabilFat) {
        this.loteContabilFat = loteContabilFat;
    }

    public void setLoteFaturamentoCTe(LoteFaturamentoCTe loteFaturamentoCTe) {
        this.loteFaturamentoCTe = loteFaturamentoCTe;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public ModeloFiscalCte getModeloFiscalCte() {
        return modeloFiscalCte;
    }

    public void setModeloFiscalCte(ModeloFiscalCte modeloFiscalCte) {
        this.modeloFiscalCte = modeloFiscalCte;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public Long getNumero() {
        return numero;
    }

    public void setNumero(Long numero) {
        this.numero = numero;
    }

    public List<ObservacaoEstNota> getObservacaoEstNota() {
        return observacaoEstNota;
    }

    public void setObservacaoEstNota(List<ObservacaoEstNota> observacaoEstNota) {
        this.observacaoEstNota = observacaoEstNota;
    }

    public String getObservacaoGeral() {
        return observacaoGeral;
    }

    public void setObservacaoGeral(String observacaoGeral) {
        this.observacaoGeral = observacaoGeral;
    }

    public List<ObservacaoEstNota> getObservacaoIntFisco() {
        return observacaoIntFisco;
    }

    public void setObservacaoIntFisco(List<ObservacaoEstNota> observacaoIntFisco) {
        this.observacaoIntFisco = observacaoIntFisco;
    }

    public PeriodoEmissaoCTe getPeriodoEmissaoCte() {
        return periodoEmissaoCte;
    }

    public void setPeriodoEmissaoCte(PeriodoEmissaoCTe periodoEmissaoCte) {
        this.periodoEmissaoCte = periodoEmissaoCte;
    }

    public List<RecargaCartaoValePed> getRecargasValePedagio() {
        return recargasValePedagio;
    }

    public void setRecargasValePedagio(List<RecargaCartaoValePed> recargasValePedagio) {
        this.recargasValePedagio = recargasValePedagio;
    }

    public RemetenteDestinatarioFrete getRemetenteDestinatario() {
        return remetenteDestinatario;
    }

    public void setRemetenteDestinatario(RemetenteDestinatarioFrete remetenteDestinatario) {
        this.remetenteDestinatario = remetenteDestinatario;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public void setStatusStratum(Short statusStratum) {
        this.statusStratum = statusStratum;
    }

    public TipoCTE getTipoCte() {
        return tipoCte;
    }

    public void setTipoCte(TipoCTE tipoCte) {
        this.tipoCte = tipoCte;
    }

    public void setTipoInfCte(Short tipoInfCte) {
        this.tipoInfCte = tipoInfCte;
    }

    public TipoOperacaoCte getTipoOperacaoCte() {
        return tipoOperacaoCte;
    }

    public void setTipoOperacaoCte(TipoOperacaoCte tipoOperacaoCte) {
        this.tipoOperacaoCte = tipoOperacaoCte;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public TransportadorAgregado getTransportadorAgregado() {
        return transportadorAgregado;
    }

    public void setTransportadorAgregado(TransportadorAgregado transportadorAgregado) {
        this.transportadorAgregado = transportadorAgregado;
    }

    public UnidadeFatTransporte getUnidadeFatTransporteExpedidor() {
        return unidadeFatTransporteExpedidor;
    }

    public void setUnidadeFatTransporteExpedidor(UnidadeFatTransporte unidadeFatTransporteExpedidor) {
        this.unidadeFatTransporteExpedidor = unidadeFatTransporteExpedidor;
    }

    public UnidadeFatTransporte getUnidadeFatTransporteRecebedor() {
        return unidadeFatTransporteRecebedor;
    }

    public void setUnidadeFatTransporteRecebedor(UnidadeFatTransporte unidadeFatTransporteRecebedor) {
        this.unidadeFatTransporteRecebedor = unidadeFatTransporteRecebedor;
    }

    public UnidadeFederativa getUnidadeFedFiscal() {
        return unidadeFedFiscal;
    }

    public void setUnidadeFedFiscal(UnidadeFederativa unidadeFedFiscal) {
        this.unidadeFedFiscal = unidadeFedFiscal;
    }

    public VersaoCTe getVersaoCte() {
        return versaoCte;
    }

    public void setVersaoCte(VersaoCTe versaoCte) {
        this.versaoCte = versaoCte;
    }

    public List<LivroFiscal> getLivrosFiscais() {
        return livrosFiscais;
    }

    @Override
    public String toString() {
        // Unlike equals, which uses identificador, this text shows numero, so two distinct CT-es
        // with the same number print alike.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNumero()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved Cte (null id) equals only itself. Two saved ones are equal when their ids
        // match, whatever their numero.
        if (!(other instanceof Cte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Cte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, consistent with equals: 629 with no id, and 634 for id 5.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
