package mentor.gui.frame.financeiro.centralcobranca.popup;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The menu of a title of the collection centre (rows with its id under "ID_TITULO"): opens it in
 * the titles screen, or in the settlement screen to settle it.
 */
public class CentralCobrancaPopup extends JPopupMenu {

    private static final Logger logger = Logger.getLogger(CentralCobrancaPopup.class);
    private final ContatoTable tabela;

    public CentralCobrancaPopup(ContatoTable tabela) {
        this.tabela = tabela;
        JMenuItem irParaTitulo = new JMenuItem("Ir para o Título");
        irParaTitulo.setEnabled(MenuDispatcher.canAcess(TituloFrame.class));
        irParaTitulo.addActionListener(e -> {
            Titulo t = getTitulo();
            if (t != null) {
                MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentObject(t).setState(0));
            }
        });
        add(irParaTitulo);
        JMenuItem baixar = new JMenuItem("Baixar Título");
        baixar.setEnabled(MenuDispatcher.canAcess(BaixaTituloFrame.class));
        baixar.addActionListener(e -> {
            Titulo t = getTitulo();
            if (t != null) {
                MenuDispatcher.gotToResource(new LinkClass(BaixaTituloFrame.class).setState(2));
                ((BaixaTituloFrame) MainFrame.getInstance().getBodyPanel().getContent()).exibirTitulos(t);
            }
        });
        add(baixar);
    }

    private Titulo getTitulo() {
        Integer id = (Integer) ((HashMap) tabela.getSelectedObject()).get("ID_TITULO");
        try {
            return (Titulo) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTitulo(), id.longValue());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o título " + id + ".");
            return null;
        }
    }
}
