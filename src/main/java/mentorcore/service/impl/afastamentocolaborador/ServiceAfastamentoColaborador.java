package mentorcore.service.impl.afastamentocolaborador;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.MediaAfastamentoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import org.hibernate.Session;

/**
 * Employees' leaves (AfastamentoColaborador): from the start (dataInicio) the company pays the
 * first days; from the leave date (dataAfastamento, the 16th day of a sickness, the first of a
 * maternity) the social security does, until the day before the return (or the final date). The
 * payroll takes the days of the leaves in its period; maternity leaves (eSocial motives 17 to 20,
 * SEFIP movements Q) apart from the others.
 */
public class ServiceAfastamentoColaborador extends CoreService {

    /**
     * The maternity leave days of the payroll "MOVIMENTO_FOLHA" between "DATA_INICIO" and
     * "DATA_FINAL": set on it with the leave's dates within the period.
     */
    public void findDiasAfastamentosMaternidade(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = (Date) request.getAttribute("DATA_INICIO");
        Date fim = (Date) request.getAttribute("DATA_FINAL");
        double dias = 0;
        mov.setDataInicialMaternidade(null);
        mov.setDataFinalMaternidade(null);
        for (AfastamentoColaborador a : afastamentos(mov.getColaborador(), inicio, fim)) {
            if (!maternidade(a)) {
                continue;
            }
            Date[] p = periodoPrevidencia(a, inicio, fim);
            if (p == null) {
                continue;
            }
            if (mov.getDataInicialMaternidade() == null) {
                mov.setDataInicialMaternidade(p[0]);
                mov.setDataFinalMaternidade(p[1]);
            }
            dias += dias(p[0], p[1]);
        }
        mov.setDiasAfastamentoMaternidade(dias);
    }

    /**
     * The other leave days of the payroll in the period: the first two leaves' dates within it
     * (dataInicialAfastamento..., dataInicialSegundoAfastamento...), the total of days, and the
     * first leave's date and kind of SEFIP movement.
     */
    public void findDiasAfastados(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("MOVIMENTO_FOLHA");
        Date inicio = (Date) request.getAttribute("DATA_INICIO");
        Date fim = (Date) request.getAttribute("DATA_FINAL");
        double dias = 0;
        int n = 0;
        mov.setDataInicialAfastamento(null);
        mov.setDataFinalAfastamento(null);
        mov.setDataInicialSegundoAfastamento(null);
        mov.setDataFinalSegundoAfastamento(null);
        for (AfastamentoColaborador a : afastamentos(mov.getColaborador(), inicio, fim)) {
            if (maternidade(a)) {
                continue;
            }
            Date[] p = periodoPrevidencia(a, inicio, fim);
            if (p == null) {
                continue;
            }
            n++;
            if (n == 1) {
                mov.setDataInicialAfastamento(p[0]);
                mov.setDataFinalAfastamento(p[1]);
                mov.setDataAfastamento(a.getDataAfastamento());
            } else if (n == 2) {
                mov.setDataInicialSegundoAfastamento(p[0]);
                mov.setDataFinalSegundoAfastamento(p[1]);
            }
            dias += dias(p[0], p[1]);
        }
        mov.setDiasAfastamentos(dias);
    }

    /**
     * The sickness and accident leaves (eSocial motives 01 and 03) of "colaborador" that touch the
     * period "dataInicio".."dataFinal" (the days the company pays, the 2230 medical certificates).
     */
    public List buscarDiasAtestado2230(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date inicio = (Date) request.getAttribute("dataInicio");
        Date fim = (Date) request.getAttribute("dataFinal");
        List ret = new ArrayList();
        for (AfastamentoColaborador a : afastamentos(c, inicio, fim)) {
            String motivo = a.getEsocMotivoAfastamento() != null ? a.getEsocMotivoAfastamento().getCodigo() : null;
            if ("01".equals(motivo) || "03".equals(motivo)) {
                ret.add(a);
            }
        }
        return ret;
    }

