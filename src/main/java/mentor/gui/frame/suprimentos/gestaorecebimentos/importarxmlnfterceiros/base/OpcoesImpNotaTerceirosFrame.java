/*
 * Implements one step of a Swing wizard: it shows the header of a supplier's NF-e XML and collects
 * the options for importing it, passing both through a shared parameter map. showPanel keeps the
 * map and, when action is 1, parses its "xml" entry with JDOM. From that it fills the read-only
 * note fields, looks up the issuer by document number, checks whether the note is already
 * registered, and flags a recipient that differs from the logged company. closePanel, when action
 * is 1, writes the chosen ordering, the ICMS ST mode and every option checkbox back into that same
 * map. The emission-type combo must be loaded, which the constructor does through afterShow,
 * before parsing selects an entry in it. An action listener keeps the "respect accessory values"
 * option and the four "do not apportion" options from being checked together.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Acts both as the wizard panel and as the ActionListener for the accessory-value checkboxes, so
 * actionPerformed below serves only those registrations.
 */
@SuppressWarnings({"serial", "unchecked", "rawtypes" })
public class OpcoesImpNotaTerceirosFrame extends javax.swing.JPanel implements WizardInterface, ActionListener {
    //Componentes

    HashMap map;
    // Receives every exception caught in this panel before the matching error dialog is shown.
    private static Logger logger = Logger.getLogger(OpcoesImpNotaTerceirosFrame.class);
    private ContatoCheckBox chcAtualizarDadosFornecedorXML;
    private ContatoCheckBox chcDescartarTitulosXml;
    private contato.swing.ContatoCheckBox chcFormatarCodBarras;
    private ContatoCheckBox chcImportarStRetido;
    private ContatoCheckBox chcNaoRatearValoresAgregado;
    private ContatoCheckBox chcNaoRatearValoresDesconto;
    private ContatoCheckBox chcNaoRatearValoresDespAcessorias;
    private ContatoCheckBox chcNaoRatearValoresFrete;
    private ContatoCheckBox chcNaoRatearValoresSeguro;
    private ContatoCheckBox chcPisCofinsIgNota;
    private ContatoCheckBox chcRespeitarImpostos;
    private ContatoCheckBox chcRespeitarLoteFabricacao;
    private ContatoCheckBox chcRespeitarValoresAcessorios;
    private ContatoCheckBox chcSincronizarCodProduto;
    private ContatoCheckBox chcStInfluenciaTotalNota;
    private ContatoCheckBox chcbuscarValorInformadoNota;
    // Holds the TipoEmissaoNFe entries loaded by afterShow; setSelectedTpEmiss picks one by
    // comparing codes, and isValidNext refuses to advance while nothing is selected.
    private ContatoComboBox cmbTipoEmissao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    protected ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoLabel lblChaveNFE;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblFornecedor;
    // Stays empty unless showInfoDestinatario finds that the XML recipient differs from the logged
    // company; it is drawn red, bold and 3 points larger.
    private ContatoLabel lblInfo;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblSerie;
    private ContatoLabel lblSerie1;
    protected ContatoPanel pnlPessoa;
    // Selecting this writes modoCalculoIcmsSt as 0 in closePanel; any other state of the group
    // writes 1.
    private ContatoRadioButton rdbIcmsStFiscalCusto;
    private ContatoRadioButton rdbIcmsStSomenteCusto;
    // The five ordering radios share contatoButtonGroup1, so at most one is selected, and getOrdem
    // turns the selection into a code from 0 to 4.
    private ContatoRadioButton rdbOrdemAlfabeticaProduto;
    private ContatoRadioButton rdbOrdemAlfabeticaXMl;
    private ContatoRadioButton rdbOrdemNumericaProduto;
    private ContatoRadioButton rdbOrdemNumericaXML;
    private ContatoRadioButton rdbOrdemXMl;
    protected ContatoTextField txtChaveNFE;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoTextField txtModDocFiscal;
    protected ContatoTextField txtNomeFornecedor;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtSerieNota;
    // Receives the infNFe "versao" attribute; if it stays blank, isValidNext blocks the next step.
    private ContatoTextField txtVersaoNFe;

