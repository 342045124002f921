package com.touchcomp.basementorspringcontext;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The entities the optimised login hands its session factory: those named and every entity they
 * reach through their fields, collections included.
 */
public class ToolDynamicClassSessionFactoryTest {

    @Test
    public void entidadesAlcancadas() {
        List<Class> ret = Arrays.asList(ToolDynamicClassSessionFactory.getAnnotatedClassFrom(new Class[]{CodigoBarras.class, String.class}));
        assertTrue(ret.contains(CodigoBarras.class));
        assertTrue(ret.contains(Produto.class));
        assertFalse(ret.contains(String.class));
    }
}
