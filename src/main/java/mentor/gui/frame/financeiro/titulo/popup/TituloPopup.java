package mentor.gui.frame.financeiro.titulo.popup;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

/**
 * The menu of a title of a table of titles: opens it in the titles screen, once saved.
 */
public class TituloPopup extends JPopupMenu {

    public TituloPopup(ContatoTable tabela) {
        JMenuItem irParaTitulo = new JMenuItem("Ir para o Título");
        irParaTitulo.setEnabled(MenuDispatcher.canAcess(TituloFrame.class));
        irParaTitulo.addActionListener(e -> {
            Titulo t = (Titulo) tabela.getSelectedObject();
            if (t.getIdentificador() == null) {
                DialogsHelper.showInfo("O Título ainda não foi salvo, por isso não foi possível ir ao recurso.");
                return;
            }
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(t).setState(0));
        });
        add(irParaTitulo);
    }
}
