/*
 * Swing form for creating and editing a Cooperado record. It has a "Cadastro" tab of registration
 * fields and a "Movimentação Financeira" tab that browses titles and their settlements.
 * currentObjectToScreen and screenToCurrentObject copy values between a Cooperado and the widgets,
 * turning each tax radio group into a short code (1, 0 or 2). On the financial tab, the button
 * fills the event list, choosing an event loads the titles of the current cooperado for it, and
 * clicking a title loads its settlements into the right-hand table. afterShow must load the
 * cooperado types into the combo box first, and throws FrameDependenceException when that fails.
 */
package mentor.gui.frame.pessoas.cooperado;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.EventoCooperado;
import com.touchcomp.basementor.model.vo.TipoCooperado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.cooperados.TipoCooperadoFrame;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaColunmModel;
import mentor.gui.frame.financeiro.titulo.movtitulomodel.TituloBaixaTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloGeradoTableModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Listens to its own widgets: as ActionListener it handles the load button, as
 * ListSelectionListener the event list. The constructor registers both, so no outside wiring is
 * needed.
 */
public class CooperadoFrame extends BasePanel implements ListSelectionListener, ActionListener {

    /**
     * Used by every catch block in this class to record the exception before a dialog is shown.
     */
    Logger logger = Logger.getLogger(CooperadoFrame.class);
    /**
     * No widget shows this value, so it is kept here from the loaded Cooperado and written back
     * into the new object that screenToCurrentObject builds. clearScreen resets it to null so a
     * new record does not inherit the last record's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnCarregarInformacoes;
    private MentorComboBox cmbTipoCooperado;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel38;
    private ContatoPanel contatoPanel39;
    private ContatoPanel contatoPanel40;
    private ContatoPanel contatoPanel41;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupInss;
    private ContatoButtonGroup groupRAT;
    private ContatoButtonGroup groupSenar;
    private ContatoButtonGroup groupTaxaSanidadeAnimal;
    private ContatoLabel lblAliqFunrural;
    private ContatoLabel lblAliqFunrural1;
    private ContatoLabel lblAliqOutros;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblMatrizesCooperado;
    /**
     * Holds the EventoCooperado objects loaded by preencherEventos; preencherTitulos casts its
     * selected value to EventoCooperado.
     */
    private ContatoList listLinhas;
    private SearchEntityFrame pnlCliente;
    /**
     * Holds the Cooperado's status log entries; it receives the list in currentObjectToScreen and
     * hands it back in screenToCurrentObject.
     */
    private LogStatusCooperadoFrame pnlLogStatusCooperado;
    private ContatoPanel pnlMov;
    private ContatoRadioButton rdbCalcularInss;
    private ContatoRadioButton rdbCalcularRAT;
    private ContatoRadioButton rdbCalcularSenar;
    private ContatoRadioButton rdbCalcularTaxaSanidadeAnimal;
    private ContatoRadioButton rdbHabilitarInss;
    private ContatoRadioButton rdbHabilitarRAT;
    private ContatoRadioButton rdbHabilitarSenar;
    private ContatoRadioButton rdbNaoCalcularInss;
    private ContatoRadioButton rdbNaoCalcularRAT;
    private ContatoRadioButton rdbNaoCalcularSenar;
    private ContatoRadioButton rdbNaoCalcularTaxaSanidadeAnimal;
    private JScrollPane scrollList;
    private JScrollPane scrollValores;
    private JScrollPane scrollValores1;
    /**
     * Right-hand table on the financial tab. It shows the settlements of the title clicked in
     * tblTitulos and is read-only.
     */
    private ContatoTable tblBaixas;
    /**
     * Left table on the financial tab. It lists the titles of the current cooperado for the
     * selected event; clicking a row fills tblBaixas.
     */
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliqInss;
    private ContatoDoubleTextField txtAliqRAT;
    private ContatoDoubleTextField txtAliqSenar;
    private ContatoTextField txtCodigoCooperado;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoShortTextField txtNumeroMatrizesCooperado;

