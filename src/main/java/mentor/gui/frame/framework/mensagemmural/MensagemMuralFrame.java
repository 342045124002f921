/*
 * An edit screen for a MensagemMural built on BasePanel. currentObjectToScreen fills the fields
 * and the recipient list from the entity, and screenToCurrentObject writes them back, reusing the
 * recipient rows that already exist. Recipients are picked through FinderFrame into an in-memory
 * list model that both methods read or rebuild. isValidBeforeSave reads the entity, not the
 * widgets, so it sees the typed text only after screenToCurrentObject has run. getDAO names the
 * DAO that BasePanel saves through.
 */
package mentor.gui.frame.framework.mensagemmural;

import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.MensagemMuralUsuario;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A message of the board: title, text, until when it shows and whether it is published. With no
 * users it is for everyone (codigo 0); with users, only for them (codigo 1).
 */
public class MensagemMuralFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtTitulo = new ContatoTextField();
    private final ContatoTextArea txtMensagem = new ContatoTextArea();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoCheckBox chcPublicar = new ContatoCheckBox();
    private final ContatoList listUsuarios = new ContatoList();
    /**
     * Backs listUsuarios. While the message is being edited, this model, not the entity, holds the
     * recipients.
     */
    private final DefaultListModel<Usuario> usuarios = new DefaultListModel<Usuario>();
    private final ContatoButton btnAdicionarUsuario = new ContatoButton();
    private final ContatoButton btnRemoverUsuario = new ContatoButton();

    public MensagemMuralFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        // Each control takes its own grid row in column 0, with its label on the row above.
        add(new ContatoLabel("Identificador"), constraints(0, 0));
        add(txtIdentificador, constraints(0, 1));
        add(new ContatoLabel("Título"), constraints(0, 2));
        txtTitulo.setMinimumSize(new Dimension(500, 18));
        txtTitulo.setPreferredSize(new Dimension(500, 18));
        // The ACCESS client property is set on each editable control and left off the identifier
        // field.
        txtTitulo.putClientProperty("ACCESS", 1);
        add(txtTitulo, constraints(0, 3));
        add(new ContatoLabel("Mensagem"), constraints(0, 4));
        txtMensagem.putClientProperty("ACCESS", 1);
        JScrollPane scrollMensagem = new JScrollPane(txtMensagem);
        scrollMensagem.setMinimumSize(new Dimension(500, 150));
        scrollMensagem.setPreferredSize(new Dimension(500, 150));
        add(scrollMensagem, constraints(0, 5));
        add(new ContatoLabel("Data de Vencimento"), constraints(0, 6));
        txtDataVencimento.putClientProperty("ACCESS", 1);
        add(txtDataVencimento, constraints(0, 7));
        chcPublicar.setText("Publicar");
        chcPublicar.putClientProperty("ACCESS", 1);
        add(chcPublicar, constraints(0, 8));
        add(new ContatoLabel("Usuários (nenhum: todos)"), constraints(0, 9));
        listUsuarios.setModel(usuarios);
        JScrollPane scrollUsuarios = new JScrollPane(listUsuarios);
        scrollUsuarios.setMinimumSize(new Dimension(500, 80));
        scrollUsuarios.setPreferredSize(new Dimension(500, 80));
        add(scrollUsuarios, constraints(0, 10));
        btnAdicionarUsuario.setText("Adicionar");
        btnAdicionarUsuario.putClientProperty("ACCESS", 1);
        btnAdicionarUsuario.addActionListener(e -> adicionarUsuarios());
        btnRemoverUsuario.setText("Remover");
        btnRemoverUsuario.putClientProperty("ACCESS", 1);
        btnRemoverUsuario.addActionListener(e -> removerUsuarios());
        // The button row takes all the leftover weight, which keeps the form packed at the
        // top-left instead of spread across the panel.
        GridBagConstraints c = constraints(0, 11);
        c.weighty = 1;
        c.weightx = 1;
        ContatoButton[] buttons = {btnAdicionarUsuario, btnRemoverUsuario};
        contato.swing.ContatoPanel pnlButtons = new contato.swing.ContatoPanel();
        for (ContatoButton b : buttons) {
            pnlButtons.add(b);
        }
        add(pnlButtons, c);
    }

    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    private void adicionarUsuarios() {
        // Each result from FinderFrame is added one at a time. contains uses equals, so a user
        // already in the list is not added twice.
        for (Object o : FinderFrame.find(CoreDAOFactory.getInstance().getDAOUsuario())) {
            if (!usuarios.contains(o)) {
                usuarios.addElement((Usuario) o);
            }
        }
    }

    private void removerUsuarios() {
        // The list of selected values is taken before any removal, so each selected user is
        // removed once.
        for (Object o : listUsuarios.getSelectedValuesList()) {
            usuarios.removeElement(o);
        }
    }

    @Override
    public void currentObjectToScreen() {
        // Cleared before the null check, so a null entity leaves an empty recipient list instead
        // of the last one shown.
        usuarios.clear();
        if (currentObject == null) {
            return;
        }
        MensagemMural vo = (MensagemMural) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtTitulo.setText(vo.getTituloMensagem());
        txtMensagem.setText(vo.getMensagem());
        txtDataVencimento.setDate(vo.getDataVencimento());
        chcPublicar.setSelectedFlag(vo.getPublicar());
        if (vo.getMensagemMuralMsgUsuario() != null) {
            for (MensagemMuralUsuario u : vo.getMensagemMuralMsgUsuario()) {
                usuarios.addElement(u.getUsuario());
            }
        }
    }

    /**
     * The author is the logged user; the users already linked keep their reading dates.
     */
    @Override
    public void screenToCurrentObject() {
        // With no current entity a new one is created; assigning currentObject at the end makes it
        // the object that gets saved.
        MensagemMural vo = currentObject != null ? (MensagemMural) currentObject : new MensagemMural();
        // Author and date are set only while the identifier is null, so editing a stored message
        // keeps its original author and date.
        if (vo.getIdentificador() == null) {
            vo.setAutorMensagem(StaticObjects.getUsuario());
            vo.setDataMensagem(new Date());
        }
        vo.setTituloMensagem(txtTitulo.getText());
        vo.setMensagem(txtMensagem.getText());
        vo.setDataVencimento(txtDataVencimento.getDate());
        vo.setPublicar(chcPublicar.isSelectedFlag());
        List<MensagemMuralUsuario> destinatarios = new ArrayList<MensagemMuralUsuario>();
        for (int i = 0; i < usuarios.size(); i++) {
            Usuario usuario = usuarios.get(i);
            // A user who already has a row gets that same row object back; only users added on
            // this screen get new rows pointing at this message.
            MensagemMuralUsuario destinatario = findDestinatario(vo, usuario);
            if (destinatario == null) {
                destinatario = new MensagemMuralUsuario();
                destinatario.setMensagemMural(vo);
                destinatario.setUsuario(usuario);
            }
            destinatarios.add(destinatario);
        }
        if (vo.getMensagemMuralMsgUsuario() == null) {
            vo.setMensagemMuralMsgUsuario(new ArrayList<MensagemMuralUsuario>());
        }
        // The existing collection is cleared and refilled in place rather than replaced, so users
        // removed from the list drop out here.
        vo.getMensagemMuralMsgUsuario().clear();
        vo.getMensagemMuralMsgUsuario().addAll(destinatarios);
        // For example, two users listed give codigo 1, and an empty list gives 0.
        vo.setCodigo(destinatarios.isEmpty() ? (short) 0 : (short) 1);
        currentObject = vo;
    }

    private MensagemMuralUsuario findDestinatario(MensagemMural vo, Usuario usuario) {
        if (vo.getMensagemMuralMsgUsuario() != null) {
            for (MensagemMuralUsuario u : vo.getMensagemMuralMsgUsuario()) {
                // Matched with Usuario.equals, the same test the list model's contains uses.
                if (usuario.equals(u.getUsuario())) {
                    return u;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isValidBeforeSave() {
        MensagemMural vo = (MensagemMural) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validateRequired(vo.getTituloMensagem())) {
            DialogsHelper.showError("Informe o título da mensagem.");
            txtTitulo.requestFocus();
            return false;
        }
        if (!validateRequired(vo.getMensagem())) {
            DialogsHelper.showError("Informe a mensagem.");
            txtMensagem.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void newAction() {
        // New messages start with Publicar checked; no other field is preset here.
        chcPublicar.setSelected(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOMensagemMural();
    }

    @Override
    public void getFirstFocus() {
        txtTitulo.requestFocus();
    }
}
