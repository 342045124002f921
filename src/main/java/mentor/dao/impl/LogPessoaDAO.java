/*
 * Serves LogPessoa entities through BaseDAO and adds a check for a log already written today. The
 * check matches a given person and field code.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LogPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class LogPessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return LogPessoa.class;
    }

    /**
     * Returns null when no log matches. If more than one matches, Hibernate's uniqueResult throws.
     */
    public LogPessoa existLog(Pessoa p,int i) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q;
        q = s.createQuery("from LogPessoa l  where l.codCampo=:cod and l.pessoa =:pessoa and l.dataAlteracao=:dataAtual");
        q.setEntity("pessoa", p);
        q.setInteger("cod", i);
        // setDate binds only the date part, so the match holds for a log whose dataAlteracao is
        // today's date.
        q.setDate("dataAtual", new Date());
        return (LogPessoa) q.uniqueResult();
    }


}
