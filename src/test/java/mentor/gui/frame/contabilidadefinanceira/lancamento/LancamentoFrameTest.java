/*
 * Exercises the accounting entry screen against the logged company's data, seeding accounts,
 * result centres, lots, a lock and a closing. Numbers are kept apart between runs with
 * System.nanoTime(). The tests fill the screen through campo, through the toolbar's Novo and
 * Salvar buttons, or by calling the frame's own methods. They then check the saved entry, the
 * lot's status and totals, the messages collected in TelasTeste.MENSAGENS, a BI built by code, and
 * the option that opens the PIS/COFINS screen. The company's result centre is shared between
 * tests: they change it on the logged company, and restaurar writes back the value entrar kept.
 */
package mentor.gui.frame.contabilidadefinanceira.lancamento;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoSpedPisCofins;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import mentor.businessintelligencecodigo.BILotesContabeisInconsistentes;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.LoteContabilService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * An accounting entry made on its screen opened from the menu: a new entry proposes the next lot,
 * and the entry saved with its debit and credit accounts, value, history and result centre
 * belongs to that lot.
 */
public class LancamentoFrameTest {

    /**
     * The logged company's result centre before any test changed it.
     */
    private static CentroResultadoContFin centroAnterior;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        centroAnterior = StaticObjects.getLogedEmpresa().getEmpresaDados().getCentroResultadoContFin();
    }

    /**
     * The company's result centre as this test found it.
     */
    @AfterClass
    public static void restaurar() throws Exception {
        StaticObjects.getLogedEmpresa().getEmpresaDados().setCentroResultadoContFin(centroAnterior);
        // The restored value is merged as well, since the first test wrote its own centre to the
        // database.
        CoreBdUtil.getInstance().executeWork(s -> s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados()));
    }

    @Test
    public void lancamentoSalvoNoLoteProposto() throws Exception {
        PlanoConta debito = conta("1.1.01.001");
        PlanoConta credito = conta("2.1.01.001");
        CentroResultadoContFin centro = new CentroResultadoContFin();
        centro.setDescricao("GERAL " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> s.save(centro));
        // The company's own result centre, which a new entry starts with.
        StaticObjects.getLogedEmpresa().getEmpresaDados().setCentroResultadoContFin(centro);
        // Merged so that the stored company data carries the centre and not only the logged
        // instance in memory.
        CoreBdUtil.getInstance().executeWork(s -> s.merge(StaticObjects.getLogedEmpresa().getEmpresaDados()));

        // An integration's lot has no number: the next number is not taken from it.
        LoteContabil integracao = new LoteContabil();
        integracao.setEmpresa(StaticObjects.getLogedEmpresa());
        integracao.setDataLote(new Date());
        integracao.setDataCadastro(new Date());
        // Saved before the screen opens, so that proposing the next lot can already meet it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(integracao));

        LancamentoFrame tela = abrir(LancamentoFrame.class);
        assertNotNull(tela);
        naEdt(() -> {
            // afterShow and newAction are called directly here, not through the toolbar.
            tela.afterShow();
            tela.newAction();
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).setCurrentObject(debito);
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaCred")).setCurrentObject(credito);
            ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(150.0);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("PAGAMENTO DE FORNECEDOR");
            tela.getTxtDataLancamento().setDate(new Date());
            // The fields are copied into the entry before validation, and the messages explain a
            // refusal if isValidBeforeSave is false.
            tela.screenToCurrentObject();
            assertTrue(TelasTeste.MENSAGENS.toString(), tela.isValidBeforeSave());
            tela.confirmAction();
        });

        Lancamento vo = (Lancamento) tela.getCurrentObject();
        assertNotNull(vo.getIdentificador());
        // Clearing the session makes the next get reload the entry from the database.
        CoreBdUtil.getInstance().getSession().clear();
        Lancamento salvo = CoreBdUtil.getInstance().getSession().get(Lancamento.class, vo.getIdentificador());
        assertEquals(debito.getIdentificador(), salvo.getPlanoContaDeb().getIdentificador());
        assertEquals(credito.getIdentificador(), salvo.getPlanoContaCred().getIdentificador());
        assertEquals(150.0, salvo.getValor(), 0.001);
        // No centre is picked on the screen, so the one saved must be the company's, set above.
        assertEquals(centro.getIdentificador(), salvo.getCentroResultadoContFin().getIdentificador());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getLoteContabil().getEmpresa().getIdentificador());
        // The lot the entry went into has a number, unlike the integration lot seeded above.
        assertNotNull(salvo.getLoteContabil().getNumeroLote());

        // Its option "Lanc. Sped Pis/Cofins" opens that screen with the entry's operation, both bases its value.
        naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(0)));
        // The screen the option opened is whatever the main frame's body panel now shows.
        Object aberta = MainFrame.getInstance().getBodyPanel().getContent();
        assertTrue(TelasTeste.MENSAGENS.toString() + aberta, aberta instanceof LancamentoPisCofinsFrame);
        LancamentoSpedPisCofins sped = (LancamentoSpedPisCofins) ((LancamentoPisCofinsFrame) aberta).getCurrentObject();
        assertEquals(vo, sped.getLancamento());
        assertEquals(150.0, sped.getVrOper(), 0.001);
        assertEquals(150.0, sped.getVrBcPis(), 0.001);
        assertEquals(150.0, sped.getVrBcCofins(), 0.001);
        assertEquals("PAGAMENTO DE FORNECEDOR", sped.getDescDocOper());
        // The unnumbered lot is removed at the end of the test.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.get(LoteContabil.class, integracao.getIdentificador()));
            return null;
        });
    }

    /**
     * A lot typed by its number is loaded with its date, open while its balance is not zero; once
     * its year is locked for the company's group, typing it is refused with its message and the
     * fields cleared.
     */
    /**
     * A standard history shown in place of another lists only its own tokens.
     */
    @Test
    public void historicoPadraoTrocadoMostraSoSeusTokens() throws Exception {
        LancamentoFrame tela = abrir(LancamentoFrame.class);
        DefaultHistoricoPadraoFrame historico = campo(tela, "pnlHistoricoPadraoFrame");
        HistoricoPadrao pagamento = new HistoricoPadrao();
        pagamento.setDescricao("PAGAMENTO DA NOTA @NUMERO@ A @FORNECEDOR@");
        HistoricoPadrao recebimento = new HistoricoPadrao();
        recebimento.setDescricao("RECEBIMENTO DA NOTA @NUMERO@");
        naEdt(() -> {
            // Setting pagamento first loads its two tokens; setting recebimento over it must leave
            // only @NUMERO@, so the table holds one row.
            historico.setHistorico(pagamento, true);
            historico.setHistorico(recebimento, true);
        });
        assertEquals(1, historico.getTable().getObjects().size());
        // The panel is cleared again, passing null.
        naEdt(() -> historico.setHistorico((HistoricoPadrao) null, true));
    }

    @Test
    public void loteDigitadoDeAnoBloqueadoRecusado() throws Exception {
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        // A lot number from 900000000 to 900999999 when nanoTime is positive.
        lote.setNumeroLote(900000000L + System.nanoTime() % 1000000L);
        lote.setDataLote(DateUtil.intToDate(2037, 3, 10));
        lote.setDataCadastro(new Date());
        // Open: a debit entry of 50.00 alone.
        Lancamento debito = new Lancamento();
        debito.setLoteContabil(lote);
        debito.setPlanoContaDeb(conta("1.1.01.004"));
        debito.setValor(50.0);
        debito.setDataCadastro(new Date());
        lote.getLancamentos().add(debito);
        BloqueioContabil bloqueio = new BloqueioContabil();
        bloqueio.setAno(2037L);
        bloqueio.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        bloqueio.setDataCadastro(new Date());
        // The company's result centre, which a new entry starts with.
        CentroResultadoContFin centro = new CentroResultadoContFin();
        centro.setDescricao("LOTE BLOQUEADO " + System.nanoTime());
        // Both objects are saved in one work; concatenating the two results only gives the lambda
        // a value to return.
        CoreBdUtil.getInstance().executeWork(s -> s.save(lote) + "" + s.save(centro));
        // Set on the logged company only, not merged; the finally block puts back the earlier
        // centre.
        StaticObjects.getLogedEmpresa().getEmpresaDados().setCentroResultadoContFin(centro);
        try {
            LancamentoFrame tela = abrir(LancamentoFrame.class);
            ContatoLongTextField numero = campo(tela, "txtLote");
            naEdt(() -> {
                tela.afterShow();
                tela.newAction();
                numero.setText(lote.getNumeroLote().toString());
                // The text is typed and the focus-lost handler is called directly, so the lot is
                // looked up as if the user had left the field.
                tela.txtLoteFocusLost();
            });
            assertEquals("Aberto", ((ContatoTextField) campo(tela, "txtStatusLote")).getText());
            // Loading the lot also sets the entry date to the lot's date.
            assertEquals(lote.getDataLote(), tela.getTxtDataLancamento().getDate());

            // The lock for 2037 is saved only after the first lookup, so the same number typed
            // again must now be refused.
            CoreBdUtil.getInstance().executeWork(s -> s.save(bloqueio));
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                numero.setText(lote.getNumeroLote().toString());
                tela.txtLoteFocusLost();
            });
            assertEquals(Arrays.asList("O Lote Contábil pertence a um período já encerrado!"), TelasTeste.MENSAGENS);
            // A refused number leaves the field empty and the status blank.
            assertNull(numero.getLong());
            assertEquals("", ((ContatoTextField) campo(tela, "txtStatusLote")).getText());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The lock has no identifier if the test failed before it was saved, and then
                // there is nothing to delete.
                if (bloqueio.getIdentificador() != null) {
                    s.delete(s.get(BloqueioContabil.class, bloqueio.getIdentificador()));
                }
                s.delete(s.get(LoteContabil.class, lote.getIdentificador()));
                s.delete(s.get(CentroResultadoContFin.class, centro.getIdentificador()));
                return null;
            });
            StaticObjects.getLogedEmpresa().getEmpresaDados().setCentroResultadoContFin(centroAnterior);
        }
    }

    /**
     * With the company's year 2038 closed and locked, an entry dated on its last day is refused as
     * falling in the closed period.
     */
    @Test
    public void lancamentoNoUltimoDiaDoPeriodoEncerradoRecusado() throws Exception {
        PlanoConta debito = conta("1.1.01.005");
        EncerramentoContabil encerramento = new EncerramentoContabil();
        encerramento.setEmpresa(StaticObjects.getLogedEmpresa());
        // The closing ends on 31/12/2038 and locks the period; the entry below is dated that very
        // day to show that the end date itself is refused.
        encerramento.setDataFinal(DateUtil.intToDate(2038, 12, 31));
        encerramento.setBloquearPeriodo((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.save(encerramento));
        try {
            LancamentoFrame tela = abrir(LancamentoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                tela.getTxtDataLancamento().setDate(DateUtil.intToDate(2038, 12, 31));
                ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).setCurrentObject(debito);
                ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(500.0);
                ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("FECHAMENTO DO ANO");
                tela.screenToCurrentObject();
                assertFalse(tela.isValidBeforeSave());
            });
            // Exactly one message is expected, and it must be this one.
            assertEquals(Arrays.asList("A data informada corresponde ao período contábil já processado."), TelasTeste.MENSAGENS);
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The closing is detached after its own work, so it is merged before being
                // deleted.
                s.delete(s.merge(encerramento));
                return null;
            });
        }
    }

    /**
     * A lot with a debit entry of 500.00 is open, its debits shown, and the next New stays in it; a
     * credit entry of 500.00 typed into it is saved, the lot reads balanced, "Fechado", and the next
     * New proposes the following lot.
     */
    @Test
    public void loteAbertoAteFecharDebitoECredito() throws Exception {
        PlanoConta debito = conta("1.1.01.002");
        PlanoConta credito = conta("2.1.01.002");
        CentroResultadoContFin centro = new CentroResultadoContFin();
        centro.setDescricao("LOTE " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> s.save(centro));
        StaticObjects.getLogedEmpresa().getEmpresaDados().setCentroResultadoContFin(centro);
        // A lot left open by an earlier job is balanced first, so that New proposes a new one.
        LoteContabil aberto = (LoteContabil) ServiceFactory.getLoteContabilService().execute(new CoreRequestContext(), LoteContabilService.FIND_NEXT_LOTE);
        if (aberto.getIdentificador() != null) {
            Lancamento acerto = new Lancamento();
            acerto.setLoteContabil(aberto);
            // The balancing entry takes the side that cancels the balance, for its absolute value:
            // a balance of -200.0 gets a debit of 200.0, and one of 200.0 gets a credit of 200.0.
            acerto.setPlanoContaDeb(aberto.getSaldo() < 0 ? debito : null);
            acerto.setPlanoContaCred(aberto.getSaldo() > 0 ? credito : null);
            acerto.setValor(Math.abs(aberto.getSaldo()));
            CoreBdUtil.getInstance().executeWork(s -> s.save(acerto));
        }
        LancamentoFrame tela = abrir(LancamentoFrame.class);
        TelasTeste.MENSAGENS.clear();
        // The first entry debits 500.00 and opens a lot; the second, a credit of 500.00, must land
        // in that same lot.
        Long numero = lancar(tela, debito, null);
        assertEquals(TelasTeste.MENSAGENS.toString(), numero, lancar(tela, null, credito));
        assertEquals(Arrays.asList(), TelasTeste.MENSAGENS);

        LoteContabil lote = (LoteContabil) CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from LoteContabil l where l.numeroLote = :n")
                .setParameter("n", numero).uniqueResult());
        // 500.00 of debits plus 500.00 of credits.
        assertEquals(1000.0, lote.getTotalDebitos() + lote.getTotalCreditos(), 0.001);
        assertEquals(0.0, lote.getSaldo(), 0.001);
        assertEquals("Fechado", ((ContatoTextField) campo(tela, "txtStatusLote")).getText());
        naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // With the lot closed, New proposes the next number, for example 41 after 40.
        assertEquals(Long.valueOf(numero + 1), ((ContatoLongTextField) campo(tela, "txtLote")).getLong());
    }

    /**
     * New, on the lot proposed, an entry of 500.00 to the debit or credit account given, saved;
     * the lot's number. An open lot shows its debits, credits and balance.
     */
    private static Long lancar(LancamentoFrame tela, PlanoConta debito, PlanoConta credito) throws Exception {
        // A one-slot array, since the lambda cannot assign a local variable.
        Long[] numero = new Long[1];
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            numero[0] = ((ContatoLongTextField) campo(tela, "txtLote")).getLong();
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).setCurrentObject(debito);
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaCred")).setCurrentObject(credito);
            ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(500.0);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("LOTE DE TESTE");
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // Only the debit-only call has an open lot to check, at 500.00 debited, nothing credited
        // and a balance of 500.00.
        if (debito != null) {
            assertEquals("Aberto", ((ContatoTextField) campo(tela, "txtStatusLote")).getText());
            assertEquals(500.0, ((ContatoDoubleTextField) campo(tela, "txtValorDebitoFechamento")).getDouble(), 0.001);
            assertEquals(0.0, ((ContatoDoubleTextField) campo(tela, "txtValorCreditoFechamento")).getDouble(), 0.001);
            assertEquals(500.0, ((ContatoDoubleTextField) campo(tela, "txtValorFechamento")).getDouble(), 0.001);
        }
        return numero[0];
    }

    /**
     * For a company with no result centre of its own, New on an entry proposes its lot and selects
     * no centre; one chosen in the list is saved with the entry.
     */
    @Test
    public void novoSemCentroResultadoDaEmpresa() throws Exception {
        CentroResultadoContFin centro = new CentroResultadoContFin();
        centro.setDescricao("ESCOLHIDO " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> s.save(centro));
        // The centre is cleared only on the logged instance in memory, not stored.
        StaticObjects.getLogedEmpresa().getEmpresaDados().setCentroResultadoContFin(null);
        PlanoConta debito = conta("1.1.01.003");
        PlanoConta credito = conta("2.1.01.003");
        LancamentoFrame tela = abrir(LancamentoFrame.class);
        TelasTeste.MENSAGENS.clear();
        ContatoComboBox centros = campo(tela, "cmbCentroResultadoContFinanceira");
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            assertNotNull(((ContatoLongTextField) campo(tela, "txtLote")).getLong());
            // An index of -1 means the combo box has nothing selected.
            assertEquals(-1, centros.getSelectedIndex());
            // The centre saved above is chosen by hand and must be the one the entry keeps.
            centros.setSelectedItem(centro);
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).setCurrentObject(debito);
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaCred")).setCurrentObject(credito);
            ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(80.0);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("SEM CENTRO PADRAO");
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        assertEquals(Arrays.asList(), TelasTeste.MENSAGENS);
        Lancamento salvo = (Lancamento) tela.getCurrentObject();
        assertEquals(centro, salvo.getCentroResultadoContFin());
        assertNotNull(salvo.getIdentificador());
    }

    /**
     * Two lots typed by number on the screen, dated June 2034, with the seeded result centre chosen
     * for them: one balanced, 500.00 debited and credited, one not, 500.00 debited alone. The BI by
     * code of the inconsistent lots for June lists the second alone, with its centre. The accounts'
     * balances stand beside their own labels.
     */
    @Test
    public void loteInconsistenteListadoComOCentroEscolhido() throws Exception {
        // The seeded centre and accounts are found by their description and codes; uniqueResult
        // gives null when none is stored.
        CentroResultadoContFin geral = (CentroResultadoContFin) CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroResultadoContFin c where c.descricao = 'GERAL'").uniqueResult();
        PlanoConta caixa = semeada("1010100001");
        PlanoConta banco = semeada("1010200002");
        // The seeded company's own centre, which the entries of a lot already begun take.
        StaticObjects.getLogedEmpresa().getEmpresaDados().setCentroResultadoContFin(geral);
        // Numbers from 700000000 to 700999999 when nanoTime is positive; fechado and fechado + 1
        // are used.
        long fechado = 700000000L + System.nanoTime() % 1000000L;
        LancamentoFrame tela = abrir(LancamentoFrame.class);
        TelasTeste.MENSAGENS.clear();
        try {
            // Lot fechado gets a debit, dated and given the chosen centre, then a credit of the
            // same value, so it balances; lot fechado + 1 gets the debit alone.
            lancar(tela, fechado, geral, caixa, null);
            lancar(tela, fechado, null, null, banco);
            lancar(tela, fechado + 1, geral, caixa, null);
            assertEquals(Arrays.asList(), TelasTeste.MENSAGENS);

            BusinessIntelligence bi = new BusinessIntelligence();
            bi.setTipoBI((short) 4);
            BusinessJavaClassCode codigo = new BusinessJavaClassCode();
            codigo.setClassPackage(BILotesContabeisInconsistentes.class.getName());
            bi.setBusinessJavaClassCode(codigo);
            bi.setDadosAdicionalBI(new ArrayList<>());
            // Each row gives key, class, value and search method: the logged company's group, then
            // 2034-06-01 and 2034-06-30 as the period.
            for (String[] p : new String[][]{{"P_ID_GRUPO_EMPRESA", Long.class.getName(), "[grupoEmpresaLogado]", "identificador"},
                {"P_DATA_INICIAL", Date.class.getName(), "2034-06-01 00:00:00", null}, {"P_DATA_FINAL", Date.class.getName(), "2034-06-30 00:00:00", null}}) {
                DadoAdicionalBI d = new DadoAdicionalBI();
                d.setChaveParametro(p[0]);
                d.setDescricaoParametro(p[0]);
                d.setClasseParametro(p[1]);
                d.setValorParametro(p[2]);
                d.setMetodoPesquisa(p[3]);
                // Every parameter is flagged as required.
                d.setValorObrigatorio((short) 1);
                bi.getDadosAdicionalBI().add(d);
            }
            List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                    .gerarBI(bi, StaticObjects.getLogedEmpresa(), null, null, new HashMap()).getData();
            assertEquals(1, linhas.size());
            // Only lot fechado + 1 is listed, with 500.00 debited, nothing credited and the centre
            // chosen for it.
            assertEquals(Arrays.asList(fechado + 1, 500.0, 0.0, "GERAL"), Arrays.asList(((Number) linhas.get(0).get("F_NUMERO_LOTE")).longValue(),
                    ((Number) linhas.get(0).get("F_TOTAL_DEBITOS")).doubleValue(), ((Number) linhas.get(0).get("F_TOTAL_CREDITOS")).doubleValue(),
                    linhas.get(0).get("F_CENTRO_RESULTADO")));

            JPanel saldos = campo(tela, "pnlDadosSaldoConta");
            GridBagLayout grade = (GridBagLayout) saldos.getLayout();
            // Each label found must share its row in the grid with its balance field; a label with
            // other text is not checked.
            for (String[] p : new String[][]{{"Saldo Conta Debito", "txtSaldoContaDeb"}, {"Saldo Conta Credito", "txtSaldoContaCred"}}) {
                for (Component c : saldos.getComponents()) {
                    if (c instanceof JLabel && p[0].equals(((JLabel) c).getText())) {
                        assertEquals(p[0], grade.getConstraints(campo(tela, p[1])).gridy, grade.getConstraints(c).gridy);
                    }
                }
            }
        } finally {
            // The lots go with their entries.
            CoreBdUtil.getInstance().executeWork(s -> {
                s.createQuery("from LoteContabil l where l.numeroLote in (:a, :b)").setParameter("a", fechado).setParameter("b", fechado + 1).list().forEach(s::delete);
                return null;
            });
        }
    }

    /**
     * New, the lot typed by its number (a new one dated 15 June 2034, with the centre chosen), an
     * entry of 500.00 to the debit or credit account given, saved.
     */
    private static void lancar(LancamentoFrame tela, long lote, CentroResultadoContFin centro, PlanoConta debito, PlanoConta credito) throws Exception {
        naEdt(() -> {
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoLongTextField) campo(tela, "txtLote")).setText(String.valueOf(lote));
            // The focus-lost handler is called directly so that the typed number is acted on.
            tela.txtLoteFocusLost();
            // A centre is given only for a lot's first entry, which also sets its date,
            // 15/06/2034; a later entry relies on the lot already begun.
            if (centro != null) {
                ((ContatoComboBox) campo(tela, "cmbCentroResultadoContFinanceira")).setSelectedItem(centro);
                tela.getTxtDataLancamento().setDate(DateUtil.intToDate(2034, 6, 15));
            }
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaDeb")).setCurrentObject(debito);
            ((SearchEntityFrame) campo(tela, "pnlPlanoContaCred")).setCurrentObject(credito);
            ((ContatoDoubleTextField) campo(tela, "txtValorLancamento")).setDouble(500.0);
            ((DefaultHistoricoPadraoFrame) campo(tela, "pnlHistoricoPadraoFrame")).setHistoricoFinal("LOTE DE JUNHO");
            TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
    }

    /**
     * Returns a seeded account by its exact code, or null if none is stored.
     */
    private static PlanoConta semeada(String codigo) throws Exception {
        return (PlanoConta) CoreBdUtil.getInstance().getSession().createQuery("from PlanoConta p where p.codigo = :c").setParameter("c", codigo).uniqueResult();
    }

    private static PlanoConta conta(String codigo) throws Exception {
        PlanoConta pc = new PlanoConta();
        pc.setCodigo(codigo.replace(".", "") + System.nanoTime() % 1000);
        pc.setDescricao("CONTA " + codigo);
        pc.setDataCadastro(new Date());
        pc.setEmpresa(StaticObjects.getLogedEmpresa());
        CoreBdUtil.getInstance().executeWork(s -> s.save(pc));
        return pc;
    }
}
