/*
 * Only the per-person grouping, code 0, is defined; other codes have no constant here.
 */
package com.touchcomp.basementor.constants.enums.saldotitulos;

/**
 * Bill balance by person.
 */
public enum EnumConstSaldoTitPessoaGrupoPessoa {

    TIPO_PESSOA((short) 0);

    public final short value;

    private EnumConstSaldoTitPessoaGrupoPessoa(short value) {
        this.value = value;
    }
}
