package mentorcore.service.impl.afastamentocolaborador;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

/**
 * The employee's leaves as the payroll counts them. A leave counts from the day its benefit starts
 * (dataAfastamento; before it the company pays the days as certificates) to the day before the
 * return, or its end, within the period. Maternity leave is the eSocial reason 17.
 */
public class ServiceAfastamentoColaborador extends CoreService {

    private static final String MOTIVO_MATERNIDADE = "17";

    /**
     * Sets on the sheet ("MOVIMENTO_FOLHA") the first maternity leave within the period
     * ("DATA_INICIO" to "DATA_FINAL") and its days.
     */
    public MovimentoFolha findDiasAfastamentosMaternidade(CoreRequestContext request) {
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = (Date) request.getAttribute("DATA_INICIO");
        Date fim = (Date) request.getAttribute("DATA_FINAL");
        List<Date[]> periodos = getPeriodos(vo.getColaborador(), inicio, fim, true);
        Date[] p = periodos.isEmpty() ? new Date[2] : periodos.get(0);
        vo.setDataInicialMaternidade(p[0]);
        vo.setDataFinalMaternidade(p[1]);
        vo.setDiasAfastamentoMaternidade(dias(p));
        return vo;
    }

    /**
     * Sets on the sheet ("MOVIMENTO_FOLHA") the first two other leaves within the period
     * ("DATA_INICIO" to "DATA_FINAL") and their days.
     */
    public MovimentoFolha findDiasAfastados(CoreRequestContext request) {
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = (Date) request.getAttribute("DATA_INICIO");
        Date fim = (Date) request.getAttribute("DATA_FINAL");
        List<Date[]> periodos = getPeriodos(vo.getColaborador(), inicio, fim, false);
        Date[] p1 = periodos.size() > 0 ? periodos.get(0) : new Date[2];
        Date[] p2 = periodos.size() > 1 ? periodos.get(1) : new Date[2];
        vo.setDataInicialAfastamento(p1[0]);
        vo.setDataFinalAfastamento(p1[1]);
        vo.setDataInicialSegundoAfastamento(p2[0]);
        vo.setDataFinalSegundoAfastamento(p2[1]);
        vo.setDiasAfastamentos(dias(p1) + dias(p2));
        return vo;
    }

    /**
     * The employee's leaves ("colaborador") that touch the period ("dataInicio" to "dataFinal").
     */
    public List buscarDiasAtestado2230(CoreRequestContext request) {
        return findAfastamentosPeriodo((Colaborador) request.getAttribute("colaborador"), (Date) request.getAttribute("dataInicio"),
                (Date) request.getAttribute("dataFinal"));
    }

    private List<Date[]> getPeriodos(Colaborador colaborador, Date inicio, Date fim, boolean maternidade) {
        List<Date[]> periodos = new ArrayList<>();
        for (Object o : findAfastamentosPeriodo(colaborador, inicio, fim)) {
            AfastamentoColaborador a = (AfastamentoColaborador) o;
            boolean ehMaternidade = a.getEsocMotivoAfastamento() != null && MOTIVO_MATERNIDADE.equals(a.getEsocMotivoAfastamento().getCodigo());
            if (ehMaternidade != maternidade || a.getDataAfastamento() == null) {
                continue;
            }
            Date de = a.getDataAfastamento().before(inicio) ? inicio : a.getDataAfastamento();
            Date ate = a.getDataRetorno() != null ? DateUtil.nextDays(a.getDataRetorno(), -1) : a.getDataFinal();
            if (ate == null || ate.after(fim)) {
                ate = fim;
            }
            if (!de.after(ate)) {
                periodos.add(new Date[]{de, ate});
            }
        }
        return periodos;
    }

    /**
     * The employee's leaves that touch the period, by start.
     */
    private List findAfastamentosPeriodo(Colaborador colaborador, Date dataInicio, Date dataFinal) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.dataInicio <= :dataFinal "
                        + "and (a.dataFinal is null or a.dataFinal >= :dataInicio) order by a.dataInicio, a.identificador")
                .setEntity("colaborador", colaborador)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .list();
    }

    private Double dias(Date[] periodo) {
        return periodo[0] == null ? 0.0 : DateUtil.diferenceDayBetweenDates(periodo[0], periodo[1]) + 1.0;
    }
}
