/*
 * Edits one federative unit on a single-column GridBagLayout form with identifier, symbol, name
 * and IBGE code. currentObjectToScreen copies a loaded unit into the fields. screenToCurrentObject
 * always builds a new UnidadeFederativa from the fields, and it carries over the identifier and
 * the country only for a unit that already has an identifier. isValidBeforeSave checks the object
 * as it stands, so screenToCurrentObject must run before it for the typed values to be checked.
 */
package mentor.gui.frame.dadosendereco.unidadefederativa;

import com.touchcomp.basementor.model.vo.UnidadeFederativa;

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
import mentorcore.dao.CoreDAOFactory;

/**
 * Registration of the federative units (states): symbol, name and IBGE code.
 */
public class UnidadeFederativaFrame extends BasePanel {

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtSigla = new ContatoTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final ContatoTextField txtCodIbge = new ContatoTextField();

    public UnidadeFederativaFrame() {
        setLayout(new GridBagLayout());
        // The identifier is shown but set read-only; currentObjectToScreen is what fills it.
        txtIdentificador.setReadOnly();
        addLinha(new ContatoLabel("Identificador"), 0);
        addLinha(txtIdentificador, 1);
        txtSigla.setDocument(new FixedLengthDocument(2));
        txtSigla.setColumns(2);
        addLinha(new ContatoLabel("Sigla"), 2);
        addLinha(txtSigla, 3);
        txtDescricao.setDocument(new FixedLengthDocument(60));
        // The name field is drawn 40 columns wide, while its document gets 60.
        txtDescricao.setColumns(40);
        addLinha(new ContatoLabel("Descrição"), 4);
        addLinha(txtDescricao, 5);
        txtCodIbge.setDocument(new FixedLengthDocument(2));
        txtCodIbge.setColumns(2);
        addLinha(new ContatoLabel("Código IBGE"), 6);
        addLinha(txtCodIbge, 7);
    }

    private void addLinha(java.awt.Component comp, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 gives the single column the extra width, and NORTHWEST keeps each component at
        // the top-left of its cell.
        c.weightx = 1;
        // Only the last row, y 7 (the IBGE field), takes the extra height, which pushes all the
        // rows up to the top of the panel.
        c.weighty = y == 7 ? 1 : 0;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields keep whatever they showed.
        if (currentObject != null) {
            UnidadeFederativa vo = (UnidadeFederativa) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtSigla.setText(vo.getSigla());
            txtDescricao.setText(vo.getDescricao());
            txtCodIbge.setText(vo.getCodIbge());
        }
    }

    @Override
    public void screenToCurrentObject() {
        UnidadeFederativa vo = new UnidadeFederativa();
        // A null or zero identifier means a new unit, which gets neither identifier nor country.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
            // The country is not on screen: an edited state keeps its own.
            vo.setPais(((UnidadeFederativa) currentObject).getPais());
        }
        // Symbol and name are stored upper-cased, so "sp" becomes "SP"; the IBGE code is stored as
        // typed.
        vo.setSigla(txtSigla.getText() != null ? txtSigla.getText().toUpperCase() : null);
        vo.setDescricao(txtDescricao.getText() != null ? txtDescricao.getText().toUpperCase() : null);
        vo.setCodIbge(txtCodIbge.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        UnidadeFederativa vo = (UnidadeFederativa) currentObject;
        if (vo == null) {
            // A missing object fails without showing a message.
            return false;
        }
        if (!TextValidation.validateRequired(vo.getSigla())) {
            ContatoDialogsHelper.showError("Campo Sigla é Obrigatório!");
            txtSigla.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getCodIbge())) {
            ContatoDialogsHelper.showError("Campo Código IBGE é Obrigatório!");
            txtCodIbge.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected Long getChavePrimaria() {
        // Assumes a current object; with null this throws NullPointerException.
        return ((UnidadeFederativa) currentObject).getIdentificador();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOUnidadeFederativa();
    }

    @Override
    public void getFirstFocus() {
        txtSigla.requestFocus();
    }
}
