/*
 * Checks the cell-load calculation reached by the name calcularCelulaProdutiva. The class setup
 * saves, in one unit of work, a cell and a March 2026 production period of the first company. It
 * also saves a working-time plan for the cell with three days and a foreseen occupation of 20
 * hours. The test reads the row the service returns for that cell. The static fields carry these
 * entities from setup to the test and to the class teardown, which merges and deletes them.
 */
package mentor.service.impl.celulaprodutiva;

import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.PrepararBancoDados;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The cell load listing's calculation, called by name as the listing calls it: the hours planned
 * for a cell on the period's days (a day outside the period left out), less the hours the
 * period's orders foresee, negative when the load exceeds the cell.
 */
public class ServiceCelulaProdutivaTest {

    /**
     * Set by the class setup and read by the test and by the teardown, which needs them to delete
     * the rows.
     */
    private static CelulaProdutiva celula;
    private static PeriodoProducao periodo;
    private static PlanejTempoTrabalhoPCP planej;
    private static PrevOcupCelulaProdutiva ocupacao;

    @BeforeClass
    public static void preparar() throws Exception {
        PrepararBancoDados.preparar();
        // All setup saves run in one executeWork call on the session it supplies; the lambda
        // returns null because there is no result.
        CoreBdUtil.getInstance().executeWork(s -> {
            // The company with the lowest identifier, at most one row; it becomes the period's
            // company and the request's.
            Empresa empresa = (Empresa) s.createQuery("from Empresa e order by e.identificador").setMaxResults(1).uniqueResult();
            celula = new CelulaProdutiva();
            celula.setAtivo((short) 1);
            celula.setDescricao("CELULA CARGA TESTE");
            // Saved first, as the plan and the occupation refer to it.
            s.save(celula);
            periodo = new PeriodoProducao();
            periodo.setAtivo((short) 1);
            periodo.setDescricao("PERIODO CARGA TESTE");
            periodo.setEmpresa(empresa);
            periodo.setDataInicial(DateUtil.strToDate("01/03/2026"));
            periodo.setDataFinal(DateUtil.strToDate("31/03/2026"));
            s.save(periodo);
            // Assigned before dia runs, because each day stores this plan as its parent; calling
            // dia earlier would leave the days without it.
            planej = new PlanejTempoTrabalhoPCP();
            planej.setEmpresa(empresa);
            planej.setCelulasProdutivas(Arrays.asList(celula));
            // 2 and 3 Mar fall in the period and give 8 + 6.5 = 14.5 hours; 1 Apr is after the
            // period's last day and must not count.
            planej.setDiaPlanejTempoTrabalhoPCP(Arrays.asList(dia("02/03/2026", 8.0), dia("03/03/2026", 6.5), dia("01/04/2026", 8.0)));
            s.save(planej);
            ocupacao = new PrevOcupCelulaProdutiva();
            ocupacao.setCelulaProdutiva(celula);
            ocupacao.setPeriodoProducao(periodo);
            // The hours foreseen for the cell in the period; 20 exceeds the 14.5 planned.
            ocupacao.setNumeroHoras(20.0);
            s.save(ocupacao);
            return null;
        });
    }

    /**
     * Builds an unsaved day of the plan with its date and hours; it relies on planej already being
     * set.
     */
    private static DiaPlanejTempoTrabalhoPCP dia(String data, Double horas) {
        DiaPlanejTempoTrabalhoPCP d = new DiaPlanejTempoTrabalhoPCP();
        d.setDia(DateUtil.strToDate(data));
        d.setNumeroHorasTrab(horas);
        d.setPlanejTempoTrabalhoPCP(planej);
        return d;
    }

    @AfterClass
    public static void limpar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The entities are detached after the setup's session, so each is merged before
            // deletion; the occupation and the plan, which refer to the period and the cell, go
            // first.
            s.delete(s.merge(ocupacao));
            s.delete(s.merge(planej));
            s.delete(s.merge(periodo));
            s.delete(s.merge(celula));
            return null;
        });
    }

    @Test
    public void cargaDaCelulaNoPeriodo() throws Exception {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("EXIBIR_SUB_OS", (short) 0);
        request.setAttribute("EMPRESA", periodo.getEmpresa());
        request.setAttribute("ID_PERIODO_PRODUCAO", periodo.getIdentificador());
        // The filter is on, with the same identifier as first and last cell, so only this cell is
        // calculated.
        request.setAttribute("FILTRAR_CELULA_PRODUTIVA", (short) 1);
        request.setAttribute("ID_CELULA_PRODUTIVA_INICIAL", celula.getIdentificador());
        request.setAttribute("ID_CELULA_PRODUTIVA_FINAL", celula.getIdentificador());
        List celulas = (List) ServiceFactory.getServiceCelulaProdutiva().execute(request, "calcularCelulaProdutiva");
        // Exactly one row, a map keyed by field names.
        assertEquals(1, celulas.size());
        HashMap linha = (HashMap) celulas.get(0);
        assertEquals(celula, linha.get("CELULA_PRODUTIVA"));
        assertEquals(14.5, (Double) linha.get("HORAS_TOTAIS"), 0.001);
        assertEquals(20.0, (Double) linha.get("HORAS_OCUPADAS"), 0.001);
        // 14.5 planned − 20 occupied = −5.5 available.
        assertEquals(-5.5, (Double) linha.get("HORAS_DISPONIVEIS"), 0.001);
    }
}
