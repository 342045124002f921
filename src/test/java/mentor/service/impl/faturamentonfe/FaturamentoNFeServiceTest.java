/*
 * Integration tests of billing an order. The class setup saves one fixture shared by every test:
 * SP and PR addresses with a 12% ICMS rate between them, billing and financial options, an active
 * NF-e period, two dollar quotations, a PR client, a product with a 10% IPI rate, a sale nature, a
 * one-instalment condition and a fiscal model. Each test builds an order with novoPedido and bills
 * it, either through the service's "faturarPedido" or through the order screens that open the lot
 * screen. Shared options changed by a test are put back in finally blocks.
 */
package mentor.service.impl.faturamentonfe;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import java.awt.Frame;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The invoice of an order, as the order screen's "Faturar" asks the billing service for it by
 * name: its items converted to the local currency at the latest quotation of the order's
 * currency, with the ICMS rate between the company's and the client's states and the product's
 * IPI rate.
 */
public class FaturamentoNFeServiceTest {

    /**
     * Holds every record saved by salvar or added by hand, in save order. apagar deletes them from
     * the end.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    /**
     * The company's address as it was before entrar swapped in the SP one. apagar puts it back.
     */
    private static Endereco enderecoEmpresa;
    /**
     * The client's billing unit at the PR address. novoPedido bills every order to it, and with
     * the company in SP that makes every sale interstate.
     */
    private static UnidadeFatCliente unidade;
    private static Produto produto;
    private static GradeCor grade;
    private static NaturezaOperacao natureza;
    private static CondicoesPagamento condicao;
    /**
     * Found by its description rather than created, so the currency itself is not deleted; its two
     * quotations are.
     */
    private static Moeda dolar;
    /**
     * Set on every order item and on the accounting parametrization. notaTomaOsLotesAbertosPorPeps
     * changes its movimentacaoFisica and restores it.
     */
    private static ModeloFiscal modelo;

