/*
 * Popup for a table whose rows are HashMaps holding a Titulo under "TITULO". Its single item reads
 * the selected row and hands that title to MenuDispatcher, so TituloFrame opens on it.
 */
package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

/**
 * Context menu of the titles not released: opens the title of the selected row (a HashMap with
 * the Titulo under TITULO) in TituloFrame.
 */
public class LiberacaoTitulosPopup extends JPopupMenu implements ActionListener {

    private JMenuItem irParaTitulo;
    private ContatoTable tabela;

    public LiberacaoTitulosPopup(ContatoTable tabela) {
        // The item exists only when the user may open TituloFrame. Otherwise the menu stays empty
        // and irParaTitulo stays null, so actionPerformed never matches a source.
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            irParaTitulo = new JMenuItem("Ir para o Título");
            irParaTitulo.addActionListener(this);
            add(irParaTitulo);
        }
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(irParaTitulo)) {
            irParaTitulo();
        }
    }

    private void irParaTitulo() {
        HashMap map = (HashMap) tabela.getSelectedObject();
        Titulo titulo = (Titulo) map.get("TITULO");
        MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
    }
}
