/*
 * Tests that drive the commission apuration screen and its batch dialog as a user would, with
 * their data written straight through the Hibernate sessions that CoreBdUtil.executeWork hands
 * out. The class setup logs in and makes sure the logged company has OpcoesFinanceiras and
 * EmpresaFinanceiro rows, recording only the ones it creates in criados so that limpar deletes
 * just those. Each test builds a fresh representative with representante() and receivable titles
 * with titulo(), sets the fields and clicks toolbar buttons inside naEdt, and then reloads the
 * saved apuration from a cleared session to check it. The batch dialog is handled by a callback
 * registered with TelasTeste.aoAbrir and is opened by processOption with option 1. Message checks
 * read TelasTeste.MENSAGENS, which is cleared before any exact comparison.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorThreadGroup;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A representative's commission apurated on its screen opened from the menu and saved: the
 * invoicing share of the commission of its receivable titles issued in the period (a title issued
 * before it counts nothing), with the payable title of the net value to the representative.
 */
public class ApuracaoComissaoRepresentanteFrameTest {

    /**
     * Objects that limpar deletes in list order. The batch test inserts its saved apuration at
     * index 0, so it is deleted before the company options created here.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The company's financial options and financial company, which the apuration reads.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CoreBdUtil.getInstance().executeWork(s -> {
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", empresa).list().isEmpty()) {
                OpcoesFinanceiras o = new OpcoesFinanceiras();
                o.setEmpresa(empresa);
                s.save(o);
                criados.add(o);
            }
            if (s.createQuery("from EmpresaFinanceiro o where o.empresa = :e").setEntity("e", empresa).list().isEmpty()) {
                EmpresaFinanceiro f = new EmpresaFinanceiro();
                f.setEmpresa(empresa);
                s.save(f);
                criados.add(f);
            }
            return null;
        });
    }

    /**
     * The company's options made here go, so that other tests find the company as it was.
     */
    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : criados) {
                // The objects were saved in an earlier session; merge returns an instance attached
                // to this session, which delete can then remove.
                s.delete(s.merge(o));
            }
            return null;
        });
        criados.clear();
        StaticObjects.clear();
    }

    @Test
    public void apuraAComissaoDosTitulosEmitidosNoPeriodo() throws Exception {
        // Dates are taken without time so they compare equal to the dates read back from the saved
        // entities.
        Date hoje = DateUtil.dataSemHora(new Date());
        Representante rep = representante();
        // Worked value: the title issued today for 1000 at 5% gives 1000 × 5 / 100 = 50. The
        // representative's invoicing share is 100%, so all 50 counts on invoicing.
        titulo(rep, hoje, 1000.0, 5.0);
        // Issued 40 days ago, outside the period of today−10 to today set below. If it were
        // counted, it would add 2000 × 5% = 100, and the field would show 150 instead of 50.
        titulo(rep, DateUtil.nextDays(hoje, -40), 2000.0, 5.0);

        ApuracaoComissaoRepresentanteFrame tela = abrir(ApuracaoComissaoRepresentanteFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            // Novo must come first so the fields below are filled on a new record rather than on
            // the current one.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.nextDays(hoje, -10));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(hoje);
            ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setDate(DateUtil.nextDays(hoje, 10));
            ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setCurrentObject(rep);
            ((ContatoButton) campo(tela, "btnGerarApuracao")).doClick();
        });

        ContatoDoubleTextField faturamento = campo(tela, "txtVrComissaoFaturamento");
        // The generated value appears only after the apuration's work finishes, so esperar polls
        // until the field holds a positive value. On failure, the assertion message prints the
        // collected screen messages.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> faturamento.getDouble() != null && faturamento.getDouble() > 0));
        assertEquals(50.0, faturamento.getDouble(), 0.001);
        // The values recalculated (as removing a launch does) make the title again, due on the date now on screen.
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setDate(DateUtil.nextDays(hoje, 20));
            tela.reCalcularValores();
        });

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), vo.getIdentificador());
        // Clearing the session makes the following get read the row from the database instead of
        // returning the instance the screen just saved.
        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoComissaoRepresentante salva = CoreBdUtil.getInstance().getSession().get(ApuracaoComissaoRepresentante.class, vo.getIdentificador());
        assertEquals(1, salva.getTitulosFaturamento().size());
        assertEquals(50.0, salva.getValorLiquido(), 0.001);
        Titulo titulo = salva.getTituloGerado();
        assertEquals(50.0, titulo.getValor(), 0.001);
        assertEquals(DateUtil.nextDays(hoje, 20), titulo.getDataVencimento());
        // Titles built by titulo() have pagRec 1 (receivable). The generated one has 0 and goes to
        // the representative's person and chart account.
        assertEquals(Short.valueOf((short) 0), titulo.getPagRec());
        assertEquals(rep.getPessoa().getIdentificador(), titulo.getPessoa().getIdentificador());
        assertEquals(rep.getPlanoConta().getIdentificador(), titulo.getPlanoConta().getIdentificador());
    }

    /**
     * The batch apuration, in the dialog of the screen's option "Apurar em Lote" (Pesquisar, the
     * rows of other representatives removed, Salvar): the representative with a title issued in
     * the period comes with its commission and is saved, the one with nothing is left out.
     */
    @Test
    public void apuraEmLoteSoOsRepresentantesComComissao() throws Exception {
        Date hoje = DateUtil.dataSemHora(new Date());
        // Only comTitulo gets a title in the period. semTitulo must not show up among the listed
        // representatives at all.
        Representante comTitulo = representante();
        titulo(comTitulo, hoje, 1000.0, 5.0);
        Representante semTitulo = representante();

        List<Long> listados = new ArrayList<>();
        TelasTeste.aoAbrir(ApuracaoComisRepLoteFrame.class, w -> {
            try {
                ((ContatoDateTextField) campo(w, "txtDataInicial")).setDate(DateUtil.nextDays(hoje, -10));
                ((ContatoDateTextField) campo(w, "txtDataFinal")).setDate(hoje);
                ((ContatoButton) campo(w, "btnPesquisar")).doClick();
                ContatoTable apuracoes = campo(w, "tblApuracoes");
                // Every row belonging to another representative is selected and removed, so the
                // save stores only comTitulo's apuration and leaves other representatives' data
                // alone. Each listed representative id is recorded for the checks below.
                apuracoes.clearSelection();
                for (int i = 0; i < apuracoes.getObjects().size(); i++) {
                    Long rep = ((ApuracaoComissaoRepresentante) apuracoes.getObjects().get(i)).getRepresentante().getIdentificador();
                    listados.add(rep);
                    if (!rep.equals(comTitulo.getIdentificador())) {
                        apuracoes.addRowSelectionInterval(i, i);
                    }
                }
                // Remover is clicked only when some row is selected, that is, when other
                // representatives were listed too.
                if (apuracoes.getSelectedRowCount() > 0) {
                    ((ContatoButton) campo(w, "btnRemover")).doClick();
                }
                ((ContatoButton) campo(w, "btnSalvar")).doClick();
            } catch (ReflectiveOperationException ex) {
                // campo throws a checked ReflectiveOperationException, which this callback cannot
                // declare, so it is wrapped.
                throw new IllegalStateException(ex);
            } finally {
                // The dialog is disposed in finally, so it closes even when a field lookup fails.
                w.dispose();
            }
        });
        ApuracaoComissaoRepresentanteFrame tela = abrir(ApuracaoComissaoRepresentanteFrame.class);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        assertTrue(listados.toString(), listados.contains(comTitulo.getIdentificador()));
        assertTrue(listados.toString(), !listados.contains(semTitulo.getIdentificador()));
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Salvo!"));
        List<ApuracaoComissaoRepresentante> salvas = CoreBdUtil.getInstance().executeWork(s -> s.createQuery(
                "from ApuracaoComissaoRepresentante a where a.representante.identificador = :r").setParameter("r", comTitulo.getIdentificador()).list());
        assertEquals(1, salvas.size());
        ApuracaoComissaoRepresentante daqui = salvas.get(0);
        // Inserted at the front so limpar deletes this apuration before the company options added
        // by entrar.
        criados.add(0, daqui);
        assertEquals(1, daqui.getTitulosFaturamento().size());
        assertEquals(50.0, daqui.getVrComissaoFaturamento(), 0.001);
        // Unlike the single save, the batch save leaves the apuration without a generated title.
        assertNull(daqui.getTituloGerado());
    }

    /**
     * A debit launch larger than the commission gives a negative net, which the screen saves with
     * a debit launch of that amount for the next apuration; deleted from the screen, the apuration
     * leaves no row behind.
     */
    @Test
    public void salvaLiquidoNegativoComLancamentoDeDebitoEApaga() throws Exception {
        Date hoje = DateUtil.dataSemHora(new Date());
        Representante rep = representante();
        titulo(rep, hoje, 1000.0, 5.0);
        LancamentoComissaoRepresentante manual = new LancamentoComissaoRepresentante();
        manual.setRepresentante(rep);
        manual.setEmpresa(StaticObjects.getLogedEmpresa());
        manual.setDataLancamento(hoje);
        manual.setDebCred((short) 0);
        manual.setValor(80.0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(manual));
        TelasTeste.MENSAGENS.clear();

        ApuracaoComissaoRepresentanteFrame tela = abrir(ApuracaoComissaoRepresentanteFrame.class);
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.nextDays(hoje, -10));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(hoje);
            ((ContatoDateTextField) campo(tela, "txtDataVencimento")).setDate(DateUtil.nextDays(hoje, 10));
            ((SearchEntityFrame) campo(tela, "pnlRepresentante")).setCurrentObject(rep);
            ((ContatoButton) campo(tela, "btnGerarApuracao")).doClick();
        });
        // The apuration's task ends before the save, so that the next apuration may start.
        MentorThreadGroup tarefas = campo(MainFrame.getInstance(), "mentorThreadGroup");
        // Saving before the apuration's task ends would leave it among the running tasks. The wait
        // needs both the success message and an empty task list.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains("Comissão do representante apurada com sucesso.")
                && tarefas.getMentorRunnables().isEmpty()));
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataLancEstorno")).setDate(DateUtil.nextDays(hoje, 1));
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });

        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) tela.getCurrentObject();
        assertNotNull(TelasTeste.MENSAGENS.toString(), vo.getIdentificador());
        CoreBdUtil.getInstance().getSession().clear();
        ApuracaoComissaoRepresentante salva = CoreBdUtil.getInstance().getSession().get(ApuracaoComissaoRepresentante.class, vo.getIdentificador());
        assertEquals(-30.0, salva.getValorLiquido(), 0.001);
        assertNull(salva.getTituloGerado());
        // The manual launch of 80 is the first launch attached to the saved apuration.
        assertEquals(manual.getIdentificador(), salva.getLancamentosComissaoRepresentante().get(0).getIdentificador());
        LancamentoComissaoRepresentante debito = salva.getLancamentoDebito();
        // The carried debit is the absolute value of the net, 30, and is still a debit (0).
        assertEquals(30.0, debito.getValor(), 0.001);
        assertEquals(Short.valueOf((short) 0), debito.getDebCred());
        assertEquals(DateUtil.nextDays(hoje, 1), debito.getDataLancamento());

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Apagar [Alt + 5]").doClick());
        // The session is cleared so the get goes to the database; null there means Apagar removed
        // the row.
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(TelasTeste.MENSAGENS.toString(), CoreBdUtil.getInstance().getSession().get(ApuracaoComissaoRepresentante.class, vo.getIdentificador()));
    }

    /**
     * Builds and saves a representative with its own person and chart account. Invoicing
     * commission is 100%, and due-date and payment commissions are 0, so only the invoicing share
     * of a title's commission counts.
     */
    private static Representante representante() throws Exception {
        Pessoa pessoa = new Pessoa();
        // The nanoTime suffix makes the name differ between runs.
        pessoa.setNome("REPRESENTANTE " + System.nanoTime());
        pessoa.setAtivo((short) 1);
        pessoa.setDataCadastro(new Date());
        PlanoConta conta = new PlanoConta();
        // Code "21105" followed by up to five digits taken from nanoTime, to keep each run's chart
        // account distinct.
        conta.setCodigo("21105" + System.nanoTime() % 100000);
        conta.setDescricao("COMISSOES A PAGAR");
        conta.setDataCadastro(new Date());
        Representante rep = new Representante();
        rep.setPessoa(pessoa);
        rep.setPlanoConta(conta);
        rep.setDataCadastro(new Date());
        rep.setComissaoFaturamento(100.0);
        rep.setComissaoVencimento(0.0);
        rep.setComissaoPagamento(0.0);
        // The person and the account are saved before the representative that refers to them.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(pessoa);
            s.save(conta);
            return s.save(rep);
        });
        return rep;
    }

    /**
     * Saves a receivable, non-provisioned title issued on emissao and due 30 days later, with the
     * full value still open. Its TituloRepresentante uses the whole value as the commission base,
     * so the commission is valor × percComissao / 100.
     */
    private static void titulo(Representante rep, Date emissao, double valor, double percComissao) throws Exception {
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        t.setPagRec((short) 1);
        t.setProvisao((short) 0);
        t.setDataCadastro(new Date());
        t.setDataEmissao(emissao);
        t.setDataVencimento(DateUtil.nextDays(emissao, 30));
        t.setValor(valor);
        t.setValorSaldo(valor);
        TituloRepresentante tr = new TituloRepresentante();
        tr.setTitulo(t);
        tr.setRepresentante(rep);
        tr.setPercComissao(percComissao);
        tr.setVrBCComissao(valor);
        // The title is saved before the TituloRepresentante that points to it.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.save(t);
            return s.save(tr);
        });
    }

    /**
     * The period's checks as its fields are left: a final date after today is refused and
     * cleared, and so is a final date before the initial one; today after the initial date stands.
     */
    @Test
    public void periodoRecusaFinalFuturaOuAntesDaInicial() throws Exception {
        // Each step calls focusLost directly with a FOCUS_LOST event on a field, which runs the
        // screen's check without moving real focus.
        Date hoje = DateUtil.dataSemHora(new Date());
        ApuracaoComissaoRepresentanteFrame tela = abrir(ApuracaoComissaoRepresentanteFrame.class);
        ContatoDateTextField inicial = campo(tela, "txtDataInicial");
        ContatoDateTextField fim = campo(tela, "txtDataFinal");
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            fim.setDate(DateUtil.nextDays(hoje, 1));
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
        });
        assertEquals(Arrays.asList("Data Final deve ser menor que a Data Atual."), TelasTeste.MENSAGENS);
        assertNull(fim.getDate());
        naEdt(() -> {
            inicial.setDate(hoje);
            // Initial today with final yesterday gives the second message, at index 1, and the
            // final date is cleared again.
            fim.setDate(DateUtil.nextDays(hoje, -1));
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
        });
        assertEquals("Data inicial não pode ser maior que a data final.", TelasTeste.MENSAGENS.get(1));
        assertNull(fim.getDate());
        naEdt(() -> {
            // Initial yesterday with final today is accepted: no third message, and today stays in
            // the field.
            inicial.setDate(DateUtil.nextDays(hoje, -1));
            fim.setDate(hoje);
            tela.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
        });
        assertEquals(2, TelasTeste.MENSAGENS.size());
        assertEquals(hoje, fim.getDate());
    }

    /**
     * The batch apuration's period, as its fields are left: a final date of today is refused and
     * cleared there, and an initial date after the final one too.
     */
    @Test
    public void loteRecusaFinalDeHojeOuAntesDaInicial() throws Exception {
        // In the batch dialog, a final date of today is already refused, unlike on the single
        // screen, where it stands.
        Date hoje = DateUtil.dataSemHora(new Date());
        List<Date> finais = new ArrayList<>();
        TelasTeste.aoAbrir(ApuracaoComisRepLoteFrame.class, w -> {
            try {
                ApuracaoComisRepLoteFrame lote = (ApuracaoComisRepLoteFrame) w;
                ContatoDateTextField inicial = campo(w, "txtDataInicial");
                ContatoDateTextField fim = campo(w, "txtDataFinal");
                // The first focusLost is on the final date; the result, expected null, is recorded
                // in finais.
                fim.setDate(hoje);
                lote.focusLost(new FocusEvent(fim, FocusEvent.FOCUS_LOST));
                finais.add(fim.getDate());
                // A final date of today−5 with an initial date of today−2 puts the start after the
                // end. Leaving the initial field clears it, which is the second null expected.
                fim.setDate(DateUtil.nextDays(hoje, -5));
                inicial.setDate(DateUtil.nextDays(hoje, -2));
                lote.focusLost(new FocusEvent(inicial, FocusEvent.FOCUS_LOST));
                finais.add(inicial.getDate());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            } finally {
                w.dispose();
            }
        });
        ApuracaoComissaoRepresentanteFrame tela = abrir(ApuracaoComissaoRepresentanteFrame.class);
        TelasTeste.MENSAGENS.clear();
        // The callback runs inside this call, so both messages and both recorded dates are already
        // in place when the assertions run.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        assertEquals(Arrays.asList("Data Final deve ser menor que a Data Atual.", "Data inicial não pode ser maior que a data final."), TelasTeste.MENSAGENS);
        assertEquals(Arrays.asList(null, null), finais);
    }
}
