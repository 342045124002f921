/*
 * Builds one order in memory, runs the order utility's value calculation on it with default
 * billing options, and checks the freight shares and totals it writes back onto the same order and
 * items.
 */
package mentorcore.utilities.impl.pedido;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Arrays;

import mentorcore.utilities.CoreUtilityFactory;

import org.junit.Test;

/**
 * An order's values as the order split and the order import compute them: the header's discount
 * percentage and freight value spread over the items, each item priced, the order totalled.
 */
public class UtilityPedidoTest {

    private static ItemPedido item(double quantidade, double unitario) {
        ItemPedido i = new ItemPedido();
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(unitario);
        return i;
    }

    @Test
    public void valoresDoPedidoComDescontoEFreteRateados() throws Exception {
        Pedido p = new Pedido();
        // Items worth 10 × 10 = 100 and 5 × 40 = 200, so the gross value is 300 and the 10%
        // discount comes to 30.
        p.setItemPedido(Arrays.asList(item(10.0, 10.0), item(5.0, 40.0)));
        p.setTipoDesconto((short) 0);
        p.setPercDescontoInf(10.0);
        p.setTipoFreteInf((short) 1);
        p.setValorFreteInf(30.0);

        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(p, new OpcoesFaturamento());

        // The freight of 30 is split by item value, 100/300 and 200/300 of it; a split by quantity
        // (10 and 5) would give 20 and 10 instead.
        assertEquals(10.0, p.getItemPedido().get(0).getValorFrete(), 0.001);
        assertEquals(20.0, p.getItemPedido().get(1).getValorFrete(), 0.001);
        assertEquals(200.0, p.getItemPedido().get(1).getValorTotal(), 0.001);
        assertEquals(300.0, p.getValorTotalBruto(), 0.001);
        assertEquals(30.0, p.getValorDesconto(), 0.001);
        assertEquals(10.0, p.getPercDesconto(), 0.001);
        assertEquals(30.0, p.getValorFrete(), 0.001);
        // 300 gross less the 30 discount plus the 30 freight.
        assertEquals(300.0, p.getValorTotal(), 0.001);
        assertEquals(15.0, p.getQtdeTotalItens(), 0.001);
        assertEquals(2, p.getNrTotalItens().intValue());
    }
}
