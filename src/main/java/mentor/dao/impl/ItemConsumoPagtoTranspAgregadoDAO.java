/*
 * Lists asset-consumption items, not yet linked to a carrier consumption record, that belong to
 * one aggregated carrier within a movement-date range.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemConsumoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ItemConsumoPagtoTranspAgregadoDAO extends BaseDAO {

    public Class getVOClass() {
        return ItemConsumoPagtoTranspAgregado.class;
    }

    /**
     * An item qualifies when its movement date is in range and the left join finds no linked
     * record. Its equipment must also sit on a vehicle the carrier held on the consumption date.
     * An assignment with no end date counts from its start onward, so one starting on day 10
     * covers a consumption on day 15.
     */
    public List findItemConsumoTranspAgregado(Date dataInicial, Date dataFinal, TransportadorAgregado transp) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT DISTINCT i FROM ItemConsumoAtivo i"
                + " LEFT JOIN i.itemConsumoTranspAgregado c"
                + " WHERE i.consumoAtivo.dataMovimentacao BETWEEN :dataInicial "
                + " AND :dataFinal"
                + " AND c IS NULL"
                + " AND i.gerarPagamentoAgregado = :gerarPagamentoAgregado"
                + " AND EXISTS (SELECT t.identificador FROM TranspAgregadoVeiculo t "
                + " INNER JOIN t.veiculo vv"
                + " INNER JOIN vv.equipamento e"
                + " WHERE e = i.consumoAtivo.equipamento "
                + " AND (i.consumoAtivo.dataConsumo BETWEEN t.dataInicial AND t.dataFinal "
                + " OR (i.consumoAtivo.dataConsumo >= t.dataInicial AND t.dataFinal IS NULL))"
                + " AND t.transportadorAgregado = :transp)");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("transp", transp);
        // Only items whose gerarPagamentoAgregado flag equals 1 are returned.
        q.setShort("gerarPagamentoAgregado", (short) 1);
        List list = q.list();
        return list;
    }
}
