/*
 * Edits one ValoresDeclaratorios record, made up of an identifier, a federative unit, a
 * description, a code and a sequence. currentObjectToScreen copies the inherited currentObject
 * into the fields. screenToCurrentObject replaces currentObject with a record built from the
 * fields, and isValidBeforeSave reads that record, so the screen must be copied back before
 * validation runs. afterShow fills the federative unit combo from the database and refuses to open
 * the frame when no units exist. getDAO names the DAO the base panel persists with.
 */
package mentor.gui.frame.fiscal.valoresdeclaratorios;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresDeclaratorios;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ValoresDeclaratoriosFrame extends BasePanel {

    /**
     * Per-instance logger, used only to record the service failure caught in afterShow.
     */
    Logger logger = Logger.getLogger(this.getClass());

    /**
     * Holds the UnidadeFederativa objects loaded by afterShow; its selected item is cast back to
     * UnidadeFederativa in screenToCurrentObject.
     */
    private ContatoComboBox cmbUnidadeFederativa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtSequencia;

    public ValoresDeclaratoriosFrame() {
        initComponents();
        // Column settings of 4, 8 and 200 for sequence, code and description; they must come after
        // initComponents, which is what creates these fields.
        txtSequencia.setColuns(4);
        txtCodigo.setColuns(8);
        txtDescricao.setColuns(200);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        cmbUnidadeFederativa = new ContatoComboBox();
        txtIdentificador = new IdentificadorTextField();
        txtCodigo = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        txtSequencia = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();

        // Single-column grid: labels sit on even rows 0, 2, 4, 6 and 8, and each input sits on the
        // odd row just below its label.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set here, so GridBagLayout places this first added component at
        // column 0, row 0.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Unidade Federativa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbUnidadeFederativa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These are the only nonzero weights in the form, so row 9 and column 0 absorb all extra
        // space, and the FIRST_LINE_START anchors keep every field packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSequencia, gridBagConstraints);

        contatoLabel5.setText("Sequencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // When currentObject is null the fields are left as they are, not cleared.
        ValoresDeclaratorios vo = (ValoresDeclaratorios) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // Selection works by matching the record's unit against the items afterShow loaded
            // into the combo model.
            cmbUnidadeFederativa.setSelectedItem(vo.getUnidadeFederativa());
            txtSequencia.setText(vo.getSequencia());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so any property of the previous currentObject
        // that has no field on this screen is not carried into the new one.
        ValoresDeclaratorios vo = new ValoresDeclaratorios();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUnidadeFederativa((UnidadeFederativa) cmbUnidadeFederativa.getSelectedItem());
        vo.setSequencia(txtSequencia.getText());
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getValoresDeclaratoriosDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbUnidadeFederativa.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue;
        ValoresDeclaratorios vo = (ValoresDeclaratorios) currentObject;

        // The checks run in screen order (unit, description, code, sequence), and the first
        // failure stops validation. That way only one error dialog appears, and focus moves to the
        // field at fault.
        retValue = TextValidation.validateRequired(vo.getUnidadeFederativa());
        if (!retValue) {
            DialogsHelper.showError("Campo Unidade Federativa é obrigatório.");
            cmbUnidadeFederativa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigo());
        if (!retValue) {
            DialogsHelper.showError("Campo Código é obrigatório.");
            txtCodigo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSequencia());
        if (!retValue) {
            DialogsHelper.showError("Campo Sequencia é obrigatório.");
            txtSequencia.requestFocus();
            return false;
        }

        // Only reached when all four checks passed, so retValue is true here.
        return retValue;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class's afterShow runs before the federative units are loaded.
        super.afterShow();
        try {
            // A null or empty result throws FrameDependenceException, which keeps the frame from
            // being used until at least one federative unit is registered.
            List uf = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            if (uf == null || uf.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as Unidades Federativas.");
            } else {
                // The model is built from an array copy of the list, so units registered later
                // appear only after afterShow runs again.
                cmbUnidadeFederativa.setModel(new DefaultComboBoxModel(uf.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Service failures are logged and rethrown as FrameDependenceException, with the
            // service message appended to the fixed text.
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + ex.getMessage());
        }
    }


}
