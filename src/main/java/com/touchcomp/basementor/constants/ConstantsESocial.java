package com.touchcomp.basementor.constants;

/**
 * Constants of the eSocial events: the TipoEventoEsocial ids (the event numbers), the
 * environment, the return codes and the option values the screens store.
 */
public class ConstantsESocial {

    public static final Long REGISTRO_1200 = 1200L;
    public static final Long REGISTRO_1210 = 1210L;
    public static final Long REGISTRO_2200 = 2200L;
    public static final Long REGISTRO_2206 = 2206L;
    public static final Long REGISTRO_2250 = 2250L;
    public static final Long REGISTRO_2299 = 2299L;
    public static final Long RETIFICAR_AFASTAMENTO_SAIDA = 22301L;
    public static final Long RETIFICAR_AFASTAMENTO_RETORNO = 22302L;

    public static final Short AF_SAIDA = 0;
    public static final Short AF_RETORNO = 1;

    // tpAmb of the eSocial: 1 production, 2 restricted production (tests)
    public static final Short EVENTO_PRODUCAO = 1;
    public static final Short EVENTO_PRODUCAO_TESTE = 2;

    // cdResposta of the eSocial processing
    public static final Long STATUS_SUCESSO = 201L;
    public static final Long STATUS_SUCESSO_ADVERTENCIA = 202L;

    public static final Short ESOC_CAD_EQUIP_IND_EPI_CERT_APROV_EPI = 0;
    public static final Short ESOC_CAD_EQUIP_IND_EPI_DESCRICAO_EPI = 1;

    // localAmb 2: establishment of third parties, which asks for the lotação tributária
    public static final Long ESOC_LOCAL_AMBIENTE_TRAB = 2L;

    public static final Short S1020_FOLHA = 0;
    public static final Short S1020_FERIAS = 1;
    public static final Short S1020_RESCISAO = 2;

    public static final Short S1280_SUBSTITUIDA_INTEGRALMENTE = 1;
    public static final Short S1280_SUBSTITUIDA_PARCIALMENTE = 2;

    // natureza da rubrica (table 3 of the eSocial) of the alimony
    public static final String CODIGO_PENSAO_ALIMENTICIA = "9213";
}
