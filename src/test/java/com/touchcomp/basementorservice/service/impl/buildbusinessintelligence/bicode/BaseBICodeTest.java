/*
 * A minimal BI subclass lets the base class be tested directly. bi() wires it to a DataParamsBI
 * whose additional-data parameters receive the given map. The three tests cover reading parameters
 * as typed values and the required-parameter message, the optional blocks of a query, and summing
 * rows that share a key.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementorexceptions.exceptions.impl.jepparser.ExceptionJEPParser;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * What the Java BIs take from their base: parameters in their types, the required-parameter
 * messages, the optional blocks of their queries and the merge of rows of several queries.
 */
public class BaseBICodeTest {

    /**
     * processData only returns an empty result; the tests call nothing but inherited helpers.
     */
    static class BI extends BaseBICode {

        @Override
        public DataResultBI processData() {
            return new DataResultBI(new ArrayList());
        }
    }

    /**
     * The BusinessIntelligence gets one additional-data entry described as "Data inicial"; the
     * given map is copied into the parameters the getParamAs methods read.
     */
    private static BI bi(Map<String, Object> params) {
        BusinessIntelligence b = new BusinessIntelligence();
        DadoAdicionalBI d = new DadoAdicionalBI();
        d.setDescricaoParametro("Data inicial");
        b.setDadosAdicionalBI(Arrays.asList(d));
        DataParamsBI p = new DataParamsBI(b, null, null, null);
        p.getParameters().getParamsDadosAdicionais().putAll(params);
        BI bi = new BI();
        bi.setParams(p);
        return bi;
    }

    @Test
    public void parametrosEValidacao() {
        Map<String, Object> params = new HashMap<>();
        params.put("P_ID", "15");
        params.put("P_FILTRO", 2L);
        params.put("P_DATA", "2023-05-31");
        BI bi = bi(params);
        // The String "15" reads back as Long 15 and the Long 2 as Short 2, so the getters convert
        // across types.
        assertEquals(Long.valueOf(15), bi.getParamAsLong("P_ID"));
        assertEquals(Short.valueOf((short) 2), bi.getParamAsShort("P_FILTRO"));
        // getDate() is the day of the month, 31 for "2023-05-31".
        assertEquals(31, bi.getParamAsDate("P_DATA").getDate());
        // A key that is not in the map reads as null rather than failing.
        assertNull(bi.getParamAsLong("P_AUSENTE"));
        bi.validDefMsg(bi.getParamAsLong("P_ID"), new Object[]{"P_ID", "Id"});
        // Only this null value adds an error, built from the code and name pair: "Informe o
        // parâmetro Data inicial (P_DATA_INICIAL)."
        bi.validDefMsg(null, new Object[]{"P_DATA_INICIAL", "Data inicial"});
        assertEquals(Arrays.asList("Informe o parâmetro Data inicial (P_DATA_INICIAL)."), bi.getParams().getErros());
    }

    @Test
    public void blocosOpcionaisDaConsulta() throws ExceptionJEPParser {
        Map<String, Object> params = new HashMap<>();
        params.put("P_FILTRAR_PESSOA", (short) 2);
        params.put("P_FILTRAR_EMPRESA", (short) 1);
        // Each @text, condition@ block keeps its text only when its condition holds.
        // P_FILTRAR_PESSOA is 2, so the join stays. P_FILTRAR_EMPRESA is 1, not 3, so the
        // or-clause is dropped, leaving a trailing space.
        String hql = "from Nota n @join n.grupo g, :P_FILTRAR_PESSOA==2@ where 1=1 @or (x = :P_ID), :P_FILTRAR_EMPRESA==3@";
        assertEquals("from Nota n join n.grupo g where 1=1 ", bi(params).prepareQuery(hql, params));
    }

    @Test
    public void linhasSomadasPelaChave() {
        List<Map> dados = new ArrayList<>();
        dados.add(linha(1L, 10.0));
        dados.add(linha(2L, 5.0));
        List<Map> outros = Arrays.asList(linha(1L, 2.5), linha(3L, 1.0));
        // outros is both appended to dados and passed on its own, so the merge can fold those rows
        // into earlier rows with the same F_ID.
        dados.addAll(outros);
        bi(new HashMap<>()).concatAndSumMaps(dados, outros, new String[]{"F_ID"}, new String[]{"F_VALOR"});
        // F_ID 1 occurs twice and is summed into the first row, 10.0 + 2.5 = 12.5. Ids 2 and 3
        // stay single, which leaves 3 rows.
        assertEquals(3, dados.size());
        assertEquals(12.5, (Double) dados.get(0).get("F_VALOR"), 0.0001);
    }

    /**
     * Builds one row holding the key column F_ID and the summed column F_VALOR.
     */
    private static Map linha(Long id, Double valor) {
        Map m = new HashMap();
        m.put("F_ID", id);
        m.put("F_VALOR", valor);
        return m;
    }
}
