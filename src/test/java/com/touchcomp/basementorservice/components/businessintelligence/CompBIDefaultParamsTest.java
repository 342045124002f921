/*
 * Builds an expression from a variable, months and days and runs CompBIDefaultParams.calcular
 * against a fixed now of 15/03/2024 10:30. The results are compared as text to the minute.
 */
package com.touchcomp.basementorservice.components.businessintelligence;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.DadoAdicionalBIExp;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * The default dates of the BI parameters: a variable moved by the years, months, days and hours
 * of the expression.
 */
public class CompBIDefaultParamsTest {

    private static String calcular(String variavel, int meses, int dias) throws Exception {
        DadoAdicionalBIExp exp = new DadoAdicionalBIExp();
        exp.setVariavel(variavel);
        exp.setMeses((short) meses);
        exp.setDias((short) dias);
        Date agora = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("15/03/2024 10:30");
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(CompBIDefaultParams.calcular(exp, agora));
    }

    @Test
    public void datasDasExpressoes() throws Exception {
        // data_atual drops the time, so 15/03 minus one day gives 14/03 at 00:00, while
        // data_atual_hora keeps 10:30.
        assertEquals("14/03/2024 00:00", calcular("data_atual", 0, -1));
        assertEquals("15/03/2024 10:30", calcular("data_atual_hora", 0, 0));
        assertEquals("01/02/2024 00:00", calcular("primeiro_dia_mes", -1, 0));
        // One month back from March is February 2024, a leap year, so its last day is the 29th.
        assertEquals("29/02/2024 00:00", calcular("ultimo_dia_mes", -1, 0));
        assertEquals("31/12/2024 00:00", calcular("ultimo_dia_ano", 0, 0));
    }
}
