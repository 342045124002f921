/*
 * Data access for control-point readings (Coleta) of assets. It saves readings one at a time or
 * from a list, and it fetches them per asset and control point, either the latest one or all of
 * them in time order. Every call uses the Hibernate session from CoreBdUtil, so saves reach the
 * database when that session flushes.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOColeta extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return Coleta.class;
    }

    /**
     * saveOrUpdate inserts a reading that has no identifier and updates one that has it. The same
     * instance is returned, now attached to the session.
     */
    public Coleta saveColeta(Coleta coleta) {
        CoreBdUtil.getInstance().getSession().saveOrUpdate(coleta);
        return coleta;
    }

    /**
     * Saves each reading through saveColeta in list order. An empty list does nothing, and a null
     * list throws NullPointerException.
     */
    public void saveColetas(List<Coleta> coletas) {
        for (Coleta c : coletas) {
            saveColeta(c);
        }
    }

    /**
     * The latest reading of the asset at the control point.
     */
    public Coleta findColetaAnterior(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
        // Sorting newest first and keeping one row gives the latest reading, and numeroColeta
        // breaks ties between readings with the same timestamp. Null when the asset has no reading
        // at that control point.
        return (Coleta) CoreBdUtil.getInstance().getSession()
                .createQuery("from Coleta c where c.ativo = :ativo and c.tipoPontoControle = :tipo order by c.dataHoraColeta desc, c.numeroColeta desc")
                .setParameter("ativo", equipamento).setParameter("tipo", tipoPontoControle).setMaxResults(1).uniqueResult();
    }

    /**
     * Oldest first, by time and then by number: the order that findColetaAnterior reverses.
     */
    public List<Coleta> findColetasPorEquipamento(Equipamento equipamento) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Coleta c where c.ativo = :ativo order by c.dataHoraColeta, c.numeroColeta")
                .setParameter("ativo", equipamento).list();
    }

    /**
     * Same oldest-first order, narrowed to one control point.
     */
    public List<Coleta> findColetasPorEquipamentoTipoPonto(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Coleta c where c.ativo = :ativo and c.tipoPontoControle = :tipo order by c.dataHoraColeta, c.numeroColeta")
                .setParameter("ativo", equipamento).setParameter("tipo", tipoPontoControle).list();
    }
}
