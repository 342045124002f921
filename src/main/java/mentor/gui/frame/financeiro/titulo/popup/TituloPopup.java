/*
 * A context menu for a table of titles. It gets its single item only when the user may access
 * TituloFrame. Choosing that item takes the table's selected Titulo and navigates to TituloFrame
 * with it as the current object and state 0.
 */
package mentor.gui.frame.financeiro.titulo.popup;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;

/**
 * Context menu of a grid of titles: opens the selected title in TituloFrame.
 */
public class TituloPopup extends JPopupMenu implements ActionListener {

    private JMenuItem irParaTitulo;
    private ContatoTable tabela;

    public TituloPopup(ContatoTable tabela) {
        // Without access the menu stays empty and irParaTitulo stays null, so actionPerformed
        // never matches.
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
        // The table's selected object must be a Titulo for this cast to succeed.
        Titulo titulo = (Titulo) tabela.getSelectedObject();
        // A title generated but not saved yet has no record to open.
        if (titulo.getIdentificador() == null) {
            DialogsHelper.showInfo("O Título ainda não foi salvo, por isso não foi possível ir ao recurso.");
            return;
        }
        MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
    }
}
