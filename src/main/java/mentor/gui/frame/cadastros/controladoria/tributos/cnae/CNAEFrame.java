/*
 * Follows the BasePanel cycle. currentObjectToScreen copies a loaded CNAE into the fields,
 * screenToCurrentObject builds a new CNAE from them into currentObject, isValidBeforeSave checks
 * that object, and getDAO names the DAO that loads and saves it. Validation reads currentObject,
 * so it sees the typed values only after screenToCurrentObject has run. initComponents stacks the
 * components in one column, each label above its field.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.cnae;

import com.touchcomp.basementor.model.vo.CNAE;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Form for CNAE records: the code and description of an economic activity.
 */
public class CNAEFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoLabel lblCodigo;
    private ContatoTextField txtDescricao;
    private ContatoLabel lblDescricao;

    public CNAEFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no object, the fields keep what they already show.
        if (currentObject != null) {
            CNAE vo = (CNAE) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh CNAE is built each time, so only the identifier, code and description reach the
        // object handed on for saving.
        CNAE vo = new CNAE();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigo(txtCodigo.getText());
        // The description is stored upper-cased, so "comércio varejista" becomes "COMÉRCIO
        // VAREJISTA"; the code is kept as typed.
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCNAE();
    }

    @Override
    public boolean isValidBeforeSave() {
        CNAE vo = (CNAE) currentObject;
        // With nothing to save, the method returns false and shows no message.
        if (vo == null) {
            return false;
        }
        // The code is checked before the description, so only the first missing field is reported
        // and given focus.
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            ContatoDialogsHelper.showError("Campo Código é Obrigatório!");
            txtCodigo.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the code, the first field the user fills.
        txtCodigo.requestFocus();
    }

    private void initComponents() {
        // Each component gets fresh constraints in column 0, rows 0 to 5, so labels and fields
        // alternate down the panel.
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtCodigo = new ContatoTextField();
        lblCodigo = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        // gridx and gridy stay at their RELATIVE default here, which puts the first label in the
        // top-left cell.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Informe o Código CNAE");
        txtCodigo.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(120, 18));
        txtCodigo.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do CNAE");
        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 18));
        txtDescricao.setDocument(new FixedLengthDocument(250));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // Weights set only on the last component give it all the spare space, so with the
        // NORTHWEST anchor the form stays packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtDescricao, gridBagConstraints);
    }
}