    /**
     * Order matters: initComponents creates every widget, initFields then sets up the combo and
     * the client search on those instances, and initTables installs the table models. Listeners
     * are added only after the widgets exist. setDontController is applied to the financial panel
     * and the event list, as initTables also does for both tables.
     */
    public CooperadoFrame() {
        initComponents();
        initFields();
        btnCarregarInformacoes.addActionListener(this);
        listLinhas.addListSelectionListener(this);
        initTables();
        pnlMov.setDontController();
        listLinhas.setDontController();
    }

    /**
     * Exposes the client search panel itself so callers can reach it directly.
     */
    public SearchEntityFrame getPnlCliente() {
        return pnlCliente;
    }

    /**
     * Despite the name, takes a Cliente rather than a panel. It preselects the client, shows it,
     * and moves focus to the cooperado code field, the next thing the user fills in.
     */
    public void setPnlCliente(Cliente cliente) {
        pnlCliente.setCurrentObject(cliente);
        pnlCliente.currentObjectToScreen();
        txtCodigoCooperado.requestFocus();
    }

    /**
     * Builds the two-tab layout. In the Cadastro panel each field sits on a numbered GridBag row:
     * identifier and registration date on row 1, client on 2, code on 3-4, type on 5-6, rates on
     * 9-10, the four tax groups on 12, 14, 16 and 17, herd count on 19-20, and the log panel on
     * 21. Unused row numbers are empty and take no space.
     */
    private void initComponents() {

        groupInss = new ContatoButtonGroup();
        groupRAT = new ContatoButtonGroup();
        groupSenar = new ContatoButtonGroup();
        groupTaxaSanidadeAnimal = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        lblCodigo = new ContatoLabel();
        pnlCliente = new SearchEntityFrame();
        contatoLabel17 = new ContatoLabel();
        txtCodigoCooperado = new ContatoTextField();
        lblEspecie = new ContatoLabel();
        cmbTipoCooperado = new MentorComboBox();
        lblAliqFunrural = new ContatoLabel();
        // The INSS, RAT and Senar rate fields are all built the same way, with constructor
        // argument 3, and later all get the same 9-limit document, so they behave alike.
        txtAliqInss = new ContatoDoubleTextField(3);
        txtAliqRAT = new ContatoDoubleTextField(3);
        lblAliqFunrural1 = new ContatoLabel();
        lblAliqOutros = new ContatoLabel();
        txtAliqSenar = new ContatoDoubleTextField(3);
        contatoPanel40 = new ContatoPanel();
        rdbCalcularInss = new ContatoRadioButton();
        rdbNaoCalcularInss = new ContatoRadioButton();
        rdbHabilitarInss = new ContatoRadioButton();
        contatoPanel39 = new ContatoPanel();
        rdbCalcularRAT = new ContatoRadioButton();
        rdbNaoCalcularRAT = new ContatoRadioButton();
        rdbHabilitarRAT = new ContatoRadioButton();
        contatoPanel38 = new ContatoPanel();
        rdbCalcularSenar = new ContatoRadioButton();
        rdbNaoCalcularSenar = new ContatoRadioButton();
        rdbHabilitarSenar = new ContatoRadioButton();
        contatoPanel41 = new ContatoPanel();
        rdbCalcularTaxaSanidadeAnimal = new ContatoRadioButton();
        rdbNaoCalcularTaxaSanidadeAnimal = new ContatoRadioButton();
        txtDataCadastro = new ContatoDateTextField();
        contatoPanel2 = new ContatoPanel();
        pnlLogStatusCooperado = new LogStatusCooperadoFrame();
        lblMatrizesCooperado = new ContatoLabel();
        txtNumeroMatrizesCooperado = new ContatoShortTextField();
        pnlMov = new ContatoPanel();
        scrollValores = new JScrollPane();
        tblTitulos = new ContatoTable();
        scrollList = new JScrollPane();
        listLinhas = new ContatoList();
        contatoLabel3 = new ContatoLabel();
        scrollValores1 = new JScrollPane();
        tblBaixas = new ContatoTable();
        btnCarregarInformacoes = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setToolTipText("Cliente");
        // The read-only-looking identifier and date fields get ACCESS 0, while the three rate
        // fields get ACCESS 1. Keep this split when adding fields of either kind.
        txtIdentificador.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        lblCodigo.setMinimumSize(new java.awt.Dimension(200, 15));
        lblCodigo.setPreferredSize(new java.awt.Dimension(70, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlCliente, gridBagConstraints);

        contatoLabel17.setText("Codigo/Matricula Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCodigoCooperado, gridBagConstraints);

        lblEspecie.setText("Tipo Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblEspecie, gridBagConstraints);

        cmbTipoCooperado.setMaximumSize(new java.awt.Dimension(400, 20));
        cmbTipoCooperado.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbTipoCooperado.setPreferredSize(new java.awt.Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoCooperado, gridBagConstraints);

        lblAliqFunrural.setText("Alíquota INSS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel1.add(lblAliqFunrural, gridBagConstraints);

        txtAliqInss.setToolTipText("Informe a Alíquota Funrural");
        txtAliqInss.putClientProperty("ACCESS", 1);
        // Installing a new document replaces the field's default document, so this call must come
        // after construction; the same setup is repeated for RAT and Senar.
        txtAliqInss.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel1.add(txtAliqInss, gridBagConstraints);

        txtAliqRAT.setToolTipText("Informe a Alíquota Funrural");
        txtAliqRAT.putClientProperty("ACCESS", 1);
        txtAliqRAT.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel1.add(txtAliqRAT, gridBagConstraints);

        lblAliqFunrural1.setText("Alíquota RAT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 0, 0);
        contatoPanel1.add(lblAliqFunrural1, gridBagConstraints);

        lblAliqOutros.setText("Alíquota Senar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 3, 0, 0);
        contatoPanel1.add(lblAliqOutros, gridBagConstraints);

        txtAliqSenar.setToolTipText("Informe a Alíquota do Outros");
        txtAliqSenar.putClientProperty("ACCESS", 1);
        txtAliqSenar.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        contatoPanel1.add(txtAliqSenar, gridBagConstraints);

        // Each tax panel wraps its own button group. All four have the same 420x50 minimum and
        // preferred size, so they line up vertically in the Cadastro tab.
        contatoPanel40.setBorder(javax.swing.BorderFactory.createTitledBorder("Inss\n"));
        contatoPanel40.setMinimumSize(new java.awt.Dimension(420, 50));
        contatoPanel40.setOpaque(false);
        contatoPanel40.setPreferredSize(new java.awt.Dimension(420, 50));

        // The three INSS choices share groupInss, so at most one is selected.
        // screenToCurrentObject maps Calcular to 1, Não Calcular to 0 and anything else, including
        // no selection, to 2.
        groupInss.add(rdbCalcularInss);
        rdbCalcularInss.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel40.add(rdbCalcularInss, gridBagConstraints);

        groupInss.add(rdbNaoCalcularInss);
        rdbNaoCalcularInss.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel40.add(rdbNaoCalcularInss, gridBagConstraints);

        groupInss.add(rdbHabilitarInss);
        rdbHabilitarInss.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel40.add(rdbHabilitarInss, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoPanel40, gridBagConstraints);

        // The RAT group follows the INSS pattern with the same three choices and the same 1/0/2
        // mapping.
        contatoPanel39.setBorder(javax.swing.BorderFactory.createTitledBorder("RAT"));
        contatoPanel39.setMinimumSize(new java.awt.Dimension(420, 50));
        contatoPanel39.setOpaque(false);
        contatoPanel39.setPreferredSize(new java.awt.Dimension(420, 50));

        groupRAT.add(rdbCalcularRAT);
        rdbCalcularRAT.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel39.add(rdbCalcularRAT, gridBagConstraints);

        groupRAT.add(rdbNaoCalcularRAT);
        rdbNaoCalcularRAT.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel39.add(rdbNaoCalcularRAT, gridBagConstraints);

        groupRAT.add(rdbHabilitarRAT);
        rdbHabilitarRAT.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        contatoPanel39.add(rdbHabilitarRAT, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoPanel39, gridBagConstraints);

        // The Senar group also uses three choices and the same 1/0/2 codes as INSS and RAT.
        contatoPanel38.setBorder(javax.swing.BorderFactory.createTitledBorder("Senar"));
        contatoPanel38.setMinimumSize(new java.awt.Dimension(420, 50));
        contatoPanel38.setOpaque(false);
        contatoPanel38.setPreferredSize(new java.awt.Dimension(420, 50));

        groupSenar.add(rdbCalcularSenar);
        rdbCalcularSenar.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel38.add(rdbCalcularSenar, gridBagConstraints);

        groupSenar.add(rdbNaoCalcularSenar);
        rdbNaoCalcularSenar.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel38.add(rdbNaoCalcularSenar, gridBagConstraints);

        groupSenar.add(rdbHabilitarSenar);
        rdbHabilitarSenar.setText("Habilitar Campos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel38.add(rdbHabilitarSenar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoPanel38, gridBagConstraints);

        // Unlike the other three groups, the animal health fee group has only two buttons, so its
        // code is only ever saved as 1 or 0.
        contatoPanel41.setBorder(javax.swing.BorderFactory.createTitledBorder("Taxa Sanidade Animal"));
        contatoPanel41.setMinimumSize(new java.awt.Dimension(420, 50));
        contatoPanel41.setOpaque(false);
        contatoPanel41.setPreferredSize(new java.awt.Dimension(420, 50));

        groupTaxaSanidadeAnimal.add(rdbCalcularTaxaSanidadeAnimal);
        rdbCalcularTaxaSanidadeAnimal.setText("Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel41.add(rdbCalcularTaxaSanidadeAnimal, gridBagConstraints);

        groupTaxaSanidadeAnimal.add(rdbNaoCalcularTaxaSanidadeAnimal);
        rdbNaoCalcularTaxaSanidadeAnimal.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel41.add(rdbNaoCalcularTaxaSanidadeAnimal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoPanel41, gridBagConstraints);

        // Placed at column 2 of row 1, beside the identifier, with no anchor or insets, so it
        // takes GridBag defaults.
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        // The log panel is nested inside contatoPanel2 so it gets its own titled border. Both it
        // and its container use weight 1.0 in each direction, so they take the spare space of the
        // tab.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Log Status Cooperado"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlLogStatusCooperado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        lblMatrizesCooperado.setText("Número de Matrizes Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblMatrizesCooperado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumeroMatrizesCooperado, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        // The title table turns auto-resize off, so its columns keep their own widths and the
        // scroll pane always shows a horizontal bar to reach the columns that overflow.
        scrollValores.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores.setPreferredSize(new java.awt.Dimension(500, 250));

        tblTitulos.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblTitulos.setPreferredScrollableViewportSize(new java.awt.Dimension(500, 500));
        tblTitulos.setRowHeight(18);
        tblTitulos.setShowHorizontalLines(false);
        scrollValores.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMov.add(scrollValores, gridBagConstraints);

        scrollList.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

        listLinhas.setBackground(new java.awt.Color(240, 240, 240));
        scrollList.setViewportView(listLinhas);

        // The event list sits in column 0 and fills its cell in both directions. The title table
        // spans columns 1-5 and the settlement table starts at column 6, giving a left-to-right
        // event, title, settlement flow.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMov.add(scrollList, gridBagConstraints);

        contatoLabel3.setText("Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        pnlMov.add(contatoLabel3, gridBagConstraints);

        scrollValores1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollValores1.setPreferredSize(new java.awt.Dimension(500, 250));

        // Same table setup as tblTitulos, so both tables scroll horizontally instead of squeezing
        // their columns.
        tblBaixas.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblBaixas.setPreferredScrollableViewportSize(new java.awt.Dimension(500, 500));
        tblBaixas.setRowHeight(18);
        tblBaixas.setShowHorizontalLines(false);
        scrollValores1.setViewportView(tblBaixas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMov.add(scrollValores1, gridBagConstraints);

        // The button is added with default (RELATIVE) grid coordinates, so its cell depends on the
        // components added to pnlMov before it. Reordering the add calls above moves it.
        btnCarregarInformacoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarregarInformacoes.setText("Carregar Informações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMov.add(btnCarregarInformacoes, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentação Financeira", pnlMov);

        // The tab pane is the panel's only child and fills it in both directions, so the whole
        // form resizes with the window.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Does nothing when there is no current object, leaving whatever the screen showed. The
     * identifier is set only when non-null, so an unsaved object keeps the field's previous value.
     * Each tax code is unboxed only after a null check, and a null code leaves the group's
     * previous selection as it was.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Cooperado vo = (Cooperado) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Kept aside because no widget shows it; see the field comment.
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtCodigoCooperado.setText(vo.getCodigoCooperado());
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
            txtAliqInss.setDouble(vo.getAliquotaInss());
            txtAliqRAT.setDouble(vo.getAliquotaRAT());
            txtAliqSenar.setDouble(vo.getAliquotaSenar());
            cmbTipoCooperado.setSelectedItem(vo.getTipoCooperado());
            // Code 1 selects Calcular, 0 selects Não Calcular, and any other value selects
            // Habilitar Campos. For example, a stored 2 or 5 shows Habilitar, and saving then
            // writes 2.
            if (vo.getTipoRAT() != null) {
                if (vo.getTipoRAT() == (short) 1) {
                    rdbCalcularRAT.setSelected(true);
                } else if (vo.getTipoRAT() == (short) 0) {
                    rdbNaoCalcularRAT.setSelected(true);
                } else {
                    rdbHabilitarRAT.setSelected(true);
                }
            }
            if (vo.getTipoSenar() != null) {
                if (vo.getTipoSenar() == (short) 1) {
                    rdbCalcularSenar.setSelected(true);
                } else if (vo.getTipoSenar() == (short) 0) {
                    rdbNaoCalcularSenar.setSelected(true);
                } else {
                    rdbHabilitarSenar.setSelected(true);
                }
            }
            if (vo.getTipoInss() != null) {
                if (vo.getTipoInss() == (short) 1) {
                    rdbCalcularInss.setSelected(true);
                } else if (vo.getTipoInss() == (short) 0) {
                    rdbNaoCalcularInss.setSelected(true);
                } else {
                    rdbHabilitarInss.setSelected(true);
                }
            }
            // This group has no third button: 1 selects Calcular and any other value, for example
            // 2, selects Não Calcular, which is then saved back as 0.
            if (vo.getTipoTaxaSanidadeAnimal() != null) {
                if (vo.getTipoTaxaSanidadeAnimal() == (short) 1) {
                    rdbCalcularTaxaSanidadeAnimal.setSelected(true);
                } else {
                    rdbNaoCalcularTaxaSanidadeAnimal.setSelected(true);
                }
            }
            // first() is called after setList so the log panel shows an entry of the newly set
            // list, not a position left from the previous record.
            pnlLogStatusCooperado.setList(vo.getLogStatusCooperado());
            pnlLogStatusCooperado.first();
            txtNumeroMatrizesCooperado.setShort(vo.getNumeroMatrizesCooperado());
        }
    }

    /**
     * Builds a fresh Cooperado on every call and replaces currentObject with it instead of editing
     * the loaded instance. Anything not copied here, apart from dataAtualizacao which is carried
     * in the field, is missing from the object that is saved.
     */
    @Override
    public void screenToCurrentObject() {
        Cooperado vo = new Cooperado();
        // The identifier is set only when it is positive. An empty field or 0 leaves it unset, so
        // the object is treated as new.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        vo.setCodigoCooperado(txtCodigoCooperado.getText());
        vo.setAliquotaInss(txtAliqInss.getDouble());
        vo.setAliquotaRAT(txtAliqRAT.getDouble());
        vo.setAliquotaSenar(txtAliqSenar.getDouble());
        vo.setTipoCooperado((TipoCooperado) cmbTipoCooperado.getSelectedItem());
        // The else branch also covers the case where no button is selected. After a cleared
        // screen, RAT, Senar and INSS are therefore saved as 2, and the animal health fee as 0.
        if (rdbCalcularRAT.isSelected()) {
            vo.setTipoRAT((short) 1);
        } else if (rdbNaoCalcularRAT.isSelected()) {
            vo.setTipoRAT((short) 0);
        } else {
            vo.setTipoRAT((short) 2);
        }
        if (rdbCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 1);
        } else if (rdbNaoCalcularSenar.isSelected()) {
            vo.setTipoSenar((short) 0);
        } else {
            vo.setTipoSenar((short) 2);
        }
        if (rdbCalcularInss.isSelected()) {
            vo.setTipoInss((short) 1);
        } else if (rdbNaoCalcularInss.isSelected()) {
            vo.setTipoInss((short) 0);
        } else {
            vo.setTipoInss((short) 2);
        }
        if (rdbCalcularTaxaSanidadeAnimal.isSelected()) {
            vo.setTipoTaxaSanidadeAnimal((short) 1);
        } else {
            vo.setTipoTaxaSanidadeAnimal((short) 0);
        }
        // The log entries are given back from the panel, and each one is pointed at the new
        // Cooperado so every entry refers to the object being saved rather than an older instance.
        // The forEach call needs getList to return a non-null list.
        vo.setLogStatusCooperado(pnlLogStatusCooperado.getList());
        vo.getLogStatusCooperado().forEach((item) -> {
            item.setCooperado(vo);
        });
        vo.setNumeroMatrizesCooperado(txtNumeroMatrizesCooperado.getShort());
        currentObject = vo;
    }

    /**
     * DAO that the base panel uses for this entity, taken from the core DAO factory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCooperado();
    }

    /**
     * Focus starts on the client search, the first required field checked by isValidBeforeSave.
     */
    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    /**
     * Loads the cooperado types into the combo each time the form is shown. A service failure is
     * turned into a FrameDependenceException with the message appended. When no types are found,
     * the exception instead carries a link to TipoCooperadoFrame asking the user to register types
     * first. In both cases the log panel's afterShow is not reached.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbTipoCooperado.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Cooperados." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(TipoCooperadoFrame.class).setTexto("Primeiro, cadastre os Tipos de Cooperados!"));
        }
        pnlLogStatusCooperado.afterShow();
    }

    private void initFields() {
        // The combo reads types through the type DAO, ordered by identificador, with null as the
        // second argument. The client search is bound to the client DAO so it can look up Cliente
        // records.
        cmbTipoCooperado.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoCooperado(), null, Arrays.asList(new BaseOrder("identificador")));
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
    }

    /**
     * Runs the base clearing first, then drops the carried update timestamp and defaults the
     * registration date to today, so a new record starts dated now.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run before this. The checks run in
     * order: client, then code, then type. The first missing value shows its own error, focuses
     * the matching widget and returns false. For example, a record with a client but an empty code
     * reports only the code.
     */
    @Override
    public boolean isValidBeforeSave() {
        Cooperado vo = (Cooperado) currentObject;
        Boolean retValue;
        retValue = TextValidation.validateRequired(vo.getCliente());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Cliente");
            pnlCliente.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoCooperado());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Código do Cooperado");
            txtCodigoCooperado.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoCooperado());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Tipo de Cooperado");
            cmbTipoCooperado.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Any selection change on the event list reloads the titles of the newly selected event;
     * events from other sources are ignored.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listLinhas)) {
            preencherTitulos();
        }
    }

    /**
     * Needs a loaded or built record, because the titles are later looked up for currentObject. It
     * lists every EventoCooperado ordered by descricao, not only those linked to this cooperado.
     * Service errors are logged and shown, and the list keeps its previous contents.
     */
    private void preencherEventos() {
        try {
            if (currentObject == null) {
                DialogsHelper.showError("Pesquise um Registro");
                return;
            }
            List eventosCooperados = new ArrayList();
            eventosCooperados = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEventoCooperado(), "descricao");
            listLinhas.addObjects(eventosCooperados, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only the load button is handled; actions from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarInformacoes)) {
            preencherEventos();
        }
    }

    /**
     * Does nothing when no event is selected, for example when the list has just been reset.
     * Otherwise it sends the selected event and currentObject to the cooperado service operation
     * findTituloCooperadoPorEvento and loads the returned titles into tblTitulos. On a service
     * error the message is shown and the table keeps its old rows.
     */
    private void preencherTitulos() {
        if (listLinhas.getSelectedValue() != null) {
            try {
                EventoCooperado eventoCooperado = (EventoCooperado) listLinhas.getSelectedValue();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("eventoCooperado", eventoCooperado);
                r.setAttribute("cooperado", currentObject);
                List titulos = (List) CoreServiceFactory.getServiceCooperado().execute(r, "findTituloCooperadoPorEvento");
                tblTitulos.addRows(titulos, false);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Both table models override isCellEditable to return false, so no cell can be edited whatever
     * the table's read/write mode. The title model starts with an empty list, while the settlement
     * model is given null.
     */
    private void initTables() {
        tblTitulos.setAutoKeyEventListener(true);
        tblTitulos.setAutoCreateRowSorter(false);
        tblTitulos.setDontController();
        tblTitulos.setModel(new TituloGeradoTableModel(new ArrayList()) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblTitulos.setColumnModel(new TituloGeradoColumnModel(false));
        tblTitulos.setReadWrite();

        tblTitulos.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                // The click count is at least one for a normal click, so a single click already
                // triggers the settlement lookup; it does not wait for a double click.
                if (evt.getClickCount() != 0) {
                    buscarBaixarTitulo();
                }
            }
        });
        tblBaixas.setModel(new TituloBaixaTableModel(null) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        tblBaixas.setColumnModel(new TituloBaixaColunmModel(false));
        tblBaixas.setDontController();
        tblBaixas.setReadOnly();
    }

    /**
     * Uses the title selected in tblTitulos. With no selection nothing happens and the settlement
     * table keeps its rows.
     */
    private void buscarBaixarTitulo() {
        if (tblTitulos.getSelectedObject() != null) {
            Titulo titulo = (Titulo) tblTitulos.getSelectedObject();
            List baixas = findBaixasTitulos(titulo);
            tblBaixas.addRows(baixas, false);
        }
    }

    /**
     * Asks the title service operation findBaixaTitulo for the settlements of the given title. On
     * failure it logs the error, shows the message as an info dialog rather than an error, and
     * returns an empty list so the caller can go on without special handling.
     */
    private List findBaixasTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            List b = (List) ServiceFactory.getServiceTitulo().execute(r, "findBaixaTitulo");
            return b;
        } catch (ExceptionService ex) {
            // Logs the exception's class as the message together with the full exception.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return new ArrayList();
        }
    }
}
