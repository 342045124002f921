package mentorcore.service.impl.listageminspecaorealizadas;

import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.query.Query;

/**
 * The inspections done in a period ("DATA_INICIAL" to "DATA_FINAL") by the company ("EMPRESA"),
 * per scope ("ESCOPO"): the service orders of the scope issued in the period, cancelled ones (status
 * 3) left out, counted, split into approved and rejected, and listed with or without a
 * non-conformity report (RNC) or without any certificate.
 */
public class ServiceListagemInspecaoRealizadas extends CoreService {

    private static final Short CANCELADA = 3;

    /**
     * The certificates that an order may have: each entity with the name of its order property.
     */
    private static final String[][] LAUDOS = {{"LaudoTecnico", "ordemServicoInspecao"}, {"LaudoAnaliseGas", "ordem"},
        {"LaudoOpacidade", "ordemServicoInspecao"}, {"LaudoRuido", "ordemServicoInspecao"}, {"LaudoANTT", "ordem"},
        {"LaudoAger", "ordemServicoInspecao"}, {"LaudoLIV", "ordemInspecao"}, {"Cipp", "ordem"}, {"Civ", "ordemInspecao"},
        {"Descontaminacao", "ordem"}};

    /**
     * The certificates that say whether the vehicle was approved.
     */
    private static final String[][] LAUDOS_APROVACAO = {LAUDOS[0], LAUDOS[1], LAUDOS[2], LAUDOS[3]};

    /**
     * The scopes of the company ("empresa"), by description.
     */
    public List findEscopo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("select distinct e from Escopo e left join e.empresas emp"
                + " where e.empresa = :empresa or emp = :empresa order by e.descricao")
                .setParameter("empresa", request.getAttribute("empresa")).list();
    }

    /**
     * The inspection type of the scope ("ESCOPO").
     */
    public TipoInspecao findTipoDeInspecao(CoreRequestContext request) {
        Escopo e = (Escopo) request.getAttribute("ESCOPO");
        return CoreBdUtil.getInstance().getSession().get(Escopo.class, e.getIdentificador()).getTipoInspecao();
    }

    /**
     * TOTAL: the orders of the scope in the period.
     */
    public HashMap realizarBuscaEscopo(CoreRequestContext request) {
        HashMap h = new HashMap();
        h.put("TOTAL", ordens("select count(o) from OrdemServicoInspecao o where ", "", request).uniqueResult());
        return h;
    }

    /**
     * TOTAL_APR and TOTAL_REP: the certificates of the scope's orders in the period that approved
     * ("aprovado" 1) and that rejected the vehicle.
     */
    public HashMap buscarAprovadoReprovado(CoreRequestContext request) {
        long aprovados = 0;
        long reprovados = 0;
        for (String[] laudo : LAUDOS_APROVACAO) {
            String hql = "select coalesce(sum(case when l.aprovado = 1 then 1 else 0 end), 0), coalesce(sum(case when l.aprovado = 1 then 0 else 1 end), 0) from "
                    + laudo[0] + " l, OrdemServicoInspecao o where l." + laudo[1] + " = o and ";
            Object[] r = (Object[]) ordens(hql, "", request).uniqueResult();
            aprovados += ((Number) r[0]).longValue();
            reprovados += ((Number) r[1]).longValue();
        }
        return aprovadosReprovados(aprovados, reprovados);
    }

    /**
     * TOTAL_APR and TOTAL_REP of a CIPP scope: the tank certificates (CIPP, cancelled ones left out)
     * of the scope's orders in the period without and with a non-conformity report.
     */
    public HashMap buscarAprovadoReprovadoCipp(CoreRequestContext request) {
        String hql = "select coalesce(sum(case when exists (select r from RNC r where r.cipp = c) then 0 else 1 end), 0),"
                + " coalesce(sum(case when exists (select r from RNC r where r.cipp = c) then 1 else 0 end), 0)"
                + " from Cipp c, OrdemServicoInspecao o where c.ordem = o and (c.cancelado is null or c.cancelado <> 1) and ";
        Object[] r = (Object[]) ordens(hql, "", request).uniqueResult();
        return aprovadosReprovados(((Number) r[0]).longValue(), ((Number) r[1]).longValue());
    }

    /**
     * The scope's orders in the period that no non-conformity report names, by number.
     */
    public List findOSSemRnc(CoreRequestContext request) {
        return ordens("select o from OrdemServicoInspecao o where not exists (select r from RNC r where r.ordemServico = o) and ", " order by o.numeroOS", request).list();
    }

    /**
     * The scope's orders in the period that a non-conformity report names, by number.
     */
    public List findOSComRnc(CoreRequestContext request) {
        return ordens("select o from OrdemServicoInspecao o where exists (select r from RNC r where r.ordemServico = o) and ", " order by o.numeroOS", request).list();
    }

    /**
     * The orders in the period (of the scope, when one is given) that no certificate names, by
     * number.
     */
    public List findOSDesvinculadaLaudos(CoreRequestContext request) {
        StringBuilder hql = new StringBuilder("select o from OrdemServicoInspecao o where ");
        for (String[] laudo : LAUDOS) {
            hql.append("not exists (select l from ").append(laudo[0]).append(" l where l.").append(laudo[1]).append(" = o) and ");
        }
        return ordens(hql.toString(), " order by o.numeroOS", request).list();
    }

    private static HashMap aprovadosReprovados(long aprovados, long reprovados) {
        HashMap h = new HashMap();
        h.put("TOTAL_APR", aprovados);
        h.put("TOTAL_REP", reprovados);
        return h;
    }

    /**
     * The query that begins with "inicio" (ending in a condition to be joined with "and") over the
     * orders "o" of the company, issued in the period, not cancelled and, when given, of the scope.
     */
    private static Query ordens(String inicio, String fim, CoreRequestContext request) {
        Escopo escopo = (Escopo) request.getAttribute("ESCOPO");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(inicio + "o.empresa = :empresa and o.dataEmissao between :dataInicial and :dataFinal"
                + " and (o.status is null or o.status <> :cancelada)" + (escopo != null ? " and o.escopo = :escopo" : "") + fim)
                .setParameter("empresa", request.getAttribute("EMPRESA"))
                .setParameter("dataInicial", request.getAttribute("DATA_INICIAL"))
                .setParameter("dataFinal", request.getAttribute("DATA_FINAL"))
                .setParameter("cancelada", CANCELADA);
        if (escopo != null) {
            q.setParameter("escopo", escopo);
        }
        return q;
    }
}
