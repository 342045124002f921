/*
 * Saves a company, an employee with three dated salary changes under different functions, a
 * monthly payroll period and one payroll movement. It then runs the pay-envelope BI over that
 * period and checks the salary, function and holiday tax base on the single envelope. Objects are
 * saved in a session callback into CRIADOS and deleted in reverse after the class. SUFIXO keeps
 * names, the registration number and function descriptions distinct per run, so the rows asserted
 * belong to this run.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.StatusFolhaPagamento;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the pay envelopes: each envelope of the employee's sheet shows the highest salary of
 * the sheet's month (a raise in the middle of June counts, one in July does not) and the function
 * of his last salary change up to the month.
 */
public class BIEnvelopePagamentoTest {

    /**
     * Up to eight digits of nanoTime, fixed once when the class loads.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    private static final List<Object> CRIADOS = new ArrayList<>();

    /**
     * Saves vo itself in a session and keeps that same instance. A Hibernate-style save sets the
     * generated identifier on it, and the BI parameters later read that identifier.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        CRIADOS.add(vo);
        return vo;
    }

    /**
     * What the test saved goes, the last first, so that the other tests find no company of it.
     */
    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            for (int i = CRIADOS.size() - 1; i >= 0; i--) {
                // Each object was saved in another session, so it is merged first and delete acts
                // on the managed copy that merge returns.
                s.delete(s.merge(CRIADOS.get(i)));
            }
            return null;
        });
        CRIADOS.clear();
    }

    /**
     * GregorianCalendar counts months from zero. mes - 1 lets callers pass the calendar month, so
     * data(y, 6, 15) is the 15th of June.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    /**
     * Saves a CBO and a function using it. The description gets SUFIXO, so the envelope's
     * nomeCargo matches exactly this function.
     */
    private static Funcao funcao(String descricao) throws Exception {
        Cbo cbo = new Cbo();
        cbo.setCodigo("411005");
        Funcao f = new Funcao();
        f.setDescricao(descricao + " " + SUFIXO);
        f.setCbo(salvar(cbo));
        return salvar(f);
    }

    private static void salario(Colaborador c, Date periodo, double valor, Funcao funcao) throws Exception {
        ColaboradorSalario s = new ColaboradorSalario();
        s.setColaborador(c);
        s.setPeriodo(periodo);
        s.setValorSalario(valor);
        s.setFuncao(funcao);
        salvar(s);
    }

    @Test
    public void envelopeComSalarioEFuncaoDoMes() throws Exception {
        // The city comes from semeado, not salvar, so it is never added to CRIADOS.
        Cidade cidade = semeado(Cidade.class, "codIbgeCompleto", "3138203");
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DA FOLHA");
        endereco.setCidade(cidade);
        Complemento cnpj = new Complemento();
        cnpj.setCnpj("11222333000181");
        Pessoa p = new Pessoa();
        p.setNome("EMPRESA BI ENVELOPE " + SUFIXO);
        p.setEndereco(salvar(endereco));
        p.setComplemento(salvar(cnpj));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(p));
        salvar(empresa);
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("78");
        cc.setNome("PRODUCAO " + SUFIXO);
        Complemento cpf = new Complemento();
        cpf.setCnpj("52998224725");
        Pessoa pc = new Pessoa();
        pc.setNome("JOANA BI " + SUFIXO);
        pc.setComplemento(salvar(cpf));
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(pc));
        c.setEmpresa(empresa);
        c.setNumeroRegistro(SUFIXO);
        c.setCentroCusto(salvar(cc));
        salvar(c);
        Funcao auxiliar = funcao("AUXILIAR");
        Funcao analista = funcao("ANALISTA");
        // Salary history: an old salary under the first function, a raise within the sheet's month
        // under the second, and a salary dated the first day of the next month under a third. The
        // envelope must show the second. The third falls after the period's end, and the first is
        // both older and lower.
        salario(c, data(2023, 1, 1), 2000.0, auxiliar);
        salario(c, data(2024, 6, 15), 2500.0, analista);
        salario(c, data(2024, 7, 1), 2800.0, funcao("COORDENADOR"));

        TipoCalculo mensal = new TipoCalculo();
        mensal.setDescricao("MENSAL BI " + SUFIXO);
        salvar(mensal);
        // Like the city, the status with codigo 1 comes from seeded data and is not deleted
        // afterwards.
        StatusFolhaPagamento normal = semeado(StatusFolhaPagamento.class, "codigo", (short) 1);
        // The period covers the whole month, the same bounds as P_DATA_INICIAL and P_DATA_FINAL
        // below.
        AberturaPeriodo abertura = new AberturaPeriodo();
        abertura.setEmpresa(empresa);
        abertura.setTipoCalculo(mensal);
        abertura.setDataInicio(data(2024, 6, 1));
        abertura.setDataFinal(data(2024, 6, 30));
        salvar(abertura);
        MovimentoFolha m = new MovimentoFolha();
        m.setEmpresa(empresa);
        m.setColaborador(c);
        m.setAberturaPeriodo(abertura);
        m.setStatusFolha(normal);
        // bcIrrfFerias of 1500 is asserted back on the envelope unchanged.
        m.setVrInssSalario(275.0);
        m.setAliqInssSalario(11.0);
        m.setBcIrrfFerias(1500.0);
        m.setVrIrrfFerias(112.5);
        salvar(m);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p2 = params.getParameters().getParamsDadosAdicionais();
        p2.put("P_FILTRAR_DATA", 1);
        p2.put("P_DATA_INICIAL", data(2024, 6, 1));
        p2.put("P_DATA_FINAL", data(2024, 6, 30));
        p2.put("P_FILTRAR_COLABORADOR", 1);
        p2.put("P_ID_COLABORADOR_INICIAL", c.getIdentificador());
        p2.put("P_ID_COLABORADOR_FINAL", c.getIdentificador());
        p2.put("P_FILTRAR_TIPO_COLABORADOR", (short) 0);
        p2.put("P_FILTRAR_CENTRO_CUSTO", (short) 0);
        p2.put("P_FILTRAR_TIPO_FOLHA", (short) 0);
        p2.put("P_NR_COPIAS", 1);
        p2.put("P_ID_EMPRESA", empresa.getIdentificador());
        p2.put("P_AGRUPAR_CENTRO_CUSTO", (short) 0);
        p2.put("P_FOLHA_INTEIRA", 0);
        p2.put("P_UTILIZAR_NOME_FANTASIA", (short) 0);
        p2.put("P_FUNCIONARIOS_DEMITIDOS", (short) 0);
        BIEnvelopePagamento bi = new BIEnvelopePagamento();
        bi.setParams(params);
        // isValidData fills params.getErros. An empty list is asserted before processData, so a
        // missing or ill-typed parameter fails here rather than inside the query.
        bi.init();
        bi.isValidData(params);
        assertEquals(new ArrayList<>(), params.getErros());
        List<Map> envelopes = bi.processData().getData();

        assertEquals(1, envelopes.size());
        assertEquals(2500.0, (Double) envelopes.get(0).get("salarioBase"), 0.001);
        assertEquals(analista.getDescricao(), envelopes.get(0).get("nomeCargo"));
        assertEquals(1500.0, (Double) envelopes.get(0).get("bcIrrfFerias"), 0.001);
    }
}
