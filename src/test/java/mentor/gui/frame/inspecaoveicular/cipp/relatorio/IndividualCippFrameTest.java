/*
 * Drives the inspection screens end to end, in one test, through the toolbar of MainFrame's body
 * panel, which acts on whichever screen was opened last, so each screen is opened before its Novo
 * and Salvar are clicked. Records come either from InspecaoTeste or from a screen's Salvar through
 * salvo, which returns null for a refused save. Results are read back from the screen's current
 * object, the MENSAGENS list or a Hibernate session. escolher and chamar reach the BI panels'
 * trees and private popup actions by reflection. The finally block deletes the BI and its
 * preferences by query, and dados.apagar removes the rest.
 */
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
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.TipoInspecao;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model.FilesBITableModel;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1;
import mentor.gui.frame.cadastros.inspecaoveicular.controlenumeracaoisnp.ControleNumeracaoInspFrame;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.OpcoesInspecaoVeicularFrame;
import mentor.gui.frame.cadastros.inspecaoveicular.opcoesinspecaoveicular.model.TipoInspecaoContNumeracaoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.inspecaoveicular.InspecaoTeste;
import mentor.gui.frame.inspecaoveicular.cipp.CippFrame;
import mentor.gui.frame.inspecaoveicular.inutilizacaocipp.InutilizacaoCippFrame;

import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.hibernate.Hibernate;
import org.junit.Test;

/**
 * Two CIPPs entered on their screen take the numbers of their orders' inspection type's numbering
 * control (made on its screen, its first two numbers voided, given to the type in the inspection
 * options), past the voided ones; a CIPP of a type given no control is refused. Their certificate's
 * front through a BI by objects of the CIPPs built on the BI screen: the CIPP class chosen, its
 * number as the column NUMERO, a condition group holding the number (the first CIPP's, typed) and
 * the number as the order; saved once the column is chosen (without it, refused), read back,
 * played from the screen (the first CIPP listed), then chosen in the CIPP screen's Imprimir for
 * each of the two CIPPs, each printed alone.
 */
public class IndividualCippFrameTest {

