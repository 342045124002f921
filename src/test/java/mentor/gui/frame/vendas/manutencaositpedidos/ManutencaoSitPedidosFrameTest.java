/*
 * Exercises the screen that moves orders between situations, against the database. The first test
 * saves its rows one work at a time through salvar, which lists them in the static CRIADOS for
 * apagar to delete in reverse after the class. It puts a row straight into the screen's table,
 * confirms, then reads the order and its log back. The second test keeps its own list, fills the
 * filters and clicks Filtrar, and reads the rows the table then holds. It filters first by
 * situation and date, then by delivery route, and deletes its rows in its finally block.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import contato.swing.ContatoTable;

import mentor.gui.TelasTeste;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.Test;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertTrue;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoRadioButton;
import java.util.Collections;
import java.util.Map;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * The maintenance of the orders' situations, opened from the menu: an order put in another
 * situation is saved in it, with the log of its move from the situation it had and the
 * observation typed that the new situation asks.
 */
public class ManutencaoSitPedidosFrameTest {

    /**
     * Rows created through salvar, in creation order; apagar walks it backwards so each row is
     * deleted before the rows it references.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @AfterClass
    public static void apagar() throws Exception {
        // The rows are detached once their works ended, so each is merged into this session and
        // the merged copy deleted.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * Saves one object in its own work, records it for apagar and returns the same instance, now
     * carrying the identifier the save gave it.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * A situation with a description and order number, linked to the logged user's group, saved
     * and queued for deletion.
     */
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
        // inserirObservacao is set after the first save and merged in a second work; the typed
        // observation the test later finds in the log goes with this flag.
        separado.setInserirObservacao((short) 1);
        CoreBdUtil.getInstance().executeWork(s -> s.merge(separado));
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(new Date());
        pedido.setSituacaoPedido(aberto);
        salvar(pedido);
        // The options may not exist for the logged company: then a new row is saved and later
        // deleted by apagar; otherwise the existing row is only changed and restored.
        OpcoesFaturamento opcoes = (OpcoesFaturamento) Service.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(OpcoesFaturamento.class), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setTipoTabelaPreco((short) 0);
            salvar(opcoes);
        }
        OpcoesFaturamento o = opcoes;
        // Kept so the finally block can restore atualizarPedidoManSitPed whether or not the screen
        // action fails.
        Short antes = o.getAtualizarPedidoManSitPed();
        try {
            // the orders are listed by the filter, not on opening
            o.setAtualizarPedidoManSitPed((short) 0);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(o));
            StaticObjects.clear();
            ManutencaoSitPedidosFrame tela = TelasTeste.abrir(ManutencaoSitPedidosFrame.class);
            ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidos");
            // A row in the shape the table holds: the order id, the situation it had and the one
            // chosen, under the keys the screen reads on confirm.
            HashMap linha = new HashMap();
            linha.put("ID_PEDIDO", pedido.getIdentificador());
            linha.put("SITUACAO_PEDIDO_OLD", aberto);
            linha.put("SITUACAO_PEDIDO", separado);
            // The queued text is what the assertion later expects as the log's user observation.
            TelasTeste.TEXTOS.add("Separado pela expedição");
            TelasTeste.naEdt(() -> {
                // addRows puts the row in the table directly, without the filter, and
                // confirmAction then saves the change.
                pedidos.addRows(new ArrayList<>(Arrays.asList(linha)), false);
                tela.confirmAction();
            });
        } finally {
            // TEXTOS is emptied even when the action fails, so nothing queued here is left for
            // later tests.
            TelasTeste.TEXTOS.clear();
            o.setAtualizarPedidoManSitPed(antes);
            CoreBdUtil.getInstance().executeWork(s -> s.merge(o));
        }
        // Read back in a new work: the order must be in separado, with exactly one log going from
        // aberto to separado that carries the typed text.
        CoreBdUtil.getInstance().executeWork(s -> {
            Pedido p = s.get(Pedido.class, pedido.getIdentificador());
            assertEquals(TelasTeste.MENSAGENS.toString(), separado.getIdentificador(), p.getSituacaoPedido().getIdentificador());
            assertEquals(1, p.getLogsPedido().size());
            LogPedido log = p.getLogsPedido().get(0);
            assertEquals(aberto.getIdentificador(), log.getSituacaoAnterior().getIdentificador());
            assertEquals(separado.getIdentificador(), log.getSituacaoAtual().getIdentificador());
            assertEquals("Separado pela expedição", log.getObservacaoUsuario());
            // The log is not in CRIADOS, so it is deleted here and taken off the order's list
            // before apagar deletes the order.
            s.delete(log);
            p.getLogsPedido().clear();
            return null;
        });
    }

    /**
     * An order in a fresh situation must come out of the date-and-situation filter with its
     * counts. Its client has one conferred expedition and no note. Once the order is put on a
     * delivery route, the route filter must list it the same way.
     */
    @Test
    public void listaOsPedidosDaSituacaoComSuasExpedicoes() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        // The whole graph is saved in one work, referents before referrers. Each row is inserted
        // at the front of criados, so cleanup deletes the expedition first and the situation last.
        SituacaoPedidos situacao = CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos sit = new SituacaoPedidos();
            // nanoTime in the description keeps this situation apart from any left by earlier
            // runs.
            sit.setDescricao("AGUARDANDO CARGA " + System.nanoTime());
            sit.setGrupoUsuarios(new ArrayList<>(Arrays.asList(StaticObjects.getUsuario().getGrupo())));
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Mercado Central");
            ClienteFaturamento faturamento = new ClienteFaturamento();
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            cliente.setFaturamento(faturamento);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            LiberacaoPedidoPed liberacao = new LiberacaoPedidoPed();
            liberacao.setLiberado((short) 1);
            Pedido pedido = new Pedido();
            // The company is loaded into this session rather than taken as the StaticObjects
            // instance.
            pedido.setEmpresa(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            pedido.setUnidadeFatCliente(unidade);
            pedido.setSituacaoPedido(sit);
            pedido.setLiberacaoPedidoPed(liberacao);
            pedido.setNrPedidoCliente("MSP-1");
            pedido.setDataEmissao(new Date());
            // Today's expected exit date; the date filter is switched on below and the order must
            // still pass it.
            pedido.setDataPrevisaoSaida(new Date());
            Expedicao expedicao = new Expedicao();
            expedicao.setPedido(pedido);
            expedicao.setConferida((short) 1);
            for (Object o : Arrays.asList(sit, pessoa, faturamento, cliente, unidade, liberacao, pedido, expedicao)) {
                s.save(o);
                criados.add(0, o);
            }
            return sit;
        });
        try {
            ManutencaoSitPedidosFrame tela = abrir(ManutencaoSitPedidosFrame.class);
            ContatoTable pedidos = campo(tela, "tblPedidos");
            naEdt(() -> {
                // Novo on the main toolbar comes first; the situation, the date filter and Filtrar
                // follow in the same naEdt block.
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoComboBox) campo(tela, "cmbSituacaoPedido")).setSelectedItem(situacao);
                ((ContatoCheckBox) campo(tela, "chcFiltrarData")).setSelected(true);
                ((ContatoButton) campo(tela, "btnFiltrar")).doClick();
            });
            // esperar's result is asserted, so a table that never fills fails with the collected
            // messages; the exact count of one is checked next.
            assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> pedidos.getObjects().size() > 0));
            assertEquals(1, pedidos.getObjects().size());
            Map pedido = (Map) pedidos.getObjects().get(0);
            assertEquals("MSP-1", pedido.get("NR_PEDIDO"));
            assertEquals("Mercado Central", pedido.get("NOME_CLIENTE"));
            // One expedition, conferred through setConferida 1; no note was made for the order, so
            // QTDE_NOTAS is 0.
            assertEquals(1, pedido.get("QTDE_EXPEDICOES"));
            assertEquals(1, pedido.get("QTDE_EXP_CONFERIDAS"));
            assertEquals(0, pedido.get("QTDE_NOTAS"));

            // Searched by the delivery route that holds it, it is listed the same way.
            RotaClientePedido rota = CoreBdUtil.getInstance().executeWork(s -> {
                RotaClientePedidoPedido naRota = new RotaClientePedidoPedido();
                naRota.setPedido(s.get(Pedido.class, (Long) pedido.get("ID_PEDIDO")));
                RotaClientePedido r = new RotaClientePedido();
                r.setRotaClientePedidoPedido(new ArrayList<>(Arrays.asList(naRota)));
                s.save(r);
                naRota.setRotaClientePedido(r);
                criados.add(0, r);
                return r;
            });
            naEdt(() -> {
                // The table is emptied first so the wait below can only end on rows the route
                // filter brings.
                pedidos.clear();
                ((ContatoRadioButton) campo(tela, "rdbFiltrarRota")).setSelected(true);
                ((SearchEntityFrame) campo(tela, "pnlRota")).setCurrentObject(rota);
                ((ContatoButton) campo(tela, "btnFiltrar")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> pedidos.getObjects().size() > 0));
            assertEquals("MSP-1", ((Map) pedidos.getObjects().get(0)).get("NR_PEDIDO"));
            assertEquals(1, ((Map) pedidos.getObjects().get(0)).get("QTDE_EXP_CONFERIDAS"));
        } finally {
            // Already in delete order, since every row was inserted at index 0.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
