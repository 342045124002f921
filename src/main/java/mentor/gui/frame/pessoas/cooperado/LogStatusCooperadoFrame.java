/*
 * Shows and edits one LogStatusCooperado record: a read-only identifier, a date, a status picked
 * from a combo box and an observation text that cannot be edited here. The constructor builds the
 * widgets and then configures them. The record moves between the inherited currentObject and the
 * widgets through currentObjectToScreen and screenToCurrentObject. isValidBeforeSave reads
 * currentObject rather than the widgets, so it only sees screen edits after screenToCurrentObject
 * has replaced the object. afterShow fills the status combo with a query; confirmAction and
 * deleteAction add no behaviour.
 */
package mentor.gui.frame.pessoas.cooperado;

import com.touchcomp.basementor.model.vo.LogStatusCooperado;
import com.touchcomp.basementor.model.vo.StatusCooperado;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class LogStatusCooperadoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only by afterShow, to record failures while loading the status combo.
     */
    Logger logger = Logger.getLogger(LogStatusCooperadoFrame.class);
    private MentorComboBox cmbStatusCooperado;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblEspecie1;
    private ContatoDateTextField txtData;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObsUsuario;

    /**
     * The order matters: initFields dereferences widgets that initComponents creates, so calling
     * it first would throw a NullPointerException.
     */
    public LogStatusCooperadoFrame() {
        initComponents();
        initFields();
    }

    /**
     * The identifier is disabled and read-only, and the observation area is disabled, so of the
     * record's fields only the date and the status can be edited. The toolbar is bound to this
     * panel before its navigation buttons are managed.
     */
    private void initFields() {
        txtIdentificador.setEnabled(false);
        txtObsUsuario.setEnabled(false);
        contatoToolbarItens1.setBasePanel(this);
        contatoToolbarItens1.manageItemNavigationButtons();
        txtIdentificador.setReadOnly();

        // This only configures the combo's source, filter and order; no query runs here. The
        // actual load happens in afterShow through updateComboBox. Only statuses whose ativo
        // equals the short value 1 are listed, ordered by identificador.
        cmbStatusCooperado.setCoreBaseDAO(
                DAOFactory.getInstance().getDAOStatusCooperado(),
                Arrays.asList(
                        new BaseFilter[]{
                            new BaseFilter("ativo", BaseEnumCriteria.EQUAL, Short.valueOf((short) 1))
                        }
                ),
                Arrays.asList(
                        new BaseOrder[]{
                            new BaseOrder("identificador")
                        }
                )
        );
    }

    /**
     * Grid rows: 0 toolbar, 2–3 identifier, 4–5 date, 7–8 status, 10–11 observations. No component
     * is placed in rows 1, 6 or 9, so they take no height.
     */
    private void initComponents() {
        this.contatoLabel1 = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.jScrollPane1 = new JScrollPane();
        this.txtObsUsuario = new ContatoTextArea();
        this.contatoLabel6 = new ContatoLabel();
        this.contatoToolbarItens1 = new ContatoToolbarItens();
        this.contatoLabel5 = new ContatoLabel();
        this.txtData = new ContatoDateTextField();
        this.lblEspecie1 = new ContatoLabel();
        this.cmbStatusCooperado = new MentorComboBox();

        setLayout(new GridBagLayout());

        this.contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);

        // Minimum and preferred are both 350x150, so GridBagLayout keeps the observation box at
        // that size instead of collapsing it to the text area's natural size.
        this.jScrollPane1.setMinimumSize(new Dimension(350, 150));
        this.jScrollPane1.setPreferredSize(new Dimension(350, 150));

        this.txtObsUsuario.setColumns(20);
        this.txtObsUsuario.setRows(5);
        this.jScrollPane1.setViewportView(this.txtObsUsuario);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        // This weighty is far larger than any other in the panel, so the observation row absorbs
        // almost all extra vertical space.
        gridBagConstraints.weighty = 10.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.jScrollPane1, gridBagConstraints);

        this.contatoLabel6.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.contatoLabel6, gridBagConstraints);

        this.contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(this.contatoToolbarItens1, gridBagConstraints);

        this.contatoLabel5.setText("Observa\u00E7\u00F5es do Usu\u00E1rio");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(this.contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(this.txtData, gridBagConstraints);

        this.lblEspecie1.setText("Status Cooperado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.lblEspecie1, gridBagConstraints);

        // Minimum, preferred and maximum are all 400x20, so the combo keeps that width whatever
        // status text it holds.
        this.cmbStatusCooperado.setMaximumSize(new Dimension(400, 20));
        this.cmbStatusCooperado.setMinimumSize(new Dimension(400, 20));
        this.cmbStatusCooperado.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.cmbStatusCooperado, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null the widgets are not cleared; they keep whatever they showed
        // before.
        if (currentObject != null) {
            LogStatusCooperado vo = (LogStatusCooperado) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            cmbStatusCooperado.setSelectedItem(vo.getStatusCooperado());
            txtObsUsuario.setText(vo.getObservacao());
            txtData.setDate(vo.getData());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call. Only these four values come from the widgets;
        // nothing else held by the previous currentObject is carried over.
        LogStatusCooperado vo = new LogStatusCooperado();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setData(txtData.getDate());
        vo.setObservacao(txtObsUsuario.getText());
        vo.setStatusCooperado((StatusCooperado) cmbStatusCooperado.getSelectedItem());

        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the current date and time in the date field.
        txtData.setDate(new Date());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLogStatusCooperado();
    }

    @Override
    public void getFirstFocus() {
        // The date gets first focus because the identifier field is read-only.
        txtData.requestFocus();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order, date first and then status. The first failure shows its message
        // and returns false, so at most one dialog appears. currentObject must already be a
        // non-null LogStatusCooperado, or the cast or getter call fails.
        boolean retValue = false;
        LogStatusCooperado vo = (LogStatusCooperado) currentObject;
        retValue = TextValidation.validateRequired(vo.getData());
        if (!retValue) {
            DialogsHelper.showInfo("Data é obrigatorio.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getStatusCooperado());
        if (!retValue) {
            DialogsHelper.showInfo("Status do Cooperado é obrigatorio.");
            return false;
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * This runs the query configured in initFields.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbStatusCooperado.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Status de Cooperado." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
        }
    }
}
