/*
 * Drives the closing screen through its toolbar, fields and menu options, using the logged company
 * read from StaticObjects. The screen's messages are collected in MENSAGENS, which the tests that
 * save or run an option clear before acting. One test checks the dates a monthly closing fills in.
 * The others create their accounts, lots, closings or locks in a session, run the screen and check
 * the rows it left, then delete what they made in a finally block, flushing between deletes where
 * rows reference each other. The apagar helper removes a closing with its general lock, and
 * natureza reuses or creates an account nature by code.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.NaturezaOperacaPC;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SaldoContaAno;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.Session;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The closing screen, opened from the menu: the period of a monthly closing, and the closing of a
 * year run as the screen's save runs it.
 */
public class EncerramentoContabilFrameTest {

    @BeforeClass
    public static void entrar() throws Exception {
        // Logs in once for the whole class, so each test only opens the screen.
        TelasTeste.entrar();
    }

    @Test
    public void encerramentoMensalVaiAoUltimoDiaDoMes() throws Exception {
        EncerramentoContabilFrame tela = abrir(EncerramentoContabilFrame.class);
        naEdt(() -> {
            ((ContatoLongTextField) campo(tela, "txtAno")).setLong(2024L);
            ((ContatoLongTextField) campo(tela, "txtMes")).setLong(2L);
            ((ContatoRadioButton) campo(tela, "rdbMensal")).setSelected(true);
        });
        // Month 2 of 2024 starts on the 1st and, 2024 being a leap year, ends on the 29th.
        assertEquals(DateUtil.intToDate(2024, 2, 1), ((ContatoDateTextField) campo(tela, "txtDataInicial")).getDate());
        assertEquals(DateUtil.intToDate(2024, 2, 29), ((ContatoDateTextField) campo(tela, "txtDataFinal")).getDate());
    }

