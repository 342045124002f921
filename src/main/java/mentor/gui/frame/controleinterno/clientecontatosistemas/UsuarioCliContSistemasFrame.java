/*
 * Edits a user of a client's system: identifier, promotional-email flag, notes and a read-only
 * local id, with a PessoaFrame in the "Pessoa" tab and a TreinamentoContSistemasFrame in the
 * "Treinamentos" tab. currentObjectToScreen fills the own fields and passes the person and the
 * training list down to the two child panels. screenToCurrentObject goes the other way: it has the
 * person panel rebuild its object first, then collects the trainings and points each at the new
 * user record. Validation is left to the person panel, afterShow to the trainings panel so its
 * module list gets loaded, and newAction to the person panel. clearScreen resets both child panels
 * along with this one.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TreinamentoContSistemas;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class UsuarioCliContSistemasFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew {

    /**
     * Used by findPessoa to log each lookup failure before showing its message.
     */
    private static Logger logger = Logger.getLogger(UsuarioCliContSistemasFrame.class);
    private PessoaFrame pnlPessoaFrame;
    private ContatoButton btnFindPessoa;
    private ContatoCheckBox chcEnviarEmailPromocional;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens;
    private TreinamentoContSistemasFrame pnlTreinamentos;
    private ContatoScrollPane scrollPessoa;
    private IdentificadorTextField txtIdentificador;
    private IdentificadorTextField txtLocalIdSistemaCliente;
    private ContatoTextField txtObservacoes;

    /**
     * initComponents runs first because the lines below use the toolbar, scroll pane and local id
     * field it creates.
     */
    public UsuarioCliContSistemasFrame() {
        initComponents();
        contatoToolbarItens.setBasePanel(this);
        // The person panel is created here rather than in initComponents and placed in the
        // "Pessoa" tab's scroll pane, so a long form can scroll inside the tab.
        pnlPessoaFrame = new PessoaFrame();
        scrollPessoa.setViewportView(pnlPessoaFrame);
        // The local id comes only from a loaded record; screenToCurrentObject copies it back
        // unchanged.
        txtLocalIdSistemaCliente.setReadOnly();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoToolbarItens = new ContatoToolbarItens();
        chcEnviarEmailPromocional = new ContatoCheckBox();
        txtObservacoes = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        btnFindPessoa = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollPessoa = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        // A full training editor, with its own toolbar and layout, is nested here as the second
        // tab.
        pnlTreinamentos = new TreinamentoContSistemasFrame();
        txtLocalIdSistemaCliente = new IdentificadorTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Local ID - Sistema Cliente");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoToolbarItens.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens, gridBagConstraints);

        chcEnviarEmailPromocional.setText("Enviar Emails promocionais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcEnviarEmailPromocional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacoes, gridBagConstraints);

        contatoLabel13.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        btnFindPessoa.setText("Pesquisar Pessoa Cadastrada");
        btnFindPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFindPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        add(btnFindPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", scrollPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlTreinamentos, gridBagConstraints);

        contatoTabbedPane1.addTab("Treinamentos", contatoPanel1);

        // Row 16 spanning 24 columns with fill BOTH and nonzero weights lets the tabs grow with
        // the window.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtLocalIdSistemaCliente, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    private void btnFindPessoaActionPerformed(ActionEvent evt) {
        findPessoa();
    }

    @Override
    public void currentObjectToScreen() {

        // With no record held nothing is copied and the widgets keep their contents.
        UsuarioClienteContSistemas vo = (UsuarioClienteContSistemas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chcEnviarEmailPromocional.setSelectedFlag(vo.getAceitaReceberEmails());
            txtObservacoes.setText(vo.getObservacoes());
            // The person panel gets the object and then redraws its widgets from it.
            pnlPessoaFrame.setCurrentObject(vo.getPessoa());
            pnlPessoaFrame.first();
            pnlPessoaFrame.currentObjectToScreen();

            // The record's trainings become the trainings panel's list, so getTreinamentos later
            // reads back that panel's list, including any entries added or edited there.
            pnlTreinamentos.setList(vo.getTreinamentos());
            pnlTreinamentos.first();

            txtLocalIdSistemaCliente.setLong(vo.getIdUsuarioLocal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new record instead of changing the held one.
        UsuarioClienteContSistemas vo = new UsuarioClienteContSistemas();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setObservacoes(txtObservacoes.getText());
        vo.setAceitaReceberEmails(chcEnviarEmailPromocional.isSelectedFlag());
        vo.setObservacoes(txtObservacoes.getText());

        // Has to come before getCurrentObject, or the person taken would be the one last loaded
        // rather than what is on screen.
        pnlPessoaFrame.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        // Called after vo exists so every training's user points at this new record and not at the
        // one it replaces.
        vo.setTreinamentos(getTreinamentos(vo));
        // The local id is read with getIdentificador, unlike the identifier, which is read with
        // getLong.
        vo.setIdUsuarioLocal(txtLocalIdSistemaCliente.getIdentificador());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        super.initializeObject(dao, o, deepSize);
    }

    @Override
    public void initializeObject(Object o) {
    }

    @Override
    public void getFirstFocus() {
        chcEnviarEmailPromocional.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The embedded person and trainings panels are cleared separately, and their lists and
        // current objects are reset. Without this, the next record would start with the previous
        // person or trainings still loaded.
        super.clearScreen();
        pnlPessoaFrame.clearScreen();
        pnlPessoaFrame.setList(new ArrayList());
        pnlPessoaFrame.setCurrentObject(null);
        pnlTreinamentos.clearScreen();
        pnlTreinamentos.setList(new ArrayList());
        pnlTreinamentos.setCurrentObject(null);
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {

        // Only the person form is checked here; the trainings are not validated again.
        if (!pnlPessoaFrame.isValidBeforeSave()) {
            return false;
        }

        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwards to the trainings panel so its module combo is loaded; a
        // FrameDependenceException from there passes on to the caller.
        pnlTreinamentos.afterShow();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Only the person panel is put into new mode here.
        pnlPessoaFrame.newAction();
    }

    /**
     * Reached from the "Pesquisar Pessoa Cadastrada" button and passes null to findPessoa. The
     * person panel's object is replaced only when a person comes back, and each of the three
     * failures is logged and shown with its own message, leaving the panel as it was.
     */
    private void findPessoa() {
        try {
            pnlPessoaFrame.setCurrentObject(PessoaUtilities.findPessoa(null));
            pnlPessoaFrame.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa não encontrada.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa.");
        }
    }

    // Links every training in the panel to the given user before returning the list
    private List<TreinamentoContSistemas> getTreinamentos(UsuarioClienteContSistemas vo) {
        // Every list element is cast to TreinamentoContSistemas, so the list must hold only
        // trainings, or a ClassCastException ends the loop.
        for (Object o : pnlTreinamentos.getList()) {
            ((TreinamentoContSistemas) o).setUsuario(vo);
        }
        return pnlTreinamentos.getList();
    }
}
