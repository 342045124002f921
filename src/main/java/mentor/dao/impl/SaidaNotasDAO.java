/*
 * Reports SaidaNotas as its entity and answers two questions about an own fiscal note by joining
 * dispatches to their items: whether any item holds the note, and which dispatch it is.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SaidaNotas;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class SaidaNotasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SaidaNotas.class;
    }

    /**
     * True when the note already left in a note dispatch.
     */
    public Boolean verificarSaidaNota(NotaFiscalPropria nota) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Counts matching dispatch items, so a note listed in two dispatches gives 2; only whether
        // the count is above 0 is returned.
        Query q = s.createQuery("select count(i) from SaidaNotas s inner join s.saidaNotasSaida i where i.notaFiscalPropria = :nota");
        q.setEntity("nota", nota);
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }

    /**
     * The dispatch the note left in, null when it has not left.
     */
    public SaidaNotas findSaidaNotasFromNotaFiscalPropria(NotaFiscalPropria nota) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Newest-first ordering with a one-row limit returns the highest-identifier dispatch when
        // the note appears in several, and keeps uniqueResult from failing on more than one row.
        Query q = s.createQuery("select s from SaidaNotas s inner join s.saidaNotasSaida i where i.notaFiscalPropria = :nota "
                + "order by s.identificador desc");
        q.setEntity("nota", nota);
        q.setMaxResults(1);
        return (SaidaNotas) q.uniqueResult();
    }
}
