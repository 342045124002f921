package mentor.gui.frame.estoque.produto;

import contato.controller.type.ContatoEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

/**
 * The product registration form: one BasePanel holding a top-level tabbed pane, each tab carrying
 * its own grid of fields. Every component is a field so the interface methods and the event
 * handlers can read and fill it outside initComponents.
 */
public class ProdutoFrame extends BasePanel implements AfterShow, LinkedClass, ContatoEdit, OptionMenuClass, New, ItemListener, TableObjectTransformer, TableValidationListener, ActionListener {

    private ContatoButton btnAdicionarCodBarras;
    private ContatoButton btnAdicionarMedida;
    private ContatoButton btnAdicionarModeloFiscal;
    private ContatoButton btnAlterarTributacaoItemCupomFiscal1;
    private ContatoSearchButton btnClassificacaoProdANP;
    private ContatoSearchButton btnPesquisarCaracterisitca;
    private ContatoSearchButton btnPesquisarProdSimilares;
    private ContatoButton btnPesquisarTributacaoItemCupomFiscal;
    private ContatoSearchButton btnProcurarAliquota;
    private ContatoDeleteButton btnRemoverAliquota;
    private ContatoDeleteButton btnRemoverCaracteristica;
    private ContatoDeleteButton btnRemoverClassProdANP;
    private ContatoButton btnRemoverCodBarras;
    private ContatoButton btnRemoverMedida;
    private ContatoButton btnRemoverModeloFiscal;
    private ContatoCheckBox chcGerarLoteBloqueado;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcLiberarConfManual;
    private ContatoCheckBox chcLoteFabricacaoUnico;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcQtdeNaoFracionada;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaSutr;
    private MentorComboBox cmbConfigGeracaoLoteAuto;
    private MentorComboBox cmbEspecie;
    private MentorComboBox cmbFabricante;
    private ContatoComboBox cmbGenero;
    private MentorComboBox cmbLocalizacao;
    private ContatoComboBox cmbNcm;
    private ContatoComboBox cmbRegraExcecaoNCM;
    private MentorComboBox cmbSubEspecie;
    private MentorComboBox cmbTipoCompraProduto;
    private MentorComboBox cmbTipoConfNFTerceiros;
    private ContatoComboBox cmbTipoItemSped;
    private ContatoComboBox cmbTipoMedicamento;
    private MentorComboBox cmbUnidadeMedida;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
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
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * A ButtonGroup only keeps at most one of its member buttons selected. It is not a component
     * and is never added to a panel. Until a member is selected in code or by the user, none is.
     */
    private ContatoButtonGroup gropuTipoDeMovimento;
    private ContatoButtonGroup groupClassProd;
    private ContatoButtonGroup groupTipoCodigoBarras;
    private ContatoButtonGroup groupTipoDeTributacao;
    private ContatoButtonGroup groupTipoProduto;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lbUnidMedida;
    private ContatoLabel lblAliqFunrural;
    private ContatoLabel lblAliqFunrural1;
    private ContatoLabel lblAliqFunrural2;
    private ContatoLabel lblAliqFunrural3;
    private ContatoLabel lblAliqIcms;
    private ContatoLabel lblAliqInss;
    private ContatoLabel lblAliqIpi;
    private ContatoLabel lblAliqIrrf;
    private ContatoLabel lblAliqIrrf1;
    private ContatoLabel lblAliqIss;
    private ContatoLabel lblAliqLei10833;
    private ContatoLabel lblAliqLei10834;
    private ContatoLabel lblAliqLei10835;
    private ContatoLabel lblAliqLei10836;
    private ContatoLabel lblAliqOutros;
    private ContatoLabel lblAliqOutros1;
    private ContatoLabel lblAliqOutros2;

