package mentor.gui.frame.vendas.manutencaositpedidos;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import contato.swing.ContatoTable;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * The maintenance of the orders' situations, opened from the menu: an order put in another
 * situation is saved in it, with the log of its move from the situation it had; and the orders of
 * the company in the situation chosen and due to leave in the period, or those of a delivery
 * route, are listed with their expeditions, how many were checked and how many were invoiced.
 */
public class ManutencaoSitPedidosFrameTest {

    private static final List<Object> CRIADOS = new ArrayList<>();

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

    private static SituacaoPedidos situacao(String descricao, short ordem) throws Exception {
        SituacaoPedidos s = new SituacaoPedidos();
        s.setDescricao(descricao);
        s.setNrOrdem(ordem);
        s.setGrupoUsuarios(new ArrayList<>(Arrays.asList(StaticObjects.getUsuario().getGrupo())));
        return salvar(s);
    }

    @Test
    public void pedidoMudaDeSituacaoComLog() throws Exception {
        TelasTeste.entrar();
        SituacaoPedidos aberto = situacao("ABERTO", (short) 1);
        SituacaoPedidos separado = situacao("SEPARADO", (short) 2);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setSituacaoPedido(aberto);
        salvar(pedido);
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        OpcoesFaturamento o = opcoes;
        Short antes = o.getAtualizarPedidoManSitPed();
        try {
            // the orders are listed by the filter, not on opening
            o.setAtualizarPedidoManSitPed((short) 0);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(o));
            StaticObjects.clear();
            ManutencaoSitPedidosFrame tela = TelasTeste.abrir(ManutencaoSitPedidosFrame.class);
            ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
            HashMap linha = new HashMap();
            linha.put("ID_PEDIDO", pedido.getIdentificador());
            linha.put("SITUACAO_PEDIDO_OLD", aberto);
            linha.put("SITUACAO_PEDIDO", separado);
            TelasTeste.naEdt(() -> {
                pedidos.addRows(new ArrayList<>(Arrays.asList(linha)), false);
                tela.confirmAction();
            });
        } finally {
            o.setAtualizarPedidoManSitPed(antes);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(o));
        }
        CoreBdUtil.getInstance().executeWork(s -> {
            Pedido p = (Pedido) s.get(Pedido.class, pedido.getIdentificador());
            assertEquals(TelasTeste.MENSAGENS.toString(), separado.getIdentificador(), p.getSituacaoPedido().getIdentificador());
            assertEquals(1, p.getLogsPedido().size());
            LogPedido log = p.getLogsPedido().get(0);
            assertEquals(aberto.getIdentificador(), log.getSituacaoAnterior().getIdentificador());
            assertEquals(separado.getIdentificador(), log.getSituacaoAtual().getIdentificador());
            s.delete(log);
            p.getLogsPedido().clear();
            return null;
        });
    }

    @Test
    public void listaOsPedidosDaSituacaoComSuasExpedicoes() throws Exception {
        TelasTeste.entrar();
        SituacaoPedidos situacao = situacao("AGUARDANDO CARGA", (short) 3);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Mercado Central");
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        LiberacaoPedidoPed liberacao = new LiberacaoPedidoPed();
        liberacao.setLiberado((short) 1);
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUnidadeFatCliente(salvar(unidade));
        pedido.setSituacaoPedido(situacao);
        pedido.setLiberacaoPedidoPed(salvar(liberacao));
        pedido.setNrPedidoCliente("MSP-1");
        pedido.setDataEmissao(new Date());
        pedido.setDataPrevisaoSaida(new Date());
        Expedicao expedicao = new Expedicao();
        expedicao.setPedido(salvar(pedido));
        expedicao.setConferida((short) 1);
        salvar(expedicao);
        ManutencaoSitPedidosFrame tela = TelasTeste.abrir(ManutencaoSitPedidosFrame.class);
        ContatoTable pedidos = campo(tela, "tblPedidos");
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoComboBox) campo(tela, "cmbSituacaoPedido")).setSelectedItem(situacao);
            ((ContatoCheckBox) campo(tela, "chcFiltrarData")).setSelected(true);
            ((ContatoButton) campo(tela, "btnFiltrar")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> pedidos.getObjects().size() > 0));
        assertEquals(1, pedidos.getObjects().size());
        Map linha = (Map) pedidos.getObjects().get(0);
        assertEquals("MSP-1", linha.get("NR_PEDIDO"));
        assertEquals("Mercado Central", linha.get("NOME_CLIENTE"));
        assertEquals(1, linha.get("QTDE_EXPEDICOES"));
        assertEquals(1, linha.get("QTDE_EXP_CONFERIDAS"));
        assertEquals(0, linha.get("QTDE_NOTAS"));

        // Searched by the delivery route that holds it, it is listed the same way.
        RotaClientePedidoPedido naRota = new RotaClientePedidoPedido();
        naRota.setPedido(pedido);
        RotaClientePedido rota = new RotaClientePedido();
        rota.setRotaClientePedidoPedido(new ArrayList<>(Arrays.asList(naRota)));
        naRota.setRotaClientePedido(salvar(rota));
        naEdt(() -> {
            pedidos.clear();
            ((ContatoRadioButton) campo(tela, "rdbFiltrarRota")).setSelected(true);
            ((SearchEntityFrame) campo(tela, "pnlRota")).setCurrentObject(rota);
            ((ContatoButton) campo(tela, "btnFiltrar")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> pedidos.getObjects().size() > 0));
        assertEquals("MSP-1", ((Map) pedidos.getObjects().get(0)).get("NR_PEDIDO"));
        assertEquals(1, ((Map) pedidos.getObjects().get(0)).get("QTDE_EXP_CONFERIDAS"));
    }
}
