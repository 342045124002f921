/*
 * Swing form for one database procedure or trigger record: a description, the script to create it,
 * optional scripts to execute and drop it, two flag checkboxes, a procedure/trigger type and a
 * read-only error area. currentObjectToScreen copies the record held in currentObject into the
 * widgets, and screenToCurrentObject builds a new record from them. isValidBeforeSave checks
 * currentObject, not the widgets, so the screen must be copied into the object before validation.
 * confirmAction sends the record to the service action "salvarProcTrigger" and keeps the returned
 * record. The dataAtualizacao field carries the loaded timestamp across this round trip.
 */
package mentor.gui.frame.controleinterno.procedimentostriggerbd;

import com.touchcomp.basementor.model.vo.ProcedimentosTriggerBD;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import util.ExceptionUtilities;

public class ProcedimentosTriggerBDFrame extends BasePanel {

    /**
     * No widget shows this timestamp, so it is kept here from the last loaded record and written
     * back by screenToCurrentObject. It stays null until a record has been loaded.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcCriarExecutarDropar;
    private ContatoCheckBox chcIncluirVersao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipo;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoRadioButton rdbProcedure;
    private ContatoRadioButton rdbTrigger;
    private ContatoTextArea txtConteudo;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtDropar;
    private ContatoTextArea txtErros;
    private ContatoTextArea txtExecutar;
    private IdentificadorTextField txtIdentificador;

    public ProcedimentosTriggerBDFrame() {
        initComponents();
        // These calls run after initComponents, so their values replace the column counts set
        // there. For txtConteudo, 30000 replaces the 20 set while building the tab.
        txtDescricao.setColuns(200);
        txtConteudo.setColumns(30000);
        
        // One 800x500 size is used as the current, minimum and preferred size, so layout managers
        // are not asked to shrink the panel below it.
        Dimension d = new Dimension(800, 500);
        setSize(d);
        setMinimumSize(d);
        setPreferredSize(d);
        
    }

    /**
     * The left column stacks the form top to bottom: identifier at rows 0-1, description at rows
     * 2-3, the type radios at row 5, the two flags at rows 6-7 and the tabs from row 10. The error
     * area sits in a separate block from column 10.
     */
    private void initComponents() {
        groupTipo = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        contatoPanel2 = new ContatoPanel();
        rdbTrigger = new ContatoRadioButton();
        rdbProcedure = new ContatoRadioButton();
        chcIncluirVersao = new ContatoCheckBox();
        chcCriarExecutarDropar = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        txtConteudo = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtExecutar = new ContatoTextArea();
        jScrollPane3 = new JScrollPane();
        txtDropar = new ContatoTextArea();
        jScrollPane4 = new JScrollPane();
        txtErros = new ContatoTextArea();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descri\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Conte\u00ef\u00bf\u00bddo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // groupTipo makes the two radios mutually exclusive. Neither starts selected; one is
        // chosen by newAction or by loading a record.
        groupTipo.add(rdbTrigger);
        rdbTrigger.setText("Trigger");
        contatoPanel2.add(rdbTrigger, new GridBagConstraints());

        groupTipo.add(rdbProcedure);
        rdbProcedure.setText("Procedure");
        contatoPanel2.add(rdbProcedure, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        chcIncluirVersao.setText("Incluir na vers\u00ef\u00bf\u00bdo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcIncluirVersao, gridBagConstraints);

        chcCriarExecutarDropar.setText("Criar/Executar/Dropar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcCriarExecutarDropar, gridBagConstraints);

        // The row and column counts here only give each text area an initial preferred size inside
        // its scroll pane.
        txtConteudo.setColumns(20);
        txtConteudo.setRows(5);
        jScrollPane1.setViewportView(txtConteudo);

        // Tab order Criar, Executar, Dropar matches txtConteudo, txtExecutar and txtDropar, the
        // create, execute and drop scripts.
        contatoTabbedPane1.addTab("Criar", jScrollPane1);

        txtExecutar.setColumns(20);
        txtExecutar.setRows(5);
        jScrollPane2.setViewportView(txtExecutar);

        contatoTabbedPane1.addTab("Executar", jScrollPane2);

        txtDropar.setColumns(20);
        txtDropar.setRows(5);
        jScrollPane3.setViewportView(txtDropar);

        contatoTabbedPane1.addTab("Dropar", jScrollPane3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The tabbed pane is the only component given non-zero weights, so it takes all the extra
        // space when the panel grows.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

        txtErros.setColumns(20);
        // Users cannot type here; the only writer in this class is confirmAction, which shows
        // failure text.
        txtErros.setEditable(false);
        txtErros.setRows(5);
        jScrollPane4.setViewportView(txtErros);

        gridBagConstraints = new GridBagConstraints();
        // Starting at column 10 with a 37-pixel left inset places the error area to the right of
        // the form fields. Its height of 11 rows runs from the top down to the row where the tabs
        // begin.
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 37, 0, 0);
        add(jScrollPane4, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null, nothing is copied and the widgets keep their current
        // contents.
        ProcedimentosTriggerBD vo = (ProcedimentosTriggerBD) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtConteudo.setText(vo.getConteudo());
            txtExecutar.setText(vo.getExecutar());
            txtDropar.setText(vo.getDropar());
            dataAtualizacao = vo.getDataAtualizacao();
            // Both flags are numeric values on the record; isValidBeforeSave compares the first
            // one against 1.
            chcCriarExecutarDropar.setSelectedFlag(vo.getCriarExecutarDrop());
            chcIncluirVersao.setSelectedFlag(vo.getIncluirVersao());

            // 0 = procedure, any other value = trigger
            if (vo.getTipo().shortValue() == 0) {
                rdbProcedure.setSelected(true);
            } else {
                rdbTrigger.setSelected(true);
            }

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time rather than editing the loaded one. Only the values
        // set below are carried over, plus the timestamp kept in dataAtualizacao.
        ProcedimentosTriggerBD vo = new ProcedimentosTriggerBD();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setConteudo(txtConteudo.getText());
        vo.setExecutar(txtExecutar.getText());
        vo.setDropar(txtDropar.getText());
        vo.setCriarExecutarDrop(chcCriarExecutarDropar.isSelectedFlag());
        vo.setIncluirVersao(chcIncluirVersao.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);

        // If neither radio is selected, the else branch stores 1, so the record is saved as a
        // trigger.
        if (rdbProcedure.isSelected()) {
            vo.setTipo((short) 0);
        } else {
            vo.setTipo((short) 1);
        }
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getProcedimentosTriggerBDDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in order: description, then content, then the execute and drop scripts.
        // The first one that fails shows its message, moves focus to the matching field and
        // returns false, so later checks are skipped.
        boolean retValue = false;
        ProcedimentosTriggerBD vo = (ProcedimentosTriggerBD) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descri\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo \u00ef\u00bf\u00bd obrigat\u00ef\u00bf\u00bdrio.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getConteudo());
        if (!retValue) {
            DialogsHelper.showError("Campo conte\u00ef\u00bf\u00bddo \u00ef\u00bf\u00bd obrigat\u00ef\u00bf\u00bdrio.");
            txtConteudo.requestFocus();
            return false;
        }
        // The null test avoids unboxing a missing flag. When the flag is null or 0, the execute
        // and drop scripts may be empty.
        if (vo.getCriarExecutarDrop() != null && vo.getCriarExecutarDrop() == 1) {
            retValue = TextValidation.validateRequired(vo.getExecutar());
            if (!retValue) {
                DialogsHelper.showError("Campo executar \u00ef\u00bf\u00bd obrigat\u00ef\u00bf\u00bdrio.");
                txtExecutar.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getDropar());
            if (!retValue) {
                DialogsHelper.showError("Campo dropar \u00ef\u00bf\u00bd obrigat\u00ef\u00bf\u00bdrio.");
                txtDropar.requestFocus();
                return false;
            }
        }
        // Execution only reaches this line after every required check has passed, so retValue is
        // true here.
        return retValue;
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records default to the Procedure radio, which screenToCurrentObject stores as tipo
        // 0.
        rdbProcedure.setSelected(true);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The record travels to the service under the key "vo". On success, the object the
            // service returns replaces currentObject.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", currentObject);
            currentObject = ServiceFactory.getProcedimentoTriggerBDService().execute(r, "salvarProcTrigger");

        } catch (ExceptionService ex) {
            // The error area shows the text of the cause rather than of the wrapper exception. The
            // failure is then rethrown, so the caller still sees that the save did not complete,
            // and currentObject keeps the unsaved record.
            txtErros.setText(ExceptionUtilities.toString(ex.getCause()));
            throw new ExceptionService("Erro ao salvar e testar os comandos.", ex);
        }
    }
}
