/*
 * Puts a NotaFiscalPropriaFrame in a modal JDialog with Confirmar and Fechar buttons above a
 * scroll pane. openDialog hands the list to the inner frame, steps to the requested note, shows
 * the dialog and returns the frame's list once it closes. Confirmar copies the screen into the
 * current note, writes that note back at the frame's current index and closes. The copy must come
 * first, or the old state of the note would go back into the list.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Modal dialog that hosts NotaFiscalPropriaFrame so that own invoices not yet saved can be viewed
 * and edited: "Confirmar" puts the note shown, as edited on the screen, back in its place in the
 * list; "Fechar" leaves it as it was.
 */
public class EditNotaFiscalPropriaFrame extends javax.swing.JDialog {

    private NotaFiscalPropriaFrame pnlNotaFiscalPropria;
    private ContatoButton btnConfirmar;
    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoScrollPane scrollNotaFiscalPropria;

    public EditNotaFiscalPropriaFrame(java.awt.Frame parent, boolean modal) throws FrameDependenceException {
        super(parent, modal);
        initComponents();
        // The inner frame is created after initComponents because scrollNotaFiscalPropria must
        // exist to hold it. afterShow runs once here, before any list is set.
        pnlNotaFiscalPropria = new NotaFiscalPropriaFrame();
        pnlNotaFiscalPropria.afterShow();
        scrollNotaFiscalPropria.setViewportView(pnlNotaFiscalPropria);
    }

    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        scrollNotaFiscalPropria = new ContatoScrollPane();

        // Closing the window from its frame disposes it just as Fechar does, so nothing is written
        // back.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnConfirmar.addActionListener(evt -> confirmar());
        contatoPanel1.add(btnConfirmar, new java.awt.GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(evt -> dispose());
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        scrollNotaFiscalPropria.setBorder(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The scroll pane fills its cell and takes all extra width and height, since the button
        // row keeps the default weight of zero.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollNotaFiscalPropria, gridBagConstraints);

        pack();
    }

    private void confirmar() {
        pnlNotaFiscalPropria.screenToCurrentObject();
        // The note replaces the entry at the frame's current index through set, so the list keeps
        // its length.
        pnlNotaFiscalPropria.getList().set(pnlNotaFiscalPropria.getCurrentIndex(), pnlNotaFiscalPropria.getCurrentObject());
        dispose();
    }

    /**
     * Blocks until the modal dialog closes and returns the list with the notes as they stand
     * then. The note at index is shown first (the first one when index is past the list).
     */
    public static List openDialog(List notas, int index) throws FrameDependenceException {
        EditNotaFiscalPropriaFrame d = new EditNotaFiscalPropriaFrame(MainFrame.getInstance(), true);
        d.pnlNotaFiscalPropria.setList(notas);
        d.pnlNotaFiscalPropria.first();
        // Steps forward with next at most index times and stops at the last note. For example,
        // index 5 on three notes stops at the third, and an index of 0 or less stays on the first.
        for (int i = 0; i < index && !d.pnlNotaFiscalPropria.isLast(); i++) {
            d.pnlNotaFiscalPropria.next();
        }
        // The dialog takes the main frame's largest on-screen size, replacing the packed size from
        // initComponents.
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        // The dialog is modal, so this call blocks and the list is returned only after Confirmar,
        // Fechar or a window close.
        d.setVisible(true);
        return d.pnlNotaFiscalPropria.getList();
    }
}
