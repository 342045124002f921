/*
 * Drives the BI release screen through its Swing components on the event thread. preparar saves
 * one unpublished repository version holding a serialized BI with an HQL query, and apagar deletes
 * it after all tests. visualizaEPublica reaches that version through menu, which loads the table,
 * selects the row and fires a right click to get at the popup item. Each maintenance test goes
 * through manutencao, which saves an import, repository and version for the screen's node plus an
 * unrelated import, types the node code, runs the given check and deletes what it saved. Dialog
 * answers are queued in TelasTeste.TEXTOS, and shown messages are collected in MENSAGENS.
 */
package mentor.gui.frame.businessintelligence.publicarbi;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertArrayEquals;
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
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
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

    /**
     * Identifier of the version saved by preparar; menu selects its row by it and apagar deletes
     * it.
     */
    private static Long versao;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // The main frame is made visible first, because the test later reads the screen opened in
        // its body panel and the popup search only acts on menus that are showing.
        naEdt(() -> MainFrame.getInstance().setVisible(true));
        BusinessIntConsHQL hql = new BusinessIntConsHQL();
        hql.setQuery("from Produto p");
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("Produtos a liberar");
        bi.setTipoBI((short) 2);
        bi.setTipoImpressora((short) 2);
        bi.setBusinessIntConsHQL(hql);
        VersaoRepositorioBI v = new VersaoRepositorioBI();
        // The BI is stored as the bytes produced by the XML export utility, which is the content
        // the viewing check expects read back as a BI.
        v.setConteudoBI(CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(bi, 1L));
        v.setNumeroVersao(1);
        // publicado 0 leaves the version waiting for release; after publishing, visualizaEPublica
        // expects 1.
        v.setPublicado((short) 0);
        v.setDescricaoAlteracoes("Primeira versão");
        // The generated identifier is returned out of the unit of work and kept for row selection
        // and cleanup.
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
        // Loading comes first so the table holds the version before the row search runs.
        naEdt(() -> botao(painel, "Carregar BI").doClick());
        naEdt(() -> {
            for (int i = 0; i < tabela.getObjects().size(); i++) {
                // Matched by identifier because the table can also hold other waiting versions.
                if (((VersaoRepositorioBI) tabela.getObjects().get(i)).getIdentificador().equals(versao)) {
                    tabela.setRowSelectionInterval(i, i);
                }
            }
            // A right-button single click at (5, 5) is handed straight to each mouse listener
            // rather than posted to the event queue.
            MouseEvent e = new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3);
            for (MouseListener l : tabela.getMouseListeners()) {
                l.mouseClicked(e);
            }
            // The popup may belong to any window, so every window is searched; only a showing
            // popup counts, and it is hidden after its item is clicked so it does not linger into
            // the next call.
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
        // Visualizar is expected to open the BI screen in the main frame's body; the message log
        // is put in the failure text.
        Object aberta = MainFrame.getInstance().getBodyPanel().getContent();
        assertTrue(MENSAGENS.toString() + aberta, aberta instanceof BusinessIntelligenceFrame);
        BusinessIntelligence mostrado = (BusinessIntelligence) ((BusinessIntelligenceFrame) aberta).getCurrentObject();
        assertEquals("Produtos a liberar", mostrado.getDescricao());
        assertEquals("from Produto p", mostrado.getBusinessIntConsHQL().getQuery());
        // The shown BI carries the logged-in company even though the stored BI had none set.
        assertEquals(StaticObjects.getLogedEmpresa(), mostrado.getEmpresa());

        menu("Publicar BI?");
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("BI' liberados."));
        // Read back with a projection query, so the values come from the database and not from the
        // object the screen holds.
        Object[] lida = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery(
                "select v.publicado, v.dataLiberacao, v.usuarioLiberacao from VersaoRepositorioBI v where v.identificador = :id")
                .setParameter("id", versao).uniqueResult());
        // Publishing is expected to set publicado to 1, fill the release date and record the
        // current user.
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
        // Only the node's own import may be listed; the import with no repository must not appear.
        manutencao((painel, importacao) -> assertEquals(Arrays.asList(importacao), ((ContatoTable) campo(painel, "tblImportacoes")).getObjects()));
    }

    /**
     * An import ticked inactive in the maintenance table is saved so by "Salvar".
     */
    @Test
    public void manutencaoSalvaAImportacaoInativada() throws Exception {
        manutencao((painel, importacao) -> {
            MENSAGENS.clear();
            // Ticking column 4 and pressing Salvar must store inativo as 1 on the import.
            naEdt(() -> {
                ((ContatoTable) campo(painel, "tblImportacoes")).getModel().setValueAt(true, 0, 4);
                ((AbstractButton) campo(painel, "btnSalvar")).doClick();
            });
            assertEquals("[Dados salvos.]", MENSAGENS.toString());
            assertEquals(Short.valueOf((short) 1), CoreBdUtil.getInstance().executeWork(s -> s.get(ImportacaoBi.class, importacao.getIdentificador()).getInativo()));
        });
    }

    /**
     * The version chosen in the maintenance tables is exported to the file chosen, its content
     * (kept as hex text) written decoded.
     */
    @Test
    public void manutencaoExportaAVersao() throws Exception {
        // Target file that the chooser handler selects; it is deleted in the finally block.
        File arquivo = File.createTempFile("versao_exportada", ".bi");
        // Registers a handler for the next dialog that sets the temporary file in its file chooser
        // and approves it, so no user has to pick a file.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        try {
            manutencao((painel, importacao) -> {
                MENSAGENS.clear();
                // All three tables need a selection, because the version exported is the one
                // selected under the selected import and repository.
                naEdt(() -> {
                    ((ContatoTable) campo(painel, "tblImportacoes")).setRowSelectionInterval(0, 0);
                    ((ContatoTable) campo(painel, "tblRepositorios")).setRowSelectionInterval(0, 0);
                    ((ContatoTable) campo(painel, "tblVersoes")).setRowSelectionInterval(0, 0);
                    ((AbstractButton) campo(painel, "btnExportarBI")).doClick();
                });
                assertEquals("[Exportado.]", MENSAGENS.toString());
                // The stored content is hex text, and the file must hold the text <bi/> rather
                // than the hex characters themselves.
                assertEquals("<bi/>", new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.US_ASCII));
                // A BI's content is compressed, so not text: its bytes are written as they are.
                naEdt(() -> {
                    ((VersaoRepositorioBI) ((ContatoTable) campo(painel, "tblVersoes")).getSelectedObject()).setConteudoBI("1f8b0800".getBytes(StandardCharsets.US_ASCII));
                    ((AbstractButton) campo(painel, "btnExportarBI")).doClick();
                });
                // Each pair of hex characters becomes one byte, so the eight characters give these
                // four bytes, written with no text conversion.
                assertArrayEquals(new byte[]{0x1f, (byte) 0x8b, 8, 0}, Files.readAllBytes(arquivo.toPath()));
            });
        } finally {
            arquivo.delete();
        }
    }

    /**
     * "Inativar Importação" with a reason of less than 10 letters typed saves nothing; with one of
     * 10 or more, the import and its repository are saved inactive and its version keeps the reason.
     */
    @Test
    public void manutencaoInativaAImportacaoComOMotivoDigitado() throws Exception {
        manutencao((painel, importacao) -> {
            try {
                // Presses the button twice: once with a six-letter reason and once with a longer
                // one, each queued as the dialog's answer.
                for (String motivo : new String[]{"Antiga", "Substituída pela nova"}) {
                    TelasTeste.TEXTOS.add(motivo);
                    MENSAGENS.clear();
                    naEdt(() -> {
                        ((ContatoTable) campo(painel, "tblImportacoes")).setRowSelectionInterval(0, 0);
                        ((AbstractButton) campo(painel, "btnInativarImportacao")).doClick();
                    });
                    // clear drops cached objects so values come from the database, and size()
                    // loads the lazy version list before the session closes.
                    ImportacaoBi lida = CoreBdUtil.getInstance().executeWork(s -> {
                        s.clear();
                        ImportacaoBi i = s.get(ImportacaoBi.class, importacao.getIdentificador());
                        i.getRepositorios().get(0).getVersaosRepositorioBI().size();
                        return i;
                    });
                    RepositorioBi repositorio = lida.getRepositorios().get(0);
                    if (motivo.length() < 10) {
                        // A reason shorter than 10 letters shows the prompt message twice and
                        // leaves the import active.
                        assertEquals("[Informe o motivo., Informe o motivo.]", MENSAGENS.toString());
                        assertEquals(Short.valueOf((short) 0), lida.getInativo());
                    } else {
                        assertEquals(Short.valueOf((short) 1), lida.getInativo());
                        assertEquals(Short.valueOf((short) 1), repositorio.getInativo());
                        assertEquals(motivo, repositorio.getVersaosRepositorioBI().get(0).getMotivoInativo());
                    }
                }
            } finally {
                // Unread answers are dropped so they cannot reach a later dialog.
                TelasTeste.TEXTOS.clear();
            }
        });
    }

    /**
     * "Inativar Repositório" on an active repository saves it inactive with the reason typed in its
     * version; again, it is saved active, the reason cleared, with no reason asked.
     */
    @Test
    public void manutencaoInativaEReativaORepositorio() throws Exception {
        manutencao((painel, importacao) -> {
            try {
                // Forces the repository active first, so the first click inactivates it and the
                // second reactivates it.
                CoreBdUtil.getInstance().executeWork(s -> s.createQuery("update RepositorioBi r set r.inativo = 0 where r = :r")
                        .setParameter("r", importacao.getRepositorios().get(0)).executeUpdate());
                // One answer only, because the reactivating click asks for no reason.
                TelasTeste.TEXTOS.add("Trocado pelo novo painel");
                List<List<Object>> lidos = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    naEdt(() -> {
                        ((ContatoTable) campo(painel, "tblImportacoes")).setRowSelectionInterval(0, 0);
                        ((ContatoTable) campo(painel, "tblRepositorios")).setRowSelectionInterval(0, 0);
                        ((AbstractButton) campo(painel, "btnInativarRepositorio")).doClick();
                    });
                    Object[] lido = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select r.inativo, v.motivoInativo from VersaoRepositorioBI v"
                            + " join v.repositorioBI r where r = :r").setParameter("r", importacao.getRepositorios().get(0)).uniqueResult());
                    lidos.add(Arrays.asList(lido));
                }
                // After the first click the repository is inactive with the reason; after the
                // second it is active and the reason is null.
                assertEquals(Arrays.asList(Arrays.asList((short) 1, "Trocado pelo novo painel"), Arrays.asList((short) 0, null)), lidos);
            } finally {
                TelasTeste.TEXTOS.clear();
            }
        });
    }

    /**
     * "Inativar Versão" saves the version chosen inactive, with the reason typed and the user.
     */
    @Test
    public void manutencaoInativaAVersaoComOMotivoDigitado() throws Exception {
        manutencao((painel, importacao) -> {
            try {
                TelasTeste.TEXTOS.add("Consulta com erro no total");
                MENSAGENS.clear();
                naEdt(() -> {
                    ((ContatoTable) campo(painel, "tblImportacoes")).setRowSelectionInterval(0, 0);
                    ((ContatoTable) campo(painel, "tblRepositorios")).setRowSelectionInterval(0, 0);
                    ((ContatoTable) campo(painel, "tblVersoes")).setRowSelectionInterval(0, 0);
                    ((AbstractButton) campo(painel, "btnInativarVersao")).doClick();
                });
                // The reason is asked once a click.
                assertEquals("[Informe o motivo.]", MENSAGENS.toString());
                // uniqueResult works here because the repository has exactly one version.
                Object[] lida = CoreBdUtil.getInstance().executeWork(s -> (Object[]) s.createQuery("select v.inativo, v.motivoInativo, v.usuarioLiberacao"
                        + " from VersaoRepositorioBI v where v.repositorioBI = :r").setParameter("r", importacao.getRepositorios().get(0)).uniqueResult());
                assertEquals(Arrays.asList((short) 1, "Consulta com erro no total", StaticObjects.getUsuario()), Arrays.asList(lida));
            } finally {
                TelasTeste.TEXTOS.clear();
            }
        });
    }

    /**
     * Callback for manutencao; it receives the panel already listing the node's imports, together
     * with the saved import.
     */
    private interface Manutencao {

        void run(PainelManutencaoBIFrame painel, ImportacaoBi importacao) throws Exception;
    }

    /**
     * An import of a repository of the release screen's node, with a version, and one of no node;
     * the maintenance panel showing the node's imports; all deleted after.
     */
    private static void manutencao(Manutencao acao) throws Exception {
        // The node whose frame class is the release screen; uniqueResult throws if several match.
        Nodo nodo = CoreBdUtil.getInstance().executeWork(s -> (Nodo) s.createQuery("from Nodo n where n.frameClass = :c")
                .setParameter("c", LiberacaoBiFrame.class.getName()).uniqueResult());
        RepositorioBi repositorio = new RepositorioBi();
        repositorio.setDescricao("REPOSITORIO DO NODO");
        // The repository serves this node, which is what ties the import to the node in the
        // maintenance list.
        repositorio.setNodos(new ArrayList<>(Arrays.asList(nodo)));
        VersaoRepositorioBI versao = new VersaoRepositorioBI();
        versao.setRepositorioBI(repositorio);
        // The content is stored as hex text; the export test checks how it is written to the file.
        versao.setConteudoBI("3c62692f3e".getBytes(StandardCharsets.US_ASCII));
        repositorio.setVersaosRepositorioBI(new ArrayList<>(Arrays.asList(versao)));
        ImportacaoBi importacao = new ImportacaoBi();
        importacao.setDescricao("IMPORTACAO DO NODO");
        importacao.setInativo((short) 0);
        importacao.setRepositorios(new ArrayList<>(Arrays.asList(repositorio)));
        // A second import with no repository, which the node's list must leave out.
        ImportacaoBi outra = new ImportacaoBi();
        outra.setDescricao("IMPORTACAO SEM O NODO");
        CoreBdUtil.getInstance().executeWork(s -> {
            // The repository is saved before the import that lists it.
            s.save(repositorio);
            s.save(importacao);
            return s.save(outra);
        });
        try {
            LiberacaoBiFrame tela = abrir(LiberacaoBiFrame.class);
            PainelManutencaoBIFrame painel = campo(tela, "painelManutencaoBIFrame1");
            ContatoFormattedTextField codigo = campo(campo(painel, "pnlNodo"), "txtIdentificadorCodigo");
            naEdt(() -> {
                // Setting the text alone does not search, so the focus-lost listeners are fired by
                // hand, as leaving the field would do.
                codigo.setText(nodo.getIdentificador().toString());
                for (FocusListener l : codigo.getFocusListeners()) {
                    l.focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
                }
            });
            acao.run(painel, importacao);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // merge reattaches each detached object; the imports are deleted before the
                // repository they refer to.
                for (Object o : Arrays.asList(importacao, outra, repositorio)) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
