package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The payroll events found by key or code, the employee's events of a sheet and the 13th-salary
 * advance of a year.
 */
public class EventoService extends Service {

    /**
     * The employee's active events whose validity meets the period.
     */
    public List findEventoColaboradorFolha(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.colaborador = :colaborador and e.ativo = 1 "
                        + "and (e.dataInicial is null or e.dataInicial <= :dataFinal) and (e.dataFinal is null or e.dataFinal >= :dataInicial) "
                        + "order by e.identificador")
                .setEntity("colaborador", (Colaborador) request.getAttribute("colaborador"))
                .setDate("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * The net 13th-salary advances (payroll type 5) paid to the employee in the year: "hash" holds
     * "ano" and "colaborador".
     */
    public Double findValorAdiantamento13(CoreRequestContext request) {
        HashMap h = (HashMap) request.getAttribute("hash");
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(m.vrSalarioLiquido) from MovimentoFolha m where m.colaborador = :colaborador "
                        + "and m.aberturaPeriodo.tipoCalculo.tipoFolha = 5 and year(m.aberturaPeriodo.dataPagamento) = :ano")
                .setEntity("colaborador", (Colaborador) h.get("colaborador"))
                .setInteger("ano", (Integer) h.get("ano"))
                .uniqueResult();
        return n == null ? 0.0 : n.doubleValue();
    }

    public Object pegarEventoPorChave(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from Evento e where e.chave = :chave")
                .setString("chave", (String) request.getAttribute("chave")).setMaxResults(1).uniqueResult();
    }

    public Object pegarEventoPorCodigo(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from Evento e where e.codigo = :codigo")
                .setLong("codigo", (Long) request.getAttribute("codigo")).setMaxResults(1).uniqueResult();
    }
}
