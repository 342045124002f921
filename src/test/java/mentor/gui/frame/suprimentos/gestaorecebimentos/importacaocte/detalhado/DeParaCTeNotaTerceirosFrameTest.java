/*
 * Checks the freight nature that the third-party note service's "findUltimaNaturezaFreteUsada"
 * returns for a supplier, a product and a fiscal model. Every object the test needs is saved
 * through salvar, which records it in CRIADOS, and apagar deletes them all after the class. The
 * test saves two carriers, two products, one fiscal model, three natures and three single-item
 * notes. It then asks the service the way ultimaNatureza does: once for a carrier with notes, once
 * for a carrier with none.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.detalhado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The freight nature that the CT-e to third-party note step proposes for each CT-e read
 * ("findUltimaNaturezaFreteUsada", asked as the screen asks it): the nature of the last item of
 * the carrier's notes with that product and fiscal model; none for a carrier never used.
 */
public class DeParaCTeNotaTerceirosFrameTest {

    /**
     * Every object salvar saved, in save order. Deleting from the end removes the notes before the
     * units, natures and products they point to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * The cast is unchecked. The object simpleSave returns is the one kept for deletion and handed
     * back, so callers go on with it.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        // Runs once, before any test reads the first Empresa.
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Walks from last to first, so each object is deleted before the objects saved ahead of
        // it.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * The supplier is saved before the unit, so the unit refers to a saved supplier.
     */
    private static UnidadeFatFornecedor unidade(String nome) throws Exception {
        Fornecedor f = new Fornecedor();
        f.setNome(nome);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setFornecedor(salvar(f));
        return salvar(u);
    }

    private static NaturezaOperacao natureza(String descricao) throws Exception {
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao(descricao);
        return salvar(n);
    }

    /**
     * Builds a note holding one item that points back to it, in a mutable list. Only the note
     * itself goes through salvar and into CRIADOS.
     */
    private static void nota(Empresa empresa, UnidadeFatFornecedor unidade, Produto produto, ModeloFiscal modelo, NaturezaOperacao natureza) throws Exception {
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(empresa);
        n.setUnidadeFatFornecedor(unidade);
        ItemNotaTerceiros i = new ItemNotaTerceiros();
        i.setNotaFiscalTerceiros(n);
        i.setProduto(produto);
        i.setModeloFiscal(modelo);
        i.setNaturezaOperacao(natureza);
        n.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(i)));
        salvar(n);
    }

    /**
     * Passes the three filters as request attributes under these names and returns the service
     * result as it comes. The test expects null when nothing matches.
     */
    private static Object ultimaNatureza(Fornecedor forn, Produto produto, ModeloFiscal modelo) throws Exception {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("fornecedor", forn);
        c.setAttribute("produto", produto);
        c.setAttribute("modelo", modelo);
        return ServiceFactory.getNotaFiscalTerceirosService().execute(c, "findUltimaNaturezaFreteUsada");
    }

    @Test
    public void naturezaDoUltimoFreteDoTransportador() throws Exception {
        // Takes the first Empresa found, so at least one must exist after preparar.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        Produto frete = new Produto();
        frete.setNome("FRETE SOBRE COMPRAS");
        frete = salvar(frete);
        Produto outroProduto = new Produto();
        outroProduto.setNome("OUTRO SERVICO");
        outroProduto = salvar(outroProduto);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setDescricao("CONHECIMENTO DE TRANSPORTE");
        modelo = salvar(modelo);
        UnidadeFatFornecedor transportadora = unidade("TRANSPORTADORA DO CTE");
        UnidadeFatFornecedor outra = unidade("TRANSPORTADORA NOVA");
        NaturezaOperacao antiga = natureza("FRETE ANTIGO");
        NaturezaOperacao ultima = natureza("FRETE ULTIMO");
        NaturezaOperacao deOutroProduto = natureza("OUTRO PRODUTO");
        // antiga is saved before ultima, so ultima's note is the later one. The third note matches
        // in carrier and model but not in product, so its nature must not be returned.
        nota(empresa, transportadora, frete, modelo, antiga);
        nota(empresa, transportadora, frete, modelo, ultima);
        nota(empresa, transportadora, outroProduto, modelo, deOutroProduto);

        // Compares identifiers rather than the objects themselves.
        assertEquals(ultima.getIdentificador(), ((NaturezaOperacao) ultimaNatureza(transportadora.getFornecedor(), frete, modelo)).getIdentificador());
        // "outra" has no notes at all, so no nature is expected.
        assertNull(ultimaNatureza(outra.getFornecedor(), frete, modelo));
    }
}
