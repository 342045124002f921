/*
 * Drives the data import screen as a user would, then checks the saved accounts and a lot typed on
 * them. `importar` writes a spreadsheet and a column map to a temporary folder, picks the import
 * on the screen, runs it on the event thread and hands back the shared message list. `porCodigo`
 * reads what was saved. The one test runs these steps in order: rejected imports first, then good
 * chart and managerial imports, then two entries posted through `lancar`. `n`, taken from the
 * clock, keeps the codes of each run apart from earlier runs.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PlanoContaContabilImportBI;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.PlanoContaGerencialImportBI;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.LancamentoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The chart of accounts and the managerial accounts brought in through the data import screen (a
 * spreadsheet of code, description and, for the chart, the seeded nature of the account, with the
 * map that names its columns), then an accounting lot of two entries typed on the imported
 * accounts by their reduced code.
 */
public class ImportacaoDadosFrameTest {

    /**
     * Logs in once for the whole class, before any screen is opened.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * Imports on the data import screen the rows (code, description and, for the chart, the id of
     * the nature of the account) of a spreadsheet with a title line, as the import chosen reads
     * them: its columns are CODIGO, DESCRICAO and ID_NATUREZA_OPERACAO. The messages shown.
     */
    public static List<String> importar(Class<?> importacao, Object[]... linhas) throws Exception {
        // Each call writes to its own temporary folder, so no run reads a sheet left by another
        // call.
        File dir = Files.createTempDirectory("importacao").toFile();
        File dados = new File(dir, "contas.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(dados)) {
            HSSFSheet sheet = wb.createSheet();
            Object[][] todas = new Object[linhas.length + 1][];
            todas[0] = new Object[]{"CODIGO", "DESCRICAO", "NATUREZA"};
            System.arraycopy(linhas, 0, todas, 1, linhas.length);
            for (int i = 0; i < todas.length; i++) {
                HSSFRow row = sheet.createRow(i);
                for (int j = 0; j < todas[i].length; j++) {
                    // Numbers go in as numeric cells, as a spreadsheet would hold them. Anything
                    // else, including a missing code, is cast to String.
                    if (todas[i][j] instanceof Number) {
                        row.createCell(j).setCellValue(((Number) todas[i][j]).doubleValue());
                    } else {
                        row.createCell(j).setCellValue((String) todas[i][j]);
                    }
                }
            }
            wb.write(out);
        }
        File mapa = new File(dir, "mapa.xml");
        // The map names the columns the import reads by their position in the sheet: 0, 1 and 2.
        Files.write(mapa.toPath(), ("<mapa type=\"2\"><column name=\"CODIGO\" index=\"0\"/><column name=\"DESCRICAO\" index=\"1\"/>"
                + "<column name=\"ID_NATUREZA_OPERACAO\" index=\"2\"/></mapa>").getBytes(StandardCharsets.UTF_8));
        ImportacaoDadosFrame tela = abrir(ImportacaoDadosFrame.class);
        // Cleared before the click, so the list returned holds only this import's messages.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ContatoComboBox importacoes = campo(tela, "cmbImportacao");
            // The loop does not break, so the last item that is an instance of `importacao` is the
            // one left selected.
            for (int i = 0; i < importacoes.getItemCount(); i++) {
                if (importacao.isInstance(importacoes.getItemAt(i))) {
                    importacoes.setSelectedIndex(i);
                }
            }
            ((ContatoTextField) campo(tela, "txtArquivoDados")).setText(dados.getAbsolutePath());
            ((ContatoTextField) campo(tela, "txtArquivoMapa")).setText(mapa.getAbsolutePath());
            ((ContatoIntegerTextField) campo(tela, "txtLinhaInicial")).setInteger(2);
            ((ContatoIntegerTextField) campo(tela, "txtLinhaFinal")).setInteger(linhas.length + 1);
            botao(tela, "Importar").doClick();
        });
        // This is the shared list itself, not a copy, so the next call's `clear` empties it.
        // Callers read it before importing again.
        return TelasTeste.MENSAGENS;
    }

    /**
     * Queries the entity by its simple class name. `uniqueResult` gives null when no row has the
     * code.
     */
    private static <T> T porCodigo(Class<T> classe, String codigo) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> (T) s.createQuery("from " + classe.getSimpleName() + " p where p.codigo = :c")
                .setParameter("c", codigo).uniqueResult());
    }

    @Test
    public void planoImportadoRecebeUmLoteDeDoisLancamentos() throws Exception {
        // Example: if `nanoTime % 89999` is 2345, `n` is "12345". The cash account is then
        // "1010112345" and the suppliers account is "2010112346".
        String n = String.valueOf(10000 + System.nanoTime() % 89999);
        // A code of the sheet already in the chart stops the whole import with its reason.
        assertTrue(importar(PlanoContaContabilImportBI.class, new Object[]{"10101" + n, "CAIXA " + n, 1}).toString().contains("sucesso"));
        List<String> repetida = importar(PlanoContaContabilImportBI.class, new Object[]{"1" + n + "00000", "ATIVO", 1},
                new Object[]{"10101" + n, "CAIXA", 1});
        assertTrue(repetida.toString(), repetida.get(0).contains("Já existe um Plano de Conta cadastrado com o codigo 10101" + n));
        assertEquals(null, porCodigo(PlanoConta.class, "1" + n + "00000"));
        // A row with no code stops it too, with its reason.
        List<String> semCodigo = importar(PlanoContaContabilImportBI.class, new Object[]{null, "SEM CODIGO", 1});
        assertTrue(semCodigo.toString(), semCodigo.get(0).contains("Campo Codigo do Plano de Conta é Obrigatório"));

        // The suppliers code uses `n + 1`, so it differs from every code of the earlier calls.
        assertEquals(Arrays.asList("Importação realizada com sucesso."), importar(PlanoContaContabilImportBI.class,
                new Object[]{"2" + n + "00000", "PASSIVO", 2}, new Object[]{"20101" + (Integer.parseInt(n) + 1), "FORNECEDORES " + n, 2}));
        PlanoConta caixa = porCodigo(PlanoConta.class, "10101" + n);
        PlanoConta fornecedores = porCodigo(PlanoConta.class, "20101" + (Integer.parseInt(n) + 1));
        // The test expects the reduced code to be the digits after "10101", which is `n` itself.
        assertEquals(n, caixa.getReduzida());
        assertEquals(Integer.valueOf(1), caixa.getMarca());
        assertEquals("02", fornecedores.getNaturezaOperacaoPC().getCodigo());
        // The test expects marca 1 for the cash account, which has a longer code under its group,
        // and marca 0 for the group code ending in zeros.
        assertEquals(Integer.valueOf(0), porCodigo(PlanoConta.class, "2" + n + "00000").getMarca());

        // The managerial rows have only two cells. The sheet keeps its third title anyway.
        assertEquals(Arrays.asList("Importação realizada com sucesso."), importar(PlanoContaGerencialImportBI.class,
                new Object[]{"3" + n + "00000", "DESPESAS"}, new Object[]{"3" + n + "00001", "ALUGUEL " + n}));
        assertEquals(Integer.valueOf(1), porCodigo(PlanoContaGerencial.class, "3" + n + "00001").getMarca());

        // The lot: New proposes it, a debit of 500.00 to the cash typed by its reduced code, then
        // New again in the lot left open, the credit to the suppliers.
        LancamentoFrame tela = abrir(LancamentoFrame.class);
        TelasTeste.MENSAGENS.clear();
        Long lote = lancar(tela, "pnlPlanoContaDeb", caixa);
        Lancamento debito = (Lancamento) tela.getCurrentObject();
        // The second New must propose the same lot number as the first, because the lot is still
        // open. The failure text shows any messages raised.
        assertEquals(TelasTeste.MENSAGENS.toString(), lote, lancar(tela, "pnlPlanoContaCred", fornecedores));
        Lancamento credito = (Lancamento) tela.getCurrentObject();
        assertEquals(Arrays.asList(), TelasTeste.MENSAGENS);
        // Restricting the query to the two saved identifiers keeps out entries of the same lot
        // number from earlier runs. Ordering by identifier is expected to put the debit, saved
        // first, at index 0.
        List<Lancamento> lancamentos = CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from Lancamento l where l.loteContabil.numeroLote = :n"
                + " and l.identificador in (:ids) order by l.identificador").setParameter("n", lote)
                .setParameterList("ids", Arrays.asList(debito.getIdentificador(), credito.getIdentificador())).list());
        assertEquals(2, lancamentos.size());
        assertEquals(caixa, lancamentos.get(0).getPlanoContaDeb());
        assertEquals(fornecedores, lancamentos.get(1).getPlanoContaCred());
        // The test sets no result center, so the "GERAL" asserted here comes from what the screen
        // filled in.
        assertEquals("GERAL", lancamentos.get(1).getCentroResultadoContFin().getDescricao());
    }

    /**
     * Posts one 500.00 entry on the account given, on the debit or credit panel named, and returns
     * the lot number the screen proposed on New.
     */
    private static Long lancar(LancamentoFrame tela, String painel, PlanoConta conta) throws Exception {
        // One-slot array, because the lambda cannot assign a local variable.
        Long[] lote = new Long[1];
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            lote[0] = ((ContatoLongTextField) campo(tela, "txtLote")).getLong();
            SearchEntityFrame pnl = campo(tela, painel);
            pnl.getTxtIdentificadorCodigo().setText(conta.getReduzida());
            // Commits the typed text as the field's value before `searchEntityId` reads it.
            pnl.getTxtIdentificadorCodigo().commitEdit();
            pnl.searchEntityId();
            ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(500.0);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("ABERTURA DO CAIXA");
            // Save runs inside the same event-thread block as the edits, so it sees all of them.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // An entry saved without error has an identifier. Otherwise the messages shown become the
        // failure text.
        assertNotNull(TelasTeste.MENSAGENS.toString(), ((Lancamento) tela.getCurrentObject()).getIdentificador());
        return lote[0];
    }
}
