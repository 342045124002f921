/*
 * Modal chooser of one record from a list. escolher returns a one-element list directly. Otherwise
 * it builds the dialog with a single-column table of the records, shows it, and reads the objeto
 * field once the dialog closes. A double click and Ok both run confirmar, which stores the
 * selected row and disposes the dialog, or shows the given message and keeps the dialog open when
 * nothing is selected.
 */
package mentor.utilities;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;

/**
 * Modal chooser of one of several records, shown in one column by their description, as the
 * choosers of billing units and calculation types use it. The pick stays null on cancel or close.
 */
public class EscolherObjetoFrame extends JDialog {

    /**
     * The pick. confirmar sets it, Cancelar clears it, and escolher reads it after the dialog has
     * been disposed.
     */
    private Object objeto;

    private final ContatoTable tblObjetos = new ContatoTable();

    private final String mensagem;

    private EscolherObjetoFrame(List objetos, String coluna, String mensagem) {
        // A new hidden JFrame owns the modal dialog, and escolher disposes that frame afterwards.
        super(new JFrame(), true);
        this.mensagem = mensagem;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        tblObjetos.setModel(new StandardTableModel(null));
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 60, true, coluna));
        tblObjetos.setColumnModel(colunas);
        tblObjetos.addRows(objetos, false);
        tblObjetos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // Only a double click confirms; a single click just selects the row.
                if (evt.getClickCount() > 1) {
                    confirmar();
                }
            }
        });
        JScrollPane scroll = new JScrollPane(tblObjetos);
        scroll.setMinimumSize(new Dimension(452, 402));
        scroll.setPreferredSize(new Dimension(452, 402));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        getContentPane().add(scroll, c);

        ContatoPanel pnlBotoes = new ContatoPanel();
        ContatoButton btnOk = new ContatoButton();
        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setPreferredSize(new Dimension(110, 20));
        btnOk.addActionListener(evt -> confirmar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(evt -> {
            // Makes Cancelar always give null from escolher, whatever objeto held before.
            objeto = null;
            dispose();
        });
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        c = new GridBagConstraints();
        c.gridy = 1;
        getContentPane().add(pnlBotoes, c);
        pack();
    }

    private void confirmar() {
        // The selection is stored before the check, so a failed attempt leaves objeto null, and
        // closing the window afterwards also yields null.
        objeto = tblObjetos.getSelectedObject();
        if (objeto == null) {
            ContatoDialogsHelper.showError(mensagem);
        } else {
            dispose();
        }
    }

    /**
     * A single record is returned without the dialog; otherwise the user's pick, or null.
     */
    public static Object escolher(List objetos, String coluna, String mensagem) {
        // With exactly one record no dialog is shown. Any other size, including an empty list,
        // opens the dialog.
        if ((objetos != null) && (objetos.size() == 1)) {
            return objetos.get(0);
        }
        EscolherObjetoFrame dialog = new EscolherObjetoFrame(objetos, coluna, mensagem);
        dialog.setLocationRelativeTo(null);
        // Because the dialog is modal, setVisible blocks here until confirmar, Cancelar or the
        // window close disposes it.
        dialog.setVisible(true);
        // Releases the hidden JFrame that the constructor made as the dialog's owner.
        dialog.getOwner().dispose();
        return dialog.objeto;
    }
}
