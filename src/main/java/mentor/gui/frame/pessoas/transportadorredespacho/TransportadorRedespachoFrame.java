/*
 * A BasePanel form for TransportadorRedespacho with an editable name, a read-only CNPJ/CPF and an
 * active check box. The complemento field carries the Complemento between steps: preencherPessoa
 * or currentObjectToScreen sets it, screenToCurrentObject writes it to the entity, and clearScreen
 * resets it. The pessoa field is only held for getPessoa and is not given to the entity here.
 */
package mentor.gui.frame.pessoas.transportadorredespacho;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * A carrier the goods are handed on to (TransportadorRedespacho): its name and the complement
 * (CNPJ, state registration) of the person it was registered from.
 */
public class TransportadorRedespachoFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtNome = new ContatoTextField();
    private final ContatoTextField txtCnpj = new ContatoTextField();
    private final ContatoCheckBox chcAtivo = new ContatoCheckBox();
    /**
     * Set by preencherPessoa and cleared by clearScreen. It is not copied to the entity.
     */
    private Pessoa pessoa;
    /**
     * The Complemento that screenToCurrentObject saves. The CNPJ field only displays its document.
     */
    private Complemento complemento;

    public TransportadorRedespachoFrame() {
        txtIdentificador.setEditable(false);
        // The document comes from the complement, not from typing, so this field is read-only.
        txtCnpj.setEditable(false);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        chcAtivo.setText("Ativo");
        Celulas.add(this, null, chcAtivo, 1, 0);
        Celulas.add(this, "Nome", txtNome, 0, 1, 400);
        Celulas.add(this, "CNPJ/CPF", txtCnpj, 1, 1, 150);
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * Takes the name and the complement of the person, active.
     */
    public void preencherPessoa(Pessoa p) {
        setPessoa(p);
        // A null person is still stored through setPessoa, but the fields and the complement keep
        // their previous values.
        if (p != null) {
            txtNome.setText(p.getNome());
            complemento = p.getComplemento();
            txtCnpj.setText(complemento != null ? complemento.getCnpj() : null);
            chcAtivo.setSelected(true);
        }
    }

    @Override
    public void currentObjectToScreen() {
        TransportadorRedespacho vo = (TransportadorRedespacho) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getNome());
            complemento = vo.getComplemento();
            txtCnpj.setText(complemento != null ? complemento.getCnpj() : null);
            // setSelectedFlag and isSelectedFlag convert between the entity's flag and the check
            // box, in each direction.
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TransportadorRedespacho vo = currentObject instanceof TransportadorRedespacho ? (TransportadorRedespacho) currentObject : new TransportadorRedespacho();
        vo.setNome(txtNome.getText());
        // Saves whatever complement was set last; after clearScreen, with no person picked, that
        // is null.
        vo.setComplemento(complemento);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // A blank name, such as three spaces, is rejected just like an empty or null one, and
        // focus goes back to the name field.
        if (txtNome.getText() == null || txtNome.getText().trim().isEmpty()) {
            DialogsHelper.showError("Campo Nome é obrigatório.");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // These two fields belong to this class, so they are reset here. Without this, a new
        // record would be saved with the previous carrier's complement.
        pessoa = null;
        complemento = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTransportadorRedespachoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }
}
