package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;

/**
 * Panel whose tabs, in addTab order, are Item, Vlr Acessórios, Impostos, Analise custo, Outros and
 * Ficha tecnica. Every container in it is laid out with GridBagConstraints.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener, ItemListener, EntityChangedListener {
    private ContatoButtonGroup GroupTipoCustoTabelaBase;
    private ContatoButton btnAbrirAnaliseCusto;
    private ContatoButton btnProdutosSimilares;
    private ContatoButton btnRecarregarModelosFiscais;
    private ContatoButton btnSetarCustoCampoValor;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcOpcional;
    private ContatoComboBox cmbModeloFaturamento;
    protected ContatoComboBox cmbTipoFrete;
    private ContatoComboBox cmbUFconsumo;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoButtonGroup groupDesconto;
    private ContatoButtonGroup groupDespAcessoria;
    private ContatoButtonGroup groupFrete;
    private ContatoButtonGroup groupSeguro;
    private ContatoButtonGroup groupTipoCusto;
    private ContatoLabel jLabel12;
    private ContatoLabel jLabel13;
    private ContatoLabel jLabel14;
    private ContatoLabel jLabel15;
    private ContatoLabel jLabel16;
    private ContatoLabel jLabel17;
    private ContatoLabel jLabel19;
    private ContatoLabel jLabel20;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblAbatimentoSuframa;
    private ContatoLabel lblAbatimentoSuframa1;
    private ContatoLabel lblAbatimentoSuframa2;
    private ContatoLabel lblAliquotaFCP;
    private ContatoLabel lblAliquotaFCPST;
    private ContatoLabel lblAliquotaFunrural1;
    private ContatoLabel lblAliquotaICMS;
    private ContatoLabel lblAliquotaICMSST;
    private ContatoLabel lblAliquotaINSS;
    private ContatoLabel lblAliquotaINSS1;
    private ContatoLabel lblAliquotaINSS2;
    private ContatoLabel lblAliquotaINSS3;
    private ContatoLabel lblAliquotaINSS4;
    private ContatoLabel lblAliquotaIPI;
    private ContatoLabel lblAliquotaIRRF;
    private ContatoLabel lblAliquotaIRRF3;
    private ContatoLabel lblAliquotaIRRF4;
    private ContatoLabel lblAliquotaIRRF5;
    private ContatoLabel lblAliquotaIRRF6;
    private ContatoLabel lblAliquotaIRRF7;
    private ContatoLabel lblAliquotaIRRF8;
    private ContatoLabel lblAliquotaIRRF9;
    private ContatoLabel lblAliquotaISS;
    private ContatoLabel lblAliquotaLei10833;
    private ContatoLabel lblAliquotaLei10834;
    private ContatoLabel lblAliquotaOutro;
    private ContatoLabel lblBaseCalculo;
    private ContatoLabel lblBaseCalculoIcmsSt;
    private ContatoLabel lblDescontoPadraoICMSST;
    private ContatoLabel lblFatorConversao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblIncidenciaICMS;
    private ContatoLabel lblIncidenciaIPI;
    private ContatoLabel lblIncidenciaIPI1;
    private ContatoLabel lblIndiceAlteracaoICMSST;

    /**
     * Builds the whole form. Every component is created before any configuration or add call, so
     * each container and child already exists whatever order the layout blocks use. Inner panels
     * receive their children before they are added to their parent or to a tab.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        groupTipoCusto = new ContatoButtonGroup();
        groupDesconto = new ContatoButtonGroup();
        groupDespAcessoria = new ContatoButtonGroup();
        groupFrete = new ContatoButtonGroup();
        groupSeguro = new ContatoButtonGroup();
        GroupTipoCustoTabelaBase = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItemCotacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtNrItem = new ContatoIntegerTextField();
        lblIdentificador1 = new ContatoLabel();
        btnProdutosSimilares = new ContatoButton();
        chcOpcional = new ContatoCheckBox();
        pnlProduto = new ProdutoSearchFrame();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        cmbModeloFaturamento = new ContatoComboBox();
        jLabel5 = new ContatoLabel();
        txtFatorConversao = new ContatoDoubleTextField();
        cmbUnidadeMedida = new ContatoComboBox();
        lblUnidadeMedida = new ContatoLabel();
        btnRecarregarModelosFiscais = new ContatoButton();
        lblFatorConversao = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtInfoAdicional = new ContatoTextArea();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlValoresItem = new ContatoPanel();
        jLabel7 = new ContatoLabel();
        jLabel17 = new ContatoLabel();
        jLabel20 = new ContatoLabel();
        jLabel12 = new ContatoLabel();
        txtVrUnitario = new ContatoDoubleTextField(6);
        txtPrUNPadrao = new ContatoDoubleTextField(6);
        txtPercComissaoItem = new ContatoDoubleTextField(4);
        txtVrTotal = new ContatoDoubleTextField();
        jLabel15 = new ContatoLabel();
        txtVrTotalComImpostos = new ContatoDoubleTextField();
        jLabel13 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtPrazoEntrega = new ContatoLongTextField();
        pnlReferenciaItem = new ContatoPanel();
        jLabel14 = new ContatoLabel();
        jLabel4 = new ContatoLabel();
        lblValorMaximo = new ContatoLabel();
        lblUltPrecoCliente = new ContatoLabel();
        lblUltPrecoVenda = new ContatoLabel();
        txtValorSugerido = new ContatoDoubleTextField(4);
        txtValorMinimo = new ContatoDoubleTextField(4);
        txtValorMaximo = new ContatoDoubleTextField(4);
        txtUltPrecoVenda = new ContatoDoubleTextField(4);
        txtUltPrecoCliente = new ContatoDoubleTextField(4);
        jLabel16 = new ContatoLabel();
        txtPesoItem = new ContatoDoubleTextField(4);
        jLabel19 = new ContatoLabel();
        txtPesoTotal = new ContatoDoubleTextField(4);
        jLabel9 = new ContatoLabel();
        txtVrItem = new ContatoDoubleTextField();
        pnlLocalizacao = new ContatoPanel();
        txtLocalizacao = new ContatoTextField();
        lblLocalizacao = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        tblItem = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        pnlValoresAcessorios1 = new ContatoPanel();
        pnlDescontos = new ContatoPanel();
        lblPercDesconto = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblValorDesconto = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField();
        rdbTipoDescontoPercentual = new ContatoRadioButton();
        rdbTipoDescontoValor = new ContatoRadioButton();
        contatoPanel18 = new ContatoPanel();
        pnlFrete = new ContatoPanel();
        lblPercFrete = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblValorFrete = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField();
        rdbTipoFreteValor = new ContatoRadioButton();
        rdbTipoFretePercentual = new ContatoRadioButton();
        pnlSeguro = new ContatoPanel();
        lblPercSeguro = new ContatoLabel();
        txtPercSeguro = new ContatoDoubleTextField(4);
        lblValorSeguro = new ContatoLabel();
        txtValorSeguro = new ContatoDoubleTextField();
        rdbTipoSeguroPercentual = new ContatoRadioButton();
        rdbTipoSeguroValor = new ContatoRadioButton();
        pnlDespesasAcessorias = new ContatoPanel();
        lblPercDespAcessorias = new ContatoLabel();
        txtPercDespAcessorias = new ContatoDoubleTextField(4);
        lblValorDespAcessorias = new ContatoLabel();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        rdbTipoDespPercentual = new ContatoRadioButton();
        rdbTipoDespValor = new ContatoRadioButton();
        chcInformarDesconto = new ContatoCheckBox();
        chcInformarFrete = new ContatoCheckBox();
        chcInformarSeguro = new ContatoCheckBox();
        chcInformarDespesas = new ContatoCheckBox();
        pnlImpostos = new ContatoPanel();
        tabDados = new ContatoTabbedPane();
        pnlICMS = new ContatoPanel();
        tabICMSST = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        pnlIcmsInterno = new ContatoPanel();
        txtModalidadeBaseCalculo = new ContatoTextField();
        txtIncidenciaICMS = new ContatoTextField();
        lblIncidenciaICMS = new ContatoLabel();
        lblModalidadeBaseCalulo = new ContatoLabel();
        lblBaseCalculo = new ContatoLabel();
        lblAliquotaICMS = new ContatoLabel();
        lblPercRedBCICMS = new ContatoLabel();
        lblValorICMSOutros = new ContatoLabel();
        lblAbatimentoSuframa = new ContatoLabel();
        txtBCCalculoICMS = new ContatoDoubleTextField();
        txtAliquotaICMS = new ContatoDoubleTextField();
        txtPercRedBCICMS = new ContatoDoubleTextField(4);
        txtValorICMSIsento = new ContatoDoubleTextField();
        txtValorAbSuframa = new ContatoDoubleTextField();
        txtValorICMSTributado = new ContatoDoubleTextField();
        lblValorICMS = new ContatoLabel();
        txtValorICMSOutros = new ContatoDoubleTextField();
        lblValorICMSIsento = new ContatoLabel();
        txtValorICMS = new ContatoDoubleTextField();
        lblValorICMSTributado = new ContatoLabel();
        lblValorICMS1 = new ContatoLabel();
        txtValorIcmsSA = new ContatoDoubleTextField();
        lblValorICMSOutros1 = new ContatoLabel();
        txtValorBCNaoTribIcms = new ContatoDoubleTextField();
        lblAbatimentoSuframa1 = new ContatoLabel();
        lblAbatimentoSuframa2 = new ContatoLabel();
        txtAliquotaICMSSimples = new ContatoDoubleTextField();
        txtValorICMSSimples = new ContatoDoubleTextField();
        lblValorICMS2 = new ContatoLabel();
        txtValorICMSDispensado = new ContatoDoubleTextField();
        lblValorICMS3 = new ContatoLabel();
        txtValorIcmsDiferimento = new ContatoDoubleTextField();
        lblValorICMS4 = new ContatoLabel();
        txtPercDiferimento = new ContatoDoubleTextField();
        pnlFCP = new ContatoPanel();
        txtAliquotaFCP = new ContatoDoubleTextField();
        lblAliquotaFCP = new ContatoLabel();
        txtValorFCP = new ContatoDoubleTextField();
        lblValorFCP = new ContatoLabel();
        txtValorBaseCalculoFCP = new ContatoDoubleTextField();
        lblValorBaseCalculoFCP = new ContatoLabel();
        pnlICMSSt = new ContatoPanel();
        lblVAlorICMSST1 = new ContatoLabel();
        txtBCCalculoICMSST = new ContatoDoubleTextField();
        lblBaseCalculoIcmsSt = new ContatoLabel();
        txtModalidadeBCICMSST = new ContatoTextField();
        lblModalidadeBCICMSST = new ContatoLabel();
        txtValorICMSST = new ContatoDoubleTextField();
        txtAliquotaICMSST = new ContatoDoubleTextField();
        txtDescontoPadraoICMSST = new ContatoDoubleTextField();
        txtIndiceAlteracaoICMSST = new ContatoDoubleTextField();
        lblAliquotaICMSST = new ContatoLabel();
        lblDescontoPadraoICMSST = new ContatoLabel();
        lblIndiceAlteracaoICMSST = new ContatoLabel();
        pnlFCPSt = new ContatoPanel();
        txtAliquotaFCPST = new ContatoDoubleTextField();
        lblAliquotaFCPST = new ContatoLabel();
        txtValorFCPST = new ContatoDoubleTextField();
        lblValorFCPST = new ContatoLabel();
        txtValorBaseCalculoFCPST = new ContatoDoubleTextField();
        lblValorBaseCalculoFCPST = new ContatoLabel();
        pnlIPI = new ContatoPanel();
        pnlIpiInterno = new ContatoPanel();
        lblIncidenciaIPI = new ContatoLabel();
        txtIncidenciaIPI = new ContatoTextField();
        lblAliquotaIPI = new ContatoLabel();
        lblValorIPI = new ContatoLabel();
        txtAliquotaIPI = new ContatoDoubleTextField();
        txtValorIPIIsento = new ContatoDoubleTextField();
        lblValorIpiOutros = new ContatoLabel();
        txtValorIpiOutros = new ContatoDoubleTextField();
        lblIpiTributado = new ContatoLabel();
        txtValorIpiTributado = new ContatoDoubleTextField();
        txtValorIpiIndustria = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        contatoPanel13 = new ContatoPanel();
        txtVrCofinsST = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtVrPisST = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        txtAliquotaCofins = new ContatoDoubleTextField(4);
        contatoLabel18 = new ContatoLabel();
        txtIncidenciaPisCofins = new ContatoTextField();
        lblIncidenciaIPI1 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        contatoPanel14 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlOutro = new ContatoPanel();
        lblAliquotaOutro = new ContatoLabel();
        lblValorOutro = new ContatoLabel();
        txtAliquotaOutro = new ContatoDoubleTextField();
        txtValorOutro = new ContatoDoubleTextField();
        lblAliquotaIRRF6 = new ContatoLabel();
        txtPercRedOutros = new ContatoDoubleTextField();
        pnlContSoc = new ContatoPanel();
        lblAliquotaFunrural1 = new ContatoLabel();
        lblValorFunrural1 = new ContatoLabel();
        txtAliquotaContSoc = new ContatoDoubleTextField();
        txtValorContSoc = new ContatoDoubleTextField();
        lblAliquotaIRRF5 = new ContatoLabel();
        txtPercRedContSoc = new ContatoDoubleTextField();
        pnlFunrural = new ContatoPanel();
        txtAliquotaFunrural = new ContatoDoubleTextField();
        txtValorFunrural = new ContatoDoubleTextField();
        lblAliquotaIRRF4 = new ContatoLabel();
        txtPercRedFunrural = new ContatoDoubleTextField();
        lblValorFunrural2 = new ContatoLabel();
        lblValorFunrural3 = new ContatoLabel();
        pnlLei10833 = new ContatoPanel();
        lblAliquotaLei10833 = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        txtAliquotaLei10833 = new ContatoDoubleTextField();
        txtValorLei10833 = new ContatoDoubleTextField();
        lblAliquotaIRRF3 = new ContatoLabel();
        txtPercRedLei10833 = new ContatoDoubleTextField();
        pnlISS = new ContatoPanel();
        lblAliquotaISS = new ContatoLabel();
        lblValorISS = new ContatoLabel();
        txtAliquotaISS = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        pnlINSS = new ContatoPanel();
        txtValorINSS = new ContatoDoubleTextField();
        lblValorINSS = new ContatoLabel();
        lblAliquotaINSS1 = new ContatoLabel();
        txtAliquotaINSS = new ContatoDoubleTextField();
        txtPercRedInss = new ContatoDoubleTextField();
        lblAliquotaINSS = new ContatoLabel();
        pnlIRRF = new ContatoPanel();
        txtPercRedIRRF = new ContatoDoubleTextField();
        lblAliquotaIRRF7 = new ContatoLabel();
        lblAliquotaIRRF = new ContatoLabel();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        lblValorIRRF = new ContatoLabel();
        pnlImportacao = new ContatoPanel();
        lblAliquotaINSS2 = new ContatoLabel();
        txtVRImpostoImportacao = new ContatoDoubleTextField();
        txtVrBCImpImportacao = new ContatoDoubleTextField();
        lblAliquotaINSS3 = new ContatoLabel();
        txtVrIOFImp = new ContatoDoubleTextField();
        lblValorINSS2 = new ContatoLabel();
        lblAliquotaINSS4 = new ContatoLabel();
        txtVrDespAduaneiraImportacao = new ContatoDoubleTextField();
        pnlCide = new ContatoPanel();
        lblAliquotaLei10834 = new ContatoLabel();
        lblValorLei10834 = new ContatoLabel();
        txtBCCide = new ContatoDoubleTextField();
        txtValorCIDe = new ContatoDoubleTextField();
        lblAliquotaIRRF8 = new ContatoLabel();
        txtAliquotaCIDE = new ContatoDoubleTextField();
        lblAliquotaIRRF9 = new ContatoLabel();
        txtQtdCombTempAmbiente = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        cmbUFconsumo = new ContatoComboBox();
        pnlAnaliseCusto = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAbrirAnaliseCusto = new ContatoButton();
        btnSetarCustoCampoValor = new ContatoButton();
        pnlAnaCustoGrProduto = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        pnlFormulaCalcComissaoTabDin = new SearchEntityFrame();
        pnlFormulaCalcPrecoTabDin = new SearchEntityFrame();
        pnlTipoTabelaPreco = new ContatoPanel();
        rdbTabelaBasePessoa = new ContatoRadioButton();
        rdbTabelaEscalonavel = new ContatoRadioButton();
        rdbSemTabelaPreco = new ContatoRadioButton();
        rdbTabelaBase = new ContatoRadioButton();
        rdbTabelaBasePessoaGrupoProdutos = new ContatoRadioButton();
        rdbTabelaBaseGrupoProdutos = new ContatoRadioButton();
        rdbTabelaDinamica = new ContatoRadioButton();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();
        
        // Every add below passes a GridBagConstraints, and only GridBagLayout interprets those
        // constraints.
        setLayout(new GridBagLayout());
        
        contatoToolbarItens1.setRollover(true);
        // The toolbar takes the top-left cell and spans 10 columns. The main tabbed pane starts
        // below it at row 1.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints1);
        
        lblIdentificador.setText("Identificador");
        // A fresh GridBagConstraints for every component resets gridx, gridy, gridwidth, insets
        // and weights to their defaults. Reusing the previous object would carry values such as
        // the toolbar's gridwidth of 10 into this label. GridBagLayout keeps its own copy at add
        // time, so reassigning the variable afterwards does not move components already added.
        gridBagConstraints1 = new GridBagConstraints();
        // This is the first component added to contatoPanel1. With gridx and gridy left at
        // RELATIVE, it lands at column 0, row 0, above txtIdentificador.
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 7, 0, 0);
        contatoPanel1.add(lblIdentificador, gridBagConstraints1);
        
        txtIdentificador.setToolTipText("Identificador do código do Item Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrItem, gridBagConstraints1);
        
        lblIdentificador1.setText("Nr Item");
        // No gridx or gridy is set, so both stay RELATIVE and the cell comes from the order of add
        // calls on contatoPanel1. Moving this add before or after another one changes where the
        // label appears.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 7, 0, 0);
        contatoPanel1.add(lblIdentificador1, gridBagConstraints1);
        
        btnProdutosSimilares.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnProdutosSimilares.setToolTipText("Produtos Similares");
        // Minimum and preferred sizes are equal because GridBagLayout switches to minimum sizes
        // when the panel is smaller than its preferred layout. With both at 51x20 the button keeps
        // its size in either case.
        btnProdutosSimilares.setMinimumSize(new Dimension(51, 20));
        btnProdutosSimilares.setPreferredSize(new Dimension(51, 20));
        gridBagConstraints1 = new GridBagConstraints();
        // Column 12 is just right of pnlProduto, which spans columns 0 to 11 (gridx 0, gridwidth
        // 12) over the same rows 2 and 3. Widening the product panel past 12 columns would put it
        // in this button's cell.
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(btnProdutosSimilares, gridBagConstraints1);
        
        chcOpcional.setText("Opcional (Não Contabiliza Valores)");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        // Spanning rows 0 and 1 places the checkbox beside both the label row and the field row of
        // the identifier. The 16-pixel top and bottom insets add to the height of those rows.
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(16, 15, 16, 1);
        contatoPanel1.add(chcOpcional, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.insets = new Insets(5, 4, 0, 0);
        contatoPanel1.add(pnlProduto, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        // contatoPanel1 covers columns 0 to 10 and rows 0 to 3. contatoPanel2 at column 11 sits to
        // its right.
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlItemCotacao.add(contatoPanel1, gridBagConstraints1);
        
        // The fixed 330x160 size bounds the viewport, so tblGradeItem scrolls inside it rather
        // than growing the panel.
        jScrollPane1.setMinimumSize(new Dimension(330, 160));
        jScrollPane1.setPreferredSize(new Dimension(330, 160));
        tblGradeItem.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {

            }));
        jScrollPane1.setViewportView(tblGradeItem);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.gridheight = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.gridheight = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // contatoPanel3 covers columns 0 to 9 (gridwidth 10). contatoTabbedPane3 at column 10,
        // starting on the same row 5, sits directly to its right.
        pnlItemCotacao.add(contatoPanel3, gridBagConstraints1);
        
        cmbModeloFaturamento.setMinimumSize(new Dimension(450, 20));
        cmbModeloFaturamento.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(cmbModeloFaturamento, gridBagConstraints1);
        
        jLabel5.setText("Modelo Fiscal");
        jLabel5.setMinimumSize(new Dimension(120, 16));
        jLabel5.setPreferredSize(new Dimension(120, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints1);
        
        txtFatorConversao.setToolTipText("Informe o fator de Conversão");
        txtFatorConversao.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtFatorConversao, gridBagConstraints1);
        
        cmbUnidadeMedida.setMinimumSize(new Dimension(350, 20));
        cmbUnidadeMedida.setPreferredSize(new Dimension(350, 20));
        // A JComboBox selection reaches both listeners. itemStateChanged runs twice per change,
        // once with DESELECTED for the old item and once with SELECTED for the new one.
        // actionPerformed runs as well, and it also runs when code calls setSelectedItem. One pick
        // of a unit can therefore call the two handlers three times, so both handlers must
        // tolerate repeated and programmatic calls.
        cmbUnidadeMedida.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbUnidadeMedidaItemStateChanged(evt);
            }
        });
        cmbUnidadeMedida.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbUnidadeMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(cmbUnidadeMedida, gridBagConstraints1);
        
        lblUnidadeMedida.setText("Unidade de Medida");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel5.add(lblUnidadeMedida, gridBagConstraints1);
        
        btnRecarregarModelosFiscais.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnRecarregarModelosFiscais.setText("Recarregar");
        btnRecarregarModelosFiscais.setMaximumSize(new Dimension(120, 20));
        btnRecarregarModelosFiscais.setMinimumSize(new Dimension(120, 20));
        btnRecarregarModelosFiscais.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only non-zero weightx in contatoPanel5, so any extra width goes to column 2.
        // With anchor FIRST_LINE_START, the combos and fields in columns 0 and 1 stay packed to
        // the left.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnRecarregarModelosFiscais, gridBagConstraints1);
        
        lblFatorConversao.setText("Fator de Conversão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel5.add(lblFatorConversao, gridBagConstraints1);
        
        cmbTipoFrete.setMinimumSize(new Dimension(350, 20));
        cmbTipoFrete.setPreferredSize(new Dimension(350, 20));
        // This combo has the same two listeners as the unit combo. Each change of freight type
        // calls cmbTipoFreteItemStateChanged once for DESELECTED and once for SELECTED, and also
        // calls cmbTipoFreteActionPerformed.
        cmbTipoFrete.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoFreteItemStateChanged(evt);
            }
        });
        cmbTipoFrete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbTipoFreteActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(cmbTipoFrete, gridBagConstraints1);
        
        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel5.add(lblTipoFrete, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 15;
        gridBagConstraints1.gridwidth = 24;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlItemCotacao.add(contatoPanel5, gridBagConstraints1);
        
        // The 630x80 size fixes the visible area. setColumns(20) and setRows(5) only shape the
        // text area's own preferred size, which decides when scroll bars appear.
        jScrollPane3.setMinimumSize(new Dimension(630, 80));
        jScrollPane3.setPreferredSize(new Dimension(630, 80));
        txtInfoAdicional.setColumns(20);
        txtInfoAdicional.setRows(5);
        jScrollPane3.setViewportView(txtInfoAdicional);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 17;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // Row 17 gets 1 part in 21 of the spare height it shares with pnlLocalizacao at row 18.
        // With no fill, the text area keeps its 630x80 size and the extra height stays empty.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlItemCotacao.add(jScrollPane3, gridBagConstraints1);
        
        contatoTabbedPane3.setMaximumSize(new Dimension(330, 230));
        contatoTabbedPane3.setMinimumSize(new Dimension(330, 160));
        contatoTabbedPane3.setPreferredSize(new Dimension(330, 160));
        pnlValoresItem.setMinimumSize(new Dimension(190, 48));
        pnlValoresItem.setPreferredSize(new Dimension(230, 48));
        jLabel7.setText("Vlr. Unitário");
        jLabel7.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlValoresItem.add(jLabel7, gridBagConstraints1);
        
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("% de Comissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlValoresItem.add(jLabel17, gridBagConstraints1);
        
        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Preço UN Padrão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(jLabel20, gridBagConstraints1);
        
        jLabel12.setText("Vlr. Total c/ Impostos");
        // Style 1 equals Font.BOLD. If Tahoma is not installed, Java substitutes its default
        // logical font with the same style and size.
        jLabel12.setFont(new Font("Tahoma", 1, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlValoresItem.add(jLabel12, gridBagConstraints1);
        
        txtVrUnitario.setMinimumSize(new Dimension(100, 18));
        txtVrUnitario.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtVrUnitario, gridBagConstraints1);
        
        txtPrUNPadrao.setMinimumSize(new Dimension(100, 18));
        txtPrUNPadrao.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlValoresItem.add(txtPrUNPadrao, gridBagConstraints1);
        
        txtPercComissaoItem.setMinimumSize(new Dimension(100, 18));
        txtPercComissaoItem.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtPercComissaoItem, gridBagConstraints1);
        
        txtVrTotal.setMinimumSize(new Dimension(100, 18));
        txtVrTotal.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtVrTotal, gridBagConstraints1);
        
        jLabel15.setText("Vlr. Total");
        // Bold 11-point, the same font as the "Vlr. Total c/ Impostos" label.
        jLabel15.setFont(new Font("Tahoma", 1, 11));
        jLabel15.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlValoresItem.add(jLabel15, gridBagConstraints1);
        
        txtVrTotalComImpostos.setMinimumSize(new Dimension(100, 18));
        txtVrTotalComImpostos.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // These are the only weights in pnlValoresItem, so all spare width and height go to the
        // cells this field covers (columns 1 to 3 of row 6). Every other field is anchored
        // NORTHWEST and stays packed at the top left.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtVrTotalComImpostos, gridBagConstraints1);
        
        jLabel13.setText("Quantidade");
        jLabel13.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        pnlValoresItem.add(jLabel13, gridBagConstraints1);
        
        txtQuantidade.setMinimumSize(new Dimension(100, 18));
        txtQuantidade.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtQuantidade, gridBagConstraints1);
        
        contatoLabel1.setText("Prazo Entrega");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(contatoLabel1, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        // This is the only field in this panel that fills. It stretches across columns 3 and 4 and
        // has no preferred size of its own in this code.
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(txtPrazoEntrega, gridBagConstraints1);
        
        // Tab indices follow addTab order: "Valores" is 0 and "Referência" is 1.
        contatoTabbedPane3.addTab("Valores", pnlValoresItem);
        
        // Rows 1 and 4 of pnlReferenciaItem hold no component and take no height. The rows in use
        // are 0, 2, 3 and 5, with labels in columns 0 and 3 to 5 and values in columns 1 and 6.
        pnlReferenciaItem.setMinimumSize(new Dimension(180, 140));
        pnlReferenciaItem.setPreferredSize(new Dimension(180, 140));
        jLabel14.setText("Vlr. Mínimo:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        // NORTHEAST on the column 0 labels right-aligns them against the value fields in column 1.
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(jLabel14, gridBagConstraints1);
        
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Preço Sug.:");
        // The fixed 75-pixel width sets the width of column 0. setHorizontalAlignment RIGHT keeps
        // the text against the field even when other labels in the column are narrower.
        jLabel4.setMinimumSize(new Dimension(75, 16));
        jLabel4.setPreferredSize(new Dimension(75, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlReferenciaItem.add(jLabel4, gridBagConstraints1);
        
        lblValorMaximo.setText("Vlr. Máximo:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(lblValorMaximo, gridBagConstraints1);
        
        lblUltPrecoCliente.setText("Últ. Preço Cliente:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(lblUltPrecoCliente, gridBagConstraints1);
        
        lblUltPrecoVenda.setText("Últ. Preço Venda");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(lblUltPrecoVenda, gridBagConstraints1);
        
        // txtValorSugerido has no gridx or gridy, so its cell depends on add order within
        // pnlReferenciaItem. Any reordering of the adds above changes its position.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlReferenciaItem.add(txtValorSugerido, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtValorMinimo, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtValorMaximo, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtUltPrecoVenda, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // This is the only weighted component in pnlReferenciaItem. Column 6 and row 5 absorb all
        // spare space, keeping the other labels and fields pinned to the top left.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtUltPrecoCliente, gridBagConstraints1);
        
        jLabel16.setText("Peso Item:");
        jLabel16.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(jLabel16, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtPesoItem, gridBagConstraints1);
        
        jLabel19.setText("Peso Total:");
        jLabel19.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(jLabel19, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtPesoTotal, gridBagConstraints1);
        
        jLabel9.setText("Vlr. Item:");
        jLabel9.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlReferenciaItem.add(jLabel9, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlReferenciaItem.add(txtVrItem, gridBagConstraints1);
        
        contatoTabbedPane3.addTab("Referência", pnlReferenciaItem);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 10;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridheight = 9;
        // fill VERTICAL stretches the tab pane to the combined height of rows 5 to 13 (gridy 5,
        // gridheight 9). GridBagLayout reads only minimum and preferred sizes, so the height comes
        // from those rows.
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlItemCotacao.add(contatoTabbedPane3, gridBagConstraints1);
        
        txtLocalizacao.setMinimumSize(new Dimension(150, 18));
        txtLocalizacao.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlLocalizacao.add(txtLocalizacao, gridBagConstraints1);
        
        lblLocalizacao.setText("Localização");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlLocalizacao.add(lblLocalizacao, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 18;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // Row 18 has weighty 20 and the info text at row 17 has 1.0, so spare height splits 20:1.
        // For example, 210 spare pixels give 200 to this row and 10 to row 17. Neither component
        // fills its cell, so the extra space shows as blank area below them.
        gridBagConstraints1.weighty = 20.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlItemCotacao.add(pnlLocalizacao, gridBagConstraints1);
        
        contatoScrollPane1.setMinimumSize(new Dimension(350, 403));
        contatoScrollPane1.setPreferredSize(new Dimension(350, 403));
        tblItem.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        // mouseClicked fires once per click and the click count grows each time. A double click
        // arrives as two calls, getClickCount 1 and then 2, and tblItemMouseClicked receives both.
        tblItem.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblItemMouseClicked(evt);
            }
        });
        contatoScrollPane1.setViewportView(tblItem);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = 19;
        // fill BOTH with weightx 1.0 lets the table's scroll pane widen with contatoPanel2. Its
        // height stays at the 403-pixel preferred size because no weighty is set.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoScrollPane1, gridBagConstraints1);
        
        contatoPanel2.add(contatoPanel4, new GridBagConstraints());
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 11;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 18;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.2;
        // weightx 0.2 is the only horizontal weight among pnlItemCotacao's children, so this
        // column gets all spare width; 0.2 out of a total of 0.2 is the whole share. The value
        // only matters relative to other weights. fill HORIZONTAL lets the panel stretch sideways
        // but keeps its preferred height.
        pnlItemCotacao.add(contatoPanel2, gridBagConstraints1);
        
        contatoLabel2.setText("Inf. Adicionais");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 16;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlItemCotacao.add(contatoLabel2, gridBagConstraints1);
        
        contatoTabbedPane1.addTab("Item", pnlItemCotacao);
        
        pnlDescontos.setBorder(BorderFactory.createTitledBorder("Descontos"));
        lblPercDesconto.setText("Perc. Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 3);
        pnlDescontos.add(lblPercDesconto, gridBagConstraints1);
        
        txtPercDesconto.setToolTipText("Informe o percentual de desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlDescontos.add(txtPercDesconto, gridBagConstraints1);
        
        lblValorDesconto.setText("Valor Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlDescontos.add(lblValorDesconto, gridBagConstraints1);
        
        txtValorDesconto.setToolTipText("Valor do Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlDescontos.add(txtValorDesconto, gridBagConstraints1);
        
        // Each accessory block registers its percentual/valor pair in its own group object:
        // groupDesconto, groupFrete, groupSeguro and groupDespAcessoria. A new radio belongs in
        // the group of its own block.
        groupDesconto.add(rdbTipoDescontoPercentual);
        rdbTipoDescontoPercentual.setText("Percentual");
        // The two radios and contatoPanel18 have no coordinates, so their cells in pnlDescontos
        // come from add order after the label and field rows 2 and 3.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoPercentual, gridBagConstraints1);
        
        groupDesconto.add(rdbTipoDescontoValor);
        rdbTipoDescontoValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoValor, gridBagConstraints1);
        
        pnlDescontos.add(contatoPanel18, new GridBagConstraints());
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // The discount and freight panels share rows 1 to 4 in columns 0 and 1. Insurance and
        // accessory expenses sit at row 6 in the same columns, under their checkboxes at row 5.
        pnlValoresAcessorios1.add(pnlDescontos, gridBagConstraints1);
        
        pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        lblPercFrete.setText("Perc. Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblPercFrete, gridBagConstraints1);
        
        txtPercFrete.setToolTipText("Informe o percentual de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtPercFrete, gridBagConstraints1);
        
        lblValorFrete.setText("Valor Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblValorFrete, gridBagConstraints1);
        
        txtValorFrete.setToolTipText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtValorFrete, gridBagConstraints1);
        
        groupFrete.add(rdbTipoFreteValor);
        rdbTipoFreteValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFreteValor, gridBagConstraints1);
        
        groupFrete.add(rdbTipoFretePercentual);
        rdbTipoFretePercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFretePercentual, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 7, 0, 0);
        pnlValoresAcessorios1.add(pnlFrete, gridBagConstraints1);
        
        pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        lblPercSeguro.setText("Perc. Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblPercSeguro, gridBagConstraints1);
        
        txtPercSeguro.setToolTipText("Informe o percentual do seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtPercSeguro, gridBagConstraints1);
        
        lblValorSeguro.setText("Valor Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblValorSeguro, gridBagConstraints1);
        
        txtValorSeguro.setToolTipText("Valor do Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtValorSeguro, gridBagConstraints1);
        
        groupSeguro.add(rdbTipoSeguroPercentual);
        rdbTipoSeguroPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroPercentual, gridBagConstraints1);
        
        groupSeguro.add(rdbTipoSeguroValor);
        rdbTipoSeguroValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroValor, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValoresAcessorios1.add(pnlSeguro, gridBagConstraints1);
        
        pnlDespesasAcessorias.setBorder(BorderFactory.createTitledBorder("Desp. Acessórias"));
        lblPercDespAcessorias.setText("Perc. Desp. Acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlDespesasAcessorias.add(lblPercDespAcessorias, gridBagConstraints1);
        
        txtPercDespAcessorias.setToolTipText("Informe o percentual de Depesas Acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlDespesasAcessorias.add(txtPercDespAcessorias, gridBagConstraints1);
        
        lblValorDespAcessorias.setText("Valor Desp. Acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlDespesasAcessorias.add(lblValorDespAcessorias, gridBagConstraints1);
        
        txtValorDespAcessorias.setToolTipText("Valor das despesas acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlDespesasAcessorias.add(txtValorDespAcessorias, gridBagConstraints1);
        
        groupDespAcessoria.add(rdbTipoDespPercentual);
        rdbTipoDespPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespPercentual, gridBagConstraints1);
        
        groupDespAcessoria.add(rdbTipoDespValor);
        rdbTipoDespValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespValor, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // These are the only weights in pnlValoresAcessorios1. The accessory-expense cell at
        // column 1, row 6 absorbs all spare space, and the four blocks stay packed at the top
        // left.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 7, 0, 0);
        pnlValoresAcessorios1.add(pnlDespesasAcessorias, gridBagConstraints1);
        
        // This checkbox and the freight checkbox have no coordinates and are placed by add order.
        // The insurance and expenses checkboxes below use explicit cells on row 5.
        chcInformarDesconto.setText("Informar desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlValoresAcessorios1.add(chcInformarDesconto, gridBagConstraints1);
        
        chcInformarFrete.setText("Informar Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlValoresAcessorios1.add(chcInformarFrete, gridBagConstraints1);
        
        chcInformarSeguro.setText("Informar Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(7, 0, 0, 0);
        pnlValoresAcessorios1.add(chcInformarSeguro, gridBagConstraints1);
        
        chcInformarDespesas.setText("Informar Despesas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        pnlValoresAcessorios1.add(chcInformarDespesas, gridBagConstraints1);
        
        contatoTabbedPane1.addTab("Vlr Acessórios", pnlValoresAcessorios1);
        
        // GridBagLayout falls back to this 675x510 minimum when pnlImpostos is smaller than the
        // preferred layout. The tax tabs do not shrink below it; a smaller panel clips them
        // instead.
        tabDados.setMinimumSize(new Dimension(675, 510));
        // Tabs sit on the left. Indices follow addTab order: ICMS is 0 and ICMSST is 1.
        tabICMSST.setTabPlacement(SwingConstants.LEFT);
        txtModalidadeBaseCalculo.setToolTipText("Modalidade da base de cálculo do ICMS");
        txtModalidadeBaseCalculo.setMinimumSize(new Dimension(400, 18));
        txtModalidadeBaseCalculo.setPreferredSize(new Dimension(400, 18));
        // pnlIcmsInterno alternates label rows and field rows. Incidência uses rows 0 and 1 and
        // the modalidade uses rows 2 and 3. Label rows 4, 6 and 8 then head field rows 5, 7 and 9
        // across columns 0 to 6.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtModalidadeBaseCalculo, gridBagConstraints1);
        
        txtIncidenciaICMS.setToolTipText("Incidência de ICMS");
        txtIncidenciaICMS.setMinimumSize(new Dimension(400, 18));
        txtIncidenciaICMS.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtIncidenciaICMS, gridBagConstraints1);
        
        // lblIncidenciaICMS has no coordinates and is added after the two wide text fields, so its
        // cell comes from add order.
        lblIncidenciaICMS.setText("Incidência");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInterno.add(lblIncidenciaICMS, gridBagConstraints1);
        
        lblModalidadeBaseCalulo.setText("Modalidade Base de Cálculo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(lblModalidadeBaseCalulo, gridBagConstraints1);
        
        lblBaseCalculo.setText("Base de Cálculo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblBaseCalculo, gridBagConstraints1);
        
        lblAliquotaICMS.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAliquotaICMS, gridBagConstraints1);
        
        lblPercRedBCICMS.setText("Perc. Red. BC");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblPercRedBCICMS, gridBagConstraints1);
        
        // This label, with the text "Valor BC não Trib.", heads txtValorBCNaoTribIcms at column 5.
        // The "ICMS Outros" heading over txtValorICMSOutros is lblValorICMSOutros1 at column 4.
        lblValorICMSOutros.setText("Valor BC não Trib.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros, gridBagConstraints1);
        
        // This label at (5,6) heads txtValorAbSuframa at (5,7).
        lblAbatimentoSuframa.setText("Ab. Suframa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa, gridBagConstraints1);
        
        txtBCCalculoICMS.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtBCCalculoICMS, gridBagConstraints1);
        
        txtAliquotaICMS.setToolTipText("Alíquota do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMS, gridBagConstraints1);
        
        txtPercRedBCICMS.setToolTipText("Precentual de Redução de Base Cálculo ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtPercRedBCICMS, gridBagConstraints1);
        
        txtValorICMSIsento.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSIsento, gridBagConstraints1);
        
        txtValorAbSuframa.setToolTipText("Diferença de Alíquota do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorAbSuframa, gridBagConstraints1);
        
        txtValorICMSTributado.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSTributado, gridBagConstraints1);
        
        // The text "Perc. Diferimento" at (1,8) heads txtPercDiferimento at (1,9). The deferred
        // ICMS value is headed by lblValorICMS2 at (0,8).
        lblValorICMS.setText("Perc. Diferimento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS, gridBagConstraints1);
        
        txtValorICMSOutros.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSOutros, gridBagConstraints1);
        
        lblValorICMSIsento.setText("ICMS Isento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSIsento, gridBagConstraints1);
        
        txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMS, gridBagConstraints1);
        
        lblValorICMSTributado.setText("ICMS Tributado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSTributado, gridBagConstraints1);
        
        // This label at (2,6) heads txtValorIcmsSA at (2,7).
        lblValorICMS1.setText("Valor ICMS S/A");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS1, gridBagConstraints1);
        
        txtValorIcmsSA.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsSA, gridBagConstraints1);
        
        lblValorICMSOutros1.setText("ICMS Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros1, gridBagConstraints1);
        
        txtValorBCNaoTribIcms.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorBCNaoTribIcms, gridBagConstraints1);
        
        // This label at (4,6) heads txtValorICMSSimples at (4,7). lblAbatimentoSuframa2 at (3,6)
        // heads txtAliquotaICMSSimples at (3,7).
        lblAbatimentoSuframa1.setText("Vlr ICMS Simples");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa1, gridBagConstraints1);
        
        lblAbatimentoSuframa2.setText("Aliq. ICMS Simples");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa2, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMSSimples, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSSimples, gridBagConstraints1);
        
        lblValorICMS2.setText("Valor Icms Diferimento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblValorICMS2, gridBagConstraints1);
        
        txtValorICMSDispensado.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtValorICMSDispensado, gridBagConstraints1);
        
        // This label at (0,6) heads txtValorICMSDispensado at (0,7).
        lblValorICMS3.setText("Valor ICMS Dispensado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblValorICMS3, gridBagConstraints1);
        
        txtValorIcmsDiferimento.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsDiferimento, gridBagConstraints1);
        
        // This "Valor" label at (1,6) heads txtValorICMS at (1,7).
        lblValorICMS4.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS4, gridBagConstraints1);
        
        txtPercDiferimento.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtPercDiferimento, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(pnlIcmsInterno, gridBagConstraints1);
        
        pnlFCP.setBorder(BorderFactory.createTitledBorder("Fundo de Combate a Pobreza"));
        txtAliquotaFCP.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        // Rows 10 and 11 are the only rows used in pnlFCP. GridBagLayout gives rows without
        // components no height, so these render as the panel's first two rows. Columns run base at
        // 0, alíquota at 1 and valor at 2.
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(txtAliquotaFCP, gridBagConstraints1);
        
        lblAliquotaFCP.setText("Alíquota FCP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(lblAliquotaFCP, gridBagConstraints1);
        
        txtValorFCP.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(txtValorFCP, gridBagConstraints1);
        
        lblValorFCP.setText("Valor FCP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(lblValorFCP, gridBagConstraints1);
        
        txtValorBaseCalculoFCP.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(txtValorBaseCalculoFCP, gridBagConstraints1);
        
        lblValorBaseCalculoFCP.setText("Base Cálculo FCP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(lblValorBaseCalculoFCP, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        // pnlFCP sits at row 4, under pnlIcmsInterno at row 1, and rows 2 and 3 hold nothing. Its
        // weighty 1.0 lets it take the spare height of contatoPanel12.
        contatoPanel12.add(pnlFCP, gridBagConstraints1);
        
        tabICMSST.addTab("ICMS", contatoPanel12);
        
        lblVAlorICMSST1.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlICMSSt.add(lblVAlorICMSST1, gridBagConstraints1);
        
        txtBCCalculoICMSST.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlICMSSt.add(txtBCCalculoICMSST, gridBagConstraints1);
        
        lblBaseCalculoIcmsSt.setText("Base de Cálculo ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 3);
        pnlICMSSt.add(lblBaseCalculoIcmsSt, gridBagConstraints1);
        
        txtModalidadeBCICMSST.setMinimumSize(new Dimension(400, 18));
        txtModalidadeBCICMSST.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlICMSSt.add(txtModalidadeBCICMSST, gridBagConstraints1);
        
        lblModalidadeBCICMSST.setText("Modalidade Base Cálculo ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 3);
        pnlICMSSt.add(lblModalidadeBCICMSST, gridBagConstraints1);
        
        txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlICMSSt.add(txtValorICMSST, gridBagConstraints1);
        
        txtAliquotaICMSST.setToolTipText("Alíquota do ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlICMSSt.add(txtAliquotaICMSST, gridBagConstraints1);
        
        txtDescontoPadraoICMSST.setToolTipText("Desconto Padrão do ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlICMSSt.add(txtDescontoPadraoICMSST, gridBagConstraints1);
        
        txtIndiceAlteracaoICMSST.setToolTipText("Índice de alteração ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlICMSSt.add(txtIndiceAlteracaoICMSST, gridBagConstraints1);
        
        lblAliquotaICMSST.setText("Alíquota ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 3);
        pnlICMSSt.add(lblAliquotaICMSST, gridBagConstraints1);
        
        lblDescontoPadraoICMSST.setText("Desconto Padrão ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 3);
        pnlICMSSt.add(lblDescontoPadraoICMSST, gridBagConstraints1);
        
        lblIndiceAlteracaoICMSST.setText("Índice de Alteração ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 3);
        pnlICMSSt.add(lblIndiceAlteracaoICMSST, gridBagConstraints1);
        
        pnlFCPSt.setBorder(BorderFactory.createTitledBorder("Fundo de Combate a Pobreza"));
        txtAliquotaFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        // Same grid as pnlFCP: rows 10 and 11 are the only rows used, so they show as the first
        // two, with base at column 0, alíquota at 1 and valor at 2.
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(txtAliquotaFCPST, gridBagConstraints1);
        
        lblAliquotaFCPST.setText("Alíquota FCP ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(lblAliquotaFCPST, gridBagConstraints1);
        
        txtValorFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(txtValorFCPST, gridBagConstraints1);
        
        lblValorFCPST.setText("Valor FCP ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(lblValorFCPST, gridBagConstraints1);
        
        txtValorBaseCalculoFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(txtValorBaseCalculoFCPST, gridBagConstraints1);
        
        lblValorBaseCalculoFCPST.setText("Base Cálculo FCP ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(lblValorBaseCalculoFCPST, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        // The FCP ST block at row 5 sits under the ICMSST fields in rows 0 to 3 and takes the
        // spare height of pnlICMSSt through its weighty 1.0.
        pnlICMSSt.add(pnlFCPSt, gridBagConstraints1);
        
        tabICMSST.addTab("ICMSST", pnlICMSSt);
        
        gridBagConstraints1 = new GridBagConstraints();
        // This is the only child of pnlICMS. Any positive weight, here 0.1, hands it all spare
        // space, so 0.1 and 1.0 behave the same while it stays alone.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        pnlICMS.add(tabICMSST, gridBagConstraints1);
        
        tabDados.addTab("ICMS", pnlICMS);
        
        lblIncidenciaIPI.setText("Incidência");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlIpiInterno.add(lblIncidenciaIPI, gridBagConstraints1);
        
        // Only the preferred width of 360 is set here. When the panel is narrower, GridBagLayout
        // uses the field's own minimum size instead.
        txtIncidenciaIPI.setPreferredSize(new Dimension(360, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        pnlIpiInterno.add(txtIncidenciaIPI, gridBagConstraints1);
        
        lblAliquotaIPI.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIpiInterno.add(lblAliquotaIPI, gridBagConstraints1);
        
        // The text "IPI Isento" heads txtValorIPIIsento at (2,3). Tributado at column 1, outros at
        // 3 and indústria at 4 use the same rows 2 and 3.
        lblValorIPI.setText("IPI Isento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(lblValorIPI, gridBagConstraints1);
        
        txtAliquotaIPI.setToolTipText("Alíquota do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIpiInterno.add(txtAliquotaIPI, gridBagConstraints1);
        
        txtValorIPIIsento.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(txtValorIPIIsento, gridBagConstraints1);
        
        lblValorIpiOutros.setText("IPI Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(lblValorIpiOutros, gridBagConstraints1);
        
        txtValorIpiOutros.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(txtValorIpiOutros, gridBagConstraints1);
        
        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlIpiInterno.add(lblIpiTributado, gridBagConstraints1);
        
        txtValorIpiTributado.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        pnlIpiInterno.add(txtValorIpiTributado, gridBagConstraints1);
        
        txtValorIpiIndustria.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(txtValorIpiIndustria, gridBagConstraints1);
        
        lblIpiIndustria.setText("IPI Indústria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(lblIpiIndustria, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIPI.add(pnlIpiInterno, gridBagConstraints1);
        
        tabDados.addTab("IPI", pnlIPI);
        
        txtVrCofinsST.setToolTipText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        // Columns in contatoPanel13 are alíquotas at 0 and 1, bases at 2 and 3, values at 6 and 7,
        // and ST values at 8 and 9. This field is the only one with weighty, so row 3 absorbs
        // spare height.
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtVrCofinsST, gridBagConstraints1);
        
        contatoLabel11.setText("Valor Cofins ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel11, gridBagConstraints1);
        
        contatoLabel9.setText("Valor Pis ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel9, gridBagConstraints1);
        
        txtVrPisST.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrPisST, gridBagConstraints1);
        
        contatoLabel20.setText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel20, gridBagConstraints1);
        
        txtVrCofins.setToolTipText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtVrCofins, gridBagConstraints1);
        
        txtVrPis.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtVrPis, gridBagConstraints1);
        
        contatoLabel21.setText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel21, gridBagConstraints1);
        
        contatoLabel19.setText("Alíquota  Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel19, gridBagConstraints1);
        
        txtAliquotaPis.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtAliquotaPis, gridBagConstraints1);
        
        txtAliquotaCofins.setToolTipText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtAliquotaCofins, gridBagConstraints1);
        
        contatoLabel18.setText("Alíquota Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel18, gridBagConstraints1);
        
        txtIncidenciaPisCofins.setMinimumSize(new Dimension(585, 18));
        txtIncidenciaPisCofins.setPreferredSize(new Dimension(585, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtIncidenciaPisCofins, gridBagConstraints1);
        
        lblIncidenciaIPI1.setText("Incidência Pis/Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(lblIncidenciaIPI1, gridBagConstraints1);
        
        txtBCPis.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtBCPis, gridBagConstraints1);
        
        contatoLabel22.setText("BC  Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel22, gridBagConstraints1);
        
        txtBCCofins.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtBCCofins, gridBagConstraints1);
        
        contatoLabel23.setText("BC Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel23, gridBagConstraints1);
        
        tabDados.addTab("Pis/Cofins", contatoPanel13);
        
        // Tabs sit on the left. Indices follow addTab order: Outro 0, Cont. Social 1, Funrural 2,
        // Lei 10833 3, ISS 4, INSS 5, IRRF 6, Importação 7, CIDE/Combustiveis 8.
        contatoTabbedPane2.setTabPlacement(SwingConstants.LEFT);
        lblAliquotaOutro.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlOutro.add(lblAliquotaOutro, gridBagConstraints1);
        
        // lblValorOutro has no coordinates and lands by add order after lblAliquotaOutro. The
        // "Valor" labels of pnlContSoc, pnlLei10833 and pnlISS follow the same pattern, so
        // reordering their adds moves them.
        lblValorOutro.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlOutro.add(lblValorOutro, gridBagConstraints1);
        
        txtAliquotaOutro.setToolTipText("Alíquota Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtAliquotaOutro, gridBagConstraints1);
        
        txtValorOutro.setToolTipText("Valor Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlOutro.add(txtValorOutro, gridBagConstraints1);
        
        // Each of these tax panels uses one layout: perc. redução at column 0, alíquota at 1 and
        // valor at 2, with labels on row 0 over fields on row 1.
        lblAliquotaIRRF6.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlOutro.add(lblAliquotaIRRF6, gridBagConstraints1);
        
        txtPercRedOutros.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtPercRedOutros, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Outro", pnlOutro);
        
        lblAliquotaFunrural1.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlContSoc.add(lblAliquotaFunrural1, gridBagConstraints1);
        
        lblValorFunrural1.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlContSoc.add(lblValorFunrural1, gridBagConstraints1);
        
        txtAliquotaContSoc.setToolTipText("Alíquota do Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtAliquotaContSoc, gridBagConstraints1);
        
        txtValorContSoc.setToolTipText("Valor Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlContSoc.add(txtValorContSoc, gridBagConstraints1);
        
        lblAliquotaIRRF5.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlContSoc.add(lblAliquotaIRRF5, gridBagConstraints1);
        
        txtPercRedContSoc.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtPercRedContSoc, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Cont. Social", pnlContSoc);
        
        txtAliquotaFunrural.setToolTipText("Alíquota do Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtAliquotaFunrural, gridBagConstraints1);
        
        txtValorFunrural.setToolTipText("Valor Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlFunrural.add(txtValorFunrural, gridBagConstraints1);
        
        lblAliquotaIRRF4.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlFunrural.add(lblAliquotaIRRF4, gridBagConstraints1);
        
        txtPercRedFunrural.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtPercRedFunrural, gridBagConstraints1);
        
        // In pnlFunrural every label has explicit coordinates. lblValorFunrural2 at (1,0) heads
        // txtAliquotaFunrural, and lblValorFunrural3 at (2,0) heads txtValorFunrural.
        lblValorFunrural2.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblValorFunrural2, gridBagConstraints1);
        
        lblValorFunrural3.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblValorFunrural3, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Funrural", pnlFunrural);
        
        lblAliquotaLei10833.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlLei10833.add(lblAliquotaLei10833, gridBagConstraints1);
        
        lblValorLei10833.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlLei10833.add(lblValorLei10833, gridBagConstraints1);
        
        txtAliquotaLei10833.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtAliquotaLei10833, gridBagConstraints1);
        
        txtValorLei10833.setToolTipText("Valor Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlLei10833.add(txtValorLei10833, gridBagConstraints1);
        
        lblAliquotaIRRF3.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlLei10833.add(lblAliquotaIRRF3, gridBagConstraints1);
        
        txtPercRedLei10833.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtPercRedLei10833, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Lei 10833", pnlLei10833);
        
        lblAliquotaISS.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlISS.add(lblAliquotaISS, gridBagConstraints1);
        
        lblValorISS.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlISS.add(lblValorISS, gridBagConstraints1);
        
        txtAliquotaISS.setToolTipText("Alíquota do ISS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlISS.add(txtAliquotaISS, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlISS.add(txtValorISS, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("ISS", pnlISS);
        
        txtValorINSS.setToolTipText("Valor do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlINSS.add(txtValorINSS, gridBagConstraints1);
        
        lblValorINSS.setText("Valor INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlINSS.add(lblValorINSS, gridBagConstraints1);
        
        // This label at column 1 heads txtAliquotaINSS. lblAliquotaINSS at column 0 heads
        // txtPercRedInss.
        lblAliquotaINSS1.setText("Alíquota INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS1, gridBagConstraints1);
        
        txtAliquotaINSS.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtAliquotaINSS, gridBagConstraints1);
        
        txtPercRedInss.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtPercRedInss, gridBagConstraints1);
        
        lblAliquotaINSS.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("INSS", pnlINSS);
        
        txtPercRedIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtPercRedIRRF, gridBagConstraints1);
        
        lblAliquotaIRRF7.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF7, gridBagConstraints1);
        
        lblAliquotaIRRF.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF, gridBagConstraints1);
        
        txtAliquotaIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtAliquotaIRRF, gridBagConstraints1);
        
        txtValorIRRF.setToolTipText("Valor do IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlIRRF.add(txtValorIRRF, gridBagConstraints1);
        
        lblValorIRRF.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlIRRF.add(lblValorIRRF, gridBagConstraints1);
        contatoTabbedPane2.addTab("IRRF", pnlIRRF);
        
        
        // Columns of pnlImportacao are BC II at 0, despesa aduaneira at 1, valor II at 2 and IOF
        // at 3. Only the IOF column has weights, so it takes spare space.
        lblAliquotaINSS2.setText("Vr. II");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlImportacao.add(lblAliquotaINSS2, gridBagConstraints1);
        
        txtVRImpostoImportacao.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlImportacao.add(txtVRImpostoImportacao, gridBagConstraints1);
        
        txtVrBCImpImportacao.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlImportacao.add(txtVrBCImpImportacao, gridBagConstraints1);
        
        lblAliquotaINSS3.setText("Vr. BC II");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlImportacao.add(lblAliquotaINSS3, gridBagConstraints1);
        
        txtVrIOFImp.setToolTipText("Valor do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlImportacao.add(txtVrIOFImp, gridBagConstraints1);
        
        lblValorINSS2.setText("Vr. IOF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlImportacao.add(lblValorINSS2, gridBagConstraints1);
        
        lblAliquotaINSS4.setText("Vr. Desp. Aduaneira");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlImportacao.add(lblAliquotaINSS4, gridBagConstraints1);
        
        txtVrDespAduaneiraImportacao.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlImportacao.add(txtVrDespAduaneiraImportacao, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Importação", pnlImportacao);
        
        // The text "Qtd. BC" heads txtBCCide at (2,4). Column 0 holds the ambient-temperature fuel
        // quantity, column 1 the alíquota and column 3 the valor. Row 2 has no component, so the
        // UF combo at row 1 sits directly above row 3.
        lblAliquotaLei10834.setText("Qtd. BC");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlCide.add(lblAliquotaLei10834, gridBagConstraints1);
        
        lblValorLei10834.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlCide.add(lblValorLei10834, gridBagConstraints1);
        
        txtBCCide.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlCide.add(txtBCCide, gridBagConstraints1);
        
        txtValorCIDe.setToolTipText("Valor Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlCide.add(txtValorCIDe, gridBagConstraints1);
        
        lblAliquotaIRRF8.setText("Aliquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 3);
        pnlCide.add(lblAliquotaIRRF8, gridBagConstraints1);
        
        txtAliquotaCIDE.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
        pnlCide.add(txtAliquotaCIDE, gridBagConstraints1);
        
        // This label at (0,0) heads cmbUFconsumo at (0,1).
        lblAliquotaIRRF9.setText("UF de Consumo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 3);
        pnlCide.add(lblAliquotaIRRF9, gridBagConstraints1);
        
        txtQtdCombTempAmbiente.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlCide.add(txtQtdCombTempAmbiente, gridBagConstraints1);
        
        contatoLabel10.setText("Qtd. Comb. temp. Ambiente");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCide.add(contatoLabel10, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCide.add(cmbUFconsumo, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("CIDE/Combustiveis", pnlCide);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel14.add(contatoTabbedPane2, gridBagConstraints1);
        
        // tabDados indices follow addTab order: ICMS 0, IPI 1, Pis/Cofins 2, Outros 3.
        tabDados.addTab("Outros", contatoPanel14);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        // tabDados is the only child of pnlImpostos. Rows and columns with no component take no
        // size, so its gridy 7, gridwidth 21 and gridheight 20 leave no visible offset. fill BOTH
        // with weight 1.0 makes it cover the whole panel.
        gridBagConstraints1.gridwidth = 21;
        gridBagConstraints1.gridheight = 20;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlImpostos.add(tabDados, gridBagConstraints1);
        
        contatoTabbedPane1.addTab("Impostos", pnlImpostos);
        
        btnAbrirAnaliseCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAbrirAnaliseCusto.setText("Abrir análise de custo");
        btnAbrirAnaliseCusto.setMinimumSize(new Dimension(200, 25));
        btnAbrirAnaliseCusto.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // Both buttons carry weightx 0.1, so spare width in contatoPanel6 splits equally between
        // columns 0 and 1; 100 spare pixels give 50 to each.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel6.add(btnAbrirAnaliseCusto, gridBagConstraints1);
        
        btnSetarCustoCampoValor.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnSetarCustoCampoValor.setText("Setar Custo Campo Valor");
        // The click is forwarded to btnSetarCustoCampoValorActionPerformed.
        btnSetarCustoCampoValor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSetarCustoCampoValorActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel6.add(btnSetarCustoCampoValor, gridBagConstraints1);
        
        // contatoPanel6 spans rows 0 to 2 and adds no weight. pnlAnaCustoGrProduto at row 3 holds
        // the only weights in pnlAnaliseCusto, so spare space goes to its row and column.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliseCusto.add(contatoPanel6, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        pnlAnaliseCusto.add(pnlAnaCustoGrProduto, gridBagConstraints1);
        
        contatoTabbedPane1.addTab("Analise custo", pnlAnaliseCusto);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 5, 1, 1);
        // In contatoPanel7, the price-table type sits at row 1, the price formula at row 9 and the
        // commission formula at row 10. The empty rows in between take no height, so the three
        // appear stacked. Only the commission formula has weights, so it absorbs spare space.
        contatoPanel7.add(pnlFormulaCalcComissaoTabDin, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 1, 1);
        contatoPanel7.add(pnlFormulaCalcPrecoTabDin, gridBagConstraints1);
        
        pnlTipoTabelaPreco.setBorder(BorderFactory.createTitledBorder("Tipo de Tabela de Preço"));
        // The seven price-table radios all go into contatoButtonGroup1. The first two have no
        // coordinates and take their cells from add order. The others fill a two-column grid:
        // (0,1) sem tabela, (1,1) base/pessoa e grupo, (0,2) dinâmica, (1,2) somente base, (0,3)
        // base e grupo.
        contatoButtonGroup1.add(rdbTabelaBasePessoa);
        rdbTabelaBasePessoa.setText("Tabela Base/Pessoa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBasePessoa, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaEscalonavel);
        rdbTabelaEscalonavel.setText("Tabela Escalonavel Fixa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaEscalonavel, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbSemTabelaPreco);
        rdbSemTabelaPreco.setText("Sem Tabela de Preço");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbSemTabelaPreco, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaBase);
        rdbTabelaBase.setText("Somente Tabela Base");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBase, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaBasePessoaGrupoProdutos);
        rdbTabelaBasePessoaGrupoProdutos.setText("Tabela Base/Pessoa e Grupo de Produtos");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBasePessoaGrupoProdutos, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaBaseGrupoProdutos);
        rdbTabelaBaseGrupoProdutos.setText("Tabela Base e Grupo de Produtos");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBaseGrupoProdutos, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaDinamica);
        rdbTabelaDinamica.setText("Tabela Dinamica");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaDinamica, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(pnlTipoTabelaPreco, gridBagConstraints1);
        
        // Top-level tab indices follow addTab order: Item 0, Vlr Acessórios 1, Impostos 2, Analise
        // custo 3, Outros 4, Ficha tecnica 5.
        contatoTabbedPane1.addTab("Outros", contatoPanel7);
        
        contatoTabbedPane1.addTab("Ficha tecnica", pnlFichaTecnica);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        // The tabbed pane starts at row 1, under the toolbar at row 0. It carries this panel's
        // only weights, so it takes all spare space while the toolbar keeps its preferred height.
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints1);
        
    }//GEN-END:initComponents
}
