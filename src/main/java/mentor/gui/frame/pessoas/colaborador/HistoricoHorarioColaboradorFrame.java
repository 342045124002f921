/*
 * A Swing panel that records changes to a collaborator's working-hours schedule. Each record pairs
 * the previous schedule with the new one, the date of the change and a note. The panel follows
 * BasePanel's toolbar lifecycle: currentObjectToScreen and screenToCurrentObject copy values
 * between the fields and a HistoricoHorarioColaborador, isValidBeforeSave checks the required
 * values, and confirmAction and deleteAction send the record to the HorarioTrabalho service. The
 * collaborator is set from outside and shared by several steps: newAction fills the previous
 * schedule from it, and screenToCurrentObject attaches it to the record it builds. The side table
 * is refilled from the panel's list after clear, confirm, edit and delete, and selecting a row
 * loads that record only while the toolbar state is 0.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.HistoricoHorarioColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.HistoricoHorarioTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class HistoricoHorarioColaboradorFrame extends BasePanel {

    /**
     * Keeps the loaded record's update timestamp between loading and saving, since no field shows
     * it. screenToCurrentObject writes it back into the rebuilt record, and clearScreen resets it
     * to null so a new record starts without one.
     */
    private java.sql.Timestamp dataAtualizacao;

    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * The collaborator whose history is being edited. It must be set before newAction, which
     * throws when it is null, and screenToCurrentObject attaches it to the record it builds.
     */
    private Colaborador colaborador;

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel7;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlHorario;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlHorarioAnterior;
    private contato.swing.ContatoTable tblHorarios;
    private contato.swing.ContatoToolbarItens toolbarItensBasicButtons1;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoLongTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtObservacao;
    private contato.swing.ContatoDateTextField txtPeriodo;

    /**
     * Both finders search schedules through the same HorarioTrabalho DAO. initTable must run after
     * initComponents because it replaces the placeholder table model that initComponents installs.
     */
    public HistoricoHorarioColaboradorFrame() {
        initComponents();
        pnlHorario.setBaseDAO(CoreDAOFactory.getInstance().getDAOHorarioTrabalho());
        pnlHorarioAnterior.setBaseDAO(CoreDAOFactory.getInstance().getDAOHorarioTrabalho());
        toolbarItensBasicButtons1.setBasePanel(this);
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        txtPeriodo = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        pnlHorarioAnterior = new SearchEntityFrame();
        pnlHorario = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        tblHorarios = new ContatoTable();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(270, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(270, 96));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.putClientProperty("ACCESS", 1);
        txtObservacao.setDocument(new FixedLengthDocument(100));
        jScrollPane1.setViewportView(txtObservacao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtPeriodo, gridBagConstraints);

        contatoLabel5.setText("Data Altera\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel7.setText("Observa\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // The identifier and registration date are read-only. They are filled by
        // currentObjectToScreen, by the service result in confirmAction, or by clearScreen, which
        // sets the date to today.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(txtDataCadastro, gridBagConstraints);

        pnlHorarioAnterior.setBorder(BorderFactory.createTitledBorder("Horario Anterior"));
        // The previous schedule cannot be picked by the user. It is filled only from the
        // collaborator's current schedule in newAction, or from a record loaded into the form.
        pnlHorarioAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlHorarioAnterior, gridBagConstraints);

        pnlHorario.setBorder(BorderFactory.createTitledBorder("Novo Horario"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlHorario, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 292));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 292));

        // Placeholder four-column model; initTable replaces both the model and the column model
        // once construction finishes.
        tblHorarios.setModel(new DefaultTableModel(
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
        tblHorarios.setMaximumSize(new java.awt.Dimension(300, 64));
        tblHorarios.setMinimumSize(new java.awt.Dimension(300, 64));
        tblHorarios.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane2.setViewportView(tblHorarios);

        // The table starts at grid column 3 and spans 15 rows, so it sits to the right of the form
        // fields, which use columns 0 to 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields are left as they are.
        if (currentObject != null) {
            HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;

            // A null or non-positive identifier is not written, so the field keeps whatever it
            // already showed, for example the empty value left by a clear.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtDataCadastro.setDate(vo.getDataCadastro());
            // The update timestamp is stored in a field rather than on screen so that
            // screenToCurrentObject can return it unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodo.setDate(vo.getPeriodo());
            pnlHorarioAnterior.setCurrentObject(vo.getHorarioAnterior());
            pnlHorarioAnterior.currentObjectToScreen();
            pnlHorario.setCurrentObject(vo.getHorarioTrabalho());
            pnlHorario.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object instead of changing currentObject, so any property of the loaded
        // record not copied below is absent from the object that is saved.
        HistoricoHorarioColaborador vo = new HistoricoHorarioColaborador();

        // Only a positive identifier is copied; otherwise the new object keeps no identifier, as
        // for a record not yet saved.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setPeriodo(txtPeriodo.getDate());
        vo.setHorarioAnterior((HorarioTrabalho) pnlHorarioAnterior.getCurrentObject());
        vo.setHorarioTrabalho((HorarioTrabalho) pnlHorario.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setColaborador(this.getColaborador());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOHistoricoHorarioColaborador();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodo.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A company RH setting equal to 0 blocks new history records. A null setting, or any other
        // value, lets the action continue.
        if (StaticObjects.getEmpresaRh().getCriarHistoricoHorario() != null && StaticObjects.getEmpresaRh().getCriarHistoricoHorario().equals((short) 0)) {
            throw new ExceptionService("Operação não permitida. Verifique as opções na Empresa Rh");
        }

        if (this.getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }

        // The previous schedule comes from the collaborator's current schedule, so the new record
        // captures the change from that schedule to the one chosen in the Novo Horario finder.
        pnlHorarioAnterior.setCurrentObject(this.getColaborador().getHorarioTrabalho());
        pnlHorarioAnterior.currentObjectToScreen();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // After the base clear, the registration date is set to today, the hidden timestamp is
        // dropped, and the table is rebuilt from the list.
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        updateHorarioTrabalho();
    }

    private void initTable() {
        tblHorarios.setDontController();
        tblHorarios.setRowSorter(null);
        tblHorarios.setModel(new HistoricoHorarioTableModel(new ArrayList()));
        tblHorarios.setColumnModel(new HistoricoHorarioColumnModel());
        // One listener loads whichever record is selected in the table into the form.
        tblHorarios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                HistoricoHorarioColaborador i = (HistoricoHorarioColaborador) tblHorarios.getSelectedObject();
                if (i != null) {
                    // The selection is applied only when the toolbar reports state 0. In any other
                    // state the selection is ignored and the fields are left as they are.
                    if (toolbarItensBasicButtons1.getState() == 0) {
                        // The object and index are set before manageItemNavigationButtons, so the
                        // navigation buttons reflect the selected row, and the fields are then
                        // refreshed from that object.
                        setCurrentObject(i);
                        setCurrentIndex(tblHorarios.getSelectedRow());
                        toolbarItensBasicButtons1.manageItemNavigationButtons();
                        currentObjectToScreen();
                    }
                }
            }
        });
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. The checks run in order:
     * previous schedule, change date, new schedule. The first missing value shows its message,
     * moves focus to its field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;

        retValue = TextValidation.validateRequired(vo.getHorarioAnterior());
        if (retValue) {
            retValue = TextValidation.validateRequired(vo.getPeriodo());
            if (retValue) {
                retValue = TextValidation.validateRequired(vo.getHorarioTrabalho());
                if (!retValue) {
                    DialogsHelper.showError("Informe o Horario de Trabalho a ser alterado");
                    pnlHorario.requestFocus();
                    return false;
                }
            } else {
                DialogsHelper.showError("Informe a data de alteração");
                txtPeriodo.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Informe o Horario Anterior");
            pnlHorarioAnterior.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The record is passed to the service operation salvarHistoricoHorarioColaborador under
        // the key "vo". The returned object replaces currentObject, so values filled by the
        // service, such as the identifier, appear on screen, and the table is then rebuilt.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        currentObject = ServiceFactory.getServiceHorarioTrabalho().execute(r, "salvarHistoricoHorarioColaborador");
        currentObjectToScreen();
        updateHorarioTrabalho();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused while the collaborator has any history record with a later change
        // date, so only the latest change can be edited. With no current object, nothing is
        // checked and only the table is refreshed.
        if (currentObject != null) {
            HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;
            if (this.verificarHistoricoPosterior(vo.getColaborador(), vo.getPeriodo())) {
                throw new ExceptionService("Existem Historicos de Horario posterior a esta data.");
            } else {
                super.editAction();
            }
        }
        updateHorarioTrabalho();
    }

    /**
     * Returns true as soon as any record in the collaborator's history has a change date strictly
     * after the given one. A record dated the same day, including the record being checked, does
     * not count. For example, with changes dated in March and in June, checking March finds June
     * and returns true, while checking June returns false. The collaborator, its history list and
     * each record's date must be non-null, or a NullPointerException follows.
     */
    private boolean verificarHistoricoPosterior(Colaborador colaborador, Date periodo) {
        for (HistoricoHorarioColaborador historico : colaborador.getHistoricoHorario()) {
            if (historico.getPeriodo().after(periodo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion follows the same rule as editing: only the latest change can be removed. The
        // record goes to the service operation excluirHistoricoHorario under the key "vo".
        // currentObject is not cleared here, and the table is rebuilt whether or not anything was
        // deleted.
        if (currentObject != null) {
            HistoricoHorarioColaborador vo = (HistoricoHorarioColaborador) currentObject;
            if (this.verificarHistoricoPosterior(vo.getColaborador(), vo.getPeriodo())) {
                throw new ExceptionService("Existem Historicos de Horario posterior a esta data.");
            } else {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("vo", vo);
                ServiceFactory.getServiceHorarioTrabalho().execute(r, "excluirHistoricoHorario");
            }
        }
        updateHorarioTrabalho();
    }

    /**
     * Clears the table, then refills it with the rows from BasePanel's list.
     */
    public void updateHorarioTrabalho() {
        tblHorarios.clear();
        tblHorarios.addRows(super.getList(), false);
    }
}
