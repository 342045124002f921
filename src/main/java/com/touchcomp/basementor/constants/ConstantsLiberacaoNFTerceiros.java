package com.touchcomp.basementor.constants;

/**
 * The releases of a third-party invoice and their status.
 */
public class ConstantsLiberacaoNFTerceiros {

    public static final Short LIBERACAO_QUALIDADE = 0;
    public static final Short LIBERACAO_FINANCEIRA = 1;
    public static final Short LIBERACAO_ESTOQUE = 2;
    public static final Short LIBERACAO_FISCAL = 3;

    public static final Short STATUS_DESTRAVADO = 0;
    public static final Short STATUS_TRAVADO = 1;
}
