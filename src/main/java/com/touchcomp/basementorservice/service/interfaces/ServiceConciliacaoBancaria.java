package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConciliacaoBancaria;
import com.touchcomp.basementor.model.vo.ConciliacaoBancariaDia;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.ofxexception.ExceptionArquivoOFX;

import java.io.File;
import java.util.Date;
import java.util.List;

public interface ServiceConciliacaoBancaria {

    /**
     * One line per day of the bank statement (an OFX file) and of the account's movements in the
     * period: their items, the totals of credits and debits and the balances. The statement's
     * transactions outside the period are left out when asked; with conciliar, an item of the
     * statement and a movement of the same day, side and value are marked conciliated.
     */
    List<ConciliacaoBancariaDia> conciliarExtrato(File arquivo, EnumConstantsMentorSimNao conciliar, Date dataInicial, Date dataFinal,
            ContaValores contaValores, EnumConstantsMentorSimNao filtrarMovimentosArquivoPeriodo) throws ExceptionIO, ExceptionArquivoOFX;

    /**
     * Saves the conciliation and marks its conciliated movements.
     */
    ConciliacaoBancaria salvarConciliacaoBancaria(ConciliacaoBancaria conciliacao);

    /**
     * Deletes the conciliation and frees the movements it had conciliated.
     */
    void excluirConciliacaoBancaria(ConciliacaoBancaria conciliacao);
}
