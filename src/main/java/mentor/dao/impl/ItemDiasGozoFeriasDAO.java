package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemDiasGozoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The vacation-days table: each row gives the days of leave (diasGozo) for a weekly working-hours
 * range and an absences range, and the event that pays the sold days (abono).
 */
public class ItemDiasGozoFeriasDAO extends BaseDAO {

    private static Logger logger = Logger.getLogger(ItemDiasGozoFeriasDAO.class);

    @Override
    public Class getVOClass() {
        return ItemDiasGozoFerias.class;
    }

    /**
     * Highest row index, null when the table is empty.
     */
    public Short findMaxIndice() throws ExceptionDatabase {
        try {
            Session s = CoreBdUtil.getInstance().getSession();
            return (Short) s.createQuery("select max(i.indice) from ItemDiasGozoFerias i").uniqueResult();
        } catch (HibernateException e) {
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    private ItemDiasGozoFerias findItem(Long faltas, Double jornada) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ItemDiasGozoFerias i where :faltas between i.faltasInicial and i.faltasFinal "
                + "and :jornada between i.jornadaInicial and i.jornadaFinal order by i.indice");
        q.setLong("faltas", faltas);
        q.setDouble("jornada", jornada);
        q.setMaxResults(1);
        return (ItemDiasGozoFerias) q.uniqueResult();
    }

    /**
     * Days of leave for the absences and weekly hours, 0 when no row covers them.
     */
    public Long findDiasGozoFerias(Long faltas, Double jornada) {
        ItemDiasGozoFerias item = findItem(faltas, jornada);
        return item == null || item.getDiasGozo() == null ? 0L : item.getDiasGozo();
    }

    /**
     * Full entitlement (no absences counted) for the weekly hours: the most days of any row
     * covering them, 0 when none does.
     */
    public Integer findDiasDireitoFerias(Integer jornadaSemanal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select max(i.diasGozo) from ItemDiasGozoFerias i where :jornada between i.jornadaInicial and i.jornadaFinal");
        q.setDouble("jornada", jornadaSemanal.doubleValue());
        Long dias = (Long) q.uniqueResult();
        return dias == null ? 0 : dias.intValue();
    }

    /**
     * The sold-days event of the row covering the absences and weekly hours, null when none does.
     */
    public TipoCalculoEvento findEventoAbonoFerias(Long faltas, double jornada) {
        ItemDiasGozoFerias item = findItem(faltas, jornada);
        return item == null ? null : item.getTipoCalculoEvento();
    }
}
