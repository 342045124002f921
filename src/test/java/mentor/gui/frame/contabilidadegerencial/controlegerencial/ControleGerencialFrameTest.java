/*
 * Sets up, for the logged company, a managerial account with three entries over February and March
 * 2024, a two-line index whose second line doubles the first, and a two-period interval, all
 * recorded for deletion after the class. One test drives a single screen through calculation,
 * charting, spreadsheet export and the index check, in that order, reusing its calculated table.
 * Each dialog opened by the export or the check is answered by a handler registered with
 * TelasTeste.aoAbrir before the action that opens it.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.IntervaloControleGer;
import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.table.DefaultTableModel;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.ValidarIndiceGerencialFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The managerial control of an index on its screen opened from the menu: calculated over the
 * managerial entries of the logged company by accrual, a row per line of the index with its realized value
 * in each period of the interval chosen; a line picked is charted, and the values are exported to
 * a spreadsheet; the index's check shows each line's expression with the lines it names.
 */
public class ControleGerencialFrameTest {

    /**
     * Account code with a leading 7 and a nanoTime-based tail, varying between runs. It also
     * appears in descriptions and is the only account the index expression reads.
     */
    private static final String CODIGO = "7" + System.nanoTime() % 100000000L;
    /**
     * Saved objects in save order; cleanup walks backwards, so the entries are deleted before
     * their account.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static IndiceGerencial indice;
    private static IntervaloControleGer intervalo;

    @BeforeClass
    public static void preparar() throws Exception {
        // Login comes first, because each entry is tied to StaticObjects.getLogedEmpresa(), the
        // company the screen later calculates for.
        TelasTeste.entrar();
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setCodigo(CODIGO);
        conta.setDescricao("VENDAS");
        conta.setMarca(1);
        salvar(conta);
        // The expected February value of 70 shows that debCred 1 adds and 0 subtracts: 100 - 30 =
        // 70 in February, and 1000 in March.
        lancamento(conta, "05/02/2024", (short) 1, 100.0);
        lancamento(conta, "20/02/2024", (short) 0, 30.0);
        lancamento(conta, "05/03/2024", (short) 1, 1000.0);
        indice = new IndiceGerencial();
        indice.setDescricao("RESULTADO " + CODIGO);
        // RECEITA reads the account; DOBRO names RECEITA as linha_1, so it yields 140 and 2000.
        indice.setLinhas(new ArrayList<>(Arrays.asList(linha("RECEITA", "@" + CODIGO + "@"), linha("DOBRO", "@linha_1@ * 2"))));
        salvar(indice);
        // intervalo must be assigned before the periods are built, since periodo links each period
        // to this static field, which would still be null otherwise.
        intervalo = new IntervaloControleGer();
        intervalo.setDescricao("BIMESTRE " + CODIGO);
        // February 2024 ends on the 29th because 2024 is a leap year.
        intervalo.setIntervalos(new ArrayList<>(Arrays.asList(periodo("FEV", "01/02/2024", "29/02/2024"), periodo("MAR", "01/03/2024", "31/03/2024"))));
        salvar(intervalo);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static void lancamento(PlanoContaGerencial conta, String data, short debCred, double valor) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setPlanoContaGerencial(conta);
        // Registration and expected date are the same day, so an entry lands in the same period
        // whichever of the two a calculation reads.
        l.setDataCadastro(DateUtil.strToDate(data));
        l.setDataPrevista(DateUtil.strToDate(data));
        l.setDebCred(debCred);
        l.setValor(valor);
        l.setProvRealizado((short) 1);
        l.setTipoLancamento((short) 0);
        salvar(l);
    }

    /**
     * Builds a line without saving it and without pointing it at an index.
     */
    private static LinhasIndiceGerencial linha(String descricao, String expressao) {
        LinhasIndiceGerencial l = new LinhasIndiceGerencial();
        l.setDescricao(descricao);
        l.setExpressao(expressao);
        return l;
    }

