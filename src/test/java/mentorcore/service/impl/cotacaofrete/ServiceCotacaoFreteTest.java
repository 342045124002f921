/*
 * Runs the freight quotation service's named operations through a request context against a real
 * database. One test creates a collection order for a saved quotation and finds it again by the
 * quotation's identifier. Another test calculates freight from the table linked to the tomador. A
 * third picks a table by the town of the recebedor or of the destinatario. Objects built by the
 * tests go through salvar into criados, and after each test the order and quotation are deleted
 * first, then criados in reverse order inside one database work.
 */
package mentorcore.service.impl.cotacaofrete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.CalculoFrete;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConstantsCalcFrete;
import com.touchcomp.basementor.model.vo.CotacaoFrete;
import com.touchcomp.basementor.model.vo.CotacaoFreteComponente;
import com.touchcomp.basementor.model.vo.CotacaoFreteDocumento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.OrdemColeta;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The collection order that the freight quotation screen asks for by name ("criarOrdemColeta"):
 * saved for the quotation, its company and the user, and found again as the screen searches it.
 */
public class ServiceCotacaoFreteTest {

    /**
     * Set only by ordemColetaDaCotacao; JUnit makes a new instance for each test, so in other
     * tests it stays null and cleanup skips it.
     */
    private CotacaoFrete cotacao;
    private OrdemColeta ordem;
    /**
     * Holds every object saved through salvar in save order, so dependents come after what they
     * reference.
     */
    private final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @After
    public void apagar() throws Exception {
        // The order is deleted before the quotation because the order references it, as the search
        // on cotacaoFrete.identificador shows.
        if (ordem != null) {
            Service.simpleDelete(new CoreBaseDAO(), ordem);
        }
        if (cotacao != null) {
            Service.simpleDelete(new CoreBaseDAO(), cotacao);
        }
        // Each object is merged into the work's session before deletion, so the instance deleted
        // is the one that session manages; reverse order removes dependents first.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = criados.size() - 1; i >= 0; i--) {
                s.delete(s.merge(criados.get(i)));
            }
            return null;
        });
    }

    @Test
    public void ordemColetaDaCotacao() throws Exception {
        // Takes the first company and user already in the database; with none, get(0) throws
        // before the test starts.
        Empresa empresa = (Empresa) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa()).get(0);
        Usuario usuario = (Usuario) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOUsuario()).get(0);
        cotacao = new CotacaoFrete();
        cotacao.setEmpresa(empresa);
        cotacao.setDataCadastro(new Date());
        // Saved before the call so it has an identifier for the later search.
        cotacao = (CotacaoFrete) Service.simpleSave(new CoreBaseDAO(CotacaoFrete.class), cotacao);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("COTACAO_FRETE", cotacao);
        r.setAttribute("USUARIO", usuario);
        // Kept in the field so cleanup deletes the order even if an assertion below fails.
        ordem = (OrdemColeta) ServiceFactory.getServiceCotacaoFrete().execute(r, "criarOrdemColeta");

        BaseCriteria b = BaseCriteria.create(OrdemColeta.class);
        b.and().equal("cotacaoFrete.identificador", cotacao.getIdentificador());
        // A unique result is expected, so a second order for the same quotation would make this
        // search fail.
        OrdemColeta achada = (OrdemColeta) Service.executeSearchUniqueResult(b);
        assertNotNull(achada);
        assertEquals(ordem.getIdentificador(), achada.getIdentificador());
        assertEquals(empresa.getIdentificador(), achada.getEmpresa().getIdentificador());
        assertEquals(usuario.getIdentificador(), achada.getUsuario().getIdentificador());
        assertNotNull(achada.getDataEmissao());
    }

    private <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        criados.add(salvo);
        return salvo;
    }

    /**
     * Saves Pessoa, then Cliente, then UnidadeFatCliente, so each one references an already saved
     * parent and cleanup removes them in the opposite order.
     */
    private UnidadeFatCliente tomador(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        Cliente c = new Cliente();
        c.setPessoa(salvar(p));
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(salvar(c));
        return salvar(u);
    }

    /**
     * In these tests 0 marks a component the service calculates and 1 one typed by hand, whose
     * value is kept.
     */
    private ComponenteFrete componente(String descricao, short manual) throws Exception {
        ComponenteFrete c = new ComponenteFrete();
        c.setDescricao(descricao);
        c.setInformarManualmente(manual);
        return salvar(c);
    }

    /**
     * The freight that the quotation screen asks for by name ("calcularFrete") when its people
     * change: the tomador's table (the one of its earlier quotation) over the documents' weight and
     * the pair's distance goes to the component calculated, the toll typed by hand stays, and
     * Vr. Receber is their sum; a tomador with no table is told so.
     */
    @Test
    public void freteDaTabelaDoTomadorNoComponenteCalculado() throws Exception {
        // Read by the formula as @tarifa@.
        ConstantsCalcFrete tarifa = new ConstantsCalcFrete();
        tarifa.setDescricao("tarifa");
        tarifa.setValor(0.5);
        CalculoFrete calculo = new CalculoFrete();
        calculo.setDescricao("RODOVIARIO");
        calculo.setConstantsCalcFrete(new ArrayList<>(Arrays.asList(tarifa)));
        FormulaCalculoFrete semPeso = new FormulaCalculoFrete();
        // The two conditions exclude each other, so exactly one formula applies for any weight.
        semPeso.setCondicaoAplicacao("@pesoTotal@ == 0");
        semPeso.setCalculo("0");
        FormulaCalculoFrete porPeso = new FormulaCalculoFrete();
        porPeso.setCondicaoAplicacao("@pesoTotal@ > 0");
        // With 1000 of weight and 100 km: 1000 * 0.5 + 100 = 600.
        porPeso.setCalculo("@pesoTotal@ * @tarifa@ + @distancia@");
        TabelaCalculoFrete tabela = new TabelaCalculoFrete();
        tabela.setDescricao("GERAL");
        tabela.setCalculoFrete(salvar(calculo));
        tabela.setFormulas(new ArrayList<>(Arrays.asList(salvar(semPeso), salvar(porPeso))));
        tabela = salvar(tabela);
        UnidadeFatCliente tomador = tomador("TOMADOR COM TABELA");
        // Saved with only a tomador and a table, it is the sole link from this tomador to the
        // table.
        CotacaoFrete anterior = new CotacaoFrete();
        anterior.setTomadorServico(tomador);
        anterior.setTabelaCalculoFrete(tabela);
        salvar(anterior);
        ComponenteFrete fretePeso = componente("FRETE PESO", (short) 0);
        ComponenteFrete pedagio = componente("PEDAGIO", (short) 1);
        // The pair lists only the calculated component; the toll exists only on the quotation
        // being calculated.
        ItemCompFreteRemDest item = new ItemCompFreteRemDest();
        item.setComponenteFrete(fretePeso);
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setDistanciaKm(100.0);
        par.setComponentesFrete(new ArrayList<>(Arrays.asList(salvar(item))));
        par = salvar(par);

        CotacaoFrete vo = new CotacaoFrete();
        vo.setTomadorServico(tomador);
        vo.setRemetenteDestinatario(par);
        CotacaoFreteDocumento documento = new CotacaoFreteDocumento();
        documento.setPesoTotal(1000.0);
        documento.setVrTotalMercadoria(5000.0);
        vo.setCotacaoFreteDocumento(new ArrayList<>(Arrays.asList(documento)));
        CotacaoFreteComponente manual = new CotacaoFreteComponente();
        manual.setComponenteFrete(pedagio);
        manual.setValor(12.0);
        vo.setCotacaoFreteComponente(new ArrayList<>(Arrays.asList(manual)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("COTACAO_FRETE", vo);
        // Set to null explicitly, so the service runs with no invoicing options.
        r.setAttribute("OPCOES_FAT_TRANSP", null);
        vo = (CotacaoFrete) CoreServiceFactory.getServiceCotacaoFrete().execute(r, "calcularFrete");

        assertEquals(tabela, vo.getTabelaCalculoFrete());
        // The hand-typed toll stays first and the calculated component is added after it.
        assertEquals(2, vo.getCotacaoFreteComponente().size());
        assertEquals(12.0, vo.getCotacaoFreteComponente().get(0).getValor(), 0.001);
        assertEquals(fretePeso, vo.getCotacaoFreteComponente().get(1).getComponenteFrete());
        assertEquals(600.0, vo.getCotacaoFreteComponente().get(1).getValor(), 0.001);
        // 12 of toll plus 600 of freight.
        assertEquals(612.0, vo.getVrReceber(), 0.001);

        // This new tomador has no earlier quotation, so no table can be found for it; the context
        // still holds the same quotation object, so the change reaches the second call.
        vo.setTomadorServico(tomador("TOMADOR SEM TABELA"));
        try {
            CoreServiceFactory.getServiceCotacaoFrete().execute(r, "calcularFrete");
            fail("no table for this tomador");
        } catch (ExceptionService ex) {
            // The message is passed as the assertion text so a mismatch shows what the service
            // said.
            assertTrue(ex.getMessage(), ex.getMessage().startsWith("Nenhuma tabela de cálculo de frete"));
        }
    }

    /**
     * Condition "1" makes the single formula apply, so the freight equals the constant calculo;
     * with no cidades the table serves no town, and the description includes calculo so the two
     * tables differ.
     */
    private TabelaCalculoFrete tabela(String calculo, Cidade... cidades) throws Exception {
        FormulaCalculoFrete f = new FormulaCalculoFrete();
        f.setCondicaoAplicacao("1");
        f.setCalculo(calculo);
        CalculoFrete c = new CalculoFrete();
        c.setDescricao("CIDADES");
        c.setConstantsCalcFrete(new ArrayList<>());
        TabelaCalculoFrete t = new TabelaCalculoFrete();
        t.setDescricao("TABELA " + calculo);
        t.setCalculoFrete(salvar(c));
        t.setFormulas(new ArrayList<>(Arrays.asList(salvar(f))));
        t.setCidadesDestino(new ArrayList<>(Arrays.asList(cidades)));
        return salvar(t);
    }

    /**
     * The freight that the quotation screen asks for by name ("calcularFreteCidade") when a town
     * of its people changes: of the tomador's tables, the one serving the recebedor's town, else
     * the destinatario's, wins over the table with no towns.
     */
    @Test
    public void freteDaTabelaQueAtendeACidadeDoRecebedor() throws Exception {
        // Both towns come from FiscalTeste by the codes shown.
        Cidade uberaba = FiscalTeste.cidade("3170107");
        Cidade franca = FiscalTeste.cidade("3516200");
        UnidadeFatCliente tomador = tomador("TOMADOR POR CIDADE");
        // Table 10 has no towns and table 99 serves uberaba; each is linked to the tomador by an
        // earlier quotation.
        for (TabelaCalculoFrete t : Arrays.asList(tabela("10"), tabela("99", uberaba))) {
            CotacaoFrete anterior = new CotacaoFrete();
            anterior.setTomadorServico(tomador);
            anterior.setTabelaCalculoFrete(t);
            salvar(anterior);
        }
        CotacaoFreteComponente frete = new CotacaoFreteComponente();
        frete.setComponenteFrete(componente("FRETE VALOR", (short) 0));
        CotacaoFrete vo = new CotacaoFrete();
        vo.setTomadorServico(tomador);
        vo.setCotacaoFreteComponente(new ArrayList<>(Arrays.asList(frete)));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("COTACAO_FRETE", vo);
        r.setAttribute("CIDADE_RECEBEDOR", uberaba);
        r.setAttribute("CIDADE_DESTINATARIO", franca);
        vo = (CotacaoFrete) CoreServiceFactory.getServiceCotacaoFrete().execute(r, "calcularFreteCidade");
        // The recebedor's town is uberaba, so table 99 wins over the table without towns.
        assertEquals(99.0, vo.getVrReceber(), 0.001);

        // Without a recebedor the destinatario's town, franca, decides; no table serves it, so the
        // table without towns gives 10.
        r.setAttribute("CIDADE_RECEBEDOR", null);
        vo = (CotacaoFrete) CoreServiceFactory.getServiceCotacaoFrete().execute(r, "calcularFreteCidade");
        assertEquals("Franca has no table of its own", 10.0, vo.getVrReceber(), 0.001);
        // Now the destinatario's town is uberaba, so table 99 is chosen again.
        r.setAttribute("CIDADE_DESTINATARIO", uberaba);
        vo = (CotacaoFrete) CoreServiceFactory.getServiceCotacaoFrete().execute(r, "calcularFreteCidade");
        assertEquals(99.0, vo.getVrReceber(), 0.001);
    }
}
