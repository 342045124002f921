/*
 * Builds a company of its own before the class: its tax regime, CT-e billing options and emission
 * period, a nature and a transport fiscal model for one UF, a sender and receiver pair whose
 * sender is also the tomador, a weight-based freight table, and a quotation with one calculated
 * and one manual component, tied to a collection order. It then makes that company the logged one.
 * Tests run the screen's first option to generate a CT-e and read it off the CT-e screen placed in
 * the main frame's body, or start a new order and type its parties. After the class the nature is
 * deactivated and the earlier company and user are logged again.
 */
package mentor.gui.frame.transportador.ordemcoleta;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.naEdt;
import static mentor.service.impl.FiscalTeste.salvar;
import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.CotacaoFreteComponente;
import com.touchcomp.basementor.model.vo.CotacaoFreteDocumento;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoCTe;

import contato.swing.ContatoLongTextField;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The collection order screen opened from the menu: its CT-e generated from the order's freight
 * quotation, the calculated component priced by the tomador's freight table on the weight carried,
 * a component typed by hand kept, and the CT-e opened on the CT-e screen.
 */
public class OrdemColetaFrameTest {

    /**
     * Eight digits from the clock, used as the order number and to build CNPJs: BASE 12345678 with
     * suffix 11 gives 12345678011, padded by %014d to "00012345678011", and each suffix gives each
     * party its own document.
     */
    private static final long BASE = System.currentTimeMillis() % 100000000L;
    /**
     * The company logged before this class, restored in sair.
     */
    private static Empresa anterior;
    private static Usuario usuario;
    private static Empresa empresa;
    private static NaturezaOperacao natureza;
    private static OrdemColeta ordem;
    /**
     * Kept static because the reduced-base test changes it and must save it back.
     */
    private static ModeloFiscalCte modelo;

