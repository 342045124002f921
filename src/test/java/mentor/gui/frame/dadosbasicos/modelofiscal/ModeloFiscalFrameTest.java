package mentor.gui.frame.dadosbasicos.modelofiscal;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cfop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CFOPs the fiscal model screen offers for its operation nature, asked by name as the screen
 * fills its CFOP list: an outgoing nature gets the outgoing codes (5, 6 and 7) in code order, an
 * incoming one the incoming codes.
 */
public class ModeloFiscalFrameTest {

    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    private static void cfop(String codigo) throws Exception {
        Cfop c = new Cfop();
        c.setCodigo(codigo);
        c.setDescricao("CFOP " + codigo);
        criados.add(new CoreBaseDAO().saveOrUpdate(c));
    }

    private static List<String> codigos(short entradaSaida) throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("entSai", entradaSaida);
        List<String> ret = new ArrayList<>();
        for (Object o : (List) CoreServiceFactory.getServiceCFOP().execute(request, "findCodigosDescricaoCfop")) {
            if (String.valueOf(((HashMap) o).get("DESCRICAO")).startsWith("CFOP ")) {
                ret.add((String) ((HashMap) o).get("CODIGO"));
            }
        }
        return ret;
    }

    @Test
    public void cfopsDaNaturezaDeSaidaEDeEntrada() throws Exception {
        cfop("6102");
        cfop("1102");
        cfop("5102");
        cfop("2102");
        assertEquals(Arrays.asList("5102", "6102"), codigos((short) 1));
        assertEquals(Arrays.asList("1102", "2102"), codigos((short) 0));
    }
}
