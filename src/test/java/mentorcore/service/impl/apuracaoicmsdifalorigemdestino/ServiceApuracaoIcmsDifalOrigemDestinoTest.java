/*
 * Tests the service behind the DIFAL apuration screen against notes saved once for the whole
 * class, all from one company to one client in the state of a city looked up by its code. The
 * notes of March are summed by state and direction. The note with situation code "02" and the
 * April note stay out of every sum. Every object saved goes into CRIADOS, which apagar deletes at
 * the end in reverse order. The second test also checks that the previous month's apuration is
 * found from the period's start date.
 */
package mentorcore.service.impl.apuracaoicmsdifalorigemdestino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.ApuracaoIcmsDifalOrigemDestino;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;
import mentor.service.impl.FiscalTeste;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DIFAL apuration as its screen asks it, by name: the shares of the company's own notes of the
 * period by the client's state, the cancelled notes and the entries left out; and the apuration of
 * the month before, whose balances carry over.
 */
public class ServiceApuracaoIcmsDifalOrigemDestinoTest {

    /**
     * Everything saved for the class, in order of saving; deleting from the end removes each
     * object before the ones it was built on.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static UnidadeFederativa mg;

    /**
     * Keeps the instance that FiscalTeste.salvar returns, not the argument, so callers must go on
     * with the returned object.
     */
    private static <T> T salvar(T o) throws Exception {
        T s = FiscalTeste.salvar(o);
        CRIADOS.add(s);
        return s;
    }

    @BeforeClass
    public static void notas() throws Exception {
        FiscalTeste.preparar();
        empresa = FiscalTeste.empresa("61222333000144");
        // The company comes from FiscalTeste.empresa rather than salvar, so it is recorded here by
        // hand.
        CRIADOS.add(empresa);
        Cidade uberaba = FiscalTeste.cidade("3170107");
        // The client's state; the company's own state is read later from its address, in the test.
        mg = uberaba.getUf();
        Endereco endereco = new Endereco();
        endereco.setCidade(uberaba);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE MINEIRO");
        pessoa.setEndereco(salvar(endereco));
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(salvar(cliente));
        unidade = salvar(unidade);
        // Direction 1 gives the exit rows and 0 the entry rows, as the ENTRADA_SAIDA keys checked
        // in the tests show.
        NaturezaOperacao venda = natureza((short) 1);
        NaturezaOperacao devolucao = natureza((short) 0);
        SituacaoDocumento regular = situacao("00");
        // Arguments after the date are the remitter share, the destination share and the poverty
        // fund; the two regular March sales give 10+2, 40+8 and 5+1.
        nota(unidade, venda, regular, "10/03/2031", 10.0, 40.0, 5.0);
        nota(unidade, venda, regular, "20/03/2031", 2.0, 8.0, 1.0);
        // An entry in March, counted only when the context asks for entries.
        nota(unidade, devolucao, regular, "15/03/2031", 1.0, 4.0, 0.5);
        // Dated in March but with situation "02", and its 100/400/50 is absent from the totals
        // asserted.
        nota(unidade, venda, situacao("02"), "12/03/2031", 100.0, 400.0, 50.0);
        // Outside the 01/03 to 31/03 period, so its values never reach the March rows.
        nota(unidade, venda, regular, "01/04/2031", 100.0, 400.0, 50.0);
    }

    private static NaturezaOperacao natureza(short entradaSaida) throws Exception {
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("DIFAL " + entradaSaida);
        n.setEntradaSaida(entradaSaida);
        return salvar(n);
    }

    private static SituacaoDocumento situacao(String codigo) throws Exception {
        return FiscalTeste.semeado(SituacaoDocumento.class, "codigo", codigo);
    }