    @BeforeClass
    public static void entrar() throws Exception {
        // The fiscal helpers are prepared after the login, and the logged company and user are
        // read before StaticObjects is cleared at the end.
        TelasTeste.entrar();
        FiscalTeste.preparar();
        anterior = StaticObjects.getLogedEmpresa();
        usuario = StaticObjects.getUsuario();
        // Must run before parte is called, since parte ties every transport person to this
        // company.
        empresa = FiscalTeste.empresa(String.format("%014d", BASE * 1000 + 11));
        RegimeTributario normal = semeado(RegimeTributario.class, "codigo", 3);
        EmpresaDados dados = empresa.getEmpresaDados();
        // The company data is saved on its own because it is a separate record from the company.
        dados.setRegimeTributario(normal);
        salvar(dados);

        // The same CT-e operation type is linked both from the billing options and from the fiscal
        // model.
        TipoOperacaoCte tipoOperacaoCte = new TipoOperacaoCte();
        tipoOperacaoCte.setDescricao("NORMAL COLETA");
        tipoOperacaoCte = salvar(tipoOperacaoCte);
        OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(empresa);
        opcoes.setTipoAmbiente((short) 2);
        opcoes.setTipoImpressao((short) 1);
        opcoes.setVersaoCTe(FiscalTeste.semeado(VersaoCTe.class, "codigo", "3.00"));
        opcoes.setTipoOperacaoCteImpNFe(tipoOperacaoCte);
        // An empty list, not null, for the XML download options.
        opcoes.setOpcoesFatDownloadXMLCTe(new ArrayList<>());
        salvar(opcoes);
        PeriodoEmissaoCTe periodo = new PeriodoEmissaoCTe();
        periodo.setEmpresa(empresa);
        periodo.setAtivo((short) 1);
        salvar(periodo);

        CategoriaPessoa categoria = semeado(CategoriaPessoa.class, "descricao", "CONTRIBUINTE");
        ModeloDocFiscal mod = FiscalTeste.modelo57();
        natureza = new NaturezaOperacao();
        natureza.setDescricao("PRESTACAO DE SERVICO DE TRANSPORTE");
        // BASE in the auxiliary description keeps this run's nature apart from those of earlier
        // runs.
        natureza.setDescricaoAuxiliar(" ORDEM DE COLETA " + BASE);
        natureza.setAtivo((short) 1);
        natureza.setModeloDocFiscal(mod);
        // salvar returns the saved instance, which is the one kept and referenced by the model.
        natureza = salvar(natureza);
        modelo = new ModeloFiscalCte();
        // The model lists one company and, for origin, destination and tomador, the single UF of
        // FiscalTeste.cidade().
        modelo.setEmpresas(Arrays.asList(empresa));
        modelo.setUnidadeFederativas(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setUnidadeFederativasDest(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setUnidadeFederativasTomador(Arrays.asList(FiscalTeste.cidade().getUf()));
        modelo.setTipoOperacaoCte(tipoOperacaoCte);
        modelo.setCategoriaPessoa(categoria);
        modelo.setNaturezaOperacao(natureza);
        modelo.setCfop(semeado(Cfop.class, "codigo", "5.353"));
        modelo.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "000"));
        modelo.setIncidenciaPisCofins(semeado(IncidenciaPisCofins.class, "codigo", "01"));
        // With the reduced-base test's base of 184.00, this 12 % gives 184.00 × 0.12 = 22.08.
        modelo.setAliquotaIcms(12.0);
        modelo.setAliquotaPis(1.65);
        modelo.setAliquotaCofins(7.6);
        modelo.setCalcIcmsOutraUf((short) 0);
        modelo.setObservacoes(new ArrayList<>());
        modelo.setObservacoesIntFisco(new ArrayList<>());
        modelo = salvar(modelo);

        // The sender's person is reused as the client, so the tomador of the quotation is the
        // sender himself.
        UnidadeFatTransporte rem = parte("REMETENTE DA COLETA", String.format("%014d", BASE * 1000 + 12));
        Cliente cliente = new Cliente();
        cliente.setPessoa(rem.getPessoaTransporte().getPessoa());
        // The client's billing data is saved inline so the client refers to a saved record.
        cliente.setFaturamento(salvar(new ClienteFaturamento()));
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setCliente(salvar(cliente));
        // The tomador unit takes the sender's address.
        tomador.setEndereco(rem.getEndereco());
        tomador = salvar(tomador);
        TipoOperacao tipoOperacao = new TipoOperacao();
        tipoOperacao.setDescricao("PRESTACAO DE FRETE");
        RemetenteDestinatarioFrete remDest = new RemetenteDestinatarioFrete();
        remDest.setEmpresa(empresa);
        remDest.setAtivo((short) 1);
        remDest.setPessoaRemetente(rem);
        remDest.setPessoaDestinatario(parte("DESTINATARIO DA COLETA", String.format("%014d", BASE * 1000 + 13)));
        remDest.setCategoriaPessoa(categoria);
        remDest.setFormaPagtoCte(semeado(FormaPagtoCte.class, "codigo", "0"));
        remDest.setTipoOperacaoFrete(salvar(tipoOperacao));
        // The pair is saved after its tipo de operacao, which is saved inline in the line above.
        remDest = salvar(remDest);

        // half a real a kilogram
        CalculoFrete calculo = new CalculoFrete();
        // An empty constants list keeps the calculation's collection non-null.
        calculo.setDescricao("Frete por peso");
        calculo.setConstantsCalcFrete(new ArrayList<>());
        FormulaCalculoFrete formula = new FormulaCalculoFrete();
        formula.setCondicaoAplicacao("1");
        // The formula reads the weight token; with the quotation document's 400.0 it gives 400.0 ×
        // 0.5 = 200.0, the value asserted for the weight component.
        formula.setCalculo("@pesoTotal@ * 0.5");
        formula.setVariavelFormulaCalcFrete(new ArrayList<>());
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("Tabela da coleta");
        tabela.setCalculoFrete(salvar(calculo));
        // The formula and the calculation are saved before the table that refers to them.
        tabela.setFormulas(new ArrayList<>(Arrays.asList(salvar(formula))));
        tabela.setCidadesDestino(new ArrayList<>());

        CotacaoFrete cotacao = new CotacaoFrete();
        cotacao.setEmpresa(empresa);
        cotacao.setTomadorServico(tomador);
        cotacao.setRemetenteDestinatario(remDest);
        cotacao.setTabelaCalculoFrete(salvar(tabela));
        CotacaoFreteComponente peso = new CotacaoFreteComponente();
        peso.setCotacaoFrete(cotacao);
        // Flag 0 on this component, with the 0.0 below; the CT-e's 200.0 for it therefore comes
        // from the table, not from the quotation.
        peso.setComponenteFrete(componente("FRETE PESO COLETA", (short) 0));
        peso.setValor(0.0);
        CotacaoFreteComponente pedagio = new CotacaoFreteComponente();
        pedagio.setCotacaoFrete(cotacao);
        // Flag 1 on the toll, whose 30.0 reaches the CT-e as quoted.
        pedagio.setComponenteFrete(componente("PEDAGIO COLETA", (short) 1));
        pedagio.setValor(30.0);
        cotacao.setCotacaoFreteComponente(new ArrayList<>(Arrays.asList(peso, pedagio)));
        CotacaoFreteDocumento nota = new CotacaoFreteDocumento();
        nota.setCotacaoFrete(cotacao);
        nota.setQtdTotalItens(400.0);
        nota.setQtdTotalVolumes(8.0);
        // The 400.0 weight feeds the table's formula; 9000.0 is the goods value the CT-e's cargo
        // info must carry.
        nota.setPesoTotal(400.0);
        nota.setVrTotalMercadoria(9000.0);
        cotacao.setCotacaoFreteDocumento(new ArrayList<>(Arrays.asList(nota)));
        cotacao.setCotacaoFreteCarga(new ArrayList<>());
        ordem = new OrdemColeta();
        ordem.setEmpresa(empresa);
        ordem.setDataCadastro(new Date());
        ordem.setDataEmissao(new Date());
        // The order number is the run's BASE, so orders of earlier runs do not share it.
        ordem.setNumeroOrdemColeta(BASE);
        ordem.setCotacaoFrete(salvar(cotacao));
        ordem.setRemetenteDestinatarioFrete(remDest);
        ordem.setCargasColetadas(new ArrayList<>());
        // Saved last because it points at the saved quotation and pair.
        ordem = salvar(ordem);

        // After the clear the new company is logged and the user read at the start is set again.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(empresa);
        StaticObjects.setLogedUsuario(usuario);
    }

