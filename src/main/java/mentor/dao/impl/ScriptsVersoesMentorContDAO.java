/*
 * Reports ScriptsVersoesMentorCont as its entity and offers two HQL lookups on the CoreBdUtil
 * session: the scripts linked to one version control record, and the newest such record.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ScriptsVersoesMentorContDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ScriptsVersoesMentorCont.class;
    }

    /**
     * The version's scripts in the order they were added.
     */
    public List findScripts(VersaoMentorControle versao) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The version is joined to its scriptVersoes collection and ordered by script identifier;
        // a version with no scripts yields an empty list.
        Query q = s.createQuery("select sc from VersaoMentorControle v inner join v.scriptVersoes sc where v = :versao order by sc.identificador");
        q.setEntity("versao", versao);
        return q.list();
    }

    /**
     * The latest version control record, null when there is none.
     */
    public VersaoMentorControle getUltimoScript() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The subquery picks the highest identifier and the outer query matches only that record;
        // on an empty table max is null, nothing matches and uniqueResult returns null.
        Query q = s.createQuery("from VersaoMentorControle v where v.identificador = (select max(v2.identificador) from VersaoMentorControle v2)");
        return (VersaoMentorControle) q.uniqueResult();
    }
}
