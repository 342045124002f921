/*
 * Exercises the species register screen through the main window's toolbar, clicking its buttons on
 * the Swing event thread and then checking the screen, the navigation arrows and the database
 * through HQL queries. The screen is opened once before all tests and shared by them. Every test
 * names its records after a prefix built from System.nanoTime, so records left by earlier tests or
 * runs never match its queries. A finder handler registered in abrirTela reads the static flags
 * each time a finder window opens, so a test sets them before the click that opens the finder and
 * resets them in a finally block, because later tests see the same flags. Any dialog holding a
 * file chooser is answered with arquivoImpressao, and the printed-search window is confirmed.
 */
package mentor.gui.frame.framework.main;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Especie;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.dadosbasicos.especie.EspecieFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.finder.PrintSearch2Frame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.queryfieldfinder.finderrestrictions.RestrictionOption;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolbar of a register screen opened from the menu (species), used as a new user does: New
 * and Save, a save refused for a missing description and cancelled, Find through the finder
 * window with a restriction, the search printed from the finder, the arrows, Delete, Clone and
 * the printed list.
 */
public class BasicOperationToolbarTest {

    /**
     * The species screen opened once in abrirTela; tests read its DAO, its list and its current
     * object for their assertions.
     */
    private static EspecieFrame tela;
    /**
     * The finder's restriction: names starting with this text.
     */
    private static volatile String inicioNome;
    /**
     * The finder prints the rows found (its Imprimir) instead of choosing them.
     */
    private static volatile boolean imprimirPesquisa;
    /**
     * The finder joins its two rows, the same restriction in both, with "Ou".
     */
    private static volatile boolean juncaoOu;
    /**
     * The finder's rows as it opens (its automatic search) are chosen, with no search of the user's.
     */
    private static volatile boolean mostradas;
    /**
     * The file that salvarArquivo selects in any file chooser; a test must set it before the
     * action that opens the chooser.
     */
    private static File arquivoImpressao;

    /**
     * Runs once before all tests: it logs in, opens the screen, then registers window handlers
     * that stay in force for every later test.
     */
    @BeforeClass
    public static void abrirTela() throws Exception {
        TelasTeste.entrar();
        tela = abrir(EspecieFrame.class);
        // Checks in order: a null inicioNome cancels, mostradas takes the rows shown at opening,
        // and otherwise a starts-with restriction on the name is built and run.
        TelasTeste.aoAbrir(FinderFrame.class, w -> {
            try {
                // No restriction given: the search is cancelled.
                if (inicioNome == null) {
                    ((AbstractButton) campo(w, "btnCancel")).doClick();
                    return;
                }
                if (mostradas) {
                    ((AbstractButton) campo(w, "btnSelectAll")).doClick();
                    return;
                }
                // The field is found by the text of its item; the loop doesn't stop, so with
                // several "Nome" items the last wins, and with none the selection is left
                // unchanged.
                ContatoComboBox campos = campo(w, "cmbCampos");
                for (int i = 0; i < campos.getItemCount(); i++) {
                    if ("Nome".equals(campos.getItemAt(i).toString())) {
                        campos.setSelectedIndex(i);
                    }
                }
                ContatoComboBox opcoes = campo(w, "cmbOp");
                for (int i = 0; i < opcoes.getItemCount(); i++) {
                    // Picks the operator whose restriction is LIKE_START, matched by its enum
                    // value rather than its label.
                    if (((RestrictionOption) opcoes.getItemAt(i)).getRestriction() == BaseEnumCriteria.LIKE_START) {
                        opcoes.setSelectedIndex(i);
                    }
                }
                ((MutableComponent) campo(w, "txtValor")).setValue(inicioNome);
                // The second row repeats the same field, operator and value, so joining with "Ou"
                // by itself adds no record; any extra row found would come from the junction
                // loosening the caller's fixed filter.
                if (juncaoOu) {
                    ((ContatoComboBox) campo(w, "cmbOption")).setSelectedItem("Ou");
                    ((ContatoComboBox) campo(w, "cmbCampos1")).setSelectedItem(campos.getSelectedItem());
                    ContatoComboBox opcoes1 = campo(w, "cmbOp1");
                    for (int i = 0; i < opcoes1.getItemCount(); i++) {
                        if (((RestrictionOption) opcoes1.getItemAt(i)).getRestriction() == BaseEnumCriteria.LIKE_START) {
                            opcoes1.setSelectedIndex(i);
                        }
                    }
                    ((MutableComponent) campo(w, "txtValor2")).setValue(inicioNome);
                }
                ((AbstractButton) campo(w, "btnExecuteQuery")).doClick();
                ((AbstractButton) campo(w, imprimirPesquisa ? "btnImprimirPesquisa" : "btnSelectAll")).doClick();
            } catch (ReflectiveOperationException ex) {
                // The lambda can't throw checked exceptions, so reflective failures of the field
                // lookups are rethrown unchecked.
                throw new IllegalStateException(ex);
            }
        });
        // Every JDialog that opens goes to salvarArquivo, which acts only when the dialog holds a
        // file chooser.
        TelasTeste.aoAbrir(JDialog.class, BasicOperationToolbarTest::salvarArquivo);
        // The printed search's columns as offered, confirmed; its print option is answered with
        // the first, Visualizar.
        TelasTeste.aoAbrir(PrintSearch2Frame.class, w -> botao(w, "Confirmar").doClick());
    }

