/*
 * Runs the counter order screen against a live database. Most tests open the frame through
 * TelasTeste and fill its client and item table on the Swing event thread. They then call the
 * screen's private actions by reflection and read the stored rows back through a cleared Hibernate
 * session. Dialogs that an action opens are answered by handlers registered beforehand with
 * TelasTeste.aoAbrir, while the tests check TelasTeste.MENSAGENS for message texts and queue typed
 * replies in TelasTeste.TEXTOS. Saved clients, products and payment forms are removed after all
 * tests through CRIADOS, and representatives and orders are removed in each test's own finally
 * block.
 */
package mentor.gui.frame.vendas.pedidocomerciobar;

import static mentor.gui.TelasTeste.campo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.FechamentoPedidoComercio;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.PedComercioFormasPag;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoTable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido.prevenda.PreVendaPedidoDialog;
import mentor.gui.model.OptionMenu;
import mentor.gui.frame.vendas.pedidocomerciobalcao.InformarUsuarioFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The counter order screen, opened from the menu: an order saved with its totals (the cancelled
 * item left out), then closed with its payment.
 */
public class PedidoComercio2FrameTest {

    /**
     * Every object saved through salvar, in saving order; sair deletes them from last to first. A
     * test that deletes its own representative also removes it from this list, so sair does not
     * delete it a second time.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * Identifier of the order saved by the first test, null until that save; sair deletes that
     * order after unlinking its closing.
     */
    private static Long pedido;
    /**
     * Identifier of the closing saved by the first test, kept so that sair can detach the orders
     * pointing to it before deleting it.
     */
    private static Long fechamento;

    /**
     * The screen reads the company's seeded counter order options.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        StaticObjects.clear();
    }

    @AfterClass
    public static void sair() throws Exception {
        // Runs in one unit of work, in a set order: orders are detached from the first test's
        // closing, then the closing is deleted, then the order, then the objects in CRIADOS.
        CoreBdUtil.getInstance().executeWork(s -> {
            if (fechamento != null) {
                for (Object p : s.createQuery("from PedidoComercio p where p.fechamentoPedidoComercio.identificador = :f").setParameter("f", fechamento).list()) {
                    ((PedidoComercio) p).setFechamentoPedidoComercio(null);
                }
                // Writes the nulled references before the closing's delete is queued, so no stored
                // order still points at it.
                s.flush();
                s.delete(s.get(FechamentoPedidoComercio.class, fechamento));
            }
            if (pedido != null) {
                s.delete(s.get(PedidoComercio.class, pedido));
            }
            // Runs from the end of the list, so an object is deleted before any object that was
            // saved ahead of it.
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // merge gives an instance loaded into this session for the detached object kept in
                // the list, and that instance is deleted.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        StaticObjects.clear();
    }

    /**
     * Saves in its own unit of work and then records the object for sair. It returns the same
     * instance, which carries its identifier once saved.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Builds an unsaved item row. The tests pass cancelado 1 for a cancelled item and 0 otherwise,
     * and quantity times unit value gives the row's amount, e.g. 3 x 4.50 = 13.50.
     */
    private static ItemPedidoComercio item(Produto p, double quantidade, double valor, short cancelado) {
        ItemPedidoComercio i = new ItemPedidoComercio();
        i.setProduto(p);
        i.setQuantidadeTotal(quantidade);
        i.setValorUnitario(valor);
        i.setItemCancelado(cancelado);
        return i;
    }

    private static void executar(Object tela, String metodo) throws Exception {
        // getDeclaredMethod finds only a no-argument method declared in the frame's own class, not
        // an inherited one, and setAccessible lets a private one be called.
        Method m = tela.getClass().getDeclaredMethod(metodo);
        m.setAccessible(true);
        // The action is invoked on the event thread, where it reads and changes the screen's Swing
        // components.
        TelasTeste.naEdt(() -> m.invoke(tela));
    }

