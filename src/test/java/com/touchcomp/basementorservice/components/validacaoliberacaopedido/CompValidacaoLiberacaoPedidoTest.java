package com.touchcomp.basementorservice.components.validacaoliberacaopedido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import org.junit.Test;

/**
 * The check of an item the optimized order screen confirms, called as the screen calls it: a
 * price under the table's minimum blocks the item until its release is freed.
 */
public class CompValidacaoLiberacaoPedidoTest {

    @Test
    public void precoAbaixoDoMinimoBloqueiaOItemAteSerLiberado() {
        ItemPedido item = new ItemPedido();
        item.setPedido(new Pedido());
        item.setValorUnitario(8.0);
        item.setValorMinimo(10.0);
        item.setValorMaximo(20.0);
        ValidacaoPedidoItem val = CompValidacaoLiberacaoPedido.validarItemPedido(null, item, null, null, EnumValidacaoPedido.PEDIDO);
        assertTrue(val.contemErro((short) 2));
        assertTrue(val.getProblemasEncontrados(), val.getProblemasEncontrados().contains("valor unitário 8.0 abaixo do mínimo 10.0"));
        assertEquals(1, item.getLiberacaoPedPedItem().size());

        item.getLiberacaoPedPedItem().get(0).setLiberado((short) 1);
        val = CompValidacaoLiberacaoPedido.validarItemPedido(null, item, null, null, EnumValidacaoPedido.PEDIDO);
        assertFalse(val.hasErros());
        assertEquals(1, item.getLiberacaoPedPedItem().size());
    }
}
