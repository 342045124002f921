/*
 * Registers a hook before the class that, for every JasperViewer window opened, pulls its
 * JasperPrint out by reflection into VISTOS and closes the window, so a report printed to the
 * screen becomes a list of texts the tests can check. Setup saves a client person with a billing
 * unit and a representative that most tests share. Each test saves its own records, named with
 * SUFIXO, and then either prints a report panel taken from a screen opened from the menu, or calls
 * a report service directly. The print helpers empty VISTOS and the message list, run the print,
 * and wait for the hook to capture a report, failing with the messages shown if none arrives.
 * t.contains tests list membership, so each expected string must equal one whole text of the
 * report.
 */
package mentor.gui.frame.vendas;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertTrue;


import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Cupom;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.LancCampVendas;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PrevVendasClassRep;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTabbedPane;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.relatorios.ListagemPisCofinsCupomFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.PontuacoesCampVendasPesFrame;
import mentor.gui.frame.mercado.gestaovendas.controlemetas.listagens.listagemprevvendasclassrepresentante.ListagemPrevVendasRepFrame;
import mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscondpag.ListagemPedidoPorCondPagamentoFrame;
import mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidosrepresentante.ListagemPedidoPorRepresentanteFrame;
import mentor.gui.frame.transportador.ordemcoleta.OrdemColetaFrame;
import mentor.gui.frame.transportador.ordemcoleta.relatorios.IndividualOrdemColetaNovoFrame;
import mentor.gui.frame.vendas.controleentregapedidocomercio.ControleEntregaPedidoComercioFrame;
import mentor.gui.frame.vendas.controleentregapedidocomercio.relatorios.IndividualControleEntregaPedidoComercioFrame;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame;
import mentor.gui.frame.vendas.cotacaovendas.relatorios.RelatorioIndividualCotacaoVendasFrame2;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemFluxoPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemFluxoPedidoFrame;
import mentor.gui.frame.vendas.relatorios.ListagemLiberacaoExpedicaoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.cotacaovendas.ServiceCotacaoVendas;
import mentor.service.impl.notafiscalpropria.ServiceNotaFiscalPropria;
import mentor.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceiros;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sales documents, printed (Visualizar) from the report panels of their screens opened from
 * the menu with a saved record shown: each shipped design shows the record's values.
 */
public class RelatoriosVendasTest {