    /**
     * A company group of its own with one sale of 500.00 in March 2031 (cash against revenue,
     * nature 04). The annual closing records each balance before closing, moves the revenue's
     * balance into the result account (debit revenue, credit result, 500.00), then the result's
     * into the profit account (debit result, credit profit, 500.00), and locks the year. While a
     * lot of the year does not balance, the closing is refused, saying so.
     */
    @Test
    public void encerramentoAnualLevaOResultadoAoLucro() throws Exception {
        // What this test creates, ordered so the cleanup loop deletes the lots before the group
        // and the natures last.
        List<Object> feitos = new ArrayList<>();
        // The company's current group, put back in finally.
        GrupoEmpresa anterior = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        PlanoConta[] contas = new PlanoConta[4];
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                GrupoEmpresa grupo = new GrupoEmpresa();
                grupo.setDescricao("Grupo Encerramento");
                s.save(grupo);
                feitos.add(grupo);
                // The logged company moves to the new group, so the closing sees only this test's
                // data.
                StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(grupo);
                s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados());
                // Code prefix and nature for each account: cash 01, revenue 04, result 09, profit
                // 09; nanoTime's remainder makes each code new.
                String[][] c = {{"ENCA", "01"}, {"ENCB", "04"}, {"ENCC", "09"}, {"ENCD", "09"}};
                for (int i = 0; i < c.length; i++) {
                    contas[i] = new PlanoConta();
                    contas[i].setCodigo(c[i][0] + System.nanoTime() % 100000);
                    contas[i].setDescricao(c[i][0]);
                    contas[i].setMarca(1);
                    contas[i].setEmpresa(StaticObjects.getLogedEmpresa());
                    contas[i].setNaturezaOperacaoPC(natureza(s, c[i][1], feitos));
                    s.save(contas[i]);
                }
                LoteContabil lote = new LoteContabil();
                lote.setEmpresa(StaticObjects.getLogedEmpresa());
                lote.setDataLote(DateUtil.intToDate(2031, 3, 15));
                lote.setSaldo(0.0);
                Lancamento l = new Lancamento();
                l.setLoteContabil(lote);
                l.setDataLancamento(lote.getDataLote());
                l.setPlanoContaDeb(contas[0]);
                l.setPlanoContaCred(contas[1]);
                l.setValor(500.0);
                l.setHistorico("Venda a vista");
                lote.getLancamentos().add(l);
                s.save(lote);
                // Inserted at the front, so it is deleted before the accounts and group it points
                // to.
                feitos.add(0, lote);
                // A lot of the year that does not balance: a debit of 100.00 to the cash alone.
                LoteContabil aberto = new LoteContabil();
                aberto.setEmpresa(StaticObjects.getLogedEmpresa());
                aberto.setDataLote(DateUtil.intToDate(2031, 6, 10));
                // A debit with no credit leaves the lot 100.00 out of balance.
                Lancamento debito = new Lancamento();
                debito.setLoteContabil(aberto);
                debito.setDataLancamento(aberto.getDataLote());
                debito.setPlanoContaDeb(contas[0]);
                debito.setValor(100.0);
                debito.setHistorico("Suprimento de caixa");
                aberto.getLancamentos().add(debito);
                s.save(aberto);
                // At index 0, so feitos.get(0) below is this lot.
                feitos.add(0, aberto);
                return null;
            });
            EncerramentoContabilFrame tela = abrir(EncerramentoContabilFrame.class);
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoLongTextField) campo(tela, "txtAno")).setLong(2031L);
                ((ContatoRadioButton) campo(tela, "rdbAnual")).setSelected(true);
                ((EmpresaTextField) campo(tela, "txtEmpresa")).setEmpresa(StaticObjects.getLogedEmpresa());
                ((PlanoContaFindPanel) campo(tela, "pnlPlanoContaResultado")).setPlanoConta(contas[2]);
                ((PlanoContaFindPanel) campo(tela, "pnlPlanoContaCredora")).setPlanoConta(contas[3]);
                ((PlanoContaFindPanel) campo(tela, "pnlPlanoContaDevedora")).setPlanoConta(contas[3]);
                ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("Encerramento 2031");
                ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoLancamentoFrame")).setHistoricoFinal("Lucro 2031");
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // The list must be exactly this one message, so nothing else was reported before the
            // refusal.
            assertEquals(Arrays.asList("Existe lotes inconsistentes no período informado. Primeiro, corrija esses lotes!"), MENSAGENS);
            // Its credit of 100.00 to the cash balances it; the closing then goes on.
            CoreBdUtil.getInstance().executeWork(s -> {
                Lancamento credito = new Lancamento();
                // The lot is loaded in this session, so the new entry points to an attached
                // instance.
                credito.setLoteContabil(s.get(LoteContabil.class, ((LoteContabil) feitos.get(0)).getIdentificador()));
                credito.setDataLancamento(credito.getLoteContabil().getDataLote());
                credito.setPlanoContaCred(contas[0]);
                credito.setValor(100.0);
                credito.setHistorico("Suprimento de caixa");
                ((LoteContabil) feitos.get(0)).getLancamentos().add(credito);
                return s.save(credito);
            });
            MENSAGENS.clear();
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            // Waits for either an error or the success message, so a failure ends the wait as soon
            // as it is reported.
            TelasTeste.esperar(() -> MENSAGENS.stream().anyMatch(m -> m.startsWith("Erro") || m.startsWith("Encerramento de exercício")));
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Encerramento de exercício completado com sucesso."));
            CoreBdUtil.getInstance().executeWork(s -> {
                // The result account is new to this test, so only the closing run here refers to
                // it.
                EncerramentoContabil e = (EncerramentoContabil) s.createQuery("from EncerramentoContabil e where e.contaResultado = :c")
                        .setParameter("c", contas[2]).uniqueResult();
                List<Lancamento> res = s.createQuery("select l from EncerramentoContabil e join e.loteLancRes lo join lo.lancamentos l where e = :e").setParameter("e", e).list();
                assertEquals(1, res.size());
                // Revenue's 500.00 credit balance is closed by a debit to revenue and a credit to
                // the result.
                assertEquals(contas[1], res.get(0).getPlanoContaDeb());
                assertEquals(contas[2], res.get(0).getPlanoContaCred());
                assertEquals(500.0, res.get(0).getValor(), 0.001);
                List<Lancamento> lucro = s.createQuery("select l from EncerramentoContabil e join e.loteLancLucroPrejuizo lo join lo.lancamentos l where e = :e").setParameter("e", e).list();
                assertEquals(1, lucro.size());
                // The result then passes the same 500.00 to the profit account, which was set both
                // as creditor and as debtor account on the screen.
                assertEquals(contas[2], lucro.get(0).getPlanoContaDeb());
                assertEquals(contas[3], lucro.get(0).getPlanoContaCred());
                assertEquals(500.0, lucro.get(0).getValor(), 0.001);
                Object[] saldo = (Object[]) s.createQuery("select sa.saldoAntesEnc, sa.valorCredito from SaldoContaAno sa where sa.encerramentoContabil = :e and sa.conta = :c")
                        .setParameter("e", e).setParameter("c", contas[1]).uniqueResult();
                // The revenue's balance before closing, with credits negative, is -500.00; its
                // credits in the year total 500.00.
                assertEquals(-500.0, (Double) saldo[0], 0.001);
                assertEquals(500.0, (Double) saldo[1], 0.001);
                // The closing's general lock carries an accounting lock for 2031.
                assertEquals(2031L, s.createQuery("select bc.ano from BloqueioGeral b join b.bloqueioContabil bc where b.encerramentoContabil = :e").setParameter("e", e).uniqueResult());
                assertEquals(Short.valueOf((short) 1), e.getBloquearPeriodo());
                // Deleted here so the finally query finds nothing more after a passing run.
                apagar(s, e);
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Catches a closing left behind when an assertion above failed.
                for (Object e : s.createQuery("from EncerramentoContabil e where e.contaResultado = :c").setParameter("c", contas[2]).list()) {
                    apagar(s, (EncerramentoContabil) e);
                }
                // The company's group is restored before the group made here is deleted.
                StaticObjects.getLogedEmpresa().getEmpresaDados().setGrupoEmpresa(anterior);
                s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados());
                for (Object o : feitos) {
                    if (o instanceof GrupoEmpresa) {
                        // The accounts go with the group, after the lots that reference them and
                        // before the natures that follow in feitos.
                        for (PlanoConta c : contas) {
                            if (c != null) {
                                s.delete(s.merge(c));
                            }
                        }
                    }
                    s.delete(s.merge(o));
                }
                return null;
            });
            // StaticObjects is cleared after its company data was changed and restored, so later
            // code does not reuse that state.
            StaticObjects.clear();
        }
    }

    /**
     * With the locked closings of two later years, the closing of an earlier year is refused,
     * saying that this or a longer period is closed already.
     */
    @Test
    public void encerramentoRecusadoComDoisEncerramentosBloqueadosPosteriores() throws Exception {
        List<Object> feitos = new ArrayList<>();
        List<Object> naturezas = new ArrayList<>();
        PlanoConta conta = new PlanoConta();
        try {
            CoreBdUtil.getInstance().executeWork(s -> {
                conta.setCodigo("ENCR" + System.nanoTime() % 100000);
                conta.setMarca(1);
                conta.setNaturezaOperacaoPC(natureza(s, "09", naturezas));
                s.save(conta);
                // Two locked year-end closings, 2061 and 2062, both after the year 2060 asked for
                // below.
                for (int ano = 2061; ano <= 2062; ano++) {
                    EncerramentoContabil e = new EncerramentoContabil();
                    e.setEmpresa(StaticObjects.getLogedEmpresa());
                    e.setDataFinal(DateUtil.intToDate(ano, 12, 31));
                    e.setBloquearPeriodo((short) 1);
                    s.save(e);
                    // At the front, so the 2062 closing is deleted before the 2061 one.
                    feitos.add(0, e);
                }
                return null;
            });
            EncerramentoContabilFrame tela = abrir(EncerramentoContabilFrame.class);
            MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoLongTextField) campo(tela, "txtAno")).setLong(2060L);
                ((ContatoRadioButton) campo(tela, "rdbAnual")).setSelected(true);
                ((EmpresaTextField) campo(tela, "txtEmpresa")).setEmpresa(StaticObjects.getLogedEmpresa());
                ((PlanoContaFindPanel) campo(tela, "pnlPlanoContaResultado")).setPlanoConta(conta);
                ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("Encerramento 2060");
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
            });
            // Exactly the refusal, with no other message.
            assertEquals(Arrays.asList("Já foi encerrado este ou um período maior."), MENSAGENS);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Finds a closing only if one was saved despite the refusal.
                for (Object e : s.createQuery("from EncerramentoContabil e where e.contaResultado = :c").setParameter("c", conta).list()) {
                    apagar(s, (EncerramentoContabil) e);
                }
                for (Object o : feitos) {
                    s.delete(s.merge(o));
                }
                // The flushes split the deletes: closings first, then the account they may
                // reference, then the natures the account points to.
                s.flush();
                s.delete(s.merge(conta));
                s.flush();
                for (Object n : naturezas) {
                    s.delete(s.merge(n));
                }
                return null;
            });
        }
    }

    /**
     * The screen's option "Estornar Enc. Contábil modo antigo", the year typed when it asks: the
     * entries of the year's result lot, the yearly balances of the year and the year's accounting
     * lock are deleted, the lot staying.
     */
    @Test
    public void estornoModoAntigoApagaLancamentosSaldosEBloqueio() throws Exception {
        PlanoConta[] contas = new PlanoConta[2];
        LoteContabil lote = new LoteContabil();
        BloqueioContabil bloqueio = new BloqueioContabil();
        SaldoContaAno saldo = new SaldoContaAno();
        // Builds a 2043 year-end lot with one 80.00 entry, an accounting lock for 2043 whose
        // result lot is that lot, and a yearly balance for 2043.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = 0; i < contas.length; i++) {
                contas[i] = new PlanoConta();
                contas[i].setCodigo("EST" + i + System.nanoTime() % 100000);
                contas[i].setMarca(1);
                s.save(contas[i]);
            }
            lote.setEmpresa(StaticObjects.getLogedEmpresa());
            lote.setDataLote(DateUtil.intToDate(2043, 12, 31));
            Lancamento l = new Lancamento();
            l.setLoteContabil(lote);
            l.setDataLancamento(lote.getDataLote());
            l.setPlanoContaDeb(contas[0]);
            l.setPlanoContaCred(contas[1]);
            l.setValor(80.0);
            lote.getLancamentos().add(l);
            s.save(lote);
            bloqueio.setAno(2043L);
            bloqueio.setLoteResultado(lote);
            s.save(bloqueio);
            saldo.setAno(2043L);
            saldo.setConta(contas[0]);
            saldo.setSaldoAntesEnc(80.0);
            return s.save(saldo);
        });
        // The year typed in the question that asks for it.
        AWTEventListener ano = e -> {
            // Acts only on a window opening; a JOptionPane found inside it that asks for input
            // gets 2043 as its answer.
            JOptionPane pane = e.getID() == WindowEvent.WINDOW_OPENED ? TelasTeste.procurar(((WindowEvent) e).getWindow(), JOptionPane.class) : null;
            if (pane != null && pane.getWantsInput()) {
                pane.setInputValue("2043");
            }
        };
        // Registered before the option runs, since the question opens during it; removed in
        // finally so later dialogs are left alone.
        Toolkit.getDefaultToolkit().addAWTEventListener(ano, AWTEvent.WINDOW_EVENT_MASK);
        try {
            EncerramentoContabilFrame tela = abrir(EncerramentoContabilFrame.class);
            MENSAGENS.clear();
            naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
            assertTrue(MENSAGENS.toString(), MENSAGENS.contains("Encerramento estornado com sucesso."));
            CoreBdUtil.getInstance().executeWork(s -> {
                assertNull(s.get(BloqueioContabil.class, bloqueio.getIdentificador()));
                assertNull(s.get(SaldoContaAno.class, saldo.getIdentificador()));
                // The lot itself stays, with no entries; the count comes back as a Long, hence 0L.
                assertEquals(0L, s.createQuery("select count(l) from Lancamento l where l.loteContabil = :lote").setParameter("lote", lote).uniqueResult());
                return null;
            });
        } finally {
            Toolkit.getDefaultToolkit().removeAWTEventListener(ano);
            CoreBdUtil.getInstance().executeWork(s -> {
                // Removes the lock and the balance if the reversal left them.
                for (Object x : new Object[]{s.get(BloqueioContabil.class, bloqueio.getIdentificador()), s.get(SaldoContaAno.class, saldo.getIdentificador())}) {
                    if (x != null) {
                        s.delete(x);
                    }
                }
                // Flushed before the lot goes, since the lock references it, and again before the
                // accounts, which the lot's entries referenced.
                s.flush();
                s.delete(s.get(LoteContabil.class, lote.getIdentificador()));
                s.flush();
                for (PlanoConta c : contas) {
                    s.delete(s.merge(c));
                }
                return null;
            });
        }
    }

    /**
     * An account typed by its five-digit reduced code in an account field of the screen (the
     * result account's) is found; a code of no account is refused, naming it, and leaves the
     * field empty.
     */
    @Test
    public void contaDigitadaPelaReduzida() throws Exception {
        // 1000 plus a remainder below 9000, giving the reduced code "0" + n; for example, n = 4321
        // gives code RED4321 and reduced code 04321.
        long n = 1000 + System.nanoTime() % 9000;
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("RED" + n);
        conta.setReduzida("0" + n);
        conta.setMarca(1);
        EncerramentoContabilFrame tela = abrir(EncerramentoContabilFrame.class);
        PlanoContaFindPanel campo = campo(tela, "pnlPlanoContaResultado");
        MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            digitar(campo, "0" + n);
        });
        // The account is not saved yet, so the lookup fails and names the code.
        assertEquals("[Plano de Contas não encontrado com a reduzida: 0" + n + "]", MENSAGENS.toString());
        assertNull(campo.getCurrentObject());
        // Saved only now, so the same code typed again must find it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(conta));
        try {
            naEdt(() -> digitar(campo, "0" + n));
            assertEquals(conta, campo.getCurrentObject());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(conta));
                return null;
            });
        }
    }

    private static void digitar(PlanoContaFindPanel campo, String codigo) throws ReflectiveOperationException {
        JFormattedTextField texto = campo(campo, "txtIdentificadorCodigo");
        texto.setText(codigo);
        // focusLost is called directly; that is where the panel reads the typed code.
        campo.focusLost(new FocusEvent(texto, FocusEvent.FOCUS_LOST));
    }

    private static NaturezaOperacaPC natureza(Session s, String codigo, List<Object> feitos) {
        // Reuses the first nature with this code; only a nature created here is added to feitos
        // for deletion.
        List<NaturezaOperacaPC> existentes = s.createQuery("from NaturezaOperacaPC n where n.codigo = :codigo").setParameter("codigo", codigo).list();
        if (!existentes.isEmpty()) {
            return existentes.get(0);
        }
        NaturezaOperacaPC n = new NaturezaOperacaPC();
        n.setCodigo(codigo);
        s.save(n);
        feitos.add(n);
        return n;
    }

    /**
     * The closing with its lots and its locks (the lock refers back to the closing).
     */
    private static void apagar(Session s, EncerramentoContabil e) {
        // Both links are cut before deleting: the closing drops its lock and is flushed, then the
        // lock drops its closing, so neither row is deleted while the other still points to it.
        BloqueioGeral b = e.getBloqueioGeral();
        e.setBloqueioGeral(null);
        s.flush();
        if (b != null) {
            b.setEncerramentoContabil(null);
            s.delete(b);
        }
        s.delete(e);
    }
}
