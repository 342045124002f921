/*
 * Numbers the production kinds 1 to 7: internal, joint, dismantling, repair, external
 * industrialization, joint external industrialization, and code 7, which its name marks as outside
 * the SPED.
 */
package com.touchcomp.basementor.constants.enums.tipoproducaosped;

/**
 * Production kinds of the SPED block K (TipoProducaoSped.codigo).
 */
public enum EnumConstTipoProducaoSped {

    PRODUCAO_INTERNA((short) 1),
    PRODUCAO_INTERNA_CONJUNTA((short) 2),
    PRODUCAO_INTERNA_DESMANCHE((short) 3),
    PRODUCAO_INTERNA_REPARO((short) 4),
    PRODUCAO_EXTERNA_INDUSTRIALIZACAO((short) 5),
    PRODUCAO_EXTERNA_INDUSTRIALIZACAO_CONJUNTA((short) 6),
    PRODUCAO_INTERNA_OUTROS_NAO_SPED((short) 7);

    public final short value;

    private EnumConstTipoProducaoSped(short value) {
        this.value = value;
    }
}