    @AfterClass
    public static void sair() throws Exception {
        // the CT-e jobs of other tests take the first active CT-e nature
        natureza.setAtivo((short) 0);
        // Saved so the inactive flag reaches the database before other test classes run.
        salvar(natureza);
        // The cache is cleared again and the company logged before this class is restored with the
        // same user.
        StaticObjects.clear();
        StaticObjects.setLogedEmpresa(anterior);
        StaticObjects.setLogedUsuario(usuario);
    }

    @Test
    public void cteGeradoDaOrdemComOFreteDaTabelaDoTomador() throws Exception {
        OrdemColetaFrame tela = abrir(OrdemColetaFrame.class);
        // The message list is emptied so the assertion below sees only what this generation shows.
        TelasTeste.MENSAGENS.clear();
        // A one-element array carries the CT-e out of the lambda, which cannot assign a local
        // variable.
        Cte[] gerado = new Cte[1];
        naEdt(() -> {
            // The screen is given a list holding only the seeded order, and first() shows it.
            tela.setList(new ArrayList<>(Arrays.asList(ordem)));
            tela.first();
            // The first option of the screen's menu generates the CT-e and opens the CT-e screen
            // in the main frame's body.
            tela.processOption((OptionMenu) tela.getOptions().get(0));
            CteFrame cteFrame = (CteFrame) MainFrame.getInstance().getBodyPanel().getContent();
            gerado[0] = (Cte) cteFrame.getCurrentObject();
        });
        // An empty message list means no warning or error was shown during the generation.
        assertEquals(new ArrayList<>(), TelasTeste.MENSAGENS);
        Cte cte = gerado[0];
        assertEquals(empresa, cte.getEmpresa());
        // The CFOP is the fiscal model's 5.353.
        assertEquals("5.353", cte.getCfop().getCodigo());
        // Item values are keyed by component description; the two components here have distinct
        // names, so neither overwrites the other.
        Map<String, Double> valores = new HashMap<>();
        for (ItemCte i : cte.getItemCte()) {
            valores.put(i.getComponenteFrete().getDescricao(), i.getValor());
        }
        // 400 kg at 0.50 by the table, the toll as quoted
        assertEquals(200.0, valores.get("FRETE PESO COLETA"), 0.001);
        assertEquals(30.0, valores.get("PEDAGIO COLETA"), 0.001);
        // 400.0 is both the item count and the weight of the quotation's single document.
        assertEquals(400.0, cte.getCteInfCarga().getQtdTotalMercadorias(), 0.001);
        assertEquals(9000.0, cte.getCteInfCarga().getValorTotalMercadorias(), 0.001);
        // The service value is the sum of the two items: 200.0 + 30.0 = 230.0.
        assertEquals(230.0, cte.getCteVlrImpostos().getVrPrestacao(), 0.001);
        assertTrue(cte.getCteVlrImpostos().getVrIcms() > 0);
    }

