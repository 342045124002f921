/*
 * Edits a branch of activity, which holds only an identifier and a description.
 * currentObjectToScreen fills the two fields from a RamoAtividade. screenToCurrentObject builds a
 * new one from them. isValidBeforeSave then checks that built object rather than the fields.
 * Unlike the forms that use CoreDAOFactory, its DAO comes from DAOFactory.
 */
package mentor.gui.frame.dadosbasicos.ramoatividade;

import com.touchcomp.basementor.model.vo.RamoAtividade;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for RamoAtividade records: the branches of activity of the clients.
 */
public class RamoAtividadeFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoLabel lblDescricao;

    public RamoAtividadeFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // When nothing is loaded the fields keep their current text.
        if (currentObject != null) {
            RamoAtividade vo = (RamoAtividade) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object each time, carrying only the identifier and the upper-cased description.
        RamoAtividade vo = new RamoAtividade();
        vo.setIdentificador(txtIdentificador.getLong());
        // The description is kept upper-case, so "Comércio varejista" is stored as "COMÉRCIO
        // VAREJISTA".
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRamoAtividadeDAO();
    }

    @Override
    public boolean isValidBeforeSave() {
        RamoAtividade vo = (RamoAtividade) currentObject;
        // With no object built, saving is refused without a message.
        if (vo == null) {
            return false;
        }
        // The description is required; blank detection is left to TextValidation.validateRequired.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Places each label above its field in one column, in grid rows 0 to 3.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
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

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição do Ramo de Atividade");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The description cell takes all spare space, holding both fields at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(txtDescricao, gridBagConstraints);
    }
}
