/*
 * Totals the packing volumes of the expedições linked to a nota fiscal própria.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ExpedicaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Expedicao.class;
    }

    public Object getVolumeTotalExpedicao(NotaFiscalPropria h) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Matches by the note's identifier, not the entity. The sum is null when nothing matches
        // and is returned as is.
        Query q = s.createQuery("select sum(e.volume) from Expedicao ex inner join ex.embalagemExpedicao e where ex.notaFiscalPropria.identificador = :nf");
        q.setLong("nf", h.getIdentificador());
        return q.uniqueResult();
    }

}