    /**
     * With the fiscal model's ICMS of reduced base (020) by 20 %, the CT-e of the order takes as
     * base the 230.00 of its freight less 20 %, 184.00, and 12 % of it as ICMS, 22.08.
     */
    @Test
    public void cteDaOrdemComBaseDoIcmsReduzida() throws Exception {
        // The model switches to incidence 020 with a 20 % reduction and is saved before the screen
        // opens, so the generation reads the changed model.
        modelo.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "020"));
        modelo.setReducaoBaseCalcIcms(20.0);
        modelo = salvar(modelo);
        try {
            OrdemColetaFrame tela = abrir(OrdemColetaFrame.class);
            Cte[] gerado = new Cte[1];
            naEdt(() -> {
                tela.setList(new ArrayList<>(Arrays.asList(ordem)));
                tela.first();
                tela.processOption((OptionMenu) tela.getOptions().get(0));
                // Same path as the first test: the first option, then the CT-e screen's current
                // object.
                gerado[0] = (Cte) ((CteFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            });
            assertEquals(184.0, gerado[0].getCteVlrImpostos().getBaseCalcIcms(), 0.001);
            assertEquals(22.08, gerado[0].getCteVlrImpostos().getVrIcms(), 0.001);
        } finally {
            // The finally restores incidence 000 even when an assertion fails, so the first test
            // finds the model as setup left it.
            modelo.setIncidenciaIcms(semeado(IncidenciaIcms.class, "codigo", "000"));
            modelo = salvar(modelo);
        }
    }

    /**
     * The sender and the receiver typed on a new order (by their transport person), a pair with no freight link yet, make
     * their link at once: active, of the logged company, distance zero, freight by the table (3). A sender then typed
     * that is not found drops the link.
     */
    @Test
    public void remetenteEDestinatarioSemVinculoCriamOVinculo() throws Exception {
        // Suffixes 21 and 22 give CNPJs apart from the setup's three parties, so this pair has no
        // freight link yet.
        UnidadeFatTransporte remetente = parte("REMETENTE NOVO", String.format("%014d", BASE * 1000 + 21));
        UnidadeFatTransporte destinatario = parte("DESTINATARIO NOVO", String.format("%014d", BASE * 1000 + 22));
        // Both units are marked active and saved again before the screen opens.
        for (UnidadeFatTransporte u : new UnidadeFatTransporte[]{remetente, destinatario}) {
            u.setAtivo((short) 1);
            salvar(u);
        }
        OrdemColetaFrame tela = abrir(OrdemColetaFrame.class);
        try {
            naEdt(() -> {
                // The toolbar button labelled "Novo [Alt + 1]" starts a new order on the screen.
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                // Each row pairs a field name with a side tag that picks the sender or the
                // receiver below.
                for (String[] lado : new String[][]{{"txtIdentificadorRemetente", "R"}, {"txtIdentificadorDestinatario", "D"}}) {
                    ContatoLongTextField campo = TelasTeste.campo(tela, lado[0]);
                    // The field takes the identifier of the transport person, not of the billing
                    // unit.
                    campo.setLong(("R".equals(lado[1]) ? remetente : destinatario).getPessoaTransporte().getIdentificador());
                    // The screen itself receives the focus-lost event, as its own focus listener.
                    tela.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                }
            });
            // Columns come back in select order: company, active flag, calculation type and
            // distance are compared, and the identifier is taken from index 4.
            Object[] vinculo = (Object[]) CoreBdUtil.getInstance().getSession().createQuery("select r.empresa, r.ativo, r.tipoCalcFrete, r.distanciaKm, r.identificador"
                    + " from RemetenteDestinatarioFrete r where r.pessoaRemetente = :r and r.pessoaDestinatario = :d")
                    .setParameter("r", remetente).setParameter("d", destinatario).uniqueResult();
            // The message list is the failure text, so a shown error explains a missing link;
            // subList(0, 4) leaves the identifier out of the comparison.
            assertEquals(TelasTeste.MENSAGENS.toString(), Arrays.asList(empresa, (short) 1, (short) 3, 0.0), Arrays.asList(vinculo).subList(0, 4));
            // The screen shows the identifier of the link it has just created.
            assertEquals(vinculo[4], ((ContatoLongTextField) TelasTeste.campo(tela, "txtIdentificadorRemetenteDestinatario")).getLong());
            // a sender typed that is not found takes the link with it
            naEdt(() -> {
                ContatoLongTextField campo = TelasTeste.campo(tela, "txtIdentificadorRemetente");
                // Long.MAX_VALUE is taken as an identifier no sender has.
                campo.setLong(Long.MAX_VALUE);
                tela.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
                // The fields are copied into the order before reading its link.
                tela.screenToCurrentObject();
                assertNull(((OrdemColeta) tela.getCurrentObject()).getRemetenteDestinatarioFrete());
            });
        } finally {
            // Every link with this sender is deleted, whether the assertions passed or not.
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from RemetenteDestinatarioFrete r where r.pessoaRemetente = :r")
                    .setParameter("r", remetente).executeUpdate());
        }
    }

    /**
     * manual goes to the component's informarManualmente flag: 0 for the weight component, 1 for
     * the toll.
     */
    private static ComponenteFrete componente(String descricao, short manual) throws Exception {
        ComponenteFrete c = new ComponenteFrete();
        c.setDescricao(descricao);
        c.setInformarManualmente(manual);
        return salvar(c);
    }

    /**
     * Reads the static empresa, so it may only run after setup has assigned it. The transport
     * person is saved before the unit that refers to it.
     */
    private static UnidadeFatTransporte parte(String nome, String cnpj) throws Exception {
        PessoaTransporte p = new PessoaTransporte();
        p.setPessoa(FiscalTeste.pessoa(nome, cnpj));
        p.setEmpresa(empresa);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setPessoaTransporte(salvar(p));
        // The unit's address is that of the person built by FiscalTeste.pessoa.
        u.setEndereco(p.getPessoa().getEndereco());
        u.setInscricaoEstadual("111222333444");
        return salvar(u);
    }
}
