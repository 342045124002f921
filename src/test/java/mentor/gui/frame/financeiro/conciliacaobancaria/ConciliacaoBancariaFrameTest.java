/*
 * Checks bank conciliation of one account against the database, both through
 * ServiceConciliacaoBancaria and on the conciliation screen. preparar creates a company, an
 * agency, an account and four movements: a credit of 1000 before the period and three movements on
 * 2 and 3 December. extrato writes an OFX file with three lines for 2, 3 and 4 December and a
 * closing balance of 1350.00. The service test conciliates, saves and deletes, reading each
 * movement's conciliation flag through marcas. The screen test loads the same file through the
 * screen's file dialog and generates the movement of the unmatched line. Saved entities go into
 * CRIADOS for reverse-order deletion in apagar.
 */
package mentor.gui.frame.financeiro.conciliacaobancaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemConciliacaoExtrato;
import com.touchcomp.basementor.model.vo.ItemConciliacaoMovimento;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.interfaces.ServiceConciliacaoBancaria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoTable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bank conciliation of an account of a company of its own, through the service the screen
 * takes from the application context: an OFX statement read day by day against the account's
 * movements of the period, the same debit or credit of the same value conciliated, each side's
 * balance carried from day to day (the statement's back from its final balance, the movements'
 * from their balance before the period); saved, the conciliated movements are flagged.
 */
public class ConciliacaoBancariaFrameTest {

    /**
     * Every entity saved by salvar, in save order, deleted backwards by apagar.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static ContaValores conta;
    /**
     * Id of the saved conciliation while it still exists. apagar deletes it only when the test
     * stopped before its own delete step.
     */
    private static Long conciliacao;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa p = new Pessoa();
        // The nanoTime suffix gives each run's company a different name.
        p.setNome("BANCO CONCILIACAO " + System.nanoTime());
        p.setComplemento(salvar(new Complemento()));
        salvar(p);
        empresa = new Empresa();
        empresa.setPessoa(p);
        salvar(empresa);
        AgenciaValores agencia = new AgenciaValores();
        // The agency belongs to the company and uses the same person.
        agencia.setEmpresa(empresa);
        agencia.setPessoa(p);
        salvar(agencia);
        conta = new ContaValores();
        conta.setAgenciaValor(agencia);
        conta.setDescricao("CC 9876-0");
        conta.setAtivo((short) 1);
        salvar(conta);
        // debCred 1 adds to the balance and 0 subtracts, as the expected balances show. The 1000
        // credit of 20/11 is the whole balance before the period: 1000 + 500 = 1500 on the 2nd,
        // and 1500 − 120 + 80 = 1460 on the 3rd.
        movimento((short) 1, 1000.0, "20/11/2026");
        movimento((short) 1, 500.0, "02/12/2026");
        movimento((short) 0, 120.0, "03/12/2026");
        movimento((short) 1, 80.0, "03/12/2026");
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The conciliation references the movements, so its delete is flushed before the
            // movements and the rest of CRIADOS are deleted.
            if (conciliacao != null) {
                s.delete(s.get(ConciliacaoBancaria.class, conciliacao));
                s.flush();
            }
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

