/*
 * Runs the inconsistent-accounting-batch BI through the BI build service rather than instantiating
 * the class directly. It feeds the service a BusinessIntelligence record that names the class and
 * declares its three parameters. The test saves a company group, a company tied to it, a result
 * centre, two accounts and two batches with entries, then expects only the unbalanced batch back.
 * Every saved object goes through salvar into CRIADOS. The static empresa and centro fields set by
 * the test are read by the lote helper, so lote may only run after they are assigned.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the inconsistent accounting batches: the batches of the logged company's group in the
 * period whose debits and credits differ, with their totals, the difference and the result centre.
 */
public class BILotesContabeisInconsistentesTest {

    /**
     * The suffix, taken from nanoTime and kept below 10^7, makes the group and company names, the
     * centre description and the account codes differ between runs on the same database.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Holds the saved objects in save order. Teardown walks the list backwards, so entries go
     * before their batch and the company before the records it refers to.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();
    private static Empresa empresa;
    private static CentroResultadoContFin centro;

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // All deletes run in one unit of work. Each object was saved in a separate unit by salvar,
        // so merge attaches it to this session before delete.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    /**
     * Saves in its own unit of work, records the instance for teardown, and returns the same
     * instance it received.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * Saves one entry of the batch. Either account may be null, which makes it a debit-only or
     * credit-only entry. Its date copies the batch date so it falls in the same period.
     */
    private static void lancamento(LoteContabil lote, PlanoConta deb, PlanoConta cred, Double valor) throws Exception {
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(deb);
        l.setPlanoContaCred(cred);
        l.setValor(valor);
        l.setDataLancamento(lote.getDataLote());
        salvar(l);
    }

    /**
     * Builds a batch of the test's company and result centre dated 07/10/2026, which lies inside
     * the 2026-10-01 to 2026-10-31 range given to the BI.
     */
    private static LoteContabil lote(long numero) throws Exception {
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(empresa);
        lote.setNumeroLote(numero);
        lote.setCentroResultadoContFin(centro);
        lote.setDataLote(DateUtil.strToDate("07/10/2026", "dd/MM/yyyy"));
        lote.setDataCadastro(new Date());
        return salvar(lote);
    }

    /**
     * A balanced batch (100 debited and credited) is left out; the other, 80 debited and 50
     * credited, differs by 30.
     */
    @Test
    public void loteComDebitosDiferentesDosCreditos() throws Exception {
        // The company reaches its group only through EmpresaDados, which is how the group
        // parameter below can be found from the company passed to gerarBI.
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO LOTES " + SUFIXO);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(salvar(grupo));
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA LOTES " + SUFIXO);
        p.setComplemento(salvar(new Complemento()));
        empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        empresa.setEmpresaDados(salvar(dados));
        salvar(empresa);
        centro = new CentroResultadoContFin();
        centro.setDescricao("ADMINISTRATIVO " + SUFIXO);
        salvar(centro);
        PlanoConta caixa = new PlanoConta();
        // The codes start with different digits before the shared suffix, so the two accounts
        // cannot share a code.
        caixa.setCodigo("6" + SUFIXO);
        caixa.setDescricao("CAIXA");
        caixa.setMarca(1);
        salvar(caixa);
        PlanoConta banco = new PlanoConta();
        banco.setCodigo("7" + SUFIXO);
        banco.setDescricao("BANCO");
        banco.setMarca(1);
        salvar(banco);
        // Batch 1 debits and credits 100 in the same entry, so its totals match and it must not
        // appear.
        lancamento(lote(1), caixa, banco, 100.0);
        LoteContabil errado = lote(2);
        // Batch 2 spreads one-sided entries: 80 only on the debit side and 50 only on the credit
        // side.
        lancamento(errado, caixa, null, 80.0);
        lancamento(errado, null, banco, 50.0);

        BusinessIntelligence bi = new BusinessIntelligence();
        // The test expects gerarBI to run BILotesContabeisInconsistentes from this record, which
        // carries type 4 and a class code with the class's full and simple names.
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        codigo.setClassPackage(BILotesContabeisInconsistentes.class.getName());
        codigo.setNome(BILotesContabeisInconsistentes.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        // The group id is not given as a number. The bracketed value refers to the logged
        // company's group, and the search method names its identificador field.
        dado(bi, "P_ID_GRUPO_EMPRESA", Long.class, "[grupoEmpresaLogado]", "identificador");
        dado(bi, "P_DATA_INICIAL", Date.class, "2026-10-01 00:00:00", null);
        dado(bi, "P_DATA_FINAL", Date.class, "2026-10-31 00:00:00", null);
        List<Map> linhas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        assertEquals(1, linhas.size());
        Map l = linhas.get(0);
        // Values are read through Number, so the checks hold whatever numeric type the row uses.
        assertEquals(2L, ((Number) l.get("F_NUMERO_LOTE")).longValue());
        assertEquals(80.0, ((Number) l.get("F_TOTAL_DEBITOS")).doubleValue(), 0.001);
        assertEquals(50.0, ((Number) l.get("F_TOTAL_CREDITOS")).doubleValue(), 0.001);
        assertEquals(30.0, ((Number) l.get("F_SALDO")).doubleValue(), 0.001);
        assertEquals(centro.getDescricao(), l.get("F_CENTRO_RESULTADO"));
    }

    /**
     * Adds one parameter, marked required, to the BI. The key doubles as its description and the
     * class is stored by name. When metodo is not null, it names the field used to search the
     * value.
     */
    private static void dado(BusinessIntelligence bi, String chave, Class classe, String valor, String metodo) {
        DadoAdicionalBI d = new DadoAdicionalBI();
        d.setChaveParametro(chave);
        d.setDescricaoParametro(chave);
        d.setClasseParametro(classe.getName());
        d.setValorParametro(valor);
        d.setMetodoPesquisa(metodo);
        d.setValorObrigatorio((short) 1);
        bi.getDadosAdicionalBI().add(d);
    }
}
