/*
 * Swing panel for recording a distribution of a cooperative's surplus over a date range and for
 * generating financial titles from it. The "Calcular" button sends the period, the logged company
 * and the distribution amount to the distribution service. It then fills the item table with the
 * returned per-cooperator items and sums their sales, returns and net values into read-only
 * fields. The "Gerar Títulos" button copies the screen into a new value object held in
 * currentObject, validates its billing, account, document-type and date data, and hands it to the
 * titles utility. The document-type combo drives the additional-entry combo and the
 * standard-history panel, whose text becomes the history of the accounting entry built for each
 * title, while afterShow loads the document types and saving asks for confirmation when an item
 * has no titles.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.ItemDistribuicaoSobraCooperado;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.dadosbasicos.docFinanceiro.DocFinanceiroFrame;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.ItemDistribuicaoSobraCooperadoColumnModel;
import mentor.gui.frame.fiscal.distribuicaosobracooperado.model.ItemDistribuicaoSobraCooperadoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Edits one DistribuicaoSobraCooperado. The panel listens to its own two buttons through
 * actionPerformed and to its two combos through itemStateChanged, and each dispatches on the event
 * source.
 */
public class DistribuicaoSobraCooperadoFrame extends BasePanel implements ActionListener, ItemListener{

    /**
     * Update timestamp of the loaded record. No widget shows it, so it is kept here to survive the
     * round trip from currentObjectToScreen to screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    private static final Logger logger = Logger.getLogger(DistribuicaoSobraCooperadoFrame.class);

    /**
     * Widgets created and laid out by initComponents; initFields later makes the calculated
     * totals, the registration date and the company read-only.
     */
    private ContatoButton btnCalcular;
    private ContatoButton btnGerarTitulos;
    private ContatoComboBox cmbLancAdicional;
    private ContatoComboBox cmbTipoDocFinaceiro;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel jLabel22;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblLancAdicional;
    private ContatoLabel lblPeriodoApuracao;
    private ContatoLabel lblPeriodoApuracao1;
    private ContatoLabel lblPeriodoApuracao2;
    private ContatoLabel lblPeriodoApuracao3;
    private ContatoLabel lblPeriodoApuracao4;
    private ContatoLabel lblPeriodoApuracao5;
    private ContatoLabel lblPeriodoApuracao7;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private CentroCustoSearchFrame pnlCentroCusto;
    private DefaultHistoricoPadraoFrame pnlHistoricoPadraoFrame;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlTipoDocObservacao;
    private ContatoTable tblItens;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataLimiteDesconto;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObsTitulo;
    private ContatoTextField txtObservacao;
    private ContatoDoubleTextField txtValorDevolucao;
    private ContatoDoubleTextField txtValorDistribuicao;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorVendas;
    private ContatoDateTextField txtVencimentoInicial;

    /**
     * The order matters: initFields and initTable work on widgets that initComponents creates.
     * initTable also replaces the placeholder table model set during layout with the item model
     * and column model.
     */
    public DistribuicaoSobraCooperadoFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        txtObservacao.setColuns(500);
        // Registers this panel on both buttons and both combos, so every click and selection
        // change goes through actionPerformed or itemStateChanged.
        btnCalcular.addActionListener(this);

        // Sales, returns and net total are filled only by the calculation, and the registration
        // date and company only by clearScreen and the session, so the user cannot type into them.
        txtValorTotal.setReadOnly();
        txtValorDevolucao.setReadOnly();
        txtValorVendas.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();

        btnGerarTitulos.addActionListener(this);        
        
