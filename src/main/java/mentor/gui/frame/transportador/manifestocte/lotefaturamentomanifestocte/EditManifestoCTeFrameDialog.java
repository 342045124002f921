/*
 * Modal dialog that hosts an EditarManifestoCTeFrame in a scroll pane, with a single Fechar button
 * above it. openDialog builds the dialog, loads the list into the panel, moves to the requested
 * entry, sizes it to the main frame's screen area and blocks until the user closes it. It then
 * returns the panel's list as it stands after closing.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.main.MainFrame;

public class EditManifestoCTeFrameDialog extends javax.swing.JDialog {

    private EditarManifestoCTeFrame pnlEditManifestoCteFrame1;
    private ContatoButton btnCancelar;
    private ContatoPanel contatoPanel1;
    private ContatoScrollPane scrollEditManifestoCte;

    public void setList(List lista) {
    }

    public EditManifestoCTeFrameDialog(java.awt.Frame parent, boolean modal) throws FrameDependenceException {
        super(parent, modal);

        // Must run before the panel is created, because initComponents creates
        // scrollEditManifestoCte, which the next lines fill.
        initComponents();
        // A FrameDependenceException thrown while building the panel reaches the caller of the
        // constructor.
        pnlEditManifestoCteFrame1 = new EditarManifestoCTeFrame();
        scrollEditManifestoCte.setViewportView(pnlEditManifestoCteFrame1);

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        scrollEditManifestoCte = new ContatoScrollPane();

        // Closing the window disposes the dialog, which ends the blocking setVisible call in
        // openDialog just as Fechar does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Fechar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The button row spans the same 14 grid columns as the scroll pane below it, so the two
        // stay aligned.
        gridBagConstraints.gridwidth = 14;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        scrollEditManifestoCte.setBorder(null);
        // Both scroll bars are switched off, so the panel has to fit the area the weights below
        // give it.
        scrollEditManifestoCte.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollEditManifestoCte.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollEditManifestoCte, gridBagConstraints);

        pack();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    /**
     * Blocks until the modal dialog closes, then returns whatever list the panel holds at that
     * point. The manifest at index is shown first (the last one when index is past the list).
     */
    public static List openDialog(List notas, int index) throws FrameDependenceException {
        EditManifestoCTeFrameDialog d = new EditManifestoCTeFrameDialog(MainFrame.getInstance(), true);
        d.pnlEditManifestoCteFrame1.setList(notas);
        // Positions on the entry at index so the screen is filled when it opens.
        d.pnlEditManifestoCteFrame1.first();
        // Stops at the last entry, so any index past the end lands there. With five entries, index
        // 2 makes two next calls and shows the third entry, and index 0 or a negative index stays
        // on the first.
        for (int i = 0; i < index && !d.pnlEditManifestoCteFrame1.isLast(); i++) {
            d.pnlEditManifestoCteFrame1.next();
        }
        // Sized to the main frame's largest on-screen size, then centred on the screen.
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        // Blocks here because the dialog is modal; the next line runs only after it is disposed.
        d.setVisible(true);
        return d.pnlEditManifestoCteFrame1.getList();
    }

    private void btnCancelarActionPerformed() {
        // Only disposes the dialog; edits already made in the panel's list are kept and returned
        // by openDialog.
        dispose();
    }
}
