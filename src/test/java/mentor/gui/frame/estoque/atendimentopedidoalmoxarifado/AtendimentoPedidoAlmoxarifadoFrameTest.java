/*
 * Runs the warehouse order service and its attendance screen against a live database. A class
 * fixture saves one company, four orders with different issue dates and one attendance group
 * serving one of them. The first test queries unserved orders, finds the group through its served
 * order, deletes it and queries again. The two screen tests each save their own product, stock
 * centres, lots, balance implant and order in one work unit. They then drive the screen on the
 * event thread and, in a finally block, delete what they created in reverse save order.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.GrupoAtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import contato.swing.ContatoButton;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The service of the warehouse's orders, asked of the service by name as its screen asks it, for a
 * company of its own: the orders of the period not yet served, by issue date; the service that
 * holds an order, found from the order; and, once that service is deleted, its order to be served
 * again.
 */
public class AtendimentoPedidoAlmoxarifadoFrameTest {

    /**
     * Every entity saved through salvar, in save order. apagar deletes them backwards, so the
     * orders and the company go before the person and complement they reference.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Owner of all fixture orders. naoAtendidos filters by it, so orders of other companies
     * already in the database never reach the assertions.
     */
    private static Empresa empresa;
    /**
     * The order served by the fixture group. The first test expects it absent from the unserved
     * list until that group is deleted.
     */
    private static PedidoAlmoxarifado atendido;
    /**
     * Saved directly rather than through salvar, so it is not in CRIADOS; apagar removes it by
     * query instead.
     */
    private static GrupoAtendPedidoAlmox grupo;