    /**
     * Initialize the component
     */
    private void initComponents() {
        // Every component is constructed before any layout work starts, so each later statement
        // that links two of them (a radio into a group, a table into a scroll pane, a panel into a
        // tab) finds both already non-null. Moving a constructor call below its first use would
        // throw NullPointerException while the form is being built.
        gropuTipoDeMovimento = new ContatoButtonGroup();
        groupTipoProduto = new ContatoButtonGroup();
        groupTipoDeTributacao = new ContatoButtonGroup();
        popupMenuSaldo = new JPopupMenu();
        groupClassProd = new ContatoButtonGroup();
        groupTipoCodigoBarras = new ContatoButtonGroup();
        tagUnidadeMedida = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblEspecie = new ContatoLabel();
        lblSubEspecie = new ContatoLabel();
        lblFabricante = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        lblNomeAuxiliar = new ContatoLabel();
        txtNomeAuxiliar = new ContatoTextField();
        lbUnidMedida = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtCodigoAuxiliar = new ContatoTextField();
        cmbUnidadeMedida = new MentorComboBox();
        cmbEspecie = new MentorComboBox();
        cmbSubEspecie = new MentorComboBox();
        cmbFabricante = new MentorComboBox();
        pnlClassificacaoProdutos = new SearchEntityFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlGrupoProdutos = new SearchEntityFrame();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel5 = new ContatoLabel();
        txtCodigoReferencia = new ContatoTextField();
        pnlDadosEstoque = new ContatoPanel();
        lblCentroCusto = new ContatoLabel();
        txtMaterialUtilizado = new ContatoTextField();
        lblLocalizacao = new ContatoLabel();
        chcLoteFabricacaoUnico = new ContatoCheckBox();
        chcLiberarConfManual = new ContatoCheckBox();
        cmbLocalizacao = new MentorComboBox();
        chcQtdeNaoFracionada = new ContatoCheckBox();
        pnlTipoProduto1 = new ContatoPanel();
        rdbTipoEntrada = new ContatoRadioButton();
        rdbTipoSaida = new ContatoRadioButton();
        cmbConfigGeracaoLoteAuto = new MentorComboBox();
        lblLocalizacao1 = new ContatoLabel();
        lblLocalizacao2 = new ContatoLabel();
        cmbTipoCompraProduto = new MentorComboBox();
        chcGerarLoteBloqueado = new ContatoCheckBox();
        lblLocalizacao3 = new ContatoLabel();
        cmbTipoConfNFTerceiros = new MentorComboBox();
        contatoPanel14 = new ContatoPanel();
        lblEstoqMin = new ContatoLabel();
        txtEstoqMin = new ContatoDoubleTextField(3);
        lblEstoqMax = new ContatoLabel();
        txtEstoqMax = new ContatoDoubleTextField(3);
        txtQtdVolume = new ContatoDoubleTextField(4);
        lblQtdMinVenda = new ContatoLabel();
        txtQtdMinVenda = new ContatoDoubleTextField(3);
        lblEstoqMax1 = new ContatoLabel();
        txtPontoRessuprimento = new ContatoDoubleTextField(3);
        lblVlrVenda4 = new ContatoLabel();
        lblQtdMinVenda2 = new ContatoLabel();
        txtQtdMaxVenda = new ContatoDoubleTextField(3);
        pnlConversorExpressoes = new SearchEntityFrame();
        txtPeriodoValDoLote = new ContatoLongTextField();
        lblPeriodoValDoLote = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        lblVlrVenda = new ContatoLabel();
        txtEspessura = new ContatoDoubleTextField(4);
        lblVlrVenda3 = new ContatoLabel();
        txtDiametro = new ContatoDoubleTextField(4);
        lblQtdMinVenda1 = new ContatoLabel();
        txtDensidade = new ContatoDoubleTextField(6);
        lblVlrVenda1 = new ContatoLabel();
        txtVolume = new ContatoDoubleTextField(4);
        lblPesoUnit = new ContatoLabel();
        txtPesoUnit = new ContatoDoubleTextField(4);
        lblVlrVenda2 = new ContatoLabel();
        txtPesoPorEmbalagem = new ContatoDoubleTextField(4);
        lblVlrVenda5 = new ContatoLabel();
        txtAltura = new ContatoDoubleTextField(4);
        lblVlrVenda6 = new ContatoLabel();
        txtComprimento = new ContatoDoubleTextField(4);
        lblVlrVenda7 = new ContatoLabel();
        txtLargura = new ContatoDoubleTextField(4);
        pnlDadosFiscais = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAliquotas = new ContatoPanel();
        pnlIcms = new ContatoPanel();
        lblAliqIcms = new ContatoLabel();
        txtAliqIcms = new ContatoDoubleTextField(3);
        contatoLabel1 = new ContatoLabel();
        txtReducaoBaseCalcIcms = new ContatoDoubleTextField(4);
        contatoLabel6 = new ContatoLabel();
        txtValorTabIcmsSt = new ContatoDoubleTextField();
        txtValorTabIcms = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        pnlIpi = new ContatoPanel();
        lblAliqIpi = new ContatoLabel();
        txtAliqIpi = new ContatoDoubleTextField(3);
        chcIpiTribQtde = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        lblAliquotaPis = new javax.swing.JLabel();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        lblAliquotaCofins = new javax.swing.JLabel();
        txtNumConfins = new ContatoDoubleTextField(4);
        chcPisCofinsTribQtde = new ContatoCheckBox();
        lblAliquotaPis1 = new javax.swing.JLabel();
        txtAliquotaPisQtde = new ContatoDoubleTextField(4);
        lblAliquotaCofins1 = new javax.swing.JLabel();
        txtAliquotaCofinsQtde = new ContatoDoubleTextField(4);
        txtAliquotaPisST = new ContatoDoubleTextField(4);
        lblAliquotaPis2 = new javax.swing.JLabel();
        lblAliquotaCofins2 = new javax.swing.JLabel();
        txtAliquotaCofinsST = new ContatoDoubleTextField(4);
        pnlOutrosImpostos = new ContatoPanel();
        lblAliqIss = new ContatoLabel();
        txtAliquotaIss = new ContatoDoubleTextField(3);
        lblAliqFunrural = new ContatoLabel();
        txtAliqFunrural = new ContatoDoubleTextField(3);
        lblAliqInss = new ContatoLabel();
        txtAliqInss = new ContatoDoubleTextField(3);
        lblAliqOutros = new ContatoLabel();
        txtAliqOutros = new ContatoDoubleTextField(3);
        txtAliqLei10834 = new ContatoDoubleTextField(3);
        lblAliqLei10833 = new ContatoLabel();
        lblAliqIrrf = new ContatoLabel();
        txtAliqIrrf = new ContatoDoubleTextField(3);
        txtAliqContSoc = new ContatoDoubleTextField();
        jLabel23 = new JLabel();
        txtPercRedInss = new ContatoDoubleTextField();
        lblAliquotaSestSenat = new javax.swing.JLabel();
        txtAliquotaSestSenat = new ContatoDoubleTextField();
        lblAliquotaContSoc = new JLabel();
        lblPercRedSestSena = new JLabel();
        txtPercRedSestSenat = new ContatoDoubleTextField();
        lblAliqFunrural1 = new ContatoLabel();
        txtPercRedFunrural = new ContatoDoubleTextField(3);
        lblAliqIrrf1 = new ContatoLabel();
        txtPercRedIrrf = new ContatoDoubleTextField(3);
        lblAliquotaContSoc1 = new JLabel();
        txtPercRedContSoc = new ContatoDoubleTextField();
        lblAliqOutros1 = new ContatoLabel();
        txtPercRedOutros = new ContatoDoubleTextField(3);
        lblAliqLei10834 = new ContatoLabel();
        txtPercRedLei1083 = new ContatoDoubleTextField(3);
        txtAliquotaCIDE = new ContatoDoubleTextField(3);
        lblAliqLei10835 = new ContatoLabel();
        txtAliquotaEstImpostos = new ContatoDoubleTextField(3);
        lblAliqLei10836 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnAdicionarModeloFiscal = new ContatoButton();
        btnRemoverModeloFiscal = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblModeloFiscal = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        lblTipoItemSped = new ContatoLabel();
        cmbTipoItemSped = new ContatoComboBox();
        lblGenero = new ContatoLabel();
        cmbGenero = new ContatoComboBox();
        jLabel3 = new JLabel();
        txtCodNcm = new ContatoTextField();
        lblNcm1 = new ContatoLabel();
        cmbNcm = new ContatoComboBox();
        lblNcm = new ContatoLabel();
        cmbRegraExcecaoNCM = new ContatoComboBox();
        lblCategoriaSutr = new ContatoLabel();
        cmbCategoriaSutr = new ContatoComboBox();
        pnlTipoProduto2 = new ContatoPanel();
        rdbTipoProdProduto = new ContatoRadioButton();
        rdbTipoProdServico = new ContatoRadioButton();
        pnlCest = new SearchEntityFrame();
        pnlClasseEnqIpi = new SearchEntityFrame();
        contatoLabel8 = new ContatoLabel();
        txtCodigoBeneficioFiscal = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtClassificacaoProdANP = new ContatoTextField();
        btnRemoverClassProdANP = new ContatoDeleteButton();
        btnClassificacaoProdANP = new ContatoSearchButton();
        lblAliqFunrural2 = new ContatoLabel();
        txtPercGLP = new ContatoDoubleTextField(3);
        lblAliqFunrural3 = new ContatoLabel();
        txtPercGNN = new ContatoDoubleTextField(3);
        lblAliqOutros2 = new ContatoLabel();
        txtPercGNI = new ContatoDoubleTextField(3);
        contatoPanel5 = new ContatoPanel();
        lblCodigoAuxiliar1 = new ContatoLabel();
        txtCodigoServico = new ContatoTextField();
        contatoPanel10 = new ContatoPanel();
        lblTipoMedicamento = new ContatoLabel();
        cmbTipoMedicamento = new ContatoComboBox();
        lblValorMaxConsumidor = new ContatoLabel();
        txtValorMaxConsumidor = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtCodigoAnvisa = new ContatoTextField();
        contatoLabel12 = new ContatoLabel();
        txtMotivoIsencaoAnvisa = new ContatoTextField();
        lblDcb = new ContatoLabel();
        txtDcb = new ContatoTextField();
        lblRegistroinisterioSaude = new ContatoLabel();
        txtRegistroMinisterioSaude = new ContatoTextField();
        contatoPanel7 = new ContatoPanel();
        pnlTributacaoCupomFiscal = new ContatoPanel();
        pnlControlsTributacaoCupomFiscal = new ContatoPanel();
        btnPesquisarTributacaoItemCupomFiscal = new ContatoButton();
        btnAlterarTributacaoItemCupomFiscal1 = new ContatoButton();
        scrollTributacoesItemCupomFiscal = new JScrollPane();
        tblTributacoesItemCupomFiscal = new MentorTable();
        pnlUnidadeMedida = new ContatoPanel();
        btnAdicionarMedida = new ContatoButton();
        btnRemoverMedida = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblItemUnidadeMedida = new ContatoTable();
        pnlCodigoBarras = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblCodigoBarras = new ContatoTable();
        btnAdicionarCodBarras = new ContatoButton();
        btnRemoverCodBarras = new ContatoButton();
        contatoLabel11 = new ContatoLabel();
        pnlObservacao = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel8 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnPesquisarCaracterisitca = new ContatoSearchButton();
        btnRemoverCaracteristica = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblCaracteristicas = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        btnPesquisarProdSimilares = new ContatoSearchButton();
        jScrollPane4 = new JScrollPane();
        tblProdutosSimilares = new ContatoTable();
        pnlAliquotasInternas = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        scrollAliquotasInt = new JScrollPane();
        tblAliquotasInternas = new MentorTable();
        pnlBtnAliquotas = new ContatoPanel();
        btnProcurarAliquota = new ContatoSearchButton();
        btnRemoverAliquota = new ContatoDeleteButton();
        pnlFormulacoes = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        pnlFormulacaoProdutos = new SearchEntityFrame();
        pnlFormulacaoFases = new SearchEntityFrame();

        // Only this panel's layout is set in this method. Every child panel below receives
        // GridBagConstraints, which only a GridBagLayout reads, so the placement below holds only
        // while those panels keep that layout.
        setLayout(new GridBagLayout());

        // The tooltip belongs to the tabbed pane as a whole. A tip for a single tab needs the
        // addTab overload that takes one.
        tagUnidadeMedida.setToolTipText("Produto");
        // Minimum and preferred are both 2000×2000, so this pane alone makes the form's computed
        // preferred size at least that large. The fill BOTH constraint at the end stretches it
        // further when its cell is bigger.
        tagUnidadeMedida.setMinimumSize(new Dimension(2000, 2000));
        tagUnidadeMedida.setPreferredSize(new Dimension(2000, 2000));

        // Inside a JTabbedPane every tab's content is sized to the shared content area, so this
        // 100×20 only enters the pane's preferred-size calculation, where the largest tab wins.
        pnlCadastro.setMaximumSize(new Dimension(100, 20));
        pnlCadastro.setMinimumSize(new Dimension(100, 20));
        pnlCadastro.setPreferredSize(new Dimension(100, 20));

        lblCodigo.setText("Identificador");
        // A fresh GridBagConstraints is created before each add so no setting (gridwidth, weights,
        // fill, insets) leaks from the previous component. GridBagLayout clones the constraints
        // when a component is added, so reassigning this variable afterwards never disturbs
        // components already placed.
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        // pnlCadastro rows by gridy: 0 Identificador label; 1 identifier, Ativo, date and company;
        // 2–3 auxiliary and reference codes; 4–5 description; 6–7 unit of measure; 8–9 auxiliary
        // name; 10–15 espécie, sub-espécie and fabricante; 16–19 the four search panels. Statement
        // order does not decide placement; gridx and gridy do.
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        // gridwidth counts grid columns, not pixels. Columns that no component starts or ends in
        // take no width of their own, so large spans like 19 or 27 only say how far right a cell
        // may reach.
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo, gridBagConstraints2);

