/*
 * Drives the BI registration screen through its own Swing components, reached by field name
 * through the campo helper, and checks the results by reading the database inside CoreBdUtil work
 * units. The handlers installed in entrar answer every file chooser with the file held in
 * escolhido and record each report shown in a Jasper viewer into VISTOS. Tests that need another
 * file point escolhido at it and set it back to arquivo in a finally block. The longer tests chain
 * the helpers: biDosProdutos or porCodigo (both built on novoBI) save a BI, gerarTemplate writes
 * and loads its layouts, tocar and tocarNoDialogo play it and gather its texts through textos, and
 * apagarBI removes it. The static play field is set by tocarNoDialogo and read by
 * formatosNaArvore, so formatosNaArvore gives a meaningful count only after a play dialog has been
 * searched.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.DocRelParams;
import com.touchcomp.basementor.model.vo.DocRelParamsValorFixo;
import com.touchcomp.basementor.model.vo.DocRelatorios;
import com.touchcomp.basementor.model.vo.DocRelatoriosRev;
import com.touchcomp.basementor.model.vo.ValorFixoDadoAdicional;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessIntConsSQLFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.BusinessJavaClassCodeFrame;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar.DadosAdicionaisBIFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadDialogFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Hibernate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A SQL BI made on its screen from the menu, with a sub-query and a parameter holding a child and a
 * fixed value, saved and read again from the database; then exported by the screen's option to a
 * file that its import option reads back as a new BI of the company.
 */
public class BusinessIntelligenceFrameTest {

