/*
 * Edits a UnidadeMedida through two fields stacked in one column, a read-only identifier and a
 * symbol. screenToCurrentObject builds a new record from them, isValidBeforeSave requires the
 * symbol on that record, and getChavePrimaria reads the key back from it.
 */
package mentor.gui.frame.dadosbasicos.unidademedida;

import com.touchcomp.basementor.model.vo.UnidadeMedida;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentor.dao.DAOFactory;

/**
 * Registration of the units of measure: a symbol each (UN, KG, M...).
 */
public class UnidadeMedidaFrame extends BasePanel {

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtSigla = new ContatoTextField();

    public UnidadeMedidaFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        addLinha(new ContatoLabel("Identificador"), 0);
        addLinha(txtIdentificador, 1);
        txtSigla.setDocument(new FixedLengthDocument(6));
        txtSigla.setColumns(6);
        addLinha(new ContatoLabel("Sigla"), 2);
        addLinha(txtSigla, 3);
    }

    /**
     * Adds a component to column 0 at row y; only row 3, the symbol field, gets vertical weight,
     * so spare height falls below it and the form stays at the top.
     */
    private void addLinha(java.awt.Component comp, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1;
        c.weighty = y == 3 ? 1 : 0;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            UnidadeMedida vo = (UnidadeMedida) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtSigla.setText(vo.getSigla());
        }
    }

    @Override
    public void screenToCurrentObject() {
        UnidadeMedida vo = new UnidadeMedida();
        // An identifier is set only when above 0, so an empty or zero field leaves the new record
        // without one.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // Uppercased, so "kg" is stored as "KG"; an absent text stays null, which
        // isValidBeforeSave then rejects.
        vo.setSigla(txtSigla.getText() != null ? txtSigla.getText().toUpperCase() : null);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        UnidadeMedida vo = (UnidadeMedida) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getSigla())) {
            ContatoDialogsHelper.showError("Campo Sigla é Obrigatório!");
            txtSigla.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected Long getChavePrimaria() {
        // Requires currentObject to be a UnidadeMedida, as it is cast without a check.
        return ((UnidadeMedida) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getUnidadeMedidaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtSigla.requestFocus();
    }
}
