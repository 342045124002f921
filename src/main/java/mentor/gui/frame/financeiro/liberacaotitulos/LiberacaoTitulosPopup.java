package mentor.gui.frame.financeiro.liberacaotitulos;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

/**
 * The menu of a title to release: opens it in the titles screen, when the user may.
 */
public class LiberacaoTitulosPopup extends JPopupMenu {

    public LiberacaoTitulosPopup(ContatoTable tabela) {
        JMenuItem irParaTitulo = new JMenuItem("Ir para o Título");
        irParaTitulo.setEnabled(MenuDispatcher.canAcess(TituloFrame.class));
        irParaTitulo.addActionListener(e -> {
            Titulo t = (Titulo) ((HashMap) tabela.getSelectedObject()).get("TITULO");
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(t).setState(0));
        });
        add(irParaTitulo);
    }
}
