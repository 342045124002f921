package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Lookups of the termination (rescisão) calculation. Payroll sheet types follow the payroll
 * calculation: tipoFolha 0 is the monthly sheet and 4 the salary advance. Event type 0 is an
 * earning. Every total is 0 when nothing matches.
 */
public class DAORecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Recisao.class;
    }

    private Double somar(Query q) {
        Double valor = (Double) q.uniqueResult();
        return valor == null ? 0.0 : valor;
    }

    /**
     * Sum of the employee's ("colaborador") entries paid in periods starting between "dataInicial"
     * and "dataFinal" whose event counts for the given average flag.
     */
    private Double somarMedia(CoreRequestContext r, String flag) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador "
                + "and i.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal "
                + "and i.eventoColaborador.tipoCalculoEvento." + flag + " = :sim");
        q.setEntity("colaborador", r.getAttribute("colaborador"));
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        q.setShort("sim", (short) 1);
        return somar(q);
    }

    public Double findTotalValorMediaFeriasAviso(CoreRequestContext r) {
        return somarMedia(r, "mediaAvisoPrevio");
    }

    public Double findTotalValorMedia13(CoreRequestContext r) {
        return somarMedia(r, "media13Salario");
    }

    public Double findTotalValorEventoFerias(CoreRequestContext r) {
        return somarMedia(r, "mediaFerias");
    }

    /**
     * Entries of the employee ("colaborador") between "dataInicial" and "dataFinal" whose event
     * counts for the vacation average, by period.
     */
    public List getItensMediaFeriasRecisao(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ItemMovimentoFolha i where i.movimentoFolha.colaborador = :colaborador "
                + "and i.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal "
                + "and i.eventoColaborador.tipoCalculoEvento.mediaFerias = :sim order by i.movimentoFolha.aberturaPeriodo.dataInicio");
        q.setEntity("colaborador", r.getAttribute("colaborador"));
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * Value of the event in "tipoCalculoEvento" among the items of the termination in
     * "RESCISAO".
     */
    public Double findValorEventoRecisao(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(i.valor) from Recisao r inner join r.itemRescisao i where r = :recisao "
                + "and i.tipoCalculoEvento = :tipo");
        q.setEntity("recisao", r.getAttribute("RESCISAO"));
        q.setEntity("tipo", r.getAttribute("tipoCalculoEvento"));
        return somar(q);
    }

    /**
     * Last day of the employee's latest vacation, null when none was taken.
     */
    public Date findDataUltimaFerias(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select max(f.dataGozoFinal) from FeriasColaborador f where f.periodoAqFeriasColab.colaborador = :colaborador");
        q.setEntity("colaborador", colaborador);
        return (Date) q.uniqueResult();
    }

    /**
     * The employee's fixed events in force on the date.
     */
    public List findEventosFixosColaboradores(Colaborador colaborador, Date dataParametro, EmpresaRh empresaRh) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = :sim "
                + "and e.dataInicial <= :data and (e.dataFinal is null or e.dataFinal >= :data) "
                + "and e.colaborador.empresa = :empresa order by e.identificador");
        q.setEntity("colaborador", colaborador);
        q.setShort("sim", (short) 1);
        q.setDate("data", dataParametro);
        q.setEntity("empresa", empresaRh.getEmpresa());
        return q.list();
    }

    /**
     * The employee's fixed earning events (event type 0).
     */
    public List findEventosFixosColaboradoresProventos(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.eventoFixo = :sim "
                + "and e.tipoCalculoEvento.evento.tipoEvento = :provento order by e.identificador");
        q.setEntity("colaborador", colaborador);
        q.setShort("sim", (short) 1);
        q.setShort("provento", (short) 0);
        return q.list();
    }

    /**
     * Terminations of the logged company with the leave date between "dataInicial" and
     * "dataFinal".
     */
    public List getDesligamentosPeriodos(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Recisao r where r.colaborador.empresa = :empresa and r.dataAfastamento between :dataInicial and :dataFinal "
                + "order by r.dataAfastamento");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setDate("dataInicial", (Date) r.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) r.getAttribute("dataFinal"));
        return q.list();
    }

    /**
     * The rounding carried from an earlier sheet to the terminated employee and not yet used (a
     * PreEventoColaborador without destination item), the latest one; null when there is none.
     */
    public Object findPreEventoColaborador(Recisao recisao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from PreEventoColaborador p where p.eventoColaborador.colaborador = :colaborador "
                + "and p.itemDestino is null order by p.identificador desc");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Net salary advances paid to the employee in the sheets whose period holds the leave date.
     */
    public Double buscarValorPagamentoAdiantamento(Recisao recisao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(m.vrSalarioLiquido) from MovimentoFolha m where m.colaborador = :colaborador "
                + "and m.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantamento "
                + "and :data between m.aberturaPeriodo.dataInicio and m.aberturaPeriodo.dataFinal");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setShort("adiantamento", (short) 4);
        q.setDate("data", recisao.getDataAfastamento());
        return somar(q);
    }

    /**
     * The employee's negative-balance record not yet discounted, null when there is none.
     */
    public Object findVlrSaldoSalarioNegativo(Recisao recisao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select p from PreEventoSaldoNegativo p left join p.itemDestino i where p.evento.colaborador = :colaborador "
                + "and i is null order by p.identificador");
        q.setEntity("colaborador", recisao.getColaborador());
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * The employee's consigned-loan registrations still being discounted on the leave date.
     */
    public List findEmprestimoConsignadoRescisao(Colaborador colaborador, Date dataAfastamento) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from CadastroEventoConsignado c where c.colaborador = :colaborador "
                + "and c.dataInicioDesconto <= :data and c.dataFinalDesconto >= :data order by c.identificador");
        q.setEntity("colaborador", colaborador);
        q.setDate("data", dataAfastamento);
        return q.list();
    }

    /**
     * CAGED code of the employee's termination in the month of the date, null when there is none.
     */
    public String getAtualizacaoCaged(Date periodo, Colaborador colaborador) {
        Calendar c = Calendar.getInstance();
        c.setTime(periodo);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fim = c.getTime();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select r.cadastroRecisao.codigoCaged from Recisao r where r.colaborador = :colaborador "
                + "and r.dataAfastamento between :inicio and :fim order by r.identificador desc");
        q.setEntity("colaborador", colaborador);
        q.setDate("inicio", inicio);
        q.setDate("fim", fim);
        q.setMaxResults(1);
        return (String) q.uniqueResult();
    }

    /**
     * The employee's hour-bank balances.
     */
    public List buscarQuantidadeHorasBd(Colaborador colaborador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ColaboradorBancoHoras c where c.colaborador = :colaborador order by c.identificador");
        q.setEntity("colaborador", colaborador);
        return q.list();
    }

    /**
     * INSS, FGTS and IRRF bases of the employee's sheets of the month of the payment date, under
     * the keys "bcInss", "bcFgts" and "bcIrrf".
     */
    public HashMap verificarBasesMesAfastamento(Colaborador colaborador, Date dataPagamento) {
        Calendar c = Calendar.getInstance();
        c.setTime(dataPagamento);
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date inicio = c.getTime();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        Date fim = c.getTime();
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(coalesce(m.bcInssSalario, 0)), sum(coalesce(m.bcFgtsSalario, 0)), sum(coalesce(m.bcIrrfSalario, 0)) "
                + "from MovimentoFolha m where m.colaborador = :colaborador and m.aberturaPeriodo.dataPagamento between :inicio and :fim");
        q.setEntity("colaborador", colaborador);
        q.setDate("inicio", inicio);
        q.setDate("fim", fim);
        Object[] somas = (Object[]) q.uniqueResult();
        HashMap h = new HashMap();
        h.put("bcInss", somas == null || somas[0] == null ? 0.0 : somas[0]);
        h.put("bcFgts", somas == null || somas[1] == null ? 0.0 : somas[1]);
        h.put("bcIrrf", somas == null || somas[2] == null ? 0.0 : somas[2]);
        return h;
    }

    /**
     * Refuses the dismissal of an employee under stability: back from a work-accident leave
     * (SEFIP codes O1 and O2) less than twelve months before the leave date, or with a leave whose
     * stability date, as its screen records it, reaches the leave date. Returns 0 when the employee
     * may be dismissed.
     */
    public Integer verificarEstabilidadeColaborador(Colaborador colaborador, Date dataAfastamento) throws ExceptionService {
        Calendar c = Calendar.getInstance();
        c.setTime(dataAfastamento);
        c.add(Calendar.MONTH, -12);
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(a) from AfastamentoColaborador a left join a.afastamentoSefip sefip where a.colaborador = :colaborador "
                + "and ((sefip.codigo in ('O1', 'O2') and (a.dataRetorno is null or a.dataRetorno > :limite)) "
                + "or a.dataEstabilidade >= :dataAfastamento)");
        q.setEntity("colaborador", colaborador);
        q.setDate("limite", c.getTime());
        q.setDate("dataAfastamento", dataAfastamento);
        Long n = (Long) q.uniqueResult();
        if (n != null && n > 0) {
            throw new ExceptionService("O colaborador possui estabilidade por afastamento de acidente de trabalho.");
        }
        return 0;
    }

    /**
     * Gross revenue of the logged company's outgoing fiscal book entries (CFOP 5 and 6, not
     * cancelled) between the dates.
     */
    public Double getValorTotalReceitaBloco0145(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(lv.valorTotal) from LivroFiscal lv where lv.empresa = :empresa "
                + "and (lv.cancelado <> :cancelado or lv.cancelado is null) and lv.entradaSaidaNaturezaOp = 1 "
                + "and (lv.cfop.codigo like '5%' or lv.cfop.codigo like '6%') and lv.dataLivro between :dataIn and :dataFim");
        q.setEntity("empresa", StaticObjects.getLogedEmpresa());
        q.setShort("cancelado", (short) 1);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        return somar(q);
    }

    /**
     * The employee's ("colaborador") three latest salary records, newest first.
     */
    public List findUltimoTresSalarios(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ColaboradorSalario s where s.colaborador = :colaborador order by s.periodo desc, s.identificador desc");
        q.setEntity("colaborador", r.getAttribute("colaborador"));
        q.setMaxResults(3);
        return q.list();
    }
}
