package mentor.gui.frame.transportador.controleentrega;

import com.touchcomp.basementor.model.vo.Cte;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.model.LinkClass;

/**
 * Context menu of the CTes of a delivery control: opens the selected CTe in CteFrame.
 */
public class ControleEntregaPopup extends JPopupMenu implements ActionListener {

    private JMenuItem verCte;
    private MentorTable tabela;

    public ControleEntregaPopup(MentorTable tabela) {
        if (MenuDispatcher.canAcess(CteFrame.class)) {
            verCte = new JMenuItem("Ir ao Cadastro do CTe");
            verCte.addActionListener(this);
            add(verCte);
        }
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(verCte)) {
            verCte();
        }
    }

    private void verCte() {
        Cte cte = (Cte) tabela.getSelectedObject();
        MenuDispatcher.gotToResource(new LinkClass(CteFrame.class).setCurrentObject(cte).setState(0));
    }
}
