package mentor.gui.frame.businessintelligence.publicarbi;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import contato.swing.ContatoFormattedTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.TelasTeste;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A version of a BI waiting in the repository, loaded on the release screen from the menu, seen as
 * the BI it holds on the BI screen and then published by the current user.
 */
public class LiberacaoBiFrameTest {

    private static Long versao;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        naEdt(() -> MainFrame.getInstance().setVisible(true));
        BusinessIntConsHQL hql = new BusinessIntConsHQL();
        hql.setQuery("from Produto p");
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("Produtos a liberar");
        bi.setTipoBI((short) 2);
        bi.setTipoImpressora((short) 2);
        bi.setBusinessIntConsHQL(hql);
        VersaoRepositorioBI v = new VersaoRepositorioBI();
        v.setConteudoBI(CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(bi, 1L));
        v.setNumeroVersao(1);
        v.setPublicado((short) 0);
        v.setDescricaoAlteracoes("Primeira versão");
        versao = CoreBdUtil.getInstance().executeWork(s -> (Long) s.save(v));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.get(VersaoRepositorioBI.class, versao));
            return null;
        });
    }

    /**
     * Loads the versions waiting on the release screen opened from the menu and picks the item of
     * the popup menu of the version's row.
     */
    private static void menu(String item) throws Exception {
        LiberacaoBiFrame tela = abrir(LiberacaoBiFrame.class);
        PainelLiberacaoBIFrame painel = campo(tela, "painelLiberacaoBIFrame1");
        ContatoTable tabela = campo(painel, "tblCarregarBi");
        naEdt(() -> botao(painel, "Carregar BI").doClick());
        naEdt(() -> {
            for (int i = 0; i < tabela.getObjects().size(); i++) {
                if (((VersaoRepositorioBI) tabela.getObjects().get(i)).getIdentificador().equals(versao)) {
                    tabela.setRowSelectionInterval(i, i);
                }
            }
            MouseEvent e = new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3);
            for (MouseListener l : tabela.getMouseListeners()) {
                l.mouseClicked(e);
            }
            for (Window w : Window.getWindows()) {
                JPopupMenu popup = TelasTeste.procurar(w, JPopupMenu.class);
                if (popup != null && popup.isShowing()) {
                    for (java.awt.Component c : popup.getComponents()) {
                        if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                            ((JMenuItem) c).doClick();
                        }
                    }
                    popup.setVisible(false);
                }
            }
        });
    }

    @Test
    public void visualizaEPublica() throws Exception {
        MENSAGENS.clear();
        menu("Visualizar BI?");
        Object aberta = MainFrame.getInstance().getBodyPanel().getContent();
        assertTrue(MENSAGENS.toString() + aberta, aberta instanceof BusinessIntelligenceFrame);
        BusinessIntelligence mostrado = (BusinessIntelligence) ((BusinessIntelligenceFrame) aberta).getCurrentObject();
        assertEquals("Produtos a liberar", mostrado.getDescricao());
        assertEquals("from Produto p", mostrado.getBusinessIntConsHQL().getQuery());
        assertEquals(StaticObjects.getLogedEmpresa(), mostrado.getEmpresa());

        menu("Publicar BI?");
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("BI' liberados."));
        Object[] lida = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery(
                "select v.publicado, v.dataLiberacao, v.usuarioLiberacao from VersaoRepositorioBI v where v.identificador = :id")
                .setParameter("id", versao).uniqueResult());
        assertEquals(1, ((Short) lida[0]).intValue());
        assertNotNull(lida[1]);
        assertEquals(StaticObjects.getUsuario(), lida[2]);
    }

    /**
     * The maintenance panel of the release screen lists, for the menu node typed in, the BI
     * imports whose repositories serve that node.
     */
    @Test
    public void manutencaoListaAsImportacoesDoNodo() throws Exception {
        Nodo nodo = CoreBdUtil.getInstance().executeWork(s -> (Nodo) s.createQuery("from Nodo n where n.frameClass = :c")
                .setParameter("c", LiberacaoBiFrame.class.getName()).uniqueResult());
        RepositorioBi repositorio = new RepositorioBi();
        repositorio.setDescricao("REPOSITORIO DO NODO");
        repositorio.setNodos(new ArrayList<>(Arrays.asList(nodo)));
        ImportacaoBi importacao = new ImportacaoBi();
        importacao.setDescricao("IMPORTACAO DO NODO");
        importacao.setRepositorios(new ArrayList<>(Arrays.asList(repositorio)));
        ImportacaoBi outra = new ImportacaoBi();
        outra.setDescricao("IMPORTACAO SEM O NODO");
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(repositorio);
            s.save(importacao);
            return s.save(outra);
        });
        LiberacaoBiFrame tela = abrir(LiberacaoBiFrame.class);
        PainelManutencaoBIFrame painel = campo(tela, "painelManutencaoBIFrame1");
        ContatoFormattedTextField codigo = campo(campo(painel, "pnlNodo"), "txtIdentificadorCodigo");
        naEdt(() -> {
            codigo.setText(nodo.getIdentificador().toString());
            for (FocusListener l : codigo.getFocusListeners()) {
                l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
            }
        });
        List listadas = ((ContatoTable) campo(painel, "tblImportacoes")).getObjects();
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : Arrays.asList(importacao, outra, repositorio)) {
                s.delete(s.merge(o));
            }
            return null;
        });
        assertEquals(Arrays.asList(importacao), listadas);
    }
}
