/*
 * Modal dialog where the user writes a mural message and saves it. The constructor builds the
 * button and scroll pane first, then places a MensagemMuralFrame panel inside the scroll pane and
 * switches that panel into editing state. Pressing Salvar copies the screen into the panel's
 * current object, validates it, and stores it through the mural message DAO. The dialog closes
 * only when the save succeeds.
 */
package mentor.gui.frame.framework.mensagemmural;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class InputMensagemMuralFrame extends JDialog {

    MensagemMuralFrame pnlMensagemMural;
    private static Logger logger = Logger.getLogger(InputMensagemMuralFrame.class);

    public InputMensagemMuralFrame(Frame pai, boolean modal) {
        super(pai, modal);
        // Must run before the panel is placed, because it creates scrollMensagem.
        initComponents();
        pnlMensagemMural = new MensagemMuralFrame();
        scrollMensagem.setViewportView(pnlMensagemMural);
        ContatoManageComponents.manageComponentsState(pnlMensagemMural, 2, true, 0);
        setTitle("Deixe uma mensagem");
        initFrame();
    }

    private void initComponents() {
        scrollMensagem = new ContatoScrollPane();
        btnSalvar = new ContatoButton();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setMaximumSize(new Dimension(900, 600));
        setMinimumSize(new Dimension(900, 600));
        setPreferredSize(new Dimension(900, 600));
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The scroll pane sits in row 1 and takes all extra space, with both weights nonzero and
        // fill BOTH. The Salvar button occupies row 0 above it.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        getContentPane().add(scrollMensagem, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setMaximumSize(new Dimension(85, 20));
        btnSalvar.setMinimumSize(new Dimension(85, 20));
        btnSalvar.setPreferredSize(new Dimension(85, 20));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        getContentPane().add(btnSalvar, gridBagConstraints);
        // Sizes the dialog from the preferred size of 900 by 600 set above; showDialog later
        // replaces this size.
        pack();
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvar();
    }

    /**
     * Creates a hidden throwaway JFrame as owner. Because the dialog is modal, setVisible blocks
     * until the dialog closes, and only then is the owner disposed.
     */
    public static void showDialog() {
        JFrame owner = new JFrame();
        InputMensagemMuralFrame dialog = new InputMensagemMuralFrame(owner, true);
        dialog.setSize(800, 500);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        owner.dispose();
    }

    private void salvar() {
        // The object is refreshed from the screen first, so validation and saving both see what
        // the user typed.
        pnlMensagemMural.screenToCurrentObject();
        if (pnlMensagemMural.isValidBeforeSave()) {
            try {
                Service.simpleSave(DAOFactory.getInstance().getDAOMensagemMural(), pnlMensagemMural.getCurrentObject());
                DialogsHelper.showInfo("Sua mensagem foi salva com sucesso.");
                // Closes only after a successful save.
                this.dispose();
            } catch (ExceptionService ex) {
                // On a service failure the error is logged and shown, and the dialog stays open
                // with the text intact so the user can try again.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao savar a mensagem: " + ex.getMessage());
            }
        }
    }

    private void initFrame() {
    }

    private ContatoButton btnSalvar;
    private ContatoScrollPane scrollMensagem;
}
