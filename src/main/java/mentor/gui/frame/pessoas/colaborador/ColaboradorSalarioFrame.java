/*
 * Edits the salary history of one collaborator, who is set from outside through setColaborador. A
 * table lists that collaborator's records, and selecting a row loads it into the form, while the
 * toolbar drives the new, edit, confirm, cancel and delete actions. Form values are copied into a
 * new ColaboradorSalario in screenToCurrentObject and back onto the widgets in
 * currentObjectToScreen; the collective agreement and the update timestamp are carried in fields
 * because no widget shows them. Saving and deleting go through named operations of the
 * collaborator-salary service, and each one ends by reloading the table from the panel's list.
 * After a save, an eSocial contract-change panel may open when the company RH setting and the
 * collaborator's pre-events allow it.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.CadastroConvencaoColetiva;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoAlteracaoSalarial;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.SalarioColaboradorColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.SalarioColaboradorTableModel;
import mentor.gui.frame.rh.eventosesocial.EventosAlteracaoColaboradorESocialPanel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Implements the toolbar action interfaces, so the ContatoToolbarItens built with this panel can
 * call newAction, editAction, confirmAction, cancelAction and deleteAction on it.
 */
public class ColaboradorSalarioFrame extends BasePanel implements New, Edit, Confirm, Cancel, Delete {

    /**
     * Collaborator whose salaries are edited. newAction refuses to start a record while it is
     * null, and screenToCurrentObject stamps it on every record it builds.
     */
    private Colaborador colaborador;
    /**
     * Update timestamp of the loaded record. It is kept here so screenToCurrentObject can write it
     * back unchanged, since the form has no field for it.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Collective agreement of the loaded record, carried from currentObjectToScreen to
     * screenToCurrentObject in the same way. clearScreen resets it to null so a new record does
     * not inherit the previous record's agreement.
     */
    private CadastroConvencaoColetiva convencao = null;

