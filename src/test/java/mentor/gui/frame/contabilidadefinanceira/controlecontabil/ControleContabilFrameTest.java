/*
 * Builds a company with its own group, three accounts, three single-entry lots, two closings and
 * an index with one line over two monthly periods, saved once for the class through salvar. The
 * single test picks the index, the company and the interval on the screen and calculates over the
 * closings. It checks the realised value of each period, then exports the table to a spreadsheet
 * and reads it back. Each object saved through salvar is appended to CRIADOS; apagar walks that
 * list backwards after the class, so objects are deleted before the ones they reference.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.IntervaloControleCont;
import com.touchcomp.basementor.model.vo.IntervaloControleContPer;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.gui.TelasTeste;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.model.OptionMenu;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The accounting control of an economic index on its screen opened from the menu, calculated over
 * the accounting closings: each period of the interval needs a closing of the company on its final
 * date, and gets the index's line over the balances of the company's group at its end.
 */
public class ControleContabilFrameTest {

    /**
     * A remainder of nanoTime below ten million, appended to descriptions and account codes so one
     * run's rows don't clash with those of an earlier run.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Every object saved by salvar, in save order; later objects point to earlier ones, which is
     * why apagar deletes from the end.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static IndiceEconomico indice;
    private static IntervaloControleCont intervalo;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO CONTROLE " + SUFIXO);
        salvar(grupo);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        salvar(dados);
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA CONTROLE " + SUFIXO);
        p.setComplemento(salvar(new Complemento()));
        empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        empresa.setEmpresaDados(dados);
        salvar(empresa);
        PlanoConta caixa = conta("1" + SUFIXO, "CAIXA");
        PlanoConta passivo = conta("2" + SUFIXO, "FORNECEDORES");
        PlanoConta capital = conta("3" + SUFIXO, "CAPITAL");
        // Cash is debited in each lot: 300 on 10 April, then 600 and 400 in June, against
        // suppliers 300 and 400 and capital 600.
        lote("10/04/2026", caixa, passivo, 300.0);
        lote("10/06/2026", caixa, capital, 600.0);
        lote("20/06/2026", caixa, passivo, 400.0);
        // Each closing runs from 1 January to its date, so May's covers the April lot only and
        // June's covers all three.
        encerramento("31/05/2026");
        encerramento("30/06/2026");
        LinhasIndiceEconomico linha = new LinhasIndiceEconomico();
        linha.setDescricao("LIQUIDEZ CORRENTE");
        // The line divides the cash account's balance by the supplier account's balance negated;
        // each account's code sits between @ signs.
        linha.setExpressao("@1" + SUFIXO + "@ / (0 - @2" + SUFIXO + "@)");
        indice = new IndiceEconomico();
        indice.setDescricao("LIQUIDEZ " + SUFIXO);
        salvar(indice);
        linha.setIndiceEconomico(indice);
        salvar(linha);
        indice.setLinhas(new ArrayList<>(Arrays.asList(linha)));
        intervalo = new IntervaloControleCont();
        // Two periods, May and June, whose final dates match the two closings' dates.
        intervalo.setIntervalos(new ArrayList<>(Arrays.asList(periodo("MAI", "01/05/2026", "31/05/2026"), periodo("JUN", "01/06/2026", "30/06/2026"))));
        salvar(intervalo);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge attaches the object held since preparar to this session, so delete can
                // remove it.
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

    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(codigo);
        c.setDescricao(descricao);
        c.setMarca(1);
        return salvar(c);
    }

    private static void lote(String data, PlanoConta deb, PlanoConta cred, Double valor) throws Exception {
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(empresa);
        lote.setDataLote(DateUtil.strToDate(data, "dd/MM/yyyy"));
        lote.setDataCadastro(new Date());
        salvar(lote);
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(deb);
        l.setPlanoContaCred(cred);
        l.setValor(valor);
        l.setDataLancamento(lote.getDataLote());
        salvar(l);
    }

    private static void encerramento(String dataFinal) throws Exception {
        EncerramentoContabil e = new EncerramentoContabil();
        e.setEmpresa(empresa);
        e.setDataInicial(DateUtil.strToDate("01/01/2026", "dd/MM/yyyy"));
        e.setDataFinal(DateUtil.strToDate(dataFinal, "dd/MM/yyyy"));
        salvar(e);
    }

    private static IntervaloControleContPer periodo(String descricao, String inicio, String fim) {
        IntervaloControleContPer per = new IntervaloControleContPer();
        per.setDescricao(descricao);
        per.setDataInicial(DateUtil.strToDate(inicio, "dd/MM/yyyy"));
        per.setDataFinal(DateUtil.strToDate(fim, "dd/MM/yyyy"));
        return per;
    }

    @Test
    public void indiceCalculadoSobreOsEncerramentosDeCadaPeriodo() throws Exception {
        ControleContabilFrame tela = abrir(ControleContabilFrame.class);
        assertNotNull(tela);
        ContatoTable valores = campo(tela, "tblValores");
        naEdt(() -> {
            tela.afterShow();
            ((SearchEntityFrame) campo(tela, "pnlIndiceEconomico")).setCurrentObject(indice);
            ((SearchEntityFrame) campo(tela, "pnlEmpresa")).setCurrentObject(empresa);
            ContatoComboBox periodos = campo(tela, "cmbPeriodos");
            // Items are matched by identifier, not by reference, since the combo holds its own
            // instances of the interval; the matching index is selected.
            for (int i = 0; i < periodos.getItemCount(); i++) {
                if (intervalo.getIdentificador().equals(((IntervaloControleCont) periodos.getItemAt(i)).getIdentificador())) {
                    periodos.setSelectedIndex(i);
                }
            }
            ((ContatoRadioButton) campo(tela, "rdbGerarSobreEncerramento")).setSelected(true);
            ((ContatoButton) campo(tela, "btnCalcular")).doClick();
        });
        // esperar polls until the table has rows; if it never does, the captured messages become
        // the failure text.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !valores.getObjects().isEmpty()));

        // The index has one line, so the table's first row is that line's control.
        ControleContLinha linha = (ControleContLinha) valores.getObjects().get(0);
        assertEquals("LIQUIDEZ CORRENTE", linha.getLinhaReferencia().getDescricao());
        List<String> realizados = new ArrayList<>();
        for (ControleContLinhaVlr v : linha.getValoresLinhas()) {
            // Both sides are formatted by the same call, so the decimal separator of the default
            // locale matches.
            realizados.add(v.getIntervaloControleCont().getDescricao() + " " + String.format("%.4f", v.getValorRealizado()));
        }
        // May: 300 / (0 - (-300)) = 1.0. June: cash 300 + 600 + 400 = 1300 against suppliers' 300
        // + 400 = 700, so 1300 / 700 ≈ 1.8571.
        assertEquals("[MAI " + String.format("%.4f", 1.0) + ", JUN " + String.format("%.4f", 1300.0 / 700.0) + "]", realizados.toString());

        // Exported by the screen's option "Exportar Excel" to the file chosen: the index and the line's realised values.
        File xls = File.createTempFile("controle_contabil", ".xls");
        // Registered before the option runs, since the save dialog opens during it; the chooser
        // found inside it is pointed at the temp file and approved.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(xls);
                chooser.approveSelection();
            }
        });
        // Cleared so the success check sees only the export's messages.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Arquivo gerado com sucesso."));
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = wb.getSheetAt(0);
            assertEquals(indice.getDescricao(), sheet.getRow(0).getCell(0).getStringCellValue());
            List<Double> numeros = new ArrayList<>();
            // Row 2 holds the line's values from column 1 on; each is rounded to four decimals,
            // the same rounding the expected values get.
            for (int c = 1; c < sheet.getRow(2).getLastCellNum(); c++) {
                numeros.add(Math.round(sheet.getRow(2).getCell(c).getNumericCellValue() * 10000) / 10000.0);
            }
            // Math.round(13000000.0 / 700.0) is 18571, so the June value expected is 1.8571;
            // membership is checked, not column position.
            assertTrue(numeros.toString(), numeros.contains(1.0) && numeros.contains(Math.round(13000000.0 / 700.0) / 10000.0));
        }
    }
}
