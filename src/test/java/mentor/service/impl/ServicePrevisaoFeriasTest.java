/*
 * Saves a cost centre, a person, an employee, a vacation forecast and one forecast item, then asks
 * the vacation forecast service to show the listing of that forecast. A hook registered before the
 * call takes the JasperPrint out of the JasperViewer window the service opens and disposes the
 * window. The test waits for that capture and then looks in the report's text for the employee,
 * the cost centre, the item's dates and its count.
 */
package mentor.service.impl;

import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemPrevisaoFerias;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.RelatoriosTeste;
import mentor.gui.TelasTeste;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.Test;

/**
 * The vacation forecast listing of a saved forecast, shown (Visualizar) with its employee's
 * acquisition period, due date and planned leave, under his cost centre.
 */
public class ServicePrevisaoFeriasTest {

    /**
     * A nanoTime remainder below 100,000,000 keeps this run's names apart from rows left by
     * earlier runs, so the text search finds only this run's data; it is also the employee's
     * registration number.
     */
    private static final String SUFIXO = String.valueOf(System.nanoTime() % 100000000L);
    /**
     * Synchronized because it is filled inside the window hook and polled by the test's wait loop.
     */
    private static final List<JasperPrint> VISTOS = Collections.synchronizedList(new ArrayList<JasperPrint>());

    /**
     * Saves inside one work unit and hands back the same object, so a save can sit inside a setter
     * call, as the employee's person and cost centre do.
     */
    private static <T> T salvar(T vo) throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> s.save(vo));
        return vo;
    }

    /**
     * GregorianCalendar counts months from zero, hence mes - 1: month 12 becomes index 11.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }

    @Test
    public void previsaoDeFeriasPorColaborador() throws Exception {
        TelasTeste.entrar();
        // Registered before the report is requested, so the viewer window is caught when it opens;
        // private fields are read by reflection, and a reflective failure is rethrown unchecked
        // because the lambda cannot throw checked exceptions.
        TelasTeste.aoAbrir(JasperViewer.class, w -> {
            try {
                JRViewer viewer = campo(w, "viewer");
                VISTOS.add(((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint());
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
            w.dispose();
        });
        CentroCusto cc = new CentroCusto();
        cc.setCodigo("45");
        cc.setNome("PRODUCAO " + SUFIXO);
        Pessoa p = new Pessoa();
        p.setNome("RITA FERIAS " + SUFIXO);
        Colaborador c = new Colaborador();
        c.setPessoa(salvar(p));
        c.setCentroCusto(salvar(cc));
        c.setNumeroRegistro(SUFIXO);
        c.setDataAdmissao(data(2022, 8, 1));
        salvar(c);
        PrevisaoFerias previsao = new PrevisaoFerias();
        previsao.setPeriodo(data(2024, 10, 1));
        salvar(previsao);
        ItemPrevisaoFerias item = new ItemPrevisaoFerias();
        item.setPrevisao(previsao);
        item.setColaborador(c);
        item.setInicioPeriodoAquisitivo(data(2023, 8, 1));
        item.setFimPeriodoAquisitivo(data(2024, 7, 31));
        item.setVencFerias(data(2025, 6, 30));
        item.setGozoFeriasInicial(data(2024, 12, 2));
        item.setGozoFeriasFinal(data(2024, 12, 31));
        item.setNumeroAvos(12);
        item.setDiasGozados(0);
        item.setaVencer(30.0);
        salvar(item);

        // The order-by fragment keeps its leading space; the short 1 asks for the break by cost
        // centre.
        CoreRequestContext r = new CoreRequestContext().setAttribute("previsao", previsao).setAttribute("opcao", RelatorioService.VISUALIZAR)
                .setAttribute("ordenacao", " order by item.colaborador.pessoa.nome").setAttribute("quebrarCentroCusto", (short) 1);
        // Cleared so that, on failure, the assertion message shows only what this call reported.
        TelasTeste.MENSAGENS.clear();
        new ServicePrevisaoFerias().getPrevisaoFeriasColaborador(r);
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> !VISTOS.isEmpty()));
        List<String> textos = RelatoriosTeste.textos(VISTOS.get(0));
        // The dates are searched as the report prints them, day/month/year, and "12" is the count
        // set on the item.
        assertTrue(textos.toString(), textos.contains("RITA FERIAS " + SUFIXO) && textos.contains("PRODUCAO " + SUFIXO) && textos.contains("01/08/2023")
                && textos.contains("30/06/2025") && textos.contains("02/12/2024") && textos.contains("12"));
    }
}
