/*
 * Checks the managerial reports service, instantiated directly and called by method name. The
 * class first starts the full Spring context with every VO class, unless it is already loaded. The
 * first test saves a company, an account with a per-run code and three realized entries. It then
 * asks "initValuesSaldoLinhas" for February 2024, using an index whose lines name that account and
 * a variable. The second test checks how "calcularExpressaoString" expands @linha_n@ references
 * and that a cycle is refused. Records a test saves are deleted after it in reverse order.
 */
package mentor.service.impl.relatoriosgerenciais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.auxmain.SpringMain;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.spring.defaultimpl.ConfSpringVoClassProviderAll;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The managerial control screen's index values for a period, reached by name as the screen
 * reaches them (the account balances of the managerial entries and the screen's variables), and
 * the expansion of a line's expression by the lines it names.
 */
public class ServiceRelatoriosGerenciaisTest {

    private final List<Object> criados = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() {
        // Skipped when an earlier test in the same JVM has already started Spring.
        if (!ConfApplicationContext.isSpringFullyLoaded()) {
            SpringMain.iniciarFullBD(new ConfSpringVoClassProviderAll());
        }
    }

    @After
    public void apagar() throws Exception {
        for (int i = criados.size() - 1; i >= 0; i--) {
            Service.simpleDelete(new CoreBaseDAO(), criados.get(i));
        }
    }

    private <T> T salvar(T o) throws Exception {
        T s = (T) Service.simpleSave(new CoreBaseDAO(), o);
        criados.add(s);
        return s;
    }

    /**
     * Both dates are set to the same day, so either date type places the entry in the same period;
     * type 0 matches the TIPO_LANCAMENTO the request sends.
     */
    private void lancar(Empresa e, PlanoContaGerencial p, String data, short debCred, double valor) throws Exception {
        LancamentoCtbGerencial l = new LancamentoCtbGerencial();
        l.setEmpresa(e);
        l.setPlanoContaGerencial(p);
        l.setDataCadastro(DateUtil.strToDate(data));
        l.setDataPrevista(DateUtil.strToDate(data));
        l.setDebCred(debCred);
        l.setValor(valor);
        l.setProvRealizado((short) 1);
        l.setTipoLancamento((short) 0);
        salvar(l);
    }

    private static LinhasIndiceGerencial linha(String descricao, String expressao) {
        LinhasIndiceGerencial l = new LinhasIndiceGerencial();
        l.setDescricao(descricao);
        l.setExpressao(expressao);
        return l;
    }

    @Test
    public void valoresDasLinhasNoPeriodo() throws Exception {
        Empresa empresa = salvar(new Empresa());
        // A code unique to the run, so @code@ reaches only this test's entries.
        String codigo = "9" + (System.nanoTime() % 100000000L) + "1";
        PlanoContaGerencial conta = new PlanoContaGerencial();
        conta.setCodigo(codigo);
        conta = salvar(conta);
        // 100 on 05/02 with flag 1 and 30 on 20/02 with flag 0 give the expected 70, that is 100 -
        // 30; the 1000 on 05/03 falls outside 01 to 29/02.
        lancar(empresa, conta, "05/02/2024", (short) 1, 100.0);
        lancar(empresa, conta, "20/02/2024", (short) 0, 30.0);
        lancar(empresa, conta, "05/03/2024", (short) 1, 1000.0);

        IndiceGerencial indice = new IndiceGerencial();
        indice.setDescricao("RESULTADO");
        // RECEITA is expected to be 70 and PROJETADA 70 × 2 = 140; ZERADA is 0 and is dropped by
        // the option set below.
        indice.setLinhas(new ArrayList<>(Arrays.asList(linha("RECEITA", "@" + codigo + "@"), linha("PROJETADA", "@" + codigo + "@ * @FATOR@"), linha("ZERADA", "@" + codigo + "@ * 0"))));
        // A variable is a map of name and value, and lines reference it as @FATOR@.
        HashMap fator = new HashMap();
        fator.put("VARIAVEL", "FATOR");
        fator.put("VALOR", 2.0);

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("INDICE_ECONOMICO", indice);
        r.setAttribute("DATA_INICIAL", DateUtil.strToDate("01/02/2024"));
        // 2024 is a leap year, so 29/02 is the last day of February.
        r.setAttribute("DATA_FINAL", DateUtil.strToDate("29/02/2024"));
        r.setAttribute("ID_EMP_INICIAL", empresa.getIdentificador());
        r.setAttribute("ID_EMP_FINAL", empresa.getIdentificador());
        r.setAttribute("PROVISIONADO_INICIAL", (short) 0);
        r.setAttribute("PROVISIONADO_FINAL", (short) 1);
        r.setAttribute("VARIAVEIS_CENTRO_CUSTO", new ArrayList());
        r.setAttribute("VARIAVEIS_ABERTAS", new ArrayList(Arrays.asList(fator)));
        r.setAttribute("TIPO_LANCAMENTO", (short) 0);
        r.setAttribute("TIPO_DATA", (short) 0);
        // set as the indices listing sets it: lines worth zero are left out
        r.setAttribute("NAO_IMPRIMIR_INDICE_ZERADO", (short) 1);
        IndiceGerencial ret = (IndiceGerencial) new ServiceRelatoriosGerenciais().execute(r, "initValuesSaldoLinhas");

        // Two lines remain, in their original order, once the zero line is left out.
        assertEquals(2, ret.getLinhas().size());
        assertEquals(70.0, ret.getLinhas().get(0).getValor(), 0.001);
        assertEquals(140.0, ret.getLinhas().get(1).getValor(), 0.001);
    }

    @Test
    public void expressaoComAsLinhasQueNomeia() throws Exception {
        // @linha_n@ names the nth line counting from 1. C expands B, which in turn expands A, and
        // each substituted line is wrapped in parentheses.
        List<LinhasIndiceGerencial> linhas = Arrays.asList(linha("A", "@3100@ + @3200@"), linha("B", "@linha_1@ - @4100@"), linha("C", "@linha_2@ / @linha_1@"));
        CoreRequestContext r = new CoreRequestContext().setAttribute("linhas", linhas).setAttribute("expressao", linhas.get(2).getExpressao());
        assertEquals("((@3100@ + @3200@) - @4100@) / (@3100@ + @3200@)", new ServiceRelatoriosGerenciais().execute(r, "calcularExpressaoString"));

        List<LinhasIndiceGerencial> circulares = Arrays.asList(linha("A", "@linha_2@"), linha("B", "@linha_1@ * 2"));
        try {
            new ServiceRelatoriosGerenciais().execute(new CoreRequestContext().setAttribute("linhas", circulares).setAttribute("expressao", "@linha_2@"),
                    "calcularExpressaoString");
            fail("a linha 2 chega a si mesma pela linha 1");
        } catch (ExceptionService ex) {
            // expected
        }
    }
}
