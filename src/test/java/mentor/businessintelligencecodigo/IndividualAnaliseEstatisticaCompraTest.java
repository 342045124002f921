/*
 * Runs the purchase-statistics BI through ServiceBuildBusinessIntelligence.gerarBI for one
 * product. The fixture is built once in preparar: a supplier with its billing unit and a product,
 * then two received invoices, each with one item and one grade line. Every saved object goes into
 * CRIADOS, and the teardown deletes them newest first. The test fills the BI record with string
 * parameters and passes whichever company is found first. It then checks the single row's count,
 * mean, variance, deviation and sums.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the statistics of a product's purchases, run by the BI build as the play screens call
 * it: the analysis of the invoices received (type 1) groups their items by product, with the mean,
 * variance and deviation of the quantities and the sums of quantity and value.
 */
public class IndividualAnaliseEstatisticaCompraTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Set in preparar before nota is called, since each item points at it; the test reads its
     * identifier for the product range.
     */
    private static Produto produto;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FORNECEDOR ESTATISTICA");
        salvar(pessoa);
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa);
        salvar(fornecedor);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setFornecedor(fornecedor);
        salvar(unidade);
        // The unit of measure is fetched from seeded data by sigla, not saved, so it is not in
        // CRIADOS and the teardown leaves it alone.
        UnidadeMedida un = semeado(UnidadeMedida.class, "sigla", "CX");
        produto = new Produto();
        produto.setNome("PARAFUSO ESTATISTICA");
        produto.setUnidadeMedida(un);
        salvar(produto);
        // 2 and 4 units at 5.00: mean 3, variance 1, deviation 1; sums 6 units and 30.00
        nota(unidade, "10/03/2026", 2.0);
        nota(unidade, "12/04/2026", 4.0);
    }

    /**
     * Saves the invoice, item and grade in that order so each refers to a stored parent; the
     * teardown then deletes grade, item and invoice.
     */
    private static void nota(UnidadeFatFornecedor unidade, String entrada, double quantidade) throws Exception {
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setUnidadeFatFornecedor(unidade);
        nota.setDataEntrada(DateUtil.strToDate(entrada, "dd/MM/yyyy"));
        salvar(nota);
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(produto);
        item.setFatorConversao(1.0);
        salvar(item);
        GradeItemNotaTerceiros grade = new GradeItemNotaTerceiros();
        grade.setItemNotaTerceiros(item);
        grade.setQuantidade(quantidade);
        // Cost is 5.0 per unit, so the value sum is 2 × 5 + 4 × 5 = 30.0.
        grade.setValorCusto(5.0);
        salvar(grade);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    @Test
    public void estatisticaDasQuantidadesDasNotasRecebidas() throws Exception {
        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        codigo.setClassPackage(IndividualAnaliseEstatisticaCompra.class.getName());
        codigo.setNome(IndividualAnaliseEstatisticaCompra.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        String id = produto.getIdentificador().toString();
        // Each pair is a Short parameter: dates off, products on, supplier off, analysis type 1,
        // calculation type 0, product type 2, and both group filters off.
        String[][] dados = {{"P_FILTRAR_DATAS", "0"}, {"P_FILTRAR_PRODUTOS", "1"}, {"P_FILTRAR_FORNECEDOR", "0"},
            {"P_TIPO_ANALISE", "1"}, {"P_TIPO_ANALISE_CALCULO", "0"}, {"P_TIPO_PRODUTO", "2"},
            {"P_FILTRAR_GRUPO_ESPECIE", "0"}, {"P_FILTRAR_GRUPO_SUBESPECIE", "0"}};
        for (String[] d : dados) {
            dado(bi, d[0], Short.class, d[1]);
        }
        // The date range is given even though its filter is off; it spans 2026, so it would hold
        // both invoices either way.
        dado(bi, "P_DATA_INICIAL", java.util.Date.class, "2026-01-01 00:00:00");
        dado(bi, "P_DATA_FINAL", java.util.Date.class, "2026-12-31 00:00:00");
        // Both ends of the product range are this product, so only its items are grouped.
        dado(bi, "P_ID_PRODUTO_INICIAL", Long.class, id);
        dado(bi, "P_ID_PRODUTO_FINAL", Long.class, id);
        // Supplier ids are 0 while the supplier filter is off.
        dado(bi, "P_ID_FORNECEDOR_INICIAL", Long.class, "0");
        dado(bi, "P_ID_FORNECEDOR_FINAL", Long.class, "0");
        // No fixture record is tied to a company, so the first company found is passed.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        assertEquals(1, linhas.size());
        Map linha = linhas.get(0);
        assertEquals("PARAFUSO ESTATISTICA", linha.get("F_PRODUTO"));
        assertEquals("FORNECEDOR ESTATISTICA", linha.get("F_FORNECEDOR"));
        // The int 2 is boxed to Integer, so F_COMPRAS must be an Integer, one per invoice: 2.
        assertEquals(2, linha.get("F_COMPRAS"));
        assertEquals(3.0, (Double) linha.get("F_MEDIA"), 0.0001);
        // The deviations from the mean 3 are -1 and +1, whose squares are 1 and 1, summing to 2.
        // Dividing by the count 2 gives 1.0, while dividing by n - 1 would give 2.0.
        assertEquals(1.0, (Double) linha.get("F_VARIANCIA"), 0.0001);
        assertEquals(1.0, (Double) linha.get("F_DESVIO"), 0.0001);
        assertEquals(6.0, (Double) linha.get("F_QUANTIDADE_TOTAL_SOMA"), 0.0001);
        assertEquals(30.0, (Double) linha.get("F_VALOR_TOTAL_SOMA"), 0.0001);
    }

    /**
     * Unlike the other tests' helper, this one sets no search method, because every value here is
     * literal.
     */
    private static void dado(BusinessIntelligence bi, String chave, Class classe, String valor) {
        DadoAdicionalBI d = new DadoAdicionalBI();
        d.setChaveParametro(chave);
        d.setDescricaoParametro(chave);
        d.setClasseParametro(classe.getName());
        d.setValorParametro(valor);
        d.setValorObrigatorio((short) 1);
        bi.getDadosAdicionalBI().add(d);
    }
}
