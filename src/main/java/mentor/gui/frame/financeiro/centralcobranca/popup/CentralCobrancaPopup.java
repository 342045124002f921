/*
 * Offers a single action, opening the selected row's title, and only when the user may access
 * TituloFrame. irParaTitulo reads ID_TITULO from the selected map, loads the Titulo by primary key
 * and dispatches to TituloFrame with that title as the current object. A title that is not found,
 * or a service error, is reported to the user instead.
 */
package mentor.gui.frame.financeiro.centralcobranca.popup;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Context menu of the titles of the collection centre: the rows are maps with the title's id
 * under ID_TITULO; the title is loaded and opened in TituloFrame.
 */
public class CentralCobrancaPopup extends JPopupMenu implements ActionListener {

    private static final Logger logger = Logger.getLogger(CentralCobrancaPopup.class);
    /**
     * Stays null when access to TituloFrame is denied. The menu then has no items and
     * actionPerformed never matches.
     */
    private JMenuItem irParaTitulo;
    private ContatoTable tabela;

    public CentralCobrancaPopup(ContatoTable tabela) {
        // Access is checked once, when the popup is built.
        if (MenuDispatcher.canAcess(TituloFrame.class)) {
            irParaTitulo = new JMenuItem("Ir para o Título");
            irParaTitulo.addActionListener(this);
            add(irParaTitulo);
        }
        this.tabela = tabela;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The only item this class listens to.
        if (e.getSource().equals(irParaTitulo)) {
            irParaTitulo();
        }
    }

    private void irParaTitulo() {
        // The selected object must be a map like those of the collection-centre table models.
        HashMap h = (HashMap) tabela.getSelectedObject();
        // Cast to Integer to match their column 0, then widened with longValue for the primary-key
        // lookup.
        Integer idTitulo = (Integer) h.get("ID_TITULO");
        try {
            Titulo titulo = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTituloDAO(), idTitulo.longValue());
            // A null result stops with a message, so navigation happens only for a title that
            // exists.
            if (titulo == null) {
                DialogsHelper.showError("Título não encontrado.");
                return;
            }
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(titulo).setState(0));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Título: " + ex.getMessage());
        }
    }
}