    /**
     * Up to eight digits from nanoTime, appended to names and descriptions so this run's records
     * can be told from earlier runs'; two tests also parse it with Long.valueOf as a number.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Synchronized so the hook's adds and the waiting test's reads can happen on different
     * threads.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());
    /**
     * The shared client person is also the person whose name several listings must show.
     */
    private static Pessoa pessoa;
    private static UnidadeFatCliente unidade;
    private static Representante representante;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        // The callback gets the opened window; campo reads the viewer's private field by
        // reflection, and from it the controller's JasperPrint.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            // The viewer is closed once its report is captured, so windows do not pile up across
            // tests.
            w.dispose();
        });
        // The client, its unit and the representative are saved one by one, each after what it
        // refers to.
        pessoa = pessoa("CLIENTE VENDAS " + SUFIXO);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        salvar(cliente);
        unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setDescricao("UNIDADE " + SUFIXO);
        salvar(unidade);
        representante = new Representante();
        representante.setPessoa(pessoa("REPRESENTANTE " + SUFIXO));
        salvar(representante);
    }

    /**
     * Saves the instance in its own work unit and returns the same object, so calls can be nested;
     * referenced records must be saved first, since each save commits on its own.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Complemento c = new Complemento();
        // Every person built here shares the same document number; only the name tells them apart.
        c.setCnpj("52998224725");
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(salvar(c));
        return salvar(p);
    }

    /**
     * GregorianCalendar months start at 0, hence mes - 1: data(y, 3, 9) is the 9th of March at
     * local midnight.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * Opens the screen from the menu showing the record, then prints the panel (built as the
     * screen builds it) and returns the texts of the report shown.
     */
    private static List<String> imprimir(Class<? extends BasePanel> tela, Object registro, Class<? extends PrintReportListener> painel) throws Exception {
        BasePanel t = abrir(tela);
        naEdt(() -> t.setCurrentObject(registro));
        return imprimir(painel(painel));
    }

    private static List<String> imprimir(PrintReportListener painel) throws Exception {
        // Both lists are emptied first, so a report or message left by an earlier print cannot
        // satisfy this wait.
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        // The panel prints with an empty first argument and the VISUALIZAR option, which opens the
        // viewer the hook captures.
        naEdt(() -> painel.print("", RelatorioService.VISUALIZAR));
        // esperar polls the condition and returns false if no report arrives in time; the failure
        // text is then the messages shown.
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        // Only the first captured report is read.
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    /**
     * The panel is built by its public no-arg constructor inside naEdt; the array carries it out
     * of the lambda.
     */
    private static <T> T painel(Class<T> tipo) throws Exception {
        Object[] p = new Object[1];
        naEdt(() -> p[0] = tipo.getConstructor().newInstance());
        return tipo.cast(p[0]);
    }

    @Test
    public void pedidoCompletoResumidoESomenteQuantidades() throws Exception {
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30/60 " + SUFIXO);
        salvar(condicao);
        Pedido pedido = new Pedido();
        pedido.setUnidadeFatCliente(unidade);
        pedido.setRepresentante(representante);
        pedido.setCondicoesPagamento(condicao);
        pedido.setDataEmissao(data(2026, 3, 9));
        pedido.setQtdeTotalItens(12.0);
        pedido.setValorTotal(1234.5);
        salvar(pedido);
        // The reports dialog of the order, as the optimized order screen opens it: one tab a panel.
        Object[] dialogo = new Object[1];
        // The dialog is built with the saved order, and its private "tabbed" field gives the tabs,
        // each one a print panel.
        naEdt(() -> dialogo[0] = new RelatoriosPedidoDialogFrame(pedido));
        JTabbedPane abas = campo(dialogo[0], "tabbed");
        List<List<String>> textos = new ArrayList<>();
        // The first four tabs are printed one after another, each capture starting from empty
        // lists.
        for (int i = 0; i < 4; i++) {
            textos.add(imprimir((PrintReportListener) abas.getComponentAt(i)));
        }
        // Every one of the four layouts must show the client, the representative, the order's
        // identifier and its issue date.
        for (List<String> t : textos) {
            assertTrue(t.toString(), t.contains("CLIENTE VENDAS " + SUFIXO) && t.contains("REPRESENTANTE " + SUFIXO)
                    && t.contains(pedido.getIdentificador().toString()) && t.contains("09/03/2026"));
        }
        // Tabs 0, 2 and 3 show the total in Brazilian format: 1234.5 becomes "1.234,50".
        for (int i : new int[]{0, 2, 3}) {
            assertTrue(textos.get(i).toString(), textos.get(i).contains("1.234,50"));
        }
        // The payment condition's name appears in the first tab's layout.
        assertTrue(textos.get(0).toString(), textos.get(0).contains("30/60 " + SUFIXO));
        // Without values: the quantities only.
        assertTrue(textos.get(1).toString(), textos.get(1).contains("12,00") && !textos.get(1).contains("1.234,50"));
    }

    @Test
    public void cotacaoDeVendasNosDoisModelos() throws Exception {
        // Type 0 on the situation, the same value the listing test below uses.
        SituacaoCotacaoVendas situacao = new SituacaoCotacaoVendas();
        situacao.setDescricao("EM ABERTO " + SUFIXO);
        situacao.setTipoCotacao((short) 0);
        salvar(situacao);
        CotacaoVendas cotacao = new CotacaoVendas();
        cotacao.setUnidadeFatCliente(unidade);
        cotacao.setRepresentante(representante);
        cotacao.setSituacaoCotacaoVendas(situacao);
        cotacao.setDataEmissao(data(2026, 4, 2));
        cotacao.setDataValidadeProposta(data(2026, 5, 2));
        cotacao.setValorTotal(870.25);
        salvar(cotacao);
        // What the quotation screen needs to open, taken away again after.
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("VENDA " + SUFIXO);
        natureza.setAtivo((short) 1);
        natureza.setEntradaSaida((short) 1);
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA " + SUFIXO);
        condicao.setTipoCondSaida((short) 1);
        TipoFrete frete = new TipoFrete();
        frete.setDescricao("CIF " + SUFIXO);
        // salvar returns each instance, so the list holds the saved records to delete in finally.
        List<Object> exigidos = Arrays.asList(salvar(natureza), salvar(condicao), salvar(frete));
        try {
            BasePanel tela = abrir(CotacaoVendasFrame.class);
            naEdt(() -> tela.setCurrentObject(cotacao));
            // Each model as the screen's Imprimir offers it.
            for (Class<? extends PrintReportListener> painel : Arrays.asList(RelatorioIndividualCotacaoVendasFrame.class, RelatorioIndividualCotacaoVendasFrame2.class)) {
                // Each panel is built by RelatoriosTeste.painelImpresso while the quotation is
                // shown, then printed.
                List<String> t = imprimir(RelatoriosTeste.painelImpresso(painel));
                // The validity date and the total 870.25, shown as "870,25", are checked in both
                // layouts.
                assertTrue(t.toString(), t.contains("CLIENTE VENDAS " + SUFIXO) && t.contains("EM ABERTO " + SUFIXO)
                        && t.contains("02/05/2026") && t.contains("870,25"));
            }
        } finally {
            // The records are deleted one per work unit, whether or not the assertions passed; the
            // quotation and its situation stay.
            for (Object o : exigidos) {
                CoreBdUtil.getInstance().executeWork(s -> {
                    s.delete(o);
                    return null;
                });
            }
        }
    }

    @Test
    public void entregaDePedidoDoComercio() throws Exception {
        // The order's client is the shared person, so the delivery report must show that name.
        PedidoComercio pedido = new PedidoComercio();
        pedido.setCliente(pessoa);
        pedido.setDataEmissao(data(2026, 6, 1));
        pedido.setValorTotal(55.9);
        salvar(pedido);
        ControleEntregaPedidoComercio controle = new ControleEntregaPedidoComercio();
        controle.setPedidoComercio(pedido);
        controle.setDataEntrega(data(2026, 6, 3));
        controle.setObservacao("PORTAO AZUL " + SUFIXO);
        salvar(controle);
        // The three-argument imprimir opens the delivery screen, shows the delivery record and
        // prints the individual report.
        List<String> t = imprimir(ControleEntregaPedidoComercioFrame.class, controle, IndividualControleEntregaPedidoComercioFrame.class);
        // 55.9 is shown as "55,90"; the order's identifier must appear as a whole text.
        assertTrue(t.toString(), t.contains("CLIENTE VENDAS " + SUFIXO) && t.contains("03/06/2026") && t.contains("55,90")
                && t.contains("PORTAO AZUL " + SUFIXO) && t.contains(pedido.getIdentificador().toString()));
    }

    @Test
    public void ordemDeColeta() throws Exception {
        OrdemColeta ordem = new OrdemColeta();
        // The order number is SUFIXO itself, which the last check looks for as a whole text.
        ordem.setNumeroOrdemColeta(Long.valueOf(SUFIXO));
        ordem.setDataEmissao(data(2026, 7, 20));
        ordem.setSolicitante("SOLICITANTE " + SUFIXO);
        ordem.setEnderecoColeta("RUA DA COLETA " + SUFIXO);
        salvar(ordem);
        // The new layout of the individual collection-order report, printed from the order screen.
        List<String> t = imprimir(OrdemColetaFrame.class, ordem, IndividualOrdemColetaNovoFrame.class);
        assertTrue(t.toString(), t.contains("SOLICITANTE " + SUFIXO) && t.contains("RUA DA COLETA " + SUFIXO)
                && t.contains("20/07/2026") && t.contains(SUFIXO));
    }

    /**
     * The points statement of the person chosen on the screen: its entries, and the balance the
     * campaign service computes from them.
     */
    @Test
    public void saldoDePontosDaPessoa() throws Exception {
        // A fresh person keeps this run's entries apart from other people's.
        Pessoa p = pessoa("PONTUADO " + SUFIXO);
        // Entry flagged 0 with 150 points, then entry flagged 1 with 40; the expected balance
        // 110.0 = 150 − 40 shows the first adds and the second subtracts.
        salvar(lancamento(p, data(2026, 1, 10), (short) 0, 150.0));
        salvar(lancamento(p, data(2026, 2, 10), (short) 1, 40.0));
        PontuacoesCampVendasPesFrame tela = abrir(PontuacoesCampVendasPesFrame.class);
        // The person is set straight into the screen's search panel, without typing its code.
        naEdt(() -> ((SearchEntityFrame) campo(tela, "pnlPessoa")).setCurrentObject(p));
        List<String> t = imprimir(tela);
        // The balance is matched as "110.0", in Java's decimal format, while the entries use the
        // Brazilian "150,00".
        assertTrue(t.toString(), t.contains("Pessoa: PONTUADO " + SUFIXO) && t.contains("10/01/2026") && t.contains("150,00")
                && t.contains("40,00") && t.contains("Saldo final: 110.0"));
    }

    private static LancCampVendas lancamento(Pessoa p, Date data, short debCred, double pontos) {
        LancCampVendas l = new LancCampVendas();
        l.setPessoa(p);
        l.setDataLancamento(data);
        l.setDebCred(debCred);
        l.setPontos(pontos);
        return l;
    }

    /**
     * The quotations' listing leaves out the parent of a quotation in its second revision.
     */
    @Test
    public void listagemDeCotacoesSemAsRevisadas() throws Exception {
        // A situation of its own, so the listing filtered by it holds only this test's two
        // quotations.
        SituacaoCotacaoVendas situacao = new SituacaoCotacaoVendas();
        situacao.setDescricao("LISTADA " + SUFIXO);
        situacao.setTipoCotacao((short) 0);
        salvar(situacao);
        // The parent goes in with revision 1 and the revision with revision 2, both dated the same
        // day.
        CotacaoVendas pai = cotacao(situacao, null, 100.0);
        CotacaoVendas revisao = cotacao(situacao, pai, 321.4);
        CoreRequestContext r = new CoreRequestContext();
        // These four filters are given 0 and zero bounds; only the situation filter below is set
        // to 1, with both bounds on the new situation.
        for (String filtro : new String[]{"CLIENTE", "REPRESENTANTE", "EMPRESA", "DATA"}) {
            r.setAttribute("FILTRAR_" + filtro, (short) 0);
        }
        r.setAttribute("CLIENTE_INICIAL", 0L);
        r.setAttribute("CLIENTE_FINAL", 0L);
        r.setAttribute("REPRESENTANTE_INICIAL", 0L);
        r.setAttribute("REPRESENTANTE_FINAL", 0L);
        r.setAttribute("EMPRESA_INICIAL", 0L);
        r.setAttribute("EMPRESA_FINAL", 0L);
        r.setAttribute("DATA_INICIAL", data(2026, 1, 1));
        r.setAttribute("DATA_FINAL", data(2026, 12, 31));
        r.setAttribute("TIPO_DATA", (short) 0);
        r.setAttribute("FILTRAR_SIT_COT_VENDAS", (short) 1);
        r.setAttribute("SIT_COT_VENDAS_INICIAL", situacao.getIdentificador());
        r.setAttribute("SIT_COT_VENDAS_FINAL", situacao.getIdentificador());
        // Orders by the quotation's identifier; FECHO is a closing text carrying SUFIXO.
        r.setAttribute("ORDENACAO", "c.identificador");
        r.setAttribute("FECHO", "FECHO " + SUFIXO);
        r.setAttribute("TIPO_COTACAO", (short) 100);
        // The service builds the JasperPrint directly, without a screen or viewer, so no hook or
        // wait is involved.
        JasperPrint jp = new ServiceCotacaoVendas().gerarListagemCotacaoVendas(r);
        List<String> t = RelatoriosTeste.textos(jp);
        // The parent's 100.00 must be absent and the revision's 321.40 must appear in two or more
        // texts, as indexOf and lastIndexOf differ.
        assertTrue(t.toString(), t.contains(revisao.getIdentificador().toString()) && t.contains("321,40") && t.contains("CLIENTE VENDAS " + SUFIXO)
                && !t.contains("100,00") && t.indexOf("321,40") != t.lastIndexOf("321,40"));
    }

    /**
     * Fixed to the shared unit, the logged company and one day, so only the parent link and the
     * value differ.
     */
    private static CotacaoVendas cotacao(SituacaoCotacaoVendas situacao, CotacaoVendas pai, double valor) throws Exception {
        CotacaoVendas c = new CotacaoVendas();
        c.setUnidadeFatCliente(unidade);
        c.setSituacaoCotacaoVendas(situacao);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataEmissao(data(2026, 8, 1));
        c.setCotacaoVendasPai(pai);
        // With a parent the revision number is 2, without one it is 1.
        c.setNumeroRevisao(pai != null ? (short) 2 : (short) 1);
        c.setValorTotal(valor);
        return salvar(c);
    }

    @Test
    public void notasDeTerceirosComChaveDaNFe() throws Exception {
        Fornecedor fornecedor = new Fornecedor();
        fornecedor.setPessoa(pessoa("FORNECEDOR " + SUFIXO));
        salvar(fornecedor);
        UnidadeFatFornecedor unidadeFornecedor = new UnidadeFatFornecedor();
        unidadeFornecedor.setFornecedor(fornecedor);
        salvar(unidadeFornecedor);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(unidadeFornecedor);
        // The note number 4711 is also both ends of the number range below, so the range holds
        // just that number.
        nota.setNumeroNota(4711);
        nota.setSerie("1");
        nota.setDataEntrada(data(2026, 9, 15));
        // The NF-e key is "3526" followed by SUFIXO, unique to the run and checked as a whole
        // text.
        nota.setChaveNFE("3526" + SUFIXO);
        nota.setValorTotal(998.0);
        salvar(nota);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("DATA_INICIAL", data(2026, 9, 1));
        r.setAttribute("DATA_FINAL", data(2026, 9, 30));
        r.setAttribute("NR_NOTA_INICIAL", 4711);
        r.setAttribute("NR_NOTA_FINAL", 4711);
        r.setAttribute("ID_FORNECEDOR_INICIAL", fornecedor.getIdentificador());
        r.setAttribute("ID_FORNECEDOR_FINAL", fornecedor.getIdentificador());
        // The OPTION attribute asks the service to show the report, which the hook captures.
        r.setAttribute("TIPO_RELATORIO", 1);
        r.setAttribute("FECHO", "FECHO " + SUFIXO);
        r.setAttribute("OPTION", RelatorioService.VISUALIZAR);
        // visto runs the service inside naEdt and waits for the viewer, as imprimir does for
        // panels.
        List<String> t = visto(() -> new ServiceNotaFiscalTerceiros().printRelatorioNotasXML(r));
        // The entry date is in the day/month/year form and 998.0 is "998,00".
        assertTrue(t.toString(), t.contains("FORNECEDOR " + SUFIXO) && t.contains("3526" + SUFIXO) && t.contains("15/09/2026")
                && t.contains("998,00") && t.contains("FECHO " + SUFIXO));
    }

    /**
     * The relationships of an origin, each with the days from its registration to its end.
     */
    @Test
    public void relacionamentosPorProcedencia() throws Exception {
        // An origin of its own, so the procedencia range picks only this relationship.
        ProcedenciaSolicitacaoContato procedencia = new ProcedenciaSolicitacaoContato();
        procedencia.setDescricao("TELEFONE " + SUFIXO);
        salvar(procedencia);
        RelPessoaContato rel = new RelPessoaContato();
        rel.setProcedenciaSolicitacaoContato(procedencia);
        rel.setAssunto("ORCAMENTO " + SUFIXO);
        // SUFIXO doubles as the protocol number.
        rel.setNrProtocolo(Long.valueOf(SUFIXO));
        rel.setDataCadastro(data(2026, 3, 1));
        // From the 1st to the 11th of the same month is 10 days, the "10" the listing must show.
        rel.setDataFinalizacao(data(2026, 3, 11));
        salvar(rel);
        CoreRequestContext r = new CoreRequestContext();
        // Only the origin filter is set to 1, and its bounds are passed as int.
        r.setAttribute("FILTRAR_DATA", 0);
        r.setAttribute("FILTRAR_PROCEDENCIA", 1);
        r.setAttribute("PROCEDENCIA_INICIAL", procedencia.getIdentificador().intValue());
        r.setAttribute("PROCEDENCIA_FINAL", procedencia.getIdentificador().intValue());
        r.setAttribute("FILTRAR_CLIENTE", 0);
        r.setAttribute("TIPO", 0);
        r.setAttribute("GERAR_GRAFICO", (short) 0);
        r.setAttribute("OP", RelatorioService.VISUALIZAR);
        r.setAttribute("FECHO", "FECHO " + SUFIXO);
        List<String> t = visto(() -> ServiceFactory.getRelPessoaContatoService().listagemRelacionamentoPorProcedencia(r));
        // "10" is matched as a whole text, the days column of the row.
        assertTrue(t.toString(), t.contains("TELEFONE " + SUFIXO) && t.contains("ORCAMENTO " + SUFIXO) && t.contains("11/03/2026") && t.contains("10"));
    }

    /**
     * The texts of the report that the action shows.
     */
    private static List<String> visto(TelasTeste.Acao acao) throws Exception {
        // Same wait as the panel variant of imprimir: empty both lists, run the action, wait for a
        // captured report.
        VISTOS.clear();
        TelasTeste.MENSAGENS.clear();
        naEdt(acao);
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        return RelatoriosTeste.textos(VISTOS.get(0));
    }

    /**
     * The PIS/COFINS listing of the coupons, from its screen opened from the menu with the period
     * and the species chosen: the sums of the items not cancelled.
     */
    @Test
    public void pisCofinsDosCuponsFiscais() throws Exception {
        // A species of its own so the species filter keeps only this product's items.
        Especie especie = new Especie();
        especie.setNome("ESPECIE " + SUFIXO);
        salvar(especie);
        Produto produto = new Produto();
        produto.setNome("PRODUTO " + SUFIXO);
        produto.setEspecie(especie);
        salvar(produto);
        IncidenciaIcms icms = semeado(IncidenciaIcms.class, "codigo", "000");
        IncidenciaPisCofins pisCofins = semeado(IncidenciaPisCofins.class, "codigo", "01");
        Cfop cfop = semeado(Cfop.class, "codigo", "5.102");
        Cupom cupom = new Cupom();
        cupom.setDataEmissao(data(2026, 10, 5));
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(cupom);
        CupomFiscal cupomFiscal = new CupomFiscal();
        cupomFiscal.setCupom(cupom);
        cupomFiscal.setCancelado((short) 0);
        salvar(cupomFiscal);
        // Each row is a value and a cancelled flag; the third item, of 70.0, is cancelled.
        for (double[] v : new double[][]{{100.0, 0}, {50.0, 0}, {70.0, 1}}) {
            ItemCupomFiscal item = new ItemCupomFiscal();
            item.setCupomFiscal(cupomFiscal);
            item.setProduto(produto);
            item.setIncidenciaIcms(icms);
            item.setIncidPisCofins(pisCofins);
            item.setCfop(cfop);
            // The flag is held as a double in the row and cast down to short.
            item.setCancelado((short) v[1]);
            item.setValorTotal(v[0]);
            item.setBcPis(v[0]);
            // PIS is 1.65 % and COFINS 7.6 % of each item's value, set as stored values rather
            // than computed by the screen.
            item.setVrPis(v[0] * 0.0165);
            item.setBcCofins(v[0]);
            item.setVrCofins(v[0] * 0.076);
            salvar(item);
        }
        ListagemPisCofinsCupomFrame tela = abrir(ListagemPisCofinsCupomFrame.class);
        // The date and species filters are ticked and the date range set to the month of the
        // coupon.
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chcFiltrarData")).setSelected(true);
            ((ContatoRangeDateField) campo(tela, "pnlData")).setCurrentObjectInicial(data(2026, 10, 1));
            ((ContatoRangeDateField) campo(tela, "pnlData")).setCurrentObjectFinal(data(2026, 10, 31));
            ((ContatoCheckBox) campo(tela, "chcFiltrarEspecie")).setSelected(true);
            // Company, species and PIS/COFINS incidence each get a range from the record to
            // itself.
            faixa(campo(tela, "pnlEmpresa"), StaticObjects.getLogedEmpresa());
            faixa(campo(tela, "pnlEspecie"), especie);
            faixa(campo(tela, "pnlIncidenciaPisCofins"), pisCofins);
        });
        List<String> t = imprimir(tela);
        // Only the two items not cancelled add up: 100 + 50 = 150.00, PIS 1.65 + 0.825 = 2.475
        // shown "2,48", COFINS 7.60 + 3.80 = 11.40; with the cancelled 70 the total would be
        // 220.00, which must be absent.
        assertTrue(t.toString(), t.contains("ESPECIE " + SUFIXO) && t.contains("5.102") && t.contains("000") && t.contains("01 - Operação tributável com alíquota básica")
                && t.contains("150,00") && t.contains("2,48") && t.contains("11,40") && !t.contains("220,00"));
    }

    /**
     * The range from the record to itself, its code typed in both fields.
     */
    private static void faixa(RangeEntityFinderFrame faixa, Object registro) throws ReflectiveOperationException {
        // Works for any record class with a public getIdentificador; the reflection exceptions
        // propagate to the caller.
        Object id = registro.getClass().getMethod("getIdentificador").invoke(registro);
        // Both ends get the record and its identifier, so the range starts and ends on it.
        for (SearchEntityFrame pnl : new SearchEntityFrame[]{faixa.getPnlInicial(), faixa.getPnlFinal()}) {
            pnl.setCurrentObject(registro);
            pnl.getTxtIdentificadorCodigo().setValue(id);
        }
    }

    /**
     * Billing traceability: the client's notes of the period with the titles they gave and what
     * was received of them.
     */
    @Test
    public void rastreabilidadeDoFaturamento() throws Exception {
        // The note is of the shared unit, so the listing groups it under the shared client.
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatCliente(unidade);
        nota.setNumeroNota(9101);
        nota.setSerie("1");
        nota.setDataEmissaoNota(data(2031, 5, 10));
        salvar(nota);
        // The payment info links the titles to the note.
        InfPagamentoNfPropria pagamento = new InfPagamentoNfPropria();
        pagamento.setNotaFiscalPropria(nota);
        salvar(pagamento);
        // Two titles of 300.0 and 200.0, total 500.00; only the 300.0 one gets a write-off of
        // 120.0, the amount received.
        for (double valor : new double[]{300.0, 200.0}) {
            Titulo titulo = new Titulo();
            titulo.setInfPagamentoNfPropria(pagamento);
            titulo.setValor(valor);
            titulo.setDataEmissao(data(2031, 5, 10));
            titulo.setDataVencimento(data(2031, 6, 10));
            salvar(titulo);
            if (valor == 300.0) {
                BaixaTitulo baixa = new BaixaTitulo();
                baixa.setTitulo(titulo);
                baixa.setValor(120.0);
                salvar(baixa);
            }
        }
        // Attributes are keyed in lower camel case for this service, unlike the other reports.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", data(2031, 5, 1));
        r.setAttribute("dataFinal", data(2031, 5, 31));
        r.setAttribute("FECHO", "FECHO " + SUFIXO);
        r.setAttribute("opcao", RelatorioService.VISUALIZAR);
        List<String> t = visto(() -> new ServiceNotaFiscalPropria().listagemRastreabilidadeFaturamento(r));
        // The client, the titles' 500.00 total and the 120.00 received must all be shown.
        assertTrue(t.toString(), t.contains("CLIENTE VENDAS " + SUFIXO) && t.contains("500,00") && t.contains("120,00"));
    }

    /**
     * The check list of a third-party note's items, filled as the item screen's print fills it
     * with the items of the note (its print saves a PDF).
     */
    @Test
    public void conferenciaDosItensDaNotaDeTerceiros() throws Exception {
        // Both items share the 1.102 CFOP, which the report must print.
        Cfop cfop = semeado(Cfop.class, "codigo", "1.102");
        List<ItemNotaTerceiros> itens = new ArrayList<>();
        // Two items of 2 and 3 units at 10.0: values 20 + 30 = 50.00 and ICMS 3.6 + 5.4 = 9.00,
        // the sums checked below.
        for (double quantidade : new double[]{2.0, 3.0}) {
            Produto produto = new Produto();
            // The quantity is concatenated as a double, so names read "INSUMO 2.0 …" and "INSUMO
            // 3.0 …".
            produto.setNome("INSUMO " + quantidade + " " + SUFIXO);
            salvar(produto);
            ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
            livro.setCfop(cfop);
            // The fiscal book item is not saved on its own, only attached to the item saved below.
            livro.setValorTotal(quantidade * 10.0);
            livro.setVrIcms(quantidade * 1.8);
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setProduto(produto);
            item.setQuantidadeTotal(quantidade);
            item.setValorUnitario(10.0);
            item.setItemNotaLivroFiscal(livro);
            itens.add(salvar(item));
        }
        // The compiled layout is filled straight from the item list as its data source, with no
        // parameters, skipping the screen and its PDF.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_CONF_ITEM_NOTA_TERC.jasper", new HashMap(), itens, 0);
        List<String> t = RelatoriosTeste.textos(jp);
        assertTrue(t.toString(), t.contains("INSUMO 2.0 " + SUFIXO) && t.contains("INSUMO 3.0 " + SUFIXO) && t.contains("1.102")
                && t.contains("50,00") && t.contains("9,00"));
    }

    /**
     * The orders by representative of the period, from its screen: the representative with each
     * order and its total; a cancelled one (its situation cancels the titles) is left out.
     */
    @Test
    public void pedidosPorRepresentante() throws Exception {
        // The situation's title-cancelling flag set to 1 is what marks the order of 777.0 as
        // cancelled.
        SituacaoPedidos cancelado = new SituacaoPedidos();
        cancelado.setDescricao("CANCELADO " + SUFIXO);
        cancelado.setCancelarTitulos((short) 1);
        salvar(cancelado);
        // Same unit, representative and day for both orders; only the value and the situation
        // differ.
        for (double valor : new double[]{640.0, 777.0}) {
            Pedido pedido = new Pedido();
            pedido.setUnidadeFatCliente(unidade);
            pedido.setRepresentante(representante);
            pedido.setDataEmissao(data(2026, 11, 9));
            pedido.setValorTotal(valor);
            // The 640.0 order has no situation; the 777.0 order takes the cancelling one.
            pedido.setSituacaoPedido(valor == 777.0 ? cancelado : null);
            salvar(pedido);
        }
        // The representative range is the shared representative alone, and cancelled orders are
        // left unticked.
        ListagemPedidoPorRepresentanteFrame tela = abrir(ListagemPedidoPorRepresentanteFrame.class);
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2026, 11, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2026, 11, 30));
            ((ContatoCheckBox) campo(tela, "chcFiltrarRepresentante")).setSelected(true);
            faixa(campo(tela, "pnlRepresentante"), representante);
            ((ContatoCheckBox) campo(tela, "chcImprimirRepresentantes")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcImprimirPedidos")).setSelected(true);
            ((ContatoCheckBox) campo(tela, "chcImprimirCancelados")).setSelected(false);
        });
        List<String> t = imprimir(tela);
        // 640.00 is shown under the representative and the client's name, and the cancelled 777.00
        // is absent.
        assertTrue(t.toString(), t.contains("Representante: REPRESENTANTE " + SUFIXO) && t.contains(pessoa.getNome()) && t.contains("640,00") && !t.contains("777,00"));
    }

    /**
     * The sales of a forecast's period by representative classification, analytic: the orders in
     * the group of situations chosen, per representative; one in another situation is not counted.
     */
    @Test
    public void previsaoDeVendasPorClassificacaoDeRepresentante() throws Exception {
        // A classification of its own, held only by the new representative.
        ClassificacaoRepresentantes classe = new ClassificacaoRepresentantes();
        classe.setDescricao("CLASSE " + SUFIXO);
        salvar(classe);
        Representante vendedor = new Representante();
        vendedor.setPessoa(pessoa("VENDEDOR CLASSE " + SUFIXO));
        vendedor.setClassificacaoRepresentantes(classe);
        salvar(vendedor);
        SituacaoPedidos aprovado = new SituacaoPedidos();
        aprovado.setDescricao("APROVADO " + SUFIXO);
        salvar(aprovado);
        SituacaoPedidos orcamento = new SituacaoPedidos();
        orcamento.setDescricao("ORCAMENTO " + SUFIXO);
        salvar(orcamento);
        // The group holds the approved situation only, so the order in the budget situation falls
        // outside it.
        GrupoDeSituacoes grupo = new GrupoDeSituacoes();
        grupo.setDescricao("VENDAS FIRMES " + SUFIXO);
        grupo.setSituacoes(new ArrayList<>(Arrays.asList(aprovado)));
        salvar(grupo);
        // The forecast's period covers one month, the month both orders are issued in.
        PrevVendasClassRep previsao = new PrevVendasClassRep();
        previsao.setDescricao("PREVISAO DEZEMBRO " + SUFIXO);
        previsao.setDataInicial(data(2026, 12, 1));
        previsao.setDataFinal(data(2026, 12, 31));
        salvar(previsao);
        // One order in each situation, both in the forecast's period: 500.0 approved, 333.0
        // budget.
        for (SituacaoPedidos situacao : new SituacaoPedidos[]{aprovado, orcamento}) {
            Pedido pedido = new Pedido();
            pedido.setRepresentante(vendedor);
            pedido.setSituacaoPedido(situacao);
            pedido.setDataEmissao(data(2026, 12, 10));
            pedido.setValorTotal(situacao == aprovado ? 500.0 : 333.0);
            salvar(pedido);
        }
        ListagemPrevVendasRepFrame tela = abrir(ListagemPrevVendasRepFrame.class);
        naEdt(() -> {
            // The forecast and the group of situations are set and shown in their search panels.
            for (Object[] p : new Object[][]{{"pnlPrevisaoVendasRep", previsao}, {"pnlGrupoSituacaoPedidos", grupo}}) {
                ((SearchEntityFrame) campo(tela, (String) p[0])).setAndShowCurrentObject(p[1]);
            }
            ((ContatoCheckBox) campo(tela, "chcFiltrarClassificacaoRep")).setSelected(true);
            // The classification range holds only the new class, and the analytic layout is
            // chosen.
            faixa(campo(tela, "pnlClassificacaoRepresentante"), classe);
            ((ContatoRadioButton) campo(tela, "rdbAnalitico")).setSelected(true);
        });
        List<String> t = imprimir(tela);
        // 500.00 is counted and 833.00, which would be 500 + 333, must not appear.
        assertTrue(t.toString(), t.contains("Classificação: CLASSE " + SUFIXO) && t.contains("VENDEDOR CLASSE " + SUFIXO) && t.contains("500,00") && !t.contains("833,00"));
    }

    /**
     * The orders of a situation whose invoice was issued in the period, broken by situation: an
     * order of the situation invoiced after the period is left out.
     */
    @Test
    public void pedidosPorSituacaoPelaEmissaoDaNota() throws Exception {
        // One situation for the three orders, so the break by situation shows them under a single
        // heading.
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("FATURADO " + SUFIXO);
        salvar(situacao);
        // Each row is the note's emission date and the order's value: two notes inside the month,
        // one early in the next month.
        for (Object[] o : new Object[][]{{data(2034, 3, 12), 610.0}, {data(2034, 3, 25), 90.25}, {data(2034, 4, 2), 444.0}}) {
            Pedido pedido = new Pedido();
            pedido.setUnidadeFatCliente(unidade);
            pedido.setSituacaoPedido(situacao);
            pedido.setDataEmissao(data(2034, 3, 1));
            pedido.setValorTotal((Double) o[1]);
            salvar(pedido);
            // Order, expedition and note are chained so the report can reach the note's date from
            // the order.
            Expedicao expedicao = new Expedicao();
            expedicao.setPedido(pedido);
            salvar(expedicao);
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setExpedicao(expedicao);
            nota.setDataEmissaoNota((Date) o[0]);
            salvar(nota);
        }
        ListagemFluxoPedidoFrame tela = abrir(ListagemFluxoPedidoFrame.class);
        // The date filter uses the note's emission and the month of the first two notes.
        naEdt(() -> {
            ((ContatoCheckBox) campo(tela, "chkFiltrarData")).setSelected(true);
            ((ContatoRadioButton) campo(tela, "rdbDataEmissaoNota")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2034, 3, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2034, 3, 31));
            // The situation is added to the combo before being selected.
            ContatoComboBox situacoes = campo(tela, "cmbSituacao");
            situacoes.addItem(situacao);
            situacoes.setSelectedItem(situacao);
            ((ContatoCheckBox) campo(tela, "chkQuebrarSituacaoPedido")).setSelected(true);
        });
        List<String> t = imprimir(tela);
        // The two orders inside the period, 610.00 + 90.25 = 700.25, are shown with their sum; the
        // 444.00 order, invoiced after the period, is absent.
        assertTrue(t.toString(), t.contains("Situação: FATURADO " + SUFIXO) && t.contains(pessoa.getNome()) && t.contains("610,00") && t.contains("90,25")
                && t.contains("700,25") && !t.contains("444,00"));
    }

    /**
     * The expeditions released to the transporter: its orders issued from the first date with
     * departure up to the second; an order of another transporter is left out.
     */
    @Test
    public void liberacaoDeExpedicaoDoTransportador() throws Exception {
        // Two carriers, so the filter by identifier must drop the other's order.
        Transportador transportador = new Transportador();
        transportador.setPessoa(pessoa("TRANSPORTADORA " + SUFIXO));
        salvar(transportador);
        Transportador outro = new Transportador();
        outro.setPessoa(pessoa("OUTRA TRANSPORTADORA " + SUFIXO));
        salvar(outro);
        // Both orders share the issue and departure days; only the carrier and value differ.
        for (Object[] o : new Object[][]{{transportador, 321.0}, {outro, 654.0}}) {
            Pedido pedido = new Pedido();
            pedido.setUnidadeFatCliente(unidade);
            pedido.setTransportador((Transportador) o[0]);
            pedido.setDataEmissao(data(2034, 5, 4));
            pedido.setDataPrevisaoSaida(data(2034, 5, 8));
            pedido.setValorTotal((Double) o[1]);
            salvar(pedido);
            Expedicao expedicao = new Expedicao();
            expedicao.setPedido(pedido);
            salvar(expedicao);
        }
        ListagemLiberacaoExpedicaoFrame tela = abrir(ListagemLiberacaoExpedicaoFrame.class);
        // The date range covers the issue and the departure day, and only the first carrier's
        // identifier is typed.
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2034, 5, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2034, 5, 10));
            ((ContatoLongTextField) campo(tela, "txtIdentificadorTransportador")).setLong(transportador.getIdentificador());
        });
        List<String> t = imprimir(tela);
        // The departure date is printed, 321.00 of the first carrier is shown and 654.00 of the
        // other is absent.
        assertTrue(t.toString(), t.contains(pessoa.getNome()) && t.contains("08/05/2034") && t.contains("321,00") && !t.contains("654,00"));
    }

    /**
     * The company's orders of the period by payment condition, with the condition's total; an
     * order of the period of no company of the login is left out.
     */
    @Test
    public void pedidosPorCondicaoDePagamento() throws Exception {
        // A condition of its own, so the condition's total holds only these orders.
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA " + SUFIXO);
        salvar(condicao);
        // Two orders of the logged company and one with a null company, all on the same day.
        for (Object[] o : new Object[][]{{StaticObjects.getLogedEmpresa(), 210.0}, {StaticObjects.getLogedEmpresa(), 39.9}, {null, 808.0}}) {
            Pedido pedido = new Pedido();
            pedido.setEmpresa((Empresa) o[0]);
            pedido.setUnidadeFatCliente(unidade);
            pedido.setCondicoesPagamento(condicao);
            pedido.setDataEmissao(data(2034, 7, 14));
            pedido.setValorTotal((Double) o[1]);
            salvar(pedido);
        }
        ListagemPedidoPorCondPagamentoFrame tela = abrir(ListagemPedidoPorCondPagamentoFrame.class);
        // The issue date is chosen as the filter, over the month of the orders.
        naEdt(() -> {
            ((ContatoRadioButton) campo(tela, "rdbDataEmissao")).setSelected(true);
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2034, 7, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2034, 7, 31));
        });
        List<String> t = imprimir(tela);
        // The company's two orders add to 210.0 + 39.9 = 249.90; the order of no company, 808.00,
        // is absent.
        assertTrue(t.toString(), t.contains("Condição de Pagamento: A VISTA " + SUFIXO) && t.contains(pessoa.getNome()) && t.contains("249,90")
                && !t.contains("808,00"));
    }
}
