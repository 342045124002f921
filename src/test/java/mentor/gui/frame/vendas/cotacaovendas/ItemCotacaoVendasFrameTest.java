package mentor.gui.frame.vendas.cotacaovendas;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The last sale prices the quotation item screen shows for a product, as it asks the service: the
 * price of the product's latest order, and that of the client's latest order of it.
 */
public class ItemCotacaoVendasFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static void venda(UnidadeFatCliente unidade, Produto produto, double valor, int diasAtras) throws Exception {
        Pedido p = new Pedido();
        p.setUnidadeFatCliente(unidade);
        p.setDataEmissao(new Date(System.currentTimeMillis() - diasAtras * 86400000L));
        salvar(p);
        ItemPedido i = new ItemPedido();
        i.setPedido(p);
        i.setProduto(produto);
        i.setValorUnitario(valor);
        salvar(i);
    }

    @Test
    public void ultimosPrecosDeVenda() throws Exception {
        Produto produto = new Produto();
        produto.setNome("CIMENTO " + System.nanoTime());
        salvar(produto);
        UnidadeFatCliente antigo = salvar(new UnidadeFatCliente());
        UnidadeFatCliente recente = salvar(new UnidadeFatCliente());
        venda(antigo, produto, 30.0, 20);
        venda(recente, produto, 28.0, 10);
        venda(recente, produto, 31.5, 2);

        CoreRequestContext rq = new CoreRequestContext();
        rq.setAttribute("unidadeFatCliente", recente);
        rq.setAttribute("produto", produto);
        assertEquals(31.5, (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProduto"), 0.0001);
        assertEquals(31.5, (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProdCliente"), 0.0001);
    }

    private static GradeCor grade(ProdutoGrade produtoGrade, String cor, double indice, short ativo, Short principal) throws Exception {
        Cor c = new Cor();
        c.setNome(cor);
        GradeCor g = new GradeCor();
        g.setProdutoGrade(produtoGrade);
        g.setCor(salvar(c));
        g.setIndice(indice);
        g.setAtivo(ativo);
        g.setGradePrincipal(principal);
        return salvar(g);
    }

    /**
     * A product chosen on the quotation's item fills the grid with its active grades but the principal,
     * by their index.
     */
    @Test
    public void produtoEscolhidoTrazSuasGradesAtivas() throws Exception {
        TelasTeste.entrar();
        // The screen prices the product in the billing options' currency.
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        StaticObjects.clear();
        Produto produto = new Produto();
        produto.setNome("TINTA " + System.nanoTime());
        produto.setAtivo((short) 1);
        produto.setItemUnidadeMedida(new ArrayList<>());
        salvar(produto);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        salvar(pg);
        grade(pg, "BRANCO", 1.0, (short) 1, (short) 1);
        GradeCor azul = grade(pg, "AZUL", 3.0, (short) 1, null);
        GradeCor verde = grade(pg, "VERDE", 2.0, (short) 1, (short) 0);
        grade(pg, "PRETO", 0.0, (short) 0, (short) 0);
        CotacaoVendasFrame tela = TelasTeste.abrir(CotacaoVendasFrame.class);
        ItemCotacaoVendasFrame itens = TelasTeste.campo(tela, "pnlItens");
        TelasTeste.naEdt(() -> {
            SearchEntityFrame pnlProduto = TelasTeste.campo(itens, "pnlProduto");
            pnlProduto.setAndShowCurrentObject(produto);
            itens.objectFindChanged(produto, pnlProduto);
        });
        List<GradeItemCotVendas> grades = ((ContatoTable) TelasTeste.campo(itens, "tblGradeItem")).getObjects();
        List<Long> cores = new ArrayList<>();
        for (GradeItemCotVendas g : grades) {
            cores.add(g.getGradeCor().getIdentificador());
        }
        assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(verde.getIdentificador(), azul.getIdentificador()), cores);
    }
}