    @BeforeClass
    public static void entrar() throws Exception {
        // Must come before the first use of StaticObjects.getLogedEmpresa() below.
        TelasTeste.entrar();
        Endereco sp = endereco("SP");
        Endereco pr = endereco("PR");
        enderecoEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
        // Changed only in memory; this test never saves the pessoa. The previous address was kept
        // on the line above so apagar can restore it.
        StaticObjects.getLogedEmpresa().getPessoa().setEndereco(sp);
        // The origin is SP, the company's state, and the destination is PR, the client's. This 12%
        // rate is the one the first test expects on the item, giving 12.00 of ICMS on 100.00.
        UnidadeFederativaOrigDest interestadual = new UnidadeFederativaOrigDest();
        interestadual.setUnidadeFedOrigem(sp.getCidade().getUf());
        interestadual.setUnidadeFedDestino(pr.getCidade().getUf());
        interestadual.setAliquotaICMS(12.0);
        salvar(interestadual);
        OpcoesFaturamento opcoes = new OpcoesFaturamento();
        opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        // Both options start at 0. notaNaGradePrincipalDoProduto and
        // notaDoPedidoOtimizadoConformeAsOpcoes switch them on through
        // StaticObjects.getOpcoesFaturamento() and set them back afterwards.
        opcoes.setUtilizaGradePrincipal((short) 0);
        opcoes.setOrdenarOrdemAlfabetica((short) 0);
        // volumes typed on the note
        opcoes.setTipoEmbalagemVolNFe((short) 2);
        CentroEstoque centro = new CentroEstoque();
        centro.setDescricao("EXPEDICAO");
        centro.setEmpresa(StaticObjects.getLogedEmpresa());
        // zerar fills null Short and Double properties with 0 before the save. The saved centre
        // becomes the billing stock centre, and notaTomaOsLotesAbertosPorPeps enters its lots into
        // that same centre.
        opcoes.setCentroEstoqueFat(salvar(zerar(centro)));
        salvar(zerar(opcoes));
        OpcoesFinanceiras financeiras = new OpcoesFinanceiras();
        financeiras.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(zerar(financeiras));
        // Creates an EmpresaFinanceiro only when the logged company has none. An existing one is
        // reused and, since it never passes through salvar, it is not deleted. The null check
        // comes first so the query never binds a null company.
        if (StaticObjects.getLogedEmpresa() != null && CoreBdUtil.getInstance().executeWork(s -> s.createQuery("from EmpresaFinanceiro e where e.empresa = :e")
                .setParameter("e", StaticObjects.getLogedEmpresa()).list()).isEmpty()) {
            EmpresaFinanceiro f = new EmpresaFinanceiro();
            f.setEmpresa(StaticObjects.getLogedEmpresa());
            salvar(f);
        }
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setAtivo((short) 1);
        salvar(periodo);
        // Whatever TelasTeste.contador returns is tracked for deletion, but only when it is not
        // null.
        EmpresaContabilidade contador = CoreBdUtil.getInstance().executeWork(s -> TelasTeste.contador(s));
        if (contador != null) {
            CRIADOS.add(contador);
        }
        // Runs after the company's options are saved and before the tests read
        // StaticObjects.getOpcoesFaturamento() and getOpcaoFinanceira().
        StaticObjects.clear();
        dolar = semeado(Moeda.class, "descricao", "USD - Dólar dos Estados Unidos");
        // There are two quotations, 4.0 on the earlier date and 5.0 on the later one. The first
        // test expects 5.0 on the note, so each dollar unit becomes 10.00 × 5.0 = 50.00.
        cotacao(dolar, DateUtil.intToDate(2026, 1, 10), 4.0);
        cotacao(dolar, DateUtil.intToDate(2026, 2, 10), 5.0);

        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DO PARANA");
        pessoa.setComplemento(salvar(zerar(complemento)));
        // The person and, a few lines below, the billing unit share the PR address.
        pessoa.setEndereco(pr);
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setFaturamento(salvar(zerar(new ClienteFaturamento())));
        unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade.setEndereco(pr);
        unidade = salvar(unidade);

        produto = new Produto();
        produto.setNome("PRODUTO IMPORTADO");
        // A rate of 10% on the item's 100.00 gives 10.00 of IPI. The title then comes to 100.00 +
        // 10.00 = 110.00.
        produto.setAliquotaIpi(10.0);
        produto.setUnidadeMedida(semeado(UnidadeMedida.class, "sigla", "UN"));
        SubEspecie subEspecie = new SubEspecie();
        subEspecie.setNome("IMPORTADOS");
        produto.setSubEspecie(salvar(subEspecie));
        produto = salvar(zerar(produto));
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        grade = new GradeCor();
        grade.setProdutoGrade(salvar(pg));
        // This grade does not set gradePrincipal. notaNaGradePrincipalDoProduto adds a second
        // grade on the same ProdutoGrade with the flag set to 1.
        grade = salvar(grade);

        natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA");
        natureza.setEntradaSaida((short) 1);
        natureza.setTipoEstoque((short) 0);
        natureza = salvar(zerar(natureza));
        condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA");
        // With a single instalment, the tests read one title at index 0.
        condicao.setNumeroParcelas(1);
        condicao = salvar(condicao);

        modelo = salvar(modeloFiscal());
        // Ties modelo to the company group, the nature and the sub-species that every test order
        // combines.
        ParametrizacaoCtbModFiscal contas = new ParametrizacaoCtbModFiscal();
        contas.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        contas.setNaturezaOperacao(natureza);
        contas.setSubEspecie(produto.getSubEspecie());
        contas.setModeloFiscal(modelo);
        salvar(contas);
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The address is restored before the deletes, because the SP address it replaces is one of
        // the records deleted.
        StaticObjects.getLogedEmpresa().getPessoa().setEndereco(enderecoEmpresa);
        // Deletes in reverse save order, so records that refer to others go before the records
        // they refer to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(CRIADOS.get(i));
        }
        StaticObjects.clear();
    }

    /**
     * Saves through a new CoreBaseDAO and tracks the returned instance for apagar. The unchecked
     * cast assumes the DAO returns the same type.
     */
    private static <T> T salvar(T o) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(o);
        CRIADOS.add(salvo);
        return salvo;
    }

    /**
     * Takes the state's city with the lowest identificador. With setMaxResults(1), uniqueResult
     * yields that single city, or null when the state has no city. The address is then saved and
     * tracked.
     */
    private static Endereco endereco(String uf) throws Exception {
        Endereco e = new Endereco();
        e.setCidade(CoreBdUtil.getInstance().executeWork(s -> (Cidade) s.createQuery("from Cidade c join fetch c.uf u where u.sigla = :uf order by c.identificador")
                .setParameter("uf", uf).setMaxResults(1).uniqueResult()));
        return salvar(e);
    }

    /**
     * Two units at 10.00 dollars, quoted last at 5.00 (before at 4.00): an item of 50.00 a unit,
     * 100.00 in all, at the 12% ICMS from São Paulo to Paraná and the product's 10% IPI; its title
     * of 110.00.
     */
    @Test
    public void notaDoPedidoEmMoedaEstrangeira() throws Exception {
        // The order is saved first and then handed to the service under the attribute "pedido",
        // with the method named "faturarPedido".
        Pedido pedido = salvar(novoPedido());
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(new CoreRequestContext().setAttribute("pedido", pedido),
                "faturarPedido");

        // getOther carries the note. pedidoBloqueadoPeloPrecoNaoEFaturado shows it is null when
        // the order is blocked.
        NotaFiscalPropria nota = (NotaFiscalPropria) val.getOther();
        // an order never validated gets its release record, released since nothing blocks it
        assertEquals(Short.valueOf((short) 1), val.getPedido().getLiberacaoPedidoPed().getLiberado());
        // made in memory by the validation; the invoice does not save the order
        pedido.setLiberacaoPedidoPed(null);
        // The note uses the later quotation, 5.0, not the earlier 4.0.
        assertEquals(Double.valueOf(5.0), nota.getCotacaoMoeda().getValor());
        ItemNotaFiscalPropria i = nota.getItensNotaPropria().get(0);
        // 10.00 dollars × 5.0 = 50.00 a unit. Two units make 100.00.
        assertEquals(50.0, i.getValorUnitario(), 0.001);
        // The model stores "5.102", but the test expects "6102" once the dots are stripped: the 6
        // series for the SP-to-PR sale.
        assertEquals("6102", i.getItemNotaLivroFiscal().getCfop().getCodigo().replace(".", ""));
        assertEquals(12.0, i.getItemNotaLivroFiscal().getAliquotaIcms(), 0.001);
        assertEquals(10.0, i.getItemNotaLivroFiscal().getAliquotaIpi(), 0.001);
        // 12% of 100.00 = 12.00.
        assertEquals(12.0, i.getItemNotaLivroFiscal().getVrIcms(), 0.001);
        // 10% of 100.00 = 10.00.
        assertEquals(10.0, i.getItemNotaLivroFiscal().getVrIpiIndustria(), 0.001);
        // the client owes the note's total, 100.00 and the IPI
        assertEquals(110.0, nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).getValor(), 0.001);
    }

    /**
     * An order its validation leaves blocked, its item priced 10.00 under the table's minimum of
     * 12.00, is not invoiced: the billing gives back the problem and no note.
     */
    @Test
    public void pedidoBloqueadoPeloPrecoNaoEFaturado() throws Exception {
        Pedido novo = novoPedido();
        // Sets a minimum of 12.0 against the unit price of 10.0 that novoPedido sets.
        novo.getItemPedido().get(0).setValorMinimo(12.0);
        Pedido pedido = salvar(novo);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(new CoreRequestContext().setAttribute("pedido", pedido),
                "faturarPedido");
        // Reset after billing, as in the other tests.
        pedido.setLiberacaoPedidoPed(null);
        assertNull(val.getOther());
        // The full problem text is the failure message, so a miss shows everything the validation
        // reported.
        assertTrue(val.getProblemasEncontrados(), val.getProblemasEncontrados().contains("valor unitário 10.0 abaixo do mínimo 12.0"));
    }

    /**
     * With the billing options' principal grade, the note's item goes out on the product's principal
     * grade with the order's two units, though the order named another grade.
     */
    @Test
    public void notaNaGradePrincipalDoProduto() throws Exception {
        GradeCor principal = new GradeCor();
        // Same ProdutoGrade as the shared grade, but this one is flagged as principal.
        principal.setProdutoGrade(grade.getProdutoGrade());
        principal.setGradePrincipal((short) 1);
        principal = salvar(principal);
        Pedido pedido = salvar(novoPedido());
        // Switched on only after the order is saved. It goes back to 0 in finally even when
        // billing throws, because the options object is shared by every test.
        StaticObjects.getOpcoesFaturamento().setUtilizaGradePrincipal((short) 1);
        NotaFiscalPropria nota;
        try {
            nota = (NotaFiscalPropria) ((ValidacaoPedidoItem) ServiceFactory.getFaturamentoNFeService().execute(new CoreRequestContext().setAttribute("pedido", pedido),
                    "faturarPedido")).getOther();
        } finally {
            StaticObjects.getOpcoesFaturamento().setUtilizaGradePrincipal((short) 0);
            pedido.setLiberacaoPedidoPed(null);
        }

        List<GradeItemNotaFiscalPropria> grades = nota.getItensNotaPropria().get(0).getGradesNotaFiscalPropria();
        assertEquals(1, grades.size());
        // The order named the shared grade, yet the note's line carries principal.
        assertEquals(principal, grades.get(0).getGradeCor());
        assertEquals(2.0, grades.get(0).getQuantidade(), 0.001);
    }

    /**
     * "Faturar Pedidos" on the order screen, for an order saved with a shipment not yet billed:
     * the lot screen opens with the shipment's note of the two units at 50.00, 100.00 in all and
     * 110.00 due with the IPI; the order shown, released by its validation, holds the shipment
     * with that note.
     */
    @Test
    public void notaDaExpedicaoPelaTelaDoPedido() throws Exception {
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setNome("DIGITADO");
        Pedido pedido = novoPedido();
        // Saved with zerar. The test later expects the screen to show the order still in this
        // situation.
        pedido.setSituacaoPedido(salvar(zerar(situacao)));
        Expedicao expedicao = new Expedicao();
        // The shipment exists only in memory, with an empty packaging list. salvarPedido saves it
        // with the order.
        expedicao.setPedido(pedido);
        expedicao.setEmpresa(StaticObjects.getLogedEmpresa());
        expedicao.setEmbalagemExpedicao(new ArrayList<>());
        pedido.setExpedicao(new ArrayList<>(Arrays.asList(expedicao)));
        // The options go in as request attributes, alongside the order.
        CoreRequestContext r = new CoreRequestContext().setAttribute("pedido", pedido)
                .setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento())
                .setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        Pedido salvo = ((ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido")).getPedido();
        // Tracked by hand because this save bypasses salvar.
        CRIADOS.add(salvo);
        PedidoFrame tela = TelasTeste.abrir(PedidoFrame.class);
        // Emptied so that the later assertion messages show only what this run produced.
        TelasTeste.MENSAGENS.clear();
        // Runs on the Swing event thread. It loads the saved order as the screen's list, moves to
        // it and triggers the option at index 0, which the test takes to be "Faturar Pedidos".
        TelasTeste.naEdt(() -> {
            tela.setList(new ArrayList(Arrays.asList(salvo)));
            tela.first();
            tela.processOption((OptionMenu) tela.getOptions().get(0));
        });

        // The lot screen is expected as the main frame's body content. Otherwise the assertion
        // shows the collected messages.
        Object lote = MainFrame.getInstance().getBodyPanel().getContent();
        assertTrue(TelasTeste.MENSAGENS.toString(), lote instanceof LoteFaturamentoNFeFrame);
        NotaFiscalPropria nota = ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0);
        assertEquals(1, nota.getItensNotaPropria().size());
        ItemNotaFiscalPropria i = nota.getItensNotaPropria().get(0);
        assertEquals(produto, i.getProduto());
        assertEquals(2.0, i.getQuantidadeTotal(), 0.001);
        assertEquals(50.0, i.getValorUnitario(), 0.001);
        assertEquals(100.0, i.getVrProduto(), 0.001);
        assertEquals(110.0, nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).getValor(), 0.001);
        Pedido mostrado = (Pedido) tela.getCurrentObject();
        assertEquals(Short.valueOf((short) 1), mostrado.getLiberacaoPedidoPed().getLiberado());
        assertEquals(situacao, mostrado.getSituacaoPedido());
        // Both directions of the shipment–note link must be the very same objects.
        assertSame(nota, mostrado.getExpedicao().get(0).getNotaFiscalPropria());
        assertSame(mostrado.getExpedicao().get(0), nota.getExpedicao());
        // the note is saved only with its lot
        nota.getExpedicao().setNotaFiscalPropria(null);
    }

    /**
     * The same "Faturar Pedidos" under the options of a volume for each packaging of the shipment,
     * counted: the shipment's two boxes (0.50 kg each, with 3.00 kg gross and 2.50 kg net inside)
     * and its pallet (10.00 kg, with 20.00 gross and 18.00 net) make a volume of 2 boxes, 7.00 kg
     * gross and 5.00 net, and one of 1 pallet, 30.00 gross and 18.00 net.
     */
    @Test
    public void notaDaExpedicaoComUmVolumePorEmbalagem() throws Exception {
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setNome("EMBALADO");
        Pedido pedido = novoPedido();
        pedido.setSituacaoPedido(salvar(zerar(situacao)));
        Expedicao expedicao = new Expedicao();
        expedicao.setPedido(pedido);
        expedicao.setEmpresa(StaticObjects.getLogedEmpresa());
        expedicao.setEmbalagemExpedicao(new ArrayList<>());
        List<com.touchcomp.basementor.model.vo.Embalagem> embalagens = new ArrayList<>();
        // Two packagings: CAIXA weighing 0.5 kg and PALETE weighing 10.0 kg.
        for (Object[] e : new Object[][]{{"CAIXA", 0.5}, {"PALETE", 10.0}}) {
            com.touchcomp.basementor.model.vo.Embalagem embalagem = new com.touchcomp.basementor.model.vo.Embalagem();
            embalagem.setNome((String) e[0]);
            embalagem.setPeso((Double) e[1]);
            embalagens.add(salvar(embalagem));
        }
        // Three packed units: a box, the pallet and another box. Gross weight adds each
        // packaging's own weight, but net weight does not. Boxes: 3.0 + 3.0 + 0.5 + 0.5 = 7.0
        // gross and 2.5 + 2.5 = 5.0 net. Pallet: 20.0 + 10.0 = 30.0 gross and 18.0 net.
        for (Object[] e : new Object[][]{{embalagens.get(0), 3.0, 2.5}, {embalagens.get(1), 20.0, 18.0}, {embalagens.get(0), 3.0, 2.5}}) {
            com.touchcomp.basementor.model.vo.EmbalagemExpedicao embalada = new com.touchcomp.basementor.model.vo.EmbalagemExpedicao();
            embalada.setExpedicao(expedicao);
            embalada.setEmbalagem((com.touchcomp.basementor.model.vo.Embalagem) e[0]);
            embalada.setPesoBruto((Double) e[1]);
            embalada.setPesoLiquido((Double) e[2]);
            expedicao.getEmbalagemExpedicao().add(embalada);
        }
        pedido.setExpedicao(new ArrayList<>(Arrays.asList(expedicao)));
        CoreRequestContext r = new CoreRequestContext().setAttribute("pedido", pedido)
                .setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento())
                .setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        Pedido salvo = ((ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido")).getPedido();
        CRIADOS.add(salvo);
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        // Keeps the three volume options so finally can restore them after the screen run.
        Short[] antes = {opcoes.getTipoEmbalagemVolNFe(), opcoes.getTipoQtdVolExpedicaoVolNFe(), opcoes.getTipoPesoExpedicaoVolNFe()};
        opcoes.setTipoEmbalagemVolNFe((short) 1);
        opcoes.setTipoQtdVolExpedicaoVolNFe((short) 1);
        opcoes.setTipoPesoExpedicaoVolNFe((short) 0);
        try {
            PedidoFrame tela = TelasTeste.abrir(PedidoFrame.class);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> {
                tela.setList(new ArrayList(Arrays.asList(salvo)));
                tela.first();
                tela.processOption((OptionMenu) tela.getOptions().get(0));
            });
        } finally {
            opcoes.setTipoEmbalagemVolNFe(antes[0]);
            opcoes.setTipoQtdVolExpedicaoVolNFe(antes[1]);
            opcoes.setTipoPesoExpedicaoVolNFe(antes[2]);
        }
        Object lote = MainFrame.getInstance().getBodyPanel().getContent();
        assertTrue(TelasTeste.MENSAGENS.toString(), lote instanceof LoteFaturamentoNFeFrame);
        NotaFiscalPropria nota = ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0);
        List<String> volumes = new ArrayList<>();
        for (com.touchcomp.basementor.model.vo.VolumeNFe v : nota.getVolumes()) {
            volumes.add(v.getEmbalagem().getNome() + " " + v.getQuantidade() + " " + v.getPesoBruto() + " " + v.getPesoLiquido());
        }
        // Sorted so the assertion does not depend on the order of the volumes.
        java.util.Collections.sort(volumes);
        assertEquals(Arrays.asList("CAIXA 2 7.0 5.0", "PALETE 1 30.0 18.0"), volumes);
        // Unlinks the note as the previous test does.
        nota.getExpedicao().setNotaFiscalPropria(null);
    }

    /**
     * "F3 - Faturar" in the optimised order's closing options, for the order just saved: the lot
     * screen opens with its note of the two units at 50.00, 100.00 in all and 110.00 due with the
     * IPI, on a shipment made for that order.
     */
    @Test
    public void notaDoPedidoOtimizadoPelasOutrasOpcoes() throws Exception {
        Pedido pedido = salvar(novoPedido());
        // The dialog class is loaded by name. The constructor taking (Frame, boolean, Pedido) is
        // made accessible so the test can call it directly.
        Constructor<?> opcoes = Class.forName("mentor.gui.frame.vendas.pedidootimizado.OutrasOpcoesFechPedidoFrame")
                .getDeclaredConstructor(Frame.class, boolean.class, Pedido.class);
        opcoes.setAccessible(true);
        TelasTeste.MENSAGENS.clear();
        // Builds the dialog on the event thread with the main frame as owner, reads its
        // btnGerarNotaFiscal field and clicks it.
        TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(opcoes.newInstance(MainFrame.getInstance(), true, pedido), "btnGerarNotaFiscal")).doClick());
        pedido.setLiberacaoPedidoPed(null);

        Object lote = MainFrame.getInstance().getBodyPanel().getContent();
        assertTrue(TelasTeste.MENSAGENS.toString(), lote instanceof LoteFaturamentoNFeFrame);
        NotaFiscalPropria nota = ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0);
        assertEquals(1, nota.getItensNotaPropria().size());
        ItemNotaFiscalPropria i = nota.getItensNotaPropria().get(0);
        assertEquals(produto, i.getProduto());
        assertEquals(2.0, i.getQuantidadeTotal(), 0.001);
        assertEquals(50.0, i.getValorUnitario(), 0.001);
        assertEquals(100.0, i.getVrProduto(), 0.001);
        assertEquals(110.0, nota.getInfPagamentoNfPropria().get(0).getTitulos().get(0).getValor(), 0.001);
        // The shipment made during billing points to the very order instance that was passed in.
        assertSame(pedido, nota.getExpedicao().getPedido());
    }

    /**
     * The same "F3 - Faturar" under the company's options of one volume of its default packaging
     * (0.50 kg), items in alphabetical order and each item's stock centre by the product's
     * location: the order's second product, a lamp of 1.50 kg in a 0.25 kg box located in the
     * depot, becomes the note's first item, taken from the depot; the note's single volume weighs
     * its 4 lamps, 6.00 kg net and 7.50 kg gross with the packaging.
     */
    @Test
    public void notaDoPedidoOtimizadoConformeAsOpcoes() throws Exception {
        CentroEstoque deposito = new CentroEstoque();
        deposito.setDescricao("DEPOSITO DAS LUMINARIAS");
        deposito.setEmpresa(StaticObjects.getLogedEmpresa());
        com.touchcomp.basementor.model.vo.Localizacao prateleira = new com.touchcomp.basementor.model.vo.Localizacao();
        prateleira.setNome("PRATELEIRA 3");
        prateleira.setEmpresa(StaticObjects.getLogedEmpresa());
        // The shelf's stock centre is the depot. With utilizarLocalizacaoProdutoCentroEstoque on,
        // an item located there is taken from the depot.
        prateleira.setCentroEstoque(salvar(zerar(deposito)));
        Produto abajur = new Produto();
        abajur.setNome("ABAJUR");
        abajur.setPesoUnitario(1.5);
        // For 4 lamps: net 4 × 1.5 = 6.0. Gross 6.0 + 4 × 0.25 = 7.0, plus the 0.5 default box =
        // 7.5.
        abajur.setPesoEmbalagem(0.25);
        abajur.setUnidadeMedida(produto.getUnidadeMedida());
        abajur.setSubEspecie(produto.getSubEspecie());
        abajur.setLocalizacao(salvar(prateleira));
        abajur = salvar(zerar(abajur));
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(abajur);
        GradeCor daLuminaria = new GradeCor();
        daLuminaria.setProdutoGrade(salvar(pg));
        daLuminaria = salvar(daLuminaria);
        com.touchcomp.basementor.model.vo.Embalagem caixa = new com.touchcomp.basementor.model.vo.Embalagem();
        caixa.setNome("CAIXA");
        caixa.setPeso(0.5);
        caixa = salvar(caixa);
        Pedido pedido = novoPedido();
        // zerar runs before the fields are set. It only fills nulls, so the values set afterwards
        // stand.
        ItemPedido lampadas = zerar(new ItemPedido());
        lampadas.setPedido(pedido);
        lampadas.setProduto(abajur);
        lampadas.setQuantidadeTotal(4.0);
        lampadas.setFatorConversao(1.0);
        lampadas.setUnidadeMedida(abajur.getUnidadeMedida());
        lampadas.setValorUnitario(5.0);
        lampadas.setValorTotalBruto(20.0);
        lampadas.setValorTotal(20.0);
        lampadas.setModeloFiscal(modelo);
        GradeItemPedido gl = new GradeItemPedido();
        gl.setItemPedido(lampadas);
        gl.setGradeCor(daLuminaria);
        gl.setQuantidade(4.0);
        lampadas.setGradeItemPedido(new ArrayList<>(Arrays.asList(gl)));
        pedido.getItemPedido().add(lampadas);
        // The order total is 20.00 from the shared item plus 20.00 from the lamps, so 40.00.
        pedido.setValorTotal(40.0);
        pedido = salvar(pedido);
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        // Keeps the four option values to restore in finally.
        Object[] antes = {opcoes.getTipoEmbalagemVolNFe(), opcoes.getEmbalagem(), opcoes.getOrdenarOrdemAlfabetica(), opcoes.getUtilizarLocalizacaoProdutoCentroEstoque()};
        opcoes.setTipoEmbalagemVolNFe((short) 0);
        opcoes.setEmbalagem(caixa);
        opcoes.setOrdenarOrdemAlfabetica((short) 1);
        opcoes.setUtilizarLocalizacaoProdutoCentroEstoque((short) 1);
        // pedido was reassigned above, so the lambda needs this effectively final copy.
        Pedido faturado = pedido;
        try {
            Constructor<?> outras = Class.forName("mentor.gui.frame.vendas.pedidootimizado.OutrasOpcoesFechPedidoFrame")
                    .getDeclaredConstructor(Frame.class, boolean.class, Pedido.class);
            outras.setAccessible(true);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(outras.newInstance(MainFrame.getInstance(), true, faturado), "btnGerarNotaFiscal")).doClick());
        } finally {
            opcoes.setTipoEmbalagemVolNFe((Short) antes[0]);
            opcoes.setEmbalagem((com.touchcomp.basementor.model.vo.Embalagem) antes[1]);
            opcoes.setOrdenarOrdemAlfabetica((Short) antes[2]);
            opcoes.setUtilizarLocalizacaoProdutoCentroEstoque((Short) antes[3]);
            pedido.setLiberacaoPedidoPed(null);
        }
        Object lote = MainFrame.getInstance().getBodyPanel().getContent();
        assertTrue(TelasTeste.MENSAGENS.toString(), lote instanceof LoteFaturamentoNFeFrame);
        NotaFiscalPropria nota = ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0);
        List<ItemNotaFiscalPropria> itens = nota.getItensNotaPropria();
        // "ABAJUR" sorts before "PRODUTO IMPORTADO", so with alphabetical order the second order
        // item comes first and the items are renumbered 1 and 2.
        assertEquals(Arrays.asList(abajur, produto), Arrays.asList(itens.get(0).getProduto(), itens.get(1).getProduto()));
        assertEquals(Arrays.asList(1, 2), Arrays.asList(itens.get(0).getNumeroItem(), itens.get(1).getNumeroItem()));
        assertEquals(deposito, itens.get(0).getCentroEstoque());
        assertEquals(1, nota.getVolumes().size());
        com.touchcomp.basementor.model.vo.VolumeNFe volume = nota.getVolumes().get(0);
        assertEquals(caixa, volume.getEmbalagem());
        assertEquals(6.0, volume.getPesoLiquido(), 0.001);
        assertEquals(7.5, volume.getPesoBruto(), 0.001);
    }

    /**
     * "F3 - Faturar" of an order whose grade names its lots: the note's grade takes each lot with
     * its quantity (1.50 of the first, 0.50 of the second); lots that do not make up the grade's 2
     * units (1.50 alone) refuse the note.
     */
    @Test
    public void notaComOsLotesDaGradeDoPedido() throws Exception {
        List<com.touchcomp.basementor.model.vo.LoteFabricacao> lotes = new ArrayList<>();
        for (String codigo : new String[]{"L-0101", "L-0102"}) {
            com.touchcomp.basementor.model.vo.LoteFabricacao l = new com.touchcomp.basementor.model.vo.LoteFabricacao();
            l.setLoteFabricacao(codigo);
            l.setProduto(produto);
            lotes.add(salvar(zerar(l)));
        }
        Constructor<?> outras = Class.forName("mentor.gui.frame.vendas.pedidootimizado.OutrasOpcoesFechPedidoFrame")
                .getDeclaredConstructor(Frame.class, boolean.class, Pedido.class);
        outras.setAccessible(true);
        List<Object> notas = new ArrayList<>();
        // Two runs. In the first, 1.5 + 0.5 = 2.0 matches the grade's 2 units. In the second, 1.5
        // alone falls short.
        for (double[] quantidades : new double[][]{{1.5, 0.5}, {1.5}}) {
            Pedido pedido = novoPedido();
            // The single grade of the single item from novoPedido. The lots are attached to it.
            GradeItemPedido grade = pedido.getItemPedido().get(0).getGradeItemPedido().get(0);
            for (int i = 0; i < quantidades.length; i++) {
                com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab doLote = new com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab();
                doLote.setGradeItemPedido(grade);
                doLote.setLoteFabricacao(lotes.get(i));
                doLote.setQuantidade(quantidades[i]);
                grade.getLotesFabricacao().add(doLote);
            }
            Pedido salvo = salvar(pedido);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(outras.newInstance(MainFrame.getInstance(), true, salvo), "btnGerarNotaFiscal")).doClick());
            salvo.setLiberacaoPedidoPed(null);
            Object lote = MainFrame.getInstance().getBodyPanel().getContent();
            // Stores the note when no message appeared, and otherwise a copy of the messages. That
            // lets notas.get(1) be compared with the expected message list.
            notas.add(TelasTeste.MENSAGENS.isEmpty() ? ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0)
                    : new ArrayList<>(TelasTeste.MENSAGENS));
        }
        List<GradeItemNotaFiscalPropria> grades = ((NotaFiscalPropria) notas.get(0)).getItensNotaPropria().get(0).getGradesNotaFiscalPropria();
        assertEquals(2, grades.size());
        assertEquals(Arrays.asList(lotes.get(0), lotes.get(1)), Arrays.asList(grades.get(0).getLoteFabricacao(), grades.get(1).getLoteFabricacao()));
        assertEquals(Arrays.asList(1.5, 0.5), Arrays.asList(grades.get(0).getQuantidade(), grades.get(1).getQuantidade()));
        assertEquals(Arrays.asList("Quantidade e lotes especificados na expedição não atendem a quantidade do item do pedido."), notas.get(1));
    }

    /**
     * "F3 - Faturar" of an order whose title is already realised (provisao 1): the note's items
     * generate no financial entries and the note carries a single payment of 0.00 in the means of
     * NF-e payment type 90, without payment.
     */
    @Test
    public void notaDoPedidoComTituloRealizadoSemPagamento() throws Exception {
        // Reuses any payment means whose NF-e type code is "90". Only when none exists does it
        // create and track a new type and means.
        com.touchcomp.basementor.model.vo.MeioPagamento meio = CoreBdUtil.getInstance().executeWork(s -> (com.touchcomp.basementor.model.vo.MeioPagamento) s
                .createQuery("from MeioPagamento m where m.tipoPagamentoNFe.codigo = '90'").setMaxResults(1).uniqueResult());
        if (meio == null) {
            com.touchcomp.basementor.model.vo.TipoPagamentoNFe semPagamento = new com.touchcomp.basementor.model.vo.TipoPagamentoNFe();
            semPagamento.setCodigo("90");
            meio = new com.touchcomp.basementor.model.vo.MeioPagamento();
            meio.setDescricao("SEM PAGAMENTO");
            meio.setTipoPagamentoNFe(salvar(semPagamento));
            meio = salvar(meio);
        }
        Pedido pedido = novoPedido();
        Titulo realizado = zerar(new Titulo());
        realizado.setEmpresa(StaticObjects.getLogedEmpresa());
        realizado.setPagRec((short) 1);
        realizado.setValor(20.0);
        // A title of 20.00 with provisao 1, which the method's comment calls realised.
        realizado.setProvisao((short) 1);
        com.touchcomp.basementor.model.vo.InfPagamentoPedido pagamento = new com.touchcomp.basementor.model.vo.InfPagamentoPedido();
        pagamento.setPedido(pedido);
        pagamento.setTitulos(new ArrayList<>(Arrays.asList(realizado)));
        // Both directions of the title–payment link are set before the order is saved.
        realizado.setInfPagamentoPedido(pagamento);
        pedido.getInfPagamentoPedido().add(pagamento);
        Pedido salvo = salvar(pedido);
        Constructor<?> outras = Class.forName("mentor.gui.frame.vendas.pedidootimizado.OutrasOpcoesFechPedidoFrame")
                .getDeclaredConstructor(Frame.class, boolean.class, Pedido.class);
        outras.setAccessible(true);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(outras.newInstance(MainFrame.getInstance(), true, salvo), "btnGerarNotaFiscal")).doClick());
        salvo.setLiberacaoPedidoPed(null);
        // Guards against a missing body panel, so the assertion below can report the messages
        // instead of throwing.
        Object lote = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        assertTrue(TelasTeste.MENSAGENS.toString(), lote instanceof LoteFaturamentoNFeFrame);
        NotaFiscalPropria nota = ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0);
        // The model sets gerarFinanceiro to 1, yet the note's item is expected at 0.
        assertEquals(Short.valueOf((short) 0), nota.getItensNotaPropria().get(0).getGerarFinanceiro());
        assertEquals(1, nota.getInfPagamentoNfPropria().size());
        // A single payment of 0.0 in the "90" means, found or created above.
        assertEquals(0.0, nota.getInfPagamentoNfPropria().get(0).getValor(), 0.001);
        assertEquals(meio, nota.getInfPagamentoNfPropria().get(0).getMeioPagamento());
    }

    /**
     * "F3 - Faturar" of an order of 2 units, under a fiscal model that moves the stock and the
     * option of billing the oldest lots first (PEPS), with no lot named by the order: the note's
     * grade takes the open lots of the billing stock centre, 1.50 of the lot that holds 1.50 and
     * the 0.50 left of the other.
     */
    @Test
    public void notaTomaOsLotesAbertosPorPeps() throws Exception {
        // The billing centre saved in entrar. The entry note puts the lots in it.
        CentroEstoque centro = StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat();
        NotaFiscalTerceiros entrada = new NotaFiscalTerceiros();
        entrada.setEmpresa(StaticObjects.getLogedEmpresa());
        entrada.setDataEntrada(DateUtil.intToDate(2026, 1, 5));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(entrada);
        item.setProduto(produto);
        item.setCentroEstoque(centro);
        item.setFatorConversao(1.0);
        item.setGrade(new ArrayList<>());
        List<com.touchcomp.basementor.model.vo.LoteFabricacao> lotes = new ArrayList<>();
        // Two lots entered together, holding 1.5 and 3.0. An order of 2 takes all 1.5 of the first
        // and 2 - 1.5 = 0.5 of the second.
        for (Object[] l : new Object[][]{{"P-0201", 1.5}, {"P-0202", 3.0}}) {
            com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
            lote.setLoteFabricacao((String) l[0]);
            lote.setProduto(produto);
            lotes.add(salvar(zerar(lote)));
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setItemNotaTerceiros(item);
            g.setGradeCor(grade);
            g.setLoteFabricacao(lotes.get(lotes.size() - 1));
            g.setQuantidade((Double) l[1]);
            g.setValorCusto(1.0);
            g.setMovimentacaoFisica((short) 1);
            item.getGrade().add(g);
        }
        entrada.setItemNotaTerceiros(new ArrayList<>(Arrays.asList(item)));
        salvar(entrada);
        Pedido pedido = salvar(novoPedido());
        // The current PEPS option and the model's movement flag are kept here and restored in
        // finally.
        Short peps = StaticObjects.getOpcoesFaturamento().getFaturamentoPeps();
        Short movimenta = modelo.getMovimentacaoFisica();
        StaticObjects.getOpcoesFaturamento().setFaturamentoPeps((short) 1);
        modelo.setMovimentacaoFisica((short) 1);
        try {
            Constructor<?> outras = Class.forName("mentor.gui.frame.vendas.pedidootimizado.OutrasOpcoesFechPedidoFrame")
                    .getDeclaredConstructor(Frame.class, boolean.class, Pedido.class);
            outras.setAccessible(true);
            TelasTeste.MENSAGENS.clear();
            TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(outras.newInstance(MainFrame.getInstance(), true, pedido), "btnGerarNotaFiscal")).doClick());
        } finally {
            StaticObjects.getOpcoesFaturamento().setFaturamentoPeps(peps);
            modelo.setMovimentacaoFisica(movimenta);
            pedido.setLiberacaoPedidoPed(null);
        }
        Object lote = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        assertTrue(TelasTeste.MENSAGENS.toString(), lote instanceof LoteFaturamentoNFeFrame);
        List<String> grades = new ArrayList<>();
        for (GradeItemNotaFiscalPropria g : ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0)
                .getItensNotaPropria().get(0).getGradesNotaFiscalPropria()) {
            grades.add(g.getLoteFabricacao().getLoteFabricacao() + " " + g.getQuantidade());
        }
        assertEquals(Arrays.asList("P-0201 1.5", "P-0202 0.5"), grades);
    }

    /**
     * "F3 - Faturar" of an order of 2 units whose stock was reserved by transfers of lots (1.00 of
     * one, 3.00 of the other): the note's grade takes the reserved lots in turn, 1.00 of the first
     * and 1.00 of the second.
     */
    @Test
    public void notaTomaOsLotesDaReservaDoPedido() throws Exception {
        // The transfer is linked to the order before the save, so it is saved with the order as
        // its reservation.
        Pedido pedido = novoPedido();
        com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque reserva = new com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque();
        reserva.setPedido(pedido);
        reserva.setEmpresa(StaticObjects.getLogedEmpresa());
        com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque reservado = new com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque();
        reservado.setTransfCentroEstoque(reserva);
        reservado.setProduto(produto);
        reserva.getItemTransfCentroEstoque().add(reservado);
        List<com.touchcomp.basementor.model.vo.LoteFabricacao> lotes = new ArrayList<>();
        // Reserved lots of 1.0 and 3.0. The 2 units are expected as 1.0 from the first and the
        // remaining 1.0 from the second.
        for (Object[] l : new Object[][]{{"R-0301", 1.0}, {"R-0302", 3.0}}) {
            com.touchcomp.basementor.model.vo.LoteFabricacao lote = new com.touchcomp.basementor.model.vo.LoteFabricacao();
            lote.setLoteFabricacao((String) l[0]);
            lote.setProduto(produto);
            lotes.add(salvar(zerar(lote)));
            com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque g = new com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque();
            g.setItemTransfCentroEst(reservado);
            g.setGradeCor(grade);
            g.setLoteFabricacao(lotes.get(lotes.size() - 1));
            g.setQuantidade((Double) l[1]);
            reservado.getGradeItemTransCentroEst().add(g);
        }
        // The order's list of transfers is replaced with one holding only this reservation.
        pedido.setTransferencias(new ArrayList<>(Arrays.asList(reserva)));
        Pedido salvo = salvar(pedido);
        Constructor<?> outras = Class.forName("mentor.gui.frame.vendas.pedidootimizado.OutrasOpcoesFechPedidoFrame")
                .getDeclaredConstructor(Frame.class, boolean.class, Pedido.class);
        outras.setAccessible(true);
        TelasTeste.MENSAGENS.clear();
        TelasTeste.naEdt(() -> ((AbstractButton) TelasTeste.campo(outras.newInstance(MainFrame.getInstance(), true, salvo), "btnGerarNotaFiscal")).doClick());
        salvo.setLiberacaoPedidoPed(null);
        Object lote = MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getContent() : null;
        assertTrue(TelasTeste.MENSAGENS.toString(), lote instanceof LoteFaturamentoNFeFrame);
        List<String> grades = new ArrayList<>();
        for (GradeItemNotaFiscalPropria g : ((LoteFaturamentoNFe) ((LoteFaturamentoNFeFrame) lote).getCurrentObject()).getNotasFiscais().get(0)
                .getItensNotaPropria().get(0).getGradesNotaFiscalPropria()) {
            grades.add(g.getLoteFabricacao().getLoteFabricacao() + " " + g.getQuantidade());
        }
        assertEquals(Arrays.asList("R-0301 1.0", "R-0302 1.0"), grades);
    }

    /**
     * An order for two units at 10.00 dollars to the client of Paraná, not saved.
     */
    private static Pedido novoPedido() throws Exception {
        Pedido pedido = new Pedido();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUnidadeFatCliente(unidade);
        pedido.setNaturezaOperacao(natureza);
        pedido.setCondicoesPagamento(condicao);
        pedido.setMoeda(dolar);
        pedido.setDataEmissao(new Date());
        pedido.setDataPrevisaoSaida(new Date());
        // 2 units × 10.00 = 20.00, the same as the item's gross and net totals.
        pedido.setValorTotal(20.0);
        pedido.setInfPagamentoPedido(new ArrayList<>());
        pedido.setObservacoes(new ArrayList<>());
        pedido.setObservacaoIntFisco(new ArrayList<>());
        pedido.setDestacarDesconto((short) 0);
        pedido.setDestacarFrete((short) 0);
        pedido.setDestacarSeguro((short) 0);
        pedido.setDestacarDespAcessoria((short) 0);
        ItemPedido item = new ItemPedido();
        item.setPedido(pedido);
        item.setProduto(produto);
        item.setQuantidadeTotal(2.0);
        item.setFatorConversao(1.0);
        item.setUnidadeMedida(produto.getUnidadeMedida());
        item.setValorUnitario(10.0);
        item.setValorTotalBruto(20.0);
        item.setValorTotal(20.0);
        // Item fields set before this call keep their values; only the remaining nulls become 0.
        // The model is set after this call.
        zerar(item);
        item.setModeloFiscal(modelo);
        GradeItemPedido gi = new GradeItemPedido();
        gi.setItemPedido(item);
        gi.setGradeCor(grade);
        gi.setQuantidade(2.0);
        item.setGradeItemPedido(new ArrayList<>(Arrays.asList(gi)));
        pedido.setItemPedido(new ArrayList<>(Arrays.asList(item)));
        // Zeroed last, after all its fields and items are in place, and returned unsaved.
        return zerar(pedido);
    }

    /**
     * The flags and values the screens start at 0, as the records made on them have.
     */
    private static <T> T zerar(T o) throws Exception {
        for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(o)) {
            // Only properties with both a getter and a setter, and currently null, are touched.
            // For example, the item's valorUnitario of 10.0 stays, while unset Double fields
            // become 0.0.
            if (p.getWriteMethod() != null && p.getReadMethod() != null && PropertyUtils.getProperty(o, p.getName()) == null) {
                // Matches the wrapper classes exactly, so primitive short or double properties and
                // every other type are skipped.
                if (p.getPropertyType() == Short.class) {
                    PropertyUtils.setProperty(o, p.getName(), (short) 0);
                } else if (p.getPropertyType() == Double.class) {
                    PropertyUtils.setProperty(o, p.getName(), 0.0);
                }
            }
        }
        return o;
    }

    /**
     * Each quotation is saved and tracked, so apagar removes both while the currency remains.
     */
    private static void cotacao(Moeda moeda, Date data, double valor) throws Exception {
        CotacaoMoeda c = new CotacaoMoeda();
        c.setMoeda(moeda);
        c.setDataCotacao(data);
        c.setValor(valor);
        salvar(c);
    }

    /**
     * The ICMS, IPI and PIS/COFINS incidences are looked up by code through semeado. The three
     * sub-models are zeroed and saved first because the model refers to them. The model itself
     * comes back zeroed but unsaved, and entrar saves it.
     */
    private static ModeloFiscal modeloFiscal() throws Exception {
        ModeloFiscalIcms mi = new ModeloFiscalIcms();
        mi.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "000"));
        mi.setTipoAliquotaIcms((short) 1);
        mi.setReducaoBaseCalcIcms(0.0);
        ModeloFiscalIpi mipi = new ModeloFiscalIpi();
        mipi.setIncidenciaIpi(semeado(IncidenciaIpi.class, "codigo", "50"));
        mipi.setTipoAliquotaIpi((short) 1);
        ModeloFiscalPisCofins mp = new ModeloFiscalPisCofins();
        mp.setIncidenciaPisCofins(semeado(IncidenciaPisCofins.class, "codigo", "08"));
        ModeloFiscal m = new ModeloFiscal();
        m.setDescricao("VENDA INTERESTADUAL");
        m.setCfop("5.102");
        m.setObservacoes(new ArrayList<>());
        m.setObservacoesIntFisco(new ArrayList<>());
        // Set to 1 here. notaDoPedidoComTituloRealizadoSemPagamento expects the item's
        // gerarFinanceiro to be 0 all the same.
        m.setGerarFinanceiro((short) 1);
        m.setIssRetido((short) 0);
        m.setModeloFiscalIcms(salvar(zerar(mi)));
        m.setModeloFiscalIpi(salvar(zerar(mipi)));
        m.setModeloFiscalPisCofins(salvar(zerar(mp)));
        return zerar(m);
    }
}
