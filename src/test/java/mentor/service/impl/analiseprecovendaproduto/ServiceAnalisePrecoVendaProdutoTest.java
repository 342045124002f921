package mentor.service.impl.analiseprecovendaproduto;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdCPFiscal;

import java.util.Arrays;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.service.CoreRequestContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sale price analysis of the retail (fiscal coupon) rows, called by name as the price analysis
 * screen calls it: cost 100 with 20 % profit gives a base of 125, and 18 % ICMS inside the price
 * gives 125 / 0.82.
 */
public class ServiceAnalisePrecoVendaProdutoTest {

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @Test
    public void calculaOPrecoDasLinhasDeCupomFiscal() throws Exception {
        AnalisePrecoVendaProdCPFiscal item = new AnalisePrecoVendaProdCPFiscal();
        item.setPisCofinsQtde(0);
        item.setPercICMS(18.0);
        for (String perc : new String[]{"CIDE", "Cofins", "CofinsQtde", "ContSocialEmp", "IRPJEmp", "Iss", "Outros", "Pis", "PisQtde", "SimplesEmp"}) {
            AnalisePrecoVendaProdCPFiscal.class.getMethod("setPerc" + perc, Double.class).invoke(item, 0.0);
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("valorCusto", 100.0);
        cq.setAttribute("percLucro", 20.0);
        cq.setAttribute("gradeCor", null);
        cq.setAttribute("tributacaoItemProduto", Arrays.asList(item));
        cq.setAttribute("percFrete", 0.0);
        cq.setAttribute("percSeguro", 0.0);
        cq.setAttribute("percDespAcessorias", 0.0);
        cq.setAttribute("percEncFinanceiro", 0.0);
        cq.setAttribute("diasEncFinanceiro", 0.0);
        ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "analisarPrecoVendaProdutoTributacaoItem");

        assertEquals(125.0 / 0.82, item.getValorVenda(), 0.0001);
        assertEquals(125.0 / 0.82 * 0.18, item.getValorICMS(), 0.0001);
        assertEquals(item.getValorVenda(), item.getValorTotal(), 0.0);
    }
}
