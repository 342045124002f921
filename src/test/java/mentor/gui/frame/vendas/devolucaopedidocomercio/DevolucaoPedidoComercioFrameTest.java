/*
 * Seeds a company setup, an entry nature, a product with its fiscal model and accounting
 * parametrization, and two counter orders of one item each through CadastrosFiscaisTeste after
 * login, and restores the company once all tests have run. Each test drives the return wizard on
 * the event thread: it picks the nature, adds a row returning 2 units, steps forward and finishes.
 * It then waits for a message past the count taken before the test and reads the saved return back
 * through a cleared Hibernate session. The static fields carry the seeded nature and order items
 * from the class setup into the tests.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A return of a counter order through its wizard: 2 of the 4 units of an item sold for 40.00 come
 * back, and the return is saved with the own entry invoice of those 2 units at the unit value
 * they were sold for.
 */
public class DevolucaoPedidoComercioFrameTest {

    /**
     * Chosen in the wizard and expected on the generated invoice; set by cadastros.
     */
    private static NaturezaOperacao natureza;
    /**
     * Item returned by the first test; its order has no title.
     */
    private static ItemPedidoComercio itemPedido;
    /**
     * Item returned by the settlement test; its order holds the one title of 40.00 made in
     * cadastros.
     */
    private static ItemPedidoComercio itemPedidoTitulo;
    /**
     * Seeds the fiscal records and, after the tests, restores the company it changed.
     */
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();

