package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;

/**
 * Screen for an own-issued fiscal note. It is one BasePanel holding a tab strip on the left and
 * two query buttons above it.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    /**
     * Fields declared protected can be reached from subclasses and from this package. Renaming
     * them, or narrowing them to private, can break code outside this class.
     */
    private ContatoButton btnAdicionarAutXML;
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnAtualizarObs;
    private ContatoButton btnCarregarEventos;
    private ContatoButton btnCfop1;
    private ContatoButton btnConsultarNota;
    private ContatoButton btnConsultarNotaDpec;
    private ContatoButton btnExcluirPagamento;
    protected ContatoSearchButton btnGerarLivros;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnNovoLancGer;
    protected ContatoSearchButton btnPesquisarCliente;
    private ContatoButton btnPesquisarTicketFiscal;
    protected ContatoSearchButton btnPesquisarTranspRedespacho;
    protected ContatoSearchButton btnPesquisarTransportador;
    protected ContatoSearchButton btnRecarregarCliente;
    private ContatoDeleteButton btnRemoverAutDownXML;
    private ContatoButton btnRemoverLanc;
    private ContatoButton btnRemoverTicketFiscal;
    private ContatoCheckBox chcFaturadoSuframa;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcInfEnderecoRetirada;
    private ContatoCheckBox chcLiberarImpDanfe;
    private ContatoCheckBox chcNotaManualSemInterf;
    private ContatoCheckBox chcNotaObraCivil;
    private ContatoCheckBox chcNotaTransferidaFilial;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbPeriodoTipoEmissao;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoComboBox cmbTipoFrete;
    private ContatoComboBox cmbUFEmbarque;
    private ContatoLabel contatoLabel1;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel11;
    protected ContatoLabel contatoLabel12;
    protected ContatoLabel contatoLabel13;
    protected ContatoLabel contatoLabel14;
    protected ContatoLabel contatoLabel15;
    protected ContatoLabel contatoLabel16;
    protected ContatoLabel contatoLabel17;
    protected ContatoLabel contatoLabel18;
    protected ContatoLabel contatoLabel19;
    protected ContatoLabel contatoLabel2;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    protected ContatoLabel contatoLabel28;
    protected ContatoLabel contatoLabel29;
    protected ContatoLabel contatoLabel3;
    protected ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    protected ContatoLabel contatoLabel32;
    protected ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    protected ContatoLabel contatoLabel35;
    protected ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    protected ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel49;
    protected ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel51;
    private ContatoLabel contatoLabel52;
    private ContatoLabel contatoLabel53;
    protected ContatoLabel contatoLabel54;
    protected ContatoLabel contatoLabel55;
    private ContatoLabel contatoLabel56;
    private ContatoLabel contatoLabel57;
    private ContatoLabel contatoLabel58;
    private ContatoLabel contatoLabel59;
    protected ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel60;
    private ContatoLabel contatoLabel61;
    protected ContatoLabel contatoLabel62;
    protected ContatoLabel contatoLabel63;
    protected ContatoLabel contatoLabel64;
    protected ContatoLabel contatoLabel65;
    private ContatoLabel contatoLabel66;
    protected ContatoLabel contatoLabel67;
    protected ContatoLabel contatoLabel68;
    protected ContatoLabel contatoLabel69;
    private ContatoList listDownXML;

    /**
     * Every widget is constructed first, and only then configured and placed. That way every field
     * the layout code touches is already non-null. Each listener wired here only forwards the
     * event to a handler method of this class.
     */
    private void initComponents() {
        groupFretePorConta = new ContatoButtonGroup();
        groupFormatoImpressao = new ContatoButtonGroup();
        groupFinalidadeEmissao = new ContatoButtonGroup();
        groupFrete = new ContatoButtonGroup();
        groupDescontos = new ContatoButtonGroup();
        groupDespAcess = new ContatoButtonGroup();
        groupSeguro = new ContatoButtonGroup();
        groupConsFinal = new ContatoButtonGroup();
        groupIndPresenca = new ContatoButtonGroup();
        groupContribuinte = new ContatoButtonGroup();
        tabbedNotaFiscal = new ContatoTabbedPane();
        pnlDados = new ContatoPanel();
        txtIdentificador = new IdentificadorTextField();
        contatoPanel3 = new ContatoPanel();
        lblNumeroNota = new ContatoLabel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        lblDataEntradaSaida = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtCodChaveAcesso = new ContatoIntegerTextField();
        lblChaveNFE = new ContatoLabel();
        txtChaveNFE = new ContatoTextField();
        lblNumeroNota2 = new ContatoLabel();
        txtDigitoVerificador = new ContatoIntegerTextField();
        txtChaveNFEAuxCont = new ContatoTextField();
        lblChaveNFE1 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataEntradaSaida = new ContatoDateTextField();
        txtHoraEntradaSaida = new ContatoTimeTextField();
        txtHoraEmissao = new ContatoTimeTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlPessoa = new ContatoPanel();
        btnPesquisarCliente = new ContatoSearchButton();
        txtNomeCliente = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        lblCliente = new ContatoLabel();
        txtIdentificadorCliente = new IdentificadorTextField();
        btnRecarregarCliente = new ContatoSearchButton();
        pnlContribuinteEstado = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();
        rdbIsento = new ContatoRadioButton();
        txtUFCliente = new ContatoTextField();
        lblCliente1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        chcFaturadoSuframa = new ContatoCheckBox();
        txtInscricaoSuframa = new ContatoTextField();
        contatoPanel12 = new ContatoPanel();
        rdbRetrato = new ContatoRadioButton();
        rdbPaisagem = new ContatoRadioButton();
        pnlFinalidadeEmissao1 = new ContatoPanel();
        rdbNFENormal = new ContatoRadioButton();
        rdbNFEComplementar = new ContatoRadioButton();
        rdbNFEAjuste = new ContatoRadioButton();
        rdbNFEDevolucaoRetorno = new ContatoRadioButton();
        lblIdentificador1 = new ContatoLabel();
        pnlConsumidorFinal = new ContatoPanel();
        rdbConsFinalSim = new ContatoRadioButton();
        rdbConsFinalNao = new ContatoRadioButton();
        pnlIndicadorPresenca = new ContatoPanel();
        rdbIndPresencaNaoAplica = new ContatoRadioButton();
        rdbIndPresencaTeleatendimento = new ContatoRadioButton();
        rdbIndPresencaInternet = new ContatoRadioButton();
        rdbIndPresencaEntregaDomicilio = new ContatoRadioButton();
        rdbIndPresencaOutros = new ContatoRadioButton();
        rdbIndPresencaOperacaoPresencial = new ContatoRadioButton();
        rdbIndPresencaForaEstabelecimento = new ContatoRadioButton();
        pnlLoteFaturamento = new SearchEntityFrame();
        pnlPedido = new SearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        lblCondicoesPagamento1 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoPanel13 = new ContatoPanel();
        lblNaturezaOperacao = new ContatoLabel();
        lblModeloDocFiscal = new ContatoLabel();
        txtModeloDocFiscal = new ContatoTextField();
        cmbNaturezaOperacao = new ContatoComboBox();
        cmbSituacaoDocumento = new ContatoComboBox();
        lblSituacaoDocumento = new ContatoLabel();
        pnlTransportador = new ContatoPanel();
        pnlTransportador1 = new ContatoPanel();
        btnPesquisarTransportador = new ContatoSearchButton();
        txtTransportador = new ContatoTextField();
        lblIdentificadorTransportador = new ContatoLabel();
        lblTrasnportador = new ContatoLabel();
        txtIdentificadorTransportador = new IdentificadorTextField();
        lblPlacaVeiculo = new ContatoLabel();
        lblUfPlacaVeiculo = new ContatoLabel();
        txtPlacaVeiculo = new ContatoTextField();
        txtUFPlacaVeiculo = new ContatoTextField();
        contatoLabel31 = new ContatoLabel();
        txtInscricaoAnttPlacaVeiculo = new ContatoTextField();
        contatoLabel24 = new ContatoLabel();
        txtInscricaoAnttPlacaReboque1 = new ContatoTextField();
        contatoLabel23 = new ContatoLabel();
        txtUfPlacaReboque1 = new ContatoTextField();
        contatoLabel22 = new ContatoLabel();
        txtPlacaReboque1 = new ContatoTextField();
        contatoLabel25 = new ContatoLabel();
        txtPlacaReboque2 = new ContatoTextField();
        contatoLabel26 = new ContatoLabel();
        txtUfPlacaReboque2 = new ContatoTextField();
        txtInscricaoAnttPlacaReboque2 = new ContatoTextField();
        contatoLabel27 = new ContatoLabel();
        contatoPanel10 = new ContatoPanel();
        contatoLabel39 = new ContatoLabel();
        txtVrServicoTransportador = new ContatoDoubleTextField();
        contatoLabel40 = new ContatoLabel();
        txtBcIcmsServicoTransportador = new ContatoDoubleTextField();
        contatoLabel41 = new ContatoLabel();
        txtAliquotaIcmsServicoTransportador = new ContatoDoubleTextField();
        contatoLabel42 = new ContatoLabel();
        txtDescricaoCfop = new ContatoTextField();
        btnCfop1 = new ContatoButton();
        contatoLabel43 = new ContatoLabel();
        txtCodigoCfopTransp = new ContatoMaskTextField("#.###");
        txtValorIcmsTransp = new ContatoDoubleTextField();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        pnlTransportador2 = new ContatoPanel();
        btnPesquisarTranspRedespacho = new ContatoSearchButton();
        txtTranspRedespacho = new ContatoTextField();
        lblIdentificadorTransportador1 = new ContatoLabel();
        lblTrasnportador1 = new ContatoLabel();
        txtIdentificadorTranspRedespacho = new ContatoLongTextField();
        pnlItens = new ContatoPanel();
        scrollItens = new ContatoScrollPane();
        pnlObservacoes = new ContatoPanel();
        tabObservacoes = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        contatoLabel56 = new ContatoLabel();
        jScrollPane11 = new JScrollPane();
        txtObservacaoGeral = new ContatoTextComponent();
        scroolVolumes = new ContatoScrollPane();
        pnlTotalizadores = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        lblValorIcmsIsento = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        lblBcIcms = new ContatoLabel();
        lblValorIcmsOutros = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        lblValorIcms = new ContatoLabel();
        lblValorIcmsst = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        lblBcIcmsst = new ContatoLabel();
        lblIpiIsento = new ContatoLabel();
        lblIpiOutros = new ContatoLabel();
        lblIpiIndustria = new ContatoLabel();
        txtValorIcmsOutros = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        txtValorICMSST = new ContatoDoubleTextField();
        txtBCICMSST = new ContatoDoubleTextField();
        txtValorDesconto = new ContatoDoubleTextField();
        txtValorFrete = new ContatoDoubleTextField();
        txtValorSeguro = new ContatoDoubleTextField();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        txtValorlProduto = new ContatoDoubleTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtValorServico = new ContatoDoubleTextField();
        txtValorIcmsIsento = new ContatoDoubleTextField();
        txtValorIcmsTributado = new ContatoDoubleTextField();
        txtIpiIsento = new ContatoDoubleTextField();
        txtIpiOutros = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        txtValorINSS = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        txtIpiIndustria = new ContatoDoubleTextField();
        txtValorIPITributado = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtValorSestSenat = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtValorPis = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtValorOutros = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtValorLei10833 = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtValorIPIObservacao = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtValorCofins = new ContatoDoubleTextField();
        txtValorICMSSA = new ContatoDoubleTextField();
        contatoLabel18 = new ContatoLabel();
        txtValorFunrural = new ContatoDoubleTextField();
        contatoLabel28 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        txtValorContSoc = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();
        txtValorCofinsST = new ContatoDoubleTextField();
        contatoLabel32 = new ContatoLabel();
        txtValorIpiComercio = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        txtValorPisST = new ContatoDoubleTextField();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel36 = new ContatoLabel();
        contatoLabel46 = new ContatoLabel();
        txtValorImpImportacao = new ContatoDoubleTextField();
        contatoLabel54 = new ContatoLabel();
        txtValorEstImpostos = new ContatoDoubleTextField();
        contatoLabel55 = new ContatoLabel();
        txtAliqEstImpostos = new ContatoDoubleTextField();
        contatoLabel62 = new ContatoLabel();
        txtValorRAT = new ContatoDoubleTextField();
        contatoLabel63 = new ContatoLabel();
        txtValorInssNaoRetido = new ContatoDoubleTextField();
        contatoLabel64 = new ContatoLabel();
        txtValorSenar = new ContatoDoubleTextField();
        contatoLabel58 = new ContatoLabel();
        txtValorFCP = new ContatoDoubleTextField();
        contatoLabel65 = new ContatoLabel();
        txtValorFCPSt = new ContatoDoubleTextField();
        txtValorFCPStRetido = new ContatoDoubleTextField();
        contatoLabel67 = new ContatoLabel();
        txtValorTaxaSanidadeAnimal = new ContatoDoubleTextField();
        contatoLabel68 = new ContatoLabel();
        contatoLabel69 = new ContatoLabel();
        txtValorIpiDevolucao = new ContatoDoubleTextField();
        contatoLabel70 = new ContatoLabel();
        txtValorIcmsDiferimento = new ContatoDoubleTextField();
        pnlFrete = new ContatoPanel();
        lblPercFrete = new ContatoLabel();
        txtPercFreteInf = new ContatoDoubleTextField(4);
        lblVlrFrete = new ContatoLabel();
        txtVlrFreteInf = new ContatoDoubleTextField();
        rdbFreteValor = new ContatoRadioButton();
        rdbFretePercentual = new ContatoRadioButton();
        pnlDesconto = new ContatoPanel();
        lblPercDesconto = new ContatoLabel();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        lblVlrDesconto = new ContatoLabel();
        txtVlrDescontoInf = new ContatoDoubleTextField();
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        pnlSeguro = new ContatoPanel();
        lblPercSeguro = new ContatoLabel();
        txtPercSeguroInf = new ContatoDoubleTextField(4);
        lblVlrSeguro = new ContatoLabel();
        txtVlrSeguroInf = new ContatoDoubleTextField();
        rdbSeguroPercentual = new ContatoRadioButton();
        rdbSeguroValor = new ContatoRadioButton();
        pnlDespAcessoria = new ContatoPanel();
        lblPercDespAcess = new ContatoLabel();
        txtPercDespAcessoriaInf = new ContatoDoubleTextField(4);
        lblVlrDespAcess = new ContatoLabel();
        txtVlrDespAcessoriaInf = new ContatoDoubleTextField();
        rdbDespAcessPercentual = new ContatoRadioButton();
        rdbDespAcessValor = new ContatoRadioButton();
        txtIdentificadorTotalizadores = new IdentificadorTextField();
        lblIdentificador2 = new ContatoLabel();
        pnlLivros = new JPanel();
        scroolLivrosFiscais = new ContatoScrollPane();
        btnGerarLivros = new ContatoSearchButton();
        pnlTitulos = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblLancamentoCtbGerencial = new ContatoTable();
        btnNovoLancGer = new ContatoButton();
        btnRemoverLanc = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblInfPagamento = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        btnGerarTitulos = new ContatoButton();
        btnExcluirPagamento = new ContatoButton();
        btnAdicionarPagamento = new ContatoButton();
        pnlCompras = new ContatoPanel();
        txtNotaEmpenho = new ContatoTextField();
        txtNrPedido = new ContatoTextField();
        txtContrato = new ContatoTextField();
        contatoLabel38 = new ContatoLabel();
        contatoLabel44 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        pnlOutros = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtVersaoNFe = new ContatoTextField();
        cmbPeriodoTipoEmissao = new ContatoComboBox();
        contatoLabel34 = new ContatoLabel();
        pnlCotacaoMoeda = new SearchEntityFrame();
        pnlAcuracidadeEntrada = new SearchEntityFrame();
        pnlPreFaturamentoNF = new SearchEntityFrame();
        pnlAcuracidadeSaida = new SearchEntityFrame();
        chcNotaManualSemInterf = new ContatoCheckBox();
        chcNotaTransferidaFilial = new ContatoCheckBox();
        contatoPanel22 = new ContatoPanel();
        chcNotaObraCivil = new ContatoCheckBox();
        pnlTipoObra = new ContatoPanel();
        rdbEmpreitadaTotal = new ContatoRadioButton();
        rdbEmpreitadaParcial = new ContatoRadioButton();
        pnlCadastroNacionalObra = new AutoCompleteSearchEntityFrame();
        pnlExportacao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        txtLocalEmbarque = new ContatoTextField();
        cmbUFEmbarque = new ContatoComboBox();
        pnlLancamentos = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlNFE = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        lblInformacoesFisco = new ContatoLabel();
        jScrollPane8 = new JScrollPane();
        txtInformacoesFisco = new ContatoTextComponent();
        contatoPanel9 = new ContatoPanel();
        contatoLabel47 = new ContatoLabel();
        contatoLabel48 = new ContatoLabel();
        contatoLabel49 = new ContatoLabel();
        jScrollPane9 = new JScrollPane();
        txtStatusDescricao = new ContatoTextComponent();
        txtNrProtocolo = new ContatoTextField();
        txtStatus = new ContatoIntegerTextField();
        contatoLabel50 = new ContatoLabel();
        txtNrProtocoloCancelamento = new ContatoTextField();
        contatoLabel51 = new ContatoLabel();
        jScrollPane10 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextComponent();
        chcLiberarImpDanfe = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        contatoLabel52 = new ContatoLabel();
        contatoLabel53 = new ContatoLabel();
        txtNrProtocoloDPEC = new ContatoTextField();
        txtStatusDPEC = new ContatoTextField();
        contatoPanel6 = new ContatoPanel();
        contatoLabel59 = new ContatoLabel();
        contatoLabel60 = new ContatoLabel();
        txtNrProtocoloEpec = new ContatoTextField();
        txtStatusEpec = new ContatoTextField();
        pnlEnderecoEntregaRetirada = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel18 = new ContatoPanel();
        chcInfEnderecoEntrega = new ContatoCheckBox();
        pnlEnderecoEntrega = new EnderecoFrame();
        lblCGC = new ContatoLabel();
        txtCNPJEnderecoEntrega = new ContatoMaskTextField();
        txtInsEstEnderecoEntrega = new ContatoTextField();
        contatoLabel57 = new ContatoLabel();
        txtNomeEnderecoEntrega = new ContatoTextField();
        contatoLabel66 = new ContatoLabel();
        txtTelefoneEnderecoEntrega = new ContatoTextField();
        contatoLabel71 = new ContatoLabel();
        txtEmailEnderecoEntrega = new ContatoTextField();
        contatoLabel72 = new ContatoLabel();
        contatoPanel19 = new ContatoPanel();
        pnlEnderecoRetirada = new EnderecoFrame();
        chcInfEnderecoRetirada = new ContatoCheckBox();
        txtCNPJEnderecoRetirada = new ContatoMaskTextField();
        lblCGC1 = new ContatoLabel();
        contatoLabel73 = new ContatoLabel();
        txtInsEstEnderecoRetirada = new ContatoTextField();
        txtNomeEnderecoRetirada = new ContatoTextField();
        contatoLabel74 = new ContatoLabel();
        contatoLabel75 = new ContatoLabel();
        txtTelefoneEnderecoRetirada = new ContatoTextField();
        contatoLabel76 = new ContatoLabel();
        txtEmailEnderecoRetirada = new ContatoTextField();
        contatoPanel24 = new ContatoPanel();
        jScrollPane14 = new JScrollPane();
        tblEventos = new ContatoTable();
        btnCarregarEventos = new ContatoButton();
        contatoPanel20 = new ContatoPanel();
        pnlDocumentosReferenciados = new GrupoDocRefenciadosNFPropriaFrame();
        pnlPedidosComercio = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblPedidosComercio = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnAdicionarAutXML = new ContatoButton();
        btnRemoverAutDownXML = new ContatoDeleteButton();
        jScrollPane12 = new JScrollPane();
        listDownXML = new ContatoList();
        contatoLabel61 = new ContatoLabel();
        pnlTicketsFiscal = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblTicketFiscal = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnPesquisarTicketFiscal = new ContatoButton();
        btnRemoverTicketFiscal = new ContatoButton();
        btnAtualizarObs = new ContatoButton();
        btnConsultarNotaDpec = new ContatoButton();
        btnConsultarNota = new ContatoButton();

        // Minimum and preferred size are both 950x1200. A parent layout that falls back to minimum
        // sizes when short of room still gets the full size.
        setMinimumSize(new Dimension(950, 1200));
        setPreferredSize(new Dimension(950, 1200));
        // Every child below is added with GridBagConstraints, which only take effect under a
        // GridBagLayout.
        setLayout(new GridBagLayout());

        // 0 is JTabbedPane.WRAP_TAB_LAYOUT and 2 is SwingConstants.LEFT. The tabs stand in a
        // column on the left, and when they do not fit they wrap into another column instead of
        // scrolling.
        tabbedNotaFiscal.setTabLayoutPolicy(0);
        tabbedNotaFiscal.setTabPlacement(2);
        tabbedNotaFiscal.setPreferredSize(new Dimension(985, 850));
        // This listener is registered before any tab exists. Adding the first tab moves the
        // selection from -1 to 0, which fires it once while initComponents is still running. At
        // that moment the other tabs are not yet in the pane, so tabbedNotaFiscalStateChanged has
        // to cope with that.
        tabbedNotaFiscal.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                tabbedNotaFiscalStateChanged(evt);
            }
        });

        // A fresh GridBagConstraints is made for each component. This stops fill, weights, spans
        // or insets set for one component from carrying over to the next add.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Rows of pnlDados, top to bottom: 1 identifier label, registration date and company; 2
        // identifier; 4 nature of operation, document situation and model; 10 customer; 12
        // payment; 14 number, dates and access keys; 16 to 18 presence indicator on the left, with
        // purpose, print format and final consumer stacked at column 10; 19 order; 20 billing lot;
        // 21 Suframa. GridBagLayout collapses empty rows, so the gaps in these numbers add no
        // space.
        pnlDados.add(txtIdentificador, gridBagConstraints);

        // Despite its name, lblNumeroNota shows "Chave Acesso" and heads txtCodChaveAcesso in
        // column 7. contatoPanel3 puts labels on row 0 and their fields on row 1: column 0 series,
        // 1 number, 2 and 3 issue date and time, 4 and 5 exit date and time, 7 access-key code, 9
        // check digit. Rows 2 and 3 hold the NF-e key (columns 0 to 3) and the auxiliary key (from
        // column 4).
        lblNumeroNota.setText("Chave Acesso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie, gridBagConstraints);

        // gridwidth 2 lets one label span both the date field in column 2 and the time field in
        // column 3 beneath it. The exit label does the same over columns 4 and 5.
        lblDataEmissao.setText("Data/Hora Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        lblDataEntradaSaida.setText("Data/Hora Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtNrNota, gridBagConstraints);

        // Minimum equals preferred here. When the panel is too narrow, GridBagLayout drops
        // components to their minimum size, so this keeps the series field at 70 pixels instead of
        // letting it collapse. Other fixed-size fields below repeat this pattern.
        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(txtSerieNota, gridBagConstraints);

        // The note-number label is lblNumeroNota1, not lblNumeroNota; it sits over txtNrNota in
        // column 1.
        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        contatoPanel3.add(txtCodChaveAcesso, gridBagConstraints);

        lblChaveNFE.setText("Chave NFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblChaveNFE, gridBagConstraints);

        txtChaveNFE.setMinimumSize(new Dimension(320, 18));
        txtChaveNFE.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtChaveNFE, gridBagConstraints);

        // lblNumeroNota2 is the check-digit label over txtDigitoVerificador in column 9.
        lblNumeroNota2.setText("Dig. Verficador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(lblNumeroNota2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel3.add(txtDigitoVerificador, gridBagConstraints);

        txtChaveNFEAuxCont.setMinimumSize(new Dimension(320, 18));
        txtChaveNFEAuxCont.setPreferredSize(new Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtChaveNFEAuxCont, gridBagConstraints);

        lblChaveNFE1.setText("Chave NFE Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblChaveNFE1, gridBagConstraints);

        txtDataEmissao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtDataEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDataEntradaSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtHoraEntradaSaida, gridBagConstraints);

        txtHoraEmissao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtHoraEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtHoraEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDados.add(contatoPanel3, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        txtEmpresa.setToolTipText("Empresa em que foi realizado o cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDados.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlDados.add(txtDataCadastro, gridBagConstraints);

        btnPesquisarCliente.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 26;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnPesquisarCliente, gridBagConstraints);

        txtNomeCliente.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeCliente, gridBagConstraints);

        lblIdentificadorPessoa.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorCliente, gridBagConstraints);

        // getResource returns null when the image is not on the classpath, and new ImageIcon with
        // a null URL throws a NullPointerException. That would abort initComponents and with it
        // the whole screen. Every icon loaded this way below needs its file under /images.
        btnRecarregarCliente.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnRecarregarCliente.setText("Recarregar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlPessoa.add(btnRecarregarCliente, gridBagConstraints);

        // The three options share groupContribuinte, so at most one can be selected. None is
        // selected here, so the group has no choice until other code sets one.
        pnlContribuinteEstado.setBorder(BorderFactory.createTitledBorder("Contribuinte no estado"));
        pnlContribuinteEstado.setPreferredSize(new Dimension(250, 45));

        groupContribuinte.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        // All three sit on row 8. Their visual order is set by gridx, not by add order: Sim at 0,
        // Não at 1, Isento at 2.
        pnlContribuinteEstado.add(rdbNao, gridBagConstraints);

        groupContribuinte.add(rdbSim);
        rdbSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        pnlContribuinteEstado.add(rdbSim, gridBagConstraints);

        groupContribuinte.add(rdbIsento);
        rdbIsento.setText("Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        pnlContribuinteEstado.add(rdbIsento, gridBagConstraints);

        // Placed at column 38 and two rows tall, so it sits to the right of the identifier, name,
        // UF and the two buttons on the customer rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 38;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlPessoa.add(pnlContribuinteEstado, gridBagConstraints);

        txtUFCliente.setToolTipText("Nome do Transportador");
        txtUFCliente.setMinimumSize(new Dimension(30, 18));
        txtUFCliente.setPreferredSize(new Dimension(30, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtUFCliente, gridBagConstraints);

        lblCliente1.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlPessoa, gridBagConstraints);

        chcFaturadoSuframa.setText("Faturado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcFaturadoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtInscricaoSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlDados.add(contatoPanel1, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Formato ?"));
        contatoPanel12.setMaximumSize(new Dimension(100, 50));
        contatoPanel12.setMinimumSize(new Dimension(160, 50));
        contatoPanel12.setPreferredSize(new Dimension(160, 50));

        // Retrato and Paisagem share groupFormatoImpressao, so selecting one clears the other.
        groupFormatoImpressao.add(rdbRetrato);
        rdbRetrato.setText("Retrato");
        rdbRetrato.setToolTipText("Formato Impressão Retrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(rdbRetrato, gridBagConstraints);

        groupFormatoImpressao.add(rdbPaisagem);
        rdbPaisagem.setText("Paisagem");
        rdbPaisagem.setToolTipText("Formato de Impressão Paisagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only Paisagem carries weight, so all spare space in this panel goes to its cell. Both
        // buttons stay packed at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel12.add(rdbPaisagem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(contatoPanel12, gridBagConstraints);

        pnlFinalidadeEmissao1.setBorder(BorderFactory.createTitledBorder("Finalidade Emissão"));
        pnlFinalidadeEmissao1.setMinimumSize(new Dimension(450, 50));
        pnlFinalidadeEmissao1.setPreferredSize(new Dimension(450, 50));

        groupFinalidadeEmissao.add(rdbNFENormal);
        rdbNFENormal.setText("NF-e normal");
        rdbNFENormal.setToolTipText("Finalidade de Emissão NF-e normal");
        // With default constraints each button goes into the next column of the same row. The
        // order of these four add calls is therefore their left-to-right order on screen.
        pnlFinalidadeEmissao1.add(rdbNFENormal, new GridBagConstraints());

        groupFinalidadeEmissao.add(rdbNFEComplementar);
        rdbNFEComplementar.setText("NF-e Complementar");
        rdbNFEComplementar.setToolTipText("Finalidade de Emissão NF-e Complementar");
        pnlFinalidadeEmissao1.add(rdbNFEComplementar, new GridBagConstraints());

        groupFinalidadeEmissao.add(rdbNFEAjuste);
        rdbNFEAjuste.setText("NF-e Ajuste");
        rdbNFEAjuste.setToolTipText("Finalidade de Emissão NF-e Ajuste");
        pnlFinalidadeEmissao1.add(rdbNFEAjuste, new GridBagConstraints());

        groupFinalidadeEmissao.add(rdbNFEDevolucaoRetorno);
        rdbNFEDevolucaoRetorno.setText("Devolução");
        pnlFinalidadeEmissao1.add(rdbNFEDevolucaoRetorno, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlFinalidadeEmissao1, gridBagConstraints);

        lblIdentificador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDados.add(lblIdentificador1, gridBagConstraints);

        pnlConsumidorFinal.setBorder(BorderFactory.createTitledBorder("Consumidor Final"));
        pnlConsumidorFinal.setMaximumSize(new Dimension(100, 50));
        pnlConsumidorFinal.setMinimumSize(new Dimension(120, 50));
        pnlConsumidorFinal.setPreferredSize(new Dimension(120, 50));

        groupConsFinal.add(rdbConsFinalSim);
        rdbConsFinalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlConsumidorFinal.add(rdbConsFinalSim, gridBagConstraints);

        groupConsFinal.add(rdbConsFinalNao);
        rdbConsFinalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        pnlConsumidorFinal.add(rdbConsFinalNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlConsumidorFinal, gridBagConstraints);

        pnlIndicadorPresenca.setBorder(BorderFactory.createTitledBorder("Comprador presente no Estabelecimento Comercial"));
        pnlIndicadorPresenca.setMaximumSize(new Dimension(100, 50));
        pnlIndicadorPresenca.setMinimumSize(new Dimension(450, 185));
        pnlIndicadorPresenca.setPreferredSize(new Dimension(450, 185));

        // The first option keeps default constraints and lands in row 0. The others get rows 1 to
        // 6 following their leading numbers, so the list reads 0, 1, 2, 3, 4, 5, 9 whatever order
        // they are added in.
        groupIndPresenca.add(rdbIndPresencaNaoAplica);
        rdbIndPresencaNaoAplica.setText("0 - Não se aplica (exemplo, Nota Fiscal Complementar ou Ajuste)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlIndicadorPresenca.add(rdbIndPresencaNaoAplica, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaTeleatendimento);
        rdbIndPresencaTeleatendimento.setText("3 - Operação não presencial, Teleatendimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaTeleatendimento, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaInternet);
        rdbIndPresencaInternet.setText("2 - Operação não presencial, pela Internet");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaInternet, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaEntregaDomicilio);
        rdbIndPresencaEntregaDomicilio.setText("4 - NFC-e em operação com entrega em domicílio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaEntregaDomicilio, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaOutros);
        rdbIndPresencaOutros.setText("9 - Operação não presencial, Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on the last row gives it all spare height, so the options above stay packed at
        // the top.
        gridBagConstraints.weighty = 1.0;
        pnlIndicadorPresenca.add(rdbIndPresencaOutros, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaOperacaoPresencial);
        rdbIndPresencaOperacaoPresencial.setText("1 - Operação presencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaOperacaoPresencial, gridBagConstraints);

        groupIndPresenca.add(rdbIndPresencaForaEstabelecimento);
        rdbIndPresencaForaEstabelecimento.setText("5 - Operação presencial, fora do estabelecimento (Venda Ambulante)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIndicadorPresenca.add(rdbIndPresencaForaEstabelecimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // Three rows tall (16 to 18), so the purpose, print-format and final-consumer panels at
        // column 10 stack beside it.
        pnlDados.add(pnlIndicadorPresenca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlLoteFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDados.add(pnlPedido, gridBagConstraints);

        lblCondicoesPagamento1.setText("Meio de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblCondicoesPagamento1, gridBagConstraints);

        cmbMeioPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbMeioPagamento.setMinimumSize(new Dimension(200, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(200, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // An ItemListener on a combo box fires twice per change: DESELECTED for the old item and
        // SELECTED for the new one. It also fires when the selection is changed from code. The
        // handler sees both events unless it checks evt.getStateChange().
        cmbMeioPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbMeioPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(cmbMeioPagamento, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel4.add(lblCondicoesPagamento, gridBagConstraints);

        cmbCondicoesPagamento.setMinimumSize(new Dimension(400, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(400, 20));
        // JComboBox fires actionPerformed both when the user picks an item and on setSelectedItem
        // from code. Loading a value into this combo therefore runs the handler too.
        cmbCondicoesPagamento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbCondicoesPagamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(cmbCondicoesPagamento, gridBagConstraints);

        // The label shows the expected input: entries separated by semicolons, as in 30;60;90; for
        // three entries.
        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblParcelas, gridBagConstraints);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        // The text reaches txtParcelasFocusLost only when focus leaves the field. Typing alone
        // does not trigger it, and a value set from code never does.
        txtParcelas.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtParcelas, gridBagConstraints);

        // This panel sits on row 12 of pnlDados. Inside it, payment condition (columns 0 to 11),
        // instalments (12 to 17) and payment method (19) share rows 12 and 13, with labels above
        // fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoPanel4, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(lblNaturezaOperacao, gridBagConstraints);

        lblModeloDocFiscal.setText("Modelo de Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 3);
        contatoPanel13.add(lblModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel13.add(txtModeloDocFiscal, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(450, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel13.add(cmbNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(cmbSituacaoDocumento, gridBagConstraints);

        lblSituacaoDocumento.setText("Situação de Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(lblSituacaoDocumento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDados.add(contatoPanel13, gridBagConstraints);

        // The tabs appear in the order of these addTab calls: Dados, Transportador, Itens,
        // Observações, Volumes, Totalizadores, Livros Fiscais, Títulos/Pagamento, Compras, Outros,
        // Exportação, Contábil, NFe, Entrega/Retirada, Eventos, Referencias, Pedidos Comércio,
        // Download XML, Ticket Fiscal. Any code that selects or tests tabs by index depends on
        // this order.
        tabbedNotaFiscal.addTab("Dados", pnlDados);

        // Rows of pnlTransportador: 0 and 1 freight type; 2 and 3 carrier; 6 and 7 redispatch
        // carrier; 8 to 13 vehicle and trailer plates, with UF in column 1 and ANTT registration
        // in column 2; 14 freight data.
        btnPesquisarTransportador.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlTransportador1.add(btnPesquisarTransportador, gridBagConstraints);

        txtTransportador.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador1.add(txtTransportador, gridBagConstraints);

        lblIdentificadorTransportador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador1.add(lblIdentificadorTransportador, gridBagConstraints);

        lblTrasnportador.setText("Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador1.add(lblTrasnportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador1.add(txtIdentificadorTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlTransportador.add(pnlTransportador1, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        lblUfPlacaVeiculo.setText("UF Placa Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(lblUfPlacaVeiculo, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new Dimension(100, 18));
        txtPlacaVeiculo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador.add(txtPlacaVeiculo, gridBagConstraints);

        txtUFPlacaVeiculo.setMinimumSize(new Dimension(100, 18));
        txtUFPlacaVeiculo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtUFPlacaVeiculo, gridBagConstraints);

        contatoLabel31.setText("Inscrição da Antt da Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel31, gridBagConstraints);

        txtInscricaoAnttPlacaVeiculo.setMaximumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaVeiculo.setMinimumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaVeiculo.setPreferredSize(new Dimension(170, 18));
        // setDocument replaces the field's model, so any text or DocumentListener attached to the
        // previous document is dropped. Listeners have to be added after this call. The ANTT
        // fields here get FixedLengthDocument(20), the trailer UF fields 2, and the trailer plates
        // 8.
        txtInscricaoAnttPlacaVeiculo.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtInscricaoAnttPlacaVeiculo, gridBagConstraints);

        contatoLabel24.setText("Inscricao da Antt da Placa do Reboque 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel24, gridBagConstraints);

        txtInscricaoAnttPlacaReboque1.setMaximumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque1.setMinimumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque1.setPreferredSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque1.setDocument(new FixedLengthDocument(20));
        txtInscricaoAnttPlacaReboque1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtInscricaoAnttPlacaReboque1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtInscricaoAnttPlacaReboque1, gridBagConstraints);

        contatoLabel23.setText("UF da Placa do Reboque 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel23, gridBagConstraints);

        txtUfPlacaReboque1.setMaximumSize(new Dimension(100, 18));
        txtUfPlacaReboque1.setMinimumSize(new Dimension(100, 18));
        txtUfPlacaReboque1.setPreferredSize(new Dimension(100, 18));
        txtUfPlacaReboque1.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtUfPlacaReboque1, gridBagConstraints);

        contatoLabel22.setText("Placa do Reboque 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador.add(contatoLabel22, gridBagConstraints);

        txtPlacaReboque1.setMaximumSize(new Dimension(100, 18));
        txtPlacaReboque1.setMinimumSize(new Dimension(100, 18));
        txtPlacaReboque1.setPreferredSize(new Dimension(100, 18));
        txtPlacaReboque1.setDocument(new FixedLengthDocument(8));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador.add(txtPlacaReboque1, gridBagConstraints);

        contatoLabel25.setText("Placa do Reboque 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador.add(contatoLabel25, gridBagConstraints);

        txtPlacaReboque2.setDragEnabled(true);
        txtPlacaReboque2.setMaximumSize(new Dimension(100, 18));
        txtPlacaReboque2.setMinimumSize(new Dimension(100, 18));
        txtPlacaReboque2.setPreferredSize(new Dimension(100, 18));
        txtPlacaReboque2.setDocument(new FixedLengthDocument(8));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador.add(txtPlacaReboque2, gridBagConstraints);

        contatoLabel26.setText("UF da Placa do Reboque 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel26, gridBagConstraints);

        txtUfPlacaReboque2.setMaximumSize(new Dimension(100, 18));
        txtUfPlacaReboque2.setMinimumSize(new Dimension(100, 18));
        txtUfPlacaReboque2.setPreferredSize(new Dimension(100, 18));
        txtUfPlacaReboque2.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtUfPlacaReboque2, gridBagConstraints);

        txtInscricaoAnttPlacaReboque2.setMaximumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque2.setMinimumSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque2.setPreferredSize(new Dimension(170, 18));
        txtInscricaoAnttPlacaReboque2.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlTransportador.add(txtInscricaoAnttPlacaReboque2, gridBagConstraints);

        contatoLabel27.setText("Inscricao da Antt da Placa do Reboque 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador.add(contatoLabel27, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Dados do Frete"));

        contatoLabel39.setText("Valor do Serviço do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        contatoPanel10.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrServicoTransportador, gridBagConstraints);

        contatoLabel40.setText("BC do ICMS do Servico do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel40, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtBcIcmsServicoTransportador, gridBagConstraints);

        contatoLabel41.setText("Aliquota de ICMS do Servico do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel41, gridBagConstraints);

        txtAliquotaIcmsServicoTransportador.addContainerListener(new ContainerAdapter() {
            @Override
            public void componentAdded(ContainerEvent evt) {
                txtAliquotaIcmsServicoTransportadorComponentAdded(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtAliquotaIcmsServicoTransportador, gridBagConstraints);

        contatoLabel42.setText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel42, gridBagConstraints);

        txtDescricaoCfop.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtDescricaoCfop, gridBagConstraints);

        btnCfop1.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCfop1.setText("Pesquisar");
        btnCfop1.setMinimumSize(new Dimension(109, 20));
        btnCfop1.setPreferredSize(new Dimension(109, 20));
        btnCfop1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCfop1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(btnCfop1, gridBagConstraints);

        contatoLabel43.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(contatoLabel43, gridBagConstraints);

        // The mask "#.###" takes four digits with a fixed dot after the first.
        // setValueContainsLiteralCharacters(false) makes the dot display-only: typing 1234 shows
        // "1.234", while the field's value is "1234". The same formatter serves as default,
        // display and edit formatter, so the dot stays visible whether or not the field has focus.
        try {
            MaskFormatter mask = new MaskFormatter("#.###");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodigoCfopTransp.setFormatterFactory(factory);
            // setReadOnly sits inside the try, so it runs only once the formatter is installed.
            // The mask is a fixed, valid pattern, so in practice the catch does not run.
            txtCodigoCfopTransp.setReadOnly();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtCodigoCfopTransp.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoCfopTranspFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtCodigoCfopTransp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel10.add(txtValorIcmsTransp, gridBagConstraints);

        // weighty 1 on the freight-data row takes all spare height, keeping the rows above packed
        // at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlTransportador.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTransportador.add(cmbTipoFrete, gridBagConstraints);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTransportador.add(lblTipoFrete, gridBagConstraints);

        btnPesquisarTranspRedespacho.setToolTipText("Clique para pesquisar um Transportador");
        btnPesquisarTranspRedespacho.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTranspRedespachoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlTransportador2.add(btnPesquisarTranspRedespacho, gridBagConstraints);

        txtTranspRedespacho.setToolTipText("Nome do Transportador");
        // The redispatch name cannot be typed. The inputs wired to this block are the search
        // button and the identifier's focus-lost handler.
        txtTranspRedespacho.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlTransportador2.add(txtTranspRedespacho, gridBagConstraints);

        lblIdentificadorTransportador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTransportador2.add(lblIdentificadorTransportador1, gridBagConstraints);

        lblTrasnportador1.setText("Transportador Redespacho");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTransportador2.add(lblTrasnportador1, gridBagConstraints);

        // The identifier reaches its handler only when focus leaves the field. An identifier set
        // from code does not trigger it.
        txtIdentificadorTranspRedespacho.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdentificadorTranspRedespachoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTransportador2.add(txtIdentificadorTranspRedespacho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlTransportador.add(pnlTransportador2, gridBagConstraints);

        tabbedNotaFiscal.addTab("Transportador", pnlTransportador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // fill BOTH with both weights at 1 lets the items scroll pane take the whole tab.
        pnlItens.add(scrollItens, gridBagConstraints);

        tabbedNotaFiscal.addTab("Itens", pnlItens);

        pnlObservacoes.setMinimumSize(new Dimension(266, 214));
        pnlObservacoes.setPreferredSize(new Dimension(266, 214));

        tabObservacoes.setMinimumSize(new Dimension(271, 119));
        tabObservacoes.setPreferredSize(new Dimension(271, 119));
        contatoLabel56.setText("Obs: As informações contidas aqui, não irão compor os registros do Sped Fiscal e Contribuições.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel8.add(contatoLabel56, gridBagConstraints);

        jScrollPane11.setViewportView(txtObservacaoGeral);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(jScrollPane11, gridBagConstraints);

        tabObservacoes.addTab("Observação Geral", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlObservacoes.add(tabObservacoes, gridBagConstraints);

        tabbedNotaFiscal.addTab("Observações", pnlObservacoes);

        tabbedNotaFiscal.addTab("Volumes", scroolVolumes);

        // Totals grid: labels on even rows, their fields on the odd row below. Columns 0 to 7 by
        // row pair:
        contatoLabel2.setText("Valor Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        lblValorIcmsIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcmsIsento, gridBagConstraints);

        contatoLabel5.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Valor Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Vr. Desp. Aces.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Valor ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel8, gridBagConstraints);

        contatoLabel10.setText("Valor Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel10, gridBagConstraints);

        // Despite its name, lblBcIcms shows "ICMS Tributado" and heads txtValorIcmsTributado at
        // column 0, row 3.
        lblBcIcms.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblBcIcms, gridBagConstraints);

        lblValorIcmsOutros.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcmsOutros, gridBagConstraints);

        contatoLabel14.setText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel14, gridBagConstraints);

        lblValorIcms.setText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcms, gridBagConstraints);

        lblValorIcmsst.setText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorIcmsst, gridBagConstraints);

        contatoLabel17.setText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel17, gridBagConstraints);

        contatoLabel19.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Valor Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel20, gridBagConstraints);

        lblBcIcmsst.setText("BC ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblBcIcmsst, gridBagConstraints);

        lblIpiIsento.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblIpiIsento, gridBagConstraints);

        lblIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblIpiOutros, gridBagConstraints);

        lblIpiIndustria.setText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblIpiIndustria, gridBagConstraints);

        txtValorIcmsOutros.setToolTipText("Valor ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsOutros, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorICMS, gridBagConstraints);

        txtValorICMSST.setToolTipText("Valor ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorICMSST, gridBagConstraints);

        txtBCICMSST.setToolTipText("BC ICMS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtBCICMSST, gridBagConstraints);

        txtValorDesconto.setToolTipText("Valor do Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorDesconto, gridBagConstraints);

        txtValorFrete.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFrete, gridBagConstraints);

        txtValorSeguro.setToolTipText("Valor do Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorSeguro, gridBagConstraints);

        txtValorDespAcessorias.setToolTipText("Valor Desp. Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorDespAcessorias, gridBagConstraints);

        txtValorlProduto.setToolTipText("Valor do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorlProduto, gridBagConstraints);

        txtValorTotal.setToolTipText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorTotal, gridBagConstraints);

        txtValorServico.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorServico, gridBagConstraints);

        txtValorIcmsIsento.setToolTipText("Valor ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsIsento, gridBagConstraints);

        txtValorIcmsTributado.setToolTipText("Valor ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsTributado, gridBagConstraints);

        txtIpiIsento.setToolTipText("Valor Ipi Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtIpiIsento, gridBagConstraints);

        txtIpiOutros.setToolTipText("Valor Ipi Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtIpiOutros, gridBagConstraints);

        txtValorISS.setToolTipText("Valor ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorISS, gridBagConstraints);

        txtValorINSS.setToolTipText("Valor INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorINSS, gridBagConstraints);

        txtValorIRRF.setToolTipText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIRRF, gridBagConstraints);

        txtIpiIndustria.setToolTipText("Valor Ipi Indústria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtIpiIndustria, gridBagConstraints);

        txtValorIPITributado.setToolTipText("Valor Ipi Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIPITributado, gridBagConstraints);

        contatoLabel21.setText("Valor Sest/Senat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel21, gridBagConstraints);

        txtValorSestSenat.setToolTipText("Valor Sest Senat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorSestSenat, gridBagConstraints);

        contatoLabel11.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel11, gridBagConstraints);

        txtValorPis.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorPis, gridBagConstraints);

        contatoLabel12.setText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel12, gridBagConstraints);

        txtValorOutros.setToolTipText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorOutros, gridBagConstraints);

        contatoLabel13.setText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel13, gridBagConstraints);

        txtValorLei10833.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorLei10833, gridBagConstraints);

        contatoLabel15.setText("IPI Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel15, gridBagConstraints);

        txtValorIPIObservacao.setToolTipText("Valor Ipi Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIPIObservacao, gridBagConstraints);

        contatoLabel16.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel16, gridBagConstraints);

        txtValorCofins.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorCofins, gridBagConstraints);

        txtValorICMSSA.setToolTipText("Valor ICMS sem aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorICMSSA, gridBagConstraints);

        contatoLabel18.setText("ICMS SA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel18, gridBagConstraints);

        txtValorFunrural.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFunrural, gridBagConstraints);

        contatoLabel28.setText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel28, gridBagConstraints);

        contatoLabel29.setText("Valor Cont. Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel29, gridBagConstraints);

        txtValorContSoc.setToolTipText("Valor Contribuição Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorContSoc, gridBagConstraints);

        contatoLabel30.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel30, gridBagConstraints);

        txtValorCofinsST.setToolTipText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorCofinsST, gridBagConstraints);

        contatoLabel32.setText("IPI Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel32, gridBagConstraints);

        txtValorIpiComercio.setToolTipText("Valor Ipi Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIpiComercio, gridBagConstraints);

        contatoLabel33.setText("Valor PIS ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel33, gridBagConstraints);

        txtValorPisST.setToolTipText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorPisST, gridBagConstraints);

        txtBCCofins.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtBCCofins, gridBagConstraints);

        contatoLabel35.setText("Vr. BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel35, gridBagConstraints);

        txtBCPis.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtBCPis, gridBagConstraints);

        contatoLabel36.setText("Vr RAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel36, gridBagConstraints);

        contatoLabel46.setText("Vr BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel46, gridBagConstraints);

        txtValorImpImportacao.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorImpImportacao, gridBagConstraints);

        contatoLabel54.setText("Vr Est. Imp.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel54, gridBagConstraints);

        txtValorEstImpostos.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorEstImpostos, gridBagConstraints);

        contatoLabel55.setText("Aliq. Est. Imp");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel55, gridBagConstraints);

        txtAliqEstImpostos.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtAliqEstImpostos, gridBagConstraints);

        contatoLabel62.setText("Vr Inss nao retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel62, gridBagConstraints);

        txtValorRAT.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorRAT, gridBagConstraints);

        contatoLabel63.setText("Vr Senar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel63, gridBagConstraints);

        txtValorInssNaoRetido.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorInssNaoRetido, gridBagConstraints);

        contatoLabel64.setText("Vr Imp. Import.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel64, gridBagConstraints);

        txtValorSenar.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorSenar, gridBagConstraints);

        contatoLabel58.setText("Valor FCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel58, gridBagConstraints);

        txtValorFCP.setToolTipText("Valor Diferença de Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFCP, gridBagConstraints);

        contatoLabel65.setText("Valor FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel65, gridBagConstraints);

        txtValorFCPSt.setToolTipText("Valor Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFCPSt, gridBagConstraints);

        txtValorFCPStRetido.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorFCPStRetido, gridBagConstraints);

        contatoLabel67.setText("Vr FCP ST Ret.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel67, gridBagConstraints);

        txtValorTaxaSanidadeAnimal.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorTaxaSanidadeAnimal, gridBagConstraints);

        contatoLabel68.setText("Taxa Sanid. Animal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel68, gridBagConstraints);

        contatoLabel69.setText("IPI Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel69, gridBagConstraints);

        txtValorIpiDevolucao.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIpiDevolucao, gridBagConstraints);

        contatoLabel70.setText("ICMS Diferimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 4);
        contatoPanel7.add(contatoLabel70, gridBagConstraints);

        txtValorIcmsDiferimento.setToolTipText("Valor INSS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorIcmsDiferimento, gridBagConstraints);

        // Both weights at 1 give the totals grid, at row 10, all the spare space of
        // pnlTotalizadores. The identifier (rows 1 and 2) and the four adjustment panels (rows 4
        // and 5) stay at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(contatoPanel7, gridBagConstraints);

        // Frete, Descontos, Seguro and Desp. Acessoria each pair a percentage field with a value
        // field, plus a two-button group to choose between them. None of these radio buttons is
        // selected here, so each group starts with no choice.
        pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        pnlFrete.setMinimumSize(new Dimension(370, 80));
        pnlFrete.setPreferredSize(new Dimension(370, 80));
        lblPercFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete.setText("% de Frete");
        lblPercFrete.setMinimumSize(new Dimension(75, 14));
        lblPercFrete.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(lblPercFrete, gridBagConstraints);

        txtPercFreteInf.setToolTipText("Percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(txtPercFreteInf, gridBagConstraints);

        lblVlrFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete.setText("Valor do Frete");
        lblVlrFrete.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFrete.add(lblVlrFrete, gridBagConstraints);

        txtVlrFreteInf.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFrete.add(txtVlrFreteInf, gridBagConstraints);

        groupFrete.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbFreteValor, gridBagConstraints);

        groupFrete.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setPreferredSize(new Dimension(120, 23));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbFretePercentual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The four adjustment panels form a 2x2 block: frete at (0,4), desconto at (6,4), seguro
        // at (0,5), desp. acessória at (6,5).
        pnlTotalizadores.add(pnlFrete, gridBagConstraints);

        pnlDesconto.setBorder(BorderFactory.createTitledBorder("Descontos"));
        pnlDesconto.setMinimumSize(new Dimension(370, 80));
        pnlDesconto.setPreferredSize(new Dimension(370, 80));
        lblPercDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto.setText("% de Desconto");
        lblPercDesconto.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDesconto.add(lblPercDesconto, gridBagConstraints);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDesconto.add(txtPercDescontoInf, gridBagConstraints);

        lblVlrDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto.setText("Valor do Desconto");
        lblVlrDesconto.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDesconto.add(lblVlrDesconto, gridBagConstraints);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDesconto.add(txtVlrDescontoInf, gridBagConstraints);

        groupDescontos.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoPercentual, gridBagConstraints);

        groupDescontos.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDesconto.add(rdbDescontoValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(pnlDesconto, gridBagConstraints);

        pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        pnlSeguro.setMinimumSize(new Dimension(370, 80));
        pnlSeguro.setPreferredSize(new Dimension(370, 80));
        lblPercSeguro.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercSeguro.setText("% de Seguro");
        lblPercSeguro.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(lblPercSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlSeguro.add(txtPercSeguroInf, gridBagConstraints);

        lblVlrSeguro.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrSeguro.setText("Valor do Seguro");
        lblVlrSeguro.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlSeguro.add(lblVlrSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlSeguro.add(txtVlrSeguroInf, gridBagConstraints);

        groupSeguro.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbSeguroPercentual, gridBagConstraints);

        groupSeguro.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbSeguroValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(pnlSeguro, gridBagConstraints);

        pnlDespAcessoria.setBorder(BorderFactory.createTitledBorder("Desp. Acessoria"));
        pnlDespAcessoria.setMinimumSize(new Dimension(370, 80));
        pnlDespAcessoria.setPreferredSize(new Dimension(370, 80));
        lblPercDespAcess.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDespAcess.setText("% de Desp. Acessoria");
        lblPercDespAcess.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDespAcessoria.add(lblPercDespAcess, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDespAcessoria.add(txtPercDespAcessoriaInf, gridBagConstraints);

        lblVlrDespAcess.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDespAcess.setText("Valor do Desp. Acessoria");
        lblVlrDespAcess.setPreferredSize(new Dimension(140, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDespAcessoria.add(lblVlrDespAcess, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlDespAcessoria.add(txtVlrDespAcessoriaInf, gridBagConstraints);

        groupDespAcess.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespAcessoria.add(rdbDespAcessPercentual, gridBagConstraints);

        groupDespAcess.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespAcessoria.add(rdbDespAcessValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(pnlDespAcessoria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotalizadores.add(txtIdentificadorTotalizadores, gridBagConstraints);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTotalizadores.add(lblIdentificador2, gridBagConstraints);

        tabbedNotaFiscal.addTab("Totalizadores", pnlTotalizadores);

        // pnlLivros is a plain JPanel, whose default FlowLayout ignores GridBagConstraints.
        // Without this line the button and scroll pane would simply flow side by side.
        pnlLivros.setLayout(new GridBagLayout());

        // The scroll pane on row 1 carries all the weight, so it fills the tab below the button on
        // row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLivros.add(scroolLivrosFiscais, gridBagConstraints);

        btnGerarLivros.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnGerarLivros.setText("Gerar Livros");
        btnGerarLivros.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarLivrosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlLivros.add(btnGerarLivros, gridBagConstraints);

        tabbedNotaFiscal.addTab("Livros Fiscais", pnlLivros);

        jScrollPane1.setMinimumSize(new Dimension(25, 250));
        jScrollPane1.setPreferredSize(new Dimension(25, 250));
        // The table starts with a model of four rows of nulls under columns "Title 1" to "Title
        // 4". Until another model is set, anything reading the table sees those four empty rows.
        // The other tables below start the same way.
        tblTitulos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblTitulos);

        // Rows of contatoPanel11: 0 buttons; 1 to 6 payment table; 7 to 12 titles table; 21 Novo
        // and Remover; 22 to 41 managerial-entries table. Only that last table has weighty, so it
        // alone grows with the tab's height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(jScrollPane1, gridBagConstraints);

        tblLancamentoCtbGerencial.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblLancamentoCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(jScrollPane3, gridBagConstraints);

        btnNovoLancGer.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnNovoLancGer.setText("Novo");
        btnNovoLancGer.setMinimumSize(new Dimension(120, 20));
        btnNovoLancGer.setPreferredSize(new Dimension(120, 20));
        btnNovoLancGer.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnNovoLancGerActionPerformed(evt);
            }
        });
        // Novo is anchored NORTHEAST in column 0 and Remover NORTHWEST in column 1, so both
        // buttons meet at the column boundary on row 21.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnNovoLancGer, gridBagConstraints);

        btnRemoverLanc.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverLanc.setText("Remover");
        btnRemoverLanc.setMinimumSize(new Dimension(120, 20));
        btnRemoverLanc.setPreferredSize(new Dimension(120, 20));
        btnRemoverLanc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLancActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnRemoverLanc, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(900, 120));
        jScrollPane2.setPreferredSize(new Dimension(900, 120));

        tblInfPagamento.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblInfPagamento.setMinimumSize(new Dimension(300, 60));
        tblInfPagamento.setPreferredSize(new Dimension(300, 60));
        jScrollPane2.setViewportView(tblInfPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel11.add(jScrollPane2, gridBagConstraints);

        btnGerarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnGerarTitulos.setText("Prever Pagamentos");
        btnGerarTitulos.setMinimumSize(new Dimension(175, 20));
        btnGerarTitulos.setPreferredSize(new Dimension(175, 20));
        // Left to right in contatoPanel14: Prever Pagamentos in column 1, add in column 2, delete
        // in column 3 spanning two columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(btnGerarTitulos, gridBagConstraints);

        btnExcluirPagamento.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirPagamento.setToolTipText("Excluir Pagamento");
        btnExcluirPagamento.setMinimumSize(new Dimension(30, 20));
        btnExcluirPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(btnExcluirPagamento, gridBagConstraints);

        btnAdicionarPagamento.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAdicionarPagamento.setToolTipText("Novo");
        btnAdicionarPagamento.setMinimumSize(new Dimension(30, 20));
        btnAdicionarPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(btnAdicionarPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel11.add(contatoPanel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulos.add(contatoPanel11, gridBagConstraints);

        tabbedNotaFiscal.addTab("Títulos/Pagamento", pnlTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlCompras.add(txtNotaEmpenho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlCompras.add(txtNrPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlCompras.add(txtContrato, gridBagConstraints);

        contatoLabel38.setText("Nota de Empenho - Orgão Público");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCompras.add(contatoLabel38, gridBagConstraints);

        contatoLabel44.setText("Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCompras.add(contatoLabel44, gridBagConstraints);

        contatoLabel45.setText("Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCompras.add(contatoLabel45, gridBagConstraints);

        tabbedNotaFiscal.addTab("Compras", pnlCompras);

        // Rows of pnlOutros: 0 manual note; 1 transferred to branch; 2 and 3 NF-e version; 4
        // contingency notice; 5 and 6 issue period/type; 7 currency quotation; 9 pre-billing; 10
        // entry accuracy; 12 exit accuracy; 14 civil construction, which takes the spare height.
        contatoLabel4.setText("Versão NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoLabel4, gridBagConstraints);

        contatoLabel9.setText("Período/Tipo Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtVersaoNFe, gridBagConstraints);

        cmbPeriodoTipoEmissao.setMinimumSize(new Dimension(400, 20));
        cmbPeriodoTipoEmissao.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlOutros.add(cmbPeriodoTipoEmissao, gridBagConstraints);

        contatoLabel34.setText("Se tiver dúvidas quanto a contigência, entre em contato imediatamente com nosso suporte para esclarecimentos!");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoLabel34, gridBagConstraints);

        pnlCotacaoMoeda.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlCotacaoMoeda, gridBagConstraints);

        pnlAcuracidadeEntrada.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlAcuracidadeEntrada, gridBagConstraints);

        pnlPreFaturamentoNF.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlPreFaturamentoNF, gridBagConstraints);

        pnlAcuracidadeSaida.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(pnlAcuracidadeSaida, gridBagConstraints);

        chcNotaManualSemInterf.setText("<html>Nota manual - Sem interferência do sistema(disponível na inserção). Verifique as obrigatoriedades fiscais</html>");
        chcNotaManualSemInterf.setMinimumSize(new Dimension(350, 37));
        chcNotaManualSemInterf.setPreferredSize(new Dimension(350, 25));
        // A ChangeListener on a check box fires on every change of the button model, not only when
        // the selection flips. Arming, pressing and releasing each fire it, so one click calls the
        // handler several times. The handler has to read isSelected() and must not count calls.
        chcNotaManualSemInterf.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                chcNotaManualSemInterfStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOutros.add(chcNotaManualSemInterf, gridBagConstraints);

        chcNotaTransferidaFilial.setText("<html>Nota transferida para filial</html>");
        chcNotaTransferidaFilial.setMinimumSize(new Dimension(350, 37));
        chcNotaTransferidaFilial.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlOutros.add(chcNotaTransferidaFilial, gridBagConstraints);

        contatoPanel22.setBorder(BorderFactory.createTitledBorder("Construção Civil"));

        chcNotaObraCivil.setText("Nota de Obra Civil");
        // An ActionListener fires on a user click (or doClick), but not on setSelected. Loading a
        // saved value into this box does not run the handler, so whatever depends on the box has
        // to be synced by the loading code as well. The delivery and pickup check boxes below
        // behave the same way.
        chcNotaObraCivil.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcNotaObraCivilActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(chcNotaObraCivil, gridBagConstraints);

        pnlTipoObra.setBorder(BorderFactory.createTitledBorder("Indicativo de Prestação de Serviço em Obras de Construção Civil"));

        // Empreitada Total starts selected.
        rdbEmpreitadaTotal.setSelected(true);
        rdbEmpreitadaTotal.setText("Obra de Construção Civil - Empreitada Total");
        pnlTipoObra.add(rdbEmpreitadaTotal, new GridBagConstraints());

        rdbEmpreitadaParcial.setText("Obra de Construção Civil - Empreitada Parcial");
        pnlTipoObra.add(rdbEmpreitadaParcial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(pnlTipoObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 100 against 0.1 on the check-box row gives this search panel 100 / 100.1, about
        // 99.9%, of the spare height in contatoPanel22.
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(pnlCadastroNacionalObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlOutros.add(contatoPanel22, gridBagConstraints);

        tabbedNotaFiscal.addTab("Outros", pnlOutros);

        contatoLabel1.setText("UF de Embarque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel1, gridBagConstraints);

        contatoLabel37.setText("Local de Embarque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel37, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(txtLocalEmbarque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(cmbUFEmbarque, gridBagConstraints);

        tabbedNotaFiscal.addTab("Exportação", pnlExportacao);

        tblLancamentos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancamentos.add(jScrollPane4, gridBagConstraints);

        tabbedNotaFiscal.addTab("Contábil", pnlLancamentos);

        lblInformacoesFisco.setText("Informações do Fisco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(lblInformacoesFisco, gridBagConstraints);

        txtInformacoesFisco.setToolTipText("Informações complementares ao Fisco");
        txtInformacoesFisco.setMinimumSize(new Dimension(400, 80));
        txtInformacoesFisco.setPreferredSize(new Dimension(400, 80));
        jScrollPane8.setViewportView(txtInformacoesFisco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel2.add(jScrollPane8, gridBagConstraints);

        // Layout of pnlNFE: the Danfe check box on row 0; DPEC on rows 1 to 3; EPEC on rows 5 to 7
        // with a 7-pixel top gap; fiscal information on rows 8 to 15, which takes the spare
        // height. The send-data panel starts at column 20 and spans rows 0 to 10 beside them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 2.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlNFE.add(contatoPanel2, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Dados de Envio"));

        // Rows of the send-data panel, labels above fields: 0 and 1 protocol; 2 and 3 cancellation
        // protocol; 4 and 5 status code; 6 and 7 status description; 8 and 9 cancellation reason.
        contatoLabel47.setText("Nr. Protocolo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel47, gridBagConstraints);

        contatoLabel48.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel48, gridBagConstraints);

        contatoLabel49.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel49, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(300, 80));
        jScrollPane9.setPreferredSize(new Dimension(300, 80));

        txtStatusDescricao.setToolTipText("Status do Envio da NFe");
        jScrollPane9.setViewportView(txtStatusDescricao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(jScrollPane9, gridBagConstraints);

        txtNrProtocolo.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel9.add(txtNrProtocolo, gridBagConstraints);

        txtStatus.setToolTipText("Código do Status do Envio NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(txtStatus, gridBagConstraints);

        contatoLabel50.setText("Nr. Protocolo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel50, gridBagConstraints);

        txtNrProtocoloCancelamento.setToolTipText("Número do Protocolo de Envio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel9.add(txtNrProtocoloCancelamento, gridBagConstraints);

        contatoLabel51.setText("Status (Descrição)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(contatoLabel51, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(300, 80));
        jScrollPane10.setPreferredSize(new Dimension(300, 80));

        txtMotivoCancelamento.setToolTipText("Status do Envio da NFe");
        jScrollPane10.setViewportView(txtMotivoCancelamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(jScrollPane10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlNFE.add(contatoPanel9, gridBagConstraints);

        chcLiberarImpDanfe.setText("Liberar impressão Danfe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNFE.add(chcLiberarImpDanfe, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("DPEC"));

        contatoLabel52.setText("Nr. Protocolo DPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel52, gridBagConstraints);

        contatoLabel53.setText("Status DPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel53, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(txtNrProtocoloDPEC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtStatusDPEC, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlNFE.add(contatoPanel5, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("EPEC"));

        contatoLabel59.setText("Nr. Protocolo EPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel59, gridBagConstraints);

        contatoLabel60.setText("Status EPEC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel60, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel6.add(txtNrProtocoloEpec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtStatusEpec, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        pnlNFE.add(contatoPanel6, gridBagConstraints);

        tabbedNotaFiscal.addTab("NFe", pnlNFE);

        chcInfEnderecoEntrega.setText("Informar Endereço de Entrega");
        chcInfEnderecoEntrega.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInfEnderecoEntregaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(chcInfEnderecoEntrega, gridBagConstraints);

        pnlEnderecoEntrega.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The address frame starts at row 18, spans 16 rows, and has fill BOTH with both weights.
        // It takes all the space left under the CNPJ/CPF, registration, name, phone and e-mail
        // rows 1 to 11. Rows 12 to 17 are empty and collapse.
        contatoPanel18.add(pnlEnderecoEntrega, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblCGC, gridBagConstraints);

        txtCNPJEnderecoEntrega.setMinimumSize(new Dimension(300, 18));
        txtCNPJEnderecoEntrega.setPreferredSize(new Dimension(300, 18));
        txtCNPJEnderecoEntrega.putClientProperty("ACCESS", 1);
        // Both CNPJ/CPF fields use FixedLengthDocument(18) and pass their content to a focus-lost
        // handler. A value set from code reaches neither handler.
        txtCNPJEnderecoEntrega.setDocument(new FixedLengthDocument(18));
        txtCNPJEnderecoEntrega.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCNPJEnderecoEntregaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel18.add(txtCNPJEnderecoEntrega, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtInsEstEnderecoEntrega, gridBagConstraints);

        contatoLabel57.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel57, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtNomeEnderecoEntrega, gridBagConstraints);

        contatoLabel66.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel66, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtTelefoneEnderecoEntrega, gridBagConstraints);

        contatoLabel71.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel71, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(txtEmailEnderecoEntrega, gridBagConstraints);

        contatoLabel72.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(contatoLabel72, gridBagConstraints);

        contatoTabbedPane3.addTab("Entrega", contatoPanel18);

        pnlEnderecoRetirada.setBorder(BorderFactory.createTitledBorder("Endereço"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel19.add(pnlEnderecoRetirada, gridBagConstraints);

        chcInfEnderecoRetirada.setText("Informar Endereço de Retirada");
        chcInfEnderecoRetirada.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcInfEnderecoRetiradaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel19.add(chcInfEnderecoRetirada, gridBagConstraints);

        txtCNPJEnderecoRetirada.setMinimumSize(new Dimension(300, 18));
        txtCNPJEnderecoRetirada.setPreferredSize(new Dimension(300, 18));
        txtCNPJEnderecoRetirada.putClientProperty("ACCESS", 1);
        txtCNPJEnderecoRetirada.setDocument(new FixedLengthDocument(18));
        txtCNPJEnderecoRetirada.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCNPJEnderecoRetiradaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel19.add(txtCNPJEnderecoRetirada, gridBagConstraints);

        lblCGC1.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(lblCGC1, gridBagConstraints);

        contatoLabel73.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel73, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtInsEstEnderecoRetirada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtNomeEnderecoRetirada, gridBagConstraints);

        contatoLabel74.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel74, gridBagConstraints);

        contatoLabel75.setText("Telefone");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel75, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtTelefoneEnderecoRetirada, gridBagConstraints);

        contatoLabel76.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel19.add(contatoLabel76, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtEmailEnderecoRetirada, gridBagConstraints);

        contatoTabbedPane3.addTab("Retirada", contatoPanel19);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEnderecoEntregaRetirada.add(contatoTabbedPane3, gridBagConstraints);

        tabbedNotaFiscal.addTab("Entrega/Retirada", pnlEnderecoEntregaRetirada);

        tblEventos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane14.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel24.add(jScrollPane14, gridBagConstraints);

        btnCarregarEventos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregarEventos.setText("Carregar");
        btnCarregarEventos.setMinimumSize(new Dimension(97, 20));
        btnCarregarEventos.setPreferredSize(new Dimension(97, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 2, 0);
        contatoPanel24.add(btnCarregarEventos, gridBagConstraints);

        tabbedNotaFiscal.addTab("Eventos", contatoPanel24);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(pnlDocumentosReferenciados, gridBagConstraints);

        tabbedNotaFiscal.addTab("Referencias", contatoPanel20);

        tblPedidosComercio.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblPedidosComercio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPedidosComercio.add(jScrollPane5, gridBagConstraints);

        tabbedNotaFiscal.addTab("Pedidos Comércio", pnlPedidosComercio);

        btnAdicionarAutXML.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnAdicionarAutXML.setText("Adicionar");
        btnAdicionarAutXML.setMinimumSize(new Dimension(120, 20));
        btnAdicionarAutXML.setPreferredSize(new Dimension(120, 20));
        contatoPanel26.add(btnAdicionarAutXML, new GridBagConstraints());
        contatoPanel26.add(btnRemoverAutDownXML, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);

        jScrollPane12.setMinimumSize(new Dimension(300, 130));
        jScrollPane12.setPreferredSize(new Dimension(300, 130));
        jScrollPane12.setViewportView(listDownXML);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel25.add(jScrollPane12, gridBagConstraints);

        contatoLabel61.setText("Informe os CPF/CNPJ que poderão realizar o download do XML");
        contatoPanel25.add(contatoLabel61, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel21.add(contatoPanel25, gridBagConstraints);

        tabbedNotaFiscal.addTab("Download XML", contatoPanel21);

        tblTicketFiscal.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane6.setViewportView(tblTicketFiscal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTicketsFiscal.add(jScrollPane6, gridBagConstraints);

        btnPesquisarTicketFiscal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTicketFiscal.setText("Pesquisar");
        btnPesquisarTicketFiscal.setMinimumSize(new Dimension(145, 25));
        btnPesquisarTicketFiscal.setPreferredSize(new Dimension(145, 25));
        contatoPanel15.add(btnPesquisarTicketFiscal, new GridBagConstraints());

        btnRemoverTicketFiscal.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTicketFiscal.setText("Remover");
        btnRemoverTicketFiscal.setMinimumSize(new Dimension(145, 25));
        btnRemoverTicketFiscal.setPreferredSize(new Dimension(145, 25));
        contatoPanel15.add(btnRemoverTicketFiscal, new GridBagConstraints());

        btnAtualizarObs.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarObs.setText("Atualizar Obs.");
        btnAtualizarObs.setMinimumSize(new Dimension(145, 25));
        btnAtualizarObs.setPreferredSize(new Dimension(145, 25));
        contatoPanel15.add(btnAtualizarObs, new GridBagConstraints());

        pnlTicketsFiscal.add(contatoPanel15, new GridBagConstraints());

        tabbedNotaFiscal.addTab("Ticket Fiscal", pnlTicketsFiscal);

        // The tab strip takes row 1 and all spare space. The two query buttons share row 0 above
        // it: the Sefaz query in columns 0 to 6 and the DPEC query in columns 7 to 13.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The tab strip is added before the buttons, but every component on this panel has an
        // explicit gridx and gridy, so add order does not change the layout.
        add(tabbedNotaFiscal, gridBagConstraints);

        btnConsultarNotaDpec.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConsultarNotaDpec.setText("Consultar Nota DPEC");
        btnConsultarNotaDpec.setMinimumSize(new Dimension(200, 20));
        btnConsultarNotaDpec.setPreferredSize(new Dimension(200, 20));
        btnConsultarNotaDpec.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarNotaDpecActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(btnConsultarNotaDpec, gridBagConstraints);

        btnConsultarNota.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnConsultarNota.setText("Consultar Nota junto a Sefaz");
        btnConsultarNota.setMinimumSize(new Dimension(200, 20));
        btnConsultarNota.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(btnConsultarNota, gridBagConstraints);
    }
}
