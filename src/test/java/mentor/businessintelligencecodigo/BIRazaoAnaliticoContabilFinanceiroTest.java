/*
 * Runs the analytic ledger BI through ServiceBuildBusinessIntelligence.gerarBI, configured as a
 * stored BI would be: type 4, a Java class code naming the class, and parameters as
 * DadoAdicionalBI records with string values. The test saves its own group, company, three
 * accounts and three batches of one entry each. salvar records each saved object in CRIADOS, and
 * the teardown deletes them newest first. Account codes begin with a per-run suffix, so the
 * account range parameter covers only this run's accounts.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessJavaClassCode;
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
 * The BI of the analytic ledger: each analytic account of the range that moved in the period, for
 * the logged company's group, with its balance before and at the end of the period and its entries
 * in date order; an account with a balance but no entry in the period is left out when only the
 * moved accounts are asked.
 */
public class BIRazaoAnaliticoContabilFinanceiroTest {

    /**
     * Example: a nanoTime ending in ...1234567 gives "51234567", and the accounts become
     * 5123456701, 5123456702 and 5123456703.
     */
    private static final String SUFIXO = "5" + String.valueOf(System.nanoTime() % 10000000L);
    /**
     * Holds objects in save order. Deleting from the end removes an entry before its batch and a
     * company before its person, the reverse of how they were linked.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // The objects were saved in earlier units of work, so each is merged into this
                // session before it is deleted.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
    }

    private static <T> T salvar(T vo) throws Exception {
        // An object is added to CRIADOS only after its save returns, so a failed save leaves
        // nothing for the teardown to delete.
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    private static PlanoConta conta(String codigo, String descricao) throws Exception {
        PlanoConta c = new PlanoConta();
        c.setCodigo(SUFIXO + codigo);
        c.setDescricao(descricao);
        c.setMarca(1);
        return salvar(c);
    }

    /**
     * Each entry gets its own batch, and its date is copied from the batch. In the balances
     * asserted below, the debit account gains the value and the credit account loses it.
     */
    private static void lancamento(Empresa empresa, String data, PlanoConta deb, PlanoConta cred, Double valor) throws Exception {
        LoteContabil lote = new LoteContabil();
        lote.setEmpresa(empresa);
        lote.setDataLote(DateUtil.strToDate(data, "dd/MM/yyyy"));
        lote.setDataCadastro(new Date());
        salvar(lote);
        Lancamento l = new Lancamento();
        l.setLoteContabil(lote);
        l.setPlanoContaDeb(deb);
        l.setPlanoContaCred(cred);
        l.setValor(valor);
        l.setDataLancamento(lote.getDataLote());
        salvar(l);
    }

