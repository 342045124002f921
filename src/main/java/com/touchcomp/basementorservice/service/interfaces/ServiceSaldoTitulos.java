package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPagRec;
import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPessoaGrupoPessoa;
import com.touchcomp.basementor.model.impl.SaldoFinanceiroPessoa;

import java.util.Date;

public interface ServiceSaldoTitulos {

    /**
     * The open balance at the date of the person's payable or receivable bills (of the group of
     * persons when asked): their values less what was paid off up to the date. The other filters
     * apply when given.
     */
    SaldoFinanceiroPessoa getSaldoAbertoPessoa(Date dataSaldo, Long idEmpresa, Long idPessoa, Long idGrupoPessoas, Date dataVencimentoInicial,
            Date dataVencimentoFinal, Date dataEmissaoInicial, Date dataEmissaoFinal, Short provisao, Long idGrupoEmpresa,
            EnumConstSaldoTitPagRec pagRec, EnumConstSaldoTitPessoaGrupoPessoa pessoaGrupo);
}
