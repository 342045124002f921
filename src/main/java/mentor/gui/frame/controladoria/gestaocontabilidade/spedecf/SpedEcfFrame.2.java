package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * Swing panel for an ECF bookkeeping record. It is laid out as tabs: general data, complementary
 * questions, company data, then one tab per bookkeeping block (L, M, N, P, Q, Y, X), each holding
 * its own register sub-panels.
 */
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    /**
     * One group per yes/no question on the "Outras Inf. Complementares" tab. Each receives the Sim
     * and Não buttons of that question, and GroupAliquotaCSLL receives three rate buttons.
     */
    private ContatoButtonGroup GroupAdminFundosClubesInv;
    private ContatoButtonGroup GroupAliquotaCSLL;
    private ContatoButtonGroup GroupAtividadeRural;
    private ContatoButtonGroup GroupAtivosExterior;
    private ContatoButtonGroup GroupCapacitacaoInformatica;
    private ContatoButtonGroup GroupComercialExportadora;
    private ContatoButtonGroup GroupComercioEletronico;
    private ContatoButtonGroup GroupDoacoesCampanhas;
    private ContatoButtonGroup GroupFinor;
    private ContatoButtonGroup GroupInovacaoTecnologica;
    private ContatoButtonGroup GroupLucroExploracao;
    private ContatoButtonGroup GroupOperacoesExterior;
    private ContatoButtonGroup GroupOprComPessoa;
    private ContatoButtonGroup GroupOptantePaes;
    private ContatoButtonGroup GroupOptanteRefis;
    private ContatoButtonGroup GroupPagamentosRemessas;
    private ContatoButtonGroup GroupPagtoExterior;
    private ContatoButtonGroup GroupPartConsorciosEmp;
    private ContatoButtonGroup GroupParticipacoesColigadas;
    private ContatoButtonGroup GroupParticipacoesExterior;
    private ContatoButtonGroup GroupPessoaJuridicaEnquadrada;
    private ContatoButtonGroup GroupPoloIndustrial;
    private ContatoButtonGroup GroupRecebimentosExterior;
    private ContatoButtonGroup GroupReducaoIsencaoImposto;
    private ContatoButtonGroup GroupRendimentosServicos;
    private ContatoButtonGroup GroupRoyaltiesPagos;
    private ContatoButtonGroup GroupRoyaltiesRecebidos;
    private ContatoButtonGroup GroupSCP;
    private ContatoButtonGroup GroupVendasExportacao;
    private ContatoButtonGroup GroupZonaProcExportacao;
    private ContatoButton btnAddLivroCaixa;
    private ContatoButton btnAddPlanoContaLivroCaixa;
    private ContatoButton btnAdicionarAssinante;
    private ContatoButton btnCalcularLivroCaixa;
    private ContatoButton btnExcluirLivroCaixa;
    private ContatoButton btnExcluirPlanoContaLivroCaixa;
    private ContatoButton btnPesquisarAssinante;
    private ContatoButton btnRecarregarRegistroY520;
    private ContatoButton btnRemoverAssinante;
    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEcf;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;

    /**
     * Every component is constructed in this first block before any is configured or added. The
     * layout code below can then refer to any field regardless of where it appears. A component
     * used in the layout but not created here would fail with NullPointerException.
     */
    private void initComponents() {
        groupTipoEscrituracao = new ContatoButtonGroup();
        groupFormaApuracao = new ContatoButtonGroup();
        groupOptanteExtincaoRTT = new ContatoButtonGroup();
        groupDiferencasContabilidade = new ContatoButtonGroup();
        GroupAliquotaCSLL = new ContatoButtonGroup();
        GroupSCP = new ContatoButtonGroup();
        GroupAdminFundosClubesInv = new ContatoButtonGroup();
        GroupPartConsorciosEmp = new ContatoButtonGroup();
        GroupOperacoesExterior = new ContatoButtonGroup();
        GroupOprComPessoa = new ContatoButtonGroup();
        GroupPessoaJuridicaEnquadrada = new ContatoButtonGroup();
        GroupParticipacoesExterior = new ContatoButtonGroup();
        GroupAtividadeRural = new ContatoButtonGroup();
        GroupLucroExploracao = new ContatoButtonGroup();
        GroupReducaoIsencaoImposto = new ContatoButtonGroup();
        GroupFinor = new ContatoButtonGroup();
        GroupDoacoesCampanhas = new ContatoButtonGroup();
        GroupParticipacoesColigadas = new ContatoButtonGroup();
        GroupVendasExportacao = new ContatoButtonGroup();
        GroupRecebimentosExterior = new ContatoButtonGroup();
        GroupAtivosExterior = new ContatoButtonGroup();
        GroupComercialExportadora = new ContatoButtonGroup();
        GroupPagtoExterior = new ContatoButtonGroup();
        GroupComercioEletronico = new ContatoButtonGroup();
        GroupRoyaltiesRecebidos = new ContatoButtonGroup();
        GroupRoyaltiesPagos = new ContatoButtonGroup();
        GroupRendimentosServicos = new ContatoButtonGroup();
        GroupPagamentosRemessas = new ContatoButtonGroup();
        GroupInovacaoTecnologica = new ContatoButtonGroup();
        GroupCapacitacaoInformatica = new ContatoButtonGroup();
        GroupPoloIndustrial = new ContatoButtonGroup();
        GroupZonaProcExportacao = new ContatoButtonGroup();
        GroupOptanteRefis = new ContatoButtonGroup();
        GroupOptantePaes = new ContatoButtonGroup();
        groupAlteracaoCapital = new ContatoButtonGroup();
        groupOpcaoEscrituracao = new ContatoButtonGroup();
        groupIndicadorRegimeApuracao = new ContatoButtonGroup();
        groupAvaliacaoEstoque = new ContatoButtonGroup();
        groupIndFormaApuracaoEstimativa = new ContatoButtonGroup();
        groupIntegMultinacional = new ContatoButtonGroup();
        pnlGeral = new ContatoTabbedPane();
        pnlDadosGerais = new ContatoPanel();
        pnlTipoEscrituracao = new ContatoPanel();
        rdbOriginal = new ContatoRadioButton();
        rdbRetificadora = new ContatoRadioButton();
        pnlDatasAnual = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlFormaApuracao = new ContatoPanel();
        rdbAnual = new ContatoRadioButton();
        rdbTrimestral = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        cmbIndicadorInicioPeriodo = new ContatoComboBox();
        pnlDatasTrimestrais = new ContatoPanel();
        pnlDatas1 = new ContatoPanel();
        txtDataInicial1 = new ContatoDateTextField();
        txtDataFinal1 = new ContatoDateTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        pnlDatas4 = new ContatoPanel();
        txtDataInicial2 = new ContatoDateTextField();
        txtDataFinal2 = new ContatoDateTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        pnlDatas2 = new ContatoPanel();
        txtDataInicial3 = new ContatoDateTextField();
        txtDataFinal3 = new ContatoDateTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        pnlDatas3 = new ContatoPanel();
        txtDataInicial4 = new ContatoDateTextField();
        txtDataFinal4 = new ContatoDateTextField();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        cmbFormaTributacaoLucro = new ContatoComboBox();
        cmbApuracaoCSLL = new ContatoComboBox();
        contatoLabel19 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        cmbQualificacaoPessoaJuridica = new ContatoComboBox();
        cmbTipoEscrituracao = new ContatoComboBox();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        cmbTipoPessoaJuridica = new ContatoComboBox();
        contatoLabel23 = new ContatoLabel();
        cmbExistenciaAtividade = new ContatoComboBox();
        pnlExtincaoRTT = new ContatoPanel();
        rdbOptanteExtincaoRTTSim = new ContatoRadioButton();
        rdbOptanteExtincaoRTTNao = new ContatoRadioButton();
        pnlDiferencaContabilidade = new ContatoPanel();
        rdbDiferencaContabilidadeSim = new ContatoRadioButton();
        rdbDiferencaContabilidadeNao = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtPatrimonioRemanescente = new ContatoDoubleTextField();
        cmbIndicadorSituacaoEspecial = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataSituacaoEspecial = new ContatoDateTextField();
        contatoLabel9 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        cmbTipoEcf = new ContatoComboBox();
        lblNrReciboAnterior = new ContatoLabel();
        txtIdentificacaoSCP = new ContatoTextField();
        cmbVersao = new ContatoComboBox();
        contatoLabel50 = new ContatoLabel();
        pnlNrRecebidoAnterior = new ContatoPanel();
        lblNrReciboAnterior1 = new ContatoLabel();
        txtNrReciboAnterior = new ContatoTextField();
        contatoLabel51 = new ContatoLabel();
        cmbFormaTributacaoPeriodo = new ContatoComboBox();
        pnlIndFormaApuracaoEstimativa = new ContatoPanel();
        rdbForaPeriodo = new ContatoRadioButton();
        rdbReceitaBruta = new ContatoRadioButton();
        rdbBalancete = new ContatoRadioButton();
        contatoLabel85 = new ContatoLabel();
        txtAno = new ContatoLongTextField();
        contatoPanel36 = new ContatoPanel();
        contatoLabel87 = new ContatoLabel();
        cmbReconhecimentoReceita = new ContatoComboBox();
        contatoLabel89 = new ContatoLabel();
        txtDataInicialObrigatoriedade = new ContatoDateTextField();
        pnlOutrasInf = new ContatoPanel();
        contatoLabel24 = new ContatoLabel();
        rdbAliquotaCSLL17 = new ContatoRadioButton();
        rdbAliquotaCSLL9 = new ContatoRadioButton();
        contatoLabel25 = new ContatoLabel();
        rdbAdministradoraFundosSim = new ContatoRadioButton();
        rdbAdministradoraFundosNao = new ContatoRadioButton();
        contatoLabel26 = new ContatoLabel();
        rdbParticipacaoConsorciosSim = new ContatoRadioButton();
        rdbParticipacaoConsorciosNao = new ContatoRadioButton();
        contatoLabel27 = new ContatoLabel();
        rdbOperacoesExteriorSim = new ContatoRadioButton();
        rdbOperacoesExteriorNao = new ContatoRadioButton();
        contatoLabel28 = new ContatoLabel();
        rdbOperacaoVinculadaSim = new ContatoRadioButton();
        rdbOperacaoVinculadaNao = new ContatoRadioButton();
        contatoLabel29 = new ContatoLabel();
        rdbPessoaJuridicaEnquadradaSim = new ContatoRadioButton();
        rdbPessoaJuridicaEnquadradaNao = new ContatoRadioButton();
        contatoLabel30 = new ContatoLabel();
        rdbLucroExploracaoSim = new ContatoRadioButton();
        rdbLucroExploracaoNao = new ContatoRadioButton();
        contatoLabel31 = new ContatoLabel();
        rdbQuantidadeSCJPSim = new ContatoRadioButton();
        rdbQuantidadeSCJPNao = new ContatoRadioButton();
        contatoLabel32 = new ContatoLabel();
        rdbParticipacoesExteriorSim = new ContatoRadioButton();
        rdbParticipacoesExteriorNao = new ContatoRadioButton();
        contatoLabel33 = new ContatoLabel();
        rdbReducaoIsencaoImpostoSim = new ContatoRadioButton();
        rdbReducaoIsencaoImpostoNao = new ContatoRadioButton();
        contatoLabel34 = new ContatoLabel();
        rdbFinorSim = new ContatoRadioButton();
        rdbFinorNao = new ContatoRadioButton();
        contatoLabel35 = new ContatoLabel();
        rdbRoyaltiesRecebidosSim = new ContatoRadioButton();
        rdbRoyaltiesRecebidosNao = new ContatoRadioButton();
        contatoLabel36 = new ContatoLabel();
        rdbComercialExportadoraSim = new ContatoRadioButton();
        rdbComercialExportadoraNao = new ContatoRadioButton();
        contatoLabel37 = new ContatoLabel();
        rdbDoacoesCampanhasSim = new ContatoRadioButton();
        rdbDoacoesCampanhasNao = new ContatoRadioButton();
        contatoLabel38 = new ContatoLabel();
        rdbParticipacoesColigadasSim = new ContatoRadioButton();
        rdbParticipacoesColigadasNao = new ContatoRadioButton();
        contatoLabel39 = new ContatoLabel();
        rdbVendasExportacaoSim = new ContatoRadioButton();
        rdbVendasExportacaoNao = new ContatoRadioButton();
        contatoLabel40 = new ContatoLabel();
        rdbRecebimentosExteriorSim = new ContatoRadioButton();
        rdbRecebimentosExteriorNao = new ContatoRadioButton();
        contatoLabel41 = new ContatoLabel();
        rdbAtivosExteriorSim = new ContatoRadioButton();
        rdbAtivosExteriorNao = new ContatoRadioButton();
        contatoLabel42 = new ContatoLabel();
        rdbPagtoExteriorSim = new ContatoRadioButton();
        rdbPagtoExteriorNao = new ContatoRadioButton();
        contatoLabel43 = new ContatoLabel();
        rdbAtividadeRuralSim = new ContatoRadioButton();
        rdbAtividadeRuralNao = new ContatoRadioButton();
        contatoLabel44 = new ContatoLabel();
        rdbRoyaltiesPagosSim = new ContatoRadioButton();
        rdbRoyaltiesPagosNao = new ContatoRadioButton();
        contatoLabel45 = new ContatoLabel();
        rdbRendimentosServicosSim = new ContatoRadioButton();
        rdbRendimentosServicosNao = new ContatoRadioButton();
        contatoLabel46 = new ContatoLabel();
        rdbPagamentosRemessasSim = new ContatoRadioButton();
        rdbPagamentosRemessasNao = new ContatoRadioButton();
        contatoLabel47 = new ContatoLabel();
        rdbInovacaoTecnologicaSim = new ContatoRadioButton();
        rdbInovacaoTecnologicaNao = new ContatoRadioButton();
        contatoLabel48 = new ContatoLabel();
        rdbCapacitacaoInformaticaSim = new ContatoRadioButton();
        rdbCapacitacaoInformaticaNao = new ContatoRadioButton();
        contatoLabel49 = new ContatoLabel();
        rdbPoloIndustrialSim = new ContatoRadioButton();
        rdbPoloIndustrialNao = new ContatoRadioButton();
        rdbOptanteRefisSim = new ContatoRadioButton();
        rdbOptanteRefisNao = new ContatoRadioButton();
        contatoLabel54 = new ContatoLabel();
        rdbComercioEletronicoSim = new ContatoRadioButton();
        rdbComercioEletronicoNao = new ContatoRadioButton();
        contatoLabel55 = new ContatoLabel();
        contatoLabel56 = new ContatoLabel();
        contatoLabel57 = new ContatoLabel();
        rdbOptantePaesSim = new ContatoRadioButton();
        rdbOptantePaesNao = new ContatoRadioButton();
        rdbZonaProcExportacaoSim = new ContatoRadioButton();
        rdbZonaProcExportacaoNao = new ContatoRadioButton();
        rdbAliquotaCSLL20 = new ContatoRadioButton();
        contatoLabel88 = new ContatoLabel();
        rdbGrupoMultinacionalSim = new ContatoRadioButton();
        rdbGrupoMultinacionalNao = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel75 = new ContatoLabel();
        cmbNaturezaJuridica = new ContatoComboBox();
        contatoPanel35 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblAssinantesSpedEcf = new ContatoTable();
        pnlButtons = new ContatoPanel();
        btnAdicionarAssinante = new ContatoButton();
        btnRemoverAssinante = new ContatoButton();
        btnPesquisarAssinante = new ContatoButton();
        contatoPanel37 = new ContatoPanel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        contatoPanel38 = new ContatoPanel();
        pnlRegistroL210 = new SecfRegistroL210Frame();
        contatoPanel29 = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel34 = new ContatoPanel();
        pnlRegistroM010 = new SecfRegistroM010Frame();
        contatoPanel30 = new ContatoPanel();
        pnlRegistroM300 = new SecfRegistroM300Frame();
        contatoPanel31 = new ContatoPanel();
        pnlRegistroM350 = new SecfRegistroM350Frame();
        contatoPanel32 = new ContatoPanel();
        pnlRegistroM410 = new SecfRegistroM410Frame();
        contatoPanel33 = new ContatoPanel();
        pnlRegistroM500 = new SecfRegistroM500Frame();
        contatoPanel22 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel23 = new ContatoPanel();
        pnlRegistroN500 = new SecfRegistroN500Frame();
        contatoPanel24 = new ContatoPanel();
        pnlRegistroN620 = new SecfRegistroN620Frame();
        contatoPanel25 = new ContatoPanel();
        pnlRegistroN630 = new SecfRegistroN630Frame();
        contatoPanel26 = new ContatoPanel();
        pnlRegistroN650 = new SecfRegistroN650Frame();
        contatoPanel27 = new ContatoPanel();
        pnlRegistroN660 = new SecfRegistroN660Frame();
        contatoPanel28 = new ContatoPanel();
        pnlRegistroN670 = new SecfRegistroN670Frame();
        contatoPanel17 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlRegP130 = new ContatoPanel();
        pnlRegistroP130 = new SecfRegistroP130Frame();
        pnlRegP200 = new ContatoPanel();
        pnlRegistroP200 = new SecfRegistroP200Frame();
        pnlRegP230 = new ContatoPanel();
        pnlRegistroP230 = new SecfRegistroP230Frame();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        pnlRegistroP300 = new SecfRegistroP300Frame();
        contatoPanel20 = new ContatoPanel();
        pnlRegistroP400 = new SecfRegistroP400Frame();
        contatoPanel21 = new ContatoPanel();
        pnlRegistroP500 = new SecfRegistroP500Frame();
        contatoPanel46 = new ContatoPanel();
        contatoTabbedPane7 = new ContatoTabbedPane();
        contatoPanel47 = new ContatoPanel();
        contatoPanel49 = new ContatoPanel();
        btnAddPlanoContaLivroCaixa = new ContatoButton();
        btnExcluirPlanoContaLivroCaixa = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblPlanoContaLivroCaixa = new ContatoTable();
        contatoPanel48 = new ContatoPanel();
        contatoPanel50 = new ContatoPanel();
        btnAddLivroCaixa = new ContatoButton();
        btnExcluirLivroCaixa = new ContatoButton();
        btnCalcularLivroCaixa = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblLivroCaixa = new ContatoTable();
        contatoPanel16 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        btnRecarregarRegistroY520 = new ContatoButton();
        pnlRegistroY520 = new SecfRegistroY520Frame();
        contatoPanel6 = new ContatoPanel();
        pnlRegistroY570 = new SecfRegistroY570Frame();
        contatoPanel7 = new ContatoPanel();
        pnlRegistroY600 = new SecfRegistroY600Frame();
        pnlRegY671 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtIdOutrasInfLucroReal = new IdentificadorTextField();
        contatoLabel52 = new ContatoLabel();
        txtVrDoacaoCrianca = new ContatoDoubleTextField();
        txtVrDoacaoIdoso = new ContatoDoubleTextField();
        contatoLabel53 = new ContatoLabel();
        txtVrAtivoImobilizado = new ContatoDoubleTextField();
        contatoLabel58 = new ContatoLabel();
        txtVrBaixaImobilizado = new ContatoDoubleTextField();
        contatoLabel59 = new ContatoLabel();
        txtVrIncentivoInicioPeriodo = new ContatoDoubleTextField();
        contatoLabel60 = new ContatoLabel();
        txtVrIncentivoFimPeriodo = new ContatoDoubleTextField();
        contatoLabel61 = new ContatoLabel();
        txtVrCsslDepreciacao = new ContatoDoubleTextField();
        contatoLabel62 = new ContatoLabel();
        txtVrCambioIsencaoIOF = new ContatoDoubleTextField();
        contatoLabel63 = new ContatoLabel();
        txtVrFolhaAliqReduzida = new ContatoDoubleTextField();
        lblVrFolhaAliqReduzida = new ContatoLabel();
        txtVrAliquotaReduzida = new ContatoDoubleTextField();
        contatoLabel65 = new ContatoLabel();
        txtVrAquisMaquina = new ContatoDoubleTextField();
        contatoLabel66 = new ContatoLabel();
        pnlTipoOperacao = new ContatoPanel();
        rdbAlteracaoCapitalNaoPreenchido = new ContatoRadioButton();
        rdbAlteracaoCapitalNao = new ContatoRadioButton();
        rdbAlteracaoCapitalSim = new ContatoRadioButton();
        pnlTipoOperacao1 = new ContatoPanel();
        rdbOpEscritNaoPreenchido = new ContatoRadioButton();
        rdbOpEscritNao = new ContatoRadioButton();
        rdbOpEscritSim = new ContatoRadioButton();
        pnlRegY672 = new ContatoPanel();
        contatoLabel64 = new ContatoLabel();
        txtIdOutrasInfLucroPresum = new IdentificadorTextField();
        pnlTipoOperacao2 = new ContatoPanel();
        rdbRegimeApuracaoNaoAplica = new ContatoRadioButton();
        rdbRegimeApuracaoCaixa = new ContatoRadioButton();
        rdbRegimeApuracaoCompetencia = new ContatoRadioButton();
        pnlTipoOperacao3 = new ContatoPanel();
        rdbAvalEstCustoMedio = new ContatoRadioButton();
        rdbAvalEstPeps = new ContatoRadioButton();
        rdbAvalEstArbitramento = new ContatoRadioButton();
        txtVrCompraMercadoria = new ContatoDoubleTextField();
        contatoLabel78 = new ContatoLabel();
        txtVrCompraAtivo = new ContatoDoubleTextField();
        contatoLabel79 = new ContatoLabel();
        txtVrReceitas = new ContatoDoubleTextField();
        contatoLabel80 = new ContatoLabel();
        txtVrFolhaAliqRedPresum = new ContatoDoubleTextField();
        contatoLabel81 = new ContatoLabel();
        txtVrAliqRedPresum = new ContatoDoubleTextField();
        contatoLabel82 = new ContatoLabel();
        txtVrTotalAtivo = new ContatoDoubleTextField();
        contatoLabel84 = new ContatoLabel();
        contatoPanel39 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        contatoLabel76 = new ContatoLabel();
        txtVrCapitalAnterior = new ContatoDoubleTextField();
        contatoLabel67 = new ContatoLabel();
        txtVrCapital = new ContatoDoubleTextField();
        contatoPanel9 = new ContatoPanel();
        contatoLabel68 = new ContatoLabel();
        txtVrEstoqueAnterior = new ContatoDoubleTextField();
        contatoLabel69 = new ContatoLabel();
        txtVrEstoque = new ContatoDoubleTextField();
        contatoPanel10 = new ContatoPanel();
        contatoLabel70 = new ContatoLabel();
        txtVrCaixaAnterior = new ContatoDoubleTextField();
        contatoLabel71 = new ContatoLabel();
        txtVrCaixa = new ContatoDoubleTextField();
        contatoPanel11 = new ContatoPanel();
        contatoLabel72 = new ContatoLabel();
        txtVrAplicFinancAnterior = new ContatoDoubleTextField();
        contatoLabel73 = new ContatoLabel();
        txtVrAplicFinanc = new ContatoDoubleTextField();
        contatoPanel12 = new ContatoPanel();
        contatoLabel74 = new ContatoLabel();
        txtVrContasReceberAnterior = new ContatoDoubleTextField();
        lblVrFolhaAliqReduzida1 = new ContatoLabel();
        txtVrContasReceber = new ContatoDoubleTextField();
        contatoPanel13 = new ContatoPanel();
        contatoLabel77 = new ContatoLabel();
        txtVrContaPagarAnterior = new ContatoDoubleTextField();
        contatoLabel83 = new ContatoLabel();
        txtVrContaPag = new ContatoDoubleTextField();
        contatoLabel86 = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        pnlRegistroY680 = new SecfRegistroY680Frame();
        contatoPanel14 = new ContatoPanel();
        pnlRegistroY690 = new SecfRegistroY690Frame();
        contatoPanel40 = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        contatoPanel42 = new ContatoPanel();
        pnlRegistroX291 = new SecfRegistroX291Frame();
        contatoPanel41 = new ContatoPanel();
        pnlRegistroX292 = new SecfRegistroX292Frame();
        contatoPanel43 = new ContatoPanel();
        pnlRegistroX300 = new SecfRegistroX300Frame();
        contatoPanel44 = new ContatoPanel();
        pnlRegistroX320 = new SecfRegistroX320Frame();
        contatoPanel45 = new ContatoPanel();
        pnlRegistroX340 = new SecfRegistroX340Frame();
        contatoPanel4 = new ContatoPanel();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel5 = new ContatoLabel();

        // All content of this panel is placed with GridBag constraints: the header in
        // contatoPanel4 and the tabbed pane pnlGeral.
        setLayout(new GridBagLayout());

        // Fixed 250×50 keeps the two radio buttons on one line inside the titled border.
        pnlTipoEscrituracao.setBorder(BorderFactory.createTitledBorder("Tipo de Escrituração"));
        pnlTipoEscrituracao.setMinimumSize(new Dimension(250, 50));
        pnlTipoEscrituracao.setPreferredSize(new Dimension(250, 50));

        groupTipoEscrituracao.add(rdbOriginal);
        rdbOriginal.setText("Original");
        pnlTipoEscrituracao.add(rdbOriginal, new GridBagConstraints());

        groupTipoEscrituracao.add(rdbRetificadora);
        rdbRetificadora.setText("Retificadora");
        pnlTipoEscrituracao.add(rdbRetificadora, new GridBagConstraints());

        // The escrituração-type box spans rows 2–3 in column 0. It shares row 2 with
        // pnlNrRecebidoAnterior in column 1, so the previous-receipt number appears beside it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlDadosGerais.add(pnlTipoEscrituracao, gridBagConstraints);

        // The titled border with empty text draws the frame without a caption.
        pnlDatasAnual.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatasAnual.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasAnual.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatasAnual.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatasAnual.add(contatoLabel2, gridBagConstraints);

        // The gridy values on pnlDadosGerais are sparse (0–15, 20–31, 34–36). GridBagLayout gives
        // an empty row zero height, so the gaps cost no space and leave room to insert rows
        // without renumbering. Two components given the same cell will overlap instead of
        // stacking.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlDatasAnual, gridBagConstraints);

        pnlFormaApuracao.setBorder(BorderFactory.createTitledBorder("Forma de Apuração"));
        pnlFormaApuracao.setMinimumSize(new Dimension(350, 50));
        pnlFormaApuracao.setPreferredSize(new Dimension(350, 50));

        groupFormaApuracao.add(rdbAnual);
        rdbAnual.setText("Anual(Lucro Real)");
        pnlFormaApuracao.add(rdbAnual, new GridBagConstraints());

        groupFormaApuracao.add(rdbTrimestral);
        rdbTrimestral.setText("Trimestral (Lucro Real e Presumido)");
        pnlFormaApuracao.add(rdbTrimestral, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlFormaApuracao, gridBagConstraints);

        contatoLabel8.setText("Forma de Tributação no Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel8, gridBagConstraints);

        contatoLabel7.setText("Forma de Tributação do Lucro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel7, gridBagConstraints);

        // Minimum and preferred sizes are set equal so GridBagLayout, which falls back to minimum
        // sizes when space is short, keeps the combo at 350×20 instead of shrinking it. The other
        // 350-wide combos repeat this pattern.
        cmbIndicadorInicioPeriodo.setMinimumSize(new Dimension(350, 20));
        cmbIndicadorInicioPeriodo.setPreferredSize(new Dimension(350, 20));
        // An ItemEvent reports SELECTED or DESELECTED in getStateChange(). One change on a Swing
        // combo box can deliver both, and setting the selection from code fires them as well. The
        // forwarded handler therefore runs more than once per user change.
        cmbIndicadorInicioPeriodo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbIndicadorInicioPeriodoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbIndicadorInicioPeriodo, gridBagConstraints);

        // Each date box puts its two labels in row 1 and the date fields in row 2. The second
        // column gets a 3-pixel left inset for spacing.
        pnlDatas1.setBorder(BorderFactory.createTitledBorder("1º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas1.add(txtDataInicial1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(txtDataFinal1, gridBagConstraints);

        contatoLabel10.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas1.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas1.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas1, gridBagConstraints);

        // The panel names do not follow the quarter order. pnlDatas1 holds the 1st quarter,
        // pnlDatas4 the 2nd, pnlDatas2 the 3rd and pnlDatas3 the 4th. The field suffixes
        // (txtDataInicial2..4) and the gridx values 0..3 do follow the quarter.
        pnlDatas4.setBorder(BorderFactory.createTitledBorder("2º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas4.add(txtDataInicial2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas4.add(txtDataFinal2, gridBagConstraints);

        contatoLabel14.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas4.add(contatoLabel14, gridBagConstraints);

        contatoLabel15.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas4.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas4, gridBagConstraints);

        pnlDatas2.setBorder(BorderFactory.createTitledBorder("3º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas2.add(txtDataInicial3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas2.add(txtDataFinal3, gridBagConstraints);

        contatoLabel12.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas2.add(contatoLabel12, gridBagConstraints);

        contatoLabel13.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas2.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas2, gridBagConstraints);

        pnlDatas3.setBorder(BorderFactory.createTitledBorder("4º Trimestre"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDatas3.add(txtDataInicial4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas3.add(txtDataFinal4, gridBagConstraints);

        contatoLabel16.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas3.add(contatoLabel16, gridBagConstraints);

        contatoLabel17.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas3.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDatasTrimestrais.add(pnlDatas3, gridBagConstraints);

        // The four quarter boxes sit side by side in row 4 of pnlDatasTrimestrais, which occupies
        // row 5 of Dados Gerais just above the annual date box in row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 2.0;
        pnlDadosGerais.add(pnlDatasTrimestrais, gridBagConstraints);

        cmbFormaTributacaoLucro.setMinimumSize(new Dimension(350, 20));
        cmbFormaTributacaoLucro.setPreferredSize(new Dimension(350, 20));
        // Same item-event behaviour as the period indicator combo: the handler receives both
        // deselect and select events, including those caused by code that sets the selection.
        cmbFormaTributacaoLucro.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaTributacaoLucroItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbFormaTributacaoLucro, gridBagConstraints);

        cmbApuracaoCSLL.setMinimumSize(new Dimension(350, 20));
        cmbApuracaoCSLL.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbApuracaoCSLL, gridBagConstraints);

        contatoLabel19.setText("Versão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel19, gridBagConstraints);

        contatoLabel20.setText("Qualificação Pessoa Jurídica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel20, gridBagConstraints);

        cmbQualificacaoPessoaJuridica.setMinimumSize(new Dimension(350, 20));
        cmbQualificacaoPessoaJuridica.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbQualificacaoPessoaJuridica, gridBagConstraints);

        cmbTipoEscrituracao.setMinimumSize(new Dimension(350, 20));
        cmbTipoEscrituracao.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbTipoEscrituracao, gridBagConstraints);

        contatoLabel21.setText("Tipo de Escrituração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Tipo de Pessoa Jurídica Imune ou Isenta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel22, gridBagConstraints);

        cmbTipoPessoaJuridica.setMinimumSize(new Dimension(350, 20));
        cmbTipoPessoaJuridica.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbTipoPessoaJuridica, gridBagConstraints);

        contatoLabel23.setText("Existência de Atividade Tributada pelo IRPJ para  Imunes ou Isentas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel23, gridBagConstraints);

        cmbExistenciaAtividade.setMinimumSize(new Dimension(350, 20));
        cmbExistenciaAtividade.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbExistenciaAtividade, gridBagConstraints);

        pnlExtincaoRTT.setBorder(BorderFactory.createTitledBorder("Optante pela extinção do RTT no ano-calendário de 2014"));
        pnlExtincaoRTT.setMinimumSize(new Dimension(350, 50));
        pnlExtincaoRTT.setPreferredSize(new Dimension(350, 50));

        groupOptanteExtincaoRTT.add(rdbOptanteExtincaoRTTSim);
        rdbOptanteExtincaoRTTSim.setText("Sim");
        pnlExtincaoRTT.add(rdbOptanteExtincaoRTTSim, new GridBagConstraints());

        groupOptanteExtincaoRTT.add(rdbOptanteExtincaoRTTNao);
        rdbOptanteExtincaoRTTNao.setText("Não");
        pnlExtincaoRTT.add(rdbOptanteExtincaoRTTNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 34;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlExtincaoRTT, gridBagConstraints);

        pnlDiferencaContabilidade.setBorder(BorderFactory.createTitledBorder("Diferenças entre a  contabilidade societária e  Fcont "));
        pnlDiferencaContabilidade.setMinimumSize(new Dimension(350, 50));
        pnlDiferencaContabilidade.setPreferredSize(new Dimension(350, 50));

        groupDiferencasContabilidade.add(rdbDiferencaContabilidadeSim);
        rdbDiferencaContabilidadeSim.setText("Sim");
        pnlDiferencaContabilidade.add(rdbDiferencaContabilidadeSim, new GridBagConstraints());

        groupDiferencasContabilidade.add(rdbDiferencaContabilidadeNao);
        rdbDiferencaContabilidadeNao.setText("Não");
        pnlDiferencaContabilidade.add(rdbDiferencaContabilidadeNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 35;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlDiferencaContabilidade, gridBagConstraints);

        // In contatoPanel2 the labels are in row 9 and the inputs in row 10. Columns: 0–1
        // special-situation combo, 2 its date, 3 remaining equity percentage.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPatrimonioRemanescente, gridBagConstraints);

        cmbIndicadorSituacaoEspecial.setMinimumSize(new Dimension(350, 20));
        cmbIndicadorSituacaoEspecial.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbIndicadorSituacaoEspecial, gridBagConstraints);

        contatoLabel4.setText("Data Situação Especial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Patrimonio Remanescente Caso Cissao(%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataSituacaoEspecial, gridBagConstraints);

        contatoLabel9.setText("Indicador de Situação Especial e Outros Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlDadosGerais.add(contatoPanel2, gridBagConstraints);

        // contatoPanel3 uses rows 11 (labels) and 12 (inputs). Tipo ECF is in columns 0–1 and the
        // SCP identification in columns 2–5.
        contatoLabel18.setText("Tipo ECF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        cmbTipoEcf.setMinimumSize(new Dimension(350, 20));
        cmbTipoEcf.setPreferredSize(new Dimension(350, 20));
        // Same item-event behaviour: one change of Tipo ECF can reach cmbTipoEcfItemStateChanged
        // twice, once for the old item and once for the new one.
        cmbTipoEcf.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoEcfItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbTipoEcf, gridBagConstraints);

        // Despite its name, this label reads "Identificação da SCP" and captions
        // txtIdentificacaoSCP below it. The previous-receipt label is lblNrReciboAnterior1.
        lblNrReciboAnterior.setText("Identificação da SCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblNrReciboAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificacaoSCP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosGerais.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbVersao, gridBagConstraints);

        contatoLabel50.setText("Criterio Reconhecimento Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel50, gridBagConstraints);

        lblNrReciboAnterior1.setText("Nr Recibo Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlNrRecebidoAnterior.add(lblNrReciboAnterior1, gridBagConstraints);

        txtNrReciboAnterior.setMinimumSize(new Dimension(350, 25));
        txtNrReciboAnterior.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNrRecebidoAnterior.add(txtNrReciboAnterior, gridBagConstraints);

        // Column 1 of row 2, next to the Original/Retificadora box that spans rows 2–3 in column
        // 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(pnlNrRecebidoAnterior, gridBagConstraints);

        contatoLabel51.setText("Indicador do Início do Período");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel51, gridBagConstraints);

        cmbFormaTributacaoPeriodo.setMinimumSize(new Dimension(350, 20));
        cmbFormaTributacaoPeriodo.setPreferredSize(new Dimension(350, 20));
        // Same item-event behaviour: both the deselected and the selected item are reported to
        // cmbFormaTributacaoPeriodoItemStateChanged.
        cmbFormaTributacaoPeriodo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbFormaTributacaoPeriodoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbFormaTributacaoPeriodo, gridBagConstraints);

        pnlIndFormaApuracaoEstimativa.setBorder(BorderFactory.createTitledBorder("Indicação da Forma de Apuração da Estimativa"));
        pnlIndFormaApuracaoEstimativa.setMinimumSize(new Dimension(350, 100));
        pnlIndFormaApuracaoEstimativa.setName("");
        pnlIndFormaApuracaoEstimativa.setPreferredSize(new Dimension(350, 100));

        groupIndFormaApuracaoEstimativa.add(rdbForaPeriodo);
        // The leading "0", "E" and "B" are part of the button text only. Nothing in this method
        // maps a button to a stored code.
        rdbForaPeriodo.setText("0 - Fora do Período: Fora do período de apuração / Forma de tributação diferente de \"Real\" ou \"Real Estimativa\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The weight on the first radio button widens the single column so the long option texts
        // line up at its start.
        gridBagConstraints.weightx = 1.0;
        pnlIndFormaApuracaoEstimativa.add(rdbForaPeriodo, gridBagConstraints);

        groupIndFormaApuracaoEstimativa.add(rdbReceitaBruta);
        rdbReceitaBruta.setText("E - Receita Bruta: Estimativa com base na receita bruta e acréscimos (Lucro Real)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlIndFormaApuracaoEstimativa.add(rdbReceitaBruta, gridBagConstraints);

        groupIndFormaApuracaoEstimativa.add(rdbBalancete);
        rdbBalancete.setText("B - Balanço ou Balancete: Estimativa com base no balanço ou balancete de suspensão/redução (Lucro Real)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The vertical weight on the last option pushes any extra height of the box below the
        // three buttons.
        gridBagConstraints.weighty = 1.0;
        pnlIndFormaApuracaoEstimativa.add(rdbBalancete, gridBagConstraints);

        // This is the bottom row of Dados Gerais, and weighty 1.0 here takes all the spare height.
        // The rows above therefore stay packed to the top, and it spans 14 columns to use the full
        // width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 36;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(pnlIndFormaApuracaoEstimativa, gridBagConstraints);

        contatoLabel85.setText("Ano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel85, gridBagConstraints);

        // focusLost fires on every loss of focus, whether or not the year was edited. This
        // includes temporary losses such as switching windows (FocusEvent.isTemporary()), so
        // txtAnoFocusLost can run repeatedly with the same value.
        txtAno.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAnoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(txtAno, gridBagConstraints);
        pnlDadosGerais.add(contatoPanel36, new GridBagConstraints());

        contatoLabel87.setText("Apuração da CSLL para Imunes ou Isentas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosGerais.add(contatoLabel87, gridBagConstraints);

        cmbReconhecimentoReceita.setMinimumSize(new Dimension(350, 20));
        cmbReconhecimentoReceita.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(cmbReconhecimentoReceita, gridBagConstraints);

        contatoLabel89.setText("Data Inicial Obrigatoriedade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlDadosGerais.add(contatoLabel89, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosGerais.add(txtDataInicialObrigatoriedade, gridBagConstraints);

        // Tabs are added in this order, so their indexes are fixed: 0 Dados Gerais, 1 Outras Inf.
        // Complementares, 2 Dados Cadastrais, 3 Bloco L, 4 Bloco M, 5 Bloco N, 6 Bloco P, 7 Bloco
        // Q, 8 Bloco Y, 9 Bloco X. Inserting, removing or reordering an addTab call shifts every
        // later index, which breaks any code that selects or tests a tab by number.
        pnlGeral.addTab("Dados Gerais", pnlDadosGerais);

        // This tab has a fixed 588×856 size, equal for minimum and preferred. Adding rows beyond
        // row 15 needs this height raised, or the lower rows get clipped.
        pnlOutrasInf.setMinimumSize(new Dimension(588, 856));
        pnlOutrasInf.setPreferredSize(new Dimension(588, 856));

        // The left block of this tab uses gridx 0 for labels (anchored at the end, so they
        // right-align against the buttons), gridx 1 for Sim and gridx 2 for Não, in rows 0–14.
        contatoLabel24.setText("PJ Sujeita à Alíquota da CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // The 8-pixel top inset on labels versus 3 on the buttons lines the label text up with the
        // radio-button text in the same row.
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel24, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL17);
        rdbAliquotaCSLL17.setText("17%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAliquotaCSLL17, gridBagConstraints);

        GroupAliquotaCSLL.add(rdbAliquotaCSLL9);
        rdbAliquotaCSLL9.setText("9%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAliquotaCSLL9, gridBagConstraints);

        contatoLabel25.setText("Administradora de Fundos e Clubes de Investimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel25, gridBagConstraints);

        GroupAdminFundosClubesInv.add(rdbAdministradoraFundosSim);
        rdbAdministradoraFundosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAdministradoraFundosSim, gridBagConstraints);

        GroupAdminFundosClubesInv.add(rdbAdministradoraFundosNao);
        rdbAdministradoraFundosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAdministradoraFundosNao, gridBagConstraints);

        contatoLabel26.setText("Participações em Consórcios de Empresas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel26, gridBagConstraints);

        GroupPartConsorciosEmp.add(rdbParticipacaoConsorciosSim);
        rdbParticipacaoConsorciosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbParticipacaoConsorciosSim, gridBagConstraints);

        GroupPartConsorciosEmp.add(rdbParticipacaoConsorciosNao);
        rdbParticipacaoConsorciosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbParticipacaoConsorciosNao, gridBagConstraints);

        contatoLabel27.setText("Operações com o Exterior ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel27, gridBagConstraints);

        GroupOperacoesExterior.add(rdbOperacoesExteriorSim);
        rdbOperacoesExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOperacoesExteriorSim, gridBagConstraints);

        GroupOperacoesExterior.add(rdbOperacoesExteriorNao);
        rdbOperacoesExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOperacoesExteriorNao, gridBagConstraints);

        contatoLabel28.setText("Operações com Pessoa Vinculada/Interposta Pessoa /  País com Tributação Favorecida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel28, gridBagConstraints);

        GroupOprComPessoa.add(rdbOperacaoVinculadaSim);
        rdbOperacaoVinculadaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOperacaoVinculadaSim, gridBagConstraints);

        GroupOprComPessoa.add(rdbOperacaoVinculadaNao);
        rdbOperacaoVinculadaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOperacaoVinculadaNao, gridBagConstraints);

        contatoLabel29.setText("PJ Enquadrada nos artigos 48 ou 49 da IN RFB n o 1.312/2012");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel29, gridBagConstraints);

        GroupPessoaJuridicaEnquadrada.add(rdbPessoaJuridicaEnquadradaSim);
        rdbPessoaJuridicaEnquadradaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPessoaJuridicaEnquadradaSim, gridBagConstraints);

        GroupPessoaJuridicaEnquadrada.add(rdbPessoaJuridicaEnquadradaNao);
        rdbPessoaJuridicaEnquadradaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPessoaJuridicaEnquadradaNao, gridBagConstraints);

        contatoLabel30.setText("Existência de lucro da exploração ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel30, gridBagConstraints);

        GroupLucroExploracao.add(rdbLucroExploracaoSim);
        rdbLucroExploracaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbLucroExploracaoSim, gridBagConstraints);

        GroupLucroExploracao.add(rdbLucroExploracaoNao);
        rdbLucroExploracaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbLucroExploracaoNao, gridBagConstraints);

        contatoLabel31.setText("Quantidade de SCP da PJ - Sócio Ostensivo de SCP -  Total de SCP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel31, gridBagConstraints);

        GroupSCP.add(rdbQuantidadeSCJPSim);
        rdbQuantidadeSCJPSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbQuantidadeSCJPSim, gridBagConstraints);

        GroupSCP.add(rdbQuantidadeSCJPNao);
        rdbQuantidadeSCJPNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbQuantidadeSCJPNao, gridBagConstraints);

        contatoLabel32.setText("Participações no Exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel32, gridBagConstraints);

        GroupParticipacoesExterior.add(rdbParticipacoesExteriorSim);
        rdbParticipacoesExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesExteriorSim, gridBagConstraints);

        GroupParticipacoesExterior.add(rdbParticipacoesExteriorNao);
        rdbParticipacoesExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesExteriorNao, gridBagConstraints);

        contatoLabel33.setText("Isenção e redução do imposto para lucro presumido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel33, gridBagConstraints);

        GroupReducaoIsencaoImposto.add(rdbReducaoIsencaoImpostoSim);
        rdbReducaoIsencaoImpostoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbReducaoIsencaoImpostoSim, gridBagConstraints);

        GroupReducaoIsencaoImposto.add(rdbReducaoIsencaoImpostoNao);
        rdbReducaoIsencaoImpostoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbReducaoIsencaoImpostoNao, gridBagConstraints);

        contatoLabel34.setText("Indicativo da existência de FINOR/FINAM/FUNRES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel34, gridBagConstraints);

        GroupFinor.add(rdbFinorSim);
        rdbFinorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbFinorSim, gridBagConstraints);

        GroupFinor.add(rdbFinorNao);
        rdbFinorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbFinorNao, gridBagConstraints);

        contatoLabel35.setText("Doações a campanhas eleitorais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel35, gridBagConstraints);

        // In this tab the code blocks are interleaved and do not follow the labels' order. A label
        // is paired with its Sim/Não buttons only by sharing the same gridy in the same column
        // block, as here: the Royalties Recebidos buttons at 5,5 belong to contatoLabel44 at 4,5,
        // not to contatoLabel35 just above. Always check gridx/gridy when moving a question.
        GroupRoyaltiesRecebidos.add(rdbRoyaltiesRecebidosSim);
        rdbRoyaltiesRecebidosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesRecebidosSim, gridBagConstraints);

        GroupRoyaltiesRecebidos.add(rdbRoyaltiesRecebidosNao);
        rdbRoyaltiesRecebidosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesRecebidosNao, gridBagConstraints);

        contatoLabel36.setText("Participação permanente em coligadas ou controladas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel36, gridBagConstraints);

        GroupComercialExportadora.add(rdbComercialExportadoraSim);
        rdbComercialExportadoraSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbComercialExportadoraSim, gridBagConstraints);

        GroupComercialExportadora.add(rdbComercialExportadoraNao);
        rdbComercialExportadoraNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbComercialExportadoraNao, gridBagConstraints);

        contatoLabel37.setText("PJ efetuou vendas a empresa comercial exportadora com fim específico de exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel37, gridBagConstraints);

        GroupDoacoesCampanhas.add(rdbDoacoesCampanhasSim);
        rdbDoacoesCampanhasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbDoacoesCampanhasSim, gridBagConstraints);

        GroupDoacoesCampanhas.add(rdbDoacoesCampanhasNao);
        rdbDoacoesCampanhasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbDoacoesCampanhasNao, gridBagConstraints);

        // The right block uses gridx 4 for labels, 5 for Sim and 6 for Não, in rows 0–15. It
        // mirrors the left block's anchors and insets.
        contatoLabel38.setText("Rendimentos do exterior ou de não residentes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel38, gridBagConstraints);

        GroupParticipacoesColigadas.add(rdbParticipacoesColigadasSim);
        rdbParticipacoesColigadasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesColigadasSim, gridBagConstraints);

        GroupParticipacoesColigadas.add(rdbParticipacoesColigadasNao);
        rdbParticipacoesColigadasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbParticipacoesColigadasNao, gridBagConstraints);

        contatoLabel39.setText("Ativos no exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel39, gridBagConstraints);

        GroupVendasExportacao.add(rdbVendasExportacaoSim);
        rdbVendasExportacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbVendasExportacaoSim, gridBagConstraints);

        GroupVendasExportacao.add(rdbVendasExportacaoNao);
        rdbVendasExportacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbVendasExportacaoNao, gridBagConstraints);

        contatoLabel40.setText("PJ comercial exportadora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel40, gridBagConstraints);

        GroupRecebimentosExterior.add(rdbRecebimentosExteriorSim);
        rdbRecebimentosExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRecebimentosExteriorSim, gridBagConstraints);

        GroupRecebimentosExterior.add(rdbRecebimentosExteriorNao);
        rdbRecebimentosExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRecebimentosExteriorNao, gridBagConstraints);

        contatoLabel41.setText("Pagamentos/Recebimentos ao exterior ou a não residentes ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel41, gridBagConstraints);

        GroupAtivosExterior.add(rdbAtivosExteriorSim);
        rdbAtivosExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAtivosExteriorSim, gridBagConstraints);

        GroupAtivosExterior.add(rdbAtivosExteriorNao);
        rdbAtivosExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAtivosExteriorNao, gridBagConstraints);

        contatoLabel42.setText("Royalties pagos a beneficiários do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel42, gridBagConstraints);

        GroupPagtoExterior.add(rdbPagtoExteriorSim);
        rdbPagtoExteriorSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPagtoExteriorSim, gridBagConstraints);

        GroupPagtoExterior.add(rdbPagtoExteriorNao);
        rdbPagtoExteriorNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPagtoExteriorNao, gridBagConstraints);

        contatoLabel43.setText("Existência de atividade rural ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel43, gridBagConstraints);

        GroupAtividadeRural.add(rdbAtividadeRuralSim);
        rdbAtividadeRuralSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbAtividadeRuralSim, gridBagConstraints);

        GroupAtividadeRural.add(rdbAtividadeRuralNao);
        rdbAtividadeRuralNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAtividadeRuralNao, gridBagConstraints);

        contatoLabel44.setText("Royalties recebidos do Brasil e do exterior ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel44, gridBagConstraints);

        GroupRoyaltiesPagos.add(rdbRoyaltiesPagosSim);
        rdbRoyaltiesPagosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesPagosSim, gridBagConstraints);

        GroupRoyaltiesPagos.add(rdbRoyaltiesPagosNao);
        rdbRoyaltiesPagosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRoyaltiesPagosNao, gridBagConstraints);

        contatoLabel45.setText("Rendimentos relativos a serviços, juros e dividendos  recebidos do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel45, gridBagConstraints);

        GroupRendimentosServicos.add(rdbRendimentosServicosSim);
        rdbRendimentosServicosSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbRendimentosServicosSim, gridBagConstraints);

        GroupRendimentosServicos.add(rdbRendimentosServicosNao);
        rdbRendimentosServicosNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbRendimentosServicosNao, gridBagConstraints);

        // This label spans columns 3–4 because its text is the longest in the right block. It
        // still right-aligns against its buttons in column 5.
        contatoLabel46.setText("Pagamentos ou remessas a título de serviços, juros e  dividendos a beneficiários do Brasil e do exterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel46, gridBagConstraints);

        GroupPagamentosRemessas.add(rdbPagamentosRemessasSim);
        rdbPagamentosRemessasSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPagamentosRemessasSim, gridBagConstraints);

        GroupPagamentosRemessas.add(rdbPagamentosRemessasNao);
        rdbPagamentosRemessasNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPagamentosRemessasNao, gridBagConstraints);

        contatoLabel47.setText("Inovação tecnológica e desenvolvimento tecnológico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel47, gridBagConstraints);

        GroupInovacaoTecnologica.add(rdbInovacaoTecnologicaSim);
        rdbInovacaoTecnologicaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbInovacaoTecnologicaSim, gridBagConstraints);

        GroupInovacaoTecnologica.add(rdbInovacaoTecnologicaNao);
        rdbInovacaoTecnologicaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbInovacaoTecnologicaNao, gridBagConstraints);

        contatoLabel48.setText("Capacitação de Informática e Inclusão Digital");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel48, gridBagConstraints);

        GroupCapacitacaoInformatica.add(rdbCapacitacaoInformaticaSim);
        rdbCapacitacaoInformaticaSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbCapacitacaoInformaticaSim, gridBagConstraints);

        GroupCapacitacaoInformatica.add(rdbCapacitacaoInformaticaNao);
        rdbCapacitacaoInformaticaNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbCapacitacaoInformaticaNao, gridBagConstraints);

        contatoLabel49.setText("Polo Industrial de Manaus e Amazônia Ocidental");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel49, gridBagConstraints);

        GroupPoloIndustrial.add(rdbPoloIndustrialSim);
        rdbPoloIndustrialSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbPoloIndustrialSim, gridBagConstraints);

        GroupPoloIndustrial.add(rdbPoloIndustrialNao);
        rdbPoloIndustrialNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbPoloIndustrialNao, gridBagConstraints);

        GroupOptanteRefis.add(rdbOptanteRefisSim);
        rdbOptanteRefisSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOptanteRefisSim, gridBagConstraints);

        GroupOptanteRefis.add(rdbOptanteRefisNao);
        rdbOptanteRefisNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Extra horizontal weight is given to column 6 (the Não buttons on the right). Any slack
        // width therefore opens up to the right of the last column, not between a label and its
        // buttons.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOptanteRefisNao, gridBagConstraints);

        contatoLabel54.setText("Comércio eletrônico e tecnologia da informação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel54, gridBagConstraints);

        GroupComercioEletronico.add(rdbComercioEletronicoSim);
        rdbComercioEletronicoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbComercioEletronicoSim, gridBagConstraints);

        GroupComercioEletronico.add(rdbComercioEletronicoNao);
        rdbComercioEletronicoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbComercioEletronicoNao, gridBagConstraints);

        contatoLabel55.setText("Optante pelo Refis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel55, gridBagConstraints);

        contatoLabel56.setText("Optante pelo Paes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel56, gridBagConstraints);

        contatoLabel57.setText("Zonas de Processamento de Exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel57, gridBagConstraints);

        GroupOptantePaes.add(rdbOptantePaesSim);
        rdbOptantePaesSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbOptantePaesSim, gridBagConstraints);

        GroupOptantePaes.add(rdbOptantePaesNao);
        rdbOptantePaesNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbOptantePaesNao, gridBagConstraints);

        GroupZonaProcExportacao.add(rdbZonaProcExportacaoSim);
        rdbZonaProcExportacaoSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbZonaProcExportacaoSim, gridBagConstraints);

        GroupZonaProcExportacao.add(rdbZonaProcExportacaoNao);
        rdbZonaProcExportacaoNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbZonaProcExportacaoNao, gridBagConstraints);

        // The 20% option joins GroupAliquotaCSLL, so the CSLL rate is one three-way choice (9%,
        // 17%, 20%) in columns 1–3 of row 0. Column 3 is used elsewhere only by contatoLabel46's
        // span.
        GroupAliquotaCSLL.add(rdbAliquotaCSLL20);
        rdbAliquotaCSLL20.setText("20%");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbAliquotaCSLL20, gridBagConstraints);

        contatoLabel88.setText("PJ integrante de grupo multinacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlOutrasInf.add(contatoLabel88, gridBagConstraints);

        groupIntegMultinacional.add(rdbGrupoMultinacionalSim);
        rdbGrupoMultinacionalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlOutrasInf.add(rdbGrupoMultinacionalSim, gridBagConstraints);

        groupIntegMultinacional.add(rdbGrupoMultinacionalNao);
        rdbGrupoMultinacionalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx and weighty on the last cell of the right-hand column absorb the tab's spare
        // width and height. This keeps the question grid packed to the top-left instead of
        // spreading out.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlOutrasInf.add(rdbGrupoMultinacionalNao, gridBagConstraints);

        pnlGeral.addTab("Outras Inf. Complementares", pnlOutrasInf);

        contatoLabel75.setText("Natureza Jurídica da Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        contatoPanel1.add(contatoLabel75, gridBagConstraints);

        cmbNaturezaJuridica.setMinimumSize(new Dimension(400, 20));
        cmbNaturezaJuridica.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbNaturezaJuridica, gridBagConstraints);

        contatoPanel35.setBorder(BorderFactory.createTitledBorder("Assinantes"));

        // This 4×4 model of nulls with "Title n" headers is what the table shows until another
        // model is set on it. The same placeholder is used for the plano de contas and livro caixa
        // tables.
        tblAssinantesSpedEcf.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // The preferred viewport size, 950×450, sets the scroll pane's preferred size. The pane
        // also has fill BOTH and both weights at 1, so it can grow beyond that but asks for at
        // least this much.
        tblAssinantesSpedEcf.setPreferredScrollableViewportSize(new Dimension(950, 450));
        jScrollPane1.setViewportView(tblAssinantesSpedEcf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel35.add(jScrollPane1, gridBagConstraints);

        // getResource returns null when the image is not on the classpath under /images, and
        // ImageIcon(URL) then throws NullPointerException. A missing icon therefore stops
        // initComponents, and with it the whole panel. The same holds for every icon loaded below.
        btnAdicionarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAdicionarAssinante.setText("Adicionar");
        btnAdicionarAssinante.setMinimumSize(new Dimension(105, 18));
        btnAdicionarAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnAdicionarAssinante, gridBagConstraints);

        btnRemoverAssinante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoverAssinante.setText("Remover");
        btnRemoverAssinante.setMinimumSize(new Dimension(105, 18));
        btnRemoverAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnRemoverAssinante, gridBagConstraints);

        btnPesquisarAssinante.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarAssinante.setText("Pesquisar");
        btnPesquisarAssinante.setMaximumSize(new Dimension(97, 29));
        btnPesquisarAssinante.setMinimumSize(new Dimension(105, 18));
        btnPesquisarAssinante.setPreferredSize(new Dimension(105, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlButtons.add(btnPesquisarAssinante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel35.add(pnlButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel35, gridBagConstraints);

        pnlGeral.addTab("Dados Cadastrais", contatoPanel1);

        // Register tabs are placed on the left so the long register titles stack vertically. The
        // Bloco M, N, P, Y and X tab panes do the same.
        contatoTabbedPane5.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel38.add(pnlRegistroL210, gridBagConstraints);

        contatoTabbedPane5.addTab("Inf. Composição Custos - L210", contatoPanel38);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel37.add(contatoTabbedPane5, gridBagConstraints);

        pnlGeral.addTab("Bloco L ( Lucro Real)", contatoPanel37);

        contatoTabbedPane4.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        // Unlike its siblings, this register panel has no fill. It keeps its preferred size
        // anchored at the top-left instead of stretching with the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel34.add(pnlRegistroM010, gridBagConstraints);

        contatoTabbedPane4.addTab("Contas Parte B Lalur e Lacs - M010", contatoPanel34);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel30.add(pnlRegistroM300, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. Parte A Lalur - M300", contatoPanel30);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel31.add(pnlRegistroM350, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. Parte A Lacs - M350", contatoPanel31);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel32.add(pnlRegistroM410, gridBagConstraints);

        contatoTabbedPane4.addTab("Lanç. na Conta Parte B Lalur e Lacs - M410", contatoPanel32);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel33.add(pnlRegistroM500, gridBagConstraints);

        contatoTabbedPane4.addTab("Controle Saldos das Contas Parte B - M500", contatoPanel33);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel29.add(contatoTabbedPane4, gridBagConstraints);

        pnlGeral.addTab("Bloco M - Lalur e Lacs (Lucro Real)", contatoPanel29);

        contatoTabbedPane3.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel23.add(pnlRegistroN500, gridBagConstraints);

        contatoTabbedPane3.addTab("Base. Calc. do IRPJ sobre Lucro Real - N500", contatoPanel23);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(pnlRegistroN620, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo IRPJ Mensal por Estimativa - N620", contatoPanel24);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel25.add(pnlRegistroN630, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo IRPJ com base no Lucro Real - N630", contatoPanel25);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel26.add(pnlRegistroN650, gridBagConstraints);

        contatoTabbedPane3.addTab("Base Calc. da CSLL - N650", contatoPanel26);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel27.add(pnlRegistroN660, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo CSLL Mensal por Estimativa - N660", contatoPanel27);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel28.add(pnlRegistroN670, gridBagConstraints);

        contatoTabbedPane3.addTab("Cálculo CSLL com base no Lucro Real - N670", contatoPanel28);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel22.add(contatoTabbedPane3, gridBagConstraints);

        pnlGeral.addTab("Bloco N - IPRJ e CSLL (Lucro Real)", contatoPanel22);

        contatoTabbedPane2.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP130.add(pnlRegistroP130, gridBagConstraints);

        contatoTabbedPane2.addTab("Demonstração Receitas Incentivadas - P130", pnlRegP130);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP200.add(pnlRegistroP200, gridBagConstraints);

        contatoTabbedPane2.addTab("Apuração Base Cálculo - P200", pnlRegP200);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRegP230.add(pnlRegistroP230, gridBagConstraints);

        pnlRegP230.add(contatoPanel18, new GridBagConstraints());

        contatoTabbedPane2.addTab("Cálculo da Isenção e Redução - P230", pnlRegP230);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel19.add(pnlRegistroP300, gridBagConstraints);

        contatoTabbedPane2.addTab("Cálculo do IRPJ - P300", contatoPanel19);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel20.add(pnlRegistroP400, gridBagConstraints);

        contatoTabbedPane2.addTab("Apuração Base Cálculo da CSLL - P400", contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel21.add(pnlRegistroP500, gridBagConstraints);

        contatoTabbedPane2.addTab("Cálculo CSLL com base no Lucro Líquido - P500", contatoPanel21);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel17.add(contatoTabbedPane2, gridBagConstraints);

        pnlGeral.addTab("Bloco P (Lucro Presumido)", contatoPanel17);

        btnAddPlanoContaLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAddPlanoContaLivroCaixa.setText("Adicionar");
        btnAddPlanoContaLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnAddPlanoContaLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnAddPlanoContaLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddPlanoContaLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the ratio of weights matters. Both buttons in this panel carry 15.0, so they share
        // the panel's extra width equally, exactly as 1.0 each would.
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel49.add(btnAddPlanoContaLivroCaixa, gridBagConstraints);

        btnExcluirPlanoContaLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirPlanoContaLivroCaixa.setText("Excluir");
        btnExcluirPlanoContaLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnExcluirPlanoContaLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnExcluirPlanoContaLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirPlanoContaLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel49.add(btnExcluirPlanoContaLivroCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel47.add(contatoPanel49, gridBagConstraints);

        // Minimum and preferred are both 702×402, so the plano de contas table never shrinks below
        // that area.
        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));

        tblPlanoContaLivroCaixa.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane10.setViewportView(tblPlanoContaLivroCaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The 20-row span has effect only if something else is placed in rows 1–20 of this panel.
        // Here nothing is, so the scroll pane simply takes all the space below the buttons.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel47.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane7.addTab("Parametrização Contábil", contatoPanel47);

        btnAddLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnAddLivroCaixa.setText("Adicionar");
        btnAddLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnAddLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnAddLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnAddLivroCaixa, gridBagConstraints);

        btnExcluirLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnExcluirLivroCaixa.setText("Excluir");
        btnExcluirLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnExcluirLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnExcluirLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnExcluirLivroCaixa, gridBagConstraints);

        // With default constraints (gridx and gridy RELATIVE) this button goes into row 0 right
        // after the last cell used there, Excluir at gridx 2. The row order is then Adicionar,
        // Excluir, Calcular.
        btnCalcularLivroCaixa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png")));
        btnCalcularLivroCaixa.setText("Calcular");
        btnCalcularLivroCaixa.setMinimumSize(new Dimension(110, 20));
        btnCalcularLivroCaixa.setPreferredSize(new Dimension(110, 20));
        btnCalcularLivroCaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularLivroCaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel50.add(btnCalcularLivroCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel48.add(contatoPanel50, gridBagConstraints);

        // Same fixed 702×402 floor for the livro caixa table.
        jScrollPane11.setMinimumSize(new Dimension(702, 402));
        jScrollPane11.setPreferredSize(new Dimension(702, 402));

        tblLivroCaixa.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane11.setViewportView(tblLivroCaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel48.add(jScrollPane11, gridBagConstraints);

        contatoTabbedPane7.addTab("Livro Caixa", contatoPanel48);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel46.add(contatoTabbedPane7, gridBagConstraints);

        pnlGeral.addTab("Bloco Q (Lucro Presumido)", contatoPanel46);

        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        btnRecarregarRegistroY520.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnRecarregarRegistroY520.setText("Recarregar");
        btnRecarregarRegistroY520.setMinimumSize(new Dimension(120, 20));
        btnRecarregarRegistroY520.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(btnRecarregarRegistroY520, gridBagConstraints);

        // The Y520 panel goes in row 1 under the Recarregar button in row 0. It has no fill, so it
        // keeps its preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(pnlRegistroY520, gridBagConstraints);

        contatoTabbedPane1.addTab("Pagamentos Recebimentos Exterior - Y520", contatoPanel5);

        // No fill here either: the Y570 panel stays at its preferred size while the weights only
        // position it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(pnlRegistroY570, gridBagConstraints);

        contatoTabbedPane1.addTab("Demonstrativo de IRRF e CSLL - Y570", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(pnlRegistroY600, gridBagConstraints);

        contatoTabbedPane1.addTab("Sócios ou Titulares da Empresa - Y600/Y612", contatoPanel7);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtIdOutrasInfLucroReal, gridBagConstraints);

        contatoLabel52.setText("Doação aos Fundos dos Direitos da Criança e do Adolescente:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel52, gridBagConstraints);

        // In Y671 each value has its label on the row above it (for example label 2 / field 3,
        // label 4 / field 5). Rows 8, 21 and 26 are empty and collapse, and the two choice boxes
        // follow at rows 27 and 29.
        txtVrDoacaoCrianca.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrDoacaoCrianca, gridBagConstraints);

        txtVrDoacaoIdoso.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrDoacaoIdoso, gridBagConstraints);

        contatoLabel53.setText("Doação aos Fundos Nacional, Estaduais ou Municipais do Idoso:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel53, gridBagConstraints);

        txtVrAtivoImobilizado.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAtivoImobilizado, gridBagConstraints);

        contatoLabel58.setText("Aquisições para o Ativo Imobilizado:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel58, gridBagConstraints);

        txtVrBaixaImobilizado.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrBaixaImobilizado, gridBagConstraints);

        contatoLabel59.setText("Baixas do Ativo Imobilizado:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel59, gridBagConstraints);

        txtVrIncentivoInicioPeriodo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrIncentivoInicioPeriodo, gridBagConstraints);

        contatoLabel60.setText("Bens Sujeitos ao Incentivo de que Trata a Lei nr 11.051/2004 no Início do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only weightx in the Y671 label column. It lets column 0 take the tab's spare width
        // so the fields stay left-aligned.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel60, gridBagConstraints);

        txtVrIncentivoFimPeriodo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrIncentivoFimPeriodo, gridBagConstraints);

        contatoLabel61.setText("Bens Sujeitos ao Incentivo de que Trata a  Lei n o 11.051/2004 no Fim do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel61, gridBagConstraints);

        txtVrCsslDepreciacao.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrCsslDepreciacao, gridBagConstraints);

        contatoLabel62.setText("Saldo de Créditos de CSLL sobre  Depreciação no Início do Período:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel62, gridBagConstraints);

        txtVrCambioIsencaoIOF.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrCambioIsencaoIOF, gridBagConstraints);

        contatoLabel63.setText("Valor das Operações de Câmbio com Isenção de IOF:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel63, gridBagConstraints);

        txtVrFolhaAliqReduzida.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrFolhaAliqReduzida, gridBagConstraints);

        lblVrFolhaAliqReduzida.setText("Valor Total  da Folha Sujeita à Alíquota Reduzida de que Trata a Lei nº 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(lblVrFolhaAliqReduzida, gridBagConstraints);

        txtVrAliquotaReduzida.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAliquotaReduzida, gridBagConstraints);

        contatoLabel65.setText("Alíquota Reduzida de que Trata a Lei n o 11.774/2008: ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel65, gridBagConstraints);

        txtVrAquisMaquina.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY671.add(txtVrAquisMaquina, gridBagConstraints);

        contatoLabel66.setText("Aquisição de Máquinas, Aparelhos, Instrumentos e Equipamentos Novos:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY671.add(contatoLabel66, gridBagConstraints);

        // Despite the "TipoOperacao" name, this box holds the capital-alteration choice of Y671.
        // pnlTipoOperacao1, 2 and 3 hold the other three-way choices.
        pnlTipoOperacao.setBorder(BorderFactory.createTitledBorder("Alteração de Capital na Forma dos art. 22 e 23 da Lei n o 9.249/1995:"));
        pnlTipoOperacao.setMinimumSize(new Dimension(500, 46));
        pnlTipoOperacao.setPreferredSize(new Dimension(500, 46));

        // Each of the Y671 choices has three buttons in one group, so "Não Preenchido" is recorded
        // as a state of its own, distinct from "Não". Sim goes at gridx 3 while column 2 stays
        // empty and takes no width.
        groupAlteracaoCapital.add(rdbAlteracaoCapitalNaoPreenchido);
        rdbAlteracaoCapitalNaoPreenchido.setText("Não Preenchido");
        pnlTipoOperacao.add(rdbAlteracaoCapitalNaoPreenchido, new GridBagConstraints());

        groupAlteracaoCapital.add(rdbAlteracaoCapitalNao);
        rdbAlteracaoCapitalNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(rdbAlteracaoCapitalNao, gridBagConstraints);

        groupAlteracaoCapital.add(rdbAlteracaoCapitalSim);
        rdbAlteracaoCapitalSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao.add(rdbAlteracaoCapitalSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY671.add(pnlTipoOperacao, gridBagConstraints);

        pnlTipoOperacao1.setBorder(BorderFactory.createTitledBorder("Opção pela Escrituração, no Ativo, da Base de Cálculo Negativa da CSLL:"));
        pnlTipoOperacao1.setMinimumSize(new Dimension(500, 46));
        pnlTipoOperacao1.setPreferredSize(new Dimension(500, 46));

        groupOpcaoEscrituracao.add(rdbOpEscritNaoPreenchido);
        rdbOpEscritNaoPreenchido.setText("Não Preenchido");
        pnlTipoOperacao1.add(rdbOpEscritNaoPreenchido, new GridBagConstraints());

        groupOpcaoEscrituracao.add(rdbOpEscritNao);
        rdbOpEscritNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao1.add(rdbOpEscritNao, gridBagConstraints);

        groupOpcaoEscrituracao.add(rdbOpEscritSim);
        rdbOpEscritSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao1.add(rdbOpEscritSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The last Y671 row gets weighty 1.0 so spare height collects below it and the form stays
        // at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY671.add(pnlTipoOperacao1, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras Inf. Lucro Real - Y671", pnlRegY671);

        contatoLabel64.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel64, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtIdOutrasInfLucroPresum, gridBagConstraints);

        pnlTipoOperacao2.setBorder(BorderFactory.createTitledBorder("Regime de Apuração das Receitas:"));
        pnlTipoOperacao2.setMinimumSize(new Dimension(700, 46));
        pnlTipoOperacao2.setPreferredSize(new Dimension(700, 46));

        // Three-way group: "Não se aplica", Caixa and Competência. As with the Y671 groups, the
        // last option sits at gridx 3 with column 2 empty.
        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoNaoAplica);
        rdbRegimeApuracaoNaoAplica.setText("Não se aplica");
        pnlTipoOperacao2.add(rdbRegimeApuracaoNaoAplica, new GridBagConstraints());

        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoCaixa);
        rdbRegimeApuracaoCaixa.setText("Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao2.add(rdbRegimeApuracaoCaixa, gridBagConstraints);

        groupIndicadorRegimeApuracao.add(rdbRegimeApuracaoCompetencia);
        rdbRegimeApuracaoCompetencia.setText("Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao2.add(rdbRegimeApuracaoCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY672.add(pnlTipoOperacao2, gridBagConstraints);

        pnlTipoOperacao3.setBorder(BorderFactory.createTitledBorder("Método de Avaliação de Estoques:"));
        pnlTipoOperacao3.setMinimumSize(new Dimension(700, 46));
        pnlTipoOperacao3.setPreferredSize(new Dimension(700, 46));

        // Three-way group for the inventory valuation method. The PEPS label text starts with a
        // space, which only affects its display.
        groupAvaliacaoEstoque.add(rdbAvalEstCustoMedio);
        rdbAvalEstCustoMedio.setText("Custo Médio Ponderado ");
        pnlTipoOperacao3.add(rdbAvalEstCustoMedio, new GridBagConstraints());

        groupAvaliacaoEstoque.add(rdbAvalEstPeps);
        rdbAvalEstPeps.setText(" PEPS (Primeiro que entra, primeiro que sai)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao3.add(rdbAvalEstPeps, gridBagConstraints);

        groupAvaliacaoEstoque.add(rdbAvalEstArbitramento);
        rdbAvalEstArbitramento.setText("Arbitramento - art. 296, Inc. I e II, do RIR/99");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoOperacao3.add(rdbAvalEstArbitramento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        // The last Y672 row gets weighty 1.0 so spare height collects below the stock-valuation
        // box.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRegY672.add(pnlTipoOperacao3, gridBagConstraints);

        txtVrCompraMercadoria.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrCompraMercadoria, gridBagConstraints);

        contatoLabel78.setText("Compras de Mercadorias no Ano-Calendário:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel78, gridBagConstraints);

        txtVrCompraAtivo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrCompraAtivo, gridBagConstraints);

        contatoLabel79.setText("Compras de Elementos do Ativo no Ano-Calendário, Exceto os Classificáveis no Ativo  Circulante e  Ativo Não Circulante Realizável a Longo Prazo:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // This long label carries weightx 1.0 so column 0 absorbs the Y672 tab's spare width.
        pnlRegY672.add(contatoLabel79, gridBagConstraints);

        // txtVrReceitas goes at row 15, under contatoLabel84 at row 14 ("Receitas e Rendimentos
        // Não Tributáveis..."), although that label is declared further down.
        txtVrReceitas.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrReceitas, gridBagConstraints);

        contatoLabel80.setText("Valor Total da Folha Sujeita à Alíquota Reduzida de que Trata a Lei n o 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel80, gridBagConstraints);

        txtVrFolhaAliqRedPresum.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrFolhaAliqRedPresum, gridBagConstraints);

        contatoLabel81.setText("Valor total do Ativo no fim do Ano da Declaração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel81, gridBagConstraints);

        txtVrAliqRedPresum.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrAliqRedPresum, gridBagConstraints);

        contatoLabel82.setText("Alíquota Reduzida de que Trata a Lei n o 11.774/2008:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel82, gridBagConstraints);

        // txtVrTotalAtivo sits at row 17 under contatoLabel81 (row 16, total ativo). The fields
        // are paired with labels by row, not by declaration order, so keep each label and its
        // field on consecutive rows.
        txtVrTotalAtivo.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlRegY672.add(txtVrTotalAtivo, gridBagConstraints);

        contatoLabel84.setText("Receitas e Rendimentos Não Tributáveis ou Tributados Exclusivamente na Fonte:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoLabel84, gridBagConstraints);

        contatoPanel39.setBorder(BorderFactory.createEtchedBorder());

        // Here the first row used is gridy 2, while the sibling panels start at 0. Empty rows take
        // no height, so all six balance boxes still line up the same way.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Capital Registrado:"));

        contatoLabel76.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel76, gridBagConstraints);

        txtVrCapitalAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtVrCapitalAnterior, gridBagConstraints);

        contatoLabel67.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel67, gridBagConstraints);

        txtVrCapital.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtVrCapital, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel8, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Estoques:"));

        contatoLabel68.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel68, gridBagConstraints);

        txtVrEstoqueAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtVrEstoqueAnterior, gridBagConstraints);

        // Here the second column is gridx 2, while some siblings use 1. The empty column has zero
        // width, so the result looks the same.
        contatoLabel69.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel69, gridBagConstraints);

        txtVrEstoque.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtVrEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel9, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Saldo de Caixa e Bancos"));

        contatoLabel70.setText(" Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(contatoLabel70, gridBagConstraints);

        txtVrCaixaAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrCaixaAnterior, gridBagConstraints);

        contatoLabel71.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(contatoLabel71, gridBagConstraints);

        txtVrCaixa.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtVrCaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel10, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Saldo de Aplicações Financeiras"));

        contatoLabel72.setText(" Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel72, gridBagConstraints);

        txtVrAplicFinancAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtVrAplicFinancAnterior, gridBagConstraints);

        contatoLabel73.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel73, gridBagConstraints);

        txtVrAplicFinanc.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtVrAplicFinanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel11, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Contas a Receber"));

        contatoLabel74.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(contatoLabel74, gridBagConstraints);

        txtVrContasReceberAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtVrContasReceberAnterior, gridBagConstraints);

        // Despite its name, this label captions txtVrContasReceber ("Ano da Escrituração" of
        // Contas a Receber). It is unrelated to the reduced-rate payroll field.
        lblVrFolhaAliqReduzida1.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(lblVrFolhaAliqReduzida1, gridBagConstraints);

        txtVrContasReceber.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(txtVrContasReceber, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel39.add(contatoPanel12, gridBagConstraints);

        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Contas a Pagar"));

        contatoLabel77.setText("Ano Anterior:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel77, gridBagConstraints);

        txtVrContaPagarAnterior.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrContaPagarAnterior, gridBagConstraints);

        contatoLabel83.setText("Ano da Escrituração:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel83, gridBagConstraints);

        txtVrContaPag.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrContaPag, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel39.add(contatoPanel13, gridBagConstraints);

        // contatoPanel39 is laid out as: row 2 the note spanning both columns, then pairs of boxes
        // in rows 3, 5 and 7. Each box has an "Ano Anterior" field on the left and an "Ano da
        // Escrituração" field on the right.
        contatoLabel86.setText("OBS: Esses dados só deverão ser preenchidos se o Tipo de Escrituração  = \"Livro Caixa\"");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel39.add(contatoLabel86, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlRegY672.add(contatoPanel39, gridBagConstraints);

        contatoTabbedPane1.addTab("Outras Inf. Lucro Presumido- Y672", pnlRegY672);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel15.add(pnlRegistroY680, gridBagConstraints);

        contatoTabbedPane1.addTab("Inf. Optante Refis - Y680", contatoPanel15);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel14.add(pnlRegistroY690, gridBagConstraints);

        contatoTabbedPane1.addTab("Inf. Optante Paes - Y690", contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel16.add(contatoTabbedPane1, gridBagConstraints);

        pnlGeral.addTab("Bloco Y", contatoPanel16);

        contatoTabbedPane6.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel42.add(pnlRegistroX291, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Tributação Não Favorecida - X291", contatoPanel42);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel41.add(pnlRegistroX292, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Tributação Não Favorecida - X292", contatoPanel41);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel43.add(pnlRegistroX300, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Exportaçao - X300", contatoPanel43);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel44.add(pnlRegistroX320, gridBagConstraints);

        contatoTabbedPane6.addTab("Op. Exterior - Importação - X320", contatoPanel44);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel45.add(pnlRegistroX340, gridBagConstraints);

        contatoTabbedPane6.addTab("Participações no Exterior - X340", contatoPanel45);

        // The 17-row span only matters if other cells are placed in column 0 of contatoPanel40.
        // Here nothing else is added, so the tab pane fills the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel40.add(contatoTabbedPane6, gridBagConstraints);

        pnlGeral.addTab("Bloco X", contatoPanel40);

        // Only pnlGeral in this panel has weights and fill BOTH, so the tabbed pane takes all the
        // extra space when the window is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlGeral, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // The 200-pixel left inset sets the gap between the identifier and the registration date
        // in the header row.
        gridBagConstraints.insets = new Insets(0, 200, 0, 0);
        contatoPanel4.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        contatoPanel4.add(contatoLabel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);
    }
}
