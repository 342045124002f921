package mentor.gui.frame.vendas.liberacaopedidos;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The orders awaiting release, as the release screen's filter asks the service: the company's
 * orders not released and in a situation that does not cancel, with their client and
 * representative; a released order and one in a cancelling situation stay out.
 */
public class LiberacaoPedidosNovaFrameTest {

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
    }

    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Complemento c = new Complemento();
        c.setCnpj("11444777000161");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    private static SituacaoPedidos situacao(String descricao, short cancelar) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setDescricao(descricao);
        s.setCancelarTitulos(cancelar);
        return salvar(s);
    }

    private static Pedido pedido(Empresa empresa, UnidadeFatCliente unidade, Representante rep, SituacaoPedidos sit, short liberado, String nr) throws Exception {
        LiberacaoPedidoPed lib = new LiberacaoPedidoPed();
        lib.setLiberado(liberado);
        salvar(lib);
        Pedido p = new Pedido();
        p.setEmpresa(empresa);
        p.setUnidadeFatCliente(unidade);
        p.setRepresentante(rep);
        p.setSituacaoPedido(sit);
        p.setLiberacaoPedidoPed(lib);
        p.setNrPedidoCliente(nr);
        p.setValorTotal(500.0);
        p.setDataEmissao(new Date());
        return salvar(p);
    }

    @Test
    public void pedidosBloqueadosDaEmpresa() throws Exception {
        Empresa empresa = salvar(new Empresa());
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa("MERCADO BOM PRECO"));
        salvar(cliente);
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        salvar(unidade);
        Representante rep = new Representante();
        rep.setPessoa(pessoa("VENDEDOR SUL"));
        salvar(rep);
        SituacaoPedidos aberto = situacao("EM ANALISE", (short) 0);
        SituacaoPedidos cancelado = situacao("CANCELADO", (short) 1);
        Pedido bloqueado = pedido(empresa, unidade, rep, aberto, (short) 0, "PC-1");
        pedido(empresa, unidade, rep, aberto, (short) 1, "PC-2");
        pedido(empresa, unidade, rep, cancelado, (short) 0, "PC-3");

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("filtrarData", (short) 0);
        request.setAttribute("filtrarCliente", (short) 0);
        request.setAttribute("exibirCancelados", (short) 0);
        request.setAttribute("valorMaxLibPedido", 1000.0);
        request.setAttribute("empresa", empresa);
        List<Map> linhas = (List<Map>) ServiceFactory.getPedidoService().execute(request, "findPedidoBloqueados");

        assertEquals(1, linhas.size());
        Map l = linhas.get(0);
        assertEquals(bloqueado.getIdentificador(), l.get("ID_PEDIDO"));
        assertEquals("PC-1", l.get("NR_PEDIDO"));
        assertEquals("MERCADO BOM PRECO", l.get("CLIENTE"));
        assertEquals("VENDEDOR SUL", l.get("REPRESENTANTE"));
        assertEquals("EM ANALISE", l.get("SITUACAO_PEDIDO_ATUAL"));
    }
}
