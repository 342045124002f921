/*
 * Builds a product tree in the database, runs the raw-material BI over the finished product's
 * stock and checks the exploded quantity and cost of each material. The static helpers salvar,
 * grade, formulacao and saldo are also used by BIEngenhariaProdutosTest. Each object they save is
 * appended to criados, and apagar walks that list backwards after the class. The test first saves
 * a company and its own stock centre, which the balances and the company parameter point at. It
 * then saves products, formulations and balances, fills the BI's additional parameters and reads
 * the rows back.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoItemSped;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the raw materials and inputs that the stock of finished products took: each product
 * in stock is exploded through its formulations, down to the items of raw material and packaging
 * (an intermediate product gives its own materials), for the quantity in stock, valued at the
 * average price.
 */
public class BIEngenhariaProdMatPrimaInsumosTest {

    /**
     * Objects saved through salvar, in save order. BIEngenhariaProdutosTest fills and empties the
     * same list through the static helpers.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Deletes the last-saved object first. Every helper saves a referenced object before the
        // one pointing at it, so reversing the order removes each referrer before its target.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
        criados.clear();
    }

    /**
     * Keeps the instance returned by saveOrUpdate rather than the argument, so later references
     * and the delete in apagar use what the DAO gave back.
     */
    static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * Saves a SPED item type, a product, its grade and a single colour, each before the object
     * that refers to it. It returns the colour grade that formulations, balances and BI rows point
     * at.
     */
    static GradeCor grade(String nome, String sped) throws Exception {
        TipoItemSped tipo = new TipoItemSped();
        tipo.setCodigo(sped);
        Produto p = new Produto();
        p.setNome(nome);
        p.setTipoIemSped(salvar(tipo));
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(salvar(p));
        Cor cor = new Cor();
        cor.setNome("UNICA");
        GradeCor gc = new GradeCor();
        gc.setCor(salvar(cor));
        gc.setProdutoGrade(salvar(pg));
        return salvar(gc);
    }

    /**
     * Saves one active formulation for produto with a reference quantity of 1, so item quantities
     * are per unit. itens comes in triples of component grade, quantity and additional percent.
     * For example, (tampo, 2.0, 10.0) means 2 tops plus 10%, or 2.2 per table. A length not
     * divisible by three fails on the missing element, and the numbers must be boxed as Double for
     * the casts.
     */
    static void formulacao(GradeCor produto, Object... itens) throws Exception {
        GradeFormulaProduto f = new GradeFormulaProduto();
        f.setGradeCor(produto);
        f.setAtivo((short) 1);
        f.setQuantidadeReferenciaProd(1.0);
        f.setItemGradeFormulaProduto(new ArrayList<>());
        for (int i = 0; i < itens.length; i += 3) {
            ItemGradeFormulaProduto it = new ItemGradeFormulaProduto();
            it.setGradeFormulaProduto(f);
            it.setGradeCor((GradeCor) itens[i]);
            it.setQuantidade((Double) itens[i + 1]);
            it.setPercAdicional((Double) itens[i + 2]);
            f.getItemGradeFormulaProduto().add(it);
        }
        salvar(f);
    }

    /**
     * Records a stock balance for g through a balance implantation dated 86400000 ms (one day)
     * back, so it already counts at a DATA_CONSULTA of now. The item carries the total quantity
     * and one grade line with the same quantity and the unit value.
     */
    static void saldo(Empresa empresa, CentroEstoque centro, GradeCor g, double quantidade, double valor) throws Exception {
        ImplantacaoSaldos imp = new ImplantacaoSaldos();
        imp.setEmpresa(empresa);
        imp.setDataEntradaSaida(new Date(System.currentTimeMillis() - 86400000L));
        ItemImplantaSaldo item = new ItemImplantaSaldo();
        item.setImplantacaoSaldos(imp);
        item.setCentroEstoque(centro);
        item.setProduto(g.getProdutoGrade().getProduto());
        item.setQuantidadeTotal(quantidade);
        GradeItemImpSaldo gi = new GradeItemImpSaldo();
        gi.setItemImplantaSaldo(item);
        gi.setGradeCor(g);
        gi.setQuantidade(quantidade);
        gi.setValorUnitario(valor);
        gi.setDataMovimentacao(imp.getDataEntradaSaida());
        // Both lists are wrapped in ArrayList, so they are growable rather than the fixed-size
        // view Arrays.asList returns.
        item.setGradeItem(new ArrayList<>(Arrays.asList(gi)));
        imp.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
        salvar(imp);
    }

