package com.touchcomp.basementorservice.service.impl.proccodigobarras;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * The data collector files that the stock, pre-invoicing and conference screens import: one code
 * a line, optionally with its quantity, repeated readings summed.
 */
public class ServiceProcCodigoBarrasImplTest {

    @Test
    public void leiturasDoColetorSomadas() {
        Map<String, Double> ret = ServiceProcCodigoBarrasImpl.lerColetor("7891000\r\n7891000;2\n\n555 3,5\n7891000\t1\n42");
        assertEquals(Arrays.asList("7891000", "555", "42"), Arrays.asList(ret.keySet().toArray()));
        assertEquals(4.0, ret.get("7891000"), 0.0001);
        assertEquals(3.5, ret.get("555"), 0.0001);
        assertEquals(1.0, ret.get("42"), 0.0001);
    }
}
