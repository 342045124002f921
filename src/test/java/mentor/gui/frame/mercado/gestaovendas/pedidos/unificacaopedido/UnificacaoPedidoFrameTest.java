/*
 * Drives the order-unification screen through the main toolbar and its own buttons inside naEdt,
 * against a live database session. Tests that need data build it in one executeWork call. They
 * record each saved object at the front of a list, so the later deletes run newest first: orders
 * and routes go before the status and client they reference. They also point the company's billing
 * options at a freshly made unified status and keep the previous one. Each finally block restores
 * that status, deletes what was made and clears StaticObjects.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.unificacaopedido;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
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
        // Saved objects, newest first, because each is inserted at index 0; billing options
        // created here are appended instead, so they are deleted last.
        List<Object> criados = new ArrayList<>();
        // Holder the lambdas can fill, since captured locals must be effectively final: slot 0
        // gets the billing options, slot 1 the unified status they had before, left null when the
        // options are created here.
        Object[] opcoes = new Object[2];
        // executeWork hands back the lambda's value, here the two saved orders, which the screen
        // part of the test then uses.
        Pedido[] pedidos = CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos sit = new SituacaoPedidos();
            // The nanoTime suffix keeps the description distinct on every run.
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
            // Saved in dependency order: person and billing data before the client that holds
            // them, the client before its billing unit.
            for (Object o : Arrays.asList(sit, pessoa, faturamento, cliente, unidade)) {
                s.save(o);
                criados.add(0, o);
            }
            Pedido[] p = new Pedido[2];
            for (int i = 0; i < 2; i++) {
                p[i] = new Pedido();
                // The company is loaded in this session by the logged company's identifier, so
                // each order references an instance this session knows.
                p[i].setEmpresa(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
                p[i].setUnidadeFatCliente(unidade);
                p[i].setSituacaoPedido(sit);
                p[i].setDataEmissao(new Date());
                // Neither order has items; only this total is set.
                p[i].setValorTotal(10.0);
                s.save(p[i]);
                criados.add(0, p[i]);
            }
            // Only the first order is put on a route. The route owns the link list and the link
            // points back to it, and only the route is saved here.
            RotaClientePedidoPedido naRota = new RotaClientePedidoPedido();
            naRota.setPedido(p[0]);
            RotaClientePedido rota = new RotaClientePedido();
            rota.setRotaClientePedidoPedido(new ArrayList<>(Arrays.asList(naRota)));
            naRota.setRotaClientePedido(rota);
            s.save(rota);
            // Inserted last at the front, so criados.get(0) is the route; its identifier is read
            // from there after the click.
            criados.add(0, rota);
            // uniqueResult gives null when the company has no options and throws when it has more
            // than one.
            OpcoesFaturamento o = (OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
            // No options yet: new ones are made with these settings and appended to criados, so
            // they go after everything that points at the status.
            if (o == null) {
                o = new OpcoesFaturamento();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                o.setTipoAmbiente((short) 2);
                o.setTipoTabelaPreco((short) 0);
                criados.add(criados.size(), o);
            } else {
                // Existing options: their current unified status is kept so the cleanup can put it
                // back.
                opcoes[1] = o.getSituacaoPedidosUnif();
            }
            o.setSituacaoPedidosUnif(sit);
            // saveOrUpdate covers both the new options and the loaded ones.
            s.saveOrUpdate(o);
            opcoes[0] = o;
            return p;
        });
        try {
            StaticObjects.clear();
            UnificacaoPedidoFrame tela = abrir(UnificacaoPedidoFrame.class);
            // Cleared after opening, so the assertion sees only what the clicks produce.
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoTable tabela = campo(tela, "tblPedidos");
                // The detached orders from the setup go straight into the table; the order finder
                // is not used.
                tabela.addRow(pedidos[0]);
                tabela.addRow(pedidos[1]);
                ((AbstractButton) campo(tela, "btnUnificarPedido")).doClick();
            });

            Long rota = ((RotaClientePedido) criados.get(0)).getIdentificador();
            // Example: with orders 501 and 502 and route 77, the text ends "Pedido: 501   Rota
            // Cliente Pedido: 77\n" then "Pedido: 502   Rota Cliente Pedido: \n", the routeless
            // order showing an empty id. The message list is the failure text.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains(
                    "Os pedidos não puderam ser unificados pois alguns não contém rotas e outros contém!\n\n"
                    + "Pedido: " + pedidos[0].getIdentificador() + "   Rota Cliente Pedido: " + rota + "\n"
                    + "Pedido: " + pedidos[1].getIdentificador() + "   Rota Cliente Pedido: \n"));
            // No unified order was built, so the screen's pedido field stays null.
            assertNull(campo(tela, "pedido"));
        } finally {
            // Cleanup in its own unit of work: merge reattaches the options and the old status
            // (null if the options were new) goes back. The flush runs before the deletes, so the
            // options no longer point at the status when it is removed.
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesFaturamento o = (OpcoesFaturamento) s.merge(opcoes[0]);
                o.setSituacaoPedidosUnif((SituacaoPedidos) opcoes[1]);
                s.flush();
                for (Object c : criados) {
                    // Each object is detached from the setup session, so it is merged before being
                    // deleted.
                    s.delete(s.merge(c));
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * Two orders of one client on no route, unified and saved: the first order takes the other's
     * item numbered after its own, its totals become the sum of both items and its title that
     * total; the other order is linked to the unification in the unified status.
     */
    @Test
    public void unificaOsPedidosNoPrimeiroESalva() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        Object[] opcoes = new Object[2];
        // Same setup as the refusal test, plus a product and one item with one grade per order.
        Pedido[] pedidos = CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos sit = new SituacaoPedidos();
            sit.setDescricao("UNIFICADO " + System.nanoTime());
            sit.setCancelarTitulos((short) 0);
            Pessoa pessoa = new Pessoa();
            pessoa.setNome("Mercearia Unificada");
            Cliente cliente = new Cliente();
            cliente.setPessoa(pessoa);
            UnidadeFatCliente unidade = new UnidadeFatCliente();
            unidade.setCliente(cliente);
            unidade.setDescricao("Mercearia Unificada");
            Produto produto = new Produto();
            produto.setNome("FARINHA " + System.nanoTime());
            for (Object o : Arrays.asList(sit, pessoa, cliente, unidade, produto)) {
                s.save(o);
                criados.add(0, o);
            }
            Pedido[] p = new Pedido[2];
            // Rows are {quantity, unit price}: the first order's item is 2 × 10 = 20 and the
            // second's 3 × 5 = 15, so the unified total checked later is 35.
            double[][] itens = {{2.0, 10.0}, {3.0, 5.0}};
            for (int i = 0; i < 2; i++) {
                p[i] = new Pedido();
                p[i].setEmpresa(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
                p[i].setUnidadeFatCliente(unidade);
                p[i].setSituacaoPedido(sit);
                p[i].setDataEmissao(new Date());
                // An empty payment list; the title asserted after unification is found at get(0)
                // of this list.
                p[i].setInfPagamentoPedido(new ArrayList<>());
                ItemPedido item = new ItemPedido();
                item.setPedido(p[i]);
                item.setProduto(produto);
                // Both items start as number 1, so the item moved into the first order must be
                // renumbered.
                item.setNrSequencial(1);
                item.setQuantidadeTotal(itens[i][0]);
                item.setValorUnitario(itens[i][1]);
                item.setLiberacaoPedPedItem(new ArrayList<>());
                // One grade per item carrying the item's quantity: 2 for the first order, 3 for
                // the second.
                com.touchcomp.basementor.model.vo.GradeItemPedido grade = new com.touchcomp.basementor.model.vo.GradeItemPedido();
                grade.setItemPedido(item);
                grade.setQuantidade(itens[i][0]);
                item.getGradeItemPedido().add(grade);
                p[i].getItemPedido().add(item);
                s.save(p[i]);
                criados.add(0, p[i]);
            }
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
            // Financial options are created only when the company has none, and appended so they
            // are deleted last.
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setParameter("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
                financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(financeiras);
                criados.add(criados.size(), financeiras);
            }
            return p;
        });
        try {
            StaticObjects.clear();
            UnificacaoPedidoFrame tela = abrir(UnificacaoPedidoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoTable tabela = campo(tela, "tblPedidos");
                // the orders as the finder brings them, their lists not read yet
                for (Pedido p : pedidos) {
                    // Each get runs in its own executeWork call and returns the loaded order.
                    tabela.addRow(CoreBdUtil.getInstance().executeWork(s -> s.get(Pedido.class, p.getIdentificador())));
                }
                ((AbstractButton) campo(tela, "btnUnificarPedido")).doClick();
            });
            // The screen's pedido field holds the unified order, read after the click.
            Pedido unificado = campo(tela, "pedido");
            // Only the last message must be the success one; earlier messages may exist.
            assertEquals(TelasTeste.MENSAGENS.toString(), "Pedidos unificados!", TelasTeste.MENSAGENS.get(TelasTeste.MENSAGENS.size() - 1));
            assertEquals(2, unificado.getItemPedido().size());
            // The first order has one item, so the moved item becomes 1 + 1 = 2.
            assertEquals(Integer.valueOf(2), unificado.getItemPedido().get(1).getNrSequencial());
            // The moved item keeps its value: 3 × 5 = 15.
            assertEquals(15.0, unificado.getItemPedido().get(1).getValorTotal(), 0.001);
            // 20 from the first order's item plus 15 from the moved one gives 35.
            assertEquals(35.0, unificado.getValorTotal(), 0.001);
            assertEquals(35.0, unificado.getInfPagamentoPedido().get(0).getTitulos().get(0).getValor(), 0.001);

            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            // Both orders are read back by identifier; the grade lists of the first order's items
            // are touched inside the work so they are loaded before it returns.
            Pedido[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
                Pedido[] p = {s.get(Pedido.class, pedidos[0].getIdentificador()), s.get(Pedido.class, pedidos[1].getIdentificador())};
                p[0].getItemPedido().forEach(i -> i.getGradeItemPedido().size());
                return p;
            });
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, salvos[0].getItemPedido().size());
            // 2 + 3 = 5 counts both grades under the first order, its own and the one moved with
            // the other item.
            assertEquals("the other order's grade comes with its item", 5.0, salvos[0].getItemPedido().stream()
                    .flatMap(i -> i.getGradeItemPedido().stream()).mapToDouble(g -> g.getQuantidade()).sum(), 0.001);
            // the saved unification shown with its order's total
            assertEquals(35.0, ((contato.swing.ContatoDoubleTextField) campo(tela, "txtValorTotalPedidos")).getDouble(), 0.001);
            assertEquals(35.0, salvos[0].getValorTotal(), 0.001);
            // The second order now points, through its unification, at the first.
            assertEquals(salvos[0], salvos[1].getUnificacaoPedido().getPedido());
            // The merged-away order takes the status the billing options give to unified orders,
            // the one made in the setup.
            assertEquals(((OpcoesFaturamento) opcoes[0]).getSituacaoPedidosUnif(), salvos[1].getSituacaoPedido());
        } finally {
            // The options are restored as in the other tests. The unification is then cut from
            // each order and deleted, and flushed, before the created objects go.
            CoreBdUtil.getInstance().executeWork(s -> {
                OpcoesFaturamento o = (OpcoesFaturamento) s.merge(opcoes[0]);
                o.setSituacaoPedidosUnif((SituacaoPedidos) opcoes[1]);
                s.flush();
                for (Pedido p : pedidos) {
                    Pedido salvo = s.get(Pedido.class, p.getIdentificador());
                    if (salvo != null && salvo.getUnificacaoPedido() != null) {
                        s.delete(salvo.getUnificacaoPedido());
                        salvo.setUnificacaoPedido(null);
                    }
                }
                s.flush();
                for (Object c : criados) {
                    // an order the unification took with it is gone already
                    Object x = c instanceof Pedido ? s.get(Pedido.class, ((Pedido) c).getIdentificador()) : s.merge(c);
                    // Orders already gone are skipped.
                    if (x != null) {
                        s.delete(x);
                    }
                }
                return null;
            });
            StaticObjects.clear();
        }
    }

    /**
     * "Adicionar Pedido" with two orders of different clients picked in the finder: the first
     * goes in the table, the other is refused for its client.
     */
    @Test
    public void recusaPedidoDeOutroCliente() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        Object[] opcoes = new Object[2];
        // Two clients, each with one order; both orders carry the same client number, so one
        // finder search matches them.
        CoreBdUtil.getInstance().executeWork(s -> {
            SituacaoPedidos sit = new SituacaoPedidos();
            sit.setDescricao("DIGITADO " + System.nanoTime());
            sit.setCancelarTitulos((short) 0);
            s.save(sit);
            // Added without an index, so after the loop it sits behind both clients' objects.
            // criados then runs: Sul's order, unit, client, person, Norte's order, unit, client,
            // person, then the status.
            criados.add(sit);
            for (String nome : new String[]{"Padaria Norte", "Padaria Sul"}) {
                Pessoa pessoa = new Pessoa();
                pessoa.setNome(nome);
                Cliente cliente = new Cliente();
                cliente.setPessoa(pessoa);
                UnidadeFatCliente unidade = new UnidadeFatCliente();
                unidade.setCliente(cliente);
                unidade.setDescricao(nome);
                Pedido p = new Pedido();
                p.setEmpresa(s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
                p.setUnidadeFatCliente(unidade);
                p.setSituacaoPedido(sit);
                // The value handed to the finder below, shared by both orders.
                p.setNrPedidoCliente("UNIF-V14");
                p.setValorTotal(100.0);
                p.setDataEmissao(new Date());
                for (Object o : Arrays.asList(pessoa, cliente, unidade, p)) {
                    s.save(o);
                    criados.add(0, o);
                }
            }
            // The screen opens under the company's billing options with their unified status.
            OpcoesFaturamento o = (OpcoesFaturamento) s.createQuery("from OpcoesFaturamento o where o.empresa = :e")
                    .setParameter("e", StaticObjects.getLogedEmpresa()).uniqueResult();
            if (o == null) {
                o = new OpcoesFaturamento();
                o.setEmpresa(StaticObjects.getLogedEmpresa());
                o.setTipoAmbiente((short) 2);
                o.setTipoTabelaPreco((short) 0);
                criados.add(o);
            } else {
                opcoes[1] = o.getSituacaoPedidosUnif();
            }
            o.setSituacaoPedidosUnif(sit);
            s.saveOrUpdate(o);
            opcoes[0] = o;
            return null;
        });
        // Set before the screen opens, ahead of the Adicionar Pedido click that uses the finder.
        TelasTeste.escolherNoFinder(Pedido.class, "nrPedidoCliente", "UNIF-V14");
        try {
            StaticObjects.clear();
            UnificacaoPedidoFrame tela = abrir(UnificacaoPedidoFrame.class);
            TelasTeste.MENSAGENS.clear();
            naEdt(() -> {
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((AbstractButton) campo(tela, "btnAdicionarPedido")).doClick();
            });
            List<Pedido> tabela = ((ContatoTable) campo(tela, "tblPedidos")).getObjects();
            // Only one of the two picked orders gets into the table.
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, tabela.size());
            // The refused order is whichever of Sul's (index 0) or Norte's (index 4) is not in the
            // table, so the test does not depend on the finder's order.
            Pedido outro = (Pedido) (tabela.get(0).equals(criados.get(0)) ? criados.get(4) : criados.get(0));
            // The whole message list must equal this single text, naming the refused order's id
            // and its unit's description, Padaria Norte or Padaria Sul.
            assertEquals(Arrays.asList("O pedido: " + outro.getIdentificador() + " não pode ser adicionado pois o Cliente ("
                    + outro.getUnidadeFatCliente().getDescricao() + ") não é o mesmo do pedido já adicionado na tabela!\n"), TelasTeste.MENSAGENS);
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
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

    /**
     * Orders added and saved before "Unificar": the save asks for the unification first.
     */
    @Test
    public void salvarAntesDeUnificarPedeAUnificacao() throws Exception {
        TelasTeste.entrar();
        UnificacaoPedidoFrame tela = abrir(UnificacaoPedidoFrame.class);
        // An order built in memory with identifier 1; nothing is written to the database in this
        // test.
        Pedido pedido = new Pedido();
        pedido.setIdentificador(1L);
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTable) campo(tela, "tblPedidos")).addRow(pedido);
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
        // Exactly one message: the save is refused because Unificar was not clicked.
        assertEquals(Arrays.asList("Primeiro, unifique os Pedidos!"), TelasTeste.MENSAGENS);
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Cancelar [Alt + 4]").doClick());
    }
}
