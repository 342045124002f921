package mentor.gui.frame.financeiro.renegociacaotitulos.popup;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

/**
 * The menu of a title a renegotiation generated (rows with it under "titulo"): opens it in the
 * titles screen, once saved.
 */
public class RenegociacaoTituloPopup extends JPopupMenu {

    public RenegociacaoTituloPopup(ContatoTable tabela) {
        JMenuItem irParaTitulo = new JMenuItem("Ir para o Título");
        irParaTitulo.setEnabled(MenuDispatcher.canAcess(TituloFrame.class));
        irParaTitulo.addActionListener(e -> {
            Titulo t = (Titulo) ((HashMap) tabela.getSelectedObject()).get("titulo");
            if (t == null || t.getIdentificador() == null) {
                DialogsHelper.showInfo("O Título ainda não foi salvo, por isso não foi possível ir ao recurso.");
                return;
            }
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(t).setState(0));
        });
        add(irParaTitulo);
    }
}
