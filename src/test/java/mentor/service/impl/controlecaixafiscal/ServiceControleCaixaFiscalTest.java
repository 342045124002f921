/*
 * Checks the figures the till-closing report reads by the name findDadosCupomPorControleCaixa. The
 * class setup saves two tills and five coupons, four on the till under test and one on the other.
 * The test passes the first till and reads the value, average and counts from the returned map.
 * Everything is saved through salvar and deleted newest first after the class.
 */
package mentor.service.impl.controlecaixafiscal;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.CupomFiscal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The coupons of a till closing as its report asks them by name: the value and average of the
 * valid ones and how many were cancelled, other tills' coupons left out.
 */
public class ServiceControleCaixaFiscalTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The till under test, shared by setup and test.
     */
    private static ControleCaixaFiscal caixa;

    private static <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void cupons() throws Exception {
        PrepararBancoDados.preparar();
        caixa = salvar(new ControleCaixaFiscal());
        // Its 500.00 coupon must stay out of every figure.
        ControleCaixaFiscal outro = salvar(new ControleCaixaFiscal());
        cupom(caixa, (short) 0, 30.0);
        cupom(caixa, (short) 0, 50.0);
        // Flag 1 makes this coupon cancelled: it is counted as cancelled and its 999.00 is left
        // out of the value.
        cupom(caixa, (short) 1, 999.0);
        // A null flag is counted among the valid coupons: 30 + 50 + 10 = 90.
        cupom(caixa, null, 10.0);
        cupom(outro, (short) 0, 500.0);
    }

    private static void cupom(ControleCaixaFiscal controle, Short cancelado, double valor) throws Exception {
        CupomFiscal c = new CupomFiscal();
        c.setControleCaixaFiscal(controle);
        c.setCancelado(cancelado);
        c.setValorTotal(valor);
        salvar(c);
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order deletes the coupons before their tills.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    @Test
    public void valoresDosCuponsDoCaixa() throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("controleCaixaFiscal", caixa);
        HashMap h = (HashMap) ServiceFactory.getServiceControleCaixaFiscal().execute(r, "findDadosCupomPorControleCaixa");
        assertEquals(90.0, (Double) h.get("VALOR_CUPONS"), 0.001);
        // 90 over the three valid coupons.
        assertEquals(30.0, (Double) h.get("VALOR_MEDIO"), 0.001);
        // The expected counts box to Integer, so these asserts pass only when the map holds
        // Integer counts.
        assertEquals(1, h.get("CUPONS_CANCELADOS"));
        assertEquals(3, h.get("CUPONS_NAO_CANCELADOS"));
    }
}
