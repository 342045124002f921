/*
 * Checks the freight invoicing service against a real database by calling its operations by name,
 * as a screen would. Unique test data is created as chains of saved entities. The test then runs
 * one fixed order of steps: generate the May 2024 invoices per taker, generate a single client's
 * invoice, save with one CT-e taken out, generate again to see what is still free, reject an
 * unauthorised CT-e, and delete. Later steps rely on the rows saved by earlier ones.
 */
package mentor.service.impl.geracaofaturamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The freight invoicing screen's service, reached by name as the screen reaches it: the invoices
 * of a period for an operation type, one per taker with its authorised CT-e and RPS; a client's
 * invoice; the save linking the documents and setting free those taken out; the removal.
 */
public class ServiceGeracaoFaturamentoTest {

    /**
     * Each run gets a nanosecond-based prefix, so names and descriptions never match rows left by
     * earlier runs in the same database.
     */
    private final String prefixo = "T" + System.nanoTime() + "-";
    private final ServiceGeracaoFaturamento service = new ServiceGeracaoFaturamento();

    @BeforeClass
    public static void iniciarBanco() {
        // The full Spring and database context is started only once per JVM, so other test classes
        // that already started it are not restarted.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    /**
     * Callers keep the returned object rather than the one passed in, so later links point to the
     * persisted instance with its identifier.
     */
    private static <T> T salvar(T o) throws Exception {
        return (T) Service.simpleSave(new CoreBaseDAO(), o);
    }

    /**
     * The taker is built as a Pessoa, then a Cliente, then a UnidadeFatCliente, and each is saved
     * before the next one references it.
     */
    private UnidadeFatCliente tomador(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(prefixo + nome);
        p = salvar(p);
        Cliente c = new Cliente();
        c.setPessoa(p);
        c = salvar(c);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(c);
        return salvar(u);
    }

    /**
     * The status, value, taker, operation type and date are the fields the generation filters and
     * sums on. The number only needs to be filled in, and the modulus keeps it within 0 to 99999.
     */
    private Cte cte(UnidadeFatCliente tomador, TipoOperacao tipo, String data, short status, double prestacao, double receber) throws Exception {
        CTeInfo info = new CTeInfo();
        info.setStatus(status);
        CteVlrImpostos v = new CteVlrImpostos();
        v.setVrPrestacao(prestacao);
        v.setVrReceber(receber);
        Cte c = new Cte();
        c.setCteInfo(info);
        c.setCteVlrImpostos(v);
        c.setClienteTomador(tomador);
        c.setTipoOperacaoFrete(tipo);
        c.setDataEmissao(DateUtil.strToDate(data));
        c.setNumero(System.nanoTime() % 100000);
        return salvar(c);
    }

    /**
     * The RPS reaches its taker through TomadorPrestadorRps and then UnidadeFatTomPrestRPS, both
     * saved first. Its net value is 10 below the service value, so 100 gives a net value of 90.
     */
    private Rps rps(Pessoa tomador, TipoOperacao tipo, String data, double valor) throws Exception {
        TomadorPrestadorRps t = new TomadorPrestadorRps();
        t.setPessoa(tomador);
        t.setTipoOperacao(tipo);
        t = salvar(t);
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setTomadorPrestadorRPS(t);
        u = salvar(u);
        Rps r = new Rps();
        r.setUnidadeTomPrestRPS(u);
        r.setDataEmissao(DateUtil.strToDate(data));
        r.setValorServico(valor);
        r.setValorLiquidoNfse(valor - 10.0);
        return salvar(r);
    }

    /**
     * Every request covers 1 to 31 May 2024 for the given operation type, with unified operation
     * types switched off.
     */
    private CoreRequestContext pedido(TipoOperacaoGeracaoFaturamento ti) {
        return new CoreRequestContext().setAttribute("dataIn", DateUtil.strToDate("01/05/2024")).setAttribute("dataFim", DateUtil.strToDate("31/05/2024"))
                .setAttribute("tipoOperacaoGeracaoFatur", ti).setAttribute("gerarTipoOperUnificado", (short) 0);
    }

    @Test
    public void faturasPorTomadorSalvasERemovidas() throws Exception {
        TipoOperacao frete = new TipoOperacao();
        frete.setDescricao(prefixo + "FRETE");
        frete = salvar(frete);
        TipoOperacao outro = new TipoOperacao();
        outro.setDescricao(prefixo + "OUTRO");
        outro = salvar(outro);
        UnidadeFatCliente a = tomador("A");
        UnidadeFatCliente b = tomador("B");
        // Only a1, a2 and b1 should be picked up. The June CT-e is outside the period, the "outro"
        // one has another operation type, and the one with status 101 is not the status 100 the
        // other CT-e use.
        Cte a1 = cte(a, frete, "02/05/2024", (short) 100, 1000.0, 900.0);
        Cte a2 = cte(a, frete, "20/05/2024", (short) 100, 500.0, 500.0);
        cte(a, frete, "20/06/2024", (short) 100, 300.0, 300.0);
        cte(a, outro, "10/05/2024", (short) 100, 300.0, 300.0);
        cte(a, frete, "11/05/2024", (short) 101, 300.0, 300.0);
        Cte b1 = cte(b, frete, "15/05/2024", (short) 100, 200.0, 200.0);
        Rps ra = rps(a.getCliente().getPessoa(), frete, "05/05/2024", 100.0);

        TipoOperacaoGeracaoFaturamento ti = new TipoOperacaoGeracaoFaturamento();
        ti.setTipoOperacao(frete);
        List<FaturaCte> faturas = (List<FaturaCte>) service.execute(pedido(ti), "gerarFatura");
        // There is one invoice per taker, and their order is not fixed, so A's invoice is found by
        // comparing persons.
        assertEquals(2, faturas.size());
        FaturaCte fa = faturas.get(0).getPessoa().equals(a.getCliente().getPessoa()) ? faturas.get(0) : faturas.get(1);
        FaturaCte fb = faturas.get(0) == fa ? faturas.get(1) : faturas.get(0);
        assertEquals(Arrays.asList(a1, a2), fa.getCte());
        assertEquals(Arrays.asList(ra), fa.getRps());
        assertEquals(Integer.valueOf(2), fa.getNrCtes());
        assertEquals(Integer.valueOf(1), fa.getNrRps());
        // The invoice value adds CT-e service values and RPS service values: 1000 + 500 + 100 =
        // 1600. The amount to receive adds the receivable and net values: 900 + 500 + 90 = 1490.
        assertEquals(1600.0, fa.getVlrFatura(), 0.001);
        assertEquals(1490.0, fa.getValorReceber(), 0.001);
        assertEquals(Arrays.asList(b1), fb.getCte());

        // Adding the cliente attribute limits generation to that one client's invoice, so only b1
        // and its 200 are returned.
        FaturaCte soB = (FaturaCte) service.execute(pedido(ti).setAttribute("cliente", b.getCliente()), "gerarFaturaClienteTomador");
        assertEquals(Arrays.asList(b1), soB.getCte());
        assertEquals(200.0, soB.getValorReceber(), 0.001);

        GeracaoFaturamento g = new GeracaoFaturamento();
        g.setDataInicial(DateUtil.strToDate("01/05/2024"));
        g.setDataFinal(DateUtil.strToDate("31/05/2024"));
        ti.setFaturaCte(new ArrayList<>(faturas));
        g.setTipoOperacaoGeracaoFatur(new ArrayList<>(Arrays.asList(ti)));
        // a2 is removed from A's invoice and passed in listCte, so the save must leave it without
        // an invoice instead of linking it.
        fa.getCte().remove(a2);
        g = (GeracaoFaturamento) service.execute(new CoreRequestContext().setAttribute("vo", g).setAttribute("listCte", new ArrayList<>(Arrays.asList(a2)))
                .setAttribute("listRps", new ArrayList<>()), "salvarFatura");
        // The session is cleared so the following reads come from the database rather than the
        // cached objects.
        CoreBdUtil.getInstance().getSession().clear();
        Cte salvo = CoreBdUtil.getInstance().getSession().get(Cte.class, a1.getIdentificador());
        assertTrue(salvo.getFaturaCte() != null);
        assertEquals(Short.valueOf((short) 1), salvo.getBloquearFatura());
        assertEquals(Integer.valueOf(1), salvo.getFaturaCte().getNrCtes());
        // The saved totals are recalculated from what was left linked: a1's 900 plus the RPS net
        // value 90, with one CT-e.
        assertEquals(900.0 + 90.0, salvo.getFaturaCte().getValorReceber(), 0.001);
        assertNull(CoreBdUtil.getInstance().getSession().get(Cte.class, a2.getIdentificador()).getFaturaCte());
        assertEquals(salvo.getFaturaCte(), CoreBdUtil.getInstance().getSession().get(Rps.class, ra.getIdentificador()).getFaturaCte());

        // b1 is now invoiced through B's saved invoice, so only A's freed a2 generates a new
        // invoice.
        List<FaturaCte> novamente = (List<FaturaCte>) service.execute(pedido(ti), "gerarFatura");
        assertEquals(1, novamente.size());
        assertEquals(Arrays.asList(a2.getIdentificador()), Arrays.asList(novamente.get(0).getCte().get(0).getIdentificador()));

        // This CT-e has status 217, and saving an invoice that contains it must fail with the
        // CTE_NAO_AUTORIZADO message.
        Cte naoAutorizado = cte(b, frete, "16/05/2024", (short) 217, 50.0, 50.0);
        GeracaoFaturamento g2 = new GeracaoFaturamento();
        TipoOperacaoGeracaoFaturamento ti2 = new TipoOperacaoGeracaoFaturamento();
        ti2.setTipoOperacao(frete);
        FaturaCte f2 = new FaturaCte();
        f2.setPessoa(b.getCliente().getPessoa());
        f2.setCte(new ArrayList<>(Arrays.asList(naoAutorizado)));
        f2.setRps(new ArrayList<>());
        ti2.setFaturaCte(new ArrayList<>(Arrays.asList(f2)));
        g2.setTipoOperacaoGeracaoFatur(new ArrayList<>(Arrays.asList(ti2)));
        try {
            service.execute(new CoreRequestContext().setAttribute("vo", g2), "salvarFatura");
            fail("CT-e não autorizado");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage() + "", util.ExceptionUtilities.findMessage(ex, "CTE_NAO_AUTORIZADO"));
        }

        CoreBdUtil.getInstance().getSession().clear();
        // The saved generation is reloaded in a fresh session before deletion, so it carries its
        // database state and links.
        g = CoreBdUtil.getInstance().getSession().get(GeracaoFaturamento.class, g.getIdentificador());
        service.execute(new CoreRequestContext().setAttribute("vo", g), "deletarFatura");
        CoreBdUtil.getInstance().getSession().clear();
        // Deletion unlinks both the CT-e and the RPS, which makes them free for a later invoice.
        assertNull(CoreBdUtil.getInstance().getSession().get(Cte.class, a1.getIdentificador()).getFaturaCte());
        assertNull(CoreBdUtil.getInstance().getSession().get(Rps.class, ra.getIdentificador()).getFaturaCte());
    }
}
