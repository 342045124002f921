/*
 * Each test builds an in-memory own-invoice item of 10 units at 100 whose book line carries ICMS
 * 18% and IPI 10%. It runs the calculation for state SE, with a client located there and a
 * document situation, then checks the values left on the book line or on the forecast. The fiscal
 * model comes from modelo, whose arguments choose the ICMS code, the ST flag and whether IPI is
 * calculated. Only the rows the calculation must find in the database, an ST rate and an
 * interstate rate, are saved through salvar. apagar deletes them after each test in reverse order.
 */
package mentorcore.utilities.impl.calculoimpostos;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemFiscalPrev;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.auxmain.SpringMain;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The taxes of an own invoice item from the incidences and flags of its fiscal model and the
 * rates set on its fiscal book, as the invoice screens and billing compute them.
 */
public class CalculosImpFiscaisNotaPropriaTest {

    /**
     * Filled by salvar; JUnit makes a new instance for each test, so the list holds only that
     * test's rows.
     */
    private final List<Object> criados = new ArrayList<Object>();
    /**
     * Comes from semeado and is never added to criados, so the state outlives each test.
     */
    private UnidadeFederativa uf;
    private UnidadeFatCliente cliente;
    private SituacaoDocumento regular;

    @BeforeClass
    public static void iniciarBanco() {
        // Starts the full Spring context only when no earlier class in the same run has loaded it.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @Before
    public void cadastrar() throws Exception {
        uf = semeado(UnidadeFederativa.class, "sigla", "SE");
        // The client's address chains to the same state passed to the calculation, so the client's
        // state and the invoice state match.
        Cidade cidade = new Cidade();
        cidade.setUf(uf);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        cliente = new UnidadeFatCliente();
        cliente.setEndereco(endereco);
        regular = new SituacaoDocumento();
        regular.setCodigo("00");
    }

    @After
    public void apagar() throws Exception {
        // Reverse order deletes the ST rate before the category it points at.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    @Test
    public void impostosDoItemPeloModeloFiscal() throws Exception {
        ItemNotaFiscalPropria item = item(modelo("000", 0, true), new Produto());
        item.setValorFrete(50.0);
        item.getItemNotaLivroFiscal().setAliquotaPis(1.65);
        item.getItemNotaLivroFiscal().setAliquotaCofins(7.6);

        // The item has 1000 of goods plus 50 of freight. IPI is 10% of 1050, giving 105. The ICMS
        // base is 1050 without the IPI, so ICMS is 189. PIS is 1.65% of 1050, 17.325, kept as
        // 17.33, and COFINS is 7.6% of 1050, 79.8. The total adds goods, freight and IPI to 1155.
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(Arrays.asList(item), uf, cliente, regular, null, (short) 0, null,
                new Date(), null);

        ItemNotaLivroFiscal l = item.getItemNotaLivroFiscal();
        assertEquals(1000.0, item.getVrProduto(), 0.001);
        assertEquals(105.0, l.getVrIpiIndustria(), 0.001);
        assertEquals(1050.0, l.getVrBcCalculoIcms(), 0.001);
        assertEquals(189.0, l.getVrIcms(), 0.001);
        assertEquals(1050.0, l.getVrIcmsTributado(), 0.001);
        assertEquals(17.33, l.getVrPis(), 0.001);
        assertEquals(79.8, l.getVrCofins(), 0.001);
        assertEquals(1155.0, l.getValorTotal(), 0.001);
    }

    @Test
    public void baseReduzidaLancaParteIsentaENotaCanceladaNaoTemImpostos() throws Exception {
        ItemNotaFiscalPropria item = item(modelo("020", 0, false), new Produto());
        // A 40% cut leaves a base of 600, so ICMS at 18% is 108; the 400 cut off is booked as
        // exempt, and the CIDE rate gives 5 on the 1000.
        item.getItemNotaLivroFiscal().setPercReducaoBCIcms(40.0);
        item.getItemNotaLivroFiscal().setAliquotaCIDE(0.5);
        CalculosImpFiscaisNotaPropria calculo = new CalculosImpFiscaisNotaPropria();
        calculo.calcularImpostosFiscaisItNotaPropria(item, uf, cliente, regular, null, (short) 0, null, new Date(), null);
        assertEquals(600.0, item.getItemNotaLivroFiscal().getVrBcCalculoIcms(), 0.001);
        assertEquals(108.0, item.getItemNotaLivroFiscal().getVrIcms(), 0.001);
        assertEquals(400.0, item.getItemNotaLivroFiscal().getVrIcmsIsento(), 0.001);
        assertEquals(5.0, item.getItemNotaLivroFiscal().getValorCIDE(), 0.001);

        SituacaoDocumento cancelada = new SituacaoDocumento();
        cancelada.setCodigo("02");
        // Recalculating the same item with situation 02 zeroes ICMS, IPI and CIDE but keeps the
        // goods value as the total.
        calculo.calcularImpostosFiscaisItNotaPropria(item, uf, cliente, cancelada, null, (short) 0, null, new Date(), null);
        assertEquals(0.0, item.getItemNotaLivroFiscal().getVrIcms(), 0.001);
        assertEquals(0.0, item.getItemNotaLivroFiscal().getVrIpiIndustria(), 0.001);
        assertEquals(0.0, item.getItemNotaLivroFiscal().getValorCIDE(), 0.001);
        assertEquals(1000.0, item.getItemNotaLivroFiscal().getValorTotal(), 0.001);
    }

    @Test
    public void substituicaoTributariaPelaCategoriaDoProdutoNaUfDoCliente() throws Exception {
        CategoriaSt categoria = new CategoriaSt();
        // The nanoTime suffix gives each run a category name that an earlier run has not used.
        categoria.setNome("Categoria ST " + System.nanoTime());
        categoria = salvar(categoria);
        Produto produto = new Produto();
        produto.setCategoriaSutr(categoria);
        ItemNotaFiscalPropria item = item(modelo("010", 1, false), produto);
        try {
            // With no ST rate for the category in SE the calculation throws; fail catches a run
            // that returns instead.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(item, uf, cliente, regular, null, (short) 0, null, new Date(), null);
            fail();
        } catch (ExceptionCategoriaSTNotFound ex) {
            // the category has no rates in the client's state yet
        }
        AliquotaSt aliquota = new AliquotaSt();
        aliquota.setCategoriaSt(categoria);
        aliquota.setUnidadeFederativa(uf);
        // With index 1.4 and no discount, the ST base is 1000 × 1.4 = 1400 and ST ICMS is 18% of
        // it, 252. Less the item's own 180, that gives 72, so the total is 1000 + 72.
        aliquota.setIndiceAlteracao(1.4);
        aliquota.setDescontoPadrao(0.0);
        aliquota.setAliquotaIcms(18.0);
        salvar(aliquota);

        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(item, uf, cliente, regular, null, (short) 0, null, new Date(), null);
        ItemNotaLivroFiscal l = item.getItemNotaLivroFiscal();
        assertEquals(180.0, l.getVrIcms(), 0.001);
        assertEquals(1400.0, l.getVrBcCalculoIcmsSt(), 0.001);
        assertEquals(72.0, l.getVrIcmsSt(), 0.001);
        assertEquals(1072.0, l.getValorTotal(), 0.001);
    }

    /**
     * The forecast taxes of an item already calculated, as the convênio and commerce-order notes
     * compute them after the item's: the same calculation with the forecast's rates and
     * incidences, kept on the forecast, the item's own book left as it was.
     */
    @Test
    public void impostosPrevistosPelasAliquotasDaPrevisao() throws Exception {
        ItemNotaFiscalPropria item = item(modelo("000", 0, false), new Produto());
        ItemFiscalPrev prev = new ItemFiscalPrev();
        // The forecast shares the item's ICMS incidence but has its own 12% rate.
        prev.setIncidenciaIcms(item.getIncidenciaIcms());
        prev.setAliquotaIcms(12.0);
        item.setItemFiscalPrev(prev);
        // The item's own calculation runs first and the forecast calculation after it; the
        // forecast gets 12% of 1000, 120, while the book keeps its 180.
        new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(item, uf, cliente, regular, null, (short) 0, null, new Date(), null);
        new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(Arrays.asList(item), uf, cliente, regular, null, (short) 0, null, new Date(), null);
        assertEquals(1000.0, prev.getVrBcCalculoIcms(), 0.001);
        assertEquals(120.0, prev.getVrIcms(), 0.001);
        assertEquals(1000.0, prev.getVrIcmsTributado(), 0.001);
        assertEquals(180.0, item.getItemNotaLivroFiscal().getVrIcms(), 0.001);
    }

    /**
     * A purchase order item from a supplier of another state, as its item screen computes it: the
     * interstate ICMS rate of the two states, kept on the item's book part with the values.
     */
    @Test
    public void itemDeOrdemDeCompraComAliquotaInterestadual() throws Exception {
        UnidadeFederativa ufFornecedor = semeado(UnidadeFederativa.class, "sigla", "AL");
        UnidadeFederativaOrigDest interUF = new UnidadeFederativaOrigDest();
        interUF.setUnidadeFedOrigem(ufFornecedor);
        interUF.setUnidadeFedDestino(uf);
        interUF.setAliquotaICMS(12.0);
        // Saved through salvar so it is deleted after the test; the states themselves are seeded
        // and kept.
        salvar(interUF);
        Cidade cidade = new Cidade();
        cidade.setUf(ufFornecedor);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setEndereco(endereco);
        ItemOrdemCompra item = new ItemOrdemCompra();
        item.setModeloFiscal(modelo("000", 0, false));
        item.setProduto(new Produto());
        // Here the PIS and COFINS rates sit on the product rather than on a book line; PIS comes
        // to 1.65% of 1000, 16.5.
        item.getProduto().setAliquotaPis(1.65);
        item.getProduto().setAliquotaCofins(7.6);
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(100.0);

        CalculosImpFiscaisOrdemCompra.calcularImpostosFiscaisItemOrdemCompra(item, fornecedor, new Empresa(), uf, new Date());
        // The 12 comes from the AL-to-SE row saved above; ICMS is 12% of 1000, and with IPI off
        // the total stays 1000.
        assertEquals(12.0, item.getItemOrdemCompraLF().getAliquotaIcms(), 0.001);
        assertEquals(1000.0, item.getItemOrdemCompraLF().getVrIcmsTributado(), 0.001);
        assertEquals(120.0, item.getItemOrdemCompraLF().getVrIcms(), 0.001);
        assertEquals(16.5, item.getItemOrdemCompraLF().getVrPis(), 0.001);
        assertEquals(1000.0, item.getItemOrdemCompraLF().getValorTotal(), 0.001);
    }

    /**
     * Builds a model with the given ICMS code and ST flag. IPI is calculated only when ipi is
     * true, and the IPI code switches along with it. Freight always enters the ICMS, and PIS and
     * COFINS are set to the normal calculation without ST.
     */
    private ModeloFiscal modelo(String cstIcms, int icmsSt, boolean ipi) {
        IncidenciaIcms incIcms = new IncidenciaIcms();
        incIcms.setCodigo(cstIcms);
        incIcms.setIcmsSt(icmsSt);
        ModeloFiscalIcms mi = new ModeloFiscalIcms();
        mi.setIncidenciaIcms(incIcms);
        mi.setIncluiFrete((short) 1);
        IncidenciaIpi incIpi = new IncidenciaIpi();
        incIpi.setCodigo(ipi ? "50" : "53");
        incIpi.setCalculaIpi(ipi ? 1 : 0);
        ModeloFiscalIpi mipi = new ModeloFiscalIpi();
        mipi.setIncidenciaIpi(incIpi);
        IncidenciaPisCofins incPis = new IncidenciaPisCofins();
        incPis.setCodigo("01");
        ModeloFiscalPisCofins mp = new ModeloFiscalPisCofins();
        mp.setIncidenciaPisCofins(incPis);
        mp.setCalcularPisNormal((short) 1);
        mp.setCalcularCofinsNormal((short) 1);
        mp.setCalcularPisSt((short) 0);
        mp.setCalcularCofinsSt((short) 0);
        ModeloFiscal m = new ModeloFiscal();
        m.setModeloFiscalIcms(mi);
        m.setModeloFiscalIpi(mipi);
        m.setModeloFiscalPisCofins(mp);
        return m;
    }

    private ItemNotaFiscalPropria item(ModeloFiscal m, Produto produto) {
        ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
        i.setModeloFiscal(m);
        i.setProduto(produto);
        // Copies the incidences from the model onto the item; the book line points back at the
        // item and carries the 18% ICMS and 10% IPI rates the tests rely on.
        i.setIncidenciaIcms(m.getModeloFiscalIcms().getIncidenciaIcms());
        i.setIncidenciaIpi(m.getModeloFiscalIpi().getIncidenciaIpi());
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.setQuantidadeTotal(10.0);
        i.setValorUnitario(100.0);
        ItemNotaLivroFiscal l = new ItemNotaLivroFiscal();
        l.setItemNotaFiscalPropria(i);
        l.setAliquotaIcms(18.0);
        l.setAliquotaIpi(10.0);
        i.setItemNotaLivroFiscal(l);
        return i;
    }

    private <T> T salvar(T vo) throws Exception {
        // Records and returns the instance that saveOrUpdate returns, not the argument, so later
        // deletes use the saved instance.
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
