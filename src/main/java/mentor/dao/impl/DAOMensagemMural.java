/*
 * Reads MensagemMural rows through Hibernate Criteria on the session that CoreBdUtil supplies.
 * pesquisaMensagensPublicadas filters for published, unexpired messages that a user may see,
 * projects only their ids and then loads each one through findByPrimaryKey from BaseDAO.
 * existeMensagemPublicada counts the published rows that carry a given codigo.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MensagemMural;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Conjunction;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DAOMensagemMural extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MensagemMural.class;
    }

    /**
     * A message with codigo other than 1 passes for every user. A codigo 1 message passes when the
     * user has a link row whose inativarMensagem is 0, or when a schedule horario is at or after
     * data and a linked inativarMensagem is 0.
     */
    public List pesquisaMensagensPublicadas(Usuario usu, Date data)
            throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(MensagemMural.class);
        // Left joins keep messages that have no user links or no schedules, so the codigo-not-1
        // branch can still match them.
        c.createAlias("mensagemMuralMsgUsuario", "u", Criteria.LEFT_JOIN);
        c.createAlias("agendamentos", "a", Criteria.LEFT_JOIN);

        c.add(Restrictions.eq("publicar", (short) 1));
        // A null dataVencimento counts as never expiring; otherwise the due date must be on or
        // after data.
        c.add(Restrictions.or(Restrictions.isNull("dataVencimento"), Restrictions.ge("dataVencimento", data)));

        Conjunction conj = Restrictions.conjunction();
        conj.add(Restrictions.eq("codigo", (short) 1));
        conj.add(Restrictions.eq("u.usuario", usu));
        conj.add(Restrictions.eq("u.inativarMensagem", (short) 0));

        Conjunction conjAgendamentos = Restrictions.conjunction();
        conjAgendamentos.add(Restrictions.ge("a.horario", data));
        conjAgendamentos.add(Restrictions.eq("u.inativarMensagem", (short) 0));

        Disjunction dis = Restrictions.disjunction();
        dis.add(Restrictions.ne("codigo", (short) 1));
        dis.add(conj);
        dis.add(conjAgendamentos);

        c.add(dis);
        // Only ids come back from the query; the loop turns each id into a full entity and keeps
        // the dataVencimento order.
        c.setProjection(Projections.property("identificador"));
        c.addOrder(Order.asc("dataVencimento"));

        List ids = c.list();
        List toret = new LinkedList();
        for (Object o : ids) {
            toret.add(findByPrimaryKey(o));
        }
        return toret;

    }

    public boolean existeMensagemPublicada(short codigo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(MensagemMural.class);
        c.add(Restrictions.eq("codigo", codigo));
        c.add(Restrictions.eq("publicar", (short) 1));
        c.setProjection(Projections.rowCount());
        Long nr = (Long) c.uniqueResult();
        // rowCount yields a Long; a null result or a count of 0 both give false.
        return (nr != null && nr > 0);
    }
}
