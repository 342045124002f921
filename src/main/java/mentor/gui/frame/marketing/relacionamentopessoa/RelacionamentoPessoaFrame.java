package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The relationship with a person (a client, usually), which the sales screens open for the client
 * of the record they show.
 */
public class RelacionamentoPessoaFrame extends BasePanel {

    private final SearchEntityFrame pnlPessoa = new SearchEntityFrame();

    public RelacionamentoPessoaFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, c);
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
    }

    /**
     * Shows the person given by the screen that opened this one.
     */
    public void pessoaToScreen(Pessoa pessoa) {
        currentObject = pessoa;
        currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        pnlPessoa.setAndShowCurrentObject(currentObject);
    }

    @Override
    public void screenToCurrentObject() {
        currentObject = pnlPessoa.getCurrentObject();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPessoaDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }
}