    /**
     * Cash 100 before March; in March 250 in from suppliers (the 5th) and 50 back (the 20th): cash
     * 100 to 300, suppliers 0 to -200; capital, moved only in February, left out.
     */
    @Test
    public void contasMovimentadasComSaldosELancamentos() throws Exception {
        GrupoEmpresa grupo = new GrupoEmpresa();
        grupo.setDescricao("GRUPO RAZAO " + SUFIXO);
        EmpresaDados dados = new EmpresaDados();
        dados.setGrupoEmpresa(salvar(grupo));
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA RAZAO " + SUFIXO);
        p.setComplemento(salvar(new Complemento()));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        empresa.setEmpresaDados(salvar(dados));
        salvar(empresa);
        PlanoConta caixa = conta("01", "CAIXA");
        PlanoConta fornecedores = conta("02", "FORNECEDORES");
        PlanoConta capital = conta("03", "CAPITAL");
        // February, before the period: cash is debited 100 against capital, which gives cash its
        // opening balance of 100 and gives capital its only movement.
        lancamento(empresa, "10/02/2026", caixa, capital, 100.0);
        // The 20 March entry is saved before the 5 March one, so seeing 250 first in F_LANCAMENTOS
        // shows the entries are ordered by date, not by save order.
        lancamento(empresa, "20/03/2026", fornecedores, caixa, 50.0);
        lancamento(empresa, "05/03/2026", caixa, fornecedores, 250.0);

        BusinessIntelligence bi = new BusinessIntelligence();
        bi.setTipoBI((short) 4);
        BusinessJavaClassCode codigo = new BusinessJavaClassCode();
        codigo.setClassPackage(BIRazaoAnaliticoContabilFinanceiro.class.getName());
        codigo.setNome(BIRazaoAnaliticoContabilFinanceiro.class.getSimpleName());
        bi.setBusinessJavaClassCode(codigo);
        bi.setDadosAdicionalBI(new ArrayList<>());
        dado(bi, "P_DATA_INICIAL", Date.class, "2026-03-01 00:00:00", null);
        dado(bi, "P_DATA_FINAL", Date.class, "2026-03-31 00:00:00", null);
        // The range runs to 03, so capital is inside it; it is missing from the result only
        // because of P_SOMENTE_CONTAS_MOV.
        dado(bi, "P_CONTA_INICIAL", String.class, SUFIXO + "01", null);
        dado(bi, "P_CONTA_FINAL", String.class, SUFIXO + "03", null);
        dado(bi, "P_TIPO_SALDO", Short.class, "0", null);
        dado(bi, "P_ID_CENTRO_RESULTADO_INICIAL", Long.class, "0", null);
        dado(bi, "P_ID_CENTRO_RESULTADO_FINAL", Long.class, "0", null);
        // A bracketed placeholder with search method identificador: the value is taken from the
        // logged company's group, here the group saved through EmpresaDados, using its identifier.
        dado(bi, "P_GRUPO_EMPRESA", Long.class, "[grupoEmpresaLogado]", "identificador");
        dado(bi, "P_NR_PAGINA_INICIAL", Short.class, "1", null);
        dado(bi, "P_ORDENACAO", Short.class, "0", null);
        dado(bi, "P_TIPO_EXIBICAO", Short.class, "0", null);
        dado(bi, "P_SOMENTE_CONTAS_MOV", Short.class, "1", null);
        // The company passed here acts as the logged one that the placeholder refers to.
        List<Map> contas = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)
                .gerarBI(bi, empresa, null, null, new HashMap()).getData();

        // Cash is 100 + 250 - 50 = 300. Suppliers is 0 - 250 + 50 = -200. Capital had no March
        // entry and is dropped.
        assertEquals(2, contas.size());
        Map c = contas.get(0);
        assertEquals("CAIXA", c.get("F_DESCRICAO"));
        assertEquals(100.0, (Double) c.get("F_SALDO_ANTERIOR"), 0.001);
        assertEquals(300.0, (Double) c.get("F_SALDO_ATUAL"), 0.001);
        List<Map> lancamentos = (List<Map>) c.get("F_LANCAMENTOS");
        assertEquals(2, lancamentos.size());
        assertEquals(250.0, (Double) lancamentos.get(0).get("F_VALOR_LANCAMENTO"), 0.001);
        // The credit side of the 250 entry is the suppliers account, whose code is the suffix
        // followed by 02.
        assertEquals(SUFIXO + "02", lancamentos.get(0).get("F_CODIGO_CRED"));
        assertEquals(50.0, (Double) lancamentos.get(1).get("F_VALOR_LANCAMENTO"), 0.001);
        Map f = contas.get(1);
        assertEquals("FORNECEDORES", f.get("F_DESCRICAO"));
        assertEquals(0.0, (Double) f.get("F_SALDO_ANTERIOR"), 0.001);
        assertEquals(-200.0, (Double) f.get("F_SALDO_ATUAL"), 0.001);
    }

    /**
     * Every parameter is mandatory and described by its own key; metodo is null for literal values
     * and names the lookup for placeholders.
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
