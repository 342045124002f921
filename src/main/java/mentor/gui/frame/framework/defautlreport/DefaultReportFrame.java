/*
 * Opens a non-modal dialog owned by the main window that stacks up to two given panels in one
 * column, titled after the menu resource selected at that moment. The constructor is private, so
 * showReportFrame is the only way in; it builds the dialog and makes it visible.
 */
package mentor.gui.frame.framework.defautlreport;

import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JDialog;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The print window of a screen that brings its own report panels: the first (the filters) above
 * the second (the print panel).
 */
public class DefaultReportFrame extends JDialog {

    private DefaultReportFrame(BasePanel basePanel, ContatoPanel panel1, ContatoPanel panel2) {
        super(MainFrame.getInstance(), false);
        String titulo = "Relatório";
        // A RuntimeException while reading the selected node keeps the generic title instead of
        // stopping the dialog.
        try {
            if (MenuDispatcher.getSelectedNodo() != null) {
                titulo = "Relatórios do recurso " + MenuDispatcher.getSelectedNodo().getDescricao();
            }
        } catch (RuntimeException ex) {
            titulo = "Relatório";
        }
        setTitle(titulo);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        int y = 0;
        // A null panel is skipped and takes no row, so a lone second panel moves to the top.
        for (ContatoPanel panel : new ContatoPanel[]{panel1, panel2}) {
            if (panel != null) {
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = 0;
                c.gridy = y++;
                c.anchor = GridBagConstraints.NORTHWEST;
                c.fill = GridBagConstraints.BOTH;
                c.weightx = 1;
                // y has already been incremented, so y == 1 only for the first panel added; that
                // panel alone gets vertical weight and takes any extra height.
                c.weighty = y == 1 ? 1 : 0;
                c.insets = new Insets(3, 3, 3, 3);
                getContentPane().add(panel, c);
            }
        }
        pack();
        setLocationRelativeTo(null);
    }

    public static DefaultReportFrame showReportFrame(BasePanel basePanel, ContatoPanel panel1, ContatoPanel panel2) {
        DefaultReportFrame frame = new DefaultReportFrame(basePanel, panel1, panel2);
        frame.setVisible(true);
        return frame;
    }
}
