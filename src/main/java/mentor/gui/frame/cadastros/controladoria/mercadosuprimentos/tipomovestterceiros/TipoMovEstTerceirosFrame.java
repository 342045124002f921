/*
 * Edits one TipoMovimento record (code, description, a CRM-link flag and a due-day count) in a
 * Swing form. currentObjectToScreen and screenToCurrentObject copy these four values between
 * currentObject and the fields. isValidBeforeSave and deleteAction share a code threshold of 30:
 * while the code field is enabled a code below 30 cannot be saved, and a record with a code below
 * 30 cannot be deleted from this panel.
 */
package mentor.gui.frame.cadastros.controladoria.mercadosuprimentos.tipomovestterceiros;

import com.touchcomp.basementor.model.vo.TipoMovimento;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Entrada em tipo de movimento TipoMovimento.
 *
 */
public class TipoMovEstTerceirosFrame extends BasePanel {

    private ContatoCheckBox chcVincularCRM;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtDescricao;
    private ContatoIntegerTextField txtNrDiasVencimento;

    public TipoMovEstTerceirosFrame() {
        super();
        initComponents();
        txtCodigo.setReadWriteDontUpdate();
    }

    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcVincularCRM = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        txtNrDiasVencimento = new ContatoIntegerTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Código");
        // Rows by gridy: code label 0 and field 1, description 2–3, due days 4–5, checkbox 7; row
        // 6 holds nothing.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtCodigo, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        chcVincularCRM.setText("Obrigar vinculação com CRM em notas fiscais com este movimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The checkbox is the only weighted cell, so it absorbs spare space and keeps the other
        // fields pinned to the top-left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(chcVincularCRM, gridBagConstraints);

        contatoLabel3.setText("Nr. Dias Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtNrDiasVencimento, gridBagConstraints);

    }

    /**
     * Montagem da tela para visualizar o objeto.
     */
    @Override
    public void currentObjectToScreen() {
        // With no current object the fields keep whatever they already show.
        TipoMovimento vo = (TipoMovimento) currentObject;
        if (vo != null) {
            txtCodigo.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            chcVincularCRM.setSelectedFlag(vo.getObrigarVincCRM());
            txtNrDiasVencimento.setInteger(vo.getNrDiasVencimento());
        }
    }

    /**
     * Montagem do objeto para gravar.
     */
    @Override
    public void screenToCurrentObject() {
        // A fresh TipoMovimento is built on each call, so values of the loaded record that have no
        // field here are not copied into currentObject.
        TipoMovimento vo = new TipoMovimento();
        vo.setIdentificador(txtCodigo.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setObrigarVincCRM(chcVincularCRM.isSelectedFlag());
        vo.setNrDiasVencimento(txtNrDiasVencimento.getInteger());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoMovimentoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoMovimento vo = (TipoMovimento) currentObject;
        // The code is checked first, then the minimum code (only while the field is enabled), then
        // description, then due days; the first failure shows a message, moves focus to that field
        // and stops.
        boolean retValue = TextValidation.validateRequired(vo.getIdentificador());
        if (!retValue) {
            DialogsHelper.showError("Campo código é obrigatório.");
            txtCodigo.requestFocus();
            return false;
        }
        if (txtCodigo.isEnabled()) {
            // The comparison accepts 30 and above: 29 is rejected and 30 passes.
            retValue = (vo.getIdentificador() >= 30);
            if (!retValue) {
                DialogsHelper.showError("Campo identificador deve ser maior que 30.");
                txtCodigo.requestFocus();
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Null, zero or a negative number fails; for example 0 is rejected and 1 passes.
        retValue = vo.getNrDiasVencimento() != null && vo.getNrDiasVencimento() > 0;
        if (!retValue) {
            DialogsHelper.showError("Campo número de dias é obrigatório.");
            txtNrDiasVencimento.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        TipoMovimento t = (TipoMovimento) currentObject;
        // Deletion goes to BasePanel only when a record is loaded and its code is 30 or more;
        // otherwise an info message is shown and nothing is deleted.
        if (t != null && t.getIdentificador() >= 30) {
            super.deleteAction();
        } else {
            DialogsHelper.showInfo("Só é possível excluir movimentos com codigo maior ou igual a 30.");
        }
    }
}
