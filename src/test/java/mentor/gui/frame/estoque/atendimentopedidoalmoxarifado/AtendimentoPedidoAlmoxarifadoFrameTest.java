package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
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
 * The service of the warehouse's orders, asked of the service by name as its screen asks it, for a
 * company of its own: the orders of the period not yet served, by issue date; the service that
 * holds an order, found from the order; and, once that service is deleted, its order to be served
 * again.
 */
public class AtendimentoPedidoAlmoxarifadoFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static PedidoAlmoxarifado atendido;
    private static GrupoAtendPedidoAlmox grupo;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA ALMOXARIFADO " + System.nanoTime());
        p.setComplemento(salvar(new Complemento()));
        empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        pedido("20/12/2026", "TERCEIRO");
        pedido("05/12/2026", "PRIMEIRO");
        pedido("10/01/2027", "DEPOIS");
        atendido = pedido("08/12/2026", "ATENDIDO");
        grupo = new GrupoAtendPedidoAlmox();
        grupo.setEmpresa(empresa);
        grupo.setDataCadastro(new Date());
        grupo.setDataAtendimento(new Date());
        AtendPedidoAlmox a = new AtendPedidoAlmox();
        a.setGrupoAtendPedidoAlmox(grupo);
        a.setPedidoAlmoxarifado(atendido);
        grupo.setAtendimentosPedAlmox(new ArrayList<>(Arrays.asList(a)));
        CoreBdUtil.getInstance().executeWork(s -> s.save(grupo));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            s.createQuery("delete from AtendPedidoAlmox a where a.pedidoAlmoxarifado = :p").setParameter("p", atendido).executeUpdate();
            s.createQuery("delete from GrupoAtendPedidoAlmox g where g.empresa = :e").setParameter("e", empresa).executeUpdate();
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static PedidoAlmoxarifado pedido(String emissao, String observacao) throws Exception {
        PedidoAlmoxarifado p = new PedidoAlmoxarifado();
        p.setEmpresa(empresa);
        p.setDataCadastro(new Date());
        p.setDataEmissao(DateUtil.strToDate(emissao, "dd/MM/yyyy"));
        p.setObservacao(observacao);
        return salvar(p);
    }

    private static List<String> naoAtendidos() throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataIn", DateUtil.strToDate("01/12/2026", "dd/MM/yyyy"));
        cq.setAttribute("dataFim", DateUtil.strToDate("31/12/2026", "dd/MM/yyyy"));
        cq.setAttribute("empresa", empresa);
        List<String> ret = new ArrayList<>();
        for (Object o : (List) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findPedidosEntreDatasNaoAtendidos")) {
            ret.add(((PedidoAlmoxarifado) o).getObservacao());
        }
        return ret;
    }

    @Test
    public void pedidosNaoAtendidosEOAtendimentoDeUmPedidoExcluido() throws Exception {
        assertEquals("[PRIMEIRO, TERCEIRO]", naoAtendidos().toString());

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("pedidoAlmoxarifado", atendido);
        GrupoAtendPedidoAlmox g = (GrupoAtendPedidoAlmox) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findAtendimentoPedidoAlmoxarifado");
        assertEquals(grupo.getIdentificador(), g.getIdentificador());

        ServiceFactory.getServicePedidoAlmoxarifado().execute(new CoreRequestContext().setAttribute("grupoAtendimento", g), "deletarAtendimento");
        assertEquals("[PRIMEIRO, ATENDIDO, TERCEIRO]", naoAtendidos().toString());
    }
}