    /**
     * Creates new form ColaboradorSalarioFrame
     */
    public ColaboradorSalarioFrame() {
        // The generated components must exist before any of the setup below touches them.
        initComponents();
        // Widens the observation area to 100 columns, replacing the 20 set in initComponents.
        txtObservacao.setColumns(100);
        toolbarItensBasicButtons1.setBasePanel(this);
        // Replaces the placeholder four-column DefaultTableModel from initComponents with the
        // salary table and column models, and attaches the selection listener.
        initTableSalarios();
        this.pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        this.pnlFuncao.buildRestrictions(DAOFactory.getInstance().getFuncaoDAO(), new String[]{"descricao"}, "identificador", 2, new ArrayList());
        this.pnlAtualizacaoSalarial.setBaseDAO(DAOFactory.getInstance().getAtualizacaoSalarialDAO());
        // The salary-update lookup is read-only, so it only displays the AtualizacaoSalarial
        // already linked to a loaded record. screenToCurrentObject reads it back, so that link
        // survives a save.
        this.pnlAtualizacaoSalarial.setReadOnly();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoLabel7 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblSalarios = new ContatoTable();
        pnlFuncao = new AutoCompleteSearchEntityFrame();
        pnlAtualizacaoSalarial = new SearchEntityFrame();
        cmbAlteracaoSalarial = new MentorComboBox();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtVrSalario = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtPeriodo = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtPeriodoDataBase = new ContatoPeriodTextField();
        contatoLabel4 = new ContatoLabel();
        txtSalarioAnterior = new ContatoDoubleTextField();

        // The whole panel uses GridBagLayout. In the constraints below, anchor 18 is NORTHWEST, 11
        // is NORTH and 23 is FIRST_LINE_START, and fill 2 is HORIZONTAL.
        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 18;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 11;
        add(txtDataCadastro, gridBagConstraints);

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
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel7.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 292));
        jScrollPane2.setPreferredSize(new Dimension(500, 292));

        // Placeholder model only; the constructor swaps it for SalarioColaboradorTableModel
        // through initTableSalarios.
        tblSalarios.setModel(new DefaultTableModel(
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
        tblSalarios.setMaximumSize(new Dimension(300, 64));
        tblSalarios.setMinimumSize(new Dimension(300, 64));
        tblSalarios.setPreferredScrollableViewportSize(new Dimension(750, 400));
        jScrollPane2.setViewportView(tblSalarios);

        // The table sits right of the form, from column 2 onward, and spans rows 0 to 14, so the
        // edit fields in columns 0 and 1 stand beside the list.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(6, 15, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        pnlFuncao.setMinimumSize(new Dimension(600, 50));
        pnlFuncao.setPreferredSize(new Dimension(600, 50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlFuncao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The salary-update lookup sits alone in row 16, below both the form and the table, and
        // spans 15 columns.
        add(pnlAtualizacaoSalarial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbAlteracaoSalarial, gridBagConstraints);

        contatoLabel2.setText("Tipo Alteração Salarial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The inner panel lines up four label/field pairs from left to right: Data Alteração at x
        // 0, Valor Salário at x 1, Salario Anterior at x 2 and Periodo Dt Base at x 3. Labels go
        // in row 4 and fields in row 5.
        contatoLabel3.setText("Valor Salário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtVrSalario, gridBagConstraints);

        contatoLabel5.setText("Data Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPeriodo, gridBagConstraints);

        contatoLabel6.setText("Periodo Dt Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        // The base-date period and the previous salary are read-only here, so their values come
        // only from a loaded record.
        txtPeriodoDataBase.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtPeriodoDataBase, gridBagConstraints);

        contatoLabel4.setText("Salario Anterior");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        txtSalarioAnterior.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSalarioAnterior, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;
        // The inner panel occupies row 3 of the main layout, between the identifier row and the
        // function lookup in row 7.
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is selected, so the form keeps whatever it currently shows.
        if (this.currentObject != null) {
            ColaboradorSalario vo = (ColaboradorSalario) this.currentObject;
            // A null identifier leaves the field untouched rather than clearing it.
            if ((vo.getIdentificador() != null)) {
                this.txtIdentificador.setLong(vo.getIdentificador());
            }
            this.txtDataCadastro.setDate(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.txtVrSalario.setDouble(vo.getValorSalario());
            this.txtObservacao.setText(vo.getObservacao());
            this.txtPeriodo.setDate(vo.getPeriodo());
            // Each lookup panel needs its object set first and then its own currentObjectToScreen
            // call to display it.
            this.pnlFuncao.setCurrentObject(vo.getFuncao());
            this.pnlFuncao.currentObjectToScreen();
            this.pnlAtualizacaoSalarial.setCurrentObject(vo.getAtualizacaoSalarial());
            this.pnlAtualizacaoSalarial.currentObjectToScreen();
            // Selection relies on equals between the record's type and the items that afterShow
            // loaded into the combo.
            this.cmbAlteracaoSalarial.setSelectedItem(vo.getAlteracaoSalarial());
            this.txtSalarioAnterior.setDouble(vo.getValorSalarioAnterior());
            this.txtPeriodoDataBase.setPeriod(vo.getPeriodoDataBase());
            this.convencao = vo.getConvencao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a fresh object instead of changing the current one. Anything the form does
        // not hold would be lost, which is why dataAtualizacao and convencao are kept in fields.
        ColaboradorSalario vo = new ColaboradorSalario();
        // Only a positive id is copied. An empty or zero field leaves the identifier null, as it
        // is for a new record.
        if ((this.txtIdentificador.getLong() != null) && (this.txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setDataCadastro(this.txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setValorSalario(this.txtVrSalario.getDouble());
        vo.setPeriodo(txtPeriodo.getDate());
        vo.setObservacao(this.txtObservacao.getText());
        // Takes the collaborator from the field set by setColaborador, not from the loaded record.
        vo.setColaborador(this.getColaborador());
        vo.setFuncao((Funcao) this.pnlFuncao.getCurrentObject());
        vo.setAtualizacaoSalarial((AtualizacaoSalarial) this.pnlAtualizacaoSalarial.getCurrentObject());
        vo.setAlteracaoSalarial((TipoAlteracaoSalarial) this.cmbAlteracaoSalarial.getSelectedItem());
        vo.setValorSalarioAnterior(this.txtSalarioAnterior.getDouble());
        // Falls back to the Data Alteração date when no base-date period is shown;
        // getPeriodoDataBase makes that choice.
        vo.setPeriodoDataBase(this.getPeriodoDataBase());
        vo.setConvencao(convencao);
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getColaboradorSalarioDAO();
    }

    @Override
    public void getFirstFocus() {
        this.txtPeriodo.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Blocks a new record until a collaborator has been chosen; the message asks the user to
        // select one in the table above.
        if (getColaborador() == null) {
            throw new ExceptionService("Primeiro, selecione um colaborador na tabela acima.");
        }
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Editing starts with no extra check or preparation.
     */
    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on the object built by screenToCurrentObject. Checks run in a fixed order,
        // function first and then alteration type, and stop at the first failure with that
        // failure's own message.
        ColaboradorSalario vo = (ColaboradorSalario) this.currentObject;
        boolean retValue = true;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFuncao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a função");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getAlteracaoSalarial());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o tipo de alteração salarial.");
            // Only the combo gets focus back; the function error leaves focus where it was.
            this.cmbAlteracaoSalarial.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        // After the base clear, this sets the registration date to now, reloads the table from the
        // panel's list and drops the carried agreement.
        super.clearScreen();
        this.txtDataCadastro.setDate(new Date());
        this.updateTableSalarios();
        this.convencao = null;
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public void setToolbarItensBasicButtons1(ContatoToolbarItens toolbarItensBasicButtons1) {
        this.toolbarItensBasicButtons1 = toolbarItensBasicButtons1;
    }

    private void initTableSalarios() {
        this.tblSalarios.setDontController();
        // With no row sorter, the view row returned by getSelectedRow is the same as the model row
        // passed to setCurrentIndex.
        this.tblSalarios.setRowSorter(null);
        this.tblSalarios.setModel(new SalarioColaboradorTableModel(new ArrayList()));
        this.tblSalarios.setColumnModel(new SalarioColaboradorColumnModel());
        this.tblSalarios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                ColaboradorSalario i = (ColaboradorSalario) tblSalarios.getSelectedObject();
                // Loads the selection only when a row object exists and the toolbar state is 0; in
                // any other state, a click on the table leaves the form alone.
                if ((i != null) && (toolbarItensBasicButtons1.getState() == 0)) {
                    setCurrentObject(i);
                    setCurrentIndex(tblSalarios.getSelectedRow());
                    // The index is set before the navigation buttons are refreshed, so they
                    // reflect the new position; after that the form is filled.
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
    }

    public void updateTableSalarios() {
        // Clears the table first, so reloading does not duplicate rows; the false argument is
        // passed to addRows as it stands.
        this.tblSalarios.clear();
        this.tblSalarios.addRows(super.getList(), false);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Saves through the service operation salvarAtualizarFuncaoColaborador, passing the record
        // under the colaboradorSalario key. The returned object replaces the current one, so the
        // screen refresh and the eSocial checks below both use what the service gave back.
        this.currentObject = ServiceFactory.getColaboradorSalarioService().execute(CoreRequestContext.newInstance().
                setAttribute("colaboradorSalario", this.currentObject), "salvarAtualizarFuncaoColaborador");
        this.currentObjectToScreen();
        this.updateTableSalarios();
        // The eSocial panel opens only when the company RH setting equals 1, the collaborator
        // already has a production S-2200 pre-event, and no S-2206 production pre-event is still
        // open. For example, if the latest S-2206 has a successful event the panel opens, but if
        // it has no event yet the panel does not.
        if (StaticObjects.getEmpresaRh().getAutomatizarAlteracaoContratual().equals((short) 1)) {
            if (colaboradorEnviado()) {
                if (semAlteracaoContratualAberta()) {
                    EventosAlteracaoColaboradorESocialPanel.panelAlteracaoColaboradorEsocial(((ColaboradorSalario) this.currentObject).getColaborador(), (short) 0, (short) 1, "", "");
                }
            }
        }
    }

    // True when there is no pending production S-2206 event, or the latest one was processed successfully.
    private boolean semAlteracaoContratualAberta() {
        ColaboradorSalario c = (ColaboradorSalario) this.currentObject;
        // Walks the pre-events in collection order and decides on the first S-2206 production
        // pre-event that has no later event linked. If no pre-event matches, the result is true.
        for (EsocPreEvento esocPreEvento : c.getColaborador().getPreEventosEsocial()) {
            if (esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2206)
                    && esocPreEvento.getEventoProdRestritaProducao().equals(ConstantsESocial.EVENTO_PRODUCAO)
                    && esocPreEvento.getEventoPosterior() == null) {
                // A missing event, or any status other than success, counts as still open and
                // gives false.
                if (esocPreEvento.getEsocEvento() != null && esocPreEvento.getEsocEvento().getStatus().equals(ConstantsESocial.STATUS_SUCESSO)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void cancelAction() {
        // Only reloads the table and leaves the form as it is.
        this.updateTableSalarios();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletes through the service operation atualizarFuncaoExclusaoSalario, with the record
        // under the colaboradorSalario key, rather than through the DAO directly. The table is
        // then reloaded from the panel's list.
        ColaboradorSalario vo = (ColaboradorSalario) this.currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("colaboradorSalario", vo);
        ServiceFactory.getColaboradorSalarioService().execute(request, "atualizarFuncaoExclusaoSalario");
        this.updateTableSalarios();
    }

    @Override
    public void setList(List list) {
        // An empty list clears the form first, so no record from a previous collaborator stays on
        // screen. The list must not be null, because isEmpty is called on it.
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;
        try {
            // Loads every TipoAlteracaoSalarial into the combo each time the panel is shown. A
            // null or empty result leaves the current combo model in place.
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoAlteracaoSalarial());
            if (c != null && !c.isEmpty()) {
                this.cmbAlteracaoSalarial.setModel(new DefaultComboBoxModel(c.toArray()));
            }
        } catch (ExceptionService ex) {
            // The error is logged and shown to the user but not rethrown, so the panel still
            // opens; isValidBeforeSave then rejects any save that has no type selected.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar tipo de alteração salarial: " + ex.getMessage());
        }
    }

    private Date getPeriodoDataBase() {
        // For example, if no period is shown and Data Alteração holds a date, that date becomes
        // the base date. If a period is shown, its initial date is used instead.
        if (this.txtPeriodoDataBase.getPeriod() == null) {
            return this.txtPeriodo.getDate();
        }
        return this.txtPeriodoDataBase.getInitialDate();
    }

    // True when the collaborator already has a production S-2200 event.
    private boolean colaboradorEnviado() {
        ColaboradorSalario colSalario = (ColaboradorSalario) this.currentObject;
        // Matches any production S-2200 pre-event, whatever its event status and whether a later
        // event is linked; the first match returns true.
        for (EsocPreEvento esocPreEvento : colSalario.getColaborador().getPreEventosEsocial()) {
            if (esocPreEvento.getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2200)
                    && esocPreEvento.getEventoProdRestritaProducao().equals(ConstantsESocial.EVENTO_PRODUCAO)) {
                return true;
            }
        }
        return false;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private MentorComboBox cmbAlteracaoSalarial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Read-only lookup, as set in the constructor; only screenToCurrentObject reads its object.
     */
    private SearchEntityFrame pnlAtualizacaoSalarial;
    private AutoCompleteSearchEntityFrame pnlFuncao;
    private ContatoTable tblSalarios;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    private ContatoDateTextField txtPeriodo;
    /**
     * Read-only field; getPeriodoDataBase falls back to txtPeriodo when this field holds no
     * period.
     */
    private ContatoPeriodTextField txtPeriodoDataBase;
    private ContatoDoubleTextField txtSalarioAnterior;
    private ContatoDoubleTextField txtVrSalario;
    // End of variables declaration//GEN-END:variables
}
