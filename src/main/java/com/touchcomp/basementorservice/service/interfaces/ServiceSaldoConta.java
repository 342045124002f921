package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;

import java.util.Date;
import java.util.List;

public interface ServiceSaldoConta {

    /**
     * Balances of the ledger accounts with codes in the range (open bounds when null) for the
     * entries of the companies of the group: before the period, its debits and credits and after
     * it; by result centre (in the range) when asked. Synthetic accounts add up their analytic
     * ones when all levels are asked.
     */
    List<SaldoContaContabil> findSaldosConta(Long idCentroResultadoInicial, Long idCentroResultadoFinal, String contaInicial, String contaFinal,
            Date dataInicial, Date dataFinal, Long idGrupoEmpresa, EnumConstantsTipoSaldoRetorno tipoRetorno, EnumConstantsTipoSaldo tipoSaldo,
            EnumConstantsNivelContaRet nivel, EnumConstantsOrdenacao ordenacao);
}
