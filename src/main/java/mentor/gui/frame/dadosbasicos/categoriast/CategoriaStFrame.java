/*
 * Form for a tax-substitution category with a read-only identifier and a name. Loaded records are
 * copied into the two fields. screenToCurrentObject builds a new CategoriaSt, setting the
 * identifier only when it is positive and storing the name in upper case. isValidBeforeSave
 * requires the name, and getChavePrimaria reads the identifier of the current object.
 */
package mentor.gui.frame.dadosbasicos.categoriast;

import com.touchcomp.basementor.model.vo.CategoriaSt;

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
 * Registration of the tax substitution (ST) categories: a name each.
 */
public class CategoriaStFrame extends BasePanel {

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtNome = new ContatoTextField();

    public CategoriaStFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        addLinha(new ContatoLabel("Identificador"), 0);
        addLinha(txtIdentificador, 1);
        txtNome.setDocument(new FixedLengthDocument(100));
        txtNome.setColumns(40);
        addLinha(new ContatoLabel("Nome"), 2);
        addLinha(txtNome, 3);
    }

    /**
     * Puts each component in column 0 at row y. Only row 3, the name field, gets vertical weight,
     * so it takes the spare height and the form stays at the top.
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
            CategoriaSt vo = (CategoriaSt) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        CategoriaSt vo = new CategoriaSt();
        // The identifier is left unset when it is null, zero or negative. For example, 15 is kept
        // and 0 is dropped.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // A null text stays null and is caught by the required check before saving.
        vo.setNome(txtNome.getText() != null ? txtNome.getText().toUpperCase() : null);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        CategoriaSt vo = (CategoriaSt) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNome())) {
            ContatoDialogsHelper.showError("Campo Nome é Obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject to CategoriaSt and gives null when its identifier was left unset.
        return ((CategoriaSt) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getCategoriaStDAO();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }
}