        cmbTipoDocFinaceiro.addItemListener(this);
        cmbLancAdicional.addItemListener(this);
    }
    
    /**
     * Installs the item table model with no initial rows and makes the table editable; its rows
     * are the ItemDistribuicaoSobraCooperado objects that screenToCurrentObject reads back.
     */
    private void initTable(){
        tblItens.setModel(new ItemDistribuicaoSobraCooperadoTableModel(null));
        tblItens.setColumnModel(new ItemDistribuicaoSobraCooperadoColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * Builds the widget tree with GridBagLayout. The header row holds the identifier, registration
     * date and company, with a tabbed pane below. The general-data tab holds the period,
     * observation, values, calculate button and item table. The title-generation tab holds the
     * billing wallet, cost centre, accounts, dates, document type, additional entry, history and
     * generate button.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        lblPeriodoApuracao2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblPeriodoApuracao = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblPeriodoApuracao3 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        lblPeriodoApuracao1 = new ContatoLabel();
        txtValorVendas = new ContatoDoubleTextField();
        lblPeriodoApuracao4 = new ContatoLabel();
        txtValorDevolucao = new ContatoDoubleTextField();
        lblPeriodoApuracao5 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        lblPeriodoApuracao7 = new ContatoLabel();
        txtValorDistribuicao = new ContatoDoubleTextField();
        btnCalcular = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoLabel7 = new ContatoLabel();
        cmbTipoDocFinaceiro = new ContatoComboBox();
        pnlTipoDocObservacao = new ContatoPanel();
        jLabel22 = new ContatoLabel();
        txtObsTitulo = new ContatoTextField();
        lblLancAdicional = new ContatoLabel();
        cmbLancAdicional = new ContatoComboBox();
        pnlHistoricoPadraoFrame = new DefaultHistoricoPadraoFrame();
        contatoPanel4 = new ContatoPanel();
        txtDataEmissao = new ContatoDateTextField();
        jLabel5 = new ContatoLabel();
        jLabel7 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTextField();
        jLabel8 = new ContatoLabel();
        txtVencimentoInicial = new ContatoDateTextField();
        jLabel6 = new ContatoLabel();
        txtDataLimiteDesconto = new ContatoDateTextField();
        btnGerarTitulos = new ContatoButton();

        //======== this ========
        setLayout(new GridBagLayout());

        //---- txtEmpresa ----
        txtEmpresa.setReadOnly();
        add(txtEmpresa, new GridBagConstraints(8, 1, 13, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        add(txtDataCadastro, new GridBagConstraints(2, 1, 6, 1, 0.0, 0.0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 3), 0, 0));

        //---- lblCodigo ----
        lblCodigo.setText("Identificador");
        add(lblCodigo, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(5, 5, 0, 0), 0, 0));
        add(txtIdentificador, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(0, 5, 0, 0), 0, 0));

        //======== contatoPanel2 ========
        {
            //---- lblPeriodoApuracao2 ----
            lblPeriodoApuracao2.setText("Data Inicial");
            contatoPanel2.add(lblPeriodoApuracao2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));
            contatoPanel2.add(txtDataInicial, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 3, 0, 0), 0, 0));

            //---- lblPeriodoApuracao ----
            lblPeriodoApuracao.setText("Data Final");
            contatoPanel2.add(lblPeriodoApuracao, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));
            contatoPanel2.add(txtDataFinal, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- lblPeriodoApuracao3 ----
            lblPeriodoApuracao3.setText("Observa\u00e7\u00e3o");
            contatoPanel2.add(lblPeriodoApuracao3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));
            contatoPanel2.add(txtObservacao, new GridBagConstraints(0, 5, 28, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 3, 0, 0), 0, 0));

            //======== contatoPanel1 ========
            {
                //---- lblPeriodoApuracao1 ----
                lblPeriodoApuracao1.setText("Valor Vendas");
                contatoPanel1.add(lblPeriodoApuracao1, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 0, 0), 0, 0));

                //---- txtValorVendas ----
                txtValorVendas.setMinimumSize(new Dimension(120, 25));
                txtValorVendas.setPreferredSize(new Dimension(120, 25));
                contatoPanel1.add(txtValorVendas, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 3, 0, 0), 0, 0));

                //---- lblPeriodoApuracao4 ----
                lblPeriodoApuracao4.setText("Valor Devolu\u00e7\u00e3o");
                contatoPanel1.add(lblPeriodoApuracao4, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 0, 0), 0, 0));

                //---- txtValorDevolucao ----
                txtValorDevolucao.setMinimumSize(new Dimension(120, 25));
                txtValorDevolucao.setPreferredSize(new Dimension(120, 25));
                contatoPanel1.add(txtValorDevolucao, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 3, 0, 0), 0, 0));

                //---- lblPeriodoApuracao5 ----
                lblPeriodoApuracao5.setText("Valor Total (Vendas - Devolu\u00e7\u00e3o)");
                contatoPanel1.add(lblPeriodoApuracao5, new GridBagConstraints(3, 6, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 0, 0), 0, 0));

                //---- txtValorTotal ----
                txtValorTotal.setMinimumSize(new Dimension(120, 25));
                txtValorTotal.setPreferredSize(new Dimension(120, 25));
                contatoPanel1.add(txtValorTotal, new GridBagConstraints(3, 7, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 3, 0, 0), 0, 0));

                //---- lblPeriodoApuracao7 ----
                lblPeriodoApuracao7.setText("Valor Distribui\u00e7\u00e3o");
                contatoPanel1.add(lblPeriodoApuracao7, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(5, 5, 0, 0), 0, 0));

                //---- txtValorDistribuicao ----
                txtValorDistribuicao.setMinimumSize(new Dimension(120, 25));
                txtValorDistribuicao.setPreferredSize(new Dimension(120, 25));
                contatoPanel1.add(txtValorDistribuicao, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 3, 0, 0), 0, 0));
            }
            // Value fields row: the distribution amount sits at gridx 0, followed by sales,
            // returns and net total, with the calculate button beside the row at gridx 19.
            contatoPanel2.add(contatoPanel1, new GridBagConstraints(0, 7, 19, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(3, 0, 0, 0), 0, 0));

            //---- btnCalcular ----
            btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
            btnCalcular.setText("Calcular");
            btnCalcular.setMinimumSize(new Dimension(120, 25));
            btnCalcular.setPreferredSize(new Dimension(120, 25));
            contatoPanel2.add(btnCalcular, new GridBagConstraints(19, 7, 3, 1, 0.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(3, 3, 0, 0), 0, 0));

            //======== jScrollPane1 ========
            {
                jScrollPane1.setMinimumSize(new Dimension(452, 275));

                //---- tblItens ----
                tblItens.setModel(new DefaultTableModel(
                    new Object[][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                    },
                    new String[] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                    }
                ));
                jScrollPane1.setViewportView(tblItens);
            }
            // Weights of 1.0 and BOTH fill let the item table take all spare space in the tab when
            // the window grows.
            contatoPanel2.add(jScrollPane1, new GridBagConstraints(0, 9, 28, 1, 1.0, 1.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 3, 0, 0), 1, 1));
        }
        // First tab: the period, the values and the table that the calculation fills.
        contatoTabbedPane1.addTab("Dados Gerais", contatoPanel2);

        //======== contatoPanel3 ========
        {
            //---- pnlCarteiraCobranca ----
            contatoPanel3.add(pnlCarteiraCobranca, new GridBagConstraints(0, 0, 23, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(3, 0, 0, 0), 0, 0));
            contatoPanel3.add(pnlCentroCusto, new GridBagConstraints(0, 1, 23, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
            contatoPanel3.add(pnlPlanoConta, new GridBagConstraints(0, 2, 23, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
            contatoPanel3.add(pnlPlanoContaGerencial, new GridBagConstraints(0, 3, 23, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- contatoLabel7 ----
            contatoLabel7.setText("Tipo de Documento Financeiro");
            contatoLabel7.setMinimumSize(new Dimension(130, 14));
            contatoPanel3.add(contatoLabel7, new GridBagConstraints(0, 7, 10, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 4, 0, 0), 0, 0));

            //---- cmbTipoDocFinaceiro ----
            cmbTipoDocFinaceiro.setMinimumSize(new Dimension(300, 20));
            cmbTipoDocFinaceiro.setPreferredSize(new Dimension(300, 20));
            contatoPanel3.add(cmbTipoDocFinaceiro, new GridBagConstraints(0, 8, 10, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 4, 0, 0), 0, 0));

            //======== pnlTipoDocObservacao ========
            {
                //---- jLabel22 ----
                jLabel22.setText("Observa\u00e7\u00f5es");
                pnlTipoDocObservacao.add(jLabel22, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 0), 0, 0));

                //---- txtObsTitulo ----
                txtObsTitulo.setToolTipText("Observa\u00e7\u00f5es do T\u00edtulo");
                txtObsTitulo.setMinimumSize(new Dimension(500, 18));
                txtObsTitulo.setPreferredSize(new Dimension(500, 18));
                txtObservacao.putClientProperty("ACCESS", 1);
                txtObservacao.setDocument(new FixedLengthDocument(100));
                pnlTipoDocObservacao.add(txtObsTitulo, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            contatoPanel3.add(pnlTipoDocObservacao, new GridBagConstraints(0, 10, 28, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(5, 0, 0, 0), 0, 0));

            //---- lblLancAdicional ----
            lblLancAdicional.setText("Tipo de Lanc. adicional/provisao");
            contatoPanel3.add(lblLancAdicional, new GridBagConstraints(12, 7, 12, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(5, 5, 0, 0), 0, 0));

            //---- cmbLancAdicional ----
            cmbLancAdicional.setMinimumSize(new Dimension(300, 20));
            cmbLancAdicional.setPreferredSize(new Dimension(300, 20));
            contatoPanel3.add(cmbLancAdicional, new GridBagConstraints(12, 8, 12, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 5, 0, 0), 0, 0));

            //---- pnlHistoricoPadraoFrame ----
            pnlHistoricoPadraoFrame.setMinimumSize(new Dimension(500, 200));
            pnlHistoricoPadraoFrame.setPreferredSize(new Dimension(500, 200));
            contatoPanel3.add(pnlHistoricoPadraoFrame, new GridBagConstraints(0, 9, 21, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));

            //======== contatoPanel4 ========
            {
                //---- txtDataEmissao ----
                txtDataEmissao.setToolTipText("Data Emiss\u00e3o do T\u00edtulo");
                txtDataEmissao.putClientProperty("ACCESS", 1);
                contatoPanel4.add(txtDataEmissao, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- jLabel5 ----
                jLabel5.setText("Data Emiss\u00e3o");
                contatoPanel4.add(jLabel5, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- jLabel7 ----
                jLabel7.setText("Data Compet\u00eancia");
                contatoPanel4.add(jLabel7, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0));

                //---- txtDataCompetencia ----
                txtDataCompetencia.setToolTipText("Data Emiss\u00e3o do T\u00edtulo");
                txtDataCompetencia.putClientProperty("ACCESS", 1);
                contatoPanel4.add(txtDataCompetencia, new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0));

                //---- jLabel8 ----
                jLabel8.setText("Data Vencimento");
                contatoPanel4.add(jLabel8, new GridBagConstraints(2, 8, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0));

                //---- txtVencimentoInicial ----
                txtVencimentoInicial.setToolTipText("Data Emiss\u00e3o do T\u00edtulo");
                txtVencimentoInicial.putClientProperty("ACCESS", 1);
                contatoPanel4.add(txtVencimentoInicial, new GridBagConstraints(2, 9, 2, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0));

                //---- jLabel6 ----
                jLabel6.setText("Data Limite Desconto");
                contatoPanel4.add(jLabel6, new GridBagConstraints(4, 8, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0));
                contatoPanel4.add(txtDataLimiteDesconto, new GridBagConstraints(4, 9, 1, 1, 0.0, 0.0,
                    GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                    new Insets(0, 5, 0, 0), 0, 0));
            }
            // Row of the four title dates. validarDadosBasicos requires emission, competence and
            // due date, and limits the discount date.
            contatoPanel3.add(contatoPanel4, new GridBagConstraints(0, 5, 22, 1, 0.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE,
                new Insets(4, 4, 0, 0), 0, 0));

            //---- btnGerarTitulos ----
            btnGerarTitulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
            btnGerarTitulos.setText("Gerar T\u00edtulos");
            btnGerarTitulos.setMinimumSize(new Dimension(130, 29));
            btnGerarTitulos.setPreferredSize(new Dimension(130, 29));
            contatoPanel3.add(btnGerarTitulos, new GridBagConstraints(0, 11, 20, 1, 0.0, 1.0,
                GridBagConstraints.PAGE_START, GridBagConstraints.NONE,
                new Insets(3, 0, 0, 0), 0, 0));
        }
        // Second tab: everything validarDadosBasicos and gerarLancamentosTitulos read when titles
        // are generated.
        contatoTabbedPane1.addTab("Dados para Gera\u00e7\u00e3o de T\u00edtulos", contatoPanel3);

        // The tabbed pane spans the width below the header row and, with weights of 1.0, absorbs
        // resizing.
        add(contatoTabbedPane1, new GridBagConstraints(0, 2, 25, 1, 1.0, 1.0,
            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH,
            new Insets(5, 5, 0, 0), 0, 0));
    }

    @Override
    public void currentObjectToScreen() {
        // Copies a loaded record into the widgets; when currentObject is null nothing is changed.
        DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            dataAtualizacao = vo.getDataAtualizacao();

            txtObservacao.setText(vo.getObservacao());
            txtValorDistribuicao.setDouble(vo.getValorDistribuicao());
            txtValorVendas.setDouble(vo.getValorVenda());
            txtValorDevolucao.setDouble(vo.getValorDevolucao());
            txtValorTotal.setDouble(vo.getValorTotal());
            // Item rows, together with the titles they hold, return to the table so a later save
            // or title generation works on them.
            tblItens.addRows(vo.getItensDistribuicaoSobraCooperado(), false);
            
            pnlCarteiraCobranca.setAndShowCurrentObject(vo.getCarteiraCobranca());
            pnlCentroCusto.setAndShowCurrentObject(vo.getCentroCusto());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());

            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataCompetencia.setDate(vo.getDataCompetencia());
            txtVencimentoInicial.setDate(vo.getDataVencimento());
            txtDataLimiteDesconto.setDate(vo.getDataLimiteDesconto());

            // Selecting the document type can fire itemStateChanged, which rebuilds the
            // additional-entry combo from that type and clears the history panel. For that reason
            // the additional entry and its history are applied after it.
            cmbTipoDocFinaceiro.setSelectedItem(vo.getTipoDoc());
            cmbLancAdicional.setSelectedItem(vo.getLancContAdicDocFinanc());
            // The history panel is filled from the stored additional entry only when there is one;
            // otherwise it is left as the type change left it.
            if (vo.getLancContAdicDocFinanc() != null){
                pnlHistoricoPadraoFrame.setHistorico(vo.getLancContAdicDocFinanc().getHistoricoPadrao(), true);
            }
            txtObsTitulo.setText(vo.getObsTitulo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh value object on every call instead of editing the loaded one, and stores
        // it in currentObject at the end. gerarTitulo and isValidBeforeSave read the result from
        // there.
        DistribuicaoSobraCooperado vo = new DistribuicaoSobraCooperado();
        // A null or non-positive identifier stays unset on the new object. For example, 0 is
        // skipped while 15 is copied.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The company always comes from the logged session, not from the read-only field.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        
        vo.setObservacao(txtObservacao.getText());
        vo.setValorDistribuicao(txtValorDistribuicao.getDouble());
        vo.setValorDevolucao(txtValorDevolucao.getDouble());
        vo.setValorVenda(txtValorVendas.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // Items are taken from the table rows, and each gets a back-reference to this new parent
        // so it points at the object being built, not at an earlier instance.
        vo.setItensDistribuicaoSobraCooperado((List<ItemDistribuicaoSobraCooperado>) tblItens.getObjects());
        vo.getItensDistribuicaoSobraCooperado().forEach(item-> item.setDistribuicaoSobraCooperado(vo));
        
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataCompetencia(txtDataCompetencia.getDate());
        vo.setDataVencimento(txtVencimentoInicial.getDate());
        vo.setDataLimiteDesconto(txtDataLimiteDesconto.getDate());
        vo.setTipoDoc((TipoDoc) cmbTipoDocFinaceiro.getSelectedItem());
        vo.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem());
        vo.setObsTitulo(txtObsTitulo.getText());
        // Each title of each item gets its accounting batch rebuilt by gerarLancamentosTitulos
        // from its type, its additional entry and the current history panel. Items without titles
        // are skipped.
        for (ItemDistribuicaoSobraCooperado item : vo.getItensDistribuicaoSobraCooperado()) {
            for (Titulo t : item.getTitulos()) {
                t.setLoteAdLancamentos(gerarLancamentosTitulos(t));
            }
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO the base panel uses to persist and look up this entity.
        return CoreDAOFactory.getInstance().getDAODistribuicaoSobraCooperado();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the start date, the first input the calculation needs.
        txtDataInicial.requestFocus();
    }
    @Override
    public void clearScreen(){
        // After the base clear, the registration date is set back to today and the company name
        // back to the session company, since both fields are read-only and cannot be typed in.
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
    }    

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source; events from any other source are ignored.
        if (e.getSource().equals(btnCalcular)){            
            calcularValoresDistribuicao();
        } else if(e.getSource().equals(btnGerarTitulos)){      
            gerarTitulo();
        }
    }
    
    private void calcularValoresDistribuicao() {
        // Runs only when validarDatas passes. Sends dataInicial, dataFinal, empresa and
        // valorDistribuicao in a request context to the service operation
        // "calcularValoresDistribuicaoSobra", which returns the item list.
        if (validarDatas()) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataInicial", txtDataInicial.getDate());
                r.setAttribute("dataFinal", txtDataFinal.getDate());
                r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                r.setAttribute("valorDistribuicao", txtValorDistribuicao.getDouble());
                List<ItemDistribuicaoSobraCooperado> itens
                        = (List<ItemDistribuicaoSobraCooperado>) CoreServiceFactory.getServiceDistribuicaoSobraCooperado().execute(r, "calcularValoresDistribuicaoSobra"
                        );
                if (itens != null && !itens.isEmpty()) {
                    Double valorVenda = 0.0;
                    Double valorDevolucao = 0.0;
                    Double valorTotal = 0.0;
                    // The net total is the sum of sales minus returns per item. For example, items
                    // with sales 100 and returns 20, and with sales 50 and returns 0, give sales
                    // 150, returns 20 and net total 80 + 50 = 130.
                    for (ItemDistribuicaoSobraCooperado i : itens) {
                        valorVenda = valorVenda + i.getValorVenda();
                        valorDevolucao = valorDevolucao + i.getValorDevolucao();
                        valorTotal = valorTotal + (i.getValorVenda() - i.getValorDevolucao());
                    }
                    txtValorVendas.setDouble(valorVenda);
                    txtValorDevolucao.setDouble(valorDevolucao);
                    txtValorTotal.setDouble(valorTotal);
                    // The returned items fill the table, so the next screenToCurrentObject stores
                    // these items.
                    tblItens.addRows(itens, false);
                    DialogsHelper.showInfo("Dados apurados com sucesso!");
                } else {
                    DialogsHelper.showError("Não foram encontrados dados no período informado para realizar a distribuição!");
                    clearValores();
                }
            } catch (ExceptionService ex) {
                // A service failure is logged, reported with a generic message and cleared the
                // same way as an empty result.
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao calcular os valores da distribuição!");
                clearValores();
            }
        }
    }
    
    /**
     * Checks in order that the start date is present, the end date is present and the end is not
     * before the start. The first failing check shows its message, focuses its field and returns
     * false. Equal dates pass because Date.before is strict, so a one-day period such as the 10th
     * to the 10th is accepted.
     */
    private boolean validarDatas(){
        if (txtDataInicial.getDate() == null){
            DialogsHelper.showError("Primeiro, informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null){
            DialogsHelper.showError("Primeiro, informe a Data Final!");
            txtDataFinal.requestFocus();
            return false;
        }        
        if (txtDataFinal.getDate().before(txtDataInicial.getDate()) ){
            DialogsHelper.showError("Data Final não pode ser menor que a Data Inicial!");
            txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }
    
    /**
     * Resets the three totals and the table. The typed distribution amount is kept so the user can
     * recalculate.
     */
    private void clearValores(){
        txtValorVendas.clear();
        txtValorDevolucao.clear();
        txtValorTotal.clear();
        tblItens.clearTable();
    }
    
    private void gerarTitulos(){
        for (Object o : tblItens.getObjects()){
            ItemDistribuicaoSobraCooperado cooperado = (ItemDistribuicaoSobraCooperado) o;
            
        }
    }
    
    /**
     * Validates currentObject, not the widgets, so screenToCurrentObject must run first, as
     * gerarTitulo does. Checks stop at the first failure, which shows its message and focuses the
     * matching widget. Required are the billing wallet, account, managerial account, document
     * type, an additional entry when the type demands one, and the emission, competence and due
     * dates. The cost centre is not checked.
     */
    private boolean validarDadosBasicos() {
        boolean retValue = false;
        DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
        
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Campo carteira de cobrança é obrigatório.");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta é obrigatório.");
            pnlPlanoConta.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (!retValue) {
            DialogsHelper.showError("Campo plano conta gerencial é obrigatório.");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getTipoDoc());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Documento é obrigatório.");
            cmbTipoDocFinaceiro.requestFocus();
            return false;
        }
        
        // A type whose obrigarLancAdicionais equals 1 requires an additional entry; a null flag or
        // any other value does not. The Short is unboxed for the comparison only after the null
        // check.
        if (vo.getTipoDoc() != null){
            if ((vo.getTipoDoc().getObrigarLancAdicionais() != null)
                    && (vo.getTipoDoc().getObrigarLancAdicionais() == (short) 1)
                    && (vo.getLancContAdicDocFinanc() == null)) {
                DialogsHelper.showError("Selecione o Tipo de Lançamento a ser gerado");
                cmbLancAdicional.requestFocus();
                return false;
            }
        }
        
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo data emissão é obrigatório.");
            txtDataEmissao.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataCompetencia());
        if (!retValue) {
            DialogsHelper.showError("Campo data competência é obrigatório.");
            txtDataCompetencia.requestFocus();
            return false;
        }
        
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Data  Vencimento Inicial obrigatorio.");
            txtVencimentoInicial.requestFocus();
            return false;
        }
        // The discount limit is optional. When given, it may equal the due date but not fall after
        // it, since after is strict; with a due date on the 20th, the 20th is accepted and the
        // 21st is rejected.
        if (vo.getDataLimiteDesconto() != null) {
            if (vo.getDataLimiteDesconto().after(vo.getDataVencimento())) {
                DialogsHelper.showError("A Data Limite para Desconto deve ser menor ou igual a Data de Vencimento.");
                txtDataLimiteDesconto.requestFocus();
                return false;
            }
        }
        // All checks have passed at this point, so retValue is true.
        return retValue;
    }        
    
    private void gerarTitulo(){
        // Rebuilds currentObject from the screen, including each title's accounting batch, before
        // validating, so generation uses what is on screen now.
        screenToCurrentObject();
        if (validarDadosBasicos()){
            try{
                DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
                // The validated record and the session's financial options go to the titles
                // utility; a generation error is logged and its message is shown as is.
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira());
                DialogsHelper.showInfo("Títulos gerados com sucesso!");
            } catch (ExceptionGeracaoTitulos ex){
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Before saving, each item without titles triggers a yes/no question. Any answer other
        // than yes cancels the save, and yes moves on to the next item, so several such items mean
        // several questions. The method reads currentObject, so it relies on that being filled.
        DistribuicaoSobraCooperado vo = (DistribuicaoSobraCooperado) currentObject;
        for (ItemDistribuicaoSobraCooperado i : vo.getItensDistribuicaoSobraCooperado()){
            if (i.getTitulos().isEmpty()){
                int op = DialogsHelper.showQuestion("Existem lançamentos dos cooperados que não foram gerados títulos para os mesmos. Deseja continuar mesmo assim?");
                if (op != JOptionPane.YES_OPTION){
                    return false;
                }
            }
        }        
        return true;
    }

    /**
     * Builds the extra accounting batch of one title. This happens only when the title's type has
     * obrigarLancAdicionais equal to 1 and the title has an additional entry. Otherwise the
     * title's existing batch is returned unchanged, which may be null.
     */
    private LoteContabil gerarLancamentosTitulos(Titulo vo) {
        if (vo.getTipoDoc() != null) {
            if ((vo.getTipoDoc().getObrigarLancAdicionais() != null)
                    && (vo.getTipoDoc().getObrigarLancAdicionais() == (short) 1)) {
                if (vo.getLancContAdicDocFinanc() != null) {
                    
                    // Reuses the title's existing batch object when there is one, but always gives
                    // it an empty entry list, so regenerating replaces earlier entries instead of
                    // adding to them.
                    LoteContabil lote = vo.getLoteAdLancamentos();
                    if (lote == null) {
                        lote = new LoteContabil();
                        lote.setLancamentos(new ArrayList<Lancamento>());
                    } else {
                        lote.setLancamentos(new ArrayList<Lancamento>());
                    }
                    lote.setDataCadastro(new Date());
                    lote.setEmpresa(vo.getEmpresa());
                    lote.setIndicador(0);
                    // The batch is dated on the title's competence date, and the entry takes its
                    // date from the batch, so both carry the same date.
                    lote.setDataLote(vo.getDataCompetencia());
                    Lancamento l = new Lancamento();
                    l.setDataCadastro(new Date());
                    // The result centre is read through the batch's company, which was just copied
                    // from the title.
                    l.setCentroResultadoContFin(lote.getEmpresa().getEmpresaDados().getCentroResultadoContFin());
                    // Credit and debit accounts come from the title's additional entry. The
                    // history text comes from the single history panel, so every title processed
                    // in one run gets the same text.
                    l.setPlanoContaCred(vo.getLancContAdicDocFinanc().getPcCredito());
                    l.setPlanoContaDeb(vo.getLancContAdicDocFinanc().getPcDebito());
                    l.setGerado((short) 0);
                    l.setHistorico(pnlHistoricoPadraoFrame.getHistoricoFinal());
                    // The entry value equals the title value, and the batch ends with exactly one
                    // entry.
                    l.setValor(vo.getValor());
                    l.setLoteContabil(lote);
                    l.setDataLancamento(l.getLoteContabil().getDataLote());
                    List lanc = new ArrayList<>();
                    lanc.add(l);
                    lote.setLancamentos(lanc);
                    return lote;
                }
            }
        }
        return vo.getLoteAdLancamentos();
    }    

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Swing sends one item event for the deselected value and another for the selected one, so
        // each handler can run twice per change. Both handlers read getSelectedItem rather than
        // the event's item, so a repeat produces the same result.
        if (e.getSource().equals(cmbTipoDocFinaceiro)){
            cmbTipoDocFinanceiroItemStateChanged();
        } else if (e.getSource().equals(cmbLancAdicional)){
            cmbLancAdicionalItemStateChanged();
        }
    }
    
    /**
     * When a type is selected, the additional-entry combo is loaded with that type's entries with
     * nothing selected, and the history panel is cleared, so an entry or history from the previous
     * type cannot carry over. With no selection the combo's list stays as it was, but
     * setVisibleLancAd still disables it.
     */
    private void cmbTipoDocFinanceiroItemStateChanged(){
        TipoDoc tp = (TipoDoc) cmbTipoDocFinaceiro.getSelectedItem();
        if (tp != null){
            cmbLancAdicional.setModel(new DefaultComboBoxModel(tp.getLancContAdicionais().toArray()));
            cmbLancAdicional.setSelectedIndex(-1);
            pnlHistoricoPadraoFrame.clearHistorico();
            pnlHistoricoPadraoFrame.clearComplementoHistorico();
        }
        setVisibleLancAd();
    }
    
    /**
     * Enables the additional-entry combo and the history panel only when the selected type's
     * obrigarLancAdicionais equals 1. No selection, a null flag or any other value disables both,
     * which is the same rule validarDadosBasicos and gerarLancamentosTitulos apply.
     */
    private void setVisibleLancAd() {
        TipoDoc tp = (TipoDoc) cmbTipoDocFinaceiro.getSelectedItem();
        boolean enable = false;
        if (tp != null) {
            if (tp.getObrigarLancAdicionais() != null) {
                if (tp.getObrigarLancAdicionais() == (short) 1) {
                    enable = true;
                }
            }
        }
        pnlHistoricoPadraoFrame.blockUnblockHistorico(enable);
        cmbLancAdicional.setEnabled(enable);
    }
    
    /**
     * Choosing an entry loads its standard history into the panel. A cleared selection, such as
     * the setSelectedIndex(-1) in the type handler, does nothing, so the panel keeps its state.
     */
    private void cmbLancAdicionalItemStateChanged(){
        LancContAdicDocFinanceiro l = (LancContAdicDocFinanceiro) cmbLancAdicional.getSelectedItem();
        if (l != null){
            pnlHistoricoPadraoFrame.setHistorico(l.getHistoricoPadrao(), true);
        }
    }    
    
    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the additional entry and history locked until a document type
        // that requires them is picked.
        cmbLancAdicional.setEnabled(false);
        pnlHistoricoPadraoFrame.blockUnblockHistorico(false);
    }     
    
    @Override
    public void afterShow() throws FrameDependenceException{
        // Loads every document type into the combo each time the panel is shown.
        try {
            List itens = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoDoc());
            if ((itens == null) || (itens.isEmpty())) {
                // With no types registered, the screen cannot work, so FrameDependenceException
                // carries a link to the document-type screen and a message asking to register them
                // first.
                throw new FrameDependenceException(LinkClass.newInstance(DocFinanceiroFrame.class).setTexto("Primeiro, cadastre os Tipos de Documento Financeiro."));
            }
            cmbTipoDocFinaceiro.setModel(new DefaultComboBoxModel(itens.toArray()));
        } catch (ExceptionService ex) {
            // A lookup failure is logged and rethrown as a dependence error with the service
            // message appended.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documento Financeiro." + ex.getMessage());
        }
    }    
}