    @BeforeClass
    public static void entrar() throws Exception {
        // Login comes first because the seeding reads the logged company's identifier.
        TelasTeste.entrar();
        // The whole seeding runs in one session; the lambda returns null only because the work
        // must yield a result.
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        // The cached static objects are cleared and the logged company is read again from the
        // database, so the screens opened later get the company as the seeding left it.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company is fetched in this session so the restore works on an instance that
            // session manages.
            CADASTROS.restaurar(s, s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void salvaADevolucaoComANotaDeEntrada() throws Exception {
        // Only messages added after this index are searched, so a message left by an earlier test
        // cannot satisfy the wait.
        int antes = TelasTeste.MENSAGENS.size();
        // The wizard opened from the menu, in the body.
        java.awt.Container w = TelasTeste.abrirDialogo(DevolucaoPedidoComercioFrame.class);
        // naEdt runs the block on the event thread, where the wizard's components must be touched.
        TelasTeste.naEdt(() -> {
            DadosPedidoComercioDevolucaoFrame dados = procurar(w, DadosPedidoComercioDevolucaoFrame.class);
            ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            // A row is a map keyed by the names the table reads; QTDE_DEVOLVER 2.0 returns 2 of
            // the item's 4 units.
            HashMap linha = new HashMap();
            linha.put("ITEM_PEDIDO_COMERCIO", itemPedido);
            linha.put("QTDE_DEVOLVER", 2.0);
            ((ContatoTable) campo(dados, "tblItens")).addRow(linha);
            // Next moves to the last step and Finalizar saves the return.
            botao(w, "Próximo >>").doClick();
            botao(w, "Finalizar").doClick();
        });
        // esperar polls until the success text appears; on failure the message lists every message
        // collected.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.subList(antes, TelasTeste.MENSAGENS.size()).toString().contains("Devolução salva com sucesso")));

        Session s = CoreBdUtil.getInstance().getSession();
        // Clearing the session makes the query read the stored rows rather than cached objects.
        s.clear();
        // The return is found through its link to the order; a size of 1 means the wizard saved it
        // once.
        List<DevolucaoPedComercio> salvas = s.createQuery("select d.devolucaoPedComercio from DevolucaoPedComercioPedidos d where d.pedidoComercio = :p")
                .setEntity("p", itemPedido.getPedidoComercio()).list();
        assertEquals(1, salvas.size());
        DevolucaoPedComercio devolucao = salvas.get(0);
        assertEquals(2.0, devolucao.getDevolucaoItens().get(0).getQtdeDevolver(), 0.001);
        ItemNotaFiscalPropria item = devolucao.getNotaPropriaGerada().getItensNotaPropria().get(0);
        assertEquals(itemPedido.getProduto().getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(2.0, item.getQuantidadeTotal(), 0.001);
        // The invoice keeps the order item's unit value: 40.00 over 4 units is 10.00, not 40.00
        // over the 2 returned.
        assertEquals(10.0, item.getValorUnitario(), 0.001);
        assertEquals(natureza.getIdentificador(), devolucao.getNotaPropriaGerada().getNaturezaOperacao().getIdentificador());
    }

    /**
     * The return that settles the order's titles: 2 of the 4 units of 10.00 come back, the
     * settlement dialog offers the 20.00 returned (below the title's open 40.00) and, confirmed,
     * the return is saved with a write-off group of 20.00 over the order's title.
     */
    @Test
    public void baixaOsTitulosDoPedidoPeloValorDevolvido() throws Exception {
        // Same index rule as in the first test.
        int antes = TelasTeste.MENSAGENS.size();
        // A one-element array lets the dialog handler hand back the value it read, since a
        // captured local must be effectively final.
        Double[] oferecido = new Double[1];
        // Registered before the wizard opens: when the settlement dialog appears, the handler
        // reads the offered write-off value and confirms.
        TelasTeste.aoAbrir(DadosBaixaTituloFrame.class, w -> {
            try {
                // campo works by reflection, so its checked exception is wrapped to pass through
                // the lambda.
                oferecido[0] = ((ContatoDoubleTextField) campo(w, "txtVrBaixaDevolucao")).getDouble();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
            botao(w, "Confirmar").doClick();
        });
        // Handler for the wizard itself; ticking chcGerarBaixaDevolucao is what makes the
        // settlement dialog follow Finalizar.
        TelasTeste.aoAbrir(DevolucaoPedidoComercioFrame.class, w -> {
            try {
                DadosPedidoComercioDevolucaoFrame dados = procurar(w, DadosPedidoComercioDevolucaoFrame.class);
                ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                ((ContatoCheckBox) campo(dados, "chcGerarBaixaDevolucao")).setSelected(true);
                HashMap linha = new HashMap();
                linha.put("ITEM_PEDIDO_COMERCIO", itemPedidoTitulo);
                linha.put("QTDE_DEVOLVER", 2.0);
                ((ContatoTable) campo(dados, "tblItens")).addRow(linha);
                botao(w, "Próximo >>").doClick();
                botao(w, "Finalizar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            } finally {
                // The wizard is disposed even when filling it fails, so it does not linger for
                // later tests.
                w.dispose();
            }
        });
        // The wizard is opened later on the event thread so this thread can go on to wait; any
        // exception lands in MENSAGENS and so shows in the assertion message.
        SwingUtilities.invokeLater(() -> {
            try {
                DevolucaoPedidoComercioFrame.openDialog(null);
            } catch (Exception ex) {
                TelasTeste.MENSAGENS.add(ex.toString());
            }
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.subList(antes, TelasTeste.MENSAGENS.size()).toString().contains("Baixa de Título")));
        // 2 units × 10.00 = 20.00, less than the title's open 40.00, so the offer is a partial
        // write-off.
        assertEquals(20.0, oferecido[0], 0.001);

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        // uniqueResult expects exactly one return for this order.
        DevolucaoPedComercio devolucao = (DevolucaoPedComercio) s.createQuery("select d.devolucaoPedComercio from DevolucaoPedComercioPedidos d where d.pedidoComercio = :p")
                .setEntity("p", itemPedidoTitulo.getPedidoComercio()).uniqueResult();
        // The write-offs sit under the first form of the return's write-off group.
        List<BaixaTitulo> baixas = devolucao.getGrupoDeBaixa().getGrupoDeBaixaFormas().get(0).getBaixaTitulo();
        assertEquals(1, baixas.size());
        // The write-off must point at the title added to the order in cadastros.
        assertEquals(itemPedidoTitulo.getPedidoComercio().getTitulos().get(0).getIdentificador(), baixas.get(0).getTitulo().getIdentificador());
        assertEquals(20.0, baixas.get(0).getValor(), 0.001);
    }

    /**
     * The company's address and accounting group (its counter order options are the seeded ones), an entry nature of operation with its
     * fiscal model and accounting parametrization, and a client's counter orders of 4 units, the
     * second with its title of 40.00 open.
     */
    private static void cadastros(Session s) {
        // The company is read in this session so the changes below are saved through it.
        Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        CADASTROS.empresa(s, empresa, "Santos");
        natureza = CADASTROS.natureza(s, empresa, "Devolução de venda", (short) 0);
        Produto produto = CADASTROS.produto(s, "Caneca");
        ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "202", (short) 0);
        CADASTROS.parametrizacaoContabil(s, natureza, produto, modelo);
        // The client's person is what the orders and the title refer to.
        Pessoa cliente = CADASTROS.cliente(s, empresa, "Cliente Balcão").getCliente().getPessoa();
        // Two separate orders, so each test's return is found by its own order alone.
        itemPedido = pedido(s, empresa, cliente, produto);
        itemPedidoTitulo = pedido(s, empresa, cliente, produto);
        Titulo titulo = new Titulo();
        titulo.setEmpresa(empresa);
        titulo.setPessoa(cliente);
        titulo.setPedidoComercio(itemPedidoTitulo.getPedidoComercio());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 1);
        titulo.setValor(40.0);
        // Value and balance both 40.00, the whole order, so the title is wholly open.
        titulo.setValorSaldo(40.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        s.save(titulo);
        // The in-memory order gets the title too, because the settlement test reads
        // getTitulos().get(0) from this static object.
        itemPedidoTitulo.getPedidoComercio().getTitulos().add(titulo);
    }

    /**
     * Saves one order of 40.00 with one item of 4 units at 10.00 in the given session and returns
     * that item.
     */
    private static ItemPedidoComercio pedido(Session s, Empresa empresa, Pessoa cliente, Produto produto) {
        PedidoComercio pedido = new PedidoComercio();
        pedido.setCliente(cliente);
        pedido.setEmpresa(empresa);
        pedido.setDataCadastro(new Date());
        pedido.setDataEmissao(new Date());
        pedido.setValorTotal(40.0);
        // A mutable empty list, so cadastros can add the title to it.
        pedido.setTitulos(new ArrayList<Titulo>());
        s.save(pedido);
        ItemPedidoComercio item = new ItemPedidoComercio();
        item.setPedidoComercio(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(4.0);
        item.setValorUnitario(10.0);
        item.setValorTotal(40.0);
        s.save(item);
        // The item list is set after saving so the in-memory order reaches its item.
        pedido.setItensPedido(new ArrayList<>(Arrays.asList(item)));
        return item;
    }
}
