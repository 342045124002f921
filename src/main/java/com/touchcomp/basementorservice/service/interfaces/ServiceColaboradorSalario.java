package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Funcao;

import java.util.Date;

public interface ServiceColaboradorSalario {

    /**
     * The highest salary the employee had in the month of the period: the one in force on its first
     * day and those set during it; null if none.
     */
    Double getMaiorVrSalarioColaboradorNoPeriodo(Colaborador colaborador, Date periodo);

    /**
     * The job of the last salary change up to the end of the month of the period, or null.
     */
    Funcao findFuncaoColaboradorNoPeriodo(Colaborador colaborador, Date periodo);
}
