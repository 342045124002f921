/*
 * Checks the financial reports by printing each one as the user does, with Visualizar. Records are
 * saved through salvar, which logs every one in criados, and apagar deletes them in reverse order
 * after all tests. Most tests open a screen from the menu, make a record current with mostrar, and
 * press the print panel's OK through visualizar. Others call a service method directly. Each
 * viewer window is caught by the hook set in entrar, which keeps its JasperPrint in visualizado
 * and closes the window. The print's texts are then joined and searched for the saved values in
 * Brazilian number and date formats.
 */
package mentor.gui.frame.financeiro;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AgenciaValores;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloLancBancario;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.SituacaoCobranca;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.financeiro.faturatitulos.FaturaTitulosFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.IntegrandoAdiantamentoViagemFrame;
import mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.relatorio.IndividualIntegracaoAdiantementoViagemFrame;
import mentor.gui.frame.financeiro.movimentofinanceiro.MovimentoBancarioFrame;
import mentor.gui.frame.financeiro.relatorios.individualtitulovalefuncionario.IndiviualTituloValeFuncionarioFrame;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixagerencial.ListagemFluxoGerencialFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.nota.NotaUtilities;
import mentor.service.StaticObjects;
import mentor.service.impl.LivroFiscalService;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.TituloService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The financial screens' reports, printed as the user does (Visualizar) from the screens opened
 * from the menu: the shipped designs filled with saved records show their values.
 */
public class RelatoriosFinanceiroTest {

    /**
     * Written by the viewer hook and polled by the test thread in esperar; volatile so that poll
     * sees the write.
     */
    private static volatile JasperPrint visualizado;
    /**
     * Holds records in the order they were saved, so that reverse deletion removes a record before
     * the ones it references.
     */
    private static final List<Object> criados = new ArrayList<Object>();

