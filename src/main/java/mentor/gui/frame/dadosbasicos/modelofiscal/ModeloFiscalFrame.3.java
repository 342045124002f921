package mentor.gui.frame.dadosbasicos.modelofiscal;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

/**
 * Editing panel for a fiscal model. It implements AfterShow, New, Edit,
 * ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener and
 * OptionMenuClass. Every widget on screen is created and placed in a grid-bag layout by
 * initComponents.
 */
public class ModeloFiscalFrame extends BasePanel implements AfterShow, New, Edit, ContatoTable.AddObjectsToTableKeyEvent, ItemListener, ComboBoxUpdateListener, OptionMenuClass {

    /**
     * Each group below collects the radio buttons of one choice in initComponents, and every radio
     * button is added to exactly one group.
     */
    private ContatoButtonGroup buttonGroupTipoAliquotaIcms;
    private ContatoButtonGroup buttonGroupTipoTributacaoIcms;
    private ContatoButtonGroup buttonGroupTipoAliquotaIpi;
    private ContatoButtonGroup buttonGroupIpiBcIcms;
    private ContatoButtonGroup buttonGroupContabilizar;
    private ContatoButtonGroup buttonGroupFederal;
    private ContatoButtonGroup buttonGroupEstadual;
    private ContatoButtonGroup buttonGroupMovimentaEstoque;
    private ContatoButtonGroup buttonGroupGerarFinanceiro;
    private ContatoButtonGroup buttonGroupRecuperarTitulos;
    private ContatoButtonGroup buttonGroupCalcularCliente;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupIss;
    private ContatoButtonGroup buttonGroupPis;
    private ContatoButtonGroup buttonGroupCofins;
    private ContatoButtonGroup buttonGroupSuframa;
    private ContatoButtonGroup buttonGroupFunrural;
    private ContatoButtonGroup buttonGroupOutros;
    private ContatoButtonGroup buttonGroupSestSenat;
    private ContatoButtonGroup buttonGroupIRRF;
    private ContatoButtonGroup buttonGroupContSoc;
    private ContatoButtonGroup buttonGroupINSS;
    private ContatoButtonGroup buttonGroupLei10833;
    private ContatoButtonGroup buttonGroupRecIPI;
    private ContatoButtonGroup buttonGroupTipoCfop;
    private ContatoButtonGroup buttonGroupIntegrarPatrimonio;
    private ContatoButtonGroup buttonGroupTipoTribST;
    private ContatoButtonGroup buttonGroupTipoTribCIDE;
    private ContatoCheckBox ckcAtivo;
    private MentorComboBox cmbModeloPisCofins;
    private MentorComboBox cmbModeloPisCofinsPrev;
    private MentorComboBox cmbModeloIcms;
    private ContatoComboBox cmbCfopDevolucao;
    private ContatoComboBox cmbCfop;
    private ContatoCheckBox chcCompoeFluxoVenda;
    private ContatoCheckBox chcImprimirPrevImpInfAdcional;
    private ContatoCheckBox chcCriarAjustesAutomaticamente;
    private ContatoComboBox cmbCnae;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbNaturezaOperacaoDevolucao;
    private MentorComboBox cmbModeloIcmsPrev;
    private MentorComboBox cmbModeloIpi;
    private MentorComboBox cmbModeloIpiPrev;
    private ContatoButton btnAddAjuste;
    private ContatoButton btnAddCategoriaPessoa;
    private ContatoButton btnAddEmpresa;
    private ContatoButton btnAddNaturezaOperacao;
    private ContatoButton btnAddUf1;
    private ContatoButton btnAdicionarNCM;
    private ContatoButton btnAdicionarObsIntFisco;
    private ContatoButton btnAdicionarObservacoes;
    private ContatoButton btnAdicionarProdutos;
    private ContatoButton btnDelCategoriaPessoa;
    private ContatoButton btnDelNaturezaOperacao;
    private ContatoButton btnExcluirAjuste;
    private ContatoButton btnModeloIcms;
    private ContatoButton btnModeloIcmsPrev;
    private ContatoButton btnModeloIpi;
    private ContatoButton btnModeloIpiPrev;
    private ContatoButton btnModeloPisCofins;
    private ContatoButton btnModeloPisCofinsPrev;
    private ContatoButton btnRemoverNCM;
    private ContatoButton btnRemoverObsIntFisco;
    private ContatoButton btnRemoverObservacoes;
    private ContatoButton btnRemoverProdutos;
    private ContatoButton btnRemoverUf1;
    private ContatoLabel CFOP;
    private ContatoLabel cmbNatureza5;
    private ContatoLabel cmbNatureza6;
    private ContatoLabel cmbNatureza7;
    private ContatoLabel cmbNatureza8;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    /**
     * listaUf is the left-hand list in the UF box, under "UF Disponivel". listaUfAtuacao sits on
     * the right under "UF Cadastrada".
     */
    private ContatoList listaUf;


