/*
 * Popup menu for a table of CTe rows that jumps to the CTe registration screen. The menu item is
 * created only when the user can access CteFrame, so otherwise the popup has no entries.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

import com.touchcomp.basementor.model.vo.Cte;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.model.LinkClass;

public class CtePopup extends JPopupMenu implements ActionListener {

    private JMenuItem verCte;
    private ContatoTable manifesto;

    public CtePopup(ContatoTable manifesto) {
        if (MenuDispatcher.canAcess(CteFrame.class)) {
            verCte = new JMenuItem("Ir ao Cadastro do CTe");
            verCte.addActionListener(this);
            add(verCte);
        }
        this.manifesto = manifesto;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(verCte)) {
            verCte();
        }
    }

    private void verCte() {
        for (Object o : manifesto.getSelectedObjects()) {
            // Opens one CteFrame link for each selected row. Each selected object is cast to Cte,
            // so a table holding other row types would throw ClassCastException here.
            MenuDispatcher.gotToResource(new LinkClass(CteFrame.class).setCurrentObject((Cte) o).setState(0));
        }
    }
}