    /**
     * Creates new form OpcoesImpNotaTerceirosFrame
     */
    public OpcoesImpNotaTerceirosFrame() {
        // Components must exist before initFields makes them read-only and sets the default
        // radios, and before afterShow fills the combo and applies the accessory-option rules.
        initComponents();
        initFields();
        // The PIS/COFINS option starts checked, so "pisCofinsIgNota" is on unless the user clears
        // it.
        chcPisCofinsIgNota.setSelected(true);
        afterShow();
        // Routes clicks on these five boxes to actionPerformed, which reapplies
        // habilitaOpcoesAcessorias; the "valor agregado" box is not registered and stays
        // independent of that rule.
        chcNaoRatearValoresFrete.addActionListener(this);
        chcNaoRatearValoresDesconto.addActionListener(this);
        chcNaoRatearValoresSeguro.addActionListener(this);
        chcNaoRatearValoresDespAcessorias.addActionListener(this);
        chcRespeitarValoresAcessorios.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // One constraints object is recreated before each add, so no setting leaks from one
        // component to the next.
        java.awt.GridBagConstraints gridBagConstraints;

        // Group 1 holds the ordering radios and group 2 the two ICMS ST calculation modes, making
        // each set mutually exclusive.
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        contatoLabel1 = new contato.swing.ContatoLabel();
        chcSincronizarCodProduto = new contato.swing.ContatoCheckBox();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        lblNumeroNota = new contato.swing.ContatoLabel();
        lblSerie = new contato.swing.ContatoLabel();
        lblDataEmissao = new contato.swing.ContatoLabel();
        txtDataEmissao = new contato.swing.ContatoDateTextField();
        txtNrNota = new contato.swing.ContatoIntegerTextField();
        txtSerieNota = new contato.swing.ContatoTextField();
        txtChaveNFE = new contato.swing.ContatoTextField();
        lblChaveNFE = new contato.swing.ContatoLabel();
        lblSerie1 = new contato.swing.ContatoLabel();
        txtModDocFiscal = new contato.swing.ContatoTextField();
        pnlPessoa = new contato.swing.ContatoPanel();
        txtNomeFornecedor = new contato.swing.ContatoTextField();
        lblFornecedor = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtVersaoNFe = new contato.swing.ContatoTextField();
        cmbTipoEmissao = new contato.swing.ContatoComboBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbOrdemAlfabeticaProduto = new contato.swing.ContatoRadioButton();
        rdbOrdemNumericaProduto = new contato.swing.ContatoRadioButton();
        rdbOrdemXMl = new contato.swing.ContatoRadioButton();
        rdbOrdemAlfabeticaXMl = new contato.swing.ContatoRadioButton();
        rdbOrdemNumericaXML = new contato.swing.ContatoRadioButton();
        chcImportarStRetido = new contato.swing.ContatoCheckBox();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbIcmsStFiscalCusto = new contato.swing.ContatoRadioButton();
        rdbIcmsStSomenteCusto = new contato.swing.ContatoRadioButton();
        chcStInfluenciaTotalNota = new contato.swing.ContatoCheckBox();
        chcNaoRatearValoresDespAcessorias = new contato.swing.ContatoCheckBox();
        chcNaoRatearValoresFrete = new contato.swing.ContatoCheckBox();
        chcNaoRatearValoresSeguro = new contato.swing.ContatoCheckBox();
        chcNaoRatearValoresAgregado = new contato.swing.ContatoCheckBox();
        chcNaoRatearValoresDesconto = new contato.swing.ContatoCheckBox();
        chcbuscarValorInformadoNota = new contato.swing.ContatoCheckBox();
        contatoPanel5 = new contato.swing.ContatoPanel();
        chcPisCofinsIgNota = new contato.swing.ContatoCheckBox();
        chcRespeitarImpostos = new contato.swing.ContatoCheckBox();
        chcAtualizarDadosFornecedorXML = new contato.swing.ContatoCheckBox();
        chcDescartarTitulosXml = new contato.swing.ContatoCheckBox();
        lblInfo = new contato.swing.ContatoLabel();
        chcRespeitarValoresAcessorios = new contato.swing.ContatoCheckBox();
        chcRespeitarLoteFabricacao = new contato.swing.ContatoCheckBox();
        chcFormatarCodBarras = new contato.swing.ContatoCheckBox();

        // The panel is a single GridBagLayout column whose gridy values set the top-to-bottom
        // order; most option checkboxes span two columns and share a 150-pixel left inset so they
        // line up.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Selecione as op\u00e7\u00f5es para importa\u00e7\u00e3o do XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 0);
        add(contatoLabel1, gridBagConstraints);

        chcSincronizarCodProduto.setText("Sincronizar por C\u00f3digo do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcSincronizarCodProduto, gridBagConstraints);

        // The titled "Informações da Nota" panel nests contatoPanel3 (series, number, date, model,
        // key) and pnlPessoa (supplier) and sits at the bottom of the form.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Informa\u00e7\u00f5es da Nota"));

        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("Mod. Doc. Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie, gridBagConstraints);

        lblDataEmissao.setText("Data Emiss\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtNrNota, gridBagConstraints);

        // Fixed 70x18 sizes keep the series and model fields from collapsing to the width of an
        // empty text.
        txtSerieNota.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerieNota.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtSerieNota, gridBagConstraints);

        // The access-key field spans four columns at 350 pixels so the long key fits on one line.
        txtChaveNFE.setMinimumSize(new java.awt.Dimension(350, 25));
        txtChaveNFE.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        contatoPanel3.add(txtChaveNFE, gridBagConstraints);

        lblChaveNFE.setText("Chave NFE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblChaveNFE, gridBagConstraints);

        lblSerie1.setText("S\u00e9rie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(lblSerie1, gridBagConstraints);

        txtModDocFiscal.setMinimumSize(new java.awt.Dimension(70, 18));
        txtModDocFiscal.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtModDocFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // Shows "name - CNPJ/CPF" of the XML issuer, set in showInfoFornecedor.
        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblFornecedor.setText("Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        contatoLabel3.setText("Vers\u00e3o da NFe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Tipo de Emiss\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtVersaoNFe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(cmbTipoEmissao, gridBagConstraints);

        // Weights of 10 in both directions make the note-information panel take any spare space,
        // and PAGE_START keeps its content at the top of that area.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenar por"));

        contatoButtonGroup1.add(rdbOrdemAlfabeticaProduto);
        rdbOrdemAlfabeticaProduto.setText("Ordem Alfab\u00e9tica do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaProduto, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemNumericaProduto);
        rdbOrdemNumericaProduto.setText("Ordem Numerica do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(rdbOrdemNumericaProduto, gridBagConstraints);

        // These three radios get default constraints, so GridBagLayout places them relatively,
        // after the last component added to the ordering panel.
        contatoButtonGroup1.add(rdbOrdemXMl);
        rdbOrdemXMl.setText("Ordem do XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemXMl, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemAlfabeticaXMl);
        rdbOrdemAlfabeticaXMl.setText("Ordem Alfabetica XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemAlfabeticaXMl, gridBagConstraints);

        contatoButtonGroup1.add(rdbOrdemNumericaXML);
        rdbOrdemNumericaXML.setText("Ordem Numerica XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbOrdemNumericaXML, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel2, gridBagConstraints);

        chcImportarStRetido.setText("Importar ST Retido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcImportarStRetido, gridBagConstraints);

        // The ICMS ST panel pairs the two calculation-mode radios with the "influences note total"
        // box, which only the "somente Custo" mode enables.
        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Modo de C\u00e1lculo Icms St"));

        contatoButtonGroup2.add(rdbIcmsStFiscalCusto);
        rdbIcmsStFiscalCusto.setText("Icms St Fiscal/Custo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbIcmsStFiscalCusto, gridBagConstraints);

        contatoButtonGroup2.add(rdbIcmsStSomenteCusto);
        rdbIcmsStSomenteCusto.setText("Icms St somente Custo");
        // The item listener fires on both selection and deselection, so switching the group either
        // way re-evaluates whether the "influences note total" box is enabled.
        rdbIcmsStSomenteCusto.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                rdbIcmsStSomenteCustoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(rdbIcmsStSomenteCusto, gridBagConstraints);

        chcStInfluenciaTotalNota.setText("Influencia no total da nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(chcStInfluenciaTotalNota, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel4, gridBagConstraints);

        chcNaoRatearValoresDespAcessorias.setText("N\u00e3o ratear valores acess\u00f3rios");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcNaoRatearValoresDespAcessorias, gridBagConstraints);

        chcNaoRatearValoresFrete.setText("N\u00e3o ratear Frete");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcNaoRatearValoresFrete, gridBagConstraints);

        chcNaoRatearValoresSeguro.setText("N\u00e3o ratear Seguro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcNaoRatearValoresSeguro, gridBagConstraints);

        chcNaoRatearValoresAgregado.setText("N\u00e3o ratear valor Agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcNaoRatearValoresAgregado, gridBagConstraints);

        chcNaoRatearValoresDesconto.setText("N\u00e3o ratear Desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcNaoRatearValoresDesconto, gridBagConstraints);

        // Checked, this writes "buscarValorInformadoNota" into the map; this panel reads no XML
        // value for it.
        chcbuscarValorInformadoNota.setText("Buscar valor Perc. Redu\u00e7\u00e3o BC informado na Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcbuscarValorInformadoNota, gridBagConstraints);

        add(contatoPanel5, new java.awt.GridBagConstraints());

        chcPisCofinsIgNota.setText("Pis/Cofins - Ignorar da Nota e respeitar o Modelo Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcPisCofinsIgNota, gridBagConstraints);

        // HTML text lets the label wrap onto two lines; the minimum size keeps both lines visible.
        chcRespeitarImpostos.setText("<html>Respeitar Valores de BC, Aliquota, Redu\u00e7\u00e3o BC e valor dos impostos que est\u00e3o no XML<br> Use com cautela, pois n\u00e3o valida valores incorretos na nota fiscal</html>");
        chcRespeitarImpostos.setMinimumSize(new java.awt.Dimension(441, 37));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcRespeitarImpostos, gridBagConstraints);

        // Unlike its neighbours, this box sits at gridx 1, gridy 2 near the header label, and
        // closePanel stores its plain isSelected boolean rather than isSelectedFlag.
        chcAtualizarDadosFornecedorXML.setText("Atualizar dados do fornecedor pelo XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(chcAtualizarDadosFornecedorXML, gridBagConstraints);

        chcDescartarTitulosXml.setText("Descartar Titulos do XML.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcDescartarTitulosXml, gridBagConstraints);

        // The warning label is red and bold, 3 points above the default font size, so a recipient
        // mismatch stands out.
        lblInfo.setForeground(new java.awt.Color(255, 0, 0));
        lblInfo.setFont(lblInfo.getFont().deriveFont(lblInfo.getFont().getStyle() | java.awt.Font.BOLD, lblInfo.getFont().getSize()+3));
        add(lblInfo, new java.awt.GridBagConstraints());

        // Besides the listener added here, the constructor also registers the panel itself, whose
        // actionPerformed runs the accessory-option rules.
        chcRespeitarValoresAcessorios.setText("<html>Respeitar Valores Acess\u00f3rios do XML (Desconto, Frete, Seguro e Despesas Acess\u00f3rias)</html>");
        chcRespeitarValoresAcessorios.setMinimumSize(new java.awt.Dimension(443, 23));
        chcRespeitarValoresAcessorios.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcRespeitarValoresAcessoriosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcRespeitarValoresAcessorios, gridBagConstraints);

        // The "lote de fabricação" option is stored as "respeitarLoteFabricacao"; this panel only
        // collects it.
        chcRespeitarLoteFabricacao.setText("Criar/pesquisar Lote de Fabrica\u00e7\u00e3o dos produtos com as informa\u00e7\u00f5es do XML (tag: rastro) quando n\u00e3o for lote \u00fanico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcRespeitarLoteFabricacao, gridBagConstraints);

        // The barcode-formatting option is stored as "formatarCodigoBarras"; this panel does not
        // touch any barcode itself.
        chcFormatarCodBarras.setText("Retirar zero(s) a esquerda do Codigo de Barras caso houver");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(chcFormatarCodBarras, gridBagConstraints);
    }
    // Enables "influences note total" only while "somente Custo" is selected. Since initFields
    // selects that radio after the listener exists, the box starts enabled; choosing
    // "Fiscal/Custo" deselects it and disables the box, though closePanel still stores the box's
    // value.
    private void rdbIcmsStSomenteCustoItemStateChanged(java.awt.event.ItemEvent evt) {
        chcStInfluenciaTotalNota.setEnabled(rdbIcmsStSomenteCusto.isSelected());
    }

    private void chcRespeitarValoresAcessoriosActionPerformed(ActionEvent evt) {
    }

    // Keeps a reference to the caller's map, which closePanel later fills and returns, and parses
    // the XML only when action is 1; other actions just store the map.
    public void showPanel(HashMap parameters, int action) {
        map = parameters;
        if (action == 1) {
            try {
                exibirDadosNota();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    // Returns the same map instance received in showPanel, with the options added only when action
    // is 1, so the caller sees the entries already placed there plus these keys.
    public HashMap closePanel(int action) {
        HashMap h = map;
        if (action == 1) {
            // The ordering code comes from getOrdem: 0 XML order, 1 alphabetical XML, 2 numeric
            // XML, 3 alphabetical product, 4 numeric product.
            int ordem = getOrdem();
            h.put("ordem", ordem);
            h.put("importarStRet", chcImportarStRetido.isSelectedFlag());
            h.put("respeitarValoresAcessorios", chcRespeitarValoresAcessorios.isSelectedFlag());
            h.put("naoRatearVlrAcess", chcNaoRatearValoresDespAcessorias.isSelectedFlag());
            h.put("naoRatearVlrSeguro", chcNaoRatearValoresSeguro.isSelectedFlag());
            h.put("naoRatearVlrFrete", chcNaoRatearValoresFrete.isSelectedFlag());
            h.put("naoRatearVlrAgregado", chcNaoRatearValoresAgregado.isSelectedFlag());
            h.put("naoRatearVlrDesconto", chcNaoRatearValoresDesconto.isSelectedFlag());
            h.put("pisCofinsIgNota", chcPisCofinsIgNota.isSelectedFlag());
            h.put("buscarValorInformadoNota", chcbuscarValorInformadoNota.isSelectedFlag());
            h.put("stInfluenciaTotNota", chcStInfluenciaTotalNota.isSelectedFlag());
            h.put("respeitarImpostos", chcRespeitarImpostos.isSelectedFlag());
            h.put("atualizarDadosFornecedor", chcAtualizarDadosFornecedorXML.isSelected());
            h.put("descartarTitulosXml", chcDescartarTitulosXml.isSelectedFlag());
            h.put("respeitarLoteFabricacao", chcRespeitarLoteFabricacao.isSelectedFlag());
            h.put("formatarCodigoBarras", chcFormatarCodBarras.isSelectedFlag());
            // Stored as a short: 0 for "Fiscal/Custo", otherwise 1, which includes the default
            // "somente Custo" selection.
            if (rdbIcmsStFiscalCusto.isSelected()) {
                h.put("modoCalculoIcmsSt", (short) 0);
            } else {
                h.put("modoCalculoIcmsSt", (short) 1);
            }
            h.put("sincronizar.cod.produto", chcSincronizarCodProduto.isSelectedFlag());
        }
        return h;
    }

    // Advancing needs both the NF-e version and an emission type, which exibirDadosNota fills from
    // the XML. A blank version means the read failed before or at the "versao" attribute, and each
    // failure shows its own error dialog.
    public boolean isValidNext() {
        if ((txtVersaoNFe.getText() == null) || (txtVersaoNFe.getText().trim().length() == 0)) {
            DialogsHelper.showError("N\u00e3o foi poss\u00edvel ler a vers\u00e3o do arquivo XML da nota. N\u00e3o ser\u00e1 imposs\u00edvel importar o arquivo.");
            return false;
        } else {
            if (cmbTipoEmissao.getSelectedItem() == null) {
                DialogsHelper.showError("N\u00e3o foi poss\u00edvel ler o tipo de emiss\u00e3o do arquivo XML da nota. N\u00e3o ser\u00e1 imposs\u00edvel importar o arquivo.");
                return false;
            } else {
                return true;
            }
        }
    }

    // Always refuses to go back and tells the user to abort and restart the import instead.
    public boolean isValidPrior() {
        DialogsHelper.showInfo("N\u00e3o \u00e9 poss\u00edvel voltar a tela anterior. Caso precise voltar, favor abortar o processo e fazer novamente!");
        return false;
    }

    // Reads header fields from the namespaced XML in a fixed order: version and emission type,
    // number, series, model, emission date, access key, then issuer and recipient. Any Throwable,
    // including the ExceptionService for a missing XML, a missing element or a non-numeric number,
    // is logged and shown as one read-error dialog with its message, so fields filled before the
    // failure keep their values.
    private void exibirDadosNota() throws ExceptionService {
        try {
            XMLNfeTerceiros x = (XMLNfeTerceiros) map.get("xml");
            // A null XMLNfeTerceiros and one without content are treated alike: both abort with a
            // message asking the user to check the note's issue date.
            if ((x == null) || (x.getConteudoXML() == null)) {
                throw new ExceptionService("Nota sem arquivo XML. Verifique se a mesma foi emitida h\u00e1 mais de 30 dias ou muito recentemente.");
            }
            // Every getChild call below passes this namespace; without it, lookups of namespaced
            // NF-e elements return null.
            Namespace n = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
            SAXBuilder sb = new SAXBuilder();
            Document d = null;
            sb.setIgnoringBoundaryWhitespace(true);
            sb.setIgnoringElementContentWhitespace(true);
            // The document actually used is built by ToolJdom from the stored XML content with the
            // encoding option given.
            d = ToolJdom.getDocument(x.getConteudoXML(), ToolJdom.EnumToolJdomEncoding.ISO_8889_1);
            // The root element must contain an NFe child holding infNFe; if either is absent, the
            // null result fails on the next call and lands in the catch.
            Element inf = d.getRootElement().getChild("NFe", n).getChild("infNFe", n);
            String ide = inf.getChild("ide", n).getChild("nNF", n).getText();
            txtVersaoNFe.setText(inf.getAttributeValue("versao"));
            // tpEmis may be absent, giving null; setSelectedTpEmiss then matches nothing and the
            // combo keeps its current selection.
            String tpEmiss = inf.getChild("ide", n).getChildText("tpEmis", n);
            setSelectedTpEmiss(tpEmiss);
            // Integer.parseInt rejects non-numeric text with a NumberFormatException, which the
            // outer catch reports as a read error.
            Integer numNota = Integer.parseInt(ide);
            txtNrNota.setInteger(numNota);
            ide = inf.getChild("ide", n).getChild("serie", n).getText();
            txtSerieNota.setText(ide);
            ide = inf.getChild("ide", n).getChild("mod", n).getText();
            txtModDocFiscal.setText(ide);
            // Uses the date-only dEmi element when present, otherwise dhEmi, keeping only its
            // first 10 characters, the yyyy-MM-dd part of the timestamp, so both layouts parse
            // with the same pattern below.
            if (inf.getChild("ide", n).getChild("dEmi", n) != null) {
                ide = inf.getChild("ide", n).getChild("dEmi", n).getText();

            } else {
                ide = inf.getChild("ide", n).getChild("dhEmi", n).getText();
                ide = ide.substring(0, 10);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date dataEmissao = null;
            // A date that fails to parse only prints the stack trace, and the date field is then
            // set to null instead of aborting the read.
            try {
                dataEmissao = format.parse(ide);
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
            txtDataEmissao.setDate(dataEmissao);
            // substring(3, 47) drops the first three characters of the Id attribute and keeps the
            // next 44, the access key; an Id shorter than 47 characters throws and is reported by
            // the outer catch.
            ide = inf.getAttributeValue("Id");
            String id = ide.substring(3, 47);
            txtChaveNFE.setText(id);
            // The issuer goes first because it also runs the supplier lookup and the
            // duplicate-note check; the recipient step only compares documents.
            showInfoFornecedor(inf, n);
            showInfoDestinatario(inf, n);
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo. O arquivo pode estar em um formato inv\u00e1lido. Verifique o formato e layout do arquivo." + ex.getMessage());
        }
    }

    // Header fields are read-only because they are filled from the XML. Selecting "somente Custo"
    // here fires the item listener registered in initComponents, which enables the "influences
    // note total" box.
    private void initFields() {
        txtChaveNFE.setEditable(false);
        txtDataEmissao.setEnabled(false);
        txtNomeFornecedor.setEditable(false);
        txtNrNota.setEditable(false);
        txtSerieNota.setEditable(false);
        txtModDocFiscal.setEditable(false);
        rdbOrdemXMl.setSelected(true);
        rdbIcmsStSomenteCusto.setSelected(true);
        txtVersaoNFe.setEnabled(false);
        cmbTipoEmissao.setEnabled(false);
    }

    // Searches suppliers whose pessoa.complemento.cnpj equals the text taken from the XML, which
    // can also be a CPF, and returns the first match. It returns null when nothing matches or the
    // search fails; a failure also logs and shows an error dialog.
    private Fornecedor findCNPJ(String cnpj) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getFornecedorDAO().getVOClass());
            b.and().equal("pessoa.complemento.cnpj", cnpj);
            List forn = (List) Service.executeSearch(b);
            if ((forn == null) || (forn.isEmpty())) {
                return null;
            }
            Fornecedor f = (Fornecedor) forn.get(0);
            return f;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o fornecedor.");
            return null;
        }
    }

    // Asks the third-party note service, through "verificarExistenciaNota", whether a note with
    // this series, number, fiscal model, supplier and logged company exists. A true result only
    // shows an error and does not stop the wizard; a service failure is logged and shown. The
    // supplier may be null when findCNPJ found none.
    private void verficarNotaCadastrada(Fornecedor fornecedor) throws ExceptionService {
        // Runs before the try block, so an ExceptionService from the model lookup propagates to
        // the caller instead of getting the message below.
        ModeloDocFiscal mod = getModeloDocFiscal();
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("serie", txtSerieNota.getText());
        r.setAttribute("numeroNota", txtNrNota.getInteger());
        r.setAttribute("modeloDocFiscal", mod);
        r.setAttribute("fornecedor", fornecedor);
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        try {
            Boolean result = (Boolean) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "verificarExistenciaNota");
            if (result) {
                DialogsHelper.showError("J\u00e1 existe um Documento Fiscal de Terceiros cadastrado com esta S\u00e9rie, N\u00famero e Fornecedor.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar o documento, ao verificar se o mesmo j\u00e1 foi cadastrado.");
        }
    }

    // Finds the fiscal document model whose "codigo" equals the model text read from the XML and
    // returns the first result, or null when none is found.
    private ModeloDocFiscal getModeloDocFiscal() throws ExceptionService {
        List r = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloDocFiscalDAO(), "codigo", txtModDocFiscal.getText(), 0, null, true);
        if ((r == null) || (r.isEmpty())) {
            return null;
        }
        return (ModeloDocFiscal) r.get(0);
    }

    // Checks the radios in a fixed order and returns the first match; if none is selected it falls
    // back to 0, the same code as XML order.
    private int getOrdem() {
        if (rdbOrdemXMl.isSelected()) {
            return 0;
        } else if (rdbOrdemAlfabeticaXMl.isSelected()) {
            return 1;
        } else if (rdbOrdemNumericaXML.isSelected()) {
            return 2;
        } else if (rdbOrdemAlfabeticaProduto.isSelected()) {
            return 3;
        } else if (rdbOrdemNumericaProduto.isSelected()) {
            return 4;
        }
        return 0;
    }

    // Loads every TipoEmissaoNFe into the combo and then applies the accessory-option rules. An
    // empty list only shows an error before the model is still set. Calling this again replaces
    // the model, losing any selection made by setSelectedTpEmiss.
    public void afterShow() {
        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoEmissaoNFeDAO());
            if ((aux == null) || (aux.isEmpty())) {
                DialogsHelper.showError("Nenhum Tipo de Emiss\u00e3o de NFe cadastrado.");
            }
            cmbTipoEmissao.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Emiss\u00e3o NFe." + ex.getMessage());
        }
        habilitaOpcoesAcessorias();
    }

    // Selects the first entry whose code, as a string, equals the tpEmis text ignoring case; for
    // example code 1 matches "1". With no match the selection is left unchanged. It relies on
    // afterShow having installed a DefaultComboBoxModel of TipoEmissaoNFe.
    private void setSelectedTpEmiss(String tpEmiss) {
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbTipoEmissao.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            TipoEmissaoNFe tp = (TipoEmissaoNFe) d.getElementAt(i);
            if (tp.getCodigo().toString().equalsIgnoreCase(tpEmiss)) {
                cmbTipoEmissao.setSelectedIndex(i);
                break;
            }
        }
    }

    // The wizard displays this panel directly as its view.
    @Override
    public Component getViewComponent() {
        return this;
    }

    // The step supplies an empty description to the wizard.
    @Override
    public String getDescription() {
        return "";
    }

    // Takes the issuer's CNPJ, or its CPF when no CNPJ element exists, plus its name, and shows
    // "name - document". It then looks up the supplier by that document and checks for an existing
    // note. If neither CNPJ nor CPF is present, the NullPointerException is reported by
    // exibirDadosNota's catch.
    private void showInfoFornecedor(Element inf, Namespace n) throws ExceptionService {
        String cnpjCpf = "";
        String inscEst = "";
        if (inf.getChild("emit", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("emit", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("emit", n).getChild("CPF", n).getText();
        }
        if (inf.getChild("emit", n).getChild("IE", n) != null) {
            inscEst = inf.getChild("emit", n).getChild("IE", n).getText();
        }
        String nome = inf.getChild("emit", n).getChild("xNome", n).getText();
        txtNomeFornecedor.setText(nome + " - " + cnpjCpf);
        Fornecedor fornec = findCNPJ(cnpjCpf);
        verficarNotaCadastrada(fornec);
    }

    // Takes the recipient's CNPJ, or its CPF when no CNPJ element exists, plus its name. It
    // compares that document, ignoring case, with the logged company's CNPJ after
    // ToolString.refina. On a mismatch it writes a warning with the document and name into
    // lblInfo; a match leaves the label untouched.
    private void showInfoDestinatario(Element inf, Namespace n) throws ExceptionService {
        String cnpjCpf = "";
        String inscEst = "";
        if (inf.getChild("dest", n).getChild("CNPJ", n) != null) {
            cnpjCpf = inf.getChild("dest", n).getChild("CNPJ", n).getText();
        } else {
            cnpjCpf = inf.getChild("dest", n).getChild("CPF", n).getText();
        }
        if (inf.getChild("dest", n).getChild("IE", n) != null) {
            inscEst = inf.getChild("dest", n).getChild("IE", n).getText();
        }
        String nome = inf.getChild("dest", n).getChild("xNome", n).getText();
        String cnpjEmp = ToolString.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        if (!cnpjEmp.equalsIgnoreCase(cnpjCpf)) {

            lblInfo.setText("Destinatario do XML n\u00e3o \u00e9 o mesmo da empresa logada. \n CNPJ: " + cnpjCpf + "\n Cliente: " + nome);
        }
    }

    // Source equality picks out the five registered boxes; any other source is ignored.
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcNaoRatearValoresDesconto)
                || e.getSource().equals(chcNaoRatearValoresFrete)
                || e.getSource().equals(chcNaoRatearValoresSeguro)
                || e.getSource().equals(chcNaoRatearValoresDespAcessorias)
                || e.getSource().equals(chcRespeitarValoresAcessorios)) {

            habilitaOpcoesAcessorias();
        }
    }

    // Keeps two choices exclusive. If "respect accessory values" is checked, the four apportion
    // boxes are disabled and cleared. Otherwise, if any apportion box is checked, "respect" is
    // disabled and cleared. Only when nothing is checked are all five enabled. For example,
    // checking Frete disables "respect"; unchecking Frete, with the other three clear, re-enables
    // all five.
    private void habilitaOpcoesAcessorias() {
        if (chcRespeitarValoresAcessorios.isSelected()) {
            chcNaoRatearValoresDespAcessorias.setEnabled(false);
            chcNaoRatearValoresSeguro.setEnabled(false);
            chcNaoRatearValoresDesconto.setEnabled(false);
            chcNaoRatearValoresFrete.setEnabled(false);

            // Clearing the disabled boxes keeps closePanel from storing an apportion flag together
            // with "respeitarValoresAcessorios"; once "respect" is unchecked, the next call finds
            // them clear and re-enables them.
            chcNaoRatearValoresDespAcessorias.setSelected(false);
            chcNaoRatearValoresSeguro.setSelected(false);
            chcNaoRatearValoresDesconto.setSelected(false);
            chcNaoRatearValoresFrete.setSelected(false);

        } else {
            if (chcNaoRatearValoresDespAcessorias.isSelected() || chcNaoRatearValoresDesconto.isSelected()
                    || chcNaoRatearValoresFrete.isSelected() || chcNaoRatearValoresSeguro.isSelected()) {
                chcRespeitarValoresAcessorios.setEnabled(false);
                chcRespeitarValoresAcessorios.setSelected(false);
            } else {

                // With neither side checked, for instance right after construction, every option
                // in the pair becomes available again.
                chcNaoRatearValoresDespAcessorias.setEnabled(true);
                chcNaoRatearValoresSeguro.setEnabled(true);
                chcNaoRatearValoresDesconto.setEnabled(true);
                chcNaoRatearValoresFrete.setEnabled(true);
                chcRespeitarValoresAcessorios.setEnabled(true);
            }
        }
    }
}
