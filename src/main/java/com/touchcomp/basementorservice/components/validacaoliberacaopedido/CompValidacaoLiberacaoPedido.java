package com.touchcomp.basementorservice.components.validacaoliberacaopedido;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos.ExceptionValidacaoPedidos;

import java.util.Date;
import java.util.LinkedList;

/**
 * The validation of orders before they are saved, released, shipped or invoiced: each item's
 * unit value must lie within the minimum and maximum of its price table. An item out of them
 * blocks the order (level 2) with a release item to be freed, unless one already freed it. An order
 * validated for the first time gets its release record, released when nothing blocks it; the
 * release items go in it.
 */
public class CompValidacaoLiberacaoPedido {

    private static final short BLOQUEIO = 2;

    /**
     * Validates every item of the order, carrying the problems of a previous validation.
     */
    public static ValidacaoPedidoItem validarPedido(OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras, Pedido pedido,
            ValidacaoPedidoItem anterior, EnumValidacaoPedido etapa) throws ExceptionValidacaoPedidos {
        if (pedido == null) {
            throw new ExceptionValidacaoPedidos("Pedido não informado para validação (" + etapa + ").");
        }
        ValidacaoPedidoItem ret = novo(pedido, anterior);
        LiberacaoPedidoPed liberacao = pedido.getLiberacaoPedidoPed();
        if (liberacao == null) {
            pedido.setLiberacaoPedidoPed(new LiberacaoPedidoPed());
            pedido.getLiberacaoPedidoPed().setItens(new LinkedList<>());
        }
        if (pedido.getItemPedido() != null) {
            for (ItemPedido item : pedido.getItemPedido()) {
                validar(item, ret);
            }
        }
        if (liberacao == null) {
            boolean liberado = !ret.contemErro(BLOQUEIO);
            pedido.getLiberacaoPedidoPed().setLiberado(liberado ? (short) 1 : (short) 0);
            pedido.getLiberacaoPedidoPed().setDataLiberacaoTdItens(liberado ? new Date() : null);
        }
        return ret;
    }

    public static ValidacaoPedidoItem validarItemPedido(OpcoesFaturamento opcoesFaturamento, ItemPedido item, ValidacaoPedidoItem anterior,
            OpcoesFinanceiras opcoesFinanceiras, EnumValidacaoPedido etapa) {
        ValidacaoPedidoItem ret = novo(item.getPedido(), anterior);
        validar(item, ret);
        return ret;
    }

    private static ValidacaoPedidoItem novo(Pedido pedido, ValidacaoPedidoItem anterior) {
        ValidacaoPedidoItem ret = new ValidacaoPedidoItem(pedido);
        if (anterior != null) {
            ret.setProblemasEncontrados(anterior.getProblemasEncontrados());
            ret.getItens().addAll(anterior.getItens());
        }
        return ret;
    }

    private static void validar(ItemPedido item, ValidacaoPedidoItem val) {
        double valor = item.getValorUnitario() != null ? item.getValorUnitario() : 0.0;
        String produto = item.getProduto() != null ? item.getProduto().toString() : "";
        if (item.getValorMinimo() != null && item.getValorMinimo() > 0 && valor < item.getValorMinimo()) {
            bloquear(item, val, "Produto " + produto + ": valor unitário " + valor + " abaixo do mínimo " + item.getValorMinimo() + " da tabela de preços.");
        }
        if (item.getValorMaximo() != null && item.getValorMaximo() > 0 && valor > item.getValorMaximo()) {
            bloquear(item, val, "Produto " + produto + ": valor unitário " + valor + " acima do máximo " + item.getValorMaximo() + " da tabela de preços.");
        }
    }

    /**
     * The item's release item of the problem is kept (a new one is added when missing); a freed
     * one lets the item pass.
     */
    private static void bloquear(ItemPedido item, ValidacaoPedidoItem val, String problema) {
        if (item.getLiberacaoPedPedItem() == null) {
            item.setLiberacaoPedPedItem(new LinkedList<>());
        }
        LiberacaoPedidoPedItem lib = null;
        for (LiberacaoPedidoPedItem l : item.getLiberacaoPedPedItem()) {
            if (problema.equals(l.getObservacao())) {
                lib = l;
            }
        }
        if (lib == null) {
            lib = new LiberacaoPedidoPedItem();
            lib.setItemPedido(item);
            lib.setObservacao(problema);
            lib.setLiberado((short) 0);
            item.getLiberacaoPedPedItem().add(lib);
            if (item.getPedido() != null && item.getPedido().getLiberacaoPedidoPed() != null) {
                lib.setLiberacaoPedidoPed(item.getPedido().getLiberacaoPedidoPed());
                item.getPedido().getLiberacaoPedidoPed().getItens().add(lib);
            }
        }
        if (lib.getLiberado() == null || lib.getLiberado() != 1) {
            val.addErro(BLOQUEIO, problema);
            val.getItens().add(lib);
        }
    }
}
