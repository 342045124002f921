package mentor.utilities.gnre;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GNREUF;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;
import com.touchcomp.basementor.model.vo.OpcoesContabeisFiscal;
import com.touchcomp.basementor.model.vo.OpcoesContabeisFiscalUF;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The chart account of the client's state that the GNRE guides paid for the client are posted to,
 * asked by name as the guides' generation asks it: the one the company's fiscal accounting options
 * give the state; none for a state they leave out, so that the generation stops with its message.
 */
public class GNREUtilitiesTest {

    private static final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void planoContaDaUfNasOpcoesContabeisFiscal() throws Exception {
        Empresa empresa = salvar(new Empresa());
        UnidadeFederativa mg = uf("MG");
        UnidadeFederativa rj = uf("RJ");
        PlanoConta conta = new PlanoConta();
        conta.setCodigo("2" + System.nanoTime() % 100000000L);
        conta.setDescricao("ICMS ST A RECUPERAR MG");
        conta.setMarca(1);
        conta.setEmpresa(empresa);
        conta = salvar(conta);
        OpcoesContabeisFiscal op = new OpcoesContabeisFiscal();
        op.setEmpresa(empresa);
        OpcoesContabeisFiscalUF u = new OpcoesContabeisFiscalUF();
        u.setOpcoesContabeisFiscal(op);
        u.setUf(mg);
        u.setPlanoConta(conta);
        op.getPlanosContaUF().add(u);
        salvar(op);

        assertEquals(conta, find(mg, empresa));
        assertNull(find(rj, empresa));
    }

    /**
     * The GNRE models of a note's item, asked by name as the guides' generation asks them: those
     * of the GNRE registers of the client's state and the item's product that generate guides,
     * with the ST destacado or not as asked.
     */
    @Test
    public void modelosGnreDaUfEDoProduto() throws Exception {
        UnidadeFederativa sp = uf("SP");
        Produto produto = salvar(new Produto());
        ModeloGNREUF destacado = modelo((short) 0, (short) 1);
        ModeloGNREUF naoDestacado = modelo((short) 1, (short) 1);
        ModeloGNREUF semGuia = modelo((short) 0, (short) 0);
        GNREUF g = new GNREUF();
        g.setUfs(new ArrayList<>(Arrays.asList(sp)));
        g.setProdutos(new ArrayList<>(Arrays.asList(produto)));
        g.setModelosGNRE(new ArrayList<>(Arrays.asList(destacado, naoDestacado, semGuia)));
        g = salvar(g);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", sp);
        r.setAttribute("produto", produto);
        r.setAttribute("naoDestacado", (short) 0);
        assertEquals(Arrays.asList(g.getModelosGNRE().get(0)), ServiceFactory.getGNREService().execute(r, "findModelosGNRE"));
        r.setAttribute("naoDestacado", (short) 1);
        assertEquals(Arrays.asList(g.getModelosGNRE().get(1)), ServiceFactory.getGNREService().execute(r, "findModelosGNRE"));
        r.setAttribute("uf", uf("PR"));
        assertEquals(0, ((List) ServiceFactory.getGNREService().execute(r, "findModelosGNRE")).size());
    }

    private static ModeloGNREUF modelo(short naoDestacado, short gerarGuia) {
        ModeloGNREUF m = new ModeloGNREUF();
        m.setNaoDestacado(naoDestacado);
        m.setGerarGuia(gerarGuia);
        return m;
    }

    private static PlanoConta find(UnidadeFederativa uf, Empresa empresa) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", uf);
        r.setAttribute("empresa", empresa);
        return (PlanoConta) CoreServiceFactory.getServiceOpcoesContabeisFiscal().execute(r, "findPlanoContaUf");
    }

    private static UnidadeFederativa uf(String sigla) throws Exception {
        return semeado(UnidadeFederativa.class, "sigla", sigla);
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