    /**
     * A one-band report with a single Long field, NUMERO, printing "CIPP " and the number on each
     * detail row; the BI's selected column is renamed NUMERO below so that its values fill this
     * field.
     */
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
        // The modulo keeps the start of the range below one billion and varies it between runs, so
        // descriptions and numbers of earlier runs seldom collide; a nanoTime of 123456789012345
        // gives 789012345, and the control then spans 789012345 to 789012348.
        long numero = System.nanoTime() % 1000000000L;
        // The file keeps the name CERTIFICADO_CIPP, matching the report name inside the layout,
        // and its directory is new for each run.
        File layout = new File(Files.createTempDirectory("bi").toFile(), "CERTIFICADO_CIPP.jrxml");
        Files.write(layout.toPath(), LAYOUT.getBytes(StandardCharsets.UTF_8));
        // the layout compiled beside its source, as the report designer leaves it
        net.sf.jasperreports.engine.JasperCompileManager.compileReportToFile(layout.getPath(), layout.getPath().replace(".jrxml", ".jasper"));
        // An array so the lambdas and the finally block can see the BI's id once it is saved;
        // while it stays null the finally block skips the BI deletion.
        Long[] salvo = new Long[1];
        try {
            TipoInspecao tipo = new TipoInspecao();
            tipo.setDescricao("INSPECAO DO CIPP " + numero);
            // dados.tipo is set before the orders are made, and replaced before the refused CIPP's
            // order, so each order follows the type current at its making.
            dados.tipo = dados.salvar(tipo);
            OrdemServicoInspecao[] ordens = {dados.ordem(dados.veiculo(), dados.proprietario("DONO DO CIPP"), dados.tomador("CLIENTE DO CIPP"), (short) 1),
                dados.ordem(dados.veiculo(), dados.proprietario("DONO DE OUTRO CIPP"), dados.tomador("CLIENTE DO CIPP"), (short) 1)};
            // Index 0 becomes the engineer and index 1 the inspector in cipp.
            Colaborador[] colaboradores = {new Colaborador(), new Colaborador()};
            for (Colaborador c : colaboradores) {
                c.setPessoa(dados.pessoa("ENGENHEIRO E INSPETOR"));
                dados.salvar(c);
            }
            // the numbering control on its screen, its first two numbers voided on theirs
            ControleNumeracaoInspFrame telaControle = TelasTeste.abrir(ControleNumeracaoInspFrame.class);
            clicar("Novo [Alt + 1]");
            // Four numbers, numero to numero + 3, so the two voided ones leave exactly two for the
            // CIPPs.
            naEdt(() -> {
                ((ContatoLongTextField) campo(telaControle, "txtNrInicial")).setLong(numero);
                ((ContatoLongTextField) campo(telaControle, "txtNrFinal")).setLong(numero + 3);
                ((ContatoTextField) campo(telaControle, "txtDescricao")).setText("CIPP " + numero);
            });
            // Null here would mean the screen refused the control, and the voiding below would
            // then get no control.
            ControleNumeracaoInsp controle = salvo(dados, telaControle);
            InutilizacaoCippFrame telaInutilizacao = TelasTeste.abrir(InutilizacaoCippFrame.class);
            clicar("Novo [Alt + 1]");
            // Voiding numero and numero + 1 of this control leaves numero + 2 as the first number
            // a CIPP can take.
            naEdt(() -> {
                ((SearchEntityFrame) campo(telaInutilizacao, "pnlTipoInspecao")).setAndShowCurrentObject(tipo);
                ((SearchEntityFrame) campo(telaInutilizacao, "pnlControleNumeracaoInspecao")).setAndShowCurrentObject(controle);
                ((ContatoDateTextField) campo(telaInutilizacao, "txtDataCancelamento")).setDate(new Date());
                ((ContatoTextArea) campo(telaInutilizacao, "txtMotivo")).setText("Formularios danificados");
                ((ContatoLongTextField) campo(telaInutilizacao, "txtNrInicial")).setLong(numero);
                ((ContatoLongTextField) campo(telaInutilizacao, "txtNrFinal")).setLong(numero + 1);
            });
            salvo(dados, telaInutilizacao);
            // the control given to the type in the inspection options
            OpcoesInspecaoVeicularFrame telaOpcoes = TelasTeste.abrir(OpcoesInspecaoVeicularFrame.class);
            clicar("Novo [Alt + 1]");
            ContatoTable numeracoes = campo(telaOpcoes, "tblContNumeracao");
            // The Adicionar button sits three containers above the table, beside it in the panel
            // that holds the table.
            naEdt(() -> botao(numeracoes.getParent().getParent().getParent(), "Adicionar").doClick());
            TelasTeste.escolherNoFinder(TipoInspecao.class, "descricao", tipo.getDescricao());
            // The cell action on row 0, the row just added, column 2, takes the type chosen in the
            // finder.
            naEdt(() -> ((TipoInspecaoContNumeracaoTableModel) numeracoes.getModel()).action(numeracoes, 0, 2));
            TelasTeste.escolherNoFinder(ControleNumeracaoInsp.class, "descricao", "CIPP " + numero);
            // The cell action of column 5 on the same row takes the control chosen by its
            // description.
            naEdt(() -> ((TipoInspecaoContNumeracaoTableModel) numeracoes.getModel()).action(numeracoes, 0, 5));
            salvo(dados, telaOpcoes);
            // the two CIPPs entered on their screen take the numbers after the voided ones
            Cipp primeiro = cipp(dados, ordens[0], colaboradores);
            Cipp segundo = cipp(dados, ordens[1], colaboradores);
            // With numero 789012345 the CIPPs get 789012347 and 789012348, the two numbers left
            // after the voided ones; MENSAGENS is the failure text so a refused save shows why.
            assertEquals(MENSAGENS.toString(), Long.valueOf(numero + 2), primeiro.getNrCpp());
            assertEquals(Long.valueOf(numero + 3), segundo.getNrCpp());
            // an order of a type given no control: its CIPP refused
            dados.tipo = new TipoInspecao();
            dados.tipo.setDescricao("INSPECAO SEM NUMERACAO " + numero);
            dados.salvar(dados.tipo);
            // Cleared so the last message is the one from this save.
            MENSAGENS.clear();
            assertEquals(null, cipp(dados, dados.ordem(dados.veiculo(), ordens[0].getProprietario(), ordens[0].getTomadorPrestadorRps(), (short) 1), colaboradores));
            assertEquals("Erro ao salvar o registro.\nO tipo de inspeção da OS não tem Controle de Numeração nas Opções de Inspeção!", MENSAGENS.get(MENSAGENS.size() - 1));
            BusinessIntelligenceFrame tela = TelasTeste.abrir(BusinessIntelligenceFrame.class);
            // Registered before btnAdicionarArquivo is clicked: the next dialog holding a file
            // chooser gets the layout file selected and approved, as a user would.
            TelasTeste.aoAbrir(JDialog.class, w -> {
                JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
                if (chooser != null) {
                    chooser.setSelectedFile(layout);
                    chooser.approveSelection();
                }
            });
            // The selection, condition and order panels of the BI screen; their private trees and
            // methods are reached through campo and chamar.
            Object selecao = campo(tela, "pnlCheckNodeFrame");
            Object condicao = campo(tela, "pnlWhereNodeFrame");
            Object ordem = campo(tela, "pnlOrderNodeFrame");
            // Cleared so that the refusal below is the only message listed.
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoTextField) campo(tela, "txtDescricaoBI")).setText("Certificado do CIPP");
                ((ContatoTextField) campo(tela, "txtTituloRelatorio")).setText("Certificado do CIPP");
                ContatoList classes = campo(tela, "listClasses");
                // Every entry whose class is Cipp is selected in turn, so if several match, the
                // last one stays selected.
                for (int i = 0; i < classes.getModel().getSize(); i++) {
                    if (Cipp.class.getName().equals(((ClasseModeloBI) classes.getModel().getElementAt(i)).getClasse())) {
                        classes.setSelectedIndex(i);
                    }
                }
                // the group (the popup's "Juncao (E/and)" on the class) and the number in it (the field's "Adicionar")
                JTree filtros = campo(condicao, "treeSelecionadaFiltros");
                // The class's root row is selected first so that the AND group is added under it.
                filtros.setSelectionRow(0);
                chamar(condicao, "addFather", (short) 0, "Juncao (E/and)");
                escolher(campo(condicao, "treeFiltros"));
                // Rebuilds the selected filters tree with nrCpp, chosen in treeFiltros, placed in
                // the group.
                chamar(condicao, "montarArvoreSelecionadaFiltros");
                // Row 0 is the class, row 1 the group and row 2 the number just added, whose value
                // is typed next.
                filtros.setSelectionRow(2);
                ((MutableComponent) campo(condicao, "txtValor")).setValue(primeiro.getNrCpp());
                // Called with a null event to commit the typed value to the node, as leaving the
                // field would; parametro1 read back below depends on it.
                condicao.getClass().getMethod("focusLost", java.awt.event.FocusEvent.class).invoke(condicao, (Object) null);
                // nrCpp also becomes the sort attribute, read back as the first order node.
                escolher(campo(ordem, "treeSelecao"));
                chamar(ordem, "addObjectToTreeSelecao");
                ((javax.swing.AbstractButton) campo(tela, "btnAdicionarArquivo")).doClick();
                ContatoTable arquivos = campo(tela, "tblArquivos");
                // auto load on before the pick: its loader runs on while the box is checked (checked right
                // after the pick, it found the pick's own loader, started unchecked, still alive, and none ran)
                ((javax.swing.AbstractButton) campo(tela, "chcCarregarAutomatico")).doClick();
                ((FilesBITableModel) arquivos.getModel()).action(arquivos, 0, 5);
                ((ContatoTable) campo(tela, "tblFormatoSaida")).getModel().setValueAt(true, 0, 1);
            });
            // The loader fills the first file's compiled report in the background, so the save
            // waits until sourceJasper is set.
            ContatoTable arquivos = campo(tela, "tblArquivos");
            assertTrue(TelasTeste.esperar(() -> ((BusinessIntelligenceFiles) arquivos.getObjects().get(0)).getSourceJasper() != null));
            salvar();
            // Without a selected column the save is refused with this single message, and no id is
            // assigned.
            assertEquals("[Selecione ao menos um campo/atributo para o Modelo de BI.]", MENSAGENS.toString());
            naEdt(() -> {
                // escolher selects nrCpp in the selection tree and returns its path, which
                // addObjectToTreeSelecao takes as its argument.
                chamar(selecao, "addObjectToTreeSelecao", escolher(campo(selecao, "treeSelecao")));
                ((ContatoList) campo(selecao, "listFields")).setSelectedIndex(0);
                ((ContatoTextField) campo(selecao, "txtField")).setText("NUMERO");
            });
            MENSAGENS.clear();
            salvar();
            // The id is kept before the assertion so the finally block deletes the BI even if the
            // check fails.
            salvo[0] = ((BusinessIntelligence) tela.getCurrentObject()).getIdentificador();
            assertEquals("[]", MENSAGENS.toString());

            // The lazy collections are initialized inside the session because they are read after
            // executeWork returns.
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
            // The first condition node is the AND group; its first child is the number condition
            // holding the first CIPP's number as text.
            WhereNodeBI porNumero = lido.getNodosCondicao().get(0).getFilhos().get(0);
            assertEquals("nrCpp", porNumero.getAtributo());
            assertEquals(String.valueOf(primeiro.getNrCpp()), porNumero.getParametro1());

            // played from the screen: the CIPP of the number typed
            JasperPrint[] tocado = new JasperPrint[1];
            // Registered before the play starts: the viewer's report is taken from its controller
            // and the viewer closed, which sets tocado and ends the wait below.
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
            // The play dialog opens on its own thread, so its window is awaited before its panel
            // is looked up.
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> play[0] != null));
            PlayBusinessInteligenceFrame1 painel = TelasTeste.procurar(play[0], PlayBusinessInteligenceFrame1.class);
            naEdt(() -> ((javax.swing.AbstractButton) campo(painel, "btnGerarBI")).doClick());
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> tocado[0] != null));
            play[0].dispose();
            // A single row: the condition holding the first CIPP's number leaves the second CIPP
            // out.
            assertEquals(Collections.singletonList("CIPP " + primeiro.getNrCpp()), RelatoriosTeste.textos(tocado[0]));

            for (Cipp c : new Cipp[]{primeiro, segundo}) {
                // The front BI is chosen by its id in the finder before Pesquisar opens it; each
                // CIPP, the second included, prints only its own number, not the one stored in the
                // BI's condition.
                List<String> textos = InspecaoTeste.imprimir(CippFrame.class, c, () -> {
                    IndividualCippFrame impressao = TelasTeste.painelImpressao(IndividualCippFrame.class);
                    TelasTeste.escolherNoFinder(BusinessIntelligence.class, "identificador", salvo[0]);
                    ((SearchEntityBIFrame) campo(impressao, "pnlBIFrente")).getBtnPesquisar().doClick();
                    return impressao;
                });
                assertEquals(Collections.singletonList("CIPP " + c.getNrCpp()), textos);
            }
        } finally {
            // Nothing is deleted when the BI was never saved.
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
            // Removes the records that dados saved, including those returned through salvo.
            dados.apagar();
        }
    }

    private static void salvar() throws Exception {
        clicar("Salvar [Alt + 3]");
    }

    private static void clicar(String botao) throws Exception {
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), botao).doClick());
    }

    /**
     * The record of the screen saved with its Salvar, kept to be deleted; null when refused.
     */
    private static <T> T salvo(InspecaoTeste dados, BasePanel tela) throws Exception {
        // Salvar leaves the current object without an identificador when the screen refuses it;
        // that null is what the method returns as a refusal.
        salvar();
        Object vo = tela.getCurrentObject();
        // Reflection because the current object has no common type here; the unchecked cast gives
        // the caller the record's type.
        return vo.getClass().getMethod("getIdentificador").invoke(vo) == null ? null : (T) dados.salvar(vo);
    }

    /**
     * A CIPP of the order entered on its screen: the order, the engineer and inspector, not
     * cancelled, an open body, inspected, expiring and issued today.
     */
    private static Cipp cipp(InspecaoTeste dados, OrdemServicoInspecao os, Colaborador[] colaboradores) throws Exception {
        // A fresh screen for each call, so no earlier CIPP stays on it.
        CippFrame tela = TelasTeste.abrir(CippFrame.class);
        clicar("Novo [Alt + 1]");
        naEdt(() -> {
            AutoCompleteSearchOrdemInspecaoEntityFrame ordem = campo(tela, "pnlOrdemInspecao");
            ordem.setCurrentObject(os);
            // The order is set and then shown so the screen's fields follow it, as a choice in the
            // finder would.
            ordem.currentObjectToScreen();
            ((SearchEntityFrame) campo(tela, "pnlEngenheiro")).setAndShowCurrentObject(colaboradores[0]);
            ((SearchEntityFrame) campo(tela, "pnlInspetor")).setAndShowCurrentObject(colaboradores[1]);
            ((AbstractButton) campo(tela, "rdbNaoCancelado")).doClick();
            ((AbstractButton) campo(tela, "rdbCarroceriaAberta")).doClick();
            for (String data : new String[]{"txtDataInspecao", "txtDataVencimento", "txtDataEmissao"}) {
                ((ContatoDateTextField) campo(tela, data)).setDate(new Date());
            }
        });
        Cipp salvo = salvo(dados, tela);
        if (salvo != null) {
            // Checked only for a saved CIPP: the number shown must equal the one stored.
            assertEquals(salvo.getNrCpp(), ((ContatoLongTextField) campo(tela, "txtNrCIPP")).getLong());
        }
        return salvo;
    }

    /**
     * Selects the CIPP number among the class's fields in the tree, as a click on it does.
     */
    private static TreePath escolher(JTree arvore) {
        // Only the root's direct children are scanned, and the first node whose getAtributo is
        // nrCpp is chosen.
        DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) arvore.getModel().getRoot();
        for (Object no : Collections.list(raiz.children())) {
            Object campo = ((DefaultMutableTreeNode) no).getUserObject();
            try {
                // The node's user object is read through reflection, since only its getAtributo is
                // needed.
                if ("nrCpp".equals(campo.getClass().getMethod("getAtributo").invoke(campo))) {
                    TreePath p = new TreePath(((DefaultMutableTreeNode) no).getPath());
                    arvore.setSelectionPath(p);
                    return p;
                }
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        }
        // Raised when none of the class's fields is nrCpp, failing the test at once.
        throw new AssertionError("Sem o número do CIPP entre os campos");
    }

    /**
     * What an item of the panel's popup menu runs.
     */
    private static void chamar(Object painel, String nome, Object... args) throws Exception {
        // getDeclaredMethods sees only the panel's own class, private methods included, not
        // inherited ones; the first method matching name and argument count is run, so overloads
        // of equal count are not told apart.
        for (Method m : painel.getClass().getDeclaredMethods()) {
            if (m.getName().equals(nome) && m.getParameterCount() == args.length) {
                // Needed to invoke private methods; a boxed short argument is unboxed by invoke to
                // a short parameter.
                m.setAccessible(true);
                m.invoke(painel, args);
                return;
            }
        }
        throw new NoSuchMethodException(nome);
    }
}
