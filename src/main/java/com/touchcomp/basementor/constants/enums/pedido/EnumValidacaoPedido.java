package com.touchcomp.basementor.constants.enums.pedido;

/**
 * The step of the order flow a validation runs for.
 */
public enum EnumValidacaoPedido {

    PEDIDO,
    LIBERACAO_PEDIDOS,
    SITUACAO_PEDIDOS,
    EXPEDICAO,
    FATURAMENTO;
}
