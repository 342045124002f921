/*
 * Context menu for a table of Equipamento rows, offering to open the selected equipment in its own
 * screen or to start a sub-component swap for it. Each menu item reads the table's selected object
 * when it is clicked and passes it to MenuDispatcher inside a LinkClass.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.popUp;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.manutencequipamentos.equipamento.EquipamentoFrame;
import mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo.TrocaSubComponenteAtivoFrame;
import mentor.gui.model.LinkClass;

import org.apache.log4j.Logger;

public class SubComponentePopUp extends JPopupMenu implements ActionListener {
    private JMenuItem irParaEquipamento;
    private JMenuItem trocarSubComponente;
    static Logger logger = Logger.getLogger(SubComponentePopUp.class);
    private ContatoTable tabela;

    public SubComponentePopUp(ContatoTable tabela) {
        // Both items are added only when the user may open EquipamentoFrame; otherwise the menu
        // stays empty and both item fields stay null.
        if (MenuDispatcher.canAcess(EquipamentoFrame.class)) {
            irParaEquipamento = new JMenuItem("Ir para");
            irParaEquipamento.addActionListener(this);
            add(irParaEquipamento);

            trocarSubComponente = new JMenuItem("Trocar Sub-Componente");
            trocarSubComponente.addActionListener(this);
            add(trocarSubComponente);

        }
        // The table is kept in every case, since both actions read its selection only at click
        // time.
        this.tabela = tabela;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(irParaEquipamento)) {
            irParaEquipamento();
        } else if (e.getSource().equals(trocarSubComponente)) {
            trocarSubComponente();
        }
    }

    private void irParaEquipamento() {
        Equipamento equipamento = (Equipamento) tabela.getSelectedObject();
        MenuDispatcher.gotToResource(new LinkClass(EquipamentoFrame.class).setCurrentObject(equipamento)
                .setState(0));
    }

    private void trocarSubComponente() {
        Equipamento equipamento = (Equipamento) tabela.getSelectedObject();
        // A new, unsaved swap record gets the selected equipment as its sub-component before the
        // swap screen opens with it.
        TrocaSubComponenteAtivo troca = new TrocaSubComponenteAtivo();
        troca.setAtivoSubComponente(equipamento);
        MenuDispatcher.gotToResource(new LinkClass(TrocaSubComponenteAtivoFrame.class).setCurrentObject(troca)
                .setState(2));
    }
}
