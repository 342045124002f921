package mentor.gui.frame.vendas.manutencaositpedidos;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPed;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The maintenance of the orders' situations: the orders of the company in the situation chosen
 * (one the user's group may use) and due to leave in the period are listed with their
 * expeditions, how many were checked and how many were invoiced.
 */
public class ManutencaoSitPedidosFrameTest {

    @Test
    public void listaOsPedidosDaSituacaoComSuasExpedicoes() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        SituacaoPedidos situacao = CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos sit = new SituacaoPedidos();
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
            pedido.setEmpresa((Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            pedido.setUnidadeFatCliente(unidade);
            pedido.setSituacaoPedido(sit);
            pedido.setLiberacaoPedidoPed(liberacao);
            pedido.setNrPedidoCliente("MSP-1");
            pedido.setDataEmissao(new Date());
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
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((ContatoComboBox) campo(tela, "cmbSituacaoPedido")).setSelectedItem(situacao);
                ((ContatoCheckBox) campo(tela, "chcFiltrarData")).setSelected(true);
                ((ContatoButton) campo(tela, "btnFiltrar")).doClick();
            });
            assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> pedidos.getObjects().size() > 0));
            assertEquals(1, pedidos.getObjects().size());
            Map pedido = (Map) pedidos.getObjects().get(0);
            assertEquals("MSP-1", pedido.get("NR_PEDIDO"));
            assertEquals("Mercado Central", pedido.get("NOME_CLIENTE"));
            assertEquals(1, pedido.get("QTDE_EXPEDICOES"));
            assertEquals(1, pedido.get("QTDE_EXP_CONFERIDAS"));
            assertEquals(0, pedido.get("QTDE_NOTAS"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : criados) {
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
