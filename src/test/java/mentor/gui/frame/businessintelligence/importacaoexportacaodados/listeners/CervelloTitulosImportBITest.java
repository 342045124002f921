/*
 * Feeds the titles import listener rows already read, as maps keyed by column name, without going
 * through the screen. `preparar` creates a person found by a unique CPF, the accounts and two cost
 * centers, and records each one in `criados`. `umTituloPorPessoa...` sends three rows for that
 * person and reads back the title and its managerial entries. `apagar` removes the titles first
 * and then the recorded objects in reverse order, so the class relies on JUnit calling setup, test
 * and cleanup in that order.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.TelasTeste;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI import of titles: each row finds its person by the CPF, and the rows of one person make
 * one payable title of their sum, with a managerial entry for each cost center.
 */
public class CervelloTitulosImportBITest {

    /**
     * 11 zero-padded digits from the clock. They serve as the CPF and also make the account codes
     * and center names unique to the run.
     */
    private static final String CPF = String.format("%011d", System.nanoTime() % 100000000000L);
    /**
     * Objects saved by `preparar`, in insertion order. `apagar` walks the list backwards so that
     * the person goes before its complement.
     */
    private static final List<Object> criados = new ArrayList<>();
    private static Pessoa pessoa;
    private static PlanoConta conta;
    private static PlanoContaGerencial contaGerencial;
    private static CentroCusto administrativo;
    private static CentroCusto comercial;
    /**
     * Stays null when the company already had financial options. Cleanup then leaves those options
     * alone.
     */
    private static OpcoesFinanceiras opcoesCriadas;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        // All the setup runs in one session, so the person and its complement are saved together.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company's financial options, whose document type and portfolio the title takes.
            if (s.createQuery("from OpcoesFinanceiras o where o.empresa = :e").setEntity("e", StaticObjects.getLogedEmpresa()).list().isEmpty()) {
                opcoesCriadas = new OpcoesFinanceiras();
                opcoesCriadas.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(opcoesCriadas);
            }
            Complemento complemento = new Complemento();
            complemento.setCnpj(CPF);
            salvar(s, complemento);
            pessoa = new Pessoa();
            pessoa.setNome("COLABORADOR CERVELLO " + CPF);
            pessoa.setComplemento(complemento);
            pessoa.setAtivo((short) 1);
            salvar(s, pessoa);
            conta = new PlanoConta();
            conta.setCodigo("8" + CPF);
            conta.setDescricao("COMISSOES A PAGAR");
            conta.setMarca(1);
            salvar(s, conta);
            contaGerencial = new PlanoContaGerencial();
            contaGerencial.setCodigo("8" + CPF);
            contaGerencial.setDescricao("COMISSOES");
            contaGerencial.setMarca(1);
            salvar(s, contaGerencial);
            administrativo = centro(s, "ADMINISTRATIVO " + CPF);
            comercial = centro(s, "COMERCIAL " + CPF);
            return null;
        });
    }

    private static CentroCusto centro(Session s, String nome) {
        CentroCusto c = new CentroCusto();
        c.setNome(nome);
        c.setMarca((short) 1);
        salvar(s, c);
        return c;
    }

    private static void salvar(Session s, Object vo) {
        s.save(vo);
        criados.add(vo);
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : s.createQuery("from Titulo t where t.pessoa = :p").setParameter("p", pessoa).list()) {
                Titulo t = (Titulo) o;
                List<LancamentoCtbGerencial> lancamentos = new ArrayList<>(t.getLancCtbGerencial());
                // The entries are copied before the title is deleted. The flush removes the title
                // row before its entries are deleted.
                s.delete(t);
                s.flush();
                lancamentos.forEach(s::delete);
            }
            for (int i = criados.size() - 1; i >= 0; i--) {
                // `merge` attaches objects saved in an earlier session to this one before they are
                // deleted.
                s.delete(s.merge(criados.get(i)));
            }
            if (opcoesCriadas != null) {
                s.delete(s.merge(opcoesCriadas));
            }
            return null;
        });
        // Clears the static state set up by the login.
        StaticObjects.clear();
    }

    /**
     * Builds one row as the listener reads it. The CPF is punctuated, e.g. "12345678901" becomes
     * "123.456.789-01". The center name is lowercased, so the test expects centers to be matched
     * regardless of case.
     */
    private static Map linha(int excelRow, String centro, double valor, String observacao) {
        Map m = new HashMap();
        m.put("CPF", CPF.substring(0, 3) + "." + CPF.substring(3, 6) + "." + CPF.substring(6, 9) + "-" + CPF.substring(9));
        m.put("CENTRO_CUSTO", centro.toLowerCase());
        m.put("VALOR", valor);
        m.put("OBSERVACAO", observacao);
        // The bank is a double, as read from a numeric cell. The expected "341 / 0001 / 12345"
        // shows it joined as a whole number.
        m.put("BANCO", 341.0);
        m.put("AGENCIA", "0001");
        m.put("CONTA", "12345");
        m.put("EXCEL_ROW", excelRow);
        return m;
    }

    @Test
    public void umTituloPorPessoaComUmLancamentoPorCentroDeCusto() throws Exception {
        // Two rows for the administrative center (100 + 25 = 125) and one for the commercial
        // center (50). The title sums to 175.
        List<Object> linhas = new ArrayList<>();
        linhas.add(linha(2, administrativo.getNome(), 100.0, "Janeiro"));
        linhas.add(linha(3, comercial.getNome(), 50.0, "Fevereiro"));
        linhas.add(linha(4, administrativo.getNome(), 25.0, "Março"));
        ImportacaoBIListener listener = new CervelloTitulosImportBI();
        List<ParametroImportacao> parametros = listener.getParametrosImportacao();
        // The two account parameters get the ids created in setup. Every other parameter gets the
        // same date string.
        for (ParametroImportacao p : parametros) {
            if ("idPcGer".equals(p.getKey())) {
                p.setValor(contaGerencial.getIdentificador());
            } else if ("idPlanoConta".equals(p.getKey())) {
                p.setValor(conta.getIdentificador());
            } else {
                p.setValor("10/03/2026");
            }
        }
        listener.onSave(linhas, parametros, StaticObjects.getLogedEmpresa());

        List<Titulo> titulos = CoreBdUtil.getInstance().executeWork(s -> {
            List<Titulo> l = s.createQuery("from Titulo t where t.pessoa = :p").setParameter("p", pessoa).list();
            // Loads the lazy entry collection while the session is open, so it can be read after
            // `executeWork` returns.
            l.forEach(t -> t.getLancCtbGerencial().size());
            return l;
        });
        assertEquals(1, titulos.size());
        Titulo t = titulos.get(0);
        assertEquals(175.0, t.getValor(), 0.001);
        // pagRec 0 marks the title as payable.
        assertEquals(Short.valueOf((short) 0), t.getPagRec());
        assertEquals(conta, t.getPlanoConta());
        // The observations are joined with " - " in row order.
        assertEquals("Janeiro - Fevereiro - Março", t.getObservacao());
        assertEquals("341 / 0001 / 12345", t.getNumeroBanco());
        assertEquals(2, t.getLancCtbGerencial().size());
        for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
            assertEquals(l.getCentroCusto().equals(administrativo) ? 125.0 : 50.0, l.getValor(), 0.001);
            assertEquals(contaGerencial, l.getPlanoContaGerencial());
        }
    }
}
