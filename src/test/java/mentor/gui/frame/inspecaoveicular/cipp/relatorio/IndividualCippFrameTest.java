package mentor.gui.frame.inspecaoveicular.cipp.relatorio;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

import contato.swing.ContatoList;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBITableModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.gui.frame.inspecaoveicular.cipp.CippFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.hibernate.Hibernate;
import org.junit.Test;

/**
 * The CIPP certificate's front through a BI by objects of the CIPPs built on the BI screen: the
 * CIPP class chosen, its number as the column NUMERO, a condition group holding the number (the
 * first CIPP's, typed) and the number as the order; saved once the column is chosen (without it,
 * refused), read back, played from the screen (the first CIPP listed), then chosen in the CIPP
 * screen's Imprimir for each of two CIPPs, each printed alone.
 */
public class IndividualCippFrameTest {

    private static final String LAYOUT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<jasperReport xmlns=\"http://jasperreports.sourceforge.net/jasperreports\" name=\"CERTIFICADO_CIPP\" pageWidth=\"595\" pageHeight=\"842\""
            + " columnWidth=\"555\" leftMargin=\"20\" rightMargin=\"20\" topMargin=\"20\" bottomMargin=\"20\">"
            + "<field name=\"NUMERO\" class=\"java.lang.Long\"/>"
            + "<detail><band height=\"20\"><textField><reportElement x=\"0\" y=\"0\" width=\"300\" height=\"20\"/>"
            + "<textFieldExpression><![CDATA[\"CIPP \" + $F{NUMERO}]]></textFieldExpression></textField></band></detail>"
            + "</jasperReport>";

