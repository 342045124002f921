/*
 * Swing panel for editing one collaborator's cost-center transfer record (a ColaboradorCentroCusto
 * with transfer date, cost center and observation), with a table of records beside the form. The
 * constructor builds the widgets, gives the cost-center search panel its DAO, binds the toolbar
 * and installs the table model and selection listener. currentObjectToScreen and
 * screenToCurrentObject copy between the fields and the record; isValidBeforeSave checks the built
 * record. Save and delete hand the record to the ColaboradorCentroCusto service, and they, clear
 * and cancel each refill the table from the base panel's getList(). The collaborator is not edited
 * here: it must be set through setColaborador or by loading a record before newAction will
 * proceed.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model.ColaboradorCentroCustoColumnModel;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model.ColaboradorCentroCustoTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Form-and-table panel whose persistence goes through the ColaboradorCentroCusto service for save
 * and delete rather than the DAO directly.
 */
public class ColaboradorCentroCustoFrame
        extends BasePanel {

    /**
     * Collaborator that every record built by screenToCurrentObject is attached to; no widget
     * shows it, and newAction refuses to start while it is null.
     */
    private Colaborador colaborador;
    /**
     * Update timestamp of the loaded record, kept in a field because no widget holds it, so
     * screenToCurrentObject can write the loaded value back; clearScreen resets it to null for new
     * records.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(this.getClass());

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * initComponents must run first because it creates every widget the next three lines use;
     * initTableCentroCusto then swaps out the placeholder table model set in initComponents.
     */
    public ColaboradorCentroCustoFrame() {
        initComponents();
        pnlCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
        toolbar.setBasePanel(this);
        initTableCentroCusto();
    }

    /**
     * Lays out the form down grid column 0 (rows 1 to 8, toolbar on row 0) and puts the table at
     * column 2 spanning nine rows; only the table has weights, so it takes all extra space when
     * the panel grows.
     */
    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        toolbar = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataTransferencia = new ContatoDateTextField();
        pnlCentroCusto = new CentroCustoSearchFrame();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel7 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblMovCentroCustos = new ContatoTable();

        setLayout(new GridBagLayout());

        toolbar.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbar, gridBagConstraints);

        // Read-only: the identifier is only filled from a loaded record, never typed.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Read-only: clearScreen stamps this with the current date, and loaded records overwrite
        // it.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Data Transferencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataTransferencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(270, 96));
        jScrollPane1.setPreferredSize(new Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(100));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 292));
        jScrollPane2.setPreferredSize(new Dimension(500, 292));

        // Placeholder 4x4 model; initTableCentroCusto replaces it with the real table and column
        // models right after construction.
        tblMovCentroCustos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        }, new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblMovCentroCustos.setMaximumSize(new Dimension(300, 64));
        tblMovCentroCustos.setMinimumSize(new Dimension(300, 64));
        tblMovCentroCustos.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane2.setViewportView(tblMovCentroCustos);

        // gridheight 9 lets the table run alongside every form row, from the toolbar down to the
        // observation area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ColaboradorCentroCusto vo = (ColaboradorCentroCusto) currentObject;
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataTransferencia.setDate(vo.getPeriodo());
            dataAtualizacao = vo.getDataAtualizacao();
            setColaborador(vo.getColaborador());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        ColaboradorCentroCusto vo = new ColaboradorCentroCusto();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setPeriodo(txtDataTransferencia.getDate());
        vo.setColaborador(getColaborador());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOColaboradorCentroCusto();
    }

    @Override
    public void getFirstFocus() {
        txtDataTransferencia.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ColaboradorCentroCusto vo = (ColaboradorCentroCusto) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Informe a Data de Transferencia");
            txtDataTransferencia.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getColaborador());
        if (!retValue) {
            DialogsHelper.showError("Informe o Colaborador");
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            DialogsHelper.showError("Informe o Centro de Custo");
            pnlCentroCusto.requestFocus();
            return retValue;
        }
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, informe o Colaborador");
        }

    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        updateCentroCustoColaborador();
    }

    /**
     * Removing the row sorter keeps view rows in model order, so the selected row passed to
     * setCurrentIndex matches the row's position in the table's list.
     */
    private void initTableCentroCusto() {
        tblMovCentroCustos.setDontController();
        tblMovCentroCustos.setRowSorter(null);
        tblMovCentroCustos.setModel(new ColaboradorCentroCustoTableModel(new ArrayList()));
        tblMovCentroCustos.setColumnModel(new ColaboradorCentroCustoColumnModel());
        tblMovCentroCustos.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // A row click loads that record only while the toolbar state is 0; in any
                        // other state the selection leaves the form untouched. Object and index
                        // are set before the navigation buttons are refreshed and the fields
                        // repainted, so both see the new selection.
                        ColaboradorCentroCusto i = (ColaboradorCentroCusto) tblMovCentroCustos.getSelectedObject();
                        if ((i != null) && (toolbar.getState() == 0)) {
                            setCurrentObject(i);
                            setCurrentIndex(tblMovCentroCustos.getSelectedRow());
                            toolbar.manageItemNavigationButtons();
                            currentObjectToScreen();
                        }
                    }
                });
    }

    /**
     * Clears the table and refills it from the base panel's getList(), so the table shows whatever
     * that list holds after the last action.
     */
    public void updateCentroCustoColaborador() {
        tblMovCentroCustos.clear();
        tblMovCentroCustos.addRows(super.getList(), false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaboradorCentroCusto", currentObject);
        currentObject = CoreServiceFactory.getServiceColaboradorCentroCusto().execute(request, "salvarAtualizarCentroCustoColaborador");
        updateCentroCustoColaborador();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaboradorCentroCusto", currentObject);
        CoreServiceFactory.getServiceColaboradorCentroCusto().execute(request, "exclusaoMovimentacaoCentroCusto");
        updateCentroCustoColaborador();
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
        updateCentroCustoColaborador();
    }

    private ContatoDateTextField contatoDateTextField1;

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;

    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;

    private CentroCustoSearchFrame pnlCentroCusto;

    private ContatoTable tblMovCentroCustos;

    private ContatoToolbarItens toolbar;

    private ContatoDateTextField txtDataCadastro;

    private ContatoDateTextField txtDataTransferencia;

    private ContatoLongTextField txtIdentificador;

    private ContatoTextArea txtObservacao;
}
