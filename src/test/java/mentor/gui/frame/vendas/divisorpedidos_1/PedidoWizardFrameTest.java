/*
 * Checks the order split in two ways. The first test saves an old order of 6 units and passes it,
 * with a new order of 4 units, to the order service's salvarPedidoOldAndPedidoNew. It then checks
 * that each order has one stock transfer, from the item's stock centre to the order's reservation
 * centre, for the grade and that order's quantity. The second works out a free item's values with
 * PedidoWizardFrame.calcularValores on the event thread. Saved records go into criados and order
 * identifiers into pedidos; after the class the orders are deleted first in one session, then the
 * other records in reverse order of creation.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The order split saved by name as the split wizard saves it: the new order and what is left of
 * the old one are saved each with its stock reservation, a transfer of the reserved grades from
 * the item's stock centre to the order's reservation centre.
 */
public class PedidoWizardFrameTest {

    /**
     * Every record saved through salvar, in order of creation; deleting from the end removes later
     * records, which point at earlier ones, first.
     */
    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Orders are kept apart and deleted before criados, since they refer to the centres, product
     * and grade held there.
     */
    private static final List<Long> pedidos = new ArrayList<Long>();
    private static Empresa empresa;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        // The company with the lowest identifier is used for all records.
        empresa = CoreBdUtil.getInstance().executeWork(s -> (Empresa) s.createQuery("from Empresa e order by e.identificador").setMaxResults(1).uniqueResult());
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Long id : pedidos) {
                Object p = s.get(Pedido.class, id);
                // An identifier whose order is already gone is skipped.
                if (p != null) {
                    s.delete(p);
                }
            }
            return null;
        });
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    /**
     * Returns the instance saveOrUpdate gives back and records that one for deletion.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * Both the store centre and the reservation centre come from here, with the same settings.
     */
    private static CentroEstoque centro() throws Exception {
        CentroEstoque c = new CentroEstoque();
        c.setEmpresa(empresa);
        c.setTipoEstProprioTerceiros((short) 1);
        c.setTipoCentroEstoque((short) 9);
        return salvar(c);
    }

    /**
     * Builds an unsaved order with one item in the store centre and one grade line of the given
     * quantity, marked to reserve stock, and with the reservation centre set on the order.
     */
    private static Pedido pedido(Produto produto, GradeCor grade, CentroEstoque loja, CentroEstoque reserva, double quantidade) {
        Pedido p = new Pedido();
        p.setEmpresa(empresa);
        p.setDataEmissao(DateUtil.intToDate(2024, 5, 2));
        p.setCentroEstoqueReserva(reserva);
        // An empty transfers list, for the transfers the save makes.
        p.setTransferencias(new ArrayList<>());
        ItemPedido i = new ItemPedido();
        i.setPedido(p);
        i.setProduto(produto);
        i.setCentroEstoque(loja);
        i.setQuantidadeTotal(quantidade);
        GradeItemPedido g = new GradeItemPedido();
        g.setItemPedido(i);
        g.setGradeCor(grade);
        g.setQuantidade(quantidade);
        g.setReservarEstoque((short) 1);
        i.setGradeItemPedido(new ArrayList<>(Arrays.asList(g)));
        p.setItemPedido(new ArrayList<>(Arrays.asList(i)));
        return p;
    }

    @Test
    public void salvaOsDoisPedidosComSuasReservas() throws Exception {
        CentroEstoque loja = centro();
        CentroEstoque reserva = centro();
        Produto produto = new Produto();
        // nanoTime keeps the product name unique from run to run.
        produto.setNome("CADEIRA " + System.nanoTime());
        produto = salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(empresa);
        GradeCor grade = new GradeCor();
        grade.setProdutoGrade(salvar(pg));
        grade = salvar(grade);
        // The old order is saved directly, not through salvar, so its identifier goes to pedidos.
        Pedido antigo = (Pedido) new CoreBaseDAO().saveOrUpdate(pedido(produto, grade, loja, reserva, 6.0));
        pedidos.add(antigo.getIdentificador());

        CoreRequestContext request = new CoreRequestContext();
        // The service reads both orders from the request under these names.
        request.setAttribute("pedidoNew", pedido(produto, grade, loja, reserva, 4.0));
        request.setAttribute("pedidoOld", antigo);
        HashMap h = (HashMap) ServiceFactory.getPedidoService().execute(request, "salvarPedidoOldAndPedidoNew");
        // The returned map holds the saved new order under the same name.
        Long novo = ((Pedido) h.get("pedidoNew")).getIdentificador();
        // Put at the front so the new order is deleted before the old one.
        pedidos.add(0, novo);

        // Each pair is an order identifier and its expected quantity: 4 for the new order, 6 for
        // what is left of the old.
        for (Object[] esperado : new Object[][]{{novo, 4.0}, {antigo.getIdentificador(), 6.0}}) {
            Object[] lido = CoreBdUtil.getInstance().executeWork(s -> {
                // Cleared so the transfers come from the database rather than the session's cache.
                s.clear();
                List<TransferenciaCentroEstoque> ts = s.createQuery("from TransferenciaCentroEstoque t where t.pedido.identificador = :p")
                        .setParameter("p", esperado[0]).list();
                TransferenciaCentroEstoque t = ts.get(0);
                GradeItemTransfCentroEstoque g = t.getItemTransfCentroEstoque().get(0).getGradeItemTransCentroEst().get(0);
                // Only plain values leave the work, so the assertions need no open session.
                return new Object[]{ts.size(), t.getOrigem().getIdentificador(), t.getDestino().getIdentificador(), g.getGradeCor().getIdentificador(), g.getQuantidade()};
            });
            // Exactly one transfer per order; a second would mean the reservation was made twice.
            assertEquals(1, lido[0]);
            assertEquals(loja.getIdentificador(), lido[1]);
            assertEquals(reserva.getIdentificador(), lido[2]);
            assertEquals(grade.getIdentificador(), lido[3]);
            assertEquals((Double) esperado[1], (Double) lido[4], 0.000001);
        }
    }

    /**
     * The split's values worked out again for a free item (2 units at 0.00, gross 0): its gross
     * value and the order's stay 0.
     */
    @Test
    public void itemGratuitoMantemOsValoresNaDivisao() throws Exception {
        // Login comes before the frame is built.
        TelasTeste.entrar();
        // The order is never saved; the check is purely in memory.
        Pedido p = new Pedido();
        ItemPedido i = new ItemPedido();
        i.setQuantidadeTotal(2.0);
        i.setValorUnitario(0.0);
        i.setValorTotalBruto(0.0);
        i.setValorBancoCredito(0.0);
        i.setDescontoItem((short) 0);
        i.setDespAcessItem((short) 0);
        i.setFreteItem((short) 0);
        i.setSeguroItem((short) 0);
        p.setItemPedido(new ArrayList<>(Arrays.asList(i)));
        // Built and run on the event thread because PedidoWizardFrame is a Swing frame; the four
        // extra values passed are all 0.0.
        TelasTeste.naEdt(() -> new PedidoWizardFrame().calcularValores(p, 0.0, 0.0, 0.0, 0.0));
        // With 2 units at 0.00 the gross is 2 × 0.00 = 0, and it must stay 0 rather than be
        // changed by the split.
        assertEquals(0.0, i.getValorTotalBruto(), 0.001);
        assertEquals(0.0, p.getValorTotalBruto(), 0.001);
        assertEquals(0.0, p.getValorBancoCredito(), 0.001);
    }
}