    @Test
    public void imprimeOsCippsPeloBIFeitoNaTela() throws Exception {
        TelasTeste.entrar();
        InspecaoTeste dados = new InspecaoTeste();
        long numero = System.nanoTime() % 1000000000L;
        File layout = new File(Files.createTempDirectory("bi").toFile(), "CERTIFICADO_CIPP.jrxml");
        Files.write(layout.toPath(), LAYOUT.getBytes(StandardCharsets.UTF_8));
        // the layout compiled beside its source, as the report designer leaves it
        net.sf.jasperreports.engine.JasperCompileManager.compileReportToFile(layout.getPath(), layout.getPath().replace(".jrxml", ".jasper"));
        Long[] salvo = new Long[1];
        try {
            Cipp primeiro = cipp(dados, numero, "DONO DO CIPP");
            Cipp segundo = cipp(dados, numero + 1, "DONO DE OUTRO CIPP");
            BusinessIntelligenceFrame tela = TelasTeste.abrir(BusinessIntelligenceFrame.class);
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(layout);
                    chooser.approveSelection();
                }
            });
            Object selecao = campo(tela, "pnlCheckNodeFrame");
            Object condicao = campo(tela, "pnlWhereNodeFrame");
            Object ordem = campo(tela, "pnlOrderNodeFrame");
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricaoBI")).setText("Certificado do CIPP");
                ((ContatoTextField) campo(tela, "txtTituloRelatorio")).setText("Certificado do CIPP");
                ContatoList classes = campo(tela, "listClasses");
                for (int i = 0; i < classes.getModel().getSize(); i++) {
                    if (Cipp.class.getName().equals(((ClasseModeloBI) classes.getModel().getElementAt(i)).getClasse())) {
                        classes.setSelectedIndex(i);
                    }
                }
                // the group (the popup's "Juncao (E/and)" on the class) and the number in it (the field's "Adicionar")
                JTree filtros = campo(condicao, "treeSelecionadaFiltros");
                filtros.setSelectionRow(0);
                chamar(condicao, "addFather", (short) 0, "Juncao (E/and)");
                escolher(campo(condicao, "treeFiltros"));
                chamar(condicao, "montarArvoreSelecionadaFiltros");
                filtros.setSelectionRow(2);
                ((MutableComponent) campo(condicao, "txtValor")).setValue(numero);
                condicao.getClass().getMethod("focusLost", java.awt.event.FocusEvent.class).invoke(condicao, (Object) null);
                escolher(campo(ordem, "treeSelecao"));
                chamar(ordem, "addObjectToTreeSelecao");
                ((javax.swing.AbstractButton) campo(tela, "btnAdicionarArquivo")).doClick();
                ContatoTable arquivos = campo(tela, "tblArquivos");
                ((FilesBITableModel) arquivos.getModel()).action(arquivos, 0, 5);
                ((javax.swing.AbstractButton) campo(tela, "chcCarregarAutomatico")).doClick();
                ((ContatoTable) campo(tela, "tblFormatoSaida")).getModel().setValueAt(true, 0, 1);
            });
            ContatoTable arquivos = campo(tela, "tblArquivos");
            assertTrue(TelasTeste.esperar(() -> ((BusinessIntelligenceFiles) arquivos.getObjects().get(0)).getSourceJasper() != null));
            salvar();
            assertEquals("[Selecione ao menos um campo/atributo para o Modelo de BI.]", MENSAGENS.toString());
            naEdt(() -> {
                chamar(selecao, "addObjectToTreeSelecao", escolher(campo(selecao, "treeSelecao")));
                ((ContatoList) campo(selecao, "listFields")).setSelectedIndex(0);
                ((ContatoTextField) campo(selecao, "txtField")).setText("NUMERO");
            });
            MENSAGENS.clear();
            salvar();
            salvo[0] = ((BusinessIntelligence) tela.getCurrentObject()).getIdentificador();
            assertEquals("[]", MENSAGENS.toString());

            ClasseModeloBI lido = CoreBdUtil.getInstance().executeWork(s -> {
                ClasseModeloBI m = s.get(BusinessIntelligence.class, salvo[0]).getBusinessIntelligenceObjetos().getClasseModeloBI();
                Hibernate.initialize(m.getNodosSelecao());
                Hibernate.initialize(m.getNodosOrdenacao());
                for (WhereNodeBI w : m.getNodosCondicao()) {
                    Hibernate.initialize(w.getFilhos());
                }
                return m;
            });
            assertEquals(Cipp.class.getName(), lido.getClasse());
            assertEquals("NUMERO", lido.getNodosSelecao().get(0).getDescricao());
            assertEquals("nrCpp", lido.getNodosOrdenacao().get(0).getAtributo());
            WhereNodeBI porNumero = lido.getNodosCondicao().get(0).getFilhos().get(0);
            assertEquals("nrCpp", porNumero.getAtributo());
            assertEquals(String.valueOf(numero), porNumero.getParametro1());

            // played from the screen: the CIPP of the number typed
            JasperPrint[] tocado = new JasperPrint[1];
            TelasTeste.aoAbrir(JasperViewer.class, w -> {
                try {
                    tocado[0] = ((JRViewerController) campo(TelasTeste.procurar(w, JRViewer.class), "viewerContext")).getJasperPrint();
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
                w.dispose();
            });
            java.awt.Window[] play = new java.awt.Window[1];
            TelasTeste.aoAbrir(BIPlayBuildOpenDialogFrame.class, w -> play[0] = w);
            naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnTestarRelatorio")).doClick());
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> play[0] != null));
            PlayBusinessInteligenceFrame1 painel = TelasTeste.procurar(play[0], PlayBusinessInteligenceFrame1.class);
            naEdt(() -> ((javax.swing.AbstractButton) campo(painel, "btnGerarBI")).doClick());
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> tocado[0] != null));
            play[0].dispose();
            assertEquals(Collections.singletonList("CIPP " + numero), RelatoriosTeste.textos(tocado[0]));

            for (Cipp c : new Cipp[]{primeiro, segundo}) {
                List<String> textos = InspecaoTeste.imprimir(CippFrame.class, c, () -> {
                    IndividualCippFrame impressao = TelasTeste.painelImpressao(IndividualCippFrame.class);
                    TelasTeste.escolherNoFinder(BusinessIntelligence.class, "identificador", salvo[0]);
                    ((SearchEntityBIFrame) campo(impressao, "pnlBIFrente")).getBtnPesquisar().doClick();
                    return impressao;
                });
                assertEquals(Collections.singletonList("CIPP " + c.getNrCpp()), textos);
            }
        } finally {
            if (salvo[0] != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    // the play's preferences first, kept by the play for the user
                    s.createQuery("delete from BusinessIntelligencePref p where p.businessIntelligence.identificador = :id").setParameter("id", salvo[0]).executeUpdate();
                    Object bi = s.get(BusinessIntelligence.class, salvo[0]);
                    if (bi != null) {
                        s.delete(bi);
                    }
                    return null;
                });
            }
            dados.apagar();
        }
    }

    private static void salvar() throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
    }

    /**
     * Selects the CIPP number among the class's fields in the tree, as a click on it does.
     */
    private static TreePath escolher(JTree arvore) {
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
        for (Object no : Collections.list(raiz.children())) {
            Object campo = ((DefaultMutableTreeNode) no).getUserObject();
            try {
                if ("nrCpp".equals(campo.getClass().getMethod("getAtributo").invoke(campo))) {
                    TreePath p = new TreePath(((DefaultMutableTreeNode) no).getPath());
                    arvore.setSelectionPath(p);
                    return p;
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        throw new AssertionError("Sem o número do CIPP entre os campos");
    }

    /**
     * What an item of the panel's popup menu runs.
     */
    private static void chamar(Object painel, String nome, Object... args) throws Exception {
        for (Method m : painel.getClass().getDeclaredMethods()) {
            if (m.getName().equals(nome) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(painel, args);
                return;
            }
        }
        throw new NoSuchMethodException(nome);
    }

    private static Cipp cipp(InspecaoTeste dados, long numero, String dono) throws Exception {
        Cipp c = new Cipp();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setOrdem(dados.ordem(dados.veiculo(), dados.proprietario(dono), dados.tomador("CLIENTE DO CIPP"), (short) 1));
        c.setCancelado((short) 0);
        c.setNrCpp(numero);
        return dados.salvar(c);
    }
}
