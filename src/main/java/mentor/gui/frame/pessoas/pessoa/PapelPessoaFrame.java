package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;

/**
 * A role a person (Pessoa) takes in the system: client, representative, carrier, driver and the
 * others that PessoaFrame's links register the person as. As FornecedorFrame does, the person is
 * kept in its own tab (a PessoaFrame) and is saved with the role; the role's fields are in the
 * first tab, pnlDados, laid out by the screens.
 */
public abstract class PapelPessoaFrame extends BasePanel {

    protected final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    protected final ContatoPanel pnlDados = new ContatoPanel();
    private final PessoaFrame pnlPessoa = new PessoaFrame();
    private final ContatoButton btnPesquisarPessoa = new ContatoButton();
    private final String papel;

    /**
     * papel names the role in the tab and the messages, e.g. "Cliente".
     */
    protected PapelPessoaFrame(String papel) {
        this.papel = papel;
        txtIdentificador.setEditable(false);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        btnPesquisarPessoa.setText("Pesquisar Pessoa");
        btnPesquisarPessoa.addActionListener(e -> pesquisarPessoa());
        Celulas.add(this, null, btnPesquisarPessoa, 1, 0);
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(papel, pnlDados);
        tabs.addTab("Pessoa", new JScrollPane(pnlPessoa));
        Celulas.addArea(this, null, tabs, 0, 1, 3);
    }

    public PessoaFrame getPnlPessoa() {
        return pnlPessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    public Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }

    /**
     * Shows the person; a null one clears the person's tab.
     */
    public void preencherPessoa(Pessoa pessoa) {
        if (pessoa == null) {
            pnlPessoa.setCurrentObject(null);
            pnlPessoa.clearScreen();
        } else {
            setPessoa(pessoa);
        }
    }

    /**
     * The person as on screen, for the role's screenToCurrentObject.
     */
    protected Pessoa pessoaDaTela() {
        pnlPessoa.screenToCurrentObject();
        return (Pessoa) pnlPessoa.getCurrentObject();
    }

    /**
     * True when no other record of this role holds the person. Otherwise the user is told, the
     * person is cleared and false is returned.
     */
    public boolean validarPessoa(Pessoa pessoa) {
        Long id = txtIdentificador.getLong();
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select count(r) from " + getDAO().getVOClass().getSimpleName() + " r where r.pessoa = :pessoa"
                        + (id != null ? " and r.identificador <> :id" : ""))
                .setParameter("pessoa", pessoa);
        if (id != null) {
            q.setParameter("id", id);
        }
        Long n = (Long) q.uniqueResult();
        if (n != null && n > 0) {
            DialogsHelper.showError("Já existe um " + papel + " cadastrado com esta pessoa.");
            preencherPessoa(null);
            return false;
        }
        return true;
    }

    private void pesquisarPessoa() {
        List l = FinderFrame.find(pnlPessoa.getDAO());
        if (l != null && !l.isEmpty() && validarPessoa((Pessoa) l.get(0))) {
            preencherPessoa((Pessoa) l.get(0));
        }
    }

    /**
     * The person must pass its own screen's checks.
     */
    @Override
    public boolean isValidBeforeSave() {
        pnlPessoa.screenToCurrentObject();
        if (!pnlPessoa.isValidBeforeSave()) {
            DialogsHelper.showError("Verifique os dados da Pessoa do " + papel + ".");
            return false;
        }
        return true;
    }

    /**
     * The person is saved first (as its own screen saves it), then the role pointing at it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        pnlPessoa.confirmAction();
        pnlPessoa.callCurrentObjectToScreen();
        screenToCurrentObject();
        super.confirmAction();
    }

    @Override
    public void newAction() throws ExceptionService {
        pnlPessoa.newAction();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlPessoa.afterShow();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        preencherPessoa(null);
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarPessoa.requestFocus();
    }
}
