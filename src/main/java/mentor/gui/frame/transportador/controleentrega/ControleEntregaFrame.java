/*
 * Screen for editing ControleEntrega records, each holding a delivery date, a table of Cte entries
 * and one ConjuntoTransportador, laid out on two tabs. The BasePanel overrides move data between
 * the widgets and the record, reset the screen and check it before saving, while getDAO names
 * where records are kept. The chosen transport set lives in the conjuntoTransportador field, which
 * is set by loading a record, by the search button or by leaving the plate field;
 * preencherConjuntoTransportador then copies it into read-only fields and the vehicles table.
 * Before a save, a service call checks every CTe against other delivery controls, and the save is
 * refused if any CTe already belongs to one. A right click on a selected CTe row opens a popup,
 * and an extra menu option loads records found by CTe number.
 */
package mentor.gui.frame.transportador.controleentrega;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.controleentrega.model.CteControleEntregaColumnModel;
import mentor.gui.frame.transportador.controleentrega.model.CteControleEntregaTableModel;
import mentor.gui.frame.transportador.controleentrega.model.VeiculosControleEntregaColumnModel;
import mentor.gui.frame.transportador.controleentrega.model.VeiculosControleEntregaTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ControleEntregaFrame extends BasePanel implements ActionListener, FocusListener, MouseListener, OptionMenuClass {

    /**
     * Used by both service calls to log an ExceptionService before its error dialog is shown.
     */
    private Logger logger = Logger.getLogger(ControleEntregaFrame.class);
    /**
     * Update timestamp of the loaded record, never shown on screen. currentObjectToScreen copies
     * it from the record and screenToCurrentObject writes it back, so the rebuilt record keeps the
     * loaded value; clearScreen sets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Transport set behind the whole second tab and the value saved with the record; null means
     * none is chosen, and preencherConjuntoTransportador then empties the tab.
     */
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * The order is required: initComponents creates every widget used by the other two calls, and
     * initTable has to run after it because initComponents installs placeholder DefaultTableModels
     * that initTable replaces.
     */
    public ControleEntregaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    private void initEvents() {
        // Lookups that add rows to the CTe table go through the Cte DAO with one filter, so only
        // Cte whose cteInfo.status equals 100 are offered.
        tblCte.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCte(), Arrays.asList(new BaseFilter("cteInfo.status", BaseEnumCriteria.EQUAL, Short.valueOf((short) 100))));
        pnlTransportadorAgregado.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());
        pnlMotorista.setBaseDAO(CoreDAOFactory.getInstance().getDAOMotorista());

        // These widgets only display the current conjuntoTransportador, so they are read-only and
        // change only through a search or a loaded record.
        txtIdentificadorConjuntoTransportador.setReadOnly();
        txtDataHoraInicial.setReadOnly();
        txtDataHoraFinal.setReadOnly();
        pnlTransportadorAgregado.setReadOnly();
        pnlMotorista.setReadOnly();

        // Routes the search button to actionPerformed, focus leaving the plate field to focusLost,
        // and clicks on the CTe table to mouseClicked.
        btnPesquisarConjuntoTransportador.addActionListener(this);
        txtPlacaVeiculo.addFocusListener(this);
        tblCte.addMouseListener(this);

    }

    private void initTable() {

        // Real models replace the placeholders from initComponents, and both tables start empty.
        tblCte.setModel(new CteControleEntregaTableModel(new ArrayList()));
        tblCte.setColumnModel(new CteControleEntregaColumnModel());
        // Ties the Adicionar and Remover buttons of the first tab to this table.
        tblCte.addInsertButton(btnAdicionarCte);
        tblCte.addRemoveButton(btnRemoverCte);
        // This checks duplicates only inside the table; CTe linked to other records are caught by
        // verificarExisteCteControleEntrega during validation.
        tblCte.setCheckDuplicateObjects(true);
        tblCte.setReadWrite();
        tblCte.setDontController();

        // Vehicle rows come only from preencherConjuntoTransportador and are emptied by
        // clearConjuntoTransportador.
        tblVeiculos.setModel(new VeiculosControleEntregaTableModel(new ArrayList()));
        tblVeiculos.setColumnModel(new VeiculosControleEntregaColumnModel());

        tblVeiculos.setReadWrite();
    }

    /**
     * Only focusLost reacts to focus, so this stays empty.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Only mouseClicked reacts to the mouse; the other MouseListener methods stay empty.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Builds the widgets with GridBagLayout: a header of identifier, registration date and
     * company, and under it a tabbed pane with a Cadastro tab for the date and the CTe list and a
     * Conjunto Transportador tab for the transport set.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblDataEntrega = new ContatoLabel();
        txtDataEntrega = new ContatoDateTimeTextField();
        pnlAdicionarRemoverCte = new ContatoPanel();
        btnAdicionarCte = new ContatoButton();
        btnRemoverCte = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCte = new MentorTable();
        pnlConjuntoTransportador = new ContatoPanel();
        lblPlacaVeiculo = new ContatoLabel();
        txtPlacaVeiculo = new ContatoTextField();
        btnPesquisarConjuntoTransportador = new ContatoButton();
        lblIdentificadorConjuntoTransportador = new ContatoLabel();
        txtIdentificadorConjuntoTransportador = new ContatoLongTextField();
        lblDataHoraInicial = new ContatoLabel();
        txtDataHoraInicial = new ContatoDateTimeTextField();
        txtDataHoraFinal = new ContatoDateTimeTextField();
        lblDataHoraFinal = new ContatoLabel();
        pnlTransportadorAgregado = new SearchEntityFrame();
        pnlMotorista = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblVeiculos = new ContatoTable();

        setLayout(new GridBagLayout());

        // The header puts its fields in grid row 1, with the identifier label above them in row 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataEntrega.setText("Data de Entrega");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblDataEntrega, gridBagConstraints);

        txtDataHoraInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDataEntrega, gridBagConstraints);

        // Fixed-size strip holding the two 120-pixel buttons side by side above the CTe table.
        pnlAdicionarRemoverCte.setMinimumSize(new Dimension(250, 20));
        pnlAdicionarRemoverCte.setPreferredSize(new Dimension(250, 20));

        btnAdicionarCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarCte.setText("Adicionar");
        btnAdicionarCte.setMaximumSize(new Dimension(120, 20));
        btnAdicionarCte.setMinimumSize(new Dimension(120, 20));
        btnAdicionarCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverCte.add(btnAdicionarCte, gridBagConstraints);

        btnRemoverCte.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCte.setText("Remover");
        btnRemoverCte.setMaximumSize(new Dimension(120, 20));
        btnRemoverCte.setMinimumSize(new Dimension(120, 20));
        btnRemoverCte.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverCte.add(btnRemoverCte, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCadastro.add(pnlAdicionarRemoverCte, gridBagConstraints);

        // Placeholder model only; initTable swaps in CteControleEntregaTableModel after
        // construction.
        tblCte.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCte);

        // Row 3 with fill BOTH and weights of 1.0, so the CTe table takes all spare space in the
        // tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCadastro.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        // Grid of the second tab: plate and search button in row 1, identifier in row 3, start and
        // end date-times in row 5 with labels in row 4, agregado and motorista lookups in rows 6
        // and 7, and the vehicles table in row 8.
        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        txtPlacaVeiculo.setMinimumSize(new Dimension(110, 18));
        txtPlacaVeiculo.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtPlacaVeiculo, gridBagConstraints);

        btnPesquisarConjuntoTransportador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarConjuntoTransportador.setText("Pesquisar");
        btnPesquisarConjuntoTransportador.setMaximumSize(new Dimension(120, 20));
        btnPesquisarConjuntoTransportador.setMinimumSize(new Dimension(120, 20));
        btnPesquisarConjuntoTransportador.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(btnPesquisarConjuntoTransportador, gridBagConstraints);

        lblIdentificadorConjuntoTransportador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblIdentificadorConjuntoTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdentificadorConjuntoTransportador, gridBagConstraints);

        lblDataHoraInicial.setText("Data e Hora Incial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblDataHoraInicial, gridBagConstraints);

        txtDataHoraInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtDataHoraInicial, gridBagConstraints);

        txtDataHoraInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtDataHoraFinal, gridBagConstraints);

        lblDataHoraFinal.setText("Data e Hora Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblDataHoraFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(pnlTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(pnlMotorista, gridBagConstraints);

        // These sizes are only a starting point; the grid cell's fill BOTH and weights let the
        // vehicles table grow with the tab.
        jScrollPane2.setMinimumSize(new Dimension(900, 23));
        jScrollPane2.setPreferredSize(new Dimension(900, 23));

        // Placeholder model only; initTable replaces it with VeiculosControleEntregaTableModel.
        tblVeiculos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblVeiculos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlConjuntoTransportador.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Conjunto Transportador", pnlConjuntoTransportador);

        // The tabbed pane spans the three header columns in row 2 and takes the remaining height
        // and width of the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Copies the record onto the screen and does nothing when currentObject is null. The transport
     * set is stored in its field before preencherConjuntoTransportador runs, because that method
     * reads the field and not the record.
     */
    @Override
    public void currentObjectToScreen() {
        ControleEntrega vo = (ControleEntrega) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataEntrega.setDate(vo.getDataEntrega());
            // The record's Cte list becomes the rows of the CTe table.
            tblCte.addRows(vo.getCte(), false);
            conjuntoTransportador = vo.getConjuntoTransportador();
            preencherConjuntoTransportador();
        }
    }

    /**
     * Builds a new ControleEntrega on each call instead of editing the loaded one. Every value
     * comes from a widget except dataAtualizacao and conjuntoTransportador, which come from
     * fields, because the transport set widgets only display it.
     */
    @Override
    public void screenToCurrentObject() {
        ControleEntrega vo = new ControleEntrega();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The date widget returns a Date, and DateUtil turns it into the Timestamp the record
        // stores.
        vo.setDataEntrega(DateUtil.toTimestamp(txtDataEntrega.getDate()));
        // The CTe list saved is exactly the rows now in the table, after any additions and
        // removals.
        vo.setCte(tblCte.getObjects());
        vo.setConjuntoTransportador(conjuntoTransportador);
        currentObject = vo;
    }

    /**
     * DAO BasePanel uses to store and read ControleEntrega records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOControleEntrega();
    }

    @Override
    public void getFirstFocus() {
        txtDataEntrega.requestFocus();
    }

    /**
     * After the base reset, the delivery date defaults to the current moment, so a new record
     * starts dated now, while the transport set and the update timestamp are dropped.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataEntrega.setDate(new Date());
        conjuntoTransportador = null;
    }

    /**
     * Reads currentObject, so screenToCurrentObject has to run first. Checks run in order and stop
     * at the first failure with a dialog: delivery date present, at least one CTe, transport set
     * present, then no CTe linked to another control. The service-backed check runs only once the
     * checks made on the screen have passed, and true is returned only when all four pass.
     */
    @Override
    public boolean isValidBeforeSave() {
        ControleEntrega vo = (ControleEntrega) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataEntrega());
        if (!retValue) {
            DialogsHelper.showError("Data de Entrega é obrigatório!");
            txtDataEntrega.requestFocus();
            return false;
        }

        // An empty CTe table blocks the save; no widget gets focus here.
        if (vo.getCte().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um CTe!");
            return false;
        }

        // Focus goes to the plate field because a transport set can be found from there.
        retValue = TextValidation.validateRequired(vo.getConjuntoTransportador());
        if (!retValue) {
            DialogsHelper.showError("Conjunto Trasnportador é obrigatório!");
            txtPlacaVeiculo.requestFocus();
            return false;
        }

        // The helper shows its own message, so only focus is handled here.
        if (verificarExisteCteControleEntrega(vo.getCte())) {
            tblCte.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Only the search button is registered with this listener.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarConjuntoTransportador)) {
            pesquisarConjuntoTransportador();
        }
    }

    /**
     * Leaving the plate field is enough to run the plate search; no button is needed.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtPlacaVeiculo)) {
            pesquisarConjuntoTransportadorPlaca();
        }
    }

    /**
     * Opens the entity finder. Whatever it returns, null included, replaces the current transport
     * set, and a null result empties the tab.
     */
    private void pesquisarConjuntoTransportador() {
        conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOConjuntoTransportador());
        preencherConjuntoTransportador();
    }

    /**
     * Does nothing when the plate field is empty. Otherwise it sends the delivery date and the
     * plate to the service, and the result, which may be null, becomes the current transport set
     * and is shown.
     */
    private void pesquisarConjuntoTransportadorPlaca() {
        try {
            if (txtPlacaVeiculo.getText() != null && txtPlacaVeiculo.getText().length() > 0) {
                // When the delivery date is blank, the current moment is used as dataEmissao, so
                // the search still runs.
                Date dataEmissao = txtDataEntrega.getDate();
                if (dataEmissao == null) {
                    dataEmissao = new Date();
                }
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("dataEmissao", dataEmissao);
                // The plate is upper-cased and then passed through ToolString.refina before it is
                // sent.
                r.setAttribute("placa", ToolString.refina(txtPlacaVeiculo.getText().toUpperCase()));
                conjuntoTransportador = (ConjuntoTransportador) ServiceFactory.getConjuntoTransportadorService().execute(r, "findConjuntoTranspPorPlaca");
                preencherConjuntoTransportador();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Conjunto Transportador!" + ex.getMessage());
            conjuntoTransportador = null;
            clearConjuntoTransportador();
        }
    }

    /**
     * Copies the conjuntoTransportador field into the second tab, or empties the tab when it is
     * null; it runs after each change to the field.
     */
    private void preencherConjuntoTransportador() {
        if (conjuntoTransportador != null) {
            txtIdentificadorConjuntoTransportador.setLong(conjuntoTransportador.getIdentificador());
            txtDataHoraInicial.setDate(conjuntoTransportador.getDataInicial());
            txtDataHoraFinal.setDate(conjuntoTransportador.getDataFinal());
            pnlTransportadorAgregado.setAndShowCurrentObject(conjuntoTransportador.getTransportadorAgregado());
            pnlMotorista.setAndShowCurrentObject(conjuntoTransportador.getMotorista());
            // Rows come from the set's getConjuntoTranspVeiculo list.
            tblVeiculos.addRows(conjuntoTransportador.getConjuntoTranspVeiculo(), false);
        } else {
            clearConjuntoTransportador();
        }
    }

    /**
     * Empties only the display widgets and leaves the conjuntoTransportador field as it is;
     * callers set that field themselves.
     */
    private void clearConjuntoTransportador() {
        txtIdentificadorConjuntoTransportador.clear();
        txtDataHoraInicial.clear();
        txtDataHoraFinal.clear();
        pnlTransportadorAgregado.clear();
        pnlMotorista.clear();
        tblVeiculos.clear();
    }

    /**
     * Only tblCte is registered, but the source is still checked.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblCte)) {
            abrirTelaCte(e);
        }
    }

    /**
     * The popup opens only for mouse button 3 (MouseEvent.BUTTON3) while the table has a selected
     * Cte; any other click, or a click with no selection, does nothing.
     */
    private void abrirTelaCte(MouseEvent evt) {

        Cte cte = (Cte) tblCte.getSelectedObject();

        if (evt.getButton() == 3 && cte != null) {
            ControleEntregaPopup popup = new ControleEntregaPopup(tblCte);
            popup.show(tblCte, evt.getX(), evt.getY());
        }

    }

    /**
     * Adds one menu entry with id 1, which processOption matches.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar por Nº do CTe").setIdOption(1));
        return aux;
    }

    /**
     * Option 1 opens a dialog that searches by CTe number; the list it returns becomes the panel's
     * record list, the first record is shown, and the component state is updated. Any other id is
     * ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            List<ControleEntrega> controleEntrega = BuscarControlePeloCteFrame.showDialog();
            setList(controleEntrega);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    // Retorna true se algum CTe ja estiver vinculado a outro controle de entrega
    private boolean verificarExisteCteControleEntrega(List<Cte> cte) {

        // One service call is made per CTe, in table order, and the loop stops at the first
        // conflict found.
        try {
            for (Cte c : cte) {
                List<ControleEntrega> controleEntrega = (List) ServiceFactory
                        .getControleEntregaService()
                        .execute(new CoreRequestContext()
                                .setAttribute("cte", c),
                                "verificaCteControleEntrega");

                // A returned control with the same identificador is the record being edited and is
                // skipped. Example: while editing control 7, a reply of [7, 9] skips 7 and flags
                // 9. For a new record the current identificador is null, so equals never matches
                // and any returned control counts as a conflict.
                for (ControleEntrega e : controleEntrega) {
                    if (!e.getIdentificador().equals(((ControleEntrega) currentObject).getIdentificador())) {
                        DialogsHelper.showError("Cte " + c.getNumero().toString() + " já existe em outro Controle de Entrega!");
                        return true;
                    }
                }
            }
        } catch (ExceptionService ex) {
            // A service failure is treated as a conflict and returns true, so the save is refused
            // rather than allowed unchecked.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se Existe Cte no Controle de Entrega! " + ex.getMessage());
            return true;
        }
        // Reached when no CTe has a link to another control, which includes an empty list.
        return false;

    }

    private ContatoButton btnAdicionarCte;
    private ContatoButton btnPesquisarConjuntoTransportador;
    private ContatoButton btnRemoverCte;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEntrega;
    private ContatoLabel lblDataHoraFinal;
    private ContatoLabel lblDataHoraInicial;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorConjuntoTransportador;
    private ContatoLabel lblPlacaVeiculo;
    private ContatoPanel pnlAdicionarRemoverCte;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlConjuntoTransportador;
    private SearchEntityFrame pnlMotorista;
    private SearchEntityFrame pnlTransportadorAgregado;
    /**
     * tblCte is a MentorTable, backed by the Cte DAO with add and remove buttons, while
     * tblVeiculos is a plain ContatoTable that only shows the chosen set's vehicles.
     */
    private MentorTable tblCte;
    private ContatoTable tblVeiculos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataEntrega;
    private ContatoDateTimeTextField txtDataHoraFinal;
    private ContatoDateTimeTextField txtDataHoraInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorConjuntoTransportador;
    private ContatoTextField txtPlacaVeiculo;
}
