/*
 * Swing editing screen for a TabelaINSS record: header fields (identifier, company, registration
 * date, validity dates, minimum wage and INSS base ceiling) plus two editable item tables, one of
 * INSS brackets and one of family-allowance brackets. The constructor builds the widgets, swaps in
 * the real table models and asks TabelaINSSService for the current table, and afterShow reloads it
 * and shows it. On save, screenToCurrentObject builds a fresh TabelaINSS from the widgets, then
 * isValidBeforeSave checks it and asks the service whether the dates clash with another table. The
 * id field and dataAtualizacao carry state between these calls; editAction fills id and
 * clearScreen resets both.
 */
package mentor.gui.frame.rh.tabelainss;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSColumnModel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSSFColumnModel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSSFTableModel;
import mentor.gui.frame.rh.tabelainss.model.ItemTabelaINSSTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class TabelaINSSFrame extends BasePanel implements Edit {

    /**
     * Sent as "idINSS" in the period check. It starts at 0, is set in editAction and goes back to
     * 0 in clearScreen, so a new record is checked with 0.
     */
    private Long id = 0L;
    private ContatoButton btnExcluirItemTabelaINSS;
    private ContatoButton btnExcluirItemTabelaINSSSF;
    private ContatoButton btnInserirItemTabelaINSS;
    private ContatoButton btnInserirItemTabelaINSSSF;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCodigo2;
    private ContatoLabel lblCodigo4;
    private ContatoLabel lblCodigo6;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlItemTabelaInss;
    private ContatoPanel pnlItemTabelaInssSalarioFamilia;
    private ContatoTabbedPane tabItens;
    private ContatoTable tblItemINSS;
    private ContatoTable tblItemINSSSalarioFamilia;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinalVigencia;
    private ContatoDateTextField txtDataInicialVigencia;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtIdentificador;
    private ContatoDoubleTextField txtLimiteMaximoINSS;
    private ContatoDoubleTextField txtValorSalarioMinimo;

    /**
     * Adds nothing to the inherited confirm flow; it only delegates to BasePanel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();

    }

    /**
     * Creates every widget and places it with GridBagLayout. It must run before
     * initTableItemTabelaINSS and initTableItemTabelaINSSSF, because those methods reconfigure the
     * tables created here.
     */
    private void initComponents() {

        pnlCadastro = new ContatoPanel();
        txtLimiteMaximoINSS = new ContatoDoubleTextField();
        lblCodigo4 = new ContatoLabel();
        txtValorSalarioMinimo = new ContatoDoubleTextField();
        txtDataFinalVigencia = new ContatoDateTextField();
        txtDataInicialVigencia = new ContatoDateTextField();
        lblCodigo2 = new ContatoLabel();
        lblCodigo1 = new ContatoLabel();
        lblCodigo6 = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        txtIdentificador = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        tabItens = new ContatoTabbedPane();
        pnlItemTabelaInssSalarioFamilia = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItemINSSSalarioFamilia = new ContatoTable();
        btnExcluirItemTabelaINSSSF = new ContatoButton();
        btnInserirItemTabelaINSSSF = new ContatoButton();
        pnlItemTabelaInss = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblItemINSS = new ContatoTable();
        btnExcluirItemTabelaINSS = new ContatoButton();
        btnInserirItemTabelaINSS = new ContatoButton();

        this.setLayout(new java.awt.GridBagLayout());

        // The header panel is pinned to 400x90 and laid out in a small grid. Column 0 holds the
        // start date and minimum wage, and column 8 holds the end date and INSS ceiling. Rows 0
        // and 2 are labels and rows 1 and 3 are their fields.
        pnlCadastro.setMaximumSize(new java.awt.Dimension(400, 90));
        pnlCadastro.setMinimumSize(new java.awt.Dimension(400, 90));
        pnlCadastro.setPreferredSize(new java.awt.Dimension(400, 90));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlCadastro.add(txtLimiteMaximoINSS, gridBagConstraints);

        lblCodigo4.setText("Valor limite máximo da base de calculo do INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtValorSalarioMinimo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlCadastro.add(txtDataFinalVigencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataInicialVigencia, gridBagConstraints);

        lblCodigo2.setText("Data Final Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 0);
        pnlCadastro.add(lblCodigo2, gridBagConstraints);

        lblCodigo1.setText("Data Inicial Vigência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo1, gridBagConstraints);

        lblCodigo6.setText("Valor do Salário Mínimo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlCadastro.add(lblCodigo6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The header panel sits in row 2 of the frame, under the identifier, registration-date and
        // company fields in row 1.
        this.add(pnlCadastro, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        this.add(lblCodigo, gridBagConstraints);

        txtIdentificador.setToolTipText("Estado Civil");
        txtIdentificador.setMinimumSize(new java.awt.Dimension(70, 18));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(70, 18));
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        this.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        this.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 155-pixel left inset pushes the registration date well right of the identifier field
        // in the same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 155, 0, 5);
        this.add(txtDataCadastro, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 292));

        // This four-column placeholder model is replaced by initTableItemTabelaINSSSF in the
        // constructor, so its titles and empty rows never reach the user.
        tblItemINSSSalarioFamilia.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblItemINSSSalarioFamilia.setMaximumSize(new java.awt.Dimension(300, 64));
        tblItemINSSSalarioFamilia.setMinimumSize(new java.awt.Dimension(300, 64));
        tblItemINSSSalarioFamilia.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane2.setViewportView(tblItemINSSSalarioFamilia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlItemTabelaInssSalarioFamilia.add(jScrollPane2, gridBagConstraints);

        btnExcluirItemTabelaINSSSF.setIcon(new javax.swing.ImageIcon(
                ImageProviderFact.get().getImageDelete()
        ));
        btnExcluirItemTabelaINSSSF.setText("Excluir Item Tabela INSS Salário Família");
        btnExcluirItemTabelaINSSSF.setMaximumSize(new java.awt.Dimension(270, 20));
        btnExcluirItemTabelaINSSSF.setMinimumSize(new java.awt.Dimension(270, 20));
        btnExcluirItemTabelaINSSSF.setPreferredSize(new java.awt.Dimension(270, 20));
        // The button handlers only forward to the insert and remove methods further down, which do
        // the work.
        btnExcluirItemTabelaINSSSF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirItemTabelaINSSSFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlItemTabelaInssSalarioFamilia.add(btnExcluirItemTabelaINSSSF, gridBagConstraints);

        btnInserirItemTabelaINSSSF.setIcon(new javax.swing.ImageIcon(
                ImageProviderFact.get().getImageNew()
        ));
        btnInserirItemTabelaINSSSF.setText("Inserir Item Tabela INSS Salário Família");
        btnInserirItemTabelaINSSSF.setMaximumSize(new java.awt.Dimension(270, 20));
        btnInserirItemTabelaINSSSF.setMinimumSize(new java.awt.Dimension(270, 20));
        btnInserirItemTabelaINSSSF.setPreferredSize(new java.awt.Dimension(270, 20));
        btnInserirItemTabelaINSSSF.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInserirItemTabelaINSSSFActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new java.awt.Insets(0, 62, 3, 0);
        pnlItemTabelaInssSalarioFamilia.add(btnInserirItemTabelaINSSSF, gridBagConstraints);

        // This tab is added first, so the family-allowance table is the tab shown when the screen
        // opens.
        tabItens.addTab("Ítem Tabela Salário Família", pnlItemTabelaInssSalarioFamilia);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 292));

        // Placeholder model, replaced by initTableItemTabelaINSS in the constructor.
        tblItemINSS.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblItemINSS.setMaximumSize(new java.awt.Dimension(300, 64));
        tblItemINSS.setMinimumSize(new java.awt.Dimension(300, 64));
        tblItemINSS.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane1.setViewportView(tblItemINSS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlItemTabelaInss.add(jScrollPane1, gridBagConstraints);

        btnExcluirItemTabelaINSS.setIcon(new javax.swing.ImageIcon(
                ImageProviderFact.get().getImageDelete()
        ));
        btnExcluirItemTabelaINSS.setText("Excluir Item Tabela INSS");
        btnExcluirItemTabelaINSS.setMinimumSize(new java.awt.Dimension(237, 20));
        btnExcluirItemTabelaINSS.setPreferredSize(new java.awt.Dimension(237, 20));
        btnExcluirItemTabelaINSS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirItemTabelaINSSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlItemTabelaInss.add(btnExcluirItemTabelaINSS, gridBagConstraints);

        btnInserirItemTabelaINSS.setIcon(new javax.swing.ImageIcon(
                ImageProviderFact.get().getImageNew()
        ));
        btnInserirItemTabelaINSS.setText("Inserir Item Tabela INSS");
        btnInserirItemTabelaINSS.setMinimumSize(new java.awt.Dimension(237, 20));
        btnInserirItemTabelaINSS.setPreferredSize(new java.awt.Dimension(237, 20));
        btnInserirItemTabelaINSS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInserirItemTabelaINSSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new java.awt.Insets(0, 89, 3, 0);
        pnlItemTabelaInss.add(btnInserirItemTabelaINSS, gridBagConstraints);

        // The INSS bracket table is the second tab. isValidBeforeSave switches between the two
        // tabs while it checks their items.
        tabItens.addTab("Ítem Tabela", pnlItemTabelaInss);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane spans 50 columns in row 3 with both weights at 1.0, so it takes the extra
        // space when the frame grows.
        this.add(tabItens, gridBagConstraints);

    }

    /**
     * The four handlers keep no logic of their own. Any gating, such as isAllowAction, lives in
     * the methods they call.
     */
    private void btnExcluirItemTabelaINSSActionPerformed(java.awt.event.ActionEvent evt) {
        removerItemTabelaINSS();
    }

    private void btnInserirItemTabelaINSSActionPerformed(java.awt.event.ActionEvent evt) {
        inserirItemTabelaINSS();
    }

    private void btnExcluirItemTabelaINSSSFActionPerformed(java.awt.event.ActionEvent evt) {
        removerItemTabelaINSSSF();
    }

    private void btnInserirItemTabelaINSSSFActionPerformed(java.awt.event.ActionEvent evt) {
        inserirItemTabelaINSSSF();
    }

    /**
     * log4j logger, used only by pegarTabelaVigente. verificarPeriodo logs through
     * java.util.logging instead.
     */
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Copied from the loaded record in currentObjectToScreen and written back in
     * screenToCurrentObject. That method builds a brand-new TabelaINSS, so without this field the
     * update timestamp of an edited record would be lost. clearScreen sets it to null for new
     * records.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order matters: the widgets must exist before the table models are installed. The current
     * table is only fetched into currentObject here; it reaches the widgets later, in afterShow.
     */
    public TabelaINSSFrame() {
        initComponents();
        initTableItemTabelaINSS();
        initTableItemTabelaINSSSF();
        pegarTabelaVigente();
    }

    /**
     * Fetches the current table again each time the screen is shown, so the display reflects the
     * service's latest answer and not the one taken at construction.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pegarTabelaVigente();
        currentObjectToScreen();
    }

    /**
     * Asks the service for the table in force, without a request context. On ExceptionService the
     * error is only logged and currentObject keeps its previous value, which may be null.
     * currentObjectToScreen then shows nothing.
     */
    private void pegarTabelaVigente() {
        try {
            currentObject = ServiceFactory.getTabelaINSSService().execute(null, "pegarTabelaAtual");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
        }
    }

    /**
     * Replaces the placeholder with the INSS item models, starting from an empty list. Rows are
     * ItemTabelaINSS objects, which getObjects later returns to screenToCurrentObject.
     */
    private void initTableItemTabelaINSS() {

        tblItemINSS.setModel(new ItemTabelaINSSTableModel(new ArrayList()));
        tblItemINSS.setColumnModel(new ItemTabelaINSSColumnModel());
        tblItemINSS.setAutoKeyEventListener(true);
        tblItemINSS.setReadWrite();

    }

    /**
     * The same setup for the family-allowance table. Its rows are ItemTabelaINSSSalarioFamilia
     * objects.
     */
    private void initTableItemTabelaINSSSF() {

        tblItemINSSSalarioFamilia.setModel(new ItemTabelaINSSSFTableModel(new ArrayList()));
        tblItemINSSSalarioFamilia.setColumnModel(new ItemTabelaINSSSFColumnModel());
        tblItemINSSSalarioFamilia.setAutoKeyEventListener(true);
        tblItemINSSSalarioFamilia.setReadWrite();

    }

    /**
     * Does nothing when currentObject is null. The identifier box is written only when the record
     * has one, so it keeps its earlier text for a record without an identifier. The company field
     * is not touched here; clearScreen fills it.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            TabelaINSS vo = (TabelaINSS) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataInicialVigencia.setDate(vo.getDataInicial());
            txtDataFinalVigencia.setDate(vo.getDataFinal());
            txtValorSalarioMinimo.setDouble(vo.getVrSalarioMinimo());
            txtLimiteMaximoINSS.setDouble(vo.getVrLimiteMaximoInss());
            tblItemINSS.addRows(vo.getItensTabelaINSS(), false);
            tblItemINSSSalarioFamilia.addRows(vo.getItensTabelaINSSSalarioFamilia(), false);
            dataAtualizacao = vo.getDataAtualizacao();

        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object from scratch rather than editing the loaded one. Any value not held
        // in a widget or a field of this class, such as dataAtualizacao, must be copied in
        // explicitly.
        TabelaINSS vo = new TabelaINSS();
        // The identifier is copied only when the box has non-blank text, and that text must parse
        // as a number, otherwise new Long throws NumberFormatException. The logged-in company is
        // set on both branches.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is parsed from the field's text through DateUtil, while the
        // validity dates are read with getDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataInicial(txtDataInicialVigencia.getDate());
        vo.setDataFinal(txtDataFinalVigencia.getDate());
        vo.setVrSalarioMinimo(txtValorSalarioMinimo.getDouble());
        vo.setVrLimiteMaximoInss(txtLimiteMaximoINSS.getDouble());
        vo.setItensTabelaINSS(tblItemINSS.getObjects());
        // Each INSS item gets a back-reference to the new parent object, replacing any link to a
        // previously loaded TabelaINSS.
        for (ItemTabelaINSS item : vo.getItensTabelaINSS()) {
            item.setTabelaINSS(vo);
        }
        vo.setItensTabelaINSSSalarioFamilia(tblItemINSSSalarioFamilia.getObjects());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        tblItemINSS.clear();
        tblItemINSSSalarioFamilia.clear();
        this.dataAtualizacao = null;
        this.id = 0L;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTabelaINSSDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        TabelaINSS vo = null;
        vo = (TabelaINSS) currentObject;
        if (vo == null) {
            return false;
        }
        //Datas
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Data Inicial é Obrigatório!");
            txtDataInicialVigencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Data Final é Obrigatório!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }
        // Date.after is strict, so equal dates pass. A start and end on the same day is allowed,
        // while a start one day after the end is rejected.
        if (vo.getDataInicial().after(vo.getDataFinal())) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final!");
            txtDataInicialVigencia.requestFocus();
            return false;
        }
        // Runs only after both dates are known to be present and ordered. If the service call
        // fails, verificarPeriodo shows that error and returns null, and the save is blocked.
        Boolean periodo = verificarPeriodo();
        if (periodo == null) {
            return false;
        }
        // verificarPeriodo returns true when the service accepts the period and false when another
        // table already covers these dates.
        retValue = periodo;
        if (!retValue) {
            DialogsHelper.showError("Já existe uma tabela inss entre as datas informadas!");
            txtDataFinalVigencia.requestFocus();
            return false;
        }
        // Both amounts must be strictly positive, so 0.0, which is also what an empty field yields
        // if getDouble returns zero, is reported as missing, and so is a negative value.
        retValue = vo.getVrSalarioMinimo() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Valor Salário Mínimo é Obrigatório!");
            txtValorSalarioMinimo.requestFocus();
            return false;
        }
        retValue = vo.getVrLimiteMaximoInss() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Valor Limite Máximo é Obrigatório!");
            txtLimiteMaximoINSS.requestFocus();
            return false;
        }
        // The tab is switched before the loop so that, if an item fails, the user is already
        // looking at the table holding it. An empty list skips the loop.
        tabItens.setSelectedComponent(pnlItemTabelaInssSalarioFamilia);
        for (ItemTabelaINSSSalarioFamilia itemSalarioFamilia : vo.getItensTabelaINSSSalarioFamilia()) {

            retValue = TextValidation.validateRequired(itemSalarioFamilia.getIndice());
            if (!retValue) {
                DialogsHelper.showError("Informe um índice ao(s) item(ns)!");
                tblItemINSSSalarioFamilia.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(itemSalarioFamilia.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                tblItemINSSSalarioFamilia.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(itemSalarioFamilia.getValorSalarioFamilia());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Salário Família ao(s) item(ns)!");
                tblItemINSSSalarioFamilia.requestFocus();
                return false;
            }
        }
        // After the family-allowance items pass, the INSS tab is brought forward for the same
        // reason. A successful save therefore leaves this tab selected.
        tabItens.setSelectedComponent(pnlItemTabelaInss);
        for (ItemTabelaINSS item : vo.getItensTabelaINSS()) {
            retValue = TextValidation.validateRequired(item.getIndice());
            if (!retValue) {
                DialogsHelper.showError("Informe um índice ao(s) item(ns)!");
                tblItemINSS.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(item.getValorAte());
            if (!retValue) {
                DialogsHelper.showError("Informe um Valor Até ao(s) item(ns)!");
                tblItemINSS.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(item.getAliquotaInss());
            if (!retValue) {
                DialogsHelper.showError("Informe uma Alíquota INSS ao(s) item(ns)!");
                tblItemINSS.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(item.getAliquotaInssIrrf());
            if (!retValue) {
                DialogsHelper.showError("Informe uma Alíquota INSS p/ IRRF ao(s) item(ns)!");
                tblItemINSS.requestFocus();
                return false;
            }
        }
        // Every failing check has already returned, so this is always true. With both item lists
        // empty it still holds the result of the ceiling check.
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        return ((TabelaINSS) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicialVigencia.requestFocus();
    }

    /**
     * Adds a blank INSS item only when isAllowAction allows it. Its index, upper value and both
     * rates are typed into the table, and isValidBeforeSave rejects the save until all four are
     * filled.
     */
    private void inserirItemTabelaINSS() {
        if (isAllowAction()) {
            ItemTabelaINSS i = new ItemTabelaINSS();
            tblItemINSS.addRow(i);
        }
    }

    /**
     * Deletes the selected rows only when isAllowAction allows it. Removed items drop out of the
     * list that getObjects returns at the next save.
     */
    private void removerItemTabelaINSS() {

        if (isAllowAction()) {
            tblItemINSS.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Blank family-allowance item. Its index, upper value and allowance value must all be filled
     * before save.
     */
    private void inserirItemTabelaINSSSF() {
        if (isAllowAction()) {
            ItemTabelaINSSSalarioFamilia i = new ItemTabelaINSSSalarioFamilia();
            tblItemINSSSalarioFamilia.addRow(i);
        }
    }

    /**
     * Same rule as for INSS items, applied to the family-allowance table.
     */
    private void removerItemTabelaINSSSF() {
        if (isAllowAction()) {
            tblItemINSSSalarioFamilia.deleteSelectedRowsFromStandardTableModel();
        }
    }

    @Override
    public void print() {

    }

    /**
     * The dates are read straight from the widgets, not from currentObject. idINSS is the id
     * field, which is 0 unless editAction has run since the last clearScreen.
     */
    private CoreRequestContext criarRequest() {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataInicialVigencia.getDate());
        request.setAttribute("dataFinal", txtDataFinalVigencia.getDate());
        request.setAttribute("idINSS", id);
        return request;
    }

    /**
     * Returns three states: true or false from the service, or null when the call fails.
     * isValidBeforeSave treats null as a failed save without a second message, because the error
     * dialog is shown here.
     */
    private Boolean verificarPeriodo() {
        Boolean verifica = false;
        try {
            verifica = (Boolean) ServiceFactory.getTabelaINSSService().execute(criarRequest(), "verificarPeriodo");
        } catch (ExceptionService ex) {
            // The failure is logged through java.util.logging at SEVERE with the full exception,
            // then shown to the user with the service's message.
            java.util.logging.Logger.getLogger(TabelaINSSFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao verificar o período da tabela INSS: " + ex.getMessage());
            verifica = null;
        }
        return verifica;
    }

    @Override
    public void editAction() throws ExceptionService {

        if (txtIdentificador.getText() != null) {
            id = Long.parseLong(txtIdentificador.getText());
        }
    }
}
