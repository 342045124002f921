/*
 * Reads payroll item totals used for vacation averages. findMediaFeriasProvisao sums referencia
 * and valor per event for a collaborator over a period. It then attaches the matching
 * TipoCalculoEvento to each Map row. findValorMediasColaboradorMensal sums valor for the payroll
 * period starting on a given date. getMesAno splits a date into year or month.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOItemProvisaoFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemProvisaoFerias.class;
    }

    public List findMediaFeriasProvisao(Colaborador colaborador, Date periodoInicial, Date periodoFinal) throws ExceptionService {

        // Only events of tipoEvento 0 with mediaFerias 1 or 2 are counted, on payroll periods of
        // tipoFolha 0. A period is included when its start or its end falls within the interval,
        // or it lies wholly inside it. Rows are grouped per event type, media kind and
        // collaborator event.
        String query = " select item.eventoColaborador.tipoCalculoEvento.identificador as ID_EVENTO, "
                + "        sum(item.referencia) as REFERENCIA , "
                + "        sum(item.valor) as VALOR, "
                + "       item.eventoColaborador.tipoCalculoEvento.mediaFerias as TIPO_MEDIA, "
                + "       item.eventoColaborador.identificador as ID_EVENTO_COLABORADOR "
                + "        from ItemMovimentoFolha item "
                + "        where "
                + "        item.eventoColaborador.tipoCalculoEvento.evento.tipoEvento = 0 "
                + "        and "
                + "        (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia or (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor))"
                + "       and "
                + "        item.movimentoFolha.colaborador = :colaborador "
                + "        and "
                + "        ((item.movimentoFolha.aberturaPeriodo.dataInicio between :dataInicio "
                + "        and :dataFim or(item.movimentoFolha.aberturaPeriodo.dataFinal between :dataInicio and :dataFim)) "
                + "       or        (item.movimentoFolha.aberturaPeriodo.dataInicio > :dataInicio "
                + "        and item.movimentoFolha.aberturaPeriodo.dataFinal < :dataFim)) "
                + "        and "
                + "        item.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :folhaPagamento "
                + " group by item.eventoColaborador.tipoCalculoEvento.identificador,item.eventoColaborador.tipoCalculoEvento.mediaFerias,item.eventoColaborador.identificador "
                + " ";

        // Alias-map results arrive as HashMaps keyed by ID_EVENTO, REFERENCIA, VALOR, TIPO_MEDIA
        // and ID_EVENTO_COLABORADOR.
        List listEventos = CoreBdUtil.getInstance().getSession().createQuery(query)
                .setDate("dataInicio", periodoInicial)
                .setDate("dataFim", periodoFinal)
                .setEntity("colaborador", colaborador)
                .setShort("folhaPagamento", (short) 0)
                .setShort("valor", (short) 2)
                .setShort("referencia", (short) 1)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        List retorno = new ArrayList();

        for (Object obj : listEventos) {
            HashMap h = (HashMap) obj;
            Long id = (Long) h.get("ID_EVENTO");


            // One extra lookup per row loads the TipoCalculoEvento by its identificador. The row
            // map itself is enriched under "tipoCalculo" and returned.
            TipoCalculoEvento tipo = (TipoCalculoEvento) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getTipoCalculoEventoDAO(), "identificador", id, 0);

            h.put("tipoCalculo", tipo);
            retorno.add(h);
        }
        return retorno;
    }

    /**
     * op 1 gives the year; any other value gives the month made 1-based, since Calendar.MONTH
     * counts from 0. A date in March with op 2 returns 3.
     */
    private Integer getMesAno(Date ferias, Integer op) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(ferias);
        if (op.equals(1)) {
            return g.get(Calendar.YEAR);
        } else {
            return g.get(Calendar.MONTH) + 1;
        }
    }

    public Double findValorMediasColaboradorMensal(Colaborador c, Date ferias) {
        Double valor = 0.0;

        // Matches payroll periods whose dataInicio equals the given date exactly, for items with
        // mediaFerias 1 or 2.
        String hql = " select sum(item.valor) "
                + " from ItemMovimentoFolha item "
                + " where "
                + " (item.eventoColaborador.tipoCalculoEvento.mediaFerias = :valor "
                + " or "
                + " item.eventoColaborador.tipoCalculoEvento.mediaFerias = :referencia) "
                + " and "
                + " item.movimentoFolha.colaborador = :colaborador "
                + " and "
                + " (item.movimentoFolha.aberturaPeriodo.dataInicio = :ferias ) ";

        valor = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("valor", (short) 1)
                .setShort("referencia", (short) 2)
                .setEntity("colaborador", c)
                .setDate("ferias", ferias)
                .uniqueResult();

        // sum returns null when no row matches; that case and any sum not above zero both give
        // 0.0, so a total of -5.0 returns 0.0.
        if (valor == null) {
            return 0.0;
        } else {
            if (valor > 0.0) {
                return valor;
            }
        }
        return 0.0;
    }
}
