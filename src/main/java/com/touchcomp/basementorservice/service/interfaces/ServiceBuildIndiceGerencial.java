package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial.ExceptionIndiceGerencial;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface ServiceBuildIndiceGerencial {

    /**
     * A copy of the index with each line's value: typed ones kept, the others their expression with
     * each "@management account code@" replaced by the credits less the debits of the account's
     * entries (and of the accounts under it) of the companies in the range, provisioned/realised in
     * the range, of the kind of entry (0 accrual, 1 settlement) and dated by registration (0) or
     * forecast (1) date in the period; the variables given replace their "@name@" tokens. With
     * naoImprimirZerados 1 the computed lines equal to zero are left out.
     */
    IndiceGerencial initCalcValoresIndiceGerencial(MetaControleGerencial meta, Object centroCusto, IndiceGerencial indice, Object planoConta,
            Date dataInicial, Date dataFinal, Long idEmpresaInicial, Long idEmpresaFinal, Short provisionadoInicial, Short provisionadoFinal,
            Short tipoLancamento, Short tipoData, List<HashMap> variaveisCentroCusto, List<HashMap> variaveisAbertas, Short naoImprimirZerados)
            throws ExceptionIndiceGerencial;
}