    /**
     * With no chooser in the window nothing happens; otherwise arquivoImpressao is selected and
     * approved, as if the user confirmed it.
     */
    private static void salvarArquivo(Window w) {
        JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
        if (chooser != null) {
            chooser.setSelectedFile(arquivoImpressao);
            chooser.approveSelection();
        }
    }

    /**
     * Looks the button up by the text passed, such as "Novo [Alt + 1]", so a change to that text
     * breaks every lookup that uses it.
     */
    private static AbstractButton botaoBarra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }

    /**
     * The click runs on the event thread through naEdt, since Swing components must be driven
     * there.
     */
    private static void clicar(String dica) throws Exception {
        naEdt(() -> botaoBarra(dica).doClick());
    }

    private static String descricao() throws Exception {
        return ((ContatoTextField) campo(tela, "txtDescricao")).getText();
    }

    /**
     * New, type, Save; nothing checks that the save succeeded, so an empty name leads to the
     * required-field message instead of a record.
     */
    private static void novaEspecie(String nome) throws Exception {
        clicar("Novo [Alt + 1]");
        naEdt(() -> ((ContatoTextField) campo(tela, "txtDescricao")).setText(nome));
        clicar("Salvar [Alt + 3]");
    }

    /**
     * Matches names starting with inicio, ordered by name, so the index of an element follows
     * alphabetical order, not creation order.
     */
    private static List<Especie> especies(String inicio) throws Exception {
        return (List<Especie>) tela.getDAO().executeHQL(Collections.singletonMap("nome", inicio + "%"),
                "from Especie c where c.nome like :nome order by c.nome");
    }

    /**
     * inicioNome must be set before the click, because the finder handler reads it as the finder
     * opens; null makes the handler cancel.
     */
    private static void pesquisar(String inicio) throws Exception {
        inicioNome = inicio;
        clicar("Pesquisar [Alt + 0]");
    }

    @Test
    public void novoSalvaERecusaSemDescricao() throws Exception {
        // The nanoTime prefix keeps this test's records apart from any others in the table.
        String inicio = "SALVA " + System.nanoTime();
        novaEspecie(inicio + " AZUL");
        Especie salva = (Especie) tela.getCurrentObject();
        assertNotNull("saved with its identifier", salva.getIdentificador());
        assertEquals(salva.getIdentificador(), ((ContatoLongTextField) campo(tela, "txtCodigo")).getLong());
        // State 0 is the screen at rest after a save; the refused save below leaves a non-zero
        // state.
        assertEquals(0, MainFrame.getInstance().getBodyPanel().getCurrentState());

        // Cleared so that index 0 is the message of the save that follows.
        MENSAGENS.clear();
        novaEspecie("");
        assertEquals("Campo Descrição é Obrigatório!", MENSAGENS.get(0));
        assertNotEquals("still open for changes", 0, MainFrame.getInstance().getBodyPanel().getCurrentState());
        clicar("Cancelar [Alt + 4]");
        assertEquals(0, MainFrame.getInstance().getBodyPanel().getCurrentState());
        assertEquals("the record shown before New is back", inicio + " AZUL", descricao());

        novaEspecie(inicio + " verde");
        // Both names start with inicio, and " AZUL" sorts before " VERDE", so index 1 is the
        // record typed as " verde" and stored upper-cased.
        assertEquals("stored in upper case", inicio + " VERDE", especies(inicio).get(1).getNome());
        assertEquals(2, especies(inicio).size());
    }

    @Test
    public void pesquisaComRestricaoENavegaPelasSetas() throws Exception {
        String inicio = "NAVEGA " + System.nanoTime();
        // Saved as C, A, B, so finding them as A, B, C shows the name ordering; "OUTRA " + inicio
        // contains the prefix but doesn't start with it, so the starts-with restriction leaves it
        // out.
        for (String nome : new String[]{" C", " A", " B"}) {
            novaEspecie(inicio + nome);
        }
        novaEspecie("OUTRA " + inicio);
        pesquisar(inicio);
        assertEquals("the finder's restriction: the three names, in name order", 3, tela.getList().size());
        // The first record of the list is shown, and at the first record Prior is disabled.
        assertEquals(inicio + " A", descricao());
        NavigateToolbar setas = MainFrame.getInstance().getBodyScroolPanel().getNavigateToolbar();
        assertFalse(setas.getBtnPrior().isEnabled());
        naEdt(() -> setas.getBtnNext().doClick());
        assertEquals(inicio + " B", descricao());
        naEdt(() -> setas.getBtnLast().doClick());
        assertEquals(inicio + " C", descricao());
        assertFalse(setas.getBtnNext().isEnabled());
        naEdt(() -> setas.getBtnPrior().doClick());
        assertEquals(inicio + " B", descricao());
        naEdt(() -> setas.getBtnFirst().doClick());
        assertEquals(inicio + " A", descricao());
    }

    /**
     * A search cancelled in the finder chooses nothing: the records found before are dropped and
     * the screen is left empty.
     */
    @Test
    public void pesquisaCanceladaNaoEscolheNada() throws Exception {
        String nome = "CANCELA " + System.nanoTime();
        novaEspecie(nome);
        pesquisar(nome);
        assertEquals(1, tela.getList().size());
        // A null restriction makes the finder handler cancel; the earlier result of one record
        // must be dropped.
        pesquisar(null);
        assertEquals(0, tela.getList().size());
        assertEquals("", descricao());
    }

    /**
     * The finder's Imprimir shows the rows found under the company's name and CNPJ and the
     * search's title.
     */
    @Test
    public void imprimeAPesquisaDoFinder() throws Exception {
        String inicio = "FINDER " + System.nanoTime();
        novaEspecie(inicio + " A");
        novaEspecie(inicio + " B");
        novaEspecie("OUTRA " + inicio);
        // The flags are set directly instead of through pesquisar, because the click must run
        // inside visualizado, whose returned print is read for its texts.
        inicioNome = inicio;
        imprimirPesquisa = true;
        List<String> textos;
        try {
            textos = RelatoriosTeste.textos(RelatoriosTeste.visualizado(() -> botaoBarra("Pesquisar [Alt + 0]").doClick()));
        } finally {
            // Reset even if printing fails, so later finders choose their rows again.
            imprimirPesquisa = false;
        }
        Complemento empresa = StaticObjects.getLogedEmpresa().getPessoa().getComplemento();
        assertTrue(textos.toString(), textos.containsAll(Arrays.asList(StaticObjects.getLogedEmpresa().getPessoa().getNome(), empresa.getCnpj(),
                "Espécie", "Nome", inicio + " A", inicio + " B")));
        // The row that only contains the prefix must not be printed, which shows the starts-with
        // restriction was applied.
        assertFalse(textos.toString(), textos.contains("OUTRA " + inicio));
    }

    /**
     * A restriction that the caller fixes holds whatever junction the user picks: with "Ou" the
     * finder still finds only the records it allows.
     */
    @Test
    public void pesquisaComOuGuardaARestricaoFixa() throws Exception {
        String inicio = "RESTRITA " + System.nanoTime();
        novaEspecie(inicio + " A");
        novaEspecie(inicio + " B");
        inicioNome = inicio;
        juncaoOu = true;
        // A one-element array holds the result, since the lambda can't assign a local variable.
        List[] achadas = new List[1];
        try {
            // The fixed filter is EQUAL to the " A" name; the handler's two "Ou" rows match both
            // records, so only " A" coming back shows the fixed filter still holds.
            naEdt(() -> achadas[0] = FinderFrame.find((CoreBaseDAO) tela.getDAO(), Arrays.asList(new BaseFilter("nome", BaseEnumCriteria.EQUAL, inicio + " A"))));
        } finally {
            juncaoOu = false;
        }
        assertEquals(especies(inicio + " A"), achadas[0]);
    }

    /**
     * With the user's automatic search on, the search the finder runs as it opens (the user's last
     * conditions) keeps the restriction that the caller fixes.
     */
    @Test
    public void pesquisaAutomaticaGuardaARestricaoFixa() throws Exception {
        String inicio = "AUTOMATICA " + System.nanoTime();
        novaEspecie(inicio + " A");
        novaEspecie(inicio + " B");
        // Searching first leaves the starts-with conditions as the user's last ones, which the
        // automatic search repeats as the finder opens, matching both records.
        pesquisar(inicio);
        // Switches the user's automatic search on with a 60-second setting; reloadOpcoesPesquisa
        // in the finally block puts the stored options back.
        StaticObjects.getOpcoesPesquisa().setEfetuarPesquisaAuto((short) 1);
        StaticObjects.getOpcoesPesquisa().setTempoSegPesqAuto((short) 60);
        mostradas = true;
        List[] achadas = new List[1];
        try {
            naEdt(() -> achadas[0] = FinderFrame.find((CoreBaseDAO) tela.getDAO(), Arrays.asList(new BaseFilter("nome", BaseEnumCriteria.EQUAL, inicio + " A"))));
        } finally {
            mostradas = false;
            StaticObjects.reloadOpcoesPesquisa();
        }
        // The automatic search finds " A" and " B", yet only " A" must come back, because of the
        // caller's EQUAL filter.
        assertEquals(especies(inicio + " A"), achadas[0]);
    }

    @Test
    public void apagaORegistroMostrado() throws Exception {
        String inicio = "APAGA " + System.nanoTime();
        novaEspecie(inicio + " A");
        novaEspecie(inicio + " B");
        pesquisar(inicio);
        // In name order A comes first, so Next shows B, and B is the record deleted.
        naEdt(() -> MainFrame.getInstance().getBodyScroolPanel().getNavigateToolbar().getBtnNext().doClick());
        Long apagada = ((Especie) tela.getCurrentObject()).getIdentificador();
        clicar("Apagar [Alt + 5]");
        // One record is left in the database, and the same single one in the screen's list, which
        // then shows A.
        assertEquals(1, especies(inicio).size());
        assertNull(Service.simpleFindByPrimaryKey((CoreBaseDAO) tela.getDAO(), apagada));
        assertEquals(1, tela.getList().size());
        assertEquals(inicio + " A", descricao());
    }

    @Test
    public void clonaORegistroMostrado() throws Exception {
        String inicio = "CLONA " + System.nanoTime();
        novaEspecie(inicio);
        Especie original = (Especie) tela.getCurrentObject();
        clicar("Clone [Alt + 9]");
        assertEquals("the copy is a new record", 2, MainFrame.getInstance().getBodyPanel().getCurrentState());
        assertEquals(inicio, descricao());
        // Saving the copy gives it its own identifier, so two records share the name.
        clicar("Salvar [Alt + 3]");
        List<Especie> especies = especies(inicio);
        assertEquals(2, especies.size());
        assertNotEquals(original.getIdentificador(), ((Especie) tela.getCurrentObject()).getIdentificador());
    }

    @Test
    public void imprimeAListagem() throws Exception {
        String inicio = "IMPRIME " + System.nanoTime();
        novaEspecie(inicio + " A");
        Long primeira = ((Especie) tela.getCurrentObject()).getIdentificador();
        novaEspecie(inicio + " B");
        Long ultima = ((Especie) tela.getCurrentObject()).getIdentificador();
        // The temporary file is deleted at once so its length stays zero until the listing writes
        // it, which the wait below polls for.
        arquivoImpressao = File.createTempFile("listagem", ".csv");
        arquivoImpressao.delete();
        // the report window read in the click's own event: after it, an answer another test left for that window may close it
        RelatorioListagemFrame[] listagem = new RelatorioListagemFrame[1];
        naEdt(() -> listagem[0] = TelasTeste.painelImpressao(RelatorioListagemFrame.class));
        RelatorioListagemFrame l = listagem[0];
        // The identifier range spans exactly the two records; with CSV chosen, Ok prints, and the
        // file chooser that follows gets arquivoImpressao from salvarArquivo.
        naEdt(() -> {
            ((ContatoLongTextField) campo(l, "txtIdInicial")).setLong(primeira);
            ((ContatoLongTextField) campo(l, "txtIdFinal")).setLong(ultima);
            PrintReportPanel p = campo(l, "printReportPanel");
            for (int i = 0; i < p.getCmbPrintCombo().getItemCount(); i++) {
                if ("CSV".equals(p.getCmbPrintCombo().getItemAt(i).toString())) {
                    p.getCmbPrintCombo().setSelectedIndex(i);
                }
            }
            p.getBtnOk().doClick();
        });
        assertTrue("the list printed to the chosen file", TelasTeste.esperar(() -> arquivoImpressao.length() > 0));
        String impresso = new String(Files.readAllBytes(arquivoImpressao.toPath()), StandardCharsets.UTF_8);
        // Each record is expected as its identifier, a comma, then its name.
        assertTrue(impresso, impresso.contains(primeira + "," + inicio + " A") && impresso.contains(ultima + "," + inicio + " B"));
        arquivoImpressao.delete();
    }

    /**
     * The toolbar's calculator works out the expression typed, a comma as the decimal point (the
     * result written with one too), and tells an invalid one.
     */
    @Test
    public void calculadoraResolveAExpressao() throws Exception {
        // The dialog is found among all windows by its title once the click has returned.
        clicar("Calculadora [Alt + 9]");
        List<String> resultados = new ArrayList<String>();
        naEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && "Calculadora".equals(((JDialog) w).getTitle())) {
                    JTextField expressao = TelasTeste.procurar(w, JTextField.class);
                    // "10*(2+3)/4" is 50/4, written "12,5"; "1,5*2" reads the comma as the decimal
                    // point and gives "3"; "2+" is incomplete and shows "Erro".
                    for (String e : new String[]{"10*(2+3)/4", "1,5*2", "2+"}) {
                        expressao.setText(e);
                        // postActionEvent fires the field's action as Enter would, and the result
                        // replaces the typed text.
                        expressao.postActionEvent();
                        resultados.add(expressao.getText());
                    }
                    // Disposed so the dialog doesn't stay open into later tests.
                    w.dispose();
                }
            }
        });
        assertEquals(Arrays.asList("12,5", "3", "Erro"), resultados);
    }

    /**
     * The toolbar's Files of a saved record: a file chosen is filed for the record.
     */
    @Test
    public void arquivaUmArquivoDoRegistro() throws Exception {
        novaEspecie("ARQUIVOS " + System.nanoTime());
        Long id = ((Especie) tela.getCurrentObject()).getIdentificador();
        // The file must exist, since the chooser that Adicionar opens gets it from salvarArquivo.
        arquivoImpressao = File.createTempFile("contrato", ".pdf");
        clicar("Arquivos");
        naEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isVisible() && "Arquivos do registro".equals(((JDialog) w).getTitle())) {
                    botao(w, "Adicionar").doClick();
                    botao(w, "Salvar").doClick();
                }
            }
        });
        // The filed document is stored against the record's class name and identifier, with the
        // file's name as its description.
        assertEquals(Arrays.asList(arquivoImpressao.getName()), tela.getDAO().executeHQL(Map.of("id", id, "c", Especie.class.getName()),
                "select a.descricao from ArquivamentoDoc a where a.voClass = :c and a.idRegistro = :id"));
    }

    /**
     * "Apagar vários registros", confirmed, deletes every record the search that follows finds.
     */
    @Test
    public void apagaOsRegistrosDaPesquisa() throws Exception {
        String inicio = "APAGA " + System.nanoTime();
        novaEspecie(inicio + " A");
        novaEspecie(inicio + " B");
        // inicioNome is set directly because this action opens the finder itself; the handler then
        // runs the starts-with search and chooses all its rows.
        inicioNome = inicio;
        clicar("Apagar vários registros [Alt + 7]");
        // Polled until both records are gone; a failing query counts as not yet.
        assertTrue(TelasTeste.esperar(() -> {
            try {
                return especies(inicio).isEmpty();
            } catch (Exception ex) {
                return false;
            }
        }));
    }
}
