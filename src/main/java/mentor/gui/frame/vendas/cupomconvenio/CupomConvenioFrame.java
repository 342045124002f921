/*
 * Swing screen that builds a CupomConvenio record. For a range of fiscal coupon (CupomFiscal)
 * dates, it gathers each chosen customer billing unit's coupons and turns each customer's marked
 * coupons into one NotaFiscalPropria that references them. The customer table holds HashMap rows
 * with key "item" (an ItemCupomConvenio) and key "cupons" (a list of Object[]{CupomFiscal, Boolean
 * marked}); selecting a row loads its coupon list into the second table, whose flags the mark
 * buttons flip. On confirm, every customer row gets a generated note with merged items, taxes,
 * titles, fiscal books and totals, and a wizard runs before the base panel saves. The
 * operation-nature and document-situation combos are filled in afterShow, and a valid coupon date
 * range is required before customers can be searched.
 */
package mentor.gui.frame.vendas.cupomconvenio;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CupomConvenio;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.DocumentosRefCupomFiscalPR;
import com.touchcomp.basementor.model.vo.GradeItemCupomFiscal;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.ItemCupomConvenio;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardFrame;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.cupomconvenio.model.ClientesSeremFaturadosColumnModel;
import mentor.gui.frame.vendas.cupomconvenio.model.ClientesSeremFaturadosTableModel;
import mentor.gui.frame.vendas.cupomconvenio.model.ItemCupomFiscaisColumnModel;
import mentor.gui.frame.vendas.cupomconvenio.model.ItemCupomFiscaisTableModel;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.cupomfiscal.ServiceCupomFiscal;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.parametrizacaoctbmodfiscal.UtilParametrizacaoCtbModeloFiscal;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;

/**
 * Plugs into BasePanel's record cycle (screen to object, validation, clear) and adds its own
 * confirm, edit, link and delete behaviour. It also acts as the ActionListener for its buttons and
 * the FocusListener for the nature combo.
 */
public class CupomConvenioFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, Confirm, Edit, LinkedClass {

    /**
     * Update timestamp of the loaded record. It is read in currentObjectToScreen, written back in
     * screenToCurrentObject and copied onto every note built in criarNovaNotaFiscal; clearScreen
     * resets it to null so a new record carries none.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(this.getClass());
    private ContatoButton btnDesmarcarTodos;
    private ContatoButton btnMarcarTodos;
    private ContatoButton btnPesquisarClientes1;
    private ContatoButton btnPesquisarCupons;
    private ContatoButton btnRemoverClientes;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoDocumento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEmissaoInicialCupomFiscal;
    private ContatoLabel lblDataEmissaoNotaFiscal;
    private ContatoLabel lblDataFinalCupomFiscal;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblSituacaoDocumento;
    private ContatoPanel pnlDatas;
    private ContatoTabbedPane pnlFaturas;
    private ContatoPanel pnlGeracao;
    private ContatoTable tblClientes;
    private ContatoTable tblItensCupomFiscais;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoInicialCupomFiscal;
    private ContatoDateTextField txtDataEmissaoNotaFiscal;
    private ContatoDateTextField txtDataFinalCupomFiscal;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * The tables get their real models only after initComponents, because initComponents installs
     * four-column placeholder models. The button listeners are registered on this instance, and
     * actionPerformed tells the buttons apart by event source.
     */
    public CupomConvenioFrame() {
        initComponents();
        initTableClientes();
        initTableItemCupomFiscais();
        cmbNaturezaOperacao.addFocusListener(this);
        btnPesquisarCupons.addActionListener(this);
        btnRemoverClientes.addActionListener(this);
        btnMarcarTodos.addActionListener(this);
        btnDesmarcarTodos.addActionListener(this);
        btnPesquisarClientes1.addActionListener(this);
    }