    // Creates the components and lays out the form and its tabs.
    private void initComponents() {

        // Every component is constructed here, before any layout code, so each later add()
        // receives a live object. If a constructor were moved below the first add() that uses its
        // component, add() would get null and Container.add would throw NullPointerException.
        buttonGroupTipoAliquotaIcms = new ContatoButtonGroup();
        buttonGroupTipoTributacaoIcms = new ContatoButtonGroup();
        buttonGroupTipoAliquotaIpi = new ContatoButtonGroup();
        buttonGroupIpiBcIcms = new ContatoButtonGroup();
        buttonGroupContabilizar = new ContatoButtonGroup();
        buttonGroupFederal = new ContatoButtonGroup();
        buttonGroupEstadual = new ContatoButtonGroup();
        buttonGroupMovimentaEstoque = new ContatoButtonGroup();
        buttonGroupGerarFinanceiro = new ContatoButtonGroup();
        buttonGroupRecuperarTitulos = new ContatoButtonGroup();
        buttonGroupCalcularCliente = new ContatoButtonGroup();
        buttonGroupEntradaSaida = new ContatoButtonGroup();
        buttonGroupIss = new ContatoButtonGroup();
        buttonGroupPis = new ContatoButtonGroup();
        buttonGroupCofins = new ContatoButtonGroup();
        buttonGroupSuframa = new ContatoButtonGroup();
        buttonGroupFunrural = new ContatoButtonGroup();
        buttonGroupOutros = new ContatoButtonGroup();
        buttonGroupSestSenat = new ContatoButtonGroup();
        buttonGroupIRRF = new ContatoButtonGroup();
        buttonGroupContSoc = new ContatoButtonGroup();
        buttonGroupINSS = new ContatoButtonGroup();
        buttonGroupLei10833 = new ContatoButtonGroup();
        buttonGroupRecIPI = new ContatoButtonGroup();
        buttonGroupTipoCfop = new ContatoButtonGroup();
        buttonGroupIntegrarPatrimonio = new ContatoButtonGroup();
        buttonGroupTipoTribST = new ContatoButtonGroup();
        buttonGroupTipoTribCIDE = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        ckcAtivo = new ContatoCheckBox();
        tabModelo = new ContatoTabbedPane();
        pnlNaturezaOperacao = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAddNaturezaOperacao = new ContatoButton();
        btnDelNaturezaOperacao = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblNaturezaOperacao = new ContatoTable();
        cmbCfop = new ContatoComboBox();
        CFOP = new ContatoLabel();
        contatoPanel18 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbFaturamentoSaida = new ContatoRadioButton();
        rdbFaturamentoEntrada = new ContatoRadioButton();
        pnlImpostos = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlIpi = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        cmbModeloIpi = new MentorComboBox();
        btnModeloIpi = new ContatoButton();
        // Principal and Previsto each get their own ModeloFiscalIpiFrame instance. The PIS/Cofins
        // and ICMS tabs below are built the same way, with two separate frames each.
        pnlModeloFiscalIpi = new ModeloFiscalIpiFrame();
        cmbNatureza5 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        cmbModeloIpiPrev = new MentorComboBox();
        btnModeloIpiPrev = new ContatoButton();
        pnlModeloFiscalIpiPrev = new ModeloFiscalIpiFrame();
        cmbNatureza6 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        pnlPisCofins = new ContatoPanel();
        contatoTabbedPane6 = new ContatoTabbedPane();
        contatoPanel16 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        cmbModeloPisCofins = new MentorComboBox();
        btnModeloPisCofins = new ContatoButton();
        pnlModeloFiscalPisCofins = new ModeloFiscalPisCofinsFrame();
        contatoPanel17 = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        cmbModeloPisCofinsPrev = new MentorComboBox();
        btnModeloPisCofinsPrev = new ContatoButton();
        pnlModeloFiscalPisCofinsPrev = new ModeloFiscalPisCofinsFrame();
        contatoLabel11 = new ContatoLabel();
        pnlIcms = new ContatoPanel();
        contatoTabbedPane5 = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        cmbNatureza7 = new ContatoLabel();
        cmbModeloIcms = new MentorComboBox();
        btnModeloIcms = new ContatoButton();
        pnlModeloFiscalIcms = new ModeloFiscalIcmsFrame();
        contatoPanel13 = new ContatoPanel();
        cmbNatureza8 = new ContatoLabel();
        cmbModeloIcmsPrev = new MentorComboBox();
        btnModeloIcmsPrev = new ContatoButton();
        pnlModeloFiscalIcmsPrev = new ModeloFiscalIcmsFrame();
        contatoLabel12 = new ContatoLabel();
        pnlOutrosImpostos = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        rdbCalcularOutros = new ContatoRadioButton();
        rdbNaoCalcularOutros = new ContatoRadioButton();
        rdbHabilitarOutros = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        txtValorMinimoOutros = new ContatoDoubleTextField();
        contatoPanel31 = new ContatoPanel();
        rdbCalcularContSoc = new ContatoRadioButton();
        rdbNaoCalcularContSoc = new ContatoRadioButton();
        rdbHabilitarContSoc = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtValorMinimoCSLL = new ContatoDoubleTextField();
        contatoPanel26 = new ContatoPanel();
        rdbCalcularSestSenat = new ContatoRadioButton();
        rdbNaoCalcularSestSenat = new ContatoRadioButton();
        rdbHabilitarSestSenat = new ContatoRadioButton();
        contatoPanel30 = new ContatoPanel();
        rdbRetido = new ContatoRadioButton();
        rdbNaoCalcularINSS = new ContatoRadioButton();
        rdbHabilitarINSS = new ContatoRadioButton();
        rdbNaoRetido = new ContatoRadioButton();
        contatoLabel6 = new ContatoLabel();
        txtValorMinimoInss = new ContatoDoubleTextField();
        contatoPanel29 = new ContatoPanel();
        rdbCalcularLei10833 = new ContatoRadioButton();
        rdbNaoCalcularLei10833 = new ContatoRadioButton();
        rdbHabilitarLei10833 = new ContatoRadioButton();
        contatoPanel20 = new ContatoPanel();
        rdbSemIss = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        contatoPanel32 = new ContatoPanel();
        rdbNaoCalcularISS = new ContatoRadioButton();
        rdbHabilitarCamposIss = new ContatoRadioButton();
        contatoLabel8 = new ContatoLabel();
        txtValorMinimoISS = new ContatoDoubleTextField();
        contatoPanel28 = new ContatoPanel();
        rdbCalcularCide = new ContatoRadioButton();
        rdbNaoCalcularCide = new ContatoRadioButton();
        rdbHabilitarCide = new ContatoRadioButton();
        contatoPanel27 = new ContatoPanel();
        rdbCalcularIRRF = new ContatoRadioButton();
        rdbNaoCalcularIRRF = new ContatoRadioButton();
        rdbHabilitarIRRF = new ContatoRadioButton();
        contatoLabel2 = new ContatoLabel();
        txtValorMinimoIRRF = new ContatoDoubleTextField();
        contatoPanel37 = new ContatoPanel();
        rdbCfopInterno = new ContatoRadioButton();
        rdbCfopImportacao = new ContatoRadioButton();
        rdbCfopExportacao = new ContatoRadioButton();
        contatoPanel36 = new ContatoPanel();
        rdbCalcularFunrural = new ContatoRadioButton();
        rdbNaoCalcularFunrural = new ContatoRadioButton();
        rdbHabilitarFunrural = new ContatoRadioButton();
        pnldadosContabeis = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        pnlContabilizar = new ContatoPanel();
        rdbContabilizarSim = new ContatoRadioButton();
        rdbContabilizarNao = new ContatoRadioButton();
        pnlAplicacao = new ContatoPanel();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel41 = new ContatoPanel();
        jPanel5 = new ContatoPanel();
        btnAddUf1 = new ContatoButton();
        btnRemoverUf1 = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaUf = new ContatoList();
        jScrollPane2 = new JScrollPane();
        listaUfAtuacao = new ContatoList();
        contatoPanel25 = new ContatoPanel();
        rdbNaoSuframa = new ContatoRadioButton();
        rdbSimSuframa = new ContatoRadioButton();
        contatoPanel15 = new ContatoPanel();
        rdbEstadualInscrito = new ContatoRadioButton();
        rdbEstadualIsento = new ContatoRadioButton();
        rdbEstadualAmbos = new ContatoRadioButton();
        contatoPanel14 = new ContatoPanel();
        rdbFederalCnpj = new ContatoRadioButton();
        rdbFederalAmbos = new ContatoRadioButton();
        rdbFederalCpf = new ContatoRadioButton();
        jPanel6 = new ContatoPanel();
        btnAddEmpresa = new ContatoButton();
        jScrollPane12 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        pnlProdutos = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel19 = new ContatoPanel();
        btnRemoverProdutos = new ContatoButton();
        btnAdicionarProdutos = new ContatoButton();
        pnlProdutos1 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblNCM = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnRemoverNCM = new ContatoButton();
        btnAdicionarNCM = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnAddCategoriaPessoa = new ContatoButton();
        btnDelCategoriaPessoa = new ContatoButton();
        jScrollPane9 = new JScrollPane();
        tblCategoriaPessoa = new ContatoTable();
        pnlObs = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        tblObservacao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblObservacoes = new ContatoTable();
        btnAdicionarObservacoes = new ContatoButton();
        btnRemoverObservacoes = new ContatoButton();
        tblObservacao2 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblObservacoesIntFisco = new ContatoTable();
        btnAdicionarObsIntFisco = new ContatoButton();
        btnRemoverObsIntFisco = new ContatoButton();
        pnlOutros = new ContatoPanel();
        contatoPanel33 = new ContatoPanel();
        chcCompoeFluxoVenda = new ContatoCheckBox();
        contatoPanel23 = new ContatoPanel();
        rdbNaoMovimentaEstoque = new ContatoRadioButton();
        rdbMovimentaEstoque = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbGerarTitulos = new ContatoRadioButton();
        rdbNaoGerarFinanceiro = new ContatoRadioButton();
        rdbGerarDuplicata = new ContatoRadioButton();
        pnlIntegrarPatrimonio = new ContatoPanel();
        rdbIntegrarPatrimonio = new ContatoRadioButton();
        rdbNaoIntegrarPatrimonio = new ContatoRadioButton();
        chcImprimirPrevImpInfAdcional = new ContatoCheckBox();
        contatoPanel34 = new ContatoPanel();
        contatoPanel35 = new ContatoPanel();
        contatoPanel38 = new ContatoPanel();
        cmbCnae = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoPanel39 = new ContatoPanel();
        cmbTipoServicoReinf = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        pnlAjustes = new ContatoPanel();
        chcCriarAjustesAutomaticamente = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        contatoPanel10 = new ContatoPanel();
        btnAddAjuste = new ContatoButton();
        btnExcluirAjuste = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblAjustesIcms = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblNaturezaDevolucao = new ContatoLabel();
        cmbNaturezaOperacaoDevolucao = new ContatoComboBox();
        cmbCfopDevolucao = new ContatoComboBox();
        lblCFOPDevolucao = new ContatoLabel();

        // Minimum and preferred size are both 1000 by 1000, so the panel never asks for less than
        // that. The same pairing on children below keeps their size fixed wherever they are not
        // filled.
        setMinimumSize(new Dimension(1000, 1000));
        setPreferredSize(new Dimension(1000, 1000));
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        // A fresh GridBagConstraints is built for every child so that no setting carries over from
        // the previous child. Grid-bag copies the constraints on add, so reusing one object would
        // quietly pass along gridx, insets or weights.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // This is the first child and its gridx and gridy are left relative, so it lands at column
        // 0, row 0, above the identifier field in row 1.
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtIdentificador, gridBagConstraints);

