/*
 * Saves a company with an address and a work schedule, plus three active employees: one on a leave
 * with no return date and one dismissed before the period. It then runs the time-sheet printing BI
 * over three days. The test checks that only the working employee gets a sheet, with the company's
 * town and a 31-slot day list. Every object goes through salvar into criados and is deleted
 * last-first after the class.
 */
package mentor.businessintelligencecodigo;

import static mentor.service.impl.FiscalTeste.semeado;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;

import mentorcore.dao.CoreBaseDAO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the time sheets to print: one sheet for each active employee of the company still
 * working (not dismissed, not on a leave with no return), each with the days of the period.
 */
public class BIImpressaoMovimentacaoPontoTest {

    private static final List<Object> criados = new ArrayList<Object>();
    /**
     * Suffix from nanoTime, so names, the cost-centre code and registration numbers differ between
     * runs.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // Deletes in reverse save order, so each employee goes before its person, schedule and
        // company.
        for (int i = criados.size() - 1; i >= 0; i--) {
            new CoreBaseDAO().delete(criados.get(i));
        }
    }

    /**
     * 1 to 3 February 2026: the sheet of the working employee, with the company's town, carries
     * Sunday the 1st to Tuesday the 3rd and empty days up to 31; the employee on a leave with no
     * return and the dismissed one get none.
     */
    @Test
    public void folhaDePontoDosQueTrabalhamComOsDiasDoPeriodo() throws Exception {
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DO PONTO");
        // The town comes from semeado and is not added to criados. The sheet's F_CIDADE is
        // asserted as this town's name.
        endereco.setCidade(semeado(Cidade.class, "codIbgeCompleto", "4106902"));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("EMPRESA PONTO " + SUFIXO);
        pessoa.setEndereco(salvar(endereco));
        Empresa empresa = new Empresa();
        empresa.setPessoa(salvar(pessoa));
        salvar(empresa);
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("PONTO" + SUFIXO);
        cc.setNome("PRODUCAO " + SUFIXO);
        salvar(cc);
        Funcao funcao = new Funcao();
        funcao.setDescricao("OPERADOR");
        salvar(funcao);
        // All three employees share this shift and schedule, so only the leave and the dismissal
        // set them apart.
        TurnoDeTrabalho turno = new TurnoDeTrabalho();
        turno.setDescricao("TURNO PONTO");
        turno.setTipoJornada((short) 1);
        HorarioTrabalho horario = new HorarioTrabalho();
        horario.setDescricao("HORARIO PONTO");
        horario.setDiaFolga((short) 1);
        horario.setTurnoDeTrabalho(salvar(turno));
        salvar(horario);
        Colaborador trabalhando = colaborador("ANA", empresa, cc, funcao, horario);
        // The leave sets only the employee, so it has no return date.
        AfastamentoColaborador semRetorno = new AfastamentoColaborador();
        semRetorno.setColaborador(colaborador("BIA", empresa, cc, funcao, horario));
        salvar(semRetorno);
        Colaborador demitido = colaborador("CAIO", empresa, cc, funcao, horario);
        // The dismissal falls in the month before the period, and the employee stays active. It is
        // saved with saveOrUpdate directly rather than salvar, because colaborador already added
        // it to criados.
        demitido.setDataDemissao(new GregorianCalendar(2026, 0, 15).getTime());
        new CoreBaseDAO().saveOrUpdate(demitido);

        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), empresa, null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        // GregorianCalendar months count from zero, so 1 is the second calendar month, the same
        // month as the period's end.
        p.put("P_PERIODO_INICIAL", new GregorianCalendar(2026, 1, 1).getTime());
        p.put("P_PERIODO_FINAL", new GregorianCalendar(2026, 1, 3).getTime());
        p.put("P_FILTRAR_CENTRO_CUSTO", (short) 0);
        p.put("P_FILTRAR_COLABORADOR", (short) 0);
        p.put("P_ID_EMPRESA_LOGADA", empresa.getIdentificador());
        BIImpressaoMovimentacaoPonto bi = new BIImpressaoMovimentacaoPonto();
        bi.setParams(params);
        List<Map> folhas = bi.processData().getData();

        assertEquals(1, folhas.size());
        assertEquals(trabalhando.getPessoa().getNome(), folhas.get(0).get("F_FUNCIONARIO"));
        assertEquals("Curitiba", folhas.get(0).get("F_CIDADE"));
        // The day list has 31 entries here. The period's days carry their number under DIA and a
        // weekday abbreviation under MES, and the remaining slots are empty maps, as index 3
        // shows.
        List<Map> dias = (List<Map>) folhas.get(0).get("DIA");
        assertEquals(31, dias.size());
        assertEquals(1, ((Number) dias.get(0).get("DIA")).intValue());
        assertEquals("DOM", dias.get(0).get("MES"));
        assertEquals(3, ((Number) dias.get(2).get("DIA")).intValue());
        assertEquals("TER", dias.get(2).get("MES"));
        assertTrue(dias.get(3).isEmpty());
    }

    /**
     * Saves a person and an active employee of the company with the given cost centre, function
     * and schedule. The registration number is nome plus SUFIXO, so it is distinct for each
     * employee within a run.
     */
    private static Colaborador colaborador(String nome, Empresa empresa, CentroCusto cc, Funcao funcao, HorarioTrabalho horario) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome + " PONTO " + SUFIXO);
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setEmpresa(empresa);
        c.setNumeroRegistro(nome + SUFIXO);
        c.setCentroCusto(cc);
        c.setFuncao(funcao);
        c.setHorarioTrabalho(horario);
        c.setAtivo((short) 1);
        return salvar(c);
    }

    /**
     * Keeps what saveOrUpdate returns, since apagar deletes those instances.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) new CoreBaseDAO().saveOrUpdate(vo);
        criados.add(salvo);
        return salvo;
    }
}