    /**
     * Temporary file created once for the whole class. File choosers select it by default, export
     * writes to it, import reads it back, and importaBIBinarioEOExecuta overwrites it with its own
     * bytes; apagar deletes it.
     */
    private static File arquivo;
    /**
     * File that the chooser handler selects when a dialog opens. It is volatile because the
     * handler may read it on a thread other than the one that set it. Every test that changes it
     * restores arquivo in a finally block, so the next chooser falls back to the shared file.
     */
    private static volatile File escolhido;
    /**
     * Identifier of the BI saved by salvaEncontraEExporta. It stays null if that test fails before
     * saving, and apagar then skips it.
     */
    private static Long salvo;
    /**
     * Identifier of the BI saved by compilaESalvaBIPorCodigo, removed by apagar in the same way as
     * salvo.
     */
    private static Long porCodigo;
    /**
     * Reports taken from viewers that have opened. The list is synchronized because the viewer
     * handler adds to it while the test thread waits on it and reads it. tocarNoDialogo clears it
     * before each play, so its first entry belongs to that play.
     */
    private static final List<net.sf.jasperreports.engine.JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<>());

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        arquivo = File.createTempFile("bi_exportado", ".bi");
        escolhido = arquivo;
        // Applies to every JDialog that opens. Only a dialog holding a JFileChooser is answered:
        // the chooser gets the current escolhido and is approved, and other dialogs are left
        // alone. escolhido is read when the dialog opens, so it must be set before the action that
        // shows the chooser.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(escolhido);
                chooser.approveSelection();
            }
        });
        // Each Jasper viewer is read through two private fields, first "viewer" and then its
        // "viewerContext", to get the report it shows. The viewer is then disposed so that no
        // window stays open between plays.
        TelasTeste.aoAbrir(net.sf.jasperreports.view.JasperViewer.class, w -> {
            try {
                VISTOS.add(((net.sf.jasperreports.swing.JRViewerController) campo(campo(w, "viewer"), "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                // The lambda cannot throw a checked reflection exception, so it is rethrown
                // unchecked to surface the failure.
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The result of delete is ignored. A file that is already gone is not an error here.
        arquivo.delete();
        // Each of the two saved identifiers is removed in its own work unit. A null identifier
        // means its test never reached the save, so nothing is deleted for it.
        for (Long id : new Long[]{salvo, porCodigo}) {
            if (id != null) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(s.get(BusinessIntelligence.class, id));
                    return null;
                });
            }
        }
    }

    @Test
    public void salvaEncontraEExporta() throws Exception {
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        assertNotNull(tela);
        // Messages are cleared so that the messages shown in later assertion failures and the
        // success check after export come only from this test.
        MENSAGENS.clear();
        // The toolbar button is found by its full label, shortcut text included, so the label must
        // match exactly.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        BusinessIntConsSQLFrame sql = campo(tela, "pnlConsultaSQL");
        // The field name must be kept exactly as spelled, because campo looks the panel up by that
        // name.
        DadosAdicionaisBIFrame dados = campo(tela, "pnlDadosAdicinaisNova");
        // A one-element array lets the lambda hand the editor's text back out, since captured
        // locals must be effectively final. The text is then asserted on the test thread.
        String[] editado = new String[1];
        naEdt(() -> {
            ((ContatoTextField) campo(tela, "txtDescricaoBI")).setText("Vendas por cliente");
            ((ContatoRadioButton) campo(tela, "rdbBISqlInfConsulta")).setSelected(true);
            ((ContatoTextArea) campo(sql, "txtQuery")).setText("select * from pessoa where data_cadastro >= $P{DATA_INICIAL}");
            // The read-back below expects the main query to keep the text typed before this click
            // and the single sub-query to hold the text typed after it.
            botao(sql, "Adicionar subconsulta").doClick();
            ((ContatoTextArea) campo(sql, "txtQuery")).setText("select count(*) from pessoa");

            // Starts a new parameter. The description, class and value type set next belong to it.
            botao(dados, "Adicionar").doClick();
            ((ContatoTextField) campo(dados, "txtDescricao")).setText("DATA_INICIAL");
            ((ContatoComboBox) campo(dados, "cmbClasse")).setSelectedItem("java.util.Date");
            ((ContatoComboBox) campo(dados, "cmbTipoInfValor")).setSelectedIndex(2);
            // Adds row 0 of the fixed values. It is filled through the model, with column 0 as the
            // description and column 1 as the value.
            botao(dados, "Adicionar valor").doClick();
            ContatoTable valores = campo(dados, "tblValorFixo");
            valores.getModel().setValueAt("Início do ano", 0, 0);
            valores.getModel().setValueAt("01/01/2026", 0, 1);
            // Editing the value starts from the one it holds.
            valores.editCellAt(0, 1);
            // The editor must be a MutableComponent. Its current text field shows the value the
            // cell holds when editing starts.
            editado[0] = ((MutableComponent) valores.getEditorComponent()).getCurrentTxt().getText();
            // The edit is cancelled so that the cell keeps the value set through the model and the
            // table does not stay in editing mode when the BI is saved.
            valores.getCellEditor().cancelCellEditing();
            // Adds a child under the parameter being edited. DATA_FINAL, typed next, is read back
            // as the first child of DATA_INICIAL.
            botao(dados, "Adicionar filho").doClick();
            ((ContatoTextField) campo(dados, "txtDescricao")).setText("DATA_FINAL");
            JTree arvore = campo(dados, "treeDados");
            // After the child's description is typed, the selection moves back to the root's first
            // child, the parameter node. The read-back expects that description stored on the
            // child.
            arvore.setSelectionPath(new TreePath(((DefaultMutableTreeNode) arvore.getModel().getRoot()).getFirstChild()));
        });
        assertEquals("01/01/2026", editado[0]);
        // Saving is done on the event thread, and the screen's current object is read afterwards.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        BusinessIntelligence atual = (BusinessIntelligence) tela.getCurrentObject();
        // A null current object means the save failed, so the collected messages become the
        // failure text.
        assertNotNull(MENSAGENS.toString(), atual);
        assertNotNull(atual.getIdentificador());
        // The identifier is kept before any further assertion, so apagar can remove the row even
        // if a later check fails.
        salvo = atual.getIdentificador();

        // The BI is read in one session, and its lazy collections (sub-queries, fixed values and
        // children) are initialised there so they can still be read after the work unit returns.
        BusinessIntelligence lido = CoreBdUtil.getInstance().executeWork(s -> {
            BusinessIntelligence b = s.get(BusinessIntelligence.class, salvo);
            Hibernate.initialize(b.getBusinessIntConsSQL().getConsultasSQL());
            for (DadoAdicionalBI d : b.getDadosAdicionalBI()) {
                Hibernate.initialize(d.getValorFixo());
                Hibernate.initialize(d.getDadoAdicionalBIFilhos());
            }
            return b;
        });
        assertEquals("Vendas por cliente", lido.getDescricao());
        // Choosing the SQL radio button stores the BI as type 3.
        assertEquals(3, lido.getTipoBI().intValue());
        assertEquals("select * from pessoa where data_cadastro >= $P{DATA_INICIAL}", lido.getBusinessIntConsSQL().getQuery());
        assertEquals(1, lido.getBusinessIntConsSQL().getConsultasSQL().size());
        assertEquals("select count(*) from pessoa", lido.getBusinessIntConsSQL().getConsultasSQL().get(0).getQuery());
        assertEquals(1, lido.getDadosAdicionalBI().size());
        DadoAdicionalBI data = lido.getDadosAdicionalBI().get(0);
        assertEquals("DATA_INICIAL", data.getDescricaoParametro());
        assertEquals("java.util.Date", data.getClasseParametro());
        assertEquals(2, data.getTipoInfValor().intValue());
        ValorFixoDadoAdicional valor = data.getValorFixo().get(0);
        assertEquals("01/01/2026", valor.getValor());
        assertEquals("DATA_FINAL", data.getDadoAdicionalBIFilhos().get(0).getDescricaoParametro());

        // Option 1 exports the current BI. The chooser handler answers with arquivo, and the
        // screen reports success with the message checked next.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Arquivo gerado com sucesso."));
        // The file read back by the screen's "Importar BI" option, shown and played.
        List<Window> tocados = new ArrayList<Window>();
        // The play dialog that the import opens is recorded and closed at once, so the test only
        // checks that it appeared.
        TelasTeste.aoAbrir(BIPlayBuildOpenDialogFrame.class, w -> {
            tocados.add(w);
            w.dispose();
        });
        // Option 2 imports from the chosen file, which is again arquivo, and leaves the result as
        // the screen's current object.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        BusinessIntelligence importado = (BusinessIntelligence) tela.getCurrentObject();
        // Waits for the handler above to run, because the dialog may open after processOption
        // returns.
        assertTrue(TelasTeste.esperar(() -> !tocados.isEmpty()));
        // The imported BI has no identifier: it is a new object that has not been saved.
        assertEquals(null, importado.getIdentificador());
        assertEquals("select count(*) from pessoa", importado.getBusinessIntConsSQL().getConsultasSQL().get(0).getQuery());
        assertEquals("Início do ano", importado.getDadosAdicionalBI().get(0).getValorFixo().get(0).getDescricao());
        assertEquals("DATA_FINAL", importado.getDadosAdicionalBI().get(0).getDadoAdicionalBIFilhos().get(0).getDescricaoParametro());
        // The import assigns the logged company instead of keeping the exported one.
        assertEquals(StaticObjects.getLogedEmpresa(), importado.getEmpresa());
    }

    /**
     * A BI by code: its class compiled on the screen and saved with its source and byte code.
     */
    @Test
    public void compilaESalvaBIPorCodigo() throws Exception {
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        MENSAGENS.clear();
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        BusinessJavaClassCodeFrame codigo = campo(tela, "pnlBusinessJavaClassCodeFrame");
        naEdt(() -> {
            ((ContatoTextField) campo(tela, "txtDescricaoBI")).setText("Total por código");
            ((ContatoRadioButton) campo(tela, "rdbBIPorCodigo")).setSelected(true);
            ((ContatoTextField) campo(codigo, "txtJDKHome")).setText(System.getProperty("java.home"));
            ((ContatoTextField) campo(codigo, "txtPacoteClasse")).setText("BITotalPorCodigo");
            ((ContatoTextArea) campo(codigo, "txtConteudoClasse")).setText("public class BITotalPorCodigo { public int total() { return 42; } }");
            // Compiling fills in the panel's byte code, which is saved with the BI and read back
            // below.
            botao(codigo, "Compilar").doClick();
        });
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        BusinessIntelligence atual = (BusinessIntelligence) tela.getCurrentObject();
        assertNotNull(MENSAGENS.toString(), atual);
        // Kept at once, so apagar removes this BI even if the checks below fail.
        porCodigo = atual.getIdentificador();
        // Only plain fields of the code object are read after the work unit returns: the class
        // name and the byte array.
        BusinessJavaClassCode lido = CoreBdUtil.getInstance().executeWork(s -> s.get(BusinessIntelligence.class, porCodigo).getBusinessJavaClassCode());
        assertEquals("BITotalPorCodigo", lido.getClassPackage());
        byte[] classe = lido.getByteCodeClass();
        // Builds a big-endian int from the first four bytes, which must be the class-file magic
        // number. Each byte is masked with 0xff so that a negative byte does not sign-extend into
        // the upper bits. For example, 0xCA is held as -54, and -54 & 0xff gives 202 before the
        // shift by 24. The result has the same bits as the int literal 0xCAFEBABE, so the two
        // compare equal.
        assertEquals(0xCAFEBABE, ((classe[0] & 0xff) << 24) | ((classe[1] & 0xff) << 16) | ((classe[2] & 0xff) << 8) | (classe[3] & 0xff));
    }

    /**
     * A BI tested from the screen: a parameter searched by its class takes, from the record chosen
     * in the finder, the value its getter gives, and the record's description beside it.
     */
    @Test
    public void testaBIComParametroPesquisado() throws Exception {
        // This BI is built only in memory and never saved. The screen plays it straight from the
        // object.
        BusinessIntConsHQL hql = new BusinessIntConsHQL();
        hql.setQuery("from Empresa e where e.identificador = :EMPRESA");
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI com pesquisa");
        bi.setTipoBI((short) 2);
        bi.setTipoImpressora((short) 2);
        bi.setBusinessIntConsHQL(hql);
        DadoAdicionalBI empresa = new DadoAdicionalBI();
        empresa.setDescricaoParametro("EMPRESA");
        empresa.setClasseParametro("java.lang.Long");
        // Type 1 together with permitirAlterarValor 1 is the combination under which the search
        // button fills the value.
        empresa.setTipoInfValor((short) 1);
        empresa.setPermitirAlterarValor((short) 1);
        // The finder searches this class, and the named getter gives the value written into the
        // parameter.
        empresa.setClassePesquisa(com.touchcomp.basementor.model.vo.Empresa.class.getName());
        empresa.setMetodoPesquisa("getIdentificador");
        // Empty lists, not nulls, for the children, the parameters and the formats that the screen
        // reads.
        empresa.setDadoAdicionalBIFilhos(new ArrayList<>());
        bi.setDadosAdicionalBI(new ArrayList<>(Collections.singletonList(empresa)));
        bi.setFormatosGeracao(new ArrayList<>());
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        MENSAGENS.clear();
        naEdt(() -> {
            // Shows the unsaved BI without going through a list, then clicks "Testar".
            tela.setCurrentObject(bi);
            tela.currentObjectToScreen();
            ((javax.swing.AbstractButton) campo(tela, "btnTestarRelatorio")).doClick();
        });
        // Finds the visible play dialog. If more than one is visible, the last one listed is
        // taken.
        Window teste = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof BIPlayBuildOpenDialogFrame && w.isVisible()) {
                teste = w;
            }
        }
        // No visible dialog means the test did not open, so the messages explain why.
        assertNotNull(MENSAGENS.toString(), teste);
        Object play = TelasTeste.procurar(teste, mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1.class);
        JTree arvore = campo(play, "treeFiltros");
        Object painel = campo(play, "pnldadosAdicionaisPanel");
        // The record to choose is set before the click, so the finder opened by btnPesquisar picks
        // the logged company by its identifier.
        TelasTeste.escolherNoFinder(com.touchcomp.basementor.model.vo.Empresa.class, "identificador", StaticObjects.getLogedEmpresa().getIdentificador());
        try {
            naEdt(() -> {
                // Root child 1 holds the parameters, and its first child is the EMPRESA parameter.
                // Selecting it makes the panel work on that parameter.
                DefaultMutableTreeNode dados = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) arvore.getModel().getRoot()).getChildAt(1);
                arvore.setSelectionPath(new TreePath(((DefaultMutableTreeNode) dados.getFirstChild()).getPath()));
                ((javax.swing.AbstractButton) campo(painel, "btnPesquisar")).doClick();
            });
            // The value lands on the same DadoAdicionalBI instance given to the screen, as the
            // identifier's text returned by getIdentificador.
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador().toString(), empresa.getValorParametro());
            // The field beside the value shows the chosen record's toString.
            assertEquals(StaticObjects.getLogedEmpresa().toString(), ((ContatoTextField) campo(painel, "txtDescricaoAuxiliarPesquisa")).getText());
        } finally {
            // Closes the dialog and cancels the edit even on failure, so later tests start from an
            // idle screen.
            teste.dispose();
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        }
    }

    /**
     * The JDK folder typed in a BI by code's tab is remembered when the field is left: the next new
     * BI shows it again.
     */
    @Test
    public void lembraOJdkDoBIPorCodigo() throws Exception {
        // The file is relative to the working directory, and this test may create or change it.
        File propriedades = new File(System.getProperty("user.dir"), "mentor.properties");
        // Its original bytes are saved, or null if the file did not exist, so that finally can
        // restore it exactly.
        byte[] original = propriedades.exists() ? Files.readAllBytes(propriedades.toPath()) : null;
        // Only the path's text is used. The folder is never created.
        String pasta = new File(System.getProperty("java.io.tmpdir"), "jdk-do-bi").getPath();
        try {
            BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
            BusinessJavaClassCodeFrame codigo = campo(tela, "pnlBusinessJavaClassCodeFrame");
            ContatoTextField jdk = campo(codigo, "txtJDKHome");
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                jdk.setText(pasta);
                // No real focus change happens, so every focus listener receives focusLost
                // directly. That is the moment the folder is remembered.
                for (java.awt.event.FocusListener l : jdk.getFocusListeners()) {
                    l.focusLost(new java.awt.event.FocusEvent(jdk, java.awt.event.FocusEvent.FOCUS_LOST));
                }
                // Cancelling, clearing the field and starting a new BI make sure the text seen
                // afterwards comes from what was remembered, not from what was left in the field.
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick();
                jdk.setText(null);
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            });
            assertEquals(pasta, jdk.getText());
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            // If the file did not exist before, it is removed. Otherwise its original content is
            // written back.
            if (original == null) {
                propriedades.delete();
            } else {
                Files.write(propriedades.toPath(), original);
            }
        }
    }

    /**
     * "Gerar Classe" of a BI by code shows the class to write from its name and its parameters:
     * a field, its check, its value read and its query parameter for each.
     */
    @Test
    public void geraAClasseDoBIPorCodigo() throws Exception {
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        BusinessJavaClassCodeFrame codigo = campo(tela, "pnlBusinessJavaClassCodeFrame");
        DadosAdicionaisBIFrame dados = campo(tela, "pnlDadosAdicinaisNova");
        // Cleared after "Novo", so the last message afterwards is the generated class.
        MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoTextField) campo(tela, "txtDescricaoBI")).setText("Vendas do periodo");
            ((ContatoRadioButton) campo(tela, "rdbBIPorCodigo")).setSelected(true);
            ((ContatoTextField) campo(codigo, "txtDescricao")).setText("BIVendasPeriodo");
            // Adds one parameter whose key, P_DATA_INICIAL, becomes the field name and parameter
            // name in the generated code.
            botao(dados, "Adicionar").doClick();
            ((ContatoTextField) campo(dados, "txtDescricao")).setText("Data inicial");
            ((ContatoTextField) campo(dados, "txtChave")).setText("P_DATA_INICIAL");
            ((ContatoComboBox) campo(dados, "cmbClasse")).setSelectedItem("java.util.Date");
            botao(codigo, "Gerar Classe").doClick();
        });
        // The generated class is shown as a message, and the last message is taken as its text.
        String classe = MENSAGENS.get(MENSAGENS.size() - 1);
        assertTrue(classe, classe.contains("public class BIVendasPeriodo extends BaseBICode {"));
        // Checks the exact text, including the indentation and the line feed. A change in the
        // generator's spacing fails these checks.
        assertTrue(classe, classe.contains("    private Date P_DATA_INICIAL;\n"));
        assertTrue(classe, classe.contains("        validDefMsg( P_DATA_INICIAL,getDialogMsg(\"P_DATA_INICIAL\"));\n"));
        assertTrue(classe, classe.contains("        P_DATA_INICIAL = getParamAsDate(\"P_DATA_INICIAL\");\n"));
        assertTrue(classe, classe.contains("        q.setDate(\"P_DATA_INICIAL\",P_DATA_INICIAL);\n"));
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
    }

    /**
     * A BI by HQL listing two products: "Gerar Template" (portrait) writes, in the folder chosen,
     * the layout with a field and a column for each of its columns and the styles beside it, and
     * the layout becomes the BI's main layout file; "Testar" then plays it to the screen, with the
     * rows, the columns' headings and the title typed, and to PDF.
     */
    @Test
    public void geraOTemplateETocaOBIDosProdutos() throws Exception {
        // The nanosecond suffix makes the product names, title and query unique to this run, so
        // only the two products made here match.
        String sufixo = String.valueOf(System.nanoTime());
        BusinessIntelligence bi = biDosProdutos(sufixo);
        File pasta = Files.createTempDirectory("template_bi").toFile();
        try {
            BusinessIntelligenceFrame tela = gerarTemplate(bi, pasta);
            // The layout is read as UTF-8 and searched as text.
            String layout = new String(Files.readAllBytes(new File(pasta, "TEMPLATE_BASE_BI.jrxml").toPath()), java.nio.charset.StandardCharsets.UTF_8);
            // The field comes from the query alias NOME, with String as its class.
            assertTrue(layout, layout.contains("<field name=\"NOME\" class=\"java.lang.String\" />"));
            assertTrue(new File(pasta, "DEFAULT_REPORT_STYLE.jrtx").exists());
            // Exactly one file row is expected, the template, marked as the main file with 1.
            List<?> arquivos = ((ContatoTable) campo(tela, "tblArquivos")).getObjects();
            assertEquals(1, arquivos.size());
            assertEquals("TEMPLATE_BASE_BI", ((BusinessIntelligenceFiles) arquivos.get(0)).getNome());
            assertEquals(Short.valueOf((short) 1), ((BusinessIntelligenceFiles) arquivos.get(0)).getArquivoPrincipal());

            // Type 0 is the screen format. Its report texts come back from the viewer.
            String textos = tocar(tela, 0);
            assertTrue(textos, textos.contains("PRODUTO BI A " + sufixo) && textos.contains("PRODUTO BI B " + sufixo));
            assertTrue(textos, textos.contains("Lista dos produtos " + sufixo));
            // Besides the heading, no text in the report may print as "null".
            assertTrue(textos, textos.contains("NOME") && !textos.contains("null"));
            // The formats offered are the BI's two, once each, on a second play as on the first.
            tocar(tela, 2);
            // Counts the formats under the tree node of the dialog just played. Two are expected,
            // one for each type that novoBI adds.
            assertEquals(2, formatosNaArvore());
            // The PDF written to the temporary folder is named with "bi_", the BI's identifier and
            // "_", and must not be empty.
            java.io.FileFilter doBI = f -> f.getName().startsWith("bi_" + bi.getIdentificador() + "_") && f.getName().endsWith(".pdf") && f.length() > 0;
            File temp = new File(System.getProperty("java.io.tmpdir"));
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> temp.listFiles(doBI).length > 0));
            File pdf = temp.listFiles(doBI)[0];
            // The first four bytes of a PDF file are the ASCII "%PDF".
            assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
            pdf.delete();
        } finally {
            // Removes the BI, its preferences and the layout folder whatever the outcome.
            apagarBI(bi, pasta);
        }
    }

    /**
     * A BI by HQL, with its screen and PDF formats, listing two products made with the suffix.
     */
    private static BusinessIntelligence biDosProdutos(String sufixo) throws Exception {
        // Saves the two products and the BI in one work unit. The returned BI is detached from
        // that session.
        return CoreBdUtil.getInstance().executeWork(s -> {
            for (String nome : new String[]{"PRODUTO BI A " + sufixo, "PRODUTO BI B " + sufixo}) {
                com.touchcomp.basementor.model.vo.Produto p = new com.touchcomp.basementor.model.vo.Produto();
                p.setNome(nome);
                s.save(p);
            }
            BusinessIntelligence b = novoBI("Produtos do BI " + sufixo, (short) 2);
            b.setTituloRelatorio("Lista dos produtos " + sufixo);
            BusinessIntConsHQL consulta = new BusinessIntConsHQL();
            // The like pattern '%' + suffix matches names that end with the suffix, so both
            // products match, and ordering by name puts A before B.
            consulta.setQuery("select p.identificador as ID, p.nome as NOME from Produto p where p.nome like '%" + sufixo + "' order by p.nome");
            b.setBusinessIntConsHQL(consulta);
            s.save(b);
            return b;
        });
    }

    /**
     * The BI of products exported by the screen's "Exportar BI" and read back by its "Importar BI"
     * comes with its output formats: the play that the import opens makes its PDF.
     */
    @Test
    public void exportaImportaETocaEmPdf() throws Exception {
        BusinessIntelligence bi = biDosProdutos(String.valueOf(System.nanoTime()));
        File pasta = Files.createTempDirectory("template_bi").toFile();
        try {
            // gerarTemplate leaves the BI saved with its layouts, so the export carries them.
            BusinessIntelligenceFrame tela = gerarTemplate(bi, pasta);
            MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Arquivo gerado com sucesso."));
            // This handler does nothing and leaves the play dialog open, so tocarNoDialogo can
            // drive the dialog that the import opens.
            TelasTeste.aoAbrir(BIPlayBuildOpenDialogFrame.class, w -> {
            });
            // The filter below accepts only files modified no more than one second before this
            // moment. That keeps older PDFs of imported BIs out, while allowing for coarse file
            // timestamps.
            long antes = System.currentTimeMillis();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            // The imported BI is not saved, so its identifier is null. That is why its PDF name
            // starts with "bi_null_".
            assertNull(((BusinessIntelligence) tela.getCurrentObject()).getIdentificador());
            // The import has already opened the play dialog, so it is driven directly without
            // clicking "Testar".
            tocarNoDialogo(2);
            java.io.FileFilter doBI = f -> f.getName().startsWith("bi_null_") && f.getName().endsWith(".pdf") && f.lastModified() >= antes - 1000 && f.length() > 0;
            File temp = new File(System.getProperty("java.io.tmpdir"));
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> temp.listFiles(doBI).length > 0));
            File pdf = temp.listFiles(doBI)[0];
            assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, java.nio.charset.StandardCharsets.US_ASCII));
            pdf.delete();
        } finally {
            apagarBI(bi, pasta);
        }
    }

    /**
     * A BI by code, registered by its class name without package and its byte code, whose rows
     * hold lists (the menu's nodes and their BIs): "Gerar Template" writes the main layout and one
     * sub-layout a list, the main layout is the BI's main file, and the BI plays with them.
     */
    @Test
    public void tocaOBIPorCodigoComSubLayouts() throws Exception {
        String sufixo = String.valueOf(System.nanoTime());
        // Adds a repository entry tied to the one menu node whose frame class is this screen.
        // uniqueResult fails if more than one node matches.
        Object rep = CoreBdUtil.getInstance().executeWork(s -> {
            com.touchcomp.basementor.model.vo.Nodo nodo = (com.touchcomp.basementor.model.vo.Nodo) s.createQuery("from Nodo n where n.frameClass = :c")
                    .setParameter("c", BusinessIntelligenceFrame.class.getName()).uniqueResult();
            com.touchcomp.basementor.model.vo.RepositorioBi r = new com.touchcomp.basementor.model.vo.RepositorioBi();
            r.setNomeBi("BI DISPONIVEL " + sufixo);
            r.setDescricao("Disponivel no menu");
            r.setNodos(new ArrayList<>(Collections.singletonList(nodo)));
            s.save(r);
            return r;
        });
        // No parameters are given, so porCodigo adds none.
        BusinessIntelligence bi = porCodigo("BIs disponiveis " + sufixo, mentor.businessintelligencecodigo.BICodeListagemBIsDisponiveis.class);
        File pasta = Files.createTempDirectory("template_bi").toFile();
        try {
            BusinessIntelligenceFrame tela = gerarTemplate(bi, pasta);
            List<?> arquivos = ((ContatoTable) campo(tela, "tblArquivos")).getObjects();
            assertEquals("TEMPLATE_BASE_BI", ((BusinessIntelligenceFiles) arquivos.get(0)).getNome());
            assertEquals(Short.valueOf((short) 1), ((BusinessIntelligenceFiles) arquivos.get(0)).getArquivoPrincipal());
            // Each list in the rows gets its own sub-layout, named after it.
            assertTrue(new File(pasta, "NODOS.jrxml").exists() && new File(pasta, "BIS.jrxml").exists());
            String textos = tocar(tela, 0);
            // The menu's nodes in the sub-layout, the BI of the repository under its node.
            assertTrue(textos, textos.contains("Businessintelligence") && textos.contains("NOME_BI=BI DISPONIVEL"));
        } finally {
            apagarBI(bi, pasta);
            // The entry was saved in another session, so it is merged into this session before it
            // is deleted.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(rep));
                return null;
            });
        }
    }

    /**
     * A BI by code whose dates are typed as the screens show them (dd/MM/yyyy): its template is
     * generated with the parameters' values, and the play lists the two unbalanced lots of the
     * month and leaves out the balanced one.
     */
    @Test
    public void tocaOBIPorCodigoComDatasDigitadas() throws Exception {
        // The suffix is kept below 10^7, so the account code "8" + suffix stays short and each lot
        // number stays lot prefix × 10^8 + suffix. For example, 71 and a suffix of 1234567 give
        // 7101234567, and the three lots never collide.
        String sufixo = String.valueOf(System.nanoTime() % 10000000L);
        List<Object> criados = CoreBdUtil.getInstance().executeWork(s -> {
            List<Object> l = new ArrayList<>();
            com.touchcomp.basementor.model.vo.PlanoConta caixa = new com.touchcomp.basementor.model.vo.PlanoConta();
            caixa.setCodigo("8" + sufixo);
            caixa.setDescricao("CAIXA");
            caixa.setMarca(1);
            s.save(caixa);
            l.add(caixa);
            com.touchcomp.basementor.model.vo.CentroResultadoContFin centro = new com.touchcomp.basementor.model.vo.CentroResultadoContFin();
            centro.setDescricao("CENTRO LOTES " + sufixo);
            s.save(centro);
            l.add(centro);
            // Each row is {lot prefix, debit value, credit value}. Lot 71 has 80 against 50 and
            // lot 72 has 40 against 10, so neither balances; lot 73 has 100 against 100 and
            // balances.
            long[][] lotes = {{71, 80, 50}, {72, 40, 10}, {73, 100, 100}};
            for (long[] lote : lotes) {
                com.touchcomp.basementor.model.vo.LoteContabil lt = new com.touchcomp.basementor.model.vo.LoteContabil();
                lt.setEmpresa(StaticObjects.getLogedEmpresa());
                lt.setCentroResultadoContFin(centro);
                // The lot number is unique to this run and is searched for in the report text.
                lt.setNumeroLote(lote[0] * 100000000L + Long.parseLong(sufixo));
                // The lot date is parsed in the same day/month/year form as the typed parameters
                // and falls inside the period given to the BI below.
                lt.setDataLote(new java.text.SimpleDateFormat("dd/MM/yyyy").parse("07/03/2019"));
                lt.setDataCadastro(new java.util.Date());
                s.save(lt);
                l.add(lt);
                // Two entries per lot: i = 1 debits the cash account by lote[1], and i = 2 credits
                // it by lote[2]. The other side of each entry is left null.
                for (int i = 1; i <= 2; i++) {
                    com.touchcomp.basementor.model.vo.Lancamento la = new com.touchcomp.basementor.model.vo.Lancamento();
                    la.setLoteContabil(lt);
                    la.setPlanoContaDeb(i == 1 ? caixa : null);
                    la.setPlanoContaCred(i == 2 ? caixa : null);
                    la.setValor((double) lote[i]);
                    la.setDataLancamento(lt.getDataLote());
                    s.save(la);
                    l.add(la);
                }
            }
            return l;
        });
        // The values are given as typed on screen: dates as text in day/month/year form, and the
        // company group as the "[grupoEmpresaLogado]" marker.
        BusinessIntelligence bi = porCodigo("Lotes inconsistentes " + sufixo, mentor.businessintelligencecodigo.BILotesContabeisInconsistentes.class,
                "P_ID_GRUPO_EMPRESA", "[grupoEmpresaLogado]", "P_DATA_INICIAL", "01/03/2019", "P_DATA_FINAL", "31/03/2019");
        File pasta = Files.createTempDirectory("template_bi").toFile();
        try {
            BusinessIntelligenceFrame tela = gerarTemplate(bi, pasta);
            String layout = new String(Files.readAllBytes(new File(pasta, "TEMPLATE_BASE_BI.jrxml").toPath()), java.nio.charset.StandardCharsets.UTF_8);
            // The generated layout refers to the date parameter by name.
            assertTrue(layout, layout.contains("$P{P_DATA_INICIAL}"));
            String textos = tocar(tela, 0);
            // One row a lot that does not balance (80 against 50, 40 against 10), none for the balanced one.
            assertTrue(textos, textos.contains(String.valueOf(71 * 100000000L + Long.parseLong(sufixo))));
            assertTrue(textos, textos.contains(String.valueOf(72 * 100000000L + Long.parseLong(sufixo))));
            assertTrue(textos, !textos.contains(String.valueOf(73 * 100000000L + Long.parseLong(sufixo))));
        } finally {
            apagarBI(bi, pasta);
            CoreBdUtil.getInstance().executeWork(s -> {
                // Deleting in the reverse of creation order removes each lot's entries before the
                // lot, and the lots before the centre and the account they point to.
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * Builds an unsaved BI whose title equals its description, with printer type 2 and marked
     * active.
     */
    private static BusinessIntelligence novoBI(String descricao, short tipo) throws Exception {
        BusinessIntelligence b = new BusinessIntelligence();
        b.setDescricao(descricao);
        b.setTituloRelatorio(descricao);
        b.setTipoImpressora((short) 2);
        b.setTipoBI(tipo);
        b.setAtivo((short) 1);
        b.setFormatosGeracao(new ArrayList<>());
        // Adds one released format for each generation format of type 0 or 2, ordered by type. The
        // tests play type 0 to the screen and type 2 as PDF. Each format points back to this BI.
        for (Object f : CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from FormatoGeracaoBI f where f.tipo in (0, 2) order by f.tipo").list())) {
            BusinessIntelligenceFormGer g = new BusinessIntelligenceFormGer();
            g.setBusinessIntelligence(b);
            g.setFormatoGeracaoBI((com.touchcomp.basementor.model.vo.FormatoGeracaoBI) f);
            g.setLiberar((short) 1);
            b.getFormatosGeracao().add(g);
        }
        return b;
    }

    /**
     * A BI by code as its tab registers it: the class name without package, and its byte code; its
     * parameters given as key and value pairs.
     */
    private static BusinessIntelligence porCodigo(String descricao, Class<?> classe, String... parametros) throws Exception {
        // Type 4 is the type used for a BI by code.
        BusinessIntelligence b = novoBI(descricao, (short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        // Registers only the simple class name, as the tab does.
        codigo.setClassPackage(classe.getSimpleName());
        codigo.setNome(descricao);
        // The source is read from src/main/java relative to the working directory, on the path
        // built from the class name. The test fails if that source file is not there.
        codigo.setClassContent(Files.readAllBytes(new File("src/main/java/" + classe.getName().replace('.', '/') + ".java").toPath()));
        // The name is relative, so it resolves next to the class in its own package, and the bytes
        // are its compiled class.
        try (java.io.InputStream in = classe.getResourceAsStream(classe.getSimpleName() + ".class")) {
            codigo.setByteCodeClass(in.readAllBytes());
        }
        b.setBusinessJavaClassCode(codigo);
        b.setDadosAdicionalBI(new ArrayList<>());
        // Reads the arguments in pairs: the key at i and its value at i + 1. A key starting with
        // P_DATA becomes a Date parameter with no search method, and any other key becomes a Long
        // searched by "identificador". An odd count of arguments throws on the last key.
        for (int i = 0; i < parametros.length; i += 2) {
            DadoAdicionalBI d = new DadoAdicionalBI();
            d.setChaveParametro(parametros[i]);
            d.setDescricaoParametro(parametros[i]);
            d.setClasseParametro(parametros[i].startsWith("P_DATA") ? java.util.Date.class.getName() : Long.class.getName());
            d.setValorParametro(parametros[i + 1]);
            d.setMetodoPesquisa(parametros[i].startsWith("P_DATA") ? null : "identificador");
            d.setValorObrigatorio((short) 1);
            d.setPermitirAlterarValor((short) 1);
            d.setTipoInfValor((short) 1);
            d.setDadoAdicionalBIFilhos(new ArrayList<>());
            d.setBusinessInteligence(b);
            b.getDadosAdicionalBI().add(d);
        }
        // Saved in a work unit of its own. Its identifier is used afterwards by gerarTemplate and
        // apagarBI.
        CoreBdUtil.getInstance().executeWork(s -> s.save(b));
        return b;
    }

    /** "Gerar Template" over the BI shown on its screen, into the folder given; the BI runs first. */
    private static BusinessIntelligenceFrame gerarTemplate(BusinessIntelligence bi, File pasta) throws Exception {
        // The BI is read again with its formats and parameters initialised, so the screen can read
        // them outside the session.
        BusinessIntelligence lido = CoreBdUtil.getInstance().executeWork(s -> {
            BusinessIntelligence b = s.get(BusinessIntelligence.class, bi.getIdentificador());
            Hibernate.initialize(b.getFormatosGeracao());
            Hibernate.initialize(b.getDadosAdicionalBI());
            return b;
        });
        // The chooser opened by "Gerar Template" is answered with the template's path in the given
        // folder. finally sets it back to arquivo.
        escolhido = new File(pasta, "TEMPLATE_BASE_BI.jrxml");
        // When the play's load dialog opens, its "Gerar BI" button is clicked. A separate thread
        // then watches the dialog close.
        TelasTeste.aoAbrir(BIPlayBuildLoadDialogFrame.class, w -> {
            try {
                ((javax.swing.AbstractButton) campo(campo(w, "pnlBI"), "btnGerarBI")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            // The BI runs on a task of its own, and the dialog closes when it is done; one that
            // stays open did not run.
            new Thread(() -> {
                try {
                    // esperar returns false when the dialog is still showing after it gives up.
                    // The failure is then noted as a message, and the dialog is disposed on the
                    // event thread.
                    if (!TelasTeste.esperar(() -> !w.isShowing())) {
                        MENSAGENS.add("BI não gerado");
                        javax.swing.SwingUtilities.invokeLater(w::dispose);
                    }
                } catch (InterruptedException ex) {
                    // The interrupt flag is restored, so the interruption is not lost.
                    Thread.currentThread().interrupt();
                }
            }).start();
        });
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        MENSAGENS.clear();
        try {
            naEdt(() -> {
                // A one-item list with first() puts the BI on the screen as a browsed record. Edit
                // mode is needed before "Gerar Template".
                tela.setList(new ArrayList<>(Collections.singletonList(lido)));
                tela.first();
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Editar [Alt + 2]").doClick();
                botao(tela, "Gerar Template").doClick();
            });
        } finally {
            escolhido = arquivo;
        }
        // The success message is checked only after escolhido has been restored.
        assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Template gerado com sucesso."));
        // The layouts compiled in the designer, beside their sources; the screen's automatic
        // loading then takes each one's Jasper file.
        for (File f : pasta.listFiles((d, n) -> n.endsWith(".jrxml"))) {
            // Each .jrxml is compiled into a .jasper with the same name in the same folder.
            net.sf.jasperreports.engine.JasperCompileManager.compileReportToFile(f.getAbsolutePath(), f.getAbsolutePath().replace(".jrxml", ".jasper"));
        }
        ContatoTable arquivos = campo(tela, "tblArquivos");
        // Waits until every file row has its compiled report loaded. An empty table passes at
        // once.
        assertTrue(TelasTeste.esperar(() -> arquivos.getObjects().stream().allMatch(f -> ((BusinessIntelligenceFiles) f).getSourceJasper() != null)));
        naEdt(() -> {
            ((javax.swing.JCheckBox) campo(tela, "chcCarregarAutomatico")).setSelected(false);
            // Saved with its layouts, which the play reads from the database.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // The screen is returned still showing the saved BI, ready for "Testar".
        return tela;
    }

    /**
     * Set by tocarNoDialogo and read by formatosNaArvore, including from within its wait.
     */
    private static Object play;

    /**
     * "Testar": the format of the type given picked in the play's tree, and "Gerar BI"; for the
     * screen, the texts of the report shown.
     */
    private static String tocar(BusinessIntelligenceFrame tela, int tipo) throws Exception {
        // Messages are cleared so that a failure shows only what this play produced.
        MENSAGENS.clear();
        naEdt(() -> ((javax.swing.AbstractButton) campo(tela, "btnTestarRelatorio")).doClick());
        return tocarNoDialogo(tipo);
    }

    /**
     * The play dialog shown: the format of the type given picked and "Gerar BI".
     */
    private static String tocarNoDialogo(int tipo) throws Exception {
        // Cleared so that the first viewer recorded afterwards belongs to this play.
        VISTOS.clear();
        Window teste = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof BIPlayBuildOpenDialogFrame && w.isVisible()) {
                teste = w;
            }
        }
        assertNotNull(MENSAGENS.toString(), teste);
        play = TelasTeste.procurar(teste, mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui.PlayBusinessInteligenceFrame1.class);
        JTree arvore = campo(play, "treeFiltros");
        javax.swing.JList<?> bis = campo(play, "listWizards");
        // The dialog shows the BI, selected, and builds its tree on a task of its own.
        assertTrue(TelasTeste.esperar(() -> bis.getSelectedValue() != null && formatosNaArvore() > 0));
        naEdt(() -> {
            // Root child 2 is the node holding the output formats.
            DefaultMutableTreeNode formatos = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) arvore.getModel().getRoot()).getChildAt(2);
            for (int i = 0; i < formatos.getChildCount(); i++) {
                DefaultMutableTreeNode no = (DefaultMutableTreeNode) formatos.getChildAt(i);
                // Selects the format whose generation type equals tipo. If none matches, the
                // selection is left unchanged. If several match, the last one stays selected.
                if (((mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model.BIPlayTreeNode) no.getUserObject()).getFormatoSaida().getFormatoGeracaoBI().getTipo() == tipo) {
                    arvore.setSelectionPath(new TreePath(no.getPath()));
                }
            }
            ((javax.swing.AbstractButton) campo(play, "btnGerarBI")).doClick();
        });
        // For any format other than the screen, the method returns right after "Gerar BI" without
        // waiting, and the dialog is left open.
        if (tipo != 0) {
            return null;
        }
        // Waits for the viewer handler to record the report.
        assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> !VISTOS.isEmpty()));
        StringBuilder textos = new StringBuilder();
        // Gathers the texts of every page of the first recorded report, one per line.
        for (net.sf.jasperreports.engine.JRPrintPage pagina : VISTOS.get(0).getPages()) {
            textos(pagina.getElements(), textos);
        }
        teste.dispose();
        return textos.toString();
    }

    /**
     * Reads the play panel's tree and counts the children of root child 2. Reflection errors
     * become unchecked, so the method can be used inside a wait condition.
     */
    private static int formatosNaArvore() {
        try {
            JTree arvore = campo(play, "treeFiltros");
            return ((DefaultMutableTreeNode) arvore.getModel().getRoot()).getChildAt(2).getChildCount();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Recurses into frames. Any element that is neither a text nor a frame adds nothing, and each
     * text is followed by a line feed.
     */
    private static void textos(List<net.sf.jasperreports.engine.JRPrintElement> elementos, StringBuilder textos) {
        for (net.sf.jasperreports.engine.JRPrintElement e : elementos) {
            if (e instanceof net.sf.jasperreports.engine.JRPrintText) {
                textos.append(((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).append('\n');
            } else if (e instanceof net.sf.jasperreports.engine.JRPrintFrame) {
                textos(((net.sf.jasperreports.engine.JRPrintFrame) e).getElements(), textos);
            }
        }
    }

    private static void apagarBI(BusinessIntelligence bi, File pasta) throws Exception {
        // Cancels the screen's edit before the BI is deleted underneath it.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        // listFiles does not recurse, so the folder must hold only files for the delete below to
        // succeed.
        for (File f : pasta.listFiles()) {
            f.delete();
        }
        pasta.delete();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The preferences the run kept for the user go with the BI.
            s.createQuery("delete from BusinessIntelligencePref p where p.businessIntelligence = :bi").setParameter("bi", bi).executeUpdate();
            // The BI is read in this session so that it can be deleted from it.
            s.delete(s.get(BusinessIntelligence.class, bi.getIdentificador()));
            return null;
        });
    }

    /**
     * "Sincronizar BIs": a BI of which the repository holds a newer version is listed, and saving
     * the changes brings that version in as a new BI keeping the old one's menu nodes, the old one
     * kept inactive (the company keeps inactivated BIs).
     */
    @Test
    public void sincronizaOBIComARepositorio() throws Exception {
        // A serial unique to this run, shared by the local BI and the repository copy.
        String serial = "SINC-" + System.nanoTime();
        // Highest identifier before the test, or 0 on an empty table. Rows above it are treated
        // below as made by this run.
        Long ultimo = CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select coalesce(max(b.identificador), 0) from BusinessIntelligence b").uniqueResult());
        BusinessIntelligence local = CoreBdUtil.getInstance().executeWork(s -> {
            BusinessIntelligence b = new BusinessIntelligence();
            b.setDescricao("BI local");
            b.setTipoBI((short) 2);
            b.setTipoImpressora((short) 2);
            b.setAtivo((short) 1);
            // Local BI with version numbers 1 under the serial that the repository copy uses.
            b.setSerialLocalBI(serial);
            b.setNumeroVersaoRep(1L);
            b.setNumeroVersao(1L);
            b.setNodos(new ArrayList<>(Collections.singletonList((com.touchcomp.basementor.model.vo.Nodo) s.createQuery("from Nodo n where n.frameClass = :c")
                    .setParameter("c", BusinessIntelligenceFrame.class.getName()).uniqueResult())));
            b.setGrupos(new ArrayList<>());
            BusinessIntConsHQL consulta = new BusinessIntConsHQL();
            consulta.setQuery("from Produto p");
            b.setBusinessIntConsHQL(consulta);
            s.save(b);
            return b;
        });
        BusinessIntelligence nova = new BusinessIntelligence();
        nova.setDescricao("BI sincronizado");
        nova.setTipoBI((short) 2);
        nova.setTipoImpressora((short) 2);
        BusinessIntConsHQL hql = new BusinessIntConsHQL();
        hql.setQuery("from Empresa e");
        nova.setBusinessIntConsHQL(hql);
        // Publishes a different BI under the same serial, with the HQL query that the synchronised
        // BI must bring in.
        util.RepositorioBIStandIn.enviar("localhost", serial, "BI sincronizado", 1L, 2L, CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(nova, 1L),
                new ArrayList<Long>(), "Nova coluna");
        // The company's setting is saved and set to 0 for this test, then restored in finally.
        Integer excluir = StaticObjects.getLogedEmpresa().getEmpresaDados().getExcluirBIInativar();
        StaticObjects.getLogedEmpresa().getEmpresaDados().setExcluirBIInativar(0);
        // The synchronisation frame opened by option 6 is driven by its own buttons: first
        // "sincronizar", then "salvar alterações".
        TelasTeste.aoAbrir(mentor.gui.frame.businessintelligence.sincronizabi.SincronizacaoBIsFrame.class, w -> {
            try {
                ((javax.swing.AbstractButton) campo(w, "btnSincronizar")).doClick();
                ((javax.swing.AbstractButton) campo(w, "btnSalvarAlteracoes")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        try {
            BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
            MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(6)));
            assertTrue(MENSAGENS.toString(), TelasTeste.esperar(() -> MENSAGENS.contains("BI's atualizados.")));
            // Its message shows before the synchronisation's task ends; the next one waits for it.
            assertTrue(TelasTeste.esperarTarefas(mentor.gui.frame.businessintelligence.sincronizabi.SincronizacaoBIsFrame.class));
            CoreBdUtil.getInstance().executeWork(s -> {
                BusinessIntelligence antiga = s.get(BusinessIntelligence.class, local.getIdentificador());
                // The old BI stays in the database, marked inactive with 0.
                assertEquals(Short.valueOf((short) 0), antiga.getAtivo());
                // The new BI is found by its description among the rows added after ultimo.
                BusinessIntelligence trazida = (BusinessIntelligence) s.createQuery("from BusinessIntelligence b where b.descricao = 'BI sincronizado' and b.identificador > :u")
                        .setParameter("u", ultimo).uniqueResult();
                assertEquals("from Empresa e", trazida.getBusinessIntConsHQL().getQuery());
                // The menu nodes are compared as lists in order.
                assertEquals(new ArrayList<>(antiga.getNodos()), new ArrayList<>(trazida.getNodos()));
                return null;
            });
        } finally {
            StaticObjects.getLogedEmpresa().getEmpresaDados().setExcluirBIInativar(excluir);
            // The repository's copy withdrawn, so that later synchronisations do not bring it in.
            java.lang.reflect.Field repositorio = util.RepositorioBIStandIn.class.getDeclaredField("BIS");
            repositorio.setAccessible(true);
            synchronized (util.RepositorioBIStandIn.class) {
                ((java.util.Map) repositorio.get(null)).remove(serial);
            }
            CoreBdUtil.getInstance().executeWork(s -> {
                // Removes every BI added after ultimo, including the one brought in.
                for (Object b : s.createQuery("from BusinessIntelligence b where b.identificador > :u").setParameter("u", ultimo).list()) {
                    s.delete(b);
                }
                return null;
            });
        }
    }

    /**
     * "Importar Documentação": the report documentation file chosen, at the revision chosen,
     * becomes a new BI in edition, with the report's title and the revision's code, notes and
     * parameters (their fixed values with them).
     */
    @Test
    public void importaADocumentacaoComoNovoBI() throws Exception {
        DocRelParamsValorFixo janeiro = new DocRelParamsValorFixo();
        janeiro.setDescricao("Janeiro");
        janeiro.setValor("1");
        DocRelParams mes = new DocRelParams();
        mes.setChaveParametro("P_MES");
        mes.setClasseParametro("java.lang.Short");
        mes.setDescricaoParametro("Mes");
        mes.setValoresFixo(new ArrayList<>(Collections.singletonList(janeiro)));
        mes.setDadoAdicionalBIFilhos(new ArrayList<>());
        DocRelatoriosRev revisao = new DocRelatoriosRev();
        revisao.setCodigoIdentificacao("REL-001");
        revisao.setObservacoes("Primeira revisao");
        revisao.setDocRelParams(new ArrayList<>(Collections.singletonList(mes)));
        DocRelatorios doc = new DocRelatorios();
        doc.setTituloRelatorio("Vendas do mes");
        doc.setDescricao("Vendas por vendedor");
        doc.setRevisaoRelatorio(new ArrayList<>(Collections.singletonList(revisao)));
        File xml = File.createTempFile("documentacao", ".xml");
        // The file as the documentation gives it: its type, version and the documentation.
        try (java.beans.XMLEncoder enc = new java.beans.XMLEncoder(Files.newOutputStream(xml.toPath()))) {
            // The three objects are written in the order the import reads them back: the type, the
            // version and then the documentation.
            enc.writeObject("doc");
            enc.writeObject(1L);
            enc.writeObject(doc);
        }
        // The chooser opened by option 7 is answered with this XML file.
        escolhido = xml;
        try {
            BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
            MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(7)));
            BusinessIntelligence b = (BusinessIntelligence) tela.getCurrentObject();
            assertNotNull(MENSAGENS.toString(), b);
            assertEquals("Vendas do mes", b.getTituloRelatorio());
            assertEquals("Vendas por vendedor", b.getDescricao());
            assertEquals("REL-001", b.getCodigoDocumentacao());
            assertEquals("Primeira revisao", b.getObservacao());
            // The revision's parameter arrives as the first parameter of the BI, with its fixed
            // value copied into the BI's fixed values.
            DadoAdicionalBI dado = b.getDadosAdicionalBI().get(0);
            assertEquals("P_MES", dado.getChaveParametro());
            assertEquals("java.lang.Short", dado.getClasseParametro());
            assertEquals("Janeiro", dado.getValorFixo().get(0).getDescricao());
            assertEquals("1", dado.getValorFixo().get(0).getValor());
            // The new BI is never saved. Cancelling leaves the screen idle.
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
        } finally {
            escolhido = arquivo;
            xml.delete();
        }
    }

    /**
     * Delete on the screen removes the BI with its output formats.
     */
    @Test
    public void apagaOBIComSeusFormatos() throws Exception {
        // Saves a BI with one released format, reached from the BI only through its list of
        // formats.
        BusinessIntelligence bi = CoreBdUtil.getInstance().executeWork(s -> {
            BusinessIntelligence b = new BusinessIntelligence();
            b.setDescricao("BI a apagar");
            b.setTipoBI((short) 2);
            BusinessIntConsHQL consulta = new BusinessIntConsHQL();
            consulta.setQuery("select e.identificador as id from Empresa e");
            b.setBusinessIntConsHQL(consulta);
            BusinessIntelligenceFormGer formato = new BusinessIntelligenceFormGer();
            formato.setBusinessIntelligence(b);
            formato.setLiberar((short) 1);
            b.setFormatosGeracao(new ArrayList<>(Collections.singletonList(formato)));
            s.save(b);
            return b;
        });
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        MENSAGENS.clear();
        naEdt(() -> {
            // Apagar works on the object set as current, not on one loaded by the screen.
            tela.setCurrentObject(bi);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Apagar [Alt + 5]").doClick();
        });
        // The format's identifier was assigned when the BI was saved, so it can be read from the
        // in-memory object.
        Long formato = bi.getFormatosGeracao().get(0).getIdentificador();
        assertNull(MENSAGENS.toString(), CoreBdUtil.getInstance().executeWork(s -> s.get(BusinessIntelligence.class, bi.getIdentificador())));
        // The format row must be gone as well as the BI.
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(BusinessIntelligenceFormGer.class, formato)));
    }

    /**
     * A BI kept as binary, imported by the screen's option from the file chosen: shown active as a
     * BI of the company, and played.
     */
    @Test
    public void importaBIBinarioEOExecuta() throws Exception {
        BusinessIntConsHQL hql = new BusinessIntConsHQL();
        hql.setQuery("from Produto p");
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI binario");
        bi.setTipoBI((short) 2);
        bi.setTipoImpressora((short) 2);
        bi.setBusinessIntConsHQL(hql);
        // Overwrites the shared file with the BI exported as bytes. Option 5 then reads it through
        // the chooser's default answer.
        Files.write(arquivo.toPath(), CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(bi, 1L));
        List<Window> tocados = new ArrayList<Window>();
        TelasTeste.aoAbrir(BIPlayBuildOpenDialogFrame.class, w -> {
            tocados.add(w);
            w.dispose();
        });
        BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(5)));
        BusinessIntelligence importado = (BusinessIntelligence) tela.getCurrentObject();
        assertEquals("BI binario", importado.getDescricao());
        assertEquals("from Produto p", importado.getBusinessIntConsHQL().getQuery());
        // The import marks the BI active with 1, although the object written to the file never set
        // ativo.
        assertEquals(1, importado.getAtivo().intValue());
        assertEquals(StaticObjects.getLogedEmpresa(), importado.getEmpresa());
        assertTrue(TelasTeste.esperar(() -> !tocados.isEmpty()));
    }

    /**
     * "Buscar Repositorio": the BI that the repository offers for the menu node picked in the
     * repository's dialog, captured there at its version, comes in as a BI of the company, shown and
     * played.
     */
    @Test
    public void trazOBIDoRepositorioPeloNodo() throws Exception {
        String serial = "BUSCA-" + System.nanoTime();
        // The menu node of this screen, to which the repository copy is tied.
        com.touchcomp.basementor.model.vo.Nodo nodo = CoreBdUtil.getInstance().executeWork(s -> (com.touchcomp.basementor.model.vo.Nodo) s
                .createQuery("from Nodo n where n.frameClass = :c").setParameter("c", BusinessIntelligenceFrame.class.getName()).uniqueResult());
        BusinessIntConsHQL hql = new BusinessIntConsHQL();
        hql.setQuery("from Empresa e");
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setDescricao("BI do repositorio");
        bi.setTipoBI((short) 2);
        bi.setTipoImpressora((short) 2);
        bi.setBusinessIntConsHQL(hql);
        // Publishes the BI under a new serial, tied to that node's identifier.
        util.RepositorioBIStandIn.enviar("localhost", serial, "BI do repositorio", 1L, 1L, CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(bi, 1L),
                Collections.singletonList(nodo.getIdentificador()), "Primeira versao");
        List<Window> tocados = new ArrayList<Window>();
        TelasTeste.aoAbrir(BIPlayBuildOpenDialogFrame.class, w -> {
            tocados.add(w);
            w.dispose();
        });
        // In the repository's dialog, the tree is walked depth first and the node equal to nodo is
        // selected before "Capturar BI" is clicked. If several nodes are equal, the last one stays
        // selected.
        TelasTeste.aoAbrir(mentor.gui.frame.businessintelligence.menutransportbi.MenuTransportarBiFrame.class, w -> {
            try {
                JTree arvore = campo(w, "treeMenu");
                for (Object no : Collections.list(((DefaultMutableTreeNode) arvore.getModel().getRoot()).depthFirstEnumeration())) {
                    if (nodo.equals(((DefaultMutableTreeNode) no).getUserObject())) {
                        arvore.setSelectionPath(new TreePath(((DefaultMutableTreeNode) no).getPath()));
                    }
                }
                botao(w, "Capturar BI").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        try {
            BusinessIntelligenceFrame tela = abrir(BusinessIntelligenceFrame.class);
            MENSAGENS.clear();
            // Option 4 opens the repository's dialog and shows the captured BI as the current
            // object.
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(4)));
            BusinessIntelligence trazido = (BusinessIntelligence) tela.getCurrentObject();
            assertEquals(MENSAGENS.toString(), "BI do repositorio", trazido.getDescricao());
            assertEquals("from Empresa e", trazido.getBusinessIntConsHQL().getQuery());
            assertEquals(StaticObjects.getLogedEmpresa(), trazido.getEmpresa());
            assertTrue(TelasTeste.esperar(() -> !tocados.isEmpty()));
        } finally {
            // The published copy is withdrawn from the map BIS under the class lock, as in
            // sincronizaOBIComARepositorio.
            java.lang.reflect.Field repositorio = util.RepositorioBIStandIn.class.getDeclaredField("BIS");
            repositorio.setAccessible(true);
            synchronized (util.RepositorioBIStandIn.class) {
                ((java.util.Map) repositorio.get(null)).remove(serial);
            }
        }
    }
}
