/*
 * Checks three made-to-order listings on one shared order, each read through unica, which needs
 * exactly one row. The one-time setup picks the company named "Empresa Modelo" among the login
 * companies. It saves a product, a grade and a grade colour, a cell costing 40 per hour and a
 * phase in that cell. It then saves an order for 4 units, due to close 11/12/2026, one subdivision
 * with 10 hours foreseen, due 28/11/2026, and two events of 2.5 and 1.5 hours, each with a cost
 * component of 15. Every saved object goes into CRIADOS and is deleted in reverse order after the
 * class.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemCompCustoEvtEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado;
import mentor.service.impl.loginotimizado.ServiceLoginOtimizado.LoginOtimizadoEmpresa;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The made-to-order listings, asked of the service by name with the keys their screens send: the
 * position of an order (its subdivisions' hours foreseen against those its events took, days to
 * its foreseen closing), the same by the production cell of each open subdivision, and the cost
 * of the order (its events' cost components and hours at the cell's cost per hour, per unit made).
 */
public class OrdemServicoProdSobEncServiceTest {

    /**
     * Saved instances in save order; deleting in reverse removes components before events, events
     * before the subdivision, and so on up to the product.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Used as the registration date, the foreseen start, the events' opening and the base date
     * from which days are counted.
     */
    private static final Date BASE = DateUtil.strToDate("01/12/2026", "dd/MM/yyyy");
    private static Empresa empresa;
    private static OrdemServicoProdSobEnc os;
    private static CelulaProdutiva celula;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        // If no login company has that name, empresa stays null; if several do, the last one wins.
        for (LoginOtimizadoEmpresa e : ServiceLoginOtimizado.getEmpresas()) {
            if ("Empresa Modelo".equals(e.toString())) {
                empresa = CoreBdUtil.getInstance().executeWork(s -> s.get(Empresa.class, e.getIdentificador()));
            }
        }
        Produto produto = new Produto();
        produto.setNome("Tanque inox " + System.nanoTime());
        produto.setAtivo((short) 1);
        ProdutoGrade pg = new ProdutoGrade();
        // Each referenced object is saved before it is set, product before grade and grade before
        // grade colour.
        pg.setProduto(salvar(produto));
        pg.setEmpresa(empresa);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(salvar(pg));
        gc.setAtivo((short) 1);
        gc = salvar(gc);
        celula = new CelulaProdutiva();
        celula.setDescricao("Solda");
        celula.setAtivo((short) 1);
        celula.setValorCustoHora(40.0);
        celula = salvar(celula);
        FaseProdutiva fase = new FaseProdutiva();
        fase.setDescricaoAuxiliar("Soldagem");
        fase.setCelulaProdutiva(celula);
        fase.setAtivo(1);
        fase = salvar(fase);
        os = new OrdemServicoProdSobEnc();
        os.setEmpresa(empresa);
        // The code varies per run, but the filters below pass the identifier under the CODIGO_OS
        // keys.
        os.setCodigo(System.nanoTime() % 1000000000L);
        os.setDataCadastro(BASE);
        os.setDataPrevInicio(BASE);
        os.setDataPrevFechamento(DateUtil.strToDate("11/12/2026", "dd/MM/yyyy"));
        os.setGradeCor(gc);
        os.setQuantidadePrevProd(4.0);
        // The foreseen hours expected below are 10, from the subdivision, not this 99.
        os.setTotalHoras(99.0);
        os = salvar(os);
        SubdivisaoOSProdSobEnc sub = new SubdivisaoOSProdSobEnc();
        sub.setOrdemServicoProdSobEnc(os);
        sub.setDescricao("Corpo do tanque");
        sub.setFaseProdutiva(fase);
        sub.setHorasPrevistas(10.0);
        sub.setNrOrdem((short) 1);
        // Three days before BASE, which gives -3 days in the cell listing; the order's own
        // closing, 11/12, is 10 days after BASE.
        sub.setDataPrevFechamento(DateUtil.strToDate("28/11/2026", "dd/MM/yyyy"));
        sub = salvar(sub);
        // Hours taken are 2.5 + 1.5 = 4, so the balance is 10 - 4 = 6; the two components add 2 ×
        // 15 = 30.
        for (double horas : new double[]{2.5, 1.5}) {
            EventoOsProdSobEnc ev = new EventoOsProdSobEnc();
            ev.setSubdivisaoOSProdSobEnc(sub);
            ev.setFaseProdutiva(fase);
            ev.setHoraEvento(horas);
            ev.setDataAbertura(BASE);
            ev = salvar(ev);
            ItemCompCustoEvtEnc comp = new ItemCompCustoEvtEnc();
            comp.setEvtOsSobEncomenda(ev);
            comp.setValorReal(15.0);
            salvar(comp);
        }
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            // Each object is reloaded by its class and identifier before deletion, instead of
            // deleting the held instance.
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }

    /**
     * Fails unless the named method returns exactly one row, and returns that row as its map of
     * columns.
     */
    private static HashMap unica(String metodo, CoreRequestContext r) throws Exception {
        List res = (List) ServiceFactory.getOrdemServicoProdSobEncService().execute(r, metodo);
        assertEquals(1, res.size());
        return (HashMap) res.get(0);
    }

    @Test
    public void posicaoDaOrdemComAsHorasDasSubdivisoesEDosEventos() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_BASE_EXIBIR_DISP", BASE);
        r.setAttribute("EXIBIR_SUBOS", (short) 0);
        // Only open orders, with the range narrowed to this order's identifier at both ends.
        r.setAttribute("EXIBIR_SOMENTE_OS_ABERTO", (short) 1);
        r.setAttribute("FILTRAR_OS", (short) 1);
        r.setAttribute("CODIGO_OS_INICIAL", os.getIdentificador());
        r.setAttribute("CODIGO_OS_FINAL", os.getIdentificador());
        HashMap h = unica("gerarRelatorioPosicaoOS", r);
        assertEquals(os.getGradeCor().getProdutoGrade().getProduto().getNome(), h.get("PRODUTO"));
        assertEquals(10.0, (Double) h.get("HORAS_PREVISTAS"), 0.0001);
        assertEquals(4.0, (Double) h.get("HORAS_REALIZADAS"), 0.0001);
        assertEquals(6.0, (Double) h.get("SALDO_HORAS"), 0.0001);
        assertEquals(Long.valueOf(10), h.get("DIAS_ATE_PREVISAO"));
    }

    @Test
    public void subdivisaoAbertaNaCelulaDaSuaFase() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_BASE_EXIBIR_DISP", BASE);
        r.setAttribute("FILTRAR_CELULA", (short) 1);
        r.setAttribute("CELULA_INICIAL", celula.getIdentificador());
        r.setAttribute("CELULA_FINAL", celula.getIdentificador());
        HashMap h = unica("gerarRelatorioPosicaoOSCelula", r);
        assertEquals("Solda", h.get("CELULA"));
        assertEquals(os.getIdentificador(), h.get("ID_OS"));
        assertEquals("Soldagem", h.get("FASE"));
        assertEquals(6.0, (Double) h.get("SALDO_HORAS"), 0.0001);
        assertEquals("three days late", Long.valueOf(-3), h.get("DIAS_ATE_PREVISAO"));
    }

    @Test
    public void custoDaOrdemPorUnidadeProduzida() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        // Closed orders count too here, so the row does not depend on the order's state.
        r.setAttribute("EXIBIR_SOMENTE_OS_ABERTO", (short) 0);
        r.setAttribute("FILTRAR_OS", (short) 1);
        r.setAttribute("CODIGO_OS_INICIAL", os.getIdentificador());
        r.setAttribute("CODIGO_OS_FINAL", os.getIdentificador());
        HashMap h = unica("gerarRelatorioAnaliseCustosOSSobEnc", r);
        // No material is recorded, so 0. Components are 30. Cells are 4 hours × 40 = 160. Total is
        // 190, and per unit it is 190 / 4 units = 47.5.
        assertEquals(0.0, (Double) h.get("CUSTO_MATERIAIS"), 0.0001);
        assertEquals(30.0, (Double) h.get("CUSTO_COMPONENTES"), 0.0001);
        assertEquals(160.0, (Double) h.get("CUSTO_CELULAS"), 0.0001);
        assertEquals(190.0, (Double) h.get("CUSTO_TOTAL"), 0.0001);
        assertEquals(47.5, (Double) h.get("CUSTO_UNITARIO"), 0.0001);
    }
}