    /**
     * Lays out the header (identifier, registration date, company) in row 1 and the three dates in
     * pnlDatas. The nature and situation combos follow, and the "Geração" tab takes the remaining
     * space. Inside the tab, the customer table sits at the left, the customer buttons in column
     * 3, the coupon table in columns 4 to 7 and the coupon buttons in column 8.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlDatas = new ContatoPanel();
        lblDataEmissaoNotaFiscal = new ContatoLabel();
        txtDataEmissaoNotaFiscal = new ContatoDateTextField();
        lblDataEmissaoInicialCupomFiscal = new ContatoLabel();
        txtDataEmissaoInicialCupomFiscal = new ContatoDateTextField();
        txtDataFinalCupomFiscal = new ContatoDateTextField();
        lblDataFinalCupomFiscal = new ContatoLabel();
        lblNaturezaOperacao = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblSituacaoDocumento = new ContatoLabel();
        cmbSituacaoDocumento = new ContatoComboBox();
        pnlFaturas = new ContatoTabbedPane();
        pnlGeracao = new ContatoPanel();
        btnPesquisarCupons = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblClientes = new ContatoTable();
        btnRemoverClientes = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblItensCupomFiscais = new ContatoTable();
        btnMarcarTodos = new ContatoButton();
        btnDesmarcarTodos = new ContatoButton();
        btnPesquisarClientes1 = new ContatoButton();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 80, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Data de Emissão")); // NOI18N
        pnlDatas.setMinimumSize(new Dimension(400, 65));
        pnlDatas.setPreferredSize(new Dimension(400, 65));

        lblDataEmissaoNotaFiscal.setText("Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(lblDataEmissaoNotaFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataEmissaoNotaFiscal, gridBagConstraints);

        lblDataEmissaoInicialCupomFiscal.setText("Inicial Cupom Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataEmissaoInicialCupomFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataEmissaoInicialCupomFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinalCupomFiscal, gridBagConstraints);

        lblDataFinalCupomFiscal.setText("Final Cupom Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinalCupomFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDatas, gridBagConstraints);

        lblNaturezaOperacao.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNaturezaOperacao, gridBagConstraints);

        cmbNaturezaOperacao.setMinimumSize(new Dimension(400, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        lblSituacaoDocumento.setText("Situação do Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblSituacaoDocumento, gridBagConstraints);

        cmbSituacaoDocumento.setMinimumSize(new Dimension(400, 20));
        cmbSituacaoDocumento.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbSituacaoDocumento, gridBagConstraints);

        btnPesquisarCupons.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCupons.setText("Pesquisar Cupons");
        btnPesquisarCupons.setMinimumSize(new Dimension(141, 20));
        btnPesquisarCupons.setPreferredSize(new Dimension(141, 20));
        btnPesquisarCupons.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCuponsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGeracao.add(btnPesquisarCupons, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 450));

        // Placeholder model only; initTableClientes replaces it with
        // ClientesSeremFaturadosTableModel right after construction.
        tblClientes.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblClientes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlGeracao.add(jScrollPane1, gridBagConstraints);

        btnRemoverClientes.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverClientes.setText("Remover Clientes");
        btnRemoverClientes.setMaximumSize(new Dimension(141, 25));
        btnRemoverClientes.setMinimumSize(new Dimension(141, 20));
        btnRemoverClientes.setPreferredSize(new Dimension(141, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGeracao.add(btnRemoverClientes, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 450));

        // Placeholder model only; initTableItemCupomFiscais replaces it right after construction.
        tblItensCupomFiscais.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItensCupomFiscais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlGeracao.add(jScrollPane2, gridBagConstraints);

        btnMarcarTodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnMarcarTodos.setText("Marcar Todos");
        btnMarcarTodos.setMaximumSize(new Dimension(141, 25));
        btnMarcarTodos.setMinimumSize(new Dimension(141, 20));
        btnMarcarTodos.setPreferredSize(new Dimension(141, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGeracao.add(btnMarcarTodos, gridBagConstraints);

        btnDesmarcarTodos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnDesmarcarTodos.setText("Desmarcar Todos");
        btnDesmarcarTodos.setMaximumSize(new Dimension(141, 25));
        btnDesmarcarTodos.setMinimumSize(new Dimension(141, 20));
        btnDesmarcarTodos.setPreferredSize(new Dimension(141, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGeracao.add(btnDesmarcarTodos, gridBagConstraints);

        btnPesquisarClientes1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarClientes1.setText("Pesquisar Clientes");
        btnPesquisarClientes1.setMinimumSize(new Dimension(141, 20));
        btnPesquisarClientes1.setPreferredSize(new Dimension(141, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlGeracao.add(btnPesquisarClientes1, gridBagConstraints);

        // The tabbed pane holds this single tab.
        pnlFaturas.addTab("Geração", pnlGeracao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(pnlFaturas, gridBagConstraints);
    }

    private void btnPesquisarCuponsActionPerformed(ActionEvent evt) {
        btnPesquisarCuponsActionPerformed();
    }

    /**
     * Rows of this table are HashMaps with "item" (the ItemCupomConvenio that will own a note) and
     * "cupons" (that customer's coupon rows, or null for rows loaded from a saved record).
     */
    private void initTableClientes() {
        tblClientes.setModel(new ClientesSeremFaturadosTableModel(new ArrayList()));
        tblClientes.setColumnModel(new ClientesSeremFaturadosColumnModel());
        tblClientes.setAutoKeyEventListener(true);
        tblClientes.setReadWrite();
        // Every selection change reloads the coupon table from the newly selected row's own
        // "cupons" list, so each customer's marks live in that row's list and not in a separate
        // cache.
        tblClientes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                preencherTabelaItemCupomFiscal();
            }
        });
    }

    /**
     * Rows here are Object[2]: index 0 is the CupomFiscal and index 1 a Boolean mark.
     * getNotaFiscalPropria and getCupomFiscalNota read index 1 to choose which coupons go into the
     * note.
     */
    private void initTableItemCupomFiscais() {
        tblItensCupomFiscais.setModel(new ItemCupomFiscaisTableModel(new ArrayList()));
        tblItensCupomFiscais.setColumnModel(new ItemCupomFiscaisColumnModel());
        tblItensCupomFiscais.setAutoKeyEventListener(true);
        tblItensCupomFiscais.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CupomConvenio vo = (CupomConvenio) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataEmissaoNotaFiscal.setDate(vo.getDataEmissao());
            txtDataEmissaoInicialCupomFiscal.setDate(vo.getDataInicial());
            txtDataFinalCupomFiscal.setDate(vo.getDataFinal());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            cmbSituacaoDocumento.setSelectedItem(vo.getSituacaoDocumento());
            dataAtualizacao = vo.getDataAtualizacao();

            List lista = new ArrayList();
            for (Object o : vo.getItemCupomConvenio()) {
                HashMap h = new HashMap();
                h.put("item", o);
                h.put("cupons", null);
                lista.add(h);
            }
            tblClientes.addRows(lista, false);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        txtDataEmissaoNotaFiscal.setDate(new Date());
    }

    @Override
    public void screenToCurrentObject() {
        CupomConvenio vo = new CupomConvenio();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataEmissao(txtDataEmissaoNotaFiscal.getDate());
        vo.setDataInicial(txtDataEmissaoInicialCupomFiscal.getDate());
        vo.setDataFinal(txtDataFinalCupomFiscal.getDate());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setSituacaoDocumento((SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCupomConvenioDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissaoNotaFiscal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CupomConvenio vo = (CupomConvenio) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Data de Emissão Nota Fiscal é Obrigatório!");
            txtDataEmissaoNotaFiscal.requestFocus();
            return false;
        }

        if (verificarData() == false) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Selecione uma Natureza Operação!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoDocumento());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Selecione uma Situação do Documento!");
            cmbSituacaoDocumento.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            List lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva();
            if (lista == null || lista.isEmpty()) {
                LinkClass l = new LinkClass(NaturezaOperacaoFrame.class)
                        .setTexto("Primeiro, cadastre uma Natureza de Operação!");
                throw new FrameDependenceException(l);
            } else {
                cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a Natureza de Operação!" + ex.getMessage());
        }

        try {
            List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException("Situação de Documentos ainda não cadastrados!");
            } else {
                cmbSituacaoDocumento.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Situações de Documentos!" + ex.getMessage());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(cmbNaturezaOperacao)) {
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarClientes1)) {
            pesquisarClientes();
        } else if (e.getSource().equals(btnRemoverClientes)) {
            removerClientes();
        } else if (e.getSource().equals(btnMarcarTodos)) {
            marcarTodos();
        } else if (e.getSource().equals(btnDesmarcarTodos)) {
            desmarcarTodos();
        } else if (e.getSource().equals(btnPesquisarCupons)) {
            pesquisarCuponManual();
        }
    }

    /**
     * Sets the Boolean at index 1 to true on every row array in place and repaints so the check
     * column shows the change.
     */
    private void marcarTodos() {
        for (Object o : tblItensCupomFiscais.getObjects()) {
            Object[] ob = (Object[]) o;
            ob[1] = true;
        }
        tblItensCupomFiscais.repaint();
    }

    /**
     * Same as marcarTodos, but writes false, so getNotaFiscalPropria and getCupomFiscalNota will
     * ignore these coupons.
     */
    private void desmarcarTodos() {
        for (Object o : tblItensCupomFiscais.getObjects()) {
            Object[] ob = (Object[]) o;
            ob[1] = false;
        }
        tblItensCupomFiscais.repaint();
    }

    /**
     * The date range is checked first because the coupon search for each customer uses those dates
     * through request(). Nothing is added when the finder returns no customers.
     */
    private void pesquisarClientes() {
        if (verificarData()) {
            final List clientes = FinderFrame.find(DAOFactory.getInstance().getDAOUnidadeFatCliente());
            if (clientes.isEmpty() == false) {
                preencherTabelaClientes(clientes);
            }
        }
    }

    /**
     * Runs under a wait dialog. Each chosen billing unit is initialized one level, wrapped in a
     * new ItemCupomConvenio and paired with the coupons found for its customer. The rows are added
     * only after the loop, so a service error on any customer adds no rows at all and shows one
     * error message.
     */
    private void preencherTabelaClientes(final List clientes) {

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    List lista = new ArrayList();
                    for (Object o : clientes) {
                        UnidadeFatCliente c = (UnidadeFatCliente) o;
                        initializeObject(getDAO(), c, 1);
                        ItemCupomConvenio i = new ItemCupomConvenio();
                        i.setUnidadeFatCliente(c);
                        HashMap h = new HashMap();
                        h.put("item", i);
                        h.put("cupons", findCupomFiscal(c.getCliente()));
                        lista.add(h);
                    }
                    tblClientes.addRows(lista, true);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    ContatoDialogsHelper.showError("Erro ao pesquisar os Cupom Fiscais!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Pesquisando os cupons fiscais para este cliente...");
    }

    /**
     * Both coupon dates are required. The range check uses a strict before(), so equal dates pass:
     * a start and end on the 10th are accepted, while an end on the 9th with a start on the 10th
     * is rejected. That third failure does not move the focus.
     */
    private boolean verificarData() {
        if (txtDataEmissaoInicialCupomFiscal.getDate() == null) {
            ContatoDialogsHelper.showError("Data de Emissão Inicial Cupom Fiscal é Obrigatório!");
            txtDataEmissaoInicialCupomFiscal.requestFocus();
            return false;
        }

        if (txtDataFinalCupomFiscal.getDate() == null) {
            ContatoDialogsHelper.showError("Data Final Cupom Fiscal é Obrigatório!");
            txtDataFinalCupomFiscal.requestFocus();
            return false;
        }

        if (txtDataFinalCupomFiscal.getDate().before(txtDataEmissaoInicialCupomFiscal.getDate())) {
            ContatoDialogsHelper.showError("Data de Emissão Inicial Cupom Fiscal deverá ser menor ou igual a Data Final Cupom Fiscal!");
            return false;
        }
        return true;
    }

    /**
     * Deletes the selected customer rows, and their coupon lists go with them, only when the base
     * panel allows an action in its current state.
     */
    private void removerClientes() {
        if (isAllowAction()) {
            tblClientes.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * With no selection or a null coupon list, the coupon table keeps whatever it showed before.
     */
    private void preencherTabelaItemCupomFiscal() {
        HashMap h = (HashMap) tblClientes.getSelectedObject();
        if (h != null) {
            List c = (List) h.get("cupons");
            if (c != null) {
                tblItensCupomFiscais.addRows(c, false);
            }
        }
    }

    /**
     * A null customer yields an empty list without calling the service. Otherwise the convenio
     * coupon search runs with the customer's person and the screen dates. Each coupon and its
     * getCupom() are initialized one level, since getCupomFiscalNota later reads the COO number
     * and ECF printer from getCupom(). Every found coupon starts marked.
     */
    private List findCupomFiscal(Cliente c) throws ExceptionService {
        List lista = new ArrayList();

        if (c != null) {
            List cupom = (List) ServiceFactory.getCupomFiscalService().execute(request(c), ServiceCupomFiscal.FIND_CUPONS_FISCAIS_CONVENIO);
            for (Object o : cupom) {
                Service.initialize(DAOFactory.getInstance().getCupomFiscalDAO(), o, 1);
                Service.initialize(DAOFactory.getInstance().getCupomFiscalDAO(), ((CupomFiscal) o).getCupom(), 1);
                Object[] ob = new Object[2];
                ob[0] = o;
                ob[1] = true;
                lista.add(ob);
            }
        }
        return lista;
    }

    /**
     * The dates are read from the screen at search time, so changing them later does not affect
     * rows already loaded.
     */
    private CoreRequestContext request(Cliente c) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", c.getPessoa());
        r.setAttribute("dataInicial", txtDataEmissaoInicialCupomFiscal.getDate());
        r.setAttribute("dataFinal", txtDataFinalCupomFiscal.getDate());
        return r;
    }

    @Override
    public void confirmAction() throws ExceptionService {

        try {
            CupomConvenio vo = (CupomConvenio) currentObject;
            vo.setItemCupomConvenio(getItemCupomConvenio(vo));
            vo = startWizard(vo);
            if (vo == null) {
                throw new ExceptionService("Operação Cancelada.");
            }
            currentObject = vo;
            super.confirmAction();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar as notas fiscais.\n\n" + ex.getMessage());
        }
    }

    /**
     * Produces one ItemCupomConvenio per customer row, in table order. Each item gets a
     * back-reference to vo before its note is generated, because criarItensNota reads the nature
     * and header data through item.getCupomConvenio().
     */
    private List<ItemCupomConvenio> getItemCupomConvenio(CupomConvenio vo) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionModeloFiscalNotFound, ExceptionCFOPNotFound, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionAvaliadorExpressoes, ExceptionParametrizacaoCtbModFiscalNotFound {
        List lista = new ArrayList();
        for (Object o : tblClientes.getObjects()) {
            HashMap h = (HashMap) o;
            ItemCupomConvenio item = (ItemCupomConvenio) h.get("item");
            List<CupomFiscal> cupons = (List) h.get("cupons");
            item.setCupomConvenio(vo);
            item.setNotaFiscalPropria(getNotaFiscalPropria(item, cupons));
            lista.add(item);
        }
        return lista;
    }

    /**
     * Turns each marked coupon into a reference record for the note. The COO number goes through
     * completaZeros with length 6 and the ECF sequence number with length 3, and the coupon's
     * fiscal document model is copied. Unmarked coupons produce no reference.
     */
    private List<DocumentosRefCupomFiscalPR> getCupomFiscalNota(List cupons, NotaFiscalPropria nf) {
        List lista = new ArrayList();

        for (Object o : cupons) {
            Object[] ob = (Object[]) o;
            Boolean b = (Boolean) ob[1];
            if (b) {
                CupomFiscal cf = (CupomFiscal) ob[0];
                DocumentosRefCupomFiscalPR c = new DocumentosRefCupomFiscalPR();
                c.setCupomFiscal(cf);
                c.setNumeroCOO(ToolString.completaZeros(cf.getCupom().getNrCOO().toString(), 6, true));
                c.setNumeroOrdemSeqECF(ToolString.completaZeros(cf.getCupom().getImpressoraFiscal().getNrSequencialEcf().toString(), 3, true));
                c.setModeloDocFiscal(cf.getModeloDocFiscal());
                lista.add(c);
            }
        }
        return lista;
    }

    private NotaFiscalPropria getNotaFiscalPropria(ItemCupomConvenio item, List cupons) throws ExceptionService, ExceptionGeracaoTitulos, ExceptionModeloFiscalNotFound, ExceptionCFOPNotFound, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoIPI, ExceptionCalculoPisCofins, ExceptionAvaliadorExpressoes, ExceptionParametrizacaoCtbModFiscalNotFound {
        // The note header is created first and set on the item before any line is built, since
        // criarItensNota links each new line to item.getNotaFiscalPropria().
        NotaFiscalPropria n = criarNovaNotaFiscal(item, cupons);
        item.setNotaFiscalPropria(n);

        List itens = new ArrayList();
        // Only Boolean.FALSE skips a coupon, so a row whose flag is null still counts as marked.
        for (Object o : cupons) {
            Object[] ob = (Object[]) o;
            if (Boolean.FALSE.equals(ob[1])) {
                continue;
            }
            CupomFiscal c = (CupomFiscal) ob[0];
            for (Object aux : c.getItemCupomFiscal()) {
                ItemCupomFiscal it = (ItemCupomFiscal) aux;
                // Coupon items with cancelado equal to 1 are left out; a null flag counts as not
                // cancelled.
                if (it.getCancelado() == null || it.getCancelado().shortValue() != 1) {
                    // Lines are merged by product: criarItensNota returns the existing line for a
                    // product already in itens, and the contains check keeps it from being added
                    // twice. A null result means a zero quantity and aborts the whole generation.
                    ItemNotaFiscalPropria in = criarItensNota(it, n.getDataEmissaoNota(), item, itens);
                    if (in == null) {
                        throw new ExceptionService("Processo abortado.");
                    }
                    if (itens.contains(in) == false) {
                        in.setNotaFiscalPropria(n);
                        itens.add(in);
                    }
                }
            }
        }

        n.setItensNotaPropria(itens);

        // Fiscal taxes and then the withholding and social-security taxes are computed from the
        // company's UF, the billing unit, the situation and the final-consumer indicator. Titles
        // are created next, then the fiscal book summary, and totals come last so they include all
        // of these.
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(n.getItensNotaPropria(), n.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente(), n.getSituacaoDocumento(), n.getEmpresa(), n.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), n.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(n.getItensNotaPropria(), n.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), n.getUnidadeFatCliente(), n.getSituacaoDocumento(), n.getEmpresa(), n.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), n.getDataEmissaoNota(), StaticObjects.getEmpresaContabil());
        criarTitulos(n);
        n.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(n.getItensNotaPropria(), n.getLivrosFiscais(), n.getModeloDocFiscal(), n.getSituacaoDocumento()));
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(n);
        return n;
    }

    /**
     * Uses the NF-e version from the billing options.
     */
    private VersaoNFe findVersaoNfe() {
        return StaticObjects.getOpcoesFaturamento().getVersaoNFe();
    }

    /**
     * Asks the NF-e utility for the access-key code that matches the given version.
     */
    private Integer findCodChaveAcesso(VersaoNFe versaoNfe) {
        return CoreUtilityFactory.getUtilityNFe().getCodAcesso(versaoNfe);
    }

    /**
     * A service error is logged and shown, and null is returned, so the note is generated without
     * an emission period instead of stopping.
     */
    private PeriodoEmissaoNFe findPeriodoEmissaoNfe() {
        PeriodoEmissaoNFe p = null;
        try {
            p = getPeriodoEmissaoAtivo();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao buscar o Período de Emissão NFe!");
        }
        return p;
    }

    /**
     * Asks the emission period service for the active period of the logged company.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance()
                .setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Sets the emission type, purpose and print format codes to 1 on every generated note.
     */
    private void findNfe(NotaFiscalPropria n) {
        n.setTipoEmissao((short) 1);
        n.setFinalidadeEmissao((short) 1);
        n.setFormatoImpressao((short) 1);
    }

    /**
     * Builds or extends the note line for a coupon item. When a line for the same product already
     * exists in itensNota, only its grades and quantity are merged; otherwise a full line is built
     * with fiscal model, tax setup, accounts, book entry, CFOP and rates. Both paths then add the
     * coupon item's total value and recompute the unit price from value and quantity.
     */
    private ItemNotaFiscalPropria criarItensNota(ItemCupomFiscal ic, Date dataEntradaSaida, ItemCupomConvenio item, List itensNota) throws ExceptionService, ExceptionModeloFiscalNotFound, ExceptionCFOPNotFound, ExceptionParametrizacaoCtbModFiscalNotFound {
        ItemNotaFiscalPropria i = null;
        i = procurarItemNotaProduto(ic, itensNota);
        if (i == null) {
            i = new ItemNotaFiscalPropria();
            i.setNotaFiscalPropria(item.getNotaFiscalPropria());
            i.setVrProduto(0.0);
            i.setValorFrete(0.0);
            i.setVrSeguro(0.0);
            i.setValorDespAcessoria(0.0);
            // The stock centre is the logged company's default one, fetched through the service
            // for every new line.
            i.setCentroEstoque((CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(
                    CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()),
                    "findCentroEstoquePadraoEmpresa"));
            if (i.getNotaFiscalPropria() != null) {
                // Puts the header's nature back on the note, the same value criarNovaNotaFiscal
                // already set.
                i.getNotaFiscalPropria().setNaturezaOperacao(item.getCupomConvenio().getNaturezaOperacao());
            }
            i.setAbatimentoSuframa(0.0);
            i.setValorDesconto(0.0);
            i.setProduto(ic.getProduto());
            // Takes the first fiscal model matching the nature, the product, the billing unit's
            // UF, the customer's CNPJ, state registration, category and Suframa flag, and the
            // logged company.
            i.setModeloFiscal(CoreUtilityFactory.getUtilityModeloFiscal().procurarPrimeiroModeloFiscal(
                    item.getCupomConvenio().getNaturezaOperacao(), i.getProduto(), item.getUnidadeFatCliente().getEndereco().getCidade().getUf(), item.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                    item.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(), item.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(), item.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                    StaticObjects.getLogedEmpresa()));
            if (i.getModeloFiscal() != null) {
                i.setGerarFinanceiro(i.getModeloFiscal().getGerarFinanceiro());
                // The ISS-retained flag becomes 1 only when the model's value equals 1; any other
                // value gives 0.
                i.setIssRetido(i.getModeloFiscal().getIssRetido().equals(Short.valueOf((short) 1)) ? (short) 1 : (short) 0);
            }
            i.setIncidenciaIcms(i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
            i.setIncidenciaIpi(i.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
            // The IPI class defaults to the product's and is replaced by the model's when the
            // model defines one.
            i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
            if ((i.getModeloFiscal() != null) && (i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
                i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
            }
            i.setModalidadeIcms(i.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
            i.setModalidadeIcmsSt(i.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
            i.setIncidenciaPisCofins(i.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
            i.setIndicadorTotal((short) 1);
            i.setPercFrete(0.0);
            i.setPercSeguro(0.0);
            i.setPercDespAcessoria(0.0);
            i.setPercDesconto(0.0);
            // A new line takes the coupon item's total quantity; merged lines instead recompute
            // the quantity from their grades in atualizaGradesItem.
            i.setQuantidadeTotal(ic.getQuantidadeTotal());
            i.setUnidadeMedida(i.getProduto().getUnidadeMedida());
            // Every grade uses the note's emission date as entry/exit date, since
            // getNotaFiscalPropria passes n.getDataEmissaoNota() as dataEntradaSaida.
            i.setGradesNotaFiscalPropria(findGrade(ic, item, dataEntradaSaida, i));
            // Accounting accounts need the line already linked to its note, because
            // setDadosContabeis reads the client, nature and company group through it.
            setDadosContabeis(i);
            // The fiscal book entry and the line reference each other, and the CFOP and rates
            // below are set on the entry.
            ItemNotaLivroFiscal il = new ItemNotaLivroFiscal();
            il.setItemNotaFiscalPropria(i);
            i.setItemNotaLivroFiscal(il);
            Cfop cfop = null;
            // Nature entradaSaida equal to 1 picks an outbound CFOP and any other value an inbound
            // one. Both lookups take the company's UF first and the customer's address UF second,
            // while the fiscal model above used the billing unit's address UF.
            if (item.getCupomConvenio().getNaturezaOperacao().getEntradaSaida().shortValue() == 1) {
                cfop = CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        item.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal());
            } else {
                cfop = CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        item.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), i.getModeloFiscal());
            }
            il.setCfop(cfop);
            il.setAliquotaCofins(i.getProduto().getAliquotaCofins());
            il.setAliquotaPis(i.getProduto().getAliquotaPis());
            il.setAliquotaContSoc(i.getProduto().getAliquotaContSoc());
            il.setAliquotaFunrural(i.getProduto().getAliquotaFunrural());
            il.setAliquotaInss(i.getProduto().getAliquotaInss());
            il.setAliquotaIrrf(i.getProduto().getAliquotaIrrf());
            il.setAliquotaIss(i.getProduto().getAliquotaIss());
            il.setAliquotaLei10833(i.getProduto().getAliquotaLei10833());
            il.setAliquotaOutros(i.getProduto().getAliquotaOutros());
            il.setAliquotaSestSenat(i.getProduto().getPercSestSenat());
            il.setPercRedBcInss(i.getProduto().getPercRedBCINSS());
            il.setPercRedContSoc(i.getProduto().getPercRedContSoc());
            il.setPercRedFunrural(i.getProduto().getPercRedFunrural());
            il.setPercRedIrrf(i.getProduto().getPercRedIrrf());
            il.setPercRedLei10833(i.getProduto().getPercRedLei10833());
            il.setPercRedOutros(i.getProduto().getPercRedOutros());
            il.setPercRedSestSenat(i.getProduto().getPercSestSenat());
            // The ICMS base reduction starts from the product and is replaced by the model's only
            // when the model's value is above zero: product 10 with model 0 stays 10, and model 20
            // gives 20.
            il.setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
            if (i.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.0D) {
                il.setPercReducaoBCIcms(i.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
            }
            il.setAliquotaICMSSimples(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
            // IPI rate type 1 takes the product's rate, type 2 the model's rate, and any other
            // type leaves 0.
            Double aliquotaIpi = 0.0D;
            if (i.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 1) {
                aliquotaIpi = i.getProduto().getAliquotaIpi();
            } else if (i.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == 2) {
                aliquotaIpi = i.getModeloFiscal().getModeloFiscalIpi().getAliquotaIpi();
            }
            il.setAliquotaIpi(aliquotaIpi);
            if (i.getModeloFiscal() != null) {
                double alICMS = 0.0D;
                // ICMS rate type 2 uses the model's fixed rate. Any other type calls
                // getAliquotaICMS, which returns the product's rate inside one UF and the
                // interstate table rate between different UFs.
                if (i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 2) {
                    alICMS = i.getModeloFiscal().getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                            item.getUnidadeFatCliente().getCliente().getPessoa().getEndereco().getCidade().getUf(), i.getProduto());
                }
                il.setAliquotaIcms(alICMS);
            }
        } else {
            // Existing line for this product: only the coupon item's grades are merged into it.
            atualizaGradesItem(ic.getGrade(), dataEntradaSaida, i);
        }
        // Values accumulate across merged coupon items, rounded to 2 decimals. Two coupon items of
        // one product worth 10.00 and 15.00 give 25.00.
        i.setVrProduto(ContatoFormatUtil.arrredondarNumero(ic.getValorTotal() + i.getVrProduto(), 2));
        // The check runs after the value was added, so the dialog aborts this generation and
        // getNotaFiscalPropria turns the null into "Processo abortado."
        if (i.getQuantidadeTotal() == 0.0D) {
            DialogsHelper.showError("Item: " + i.getProduto().getNome() + "está com quantidade ZERADA e portanto o processo será abortado!");
            return null;
        }
        // Continuing the example, if the merged grades add up to 3 units the unit price is 25.00 /
        // 3 = 8.33 after rounding.
        i.setValorUnitario(ContatoFormatUtil.arrredondarNumero(i.getVrProduto() / i.getQuantidadeTotal(), 2));

        return i;

    }

    /**
     * A null product gives 0. When origin and destination UF are equal (by equals) the product's
     * own ICMS rate is used; otherwise the interstate pair is looked up.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0D;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        }
        return getAliquotaICMS(ufOrigem, ufDestino);
    }

    /**
     * Looks up the origin/destination pair with the UF service. A pair with no entry returns 0, so
     * a missing table row silently yields a zero rate and no error.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0D;
    }

    /**
     * One note grade per coupon grade, in the same order, all using the line's fiscal model.
     */
    private List<GradeItemNotaFiscalPropria> findGrade(ItemCupomFiscal ic, ItemCupomConvenio vo, Date dataEntradaSaida, ItemNotaFiscalPropria i) {
        List lista = new ArrayList();

        for (Object o : ic.getGrade()) {
            GradeItemCupomFiscal gItemCupom = (GradeItemCupomFiscal) o;
            lista.add(getGradeItemNota(gItemCupom, dataEntradaSaida, i.getModeloFiscal()));
        }

        return lista;
    }

    /**
     * The grade colour and its colour are initialized before their reference is copied to the new
     * grade. The quantity and manufacturing lot come from the coupon grade, and the
     * physical-movement flag from the model, so mod must not be null.
     */
    private GradeItemNotaFiscalPropria getGradeItemNota(GradeItemCupomFiscal gItemCupom, Date dataEntradaSaida, ModeloFiscal mod) {
        initializeObject(BaseDAO.GENERIC_DAO, gItemCupom.getGradeCor(), 0);
        initializeObject(BaseDAO.GENERIC_DAO, gItemCupom.getGradeCor().getCor(), 0);

        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setQuantidade(gItemCupom.getQuantidade());
        g.setMovimentacaoFisica(mod.getMovimentacaoFisica());
        g.setGradeCor(gItemCupom.getGradeCor());
        g.setDataEntradaSaida(dataEntradaSaida);
        g.setLoteFabricacao(gItemCupom.getLoteFabricacao());
        return g;
    }

    /**
     * Linear scan matching only on Produto equality and returning the first hit. Coupon items of
     * the same product with different grades therefore end up on one note line.
     */
    private ItemNotaFiscalPropria procurarItemNotaProduto(ItemCupomFiscal ic, List list) {
        for (Object o : list) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            if (i.getProduto().equals(ic.getProduto())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Each coupon grade's quantity is added to every existing note grade with an equal GradeCor; a
     * grade with no match is appended as a new note grade. The line quantity is then the sum of
     * all its grades. Example: existing {A:2} plus coupon {A:1, B:3} gives {A:3, B:3} and a total
     * of 6.
     */
    private void atualizaGradesItem(List<GradeItemCupomFiscal> gradeCupons, Date dataEntradaSaida, ItemNotaFiscalPropria i) {

        for (GradeItemCupomFiscal g : gradeCupons) {
            initializeObject(BaseDAO.GENERIC_DAO, g, 1);

            boolean achou = false;

            for (GradeItemNotaFiscalPropria gc : i.getGradesNotaFiscalPropria()) {
                if (g.getGradeCor().equals(gc.getGradeCor())) {
                    gc.setQuantidade(g.getQuantidade() + gc.getQuantidade());
                    achou = true;
                }
            }

            if (achou == false) {
                i.getGradesNotaFiscalPropria().add(getGradeItemNota(g, dataEntradaSaida, i.getModeloFiscal()));
            }
        }

        double qtdTotal = 0.0;
        for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
            qtdTotal += g.getQuantidade();
        }
        i.setQuantidadeTotal(qtdTotal);

    }

    /**
     * Builds the note header for one customer. The nature, series, document model, emission date
     * and situation come from the CupomConvenio; the payment condition, freight type, transporter,
     * Suframa and taxpayer flags come from the customer; the payment medium, NF-e version and
     * period come from the company settings. The coupon references come from getCupomFiscalNota,
     * so only marked coupons are referenced.
     */
    private NotaFiscalPropria criarNovaNotaFiscal(ItemCupomConvenio item, List cupons) {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setMeioPagamento(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        n.setDadosTransNfPropria(new DadosTransNfPropria());
        n.setNaturezaOperacao(item.getCupomConvenio().getNaturezaOperacao());
        // The series is taken from the nature, since a new note has no series of its own.
        n.setSerie(n.getNaturezaOperacao().getSerie());
        n.getDadosTransNfPropria().setValorServicoTrans(0.0);
        n.getDadosTransNfPropria().setValorBcIcmsServicoTrans(0.0);
        n.getDadosTransNfPropria().setValorIcmsTrans(0.0);
        n.getDadosTransNfPropria().setAliquotaIcmsTrans(0.0);
        n.setVersaoNfe(findVersaoNfe());
        n.setCodChaveAcesso(findCodChaveAcesso(n.getVersaoNfe()));
        n.setUnidadeFatCliente(item.getUnidadeFatCliente());
        n.setModeloDocFiscal(item.getCupomConvenio().getNaturezaOperacao().getModeloDocFiscal());
        n.setDataEmissaoNota(item.getCupomConvenio().getDataEmissao());
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setNumeroNotaInf(n.getNumeroNota());
        n.setPeriodoEmissaoNFe(findPeriodoEmissaoNfe());
        n.setSerie(n.getSerie());
        n.setCondicaoPagamento(item.getUnidadeFatCliente().getCliente().getFaturamento().getCondicaoPagamento());
        n.setIndicadorEmitente((short) 0);
        n.setFaturadoSuframa(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa());
        n.setSituacaoDocumento(item.getCupomConvenio().getSituacaoDocumento());
        findNfe(n);
        n.setDataCadastro(new Date());
        // Every note built in one run carries the screen's update timestamp, which is null for a
        // new record.
        n.setDataAtualizacao(dataAtualizacao);
        n.getNaturezaOperacao().setEntradaSaida(item.getCupomConvenio().getNaturezaOperacao().getEntradaSaida());
        n.setDataEntradaSaida(new Date());
        // The reference group and the note point at each other, and the group holds one reference
        // per marked coupon.
        GrupoDocumentosRefPR g = new GrupoDocumentosRefPR();
        g.setCuponsFiscais(getCupomFiscalNota(cupons, n));
        g.setNotaFiscalPropria(n);
        n.setGrupoDocumentosRefPR(g);
        n.getDadosTransNfPropria().setTipoFrete(n.getUnidadeFatCliente().getCliente().getFaturamento().getTipoFrete());
        n.getDadosTransNfPropria().setTransportador(n.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora());
        n.setHoraEmissao(new Date());
        n.setHoraEntradaSaida(new Date());
        n.setIndicadorPresencaConsumidor((short) 9);
        n.setIndicadorConsumidorFinal((short) 0);
        n.setContribuinteEstado(n.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado());
        return n;
    }

    /**
     * The record goes into the wizard map under "cupomConvenio", with one wizard step per item,
     * and each step is the same CupomConvenioNotaFrame instance. A null map from the wizard means
     * it was cancelled and returns null; otherwise whatever object the wizard left under that key
     * is returned.
     */
    private CupomConvenio startWizard(CupomConvenio vo) {
        HashMap h = new HashMap();
        h.put("cupomConvenio", vo);
        List aux = new ArrayList();
        CupomConvenioNotaFrame c = new CupomConvenioNotaFrame();
        for (Object o1 : vo.getItemCupomConvenio()) {
            aux.add(c);
        }
        h = WizardFrame.showWizard(aux, MainFrame.getInstance().getMaxSizeOnScreen(), h);
        if (h == null) {
            return null;
        }
        return (CupomConvenio) h.get("cupomConvenio");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setTextoLink("Emitir Notas").setIdLink(0).setState(2));
        return aux;
    }

    /**
     * Link 0 sends notes to LoteFaturamentoNFeFrame. Notes with status 100, 101 or 205 are left
     * out, and a null status is included. Items and products are loaded one level before handing
     * over, and the screen is cleared afterwards. Service errors are logged and shown to the user.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            if (getList() != null) {
                List notas = new ArrayList();
                // Notes are collected from every record in the current list, item by item, before
                // any of them is initialized.
                for (Object o : getList()) {
                    CupomConvenio c = (CupomConvenio) o;
                    for (ItemCupomConvenio it : c.getItemCupomConvenio()) {
                        NotaFiscalPropria nf = it.getNotaFiscalPropria();
                        Short status = nf.getStatus();
                        // notas com status 100, 101 ou 205 não são reenviadas
                        if (status == null || (status.shortValue() != 100 && status.shortValue() != 101 && status.shortValue() != 205)) {
                            notas.add(nf);
                        }
                    }
                }
                try {
                    for (Object obj : notas) {
                        NotaFiscalPropria np = (NotaFiscalPropria) obj;
                        Service.initialize(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), np, 1);
                        for (Object o : np.getItensNotaPropria()) {
                            ItemNotaFiscalPropria itemE = (ItemNotaFiscalPropria) o;
                            Service.initialize(DAOFactory.getInstance().getDAOItemNotaFiscalPropria(), itemE, 1);
                            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), itemE.getProduto(), 1);
                        }
                    }
                    ((LoteFaturamentoNFeFrame) comp).exibirNotas(notas);
                    clearScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    ContatoDialogsHelper.showError("Erro ao carregar as notas fiscais!\n" + ex.getMessage());
                }
            }
        }
    }

    @Override
    public void initializeObject(Object o) {
        CupomConvenio vo = (CupomConvenio) o;
        initializeObject(getDAO(), vo, 1);
        for (ItemCupomConvenio ic : vo.getItemCupomConvenio()) {
            initializeObject(getDAO(), ic, 0);
            initializeObject(getDAO(), ic.getUnidadeFatCliente(), 0);
            initializeObject(getDAO(), ic.getUnidadeFatCliente().getCliente(), 0);
        }
    }

    /**
     * Deletion goes ahead only when every item's note exists, has no status or a status other than
     * 100, 101 or 205, and has no blocking for its emission date. Otherwise it throws before anything is
     * removed.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        CupomConvenio c = (CupomConvenio) currentObject;
        for (ItemCupomConvenio it : c.getItemCupomConvenio()) {
            NotaFiscalPropria np = it.getNotaFiscalPropria();
            // The note is initialized before its status is read, because the status decides
            // whether deletion may proceed.
            initializeObject(getDAO(), np, 0);
            if (np != null && (np.getStatus() == null || (np.getStatus().shortValue() != 100 && np.getStatus().shortValue() != 101 && np.getStatus().shortValue() != 205))) {
                Boolean existeBloqueio = verificarBloqueio(np);
                if (existeBloqueio) {
                    throw new ExceptionService("Não e possível excluir a Nota, pois existe um bloqueio de notas com essa data de emissão!");
                }
            } else {
                throw new ExceptionService("Não é possível excluir a nota, pois a mesma já foi enviada a Receita.");
            }
        }
        // Shown each time all items pass the checks, just before the base deletion runs.
        DialogsHelper.showError("Atenção! Se existirem notas com numero superior a este, este número não mais será utilizado pelo sistema e deve ser inutilizado!");
        super.deleteAction();
    }

    /**
     * Asks the note service whether notes of this company are blocked on the note's emission date.
     * The Boolean result is unboxed by callers.
     */
    public boolean verificarBloqueio(NotaFiscalPropria np) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", np.getEmpresa());
        request.setAttribute("dataEmissao", np.getDataEmissaoNota());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findbloqueioNotas");
        return existeBloqueio;
    }

    /**
     * Needs a selected customer row. The finder is limited to coupons with cancelado equal to 0.
     * Coupons already in the row's list (by equals) are skipped; the rest are appended marked to
     * that row's own list, so they stay with the customer and feed note generation. Example: a row
     * with {C1, C2} and a finder result of C2 and C3 ends with C1, C2 and C3.
     */
    private void pesquisarCuponManual() {
        HashMap h = (HashMap) tblClientes.getSelectedObject();
        if (h != null) {
            List itens = (List) h.get("cupons");
            List cupons = FinderFrame.find(DAOFactory.getInstance().getCupomFiscalDAO(), Arrays.asList(new BaseFilter[]{new BaseFilter("cancelado", BaseEnumCriteria.EQUAL, (short) 0)}));

            List toAdd = new ArrayList();
            for (Object o : cupons) {
                CupomFiscal c = (CupomFiscal) o;
                boolean achou = false;
                for (Object oc : itens) {
                    Object[] ob = (Object[]) oc;
                    CupomFiscal cf = (CupomFiscal) ob[0];
                    if (cf.equals(c)) {
                        achou = true;
                        break;
                    }
                }
                if (achou == false) {
                    Object[] ob = new Object[2];
                    ob[0] = c;
                    ob[1] = true;
                    toAdd.add(ob);
                }
            }
            itens.addAll(toAdd);
            tblItensCupomFiscais.addRows(itens, false);
            tblItensCupomFiscais.repaint();
        } else {
            DialogsHelper.showError("Primeiro, selecione um cliente.");
        }
    }

    private void btnPesquisarCuponsActionPerformed() {
    }

    /**
     * Looks up the accounting setup by company group, the note's nature, the product's subspecies
     * and the fiscal model. Both failure types are logged and null is returned.
     */
    private ParametrizacaoCtbModFiscal findParametrizacaoCtbModFiscal(ItemNotaFiscalPropria i) {
        try {
            return UtilParametrizacaoCtbModeloFiscal.findParametrizacaoCtbModeloFiscal(
                    i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa(),
                    i.getNotaFiscalPropria().getNaturezaOperacao(), i.getProduto().getSubEspecie(), i.getModeloFiscal());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        } catch (ExceptionParametrizacaoCtbModFiscalNotFound ex) {
            logger.error(ex.getMessage());
        }
        return null;
    }

    /**
     * Creates the note's titles from the financial options and the financial and accounting
     * companies. It runs after both tax calculations so the titles use the computed values.
     */
    private void criarTitulos(NotaFiscalPropria n) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(n, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getEmpresaContabil());
    }

    /**
     * Fills the credit, debit and managerial accounts from the chart-of-accounts utility, keyed by
     * fiscal model, product, customer, nature and company group. Lookup failures propagate and
     * stop the note generation.
     */
    private void setDadosContabeis(ItemNotaFiscalPropria i) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound {
        UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta().getPlanoContasNfPropria(i.getModeloFiscal(), i.getProduto(), i.getNotaFiscalPropria().getUnidadeFatCliente().getCliente(), i.getNotaFiscalPropria().getNaturezaOperacao(), i.getNotaFiscalPropria().getEmpresa().getEmpresaDados().getGrupoEmpresa());
        i.setPlanoContaCred(dados.getPlanoContaCred());
        i.setPlanoContaDeb(dados.getPlanoContaDeb());
        i.setPlanoContaGerencial(dados.getPcGerencial());
    }

}
