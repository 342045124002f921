/*
 * Maps table opcoes_compra_suprimentos to a JPA entity that holds many Short values, two date-time
 * fields and many-to-one links to entities such as CondicoesPagamento, CentroEstoque,
 * NaturezaOperacao and StatusOrdemCompra, each through its own foreign-key column. The class only
 * stores values: no method reads one setting to decide another, and setters do no checks. Several
 * links point to the same entity type under different columns, so the column names, not the types,
 * tell them apart. Identity for equals and hashCode rests on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "opcoes_compra_suprimentos")
public class OpcoesCompraSuprimentos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_compra_suprimentos")
    private Long identificador;

    private Short alterarNrSeqItemCompraNaEdicao;

    private Short atualizarDataNFLiberacao;

    private Short atualizarDataOCLiberacao;

    /**
     * Links to BusinessIntelligence through id_bi_ordem_compra_email. No fetch type is set, so
     * JPA's many-to-one default loads it eagerly, as it does for each association in this class;
     * loading one row therefore also loads the linked rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_bi_ordem_compra_email")
    private BusinessIntelligence biOrdemCompraEmail;

    private Short bloqSalvarNFVlrDifTitulo;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo_conversao_ticket")
    private CentroCusto centroCustoConversaoTicket;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo_necessidade_compra")
    private CentroCusto centroCustoNecessidadeCompra;

    /**
     * Paired with centroEstoqueDevolucao below: both point at CentroEstoque and differ only by
     * join column, so swapping the annotations would swap which stored row each getter returns.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_conversao_ticket")
    private CentroEstoque centroEstoqueConversaoTicket;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_devolucao")
    private CentroEstoque centroEstoqueDevolucao;

    /**
     * There are three CondicoesPagamento links, read from id_condicoes_pagamento,
     * id_condicoes_pagamento_devolucao and id_condicoes_pagamento_importacao_xml. A caller picks
     * one by its getter, and none falls back to another when it is null.
     */
    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento_devolucao")
    private CondicoesPagamento condicoesPagamentoDevolucao;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento_importacao_xml")
    private CondicoesPagamento condicoesPagamentoImportacaoXML;

    /**
     * conferirNFTerceiros, tipoConfNFTerceirosItens and utilizarModeloFichaConfNFTerceiros are
     * separate columns; this class sets no dependency among them, so one can be stored without the
     * others.
     */
    private Short conferirNFTerceiros;

    private Short consultarAutoNfeDest;

    /**
     * No method in this class updates this value when other fields change; it holds whatever was
     * last passed to the setter or loaded from the row.
     */
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Ties the row to an Empresa through id_empresa; the many-to-one mapping itself does not limit
     * how many rows share one Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short exibirNecCompraOutrosUs;

    private Short gerarColetaAutFechamOS;

    /**
     * GradeCor, LoteFabricacao, NaturezaRequisicao, TipoProducao and two centre links carry the
     * same ConversaoTicket suffix. They are independent columns, and the class does not require
     * them to be set together or to agree with each other.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor_conversao_ticket")
    private GradeCor gradeCorConversaoTicket;

    private Short informarSituacaoCotacaoCompra;

    /**
     * The four liberacao options are independent Short columns; nothing in this class combines
     * them or ties them to tipoLiberacaoOC.
     */
    private Short liberacaoEstoque;

    private Short liberacaoFinanceiro;

    private Short liberacaoFiscal;

    private Short liberacaoQualidade;

    private Short liberarOCGeradaCotacao;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao_conversao_ticket")
    private LoteFabricacao loteFabricacaoConversaoTicket;

    private Short naoAlterarDadosFornecedor;

    /**
     * There are three NaturezaOperacao links in separate columns: id_natureza_operacao,
     * id_natureza_operacao_devolucao and id_natureza_operacao_imp_c_te. A null here writes a null
     * key, and no other link is used in its place.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_devolucao")
    private NaturezaOperacao naturezaOperacaoDevolucao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_imp_c_te")
    private NaturezaOperacao naturezaOperacaoImpCTe;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao_conversao_ticket")
    private NaturezaRequisicao naturezaRequisicaoConversaoTicket;

    /**
     * Stored as Short, so values lie in -32768 to 32767. No bound is enforced here, so zero or
     * negative values persist as given.
     */
    private Short numeroMinimoCotacoes;

    private Short ordemCompraSimp;

    private Short pesquisarUltimoPrecoCompra;

    /**
     * References a single Produto through id_produto. No cascade is set, so the Produto must
     * already be persisted before this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * The same Short range applies as for numeroMinimoCotacoes, and the class does not check this
     * value against any other field.
     */
    private Short qtdePesquisaUltimoPrecoCompra;

    private Short salvarCotacaoCompraSemModeloFiscal;

    private Short salvarLogliberacao;

    /**
     * Two SituacaoCotacaoCompra links are kept apart by the columns
     * id_situacao_cotacao_compra_cadastro and id_situacao_cotacao_compra_gerar_oc; the mapping
     * itself does not stop both from referencing the same row.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_cotacao_compra_cadastro")
    private SituacaoCotacaoCompra situacaoCotacaoCompraCadastro;

    @ManyToOne
    @JoinColumn(name = "id_situacao_cotacao_compra_gerar_oc")
    private SituacaoCotacaoCompra situacaoCotacaoCompraGerarOC;

    /**
     * Four StatusOrdemCompra links sit in separate columns. Each getter returns only its own
     * field, so code that needs one status must use the matching getter rather than look it up by
     * type.
     */
    @ManyToOne
    @JoinColumn(name = "id_status_oc_bloqueada")
    private StatusOrdemCompra statusOCBloqueada;

    @ManyToOne
    @JoinColumn(name = "id_status_oc_fechada")
    private StatusOrdemCompra statusOCFechada;

    @ManyToOne
    @JoinColumn(name = "id_status_oc_liberado")
    private StatusOrdemCompra statusOCLiberado;

    @ManyToOne
    @JoinColumn(name = "id_status_oc_recep_parc")
    private StatusOrdemCompra statusOCRecepParc;

    /**
     * Options named tipo hold raw Short numbers with no enum or constant in this class, so the
     * meaning of each value is set by the code that reads it.
     */
    private Short tipoBaixaTitProvisionadoOC;

    private Short tipoConfNFTerceirosItens;

    /**
     * Setting null clears the link and writes a null id_tipo_frete on the next flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    private Short tipoLiberacaoOC;

    /**
     * The four tipoOrigemDestino fields are separate columns; setting one does not change the
     * others.
     */
    private Short tipoOrigemDestinoNPDestino;

    private Short tipoOrigemDestinoNPOrigem;

    private Short tipoOrigemDestinoNTDestino;

    private Short tipoOrigemDestinoNTOrigem;

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao_conversao_ticket")
    private TipoProducao tipoProducaoConversaoTicket;

    /**
     * usarLibNecessidadeCompra and utilizarSomenteLibSel are independent nullable Shorts; any
     * default for a null value lies with the reading code.
     */
    private Short usarLibNecessidadeCompra;

    private Short utilizarModeloFichaConfNFTerceiros;

    private Short utilizarSomenteLibSel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarNrSeqItemCompraNaEdicao() {
        return alterarNrSeqItemCompraNaEdicao;
    }

    /**
     * Accepts any Short, null included, with no validation; the same holds for every setter in
     * this class.
     */
    public void setAlterarNrSeqItemCompraNaEdicao(Short alterarNrSeqItemCompraNaEdicao) {
        this.alterarNrSeqItemCompraNaEdicao = alterarNrSeqItemCompraNaEdicao;
    }

    public Short getAtualizarDataNFLiberacao() {
        return atualizarDataNFLiberacao;
    }

    public void setAtualizarDataNFLiberacao(Short atualizarDataNFLiberacao) {
        this.atualizarDataNFLiberacao = atualizarDataNFLiberacao;
    }

    public Short getAtualizarDataOCLiberacao() {
        return atualizarDataOCLiberacao;
    }

    public void setAtualizarDataOCLiberacao(Short atualizarDataOCLiberacao) {
        this.atualizarDataOCLiberacao = atualizarDataOCLiberacao;
    }

    public BusinessIntelligence getBiOrdemCompraEmail() {
        return biOrdemCompraEmail;
    }

    public void setBiOrdemCompraEmail(BusinessIntelligence biOrdemCompraEmail) {
        this.biOrdemCompraEmail = biOrdemCompraEmail;
    }

    public Short getBloqSalvarNFVlrDifTitulo() {
        return bloqSalvarNFVlrDifTitulo;
    }

    public void setBloqSalvarNFVlrDifTitulo(Short bloqSalvarNFVlrDifTitulo) {
        this.bloqSalvarNFVlrDifTitulo = bloqSalvarNFVlrDifTitulo;
    }

    public CentroCusto getCentroCustoConversaoTicket() {
        return centroCustoConversaoTicket;
    }

    public void setCentroCustoConversaoTicket(CentroCusto centroCustoConversaoTicket) {
        this.centroCustoConversaoTicket = centroCustoConversaoTicket;
    }

    public CentroCusto getCentroCustoNecessidadeCompra() {
        return centroCustoNecessidadeCompra;
    }

    public void setCentroCustoNecessidadeCompra(CentroCusto centroCustoNecessidadeCompra) {
        this.centroCustoNecessidadeCompra = centroCustoNecessidadeCompra;
    }

    public CentroEstoque getCentroEstoqueConversaoTicket() {
        return centroEstoqueConversaoTicket;
    }

    public void setCentroEstoqueConversaoTicket(CentroEstoque centroEstoqueConversaoTicket) {
        this.centroEstoqueConversaoTicket = centroEstoqueConversaoTicket;
    }

    public CentroEstoque getCentroEstoqueDevolucao() {
        return centroEstoqueDevolucao;
    }

    public void setCentroEstoqueDevolucao(CentroEstoque centroEstoqueDevolucao) {
        this.centroEstoqueDevolucao = centroEstoqueDevolucao;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public CondicoesPagamento getCondicoesPagamentoDevolucao() {
        return condicoesPagamentoDevolucao;
    }

    public void setCondicoesPagamentoDevolucao(CondicoesPagamento condicoesPagamentoDevolucao) {
        this.condicoesPagamentoDevolucao = condicoesPagamentoDevolucao;
    }

    /**
     * Returns the linked entity object itself, not a copy, so changes made to it affect the
     * instance this row references.
     */
    public CondicoesPagamento getCondicoesPagamentoImportacaoXML() {
        return condicoesPagamentoImportacaoXML;
    }

    public void setCondicoesPagamentoImportacaoXML(CondicoesPagamento condicoesPagamentoImportacaoXML) {
        this.condicoesPagamentoImportacaoXML = condicoesPagamentoImportacaoXML;
    }

    public Short getConferirNFTerceiros() {
        return conferirNFTerceiros;
    }

    public void setConferirNFTerceiros(Short conferirNFTerceiros) {
        this.conferirNFTerceiros = conferirNFTerceiros;
    }

    public Short getConsultarAutoNfeDest() {
        return consultarAutoNfeDest;
    }

    public void setConsultarAutoNfeDest(Short consultarAutoNfeDest) {
        this.consultarAutoNfeDest = consultarAutoNfeDest;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExibirNecCompraOutrosUs() {
        return exibirNecCompraOutrosUs;
    }

    public void setExibirNecCompraOutrosUs(Short exibirNecCompraOutrosUs) {
        this.exibirNecCompraOutrosUs = exibirNecCompraOutrosUs;
    }

    public Short getGerarColetaAutFechamOS() {
        return gerarColetaAutFechamOS;
    }

    public void setGerarColetaAutFechamOS(Short gerarColetaAutFechamOS) {
        this.gerarColetaAutFechamOS = gerarColetaAutFechamOS;
    }

    public GradeCor getGradeCorConversaoTicket() {
        return gradeCorConversaoTicket;
    }

    public void setGradeCorConversaoTicket(GradeCor gradeCorConversaoTicket) {
        this.gradeCorConversaoTicket = gradeCorConversaoTicket;
    }

    public Short getInformarSituacaoCotacaoCompra() {
        return informarSituacaoCotacaoCompra;
    }

    public void setInformarSituacaoCotacaoCompra(Short informarSituacaoCotacaoCompra) {
        this.informarSituacaoCotacaoCompra = informarSituacaoCotacaoCompra;
    }

    public Short getLiberacaoEstoque() {
        return liberacaoEstoque;
    }

    public void setLiberacaoEstoque(Short liberacaoEstoque) {
        this.liberacaoEstoque = liberacaoEstoque;
    }

    public Short getLiberacaoFinanceiro() {
        return liberacaoFinanceiro;
    }

    public void setLiberacaoFinanceiro(Short liberacaoFinanceiro) {
        this.liberacaoFinanceiro = liberacaoFinanceiro;
    }

    public Short getLiberacaoFiscal() {
        return liberacaoFiscal;
    }

    public void setLiberacaoFiscal(Short liberacaoFiscal) {
        this.liberacaoFiscal = liberacaoFiscal;
    }

    public Short getLiberacaoQualidade() {
        return liberacaoQualidade;
    }

    public void setLiberacaoQualidade(Short liberacaoQualidade) {
        this.liberacaoQualidade = liberacaoQualidade;
    }

    public Short getLiberarOCGeradaCotacao() {
        return liberarOCGeradaCotacao;
    }

    public void setLiberarOCGeradaCotacao(Short liberarOCGeradaCotacao) {
        this.liberarOCGeradaCotacao = liberarOCGeradaCotacao;
    }

    public LoteFabricacao getLoteFabricacaoConversaoTicket() {
        return loteFabricacaoConversaoTicket;
    }

    public void setLoteFabricacaoConversaoTicket(LoteFabricacao loteFabricacaoConversaoTicket) {
        this.loteFabricacaoConversaoTicket = loteFabricacaoConversaoTicket;
    }

    public Short getNaoAlterarDadosFornecedor() {
        return naoAlterarDadosFornecedor;
    }

    public void setNaoAlterarDadosFornecedor(Short naoAlterarDadosFornecedor) {
        this.naoAlterarDadosFornecedor = naoAlterarDadosFornecedor;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NaturezaOperacao getNaturezaOperacaoDevolucao() {
        return naturezaOperacaoDevolucao;
    }

    public void setNaturezaOperacaoDevolucao(NaturezaOperacao naturezaOperacaoDevolucao) {
        this.naturezaOperacaoDevolucao = naturezaOperacaoDevolucao;
    }

    public NaturezaOperacao getNaturezaOperacaoImpCTe() {
        return naturezaOperacaoImpCTe;
    }

    public void setNaturezaOperacaoImpCTe(NaturezaOperacao naturezaOperacaoImpCTe) {
        this.naturezaOperacaoImpCTe = naturezaOperacaoImpCTe;
    }

    public NaturezaRequisicao getNaturezaRequisicaoConversaoTicket() {
        return naturezaRequisicaoConversaoTicket;
    }

    public void setNaturezaRequisicaoConversaoTicket(NaturezaRequisicao naturezaRequisicaoConversaoTicket) {
        this.naturezaRequisicaoConversaoTicket = naturezaRequisicaoConversaoTicket;
    }

    public Short getNumeroMinimoCotacoes() {
        return numeroMinimoCotacoes;
    }

    public void setNumeroMinimoCotacoes(Short numeroMinimoCotacoes) {
        this.numeroMinimoCotacoes = numeroMinimoCotacoes;
    }

    public Short getOrdemCompraSimp() {
        return ordemCompraSimp;
    }

    public void setOrdemCompraSimp(Short ordemCompraSimp) {
        this.ordemCompraSimp = ordemCompraSimp;
    }

    public Short getPesquisarUltimoPrecoCompra() {
        return pesquisarUltimoPrecoCompra;
    }

    public void setPesquisarUltimoPrecoCompra(Short pesquisarUltimoPrecoCompra) {
        this.pesquisarUltimoPrecoCompra = pesquisarUltimoPrecoCompra;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getQtdePesquisaUltimoPrecoCompra() {
        return qtdePesquisaUltimoPrecoCompra;
    }

    public void setQtdePesquisaUltimoPrecoCompra(Short qtdePesquisaUltimoPrecoCompra) {
        this.qtdePesquisaUltimoPrecoCompra = qtdePesquisaUltimoPrecoCompra;
    }

    public Short getSalvarCotacaoCompraSemModeloFiscal() {
        return salvarCotacaoCompraSemModeloFiscal;
    }

    public void setSalvarCotacaoCompraSemModeloFiscal(Short salvarCotacaoCompraSemModeloFiscal) {
        this.salvarCotacaoCompraSemModeloFiscal = salvarCotacaoCompraSemModeloFiscal;
    }

    public Short getSalvarLogliberacao() {
        return salvarLogliberacao;
    }

    public void setSalvarLogliberacao(Short salvarLogliberacao) {
        this.salvarLogliberacao = salvarLogliberacao;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompraCadastro() {
        return situacaoCotacaoCompraCadastro;
    }

    public void setSituacaoCotacaoCompraCadastro(SituacaoCotacaoCompra situacaoCotacaoCompraCadastro) {
        this.situacaoCotacaoCompraCadastro = situacaoCotacaoCompraCadastro;
    }

    public SituacaoCotacaoCompra getSituacaoCotacaoCompraGerarOC() {
        return situacaoCotacaoCompraGerarOC;
    }

    public void setSituacaoCotacaoCompraGerarOC(SituacaoCotacaoCompra situacaoCotacaoCompraGerarOC) {
        this.situacaoCotacaoCompraGerarOC = situacaoCotacaoCompraGerarOC;
    }

    public StatusOrdemCompra getStatusOCBloqueada() {
        return statusOCBloqueada;
    }

    public void setStatusOCBloqueada(StatusOrdemCompra statusOCBloqueada) {
        this.statusOCBloqueada = statusOCBloqueada;
    }

    public StatusOrdemCompra getStatusOCFechada() {
        return statusOCFechada;
    }

    public void setStatusOCFechada(StatusOrdemCompra statusOCFechada) {
        this.statusOCFechada = statusOCFechada;
    }

    public StatusOrdemCompra getStatusOCLiberado() {
        return statusOCLiberado;
    }

    public void setStatusOCLiberado(StatusOrdemCompra statusOCLiberado) {
        this.statusOCLiberado = statusOCLiberado;
    }

    public StatusOrdemCompra getStatusOCRecepParc() {
        return statusOCRecepParc;
    }

    public void setStatusOCRecepParc(StatusOrdemCompra statusOCRecepParc) {
        this.statusOCRecepParc = statusOCRecepParc;
    }

    public Short getTipoBaixaTitProvisionadoOC() {
        return tipoBaixaTitProvisionadoOC;
    }

    public void setTipoBaixaTitProvisionadoOC(Short tipoBaixaTitProvisionadoOC) {
        this.tipoBaixaTitProvisionadoOC = tipoBaixaTitProvisionadoOC;
    }

    public Short getTipoConfNFTerceirosItens() {
        return tipoConfNFTerceirosItens;
    }

    public void setTipoConfNFTerceirosItens(Short tipoConfNFTerceirosItens) {
        this.tipoConfNFTerceirosItens = tipoConfNFTerceirosItens;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoLiberacaoOC() {
        return tipoLiberacaoOC;
    }

    public void setTipoLiberacaoOC(Short tipoLiberacaoOC) {
        this.tipoLiberacaoOC = tipoLiberacaoOC;
    }

    public Short getTipoOrigemDestinoNPDestino() {
        return tipoOrigemDestinoNPDestino;
    }

    public void setTipoOrigemDestinoNPDestino(Short tipoOrigemDestinoNPDestino) {
        this.tipoOrigemDestinoNPDestino = tipoOrigemDestinoNPDestino;
    }

    public Short getTipoOrigemDestinoNPOrigem() {
        return tipoOrigemDestinoNPOrigem;
    }

    public void setTipoOrigemDestinoNPOrigem(Short tipoOrigemDestinoNPOrigem) {
        this.tipoOrigemDestinoNPOrigem = tipoOrigemDestinoNPOrigem;
    }

    public Short getTipoOrigemDestinoNTDestino() {
        return tipoOrigemDestinoNTDestino;
    }

    public void setTipoOrigemDestinoNTDestino(Short tipoOrigemDestinoNTDestino) {
        this.tipoOrigemDestinoNTDestino = tipoOrigemDestinoNTDestino;
    }

    public Short getTipoOrigemDestinoNTOrigem() {
        return tipoOrigemDestinoNTOrigem;
    }

    public void setTipoOrigemDestinoNTOrigem(Short tipoOrigemDestinoNTOrigem) {
        this.tipoOrigemDestinoNTOrigem = tipoOrigemDestinoNTOrigem;
    }

    public TipoProducao getTipoProducaoConversaoTicket() {
        return tipoProducaoConversaoTicket;
    }

    public void setTipoProducaoConversaoTicket(TipoProducao tipoProducaoConversaoTicket) {
        this.tipoProducaoConversaoTicket = tipoProducaoConversaoTicket;
    }

    public Short getUsarLibNecessidadeCompra() {
        return usarLibNecessidadeCompra;
    }

    public void setUsarLibNecessidadeCompra(Short usarLibNecessidadeCompra) {
        this.usarLibNecessidadeCompra = usarLibNecessidadeCompra;
    }

    public Short getUtilizarModeloFichaConfNFTerceiros() {
        return utilizarModeloFichaConfNFTerceiros;
    }

    public void setUtilizarModeloFichaConfNFTerceiros(Short utilizarModeloFichaConfNFTerceiros) {
        this.utilizarModeloFichaConfNFTerceiros = utilizarModeloFichaConfNFTerceiros;
    }

    public Short getUtilizarSomenteLibSel() {
        return utilizarSomenteLibSel;
    }

    public void setUtilizarSomenteLibSel(Short utilizarSomenteLibSel) {
        this.utilizarSomenteLibSel = utilizarSomenteLibSel;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference counts as equal at once, before the key check, so even an unsaved
        // instance equals itself.
        if (this == other) {
            return true;
        }
        // An unsaved instance with a null key is never equal to another object, even one with the
        // same settings, because no option field is compared.
        if (!(other instanceof OpcoesCompraSuprimentos) || getIdentificador() == null) {
            return false;
        }
        // Compares keys through the argument's getter after the cast; instanceof lets a subclass
        // instance with the same key count as equal.
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesCompraSuprimentos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash uses only the key, which matches equals. An unsaved instance hashes a null key,
        // and the value changes once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