    /**
     * Builds a note with a single item whose book entry carries the three shares. Only the note is
     * recorded for deletion; the item and the book entry are reached only through the note's item
     * list.
     */
    private static void nota(UnidadeFatCliente unidade, NaturezaOperacao natureza, SituacaoDocumento situacao, String data, double rem, double dest, double fcp) throws Exception {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(empresa);
        nota.setUnidadeFatCliente(unidade);
        nota.setNaturezaOperacao(natureza);
        nota.setSituacaoDocumento(situacao);
        nota.setDataEmissaoNota(DateUtil.strToDate(data));
        ItemNotaLivroFiscal livro = new ItemNotaLivroFiscal();
        livro.setValorIcmsPartilhaRem(rem);
        livro.setValorIcmsPartilhaDest(dest);
        livro.setValorFundoPobreza(fcp);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setItemNotaLivroFiscal(livro);
        nota.setItensNotaPropria(new ArrayList<>(Arrays.asList(item)));
        CRIADOS.add(FiscalTeste.salvar(nota));
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Reverse order, so notes go before the client's billing unit, client, person and address
        // they point to.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), CRIADOS.get(i));
        }
    }

    /**
     * Context for March 2031 of the class's company; the Short flag decides whether entry notes
     * also produce rows.
     */
    private static CoreRequestContext periodo(Short entradas) {
        return new CoreRequestContext().setAttribute("empresa", empresa).setAttribute("dataInicial", DateUtil.strToDate("01/03/2031"))
                .setAttribute("dataFinal", DateUtil.strToDate("31/03/2031")).setAttribute("calcularDifalFatEntrada", entradas);
    }

    private static HashMap linha(List linhas, UnidadeFederativa uf, short entradaSaida) {
        for (Object o : linhas) {
            HashMap h = (HashMap) o;
            // entradaSaida is boxed to Short, so a row matches only if it holds a Short with that
            // value. If no row matches, the method returns null.
            if (uf.equals(h.get("UF")) && h.get("ENTRADA_SAIDA").equals(entradaSaida)) {
                return h;
            }
        }
        return null;
    }

    @Test
    public void partilhasPorEstadoDoCliente() throws Exception {
        List linhas = (List) CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(periodo((short) 0), "calcularValoresApuracaoIcmsDifal");
        UnidadeFederativa sp = empresa.getPessoa().getEndereco().getCidade().getUf();
        // With entries off there are two rows: the remitter share under the company's state and
        // the destination share under the client's state, both of direction 1.
        assertEquals(linhas.toString(), 2, linhas.size());
        assertEquals("the remitter's share goes to the company's state", 12.0, (Double) linha(linhas, sp, (short) 1).get("VALOR_REM"), 0.001);
        HashMap destino = linha(linhas, mg, (short) 1);
        assertEquals(48.0, (Double) destino.get("VALOR_DEST"), 0.001);
        assertEquals(6.0, (Double) destino.get("VALOR_FUNDO_POBREZA"), 0.001);

        // Flag 1 adds the entry note's own pair of rows, giving four. Its 4.0 destination share
        // goes to the client's state and its 1.0 remitter share to the company's state.
        linhas = (List) CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(periodo((short) 1), "calcularValoresApuracaoIcmsDifal");
        assertEquals("entries too when asked: " + linhas, 4, linhas.size());
        assertEquals(4.0, (Double) linha(linhas, mg, (short) 0).get("VALOR_DEST"), 0.001);
        assertEquals(1.0, (Double) linha(linhas, sp, (short) 0).get("VALOR_REM"), 0.001);
    }

    @Test
    public void apuracaoDoMesAnterior() throws Exception {
        CoreRequestContext r = periodo((short) 0);
        // Asked before any apuration of this company exists, so nothing is found.
        assertNull(CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(r, "findApuracaoMesAnterior"));
        ApuracaoIcmsDifalOrigemDestino janeiro = apuracao("01/01/2031", "31/01/2031");
        ApuracaoIcmsDifalOrigemDestino fevereiro = apuracao("01/02/2031", "28/02/2031");
        // The March apuration is saved too, yet February is returned, so the lookup goes by the
        // month before dataInicial and not by the latest saved.
        apuracao("01/03/2031", "31/03/2031");
        assertEquals(fevereiro, CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(r, "findApuracaoMesAnterior"));
        // setAttribute returns the same context, so this call reuses r with dataInicial moved to
        // February, and January comes back.
        assertEquals(janeiro, CoreServiceFactory.getServiceApuracaoIcmsDifalOrigemDestino().execute(r.setAttribute("dataInicial", DateUtil.strToDate("01/02/2031")), "findApuracaoMesAnterior"));
    }

    private static ApuracaoIcmsDifalOrigemDestino apuracao(String inicio, String fim) throws Exception {
        ApuracaoIcmsDifalOrigemDestino a = new ApuracaoIcmsDifalOrigemDestino();
        a.setEmpresa(empresa);
        a.setDataInicial(DateUtil.strToDate(inicio));
        a.setDataFinal(DateUtil.strToDate(fim));
        // Saved with an empty apuration list; only the company and the dates matter to the lookup.
        a.setApuracoes(new ArrayList<>());
        return salvar(a);
    }
}