    @Test
    public void salvaOPedidoComOsTotaisEFechaComOPagamento() throws Exception {
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE BALCAO");
        salvar(cliente);
        Produto cafe = new Produto();
        // The nanoTime suffix makes each product name differ from those of other tests and runs.
        cafe.setNome("CAFE " + System.nanoTime());
        salvar(cafe);
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        ContatoTable itens = campo(tela, "tblItensPedido");
        // The client and rows are set on the event thread, like any change to the screen's
        // components.
        TelasTeste.naEdt(() -> {
            tela.setCliente(cliente);
            // Row amounts are 3 x 4.50 = 13.50 and 2 x 2.25 = 4.50, which give the 18.00 asserted
            // below. The cancelled 1 x 4.50 row below is kept out of that sum, so the total is not
            // 22.50.
            itens.addRow(item(cafe, 3.0, 4.5, (short) 0));
            itens.addRow(item(cafe, 2.0, 2.25, (short) 0));
            itens.addRow(item(cafe, 1.0, 4.5, (short) 1));
        });
        // After the save, getCurrentObject holds the stored order together with its identifier.
        executar(tela, "salvarPedido");
        PedidoComercio salvo = (PedidoComercio) tela.getCurrentObject();
        // Kept in the static field so that sair removes the order even if an assertion below
        // fails.
        pedido = salvo.getIdentificador();

        Session s = CoreBdUtil.getInstance().getSession();
        // Clearing the session makes the get below read the row from the database, not a cached
        // instance.
        s.clear();
        PedidoComercio lido = s.get(PedidoComercio.class, pedido);
        // All three rows are stored, the cancelled one included, but only the other two count
        // toward the totals.
        assertEquals(3, lido.getItensPedido().size());
        assertEquals(18.0, lido.getValorTotalBruto(), 0.001);
        // Gross and net totals are both 18.00 because this order is given no discount.
        assertEquals(18.0, lido.getValorTotal(), 0.001);

        // The closing is built by hand: 18.00 owed and 20.00 received in cash, so the change is
        // 20.00 - 18.00 = 2.00.
        FechamentoPedidoComercio f = new FechamentoPedidoComercio();
        f.setValorTotal(18.0);
        f.setValorRecebido(20.0);
        f.setValorTroco(2.0);
        PedComercioFormasPag dinheiro = new PedComercioFormasPag();
        dinheiro.setValor(20.0);
        f.setFormasPagCupomFiscal(new ArrayList<>(Arrays.asList(dinheiro)));
        f.setPedidosComercio(new ArrayList<>(Arrays.asList(salvo)));
        // The order and its closing are linked both ways before the screen saves them.
        salvo.setFechamentoPedidoComercio(f);
        executar(tela, "salvarAndFecharPedido");
        // Kept for sair, which detaches every order from this closing before deleting it.
        fechamento = ((PedidoComercio) tela.getCurrentObject()).getFechamentoPedidoComercio().getIdentificador();

        // Cleared again so the order and closing are read as stored by salvarAndFecharPedido.
        s.clear();
        lido = s.get(PedidoComercio.class, pedido);
        assertEquals(fechamento, lido.getFechamentoPedidoComercio().getIdentificador());
        FechamentoPedidoComercio fl = s.get(FechamentoPedidoComercio.class, fechamento);
        assertEquals(1, fl.getFormasPagCupomFiscal().size());
        assertEquals(20.0, fl.getFormasPagCupomFiscal().get(0).getValor(), 0.001);
        assertEquals(2.0, fl.getValorTroco(), 0.001);
    }
    /**
     * Cancelling an item asks who is at the counter: a user who is not a representative is refused
     * and logged out; once a representative of the user's person is registered, the login holds
     * with that representative.
     */
    @Test
    public void soUmRepresentanteFicaLogado() throws Exception {
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        // Only registers the login answer; the dialog is answered when deletarItem below opens it.
        entrarComoAdmin();
        TelasTeste.MENSAGENS.clear();
        // No row is selected; the action checks the user at the counter first, and that user has
        // no representative yet.
        executar(tela, "deletarItem");
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("O usuário logado não está cadastrado como um Representante!"));
        // campo reads the screen's private field by name; it stays null after the refusal.
        assertNull(campo(tela, "usuarioCorrente"));