        lblDescricao.setText("Descrição");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblDescricao, gridBagConstraints2);

        txtDescricao.setToolTipText("Descrição do Produto");
        txtDescricao.setMinimumSize(new Dimension(500, 18));
        txtDescricao.setPreferredSize(new Dimension(500, 18));
        // The client property key is a plain string. A misspelt "ACCESS" still compiles and simply
        // leaves the component without the tag that any reader of this key looks for.
        txtDescricao.putClientProperty("ACCESS", 1);
        // setDocument replaces the field's document, dropping any text and any DocumentListener
        // held by the previous one. Listeners on the document must therefore be added after this
        // call, not before.
        txtDescricao.setDocument(new FixedLengthDocument(120));
        // FocusAdapter gives empty bodies for both focus methods, so only the override below runs.
        // The work itself stays in txtDescricaoFocusGained.
        txtDescricao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtDescricaoFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        // Spanning 19 columns lets the 500 px field pass under the narrower cells of row 1
        // (identifier, Ativo, date, company) without making any of those cells wider.
        gridBagConstraints2.gridwidth = 19;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints2);

        lblEspecie.setText("Espécie");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblEspecie, gridBagConstraints2);

        lblSubEspecie.setText("Sub-Espécie");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 12;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblSubEspecie, gridBagConstraints2);

        lblFabricante.setText("Fabricante");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 14;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblFabricante, gridBagConstraints2);

        // The leading space in " Ativo" is part of the text, so the caption sits one blank further
        // from its box.
        chkAtivo.setText(" Ativo");
        chkAtivo.setToolTipText("Marque para Produto ativo");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        // Column 1 lies between txtIdentificador at column 0 and txtDataCadastro at column 2, so
        // Ativo shares the identifier's row.
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints2);

        lblNomeAuxiliar.setText("Nome Auxiliar");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lblNomeAuxiliar, gridBagConstraints2);

        txtNomeAuxiliar.setToolTipText("Informe o Nome Auxiliar");
        txtNomeAuxiliar.setMinimumSize(new Dimension(500, 18));
        txtNomeAuxiliar.setPreferredSize(new Dimension(500, 18));
        txtNomeAuxiliar.putClientProperty("ACCESS", 1);
        txtNomeAuxiliar.setDocument(new FixedLengthDocument(130));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.gridwidth = 17;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtNomeAuxiliar, gridBagConstraints2);

        lbUnidMedida.setText("Unidade Medida");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(lbUnidMedida, gridBagConstraints2);

        contatoLabel4.setText("Código Referência");
        gridBagConstraints2 = new GridBagConstraints();
        // Column 7 is shared by txtEmpresa, this label and txtCodigoReferencia, which keeps the
        // company field and the reference code left-aligned with each other. The 3 px left inset
        // matches the other column-7 components, while column 0 uses 5.
        gridBagConstraints2.gridx = 7;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(contatoLabel4, gridBagConstraints2);

        // txtCodigoAuxiliarFocusLost runs whenever the field loses focus, including a temporary
        // loss when the window is deactivated. FocusEvent.isTemporary() separates that case from
        // the user moving to another field.
        txtCodigoAuxiliar.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                txtCodigoAuxiliarFocusLost(e);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtCodigoAuxiliar, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 2;
        // FIRST_LINE_START follows the component orientation. It equals NORTHWEST left to right,
        // but under right-to-left these combos pin to the top right while the NORTHWEST items stay
        // top left.
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbUnidadeMedida, gridBagConstraints2);

        // Equal minimum and preferred widths of 400 px keep the combo the same width whether
        // GridBagLayout lays out at preferred sizes or, when space runs short, falls back to
        // minimum sizes.
        cmbEspecie.setMaximumSize(new Dimension(400, 20));
        cmbEspecie.setMinimumSize(new Dimension(400, 20));
        cmbEspecie.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.gridwidth = 16;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbEspecie, gridBagConstraints2);

        cmbSubEspecie.setMaximumSize(new Dimension(400, 20));
        cmbSubEspecie.setMinimumSize(new Dimension(400, 20));
        cmbSubEspecie.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 13;
        gridBagConstraints2.gridwidth = 15;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbSubEspecie, gridBagConstraints2);

        cmbFabricante.setMaximumSize(new Dimension(400, 20));
        cmbFabricante.setMinimumSize(new Dimension(400, 20));
        cmbFabricante.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 15;
        gridBagConstraints2.gridwidth = 15;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(cmbFabricante, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 17;
        gridBagConstraints2.gridwidth = 27;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlClassificacaoProdutos, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.gridwidth = 33;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlPlanoContaGerencial, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 25;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        // This is the only component in pnlCadastro with non-zero weights. GridBagLayout centres
        // the whole grid when every weight is zero, so these 0.1 values are what push the form
        // into the top-left corner and hand all spare space to the cells this panel spans. Its
        // FIRST_LINE_START anchor keeps it at the top of that taller cell.
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.weighty = 0.1;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlPlanoConta, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 16;
        gridBagConstraints2.gridwidth = 27;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlCadastro.add(pnlGrupoProdutos, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 4, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 5;
        // FIRST_LINE_END anchors the date field to the right end of its five-column cell. Together
        // with the 31 px left inset this keeps it clear of the Ativo checkbox.
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints2.insets = new Insets(0, 31, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 7;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 12;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints2);

        contatoLabel5.setText("Código Auxiliar");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(contatoLabel5, gridBagConstraints2);

        // Leaving the reference code field runs txtCodigoReferenciaFocusLost, temporary focus
        // losses included.
        txtCodigoReferencia.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                txtCodigoReferenciaFocusLost(e);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 7;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 12;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtCodigoReferencia, gridBagConstraints2);

        // Tab indexes follow addTab order: Cadastro 0, " Estoque/Ficha" 1, Fiscal 2, " Conversão"
        // 3, Código de Barras 4, Observação 5, Características 6, Produtos Similares 7, Aliquotas
        // Interstaduais 8, Formulações 9. Inserting a tab earlier shifts every later index.
        tagUnidadeMedida.addTab("Cadastro", pnlCadastro);

        pnlDadosEstoque.setMinimumSize(new Dimension(359, 392));
        pnlDadosEstoque.setPreferredSize(new Dimension(510, 375));

        // pnlDadosEstoque rows by gridy: 1 geometry panel; 2–3 material used; 4 lote único; 5–6
        // lot generation config; 7–8 lot validity; 9–10 tipo compra; 11–12 NF terceiros
        // conference; 14–15 tipo de produto; 16–17 localização; 18 expression converter; 19, 21,
        // 22 checkboxes. Label names differ from their text: lblCentroCusto heads
        // txtMaterialUtilizado, lblLocalizacao heads cmbConfigGeracaoLoteAuto, lblLocalizacao3
        // heads cmbTipoCompraProduto, lblLocalizacao2 heads cmbTipoConfNFTerceiros, and
        // lblLocalizacao1 heads cmbLocalizacao.
        lblCentroCusto.setText("Material Utilizado");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlDadosEstoque.add(lblCentroCusto, gridBagConstraints2);

        txtMaterialUtilizado.setToolTipText("Informe o Material Utilizado");
        txtMaterialUtilizado.setMinimumSize(new Dimension(400, 18));
        txtMaterialUtilizado.setPreferredSize(new Dimension(400, 18));
        txtMaterialUtilizado.putClientProperty("ACCESS", 1);
        txtMaterialUtilizado.setDocument(new FixedLengthDocument(100));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(txtMaterialUtilizado, gridBagConstraints2);

        lblLocalizacao.setText("Configuração gerar lote automatico(Lote não unico)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao, gridBagConstraints2);

        chcLoteFabricacaoUnico.setText("Lote de Fabricação Único");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlDadosEstoque.add(chcLoteFabricacaoUnico, gridBagConstraints2);

        chcLiberarConfManual.setText("Liberar conferência manualmente");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlDadosEstoque.add(chcLiberarConfManual, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 17;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 here and on the other full-width combos gives the spare width to their
        // columns, which keeps the grid against the left edge instead of centred.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbLocalizacao, gridBagConstraints2);

        chcQtdeNaoFracionada.setText("Não movimentar quantidade fracionada");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 22;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = .2;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        // The only non-zero weighty in pnlDadosEstoque, on its last row, 22. Spare height goes
        // below this checkbox, so the grid stays top-aligned instead of being centred vertically.
        pnlDadosEstoque.add(chcQtdeNaoFracionada, gridBagConstraints2);

        pnlTipoProduto1.setBorder(BorderFactory.createTitledBorder("Tipo de Produto"));
        // 230×50 holds the two 100 px radios side by side plus the titled border.
        pnlTipoProduto1.setMinimumSize(new Dimension(230, 50));
        pnlTipoProduto1.setPreferredSize(new Dimension(230, 50));

        // Adding both radios to groupTipoProduto makes Entrada and Saída mutually exclusive. With
        // no setSelected call here, a new form starts with neither chosen.
        groupTipoProduto.add(rdbTipoEntrada);
        rdbTipoEntrada.setText("Entrada");
        rdbTipoEntrada.setMinimumSize(new Dimension(100, 15));
        rdbTipoEntrada.setPreferredSize(new Dimension(100, 15));
        rdbTipoEntrada.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoProduto1.add(rdbTipoEntrada, gridBagConstraints2);

        groupTipoProduto.add(rdbTipoSaida);
        rdbTipoSaida.setText("Saída");
        rdbTipoSaida.setMinimumSize(new Dimension(100, 15));
        rdbTipoSaida.setPreferredSize(new Dimension(100, 15));
        rdbTipoSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoProduto1.add(rdbTipoSaida, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 14;
        gridBagConstraints2.gridwidth = 9;
        // gridheight 2 reserves rows 14 and 15 for the titled panel, so the rows above and below
        // keep their own heights.
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlDadosEstoque.add(pnlTipoProduto1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbConfigGeracaoLoteAuto, gridBagConstraints2);

        lblLocalizacao1.setText("Localização");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 16;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao1, gridBagConstraints2);

        lblLocalizacao2.setText("Tipo Conferência NF Terceiros");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao2, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbTipoCompraProduto, gridBagConstraints2);

        chcGerarLoteBloqueado.setText("Gerar Lote Fabricação Bloqueado");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 21;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlDadosEstoque.add(chcGerarLoteBloqueado, gridBagConstraints2);

        lblLocalizacao3.setText("Tipo Compra - Produto");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlDadosEstoque.add(lblLocalizacao3, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 12;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlDadosEstoque.add(cmbTipoConfNFTerceiros, gridBagConstraints2);

        // On screen the stock fields run left to right by gridx, not by statement order: Est.
        // Mínimo 2, Pto. ressuprimento 3, Est. Máximo 4, Qtd. Máxima Venda 5, Qtd. Mínima Venda 6,
        // Qtd por Volume 8. Columns 0, 1 and 7 hold nothing and take no width.
        contatoPanel14.setBorder(BorderFactory.createTitledBorder("Detalhes/Estoque"));

        lblEstoqMin.setText("Est. Mínimo");
        lblEstoqMin.setToolTipText("");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel14.add(lblEstoqMin, gridBagConstraints2);

        txtEstoqMin.setToolTipText("Informe o Estoque Mínimo");
        // Every numeric field in this panel uses 100×25 for both minimum and preferred size, so
        // the columns stay equal whether preferred or minimum sizes are in force.
        txtEstoqMin.setMinimumSize(new Dimension(100, 25));
        txtEstoqMin.setPreferredSize(new Dimension(100, 25));
        txtEstoqMin.putClientProperty("ACCESS", 1);
        txtEstoqMin.setDocument(new FixedLengthDocument(15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(txtEstoqMin, gridBagConstraints2);

        lblEstoqMax.setText("Est. Máximo");
        lblEstoqMax.setToolTipText("");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblEstoqMax, gridBagConstraints2);

        txtEstoqMax.setToolTipText("Informe o Estoque Máximo");
        txtEstoqMax.setMinimumSize(new Dimension(100, 25));
        txtEstoqMax.setPreferredSize(new Dimension(100, 25));
        txtEstoqMax.putClientProperty("ACCESS", 1);
        txtEstoqMax.setDocument(new FixedLengthDocument(15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtEstoqMax, gridBagConstraints2);

        txtQtdVolume.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtQtdVolume.setMinimumSize(new Dimension(100, 25));
        txtQtdVolume.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtQtdVolume.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtQtdVolumeFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 8;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // The only non-zero weightx in contatoPanel14, so column 8 (Qtd por Volume) absorbs spare
        // width and the other fields keep their 100 px cells.
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtQtdVolume, gridBagConstraints2);

        lblQtdMinVenda.setText("Qtd. Mínima Venda");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblQtdMinVenda, gridBagConstraints2);

        txtQtdMinVenda.setToolTipText("Informe a Quantidade Mínima por Venda");
        txtQtdMinVenda.setMinimumSize(new Dimension(100, 25));
        txtQtdMinVenda.setPreferredSize(new Dimension(100, 25));
        txtQtdMinVenda.putClientProperty("ACCESS", 1);
        txtQtdMinVenda.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtQtdMinVenda, gridBagConstraints2);

        lblEstoqMax1.setText("Pto. ressuprimento");
        lblEstoqMax1.setToolTipText("");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblEstoqMax1, gridBagConstraints2);

        txtPontoRessuprimento.setToolTipText("Informe o Estoque Máximo");
        txtPontoRessuprimento.setMinimumSize(new Dimension(100, 25));
        txtPontoRessuprimento.setPreferredSize(new Dimension(100, 25));
        txtEstoqMax.putClientProperty("ACCESS", 1);
        txtEstoqMax.setDocument(new FixedLengthDocument(15));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtPontoRessuprimento, gridBagConstraints2);

        lblVlrVenda4.setText("Qtd por Volume");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 8;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblVlrVenda4, gridBagConstraints2);

        lblQtdMinVenda2.setText("Qtd. Máxima Venda");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel14.add(lblQtdMinVenda2, gridBagConstraints2);

        txtQtdMaxVenda.setToolTipText("Informe a Quantidade Mínima por Venda");
        txtQtdMaxVenda.setMinimumSize(new Dimension(100, 25));
        txtQtdMaxVenda.setPreferredSize(new Dimension(100, 25));
        txtQtdMinVenda.putClientProperty("ACCESS", 1);
        txtQtdMinVenda.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtQtdMaxVenda, gridBagConstraints2);

        // No gridx or gridy is set, so both stay RELATIVE and this panel's cell depends on where
        // GridBagLayout placed the components added before it. Moving this add statement moves the
        // stock details panel on screen.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosEstoque.add(contatoPanel14, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.gridwidth = 27;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 4, 0, 0);
        pnlDadosEstoque.add(pnlConversorExpressoes, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(4, 5, 0, 0);
        pnlDadosEstoque.add(txtPeriodoValDoLote, gridBagConstraints2);

        lblPeriodoValDoLote.setText("Período de Validade do Lote (Dias)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlDadosEstoque.add(lblPeriodoValDoLote, gridBagConstraints2);

        // The geometry fields run left to right by gridx: Peso Unitário 0, Peso Embalagem 1,
        // Altura 3, Largura 5, Comprimento 6, Volume 9, Densidade 10, Diâmetro 13, Espessura 14.
        // The empty columns between them take no width. The lblVlrVenda* labels are matched to
        // fields by column, not by name.
        contatoPanel15.setBorder(BorderFactory.createTitledBorder("Detalhes/Geometria"));

        lblVlrVenda.setText("Espessura");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 14;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda, gridBagConstraints2);

        txtEspessura.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtEspessura.setMinimumSize(new Dimension(100, 25));
        txtEspessura.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        // Each geometry field reports focus gain to its own handler. The handler runs on the event
        // dispatch thread after the field already holds focus.
        txtEspessura.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtEspessuraFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 14;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // txtEspessura and txtDiametro both carry weightx 0.1, so spare width in this panel is
        // split equally between columns 14 and 13.
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtEspessura, gridBagConstraints2);

        lblVlrVenda3.setText("Diâmetro");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 13;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda3, gridBagConstraints2);

        txtDiametro.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtDiametro.setMinimumSize(new Dimension(100, 25));
        txtDiametro.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtDiametro.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtDiametroFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 13;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 0.1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtDiametro, gridBagConstraints2);

        lblQtdMinVenda1.setText("Densidade");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 10;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblQtdMinVenda1, gridBagConstraints2);

        txtDensidade.setToolTipText("Informe a Quantidade Mínima por Venda");
        txtDensidade.setMinimumSize(new Dimension(100, 25));
        txtDensidade.setPreferredSize(new Dimension(100, 25));
        txtQtdMinVenda.putClientProperty("ACCESS", 1);
        txtQtdMinVenda.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 10;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtDensidade, gridBagConstraints2);

        lblVlrVenda1.setText("Volume");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 9;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda1, gridBagConstraints2);

        txtVolume.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtVolume.setMinimumSize(new Dimension(100, 25));
        txtVolume.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtVolume.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtVolumeFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 9;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtVolume, gridBagConstraints2);

        lblPesoUnit.setText("Peso Unitário");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel15.add(lblPesoUnit, gridBagConstraints2);

        txtPesoUnit.setToolTipText("Informe o Peso Unitário");
        txtPesoUnit.setMinimumSize(new Dimension(100, 25));
        txtPesoUnit.setPreferredSize(new Dimension(100, 25));
        txtPesoUnit.putClientProperty("ACCESS", 1);
        txtPesoUnit.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(txtPesoUnit, gridBagConstraints2);

        lblVlrVenda2.setText("Peso Embalagem");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda2, gridBagConstraints2);

        txtPesoPorEmbalagem.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtPesoPorEmbalagem.setMinimumSize(new Dimension(100, 25));
        txtPesoPorEmbalagem.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtPesoPorEmbalagem.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtPesoPorEmbalagemFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtPesoPorEmbalagem, gridBagConstraints2);

        lblVlrVenda5.setText("Altura");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda5, gridBagConstraints2);

        txtAltura.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtAltura.setMinimumSize(new Dimension(100, 25));
        txtAltura.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtAltura.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtAlturaFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtAltura, gridBagConstraints2);

        lblVlrVenda6.setText("Comprimento");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda6, gridBagConstraints2);

        txtComprimento.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtComprimento.setMinimumSize(new Dimension(100, 25));
        txtComprimento.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtComprimento.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtComprimentoFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 6;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtComprimento, gridBagConstraints2);

        lblVlrVenda7.setText("Largura");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel15.add(lblVlrVenda7, gridBagConstraints2);

        txtLargura.setToolTipText("Informe quantos Centímetros Cúbicos Tem o produto");
        txtLargura.setMinimumSize(new Dimension(100, 25));
        txtLargura.setPreferredSize(new Dimension(100, 25));
        txtQtdVolume.putClientProperty("ACCESS", 1);
        txtQtdVolume.setDocument(new FixedLengthDocument(9));
        txtLargura.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                txtLarguraFocusGained(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel15.add(txtLargura, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosEstoque.add(contatoPanel15, gridBagConstraints2);

        // The leading space is part of the tab title, so a lookup with indexOfTab must pass "
        // Estoque/Ficha" exactly. Without the space the lookup returns -1.
        tagUnidadeMedida.addTab(" Estoque/Ficha", pnlDadosEstoque);

        pnlDadosFiscais.setMinimumSize(new Dimension(492, 380));
        pnlDadosFiscais.setPreferredSize(new Dimension(730, 386));

        // Tabs on the left edge keep the four fiscal sub-tabs visually apart from the outer tabs,
        // which use the default top placement.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        // pnlIcms rows by gridy: 0–1 alíquota, 2–3 redução da base, 4–5 Valor Tab. ICMS, 6–7 Valor
        // Tab. ICMSST. Rows 7 and 5 are added before the row-4 label, which has no effect because
        // gridy decides placement.
        pnlIcms.setBorder(BorderFactory.createTitledBorder("ICMS"));
        pnlIcms.setMinimumSize(new Dimension(200, 240));
        pnlIcms.setPreferredSize(new Dimension(200, 240));

        lblAliqIcms.setText("Alíquota (%)");
        gridBagConstraints2 = new GridBagConstraints();
        // No gridx or gridy is set. As the first component of pnlIcms, its RELATIVE position
        // resolves to cell 0,0.
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(10, 8, 0, 0);
        pnlIcms.add(lblAliqIcms, gridBagConstraints2);

        txtAliqIcms.setToolTipText("Informe o valor da Alíquota do ICMS");
        txtAliqIcms.putClientProperty("ACCESS", 1);
        txtAliqIcms.setDocument(new FixedLengthDocument(9));
        // txtAliqIcmsFocusLost runs whenever the field loses focus, including temporary losses
        // when the window is deactivated.
        txtAliqIcms.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtAliqIcmsFocusLost(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 8, 3, 0);
        pnlIcms.add(txtAliqIcms, gridBagConstraints2);

        contatoLabel1.setText("Redução Base Calc ICMS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 on this label gives column 0 the spare width. The fields keep their preferred
        // widths because no fill is set.
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 8, 0, 0);
        pnlIcms.add(contatoLabel1, gridBagConstraints2);

        txtReducaoBaseCalcIcms.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtReducaoBaseCalcIcmsFocusLost(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 8, 3, 0);
        pnlIcms.add(txtReducaoBaseCalcIcms, gridBagConstraints2);

        contatoLabel6.setText("Valor Tab. ICMSST");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        pnlIcms.add(contatoLabel6, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        pnlIcms.add(txtValorTabIcmsSt, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        pnlIcms.add(txtValorTabIcms, gridBagConstraints2);

        contatoLabel7.setText("Valor Tab. ICMS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        pnlIcms.add(contatoLabel7, gridBagConstraints2);

        // pnlIcms spans rows 10–11, as does pnlOutrosImpostos, so pnlIpi (row 10) and
        // contatoPanel9 (row 11) stack in column 4 between them. Rows 0–9 are empty and take no
        // height.
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlAliquotas.add(pnlIcms, gridBagConstraints2);

        pnlIpi.setBorder(BorderFactory.createTitledBorder("IPI"));
        pnlIpi.setMinimumSize(new Dimension(240, 120));
        pnlIpi.setPreferredSize(new Dimension(240, 120));

        lblAliqIpi.setText("Alíquota de IPI");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(9, 10, 0, 0);
        pnlIpi.add(lblAliqIpi, gridBagConstraints2);

        txtAliqIpi.setToolTipText("Informe a Alíquota do IPI");
        txtAliqIpi.putClientProperty("ACCESS", 1);
        txtAliqIpi.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // With weightx 11 the single column of pnlIpi takes all spare width. Only the ratio
        // between weights matters, so 11 behaves like 1 while no other column here has weight.
        gridBagConstraints2.weightx = 11.0;
        gridBagConstraints2.insets = new Insets(0, 10, 0, 0);
        pnlIpi.add(txtAliqIpi, gridBagConstraints2);

        // The "<html>" prefix makes Swing render the text as HTML. Each <br> starts a new line,
        // and the trailing <br> adds an empty third line that makes the checkbox taller.
        chcIpiTribQtde.setText("<html>Tributado por Quantidade <br>(Valor x Unidade)<br> </html>");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 3;
        // fill HORIZONTAL over a three-column span lets the wrapped HTML caption use the whole
        // width of the panel.
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on the bottom row pushes the IPI field to the top of the 120 px panel.
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        pnlIpi.add(chcIpiTribQtde, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlAliquotas.add(pnlIpi, gridBagConstraints2);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("PIS/COFINS"));
        contatoPanel9.setMinimumSize(new Dimension(240, 230));
        contatoPanel9.setPreferredSize(new Dimension(240, 230));

        // contatoPanel9 grid: column 1 holds PIS and column 3 holds Cofins. Rows 0–1 are the
        // alíquotas, 2–3 the ST alíquotas, 8 the quantity checkbox, 9–10 the per-quantity
        // alíquotas. The unused rows 4–7 take no height.
        lblAliquotaPis.setText("Alíquota PIS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaPis, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaPis, gridBagConstraints2);

        lblAliquotaCofins.setText("Alíquota Cofins");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaCofins, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtNumConfins, gridBagConstraints2);

        // As with the IPI checkbox, the HTML caption breaks into lines at each <br>, and the
        // trailing one adds an empty line.
        chcPisCofinsTribQtde.setText("<html>Tributado por Quantidade <br>(Alíquota em Reais)<br> </html>");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(chcPisCofinsTribQtde, gridBagConstraints2);

        lblAliquotaPis1.setText("Alíquota PIS(Qtde)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(lblAliquotaPis1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaPisQtde, gridBagConstraints2);

        lblAliquotaCofins1.setText("Alíquota Cofins(Qtde)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(lblAliquotaCofins1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on the bottom row gives it the spare height, keeping the PIS/COFINS fields at
        // the top of the 230 px panel.
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaCofinsQtde, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaPisST, gridBagConstraints2);

        lblAliquotaPis2.setText("Alíquota PIS ST");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaPis2, gridBagConstraints2);

        lblAliquotaCofins2.setText("Alíquota Cofins ST");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(7, 3, 0, 0);
        contatoPanel9.add(lblAliquotaCofins2, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 3, 0, 0);
        contatoPanel9.add(txtAliquotaCofinsST, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlAliquotas.add(contatoPanel9, gridBagConstraints2);

        pnlOutrosImpostos.setBorder(BorderFactory.createTitledBorder("Outros Impostos"));
        pnlOutrosImpostos.setMinimumSize(new Dimension(190, 270));
        pnlOutrosImpostos.setPreferredSize(new Dimension(190, 240));

        // pnlOutrosImpostos puts each label one row above its field in the same column. Column 0:
        // ISS 0–1, Funrural 2–3, IRRF 4–5, Cont. Social 6–7, Sest/Senat 8–9. Column 1: the
        // reductions for Funrural, IRRF, Cont. Social and Sest/Senat in rows 2–9. Column 3:
        // Outros, INSS, Lei 10833 and CIDE in rows 2–9. Column 4: the reductions for Outros, INSS
        // and Lei 10833, then Est. Impostos at 8–9.
        lblAliqIss.setText("Alíquota ISS");
        // The 90 px preferred width of this first label sets a floor for the width of column 0.
        lblAliqIss.setPreferredSize(new Dimension(90, 16));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqIss, gridBagConstraints2);

        txtAliquotaIss.setToolTipText("Informe a Alíquota do ISS");
        txtAliquotaIss.putClientProperty("ACCESS", 1);
        txtAliquotaIss.setDocument(new FixedLengthDocument(9));
        // txtAliquotaIssFocusLost runs on every focus loss of the ISS field, temporary ones
        // included.
        txtAliquotaIss.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtAliquotaIssFocusLost(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliquotaIss, gridBagConstraints2);

        lblAliqFunrural.setText("Alíquota Funrural");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqFunrural, gridBagConstraints2);

        txtAliqFunrural.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqFunrural, gridBagConstraints2);

        lblAliqInss.setText("Alíquota INSS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqInss, gridBagConstraints2);

        txtAliqInss.setToolTipText("Informe a Alíquota do INSS");
        txtAliqInss.putClientProperty("ACCESS", 1);
        txtAliqInss.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqInss, gridBagConstraints2);

        lblAliqOutros.setText("Alíquota Outros");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqOutros, gridBagConstraints2);

        txtAliqOutros.setToolTipText("Informe a Alíquota do Outros");
        txtAliqOutros.putClientProperty("ACCESS", 1);
        txtAliqOutros.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqOutros, gridBagConstraints2);

        // txtAliqLei10834 sits at 3,7 directly under lblAliqLei10835, which shows "Alíquota Lei
        // 10833" at 3,6. Which label heads which field is decided by grid cell alone, not by the
        // numbers in the names.
        txtAliqLei10834.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqLei10834, gridBagConstraints2);

        // lblAliqLei10833 shows "Alíquota CIDE" and heads txtAliquotaCIDE, placed at 3,9 directly
        // below it.
        lblAliqLei10833.setText("Alíquota CIDE");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10833, gridBagConstraints2);

        lblAliqIrrf.setText("Alíquota IRRF");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqIrrf, gridBagConstraints2);

        txtAliqIrrf.setToolTipText("Informe a Alíquota do IR");
        txtAliqIrrf.putClientProperty("ACCESS", 1);
        txtAliqIrrf.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliqIrrf, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtAliqContSoc, gridBagConstraints2);

        jLabel23.setText("Perc. Red. INSS");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 on this column-4 label gives column 4 all spare width of pnlOutrosImpostos,
        // keeping columns 0 to 3 at their natural sizes.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(jLabel23, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtPercRedInss, gridBagConstraints2);

        lblAliquotaSestSenat.setText("Alíquota Sest/Senat");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliquotaSestSenat, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtAliquotaSestSenat, gridBagConstraints2);

        lblAliquotaContSoc.setText("Alíquota Cont. Social");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliquotaContSoc, gridBagConstraints2);

        lblPercRedSestSena.setText("Perc.Red. Sest/Senat");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblPercRedSestSena, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // The only weighty in this panel, on row 9, the bottom row, so the fields stay
        // top-aligned.
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtPercRedSestSenat, gridBagConstraints2);

        lblAliqFunrural1.setText("Perc. Red. Funrural");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqFunrural1, gridBagConstraints2);

        txtPercRedFunrural.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedFunrural, gridBagConstraints2);

        lblAliqIrrf1.setText("Perc. Red. IRRF");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqIrrf1, gridBagConstraints2);

        txtPercRedIrrf.setToolTipText("Informe a Alíquota do IR");
        txtAliqIrrf.putClientProperty("ACCESS", 1);
        txtAliqIrrf.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedIrrf, gridBagConstraints2);

        lblAliquotaContSoc1.setText("Perc. Red. Cont. Social");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliquotaContSoc1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(txtPercRedContSoc, gridBagConstraints2);

        lblAliqOutros1.setText("Perc. Red. Outros");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqOutros1, gridBagConstraints2);

        txtPercRedOutros.setToolTipText("Informe a Alíquota do Outros");
        txtAliqOutros.putClientProperty("ACCESS", 1);
        txtAliqOutros.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedOutros, gridBagConstraints2);

        // lblAliqLei10834 shows "Perc. Red. Lei 10833" and heads txtPercRedLei1083, placed at 4,7
        // directly below it.
        lblAliqLei10834.setText("Perc. Red. Lei 10833");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10834, gridBagConstraints2);

        txtPercRedLei1083.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtPercRedLei1083, gridBagConstraints2);

        txtAliquotaCIDE.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliquotaCIDE, gridBagConstraints2);

        lblAliqLei10835.setText("Alíquota Lei 10833");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10835, gridBagConstraints2);

        txtAliquotaEstImpostos.setToolTipText("Informe a Alíquota do Cofins");
        txtAliqLei10834.putClientProperty("ACCESS", 1);
        txtAliqLei10834.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        pnlOutrosImpostos.add(txtAliquotaEstImpostos, gridBagConstraints2);

        // lblAliqLei10836 shows "Alíquota Est. Impostos" and heads txtAliquotaEstImpostos, placed
        // at 4,9 directly below it.
        lblAliqLei10836.setText("Alíquota Est. Impostos");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 4;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        pnlOutrosImpostos.add(lblAliqLei10836, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 18;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 10;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // Weights of 11 let the span starting at column 18 take the spare space in pnlAliquotas,
        // since no other panel there has weight. fill HORIZONTAL stretches the panel across that
        // span, while its height stays at preferred, anchored to the top.
        gridBagConstraints2.weightx = 11;
        gridBagConstraints2.weighty = 11;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlAliquotas.add(pnlOutrosImpostos, gridBagConstraints2);

        contatoTabbedPane1.addTab("Alíquotas", pnlAliquotas);

        contatoPanel2.setMinimumSize(new Dimension(900, 25));
        contatoPanel2.setPreferredSize(new Dimension(900, 25));

        // The leading "/" makes the path absolute on the classpath rather than relative to this
        // package. If the image is not found, getResource returns null and the ImageIcon
        // constructor throws NullPointerException on that null URL, so a missing icon aborts the
        // whole initComponents.
        btnAdicionarModeloFiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarModeloFiscal.setText("Adicionar Modelo");
        btnAdicionarModeloFiscal.setMinimumSize(new Dimension(150, 20));
        btnAdicionarModeloFiscal.setPreferredSize(new Dimension(150, 20));
        btnAdicionarModeloFiscal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarModeloFiscalActionPerformed(evt);
            }
        });
        // Both buttons get default constraints, so RELATIVE placement lays them left to right on
        // one row in add order.
        contatoPanel2.add(btnAdicionarModeloFiscal, new GridBagConstraints());

        btnRemoverModeloFiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverModeloFiscal.setText("Remover Modelo");
        btnRemoverModeloFiscal.setMinimumSize(new Dimension(150, 20));
        btnRemoverModeloFiscal.setPreferredSize(new Dimension(150, 20));
        btnRemoverModeloFiscal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverModeloFiscalActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnRemoverModeloFiscal, new GridBagConstraints());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoPanel2, gridBagConstraints2);

        // Minimum and preferred are both 900×300. With fill VERTICAL below, only the height can
        // grow beyond that.
        jScrollPane1.setMinimumSize(new Dimension(900, 300));
        jScrollPane1.setPreferredSize(new Dimension(900, 300));

        // This model holds four rows of nulls under generic titles. They stay on screen until
        // another model replaces it.
        tblModeloFiscal.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        // Setting the table as the viewport view is what shows its column header: a JTable
        // installs its header into the enclosing scroll pane when it is added.
        jScrollPane1.setViewportView(tblModeloFiscal);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        // fill VERTICAL with non-zero weights lets the 900 px wide scroll pane grow only in
        // height; its width stays at 900.
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1D;
        gridBagConstraints2.weighty = .1D;
        contatoPanel6.add(jScrollPane1, gridBagConstraints2);

        contatoTabbedPane1.addTab("Modelos", contatoPanel6);

        // contatoPanel4 rows by gridy: 0–1 Produto/Serviço panel, 2–3 Tipo Item Sped, 4–5 Gênero,
        // 6–7 NCM code and NCM combo side by side, 10–11 exceção NCM, 14–15 substituição
        // tributária, 16 IPI enquadramento search, 17 CEST search, 18–19 benefício fiscal.
        lblTipoItemSped.setText("Tipo Item Sped");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblTipoItemSped, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(cmbTipoItemSped, gridBagConstraints2);

        lblGenero.setText("Gênero");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblGenero, gridBagConstraints2);

        cmbGenero.setToolTipText("Selecione a Classificação Fiscal");
        cmbGenero.setMinimumSize(new Dimension(350, 20));
        cmbGenero.setPreferredSize(new Dimension(350, 20));
        cmbNcm.putClientProperty("ACCESS", 1);
        // A JComboBox fires itemStateChanged twice when its selection changes: one DESELECTED
        // event for the old item, then one SELECTED event for the new one.
        // cmbGeneroItemStateChanged receives both, and ItemEvent.getStateChange() tells them
        // apart.
        cmbGenero.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbGeneroItemStateChanged(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbGenero, gridBagConstraints2);

        jLabel3.setText("Código Ncm");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(jLabel3, gridBagConstraints2);

        txtCodNcm.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodNcmFocusLost(evt);
            }
        });
        // txtCodNcm reacts both to losing focus and to Enter, which fires the action event.
        // Pressing Enter and then leaving the field runs txtCodNcmActionPerformed and then
        // txtCodNcmFocusLost, one after the other.
        txtCodNcm.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCodNcmActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCodNcm, gridBagConstraints2);

        lblNcm1.setText("Ncm");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(lblNcm1, gridBagConstraints2);

        cmbNcm.setToolTipText("Selecione a Classificação Fiscal");
        cmbNcm.setMinimumSize(new Dimension(350, 20));
        cmbNcm.setPreferredSize(new Dimension(350, 20));
        cmbNcm.putClientProperty("ACCESS", 1);
        // As with cmbGenero, every change of selection reaches cmbNcmItemStateChanged twice, first
        // DESELECTED for the previous item and then SELECTED for the new one.
        cmbNcm.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbNcmItemStateChanged(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(cmbNcm, gridBagConstraints2);

        lblNcm.setText("Regra de Exceção NCM");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel4.add(lblNcm, gridBagConstraints2);

        cmbRegraExcecaoNCM.setToolTipText("Selecione a Classificação Fiscal");
        cmbRegraExcecaoNCM.setMinimumSize(new Dimension(350, 20));
        cmbRegraExcecaoNCM.setPreferredSize(new Dimension(350, 20));
        cmbNcm.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 11;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(cmbRegraExcecaoNCM, gridBagConstraints2);

        lblCategoriaSutr.setText("Categoria de Substituição Tributária");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 14;
        gridBagConstraints2.gridwidth = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblCategoriaSutr, gridBagConstraints2);

        cmbCategoriaSutr.setToolTipText("Selecione a Categoria de Substituição Tributária");
        cmbCategoriaSutr.setMinimumSize(new Dimension(350, 20));
        cmbCategoriaSutr.setPreferredSize(new Dimension(350, 20));
        cmbCategoriaSutr.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 15;
        gridBagConstraints2.gridwidth = 11;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(cmbCategoriaSutr, gridBagConstraints2);

        pnlTipoProduto2.setBorder(BorderFactory.createTitledBorder("Classificação do Produto"));
        pnlTipoProduto2.setMinimumSize(new Dimension(230, 50));
        // Produto and Serviço are exclusive within groupClassProd, which is independent of the
        // Entrada/Saída group. Nothing here selects a default, so both start unselected.
        groupClassProd.add(rdbTipoProdProduto);
        rdbTipoProdProduto.setText("Produto");
        rdbTipoProdProduto.setPreferredSize(new Dimension(70, 15));
        rdbTipoEntrada.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        // ipadx adds to the radio's own width: 70 + 20 = 90 px here, and 60 + 54 = 114 px for
        // Serviço below. With the insets the row needs 12 + 90 + 18 + 114 + 12 = 246 px plus the
        // titled border, wider than the 230 px minimum set on the panel.
        gridBagConstraints2.ipadx = 20;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // The 16 px top and 11 px bottom insets around a 15 px radio make a 42 px row; the titled
        // border's own insets come on top of that in the panel's preferred height.
        gridBagConstraints2.insets = new Insets(16, 12, 11, 0);
        pnlTipoProduto2.add(rdbTipoProdProduto, gridBagConstraints2);

        groupClassProd.add(rdbTipoProdServico);
        rdbTipoProdServico.setText("Serviço");
        rdbTipoProdServico.setPreferredSize(new Dimension(60, 15));
        rdbTipoSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.ipadx = 54;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(16, 18, 11, 12);
        pnlTipoProduto2.add(rdbTipoProdServico, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 8;
        gridBagConstraints2.gridheight = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlTipoProduto2, gridBagConstraints2);

        // A titled border with an empty title draws only the border line, with no caption.
        pnlCest.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 17;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(6, 6, 0, 0);
        contatoPanel4.add(pnlCest, gridBagConstraints2);

        pnlClasseEnqIpi.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 16;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(6, 6, 0, 0);
        contatoPanel4.add(pnlClasseEnqIpi, gridBagConstraints2);

        contatoLabel8.setText("Código Benefício Fiscal");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on the bottom row keeps the Geral tab's fields at the top.
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCodigoBeneficioFiscal, gridBagConstraints2);

        // contatoTabbedPane2 indexes follow addTab order: Geral 0, Combustíveis 1, Serviço 2,
        // Medicamentos 3.
        contatoTabbedPane2.addTab("Geral", contatoPanel4);

        contatoLabel9.setText("Classificação Produto ANP( Combustíveis )");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        // Rows start at 18 in this panel. Rows 0–17 hold nothing and collapse to zero height, so
        // the ANP fields still begin at the top of the tab.
        gridBagConstraints2.gridy = 18;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel9, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtClassificacaoProdANP, gridBagConstraints2);

        // Delegates to btnRemoverClassProdANPActionPerformed. An action event fires on a mouse
        // click or on keyboard activation of the focused button.
        btnRemoverClassProdANP.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverClassProdANPActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(btnRemoverClassProdANP, gridBagConstraints2);

        btnClassificacaoProdANP.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnClassificacaoProdANPActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 3;
        gridBagConstraints2.gridy = 19;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 on the search button's column takes the spare width, so the text field and the
        // delete button keep their natural sizes on the left.
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnClassificacaoProdANP, gridBagConstraints2);

        lblAliqFunrural2.setText("% GLP derivado petróleo");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 20;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblAliqFunrural2, gridBagConstraints2);

        txtPercGLP.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 21;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtPercGLP, gridBagConstraints2);

        lblAliqFunrural3.setText("% Gas Natural Nacional (GNn)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 22;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        contatoPanel3.add(lblAliqFunrural3, gridBagConstraints2);

        txtPercGNN.setToolTipText("Informe a Alíquota Funrural");
        txtAliqFunrural.putClientProperty("ACCESS", 1);
        txtAliqFunrural.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 23;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        contatoPanel3.add(txtPercGNN, gridBagConstraints2);

        lblAliqOutros2.setText("% Gas Natural Importado (GNi)");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 24;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 6, 0, 0);
        contatoPanel3.add(lblAliqOutros2, gridBagConstraints2);

        txtPercGNI.setToolTipText("Informe a Alíquota do Outros");
        txtAliqOutros.putClientProperty("ACCESS", 1);
        txtAliqOutros.setDocument(new FixedLengthDocument(9));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 25;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1 on the bottom row keeps the fuel fields at the top of the tab.
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 6, 3, 0);
        contatoPanel3.add(txtPercGNI, gridBagConstraints2);

        contatoTabbedPane2.addTab("Combustíveis", contatoPanel3);

        lblCodigoAuxiliar1.setText("Código do Serviço");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 20;
        // Rows 20 and 21 are the only ones used. The empty rows above take no height.
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(lblCodigoAuxiliar1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 21;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // As the only weighted cell in this panel, the service code cell absorbs all spare space,
        // and the NORTHWEST anchor keeps the field in its top-left corner.
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtCodigoServico, gridBagConstraints2);

        contatoTabbedPane2.addTab("Serviço", contatoPanel5);

        lblTipoMedicamento.setText("Tipo Medicamento");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        contatoPanel10.add(lblTipoMedicamento, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(cmbTipoMedicamento, gridBagConstraints2);

        lblValorMaxConsumidor.setText("Valor Maximo consumidor");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        contatoPanel10.add(lblValorMaxConsumidor, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorMaxConsumidor, gridBagConstraints2);

        // Medication rows by gridy: tipo and valor máximo 0–1, Código ANVISA 2–3, Motivo isenção
        // 4–5, DCB 6–7, Registro Ministério da Saúde 8–9. This row-4 label is added before the
        // row-2 label with no effect on placement.
        contatoLabel10.setText("Motivo isenção ANVISA");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(contatoLabel10, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtCodigoAnvisa, gridBagConstraints2);

        contatoLabel12.setText("Código ANVISA");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(contatoLabel12, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        gridBagConstraints2.gridwidth = 7;
        // fill HORIZONTAL stretches the exemption reason across its whole seven-column cell,
        // unlike the code field above, which keeps its preferred width.
        gridBagConstraints2.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtMotivoIsencaoAnvisa, gridBagConstraints2);

        lblDcb.setText("DCB");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(lblDcb, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtDcb, gridBagConstraints2);

        lblRegistroinisterioSaude.setText("Registro Ministério da Saúde");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(lblRegistroinisterioSaude, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        gridBagConstraints2.gridwidth = 7;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights on the last row and column put all spare space after this field, keeping the
        // medication fields in the top-left.
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 0);
        contatoPanel10.add(txtRegistroMinisterioSaude, gridBagConstraints2);

        contatoTabbedPane2.addTab("Medicamentos", contatoPanel10);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1D;
        gridBagConstraints2.weighty = .1D;
        // fill BOTH with non-zero weights makes the inner tabbed pane take all of contatoPanel1.
        contatoPanel1.add(contatoTabbedPane2, gridBagConstraints2);

        // contatoTabbedPane1 indexes follow addTab order: Alíquotas 0, Modelos 1, Outros 2, Cupom
        // Fiscal 3.
        contatoTabbedPane1.addTab("Outros", contatoPanel1);

        pnlControlsTributacaoCupomFiscal.setMinimumSize(new Dimension(900, 25));
        pnlControlsTributacaoCupomFiscal.setPreferredSize(new Dimension(900, 25));

        btnPesquisarTributacaoItemCupomFiscal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarTributacaoItemCupomFiscal.setText("Pesquisar");
        btnPesquisarTributacaoItemCupomFiscal.setMaximumSize(new Dimension(120, 20));
        btnPesquisarTributacaoItemCupomFiscal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarTributacaoItemCupomFiscal.setPreferredSize(new Dimension(120, 20));
        // Default constraints put the Pesquisar button first in the RELATIVE sequence, at cell
        // 0,0. The Alterar button is placed explicitly at column 2, and the empty column 1 takes
        // no width.
        pnlControlsTributacaoCupomFiscal.add(btnPesquisarTributacaoItemCupomFiscal, new GridBagConstraints());

        btnAlterarTributacaoItemCupomFiscal1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAlterarTributacaoItemCupomFiscal1.setText("Alterar");
        btnAlterarTributacaoItemCupomFiscal1.setMaximumSize(new Dimension(120, 20));
        btnAlterarTributacaoItemCupomFiscal1.setMinimumSize(new Dimension(120, 20));
        btnAlterarTributacaoItemCupomFiscal1.setPreferredSize(new Dimension(120, 20));
        // Delegates to btnAlterarTributacaoItemCupomFiscal1ActionPerformed on click or keyboard
        // activation.
        btnAlterarTributacaoItemCupomFiscal1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAlterarTributacaoItemCupomFiscal1ActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 2;
        gridBagConstraints2.gridy = 0;
        pnlControlsTributacaoCupomFiscal.add(btnAlterarTributacaoItemCupomFiscal1, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(0, 5, 0, 5);
        pnlTributacaoCupomFiscal.add(pnlControlsTributacaoCupomFiscal, gridBagConstraints2);

        scrollTributacoesItemCupomFiscal.setMinimumSize(new Dimension(900, 300));
        scrollTributacoesItemCupomFiscal.setPreferredSize(new Dimension(900, 300));

        tblTributacoesItemCupomFiscal.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollTributacoesItemCupomFiscal.setViewportView(tblTributacoesItemCupomFiscal);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(1, 5, 5, 5);
        pnlTributacaoCupomFiscal.add(scrollTributacoesItemCupomFiscal, gridBagConstraints2);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        // ipadx and ipady add 100 px to the panel's own size. Its content needs 900 + 5 + 5 = 910
        // px wide and 25 + 1 + 300 + 5 = 331 px high (buttons row plus table with their insets),
        // so the cell asks for about 1010 × 431 px before any border of the panel itself.
        gridBagConstraints2.ipadx = 100;
        gridBagConstraints2.ipady = 100;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        contatoPanel7.add(pnlTributacaoCupomFiscal, gridBagConstraints2);

        contatoTabbedPane1.addTab("Cupom Fiscal", contatoPanel7);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1D;
        gridBagConstraints2.weighty = .1D;
        // fill BOTH with non-zero weights makes the fiscal sub-tabs take all of pnlDadosFiscais.
        pnlDadosFiscais.add(contatoTabbedPane1, gridBagConstraints2);

        tagUnidadeMedida.addTab("Fiscal", pnlDadosFiscais);

        btnAdicionarMedida.setText("Adicionar Unidade Medida");
        btnAdicionarMedida.setMinimumSize(new Dimension(177, 20));
        btnAdicionarMedida.setPreferredSize(new Dimension(177, 20));
        // Delegates to btnAdicionarMedidaActionPerformed on click or keyboard activation.
        btnAdicionarMedida.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlUnidadeMedida.add(btnAdicionarMedida, gridBagConstraints2);

        btnRemoverMedida.setText("Remover Unidade Medida");
        btnRemoverMedida.setMinimumSize(new Dimension(177, 20));
        btnRemoverMedida.setPreferredSize(new Dimension(177, 20));
        btnRemoverMedida.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 on column 5, the buttons' column, sends spare width to the right, keeping the
        // table in columns 0–4 at its fixed 300 px width.
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(1, 5, 0, 0);
        pnlUnidadeMedida.add(btnRemoverMedida, gridBagConstraints2);

        jScrollPane6.setMaximumSize(new Dimension(300, 200));
        jScrollPane6.setMinimumSize(new Dimension(300, 200));
        jScrollPane6.setPreferredSize(new Dimension(300, 250));

        // An empty model with no columns; the table shows nothing until another model is set.
        tblItemUnidadeMedida.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{},
                new String[]{}
        ));
        jScrollPane6.setViewportView(tblItemUnidadeMedida);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 5;
        // gridheight 8 lets the table span rows 0–7 beside the buttons in rows 0 and 1, so the
        // buttons do not stretch the first rows to the table's height.
        gridBagConstraints2.gridheight = 8;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlUnidadeMedida.add(jScrollPane6, gridBagConstraints2);

        // As with " Estoque/Ficha", the leading space belongs to the title, so indexOfTab needs "
        // Conversão" with the space or it returns -1.
        tagUnidadeMedida.addTab(" Conversão", pnlUnidadeMedida);

        // **************************************************************************/
        // TAB CÓDIGO BARRAS
        //*****************************************************************************
        jScrollPane5.setMaximumSize(new Dimension(300, 200));
        jScrollPane5.setMinimumSize(new Dimension(400, 200));
        jScrollPane5.setPreferredSize(new Dimension(400, 200));

        // An empty model with no columns; the barcode table shows nothing until another model is
        // set.
        tblCodigoBarras.setModel(new javax.swing.table.DefaultTableModel(new Object[][]{}, new String[]{}));
        jScrollPane5.setViewportView(tblCodigoBarras);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 5;
        gridBagConstraints2.gridheight = 8;
        // fill HORIZONTAL lets the scroll pane widen to its cell, which the note in row 0,
        // spanning six columns, can make wider than the 400 px preferred width.
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlCodigoBarras.add(jScrollPane5, gridBagConstraints2);

        btnAdicionarCodBarras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarCodBarras.setText("Novo Codigo Barras");
        btnAdicionarCodBarras.setMinimumSize(new Dimension(170, 20));
        btnAdicionarCodBarras.setPreferredSize(new Dimension(170, 20));
        btnAdicionarCodBarras.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 on column 5 gives spare width to the button column, so the table and the note
        // stay on the left.
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.insets = new Insets(5, 3, 0, 0);
        pnlCodigoBarras.add(btnAdicionarCodBarras, gridBagConstraints2);

        btnRemoverCodBarras.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCodBarras.setText("Remover Codigo Barras");
        btnRemoverCodBarras.setMinimumSize(new Dimension(170, 20));
        btnRemoverCodBarras.setPreferredSize(new Dimension(170, 20));
        btnRemoverCodBarras.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCodBarrasActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 5;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 3, 0, 0);
        pnlCodigoBarras.add(btnRemoverCodBarras, gridBagConstraints2);

        // RGB 0,153,255 draws the note in light blue, setting it apart from the field captions.
        contatoLabel11.setForeground(new Color(0, 153, 255));
        // A plain JLabel does not wrap, so the full length of this sentence feeds the preferred
        // width of the barcode tab.
        contatoLabel11.setText("OBS: Na NFe 4.0, somente irá ser impresso no XML os Códigos de Barras que estejam marcadas as opções Usar EAN e Usar EAN Trib");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 6;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(3, 5, 0, 0);
        pnlCodigoBarras.add(contatoLabel11, gridBagConstraints2);

        tagUnidadeMedida.addTab("Código de Barras", pnlCodigoBarras);

        // **************************************************************************/
        // TAB OBSERVACOES
        //*****************************************************************************
        jScrollPane3.setMinimumSize(new Dimension(600, 200));
        jScrollPane3.setPreferredSize(new Dimension(600, 200));

        // 20 columns and 5 rows only set the text area's preferred size. Inside the 600×200 scroll
        // pane the viewport shows what fits and scrolls the rest.
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        // Non-zero weights in both directions with a FIRST_LINE_START anchor keep the fixed-size
        // scroll pane in the top-left of the tab.
        pnlObservacao.add(jScrollPane3, gridBagConstraints2);

        tagUnidadeMedida.addTab("Observação", pnlObservacao);

        contatoPanel11.setMinimumSize(new Dimension(900, 25));
        contatoPanel11.setPreferredSize(new Dimension(900, 25));

        // Default constraints chain the search and delete buttons left to right in add order. Each
        // delegates to its own handler on click.
        btnPesquisarCaracterisitca.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCaracterisitcaActionPerformed(evt);
            }
        });
        contatoPanel11.add(btnPesquisarCaracterisitca, new GridBagConstraints());

        btnRemoverCaracteristica.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverCaracteristicaActionPerformed(evt);
            }
        });
        contatoPanel11.add(btnRemoverCaracteristica, new GridBagConstraints());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(contatoPanel11, gridBagConstraints2);

        jScrollPane2.setMinimumSize(new Dimension(900, 300));
        jScrollPane2.setPreferredSize(new Dimension(900, 300));

        tblCaracteristicas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblCaracteristicas);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        contatoPanel8.add(jScrollPane2, gridBagConstraints2);

        tagUnidadeMedida.addTab("Características", contatoPanel8);

        btnPesquisarProdSimilares.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarProdSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 380 px left inset shifts the search button toward the middle of the 900 px table
        // below it.
        gridBagConstraints2.insets = new Insets(0, 380, 0, 0);
        contatoPanel12.add(btnPesquisarProdSimilares, gridBagConstraints2);

        jScrollPane4.setMinimumSize(new Dimension(900, 300));
        jScrollPane4.setPreferredSize(new Dimension(900, 300));

        tblProdutosSimilares.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblProdutosSimilares);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = .1;
        gridBagConstraints2.weighty = .1;
        contatoPanel12.add(jScrollPane4, gridBagConstraints2);

        tagUnidadeMedida.addTab("Produtos Similares", contatoPanel12);

        // contatoPanel13 gets default constraints, so it takes the first RELATIVE cell, 0,0, and
        // the table lands diagonally below it at 1,1.
        pnlAliquotasInternas.add(contatoPanel13, new GridBagConstraints());

        scrollAliquotasInt.setMinimumSize(new Dimension(900, 300));
        scrollAliquotasInt.setPreferredSize(new Dimension(900, 300));

        tblAliquotasInternas.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollAliquotasInt.setViewportView(tblAliquotasInternas);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        pnlAliquotasInternas.add(scrollAliquotasInt, gridBagConstraints2);

        pnlBtnAliquotas.setMinimumSize(new Dimension(900, 25));
        pnlBtnAliquotas.setPreferredSize(new Dimension(900, 25));

        pnlBtnAliquotas.add(btnProcurarAliquota, new GridBagConstraints());

        pnlBtnAliquotas.add(btnRemoverAliquota, new GridBagConstraints());

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        // No gridx or gridy is set, so the buttons' cell follows RELATIVE placement after the
        // table. Moving this add changes where the buttons appear.
        pnlAliquotasInternas.add(pnlBtnAliquotas, gridBagConstraints2);

        tagUnidadeMedida.addTab("Aliquotas Interstaduais", pnlAliquotasInternas);

        // pnlFormulacoes rows: labels at 1 and 3, search panels at 2 and 4. The empty row 0 takes
        // no height.
        contatoLabel2.setText("Formulação de Produtos");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlFormulacoes.add(contatoLabel2, gridBagConstraints2);

        contatoLabel3.setText("Formulação de Fases");
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(5, 5, 0, 0);
        pnlFormulacoes.add(contatoLabel3, gridBagConstraints2);

        pnlFormulacaoProdutos.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints2.insets = new Insets(3, 6, 0, 0);
        pnlFormulacoes.add(pnlFormulacaoProdutos, gridBagConstraints2);

        pnlFormulacaoFases.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        gridBagConstraints2.gridwidth = 18;
        gridBagConstraints2.anchor = GridBagConstraints.FIRST_LINE_START;
        // Weights on the bottom panel collect the spare space after it, keeping both search panels
        // at the top of the tab.
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        gridBagConstraints2.insets = new Insets(3, 6, 0, 0);
        pnlFormulacoes.add(pnlFormulacaoFases, gridBagConstraints2);

        tagUnidadeMedida.addTab("Formulações", pnlFormulacoes);

        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.weightx = 1;
        gridBagConstraints2.weighty = 1;
        // fill BOTH with weight 1 in both directions makes the tabbed pane, this panel's only
        // child, take all of it.
        add(tagUnidadeMedida, gridBagConstraints2);
    }

}