        // With gridwidth 3 from column 2, the date covers columns 2 to 4. ckcAtivo sits at column
        // 1 between the date and the identifier, and txtEmpresa starts at column 5. The 30 px left
        // inset separates the date from the check box.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 30, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        ckcAtivo.setText("Ativo");
        ckcAtivo.setMinimumSize(new Dimension(70, 18));
        ckcAtivo.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(ckcAtivo, gridBagConstraints);

        // With a preferred height of 900, the tab pane leaves 1000 minus 900 = 100 px of the
        // panel's preferred height for rows 0 to 15 above it.
        tabModelo.setMinimumSize(new Dimension(1000, 900));
        tabModelo.setPreferredSize(new Dimension(1000, 900));

        // contatoPanel3 is the first child and has all-default constraints, so it takes column 0,
        // row 0, left of the button bar at column 1.
        pnlNaturezaOperacao.add(contatoPanel3, new GridBagConstraints());

        // The leading slash makes the path relative to the classpath root. If the image is not
        // there, getResource returns null and the ImageIcon(URL) constructor throws
        // NullPointerException, so building the whole form fails. Every icon path in this method
        // has the same requirement.
        btnAddNaturezaOperacao.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddNaturezaOperacao.setText("Adicionar");
        btnAddNaturezaOperacao.setMinimumSize(new Dimension(110, 20));
        btnAddNaturezaOperacao.setPreferredSize(new Dimension(110, 20));
        btnAddNaturezaOperacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddNaturezaOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(btnAddNaturezaOperacao, gridBagConstraints);

