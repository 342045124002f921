/*
 * Calls the line production order service by method name with the attribute keys its screens send,
 * and compares the identifiers returned, in their order. Each test saves its own records through a
 * session work and records them in criados. After each test, apagar deletes those records in
 * reverse order of saving, so needs and sub-orders go before the orders and periods they point to.
 */
package mentor.service.impl.ordemservicoprodlinhaprod;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The line production orders' searches, asked of the service by name as their screens ask them:
 * the production needs still without a sub-order, for the planning screen's filter, and the open
 * sub-orders of the orders issued in a period, for the simple closing panel.
 */
public class ServiceOrdemServicoProdLinhaProdTest {

    /**
     * Per instance, because JUnit makes a new instance for each test; the list only ever holds
     * what that test saved.
     */
    private final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                // The saved objects belong to sessions that have ended, so merge gives a copy
                // attached to this work, and delete removes that copy.
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    private <T> T salvar(T vo) throws Exception {
        // Saves in its own work and returns the same instance, which then carries its identifier.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        criados.add(vo);
        return vo;
    }

    private static Date data(String d) throws Exception {
        return new SimpleDateFormat("dd/MM/yyyy").parse(d);
    }

    /**
     * Reads getIdentificador reflectively, so it works for any entity type, and keeps the list's
     * order for the order-sensitive assertions.
     */
    private static List<Long> ids(Object lista) throws Exception {
        List<Long> ids = new ArrayList<>();
        for (Object o : (List) lista) {
            ids.add((Long) o.getClass().getMethod("getIdentificador").invoke(o));
        }
        return ids;
    }

    private OrdemServicoProdLinhaProd ordem(long codigo, String emissao) throws Exception {
        OrdemServicoProdLinhaProd os = new OrdemServicoProdLinhaProd();
        os.setCodigo(codigo);
        os.setDataEmissao(data(emissao));
        return salvar(os);
    }

    private SubdivisaoOSProdLinhaProd subOs(OrdemServicoProdLinhaProd os, int nr, Date fechamento) throws Exception {
        SubdivisaoOSProdLinhaProd s = new SubdivisaoOSProdLinhaProd();
        s.setOrdemServicoProdLinhaProd(os);
        s.setNrOrdem((short) nr);
        s.setDataFechamento(fechamento);
        return salvar(s);
    }

    private NecessidadeProducao necessidade(PeriodoProducao periodo, String data, SubdivisaoOSProdLinhaProd atendida) throws Exception {
        NecessidadeProducao n = new NecessidadeProducao();
        n.setPeriodoProducao(periodo);
        n.setDataNecessidade(data(data));
        n.setQuantidade(10.0);
        // Null leaves the need unattended; a sub-order marks it as already served.
        n.setSubdivisaoOSLinhaProd(atendida);
        return salvar(n);
    }

    @Test
    public void necessidadesDoPeriodoSemSubOs() throws Exception {
        // December has needs on 20/12 and 10/12 without a sub-order, and one on 05/12 that a
        // sub-order serves; January has one need. Only the two open December needs are expected,
        // with 10/12 first even though it was saved second, so the order comes from the date.
        PeriodoProducao dezembro = salvar(new PeriodoProducao());
        PeriodoProducao janeiro = salvar(new PeriodoProducao());
        SubdivisaoOSProdLinhaProd atendida = subOs(ordem(1, "01/12/2026"), 1, null);
        NecessidadeProducao segunda = necessidade(dezembro, "20/12/2026", null);
        NecessidadeProducao primeira = necessidade(dezembro, "10/12/2026", null);
        necessidade(dezembro, "05/12/2026", atendida);
        necessidade(janeiro, "05/01/2027", null);

        CoreRequestContext cq = new CoreRequestContext();
        // Period filter on and planning filter off; the empty planning attribute is still set, as
        // the screen sends it.
        cq.setAttribute("FILTRAR_PERIODO", (short) 1);
        cq.setAttribute("FILTRAR_PLANEJAMENTO_SOB_ENC", (short) 0);
        cq.setAttribute("PERIODO_PRODUCAO", dezembro);
        cq.setAttribute("PLANEJAMENTO_SOB_ENC", null);
        Object necessidades = ServiceFactory.getOrdemServicoProdLinhaProdService().execute(cq, "findGradesNecessidadeProducaoFiltro");
        assertEquals(List.of(primeira.getIdentificador(), segunda.getIdentificador()), ids(necessidades));
    }

    @Test
    public void subOrdensAbertasDasOrdensDoPeriodo() throws Exception {
        // Orders: b, code 900002, issued 10/12; a, code 900001, issued 12/12; fora, issued 20/11,
        // before the 01 to 15/12 period. Of the sub-orders, fechada is closed and outroPeriodo
        // belongs to fora. The expected order a1, b1, b2 follows order code, then number, and not
        // the order of saving.
        OrdemServicoProdLinhaProd b = ordem(900002, "10/12/2026");
        OrdemServicoProdLinhaProd a = ordem(900001, "12/12/2026");
        OrdemServicoProdLinhaProd fora = ordem(900003, "20/11/2026");
        SubdivisaoOSProdLinhaProd b2 = subOs(b, 2, null);
        SubdivisaoOSProdLinhaProd b1 = subOs(b, 1, null);
        SubdivisaoOSProdLinhaProd fechada = subOs(b, 3, data("11/12/2026"));
        SubdivisaoOSProdLinhaProd a1 = subOs(a, 1, null);
        SubdivisaoOSProdLinhaProd outroPeriodo = subOs(fora, 1, null);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", data("01/12/2026"));
        r.setAttribute("dataFinal", data("15/12/2026"));
        List<Long> abertas = ids(ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "findSubdivisaoOSLinhaProdAbertas"));
        // Among the sub-orders made here, by order code and number.
        abertas.retainAll(ids(List.of(b2, b1, fechada, a1, outroPeriodo)));
        assertEquals(List.of(a1.getIdentificador(), b1.getIdentificador(), b2.getIdentificador()), abertas);
    }
}
