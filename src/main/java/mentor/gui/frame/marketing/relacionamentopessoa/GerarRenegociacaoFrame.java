/*
 * Shows the renegotiation editor panel inside a modal dialog so that a list of titles can be
 * turned into a new renegotiation record. The static showDialog entry point builds the dialog,
 * resets the embedded panel into new-record mode, loads the titles and blocks until the dialog
 * closes, then returns whatever object the panel holds. Confirmar copies screen values into that
 * object, validates it and saves it before closing, while Cancelar only disposes the dialog. The
 * embedded panel is the state shared between the entry point and the button handlers.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.renegociacaotitulos.RenegociacaoTitulosFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;

public class GerarRenegociacaoFrame extends JDialog implements ActionListener {

    /**
     * The embedded editor is created with the dialog. Every step below drives it, and its current
     * object is the result handed back to the caller.
     */
    RenegociacaoTitulosFrame pnlRenegociacaoTitulosFrame = new RenegociacaoTitulosFrame();
    private ContatoConfirmButton btnConfirmar;
    private ContatoButton btncancelar;
    private ContatoPanel contatoPanel1;
    private ContatoScrollPane scrollData;

    public GerarRenegociacaoFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initFields();
    }

    private void initFields() {
        // The panel sits inside the scroll pane, so its form can still be scrolled when it is
        // larger than the dialog.
        scrollData.setViewportView(pnlRenegociacaoTitulosFrame);
        btnConfirmar.addActionListener(this);
        btncancelar.addActionListener(this);
        ContatoManageComponents.manageComponentsState(pnlRenegociacaoTitulosFrame, 2, true, 1);
    }

    private void initComponents() {

        scrollData = new ContatoScrollPane();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoConfirmButton();
        btncancelar = new ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Only the scroll pane has weights and BOTH fill, so it takes all the extra space when
        // showDialog later resizes the dialog to the main window's size.
        getContentPane().add(scrollData, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        btncancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btncancelar.setText("Cancelar");
        contatoPanel1.add(btncancelar, new GridBagConstraints());

        getContentPane().add(contatoPanel1, new java.awt.GridBagConstraints());

        pack();
    }

    /**
     * ExceptionService from the setup steps is rethrown as FrameDependenceException. After the
     * dialog closes, the same return path runs whether it was confirmed, cancelled or closed from
     * the window.
     */
    public static RenegociacaoTitulos showDialog(List titulos) throws FrameDependenceException {
        try {
            GerarRenegociacaoFrame dialog = new GerarRenegociacaoFrame(MainFrame.getInstance(), true);
            // The panel is cleared, prepared by afterShow and put into new-record mode, and only
            // then are the titles loaded into that fresh record.
            dialog.pnlRenegociacaoTitulosFrame.clearScreen();
            dialog.pnlRenegociacaoTitulosFrame.afterShow();
            dialog.pnlRenegociacaoTitulosFrame.newAction();
            dialog.preencherTitulos(titulos);
            // The dialog is sized to the main window and centred on screen, because a null
            // relative component means the screen.
            dialog.setSize(MainFrame.getInstance().getSize());
            dialog.setLocationRelativeTo(null);
            // Execution blocks here because the dialog is modal. It resumes once dispose runs,
            // from either button or from the window close.
            dialog.setVisible(true);

            return (RenegociacaoTitulos) dialog.pnlRenegociacaoTitulosFrame.getCurrentObject();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao inicar o recurso.", ex);
        }
    }

    private void preencherTitulos(List titulos) {
        pnlRenegociacaoTitulosFrame.buildTitulos(titulos);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // One listener serves both buttons, so the handler dispatches on the event source.
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btncancelar)) {
            dispose();
        }
    }

    private void confirmar() {
        // Screen values are copied into the current object first, so that validation and saving
        // see the user's edits.
        pnlRenegociacaoTitulosFrame.screenToCurrentObject();
        // If validation fails, nothing else happens and the dialog stays open for corrections.
        if (pnlRenegociacaoTitulosFrame.isValidBeforeSave()) {
            try {
                pnlRenegociacaoTitulosFrame.confirmAction();
                // The dialog is disposed only after a successful save. On ExceptionService the
                // error is logged and shown, and the dialog stays open so the user can try again.
                dispose();
            } catch (ExceptionService ex) {
                Logger.getLogger(GerarRenegociacaoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao salvar a renegociação.\n" + ex.getMessage());
            }
        }
    }
}
