package com.touchcomp.basementorservice.service.impl.buildindicegerencial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementorexceptions.exceptions.impl.indicegerencial.ExceptionIndiceGerencial;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The lines of the management and economic indices: their expression over the balances of the
 * accounts it names, a missing account counting as zero and a division by zero giving zero.
 */
public class ServiceBuildIndiceGerencialImplTest {

    @Test
    public void expressoesDasLinhas() throws ExceptionIndiceGerencial {
        Map<String, Object> saldos = new HashMap<>();
        saldos.put("3100", 1000.0);
        saldos.put("4100", -250.0);
        assertEquals(750.0, ServiceBuildIndiceGerencialImpl.calcular("@3100@ + @4100@", saldos), 0.0001);
        assertEquals(-0.25, ServiceBuildIndiceGerencialImpl.calcular("@4100@ / @3100@", saldos), 0.0001);
        assertEquals(0.0, ServiceBuildIndiceGerencialImpl.calcular("@3100@ / @9999@", saldos), 0.0001);
        try {
            ServiceBuildIndiceGerencialImpl.calcular("@3100@ +* 2", saldos);
            fail("expressão inválida");
        } catch (ExceptionIndiceGerencial ex) {
            // expected
        }
    }
}