    /**
     * The history "MOVIMENTO " plus the value, e.g. "MOVIMENTO 500.0", is how the assertions and
     * marcas name each movement.
     */
    private static void movimento(short debCred, Double valor, String data) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(empresa);
        m.setContaValor(conta);
        m.setDebCred(debCred);
        m.setValor(valor);
        m.setHistorico("MOVIMENTO " + valor);
        m.setDataLancamento(DateUtil.strToDate(data, "dd/MM/yyyy"));
        salvar(m);
    }

    /**
     * Builds one OFX STMTTRN block. The posting date gets a noon time with a -3 offset; the value
     * and memo are passed as written.
     */
    private static String transacao(String data, String valor, String memo) {
        return "<STMTTRN>\n<TRNTYPE>OTHER\n<DTPOSTED>" + data + "120000[-3:BRT]\n<TRNAMT>" + valor + "\n<MEMO>" + memo + "\n</STMTTRN>\n";
    }

    @Test
    public void extratoConciliadoComOsMovimentosDaContaESalvo() throws Exception {
        File ofx = extrato();
        ServiceConciliacaoBancaria service = ConfApplicationContext.getBean(ServiceConciliacaoBancaria.class);
        Date inicio = DateUtil.strToDate("01/12/2026", "dd/MM/yyyy");
        Date fim = DateUtil.strToDate("31/12/2026", "dd/MM/yyyy");
        List<ConciliacaoBancariaDia> dias = service.conciliarExtrato(ofx, EnumConstantsMentorSimNao.SIM, inicio, fim, conta, EnumConstantsMentorSimNao.SIM);

        List<String> saldos = new ArrayList<>();
        List<String> conciliados = new ArrayList<>();
        for (ConciliacaoBancariaDia d : dias) {
            // One entry a day: "statement balance before>after" followed by "movement balance
            // before>after".
            saldos.add(d.getValorSaldoAnteriorExtrato() + ">" + d.getValorSaldoAtualExtrato() + " " + d.getValorSaldoAnteriorMov() + ">" + d.getValorSaldoAtualMov());
            for (ItemConciliacaoExtrato e : d.getItemConciliacaoExtrato()) {
                conciliados.add(e.getDescricao() + " " + e.getConciliado());
            }
            for (ItemConciliacaoMovimento m : d.getItemConciliacaoMovimento()) {
                conciliados.add(m.getMovimentoBancario().getHistorico() + " " + m.getConciliado());
            }
        }
        // The statement balances run back from 1350 on the 4th: the IOF line of −30 gives 1380
        // before it, the TARIFA line of −120 gives 1500, and the DEPOSITO line of +500 gives 1000.
        // The 4th has no movements, so the movement balance stays at 1460.
        assertEquals("[1000.0>1500.0 1000.0>1500.0, 1500.0>1380.0 1500.0>1460.0, 1380.0>1350.0 1460.0>1460.0]", saldos.toString());
        // For each day, statement lines come before movements. DEPOSITO matches the 500 credit and
        // TARIFA the 120 debit. The 80 credit and the IOF line have nothing of the same value and
        // direction to match.
        assertEquals("[DEPOSITO 1, MOVIMENTO 500.0 1, TARIFA 1, MOVIMENTO 120.0 1, MOVIMENTO 80.0 0, IOF 0]", conciliados.toString());
        // a period that leaves the file's last day out: the statement still starts from 1000.00 and ends the 3rd at 1380.00
        List<ConciliacaoBancariaDia> ate3 = service.conciliarExtrato(ofx, EnumConstantsMentorSimNao.SIM, inicio, DateUtil.strToDate("03/12/2026", "dd/MM/yyyy"), conta, EnumConstantsMentorSimNao.SIM);
        // 1380 is the closing 1350 with the 4th's −30 added back.
        assertEquals(Arrays.asList(1000.0, 1380.0), Arrays.asList(ate3.get(0).getValorSaldoAnteriorExtrato(), ate3.get(ate3.size() - 1).getValorSaldoAtualExtrato()));

        ConciliacaoBancaria vo = new ConciliacaoBancaria();
        vo.setEmpresa(empresa);
        vo.setContaValores(conta);
        vo.setDataInicial(inicio);
        vo.setDataFinal(fim);
        vo.setDataCadastro(new Date());
        vo.setConciliacaoBancariaDia(dias);
        // The id is kept so apagar can still delete the conciliation if the test stops before the
        // delete below.
        conciliacao = service.salvarConciliacaoBancaria(vo).getIdentificador();

        // Ordered by value, the 1000 of 20/11 falls before inicio and is left out. The unmatched
        // 80 keeps its null flag, and the two conciliated movements get 1.
        assertEquals("[MOVIMENTO 80.0 null, MOVIMENTO 120.0 1, MOVIMENTO 500.0 1]", marcas(inicio).toString());

        // Deleted as the screen's delete does it, the conciliation frees its movements.
        ConciliacaoBancaria aberta = CoreBdUtil.getInstance().executeWork(s -> {
            // Loaded in its own session. Each day's collections are touched inside it so they are
            // loaded before the session ends.
            ConciliacaoBancaria c = s.get(ConciliacaoBancaria.class, conciliacao);
            // as the screen shows it: its days with their statement lines and movements
            for (ConciliacaoBancariaDia d : c.getConciliacaoBancariaDia()) {
                d.getItemConciliacaoExtrato().size();
                d.getItemConciliacaoMovimento().forEach(m -> m.getMovimentoBancario().getHistorico());
            }
            return c;
        });
        // Deletes the conciliation.
        service.excluirConciliacaoBancaria(aberta);
        // The conciliation row is gone after the delete.
        assertNull(CoreBdUtil.getInstance().executeWork(s -> s.get(ConciliacaoBancaria.class, conciliacao)));
        // Cleared so apagar does not delete it a second time.
        conciliacao = null;
        // Deleting turns the freed movements' flag to 0, while the 80, never conciliated, stays
        // null.
        assertEquals("[MOVIMENTO 80.0 null, MOVIMENTO 120.0 0, MOVIMENTO 500.0 0]", marcas(inicio).toString());
    }

    /**
     * The same statement opened on the screen (Pesquisar Arquivo, the file chosen in its dialog)
     * shows the three days; on the last one, "Aplicar Selecionados" with no line selected is
     * refused, and "Aplicar Vazios" with an entry model makes the
     * movement of the IOF line not conciliated (a debit of 30.00 on the account, in that model),
     * marks the line conciliated and brings the day's movement balance from 1460.00 to 1430.00.
     */
    @Test
    public void extratoNaTelaGeraOMovimentoDaLinhaNaoConciliada() throws Exception {
        File ofx = extrato();
        // The entry model that Aplicar Vazios uses for the generated movement. It is saved so the
        // combo box can offer it.
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setNome("MODELO CONCILIACAO " + System.nanoTime());
        modelo.setAtivo((short) 1);
        salvar(modelo);
        TelasTeste.entrar();
        // Handles the screen's file dialog. The JFileChooser found in it gets the OFX file and
        // approves it, and dialogs without a chooser are left alone.
        TelasTeste.aoAbrir(JDialog.class, w -> {
            JFileChooser chooser = TelasTeste.procurar(w, JFileChooser.class);
            if (chooser != null) {
                chooser.setSelectedFile(ofx);
                chooser.approveSelection();
            }
        });
        ConciliacaoBancariaFrame tela = TelasTeste.abrir(ConciliacaoBancariaFrame.class);
        ContatoList dias = TelasTeste.campo(tela, "listLinhas");
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) TelasTeste.campo(tela, "pnlContaValor")).setAndShowCurrentObject(conta);
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate("01/12/2026", "dd/MM/yyyy"));
            ((ContatoDateTextField) TelasTeste.campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate("31/12/2026", "dd/MM/yyyy"));
            ((ContatoCheckBox) TelasTeste.campo(tela, "chcFiltrarMovimentosArquivoPeriodo")).setSelected(true);
            ((AbstractButton) TelasTeste.campo(tela, "btnPesquisarArquivo")).doClick();
        });
        // The list should reach three days, one for each statement date: 2, 3 and 4 December.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> dias.getObjects().size() == 3));
        TelasTeste.naEdt(() -> {
            // Index 2 is 4 December, whose only statement line, IOF, was left unmatched.
            dias.setSelectedIndex(2);
            ((MentorComboBox) TelasTeste.campo(tela, "cmbModeloLancBancario")).setSelectedItem(modelo);
            ((ContatoTable) TelasTeste.campo(tela, "tblItensExtrato")).clearSelection();
            ((AbstractButton) TelasTeste.campo(tela, "btnAplicarSelecionados")).doClick();
            ((AbstractButton) TelasTeste.campo(tela, "btnAplicarVazios")).doClick();
        });
        // Only the last two messages are compared, so earlier messages of the file search do not
        // matter.
        assertEquals(Arrays.asList("Primeiro, selecione os movimentos do extrato!", "Movimentos gerados com sucesso!"), TelasTeste.MENSAGENS.subList(TelasTeste.MENSAGENS.size() - 2, TelasTeste.MENSAGENS.size()));
        ConciliacaoBancariaDia dia = (ConciliacaoBancariaDia) dias.getObjects().get(2);
        assertEquals(1, dia.getItemConciliacaoExtrato().size());
        assertEquals(Short.valueOf((short) 1), dia.getItemConciliacaoExtrato().get(0).getConciliado());
        assertEquals(1, dia.getItemConciliacaoMovimento().size());
        MovimentoBancario gerado = dia.getItemConciliacaoMovimento().get(0).getMovimentoBancario();
        assertEquals("IOF", gerado.getHistorico());
        // The generated movement is a debit (0) of the IOF line's 30.00, although the file writes
        // that value with a decimal comma.
        assertEquals(Short.valueOf((short) 0), gerado.getDebCred());
        assertEquals(30.0, gerado.getValor(), 0.001);
        assertEquals(conta, gerado.getContaValor());
        assertEquals(modelo, gerado.getModeloLancamentoBancario());
        // The generated movement is compensated on the statement line's own date.
        assertEquals(DateUtil.strToDate("04/12/2026", "dd/MM/yyyy"), gerado.getDataCompensacao());
        assertEquals(30.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtVrDebitosMov")).getDouble(), 0.001);
        // The day's movement balance drops from 1460 to 1460 − 30 = 1430.
        assertEquals(1430.0, ((ContatoDoubleTextField) TelasTeste.campo(tela, "txtVrSaldoAtualMov")).getDouble(), 0.001);
    }

    private static File extrato() throws Exception {
        // In a folder of its own: the program's start (TelasTeste.entrar) clears the files of its temporary folder.
        File ofx = File.createTempFile("extrato", ".ofx", Files.createTempDirectory("extrato").toFile());
        // The file is removed when the JVM ends.
        ofx.deleteOnExit();
        // Three lines: +500.00 on the 2nd, −120.00 on the 3rd and −30,00 on the 4th. The ledger
        // balance of 1350.00 as of the 4th is the point the statement balances are derived back
        // from.
        Files.write(ofx.toPath(), ("OFXHEADER:100\n<OFX><BANKMSGSRSV1><STMTTRNRS><STMTRS><BANKTRANLIST>\n"
                + transacao("20261202", "500.00", "DEPOSITO") + transacao("20261203", "-120.00", "TARIFA") + transacao("20261204", "-30,00", "IOF")
                + "</BANKTRANLIST><LEDGERBAL><BALAMT>1350.00\n<DTASOF>20261204</LEDGERBAL></STMTRS></STMTTRNRS></BANKMSGSRSV1></OFX>\n")
                .getBytes(StandardCharsets.UTF_8));
        return ofx;
    }

    /**
     * Lists "history flag" for the account's movements dated from inicio, ordered by value. From
     * 01/12 that gives the 80, 120 and 500 movements in that order.
     */
    private static List<String> marcas(Date inicio) throws Exception {
        List<String> flags = new ArrayList<>();
        for (Object o : CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select m.historico, m.movimentoConciliacao from MovimentoBancario m"
                + " where m.contaValor = :conta and m.dataLancamento >= :inicio order by m.valor").setParameter("conta", conta).setParameter("inicio", inicio).list())) {
            flags.add(((Object[]) o)[0] + " " + ((Object[]) o)[1]);
        }
        return flags;
    }
}
