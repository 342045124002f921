/*
 * Checks, against a database, two lookups the fiscal model service runs by name: the first model
 * that fits a client's federal registration, and every active model of a state that holds a
 * product. A class-level setup saves a nature of operation, a product and two active models that
 * differ only in the registration type they serve, and a class-level teardown deletes everything
 * saved, in reverse order. Each test passes its inputs as attributes of a CoreRequestContext and
 * names the service method as a string.
 */
package mentorcore.service.impl.modelofiscal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalProduto;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import mentor.service.Service;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The fiscal models of a product asked by name: the first of the order's nature, state and company
 * that fits the client's registrations, as the orders' import asks it; none found is an error; and
 * the active models of a state holding the product, as the price analysis asks them.
 */
public class ServiceModeloFiscalTest {

    /**
     * Every object saved through salvar goes here in saving order, including the product a test
     * saves, so apagar can delete dependents before what they reference.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static UnidadeFederativa uf;
    private static NaturezaOperacao venda;
    private static Produto produto;
    private static ModeloFiscal paraCpf;
    private static ModeloFiscal paraCnpj;

    /**
     * Keeps the instance FiscalTeste.salvar returns, not the one passed in, so later links and
     * deletes use the saved object.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = FiscalTeste.salvar(o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void modelos() throws Exception {
        // Runs before the FiscalTeste helpers that give the company and the city.
        FiscalTeste.preparar();
        empresa = FiscalTeste.empresa("22333444000190");
        uf = FiscalTeste.cidade().getUf();
        venda = new NaturezaOperacao();
        venda.setDescricao("VENDA DE MERCADORIA");
        venda = salvar(venda);
        produto = new Produto();
        produto.setNome("ARRUELA LISA");
        produto = salvar(produto);
        // The model with registration type 1 is expected for a CPF client, and the one with 0 for
        // a CNPJ client.
        paraCpf = salvar(modelo("VENDA A CONSUMIDOR", (short) 1));
        paraCnpj = salvar(modelo("VENDA A EMPRESA", (short) 0));
    }

    /**
     * Builds both sides of each link: the nature link and the product-model entry each point back
     * at the model. The lists are copied into ArrayList because Arrays.asList gives a fixed-size
     * view.
     */
    private static ModeloFiscal modelo(String descricao, short tipoInscricaoFederal) {
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao(descricao);
        m.setAtivo((short) 1);
        m.setTipoInscricaoFederal(tipoInscricaoFederal);
        m.setEmpresas(new ArrayList<>(Arrays.asList(empresa)));
        m.setUnidadeFederativas(new ArrayList<>(Arrays.asList(uf)));
        NaturezaOperacaoModFiscal n = new NaturezaOperacaoModFiscal();
        n.setModeloFiscal(m);
        n.setNaturezaOperacao(venda);
        m.setNaturezaOperacao(new ArrayList<>(Arrays.asList(n)));
        ModeloFiscalProduto mp = new ModeloFiscalProduto();
        mp.setModeloFiscal(m);
        ProdutoModeloFaturamento p = new ProdutoModeloFaturamento();
        p.setModeloFiscalProduto(mp);
        p.setProduto(produto);
        p.setAtivo((short) 1);
        mp.setProduto(new ArrayList<>(Arrays.asList(p)));
        m.setModeloFiscalProduto(mp);
        return m;
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks backwards so the models go before the product and nature they point to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Category is null, state registration is exempt and SUFRAMA is off, so only the document
     * number, product, state, nature and company vary.
     */
    private static CoreRequestContext pedido(Produto p, String cnpjCpf) {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", p);
        cq.setAttribute("categoria", null);
        cq.setAttribute("uf", uf);
        cq.setAttribute("natureza", venda);
        cq.setAttribute("cnpjCpf", cnpjCpf);
        cq.setAttribute("inscEstadual", "ISENTO");
        cq.setAttribute("suframa", (short) 0);
        cq.setAttribute("empresa", empresa);
        return cq;
    }

    @Test
    public void primeiroModeloQueServeAoCliente() throws Exception {
        // A CNPJ-formatted number picks the model for companies, and a CPF-formatted one the model
        // for consumers.
        assertEquals(paraCnpj, CoreServiceFactory.getServiceModeloFiscal().execute(pedido(produto, "44.555.666/0001-72"), "procurarPrimeiroModeloFiscal"));
        assertEquals(paraCpf, CoreServiceFactory.getServiceModeloFiscal().execute(pedido(produto, "123.456.789-09"), "procurarPrimeiroModeloFiscal"));
        // A product saved with no model at all must make the lookup throw ExceptionService with
        // the "none found" message instead of returning null.
        Produto semModelo = salvar(new Produto());
        try {
            CoreServiceFactory.getServiceModeloFiscal().execute(pedido(semModelo, "44.555.666/0001-72"), "procurarPrimeiroModeloFiscal");
            fail("no model for the product");
        } catch (ExceptionService ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("Nenhum modelo fiscal encontrado"));
        }
    }

    @Test
    public void modelosDaUfComOProduto() throws Exception {
        // setAttribute returns the context, so the call can be chained; the result is compared as
        // a set because the order of the models is not fixed.
        List modelos = (List) CoreServiceFactory.getServiceModeloFiscal().execute(new CoreRequestContext().setAttribute("uf", uf).setAttribute("produto", produto), "findModeloFiscalUf");
        assertEquals(new HashSet<>(Arrays.asList(paraCpf, paraCnpj)), new HashSet<>(modelos));
    }
}
