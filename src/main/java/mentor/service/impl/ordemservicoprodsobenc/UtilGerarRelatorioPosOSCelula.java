/*
 * One HQL query lists the subdivisions that are still open, each joined to the phase and cell it
 * belongs to. A subquery sums the hours its events took. Each row then gets the balance of
 * foreseen hours and the day count to its foreseen closing, both worked out with the helpers of
 * UtilGerarRelatorioPosOS.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

/**
 * The open subdivisions of the made-to-order service orders by the production cell of their
 * phase: the hours foreseen and taken by the subdivision's events, and the days left from the
 * base date to its foreseen closing (negative when late).
 */
public class UtilGerarRelatorioPosOSCelula {

    public Collection processarGradesPedidosPeriodoSitPedido(Date dataBase, Short filtrarCelula, Long celulaInicial, Long celulaFinal) {
        // The inner joins leave out subdivisions with no phase, and those whose phase has no cell.
        // The subquery at column 8 is wrapped in coalesce, so it is never null.
        StringBuilder hql = new StringBuilder("select c.identificador, c.descricao, s.ordemServicoProdSobEnc.identificador, s.identificador, s.descricao,"
                + " f.descricaoAuxiliar, s.horasPrevistas, s.dataPrevFechamento,"
                + " (select coalesce(sum(e.horaEvento), 0) from EventoOsProdSobEnc e where e.subdivisaoOSProdSobEnc = s)"
                + " from SubdivisaoOSProdSobEnc s join s.faseProdutiva f join f.celulaProdutiva c where s.dataFechamento is null");
        if (UtilGerarRelatorioPosOS.isSim(filtrarCelula)) {
            hql.append(" and c.identificador between :celulaInicial and :celulaFinal");
        }
        // Rows are ordered by the cell's description, then by order, then by the subdivision's
        // nrOrdem, so each cell's subdivisions come together.
        hql.append(" order by c.descricao, s.ordemServicoProdSobEnc.identificador, s.nrOrdem");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        // This binding must test the same flag as the clause at 330, because the parameters exist
        // only in that case.
        if (UtilGerarRelatorioPosOS.isSim(filtrarCelula)) {
            q.setLong("celulaInicial", celulaInicial).setLong("celulaFinal", celulaFinal);
        }
        List<HashMap> ret = new ArrayList<>();
        for (Object[] o : (List<Object[]>) q.list()) {
            HashMap h = new HashMap();
            h.put("ID_CELULA", o[0]);
            h.put("CELULA", o[1]);
            h.put("ID_OS", o[2]);
            h.put("ID_SUB_OS", o[3]);
            h.put("SUB_OS", o[4]);
            h.put("FASE", o[5]);
            // Null foreseen hours count as 0, so the balance is then minus the hours taken.
            double previstas = o[6] == null ? 0.0 : ((Number) o[6]).doubleValue();
            double realizadas = ((Number) o[8]).doubleValue();
            h.put("HORAS_PREVISTAS", previstas);
            h.put("HORAS_REALIZADAS", realizadas);
            h.put("SALDO_HORAS", previstas - realizadas);
            h.put("DATA_PREV_FECHAMENTO", o[7]);
            // The result is null when there is no base date or no foreseen closing. It is negative
            // when the foreseen closing is before the base date.
            h.put("DIAS_ATE_PREVISAO", UtilGerarRelatorioPosOS.diasAte(dataBase, (Date) o[7]));
            ret.add(h);
        }
        return ret;
    }
}
