package mentorcore.service.impl.ordemservico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;
import mentor.utilities.ordemservico.OrdemServicoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The maintenance orders' jobs, asked of the service by name as the screens ask them: the orders
 * the collection screen generates from the plans, saved with their schedules and numbered after
 * the company's last code; the open orders of an asset that the order screen warns of; and the
 * cancellation screen's save of the cancelled order.
 */
public class ServiceOrdemServicoTest {

    private final List<Object> criados = new ArrayList<>();
    private Empresa empresa;
    private Equipamento ativo;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            List<OrdemServico> ordens = s.createQuery("from OrdemServico o where o.empresa = :e").setParameter("e", empresa).list();
            // The schedules and closings let go of their orders, which take them along.
            for (OrdemServico o : ordens) {
                if (o.getCronogramaOrdemServico() != null) {
                    o.getCronogramaOrdemServico().setOrdemServico(null);
                }
                if (o.getFechamentoOrdemServico() != null) {
                    o.getFechamentoOrdemServico().setOrdemServico(null);
                }
            }
            s.flush();
            for (OrdemServico o : ordens) {
                s.delete(o);
            }
            s.flush();
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    private <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        criados.add(vo);
        return vo;
    }

    private void cadastrar() throws Exception {
        empresa = salvar(new Empresa());
        ativo = new Equipamento();
        ativo.setCodigo("TR-01");
        ativo = salvar(ativo);
    }

    private OrdemServico ordem() {
        OrdemServico os = new OrdemServico();
        os.setEmpresa(empresa);
        os.setEquipamento(ativo);
        os.setDataCadastro(new Date());
        os.setStatus((short) 0);
        return os;
    }

    /**
     * The collection screen's orders: numbered after the company's last code, each saved with a
     * schedule pointing back to it.
     */
    @Test
    public void salvaAsOrdensDaColetaNumeradasComCronograma() throws Exception {
        cadastrar();
        OrdemServico existente = ordem();
        existente.setCodigo(7L);
        salvar(existente);
        criados.remove(existente);
        OrdemServico a = ordem();
        OrdemServico b = ordem();
        for (OrdemServico os : Arrays.asList(a, b)) {
            CronogramaOrdemServico c = new CronogramaOrdemServico();
            c.setEmpresa(empresa);
            os.setCronogramaOrdemServico(c);
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordensServico", new ArrayList<>(Arrays.asList(a, b)));
        request.setAttribute("opcoesManutencEquip", null);
        List<OrdemServico> salvas = (List<OrdemServico>) ServiceFactory.getServiceOrdemServico().execute(request, "saveOrdensServicoComFechamento");

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        OrdemServico la = s.get(OrdemServico.class, salvas.get(0).getIdentificador());
        OrdemServico lb = s.get(OrdemServico.class, salvas.get(1).getIdentificador());
        assertEquals(Long.valueOf(8), la.getCodigo());
        assertEquals(Long.valueOf(9), lb.getCodigo());
        assertNotNull(la.getCronogramaOrdemServico());
        assertEquals(la.getIdentificador(), la.getCronogramaOrdemServico().getOrdemServico().getIdentificador());
        assertEquals(lb.getIdentificador(), lb.getCronogramaOrdemServico().getOrdemServico().getIdentificador());
    }

    /**
     * The asset's open orders, by code, leave out the closed one; the cancellation screen's save
     * keeps the cancelled status and gives a new order the next code.
     */
    @Test
    public void ordensAbertasDoAtivoECancelamento() throws Exception {
        cadastrar();
        OrdemServico aberta = ordem();
        aberta.setCodigo(3L);
        salvar(aberta);
        OrdemServico fechada = ordem();
        fechada.setCodigo(4L);
        FechamentoOrdemServico f = new FechamentoOrdemServico();
        f.setOrdemServico(fechada);
        fechada.setFechamentoOrdemServico(f);
        salvar(fechada);
        criados.remove(fechada);
        criados.remove(aberta);

        assertEquals("Ordem(ns) de Serviço(s) abertas para este ativo : 3.", OrdemServicoUtilities.findPendenciasAtivo(ativo, empresa));

        OrdemServico nova = ordem();
        nova.setStatus((short) 2);
        OrdemServico cancelada = OrdemServicoUtilities.saveOrdemServico(nova);
        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        OrdemServico lida = s.get(OrdemServico.class, cancelada.getIdentificador());
        assertEquals(Long.valueOf(5), lida.getCodigo());
        assertEquals(Short.valueOf((short) 2), lida.getStatus());
    }
}
