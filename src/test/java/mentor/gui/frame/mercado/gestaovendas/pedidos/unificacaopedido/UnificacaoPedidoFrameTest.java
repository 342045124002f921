package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The unification of orders, on its screen opened from the menu.
 */
public class UnificacaoPedidoFrameTest {

    /**
     * Two orders of one client, only one of them on a delivery route: "Unificar" refuses them,
     * listing each order with its route, and merges nothing.
     */
    @Test
    public void recusaPedidosComESemRota() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        Object[] opcoes = new Object[2];
        Pedido[] pedidos = CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos sit = new SituacaoPedidos();
            sit.setDescricao("EM UNIFICACAO " + System.nanoTime());
            sit.setCancelarTitulos((short) 0);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Armazem Unificado");
            ClienteFaturamento faturamento = new ClienteFaturamento();
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            cliente.setFaturamento(faturamento);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            unidade.setDescricao("Armazem Unificado");
            for (Object o : Arrays.asList(sit, pessoa, faturamento, cliente, unidade)) {
                s.save(o);
                criados.add(0, o);
            }
            Pedido[] p = new Pedido[2];
            for (int i = 0; i < 2; i++) {
                p[i] = new Pedido();
                p[i].setEmpresa((Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
                p[i].setUnidadeFatCliente(unidade);
                p[i].setSituacaoPedido(sit);
                p[i].setDataEmissao(new Date());
                p[i].setValorTotal(10.0);
                s.save(p[i]);
                criados.add(0, p[i]);
            }
            RotaClientePedidoPedido naRota = new RotaClientePedidoPedido();
            naRota.setPedido(p[0]);
            RotaClientePedido rota = new RotaClientePedido();
            rota.setRotaClientePedidoPedido(new ArrayList<>(Arrays.asList(naRota)));
            naRota.setRotaClientePedido(rota);
            s.save(rota);
            criados.add(0, rota);
            OpcoesFaturamento o = (OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
            if (o == null) {
                o = new OpcoesFaturamento();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                o.setTipoAmbiente((short) 2);
                o.setTipoTabelaPreco((short) 0);
                criados.add(criados.size(), o);
            } else {
                opcoes[1] = o.getSituacaoPedidosUnif();
            }
            o.setSituacaoPedidosUnif(sit);
            s.saveOrUpdate(o);
            opcoes[0] = o;
            return p;
        });
        try {
            StaticObjects.clear();
            UnificacaoPedidoFrame tela = abrir(UnificacaoPedidoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoTable tabela = campo(tela, "tblPedidos");
                tabela.addRow(pedidos[0]);
                tabela.addRow(pedidos[1]);
                ((AbstractButton) campo(tela, "btnUnificarPedido")).doClick();
            });

            Long rota = ((RotaClientePedido) criados.get(0)).getIdentificador();
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains(
                    "Os pedidos não puderam ser unificados pois alguns não contém rotas e outros contém!\n\n"
                    + "Pedido: " + pedidos[0].getIdentificador() + "   Rota Cliente Pedido: " + rota + "\n"
                    + "Pedido: " + pedidos[1].getIdentificador() + "   Rota Cliente Pedido: \n"));
            assertNull(campo(tela, "pedido"));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesFaturamento o = (OpcoesFaturamento) s.merge(opcoes[0]);
                o.setSituacaoPedidosUnif((SituacaoPedidos) opcoes[1]);
                s.flush();
                for (Object c : criados) {
                    s.delete(s.merge(c));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }
}
