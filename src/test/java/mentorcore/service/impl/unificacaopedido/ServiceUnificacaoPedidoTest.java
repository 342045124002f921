/*
 * Saves a company, three orders and a delivery route, each in its own work unit; the route holds
 * the master order and order a. The test then asks the unification service to merge a and b into
 * the master and to remove a's route entry. It reads the results back through a cleared session:
 * both merged orders point at the new unification, a's route entry is gone and the master's entry
 * remains. Teardown unlinks those orders before deleting the unification, then deletes the created
 * rows in reverse order of saving.
 */
package mentorcore.service.impl.unificacaopedido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The unification of orders, saved as the unification screen asks the service: the orders merged
 * point at the unification of the master order, and leave the delivery route they were on.
 */
public class ServiceUnificacaoPedidoTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Stays null if the test stops before the service returns, and teardown then skips the
     * unification step.
     */
    private static Long unificacao;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            if (unificacao != null) {
                for (Object p : s.createQuery("from Pedido p where p.unificacaoPedido.identificador = :u").setParameter("u", unificacao).list()) {
                    ((Pedido) p).setUnificacaoPedido(null);
                }
                // Writes the cleared order references to the database before the unification
                // itself is deleted.
                s.flush();
                UnificacaoPedido u = s.get(UnificacaoPedido.class, unificacao);
                u.getPedidosUnificados().clear();
                s.delete(u);
                s.flush();
            }
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Reloads each created row by its class and identifier through reflection; the
                // null check skips rows that are already gone, such as the route entry the service
                // removed.
                Object o = s.get(CRIADOS.get(i).getClass(), (Long) CRIADOS.get(i).getClass().getMethod("getIdentificador").invoke(CRIADOS.get(i)));
                if (o != null) {
                    s.delete(o);
                }
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // Each save runs in its own work unit, and the object gets its identifier there before it
        // is recorded.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Pedido pedido(Empresa empresa) throws Exception {
        Pedido p = new Pedido();
        p.setEmpresa(empresa);
        p.setDataEmissao(new Date());
        return salvar(p);
    }

    @Test
    public void unificaOsPedidosETiraOsUnificadosDaRota() throws Exception {
        Empresa empresa = salvar(new Empresa());
        Pedido mestre = pedido(empresa);
        Pedido a = pedido(empresa);
        Pedido b = pedido(empresa);
        RotaClientePedido rota = salvar(new RotaClientePedido());
        RotaClientePedidoPedido naRotaMestre = new RotaClientePedidoPedido();
        naRotaMestre.setRotaClientePedido(rota);
        naRotaMestre.setPedido(mestre);
        salvar(naRotaMestre);
        RotaClientePedidoPedido naRota = new RotaClientePedidoPedido();
        naRota.setRotaClientePedido(rota);
        naRota.setPedido(a);
        salvar(naRota);

        UnificacaoPedido vo = new UnificacaoPedido();
        vo.setDataCadastro(new Date());
        vo.setDescricao("UNIFICACAO");
        vo.setPedido(mestre);
        vo.setPedidosUnificados(new ArrayList<>(Arrays.asList(a, b)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("unificacaoPedido", vo);
        // Only a's route entry is listed; the master's entry is left out and must survive, while b
        // was never on the route.
        r.setAttribute("rotasASeremExcluidas", new ArrayList<>(Arrays.asList(naRota)));
        UnificacaoPedido salva = (UnificacaoPedido) CoreServiceFactory.getServiceUnificacaoPedido().execute(r, "salvarUnificacaoPedido");
        // Kept before any assertion so teardown can remove the unification even when a check
        // fails.
        unificacao = salva.getIdentificador();

        Session s = CoreBdUtil.getInstance().getSession();
        // Clearing drops cached objects, so each get below reads what the service wrote.
        s.clear();
        assertEquals(mestre.getIdentificador(), s.get(UnificacaoPedido.class, unificacao).getPedido().getIdentificador());
        assertEquals(unificacao, s.get(Pedido.class, a.getIdentificador()).getUnificacaoPedido().getIdentificador());
        assertEquals(unificacao, s.get(Pedido.class, b.getIdentificador()).getUnificacaoPedido().getIdentificador());
        assertNull(s.get(RotaClientePedidoPedido.class, naRota.getIdentificador()));
        assertNotNull(s.get(RotaClientePedidoPedido.class, naRotaMestre.getIdentificador()));
    }
}
