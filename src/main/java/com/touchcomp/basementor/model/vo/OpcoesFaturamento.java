/*
 * Persists a company's billing options as one wide row: many nullable Short codes, a Double rate,
 * an Integer format code, two text columns, 27 many-to-one references and three one-to-many child
 * lists. The class holds no logic of its own, and because the key annotation sits on a field, the
 * provider fills the fields directly. Rows of OpcoesFatNFeAutDownXML,
 * OpcoesPedidoOtimizadoGrupoDesconto and OpcoesPedidoOtimizadoGrupoDescontoMaster carry the
 * foreign key back to this row, so each must point here before saving. Equality and hashing use
 * only the generated identifier.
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
@Table(name = "opcoes_faturamento")
public class OpcoesFaturamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_faturamento")
    private Long identificador;

    /**
     * Nullable Double, so a rate such as 0.1 is held as the nearest binary fraction. Unboxing a
     * null into double throws NullPointerException.
     */
    private Double aliquotaProdutosImportados;

    /**
     * Like the other Short options below, this has no initializer and stays null on a new instance
     * until it is set or loaded. The codes are only stored here and are interpreted by the
     * callers.
     */
    private Short alterarDataEmissaoDivisaoPedidos;

    private Short bloqSalvarNFVlrDifTitulo;

    private Short bloquearDatasTitulos;

    private Short bloquearItemPedidoSemEstoque;

    private Short buscarCentroEstoqueNatureza;

    private Short concCodBarrasItensNfDanfe;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Short destacarCentroEstoqueItemPedido;

    /**
     * Sole link to a company. Many-to-one defaults to eager fetch, so together with the other 26
     * references, loading one row can pull in many related rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short exibirLocalizacaoItemPedido;

    private Short exibirMensagemEnderecoEntrega;

    private Short findPedidoNaoFatClie;

    private Short gerarLogPedidos;

    private Short informarDadosRespTecnico;

    private Short liberarFaturamentoParcial;

    private Short liberarOpcaoDescontoSobreDescontoPedido;

    private Short naoExibirMensagemConversaoItemNota;

    private Short naoImpMarcaDanfe;

    private Short naoLiberarPedidosAoReavaliar;

    /**
     * A count kept in a Short, so values are limited to -32768 through 32767, and it is null when
     * unset.
     */
    private Short nrCasasDecimaisQtdLoteObs;

    /**
     * obsFaturamentoEndEntrega and obsFaturamentoRedespacho are separate ObsFaturamento columns.
     * Each can be null or point to any ObsFaturamento row, including the same one.
     */
    @ManyToOne
    @JoinColumn(name = "id_obs_faturamento_end_entrega")
    private ObsFaturamento obsFaturamentoEndEntrega;

    @ManyToOne
    @JoinColumn(name = "id_obs_faturamento_redespacho")
    private ObsFaturamento obsFaturamentoRedespacho;

    /**
     * columnDefinition text makes generated schemas use a text column instead of the default
     * String length of 255.
     */
    @Column(columnDefinition = "text")
    private String obsLoteFabItemNota;

    /**
     * Declared without an initializer, so this is null on a new instance, and a list must be set
     * before adding to it. mappedBy makes each OpcoesFatNFeAutDownXML the owner of the link, so
     * its setOpcoesFaturamento must be called. Cascade ALL carries persist, merge and remove to
     * the children. Because orphanRemoval is not set, dropping an entry from the list leaves its
     * row in the table.
     */
    @OneToMany(mappedBy = "opcoesFaturamento", cascade = CascadeType.ALL)
    private List<OpcoesFatNFeAutDownXML> opcoesFatNFeDownXML;

    private Short permitirAltRepPedidoItem;

    private Short permitirAlterarComissao;

    private Short permitirAlterarTranspPed;

    private Short permitirAlterarVolNFe;

    private Short permitirDescFinanceiro;

    private Short permitirVrDescPedido;

    private Short pesquisarClienteRepreLog;

    private Short printEtiquetaExpedicao;

    private Short ratearPesoVolumesExp;

    private Short recalcPrecoSalvarPedido;

    /**
     * A SituacaoCotacaoVendas reference, separate from the nine SituacaoPedidos references in this
     * class.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_cot_vendas_pedido")
    private SituacaoCotacaoVendas situacaoCotVendasPedido;

    /**
     * This field and every other SituacaoPedidos field map distinct columns. Nothing in the
     * mapping stops two of them from naming the same SituacaoPedidos row.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_ped_desacoplar")
    private SituacaoPedidos situacaoPedDesacoplar;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_canc")
    private SituacaoPedidos situacaoPedidosCanc;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_env")
    private SituacaoPedidos situacaoPedidosEnv;

    /**
     * Stored as text for the same reason as obsLoteFabItemNota. It is null unless set.
     */
    @Column(columnDefinition = "text")
    private String textoCompEntrega;

    private Short tipoFaturamento;

    private Short usarCategoriaPessoa;

    private Short usarClassificacaoVendas;

    private Short usarCodAuxNfe;

    private Short usarValorOriginalItemPedido;

    private Short verValidadeNFeEntSefaz;

    private Short alterarNrSeqItemPedidoNaEdicaoDivisao;

    private Short alterarValorUnitarioItemPedidoPorCondPagamento;

    private Short arredondarVlrItem;

    private Short atualizarPedidoManSitPed;

    private Short bloquearAlteracaoTitulosFaturamento;

    private Short bloquearExpedicaoSemLoteFabricacao;

    private Short bloquearVrUnitarioItemPedido;

    /**
     * busIntelligenceEtqExp and businessIntelligenceRomaneio are separate BusinessIntelligence
     * columns, and either can be null independently.
     */
    @ManyToOne
    @JoinColumn(name = "id_bus_intelligence_etq_exp")
    private BusinessIntelligence busIntelligenceEtqExp;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence_romaneio")
    private BusinessIntelligence businessIntelligenceRomaneio;

    private Short calcularFreteFatPed;

    private Short calcularImpPrevPedido;

    /**
     * centroEstoqueFat and centroEstoqueReserva are independent CentroEstoque columns and may
     * point to the same row.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_fat")
    private CentroEstoque centroEstoqueFat;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    /**
     * Like the references that follow, this maps one id_ column, is fetched eagerly by default,
     * and writes null to its column on update when cleared.
     */
    @ManyToOne
    @JoinColumn(name = "id_classificacao_vendas_padrao")
    private ClassificacaoVendas classificacaoVendasPadrao;

    @ManyToOne
    @JoinColumn(name = "id_conf_validacao_pedidos")
    private ConfigValPedidos confValidacaoPedidos;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    @ManyToOne
    @JoinColumn(name = "id_cor")
    private Cor cor;

    private Short destacarDesconto;

    private Short destacarDespAcessoria;

    private Short destacarFrete;

    private Short destacarSeguro;

    @ManyToOne
    @JoinColumn(name = "id_embalagem")
    private Embalagem embalagem;

    private Short exibirQtdeEstoque;

    private Short faturamentoPeps;

    /**
     * The only Integer option in the class, unlike the Short codes. It is null until set.
     */
    private Integer formatoImpressaoRomaneio;

    private Short limparDataEntradaSaidaFaturamento;

    @ManyToOne
    @JoinColumn(name = "id_moeda")
    private Moeda moeda;

    private Short mostrarUltPrecosVenda;

    @ManyToOne
    @JoinColumn(name = "id_nat_pref_faturamento")
    private NaturezaOperacao natPrefFaturamento;

    private Short opcaoRemoverCaixaExp;

    private Short opcaoVolume;

    /**
     * Like opcoesFatNFeDownXML, both lists here start as null. The child side owns each link
     * through its opcoesFaturamento field, all operations cascade, and removed entries keep their
     * rows because orphanRemoval is not set.
     */
    @OneToMany(mappedBy = "opcoesFaturamento", cascade = CascadeType.ALL)
    private List<OpcoesPedidoOtimizadoGrupoDesconto> opcoesPedidoOtimizadoGrupoDesconto;

    @OneToMany(mappedBy = "opcoesFaturamento", cascade = CascadeType.ALL)
    private List<OpcoesPedidoOtimizadoGrupoDescontoMaster> opcoesPedidoOtimizadoGrupoDescontoMaster;

    private Short ordenarOrdemAlfabetica;

    private Short permitirAlterarRepPed;

    private Short permitirAlterarSitPedExp;

    private Short permitirMultiplasComissoes;

    private Short permitirSalvarSemModFiscal;

    private Short recalcularTitPedFat;

    private Short setarDataAtualPedFat;

    /**
     * Six of the nine SituacaoPedidos references sit together here, each in its own column from
     * id_situacao_pedidos to id_situacao_pedidos_unif.
     */
    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos")
    private SituacaoPedidos situacaoPedidos;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_bloqueio")
    private SituacaoPedidos situacaoPedidosBloqueio;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_fat")
    private SituacaoPedidos situacaoPedidosFat;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_liberacao")
    private SituacaoPedidos situacaoPedidosLiberacao;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_sai")
    private SituacaoPedidos situacaoPedidosSai;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedidos_unif")
    private SituacaoPedidos situacaoPedidosUnif;

    /**
     * Nullable code stored as given, with no range enforced in this class.
     */
    private Short tipoAmbiente;

    private Short tipoCalculoST;

    private Short tipoCodigoBarras;

    private Short tipoDataTituloPedido;

    private Short tipoEmbalagemVolNFe;

    /**
     * tipoFrete and transportador use the same types as the fields of the same names in
     * OpcoesECommerce, but they are separate columns in a different table, so changing one does
     * not affect the other.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    private Short tipoImpressao;

    private Short tipoPesoExpedicaoVolNFe;

    private Short tipoQtdVolExpedicaoVolNFe;

    private Short tipoTabelaPreco;

    private Short trabReservaEstPed;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    // the ST category not used (0) unless the options screen ticks it
    private Short usarCategoriaST = 0;

    /**
     * The Short codes from here to verificarIMA follow the same rule as the others: null on a new
     * instance, unchecked, and read by callers.
     */
    private Short usarCodigoAuxProduto;

    private Short usarGradeUnica;

    private Short usarIdProduto;

    private Short utilizaGradePrincipal;

    private Short utilizarLocalizacaoProdutoCentroEstoque;

    private Short validarDescontoPedidoOtimizado;

    private Short verificarIMA;

    /**
     * A VersaoNFe reference that is null unless set, like every other link here.
     */
    @ManyToOne
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarNrSeqItemPedidoNaEdicaoDivisao() {
        return alterarNrSeqItemPedidoNaEdicaoDivisao;
    }

    public void setAlterarNrSeqItemPedidoNaEdicaoDivisao(Short alterarNrSeqItemPedidoNaEdicaoDivisao) {
        this.alterarNrSeqItemPedidoNaEdicaoDivisao = alterarNrSeqItemPedidoNaEdicaoDivisao;
    }

    public Short getAlterarValorUnitarioItemPedidoPorCondPagamento() {
        return alterarValorUnitarioItemPedidoPorCondPagamento;
    }

    public void setAlterarValorUnitarioItemPedidoPorCondPagamento(Short alterarValorUnitarioItemPedidoPorCondPagamento) {
        this.alterarValorUnitarioItemPedidoPorCondPagamento = alterarValorUnitarioItemPedidoPorCondPagamento;
    }

    public Short getArredondarVlrItem() {
        return arredondarVlrItem;
    }

    public void setArredondarVlrItem(Short arredondarVlrItem) {
        this.arredondarVlrItem = arredondarVlrItem;
    }

    public Short getAtualizarPedidoManSitPed() {
        return atualizarPedidoManSitPed;
    }

    public void setAtualizarPedidoManSitPed(Short atualizarPedidoManSitPed) {
        this.atualizarPedidoManSitPed = atualizarPedidoManSitPed;
    }

    public Short getBloquearAlteracaoTitulosFaturamento() {
        return bloquearAlteracaoTitulosFaturamento;
    }

    public void setBloquearAlteracaoTitulosFaturamento(Short bloquearAlteracaoTitulosFaturamento) {
        this.bloquearAlteracaoTitulosFaturamento = bloquearAlteracaoTitulosFaturamento;
    }

    public Short getBloquearExpedicaoSemLoteFabricacao() {
        return bloquearExpedicaoSemLoteFabricacao;
    }

    public void setBloquearExpedicaoSemLoteFabricacao(Short bloquearExpedicaoSemLoteFabricacao) {
        this.bloquearExpedicaoSemLoteFabricacao = bloquearExpedicaoSemLoteFabricacao;
    }

    public Short getBloquearVrUnitarioItemPedido() {
        return bloquearVrUnitarioItemPedido;
    }

    public void setBloquearVrUnitarioItemPedido(Short bloquearVrUnitarioItemPedido) {
        this.bloquearVrUnitarioItemPedido = bloquearVrUnitarioItemPedido;
    }

    public BusinessIntelligence getBusIntelligenceEtqExp() {
        return busIntelligenceEtqExp;
    }

    public void setBusIntelligenceEtqExp(BusinessIntelligence busIntelligenceEtqExp) {
        this.busIntelligenceEtqExp = busIntelligenceEtqExp;
    }

    public BusinessIntelligence getBusinessIntelligenceRomaneio() {
        return businessIntelligenceRomaneio;
    }

    public void setBusinessIntelligenceRomaneio(BusinessIntelligence businessIntelligenceRomaneio) {
        this.businessIntelligenceRomaneio = businessIntelligenceRomaneio;
    }

    public Short getCalcularFreteFatPed() {
        return calcularFreteFatPed;
    }

    public void setCalcularFreteFatPed(Short calcularFreteFatPed) {
        this.calcularFreteFatPed = calcularFreteFatPed;
    }

    public Short getCalcularImpPrevPedido() {
        return calcularImpPrevPedido;
    }

    public void setCalcularImpPrevPedido(Short calcularImpPrevPedido) {
        this.calcularImpPrevPedido = calcularImpPrevPedido;
    }

    public CentroEstoque getCentroEstoqueFat() {
        return centroEstoqueFat;
    }

    public void setCentroEstoqueFat(CentroEstoque centroEstoqueFat) {
        this.centroEstoqueFat = centroEstoqueFat;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
    }

    public ClassificacaoVendas getClassificacaoVendasPadrao() {
        return classificacaoVendasPadrao;
    }

    public void setClassificacaoVendasPadrao(ClassificacaoVendas classificacaoVendasPadrao) {
        this.classificacaoVendasPadrao = classificacaoVendasPadrao;
    }

    public ConfigValPedidos getConfValidacaoPedidos() {
        return confValidacaoPedidos;
    }

    public void setConfValidacaoPedidos(ConfigValPedidos confValidacaoPedidos) {
        this.confValidacaoPedidos = confValidacaoPedidos;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Cor getCor() {
        return cor;
    }

    public void setCor(Cor cor) {
        this.cor = cor;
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

    public Embalagem getEmbalagem() {
        return embalagem;
    }

    public void setEmbalagem(Embalagem embalagem) {
        this.embalagem = embalagem;
    }

    public Short getExibirQtdeEstoque() {
        return exibirQtdeEstoque;
    }

    public void setExibirQtdeEstoque(Short exibirQtdeEstoque) {
        this.exibirQtdeEstoque = exibirQtdeEstoque;
    }

    public Short getFaturamentoPeps() {
        return faturamentoPeps;
    }

    public void setFaturamentoPeps(Short faturamentoPeps) {
        this.faturamentoPeps = faturamentoPeps;
    }

    /**
     * Returns the Integer as stored, which may be null.
     */
    public Integer getFormatoImpressaoRomaneio() {
        return formatoImpressaoRomaneio;
    }

    public void setFormatoImpressaoRomaneio(Integer formatoImpressaoRomaneio) {
        this.formatoImpressaoRomaneio = formatoImpressaoRomaneio;
    }

    public Short getLimparDataEntradaSaidaFaturamento() {
        return limparDataEntradaSaidaFaturamento;
    }

    public void setLimparDataEntradaSaidaFaturamento(Short limparDataEntradaSaidaFaturamento) {
        this.limparDataEntradaSaidaFaturamento = limparDataEntradaSaidaFaturamento;
    }

    public Moeda getMoeda() {
        return moeda;
    }

    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    public Short getMostrarUltPrecosVenda() {
        return mostrarUltPrecosVenda;
    }

    public void setMostrarUltPrecosVenda(Short mostrarUltPrecosVenda) {
        this.mostrarUltPrecosVenda = mostrarUltPrecosVenda;
    }

    public NaturezaOperacao getNatPrefFaturamento() {
        return natPrefFaturamento;
    }

    public void setNatPrefFaturamento(NaturezaOperacao natPrefFaturamento) {
        this.natPrefFaturamento = natPrefFaturamento;
    }

    public Short getOpcaoRemoverCaixaExp() {
        return opcaoRemoverCaixaExp;
    }

    public void setOpcaoRemoverCaixaExp(Short opcaoRemoverCaixaExp) {
        this.opcaoRemoverCaixaExp = opcaoRemoverCaixaExp;
    }

    public Short getOpcaoVolume() {
        return opcaoVolume;
    }

    public void setOpcaoVolume(Short opcaoVolume) {
        this.opcaoVolume = opcaoVolume;
    }

    /**
     * Returns the field itself. It is null on a new instance until
     * setOpcoesPedidoOtimizadoGrupoDesconto is called or the row is loaded.
     */
    public List<OpcoesPedidoOtimizadoGrupoDesconto> getOpcoesPedidoOtimizadoGrupoDesconto() {
        return opcoesPedidoOtimizadoGrupoDesconto;
    }

    /**
     * Replaces the whole list reference. Each element still needs its opcoesFaturamento pointing
     * here, because the child side owns the link.
     */
    public void setOpcoesPedidoOtimizadoGrupoDesconto(List<OpcoesPedidoOtimizadoGrupoDesconto> opcoesPedidoOtimizadoGrupoDesconto) {
        this.opcoesPedidoOtimizadoGrupoDesconto = opcoesPedidoOtimizadoGrupoDesconto;
    }

    public List<OpcoesPedidoOtimizadoGrupoDescontoMaster> getOpcoesPedidoOtimizadoGrupoDescontoMaster() {
        return opcoesPedidoOtimizadoGrupoDescontoMaster;
    }

    public void setOpcoesPedidoOtimizadoGrupoDescontoMaster(List<OpcoesPedidoOtimizadoGrupoDescontoMaster> opcoesPedidoOtimizadoGrupoDescontoMaster) {
        this.opcoesPedidoOtimizadoGrupoDescontoMaster = opcoesPedidoOtimizadoGrupoDescontoMaster;
    }

    public Short getOrdenarOrdemAlfabetica() {
        return ordenarOrdemAlfabetica;
    }

    public void setOrdenarOrdemAlfabetica(Short ordenarOrdemAlfabetica) {
        this.ordenarOrdemAlfabetica = ordenarOrdemAlfabetica;
    }

    public Short getPermitirAlterarRepPed() {
        return permitirAlterarRepPed;
    }

    public void setPermitirAlterarRepPed(Short permitirAlterarRepPed) {
        this.permitirAlterarRepPed = permitirAlterarRepPed;
    }

    public Short getPermitirAlterarSitPedExp() {
        return permitirAlterarSitPedExp;
    }

    public void setPermitirAlterarSitPedExp(Short permitirAlterarSitPedExp) {
        this.permitirAlterarSitPedExp = permitirAlterarSitPedExp;
    }

    public Short getPermitirMultiplasComissoes() {
        return permitirMultiplasComissoes;
    }

    public void setPermitirMultiplasComissoes(Short permitirMultiplasComissoes) {
        this.permitirMultiplasComissoes = permitirMultiplasComissoes;
    }

    public Short getPermitirSalvarSemModFiscal() {
        return permitirSalvarSemModFiscal;
    }

    public void setPermitirSalvarSemModFiscal(Short permitirSalvarSemModFiscal) {
        this.permitirSalvarSemModFiscal = permitirSalvarSemModFiscal;
    }

    public Short getRecalcularTitPedFat() {
        return recalcularTitPedFat;
    }

    public void setRecalcularTitPedFat(Short recalcularTitPedFat) {
        this.recalcularTitPedFat = recalcularTitPedFat;
    }

    public Short getSetarDataAtualPedFat() {
        return setarDataAtualPedFat;
    }

    public void setSetarDataAtualPedFat(Short setarDataAtualPedFat) {
        this.setarDataAtualPedFat = setarDataAtualPedFat;
    }

    public SituacaoPedidos getSituacaoPedidos() {
        return situacaoPedidos;
    }

    public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
        this.situacaoPedidos = situacaoPedidos;
    }

    public SituacaoPedidos getSituacaoPedidosBloqueio() {
        return situacaoPedidosBloqueio;
    }

    public void setSituacaoPedidosBloqueio(SituacaoPedidos situacaoPedidosBloqueio) {
        this.situacaoPedidosBloqueio = situacaoPedidosBloqueio;
    }

    public SituacaoPedidos getSituacaoPedidosFat() {
        return situacaoPedidosFat;
    }

    public void setSituacaoPedidosFat(SituacaoPedidos situacaoPedidosFat) {
        this.situacaoPedidosFat = situacaoPedidosFat;
    }

    public SituacaoPedidos getSituacaoPedidosLiberacao() {
        return situacaoPedidosLiberacao;
    }

    public void setSituacaoPedidosLiberacao(SituacaoPedidos situacaoPedidosLiberacao) {
        this.situacaoPedidosLiberacao = situacaoPedidosLiberacao;
    }

    public SituacaoPedidos getSituacaoPedidosSai() {
        return situacaoPedidosSai;
    }

    public void setSituacaoPedidosSai(SituacaoPedidos situacaoPedidosSai) {
        this.situacaoPedidosSai = situacaoPedidosSai;
    }

    public SituacaoPedidos getSituacaoPedidosUnif() {
        return situacaoPedidosUnif;
    }

    public void setSituacaoPedidosUnif(SituacaoPedidos situacaoPedidosUnif) {
        this.situacaoPedidosUnif = situacaoPedidosUnif;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    /**
     * Accepts any Short, including null and negative values, because no validation happens here.
     */
    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Short getTipoCalculoST() {
        return tipoCalculoST;
    }

    public void setTipoCalculoST(Short tipoCalculoST) {
        this.tipoCalculoST = tipoCalculoST;
    }

    public Short getTipoCodigoBarras() {
        return tipoCodigoBarras;
    }

    public void setTipoCodigoBarras(Short tipoCodigoBarras) {
        this.tipoCodigoBarras = tipoCodigoBarras;
    }

    public Short getTipoDataTituloPedido() {
        return tipoDataTituloPedido;
    }

    public void setTipoDataTituloPedido(Short tipoDataTituloPedido) {
        this.tipoDataTituloPedido = tipoDataTituloPedido;
    }

    public Short getTipoEmbalagemVolNFe() {
        return tipoEmbalagemVolNFe;
    }

    public void setTipoEmbalagemVolNFe(Short tipoEmbalagemVolNFe) {
        this.tipoEmbalagemVolNFe = tipoEmbalagemVolNFe;
    }

    /**
     * Returns the TipoFrete already fetched with this row under the eager default, or null.
     */
    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public Short getTipoPesoExpedicaoVolNFe() {
        return tipoPesoExpedicaoVolNFe;
    }

    public void setTipoPesoExpedicaoVolNFe(Short tipoPesoExpedicaoVolNFe) {
        this.tipoPesoExpedicaoVolNFe = tipoPesoExpedicaoVolNFe;
    }

    public Short getTipoQtdVolExpedicaoVolNFe() {
        return tipoQtdVolExpedicaoVolNFe;
    }

    public void setTipoQtdVolExpedicaoVolNFe(Short tipoQtdVolExpedicaoVolNFe) {
        this.tipoQtdVolExpedicaoVolNFe = tipoQtdVolExpedicaoVolNFe;
    }

    public Short getTipoTabelaPreco() {
        return tipoTabelaPreco;
    }

    public void setTipoTabelaPreco(Short tipoTabelaPreco) {
        this.tipoTabelaPreco = tipoTabelaPreco;
    }

    public Short getTrabReservaEstPed() {
        return trabReservaEstPed;
    }

    public void setTrabReservaEstPed(Short trabReservaEstPed) {
        this.trabReservaEstPed = trabReservaEstPed;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    /**
     * Unlike the other Short options, this starts at 0 on a new instance. With field access, a
     * loaded row whose column is null overwrites that 0 with null, so callers still need a null
     * check.
     */
    public Short getUsarCategoriaST() {
        return usarCategoriaST;
    }

    public void setUsarCategoriaST(Short usarCategoriaST) {
        this.usarCategoriaST = usarCategoriaST;
    }

    public Short getUsarCodigoAuxProduto() {
        return usarCodigoAuxProduto;
    }

    public void setUsarCodigoAuxProduto(Short usarCodigoAuxProduto) {
        this.usarCodigoAuxProduto = usarCodigoAuxProduto;
    }

    public Short getUsarGradeUnica() {
        return usarGradeUnica;
    }

    public void setUsarGradeUnica(Short usarGradeUnica) {
        this.usarGradeUnica = usarGradeUnica;
    }

    public Short getUsarIdProduto() {
        return usarIdProduto;
    }

    public void setUsarIdProduto(Short usarIdProduto) {
        this.usarIdProduto = usarIdProduto;
    }

    public Short getUtilizaGradePrincipal() {
        return utilizaGradePrincipal;
    }

    public void setUtilizaGradePrincipal(Short utilizaGradePrincipal) {
        this.utilizaGradePrincipal = utilizaGradePrincipal;
    }

    public Short getUtilizarLocalizacaoProdutoCentroEstoque() {
        return utilizarLocalizacaoProdutoCentroEstoque;
    }

    public void setUtilizarLocalizacaoProdutoCentroEstoque(Short utilizarLocalizacaoProdutoCentroEstoque) {
        this.utilizarLocalizacaoProdutoCentroEstoque = utilizarLocalizacaoProdutoCentroEstoque;
    }

    public Short getValidarDescontoPedidoOtimizado() {
        return validarDescontoPedidoOtimizado;
    }

    public void setValidarDescontoPedidoOtimizado(Short validarDescontoPedidoOtimizado) {
        this.validarDescontoPedidoOtimizado = validarDescontoPedidoOtimizado;
    }

    public Short getVerificarIMA() {
        return verificarIMA;
    }

    public void setVerificarIMA(Short verificarIMA) {
        this.verificarIMA = verificarIMA;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    /**
     * May return null, and auto-unboxing it to double then throws.
     */
    public Double getAliquotaProdutosImportados() {
        return aliquotaProdutosImportados;
    }

    public void setAliquotaProdutosImportados(Double aliquotaProdutosImportados) {
        this.aliquotaProdutosImportados = aliquotaProdutosImportados;
    }

    public Short getAlterarDataEmissaoDivisaoPedidos() {
        return alterarDataEmissaoDivisaoPedidos;
    }

    public void setAlterarDataEmissaoDivisaoPedidos(Short alterarDataEmissaoDivisaoPedidos) {
        this.alterarDataEmissaoDivisaoPedidos = alterarDataEmissaoDivisaoPedidos;
    }

    public Short getBloqSalvarNFVlrDifTitulo() {
        return bloqSalvarNFVlrDifTitulo;
    }

    public void setBloqSalvarNFVlrDifTitulo(Short bloqSalvarNFVlrDifTitulo) {
        this.bloqSalvarNFVlrDifTitulo = bloqSalvarNFVlrDifTitulo;
    }

    public Short getBloquearDatasTitulos() {
        return bloquearDatasTitulos;
    }

    public void setBloquearDatasTitulos(Short bloquearDatasTitulos) {
        this.bloquearDatasTitulos = bloquearDatasTitulos;
    }

    public Short getBloquearItemPedidoSemEstoque() {
        return bloquearItemPedidoSemEstoque;
    }

    public void setBloquearItemPedidoSemEstoque(Short bloquearItemPedidoSemEstoque) {
        this.bloquearItemPedidoSemEstoque = bloquearItemPedidoSemEstoque;
    }

    public Short getBuscarCentroEstoqueNatureza() {
        return buscarCentroEstoqueNatureza;
    }

    public void setBuscarCentroEstoqueNatureza(Short buscarCentroEstoqueNatureza) {
        this.buscarCentroEstoqueNatureza = buscarCentroEstoqueNatureza;
    }

    public Short getConcCodBarrasItensNfDanfe() {
        return concCodBarrasItensNfDanfe;
    }

    public void setConcCodBarrasItensNfDanfe(Short concCodBarrasItensNfDanfe) {
        this.concCodBarrasItensNfDanfe = concCodBarrasItensNfDanfe;
    }

    /**
     * Returns the stored Date object itself. Date is mutable, so changing the returned object
     * changes this entity.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getDestacarCentroEstoqueItemPedido() {
        return destacarCentroEstoqueItemPedido;
    }

    public void setDestacarCentroEstoqueItemPedido(Short destacarCentroEstoqueItemPedido) {
        this.destacarCentroEstoqueItemPedido = destacarCentroEstoqueItemPedido;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExibirLocalizacaoItemPedido() {
        return exibirLocalizacaoItemPedido;
    }

    public void setExibirLocalizacaoItemPedido(Short exibirLocalizacaoItemPedido) {
        this.exibirLocalizacaoItemPedido = exibirLocalizacaoItemPedido;
    }

    public Short getExibirMensagemEnderecoEntrega() {
        return exibirMensagemEnderecoEntrega;
    }

    public void setExibirMensagemEnderecoEntrega(Short exibirMensagemEnderecoEntrega) {
        this.exibirMensagemEnderecoEntrega = exibirMensagemEnderecoEntrega;
    }

    public Short getFindPedidoNaoFatClie() {
        return findPedidoNaoFatClie;
    }

    public void setFindPedidoNaoFatClie(Short findPedidoNaoFatClie) {
        this.findPedidoNaoFatClie = findPedidoNaoFatClie;
    }

    public Short getGerarLogPedidos() {
        return gerarLogPedidos;
    }

    public void setGerarLogPedidos(Short gerarLogPedidos) {
        this.gerarLogPedidos = gerarLogPedidos;
    }

    public Short getInformarDadosRespTecnico() {
        return informarDadosRespTecnico;
    }

    public void setInformarDadosRespTecnico(Short informarDadosRespTecnico) {
        this.informarDadosRespTecnico = informarDadosRespTecnico;
    }

    public Short getLiberarFaturamentoParcial() {
        return liberarFaturamentoParcial;
    }

    public void setLiberarFaturamentoParcial(Short liberarFaturamentoParcial) {
        this.liberarFaturamentoParcial = liberarFaturamentoParcial;
    }

    public Short getLiberarOpcaoDescontoSobreDescontoPedido() {
        return liberarOpcaoDescontoSobreDescontoPedido;
    }

    public void setLiberarOpcaoDescontoSobreDescontoPedido(Short liberarOpcaoDescontoSobreDescontoPedido) {
        this.liberarOpcaoDescontoSobreDescontoPedido = liberarOpcaoDescontoSobreDescontoPedido;
    }

    public Short getNaoExibirMensagemConversaoItemNota() {
        return naoExibirMensagemConversaoItemNota;
    }

    public void setNaoExibirMensagemConversaoItemNota(Short naoExibirMensagemConversaoItemNota) {
        this.naoExibirMensagemConversaoItemNota = naoExibirMensagemConversaoItemNota;
    }

    public Short getNaoImpMarcaDanfe() {
        return naoImpMarcaDanfe;
    }

    public void setNaoImpMarcaDanfe(Short naoImpMarcaDanfe) {
        this.naoImpMarcaDanfe = naoImpMarcaDanfe;
    }

    public Short getNaoLiberarPedidosAoReavaliar() {
        return naoLiberarPedidosAoReavaliar;
    }

    public void setNaoLiberarPedidosAoReavaliar(Short naoLiberarPedidosAoReavaliar) {
        this.naoLiberarPedidosAoReavaliar = naoLiberarPedidosAoReavaliar;
    }

    public Short getNrCasasDecimaisQtdLoteObs() {
        return nrCasasDecimaisQtdLoteObs;
    }

    public void setNrCasasDecimaisQtdLoteObs(Short nrCasasDecimaisQtdLoteObs) {
        this.nrCasasDecimaisQtdLoteObs = nrCasasDecimaisQtdLoteObs;
    }

    public ObsFaturamento getObsFaturamentoEndEntrega() {
        return obsFaturamentoEndEntrega;
    }

    public void setObsFaturamentoEndEntrega(ObsFaturamento obsFaturamentoEndEntrega) {
        this.obsFaturamentoEndEntrega = obsFaturamentoEndEntrega;
    }

    public ObsFaturamento getObsFaturamentoRedespacho() {
        return obsFaturamentoRedespacho;
    }

    public void setObsFaturamentoRedespacho(ObsFaturamento obsFaturamentoRedespacho) {
        this.obsFaturamentoRedespacho = obsFaturamentoRedespacho;
    }

    public String getObsLoteFabItemNota() {
        return obsLoteFabItemNota;
    }

    /**
     * Stores the reference as given, with length bounded only by the text column.
     */
    public void setObsLoteFabItemNota(String obsLoteFabItemNota) {
        this.obsLoteFabItemNota = obsLoteFabItemNota;
    }

    /**
     * Returns the live field, not a copy. It is null on a new instance unless set or loaded.
     */
    public List<OpcoesFatNFeAutDownXML> getOpcoesFatNFeDownXML() {
        return opcoesFatNFeDownXML;
    }

    /**
     * The new list's elements are linked only if each one's setOpcoesFaturamento is called with
     * this entity.
     */
    public void setOpcoesFatNFeDownXML(List<OpcoesFatNFeAutDownXML> opcoesFatNFeDownXML) {
        this.opcoesFatNFeDownXML = opcoesFatNFeDownXML;
    }

    public Short getPermitirAltRepPedidoItem() {
        return permitirAltRepPedidoItem;
    }

    public void setPermitirAltRepPedidoItem(Short permitirAltRepPedidoItem) {
        this.permitirAltRepPedidoItem = permitirAltRepPedidoItem;
    }

    public Short getPermitirAlterarComissao() {
        return permitirAlterarComissao;
    }

    public void setPermitirAlterarComissao(Short permitirAlterarComissao) {
        this.permitirAlterarComissao = permitirAlterarComissao;
    }

    public Short getPermitirAlterarTranspPed() {
        return permitirAlterarTranspPed;
    }

    public void setPermitirAlterarTranspPed(Short permitirAlterarTranspPed) {
        this.permitirAlterarTranspPed = permitirAlterarTranspPed;
    }

    public Short getPermitirAlterarVolNFe() {
        return permitirAlterarVolNFe;
    }

    public void setPermitirAlterarVolNFe(Short permitirAlterarVolNFe) {
        this.permitirAlterarVolNFe = permitirAlterarVolNFe;
    }

    public Short getPermitirDescFinanceiro() {
        return permitirDescFinanceiro;
    }

    public void setPermitirDescFinanceiro(Short permitirDescFinanceiro) {
        this.permitirDescFinanceiro = permitirDescFinanceiro;
    }

    public Short getPermitirVrDescPedido() {
        return permitirVrDescPedido;
    }

    public void setPermitirVrDescPedido(Short permitirVrDescPedido) {
        this.permitirVrDescPedido = permitirVrDescPedido;
    }

    public Short getPesquisarClienteRepreLog() {
        return pesquisarClienteRepreLog;
    }

    public void setPesquisarClienteRepreLog(Short pesquisarClienteRepreLog) {
        this.pesquisarClienteRepreLog = pesquisarClienteRepreLog;
    }

    public Short getPrintEtiquetaExpedicao() {
        return printEtiquetaExpedicao;
    }

    public void setPrintEtiquetaExpedicao(Short printEtiquetaExpedicao) {
        this.printEtiquetaExpedicao = printEtiquetaExpedicao;
    }

    public Short getRatearPesoVolumesExp() {
        return ratearPesoVolumesExp;
    }

    public void setRatearPesoVolumesExp(Short ratearPesoVolumesExp) {
        this.ratearPesoVolumesExp = ratearPesoVolumesExp;
    }

    public Short getRecalcPrecoSalvarPedido() {
        return recalcPrecoSalvarPedido;
    }

    public void setRecalcPrecoSalvarPedido(Short recalcPrecoSalvarPedido) {
        this.recalcPrecoSalvarPedido = recalcPrecoSalvarPedido;
    }

    public SituacaoCotacaoVendas getSituacaoCotVendasPedido() {
        return situacaoCotVendasPedido;
    }

    public void setSituacaoCotVendasPedido(SituacaoCotacaoVendas situacaoCotVendasPedido) {
        this.situacaoCotVendasPedido = situacaoCotVendasPedido;
    }

    public SituacaoPedidos getSituacaoPedDesacoplar() {
        return situacaoPedDesacoplar;
    }

    public void setSituacaoPedDesacoplar(SituacaoPedidos situacaoPedDesacoplar) {
        this.situacaoPedDesacoplar = situacaoPedDesacoplar;
    }

    public SituacaoPedidos getSituacaoPedidosCanc() {
        return situacaoPedidosCanc;
    }

    public void setSituacaoPedidosCanc(SituacaoPedidos situacaoPedidosCanc) {
        this.situacaoPedidosCanc = situacaoPedidosCanc;
    }

    public SituacaoPedidos getSituacaoPedidosEnv() {
        return situacaoPedidosEnv;
    }

    public void setSituacaoPedidosEnv(SituacaoPedidos situacaoPedidosEnv) {
        this.situacaoPedidosEnv = situacaoPedidosEnv;
    }

    public String getTextoCompEntrega() {
        return textoCompEntrega;
    }

    public void setTextoCompEntrega(String textoCompEntrega) {
        this.textoCompEntrega = textoCompEntrega;
    }

    public Short getTipoFaturamento() {
        return tipoFaturamento;
    }

    public void setTipoFaturamento(Short tipoFaturamento) {
        this.tipoFaturamento = tipoFaturamento;
    }

    public Short getUsarCategoriaPessoa() {
        return usarCategoriaPessoa;
    }

    public void setUsarCategoriaPessoa(Short usarCategoriaPessoa) {
        this.usarCategoriaPessoa = usarCategoriaPessoa;
    }

    public Short getUsarClassificacaoVendas() {
        return usarClassificacaoVendas;
    }

    public void setUsarClassificacaoVendas(Short usarClassificacaoVendas) {
        this.usarClassificacaoVendas = usarClassificacaoVendas;
    }

    public Short getUsarCodAuxNfe() {
        return usarCodAuxNfe;
    }

    public void setUsarCodAuxNfe(Short usarCodAuxNfe) {
        this.usarCodAuxNfe = usarCodAuxNfe;
    }

    public Short getUsarValorOriginalItemPedido() {
        return usarValorOriginalItemPedido;
    }

    public void setUsarValorOriginalItemPedido(Short usarValorOriginalItemPedido) {
        this.usarValorOriginalItemPedido = usarValorOriginalItemPedido;
    }

    public Short getVerValidadeNFeEntSefaz() {
        return verValidadeNFeEntSefaz;
    }

    public void setVerValidadeNFeEntSefaz(Short verValidadeNFeEntSefaz) {
        this.verValidadeNFeEntSefaz = verValidadeNFeEntSefaz;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance with a null identifier equals only itself. A saved one equals any
        // OpcoesFaturamento, including a subclass instance, with the same identifier.
        if (!(other instanceof OpcoesFaturamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFaturamento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With the default seeds 17 and 37, identifier 12 gives 17*37+12 = 641 and null gives 629.
        // Store instances in hash-based sets only after the identifier is assigned, or they stay
        // filed under the old hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