    /**
     * Setup runs once for the class, and its saves must follow this order. Complement before
     * person, person before company, and company before orders, so each row references one already
     * persisted.
     */
    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        Pessoa p = new Pessoa();
        // The nanoTime suffix keeps the company's name distinct between runs on the same database.
        p.setNome("EMPRESA ALMOXARIFADO " + System.nanoTime());
        p.setComplemento(salvar(new Complemento()));
        empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        // Orders are saved out of issue-date order. The query result then shows sorting by issue
        // date rather than by insertion, giving PRIMEIRO before TERCEIRO; DEPOIS is issued after
        // the queried range and must never appear.
        pedido("20/12/2026", "TERCEIRO");
        pedido("05/12/2026", "PRIMEIRO");
        pedido("10/01/2027", "DEPOIS");
        // Issued inside the range, so only the attendance below keeps it out of the unserved list.
        atendido = pedido("08/12/2026", "ATENDIDO");
        grupo = new GrupoAtendPedidoAlmox();
        grupo.setEmpresa(empresa);
        grupo.setDataCadastro(new Date());
        grupo.setDataAtendimento(new Date());
        AtendPedidoAlmox a = new AtendPedidoAlmox();
        a.setGrupoAtendPedidoAlmox(grupo);
        a.setPedidoAlmoxarifado(atendido);
        grupo.setAtendimentosPedAlmox(new ArrayList<>(Arrays.asList(a)));
        // Saved outside salvar, so neither the group nor its attendance is tracked in CRIADOS.
        CoreBdUtil.getInstance().executeWork(s -> s.save(grupo));
    }

    /**
     * Rows are deleted by query first because they are not tracked: attendances pointing at the
     * served order, then the company's groups. Only after that come the tracked entities, newest
     * first. If the test already deleted the group through deletarAtendimento, these queries
     * simply touch zero rows.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            s.createQuery("delete from AtendPedidoAlmox a where a.pedidoAlmoxarifado = :p").setParameter("p", atendido).executeUpdate();
            s.createQuery("delete from GrupoAtendPedidoAlmox g where g.empresa = :e").setParameter("e", empresa).executeUpdate();
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge attaches the detached instance to this session, and the delete then acts
                // on that attached copy.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves in its own work unit, records the object for cleanup and returns the same instance.
     * Calls can therefore nest, as in setComplemento(salvar(new Complemento())).
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Parses the issue date as day/month/year. The observation is the label the tests compare
     * results by.
     */
    private static PedidoAlmoxarifado pedido(String emissao, String observacao) throws Exception {
        PedidoAlmoxarifado p = new PedidoAlmoxarifado();
        p.setEmpresa(empresa);
        p.setDataCadastro(new Date());
        p.setDataEmissao(DateUtil.strToDate(emissao, "dd/MM/yyyy"));
        p.setObservacao(observacao);
        return salvar(p);
    }

    /**
     * Asks the service, by operation name, for the fixture company's unserved orders issued within
     * the range. It returns their observations in the service's order. With the fixture intact,
     * this gives PRIMEIRO then TERCEIRO.
     */
    private static List<String> naoAtendidos() throws Exception {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dataIn", DateUtil.strToDate("01/12/2026", "dd/MM/yyyy"));
        cq.setAttribute("dataFim", DateUtil.strToDate("31/12/2026", "dd/MM/yyyy"));
        cq.setAttribute("empresa", empresa);
        List<String> ret = new ArrayList<>();
        for (Object o : (List) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findPedidosEntreDatasNaoAtendidos")) {
            ret.add(((PedidoAlmoxarifado) o).getObservacao());
        }
        return ret;
    }

    @Test
    public void pedidosNaoAtendidosEOAtendimentoDeUmPedidoExcluido() throws Exception {
        // ATENDIDO is missing because the group serves it, and the remaining two follow issue-date
        // order.
        assertEquals("[PRIMEIRO, TERCEIRO]", naoAtendidos().toString());

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("pedidoAlmoxarifado", atendido);
        GrupoAtendPedidoAlmox g = (GrupoAtendPedidoAlmox) ServiceFactory.getServicePedidoAlmoxarifado().execute(cq, "findAtendimentoPedidoAlmoxarifado");
        // Only the identifier is compared, since the service returns its own loaded instance.
        assertEquals(grupo.getIdentificador(), g.getIdentificador());

        // After the attendance is deleted, ATENDIDO returns between PRIMEIRO and TERCEIRO, in its
        // issue-date position.
        ServiceFactory.getServicePedidoAlmoxarifado().execute(new CoreRequestContext().setAttribute("grupoAtendimento", g), "deletarAtendimento");
        assertEquals("[PRIMEIRO, ATENDIDO, TERCEIRO]", naoAtendidos().toString());
    }

    /**
     * Processing on the screen a warehouse order of 10 units, added by its number, takes them from
     * the lots with a balance: the 4 of one lot and the 3 of another become requisition items in
     * those lots, and the 3 missing go to purchasing. Saved as served in part with no reason it is
     * refused; served in full it is saved with that requisition.
     */
    @Test
    public void processarAtendeDosLotesEMandaOFaltanteParaCompra() throws Exception {
        TelasTeste.entrar();
        // Local to this test; the finally block deletes it in reverse.
        List<Object> criados = new ArrayList<>();
        // Everything is saved in list order, so each object's references are persisted first. The
        // order is returned so the screen can be given its identifier.
        PedidoAlmoxarifado pedido = CoreBdUtil.getInstance().executeWork(s -> {
            Produto produto = new Produto();
            produto.setNome("LUVA " + System.nanoTime());
            produto.setLoteUnico((short) 0);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            GradeCor gc = new GradeCor();
            gc.setProdutoGrade(pg);
            CentroEstoque almoxarifado = new CentroEstoque();
            almoxarifado.setDescricao("ALMOXARIFADO CENTRAL");
            almoxarifado.setEmpresa(StaticObjects.getLogedEmpresa());
            almoxarifado.setTipoEstProprioTerceiros((short) 1);
            NaturezaRequisicao natureza = new NaturezaRequisicao();
            natureza.setDescricao("USO E CONSUMO");
            ParametrizacaoCtbRequisicao contas = new ParametrizacaoCtbRequisicao();
            contas.setNaturezaRequisicao(natureza);
            criados.addAll(Arrays.asList(produto, pg, gc, almoxarifado, natureza, contas));
            ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
            implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
            implantacao.setDataEntradaSaida(DateUtil.strToDate("01/12/2026", "dd/MM/yyyy"));
            ItemImplantaSaldo item = new ItemImplantaSaldo();
            item.setImplantacaoSaldos(implantacao);
            item.setProduto(produto);
            item.setCentroEstoque(almoxarifado);
            item.setGradeItem(new ArrayList<>());
            // Two lots hold 4 and 3 units, 7 in stock against 10 ordered. The missing 10 − 4 − 3 =
            // 3 are what the test expects sent to purchasing.
            for (Object[] l : new Object[][]{{"A1", 4.0}, {"B2", 3.0}}) {
                LoteFabricacao lote = new LoteFabricacao();
                lote.setProduto(produto);
                lote.setLoteFabricacao((String) l[0]);
                criados.add(lote);
                GradeItemImpSaldo g = new GradeItemImpSaldo(gc);
                g.setItemImplantaSaldo(item);
                g.setLoteFabricacao(lote);
                g.setQuantidade((Double) l[1]);
                g.setValorUnitario(1.0);
                item.getGradeItem().add(g);
            }
            implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
            criados.add(implantacao);
            PedidoAlmoxarifado p = new PedidoAlmoxarifado();
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setDataCadastro(new Date());
            p.setDataEmissao(new Date());
            ItemPedidoAlmoxarifado ip = new ItemPedidoAlmoxarifado();
            ip.setPedidoAlmoxarifado(p);
            ip.setProduto(produto);
            ip.setQuantidadeTotal(10.0);
            GradeItemPedidoAlmoxarifado gp = new GradeItemPedidoAlmoxarifado();
            gp.setItemPedidoAlmoxarifado(ip);
            gp.setGradeCor(gc);
            gp.setQuantidade(10.0);
            ip.setGradesItensAlmoxarifado(new ArrayList<>(Arrays.asList(gp)));
            p.setItensPedido(new ArrayList<>(Arrays.asList(ip)));
            // The order, its item and its grade are added last, after the product and grade colour
            // they point to.
            criados.addAll(Arrays.asList(p, ip, gp));
            for (Object o : criados) {
                s.save(o);
            }
            return p;
        });
        // A one-element array lets the lambda record the saved identifier for the finally block.
        // It stays null if saving never happened.
        Long[] salvo = new Long[1];
        try {
            AtendimentoPedidoAlmoxarifadoFrame tela = TelasTeste.abrir(AtendimentoPedidoAlmoxarifadoFrame.class);
            ContatoTable pedidos = TelasTeste.campo(tela, "tblPedidoAlmoxarifado");
            // Cleared so the assertion below sees only messages raised by this processing.
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                // New must come first so the order id can be typed. Calling focusLost on the id
                // field runs the same handler the screen runs when the user leaves it, which adds
                // the order to the table.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoLongTextField id = TelasTeste.campo(tela, "txtIdPedido");
                id.setLong(pedido.getIdentificador());
                tela.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
                ((ContatoButton) TelasTeste.campo(tela, "btnProcessar")).doClick();
            });
            // Waits for the success message; on failure the message list is printed.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Pedidos processados com sucesso.")));
            // Row 0 of the orders table is a map whose "pedido" entry holds the attendance. The
            // first item's first grade carries the requisition items and the quantity to quote.
            AtendPedidoAlmoxItemGrade grade = ((AtendPedidoAlmox) ((Map) pedidos.getObjects().get(0)).get("pedido")).getAtendPedidoAlmoxItem().get(0).getAtendPedAlmoxGrades().get(0);
            List<String> requisitados = new ArrayList<>();
            for (ItemRequisicao i : grade.getItensRequisicao()) {
                // Each requisition item is labelled by its lot and quantity. Sorting then makes
                // the comparison independent of the order the service built them in.
                requisitados.add(i.getGradeItemRequisicao().get(0).getLoteFabricacao().getLoteFabricacao() + " " + i.getQuantidadeTotal());
            }
            requisitados.sort(null);
            assertEquals("[A1 4.0, B2 3.0]", requisitados.toString());
            // 10 ordered − 4 from A1 − 3 from B2 = 3 left to quote.
            assertEquals(3.0, grade.getQuantidadeCotar(), 0.0001);
            // Marked as served in part with no reason given, the service is not saved.
            grade.setAtenderParcialmente((short) 1);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            assertEquals(Arrays.asList("Informe o motivo do atendimento parcial."), TelasTeste.MENSAGENS);
            // The identifier is still null, so the refused save stored nothing.
            assertNull(((GrupoAtendPedidoAlmox) tela.getCurrentObject()).getIdentificador());
            // Served in full, it is saved with the requisition of the two lots.
            grade.setAtenderParcialmente((short) 0);
            TelasTeste.naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            // Recorded before the assertions, so the finally block removes the group even if they
            // fail.
            salvo[0] = ((GrupoAtendPedidoAlmox) tela.getCurrentObject()).getIdentificador();
            Long id = salvo[0];
            assertNotNull(TelasTeste.MENSAGENS.toString(), id);
            // Reloaded with a fresh get, so the count reflects what was stored: 2 requisition
            // items, one per lot.
            assertEquals(TelasTeste.MENSAGENS.toString(), 2, (int) CoreBdUtil.getInstance().executeWork(s -> s.get(GrupoAtendPedidoAlmox.class, id)
                    .getAtendimentosPedAlmox().get(0).getRequisicao().getItensRequisicao().size()));
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The saved group is deleted and flushed before the created entities, so its rows
                // that reference them are gone first.
                if (salvo[0] != null && s.get(GrupoAtendPedidoAlmox.class, salvo[0]) != null) {
                    s.delete(s.get(GrupoAtendPedidoAlmox.class, salvo[0]));
                    s.flush();
                }
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }

    /**
     * A stock transfer for a warehouse order's item, added on the screen: the new transfer item
     * takes the origin and destination of the last item transferred by an attendance (saved as the
     * screen saves it, the attendance holding its transfer), and confirmed with the order's 2 units
     * of the lot with a balance it joins the grade's transfers.
     */
    @Test
    public void transferenciaDoItemTomaOsCentrosDaUltimaTransferenciaDeAtendimento() throws Exception {
        TelasTeste.entrar();
        List<Object> criados = new ArrayList<>();
        Object[] dados = CoreBdUtil.getInstance().executeWork(s -> {
            Produto produto = new Produto();
            produto.setNome("BOTA " + System.nanoTime());
            produto.setLoteUnico((short) 0);
            ProdutoGrade pg = new ProdutoGrade();
            pg.setProduto(produto);
            GradeCor gc = new GradeCor();
            gc.setProdutoGrade(pg);
            gc.setAtivo((short) 1);
            // Index 0 is the centre holding the balance and index 1 the destination, the pair the
            // earlier transfer moves between.
            CentroEstoque[] centros = new CentroEstoque[2];
            for (int i = 0; i < 2; i++) {
                centros[i] = new CentroEstoque();
                centros[i].setDescricao(i == 0 ? "ALMOXARIFADO GERAL" : "OFICINA");
                centros[i].setEmpresa(StaticObjects.getLogedEmpresa());
                centros[i].setTipoEstProprioTerceiros((short) 1);
            }
            LoteFabricacao lote = new LoteFabricacao();
            lote.setProduto(produto);
            lote.setLoteFabricacao("C3");
            criados.addAll(Arrays.asList(produto, pg, gc, centros[0], centros[1], lote));
            ImplantacaoSaldos implantacao = new ImplantacaoSaldos();
            implantacao.setEmpresa(StaticObjects.getLogedEmpresa());
            implantacao.setDataEntradaSaida(DateUtil.strToDate("01/12/2026", "dd/MM/yyyy"));
            ItemImplantaSaldo item = new ItemImplantaSaldo();
            item.setImplantacaoSaldos(implantacao);
            item.setProduto(produto);
            item.setCentroEstoque(centros[0]);
            GradeItemImpSaldo g = new GradeItemImpSaldo(gc);
            g.setItemImplantaSaldo(item);
            g.setLoteFabricacao(lote);
            // The only lot, C3, holds 4 units, enough for the 2 ordered.
            g.setQuantidade(4.0);
            g.setValorUnitario(1.0);
            item.setGradeItem(new ArrayList<>(Arrays.asList(g)));
            implantacao.setItemImplantaSaldo(new ArrayList<>(Arrays.asList(item)));
            // An earlier transfer from centre 0 to centre 1, tied to an attendance group. The new
            // transfer item is expected to copy its origin and destination.
            TransferenciaCentroEstoque anterior = new TransferenciaCentroEstoque();
            anterior.setEmpresa(StaticObjects.getLogedEmpresa());
            ItemTransfCentroEstoque itemAnterior = new ItemTransfCentroEstoque();
            itemAnterior.setTransfCentroEstoque(anterior);
            itemAnterior.setProduto(produto);
            itemAnterior.setOrigem(centros[0]);
            itemAnterior.setDestino(centros[1]);
            anterior.getItemTransfCentroEstoque().add(itemAnterior);
            GrupoAtendPedidoAlmox atendido = new GrupoAtendPedidoAlmox();
            atendido.setEmpresa(StaticObjects.getLogedEmpresa());
            AtendPedidoAlmox a = new AtendPedidoAlmox();
            a.setGrupoAtendPedidoAlmox(atendido);
            a.setTransferenciaCentroEst(anterior);
            atendido.setAtendimentosPedAlmox(new ArrayList<>(Arrays.asList(a)));
            PedidoAlmoxarifado p = new PedidoAlmoxarifado();
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setDataCadastro(new Date());
            p.setDataEmissao(new Date());
            ItemPedidoAlmoxarifado ip = new ItemPedidoAlmoxarifado();
            ip.setPedidoAlmoxarifado(p);
            ip.setProduto(produto);
            ip.setQuantidadeTotal(2.0);
            GradeItemPedidoAlmoxarifado gp = new GradeItemPedidoAlmoxarifado();
            gp.setItemPedidoAlmoxarifado(ip);
            gp.setGradeCor(gc);
            gp.setQuantidade(2.0);
            ip.setGradesItensAlmoxarifado(new ArrayList<>(Arrays.asList(gp)));
            p.setItensPedido(new ArrayList<>(Arrays.asList(ip)));
            // The earlier transfer and its group are saved before the order, so the screen can
            // find them once it opens.
            criados.addAll(Arrays.asList(implantacao, anterior, atendido, p, ip, gp));
            for (Object o : criados) {
                s.save(o);
            }
            // The order and both centres are returned, so the assertions can compare against the
            // same instances outside the work unit.
            return new Object[]{p, centros[0], centros[1]};
        });
        try {
            AtendimentoPedidoAlmoxarifadoFrame tela = TelasTeste.abrir(AtendimentoPedidoAlmoxarifadoFrame.class);
            AtendimentoPedAlmoxTransfItemFrame transferencia = TelasTeste.campo(tela, "pnlItemTransferencia");
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ContatoLongTextField id = TelasTeste.campo(tela, "txtIdPedido");
                id.setLong(((PedidoAlmoxarifado) dados[0]).getIdentificador());
                tela.focusLost(new FocusEvent(id, FocusEvent.FOCUS_LOST));
                ((ContatoTable) TelasTeste.campo(tela, "tblPedidoAlmoxarifado")).setRowSelectionInterval(0, 0);
                ContatoToolbarItens barra = TelasTeste.campo(transferencia, "contatoToolbarItens");
                // New then Confirm with nothing typed. Origin, destination, quantity and lot must
                // all come from the values the screen fills in by itself.
                barra.getBtnNew().doClick();
                barra.getBtnConfirm().doClick();
            });
            // The first grade row of the items table; confirmed transfer items are attached to it.
            AtendPedidoAlmoxItemGrade grade = (AtendPedidoAlmoxItemGrade) ((ContatoTable) TelasTeste.campo(tela, "tblGradeItensPedAlmoxarifado")).getObjects().get(0);
            assertEquals(TelasTeste.MENSAGENS.toString(), 1, grade.getItemTransfCentroEst().size());
            ItemTransfCentroEstoque item = grade.getItemTransfCentroEst().get(0);
            assertEquals(dados[1], item.getOrigem());
            assertEquals(dados[2], item.getDestino());
            // 2 is the order's quantity, not the lot's 4 in stock.
            assertEquals(2.0, item.getQuantidadeTotal(), 0.0001);
            assertEquals("C3", item.getGradeItemTransCentroEst().get(0).getLoteFabricacao().getLoteFabricacao());
        } finally {
            // No group is saved through the screen here, so only the created entities need
            // deleting, newest first.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (int i = criados.size() - 1; i >= 0; i--) {
                    s.delete(s.merge(criados.get(i)));
                }
                return null;
            });
        }
    }
}
