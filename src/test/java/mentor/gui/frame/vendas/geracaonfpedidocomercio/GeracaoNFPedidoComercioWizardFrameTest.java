/*
 * Checks that the counter-order wizard turns one order into its own invoice. A single database
 * unit of work in the class setup builds everything the order needs: the company, a nature, a
 * product with one grade and one lot, its fiscal model, a freight type, a cash payment means, a
 * stock centre, a client, and an order with three items. The test picks the order in the wizard,
 * sets the client, nature and payment condition, and steps to Finish on the event thread. It then
 * reads the order back from a cleared session and checks the invoice linked to it. The static
 * fields carry the setup's records to the test and to the teardown. The teardown deletes the
 * invoice and the created rows and restores the emission period.
 */
package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.procurar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.CadastrosFiscaisTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The own invoice of a counter order through its wizard: the order found by its finder, its two
 * items of the same grade (2 and 1 units at 10.00) joined in one invoice item of 3 units, its
 * cancelled item left out, and the invoice saved and linked to the order with its totals and the
 * title of its cash payment.
 */
public class GeracaoNFPedidoComercioWizardFrameTest {

    /**
     * Shared helper for the company, nature, product, fiscal model and client records; the test
     * also reads its payment condition, and the teardown calls its restaurar.
     */
    private static final CadastrosFiscaisTeste CADASTROS = new CadastrosFiscaisTeste();
    private static NaturezaOperacao natureza;
    private static UnidadeFatCliente unidade;
    private static PedidoComercio pedido;
    private static Produto produto;
    private static VersaoNFe versao;
    private static PeriodoEmissaoNFe periodo;
    /**
     * The period's emission type before the setup replaces it, so that restaurar can put it back.
     */
    private static TipoEmissaoNFe tipoAnterior;
    private static CentroEstoque centro;
    /**
     * Rows saved directly in the setup; the teardown merges each one into its own session before
     * deleting it.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void entrar() throws Exception {
        // Logs in first, because the unit of work below reads the logged company from
        // StaticObjects.
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            CADASTROS.empresa(s, empresa, "Sorocaba");
            // The active emission period of the company, normal emission while the test runs.
            periodo = (PeriodoEmissaoNFe) s.createQuery("from PeriodoEmissaoNFe p where p.empresa = :e and p.ativo = 1").setParameter("e", empresa).setMaxResults(1).uniqueResult();
            // Read before the period is changed two lines down; otherwise the original type would
            // be lost.
            tipoAnterior = periodo.getTipoEmissaoNfe();
            TipoEmissaoNFe normal = semeado(s, TipoEmissaoNFe.class, "codigo", 1);
            periodo.setTipoEmissaoNfe(normal);
            natureza = CADASTROS.natureza(s, empresa, "Venda de balcão", (short) 1);
            produto = CADASTROS.produto(s, "Xícara " + System.nanoTime());
            // The product is set to use a single lot, which matches the one lot saved below with
            // its unico flag at 1.
            produto.setLoteUnico((short) 1);
            ModeloFiscal modelo = CADASTROS.modeloFiscal(s, empresa, natureza, produto, "102", (short) 1);
            CADASTROS.parametrizacaoContabil(s, natureza, produto, modelo);
            ProdutoGrade produtoGrade = new ProdutoGrade();
            produtoGrade.setProduto(produto);
            s.save(produtoGrade);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(produtoGrade);
            grade.setAtivo((short) 1);
            s.save(grade);
            LoteFabricacao lote = new LoteFabricacao();
            lote.setProduto(produto);
            lote.setLoteFabricacao("UNICO");
            lote.setUnico((short) 1);
            lote.setDataFabricacao(new Date());
            s.save(lote);
            // The invoice screen of the last step asks for the freight types and payment means.
            TipoFrete frete = new TipoFrete();
            frete.setDescricao("Sem frete");
            MeioPagamento meio = new MeioPagamento();
            meio.setDescricao("Dinheiro");
            meio.setAtivo((short) 1);
            meio.setEmpresa(empresa);
            // The items leave from the billing stock centre.
            centro = new CentroEstoque();
            centro.setDescricao("Balcão");
            centro.setEmpresa(empresa);
            for (Object o : new Object[]{frete, meio, centro}) {
                s.save(o);
                CRIADOS.add(o);
            }
            // The invoice's NF-e version, found by its code (kept, as the invoice made keeps it).
            versao = (VersaoNFe) s.createQuery("from VersaoNFe v where v.codigo = '4.00' order by v.identificador").setMaxResults(1).uniqueResult();
            unidade = CADASTROS.cliente(s, empresa, "Cliente Nota Balcão");
            unidade.getCliente().getFaturamento().setTipoFrete(frete);
            pedido = new PedidoComercio();
            pedido.setCliente(unidade.getCliente().getPessoa());
            pedido.setEmpresa(empresa);
            pedido.setDataCadastro(new Date());
            pedido.setDataEmissao(new Date());
            pedido.setStatusPedido((short) 1);
            pedido.setTipoPedido((short) 0);
            pedido.setValorTotal(30.0);
            pedido.setItensPedido(new ArrayList<>());
            // Each row is {quantity, cancelled flag}: 2 and 1 are live and 5 is cancelled. The
            // order's total of 30.0 is 2 x 10 + 1 x 10, leaving out the cancelled 5 x 10 = 50.
            for (double[] q : new double[][]{{2.0, 0}, {1.0, 0}, {5.0, 1}}) {
                ItemPedidoComercio item = new ItemPedidoComercio();
                item.setPedidoComercio(pedido);
                item.setProduto(produto);
                item.setGradeCor(grade);
                item.setQuantidadeTotal(q[0]);
                item.setValorUnitario(10.0);
                item.setValorTotal(q[0] * 10.0);
                // The flag is stored as a double in the row and narrowed to the short 0 or 1 the
                // item takes.
                item.setItemCancelado((short) q[1]);
                pedido.getItensPedido().add(item);
            }
            s.save(pedido);
            return null;
        });
        // Drops the cached static objects, then reloads the logged company from the session so it
        // carries the setup's changes.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(CoreBdUtil.getInstance().getSession().get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
        // The billing options the wizard reads get the NF-e version and the stock centre created
        // above.
        StaticObjects.getOpcoesFaturamento().setVersaoNFe(versao);
        StaticObjects.getOpcoesFaturamento().setCentroEstoqueFat(centro);
    }

    @AfterClass
    public static void restaurar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The period is the one the company's records hold: closed by them, then its emission type back.
            CADASTROS.restaurar(s, s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()));
            ((PeriodoEmissaoNFe) s.merge(periodo)).setTipoEmissaoNfe(tipoAnterior);
            // Flushes the restored period before the invoice is deleted.
            s.flush();
            // The invoice made, with its items, payments, titles and the order it holds.
            for (Object n : s.createQuery("from NotaFiscalPropria n where n.unidadeFatCliente = :u").setParameter("u", unidade).list()) {
                s.delete(n);
            }
            ((UnidadeFatCliente) s.merge(unidade)).getCliente().getFaturamento().setTipoFrete(null);
            // Pushes the unlink to the database before those deletes run.
            s.flush();
            for (Object o : CRIADOS) {
                s.delete(s.merge(o));
            }
            return null;
        });
        // Clears the static objects again so later tests do not see this class's company and
        // billing options.
        StaticObjects.clear();
    }

    @Test
    public void salvaANotaDoPedidoComOsItensDaMesmaGradeSomados() throws Exception {
        // Queues the order as the finder's answer before the screen opens; the search button
        // clicked below receives it.
        TelasTeste.escolherNoFinder(PedidoComercio.class, "identificador", pedido.getIdentificador());
        GeracaoNFPedidoComercioWizardFrame tela = TelasTeste.abrir(GeracaoNFPedidoComercioWizardFrame.class);
        TelasTeste.naEdt(() -> {
            // The wizard's first step; if it is missing, the assertion message shows the messages
            // the screens collected.
            SelecionarPedidoComercioWizardFrame passo = procurar(tela, SelecionarPedidoComercioWizardFrame.class);
            assertNotNull(TelasTeste.MENSAGENS.toString(), passo);
            ((ContatoButton) campo(passo, "btnPesquisarPedido")).doClick();
            ((SearchEntityFrame) campo(passo, "pnlCliente")).setAndShowCurrentObject(unidade);
            ((ContatoComboBox) campo(passo, "cmbNaturezaOperacao")).setSelectedItem(natureza);
            ((ContatoComboBox) campo(passo, "cmbCondicoesPagamento")).setSelectedItem(CADASTROS.condicao);
            // Two Next clicks and then Finish take the wizard through its three steps and save the
            // invoice.
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Próximo >>").doClick();
            botao(tela, "Finalizar").doClick();
        });

        Session s = CoreBdUtil.getInstance().getSession();
        // Clearing the session makes the reads below come from the database, not from objects
        // cached during the wizard.
        s.clear();
        // The invoice is reached through the link the order holds to it.
        NotaFiscalPropria nota = s.get(PedidoComercio.class, pedido.getIdentificador()).getNotaFiscalPropria();
        assertNotNull(TelasTeste.MENSAGENS.toString(), nota);
        assertEquals(natureza.getIdentificador(), nota.getNaturezaOperacao().getIdentificador());
        // One item: the two live items of the same grade are summed, 2 + 1 = 3 units, and the
        // cancelled item of 5 is left out.
        assertEquals(1, nota.getItensNotaPropria().size());
        ItemNotaFiscalPropria item = nota.getItensNotaPropria().get(0);
        assertEquals(produto.getIdentificador(), item.getProduto().getIdentificador());
        assertEquals(3.0, item.getQuantidadeTotal(), 0.001);
        assertEquals(10.0, item.getValorUnitario(), 0.001);
        // 3 units x 10.00 = 30.00.
        assertEquals(30.0, item.getVrProduto(), 0.001);
        // The invoice's totals and its one payment, cash, in one title of the whole value to the client.
        assertEquals(30.0, nota.getValoresNfPropria().getValorProduto(), 0.001);
        assertEquals(30.0, nota.getValoresNfPropria().getValorTotal(), 0.001);
        assertEquals(1, nota.getInfPagamentoNfPropria().size());
        List<Titulo> titulos = nota.getInfPagamentoNfPropria().get(0).getTitulos();
        assertEquals(1, titulos.size());
        assertEquals(30.0, titulos.get(0).getValor(), 0.001);
        assertEquals(unidade.getCliente().getPessoa().getIdentificador(), titulos.get(0).getPessoa().getIdentificador());
    }
}
