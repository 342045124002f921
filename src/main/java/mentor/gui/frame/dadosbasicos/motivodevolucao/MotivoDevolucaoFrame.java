/*
 * A Swing editing panel for a return-reason record (MotivoDevolucao), plugged into the BasePanel
 * lifecycle through overridden hooks. currentObjectToScreen copies a loaded record into the
 * fields. screenToCurrentObject builds a new record from the fields and stores it in
 * currentObject. isValidBeforeSave reads currentObject, so it sees the user's edits only after
 * screenToCurrentObject has run. The dataAtualizacao field keeps the record's update timestamp
 * across that round trip, because no field shows it. confirmAction turns a failure naming the
 * unique constraint into a message about a duplicate description.
 */
package mentor.gui.frame.dadosbasicos.motivodevolucao;

import com.touchcomp.basementor.model.vo.MotivoDevolucao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class MotivoDevolucaoFrame extends BasePanel {

    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;

    /**
     * Lays out a grid with the two labels on rows 0 and 2 and the code, registration date and
     * company on row 1. The description sits on row 3, and its weighty of 1.0 takes the spare
     * vertical space so the rows above stay packed at the top.
     */
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtCodigo = new ContatoLongTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descri\u00e7\u00e3o da Esp\u00e9cie");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // FixedLengthDocument caps the description at 60 characters as it is typed.
        txtDescricao.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setEditable(false);
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 156-pixel left inset pushes the date field to the right of the code field, which
        // shares row 1.
        gridBagConstraints.insets = new java.awt.Insets(0, 156, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setToolTipText("Esp\u00e9cie");
        // The identifier is only displayed, never typed; it reaches this field through
        // currentObjectToScreen.
        txtCodigo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

    }
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Update timestamp of the last loaded record. Because screenToCurrentObject builds a new
     * object, this field is the only way the timestamp gets back onto it.
     */
    private Timestamp dataAtualizacao;

    public MotivoDevolucaoFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields are left as they are.
        if (currentObject != null) {
            MotivoDevolucao vo = (MotivoDevolucao) currentObject;
            // A record without an identifier leaves the code field unchanged instead of writing
            // null into it.
            if (vo.getIdentificador() != null)
                txtCodigo.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The record's company and that company's person must be non-null here, or this line
            // throws a NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Starts from a new object each time, so anything not taken from the fields or from
        // dataAtualizacao is absent from the result.
        MotivoDevolucao vo = new MotivoDevolucao();
        // Both branches assign the logged-in company. Only the identifier differs: an unsaved
        // record has an empty code, so its identifier stays null.
        if (txtCodigo.getLong() != null) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The date is parsed back from the field's text with DateUtil.strToDate, not read as a
        // Date.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        if (txtDescricao.getText() != null)
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // These defaults, today's date and the logged-in company's name, run after
        // super.clearScreen() so they are the values the user sees on a blank form.
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getMotivoDevolucaoDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        MotivoDevolucao vo = (MotivoDevolucao) this.currentObject;
        // A missing current object fails validation without showing a dialog.
        if (vo == null)
            return false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            // On a missing description, shows the error and moves focus to the field so the user
            // can correct it.
            ContatoDialogsHelper.showError("Campo Descri\u00e7\u00e3o \u00e9 Obrigat\u00f3rio!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // If the constraint name UNQ1_MOTIVO_DEVOLUCAO appears in the exception's messages,
            // the save broke the uniqueness rule, and a plain duplicate-description message
            // replaces the technical one. Any other failure is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_MOTIVO_DEVOLUCAO"))
                throw new ExceptionService("Já existe uma Motivo de Devolução cadastrado com esta descrição.");
            throw ex;
        }
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the only editable field.
        txtDescricao.requestFocus();
    }
}
