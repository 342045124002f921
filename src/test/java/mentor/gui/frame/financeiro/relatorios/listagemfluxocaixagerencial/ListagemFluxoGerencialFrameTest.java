/*
 * Builds one company with a single bank account flagged for the cash-flow balance and two
 * movements. It then asks the financial reports service for the managerial cash flow as its screen
 * would, and checks the balance reported under each of two balance types. A second test drives the
 * listing screen's add-day button inside the session opened by TelasTeste.entrar. Setup runs once
 * and records every saved object in CRIADOS in save order, and apagar removes them in reverse so
 * rows that point at others go first.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixagerencial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.model.impl.SaldoContaValores;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The managerial cash flow, asked of the service by name as its screen asks it, for a company of
 * its own: the balance of its account marked for the cash flow on the listing day, by the date of
 * issue of its movements or by their date of clearing (a movement not cleared left out), also on a
 * day without movements.
 */
public class ListagemFluxoGerencialFrameTest {

    /**
     * Every object saved by salvar, in save order. apagar walks it backwards, so the movements and
     * the account are removed before the agency, company, person and complement they point at.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The company owning the account. movimento stamps it on each movement, and saldo restricts
     * the report to its identifier.
     */
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa p = new Pessoa();
        // nanoTime makes the name differ from one run to the next.
        p.setNome("BANCO FLUXO " + System.nanoTime());
        // The complement is saved before the person that holds it.
        p.setComplemento(salvar(new Complemento()));
        salvar(p);
        empresa = new Empresa();
        empresa.setPessoa(p);
        salvar(empresa);
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(empresa);
        agencia.setPessoa(p);
        salvar(agencia);
        ContaValores conta = new ContaValores();
        conta.setAgenciaValor(agencia);
        conta.setDescricao("CC 1234-5");
        conta.setAtivo((short) 1);
        // Flag 1 marks the account for the cash-flow balance; saldo expects exactly one such
        // account for this company.
        conta.setImprimirSaldoFluxoCaixa((short) 1);
        salvar(conta);
        // Worked figures: a 1000.0 movement of kind 1 is cleared on its own day, and a 300.0
        // movement of kind 0 is never cleared. By issue date the balance is 1000 - 300 = 700; by
        // clearing date only the cleared 1000 counts.
        movimento(conta, (short) 1, 1000.0, "01/12/2026", "01/12/2026");
        movimento(conta, (short) 0, 300.0, "03/12/2026", null);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Each object was saved in a session of its own, so merge brings it into this one
                // before delete.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // Each save runs in its own unit of work, so the object is stored before the next one
        // references it.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static void movimento(ContaValores conta, short debCred, Double valor, String lancamento, String compensacao) throws Exception {
        MovimentoBancario m = new MovimentoBancario();
        m.setEmpresa(empresa);
        m.setContaValor(conta);
        m.setDebCred(debCred);
        m.setValor(valor);
        m.setHistorico("MOVIMENTO");
        m.setDataLancamento(DateUtil.strToDate(lancamento, "dd/MM/yyyy"));
        // A null clearing date leaves the movement uncleared, which keeps it out of the
        // clearing-date balance.
        m.setDataCompensacao(compensacao == null ? null : DateUtil.strToDate(compensacao, "dd/MM/yyyy"));
        salvar(m);
    }

    private static SaldoContaValores saldo(short tipoSaldo) throws Exception {
        // 10/12/2026 falls after both movements, so both are dated before the listing day.
        Date listagem = DateUtil.strToDate("10/12/2026", "dd/MM/yyyy");
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataListagem", listagem);
        r.setAttribute("dataVencInicial", listagem);
        r.setAttribute("dataVencFinal", DateUtil.strToDate("31/12/2026", "dd/MM/yyyy"));
        r.setAttribute("tipoRelatorio", (short) 0);
        r.setAttribute("tipoData", (short) 0);
        // With the filter on and the same identifier as first and last company, only the test
        // company's accounts are reported.
        r.setAttribute("filtrarEmpresa", (short) 1);
        r.setAttribute("empresaInicial", empresa.getIdentificador());
        r.setAttribute("empresaFinal", empresa.getIdentificador());
        // 0 gives the balance by issue date and 1 the balance by clearing date, as the test uses
        // them.
        r.setAttribute("tipoSaldo", tipoSaldo);
        r.setAttribute("provisaoInicial", (short) 0);
        r.setAttribute("provisaoFinal", (short) 1);
        r.setAttribute("carteirasCobranca", new ArrayList<>());
        // The service is called by operation name with the request attributes. It answers a map
        // whose "saldos" entry lists the account balances.
        HashMap h = (HashMap) ServiceFactory.getServiceRelatoriosFinanceiro().execute(r, "gerarFluxoCaixaGerencial");
        List saldos = (List) h.get("saldos");
        // Exactly one balance shows the filter kept only this company's flagged account.
        assertEquals(1, saldos.size());
        return (SaldoContaValores) saldos.get(0);
    }

    @Test
    public void saldoDaContaNoDiaDaListagemPorEmissaoEPorCompensacao() throws Exception {
        SaldoContaValores emissao = saldo((short) 0);
        assertEquals("CC 1234-5", emissao.getNrConta());
        assertEquals(700.0, emissao.getValor(), 0.001);
        assertEquals("the debit is not cleared yet", 1000.0, saldo((short) 1).getValor(), 0.001);
    }

    /**
     * "Adicionar" of the screen opened from the menu adds a day of the date typed to the movements;
     * the same date again is refused.
     */
    @Test
    public void diaDigitadoAdicionadoAosMovimentos() throws Exception {
        TelasTeste.entrar();
        ListagemFluxoGerencialFrame tela = TelasTeste.abrir(ListagemFluxoGerencialFrame.class);
        // One typed date for each of the two clicks. The list is cleared in finally so no leftover
        // reaches a later test.
        TelasTeste.TEXTOS.addAll(Arrays.asList("20/04/2031", "20/04/2031"));
        try {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                ((AbstractButton) TelasTeste.campo(tela, "btnAdicionar")).doClick();
                ((AbstractButton) TelasTeste.campo(tela, "btnAdicionar")).doClick();
            });
            // The collected messages are the failure text, so a failure shows what the screen said
            // instead.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Data já presente nos movimentos."));
            List<Date> dias = new ArrayList<>();
            for (Object o : ((ContatoTable) TelasTeste.campo(tela, "tblTitulosDiaDia")).getObjects()) {
                dias.add(((MovimentosTitulos) o).getData());
            }
            // A single row shows the second click added nothing.
            assertEquals(Arrays.asList(DateUtil.strToDate("20/04/2031", "dd/MM/yyyy")), dias);
        } finally {
            TelasTeste.TEXTOS.clear();
        }
    }
}
