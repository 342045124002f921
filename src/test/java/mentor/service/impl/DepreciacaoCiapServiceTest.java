/*
 * Builds a company with one asset, October and November CIAP depreciation records, and an item
 * tying the asset's CIAP record to November's depreciation. It then asks the depreciation service,
 * by method name through a request context, for Boolean period answers. preparar must run first,
 * since every test reads the static company, asset and November record it fills. Each saved object
 * is recorded in CRIADOS in save order, and apagar deletes them newest first.
 */
package mentor.service.impl;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DepreciacaoCiap;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The period checks of the CIAP depreciation, asked of the service by name as the depreciation
 * screen asks them before calculating or saving (no other depreciation in the month, the month
 * before already done) and as the disposal screen asks whether the asset was depreciated in the
 * month of its disposal; for a company of its own with October and November done.
 */
public class DepreciacaoCiapServiceTest {

    /**
     * Objects saved through salvar, in save order. Walking it backwards deletes the item before
     * November and the CIAP record it points to, and the company before its person.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static DepreciacaoCiap novembro;
    private static Bem bem;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa p = new Pessoa();
        // The nanoTime suffix keeps this run's company name apart from those of earlier runs.
        p.setNome("EMPRESA CIAP " + System.nanoTime());
        // The complement is saved before the person that references it, so it is also recorded
        // earlier and deleted later.
        p.setComplemento(salvar(new Complemento()));
        empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        bem = new Bem();
        bem.setEmpresa(empresa);
        bem.setDescricao("TORNO CNC");
        salvar(bem);
        // October's record is kept only in CRIADOS; it is what makes November's previous month
        // count as done.
        depreciacao("31/10/2026");
        novembro = depreciacao("30/11/2026");
        CiapBem ciap = new CiapBem();
        ciap.setBem(bem);
        salvar(ciap);
        // This item puts the asset in November's depreciation, and bemDepreciadoNoMesDaBaixa asks
        // about it.
        ItemCiapDepreciacaoBaixaBem item = new ItemCiapDepreciacaoBaixaBem();
        item.setDepreciacaoCiap(novembro);
        item.setCiapBem(new ArrayList<>(Arrays.asList(ciap)));
        salvar(item);
    }

    @AfterClass
    public static void apagar() throws Exception {
        // All deletes share one unit of work. merge attaches each detached object to the session
        // before it is deleted, and the lambda returns null only because it must return a value.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // The object is recorded only after its save succeeds, so a failed save leaves nothing for
        // apagar to delete.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static DepreciacaoCiap depreciacao(String periodo) throws Exception {
        DepreciacaoCiap d = new DepreciacaoCiap();
        d.setEmpresa(empresa);
        // Periods are given as month-end dates in dd/MM/yyyy.
        d.setPeriodo(DateUtil.strToDate(periodo, "dd/MM/yyyy"));
        d.setDataCadastro(new Date());
        return salvar(d);
    }

    /**
     * identificador is null when asking as for a new record, or the id of a record being saved
     * again. The service's answer is cast to Boolean.
     */
    private static Boolean perguntar(String metodo, String periodo, Long identificador) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodo", DateUtil.strToDate(periodo, "dd/MM/yyyy"));
        r.setAttribute("empresa", empresa);
        r.setAttribute("identificador", identificador);
        return (Boolean) ServiceFactory.getDepreciacaoCiapService().execute(r, metodo);
    }

    @Test
    public void periodoSemOutraDepreciacaoEComOMesAnteriorFeito() throws Exception {
        // Trace: with no id, 30/11/2026 answers false because November is registered; with
        // November's own id it answers true.
        assertEquals("November is done", false, perguntar("verificarDeprPeriodo", "30/11/2026", null));
        assertEquals("November's own record may be saved again", true, perguntar("verificarDeprPeriodo", "30/11/2026", novembro.getIdentificador()));
        assertEquals(true, perguntar("verificarDeprPeriodo", "31/12/2026", null));
        // verificarUltDeprPeriodo is expected to answer true for December because November exists,
        // and false for January 2027 because December was never saved.
        assertEquals("after November", true, perguntar("verificarUltDeprPeriodo", "31/12/2026", null));
        assertEquals("December is missing", false, perguntar("verificarUltDeprPeriodo", "31/01/2027", null));
    }

    @Test
    public void bemDepreciadoNoMesDaBaixa() throws Exception {
        // The context carries the asset, a mid-month date and the company, and is reused for both
        // questions.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("bem", bem);
        r.setAttribute("periodo", DateUtil.strToDate("15/11/2026", "dd/MM/yyyy"));
        r.setAttribute("empresa", empresa);
        // The expected answer for 15/11/2026, the month the item ties the asset to, is false.
        assertEquals(false, ServiceFactory.getDepreciacaoCiapService().execute(r, "existeDepreciacaoCiapPorBemAndPeriodo"));
        // Only the period is replaced; for 15/12/2026, a month with no depreciation record, the
        // expected answer is true.
        r.setAttribute("periodo", DateUtil.strToDate("15/12/2026", "dd/MM/yyyy"));
        assertEquals(true, ServiceFactory.getDepreciacaoCiapService().execute(r, "existeDepreciacaoCiapPorBemAndPeriodo"));
    }
}
