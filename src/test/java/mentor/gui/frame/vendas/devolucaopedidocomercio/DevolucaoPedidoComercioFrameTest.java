package mentor.gui.frame.vendas.devolucaopedidocomercio;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.procurar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoComboBox;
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

    private static NaturezaOperacao natureza;
    private static ItemPedidoComercio itemPedido;
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();
    private static OpcoesPedidoComercio opcoesPedidoComercio;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            cadastros(s);
            return null;
        });
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa((Empresa) CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            CADASTROS.restaurar(s, (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            if (opcoesPedidoComercio != null) {
                s.delete(s.merge(opcoesPedidoComercio));
            }
            return null;
        });
        StaticObjects.clear();
    }

    @Test
    public void salvaADevolucaoComANotaDeEntrada() throws Exception {
        int antes = TelasTeste.MENSAGENS.size();
        TelasTeste.aoAbrir(DevolucaoPedidoComercioFrame.class, w -> {
            try {
                DadosPedidoComercioDevolucaoFrame dados = procurar(w, DadosPedidoComercioDevolucaoFrame.class);
                ((ContatoComboBox) campo(dados, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                HashMap linha = new HashMap();
                linha.put("ITEM_PEDIDO_COMERCIO", itemPedido);
                linha.put("QTDE_DEVOLVER", 2.0);
                ((ContatoTable) campo(dados, "tblItens")).addRow(linha);
                botao(w, "Próximo >>").doClick();
                botao(w, "Finalizar").doClick();
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            } finally {
                w.dispose();
            }
        });
        SwingUtilities.invokeLater(() -> {
            try {
                DevolucaoPedidoComercioFrame.openDialog(null);
            } catch (Exception ex) {
                TelasTeste.MENSAGENS.add(ex.toString());
            }
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.subList(antes, TelasTeste.MENSAGENS.size()).toString().contains("Devolução salva com sucesso")));

        Session s = CoreBdUtil.getInstance().getSession();
        s.clear();
        List<DevolucaoPedComercio> salvas = s.createQuery("select d.devolucaoPedComercio from DevolucaoPedComercioPedidos d where d.pedidoComercio = :p")
                .setEntity("p", itemPedido.getPedidoComercio()).list();
        assertEquals(1, salvas.size());
        DevolucaoPedComercio devolucao = salvas.get(0);
        assertEquals(2.0, devolucao.getDevolucaoItens().get(0).getQtdeDevolver(), 0.001);
        ItemNotaFiscalPropria item = devolucao.getNotaPropriaGerada().getItensNotaPropria().get(0);
        assertEquals(itemPedido.getProduto().getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(2.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(10.0, item.getValorUnitario(), 0.001);
        assertEquals(natureza.getIdentificador(), devolucao.getNotaPropriaGerada().getNaturezaOperacao().getIdentificador());
    }

    /**
     * The company's address, accounting group and options, an entry nature of operation with its
     * fiscal model and accounting parametrization, and a client's counter order of 4 units.
     */
    private static void cadastros(Session s) {
        Empresa empresa = (Empresa) s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
        CADASTROS.empresa(s, empresa, "Santos");
        if (s.createQuery("from OpcoesPedidoComercio o where o.empresa = :e").setParameter("e", empresa).list().isEmpty()) {
            opcoesPedidoComercio = new OpcoesPedidoComercio();
            opcoesPedidoComercio.setEmpresa(empresa);
            s.save(opcoesPedidoComercio);
        }
        natureza = CADASTROS.natureza(s, empresa, "Devolução de venda", (short) 0);
        Produto produto = CADASTROS.produto(s, "Caneca");
        ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "202", (short) 0);
        CADASTROS.parametrizacaoContabil(s, natureza, produto, modelo);
        PedidoComercio pedido = new PedidoComercio();
        pedido.setCliente(CADASTROS.cliente(s, empresa, "Cliente Balcão").getCliente().getPessoa());
        pedido.setEmpresa(empresa);
        pedido.setDataCadastro(new Date());
        pedido.setDataEmissao(new Date());
        pedido.setValorTotal(40.0);
        pedido.setTitulos(new ArrayList<Titulo>());
        s.save(pedido);
        itemPedido = new ItemPedidoComercio();
        itemPedido.setPedidoComercio(pedido);
        itemPedido.setProduto(produto);
        itemPedido.setQuantidadeTotal(4.0);
        itemPedido.setValorUnitario(10.0);
        itemPedido.setValorTotal(40.0);
        s.save(itemPedido);
        pedido.setItensPedido(new ArrayList<>(Arrays.asList(itemPedido)));
    }
}
