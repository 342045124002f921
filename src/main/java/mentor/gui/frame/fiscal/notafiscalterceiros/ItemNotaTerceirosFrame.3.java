package mentor.gui.frame.fiscal.notafiscalterceiros;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * Item screen of the third-party invoice: the item, stock, tax (ICMS, IPI, PIS/COFINS, withholding)
 * and accessory-value tabs, with their buttons, fields and listeners.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private ContatoButton btnAddLancCtoEnt;
    private ContatoButton btnAtualizar;
    private ContatoSearchButton btnAtualizarDadosMod;
    private ContatoDeleteButton btnDeleteGrades;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    private ContatoButton btnImprimir;
    private ContatoSearchButton btnPesqCodBarras;
    private ContatoButton btnPesquisarPCG;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRecarregar;
    private ContatoButton btnRemLancCtoEnt;
    private ContatoSearchButton btnSearchGrades;
    private ContatoButton btnVerificarValorCusto;
    private ContatoCheckBox chcCalcularIcmsST;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfValorAgregado;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chcValorStCustoCompoeTotalNota;
    private ContatoCheckBox chcVisualizarIcmsPrev;
    private ContatoCheckBox chcVisualizarIpiPrev;
    private ContatoCheckBox chcVisualizarPisCofinsPrev;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoComboBox cmbCategoriaIcmsSt;
    private ContatoComboBox cmbCategoriaIcmsStPrev;
    private ContatoComboBox cmbModalidadeBCIcmsSt;
    private ContatoComboBox cmbModalidadeBCIcmsStPrev;
    protected ContatoComboBox cmbModeloFiscal;
    private MentorComboBox cmbMotivoDesoneracaoImcs;
    private MentorComboBox cmbMotivoDesoneracaoImcsPrev;
    protected ContatoComboBox cmbNaturezaBCCredito;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUFconsumo;
    private ContatoComboBox cmbUfSubstituto;
    private ContatoComboBox cmbUfSubstitutoPrev;
    protected ContatoComboBox cmbUnidadeMedida;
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
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;

    /**
     * Builds the whole screen in one pass: every component is created first, then each one is
     * configured and added to its parent panel. A component must exist before any line that
     * configures or adds it. The order of the add calls also matters wherever a component is added
     * without an explicit cell.
     */
    private void initComponents() {
        // Radio buttons added to the same ContatoButtonGroup exclude each other. Each group below
        // gathers one set of options: stock type, rounding mode, financial, and the
        // percentage/value choice for discount, freight, insurance and expenses.
        groupTipoEstoque = new ContatoButtonGroup();
        groupModoArredondamento = new ContatoButtonGroup();
        groupFinanceiro = new ContatoButtonGroup();
        groupDesconto = new ContatoButtonGroup();
        groupFrete = new ContatoButtonGroup();
        groupSeguro = new ContatoButtonGroup();
        groupDespAcess = new ContatoButtonGroup();
        groupTipoObra = new ContatoButtonGroup();
        tabItens = new ContatoTabbedPane();
        pnlItens = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        pnlEstoqueTerceiros1 = new ContatoPanel();
        btnPesquisarProdutoTerceiros = new ContatoSearchButton();
        txtDescricaoItemTerceiros = new ContatoTextField();
        lblIdentificadorProdutoTerceiros1 = new ContatoLabel();
        txtIdentificadorProdutoTerceiros = new ContatoLongTextField();
        lblProdutoTerceiros1 = new ContatoLabel();
        btnPesquisarParceiro = new ContatoSearchButton();
        txtNomeParceiro = new ContatoTextField();
        lblParceiro1 = new ContatoLabel();
        lblIdentificadorParceiro1 = new ContatoLabel();
        txtIdentificadorParceiro = new ContatoLongTextField();
        btnDepurarEstoqueTerceiros = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();
        txtNrItem = new ContatoIntegerTextField();
        contatoLabel22 = new ContatoLabel();
        txtIdLivroFiscalItem = new ContatoLongTextField();
        lblIdentificador1 = new ContatoLabel();
        chkDesativarMovimento = new ContatoCheckBox();
        btnImprimir = new ContatoButton();
        pnlProduto = new ContatoPanel();
        btnPesquisarProduto = new ContatoSearchButton();
        txtProduto = new ContatoTextField();
        lblIdentificadorProduto = new ContatoLabel();
        lblProduto = new ContatoLabel();
        txtUnidadeMedida = new ContatoTextField();
        lblUnMedida = new ContatoLabel();
        txtIdentificadorProduto = new ContatoTextField();
        lblCodNCM = new ContatoLabel();
        txtNCM = new ContatoTextField();
        btnPesqCodBarras = new ContatoSearchButton();
        contatoPanel9 = new ContatoPanel();
        lblModeloFiscal = new ContatoLabel();
        cmbModeloFiscal = new ContatoComboBox();
        btnRecarregar = new ContatoButton();
        btnAtualizar = new ContatoButton();
        pnlCentroEstoque = new SearchEntityFrame();
        pnItemEstoque = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField();
        lblValorServico = new ContatoLabel();
        txtValorProduto = new ContatoDoubleTextField();
        lblValorProduto = new ContatoLabel();
        // The unit value, cost and conversion factor fields are built with 6. Quantity and the
        // percentage fields are built with 4, and plain values use the no-argument constructor. A
        // new field of one of these kinds should follow the same choice as its siblings.
        txtValorUnitario = new ContatoDoubleTextField(6);
        lblValorUnitário = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField(4);
        lblQtdTotal = new ContatoLabel();
        lblValorTotal1 = new ContatoLabel();
        txtValorServico = new ContatoDoubleTextField();
        txtValorCusto = new ContatoDoubleTextField(6);
        contatoPanel11 = new ContatoPanel();
        btnSearchGrades = new ContatoSearchButton();
        btnDeleteGrades = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblGradesProduto = new ContatoTable(false, null);
        btnVerificarValorCusto = new ContatoButton();
        chcInfVrCustoManual = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        lblUnidadeMedida = new ContatoLabel();
        cmbUnidadeMedida = new ContatoComboBox();
        lblFatorConversao = new ContatoLabel();
        txtFatorConversao = new ContatoDoubleTextField(6);
        lblUnidadeMedida1 = new ContatoLabel();
        cmbNaturezaBCCredito = new ContatoComboBox();
        lblIdEstoqueTerceiro = new ContatoLabel();
        txtIdEstoqueTerceiros = new ContatoLongTextField();
        txtIdLivroFiscalPrevItem = new ContatoLongTextField();
        lblIdentificador2 = new ContatoLabel();
        pnlDadosFiscaisEstoque = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbEstoqueProprio = new ContatoRadioButton();
        rdbSaidaEnvioIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbEntradaIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbSaidaIndustrializacao = new ContatoRadioButton();
        rdbSaidaRetornoTerceiros = new ContatoRadioButton();
        rdbEntradaIndustrializacao = new ContatoRadioButton();
        rdbRetornoMaterialEmPoderTerceiros = new ContatoRadioButton();
        contatoPanel1 = new ContatoPanel();
        // The pattern has 10 '#' positions, grouped 1.1.1.2.5, for 14 characters in all. The debit
        // account field uses the same pattern, so the two account codes accept the same shape.
        txtCodigoPCCredito = new ContatoMaskTextField("#.#.#.##.#####");
        txtDescricaoPCCredito = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtCFOP = new ContatoTextField();
        lblCFOP1 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDescCFOP = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtDescricaoPCDebito = new ContatoTextField();
        txtCodigoPCDebito = new ContatoMaskTextField("#.#.#.##.#####");
        contatoLabel6 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbFaturamentoSaida = new ContatoRadioButton();
        rdbFaturamentoEntrada = new ContatoRadioButton();
        chcMovimentaEstoqueFisico = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtDescContaGerencial = new ContatoTextField();
        // This pattern has 15 '#' positions grouped 2.2.2.2.2.5, for 20 characters, which is
        // longer than the 10-position account masks above. The 130 px width set below is sized for
        // it.
        txtContaGerencial = new ContatoMaskTextField("##.##.##.##.##.#####");
        contatoLabel8 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtIdContaGerencial = new ContatoLongTextField();
        btnPesquisarPCG = new ContatoButton();
        chcIndicadorTotalizador = new ContatoCheckBox();
        btnAtualizarDadosMod = new ContatoSearchButton();
        contatoPanel10 = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbModo1 = new ContatoRadioButton();
        rdbModo2 = new ContatoRadioButton();
        rdbModo3 = new ContatoRadioButton();
        pnlMarketing = new SearchEntityFrame();
        pnlFinanceiro = new ContatoPanel();
        rdbGerarFatura = new ContatoRadioButton();
        rdbGerarTitulo = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        pnlValoresAcessorios = new ContatoPanel();
        chcInfValorAgregado = new ContatoCheckBox();
        chcInformarDesconto = new ContatoCheckBox();
        pnlDescontos = new ContatoPanel();
        lblPercDesconto1 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblValorDesconto1 = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField();
        rdbTipoDescontoPercentual = new ContatoRadioButton();
        rdbTipoDescontoValor = new ContatoRadioButton();
        contatoPanel12 = new ContatoPanel();
        chcInformarFrete = new ContatoCheckBox();
        pnlFrete = new ContatoPanel();
        lblPercFrete1 = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblValorFrete1 = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField();
        rdbTipoFreteValor = new ContatoRadioButton();
        rdbTipoFretePercentual = new ContatoRadioButton();
        contatoLabel11 = new ContatoLabel();
        txtValorFreteCtrc = new ContatoDoubleTextField();
        lblValorDespAcessorias1 = new ContatoLabel();
        txtFreteAutonomo = new ContatoDoubleTextField();
        chcInformarSeguro = new ContatoCheckBox();
        pnlSeguro = new ContatoPanel();
        lblPercSeguro1 = new ContatoLabel();
        txtPercSeguro = new ContatoDoubleTextField(4);
        lblValorSeguro3 = new ContatoLabel();
        txtValorSeguro = new ContatoDoubleTextField();
        rdbTipoSeguroPercentual = new ContatoRadioButton();
        rdbTipoSeguroValor = new ContatoRadioButton();
        chcInformarDespesas = new ContatoCheckBox();
        pnlDespesasAcessorias = new ContatoPanel();
        lblPercDespAcessorias1 = new ContatoLabel();
        txtPercDespAcessorias = new ContatoDoubleTextField(4);
        lblValorDespAcessorias2 = new ContatoLabel();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        rdbTipoDespPercentual = new ContatoRadioButton();
        rdbTipoDespValor = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        lblValorSeguro1 = new ContatoLabel();
        txtPercValorAgregado = new ContatoDoubleTextField();
        lblValorSeguro = new ContatoLabel();
        txtValorAgregado = new ContatoDoubleTextField();
        tabLancamentoCentroCusto = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        btnAddLancCtoEnt = new ContatoButton();
        btnRemLancCtoEnt = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblLancCtoCustoEntrada = new ContatoTable();
        jPanel3 = new JPanel();
        jScrollPane4 = new JScrollPane();
        tblLancCtoCustoGerSaida = new ContatoTable();
        contatoLabel25 = new ContatoLabel();
        pnlIcms = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlICMS = new ContatoPanel();
        chcNaoCalcularIcms = new ContatoCheckBox();
        pnlIcmsInterno = new ContatoPanel();
        txtValorICMSFreteST = new ContatoDoubleTextField();
        lblValorICMS1 = new ContatoLabel();
        lblBaseCalcIcmsFreteST = new ContatoLabel();
        txtBaseCalcIcmsFreteST = new ContatoDoubleTextField();
        txtValorICMS = new ContatoDoubleTextField();
        lblValorICMS = new ContatoLabel();
        lblValorICMSSemAprov = new ContatoLabel();
        txtValorIcmsSemAprov = new ContatoDoubleTextField();
        txtValorICMSIsento = new ContatoDoubleTextField();
        lblValorICMSIsento = new ContatoLabel();
        lblValorICMSOutros = new ContatoLabel();
        txtValorICMSOutros = new ContatoDoubleTextField();
        lblValorICMSOutros1 = new ContatoLabel();
        txtValorBCNaoTribIcms = new ContatoDoubleTextField();
        lblValorICMSTributado = new ContatoLabel();
        txtValorICMSTributado = new ContatoDoubleTextField();
        lblPercRedBCICMS = new ContatoLabel();
        txtPercRedBCICMS = new ContatoDoubleTextField(4);
        txtDifAliquotaICMS = new ContatoDoubleTextField();
        lblDifAliquotaICMS = new ContatoLabel();
        lblAliquotaICMS = new ContatoLabel();
        txtAliquotaICMS = new ContatoDoubleTextField();
        txtBCCalculoICMS = new ContatoDoubleTextField();
        lblBaseCalculo = new ContatoLabel();
        txtModalidadeBaseCalculo = new ContatoTextField();
        lblModalidadeBaseCalculo = new ContatoLabel();
        txtIncidenciaICMS = new ContatoTextField();
        lblIncidenciaICMS = new ContatoLabel();
        lblValorICMS2 = new ContatoLabel();
        txtValorICMSDispensado = new ContatoDoubleTextField();
        lblValorICMSSemAprov1 = new ContatoLabel();
        txtValorIcmsDesonerado = new ContatoDoubleTextField();
        lblAbatimentoSuframa2 = new ContatoLabel();
        txtAliquotaICMSSimples = new ContatoDoubleTextField();
        lblAbatimentoSuframa1 = new ContatoLabel();
        txtValorICMSSimples = new ContatoDoubleTextField();
        cmbMotivoDesoneracaoImcs = new MentorComboBox();
        lbUnidMedida = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlIcmsST = new ContatoPanel();
        txtValorICMSST = new ContatoDoubleTextField();
        txtBCCalculoICMSST = new ContatoDoubleTextField();
        lblBaseCalculoIcmsSt = new ContatoLabel();
        txtAliquotaIcmsSt = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        txtDescPadraoIcmsSt = new ContatoDoubleTextField();
        txtIndAltIcmsSt = new ContatoDoubleTextField(4);
        contatoLabel17 = new ContatoLabel();
        cmbUfSubstituto = new ContatoComboBox();
        contatoLabel14 = new ContatoLabel();
        cmbCategoriaIcmsSt = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        cmbModalidadeBCIcmsSt = new ContatoComboBox();
        contatoLabel12 = new ContatoLabel();
        chcCalcularIcmsST = new ContatoCheckBox();
        lblVAlorICMSST = new ContatoLabel();
        contatoPanel17 = new ContatoPanel();
        txtAliquotaFCPST = new ContatoDoubleTextField();
        lblAliquotaFCPST = new ContatoLabel();
        txtValorFCPST = new ContatoDoubleTextField();
        lblValorFCPST = new ContatoLabel();
        txtValorBaseCalculoFCPST = new ContatoDoubleTextField();
        lblValorBaseCalculoFCPST = new ContatoLabel();
        pnlICmsSTSomenteCusto = new ContatoPanel();
        txtValorCustoICMSST = new ContatoDoubleTextField();
        lblVAlorICMSST1 = new ContatoLabel();
        lblBaseCalculoIcmsSt1 = new ContatoLabel();
        txtBCCustoICMSST = new ContatoDoubleTextField();
        chcValorStCustoCompoeTotalNota = new ContatoCheckBox();
        pnlIcmsST1 = new ContatoPanel();
        txtVrIcmsRemetente = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtVrIcmsDestinatario = new ContatoDoubleTextField();
        txtVrFundoPobreza = new ContatoDoubleTextField(4);
        contatoLabel29 = new ContatoLabel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        pnlICMS1 = new ContatoPanel();
        chcVisualizarIcmsPrev = new ContatoCheckBox();
        pnlIcmsInternoPrev = new ContatoPanel();
        txtValorICMSFreteSTPrev = new ContatoDoubleTextField();
        lblValorICMS3 = new ContatoLabel();
        lblBaseCalcIcmsFreteST1 = new ContatoLabel();
        txtBaseCalcIcmsFreteSTPrev = new ContatoDoubleTextField();
        txtValorICMSPrev = new ContatoDoubleTextField();
        lblValorICMS4 = new ContatoLabel();
        lblValorICMSSemAprov2 = new ContatoLabel();
        txtValorIcmsSemAprovPrev = new ContatoDoubleTextField();
        txtValorICMSIsentoPrev = new ContatoDoubleTextField();
        lblValorICMSIsento1 = new ContatoLabel();
        lblValorICMSOutros2 = new ContatoLabel();
        txtValorICMSOutrosPrev = new ContatoDoubleTextField();
        lblValorICMSOutros3 = new ContatoLabel();
        txtValorBCNaoTribIcmsPrev = new ContatoDoubleTextField();
        lblValorICMSTributado1 = new ContatoLabel();
        txtValorICMSTributadoPrev = new ContatoDoubleTextField();
        lblPercRedBCICMS1 = new ContatoLabel();
        txtPercRedBCICMSPrev = new ContatoDoubleTextField(4);
        txtDifAliquotaICMSPrev = new ContatoDoubleTextField();
        lblDifAliquotaICMS1 = new ContatoLabel();
        lblAliquotaICMS1 = new ContatoLabel();
        txtAliquotaICMSPrev = new ContatoDoubleTextField();
        txtBCCalculoICMSPrev = new ContatoDoubleTextField();
        lblBaseCalculo1 = new ContatoLabel();
        txtModalidadeBaseCalculoPrev = new ContatoTextField();
        lblModalidadeBaseCalculo1 = new ContatoLabel();
        txtIncidenciaICMSPrev = new ContatoTextField();
        lblIncidenciaICMS1 = new ContatoLabel();
        lblValorICMS5 = new ContatoLabel();
        txtValorICMSDispensadoPrev = new ContatoDoubleTextField();
        lblValorICMSSemAprov3 = new ContatoLabel();
        txtValorIcmsDesoneradoPrev = new ContatoDoubleTextField();
        cmbMotivoDesoneracaoImcsPrev = new MentorComboBox();
        lbUnidMedida1 = new ContatoLabel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        pnlIcmsST2 = new ContatoPanel();
        pnlIcmsStInternoPrev = new ContatoPanel();
        txtValorICMSSTPrev = new ContatoDoubleTextField();
        txtBCCalculoICMSSTPrev = new ContatoDoubleTextField();
        lblBaseCalculoIcmsSt2 = new ContatoLabel();
        txtAliquotaIcmsStPrev = new ContatoDoubleTextField();
        contatoLabel38 = new ContatoLabel();
        contatoLabel39 = new ContatoLabel();
        txtDescPadraoIcmsStPrev = new ContatoDoubleTextField();
        txtIndAltIcmsStPrev = new ContatoDoubleTextField(4);
        contatoLabel40 = new ContatoLabel();
        cmbUfSubstitutoPrev = new ContatoComboBox();
        contatoLabel41 = new ContatoLabel();
        cmbCategoriaIcmsStPrev = new ContatoComboBox();
        contatoLabel42 = new ContatoLabel();
        cmbModalidadeBCIcmsStPrev = new ContatoComboBox();
        contatoLabel43 = new ContatoLabel();
        lblVAlorICMSST2 = new ContatoLabel();
        pnlIpiInterno = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        pnlIpiInternoPrincipal = new ContatoPanel();
        pnlIpiInternoPrePrinc = new ContatoPanel();
        txtValorIpiIndustria = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        lblIpiObservacao = new ContatoLabel();
        txtValorIpiObservacao = new ContatoDoubleTextField();
        lblIpiComercio = new ContatoLabel();
        txtValorIpiComercio = new ContatoDoubleTextField();
        txtValorIpiOutros = new ContatoDoubleTextField();
        lblValorIpiOutros = new ContatoLabel();
        lblValorIPI = new ContatoLabel();
        txtValorIPIIsento = new ContatoDoubleTextField();
        txtValorIpiTributado = new ContatoDoubleTextField();
        lblIpiTributado = new ContatoLabel();
        lblAliquotaIPI = new ContatoLabel();
        txtAliquotaIPI = new ContatoDoubleTextField();
        txtIncidenciaIPI = new ContatoTextField();
        lblIncidenciaIPI = new ContatoLabel();
        chcNaoCalcularIpi = new ContatoCheckBox();
        pnlIpiInternoPrevisto = new ContatoPanel();
        pnlIpiInternoPrev = new ContatoPanel();
        txtValorIpiIndustriaPrev = new ContatoDoubleTextField();
        lblIpiIndustria1 = new ContatoLabel();
        lblIpiObservacao1 = new ContatoLabel();
        txtValorIpiObservacaoPrev = new ContatoDoubleTextField();
        lblIpiComercio1 = new ContatoLabel();
        txtValorIpiComercioPrev = new ContatoDoubleTextField();
        txtValorIpiOutrosPrev = new ContatoDoubleTextField();
        lblValorIpiOutros1 = new ContatoLabel();
        lblValorIPI1 = new ContatoLabel();
        txtValorIPIIsentoPrev = new ContatoDoubleTextField();
        txtValorIpiTributadoPrev = new ContatoDoubleTextField();
        lblIpiTributado1 = new ContatoLabel();
        lblAliquotaIPI1 = new ContatoLabel();
        txtAliquotaIPIPrev = new ContatoDoubleTextField();
        txtIncidenciaIPIPrev = new ContatoTextField();
        lblIncidenciaIPI2 = new ContatoLabel();
        chcVisualizarIpiPrev = new ContatoCheckBox();
        pnlPisCofins = new ContatoPanel();
        contatoTabbedPane7 = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        chcNaoCalcularPisCofins = new ContatoCheckBox();
        pnlPisCofinsPrincipal = new ContatoPanel();
        lblIncidenciaIPI1 = new ContatoLabel();
        txtIncidenciaPisCofins = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        contatoLabel18 = new ContatoLabel();
        txtAliquotaCofins = new ContatoDoubleTextField(4);
        contatoLabel24 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtVrPisST = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrCofinsST = new ContatoDoubleTextField();
        contatoLabel45 = new ContatoLabel();
        txtBCCofinsST = new ContatoDoubleTextField();
        contatoLabel46 = new ContatoLabel();
        txtBCPisST = new ContatoDoubleTextField();
        contatoLabel47 = new ContatoLabel();
        txtAliquotaCofinsST = new ContatoDoubleTextField(4);
        contatoLabel48 = new ContatoLabel();
        txtAliquotaPisST = new ContatoDoubleTextField(4);
        contatoPanel16 = new ContatoPanel();
        chcVisualizarPisCofinsPrev = new ContatoCheckBox();
        pnlPisCofinsPrevisto = new ContatoPanel();
        lblIncidenciaIPI3 = new ContatoLabel();
        txtIncidenciaPisCofinsPrev = new ContatoTextField();
        contatoLabel30 = new ContatoLabel();
        txtAliquotaPisPrev = new ContatoDoubleTextField(4);
        txtAliquotaCofinsPrev = new ContatoDoubleTextField(4);
        contatoLabel31 = new ContatoLabel();
        contatoLabel32 = new ContatoLabel();
        txtBCPisPrev = new ContatoDoubleTextField();
        contatoLabel33 = new ContatoLabel();
        txtBCCofinsPrev = new ContatoDoubleTextField();
        contatoLabel34 = new ContatoLabel();
        txtVrPisPrev = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        contatoLabel36 = new ContatoLabel();
        txtVrPisSTPrev = new ContatoDoubleTextField();
        txtVrCofinsPrev = new ContatoDoubleTextField();
        contatoLabel37 = new ContatoLabel();
        txtVrCofinsSTPrev = new ContatoDoubleTextField();
        tabbedImpostos = new ContatoTabbedPane();
        pnlIRRF = new ContatoPanel();
        lblAliquotaIRRF = new ContatoLabel();
        lblValorIRRF = new ContatoLabel();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        lblAliquotaIRRF1 = new ContatoLabel();
        txtPercRedIRRF = new ContatoDoubleTextField();
        pnlINSS = new ContatoPanel();
        lblAliquotaINSS = new ContatoLabel();
        lblValorINSS = new ContatoLabel();
        txtAliquotaINSS = new ContatoDoubleTextField();
        txtValorINSS = new ContatoDoubleTextField();
        txtPercRedInss = new ContatoDoubleTextField();
        lblAliquotaINSS1 = new ContatoLabel();
        lblValorINSS1 = new ContatoLabel();
        txtValorINSSNaoRetido = new ContatoDoubleTextField();
        pnlISS = new ContatoPanel();
        lblAliquotaISS = new ContatoLabel();
        lblValorISS = new ContatoLabel();
        txtAliquotaISS = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        pnlLei10833 = new ContatoPanel();
        lblAliquotaLei10833 = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        txtAliquotaLei10833 = new ContatoDoubleTextField();
        txtValorLei10833 = new ContatoDoubleTextField();
        lblAliquotaIRRF2 = new ContatoLabel();
        txtPercRedLei10833 = new ContatoDoubleTextField();
        pnlFunrural = new ContatoPanel();
        lblAliquotaFunrural = new ContatoLabel();
        lblValorFunrural = new ContatoLabel();
        txtAliquotaFunrural = new ContatoDoubleTextField();
        txtValorFunrural = new ContatoDoubleTextField();
        lblAliquotaIRRF3 = new ContatoLabel();
        txtPercRedFunrural = new ContatoDoubleTextField();
        pnlContSoc = new ContatoPanel();
        lblAliquotaFunrural1 = new ContatoLabel();
        lblValorFunrural1 = new ContatoLabel();
        txtAliquotaContSoc = new ContatoDoubleTextField();
        txtValorContSoc = new ContatoDoubleTextField();
        lblAliquotaIRRF4 = new ContatoLabel();
        txtPercRedContSoc = new ContatoDoubleTextField();
        pnlOutro = new ContatoPanel();
        lblAliquotaOutro = new ContatoLabel();
        lblValorOutro = new ContatoLabel();
        txtAliquotaOutro = new ContatoDoubleTextField();
        txtValorOutro = new ContatoDoubleTextField();
        lblAliquotaIRRF5 = new ContatoLabel();
        txtPercRedOutros = new ContatoDoubleTextField();
        pnlSestSenat = new ContatoPanel();
        lblAliquotaISS1 = new ContatoLabel();
        lblValorISS1 = new ContatoLabel();
        txtAliquotaSestSenat = new ContatoDoubleTextField();
        txtValorSestSenat = new ContatoDoubleTextField();
        lblAliquotaISS2 = new ContatoLabel();
        txtPercSestSenat = new ContatoDoubleTextField();
        pnlCide = new ContatoPanel();
        lblAliquotaLei10834 = new ContatoLabel();
        lblValorLei10834 = new ContatoLabel();
        txtBCCide = new ContatoDoubleTextField();
        txtValorCIDe = new ContatoDoubleTextField();
        lblAliquotaIRRF8 = new ContatoLabel();
        txtAliquotaCIDE = new ContatoDoubleTextField();
        lblAliquotaIRRF9 = new ContatoLabel();
        txtQtdCombTempAmbiente = new ContatoDoubleTextField();
        contatoLabel26 = new ContatoLabel();
        cmbUFconsumo = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        contatoLabel44 = new ContatoLabel();
        cmbTipoServicoReinf = new ContatoComboBox();
        contatoToolbarItens1 = new ContatoToolbarItens();

        // Minimum and preferred size are both 976 x 1150, so the layout of the parent sees a fixed
        // request from this panel.
        setMinimumSize(new Dimension(976, 1150));
        setPreferredSize(new Dimension(976, 1150));
        setLayout(new GridBagLayout());

        // The tab pane asks for 1200 x 507, both as minimum and as preferred size.
        tabItens.setMinimumSize(new Dimension(1200, 507));
        tabItens.setPreferredSize(new Dimension(1200, 507));

        lblIdentificador.setText("Identificador");
        // A fresh GridBagConstraints is created before every add. This stops gridwidth, weights,
        // fill and insets from the previous component carrying over into the next one. Reusing one
        // object without resetting it would silently change the layout of everything added after
        // it.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Insets are top, left, bottom, right in pixels. Here that means 5 px above and 5 px to
        // the left of the label, and nothing below or to its right.
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador do Item da Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItens.add(txtIdentificador, gridBagConstraints);

        cmbNaturezaOperacao.setToolTipText("Natureza de Operação");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(550, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(550, 20));
        // Swing delivers item events in pairs, a DESELECTED for the old choice and then a SELECTED
        // for the new one. The handler is therefore called twice for each change of selection. A
        // selection made from code also produces these events, not only a click by the user.
        cmbNaturezaOperacao.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaOperacaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItens.add(cmbNaturezaOperacao, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItens.add(lblNaturezaOperacao, gridBagConstraints);

        pnlEstoqueTerceiros1.setBorder(BorderFactory.createTitledBorder("Item Terceiros"));
        pnlEstoqueTerceiros1.setMinimumSize(new Dimension(645, 110));
        pnlEstoqueTerceiros1.setPreferredSize(new Dimension(645, 110));
        btnPesquisarProdutoTerceiros.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEstoqueTerceiros1.add(btnPesquisarProdutoTerceiros, gridBagConstraints);

        txtDescricaoItemTerceiros.setToolTipText("Descrição do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(txtDescricaoItemTerceiros, gridBagConstraints);

        lblIdentificadorProdutoTerceiros1.setText("Identificador");
        // This label has no gridx or gridy, so its cell depends on the components added before it.
        // Moving this add call moves the label.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblIdentificadorProdutoTerceiros1, gridBagConstraints);

        txtIdentificadorProdutoTerceiros.setToolTipText("Informe o Identificador do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(txtIdentificadorProdutoTerceiros, gridBagConstraints);

        lblProdutoTerceiros1.setText("Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblProdutoTerceiros1, gridBagConstraints);

        btnPesquisarParceiro.setToolTipText("Clique para pesquisar um Parceiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlEstoqueTerceiros1.add(btnPesquisarParceiro, gridBagConstraints);

        txtNomeParceiro.setToolTipText("Descrição do Parceiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlEstoqueTerceiros1.add(txtNomeParceiro, gridBagConstraints);

        lblParceiro1.setText("Parceiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblParceiro1, gridBagConstraints);

        lblIdentificadorParceiro1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEstoqueTerceiros1.add(lblIdentificadorParceiro1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlEstoqueTerceiros1.add(txtIdentificadorParceiro, gridBagConstraints);

        btnDepurarEstoqueTerceiros.setText("Depurar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 3 holds the only weightx in this panel. Spare width goes there, and the
        // identifier, description and search button stay at their preferred widths.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlEstoqueTerceiros1.add(btnDepurarEstoqueTerceiros, gridBagConstraints);

        // The panel covers rows 4 to 7 (gridy 4, gridheight 4). The next panel in the left stack
        // therefore starts at gridy 8. The stacked panels only stay apart while each gridy is at
        // least the previous gridy plus its gridheight.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItens.add(pnlEstoqueTerceiros1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 600));
        jScrollPane2.setPreferredSize(new Dimension(452, 600));
        // This 4x4 model of nulls with "Title" headers is only the table's initial content.
        // Nothing in this method reads these titles or rows.
        tblItens.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // The items table cannot take keyboard focus, so clicking it does not pull focus away from
        // a field being edited. A field's focus-lost handler, such as the one on the product
        // value, therefore does not run because of that click.
        tblItens.setFocusable(false);
        jScrollPane2.setViewportView(tblItens);

        // The list starts at column 21, right after columns 0 to 20, which every left-side panel
        // spans with gridwidth 21. Its gridheight of 108 is far more than the rows 0 to 22 the
        // left stack uses, so it stays beside all of those panels. A left-side panel given a wider
        // span would overlap this column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.gridheight = 108;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlItens.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlItens.add(txtNrItem, gridBagConstraints);

        contatoLabel22.setText("Nr. Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlItens.add(contatoLabel22, gridBagConstraints);

        txtIdLivroFiscalItem.setToolTipText("Identificador do Item da Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlItens.add(txtIdLivroFiscalItem, gridBagConstraints);

        lblIdentificador1.setText("Id.Livro fiscal previsto do item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdentificador1, gridBagConstraints);

        chkDesativarMovimento.setText("Desativar Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItens.add(chkDesativarMovimento, gridBagConstraints);

        btnImprimir.setText("Imprimir");
        btnImprimir.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 33;
        pnlItens.add(btnImprimir, gridBagConstraints);

        pnlProduto.setMinimumSize(new Dimension(645, 85));
        pnlProduto.setPreferredSize(new Dimension(645, 85));
        btnPesquisarProduto.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisarProduto, gridBagConstraints);

        txtProduto.setToolTipText("Descrição do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtProduto, gridBagConstraints);

        lblIdentificadorProduto.setText("Identificador");
        // With no explicit cell, this label's position follows from the order of the adds in
        // pnlProduto.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblIdentificadorProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblProduto, gridBagConstraints);

        txtUnidadeMedida.setToolTipText("Unidade de Medida do Produto");
        txtUnidadeMedida.setMinimumSize(new Dimension(60, 18));
        txtUnidadeMedida.setPreferredSize(new Dimension(60, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtUnidadeMedida, gridBagConstraints);

        lblUnMedida.setText("Un. Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblUnMedida, gridBagConstraints);

        txtIdentificadorProduto.setToolTipText("Identificador/Código do Produto");
        txtIdentificadorProduto.setMinimumSize(new Dimension(100, 18));
        txtIdentificadorProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlProduto.add(txtIdentificadorProduto, gridBagConstraints);

        lblCodNCM.setText("Cod. Ncm");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(lblCodNCM, gridBagConstraints);

        txtNCM.setMinimumSize(new Dimension(100, 18));
        txtNCM.setPreferredSize(new Dimension(100, 18));
        txtNCM.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtNCM, gridBagConstraints);

        btnPesqCodBarras.setText("Cód. Barras");
        btnPesqCodBarras.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnPesqCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component in pnlProduto with a weight. A weightx of 0.1 has the same
        // effect as 1.0 here: column 3 takes all spare width, and the fields to its left keep
        // their widths.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesqCodBarras, gridBagConstraints);

        // Row 8 follows the four rows (4 to 7) taken by the third-party item panel. Row 9 is then
        // used by the fiscal model panel and row 10 by the stock values panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItens.add(pnlProduto, gridBagConstraints);

        contatoPanel9.setMinimumSize(new Dimension(645, 90));
        contatoPanel9.setPreferredSize(new Dimension(645, 90));
        lblModeloFiscal.setText("Modelo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(lblModeloFiscal, gridBagConstraints);

        cmbModeloFiscal.setToolTipText("Selecione um Modelo Fiscal");
        cmbModeloFiscal.setMinimumSize(new Dimension(400, 20));
        cmbModeloFiscal.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(cmbModeloFiscal, gridBagConstraints);

        btnRecarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnRecarregar.setText("Recarregar");
        btnRecarregar.setMinimumSize(new Dimension(120, 20));
        btnRecarregar.setPreferredSize(new Dimension(120, 20));
        btnRecarregar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnRecarregarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(btnRecarregar, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar ");
        btnAtualizar.setMinimumSize(new Dimension(130, 20));
        btnAtualizar.setPreferredSize(new Dimension(120, 20));
        btnAtualizar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 6 takes all spare width and height in contatoPanel9. The NORTHWEST anchor keeps
        // the Recarregar and Atualizar buttons packed next to the model combo.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(btnAtualizar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(pnlCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlItens.add(contatoPanel9, gridBagConstraints);

        pnItemEstoque.setMinimumSize(new Dimension(645, 315));
        pnItemEstoque.setPreferredSize(new Dimension(645, 315));
        // The value fields sit in column 19, each caption in the row above its field. The rows run
        // from Qtd. Total (rows 1–2) through Valor Unitário, Valor Produto, Valor Serviço and
        // Valor Total (rows 9–10), then the manual cost check box (11), the cost field (12) and
        // the cost check button (13).
        txtValorTotal.setToolTipText("Valor total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorTotal, gridBagConstraints);

        lblValorServico.setText("Valor Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorServico, gridBagConstraints);

        txtValorProduto.setToolTipText("Valor do produto");
        // The handler runs when focus leaves the product value field, not on each keystroke. A
        // value typed here has no effect until the user tabs or clicks to a component that accepts
        // focus.
        txtValorProduto.addFocusListener(new FocusAdapter() {
            @Override
			public void focusLost(FocusEvent evt) {
                txtValorProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorProduto, gridBagConstraints);

        lblValorProduto.setText("Valor Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorProduto, gridBagConstraints);

        txtValorUnitario.setToolTipText("Valor unitário do item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnItemEstoque.add(txtValorUnitario, gridBagConstraints);

        lblValorUnitário.setText("Valor Unitário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorUnitário, gridBagConstraints);

        txtQuantidadeTotal.setToolTipText("Quantidade total dos itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnItemEstoque.add(txtQuantidadeTotal, gridBagConstraints);

        lblQtdTotal.setText("Qtd. Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnItemEstoque.add(lblQtdTotal, gridBagConstraints);

        lblValorTotal1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(lblValorTotal1, gridBagConstraints);

        txtValorServico.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorServico, gridBagConstraints);

        txtValorCusto.setToolTipText("Valor do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Row 12, the cost field, carries the only weighty in this column. Spare height collects
        // there, which pushes the cost check button in row 13 down.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(txtValorCusto, gridBagConstraints);

        btnSearchGrades.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnSearchGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel11.add(btnSearchGrades, gridBagConstraints);

        btnDeleteGrades.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnDeleteGradesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel11.add(btnDeleteGrades, gridBagConstraints);

        // The grade search and delete buttons sit above the grades table in row 0, spanning the
        // same 19 columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        pnItemEstoque.add(contatoPanel11, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 220));
        jScrollPane1.setPreferredSize(new Dimension(500, 220));
        // The grades table also starts with a 4x4 null model that nothing here reads.
        tblGradesProduto.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblGradesProduto);

        // The grades table spans columns 0 to 18 and rows 1 to 13. This keeps it to the left of
        // the value fields in column 19, across all their rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnItemEstoque.add(jScrollPane1, gridBagConstraints);

        btnVerificarValorCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnVerificarValorCusto.setText(" Vr. Custo");
        btnVerificarValorCusto.setMinimumSize(new Dimension(141, 20));
        btnVerificarValorCusto.setPreferredSize(new Dimension(141, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnItemEstoque.add(btnVerificarValorCusto, gridBagConstraints);

        chcInfVrCustoManual.setText("Vr. Custo - Inf. manual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 11;
        pnItemEstoque.add(chcInfVrCustoManual, gridBagConstraints);

        // Covers rows 10 to 20 (gridy 10, gridheight 11). The unit of measure panel below
        // therefore has to start at row 21.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlItens.add(pnItemEstoque, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(650, 130));
        contatoPanel5.setPreferredSize(new Dimension(650, 130));
        lblUnidadeMedida.setText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(lblUnidadeMedida, gridBagConstraints);

        cmbUnidadeMedida.setToolTipText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbUnidadeMedida, gridBagConstraints);

        lblFatorConversao.setText("Fator de Conversão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblFatorConversao, gridBagConstraints);

        txtFatorConversao.setToolTipText("Informe o fator de Conversão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel5.add(txtFatorConversao, gridBagConstraints);

        lblUnidadeMedida1.setText("Natureza Base Calc.Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(lblUnidadeMedida1, gridBagConstraints);

        cmbNaturezaBCCredito.setToolTipText("Unidade de Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbNaturezaBCCredito, gridBagConstraints);

        // Row 21 is the first row after the stock values panel, which ends at row 20. The
        // gridheight of 2 takes rows 21 and 22, the last rows of the left stack.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlItens.add(contatoPanel5, gridBagConstraints);

        lblIdEstoqueTerceiro.setText("Id. Estoque Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdEstoqueTerceiro, gridBagConstraints);

        txtIdEstoqueTerceiros.setToolTipText("Identificador do Item da Ordem de Compra");
        txtIdEstoqueTerceiros.setMinimumSize(new Dimension(103, 18));
        txtIdEstoqueTerceiros.setPreferredSize(new Dimension(103, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItens.add(txtIdEstoqueTerceiros, gridBagConstraints);

        txtIdLivroFiscalPrevItem.setToolTipText("Identificador do Item da Ordem de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        pnlItens.add(txtIdLivroFiscalPrevItem, gridBagConstraints);

        lblIdentificador2.setText("Id.Livro fiscal do item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlItens.add(lblIdentificador2, gridBagConstraints);

        // Tab indexes follow the order of the addTab calls on tabItens. Itens is 0, Cont./ Estoque
        // 1, Vlr Acessórios 2, Centro Custo/Gerencial 3, ICMS 4, IPI 5, Pis/Cofins 6 and Outros 7.
        // Inserting or moving one addTab shifts the index of every tab after it.
        tabItens.addTab("Itens", pnlItens);

        pnlDadosFiscaisEstoque.setMinimumSize(new Dimension(695, 450));
        pnlDadosFiscaisEstoque.setPreferredSize(new Dimension(695, 450));
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Estoque"));
        contatoPanel4.setMaximumSize(new Dimension(320, 170));
        contatoPanel4.setMinimumSize(new Dimension(320, 190));
        contatoPanel4.setPreferredSize(new Dimension(320, 190));
        // Screen order in this box comes from gridy, not from the order of the add calls. The rows
        // are: Estoque próprio 0, Saída Industrialização 1, Saída Retorno 2, Saída Envio conta e
        // ordem 3, Entrada Industrialização 4, Entrada conta e ordem 5, Entrada Retorno 6. All
        // seven share groupTipoEstoque, so choosing one clears the others.
        groupTipoEstoque.add(rdbEstoqueProprio);
        rdbEstoqueProprio.setText("Estoque próprio");
        // This button is added first and has no explicit cell, so it lands in column 0, row 0.
        // Adding anything to contatoPanel4 before it would move it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbEstoqueProprio, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidaEnvioIndustrializacaoContaOrdem);
        rdbSaidaEnvioIndustrializacaoContaOrdem.setText("Saída - Envio para Industrialização por conta e ordem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSaidaEnvioIndustrializacaoContaOrdem, gridBagConstraints);

        groupTipoEstoque.add(rdbEntradaIndustrializacaoContaOrdem);
        rdbEntradaIndustrializacaoContaOrdem.setText("Entrada - Envio para Industrialização por conta e ordem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Rows 5 and 6 both carry weighty 1.0, so spare height is split evenly between them. For
        // example, 20 spare pixels give each row 10. Because the buttons are anchored NORTHWEST, a
        // gap opens below the row 5 button.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbEntradaIndustrializacaoContaOrdem, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidaIndustrializacao);
        rdbSaidaIndustrializacao.setText("Saída - Para Industrialização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSaidaIndustrializacao, gridBagConstraints);

        groupTipoEstoque.add(rdbSaidaRetornoTerceiros);
        rdbSaidaRetornoTerceiros.setText("Saída - Retorno de Material de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbSaidaRetornoTerceiros, gridBagConstraints);

        groupTipoEstoque.add(rdbEntradaIndustrializacao);
        rdbEntradaIndustrializacao.setText("Entrada - Industrialização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbEntradaIndustrializacao, gridBagConstraints);

        groupTipoEstoque.add(rdbRetornoMaterialEmPoderTerceiros);
        rdbRetornoMaterialEmPoderTerceiros.setText("Entrada - Retorno Material em poder de terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(rdbRetornoMaterialEmPoderTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(contatoPanel4, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        contatoPanel1.setMinimumSize(new Dimension(650, 130));
        contatoPanel1.setPreferredSize(new Dimension(650, 130));
        txtCodigoPCCredito.setToolTipText("Código da Conta a Crédito");
        txtCodigoPCCredito.setMinimumSize(new Dimension(100, 18));
        txtCodigoPCCredito.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoPCCredito, gridBagConstraints);

        txtDescricaoPCCredito.setToolTipText("Descrição da Conta a Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoPCCredito, gridBagConstraints);

        contatoLabel2.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição da Conta Contábil Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtCFOP.setToolTipText("Código da CFOP");
        txtCFOP.setMinimumSize(new Dimension(100, 18));
        txtCFOP.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCFOP, gridBagConstraints);

        lblCFOP1.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(lblCFOP1, gridBagConstraints);

        contatoLabel4.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtDescCFOP.setToolTipText("Descrição da CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtDescCFOP, gridBagConstraints);

        contatoLabel5.setText("Descrição da Conta Contábil Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtDescricaoPCDebito.setToolTipText("Descrição da Conta a Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescricaoPCDebito, gridBagConstraints);

        txtCodigoPCDebito.setToolTipText("Código da Conta a débito");
        txtCodigoPCDebito.setMinimumSize(new Dimension(100, 18));
        txtCodigoPCDebito.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoPCDebito, gridBagConstraints);

        contatoLabel6.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(contatoPanel1, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Entrada / Saída"));
        contatoPanel3.setMinimumSize(new Dimension(150, 100));
        contatoPanel3.setPreferredSize(new Dimension(150, 100));
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbEntrada, gridBagConstraints);

        rdbFaturamentoSaida.setText("Faturamento Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(rdbFaturamentoSaida, gridBagConstraints);

        rdbFaturamentoEntrada.setText("Faturamento Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component in contatoPanel3 with a weight. Its row and column therefore
        // get all spare space no matter the value (11 acts the same as 1). With the NORTHWEST
        // anchor, the three buttons stay packed at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel3.add(rdbFaturamentoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(contatoPanel3, gridBagConstraints);

        chcMovimentaEstoqueFisico.setText("Movimenta Estoque Físico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(chcMovimentaEstoqueFisico, gridBagConstraints);

        contatoLabel9.setText("Plano de Conta Gerencial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtDescContaGerencial.setToolTipText("Descrição da Conta Gerencial");
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDescContaGerencial, gridBagConstraints);

        txtContaGerencial.setToolTipText("Código da Conta Gerencial");
        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        txtContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtContaGerencial, gridBagConstraints);

        contatoLabel8.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        contatoLabel10.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        txtIdContaGerencial.setToolTipText("Identificador da Conta Gerencial");
        // The handler runs only when focus leaves the identifier field. A typed identifier is
        // acted on after the user moves away from the field, not while typing.
        txtIdContaGerencial.addFocusListener(new FocusAdapter() {
            @Override
			public void focusLost(FocusEvent evt) {
                txtIdContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(txtIdContaGerencial, gridBagConstraints);

        btnPesquisarPCG.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setToolTipText("Clique para pesquisar uma Conta Gerencial");
        btnPesquisarPCG.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPCG.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarPCG, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosFiscaisEstoque.add(contatoPanel2, gridBagConstraints);

        chcIndicadorTotalizador.setText("Item compõe valor total da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(chcIndicadorTotalizador, gridBagConstraints);

        btnAtualizarDadosMod.setText("Atualizar dados de acordo com o modelo fiscal");
        btnAtualizarDadosMod.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                btnAtualizarDadosModActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The update button stretches across columns 0 to 15 because of the horizontal fill and
        // gridwidth 16.
        pnlDadosFiscaisEstoque.add(btnAtualizarDadosMod, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Modo de Cálculo de Impostos"));
        // Adding the five mode buttons to groupModoArredondamento lets at most one be selected at
        // a time.
        groupModoArredondamento.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        // With default constraints (gridx and gridy RELATIVE), each of these five radio buttons
        // goes into the next cell to the right. They form one row, in the order they are added.
        contatoPanel10.add(rdbModoSempreBaixo, new GridBagConstraints());

        groupModoArredondamento.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        contatoPanel10.add(rdbModoSempreAlto, new GridBagConstraints());

        groupModoArredondamento.add(rdbModo1);
        rdbModo1.setText("Modo 1");
        contatoPanel10.add(rdbModo1, new GridBagConstraints());

        groupModoArredondamento.add(rdbModo2);
        rdbModo2.setText("Modo 2");
        contatoPanel10.add(rdbModo2, new GridBagConstraints());

        groupModoArredondamento.add(rdbModo3);
        rdbModo3.setText("Modo 3");
        // Only Modo 3 has an action listener. Choosing any of the other four rounding modes runs
        // no handler from this screen.
        rdbModo3.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                rdbModo3ActionPerformed(evt);
            }
        });
        contatoPanel10.add(rdbModo3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDadosFiscaisEstoque.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosFiscaisEstoque.add(pnlMarketing, gridBagConstraints);

        pnlFinanceiro.setBorder(BorderFactory.createTitledBorder("Financeiro"));
        pnlFinanceiro.setMinimumSize(new Dimension(150, 100));
        pnlFinanceiro.setPreferredSize(new Dimension(150, 100));
        // The three financial options share groupFinanceiro, so only one can be selected at a
        // time.
        groupFinanceiro.add(rdbGerarFatura);
        rdbGerarFatura.setText("Gerar Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinanceiro.add(rdbGerarFatura, gridBagConstraints);

        groupFinanceiro.add(rdbGerarTitulo);
        rdbGerarTitulo.setText("Gerar Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinanceiro.add(rdbGerarTitulo, gridBagConstraints);

        groupFinanceiro.add(rdbNaoGerarFinanceiro);
        rdbNaoGerarFinanceiro.setText("Não Gerar Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As in the Entrada / Saída box, this is the only weighted component in pnlFinanceiro. Any
        // positive value gives its row and column all the spare space, keeping the three options
        // at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        pnlFinanceiro.add(rdbNaoGerarFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 23;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // pnlFinanceiro is the only component in pnlDadosFiscaisEstoque with a weightx. The
        // columns it spans (23 to 30) take all spare width, and the panels to its left keep their
        // preferred widths.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosFiscaisEstoque.add(pnlFinanceiro, gridBagConstraints);

        tabItens.addTab("Cont./ Estoque", pnlDadosFiscaisEstoque);

        chcInfValorAgregado.setText("Informar Valor Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresAcessorios.add(chcInfValorAgregado, gridBagConstraints);

        chcInformarDesconto.setText("Informar desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlValoresAcessorios.add(chcInformarDesconto, gridBagConstraints);

        pnlDescontos.setBorder(BorderFactory.createTitledBorder("Descontos"));
        lblPercDesconto1.setText("Perc. Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlDescontos.add(lblPercDesconto1, gridBagConstraints);

        txtPercDesconto.setToolTipText("Informe o percentual de desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDescontos.add(txtPercDesconto, gridBagConstraints);

        lblValorDesconto1.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlDescontos.add(lblValorDesconto1, gridBagConstraints);

        txtValorDesconto.setToolTipText("Valor do Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDescontos.add(txtValorDesconto, gridBagConstraints);

        // Percentual and Valor for the discount share groupDesconto, so only one can be selected.
        groupDesconto.add(rdbTipoDescontoPercentual);
        rdbTipoDescontoPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoPercentual, gridBagConstraints);

        groupDesconto.add(rdbTipoDescontoValor);
        rdbTipoDescontoValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoValor, gridBagConstraints);

        // Added with default constraints, so its cell in pnlDescontos follows the order of the
        // adds.
        pnlDescontos.add(contatoPanel12, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValoresAcessorios.add(pnlDescontos, gridBagConstraints);

        chcInformarFrete.setText("Informar Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlValoresAcessorios.add(chcInformarFrete, gridBagConstraints);

        pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        lblPercFrete1.setText("Perc. Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblPercFrete1, gridBagConstraints);

        txtPercFrete.setToolTipText("Informe o percentual de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtPercFrete, gridBagConstraints);

        lblValorFrete1.setText("Valor Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblValorFrete1, gridBagConstraints);

        txtValorFrete.setToolTipText("Valor do Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtValorFrete, gridBagConstraints);

        // The freight Valor and Percentual options share groupFrete and exclude each other.
        groupFrete.add(rdbTipoFreteValor);
        rdbTipoFreteValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFreteValor, gridBagConstraints);

        groupFrete.add(rdbTipoFretePercentual);
        rdbTipoFretePercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFretePercentual, gridBagConstraints);

        contatoLabel11.setText("Valor Frete CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlFrete.add(contatoLabel11, gridBagConstraints);

        txtValorFreteCtrc.setToolTipText("Valor do Frete CTRC");
        txtValorFreteCtrc.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlFrete.add(txtValorFreteCtrc, gridBagConstraints);

        lblValorDespAcessorias1.setText("Frete Autonomo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlFrete.add(lblValorDespAcessorias1, gridBagConstraints);

        txtFreteAutonomo.setToolTipText("Valor das despesas acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFrete.add(txtFreteAutonomo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Column 1 of pnlValoresAcessorios gets all spare width through this weightx. The freight
        // box and the expenses box below it both sit in that column.
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlValoresAcessorios.add(pnlFrete, gridBagConstraints);

        chcInformarSeguro.setText("Informar Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        pnlValoresAcessorios.add(chcInformarSeguro, gridBagConstraints);

        pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        lblPercSeguro1.setText("Perc. Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblPercSeguro1, gridBagConstraints);

        txtPercSeguro.setToolTipText("Informe o percentual do seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtPercSeguro, gridBagConstraints);

        lblValorSeguro3.setText("Valor Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblValorSeguro3, gridBagConstraints);

        txtValorSeguro.setToolTipText("Valor do Seguro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtValorSeguro, gridBagConstraints);

        // The insurance options share groupSeguro and exclude each other.
        groupSeguro.add(rdbTipoSeguroPercentual);
        rdbTipoSeguroPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroPercentual, gridBagConstraints);

        groupSeguro.add(rdbTipoSeguroValor);
        rdbTipoSeguroValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValoresAcessorios.add(pnlSeguro, gridBagConstraints);

        chcInformarDespesas.setText("Informar Despesas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 5, 0, 0);
        pnlValoresAcessorios.add(chcInformarDespesas, gridBagConstraints);

        pnlDespesasAcessorias.setBorder(BorderFactory.createTitledBorder("Desp. Acessórias"));
        lblPercDespAcessorias1.setText("Perc. Desp. Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlDespesasAcessorias.add(lblPercDespAcessorias1, gridBagConstraints);

        txtPercDespAcessorias.setToolTipText("Informe o percentual de Depesas Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDespesasAcessorias.add(txtPercDespAcessorias, gridBagConstraints);

        lblValorDespAcessorias2.setText("Valor Desp. Acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlDespesasAcessorias.add(lblValorDespAcessorias2, gridBagConstraints);

        txtValorDespAcessorias.setToolTipText("Valor das despesas acessórias");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDespesasAcessorias.add(txtValorDespAcessorias, gridBagConstraints);

        // The expense options share groupDespAcess and exclude each other.
        groupDespAcess.add(rdbTipoDespPercentual);
        rdbTipoDespPercentual.setText("Percentual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespPercentual, gridBagConstraints);

        groupDespAcess.add(rdbTipoDespValor);
        rdbTipoDespValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlValoresAcessorios.add(pnlDespesasAcessorias, gridBagConstraints);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Agregado"));
        lblValorSeguro1.setText("Perc.Agrega");
        gridBagConstraints = new GridBagConstraints();
        // Row numbers 27 and 28 only set order. Rows 0 to 26 hold nothing in contatoPanel7, so
        // they take no height, and the captions sit directly above their fields.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel7.add(lblValorSeguro1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(txtPercValorAgregado, gridBagConstraints);

        lblValorSeguro.setText("Valor Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel7.add(lblValorSeguro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(txtValorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlValoresAcessorios.add(contatoPanel7, gridBagConstraints);

        tabItens.addTab("Vlr Acessórios ", pnlValoresAcessorios);

        // jPanel1 is a plain JPanel, whose default FlowLayout ignores GridBagConstraints. This
        // explicit GridBagLayout makes the constraints used below take effect.
        jPanel1.setLayout(new GridBagLayout());

        btnAddLancCtoEnt.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAddLancCtoEnt.setText("Adicionar");
        btnAddLancCtoEnt.setMinimumSize(new Dimension(110, 20));
        btnAddLancCtoEnt.setPreferredSize(new Dimension(110, 20));
        // jPanel2 keeps the JPanel default FlowLayout, so Adicionar and Remover sit side by side
        // in the order they are added.
        jPanel2.add(btnAddLancCtoEnt);

        btnRemLancCtoEnt.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemLancCtoEnt.setText("Remover");
        btnRemLancCtoEnt.setMinimumSize(new Dimension(110, 20));
        btnRemLancCtoEnt.setPreferredSize(new Dimension(110, 20));
        jPanel2.add(btnRemLancCtoEnt);

        jPanel1.add(jPanel2, new GridBagConstraints());

        jScrollPane5.setAutoscrolls(true);
        tblLancCtoCustoEntrada.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane5.setViewportView(tblLancCtoCustoEntrada);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane5, gridBagConstraints);

        // Entrada is index 0 and Saída index 1 in tabLancamentoCentroCusto.
        tabLancamentoCentroCusto.addTab("Entrada", jPanel1);

        // Like jPanel1, jPanel3 is a plain JPanel and needs GridBagLayout set before
        // constraint-based adds.
        jPanel3.setLayout(new GridBagLayout());

        tblLancCtoCustoGerSaida.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane4.setViewportView(tblLancCtoCustoGerSaida);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel3.add(jScrollPane4, gridBagConstraints);

        contatoLabel25.setText("Quando não movimentar estoque");
        jPanel3.add(contatoLabel25, new GridBagConstraints());

        tabLancamentoCentroCusto.addTab("Saída", jPanel3);

        tabItens.addTab("Centro Custo/Gerencial", tabLancamentoCentroCusto);

        // Tabs in contatoTabbedPane3 run down the left side. Their indexes follow the addTab
        // order: ICMS 0, ST Fiscal 1, ST somente custo 2, Partilha ICMS 3.
        contatoTabbedPane3.setTabPlacement(JTabbedPane.LEFT);
        chcNaoCalcularIcms.setText("Não calcular ICMS, informar manualmente");
        // For Swing buttons, an action event comes from a user click or doClick. A call to
        // setSelected does not fire it. Ticking this box from code therefore does not run
        // chcNaoCalcularIcmsActionPerformed.
        chcNaoCalcularIcms.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcNaoCalcularIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMS.add(chcNaoCalcularIcms, gridBagConstraints);

        txtValorICMSFreteST.setToolTipText("Valor do ICMS");
        // This runs when the field gains focus, before the user types anything. It never runs on
        // leaving the field.
        txtValorICMSFreteST.addFocusListener(new FocusAdapter() {
            @Override
			public void focusGained(FocusEvent evt) {
                txtValorICMSFreteSTFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSFreteST, gridBagConstraints);

        lblValorICMS1.setText("ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS1, gridBagConstraints);

        lblBaseCalcIcmsFreteST.setText("BC ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblBaseCalcIcmsFreteST, gridBagConstraints);

        txtBaseCalcIcmsFreteST.setToolTipText("Base de Cálculo ICMS Frete ST");
        txtBaseCalcIcmsFreteST.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtBaseCalcIcmsFreteST, gridBagConstraints);

        txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMS, gridBagConstraints);

        lblValorICMS.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS, gridBagConstraints);

        // The caption over a field is the label in the same column one row up, whatever the
        // variable names say. This "ICMS Desonerado" label sits in column 3 above
        // txtValorIcmsDesonerado, and "ICMS Sem Aprov." (lblValorICMSSemAprov1) sits in column 2
        // above txtValorIcmsSemAprov.
        lblValorICMSSemAprov.setText("ICMS Desonerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSSemAprov, gridBagConstraints);

        txtValorIcmsSemAprov.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsSemAprov, gridBagConstraints);

        txtValorICMSIsento.setToolTipText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The internal ICMS panel is laid out in two bands of eight columns (0 to 7): captions in
        // rows 5 and 7, fields in rows 6 and 8. Only column 7 has a weightx, so spare width opens
        // to the right of ICMS Isento and Vlr ICMS Simples.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSIsento, gridBagConstraints);

        lblValorICMSIsento.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSIsento, gridBagConstraints);

        lblValorICMSOutros.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros, gridBagConstraints);

        txtValorICMSOutros.setToolTipText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSOutros, gridBagConstraints);

        lblValorICMSOutros1.setText("Valor BC não Trib.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros1, gridBagConstraints);

        txtValorBCNaoTribIcms.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorBCNaoTribIcms, gridBagConstraints);

        lblValorICMSTributado.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSTributado, gridBagConstraints);

        txtValorICMSTributado.setToolTipText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSTributado, gridBagConstraints);

        lblPercRedBCICMS.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblPercRedBCICMS, gridBagConstraints);

        txtPercRedBCICMS.setToolTipText("Precentual de Redução de Base Cálculo ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtPercRedBCICMS, gridBagConstraints);

        txtDifAliquotaICMS.setToolTipText("Diferença de Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtDifAliquotaICMS, gridBagConstraints);

        lblDifAliquotaICMS.setText("Dif. Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblDifAliquotaICMS, gridBagConstraints);

        lblAliquotaICMS.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAliquotaICMS, gridBagConstraints);

        txtAliquotaICMS.setToolTipText("Alíquota do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMS, gridBagConstraints);

        txtBCCalculoICMS.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtBCCalculoICMS, gridBagConstraints);

        lblBaseCalculo.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblBaseCalculo, gridBagConstraints);

        txtModalidadeBaseCalculo.setToolTipText("Modalidade da base de cálculo do ICMS");
        txtModalidadeBaseCalculo.setMinimumSize(new Dimension(450, 18));
        txtModalidadeBaseCalculo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtModalidadeBaseCalculo, gridBagConstraints);

        lblModalidadeBaseCalculo.setText("Modalidade Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(lblModalidadeBaseCalculo, gridBagConstraints);

        txtIncidenciaICMS.setToolTipText("Incidência de ICMS");
        txtIncidenciaICMS.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaICMS.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtIncidenciaICMS, gridBagConstraints);

        lblIncidenciaICMS.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInterno.add(lblIncidenciaICMS, gridBagConstraints);

        lblValorICMS2.setText("Vlr. ICMS Dispensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS2, gridBagConstraints);

        txtValorICMSDispensado.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSDispensado, gridBagConstraints);

        lblValorICMSSemAprov1.setText("ICMS Sem Aprov.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSSemAprov1, gridBagConstraints);

        txtValorIcmsDesonerado.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsDesonerado, gridBagConstraints);

        lblAbatimentoSuframa2.setText("Aliq. ICMS Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMSSimples, gridBagConstraints);

        lblAbatimentoSuframa1.setText("Vlr ICMS Simples");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSSimples, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlICMS.add(pnlIcmsInterno, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMS.add(cmbMotivoDesoneracaoImcs, gridBagConstraints);

        lbUnidMedida.setText("Motivo Desoneração ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlICMS.add(lbUnidMedida, gridBagConstraints);

        pnlICMS.add(contatoTabbedPane1, new GridBagConstraints());

        contatoTabbedPane3.addTab("ICMS", pnlICMS);

        txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsST.add(txtValorICMSST, gridBagConstraints);

        txtBCCalculoICMSST.setToolTipText("Base de Cálculo do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsST.add(txtBCCalculoICMSST, gridBagConstraints);

        lblBaseCalculoIcmsSt.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        pnlIcmsST.add(lblBaseCalculoIcmsSt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(txtAliquotaIcmsSt, gridBagConstraints);

        contatoLabel15.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(contatoLabel15, gridBagConstraints);

        contatoLabel16.setText("Desc. Padrão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsST.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsST.add(txtDescPadraoIcmsSt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST.add(txtIndAltIcmsSt, gridBagConstraints);

        contatoLabel17.setText("Indice de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST.add(contatoLabel17, gridBagConstraints);

        // As with the other combo boxes, every change of UF Substituto produces a DESELECTED and a
        // SELECTED item event. Both reach this handler.
        cmbUfSubstituto.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbUfSubstitutoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsST.add(cmbUfSubstituto, gridBagConstraints);

        contatoLabel14.setText("UF Substituto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsST.add(contatoLabel14, gridBagConstraints);

        // Category changes reach the handler as two item events, one for the old value and one for
        // the new one.
        cmbCategoriaIcmsSt.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbCategoriaIcmsStItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(cmbCategoriaIcmsSt, gridBagConstraints);

        contatoLabel13.setText("Categoria St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsST.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(cmbModalidadeBCIcmsSt, gridBagConstraints);

        contatoLabel12.setText("Modalidade Base Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsST.add(contatoLabel12, gridBagConstraints);

        chcCalcularIcmsST.setText("Marque para que o Mentor calcule o valor ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST.add(chcCalcularIcmsST, gridBagConstraints);

        lblVAlorICMSST.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlIcmsST.add(lblVAlorICMSST, gridBagConstraints);

        contatoPanel17.setBorder(BorderFactory.createTitledBorder("Fundo de Combate a Pobreza"));
        txtAliquotaFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(txtAliquotaFCPST, gridBagConstraints);

        lblAliquotaFCPST.setText("Alíquota FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(lblAliquotaFCPST, gridBagConstraints);

        txtValorFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(txtValorFCPST, gridBagConstraints);

        lblValorFCPST.setText("Valor FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(lblValorFCPST, gridBagConstraints);

        txtValorBaseCalculoFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(txtValorBaseCalculoFCPST, gridBagConstraints);

        lblValorBaseCalculoFCPST.setText("Base Cálculo FCP ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel17.add(lblValorBaseCalculoFCPST, gridBagConstraints);

        // The poverty fund box starts at row 15, below the ST fields in rows 4 to 13. Its
        // gridwidth of 17 lets it run across the full width of those fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        pnlIcmsST.add(contatoPanel17, gridBagConstraints);

        contatoTabbedPane3.addTab("ST Fiscal", pnlIcmsST);

        txtValorCustoICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlICmsSTSomenteCusto.add(txtValorCustoICMSST, gridBagConstraints);

        lblVAlorICMSST1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlICmsSTSomenteCusto.add(lblVAlorICMSST1, gridBagConstraints);

        lblBaseCalculoIcmsSt1.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        pnlICmsSTSomenteCusto.add(lblBaseCalculoIcmsSt1, gridBagConstraints);

        txtBCCustoICMSST.setToolTipText("Base de Cálculo do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlICmsSTSomenteCusto.add(txtBCCustoICMSST, gridBagConstraints);

        chcValorStCustoCompoeTotalNota.setText("Marque, se o valor do ICMSST compõe o valor total da nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICmsSTSomenteCusto.add(chcValorStCustoCompoeTotalNota, gridBagConstraints);

        contatoTabbedPane3.addTab("ST somente custo", pnlICmsSTSomenteCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(txtVrIcmsRemetente, gridBagConstraints);

        contatoLabel27.setText("Icms Remente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(contatoLabel27, gridBagConstraints);

        contatoLabel28.setText("Icms Destinatario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsST1.add(txtVrIcmsDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST1.add(txtVrFundoPobreza, gridBagConstraints);

        contatoLabel29.setText("FCP Difal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsST1.add(contatoLabel29, gridBagConstraints);

        contatoTabbedPane3.addTab("Partilha ICMS", pnlIcmsST1);

        // In contatoTabbedPane2, Principal is index 0 and "Previsto (Secundário)" is index 1.
        contatoTabbedPane2.addTab("Principal", contatoTabbedPane3);

        // The Previsto ICMS tabs also sit on the left, with ICMS at index 0 and ST Fiscal at index
        // 1.
        contatoTabbedPane4.setTabPlacement(JTabbedPane.LEFT);
        chcVisualizarIcmsPrev.setText("Visualizar dados ICMS Previsto");
        chcVisualizarIcmsPrev.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcVisualizarIcmsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlICMS1.add(chcVisualizarIcmsPrev, gridBagConstraints);

        txtValorICMSFreteSTPrev.setToolTipText("Valor do ICMS");
        txtValorICMSFreteSTPrev.addFocusListener(new FocusAdapter() {
            @Override
			public void focusGained(FocusEvent evt) {
                txtValorICMSFreteSTPrevFocusGained(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // The Previsto ICMS panel repeats the principal panel's cells field for field. Keeping
        // matching fields in the same cell keeps the two tabs visually aligned.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSFreteSTPrev, gridBagConstraints);

        lblValorICMS3.setText("ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMS3, gridBagConstraints);

        lblBaseCalcIcmsFreteST1.setText("BC ICMS Frete ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblBaseCalcIcmsFreteST1, gridBagConstraints);

        txtBaseCalcIcmsFreteSTPrev.setToolTipText("Base de Cálculo ICMS Frete ST");
        txtBaseCalcIcmsFreteST.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtBaseCalcIcmsFreteSTPrev, gridBagConstraints);

        txtValorICMSPrev.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSPrev, gridBagConstraints);

        lblValorICMS4.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMS4, gridBagConstraints);

        lblValorICMSSemAprov2.setText("ICMS Desonerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSSemAprov2, gridBagConstraints);

        txtValorIcmsSemAprovPrev.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorIcmsSemAprovPrev, gridBagConstraints);

        txtValorICMSIsentoPrev.setToolTipText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSIsentoPrev, gridBagConstraints);

        lblValorICMSIsento1.setText("ICMS Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSIsento1, gridBagConstraints);

        lblValorICMSOutros2.setText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSOutros2, gridBagConstraints);

        txtValorICMSOutrosPrev.setToolTipText("ICMS Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSOutrosPrev, gridBagConstraints);

        lblValorICMSOutros3.setText("Valor BC não Trib.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSOutros3, gridBagConstraints);

        txtValorBCNaoTribIcmsPrev.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorBCNaoTribIcmsPrev, gridBagConstraints);

        lblValorICMSTributado1.setText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSTributado1, gridBagConstraints);

        txtValorICMSTributadoPrev.setToolTipText("ICMS Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSTributadoPrev, gridBagConstraints);

        lblPercRedBCICMS1.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblPercRedBCICMS1, gridBagConstraints);

        txtPercRedBCICMSPrev.setToolTipText("Precentual de Redução de Base Cálculo ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtPercRedBCICMSPrev, gridBagConstraints);

        txtDifAliquotaICMSPrev.setToolTipText("Diferença de Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtDifAliquotaICMSPrev, gridBagConstraints);

        lblDifAliquotaICMS1.setText("Dif. Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblDifAliquotaICMS1, gridBagConstraints);

        lblAliquotaICMS1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblAliquotaICMS1, gridBagConstraints);

        txtAliquotaICMSPrev.setToolTipText("Alíquota do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtAliquotaICMSPrev, gridBagConstraints);

        txtBCCalculoICMSPrev.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInternoPrev.add(txtBCCalculoICMSPrev, gridBagConstraints);

        lblBaseCalculo1.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInternoPrev.add(lblBaseCalculo1, gridBagConstraints);

        txtModalidadeBaseCalculoPrev.setToolTipText("Modalidade da base de cálculo do ICMS");
        txtModalidadeBaseCalculoPrev.setMinimumSize(new Dimension(450, 18));
        txtModalidadeBaseCalculoPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(txtModalidadeBaseCalculoPrev, gridBagConstraints);

        lblModalidadeBaseCalculo1.setText("Modalidade Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(lblModalidadeBaseCalculo1, gridBagConstraints);

        txtIncidenciaICMSPrev.setToolTipText("Incidência de ICMS");
        txtIncidenciaICMSPrev.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaICMSPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(txtIncidenciaICMSPrev, gridBagConstraints);

        lblIncidenciaICMS1.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInternoPrev.add(lblIncidenciaICMS1, gridBagConstraints);

        lblValorICMS5.setText("Vlr. ICMS Dispensado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMS5, gridBagConstraints);

        txtValorICMSDispensadoPrev.setToolTipText("Valor do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorICMSDispensadoPrev, gridBagConstraints);

        lblValorICMSSemAprov3.setText("ICMS Sem Aprov.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(lblValorICMSSemAprov3, gridBagConstraints);

        txtValorIcmsDesoneradoPrev.setToolTipText("ICMS Sem Aproveitamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInternoPrev.add(txtValorIcmsDesoneradoPrev, gridBagConstraints);

        // On the Previsto tab, the exoneration reason combo sits inside pnlIcmsInternoPrev at rows
        // 9 and 10. On the Principal tab it sits directly on pnlICMS at rows 3 and 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInternoPrev.add(cmbMotivoDesoneracaoImcsPrev, gridBagConstraints);

        lbUnidMedida1.setText("Motivo Desoneração ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInternoPrev.add(lbUnidMedida1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Spare height in pnlICMS1 is shared by row weight. The visibility check box in row 0 has
        // 0.1 and this panel in row 1 has 20. For example, 201 spare pixels give row 1 200 and row
        // 0 1, so the check box stays tight against the panel.
        gridBagConstraints.weighty = 20.0;
        pnlICMS1.add(pnlIcmsInternoPrev, gridBagConstraints);

        pnlICMS1.add(contatoTabbedPane5, new GridBagConstraints());

        contatoTabbedPane4.addTab("ICMS", pnlICMS1);

        txtValorICMSSTPrev.setToolTipText("Valor do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlIcmsStInternoPrev.add(txtValorICMSSTPrev, gridBagConstraints);

        txtBCCalculoICMSSTPrev.setToolTipText("Base de Cálculo do ICMSST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIcmsStInternoPrev.add(txtBCCalculoICMSSTPrev, gridBagConstraints);

        lblBaseCalculoIcmsSt2.setText("Base de Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        pnlIcmsStInternoPrev.add(lblBaseCalculoIcmsSt2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(txtAliquotaIcmsStPrev, gridBagConstraints);

        contatoLabel38.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel38, gridBagConstraints);

        contatoLabel39.setText("Desc. Padrão ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsStInternoPrev.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIcmsStInternoPrev.add(txtDescPadraoIcmsStPrev, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsStInternoPrev.add(txtIndAltIcmsStPrev, gridBagConstraints);

        contatoLabel40.setText("Indice de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel40, gridBagConstraints);

        // The Previsto UF combo has its own handler, separate from the principal one. Each change
        // reaches it twice, once as DESELECTED and once as SELECTED.
        cmbUfSubstitutoPrev.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbUfSubstitutoPrevItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsStInternoPrev.add(cmbUfSubstitutoPrev, gridBagConstraints);

        contatoLabel41.setText("UF Substituto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel41, gridBagConstraints);

        // The Previsto category combo has its own handler, separate from the principal one. Each
        // change reaches it as a pair of item events.
        cmbCategoriaIcmsStPrev.addItemListener(new ItemListener() {
            @Override
			public void itemStateChanged(ItemEvent evt) {
                cmbCategoriaIcmsStPrevItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(cmbCategoriaIcmsStPrev, gridBagConstraints);

        contatoLabel42.setText("Categoria St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel42, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIcmsStInternoPrev.add(cmbModalidadeBCIcmsStPrev, gridBagConstraints);

        contatoLabel43.setText("Modalidade Base Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlIcmsStInternoPrev.add(contatoLabel43, gridBagConstraints);

        lblVAlorICMSST2.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlIcmsStInternoPrev.add(lblVAlorICMSST2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIcmsST2.add(pnlIcmsStInternoPrev, gridBagConstraints);

        contatoTabbedPane4.addTab("ST Fiscal", pnlIcmsST2);

        contatoTabbedPane2.addTab("Previsto (Secundário)", contatoTabbedPane4);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with full weights lets the ICMS tab set fill the whole ICMS tab.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIcms.add(contatoTabbedPane2, gridBagConstraints);

        tabItens.addTab("ICMS", pnlIcms);

        txtValorIpiIndustria.setToolTipText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiIndustria, gridBagConstraints);

        lblIpiIndustria.setText("IPI Indústria ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIpiIndustria, gridBagConstraints);

        lblIpiObservacao.setText("IPI Observação ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIpiObservacao, gridBagConstraints);

        txtValorIpiObservacao.setToolTipText("IPI Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiObservacao, gridBagConstraints);

        lblIpiComercio.setText("IPI Comércio ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIpiComercio, gridBagConstraints);

        txtValorIpiComercio.setToolTipText("IPI Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiComercio, gridBagConstraints);

        txtValorIpiOutros.setToolTipText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIpiOutros, gridBagConstraints);

        lblValorIpiOutros.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblValorIpiOutros, gridBagConstraints);

        lblValorIPI.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(lblValorIPI, gridBagConstraints);

        txtValorIPIIsento.setToolTipText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrePrinc.add(txtValorIPIIsento, gridBagConstraints);

        txtValorIpiTributado.setToolTipText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlIpiInternoPrePrinc.add(txtValorIpiTributado, gridBagConstraints);

        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIpiInternoPrePrinc.add(lblIpiTributado, gridBagConstraints);

        lblAliquotaIPI.setText("Alíquota ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrePrinc.add(lblAliquotaIPI, gridBagConstraints);

        txtAliquotaIPI.setToolTipText("Alíquota do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrePrinc.add(txtAliquotaIPI, gridBagConstraints);

        txtIncidenciaIPI.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaIPI.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlIpiInternoPrePrinc.add(txtIncidenciaIPI, gridBagConstraints);

        lblIncidenciaIPI.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpiInternoPrePrinc.add(lblIncidenciaIPI, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // No other component in pnlIpiInternoPrincipal has a weight. Even 0.1 gives this panel all
        // spare space, and FIRST_LINE_START keeps it at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlIpiInternoPrincipal.add(pnlIpiInternoPrePrinc, gridBagConstraints);

        chcNaoCalcularIpi.setText("Não calcular IPI, informar manualmente");
        chcNaoCalcularIpi.setReadWrite();
        // As with the ICMS box, only a user click (or doClick) runs this handler. Setting the box
        // from code does not.
        chcNaoCalcularIpi.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcNaoCalcularIpiActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIpiInternoPrincipal.add(chcNaoCalcularIpi, gridBagConstraints);

        // In contatoTabbedPane6, Principal is index 0 and "Previsto (Secundário)" is index 1.
        contatoTabbedPane6.addTab("Principal", pnlIpiInternoPrincipal);

        txtValorIpiIndustriaPrev.setToolTipText("IPI Industria");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiIndustriaPrev, gridBagConstraints);

        lblIpiIndustria1.setText("IPI Indústria ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblIpiIndustria1, gridBagConstraints);

        lblIpiObservacao1.setText("IPI Observação ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblIpiObservacao1, gridBagConstraints);

        txtValorIpiObservacaoPrev.setToolTipText("IPI Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiObservacaoPrev, gridBagConstraints);

        lblIpiComercio1.setText("IPI Comércio ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblIpiComercio1, gridBagConstraints);

        txtValorIpiComercioPrev.setToolTipText("IPI Comércio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiComercioPrev, gridBagConstraints);

        txtValorIpiOutrosPrev.setToolTipText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIpiOutrosPrev, gridBagConstraints);

        lblValorIpiOutros1.setText("IPI Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblValorIpiOutros1, gridBagConstraints);

        lblValorIPI1.setText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(lblValorIPI1, gridBagConstraints);

        txtValorIPIIsentoPrev.setToolTipText("IPI Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlIpiInternoPrev.add(txtValorIPIIsentoPrev, gridBagConstraints);

        txtValorIpiTributadoPrev.setToolTipText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlIpiInternoPrev.add(txtValorIpiTributadoPrev, gridBagConstraints);

        lblIpiTributado1.setText("IPI Tributado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlIpiInternoPrev.add(lblIpiTributado1, gridBagConstraints);

        lblAliquotaIPI1.setText("Alíquota ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrev.add(lblAliquotaIPI1, gridBagConstraints);

        txtAliquotaIPIPrev.setToolTipText("Alíquota do IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlIpiInternoPrev.add(txtAliquotaIPIPrev, gridBagConstraints);

        txtIncidenciaIPIPrev.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaIPIPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlIpiInternoPrev.add(txtIncidenciaIPIPrev, gridBagConstraints);

        lblIncidenciaIPI2.setText("Incidência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpiInternoPrev.add(lblIncidenciaIPI2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 20 here outweighs the 0.1 on the IPI Previsto check box, so spare space goes almost
        // entirely to this panel's cell.
        gridBagConstraints.weightx = 20.0;
        gridBagConstraints.weighty = 20.0;
        pnlIpiInternoPrevisto.add(pnlIpiInternoPrev, gridBagConstraints);

        chcVisualizarIpiPrev.setText("Visualizar dados IPI Previsto");
        chcNaoCalcularIpi.setReadWrite();
        chcVisualizarIpiPrev.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcVisualizarIpiPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIpiInternoPrevisto.add(chcVisualizarIpiPrev, gridBagConstraints);

        contatoTabbedPane6.addTab("Previsto (Secundário)", pnlIpiInternoPrevisto);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH lets the IPI Principal and Previsto tabs take all of pnlIpiInterno.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIpiInterno.add(contatoTabbedPane6, gridBagConstraints);

        tabItens.addTab("IPI", pnlIpiInterno);

        chcNaoCalcularPisCofins.setText("Não calcular Pis/Cofins, informar manualmente");
        chcNaoCalcularIpi.setReadWrite();
        // The handler runs on user clicks only. A check state set from code passes without calling
        // it.
        chcNaoCalcularPisCofins.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcNaoCalcularPisCofinsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(chcNaoCalcularPisCofins, gridBagConstraints);

        lblIncidenciaIPI1.setText("Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(lblIncidenciaIPI1, gridBagConstraints);

        txtIncidenciaPisCofins.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaPisCofins.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtIncidenciaPisCofins, gridBagConstraints);

        contatoLabel19.setText("Alíquota  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel19, gridBagConstraints);

        txtAliquotaPis.setToolTipText("Valor Pis");
        txtAliquotaPis.setMinimumSize(new Dimension(100, 25));
        txtAliquotaPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaPis, gridBagConstraints);

        contatoLabel18.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel18, gridBagConstraints);

        txtAliquotaCofins.setToolTipText("Valor Cofins");
        txtAliquotaCofins.setMinimumSize(new Dimension(100, 25));
        txtAliquotaCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaCofins, gridBagConstraints);

        contatoLabel24.setText("BC  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel24, gridBagConstraints);

        txtBCPis.setToolTipText("Valor Pis");
        txtBCPis.setMinimumSize(new Dimension(100, 25));
        txtBCPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCPis, gridBagConstraints);

        contatoLabel23.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel23, gridBagConstraints);

        txtBCCofins.setToolTipText("Valor Pis");
        txtBCCofins.setMinimumSize(new Dimension(100, 25));
        txtBCCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCCofins, gridBagConstraints);

        contatoLabel21.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel21, gridBagConstraints);

        txtVrPis.setToolTipText("Valor Pis");
        txtVrPis.setMinimumSize(new Dimension(100, 25));
        txtVrPis.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrPis, gridBagConstraints);

        contatoLabel20.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel20, gridBagConstraints);

        txtVrCofins.setToolTipText("Valor Cofins");
        txtVrCofins.setMinimumSize(new Dimension(100, 25));
        txtVrCofins.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrCofins, gridBagConstraints);

        contatoLabel1.setText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel1, gridBagConstraints);

        txtVrPisST.setToolTipText("Valor Pis");
        txtVrPisST.setMinimumSize(new Dimension(100, 25));
        txtVrPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrPisST, gridBagConstraints);

        contatoLabel7.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel7, gridBagConstraints);

        txtVrCofinsST.setToolTipText("Valor Cofins");
        txtVrCofinsST.setMinimumSize(new Dimension(100, 25));
        txtVrCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Column 6 and row 5 carry the only weights in pnlPisCofinsPrincipal. Spare space collects
        // to the right of and below Valor Cofins ST, keeping the grid at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtVrCofinsST, gridBagConstraints);

        contatoLabel45.setText("BC Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel45, gridBagConstraints);

        txtBCCofinsST.setToolTipText("Valor Pis");
        txtBCCofinsST.setMinimumSize(new Dimension(100, 25));
        txtBCCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCCofinsST, gridBagConstraints);

        contatoLabel46.setText("BC  Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel46, gridBagConstraints);

        txtBCPisST.setToolTipText("Valor Pis");
        txtBCPisST.setMinimumSize(new Dimension(100, 25));
        txtBCPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtBCPisST, gridBagConstraints);

        contatoLabel47.setText("Alíquota Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel47, gridBagConstraints);

        txtAliquotaCofinsST.setToolTipText("Valor Cofins");
        txtAliquotaCofinsST.setMinimumSize(new Dimension(100, 25));
        txtAliquotaCofinsST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaCofinsST, gridBagConstraints);

        contatoLabel48.setText("Alíquota  Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrincipal.add(contatoLabel48, gridBagConstraints);

        txtAliquotaPisST.setToolTipText("Valor Pis");
        txtAliquotaPisST.setMinimumSize(new Dimension(100, 25));
        txtAliquotaPisST.setPreferredSize(new Dimension(100, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrincipal.add(txtAliquotaPisST, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // With 20 here against the 0.1 on the check box above it, almost all spare space goes to
        // this panel's cell. For 201 spare pixels, that is 200 against 1.
        gridBagConstraints.weightx = 20.0;
        gridBagConstraints.weighty = 20.0;
        contatoPanel15.add(pnlPisCofinsPrincipal, gridBagConstraints);

        // In contatoTabbedPane7, Principal is index 0 and "Previsto (Secundário)" is index 1.
        contatoTabbedPane7.addTab("Principal", contatoPanel15);

        chcVisualizarPisCofinsPrev.setText("Visualizar dados Pis/Cofins Previsto");
        chcNaoCalcularIpi.setReadWrite();
        chcVisualizarPisCofinsPrev.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                chcVisualizarPisCofinsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(chcVisualizarPisCofinsPrev, gridBagConstraints);

        lblIncidenciaIPI3.setText("Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(lblIncidenciaIPI3, gridBagConstraints);

        txtIncidenciaPisCofinsPrev.setMinimumSize(new Dimension(450, 18));
        txtIncidenciaPisCofinsPrev.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtIncidenciaPisCofinsPrev, gridBagConstraints);

        contatoLabel30.setText("Alíquota  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel30, gridBagConstraints);

        txtAliquotaPisPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtAliquotaPisPrev, gridBagConstraints);

        txtAliquotaCofinsPrev.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtAliquotaCofinsPrev, gridBagConstraints);

        contatoLabel31.setText("Alíquota Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel31, gridBagConstraints);

        contatoLabel32.setText("BC  Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel32, gridBagConstraints);

        txtBCPisPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtBCPisPrev, gridBagConstraints);

        contatoLabel33.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel33, gridBagConstraints);

        txtBCCofinsPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtBCCofinsPrev, gridBagConstraints);

        contatoLabel34.setText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel34, gridBagConstraints);

        txtVrPisPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrPisPrev, gridBagConstraints);

        contatoLabel35.setText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel35, gridBagConstraints);

        // On the Previsto tab, Pis ST and Cofins ST sit in columns 7 and 8 of the same rows as the
        // other values. On the Principal tab they take a row of their own.
        contatoLabel36.setText("Valor Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel36, gridBagConstraints);

        txtVrPisSTPrev.setToolTipText("Valor Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrPisSTPrev, gridBagConstraints);

        txtVrCofinsPrev.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrCofinsPrev, gridBagConstraints);

        contatoLabel37.setText("Valor Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlPisCofinsPrevisto.add(contatoLabel37, gridBagConstraints);

        txtVrCofinsSTPrev.setToolTipText("Valor Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPisCofinsPrevisto.add(txtVrCofinsSTPrev, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // As on the Principal tab, the 20 here against the 0.1 on the Previsto check box gives
        // this panel nearly all spare space.
        gridBagConstraints.weightx = 20.0;
        gridBagConstraints.weighty = 20.0;
        contatoPanel16.add(pnlPisCofinsPrevisto, gridBagConstraints);

        contatoTabbedPane7.addTab("Previsto (Secundário)", contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        // Fill BOTH lets the Pis/Cofins tabs take all of pnlPisCofins.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPisCofins.add(contatoTabbedPane7, gridBagConstraints);

        tabItens.addTab("Pis/Cofins", pnlPisCofins);

        // The withholding tabs run down the left side. Their indexes follow the addTab order: IRRF
        // 0, INSS 1, ISS 2, Lei 10833 3, Funrural 4, Cont. Social 5, Outro 6, Sest/Senat 7,
        // CIDE/Combustiveis 8, Reinf 9.
        tabbedImpostos.setTabPlacement(JTabbedPane.LEFT);
        lblAliquotaIRRF.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF, gridBagConstraints);

        lblValorIRRF.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlIRRF.add(lblValorIRRF, gridBagConstraints);

        txtAliquotaIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtAliquotaIRRF, gridBagConstraints);

        txtValorIRRF.setToolTipText("Valor do IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlIRRF.add(txtValorIRRF, gridBagConstraints);

        lblAliquotaIRRF1.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF1, gridBagConstraints);

        txtPercRedIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtPercRedIRRF, gridBagConstraints);

        tabbedImpostos.addTab("IRRF", pnlIRRF);

        lblAliquotaINSS.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS, gridBagConstraints);

        lblValorINSS.setText("Vr INSS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlINSS.add(lblValorINSS, gridBagConstraints);

        txtAliquotaINSS.setToolTipText("Alíquota do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtAliquotaINSS, gridBagConstraints);

        txtValorINSS.setToolTipText("Valor do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlINSS.add(txtValorINSS, gridBagConstraints);

        txtPercRedInss.setToolTipText("Alíquota do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtPercRedInss, gridBagConstraints);

        lblAliquotaINSS1.setText("Alíquota INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS1, gridBagConstraints);

        lblValorINSS1.setText("Vr INSS Não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlINSS.add(lblValorINSS1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlINSS.add(txtValorINSSNaoRetido, gridBagConstraints);

        tabbedImpostos.addTab("INSS", pnlINSS);

        lblAliquotaISS.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlISS.add(lblAliquotaISS, gridBagConstraints);

        lblValorISS.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlISS.add(lblValorISS, gridBagConstraints);

        txtAliquotaISS.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlISS.add(txtAliquotaISS, gridBagConstraints);

        txtValorISS.setToolTipText("Valor do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlISS.add(txtValorISS, gridBagConstraints);

        tabbedImpostos.addTab("ISS", pnlISS);

        lblAliquotaLei10833.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlLei10833.add(lblAliquotaLei10833, gridBagConstraints);

        lblValorLei10833.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlLei10833.add(lblValorLei10833, gridBagConstraints);

        txtAliquotaLei10833.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtAliquotaLei10833, gridBagConstraints);

        txtValorLei10833.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLei10833.add(txtValorLei10833, gridBagConstraints);

        lblAliquotaIRRF2.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlLei10833.add(lblAliquotaIRRF2, gridBagConstraints);

        txtPercRedLei10833.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtPercRedLei10833, gridBagConstraints);

        tabbedImpostos.addTab("Lei 10833", pnlLei10833);

        lblAliquotaFunrural.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlFunrural.add(lblAliquotaFunrural, gridBagConstraints);

        lblValorFunrural.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblValorFunrural, gridBagConstraints);

        txtAliquotaFunrural.setToolTipText("Alíquota do Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtAliquotaFunrural, gridBagConstraints);

        txtValorFunrural.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFunrural.add(txtValorFunrural, gridBagConstraints);

        lblAliquotaIRRF3.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlFunrural.add(lblAliquotaIRRF3, gridBagConstraints);

        txtPercRedFunrural.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtPercRedFunrural, gridBagConstraints);

        tabbedImpostos.addTab("Funrural", pnlFunrural);

        lblAliquotaFunrural1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlContSoc.add(lblAliquotaFunrural1, gridBagConstraints);

        lblValorFunrural1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlContSoc.add(lblValorFunrural1, gridBagConstraints);

        txtAliquotaContSoc.setToolTipText("Alíquota do Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtAliquotaContSoc, gridBagConstraints);

        txtValorContSoc.setToolTipText("Valor Funrural");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlContSoc.add(txtValorContSoc, gridBagConstraints);

        lblAliquotaIRRF4.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlContSoc.add(lblAliquotaIRRF4, gridBagConstraints);

        txtPercRedContSoc.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtPercRedContSoc, gridBagConstraints);

        tabbedImpostos.addTab("Cont. Social", pnlContSoc);

        lblAliquotaOutro.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlOutro.add(lblAliquotaOutro, gridBagConstraints);

        lblValorOutro.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlOutro.add(lblValorOutro, gridBagConstraints);

        txtAliquotaOutro.setToolTipText("Alíquota Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtAliquotaOutro, gridBagConstraints);

        txtValorOutro.setToolTipText("Valor Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlOutro.add(txtValorOutro, gridBagConstraints);

        lblAliquotaIRRF5.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 3);
        pnlOutro.add(lblAliquotaIRRF5, gridBagConstraints);

        txtPercRedOutros.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtPercRedOutros, gridBagConstraints);

        tabbedImpostos.addTab("Outro", pnlOutro);

        lblAliquotaISS1.setText("Alíquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlSestSenat.add(lblAliquotaISS1, gridBagConstraints);

        lblValorISS1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlSestSenat.add(lblValorISS1, gridBagConstraints);

        txtAliquotaSestSenat.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSestSenat.add(txtAliquotaSestSenat, gridBagConstraints);

        txtValorSestSenat.setToolTipText("Valor do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSestSenat.add(txtValorSestSenat, gridBagConstraints);

        lblAliquotaISS2.setText("Perc. Redução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlSestSenat.add(lblAliquotaISS2, gridBagConstraints);

        txtPercSestSenat.setToolTipText("Alíquota do ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSestSenat.add(txtPercSestSenat, gridBagConstraints);

        tabbedImpostos.addTab("Sest/Senat", pnlSestSenat);

        lblAliquotaLei10834.setText("Qtd. BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        pnlCide.add(lblAliquotaLei10834, gridBagConstraints);

        lblValorLei10834.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlCide.add(lblValorLei10834, gridBagConstraints);

        txtBCCide.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCide.add(txtBCCide, gridBagConstraints);

        txtValorCIDe.setToolTipText("Valor Lei 10833");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCide.add(txtValorCIDe, gridBagConstraints);

        lblAliquotaIRRF8.setText("Aliquota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 3);
        pnlCide.add(lblAliquotaIRRF8, gridBagConstraints);

        txtAliquotaCIDE.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlCide.add(txtAliquotaCIDE, gridBagConstraints);

        lblAliquotaIRRF9.setText("UF de Consumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        pnlCide.add(lblAliquotaIRRF9, gridBagConstraints);

        txtQtdCombTempAmbiente.setToolTipText("Alíquota IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlCide.add(txtQtdCombTempAmbiente, gridBagConstraints);

        contatoLabel26.setText("Qtd. Comb. temp. Ambiente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCide.add(contatoLabel26, gridBagConstraints);

        // The UF combo is in row 1 and the quantity captions start at row 3. Row 2 holds nothing,
        // so it takes no height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCide.add(cmbUFconsumo, gridBagConstraints);

        tabbedImpostos.addTab("CIDE/Combustiveis", pnlCide);

        contatoLabel44.setText("Tipo Serviço (Reinf)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel44, gridBagConstraints);

        // Minimum and preferred width are both 350, so the Reinf combo keeps that width even when
        // its items are shorter.
        cmbTipoServicoReinf.setMinimumSize(new Dimension(350, 25));
        cmbTipoServicoReinf.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(cmbTipoServicoReinf, gridBagConstraints);

        tabbedImpostos.addTab("Reinf", contatoPanel6);

        tabItens.addTab("Outros", tabbedImpostos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // With fill BOTH and weight 1.0 in both directions, the tab pane takes all space this
        // panel gets beyond its preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabItens, gridBagConstraints);

        // The toolbar is added after the tab pane with no explicit cell, so its place depends on
        // being added last.
        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

    }

}
