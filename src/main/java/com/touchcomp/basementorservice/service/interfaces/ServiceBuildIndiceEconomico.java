package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoNormEnc;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.MetaControleContabil;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ServiceBuildIndiceEconomico {

    /**
     * One row per line of the index: its expression with each "@account code@" replaced by the
     * balance of the ledger account at the end of the period for the companies of the group
     * (F_LINHA carries the line with its value, also under F_DESCRICAO and F_VALOR), with the
     * same value a year before (F_VALOR_ANO_ANTERIOR) when asked.
     */
    List<Map> gerarCalcularIndiceEconomico(IndiceEconomico indice, MetaControleContabil meta, GrupoEmpresa grupo, Date dataInicial, Date dataFinal,
            EnumConstantsMentorSimNao anosAnteriores, EnumConstantsTipoSaldoNormEnc tipoSaldo) throws ExceptionIndiceEconomico;
}