    private static IntervaloControleGerPer periodo(String descricao, String inicio, String fim) {
        IntervaloControleGerPer p = new IntervaloControleGerPer();
        p.setDescricao(descricao);
        p.setDataInicial(DateUtil.strToDate(inicio));
        p.setDataFinal(DateUtil.strToDate(fim));
        p.setIntervaloControleGer(intervalo);
        return p;
    }

    @Test
    public void linhasDoIndiceCalculadasPorPeriodo() throws Exception {
        ControleGerencialFrame tela = abrir(ControleGerencialFrame.class);
        ContatoTable valores = campo(tela, "tblValores");
        naEdt(() -> {
            SearchEntityFrame pnl = campo(tela, "pnlIndiceGerencial");
            // Types the index id into the search panel's code field and runs its lookup, instead
            // of setting the object directly.
            pnl.getTxtIdentificadorCodigo().setValue(indice.getIdentificador());
            pnl.searchEntityId();
            ((ContatoComboBox) campo(tela, "cmbPeriodos")).setSelectedItem(intervalo);
            ((AbstractButton) campo(tela, "rdbCompetencia")).setSelected(true);
            ((AbstractButton) campo(tela, "btnCalcular")).doClick();
        });
        // Waits for one row per index line and fails with the captured messages if two rows never
        // appear.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> valores.getObjects().size() == 2));
        List<String> linhas = new ArrayList<>();
        naEdt(() -> {
            for (int i = 0; i < 2; i++) {
                // Columns 1 and 2 hold the FEV and MAR values, in the interval's period order.
                linhas.add(valores.getModel().getValueAt(i, 1) + " " + valores.getModel().getValueAt(i, 2));
            }
        });
        // RECEITA gives 70 and 1000, and DOBRO doubles them.
        assertEquals(Arrays.asList("70.0 1000.0", "140.0 2000.0"), linhas);

        // the line picked is charted, and the values exported to the spreadsheet chosen
        File planilha = File.createTempFile("controle", ".xls");
        // Registered before the export runs, so the file chooser it opens gets the temp file and
        // is approved. A dialog without a chooser is left untouched.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(planilha);
                chooser.approveSelection();
            }
        });
        try {
            naEdt(() -> {
                // Selecting DOBRO charts it into pnlGrafico as a single component.
                valores.getSelectionModel().setSelectionInterval(1, 1);
                assertEquals(1, ((Container) campo(tela, "pnlGrafico")).getComponentCount());
                // Menu option 1 runs the export to the chosen file.
                tela.processOption((OptionMenu) tela.getOptions().get(1));
            });
            try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(planilha))) {
                // The cell read holds 2000, DOBRO's March value.
                assertEquals(2000.0, wb.getSheetAt(0).getRow(3).getCell(2).getNumericCellValue(), 0.001);
            }
        } finally {
            // In finally, so the temp file is removed even when an assertion fails.
            planilha.delete();
        }

        // the index's check writes each line's expression out with the lines it names
        List<String> validacao = new ArrayList<>();
        // Row 1 of the check's table is DOBRO; columns 2 and 3 give its expanded expression and
        // its status.
        TelasTeste.aoAbrir(ContatoDialog.class, w -> {
            try {
                DefaultTableModel m = campo(TelasTeste.procurar(w, ValidarIndiceGerencialFrame.class), "model");
                validacao.add(m.getValueAt(1, 2) + " " + m.getValueAt(1, 3));
            } catch (ReflectiveOperationException ex) {
                // campo throws a checked reflective exception, which the handler lambda cannot
                // pass on, so it is wrapped.
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        // Menu option 2 opens the index check.
        naEdt(() -> tela.processOption((OptionMenu) tela.getOptions().get(2)));
        // linha_1 is replaced by RECEITA's own expression, wrapped in parentheses.
        assertEquals(Arrays.asList("(@" + CODIGO + "@) * 2 OK"), validacao);
    }
}