    /**
     * The leave date (the day the social security takes over) of a leave of the illness "codigoCid"
     * from "dataInicio" to "dataRetorno": the company pays 15 days in all of the leaves for the
     * same illness ended within 60 days before it; null when this leave ends within them.
     */
    public Date calcularDiasAtestado(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date inicio = (Date) request.getAttribute("dataInicio");
        Date fim = (Date) request.getAttribute("dataRetorno");
        String cid = (String) request.getAttribute("codigoCid");
        List<AfastamentoColaborador> anteriores = CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.codigoCid = :cid"
                        + " and a.dataInicio < :inicio and (a.dataInicio >= :limite or coalesce(a.dataRetorno, a.dataFinal) >= :limite)"
                        + " order by a.dataInicio")
                .setEntity("colaborador", c).setString("cid", cid).setDate("inicio", inicio)
                .setDate("limite", DateUtil.nextDays(inicio, -60)).list();
        int pagos = 0;
        for (AfastamentoColaborador a : anteriores) {
            Date f = a.getDataAfastamento() != null ? DateUtil.nextDays(a.getDataAfastamento(), -1) : fimDe(a);
            if (f != null) {
                pagos += dias(a.getDataInicio(), f);
            }
        }
        int restantes = Math.max(0, 15 - pagos);
        if (fim != null && dias(inicio, DateUtil.nextDays(fim, -1)) <= restantes) {
            return null;
        }
        return DateUtil.nextDays(inicio, restantes);
    }

    /**
     * The fixed events of "colaborador" in force on "dataAfastamento" whose calculation type
     * enters the leave averages (mediaAfastamentos 1), as fixed averages (tipoMedia 1) with their
     * references; the screen values them.
     */
    public List<MediaAfastamentoColaborador> calcularMediasFixasColaborador(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date data = (Date) request.getAttribute("dataAfastamento");
        List<EventoColaborador> eventos = CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = 1"
                        + " and (e.ativo is null or e.ativo = 1) and e.tipoCalculoEvento.mediaAfastamentos = 1"
                        + " and (e.dataInicial is null or e.dataInicial <= :data) and (e.dataFinal is null or e.dataFinal >= :data)"
                        + " order by e.identificador")
                .setEntity("colaborador", c).setDate("data", data).list();
        List<MediaAfastamentoColaborador> ret = new ArrayList<>();
        for (EventoColaborador e : eventos) {
            MediaAfastamentoColaborador m = new MediaAfastamentoColaborador();
            m.setTipoCalculoEvento(e.getTipoCalculoEvento());
            m.setTipoMedia((short) 1);
            m.setReferencia(e.getReferencia());
            m.setValor(0.0);
            ret.add(m);
        }
        return ret;
    }

    public void excluirAfastamento(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        s.delete(s.merge(request.getAttribute("afastamento")));
        s.flush();
    }

    /**
     * 1 when "colaborador" has a leave that covers "dataAfastamento", else 0.
     */
    public Integer verificarAfastamentoInformado(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date data = (Date) request.getAttribute("dataAfastamento");
        return afastamentos(c, data, data).isEmpty() ? 0 : 1;
    }

    /**
     * More than six months of leave paid by the social security within the vacation accrual
     * period "periodoAquisitivo" (CLT art. 133) lose it: a new period starts on the return of the
     * leave that passed them.
     */
    public void verificarAfastamentoPeriodoAquisitivo(CoreRequestContext request) {
        PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) request.getAttribute("periodoAquisitivo");
        if (p == null || p.getColaborador() == null || p.getDataInicial() == null || p.getDataFinal() == null) {
            return;
        }
        int dias = 0;
        for (AfastamentoColaborador a : afastamentos(p.getColaborador(), p.getDataInicial(), p.getDataFinal())) {
            Date[] d = periodoPrevidencia(a, p.getDataInicial(), p.getDataFinal());
            if (d == null) {
                continue;
            }
            dias += dias(d[0], d[1]);
            if (dias > 180 && a.getDataRetorno() != null) {
                p.setDataInicial(a.getDataRetorno());
                p.setDataFinal(DateUtil.nextDays(DateUtil.nextYear(a.getDataRetorno(), 1), -1));
                return;
            }
        }
    }

    private static List<AfastamentoColaborador> afastamentos(Colaborador c, Date inicio, Date fim) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from AfastamentoColaborador a where a.colaborador = :colaborador and a.dataInicio <= :fim"
                        + " and (a.dataRetorno > :inicio or (a.dataRetorno is null and (a.dataFinal is null or a.dataFinal >= :inicio)))"
                        + " order by a.dataInicio")
                .setEntity("colaborador", c).setDate("inicio", inicio).setDate("fim", fim).list();
    }

    private static boolean maternidade(AfastamentoColaborador a) {
        String e = a.getEsocMotivoAfastamento() != null ? a.getEsocMotivoAfastamento().getCodigo() : null;
        String s = a.getAfastamentoSefip() != null ? a.getAfastamentoSefip().getCodigo() : null;
        return "17".equals(e) || "18".equals(e) || "19".equals(e) || "20".equals(e) || (s != null && s.startsWith("Q"));
    }

    /**
     * The part of the period in which the social security pays the leave; null when none.
     */
    private static Date[] periodoPrevidencia(AfastamentoColaborador a, Date inicio, Date fim) {
        if (a.getDataAfastamento() == null) {
            return null;
        }
        Date fimLicenca = fimDe(a);
        Date de = a.getDataAfastamento().before(inicio) ? inicio : a.getDataAfastamento();
        Date ate = fimLicenca == null || fimLicenca.after(fim) ? fim : fimLicenca;
        return ate.before(de) ? null : new Date[]{de, ate};
    }

    private static Date fimDe(AfastamentoColaborador a) {
        if (a.getDataRetorno() != null) {
            return DateUtil.nextDays(a.getDataRetorno(), -1);
        }
        return a.getDataFinal();
    }

    private static int dias(Date de, Date ate) {
        return DateUtil.diferenceDayBetweenDates(DateUtil.dataSemHora(de), DateUtil.dataSemHora(ate)) + 1;
    }
}
