/*
 * Queries around calculation event types: the employee event tied to a type, a type found by its
 * event code, and the fixed vacation events. Each method builds its query on the current
 * CoreBdUtil session.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class TipoCalculoEventoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCalculoEvento.class;
    }

    /**
     * Returns an EventoColaborador, not a TipoCalculoEvento, or null; the row limit means only the
     * first match is returned when several exist.
     */
    public Object findTipoCalculoEvento(Colaborador col, TipoCalculoEvento tp) {

        return CoreBdUtil.getInstance().getSession().createQuery(
                "from EventoColaborador e where e.tipoCalculoEvento = :tipoCalc and e.colaborador = :colaborador")
                .setEntity("colaborador", col)
                .setEntity("tipoCalc", tp)
                .setMaxResults(1).uniqueResult();
    }

    /**
     * The code text is parsed with new Long, so null or non-numeric text throws
     * NumberFormatException before any query; only the first match is kept.
     */
    public TipoCalculoEvento findTipoCalculoPorCodigo(String codigo) {
        String hql = " from TipoCalculoEvento tipo "
                + " where tipo.evento.codigo = :codigo ";

        return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("codigo", new Long(codigo))
                .setMaxResults(1).uniqueResult();
    }

    /**
     * feriasDobro must not be null, as equals is called on it.
     */
    public List findEventoFixoFerias(Short feriasDobro) {
        String eventos = "";
        // ferias em dobro incluem o evento 1018
        if (feriasDobro.equals((short) 1)) {
            // The fragment must begin with "where" because the query below appends " and" straight
            // after it.
            eventos = "where tipoCalculo.evento.codigo between 1013 and 1018 ";
        } else {
            eventos = "where tipoCalculo.evento.codigo between 1013 and 1017 ";
        }
        // tipoFolha is always bound to 1 here, whatever feriasDobro holds.
        String query = " from TipoCalculoEvento tipoCalculo "
                + eventos
                + " and tipoCalculo.tipoCalculo.tipoFolha = :ferias ";
        List ret = CoreBdUtil.getInstance().getSession().createQuery(query)
                .setShort("ferias", (short) 1)
                .list();

        return ret;
    }
}
