/*
 * Shows and edits one TipoBem record through BasePanel's hooks. currentObjectToScreen copies the
 * record's identifier and depreciation flag into the two fields, and screenToCurrentObject builds
 * a record back from them. getDAO hands the base class the DAO for the type, and the layout stacks
 * the label, the identifier field and the check box in one grid column.
 */
package mentor.gui.frame.patrimonio.tipobem;

import com.touchcomp.basementor.model.vo.TipoBem;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Form for TipoBem records: whether the assets of the type are depreciated.
 */
public class TipoBemFrame extends BasePanel {

    private ContatoLabel lblIdentificador;
    private IdentificadorTextField txtIdentificador;
    private ContatoCheckBox chcDepreciar;

    public TipoBemFrame() {
        initComponents();
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded, the fields keep whatever they showed before; nothing is cleared
        // here.
        if (currentObject != null) {
            TipoBem vo = (TipoBem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            chcDepreciar.setSelectedFlag(vo.getDepreciar());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new TipoBem is built on every call, so only the identifier and the depreciation flag
        // reach currentObject. CelulaProdutivaFrame instead reuses the loaded object.
        TipoBem vo = new TipoBem();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDepreciar(chcDepreciar.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoBemDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the check box, the only field besides the identifier.
        chcDepreciar.requestFocus();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        chcDepreciar = new ContatoCheckBox();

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

        chcDepreciar.setText("Depreciar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // Weights of 1 on the last cell take all the spare space, so with the NORTHWEST anchors
        // the three components stay packed in the top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(chcDepreciar, gridBagConstraints);
    }
}
