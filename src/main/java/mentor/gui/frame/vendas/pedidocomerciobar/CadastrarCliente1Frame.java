/*
 * A modal dialog fills its fields from the given Pessoa when there is one. confirmar checks the
 * name and the address panel, copies the fields into the person and its Complemento, and saves
 * through the person service's "salvarPessoa". It then keeps the saved person in cliente.
 * showDialog makes the dialog the order frame's current listener, so forwarded keys reach
 * ouvirEventosTeclado. It blocks until the dialog closes and returns cliente: the saved person, or
 * the one passed in when nothing was saved, which is null for a new one.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.components.swing.Celulas;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The counter's quick register of a client: name, CPF/CNPJ, phones, e-mail and address of a new
 * person, or of the client given; F1 saves it and gives it back, F3 leaves the client as it was.
 */
public class CadastrarCliente1Frame extends JDialog implements OuvirEventosTeclado {

    private static final Logger logger = Logger.getLogger(CadastrarCliente1Frame.class);
    private final ContatoTextField txtNome = new ContatoTextField();
    private final ContatoTextField txtCnpj = new ContatoTextField();
    private final ContatoTextField txtFone = new ContatoTextField();
    private final ContatoTextField txtCelular = new ContatoTextField();
    private final ContatoTextField txtEmail = new ContatoTextField();
    private final EnderecoFrame pnlEndereco = new EnderecoFrame();
    /**
     * Starts as the person passed in and is replaced by the service's answer only after a
     * successful save.
     */
    private Pessoa cliente;

    private CadastrarCliente1Frame(Pessoa cliente) {
        super(MainFrame.getInstance(), "Cadastrar Cliente", true);
        this.cliente = cliente;
        ContatoPanel pnlDados = new ContatoPanel(new GridBagLayout());
        Celulas.add(pnlDados, "Nome", txtNome, 0, 0, 350);
        Celulas.add(pnlDados, "CPF/CNPJ", txtCnpj, 1, 0, 150);
        Celulas.add(pnlDados, "Telefone", txtFone, 0, 1, 150);
        Celulas.add(pnlDados, "Celular", txtCelular, 1, 1, 150);
        Celulas.add(pnlDados, "E-mail", txtEmail, 0, 2, 350);
        Celulas.addArea(pnlDados, null, pnlEndereco, 0, 3, 2);
        // With no client given, every field starts empty and the address panel is not loaded.
        if (cliente != null) {
            txtNome.setText(cliente.getNome());
            // A client without a Complemento shows only its name and address.
            if (cliente.getComplemento() != null) {
                txtCnpj.setText(cliente.getComplemento().getCnpj());
                txtFone.setText(cliente.getComplemento().getFone1());
                txtCelular.setText(cliente.getComplemento().getCel1());
                txtEmail.setText(cliente.getComplemento().getEmailPrincipal());
            }
            pnlEndereco.setCurrentObject(cliente.getEndereco());
            pnlEndereco.currentObjectToScreen();
        }
        ContatoButton btnConfirmar = new ContatoButton("F1 - Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        ContatoButton btnCancelar = new ContatoButton("F3 - Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().add(pnlDados, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    public static Pessoa showDialog(PedidoComercio2Frame frame, Pessoa cliente) {
        CadastrarCliente1Frame d = new CadastrarCliente1Frame(cliente);
        // With no frame, nothing forwards keys to the dialog, and only the buttons work.
        if (frame != null) {
            frame.setCurrentListener(d);
        }
        // The dialog is modal, so this returns only after it is disposed or closed.
        d.setVisible(true);
        return d.cliente;
    }

    private void confirmar() {
        // A null or blank name stops the save and leaves the dialog open.
        if (txtNome.getText() == null || txtNome.getText().trim().isEmpty()) {
            DialogsHelper.showError("Informe o nome do cliente.");
            txtNome.requestFocus();
            return;
        }
        // An address the panel rejects also stops the save with the dialog open.
        if (!pnlEndereco.isValidBeforeSave()) {
            return;
        }
        // The given client is changed in place, so its fields hold the typed values even if the
        // save below fails.
        Pessoa p = cliente != null ? cliente : new Pessoa();
        // Only a person without an identifier gets the active flag 1 and today's registration
        // date; a saved one keeps its own.
        if (p.getIdentificador() == null) {
            p.setAtivo((short) 1);
            p.setDataCadastro(new Date());
        }
        Complemento c = p.getComplemento() != null ? p.getComplemento() : new Complemento();
        // The complement points back to its person, and the person is given the complement below.
        c.setPessoa(p);
        c.setCnpj(txtCnpj.getText());
        c.setFone1(txtFone.getText());
        c.setCel1(txtCelular.getText());
        c.setEmailPrincipal(txtEmail.getText());
        p.setComplemento(c);
        // Only the name is trimmed; the other fields are stored as typed.
        p.setNome(txtNome.getText().trim());
        // isValidBeforeSave above wrote the fields into the client's address, or a new one.
        p.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        try {
            // The dialog closes only on success. A failure keeps it open with the fields as typed,
            // and cliente is left as it was.
            cliente = (Pessoa) ServiceFactory.getPessoaService().execute(CoreRequestContext.newInstance().setAttribute("pessoa", p), "salvarPessoa");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o cliente.\n" + ex.getMessage());
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // F1 acts like the Confirmar button. F3 and Escape close without saving, like Cancelar.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            dispose();
        }
    }
}
