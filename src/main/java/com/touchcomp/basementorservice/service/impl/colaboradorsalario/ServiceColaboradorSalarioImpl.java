/*
 * Answers salary questions about an employee for the month that contains a given date. Both
 * methods bound the search with fimMes, the first day of the next month.
 */
package com.touchcomp.basementorservice.service.impl.colaboradorsalario;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceColaboradorSalario;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import org.springframework.stereotype.Service;

@Service
public class ServiceColaboradorSalarioImpl extends ServiceGenericImpl implements ServiceColaboradorSalario {

    @Override
    public Double getMaiorVrSalarioColaboradorNoPeriodo(Colaborador colaborador, Date periodo) {
        Date inicio = ToolDate.intToDate(ToolDate.yearFromDate(periodo), ToolDate.monthFromDate(periodo), 1);
        // The latest salary start on or before the first day of the month is the salary in force
        // when the month begins; it is null when every salary starts later.
        Date vigente = first("select max(s.periodo) from ColaboradorSalario s where s.colaborador = :c and s.periodo <= :inicio", Date.class,
                "c", colaborador, "inicio", inicio);
        // Takes the highest salary from the one in force at the month's start up to, but not
        // including, the first day of the next month, so a raise during the month counts. With no
        // earlier salary the search starts at the first day of the month, and the result is null
        // when nothing matches.
        return first("select max(s.valorSalario) from ColaboradorSalario s where s.colaborador = :c and s.periodo >= :de and s.periodo < :ate",
                Double.class, "c", colaborador, "de", vigente != null ? vigente : inicio, "ate", fimMes(periodo));
    }

    @Override
    public Funcao findFuncaoColaboradorNoPeriodo(Colaborador colaborador, Date periodo) {
        // The function comes from the latest salary record starting before the next month; equal
        // dates are broken by the highest id, and the result is null when none exists.
        return first("select s.funcao from ColaboradorSalario s where s.colaborador = :c and s.periodo < :ate order by s.periodo desc, s.identificador desc",
                Funcao.class, "c", colaborador, "ate", fimMes(periodo));
    }

    /**
     * The first day of the next month.
     */
    private Date fimMes(Date periodo) {
        int mes = ToolDate.monthFromDate(periodo);
        int ano = ToolDate.yearFromDate(periodo);
        // December rolls over to January of the next year; every other month moves to month + 1 of
        // the same year.
        return mes == 12 ? ToolDate.intToDate(ano + 1, 1, 1) : ToolDate.intToDate(ano, mes + 1, 1);
    }
}