    @Test
    public void materiasPrimasDoEstoqueDeProdutosAcabados() throws Exception {
        Empresa empresa = salvar(new Empresa());
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("PROPRIO");
        centro.setEmpresa(empresa);
        centro.setTipoEstProprioTerceiros((short) 1);
        salvar(centro);
        // A table made of tops and boxes, and a top made of wood. Only the table and the wood get
        // stock balances.
        GradeCor acabado = grade("MESA", "04");
        GradeCor tampo = grade("TAMPO", "06");
        GradeCor madeira = grade("MADEIRA", "01");
        GradeCor caixa = grade("CAIXA", "02");
        formulacao(acabado, tampo, 2.0, 10.0, caixa, 1.0, 0.0);
        formulacao(tampo, madeira, 3.0, 0.0);
        // The table's 5 is reported as saldoProdutoPrincipal and is the quantity that gets
        // exploded. The wood's balance at 4.00 is what custoPrMedioMateriais is checked against.
        saldo(empresa, centro, acabado, 5.0, 100.0);
        saldo(empresa, centro, madeira, 10.0, 4.0);

        Long id = acabado.getProdutoGrade().getProduto().getIdentificador();
        // The BI reads its filters from the additional-data map filled below. Equal ID_INICIAL and
        // ID_FINAL narrow the product range to the table alone.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_SOMENTE_FORM_ATIVAS", (short) 1);
        p.put("ID_INICIAL", id);
        p.put("ID_FINAL", id);
        p.put("P_AGLUTINAR_PROD_IGUAIS", (short) 0);
        p.put("FILTRAR_ESPECIE", (short) 0);
        p.put("FILTRAR_SUB_ESPECIE", (short) 0);
        p.put("QTDE_REFERENCIA", 1.0);
        p.put("DATA_CONSULTA", new Date());
        p.put("ID_EMPRESA", empresa.getIdentificador());
        BIEngenhariaProdMatPrimaInsumos bi = new BIEngenhariaProdMatPrimaInsumos();
        bi.setParams(params);
        // init runs before processData, as in the other BI tests here that call it.
        bi.init();
        List<Map> linhas = bi.processData().getData();

        // Rows are indexed by colour grade so each material can be checked. The top is an
        // intermediate product and gets no row of its own, hence two rows: the wood and the box.
        Map<Long, Map> porGrade = new HashMap<>();
        for (Map l : linhas) {
            assertEquals(id, l.get("idProdutoPrincipal"));
            assertEquals(5.0, (Double) l.get("saldoProdutoPrincipal"), 0.0001);
            porGrade.put((Long) l.get("idGradeCor"), l);
        }
        assertEquals(2, linhas.size());
        // 5 tables need 11 tops with 10% more, and each top 3 of wood: 33, at 4.00 on average.
        Map m = porGrade.get(madeira.getIdentificador());
        assertEquals(33.0, (Double) m.get("quantidadeCalculada"), 0.0001);
        assertEquals(4.0, (Double) m.get("custoPrMedioMateriais"), 0.0001);
        assertEquals(132.0, (Double) m.get("totalUltPrecoMedio"), 0.0001);
        // For the box: 5 tables × 1 box × (1 + 0%) = 5.
        assertEquals(5.0, (Double) porGrade.get(caixa.getIdentificador()).get("quantidadeCalculada"), 0.0001);
    }
}
