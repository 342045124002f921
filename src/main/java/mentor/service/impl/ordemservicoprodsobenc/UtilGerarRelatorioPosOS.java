/*
 * A single HQL query reads each order's dates, product and hours, and two subqueries sum the
 * subdivisions' foreseen hours and the events' hours. Each row then gets the hour balance and the
 * day count to the foreseen closing. The helpers diasAte and isSim are package-level, and the
 * analysis report and the cell report reuse them.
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
 * The position of the made-to-order service orders: each order's dates, product and quantity, the
 * hours foreseen by its subdivisions and those its events took, and the days left from the base
 * date to its foreseen closing (negative when late).
 */
public class UtilGerarRelatorioPosOS {

    /**
     * Only a flag equal to 1 turns on a filter. When filtrarOS is on, the codes from codInicial to
     * codFinal are included inclusively.
     */
    public Collection processarGradesPedidosPeriodoSitPedido(Date dataBase, Short exibirSomenteOsAberto, Short filtrarOS, Long codInicial, Long codFinal) {
        // Columns 8 and 9 use coalesce and are never null. Column 7, the order's own totalHoras,
        // may be null.
        StringBuilder hql = new StringBuilder("select o.identificador, o.dataCadastro, o.dataPrevInicio, o.dataPrevFechamento, o.dataFechamento,"
                + " p.nome, o.quantidadePrevProd, o.totalHoras,"
                + " (select coalesce(sum(s.horasPrevistas), 0) from SubdivisaoOSProdSobEnc s where s.ordemServicoProdSobEnc = o),"
                + " (select coalesce(sum(e.horaEvento), 0) from EventoOsProdSobEnc e where e.subdivisaoOSProdSobEnc.ordemServicoProdSobEnc = o)"
                + " from OrdemServicoProdSobEnc o left join o.gradeCor g left join g.produtoGrade pg left join pg.produto p where 1 = 1");
        if (isSim(exibirSomenteOsAberto)) {
            hql.append(" and o.dataFechamento is null");
        }
        if (isSim(filtrarOS)) {
            hql.append(" and o.identificador between :codInicial and :codFinal");
        }
        hql.append(" order by o.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        // This binding must follow the same flag as the clause at 262, because the parameters
        // exist only in that case.
        if (isSim(filtrarOS)) {
            q.setLong("codInicial", codInicial).setLong("codFinal", codFinal);
        }
        List<HashMap> ret = new ArrayList<>();
        for (Object[] o : (List<Object[]>) q.list()) {
            HashMap h = new HashMap();
            h.put("ID_OS", o[0]);
            h.put("DATA_CADASTRO", o[1]);
            h.put("DATA_PREV_INICIO", o[2]);
            h.put("DATA_PREV_FECHAMENTO", o[3]);
            h.put("DATA_FECHAMENTO", o[4]);
            h.put("PRODUTO", o[5]);
            h.put("QUANTIDADE", o[6]);
            // The summed subdivision hours win when they are positive. Otherwise the order's
            // totalHoras is used, and then 0. For example, subdivisions summing to 0 with
            // totalHoras 40 give 40.
            double previstas = ((Number) o[8]).doubleValue() > 0 ? ((Number) o[8]).doubleValue() : (o[7] == null ? 0.0 : ((Number) o[7]).doubleValue());
            double realizadas = ((Number) o[9]).doubleValue();
            h.put("HORAS_PREVISTAS", previstas);
            h.put("HORAS_REALIZADAS", realizadas);
            // The balance is negative when more hours were taken than foreseen: 40 foreseen and 46
            // taken give -6.
            h.put("SALDO_HORAS", previstas - realizadas);
            // The day count is measured against the foreseen closing, not the real one, so closed
            // orders get a figure too.
            h.put("DIAS_ATE_PREVISAO", diasAte(dataBase, (Date) o[3]));
            ret.add(h);
        }
        return ret;
    }

    /**
     * Whole days from the base date to the date; null without either.
     */
    static Long diasAte(Date base, Date data) {
        if (base == null || data == null) {
            return null;
        }
        // The millisecond gap is divided by one day and rounded, so a one-hour clock shift between
        // the dates does not lose a day. A base on the 1st and a date on the 11th give 10, and a
        // date before the base gives a negative number.
        return Math.round((data.getTime() - base.getTime()) / 86400000.0);
    }

    /**
     * Null and every value other than 1 count as "no".
     */
    static boolean isSim(Short flag) {
        return flag != null && flag == 1;
    }
}
