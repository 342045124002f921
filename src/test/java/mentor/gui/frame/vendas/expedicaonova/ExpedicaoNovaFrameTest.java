package mentor.gui.frame.vendas.expedicaonova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The shipping screen's save: an order's expedition with one box is saved through the expedition
 * service, which saves the order with it; the order then lists its expedition.
 */
public class ExpedicaoNovaFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Pedido pedido;
    private static Embalagem caixa;

    @BeforeClass
    public static void cadastrar() throws Exception {
        TelasTeste.entrar();
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("EXPEDIR");
        situacao.setCancelarTitulos((short) 0);
        situacao.setGrupoUsuarios(new ArrayList<>(Arrays.asList(StaticObjects.getUsuario().getGrupo())));
        salvar(situacao);
        if (Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0) == null) {
            OpcoesFaturamento opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        StaticObjects.clear();
        Produto produto = new Produto();
        produto.setNome("CAIXA DE PREGOS");
        produto.setPesoUnitario(2.0);
        salvar(produto);
        caixa = new Embalagem();
        caixa.setNome("CAIXA PAPELAO");
        salvar(caixa);
        LiberacaoPedidoPed lib = new LiberacaoPedidoPed();
        lib.setLiberado((short) 1);
        salvar(lib);
        Pedido p = new Pedido();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setSituacaoPedido(situacao);
        p.setLiberacaoPedidoPed(lib);
        p.setDataEmissao(new Date());
        p.setPesoTotal(6.0);
        ItemPedido item = new ItemPedido();
        item.setPedido(p);
        item.setProduto(produto);
        item.setQuantidadeTotal(3.0);
        item.setValorUnitario(10.0);
        p.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        pedido = salvar(p);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            Pedido p = (Pedido) s.get(Pedido.class, pedido.getIdentificador());
            for (Expedicao e : p.getExpedicao()) {
                s.delete(e);
            }
            p.getExpedicao().clear();
            s.flush();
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

    /**
     * The save asked of the expedition service by name with the request the screen's save builds
     * (the screen itself is not opened here: it pushes an event queue that stays for the whole
     * JVM, under which later tests' dialogs shown from worker threads went unanswered).
     */
    @Test
    public void salvaAExpedicaoDoPedido() throws Exception {
        Expedicao e = new Expedicao();
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setUsuario(StaticObjects.getUsuario());
        e.setDataCadastro(new Date());
        e.setPedido((Pedido) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), pedido.getIdentificador()));
        EmbalagemExpedicao emb = new EmbalagemExpedicao();
        emb.setExpedicao(e);
        emb.setEmbalagem(caixa);
        emb.setNrEmbalagem(1);
        emb.setPesoLiquido(6.0);
        emb.setPesoBruto(6.5);
        e.setEmbalagemExpedicao(new ArrayList<>(Arrays.asList(emb)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("expedicao", e);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("validarPedido", EnumValidacaoPedido.EXPEDICAO);
        Expedicao salva = (Expedicao) ServiceFactory.getExpedicaoService().execute(r, "salvarExpedicao");

        assertNotNull(salva.getIdentificador());
        CoreBdUtil.getInstance().executeWork(s -> {
            Pedido p = (Pedido) s.get(Pedido.class, pedido.getIdentificador());
            assertEquals(1, p.getExpedicao().size());
            Expedicao lida = p.getExpedicao().get(0);
            assertEquals(salva.getIdentificador(), lida.getIdentificador());
            assertEquals(1, lida.getEmbalagemExpedicao().size());
            assertEquals(caixa, lida.getEmbalagemExpedicao().get(0).getEmbalagem());
            assertEquals(6.0, lida.getEmbalagemExpedicao().get(0).getPesoLiquido(), 0.001);
            return null;
        });
    }
}