        Representante representante = new Representante();
        // Tied to the person of the user logged into the test session, which is the user chosen in
        // the login dialog.
        representante.setPessoa(StaticObjects.getUsuario().getPessoa());
        salvar(representante);
        // The same action, with the login answered the same way, now finds the representative and
        // keeps the user.
        executar(tela, "deletarItem");
        assertEquals(representante.getIdentificador(), ((Representante) campo(tela, "representante")).getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), ((Usuario) campo(tela, "usuarioCorrente")).getIdentificador());
        // Deleted here and dropped from CRIADOS, so no later test of this class finds it and sair
        // does not delete it again.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(representante));
            return null;
        });
        CRIADOS.remove(representante);
    }

    /**
     * Cancelling the item chosen without a reason is refused; with the reason typed the item is
     * saved cancelled with it and the user, and the order's total leaves it out (3 x 4.50 = 13.50).
     */
    @Test
    public void itemCanceladoComOMotivoDigitado() throws Exception {
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE CANCELAMENTO");
        salvar(cliente);
        Produto cafe = new Produto();
        cafe.setNome("CAFE " + System.nanoTime());
        salvar(cafe);
        Representante representante = new Representante();
        representante.setPessoa(StaticObjects.getUsuario().getPessoa());
        // A representative for the logged user's person, so the login asked for on cancelling is
        // accepted.
        salvar(representante);
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        entrarComoAdmin();
        ContatoTable itens = campo(tela, "tblItensPedido");
        TelasTeste.naEdt(() -> {
            tela.setCliente(cliente);
            itens.addRow(item(cafe, 3.0, 4.5, (short) 0));
            itens.addRow(item(cafe, 2.0, 2.25, (short) 0));
        });
        // The items as the screen keeps them once typed, with their totals.
        executar(tela, "salvarPedido");
        // Two queued replies, one for each pass below: a blank reason first, which is refused, and
        // then the typed one.
        TelasTeste.TEXTOS.addAll(Arrays.asList(" ", "Cliente desistiu"));
        try {
            TelasTeste.MENSAGENS.clear();
            // Row 1 is the 2 x 2.25 row; it is selected again before each pass.
            for (int i = 0; i < 2; i++) {
                TelasTeste.naEdt(() -> itens.setRowSelectionInterval(1, 1));
                executar(tela, "deletarItem");
            }
            // The blank reply brings up the required-reason message, and only the second pass
            // cancels the item.
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Motivo de cancelamento é obrigatório."));
            Session s = CoreBdUtil.getInstance().getSession();
            s.clear();
            // The order is found by its client, whose name and identifier belong to this test
            // only; uniqueResult expects a single order.
            PedidoComercio lido = (PedidoComercio) s.createQuery("from PedidoComercio p where p.cliente.identificador = :c").setParameter("c", cliente.getIdentificador()).uniqueResult();
            assertNotNull(TelasTeste.MENSAGENS.toString(), lido);
            // 18.00 - 2 x 2.25 = 13.50, the cancelled row left out.
            assertEquals(13.5, lido.getValorTotal(), 0.001);
            // Exactly one cancelled row is expected; TO_LIST returns each result row as a list of
            // its three selected values.
            assertEquals(Arrays.asList(Arrays.asList((short) 1, "Cliente desistiu", StaticObjects.getUsuario().getIdentificador())),
                    s.createQuery("select i.itemCancelado, i.motivoCancelamento, i.usuarioCancelamento.identificador from ItemPedidoComercio i"
                            + " where i.pedidoComercio = :p and i.itemCancelado = 1").setParameter("p", lido).setResultTransformer(org.hibernate.transform.Transformers.TO_LIST).list());
        } finally {
            // Unused replies are dropped so that they do not answer prompts in later tests.
            TelasTeste.TEXTOS.clear();
            StaticObjects.clear();
            // The orders are deleted by client, since no order identifier is kept here, and the
            // representative is deleted after them.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : s.createQuery("from PedidoComercio p where p.cliente.identificador = :c").setParameter("c", cliente.getIdentificador()).list()) {
                    s.delete(o);
                }
                s.delete(s.merge(representante));
                return null;
            });
            CRIADOS.remove(representante);
        }
    }

    /**
     * The observation typed on the item chosen ("I" on the items) goes to its log, saved with the
     * order.
     */
    @Test
    public void observacaoDigitadaNoLogDoItem() throws Exception {
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE OBSERVACAO");
        salvar(cliente);
        Produto cafe = new Produto();
        cafe.setNome("CAFE " + System.nanoTime());
        salvar(cafe);
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        // The item already holds one log entry with another observation before the screen asks for
        // one.
        ItemPedidoComercio item = item(cafe, 1.0, 4.5, (short) 0);
        com.touchcomp.basementor.model.vo.LogItemPedido log = new com.touchcomp.basementor.model.vo.LogItemPedido();
        log.setItemPedido(item);
        log.setObservacao("Sem açúcar");
        item.setLogItemPedido(new ArrayList<>(Arrays.asList(log)));
        ContatoTable itens = campo(tela, "tblItensPedido");
        TelasTeste.naEdt(() -> {
            tela.setCliente(cliente);
            itens.addRow(item);
            itens.setRowSelectionInterval(0, 0);
        });
        // Queued as the reply to the prompt that informarObservacao shows for the selected row.
        TelasTeste.TEXTOS.add("Com adoçante");
        try {
            executar(tela, "informarObservacao");
            // Exactly one stored log row is expected, holding the typed text, so the observation
            // set before the prompt is not stored.
            assertEquals(Arrays.asList("Com adoçante"), CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select l.observacao from LogItemPedido l"
                    + " where l.itemPedido.pedidoComercio.cliente.identificador = :c").setParameter("c", cliente.getIdentificador()).list()));
        } finally {
            TelasTeste.TEXTOS.clear();
            // The order saved with the log is deleted by its client.
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Object o : s.createQuery("from PedidoComercio p where p.cliente.identificador = :c").setParameter("c", cliente.getIdentificador()).list()) {
                    s.delete(o);
                }
                return null;
            });
        }
    }

    /**
     * The item print and the counter login shown without a parent screen (their own key queue),
     * each closed by its button: an F1 pressed afterwards reaches neither, so nothing is printed
     * again and no login is checked.
     */
    @Test
    public void dialogosSemTelaFechadosNaoOuvemMaisOF1() throws Exception {
        // Nothing here is saved; the dialogs only read these unsaved objects.
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE IMPRESSAO");
        Produto cafe = new Produto();
        cafe.setNome("CAFE");
        PedidoComercio pedido = new PedidoComercio();
        pedido.setCliente(cliente);
        ItemPedidoComercio item = item(cafe, 1.0, 4.5, (short) 0);
        item.setPedidoComercio(pedido);
        // One row for the print dialog: the item under ITEM and its tick under IMPRIMIR, ticked
        // here.
        java.util.HashMap linha = new java.util.HashMap();
        linha.put("ITEM", item);
        linha.put("IMPRIMIR", true);
        // Each dialog is closed by its own button as soon as it opens: the print dialog by
        // confirming, the login dialog by cancelling.
        TelasTeste.aoAbrir(ImprimirItemPedidoFrame.class, w -> TelasTeste.botao(w, "F1 - Confirmar").doClick());
        TelasTeste.aoAbrir(InformarUsuarioFrame.class, w -> TelasTeste.botao(w, "F3 - Cancelar").doClick());
        // The same steps run for each dialog in turn, each shown with a null parent.
        for (TelasTeste.Acao dialogo : Arrays.<TelasTeste.Acao>asList(
                () -> ImprimirItemPedidoFrame.showDialog(null, new ArrayList<>(Arrays.asList(linha))),
                () -> InformarUsuarioFrame.showDialog(null, null))) {
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(dialogo);
            // Cleared again after the dialog has closed, so only messages caused by the key count.
            TelasTeste.MENSAGENS.clear();
            // An F1 press is posted to the system event queue with the main frame as its source,
            // as a key typed after the dialog closed.
            TelasTeste.naEdt(() -> java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new java.awt.event.KeyEvent(
                    MainFrame.getInstance(), java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_F1, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
            // A message the key brings up is recorded and answered before its dialog closes.
            TelasTeste.naEdt(() -> {
            });
            // Waits until no dialog is showing, so a message the key brought up has been recorded
            // before the check.
            TelasTeste.esperar(() -> Arrays.stream(java.awt.Window.getWindows()).noneMatch(w -> w instanceof java.awt.Dialog && w.isShowing()));
            assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.isEmpty());
        }
    }

    /**
     * The item print confirmed with no item ticked: it says so and stays open, so that one can be
     * ticked.
     */
    @Test
    public void impressaoSemItemMarcadoFicaAberta() throws Exception {
        // IMPRIMIR false leaves the only row unticked.
        java.util.HashMap linha = new java.util.HashMap();
        linha.put("ITEM", item(new Produto(), 1.0, 4.5, (short) 0));
        linha.put("IMPRIMIR", false);
        // A one-element array, because the handler lambda cannot assign a captured local variable.
        boolean[] aberta = new boolean[1];
        TelasTeste.aoAbrir(ImprimirItemPedidoFrame.class, w -> {
            TelasTeste.botao(w, "F1 - Confirmar").doClick();
            // Recorded after the refused confirm and before the cancel button closes the dialog.
            aberta[0] = w.isShowing();
            TelasTeste.botao(w, "F3 - Cancelar").doClick();
        });
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> ImprimirItemPedidoFrame.showDialog(null, new ArrayList<>(Arrays.asList(linha))));
        // Exactly one message, the one that refuses printing with no item ticked.
        assertEquals("[Selecione ao menos um item para ser impresso!]", TelasTeste.MENSAGENS.toString());
        assertTrue(aberta[0]);
    }

    /**
     * The user at the counter, as the login dialog asks for it: the logged user with its password.
     */
    private static void entrarComoAdmin() {
        // Only registers the handler; the login happens when an action later opens the dialog. The
        // handler fills the fields and confirms.
        TelasTeste.aoAbrir(InformarUsuarioFrame.class, w -> {
            try {
                ContatoComboBox usuarios = campo(w, "cmbUsuario");
                for (int i = 0; i < usuarios.getItemCount(); i++) {
                    // Entries are matched by identifier, since the combo box holds other instances
                    // than the session's user.
                    if (((Usuario) usuarios.getItemAt(i)).getIdentificador().equals(StaticObjects.getUsuario().getIdentificador())) {
                        usuarios.setSelectedIndex(i);
                    }
                }
                ((ContatoPasswordField) campo(w, "txtSenha")).setText("admin");
                ((ContatoButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                // campo throws checked reflection exceptions, which the handler lambda cannot
                // throw, so they are wrapped.
                throw new IllegalStateException(ex);
            }
        });
    }

    /**
     * Closing the order at the counter: the closing dialog applies the options' discount, takes the
     * payment, and the order is saved closed, with its closing user and its payment.
     */
    @Test
    public void fechaOPedidoPeloDialogoComODescontoDasOpcoes() throws Exception {
        fecharPedido("CLIENTE FECHAMENTO", null, (s, lido) -> {
            // 4 x 4.50 = 18.00 gross, 10 % of it is 1.80, and 18.00 - 1.80 = 16.20 net.
            assertEquals(18.0, lido.getValorTotalBruto(), 0.001);
            assertEquals(1.8, lido.getValorDesconto(), 0.001);
            assertEquals(16.2, lido.getValorTotal(), 0.001);
            assertEquals(Short.valueOf((short) 1), lido.getStatusPedido());
            // The closing user is read by a query on the stored order.
            assertEquals(StaticObjects.getUsuario().getIdentificador(), s.createQuery("select p.usuarioFechamento.identificador from PedidoComercio p where p = :p").setParameter("p", lido).uniqueResult());
            assertEquals(1, lido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().size());
            assertEquals(20.0, lido.getFechamentoPedidoComercio().getFormasPagCupomFiscal().get(0).getValor(), 0.001);
        });
    }

    /**
     * A discount of 20 % typed in the closing dialog, in place of the options' 10 %, is the one
     * the closed order keeps.
     */
    @Test
    public void fechaOPedidoComODescontoDigitado() throws Exception {
        fecharPedido("CLIENTE DESCONTO " + System.nanoTime(), 20.0, (s, lido) -> {
            // 20 % of 18.00 is 3.60, leaving 18.00 - 3.60 = 14.40.
            assertEquals(3.6, lido.getValorDesconto(), 0.001);
            assertEquals(14.4, lido.getValorTotal(), 0.001);
        });
    }

    /**
     * An order of 4 x 4.50 for a new client, closed through the dialog (options' discount 10 %,
     * 20.00 in cash, the discount typed when given), read back from the database.
     */
    private static void fecharPedido(String nomeCliente, Double descontoDigitado, java.util.function.BiConsumer<Session, PedidoComercio> conferir) throws Exception {
        Pessoa cliente = new Pessoa();
        cliente.setNome(nomeCliente);
        salvar(cliente);
        Produto cafe = new Produto();
        cafe.setNome("CAFE " + System.nanoTime());
        salvar(cafe);
        // A cash form for the logged company, with a distinct description, for the closing dialog
        // to offer.
        FormasPagCupomFiscal dinheiro = new FormasPagCupomFiscal();
        dinheiro.setDescricao("DINHEIRO " + System.nanoTime());
        dinheiro.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(dinheiro);
        // Lets the login asked for by confirmarPedido accept the logged user.
        Representante representante = new Representante();
        representante.setPessoa(StaticObjects.getUsuario().getPessoa());
        salvar(representante);
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        // The options are changed in memory after the screen has opened; StaticObjects.clear in
        // the finally block drops these changes.
        OpcoesPedidoComercio op = StaticObjects.getOpcoesPedidoComercio();
        op.setPercentualDesconto(10.0);
        op.setPercentualAcrescimo(0.0);
        // A limit of 100 % keeps a typed 20 % discount within what the options allow.
        op.setLimitePercDescontoGeral(100.0);
        entrarComoAdmin();
        // The closing dialog handler picks the cash form, adds 20.00 with it, types the given
        // discount if there is one, and confirms.
        TelasTeste.aoAbrir(ConfirmaPedidoFrame.class, w -> {
            try {
                ((ConfirmaPedidoFrame) w).formasPagCupomFiscalSelecionada(dinheiro);
                ((contato.swing.ContatoDoubleTextField) campo(w, "txtValorForma")).setDouble(20.0);
                ((ContatoButton) campo(w, "btnConfirmarForma")).doClick();
                // With no discount passed, the field keeps the value the dialog opened with.
                if (descontoDigitado != null) {
                    ((contato.swing.ContatoDoubleTextField) campo(w, "txtPercDesconto")).setDouble(descontoDigitado);
                }
                ((ContatoButton) campo(w, "btnConfirmar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        // The dialog of other closing options is disposed as soon as it opens.
        TelasTeste.aoAbrir(OutrasOpcoesFechPedidoFrame.class, w -> w.dispose());
        ContatoTable itens = campo(tela, "tblItensPedido");
        TelasTeste.naEdt(() -> {
            tela.setCliente(cliente);
            itens.addRow(item(cafe, 4.0, 4.5, (short) 0));
        });
        try {
            TelasTeste.MENSAGENS.clear();
            // confirmarPedido runs the whole close: the login, the closing dialog and the other
            // options dialog, each answered by a handler above.
            executar(tela, "confirmarPedido");

            Session s = CoreBdUtil.getInstance().getSession();
            s.clear();
            PedidoComercio lido = (PedidoComercio) s.createQuery("from PedidoComercio p where p.cliente.identificador = :c").setParameter("c", cliente.getIdentificador()).uniqueResult();
            // The collected messages become the failure text if no order was stored.
            assertNotNull(TelasTeste.MENSAGENS.toString(), lido);
            conferir.accept(s, lido);
        } finally {
            StaticObjects.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                // For each of the client's orders, the closing is detached and flushed, then the
                // order is deleted and then its closing.
                for (Object o : s.createQuery("from PedidoComercio p where p.cliente.identificador = :c").setParameter("c", cliente.getIdentificador()).list()) {
                    PedidoComercio p = (PedidoComercio) o;
                    FechamentoPedidoComercio f = p.getFechamentoPedidoComercio();
                    p.setFechamentoPedidoComercio(null);
                    s.flush();
                    s.delete(p);
                    if (f != null) {
                        s.delete(f);
                    }
                }
                s.delete(s.merge(representante));
                return null;
            });
            // The representative is dropped from CRIADOS since it has just been deleted.
            CRIADOS.remove(representante);
        }
    }

    /**
     * "Gerar Pre-Venda": the saved order of the counter gets its pre-sale, and the screen starts
     * a new list of orders.
     */
    @Test
    public void geraAPreVendaDoPedidoSalvo() throws Exception {
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE PRE-VENDA");
        salvar(cliente);
        Produto pao = new Produto();
        pao.setNome("PAO " + System.nanoTime());
        salvar(pao);
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        ContatoTable itens = campo(tela, "tblItensPedido");
        TelasTeste.naEdt(() -> {
            tela.setCliente(cliente);
            itens.addRow(item(pao, 2.0, 1.5, (short) 0));
        });
        executar(tela, "salvarPedido");
        PedidoComercio salvo = (PedidoComercio) tela.getCurrentObject();
        // The pre-sale dialog is answered by its generate button.
        TelasTeste.aoAbrir(PreVendaPedidoDialog.class, w -> TelasTeste.botao(w, "Gerar Pré-Venda").doClick());
        // The new order that follows asks for its client: cancelled, it starts without one.
        TelasTeste.aoAbrir(SelecionarClienteFrame.class, w -> TelasTeste.botao(w, "F3 - Cancelar").doClick());
        try {
            // The option is processed on the event thread, and the dialogs it leads to are
            // answered by the handlers above.
            TelasTeste.naEdt(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            // The list of orders is empty and no client is set once the pre-sale is generated.
            assertTrue(tela.getList().isEmpty());
            assertNull(tela.getCliente());
            // The pre-sale is counted by the saved order's identifier; one is expected.
            Long preVendas = CoreBdUtil.getInstance().executeWork(s -> (Long) s.createQuery("select count(p) from PreVendaCupomFiscal p where p.pedidoComercio.identificador = :p")
                    .setParameter("p", salvo.getIdentificador()).uniqueResult());
            assertEquals(1L, preVendas.longValue());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The pre-sales are deleted before the order they refer to; the client and product
                // go in sair.
                s.createQuery("delete from PreVendaCupomFiscal p where p.pedidoComercio.identificador = :p").setParameter("p", salvo.getIdentificador()).executeUpdate();
                s.delete(s.get(PedidoComercio.class, salvo.getIdentificador()));
                return null;
            });
        }
    }

    /**
     * Closing with the login cancelled: nobody is at the counter, so the order is not closed.
     */
    @Test
    public void semUsuarioLogadoOPedidoNaoFecha() throws Exception {
        // No representative is created and no login is given; the login dialog is only cancelled.
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        TelasTeste.aoAbrir(InformarUsuarioFrame.class, w -> {
            try {
                ((ContatoButton) campo(w, "btnCancelar")).doClick();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        TelasTeste.MENSAGENS.clear();
        executar(tela, "confirmarPedido");
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Deve haver um usuário logado."));
        assertNull(campo(tela, "usuarioCorrente"));
        // Nothing was saved, so the screen has no current object.
        assertNull(tela.getCurrentObject());
    }

    /**
     * The login given the stored password value, then a wrong password, and then closed by its
     * window's button: nobody is at the counter, so the order is not closed.
     */
    @Test
    public void senhaErradaEJanelaFechadaNaoLogaOUsuario() throws Exception {
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        // The password field gets the stored password value, then the text "errada", each
        // confirmed in turn. The window is then closed through a closing event instead of a
        // button.
        TelasTeste.aoAbrir(InformarUsuarioFrame.class, w -> {
            try {
                ((ContatoPasswordField) campo(w, "txtSenha")).setText(((Usuario) ((ContatoComboBox) campo(w, "cmbUsuario")).getSelectedItem()).getLogin().getSenha());
                ((ContatoButton) campo(w, "btnConfirmar")).doClick();
                ((ContatoPasswordField) campo(w, "txtSenha")).setText("errada");
                ((ContatoButton) campo(w, "btnConfirmar")).doClick();
                w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING));
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        TelasTeste.MENSAGENS.clear();
        // Neither confirm logged anyone in, so closing the order is refused.
        executar(tela, "confirmarPedido");
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.MENSAGENS.contains("Deve haver um usuário logado."));
        assertNull(campo(tela, "usuarioCorrente"));
    }

    /**
     * The closing dialog cancelled: the order is left without a closing, the discount the options
     * gave is taken back, and nothing is closed.
     */
    @Test
    public void fechamentoCanceladoDevolveODesconto() throws Exception {
        Pessoa cliente = new Pessoa();
        cliente.setNome("CLIENTE DESISTENTE");
        salvar(cliente);
        Produto cha = new Produto();
        cha.setNome("CHA " + System.nanoTime());
        salvar(cha);
        Representante representante = new Representante();
        representante.setPessoa(StaticObjects.getUsuario().getPessoa());
        salvar(representante);
        PedidoComercio2Frame tela = TelasTeste.abrir(PedidoComercio2Frame.class);
        OpcoesPedidoComercio op = StaticObjects.getOpcoesPedidoComercio();
        op.setPercentualDesconto(10.0);
        op.setPercentualAcrescimo(0.0);
        op.setLimitePercDescontoGeral(100.0);
        entrarComoAdmin();
        // The closing dialog is cancelled as soon as it opens.
        TelasTeste.aoAbrir(ConfirmaPedidoFrame.class, w -> TelasTeste.botao(w, "F3 - Cancelar").doClick());
        ContatoTable itens = campo(tela, "tblItensPedido");
        TelasTeste.naEdt(() -> {
            tela.setCliente(cliente);
            // 2 x 5.00 = 10.00, which the options' 10 % would reduce by 1.00.
            itens.addRow(item(cha, 2.0, 5.0, (short) 0));
        });
        try {
            executar(tela, "confirmarPedido");
            // The current object is the order as the screen left it after the cancel.
            PedidoComercio pedido = (PedidoComercio) tela.getCurrentObject();
            assertNull(pedido.getFechamentoPedidoComercio());
            // Both the percentage and the amount of the options' discount are back to zero.
            assertEquals(0.0, pedido.getPercDesconto(), 0.001);
            assertEquals(0.0, pedido.getValorDesconto(), 0.001);
            // The screen's list of orders is empty after the cancelled closing.
            assertTrue(tela.getList().isEmpty());
        } finally {
            StaticObjects.clear();
            CoreBdUtil.getInstance().executeWork(s -> {
                s.delete(s.merge(representante));
                return null;
            });
            CRIADOS.remove(representante);
        }
    }
}
