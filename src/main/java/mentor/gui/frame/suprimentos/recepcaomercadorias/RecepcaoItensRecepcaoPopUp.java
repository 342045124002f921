package mentor.gui.frame.suprimentos.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.frame.BasePanel;

/**
 * Context menu of the items of a reception: removes the selected item with its grades. The note
 * built from the items no longer matches them, so it is dropped from the note's frame to be built
 * again, as an edit of a grade does.
 */
public class RecepcaoItensRecepcaoPopUp extends JPopupMenu implements ActionListener {

    private JMenuItem removerItem;
    private ContatoTable tblItens;
    private ContatoTable tblGrades;
    private BasePanel notaFrame;

    public RecepcaoItensRecepcaoPopUp(ContatoTable tblItens, ContatoTable tblGrades, BasePanel notaFrame) {
        removerItem = new JMenuItem("Remover Item");
        removerItem.addActionListener(this);
        add(removerItem);
        this.tblItens = tblItens;
        this.tblGrades = tblGrades;
        this.notaFrame = notaFrame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(removerItem)) {
            removerItem();
        }
    }

    private void removerItem() {
        ItemRecepcaoMercadorias item = (ItemRecepcaoMercadorias) tblItens.getSelectedObject();
        tblItens.removeRow(item);
        tblGrades.clear();
        notaFrame.setCurrentObject(null);
        notaFrame.clearScreen();
    }
}