    /**
     * Runs once for the class: it logs in and registers a hook for every JasperViewer that opens.
     * The hook reads the viewer's private fields by name to reach the JasperPrint being shown,
     * stores it for the waiting test, and disposes the window so no viewer windows are left open.
     */
    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                visualizado = ((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint();
            } catch (ReflectiveOperationException ex) {
                // The hook lambda cannot throw a checked reflection exception, so it is rethrown
                // unchecked.
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order undoes the saves; for example the bank account is deleted before the
        // agency it points to, which was saved earlier.
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private static <T> T salvar(T vo) throws Exception {
        // The instance returned by the save is kept and returned, and later records refer to it
        // rather than to the argument.
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * The texts of the report that the panel's print shows with Visualizar.
     */
    private static String visualizar(Container painel) throws Exception {
        // Cleared before each print so the wait below succeeds only on the print this call starts,
        // not on a previous one.
        visualizado = null;
        // Cleared so that on failure the assertion shows only the messages raised by this print,
        // such as a validation that stopped it.
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            PrintReportPanel p = TelasTeste.procurar(painel, PrintReportPanel.class);
            // The first entry of the print combo is used as Visualizar, so the report goes to the
            // viewer that the hook intercepts.
            p.getCmbPrintCombo().setSelectedIndex(0);
            p.getBtnOk().doClick();
        });
        // The report may be filled off the calling thread, so this waits until the hook has stored
        // a print, with the screen's messages as the failure text.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> visualizado != null));
        // Joining the texts of every page into one string lets each assertion check many values
        // with contains.
        return String.join("\n", RelatoriosTeste.textos(visualizado));
    }

    /**
     * Makes the record the screen's only list item and its current object, then shows it, as if
     * the user had navigated to it; the individual reports print the current record. A mutable
     * ArrayList is given so the screen can change its list.
     */
    private static void mostrar(BasePanel tela, Object registro) throws Exception {
        naEdt(() -> {
            tela.setList(new ArrayList(Arrays.asList(registro)));
            tela.setCurrentObject(registro);
            tela.callCurrentObjectToScreen();
        });
    }

    @Test
    public void movimentoBancarioIndividualEListagem() throws Exception {
        // Builds the chain agency, account, bank movement, saving each link before it is
        // referenced.
        AgenciaValores agencia = new AgenciaValores();
        agencia.setEmpresa(StaticObjects.getLogedEmpresa());
        ContaValores conta = new ContaValores();
        // nanoTime makes the description unique across runs, so the text found in the report can
        // only come from this account.
        conta.setDescricao("CONTA RELATORIO " + System.nanoTime());
        conta.setAtivo((short) 1);
        conta.setAgenciaValor(salvar(agencia));
        salvar(conta);
        ModeloLancBancario modelo = new ModeloLancBancario();
        modelo.setNome("MODELO RELATORIO " + System.nanoTime());
        modelo.setAtivo((short) 1);
        // The model is saved so it exists in the database, though the movement is not linked to
        // it.
        modelo.setNaoContabilizarMov((short) 1);
        modelo.setDataCadastro(new Date());
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(modelo);
        MovimentoBancario m = new MovimentoBancario();
        m.setContaValor(conta);
        m.setEmpresa(StaticObjects.getLogedEmpresa());
        m.setDataLancamento(new Date());
        m.setDataCompensacao(new Date());
        m.setDebCred((short) 1);
        // The value 4321.5 must appear in the report in Brazilian format as 4.321,50.
        m.setValor(4321.5);
        m.setHistorico("DEPOSITO DO RELATORIO");
        salvar(m);

        MovimentoBancarioFrame tela = abrir(MovimentoBancarioFrame.class);
        mostrar(tela, m);
        // The individual report prints the movement now current on the screen; a debit/credit flag
        // of 1 is expected to show as Credor.
        String individual = visualizar(RelatoriosTeste.painelImpresso(RelatorioIndividualFrame.class));
        assertTrue(individual, individual.contains("4.321,50") && individual.contains(conta.getDescricao())
                && individual.contains("Credor") && individual.contains("DEPOSITO DO RELATORIO"));

        RelatorioListagemFrame listagem = RelatoriosTeste.painelImpresso(RelatorioListagemFrame.class);
        // Setting both ends of the identifier range to the movement's own id narrows the listing
        // to this one movement.
        naEdt(() -> {
            ((ContatoLongTextField) campo(listagem, "txtIdInicial")).setLong(m.getIdentificador());
            ((ContatoLongTextField) campo(listagem, "txtIdFinal")).setLong(m.getIdentificador());
        });
        String lista = visualizar(listagem);
        assertTrue(lista, lista.contains("Listagem de Movimentos Bancários") && lista.contains(conta.getDescricao())
                && lista.contains("4.321,50") && lista.contains(String.valueOf(m.getIdentificador())));
    }

    @Test
    public void faturaDeTitulosIndividual() throws Exception {
        // A client needs a saved person, and the invoice needs a saved client and payment
        // condition; salvar supplies each before use.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE DA FATURA " + System.nanoTime());
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("30/60 FATURA");
        condicao.setTipoCondSaida((short) 1);
        condicao.setAtivo((short) 1);
        FaturaTitulos fatura = new FaturaTitulos();
        fatura.setEmpresa(StaticObjects.getLogedEmpresa());
        fatura.setCliente(salvar(cliente));
        fatura.setCondicoesPagamento(salvar(condicao));
        fatura.setDataFatura(new Date());
        // The installments text is stored as typed; the assertion looks for the condition's name,
        // not these parcels.
        fatura.setParcelas("30/60");
        salvar(fatura);

        FaturaTitulosFrame tela = abrir(FaturaTitulosFrame.class);
        mostrar(tela, fatura);
        String texto = visualizar(RelatoriosTeste.painelImpresso(RelatorioIndividualFrame.class));
        assertTrue(texto, texto.contains("Fatura de Títulos") && texto.contains(pessoa.getNome())
                && texto.contains("30/60 FATURA") && texto.contains(String.valueOf(fatura.getIdentificador())));
    }

    @Test
    public void integracaoAdiantamentoViagemIndividual() throws Exception {
        IntegracaoAdiantamentoViagem integracao = new IntegracaoAdiantamentoViagem();
        // The period dates must reappear as printed in the report.
        integracao.setDataInicial(DateUtil.strToDate("01/03/2025"));
        integracao.setDataFinal(DateUtil.strToDate("31/03/2025"));
        // An empty advance list saves the integration without any items, so only its header data
        // and closing text are checked.
        integracao.setAdiantamentoViagem(new ArrayList());
        salvar(integracao);

        IntegrandoAdiantamentoViagemFrame tela = abrir(IntegrandoAdiantamentoViagemFrame.class);
        mostrar(tela, integracao);
        IndividualIntegracaoAdiantementoViagemFrame painel = RelatoriosTeste.painelImpresso(IndividualIntegracaoAdiantementoViagemFrame.class);
        // The closing-text panel is a private field of the report panel; ticking its box makes the
        // typed text print at the report's end.
        CompletaFechoRelatorioFrame fecho = campo(painel, "completaFechoRelatorioFrame");
        naEdt(() -> {
            ((JCheckBox) campo(fecho, "chkCompletarFecho")).setSelected(true);
            ((JTextComponent) campo(fecho, "txtFecho")).setText("CONFERIDO PELA TESOURARIA");
        });
        String texto = visualizar(painel);
        assertTrue(texto, texto.contains("01/03/2025") && texto.contains("31/03/2025")
                && texto.contains(String.valueOf(integracao.getIdentificador())) && texto.contains("CONFERIDO PELA TESOURARIA"));
    }

    /**
     * The employee's voucher of the title shown in the title screen, with its value in words.
     */
    @Test
    public void valeFuncionarioDoTitulo() throws Exception {
        // The person's name is made unique with nanoTime, so a match in the voucher comes from
        // this title.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("FUNCIONARIO DO VALE " + System.nanoTime());
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(salvar(pessoa));
        t.setPagRec((short) 0);
        t.setProvisao((short) 1);
        t.setValor(150.0);
        t.setDataEmissao(DateUtil.strToDate("05/03/2025"));
        t.setDataVencimento(DateUtil.strToDate("10/03/2025"));
        t.setObservacao("VALE DE MARCO");
        // The title is saved before it is shown, so the voucher reads a stored record.
        salvar(t);

        TituloFrame tela = abrir(TituloFrame.class);
        mostrar(tela, t);
        // The voucher panel is created directly rather than taken from the opened screen, and it
        // is expected to print the title current in the title screen.
        IndiviualTituloValeFuncionarioFrame vale = new IndiviualTituloValeFuncionarioFrame();
        String texto = visualizar(vale);
        // 150.0 must appear both as 150,00 and in words; the text is lowercased so the words match
        // in any case.
        assertTrue(texto, texto.contains(pessoa.getNome()) && texto.contains("150,00") && texto.contains("10/03/2025")
                && texto.contains("VALE DE MARCO") && texto.toLowerCase().contains("cento e cinquenta"));
    }

    /**
     * The managerial cash flow calculated on its screen from two saved titles (a payable
     * provisioned of 300 and a receivable realized of 80 on one day), printed in each form: the
     * simple and complete listings, the columned one, the summary and the day-by-day chart.
     */
    @Test
    public void fluxoDeCaixaGerencial() throws Exception {
        // A fresh company is used so that the company range set below selects only the two titles
        // made here.
        Empresa empresa = salvar(new Empresa());
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("PESSOA DO FLUXO");
        salvar(pessoa);
        SituacaoCobranca situacao = new SituacaoCobranca();
        situacao.setTipoCobranca((short) 0);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA DO FLUXO");
        carteira.setSituacaoCobranca(salvar(situacao));
        // The wallet gives the titles a collection setting with 2 days for compensation.
        carteira.setDiasCompensacao(2);
        salvar(carteira);
        // The due date falls inside the 14 to 16 April 2031 window set on the screen, so both
        // titles are selected.
        Date vencimento = DateUtil.strToDate("15/04/2031");
        // Per the test's description, the first title is a payable provisioned of 300 and the
        // second a receivable realized of 80; the day's balance is 80 - 300 = -220, printed as
        // -220,00.
        salvar(tituloGerencial(empresa, pessoa, carteira, vencimento, (short) 0, (short) 0, 300.0));
        salvar(tituloGerencial(empresa, pessoa, carteira, vencimento, (short) 1, (short) 1, 80.0));

        ListagemFluxoGerencialFrame tela = abrir(ListagemFluxoGerencialFrame.class);
        TelasTeste.MENSAGENS.clear();
        // Filters by due date within the window, over all titles of the fresh company, then
        // calculates; the prints below use the calculated data.
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataVencimentoInicial")).setDate(DateUtil.strToDate("14/04/2031"));
            ((ContatoDateTextField) campo(tela, "txtDataVencimentoFinal")).setDate(DateUtil.strToDate("16/04/2031"));
            ((JRadioButton) campo(tela, "rdbDataVencimento")).setSelected(true);
            ((JRadioButton) campo(tela, "rdbTodos")).setSelected(true);
            ((JCheckBox) campo(tela, "chkEmpresa")).setSelected(true);
            ((ContatoLongTextField) campo(tela, "txtIdEmpresaInicial")).setLong(empresa.getIdentificador());
            ((ContatoLongTextField) campo(tela, "txtIdEmpresaFinal")).setLong(empresa.getIdentificador());
            ((AbstractButton) campo(tela, "btnCalcular")).doClick();
        });
        // Printing must wait until the calculation reports success, or there is nothing to print.
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> TelasTeste.MENSAGENS.contains("Dados calculados com sucesso.")));

        // Each print panel is a private field of the screen and prints its own form of the same
        // calculated data.
        String simples = visualizar(campo(tela, "printReportRelatorio"));
        assertTrue(simples, simples.contains("15/04/2031") && simples.contains("80,00") && simples.contains("300,00") && simples.contains("-220,00"));
        String colunado = visualizar(campo(tela, "printReportRelatorioColunado"));
        assertTrue(colunado, colunado.contains("Pag. Provisionado") && colunado.contains("300,00") && colunado.contains("-220,00"));
        String resumido = visualizar(campo(tela, "printReportRelatorioResumido"));
        assertTrue(resumido, resumido.contains("Resumido") && resumido.contains("-220,00"));
        String grafico = visualizar(campo(tela, "printReportGrafico"));
        assertTrue(grafico, grafico.contains("15/04/2031") && grafico.contains("300,00") && grafico.contains("80,00"));
        // Choosing the complete form changes what the simple listing panel prints, which must then
        // show the Rec. Realizado column.
        naEdt(() -> ((JRadioButton) campo(tela, "rdbCompleto")).setSelected(true));
        Thread.sleep(3100);
        String completo = visualizar(campo(tela, "printReportRelatorio"));
        assertTrue(completo, completo.contains("Rec. Realizado") && completo.contains("300,00") && completo.contains("-220,00"));
        String resumidoCompleto = visualizar(campo(tela, "printReportRelatorioResumido"));
        assertTrue(resumidoCompleto, resumidoCompleto.contains("Resumido") && resumidoCompleto.contains("Rec. Realizado"));
    }

    /**
     * Builds, without saving it, a title of the given side and provisioning with one saved
     * managerial entry of the same value. The plan code ends in the side flag, so the two titles
     * get 9.90 and 9.91. The caller saves the title.
     */
    private static Titulo tituloGerencial(Empresa empresa, Pessoa pessoa, CarteiraCobranca carteira, Date vencimento, short pagRec, short provisao, Double valor) throws Exception {
        PlanoContaGerencial plano = new PlanoContaGerencial();
        plano.setCodigo("9.9" + pagRec);
        plano.setDescricao("CONTA DO FLUXO");
        LancamentoCtbGerencial lancamento = new LancamentoCtbGerencial();
        lancamento.setEmpresa(empresa);
        lancamento.setPlanoContaGerencial(salvar(plano));
        lancamento.setValor(valor);
        Titulo t = new Titulo();
        t.setEmpresa(empresa);
        t.setPessoa(pessoa);
        t.setCarteiraCobranca(carteira);
        t.setPagRec(pagRec);
        t.setProvisao(provisao);
        t.setValor(valor);
        // The issue date is today with no time part, so only the due date decides the window.
        t.setDataEmissao(DateUtil.dataSemHora(new Date()));
        t.setDataVencimento(vencimento);
        t.setLancCtbGerencial(new ArrayList(Arrays.asList(salvar(lancamento))));
        return t;
    }

    /**
     * The DANFE of a cancelled note (status 101, portrait) as the cancelled DANFE print and the
     * mass sending build it: from the note's saved XML, marked as cancelled.
     */
    @Test
    public void danfeDeNotaCancelada() throws Exception {
        // The note and its emission period are never saved; the note only supplies status, print
        // format and an identifier for the XML.
        TipoEmissaoNFe tipo = new TipoEmissaoNFe();
        tipo.setCodigo(1);
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setTipoEmissaoNfe(tipo);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        // The negative identifier built from nanoTime keys the saved XML without matching the
        // positive ids of stored notes.
        nota.setIdentificador(-System.nanoTime());
        // Per the test's description, status 101 marks the note as cancelled and print format 1 is
        // portrait.
        nota.setStatus((short) 101);
        nota.setFormatoImpressao((short) 1);
        nota.setPeriodoEmissaoNFe(periodo);
        XMLNfePropria xml = new XMLNfePropria();
        xml.setIdNotaPropria(nota.getIdentificador());
        // The XML carries only the fields the assertions look for: note number 456, the
        // recipient's name and the total 789.10.
        xml.setConteudoXML("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe35250100000000000191550010000004561000004560\" versao=\"4.00\">"
                + "<ide><natOp>VENDA</natOp><serie>1</serie><nNF>456</nNF><dhEmi>2025-01-10T10:00:00-03:00</dhEmi></ide>"
                + "<emit><xNome>EMPRESA MODELO</xNome></emit><dest><xNome>CLIENTE DA NOTA CANCELADA</xNome></dest>"
                + "<total><ICMSTot><vNF>789.10</vNF></ICMSTot></total></infNFe></NFe>");
        ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
        // The XML is saved through the Spring service bean so the DANFE builder can load it by
        // note id; the finally block deletes it even if the assertion fails.
        service.saveOrUpdate(xml);
        try {
            // The print is built directly by the note utility, not opened in a viewer, so the hook
            // is not involved here.
            String texto = String.join("\n", RelatoriosTeste.textos(NotaUtilities.getJasperPrintNotaPropria(nota)));
            // The total is expected with a dot, 789.10, as in the XML, rather than in Brazilian
            // format.
            assertTrue(texto, texto.contains("NF-e CANCELADA") && texto.contains("456") && texto.contains("CLIENTE DA NOTA CANCELADA")
                    && texto.contains("789.10"));
        } finally {
            service.deleteXMlNfePropriaByIdNota(nota.getIdentificador());
        }
    }

    /**
     * The texts of the report that the title service's listing shows with Visualizar.
     */
    private static String visualizarTitulos(CoreRequestContext r, String metodo) throws Exception {
        // Runs the named listing method of the title service with the given filters and the
        // Visualizar option. The viewer it opens is caught by the hook, as with screen prints.
        visualizado = null;
        r.setAttribute("opcao", RelatorioService.VISUALIZAR);
        ServiceFactory.getTituloService().execute(r, metodo);
        assertTrue(TelasTeste.esperar(() -> visualizado != null));
        return String.join("\n", RelatoriosTeste.textos(visualizado));
    }

    /**
     * The title service's listings of one person's receivable of 500 in a collection wallet, 200
     * of it settled: its open balance by title and by person, the titles per wallet and the
     * analytic ledger with the title and its settlement.
     */
    @Test
    public void listagensDeTitulos() throws Exception {
        // Sets up one receivable of 500 in its own wallet, with a settlement of 200 recorded
        // through a settlement group and its forms, so 300 stays open.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("PESSOA DAS LISTAGENS " + System.nanoTime());
        salvar(pessoa);
        SituacaoCobranca situacao = new SituacaoCobranca();
        situacao.setTipoCobranca((short) 0);
        CarteiraCobranca carteira = new CarteiraCobranca();
        carteira.setNome("CARTEIRA DAS LISTAGENS");
        carteira.setDescricao("CARTEIRA DAS LISTAGENS");
        carteira.setSituacaoCobranca(salvar(situacao));
        salvar(carteira);
        Titulo t = new Titulo();
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setPessoa(pessoa);
        t.setCarteiraCobranca(carteira);
        t.setPagRec((short) 1);
        t.setProvisao((short) 1);
        t.setValor(500.0);
        t.setObservacao("VENDA DAS LISTAGENS");
        t.setDataEmissao(DateUtil.strToDate("02/05/2030"));
        t.setDataVencimento(DateUtil.strToDate("20/05/2030"));
        salvar(t);
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataLiquidacao(DateUtil.strToDate("10/05/2030"));
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(salvar(grupo));
        BaixaTitulo baixa = new BaixaTitulo();
        baixa.setTitulo(t);
        baixa.setValor(200.0);
        baixa.setGrupoDeBaixaFormas(salvar(formas));
        // The settlement points to the saved title, and it is saved last so it is deleted first.
        salvar(baixa);

        CoreRequestContext r = new CoreRequestContext();
        // Reference dates of 31/05/2030 come after both the issue date and the due date, so the
        // title counts as open with its 300 balance.
        r.setAttribute("dataEmissao", DateUtil.strToDate("31/05/2030"));
        r.setAttribute("dataVencimento", DateUtil.strToDate("31/05/2030"));
        r.setAttribute("idInicial", pessoa.getIdentificador());
        r.setAttribute("idFinal", pessoa.getIdentificador());
        // The analytic open-balance listing must show the title's 500, its open 300 and its due
        // date for this person.
        String analitico = visualizarTitulos(r, TituloService.GERAR_LISTAGEM_SALDO_TITULOS_ABERTOS_ANALITICOS);
        assertTrue(analitico, analitico.contains(pessoa.getNome()) && analitico.contains("500,00") && analitico.contains("300,00")
                && analitico.contains("20/05/2030"));
        String sintetico = visualizarTitulos(r, TituloService.GERAR_LISTAGEM_SALDO_TITULOS_ABERTOS_SINTETICOS);
        assertTrue(sintetico, sintetico.contains(pessoa.getNome()) && sintetico.contains("500,00"));

        // A fresh context keeps the earlier filters from leaking into the wallet listing.
        r = new CoreRequestContext();
        r.setAttribute("idInicial", carteira.getIdentificador());
        r.setAttribute("idFinal", carteira.getIdentificador());
        r.setAttribute("dataEmissao", DateUtil.strToDate("01/05/2030"));
        r.setAttribute("dataVencimento", DateUtil.strToDate("31/05/2030"));
        r.setAttribute("pagamentoRecebimento", (short) 1);
        r.setAttribute("realizadoProvisionado", (short) 1);
        r.setAttribute("tipoData", 1);
        // The wallet listing selects by wallet id range, issue and due dates, and the side and
        // provisioning flags the title has.
        String porCarteira = visualizarTitulos(r, TituloService.GERAR_LISTAGEM_TITULOS_PAGAR_RECEBER);
        assertTrue(porCarteira, porCarteira.contains("CARTEIRA DAS LISTAGENS") && porCarteira.contains(pessoa.getNome())
                && porCarteira.contains("500,00"));

        // Another fresh context for the analytic ledger, filtered by date and person and not by
        // company.
        r = new CoreRequestContext();
        r.setAttribute("filtrarData", 1);
        r.setAttribute("filtrarPessoa", 1);
        r.setAttribute("filtrarEmpresa", 0);
        r.setAttribute("dataInicial", DateUtil.strToDate("01/05/2030"));
        r.setAttribute("dataFinal", DateUtil.strToDate("31/05/2030"));
        r.setAttribute("idPessoaInicial", pessoa.getIdentificador());
        r.setAttribute("idPessoaFinal", pessoa.getIdentificador());
        r.setAttribute("pagRec", (short) 1);
        r.setAttribute("fecho", "RAZAO CONFERIDO");
        String razao = visualizarTitulos(r, TituloService.GERAR_LISTAGEM_RAZAO_ANALITICO_TITULOS);
        // The ledger must list the title and its settlement as separate lines, with 500,00 and
        // 200,00, followed by the closing text.
        assertTrue(razao, razao.contains(pessoa.getNome()) && razao.contains("TITULO") && razao.contains("BAIXA")
                && razao.contains("VENDA DAS LISTAGENS") && razao.contains("500,00") && razao.contains("200,00")
                && razao.contains("RAZAO CONFERIDO"));
    }

    /**
     * The withheld taxes of the company's fiscal books for their payment: the IRRF (tax 7) of a
     * book of 1000 withholding 45.60.
     */
    @Test
    public void impostosRetidosParaRecolhimento() throws Exception {
        // A fiscal book of 1000 with 45.6 of IRRF withheld, dated so the date can be checked in
        // the listing.
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setEntradaSaidaNaturezaOp((short) 1);
        livro.setCancelado((short) 0);
        livro.setDataLivro(DateUtil.strToDate("12/06/2030"));
        livro.setValorTotal(1000.0);
        livro.setValorIrrf(45.6);
        salvar(livro);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("entSai", 0);
        r.setAttribute("filtrarData", 0);
        r.setAttribute("imposto", 7);
        // The ordering is passed as a raw SQL fragment on the book's date column.
        r.setAttribute("ordenacao", " order by l.data_livro");
        // The company filter is given as an int identifier, the logged company's, which owns the
        // book.
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
        // This service reads the option from the op key, where the title listings use opcao.
        r.setAttribute("op", RelatorioService.VISUALIZAR);
        visualizado = null;
        TelasTeste.MENSAGENS.clear();
        // The listing opens its viewer like the others, so the hook captures it and the wait below
        // uses it.
        ServiceFactory.getLivroFiscalService().execute(r, LivroFiscalService.LISTAGEM_IMPOSTOS_RETIDOS);
        assertTrue(TelasTeste.MENSAGENS.toString(), TelasTeste.esperar(() -> visualizado != null));
        String texto = String.join("\n", RelatoriosTeste.textos(visualizado));
        // The book's values must appear in Brazilian format: 1000.0 as 1.000,00 and 45.6 as 45,60.
        assertTrue(texto, texto.contains("12/06/2030") && texto.contains("1.000,00") && texto.contains("45,60"));
    }
}
