/*
 * Modal, read-only table of the eSocial pre-events held by any InterfaceVOEsocial record.
 * showDialog builds the dialog for the given record and blocks until Fechar disposes it; the
 * constructor loads the record's getPreEventosEsocial list into a table using the PreEvtESocial
 * table and column models.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialTableModel;

/**
 * Modal list of the eSocial pre-events generated from a record (admission, leave, notice, work
 * schedule, payroll closing), with their validity, origin, status and receipt.
 */
public class PreEventosEsocialDialog extends JDialog {

    private final ContatoTable tblPreEventos = new ContatoTable();

    /**
     * vo must not be null; a null pre-event list just leaves the table empty.
     */
    private PreEventosEsocialDialog(InterfaceVOEsocial vo) {
        super(MainFrame.getInstance(), "Eventos eSocial", true);
        // The model starts on an empty list and the column model is set after it; the record's
        // pre-events are then added as rows.
        tblPreEventos.setModel(new PreEvtESocialTableModel(new ArrayList()));
        tblPreEventos.setColumnModel(new PreEvtESocialColumnModel());
        if (vo.getPreEventosEsocial() != null) {
            tblPreEventos.addRows(vo.getPreEventosEsocial(), false);
        }
        JScrollPane scroll = new JScrollPane(tblPreEventos);
        // The preferred size on the scroll pane drives pack below, giving the table a 900 by 300
        // pixel viewport.
        scroll.setPreferredSize(new Dimension(900, 300));
        getContentPane().add(scroll, BorderLayout.CENTER);

        ContatoButton btnFechar = new ContatoButton();
        btnFechar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel pnlBotoes = new JPanel();
        pnlBotoes.add(btnFechar);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    public static void showDialog(InterfaceVOEsocial vo) {
        new PreEventosEsocialDialog(vo).setVisible(true);
    }
}
