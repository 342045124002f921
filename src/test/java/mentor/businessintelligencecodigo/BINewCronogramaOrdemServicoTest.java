/*
 * Exercises the monthly maintenance-schedule BI over July and August 2026 for one new asset with
 * one maintenance plan and three simulated schedules. The test saves the asset, the plan and the
 * shared executing sector, service type and cost centre, and builds each schedule through
 * cronograma. It then fills the BI's parameters directly and calls processData. The expected
 * result is one row per month, each with per-plan maps holding one F_OS_DIA_n cell per scheduled
 * day. Everything saved is recorded in CRIADOS and removed after the class, newest first.
 */
package mentor.businessintelligencecodigo;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mentor.PrepararBancoDados;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The BI of the monthly schedule of the maintenance plans' service orders, by asset and plan.
 */
public class BINewCronogramaOrdemServicoTest {

    /**
     * Holds the instances returned by Service.simpleSave, in save order.
     */
    private static final List<Object> CRIADOS = new ArrayList<>();

    @BeforeClass
    public static void iniciarBanco() throws Exception {
        PrepararBancoDados.preparar();
    }

    @AfterClass
    public static void apagar() throws Exception {
        // The reverse order removes each schedule before the asset, plan and records it points to.
        // Each object is fetched again by its class and by the identifier read through reflection,
        // so every recorded class must expose getIdentificador returning a Long.
        for (int i = CRIADOS.size() - 1; i >= 0; i--) {
            Object o = CRIADOS.get(i);
            Service.simpleDelete(new CoreBaseDAO(), Service.simpleFindByPrimaryKey(new CoreBaseDAO(o.getClass()), (Long) o.getClass().getMethod("getIdentificador").invoke(o)));
        }
    }

