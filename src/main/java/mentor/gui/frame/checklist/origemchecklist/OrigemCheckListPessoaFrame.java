package mentor.gui.frame.checklist.origemchecklist;

import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The check list of a person, opened from PessoaFrame's "Check List" link. No check-list records
 * are kept, so the screen shows the person the list is about and keeps it as its object.
 */
public class OrigemCheckListPessoaFrame extends BasePanel {

    private final ContatoTextField txtPessoa = new ContatoTextField();

    public OrigemCheckListPessoaFrame() {
        txtPessoa.setEditable(false);
        Celulas.add(this, "Pessoa", txtPessoa, 0, 0, 400);
    }

    /**
     * Takes the person the check list is about.
     */
    public void buildPessoa(Pessoa pessoa) {
        currentObject = pessoa;
        currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        txtPessoa.setText(currentObject != null ? ((Pessoa) currentObject).getNome() : null);
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPessoaDAO();
    }

    @Override
    public void getFirstFocus() {
    }
}
