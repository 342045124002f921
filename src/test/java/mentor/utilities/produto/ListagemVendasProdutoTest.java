/*
 * Checks the product sales listing for one period against real saved data. It builds a company, a
 * species, a subspecies, a manufacturer and one product, then records two coupon sales of that
 * product through vender. It runs the listing with every range filter off and only the date and
 * company filters on, and reads the printed texts. Every record goes into CRIADOS as it is saved,
 * and apagar deletes them after the class ends.
 */
package mentor.utilities.produto;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.service.ServiceFactory;
import mentor.service.impl.ProdutoService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The sales by product listing of a period: two coupon sales of one product are summed into its
 * line of the shipped design, with its species and rates.
 */
public class ListagemVendasProdutoTest {

    /**
     * Holds each saved record in save order, so apagar can walk it backwards.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Keeps the instance saveOrUpdate returns, not the argument, so the later delete gets the
     * persisted entity.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        CRIADOS.add(salvo);
        return salvo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order deletes an item before its CupomFiscal and that before its Cupom, so no
        // row is deleted while another still refers to it.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(CRIADOS.get(i));
        }
        CRIADOS.clear();
    }

    /**
     * Saves the chain Cupom, then CupomFiscal, then ItemCupomFiscal, and each link refers to the
     * saved form of the one before. The emission date falls inside the range the test filters on,
     * and coo is given per sale so the two coupons differ.
     */
    private static void vender(Empresa empresa, Produto produto, int coo, double quantidade, double valor) throws Exception {
        Cupom cupom = new Cupom();
        cupom.setEmpresa(empresa);
        cupom.setDataEmissao(DateUtil.intToDate(2024, 2, 10));
        cupom.setNrCOO(coo);
        CupomFiscal cf = new CupomFiscal();
        cf.setCupom(salvar(cupom));
        cf.setCancelado((short) 0);
        cf.setNomeCliente("CONSUMIDOR");
        ItemCupomFiscal item = new ItemCupomFiscal();
        item.setCupomFiscal(salvar(cf));
        item.setProduto(produto);
        item.setQuantidadeTotal(quantidade);
        item.setValorFinal(valor);
        salvar(item);
    }

    @Test
    public void vendasEmCupomSomadasPorProduto() throws Exception {
        TelasTeste.entrar();
        Empresa empresa = salvar(new Empresa());
        Especie especie = new Especie();
        especie.setNome("BEBIDAS");
        SubEspecie sub = new SubEspecie();
        sub.setNome("REFRIGERANTES");
        sub.setEspecie(salvar(especie));
        Fabricante fabricante = new Fabricante();
        fabricante.setNome("FABRICA");
        Produto produto = new Produto();
        // The nanoTime suffix makes the name unique, so the contains check can only match this
        // product's line.
        produto.setNome("REFRIGERANTE " + System.nanoTime());
        produto.setUnidadeMedida(semeado(UnidadeMedida.class, "sigla", "CX"));
        produto.setNcm(semeado(Ncm.class, "codigo", "22021000"));
        produto.setEspecie(especie);
        produto.setSubEspecie(salvar(sub));
        produto.setFabricante(salvar(fabricante));
        // With 3 + 2 = 5 units sold, this weight of 2.0 gives the 10.0 total weight asserted at
        // the end.
        produto.setPesoUnitario(2.0);
        produto.setAliquotaIcms(18.0);
        produto.setAliquotaIpi(0.0);
        produto = salvar(produto);
        // The value adds up to 30.0 + 21.5 = 51.5 and the quantity to 3.0 + 2.0 = 5.0, both
        // expected on the product's line.
        vender(empresa, produto, 101, 3.0, 30.0);
        vender(empresa, produto, 102, 2.0, 21.5);

        CoreRequestContext r = new CoreRequestContext();
        // Only the date filter is switched on, and its range encloses day 10 of the sales.
        r.setAttribute("FILTRAR_DATA", (short) 1);
        r.setAttribute("DATA_INICIAL", DateUtil.intToDate(2024, 2, 1));
        r.setAttribute("DATA_FINAL", DateUtil.intToDate(2024, 2, 29));
        // Each of the four ranges is switched off with 0, and its bounds are set from 0 to 999999
        // so that nothing is cut if the flag is ignored.
        for (String faixa : new String[]{"PRODUTO", "ESPECIE", "SUB_ESPECIE", "FABRICANTE"}) {
            r.setAttribute("FILTRAR_" + faixa, (short) 0);
            r.setAttribute("ID_" + faixa + "_INICIAL", 0L);
            r.setAttribute("ID_" + faixa + "_FINAL", 999999L);
        }
        // The freshly saved company holds only these two sales, so the sums cannot pick up other
        // data.
        r.setAttribute("ID_EMPRESA", empresa.getIdentificador());
        r.setAttribute("NOTAS_AUTORIZADAS", (short) 0);
        r.setAttribute("VALORES_LIQUIDOS", (short) 0);
        r.setAttribute("ORDENACAO", 0);
        // The service returns a JasperPrint for this operation, and RelatoriosTeste.textos turns
        // it into the list of strings searched below.
        List<String> textos = RelatoriosTeste.textos((JasperPrint) ServiceFactory.getProdutoService().execute(r, ProdutoService.GERAR_LISTAGEM_VENDAS_PRODUTO));
        assertTrue(textos.toString(), textos.contains(produto.getNome()));
        assertTrue(textos.toString(), textos.contains("BEBIDAS"));
        // the listing gives no locale: the numbers are in the program's own
        DecimalFormat numero = new DecimalFormat("#,##0.00");
        // The three expected figures are the sums traced above: quantity 5.0, weight 5 × 2.0 =
        // 10.0, and value 51.5.
        assertTrue("quantity, weight and value of both sales", textos.containsAll(List.of(numero.format(5.0), numero.format(10.0), numero.format(51.5))));
    }
}
