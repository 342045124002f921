/*
 * Seeds one company, two clients and two products with three own invoices on a single day, one of
 * them cancelled, and runs the customer and product ABC curve BIs directly with the same
 * parameters. Both curves must come out with the same shape: the larger buyer or product first,
 * worth 300 and class A, the smaller worth 50 and class B, with the cancelled invoice left out.
 * Saving and cleanup use the helpers of the engineering BI test. The seed lookup, fiscal model,
 * product and invoice helpers here are package-visible so other tests can reuse them.
 */
package mentor.businessintelligencecodigo;

import static mentor.businessintelligencecodigo.BIEngenhariaProdMatPrimaInsumosTest.salvar;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ABC curves of customers and of products over the own invoices of a period: ALFA buys 30
 * shirts at 10.00 and BETA 5 caps at 10.00; BETA's cancelled invoice (situation 02) of 100 caps is
 * left out. ALFA and the shirts take 85.7% (A), BETA and the caps the rest (B).
 */
public class BIListagemCurvaABCTest {

    /**
     * One day serves as the emission date of every invoice and as both ends of the date filter.
     */
    private static final Date DIA = DateUtil.intToDate(2033, 5, 10);
    private static Empresa empresa;
    private static UnidadeFatCliente alfa;
    private static UnidadeFatCliente beta;
    private static Produto camisa;
    private static Produto bone;

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        // Database set-up and record logging come from the shared test helpers, so the teardown
        // there deletes what is saved here.
        BIEngenhariaProdMatPrimaInsumosTest.iniciarBanco();
        empresa = salvar(new Empresa());
        ModeloFiscal venda = modeloVenda();
        alfa = cliente("ALFA");
        beta = cliente("BETA");
        camisa = produto("CAMISA");
        bone = produto("BONE");
        nota(empresa, alfa, "00", DIA, venda, camisa, 30.0, 10.0);
        nota(empresa, beta, "00", DIA, venda, bone, 5.0, 10.0);
        // Cancelled invoice: its 100 caps at 10.00 would add 1000 to BETA and to the caps if the
        // curves counted it.
        nota(empresa, beta, "02", DIA, venda, bone, 100.0, 10.0);
    }

    @AfterClass
    public static void apagar() throws Exception {
        BIEngenhariaProdMatPrimaInsumosTest.apagar();
    }

    /** The first record that the seed ships and the query finds. */
    static <T> T seed(String hql) {
        // setMaxResults(1) keeps uniqueResult from failing when several rows match; it returns
        // null when none does, and the unchecked cast adapts to the caller's type.
        return (T) CoreBdUtil.getInstance().getSession().createQuery(hql).setMaxResults(1).uniqueResult();
    }

    static ModeloFiscal modeloVenda() throws Exception {
        ModeloFiscal venda = new ModeloFiscal();
        venda.setDescricao("VENDA");
        // Marks the model as part of the sales flow; every item of the invoices carries it.
        venda.setCompoeFluxoVenda((short) 1);
        return salvar(venda);
    }

    static Produto produto(String nome) throws Exception {
        Produto p = new Produto();
        p.setNome(nome);
        p.setPesoUnitario(1.0);
        return salvar(p);
    }

    private static UnidadeFatCliente cliente(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Cliente c = new Cliente();
        c.setPessoa(salvar(p));
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(salvar(c));
        return salvar(u);
    }

    /**
     * An own invoice of the seeded situation, its items (product, quantity, unit value) under the
     * seeded CFOP 5.102, a sale that is revenue.
     */
    static NotaFiscalPropria nota(Empresa empresa, UnidadeFatCliente cliente, String situacao, Date data, ModeloFiscal modelo, Object... itens) throws Exception {
        // The CFOP and the situation are looked up, not created, so they are not deleted by the
        // teardown.
        Cfop cfop = seed("from Cfop c where c.codigo = '5.102'");
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(empresa);
        n.setUnidadeFatCliente(cliente);
        // The situation code is spliced into the query text, so it must be a plain code such as 00
        // or 02.
        n.setSituacaoDocumento((SituacaoDocumento) seed("from SituacaoDocumento s where s.codigo = '" + situacao + "'"));
        n.setDataEmissaoNota(data);
        n.setItensNotaPropria(new ArrayList<>());
        // Items come in triples of product, quantity and unit value; quantity and value must be
        // Double objects, as the casts fail on Integer, and a length not divisible by three runs
        // past the array.
        for (int k = 0; k < itens.length; k += 3) {
            double quantidade = (Double) itens[k + 1];
            double unitario = (Double) itens[k + 2];
            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
            livro.setCfop(cfop);
            // The book entry carries the line total: 30 × 10.00 = 300 for the shirts, 5 × 10.00 =
            // 50 for the caps.
            livro.setValorTotal(quantidade * unitario);
            ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
            i.setNotaFiscalPropria(n);
            i.setProduto((Produto) itens[k]);
            i.setModeloFiscal(modelo);
            i.setQuantidadeTotal(quantidade);
            i.setValorUnitario(unitario);
            i.setValorDesconto(0.0);
            i.setItemNotaLivroFiscal(livro);
            n.getItensNotaPropria().add(i);
        }
        return salvar(n);
    }

    /** The parameters both curves share: the company, the day, net value, A up to 80%, B 15%. */
    private static DataParamsBI parametros() {
        // Every person, product, species, NCM and manufacturer filter is off with ids of 0, and
        // both tax-coupon inclusions are off; only the date and company filters are on, and values
        // go in with the exact wrapper types shown.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        for (String filtro : new String[]{"P_FILTRAR_PESSOA", "P_FILTRAR_PRODUTO", "P_FILTRAR_ESPECIE",
            "P_FILTRAR_SUBESPECIE", "P_FILTRAR_NCM", "P_FILTRAR_FABRICANTE", "P_INCLUIR_CUPOM_FISCAL",
            "P_INCLUIR_RPS", "P_INCLUIR_CUPONS_FISCAIS"}) {
            p.put(filtro, (short) 0);
        }
        for (String id : new String[]{"P_ID_PESSOA", "P_ID_GRUPO_PESSOAS", "P_ID_GRUPO_EMPRESAS",
            "P_ID_GRUPO_EMPRESAS_REL", "PRODUTO", "P_ID_GRUPO_PRODUTOS", "P_ID_GRUPO_PROD_REL", "P_ID_ESPECIE",
            "P_ID_GRUPO_ESPECIES", "P_ID_SUBESPECIE", "P_ID_GRUPO_SUBESPECIES", "P_ID_NCM", "P_ID_GRUPO_NCMS",
            "P_ID_FABRICANTE", "P_ID_GRUPO_FABRICANTES"}) {
            p.put(id, 0L);
        }
        p.put("P_FILTRAR_DATA", (short) 1);
        p.put("P_DATA_INICIAL", DIA);
        p.put("P_DATA_FINAL", DIA);
        p.put("P_FILTRAR_EMPRESA", (short) 1);
        p.put("P_ID_EMPRESA", empresa.getIdentificador());
        p.put("P_TIPO_ANALISE_CURVA", (short) 5);
        // Bounds of the A and B classes: 80 and 15 percent.
        p.put("P_PERCENTUAL_A", 80.0);
        p.put("P_PERCENTUAL_B", 15.0);
        p.put("P_OPCOES", "");
        p.put("P_INCLUIR_NF_PED", (short) 1);
        p.put("P_INCLUIR_NF_PROPRIAS_PED", (short) 1);
        return params;
    }

    /**
     * Shared checks for both curves, given the expected identifiers in order: totals are 300 and
     * 50 out of 350, so the first row holds 300/350 ≈ 85.7% and the second 50/350 ≈ 14.29%.
     */
    private static void curva(List<Map> linhas, Long primeiro, Long segundo) {
        assertEquals(2, linhas.size());
        assertEquals(primeiro, linhas.get(0).get("F_IDENTIFICADOR"));
        assertEquals(300.0, (Double) linhas.get(0).get("F_VALOR_LIQUIDO"), 0.0001);
        // Quantity is read through Number so whatever numeric type the BI returns compares.
        assertEquals(30.0, ((Number) linhas.get(0).get("F_QUANTIDADE_TOTAL")).doubleValue(), 0.0001);
        assertEquals("A", linhas.get(0).get("F_CLASSIFICACAO"));
        assertEquals(segundo, linhas.get(1).get("F_IDENTIFICADOR"));
        assertEquals(50.0, (Double) linhas.get(1).get("F_VALOR_LIQUIDO"), 0.0001);
        assertEquals("B", linhas.get(1).get("F_CLASSIFICACAO"));
        assertEquals(100.0 * 50 / 350, (Double) linhas.get(1).get("F_PERCENTUAL"), 0.0001);
    }

    @Test
    public void curvaDosClientesSemANotaCancelada() throws Exception {
        // The BI is driven by hand: parameters, init, validation, then processing, in that order;
        // the validation result is not checked.
        DataParamsBI params = parametros();
        BIListagemCurvaABCPessoa bi = new BIListagemCurvaABCPessoa();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        curva(bi.processData().getData(), alfa.getCliente().getPessoa().getIdentificador(),
                beta.getCliente().getPessoa().getIdentificador());
    }

    @Test
    public void curvaDosProdutosSemANotaCancelada() throws Exception {
        DataParamsBI params = parametros();
        BIListagemCurvaABCProduto bi = new BIListagemCurvaABCProduto();
        bi.setParams(params);
        bi.init();
        bi.isValidData(params);
        curva(bi.processData().getData(), camisa.getIdentificador(), bone.getIdentificador());
    }
}