        btnDelNaturezaOperacao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDelNaturezaOperacao.setText("Excluir");
        btnDelNaturezaOperacao.setMinimumSize(new Dimension(110, 20));
        btnDelNaturezaOperacao.setPreferredSize(new Dimension(110, 20));
        btnDelNaturezaOperacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDelNaturezaOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(btnDelNaturezaOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlNaturezaOperacao.add(contatoPanel6, gridBagConstraints);

        jScrollPane10.setMinimumSize(new Dimension(702, 402));
        jScrollPane10.setPreferredSize(new Dimension(702, 402));

        // Placeholder model with four rows of nulls under the headings "Title 1" to "Title 4". Any
        // later setModel call replaces it whole, rows and headings included.
        tblNaturezaOperacao.setModel(new DefaultTableModel(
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
        jScrollPane10.setViewportView(tblNaturezaOperacao);

        // The table spans rows 1 to 20 of column 1. Beside it, rows 1, 2 and 3 of column 2 hold
        // the Entrada / Saída box, the CFOP caption and the CFOP combo. None of those rows has a
        // weight, so grid-bag gives the table's weighty to the last row of its span. Rows 1 to 3
        // keep their natural height and the right-hand controls stay at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNaturezaOperacao.add(jScrollPane10, gridBagConstraints);

        cmbCfop.setToolTipText("Selecione a CFOP");
        cmbCfop.setMinimumSize(new Dimension(450, 20));
        cmbCfop.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(cmbCfop, gridBagConstraints);

        CFOP.setText("CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(CFOP, gridBagConstraints);

        contatoPanel18.setBorder(BorderFactory.createTitledBorder("Entrada / Saída"));
        contatoPanel18.setMinimumSize(new Dimension(380, 50));
        contatoPanel18.setPreferredSize(new Dimension(380, 50));

        // Entrada, Faturamento Saída and Faturamento Entrada take columns 0, 1 and 2 of row 0.
        // Only the last one has a weight, so spare space gathers in its cell and the three stay
        // packed at the left.
        buttonGroupEntradaSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel18.add(rdbEntrada, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoSaida);
        rdbFaturamentoSaida.setText("Faturamento Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel18.add(rdbFaturamentoSaida, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoEntrada);
        rdbFaturamentoEntrada.setText("Faturamento Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel18.add(rdbFaturamentoEntrada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlNaturezaOperacao.add(contatoPanel18, gridBagConstraints);

        // Tab indexes follow addTab order: 0 Natureza de Operação, 1 Impostos, 2 Contabil, 3
        // Aplicação, 4 Observações, 5 Outros, 6 Configuração Ajustes Icms Doc. Fiscais. Moving an
        // addTab call shifts the index of every tab after it.
        tabModelo.addTab("Natureza de Operação", pnlNaturezaOperacao);

        pnlImpostos.setMinimumSize(new Dimension(909, 730));
        pnlImpostos.setPreferredSize(new Dimension(909, 730));

        // LEFT placement stacks the tax tabs down the left side. Their indexes follow addTab
        // order: 0 IPI, 1 Pis/Cofins, 2 ICMS, 3 Outros.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);
        contatoTabbedPane1.setMinimumSize(new Dimension(909, 720));
        contatoTabbedPane1.setPreferredSize(new Dimension(909, 720));

        pnlIpi.setMinimumSize(new Dimension(605, 700));
        pnlIpi.setPreferredSize(new Dimension(605, 700));

        cmbModeloIpi.setMinimumSize(new Dimension(450, 22));
        cmbModeloIpi.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Grid of contatoPanel8: the combo spans columns 0 to 30 and the button starts at column
        // 31 with width 7, so both share row 2. The caption spans columns 0 to 5 in row 1, and the
        // fiscal panel spans columns 0 to 44 in row 5. Rows 0, 3 and 4 are empty and collapse.
        // Changing a gridwidth without changing the matching gridx can make cells overlap. The
        // Previsto tab and the ICMS and PIS/Cofins tabs use the same scheme.
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbModeloIpi, gridBagConstraints);

        btnModeloIpi.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIpi.setText("Cadastrar Novo");
        btnModeloIpi.setMinimumSize(new Dimension(130, 20));
        btnModeloIpi.setPreferredSize(new Dimension(130, 20));
        btnModeloIpi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIpiActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(btnModeloIpi, gridBagConstraints);

        // Font style 0 is Font.PLAIN. If Tahoma is not installed, Java maps the unknown family to
        // its default Dialog font, so only the look of the border title changes.
        pnlModeloFiscalIpi.setBorder(BorderFactory.createTitledBorder(null, "Ipi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The fiscal panel takes all spare width and height. Its fill is HORIZONTAL only, so it
        // widens but keeps its preferred height, anchored at the top of row 5.
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel8.add(pnlModeloFiscalIpi, gridBagConstraints);

        cmbNatureza5.setText("Modelo Fiscal IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(cmbNatureza5, gridBagConstraints);

        // In this sub-pane Principal is index 0 and Previsto (Secundário) is index 1. The
        // PIS/Cofins and ICMS sub-panes use the same order.
        contatoTabbedPane2.addTab("Principal", contatoPanel8);

        cmbModeloIpiPrev.setMinimumSize(new Dimension(450, 22));
        cmbModeloIpiPrev.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbModeloIpiPrev, gridBagConstraints);

        btnModeloIpiPrev.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIpiPrev.setText("Cadastrar Novo");
        btnModeloIpiPrev.setMinimumSize(new Dimension(130, 20));
        btnModeloIpiPrev.setPreferredSize(new Dimension(130, 20));
        btnModeloIpiPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIpiPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(btnModeloIpiPrev, gridBagConstraints);

        pnlModeloFiscalIpiPrev.setBorder(BorderFactory.createTitledBorder(null, "Ipi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 45;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel11.add(pnlModeloFiscalIpiPrev, gridBagConstraints);

        cmbNatureza6.setText("Modelo Fiscal IPI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(cmbNatureza6, gridBagConstraints);

        contatoLabel9.setForeground(new Color(0, 51, 204));
        contatoLabel9.setText("OBS.: Este modelo previsto (secundário) é utilizado somente para prever impostos");
        // With all-default constraints, grid-bag puts this note in row 0 after the rightmost cell
        // already used in that row. No other child of contatoPanel11 uses row 0, so the note lands
        // at column 0, row 0, above the "Modelo Fiscal IPI" caption in row 1. An explicit gridy
        // would move it.
        contatoPanel11.add(contatoLabel9, new GridBagConstraints());

        contatoTabbedPane2.addTab("Previsto (Secundário)", contatoPanel11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIpi.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("IPI", pnlIpi);

        pnlPisCofins.setMinimumSize(new Dimension(617, 700));
        pnlPisCofins.setPreferredSize(new Dimension(617, 700));

        contatoLabel7.setText("Modelo Fiscal PIS/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel16.add(contatoLabel7, gridBagConstraints);

        cmbModeloPisCofins.setMinimumSize(new Dimension(450, 22));
        cmbModeloPisCofins.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(cmbModeloPisCofins, gridBagConstraints);

        btnModeloPisCofins.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloPisCofins.setText("Cadastrar Novo");
        btnModeloPisCofins.setMinimumSize(new Dimension(130, 20));
        btnModeloPisCofins.setPreferredSize(new Dimension(130, 20));
        btnModeloPisCofins.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloPisCofinsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel16.add(btnModeloPisCofins, gridBagConstraints);

        pnlModeloFiscalPisCofins.setBorder(BorderFactory.createTitledBorder(null, "Pis/Cofins", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(pnlModeloFiscalPisCofins, gridBagConstraints);

        contatoTabbedPane6.addTab("Principal", contatoPanel16);

        contatoLabel10.setText("Modelo Fiscal PIS/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel17.add(contatoLabel10, gridBagConstraints);

        cmbModeloPisCofinsPrev.setMinimumSize(new Dimension(450, 22));
        cmbModeloPisCofinsPrev.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(cmbModeloPisCofinsPrev, gridBagConstraints);

        btnModeloPisCofinsPrev.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloPisCofinsPrev.setText("Cadastrar Novo");
        btnModeloPisCofinsPrev.setMinimumSize(new Dimension(130, 20));
        btnModeloPisCofinsPrev.setPreferredSize(new Dimension(130, 20));
        btnModeloPisCofinsPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloPisCofinsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(btnModeloPisCofinsPrev, gridBagConstraints);

        pnlModeloFiscalPisCofinsPrev.setBorder(BorderFactory.createTitledBorder(null, "Pis/Cofins", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel17.add(pnlModeloFiscalPisCofinsPrev, gridBagConstraints);

        contatoLabel11.setForeground(new Color(0, 51, 204));
        contatoLabel11.setText("OBS.: Este modelo previsto (secundário) é utilizado somente para prever impostos");
        // Placed the same way as the IPI note. Nothing else in contatoPanel17 uses row 0, so
        // contatoLabel11 lands at column 0, row 0, above the caption in row 3. Rows 1 and 2 hold
        // nothing and take no height.
        contatoPanel17.add(contatoLabel11, new GridBagConstraints());

        contatoTabbedPane6.addTab("Previsto (Secundário)", contatoPanel17);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPisCofins.add(contatoTabbedPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Pis/Cofins", pnlPisCofins);

        pnlIcms.setMinimumSize(new Dimension(609, 700));
        pnlIcms.setPreferredSize(new Dimension(609, 700));

        cmbNatureza7.setText("Modelo Fiscal ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(cmbNatureza7, gridBagConstraints);

        cmbModeloIcms.setMinimumSize(new Dimension(450, 22));
        cmbModeloIcms.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(cmbModeloIcms, gridBagConstraints);

        btnModeloIcms.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIcms.setText("Cadastrar Novo");
        btnModeloIcms.setMinimumSize(new Dimension(130, 20));
        btnModeloIcms.setPreferredSize(new Dimension(130, 20));
        btnModeloIcms.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIcmsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel12.add(btnModeloIcms, gridBagConstraints);

        pnlModeloFiscalIcms.setBorder(BorderFactory.createTitledBorder(null, "Icms / Icms ST", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        pnlModeloFiscalIcms.setMinimumSize(new Dimension(605, 690));
        pnlModeloFiscalIcms.setPreferredSize(new Dimension(605, 690));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel12.add(pnlModeloFiscalIcms, gridBagConstraints);

        contatoTabbedPane5.addTab("Principal", contatoPanel12);

        cmbNatureza8.setText("Modelo Fiscal ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(cmbNatureza8, gridBagConstraints);

        cmbModeloIcmsPrev.setMinimumSize(new Dimension(450, 22));
        cmbModeloIcmsPrev.setPreferredSize(new Dimension(450, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(cmbModeloIcmsPrev, gridBagConstraints);

        btnModeloIcmsPrev.setIcon(new ImageIcon(getClass().getResource("/images/new.png"))); // NOI18N
        btnModeloIcmsPrev.setText("Cadastrar Novo");
        btnModeloIcmsPrev.setMinimumSize(new Dimension(130, 20));
        btnModeloIcmsPrev.setPreferredSize(new Dimension(130, 20));
        btnModeloIcmsPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnModeloIcmsPrevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(btnModeloIcmsPrev, gridBagConstraints);

        pnlModeloFiscalIcmsPrev.setBorder(BorderFactory.createTitledBorder(null, "Icms / Icms ST", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 51, 204))); // NOI18N
        pnlModeloFiscalIcmsPrev.setMinimumSize(new Dimension(605, 690));
        pnlModeloFiscalIcmsPrev.setPreferredSize(new Dimension(605, 690));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 40;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel13.add(pnlModeloFiscalIcmsPrev, gridBagConstraints);

        contatoLabel12.setForeground(new Color(0, 51, 204));
        contatoLabel12.setText("OBS.: Este modelo previsto (secundário) é utilizado somente para prever impostos");
        // All-default constraints put contatoLabel12 at column 0, row 0, above the caption in row
        // 1, because no other child of contatoPanel13 occupies row 0.
        contatoPanel13.add(contatoLabel12, new GridBagConstraints());

        contatoTabbedPane5.addTab("Previsto (Secundário)", contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIcms.add(contatoTabbedPane5, gridBagConstraints);

        contatoTabbedPane1.addTab("ICMS", pnlIcms);

        // pnlOutrosImpostos is filled out of add order. Its gridx and gridy values build a
        // two-column grid: row 0 CFOP | Sest Senat, row 1 Contribuição Social | Outros, row 2 INSS
        // | IRRF, row 3 ISS | Lei 10833, row 5 Funrural | CIDE. Row 4 is empty and collapses.
        contatoPanel24.setBorder(BorderFactory.createTitledBorder("Outros"));
        contatoPanel24.setMinimumSize(new Dimension(420, 90));
        contatoPanel24.setPreferredSize(new Dimension(420, 90));

        // Radio buttons with no gridx or gridy fill row 0 from left to right in add order:
        // Calcular at column 0, Não Calcular at 1, Habilitar Campos at 2. The small weightx on the
        // last one gives it all spare width, so the three stay packed at the left. The value label
        // and field below span columns 0 and 1. The other tax boxes in this tab follow the same
        // pattern.
        buttonGroupOutros.add(rdbCalcularOutros);
        rdbCalcularOutros.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(rdbCalcularOutros, gridBagConstraints);

        buttonGroupOutros.add(rdbNaoCalcularOutros);
        rdbNaoCalcularOutros.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(rdbNaoCalcularOutros, gridBagConstraints);

        buttonGroupOutros.add(rdbHabilitarOutros);
        rdbHabilitarOutros.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel24.add(rdbHabilitarOutros, gridBagConstraints);

        contatoLabel4.setText("Valor minimo Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel24.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel24.add(txtValorMinimoOutros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel24, gridBagConstraints);

        contatoPanel31.setBorder(BorderFactory.createTitledBorder("Contribuição Social"));
        contatoPanel31.setMinimumSize(new Dimension(420, 90));
        contatoPanel31.setPreferredSize(new Dimension(420, 90));

        buttonGroupContSoc.add(rdbCalcularContSoc);
        rdbCalcularContSoc.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(rdbCalcularContSoc, gridBagConstraints);

        buttonGroupContSoc.add(rdbNaoCalcularContSoc);
        rdbNaoCalcularContSoc.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(rdbNaoCalcularContSoc, gridBagConstraints);

        buttonGroupContSoc.add(rdbHabilitarContSoc);
        rdbHabilitarContSoc.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel31.add(rdbHabilitarContSoc, gridBagConstraints);

        contatoLabel5.setText("Valor Minimo CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel31.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.2;
        contatoPanel31.add(txtValorMinimoCSLL, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel31, gridBagConstraints);

        contatoPanel26.setBorder(BorderFactory.createTitledBorder("Sest Senat"));
        contatoPanel26.setMinimumSize(new Dimension(420, 50));
        contatoPanel26.setPreferredSize(new Dimension(420, 50));

        buttonGroupSestSenat.add(rdbCalcularSestSenat);
        rdbCalcularSestSenat.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel26.add(rdbCalcularSestSenat, gridBagConstraints);

        buttonGroupSestSenat.add(rdbNaoCalcularSestSenat);
        rdbNaoCalcularSestSenat.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel26.add(rdbNaoCalcularSestSenat, gridBagConstraints);

        buttonGroupSestSenat.add(rdbHabilitarSestSenat);
        rdbHabilitarSestSenat.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel26.add(rdbHabilitarSestSenat, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel26, gridBagConstraints);

        contatoPanel30.setBorder(BorderFactory.createTitledBorder("INSS"));
        contatoPanel30.setMinimumSize(new Dimension(420, 90));
        contatoPanel30.setPreferredSize(new Dimension(420, 90));

        // The gridx values set the on-screen order: Retido, Não Retido, Não Calcular, Habilitar
        // Campos. Não Retido is added last but takes column 1.
        buttonGroupINSS.add(rdbRetido);
        rdbRetido.setText("Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(rdbRetido, gridBagConstraints);

        buttonGroupINSS.add(rdbNaoCalcularINSS);
        rdbNaoCalcularINSS.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(rdbNaoCalcularINSS, gridBagConstraints);

        buttonGroupINSS.add(rdbHabilitarINSS);
        rdbHabilitarINSS.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel30.add(rdbHabilitarINSS, gridBagConstraints);

        buttonGroupINSS.add(rdbNaoRetido);
        rdbNaoRetido.setText("Não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(rdbNaoRetido, gridBagConstraints);

        contatoLabel6.setText("Valor Minimo INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel30.add(txtValorMinimoInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel30, gridBagConstraints);

        contatoPanel29.setBorder(BorderFactory.createTitledBorder("Lei 10833"));
        contatoPanel29.setMinimumSize(new Dimension(420, 50));
        contatoPanel29.setPreferredSize(new Dimension(420, 90));

        buttonGroupLei10833.add(rdbCalcularLei10833);
        rdbCalcularLei10833.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel29.add(rdbCalcularLei10833, gridBagConstraints);

        buttonGroupLei10833.add(rdbNaoCalcularLei10833);
        rdbNaoCalcularLei10833.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel29.add(rdbNaoCalcularLei10833, gridBagConstraints);

        buttonGroupLei10833.add(rdbHabilitarLei10833);
        rdbHabilitarLei10833.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel29.add(rdbHabilitarLei10833, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel29, gridBagConstraints);

        contatoPanel20.setBorder(BorderFactory.createTitledBorder("ISS"));
        contatoPanel20.setMinimumSize(new Dimension(420, 90));
        contatoPanel20.setPreferredSize(new Dimension(420, 90));

        buttonGroupIss.add(rdbSemIss);
        rdbSemIss.setText(" ISS não retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbSemIss, gridBagConstraints);

        buttonGroupIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbIssRetido, gridBagConstraints);

        // contatoPanel32 is one cell of the ISS row. Row 0 holds ISS não retido at column 0, ISS
        // Retido at 1, contatoPanel32 at 2, Não Calcular at 3 and Habilitar Campos at 4. All four
        // radio buttons belong to buttonGroupIss.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(contatoPanel32, gridBagConstraints);

        buttonGroupIss.add(rdbNaoCalcularISS);
        rdbNaoCalcularISS.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(rdbNaoCalcularISS, gridBagConstraints);

        buttonGroupIss.add(rdbHabilitarCamposIss);
        rdbHabilitarCamposIss.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel20.add(rdbHabilitarCamposIss, gridBagConstraints);

        contatoLabel8.setText("Valor minimo ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel20.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel20.add(txtValorMinimoISS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel20, gridBagConstraints);

        // Because this box is not opaque, the parent's background shows through it. The Funrural
        // box below is set up the same way.
        contatoPanel28.setBorder(BorderFactory.createTitledBorder("CIDE"));
        contatoPanel28.setMinimumSize(new Dimension(420, 50));
        contatoPanel28.setOpaque(false);
        contatoPanel28.setPreferredSize(new Dimension(420, 50));

        buttonGroupTipoTribCIDE.add(rdbCalcularCide);
        rdbCalcularCide.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel28.add(rdbCalcularCide, gridBagConstraints);

        buttonGroupTipoTribCIDE.add(rdbNaoCalcularCide);
        rdbNaoCalcularCide.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel28.add(rdbNaoCalcularCide, gridBagConstraints);

        buttonGroupTipoTribCIDE.add(rdbHabilitarCide);
        rdbHabilitarCide.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel28.add(rdbHabilitarCide, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // The weighty of 1 on row 5 gives that row all spare height. With NORTHWEST anchors the
        // extra space ends up below Funrural and CIDE, and the rows above stay packed at the top.
        pnlOutrosImpostos.add(contatoPanel28, gridBagConstraints);

        contatoPanel27.setBorder(BorderFactory.createTitledBorder("IRRF"));
        contatoPanel27.setMinimumSize(new Dimension(420, 90));
        contatoPanel27.setPreferredSize(new Dimension(420, 90));

        buttonGroupIRRF.add(rdbCalcularIRRF);
        rdbCalcularIRRF.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel27.add(rdbCalcularIRRF, gridBagConstraints);

        buttonGroupIRRF.add(rdbNaoCalcularIRRF);
        rdbNaoCalcularIRRF.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel27.add(rdbNaoCalcularIRRF, gridBagConstraints);

        buttonGroupIRRF.add(rdbHabilitarIRRF);
        rdbHabilitarIRRF.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel27.add(rdbHabilitarIRRF, gridBagConstraints);

        contatoLabel2.setText("Valor minimo IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel27.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        contatoPanel27.add(txtValorMinimoIRRF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // This weightx of 1 gives column 1 all spare width. With NORTHWEST anchors, column 0 stays
        // against the left edge.
        pnlOutrosImpostos.add(contatoPanel27, gridBagConstraints);

        contatoPanel37.setBorder(BorderFactory.createTitledBorder("CFOP"));
        contatoPanel37.setMinimumSize(new Dimension(420, 50));
        contatoPanel37.setPreferredSize(new Dimension(420, 50));

        buttonGroupTipoCfop.add(rdbCfopInterno);
        rdbCfopInterno.setText("CFOP Interno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel37.add(rdbCfopInterno, gridBagConstraints);

        buttonGroupTipoCfop.add(rdbCfopImportacao);
        rdbCfopImportacao.setText("CFOP Importação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel37.add(rdbCfopImportacao, gridBagConstraints);

        buttonGroupTipoCfop.add(rdbCfopExportacao);
        rdbCfopExportacao.setText("CFOP Exportação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel37.add(rdbCfopExportacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel37, gridBagConstraints);

        contatoPanel36.setBorder(BorderFactory.createTitledBorder("Funrural"));
        contatoPanel36.setMinimumSize(new Dimension(420, 50));
        contatoPanel36.setOpaque(false);
        contatoPanel36.setPreferredSize(new Dimension(420, 50));

        buttonGroupFunrural.add(rdbCalcularFunrural);
        rdbCalcularFunrural.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel36.add(rdbCalcularFunrural, gridBagConstraints);

        buttonGroupFunrural.add(rdbNaoCalcularFunrural);
        rdbNaoCalcularFunrural.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel36.add(rdbNaoCalcularFunrural, gridBagConstraints);

        buttonGroupFunrural.add(rdbHabilitarFunrural);
        rdbHabilitarFunrural.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel36.add(rdbHabilitarFunrural, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(contatoPanel36, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", pnlOutrosImpostos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlImpostos.add(contatoTabbedPane1, gridBagConstraints);

        tabModelo.addTab("Impostos", pnlImpostos);

        // contatoPanel5 asks for 550 px of height, 40 more than the scroll pane's preferred 510.
        // At that size the content scrolls vertically.
        contatoScrollPane1.setMinimumSize(new Dimension(510, 510));
        contatoScrollPane1.setPreferredSize(new Dimension(510, 510));

        contatoPanel5.setMinimumSize(new Dimension(510, 550));
        contatoPanel5.setPreferredSize(new Dimension(510, 550));

        pnlContabilizar.setBorder(BorderFactory.createTitledBorder("Contabilizar?"));
        pnlContabilizar.setMinimumSize(new Dimension(180, 50));
        pnlContabilizar.setPreferredSize(new Dimension(180, 50));

        buttonGroupContabilizar.add(rdbContabilizarSim);
        rdbContabilizarSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        // Sim has relative placement and is the first child, so it takes column 0. Não is set
        // explicitly to column 1.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarSim, gridBagConstraints);

        buttonGroupContabilizar.add(rdbContabilizarNao);
        rdbContabilizarNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar.add(rdbContabilizarNao, gridBagConstraints);

        // Weights of 1 with a NORTHWEST anchor and no fill give this box all of contatoPanel5's
        // spare space. The box keeps its 180 by 50 size in the top-left corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(pnlContabilizar, gridBagConstraints);

        contatoScrollPane1.setViewportView(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnldadosContabeis.add(contatoScrollPane1, gridBagConstraints);

        tabModelo.addTab("Contabil", pnldadosContabeis);

        contatoTabbedPane4.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        // Grid of contatoPanel41: rows 2 and 3 hold the Federal box (columns 0 to 1), the Estadual
        // box (2 to 3) and the Suframa box (4 to 5). From row 4 down, this UF box spans columns 0
        // to 5 beside the Empresa box in columns 6 to 25. Rows 0 and 1 are empty and collapse.
        jPanel5.setBorder(BorderFactory.createTitledBorder("UF"));
        jPanel5.setMinimumSize(new Dimension(550, 250));
        jPanel5.setPreferredSize(new Dimension(550, 250));

        btnAddUf1.setText("Adicionar>>");
        btnAddUf1.setToolTipText("Clique para adicionar uma UF");
        btnAddUf1.setPreferredSize(new Dimension(100, 20));
        btnAddUf1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddUf1ActionPerformed(evt);
            }
        });
        // Columns of jPanel5: 0 to 14 hold the available-UF list, 15 to 17 hold the two buttons in
        // rows 1 and 2, and 18 to 37 hold the registered-UF list. Both lists span rows 1 to 20, so
        // the buttons sit beside their top edge.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnAddUf1, gridBagConstraints);

        btnRemoverUf1.setText("<< Remover");
        btnRemoverUf1.setToolTipText("Clique para remover uma UF");
        btnRemoverUf1.setPreferredSize(new Dimension(100, 20));
        btnRemoverUf1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverUf1, gridBagConstraints);

        jLabel7.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));
        jScrollPane1.setViewportView(listaUf);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));
        jScrollPane2.setViewportView(listaUfAtuacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(jPanel5, gridBagConstraints);

        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Suframa"));
        contatoPanel25.setMinimumSize(new Dimension(200, 100));
        contatoPanel25.setPreferredSize(new Dimension(200, 100));

        buttonGroupSuframa.add(rdbNaoSuframa);
        rdbNaoSuframa.setText("Não se aplica, venda normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbNaoSuframa, gridBagConstraints);

        buttonGroupSuframa.add(rdbSimSuframa);
        rdbSimSuframa.setText("Somente se habilitado Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbSimSuframa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel41.add(contatoPanel25, gridBagConstraints);

        contatoPanel15.setBorder(BorderFactory.createTitledBorder("Tipo de Inscrição Estadual"));
        contatoPanel15.setMinimumSize(new Dimension(240, 100));
        contatoPanel15.setPreferredSize(new Dimension(240, 100));

        // Here rows 0, 1 and 2 follow add order. The weights of 11 on Ambos matter only because
        // they are non-zero: that cell takes up the spare space, so the group stays at the top
        // left.
        buttonGroupEstadual.add(rdbEstadualInscrito);
        rdbEstadualInscrito.setText("Somente Inscrito no Estado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel15.add(rdbEstadualInscrito, gridBagConstraints);

        buttonGroupEstadual.add(rdbEstadualIsento);
        rdbEstadualIsento.setText("Somente Isento/Não Contribuinte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel15.add(rdbEstadualIsento, gridBagConstraints);

        buttonGroupEstadual.add(rdbEstadualAmbos);
        rdbEstadualAmbos.setText("Ambos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel15.add(rdbEstadualAmbos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel41.add(contatoPanel15, gridBagConstraints);

        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Tipo de Inscrição Federal"));
        contatoPanel14.setMinimumSize(new Dimension(180, 100));
        contatoPanel14.setPreferredSize(new Dimension(180, 100));

        // Vertical order is set by gridy, not add order: Somente CNPJ in row 0, Somente CPF in row
        // 1, Ambos in row 2. Ambos is the only weighted child, so its cell takes all spare space.
        // With a NORTHWEST anchor, the three stay stacked at the top left.
        buttonGroupFederal.add(rdbFederalCnpj);
        rdbFederalCnpj.setText("Somente CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(rdbFederalCnpj, gridBagConstraints);

        buttonGroupFederal.add(rdbFederalAmbos);
        rdbFederalAmbos.setText("Ambos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel14.add(rdbFederalAmbos, gridBagConstraints);

        buttonGroupFederal.add(rdbFederalCpf);
        rdbFederalCpf.setText("Somente CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel14.add(rdbFederalCpf, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel41.add(contatoPanel14, gridBagConstraints);

        jPanel6.setBorder(BorderFactory.createTitledBorder("Empresa"));
        jPanel6.setMinimumSize(new Dimension(550, 250));
        jPanel6.setPreferredSize(new Dimension(550, 250));

        btnAddEmpresa.setText("Adiciona");
        btnAddEmpresa.setMaximumSize(new Dimension(100, 20));
        btnAddEmpresa.setMinimumSize(new Dimension(100, 20));
        btnAddEmpresa.setPreferredSize(new Dimension(100, 20));
        btnAddEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel6.add(btnAddEmpresa, gridBagConstraints);

        tblEmpresas.setModel(new DefaultTableModel(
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
        jScrollPane12.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel6.add(jScrollPane12, gridBagConstraints);

        // jPanel6 is the only weighted child of contatoPanel41, so it receives all of that panel's
        // spare width and height. With no fill it keeps its 550 by 250 size, anchored at the top
        // left of its cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel41.add(jPanel6, gridBagConstraints);

        contatoTabbedPane4.addTab("Condições", contatoPanel41);

        // A component inside a tabbed pane is hidden while its tab is not selected and shown again
        // when it is. This handler therefore runs every time the user switches to the products
        // tab, not just once. pnlProdutos is the second tab of contatoTabbedPane4, so it starts
        // hidden and no event fires until it is first selected.
        pnlProdutos.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent evt) {
                pnlProdutosComponentShown(evt);
            }
        });

        jScrollPane3.setMinimumSize(new Dimension(700, 375));
        jScrollPane3.setPreferredSize(new Dimension(700, 375));

        // This model has four rows but no columns, so getColumnCount() is 0 and the table shows
        // nothing until a model with columns is set. setModel replaces this model outright.
        tblProdutos.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane3.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 11.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutos.add(jScrollPane3, gridBagConstraints);

        btnRemoverProdutos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverProdutos.setText("Remover");
        btnRemoverProdutos.setMinimumSize(new Dimension(180, 20));
        btnRemoverProdutos.setPreferredSize(new Dimension(160, 20));
        btnRemoverProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(btnRemoverProdutos, gridBagConstraints);

        btnAdicionarProdutos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarProdutos.setText("Adicionar");
        btnAdicionarProdutos.setMinimumSize(new Dimension(180, 20));
        btnAdicionarProdutos.setPreferredSize(new Dimension(160, 20));
        btnAdicionarProdutos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarProdutosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(btnAdicionarProdutos, gridBagConstraints);

        // The button bar has all-default constraints, so it goes to column 0, row 0, while the
        // table starts at row 6. The buttons therefore show above the table even though they are
        // added after it. Rows 1 to 5 are empty and collapse to zero height.
        pnlProdutos.add(contatoPanel19, new GridBagConstraints());

        contatoTabbedPane4.addTab(" Produtos", pnlProdutos);

        jScrollPane5.setMinimumSize(new Dimension(700, 375));
        jScrollPane5.setPreferredSize(new Dimension(700, 375));

        tblNCM.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane5.setViewportView(tblNCM);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 11.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlProdutos1.add(jScrollPane5, gridBagConstraints);

        btnRemoverNCM.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverNCM.setText("Remover NCM");
        btnRemoverNCM.setMinimumSize(new Dimension(180, 20));
        btnRemoverNCM.setPreferredSize(new Dimension(160, 20));
        btnRemoverNCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel21.add(btnRemoverNCM, gridBagConstraints);

        btnAdicionarNCM.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarNCM.setText("Adicionar NCM");
        btnAdicionarNCM.setMinimumSize(new Dimension(180, 20));
        btnAdicionarNCM.setPreferredSize(new Dimension(160, 20));
        btnAdicionarNCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel21.add(btnAdicionarNCM, gridBagConstraints);

        // For the same reason as on the products tab, the NCM button bar lands at column 0, row 0,
        // above the table that starts at row 1.
        pnlProdutos1.add(contatoPanel21, new GridBagConstraints());

        contatoTabbedPane4.addTab("NCM", pnlProdutos1);

        btnAddCategoriaPessoa.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddCategoriaPessoa.setText("Adicionar");
        btnAddCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
        btnAddCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
        btnAddCategoriaPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddCategoriaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnAddCategoriaPessoa, gridBagConstraints);

        btnDelCategoriaPessoa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDelCategoriaPessoa.setText("Excluir");
        btnDelCategoriaPessoa.setMinimumSize(new Dimension(110, 20));
        btnDelCategoriaPessoa.setPreferredSize(new Dimension(110, 20));
        btnDelCategoriaPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDelCategoriaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel4.add(btnDelCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(702, 402));
        jScrollPane9.setPreferredSize(new Dimension(702, 402));

        tblCategoriaPessoa.setModel(new DefaultTableModel(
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
        jScrollPane9.setViewportView(tblCategoriaPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane9, gridBagConstraints);

        contatoTabbedPane4.addTab("Categoria Pessoa", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAplicacao.add(contatoTabbedPane4, gridBagConstraints);

        tabModelo.addTab("Aplicação", pnlAplicacao);

        contatoTabbedPane3.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        jScrollPane4.setMinimumSize(new Dimension(700, 375));
        jScrollPane4.setPreferredSize(new Dimension(700, 375));

        tblObservacoes.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane4.setViewportView(tblObservacoes);

        // jScrollPane4 is the first child and has no gridx or gridy, so it covers columns 0 to 28
        // and rows 0 to 15. The two buttons sit at column 29 in rows 0 and 1, beside the top of
        // the table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao.add(jScrollPane4, gridBagConstraints);

        btnAdicionarObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarObservacoes.setText("Adicionar Observacoes");
        btnAdicionarObservacoes.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObservacoes.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnAdicionarObservacoes, gridBagConstraints);

        btnRemoverObservacoes.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverObservacoes.setText("Remover Observacoes");
        btnRemoverObservacoes.setMinimumSize(new Dimension(200, 20));
        btnRemoverObservacoes.setPreferredSize(new Dimension(200, 20));
        btnRemoverObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObservacoesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao.add(btnRemoverObservacoes, gridBagConstraints);

        contatoTabbedPane3.addTab(" Int. Contribuinte", tblObservacao);

        jScrollPane8.setMinimumSize(new Dimension(700, 375));
        jScrollPane8.setPreferredSize(new Dimension(700, 375));

        tblObservacoesIntFisco.setModel(new DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblProdutos.setReadWrite();
        jScrollPane8.setViewportView(tblObservacoesIntFisco);

        // Same grid as the contributor tab: the table covers columns 0 to 28 from row 0, and the
        // two buttons stack at column 29.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        tblObservacao2.add(jScrollPane8, gridBagConstraints);

        btnAdicionarObsIntFisco.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarObsIntFisco.setText("Adicionar Observacoes");
        btnAdicionarObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnAdicionarObsIntFisco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnAdicionarObsIntFisco, gridBagConstraints);

        btnRemoverObsIntFisco.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverObsIntFisco.setText("Remover Observacoes");
        btnRemoverObsIntFisco.setMinimumSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.setPreferredSize(new Dimension(200, 20));
        btnRemoverObsIntFisco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverObsIntFiscoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        tblObservacao2.add(btnRemoverObsIntFisco, gridBagConstraints);

        contatoTabbedPane3.addTab("Int. Fisco", tblObservacao2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlObs.add(contatoTabbedPane3, gridBagConstraints);

        tabModelo.addTab("Observações", pnlObs);

        pnlOutros.setPreferredSize(new Dimension(949, 590));

        chcCompoeFluxoVenda.setText("Compõe Fluxo de Venda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel33.add(chcCompoeFluxoVenda, gridBagConstraints);

        contatoPanel23.setBorder(BorderFactory.createTitledBorder("Movimenta Est. Próprio?"));
        contatoPanel23.setMinimumSize(new Dimension(120, 50));
        contatoPanel23.setPreferredSize(new Dimension(150, 50));

        // rdbMovimentaEstoque is added second but has gridx 0, so Sim appears to the left of Não.
        buttonGroupMovimentaEstoque.add(rdbNaoMovimentaEstoque);
        rdbNaoMovimentaEstoque.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel23.add(rdbNaoMovimentaEstoque, gridBagConstraints);

        buttonGroupMovimentaEstoque.add(rdbMovimentaEstoque);
        rdbMovimentaEstoque.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel23.add(rdbMovimentaEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel33.add(contatoPanel23, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Gerar Financeiro ?"));
        contatoPanel2.setMinimumSize(new Dimension(350, 50));
        contatoPanel2.setPreferredSize(new Dimension(350, 50));

        // Column order comes from gridx, not add order. rdbGerarDuplicata, labelled "Gerar
        // Fatura", is at column 0, Gerar Titulos at 1 and Não gerar financeiro at 2.
        buttonGroupGerarFinanceiro.add(rdbGerarTitulos);
        rdbGerarTitulos.setText("Gerar Titulos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbGerarTitulos, gridBagConstraints);

        buttonGroupGerarFinanceiro.add(rdbNaoGerarFinanceiro);
        rdbNaoGerarFinanceiro.setText("Não gerar financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbNaoGerarFinanceiro, gridBagConstraints);

        buttonGroupGerarFinanceiro.add(rdbGerarDuplicata);
        rdbGerarDuplicata.setText("Gerar  Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbGerarDuplicata, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel33.add(contatoPanel2, gridBagConstraints);

        pnlIntegrarPatrimonio.setBorder(BorderFactory.createTitledBorder("Integrar Patrimonio"));
        pnlIntegrarPatrimonio.setMinimumSize(new Dimension(120, 50));
        pnlIntegrarPatrimonio.setPreferredSize(new Dimension(120, 50));

        buttonGroupIntegrarPatrimonio.add(rdbIntegrarPatrimonio);
        rdbIntegrarPatrimonio.setText("Sim");
        // Both buttons use all-default constraints, so each goes after the last occupied column of
        // row 0: Sim at column 0, Não at column 1. Swapping these two add calls swaps the buttons
        // on screen.
        pnlIntegrarPatrimonio.add(rdbIntegrarPatrimonio, new GridBagConstraints());

        buttonGroupIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio);
        rdbNaoIntegrarPatrimonio.setText("Não");
        pnlIntegrarPatrimonio.add(rdbNaoIntegrarPatrimonio, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // pnlIntegrarPatrimonio is the only weighted box in contatoPanel33, so it receives the
        // row's spare width.
        contatoPanel33.add(pnlIntegrarPatrimonio, gridBagConstraints);

        chcImprimirPrevImpInfAdcional.setText("Imprimir previsão impostos por produto na informação adicional do produto");
        // This check box occupies column 0 alone, so column 0 must be at least as wide as its long
        // text. contatoPanel23, contatoPanel2 and pnlIntegrarPatrimonio start at column 5 or
        // later, so they begin to the right of that width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel33.add(chcImprimirPrevImpInfAdcional, gridBagConstraints);

        // contatoPanel33 is the first child and has no gridx or gridy, so it takes row 0 of
        // pnlOutros across columns 0 and 1. Below it come contatoPanel34 in row 1, the CSLL / IRPJ
        // box in row 2 and contatoPanel39 in row 3. The weighty of 1 on contatoPanel39 keeps the
        // stack at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlOutros.add(contatoPanel33, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel34.add(contatoPanel35, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOutros.add(contatoPanel34, gridBagConstraints);

        contatoPanel38.setBorder(BorderFactory.createTitledBorder("Apuração CSLL / IRPJ"));
        contatoPanel38.setMinimumSize(new Dimension(350, 70));
        contatoPanel38.setPreferredSize(new Dimension(350, 70));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel38.add(cmbCnae, gridBagConstraints);

        contatoLabel3.setText("CNAE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The CNAE caption is added after cmbCnae. It uses relative placement and row 0 is still
        // empty, so it lands at column 0, row 0, directly above the combo in row 1.
        contatoPanel38.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOutros.add(contatoPanel38, gridBagConstraints);

        contatoPanel39.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel39.setMinimumSize(new Dimension(350, 70));
        contatoPanel39.setPreferredSize(new Dimension(350, 70));

        cmbTipoServicoReinf.setMinimumSize(new Dimension(350, 25));
        cmbTipoServicoReinf.setPreferredSize(new Dimension(250, 75));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel39.add(cmbTipoServicoReinf, gridBagConstraints);

        contatoLabel13.setText("Tipo Servico Reinf");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // As in the CNAE box, this caption lands in row 0 above cmbTipoServicoReinf in row 1, even
        // though it is added after the combo.
        contatoPanel39.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(contatoPanel39, gridBagConstraints);

        tabModelo.addTab("Outros", pnlOutros);

        chcCriarAjustesAutomaticamente.setText("Criar ajustes nos documentos fiscais automaticamente de acordo com o Avaliador de Expressões");
        // The check box uses relative placement and is the first child, so it takes row 0.
        // contatoPanel7 sits in row 1 and takes all spare space below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAjustes.add(chcCriarAjustesAutomaticamente, gridBagConstraints);

        btnAddAjuste.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddAjuste.setText("Adicionar");
        btnAddAjuste.setMinimumSize(new Dimension(110, 20));
        btnAddAjuste.setPreferredSize(new Dimension(110, 20));
        btnAddAjuste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddAjusteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnAddAjuste, gridBagConstraints);

        btnExcluirAjuste.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirAjuste.setText("Excluir");
        btnExcluirAjuste.setMinimumSize(new Dimension(110, 20));
        btnExcluirAjuste.setPreferredSize(new Dimension(110, 20));
        btnExcluirAjuste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirAjusteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel10.add(btnExcluirAjuste, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(contatoPanel10, gridBagConstraints);

        jScrollPane11.setMinimumSize(new Dimension(702, 402));
        jScrollPane11.setPreferredSize(new Dimension(702, 402));

        tblAjustesIcms.setModel(new DefaultTableModel(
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
        jScrollPane11.setViewportView(tblAjustesIcms);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane11, gridBagConstraints);
        // contatoPanel9 has all-default constraints, so grid-bag puts it in row 0 after the last
        // occupied column there. contatoPanel10 holds column 1 of row 0, so contatoPanel9 lands at
        // column 2, row 0, to the right of the button bar rather than below the table.
        contatoPanel7.add(contatoPanel9, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAjustes.add(contatoPanel7, gridBagConstraints);

        tabModelo.addTab("Configuração Ajustes Icms Doc. Fiscais", pnlAjustes);

        // Position comes from gridy, not from add order. tabModelo is added before the description
        // and return controls, yet it sits below them in row 16. Rows 4 to 11 hold nothing and
        // collapse to zero height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // tabModelo is the only child of this panel with a weight, so the value 11 behaves like
        // any positive weight: all spare width and height go to its cell. With fill HORIZONTAL and
        // a NORTHWEST anchor, the tabs stretch sideways but stay at the top of that cell.
        add(tabModelo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(650, 18));
        txtDescricao.setPreferredSize(new Dimension(650, 18));
        // Client properties are a free-form key/value map on the component. Swing ignores keys it
        // does not know, so only code that looks up "ACCESS" reacts to this value.
        txtDescricao.putClientProperty("ACCESS", 1);
        // setDocument replaces the field's whole document, so any text in the field before this
        // call would be discarded. Nothing has been put in the field yet at this point. The 60 is
        // passed to FixedLengthDocument as its length.
        txtDescricao.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(txtDescricao, gridBagConstraints);

        lblNaturezaDevolucao.setText("Natureza de Operação de Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblNaturezaDevolucao, gridBagConstraints);

        cmbNaturezaOperacaoDevolucao.setToolTipText("Selecione a Natureza de Operação de Devolução");
        cmbNaturezaOperacaoDevolucao.setMinimumSize(new Dimension(550, 20));
        cmbNaturezaOperacaoDevolucao.setPreferredSize(new Dimension(550, 20));
        // This combo is handled by its own anonymous listener, not by the ItemListener that this
        // panel implements. A combo box reports one selection change as a DESELECTED event
        // followed by a SELECTED event. The handler is therefore entered twice per change unless
        // it checks getStateChange().
        cmbNaturezaOperacaoDevolucao.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaOperacaoDevolucaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        add(cmbNaturezaOperacaoDevolucao, gridBagConstraints);

        cmbCfopDevolucao.setToolTipText("Selecione o CFOP de Devolução");
        cmbCfopDevolucao.setMinimumSize(new Dimension(550, 20));
        cmbCfopDevolucao.setPreferredSize(new Dimension(550, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCfopDevolucao, gridBagConstraints);

        // This caption is added after cmbCfopDevolucao, but gridy 14 puts it above that combo in
        // row 15. From top to bottom, rows 12 to 15 read caption, combo, caption, combo.
        lblCFOPDevolucao.setText("CFOP de Devolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCFOPDevolucao, gridBagConstraints);
    }
}
