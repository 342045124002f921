package mentor.service.impl.integracaonotafiscalterceiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The lot of a third-party note undone as the integration screen asks it by name: unlinked from
 * the note and deleted, the lot of another note kept.
 */
public class ServiceIntegracaoNotaFiscalTerceirosTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The notes as they are now, each taking its current lot with it.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : CRIADOS) {
                Object atual = o instanceof NotaFiscalTerceiros ? s.get(NotaFiscalTerceiros.class, ((NotaFiscalTerceiros) o).getIdentificador()) : null;
                if (atual != null) {
                    s.delete(atual);
                }
            }
            return null;
        });
        CRIADOS.removeIf(o -> o instanceof NotaFiscalTerceiros);
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    @Test
    public void loteDaNotaDesfeito() throws Exception {
        // A note's lot goes with the note.
        LoteContabil outro = (LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil());
        NotaFiscalTerceiros vizinha = new NotaFiscalTerceiros();
        vizinha.setLoteContabil(outro);
        vizinha = salvar(vizinha);
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setLoteContabil((LoteContabil) Service.simpleSave(new CoreBaseDAO(), new LoteContabil()));
        NotaFiscalTerceiros nota = salvar(n);

        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("notaTerceiros", nota);
        ServiceFactory.getIntegrandoNfTerceirosService().execute(req, "deleteLote");
        Long id = vizinha.getIdentificador();
        CoreBdUtil.getInstance().executeWork(s -> {
            assertNull(s.get(NotaFiscalTerceiros.class, nota.getIdentificador()).getLoteContabil());
            assertNull(s.get(LoteContabil.class, nota.getLoteContabil().getIdentificador()));
            assertEquals(outro, s.get(NotaFiscalTerceiros.class, id).getLoteContabil());
            return null;
        });
        nota.setLoteContabil(null);
    }

    /**
     * A note of the company entered on the date with an item of 100.00 of an accounted fiscal
     * model, from its debit to its credit account.
     */
    private static NotaFiscalTerceiros nota(Empresa empresa, String data, PlanoConta deb, PlanoConta cred) throws Exception {
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setOpcaoContabilizacao((short) 1);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setModeloFiscal(salvar(modelo));
        item.setProduto(salvar(new Produto()));
        item.setPlanoContaDeb(deb);
        item.setPlanoContaCred(cred);
        item.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        item.getItemNotaLivroFiscal().setValorTotal(100.0);
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(empresa);
        n.setDataEntrada(DateUtil.strToDate(data, "dd/MM/yyyy"));
        item.setNotaFiscalTerceiros(n);
        n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        return salvar(n);
    }

    /**
     * The screen's search of the period (notasTerceirosPorPeriodo) and its reprocessing, page by
     * page, of the period (reprocessarPeriodo, each note of the page then saved), by name: the
     * search gives the group's notes of the period with their lots; the reprocessing makes again
     * the lots of the company's notes of the period, those already integrated included.
     */
    @Test
    public void notasDoPeriodoIntegradasEReprocessadas() throws Exception {
        GrupoEmpresa grupo = salvar(new GrupoEmpresa());
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(grupo);
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(new Pessoa()));
        empresa.setEmpresaDados(salvar(dados));
        salvar(empresa);
        PlanoConta deb = new PlanoConta();
        deb.setCodigo("11301");
        PlanoConta cred = new PlanoConta();
        cred.setCodigo("21101");
        NotaFiscalTerceiros nota = nota(empresa, "10/03/2019", salvar(deb), salvar(cred));
        nota(empresa, "10/04/2019", deb, cred);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("atualizarPlanosConta", false);
        r.setAttribute("dataInicial", DateUtil.strToDate("01/03/2019", "dd/MM/yyyy"));
        r.setAttribute("dataFinal", DateUtil.strToDate("31/03/2019", "dd/MM/yyyy"));
        r.setAttribute("grupoEmpresa", grupo);
        List<Map> notas = (List) ServiceFactory.getIntegrandoNfTerceirosService().execute(r, "notasTerceirosPorPeriodo");
        assertEquals(1, notas.size());
        assertEquals(nota, notas.get(0).get("notaFiscal"));
        assertEquals(100.0, ((LoteContabil) notas.get(0).get("lote")).getLancamentos().get(0).getValor(), 0.001);
        nota.setLoteContabil((LoteContabil) notas.get(0).get("lote"));
        nota = (NotaFiscalTerceiros) Service.simpleSave(new CoreBaseDAO(), nota);

        Empresa logada = StaticObjects.getLogedEmpresa();
        StaticObjects.setLogedEmpresa(empresa);
        try {
            r.setAttribute("dataIn", r.getAttribute("dataInicial"));
            r.setAttribute("dataFim", r.getAttribute("dataFinal"));
            r.setAttribute("filtrarNumeroSerie", (short) 0);
            r.setAttribute("first", 0);
            List pagina = (List) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "reprocessarPeriodo");
            assertEquals(1, pagina.size());
            Service.simpleSave(new CoreBaseDAO(), pagina.get(0));
        } finally {
            StaticObjects.setLogedEmpresa(logada);
        }
        Long id = nota.getIdentificador();
        LoteContabil antigo = nota.getLoteContabil();
        // The lot replaced stays, and goes with the test's rows.
        CRIADOS.add(antigo);
        CoreBdUtil.getInstance().executeWork(s -> {
            LoteContabil novo = s.get(NotaFiscalTerceiros.class, id).getLoteContabil();
            assertNotEquals(antigo, novo);
            assertEquals(100.0, novo.getLancamentos().get(0).getValor(), 0.001);
            return null;
        });
    }
}
