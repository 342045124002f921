package mentor.utilities.gnre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesContabeisFiscal;
import com.touchcomp.basementor.model.vo.OpcoesContabeisFiscalUF;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.List;

import mentor.PrepararBancoDados;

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

    private static PlanoConta find(UnidadeFederativa uf, Empresa empresa) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("uf", uf);
        r.setAttribute("empresa", empresa);
        return (PlanoConta) CoreServiceFactory.getServiceOpcoesContabeisFiscal().execute(r, "findPlanoContaUf");
    }

    private static UnidadeFederativa uf(String sigla) throws Exception {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla(sigla);
        uf.setDescricao("UF " + sigla);
        return salvar(uf);
    }

    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
