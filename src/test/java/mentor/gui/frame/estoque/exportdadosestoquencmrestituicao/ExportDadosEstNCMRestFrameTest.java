/*
 * Checks that the stock-by-NCM export screen writes a spreadsheet that holds the product of an NCM
 * inside the given range, with its balance at the chosen date, and leaves out a product of an NCM
 * outside it. The test seeds a stock centre and two products with implanted balances through the
 * DAO. It answers the save dialog with a temporary file, then fills the date and the NCM range and
 * clicks generate on the event thread. It waits for the screen's closing message and reads the
 * workbook back with POI, finding each row by the product name in its third column.
 */
package mentor.gui.frame.estoque.exportdadosestoquencmrestituicao;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.gui.TelasTeste.procurar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stock by NCM written from its screen opened from the menu: the sheet read back holds the
 * product of an NCM in the range with its balance at the date, and not the product of another NCM.
 */
public class ExportDadosEstNCMRestFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        // Logs in once before any screen of the class is opened.
        TelasTeste.entrar();
    }

    private static <T> T salvar(T vo) throws Exception {
        // Saves or updates through a new DAO and returns the stored object cast to the caller's
        // type; the cast is unchecked.
        return (T) new CoreBaseDAO().saveOrUpdate(vo);
    }

    /**
     * Builds a product with the NCM of the given code, one grade in a single colour, and a balance
     * implantation of the given quantity at unit value 2.5 in the given centre, then returns the
     * saved product.
     */
    private static Produto comSaldo(String nome, String codigoNcm, CentroEstoque centro, double quantidade) throws Exception {
        Cor cor = new Cor();
        cor.setNome("UNICA");
        Produto p = new Produto();
        // The nanoTime suffix keeps names distinct between runs, so looking up a sheet row by name
        // finds only this product.
        p.setNome(nome + " " + System.nanoTime());
        p.setLoteUnico((short) 0);
        p.setAtivo((short) 1);
        p.setNcm(semeado(Ncm.class, "codigo", codigoNcm));
        // The product is saved first so the product grade and the implantation item refer to a
        // stored product.
        p = salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(p);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        GradeCor g = new GradeCor();
        g.setProdutoGrade(salvar(pg));
        g.setCor(salvar(cor));
        g.setAtivo((short) 1);
        g = salvar(g);
        ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
        implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
        // The implantation is dated earlier than the stock date the test types on the screen (10th
        // of one month against the 1st of the next), so its balance counts at that date.
        implantacao.setDataEntradaSaida(DateUtil.intToDate(2024, 1, 10));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(implantacao);
        item.setProduto(p);
        item.setCentroEstoque(centro);
        // The grade, the item and the implantation each point to their parent and are held in
        // one-element lists; only the implantation is saved here.
        GradeItemImpSaldo grade = new GradeItemImpSaldo(g);
        grade.setItemImplantaSaldo(item);
        grade.setQuantidade(quantidade);
        grade.setValorUnitario(2.5);
        item.setGradeItem(Arrays.asList(grade));
        implantacao.setItemImplantaSaldo(Arrays.asList(item));
        salvar(implantacao);
        return p;
    }

    @Test
    public void gravaOSaldoDosProdutosDasNcmsNaData() throws Exception {
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("DEPOSITO NCM");
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        centro.setTipoEstProprioTerceiros((short) 1);
        centro.setTipoCentroEstoque((short) 9);
        centro = salvar(centro);
        // 84719014 lies inside the 84719010 to 84719014 range typed below, at its upper bound;
        // 22030000 lies outside it.
        Produto naFaixa = comSaldo("NOTEBOOK", "84719014", centro, 8.0);
        Produto foraDaFaixa = comSaldo("CERVEJA", "22030000", centro, 5.0);

        // A fresh temporary directory lets the file keep a fixed name without clashing with
        // earlier runs.
        File arquivo = new File(Files.createTempDirectory("ncm").toFile(), "movimentos_estoque_ncm.xls");
        // Registers a handler for dialogs: when one holds a file chooser, it selects the temporary
        // file and approves, so the save dialog does not wait for a user.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(arquivo);
                chooser.approveSelection();
            }
        });
        ExportDadosEstNCMRestFrame tela = abrir(ExportDadosEstNCMRestFrame.class);
        // The message count is taken before the click, so the wait and the check below look only
        // at messages the export produces.
        int mensagens = TelasTeste.MENSAGENS.size();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataEstoque")).setDate(DateUtil.intToDate(2024, 2, 1));
            HashMap faixa = new HashMap();
            faixa.put("NCM_INICIAL", 84719010L);
            faixa.put("NCM_FINAL", 84719014L);
            ((ContatoTable) campo(tela, "tblNCM")).addRow(faixa);
            ((ContatoConfirmButton) campo(tela, "btnGerarArquivo")).doClick();
        });
        // The screen opens the file written, which this machine cannot: that message ends the run.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.size() > mensagens));
        // The first new message must be the error from opening the file, which shows the run got
        // past writing it.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.get(mensagens).startsWith("Erro ao abrir"));

        Map<String, Row> linhas = new HashMap<>();
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(arquivo))) {
            Sheet sheet = wb.getSheetAt(0);
            // The header row's third cell names the product column; data rows start at index 1.
            assertEquals("PRODUTO", sheet.getRow(0).getCell(2).getStringCellValue());
            for (int i = 1; i <= sheet.getLastRowNum(); i++) {
                // Rows are keyed by product name; two equal names would leave only the last row,
                // which the unique names avoid.
                linhas.put(sheet.getRow(i).getCell(2).getStringCellValue(), sheet.getRow(i));
            }
        }
        Row linha = linhas.get(naFaixa.getNome());
        assertEquals("84719014", linha.getCell(3).getStringCellValue());
        // Column 5 holds the quantity, 8.
        assertEquals(8.0, linha.getCell(5).getNumericCellValue(), 0.001);
        // Column 7 holds the value: 8 units × 2.5 unit value = 20.
        assertEquals(20.0, linha.getCell(7).getNumericCellValue(), 0.001);
        assertTrue(!linhas.containsKey(foraDaFaixa.getNome()));
    }
}
