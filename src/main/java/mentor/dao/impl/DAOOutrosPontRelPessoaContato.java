/*
 * Fetches a user's other score entries for contact relationships that are dated in a range and not
 * yet attached to any itemApuPontosRelContato.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.OutrosPontRelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOOutrosPontRelPessoaContato
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OutrosPontRelPessoaContato.class;
    }

    public List getOutrosPontRel(Usuario u, Date d, Date dFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        // between includes both ends, and setDate binds date-only values, so any time of day on d
        // and dFim is ignored.
        Query q = s.createQuery("from OutrosPontRelPessoaContato o where o.usuario=:usuario and o.dataPontuacao between :dataIn and :dataFim and o.itemApuPontosRelContato is null");
        q.setEntity("usuario", u);
        q.setDate("dataIn", d);
        q.setDate("dataFim", dFim);
        return q.list();
    }
}