    /**
     * A plan of an asset with a pending schedule on 15/07/2026, past (late: red A), and one done on
     * 20/07/2026 (green E): one row of July for the asset, a 31-day grid, each day's cell with the
     * simulated schedule's label and its status; the plan's schedule of August in a row of its own.
     */
    @Test
    public void cronogramaMensalDoPlanoComStatusDeCadaDia() throws Exception {
        // Uses the first company already in the database, so the prepared data must contain at
        // least one. It is not recorded, so teardown leaves it.
        Empresa empresa = (Empresa) new CoreBaseDAO(Empresa.class).findAll().get(0);
        TipoEquipamento tipo = new TipoEquipamento();
        tipo.setNome("Compressores");
        Equipamento ativo = new Equipamento();
        ativo.setNome("Compressor 2");
        ativo.setTipoEquipamento(salvar(tipo));
        ativo = salvar(ativo);
        PlanoManutencaoAtivo plano = new PlanoManutencaoAtivo();
        plano.setDescricao("Troca de filtro");
        plano.setPeriodicidade(30);
        plano.setAtivos(new ArrayList<>());
        plano = salvar(plano);
        SetorExecutante setor = new SetorExecutante();
        setor.setDescricao("Manutencao");
        TipoServico servico = new TipoServico();
        servico.setNome("Preventiva");
        CentroCusto cc = new CentroCusto();
        cc.setNome("Utilidades");
        // The order matters: cronograma reads index 0 as the company, 1 the asset, 2 the plan, 3
        // the sector, 4 the service type and 5 the cost centre.
        Object[] comuns = {empresa, ativo, plano, salvar(setor), salvar(servico), salvar(cc)};
        // Status 0 on a past date gives the late label and status 1 the executed one. The 05/08
        // schedule is outside July, so it must land in the second month's row.
        CronogramaOrdemServico atrasado = cronograma(comuns, "15/07/2026", 0);
        CronogramaOrdemServico feito = cronograma(comuns, "20/07/2026", 1);
        CronogramaOrdemServico agosto = cronograma(comuns, "05/08/2026", 1);

        // A blank Empresa is given to DataParamsBI. The company actually filtered is the one in
        // P_ID_EMPRESA.
        DataParamsBI params = new DataParamsBI(new BusinessIntelligence(), new Empresa(), null, null);
        Map<String, Object> p = params.getParameters().getParamsDadosAdicionais();
        p.put("P_PERIODO_INICIAL", DateUtil.strToDate("01/07/2026", "dd/MM/yyyy"));
        p.put("P_PERIODO_FINAL", DateUtil.strToDate("31/08/2026", "dd/MM/yyyy"));
        p.put("P_ID_EMPRESA", empresa.getIdentificador());
        // The four other filters are switched off with 0, leaving the asset range, the company and
        // the period as the only restrictions.
        for (String filtro : new String[]{"SETOR_EXECUTANTE", "TIPO_ATIVO", "TIPO_SERVICO", "CENTRO_CUSTO"}) {
            p.put("P_FILTRAR_" + filtro, (short) 0);
        }
        // The initial and final asset are the same, so only this test's asset is selected.
        p.put("P_FILTRAR_ATIVO", (short) 1);
        p.put("P_ID_ATIVO_INICIAL", ativo.getIdentificador());
        p.put("P_ID_ATIVO_FINAL", ativo.getIdentificador());
        p.put("P_TIPO_CRONOGRAMA", (short) 0);
        BINewCronogramaOrdemServico bi = new BINewCronogramaOrdemServico();
        bi.setParams(params);
        List<Map> linhas = bi.processData().getData();

        // Two rows: July from days 15 and 20, August from day 5. July has 31 days, which
        // F_DIAS_MES must report.
        assertEquals(2, linhas.size());
        Map linha = linhas.get(0);
        assertEquals("Compressor 2", linha.get("F_ATIVO"));
        assertEquals("01/07/2026", linha.get("F_PERIODO"));
        assertEquals(31, linha.get("F_DIAS_MES"));
        List<Map> planos = (List<Map>) linha.get("F_PLANOS_ATIVOS");
        assertEquals(1, planos.size());
        assertEquals("Troca de filtro", planos.get(0).get("F_PLANO_MANUTENCAO"));
        // The cell text embeds the schedule's identifier, so the expectation is built from the
        // saved instance rather than written as a fixed string.
        assertEquals("<font color=\"black\">SM " + atrasado.getIdentificador() + "<br><font color=\"red\">(A)", planos.get(0).get("F_OS_DIA_15"));
        assertEquals("<font color=\"black\">SM " + feito.getIdentificador() + "<br><font color=\"green\">(E)", planos.get(0).get("F_OS_DIA_20"));
        // A day with no schedule has no value in the plan's map.
        assertEquals(null, planos.get(0).get("F_OS_DIA_16"));
        // Day keys carry no leading zero, so day 5 is F_OS_DIA_5.
        assertEquals("<font color=\"black\">SM " + agosto.getIdentificador() + "<br><font color=\"green\">(E)",
                ((List<Map>) linhas.get(1).get("F_PLANOS_ATIVOS")).get(0).get("F_OS_DIA_5"));
    }

    /**
     * Builds one simulated schedule for the given dd/MM/yyyy date and status. It links the
     * schedule to the plan through a CronogramaPlanoManutencaoAtivo placed in a mutable list, and
     * only the schedule itself is passed to salvar.
     */
    private static CronogramaOrdemServico cronograma(Object[] comuns, String dia, int status) throws Exception {
        CronogramaOrdemServico cr = new CronogramaOrdemServico();
        cr.setEmpresa((Empresa) comuns[0]);
        cr.setEquipamento((Equipamento) comuns[1]);
        cr.setSetorExecutante((SetorExecutante) comuns[3]);
        cr.setTipoServico((TipoServico) comuns[4]);
        cr.setCentroCusto((CentroCusto) comuns[5]);
        cr.setDataProgramada(DateUtil.strToDate(dia, "dd/MM/yyyy"));
        cr.setStatus((short) status);
        cr.setSimulado((short) 1);
        CronogramaPlanoManutencaoAtivo plano = new CronogramaPlanoManutencaoAtivo();
        plano.setCronograma(cr);
        plano.setPlanoManutencaoAtivo((PlanoManutencaoAtivo) comuns[2]);
        cr.setPlanoManutencao(new ArrayList<>(Arrays.asList(plano)));
        return salvar(cr);
    }

    /**
     * Records the instance returned by simpleSave, not the argument, and returns it so callers
     * hold the returned instance.
     */
    private static <T> T salvar(T vo) throws Exception {
        T salvo = (T) Service.simpleSave(new CoreBaseDAO(), vo);
        CRIADOS.add(salvo);
        return salvo;
    }
}
