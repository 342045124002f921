/*
 * Runs a query string from the request context's "querie" attribute on the current Hibernate
 * session, as native SQL or as HQL. Rows come back as maps keyed by column alias, and SQL that is
 * not a query yields an empty list.
 */
package mentor.service.impl.testequeries;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ServiceRunQueriesTests extends CoreService {

    public static final String RUN_SQL_QUERY = "runSQLQuery";
    public static final String RUN_HQL_QUERY = "runHQLQuery";

    @SuppressWarnings("unchecked")
    public List runSQLQuery(CoreRequestContext cq) {
        String sqlQuery = (String) cq.getAttribute("querie");
        // The text is trimmed and lowercased, and (?s) lets .* span newlines, so "WITH x AS
        // (...)\nSELECT ..." counts as a query while "update t set ..." does not.
        if (!sqlQuery.trim().toLowerCase().matches("(?s)(select|with)\\b.*")) {
            // A statement that returns no rows (insert, update, DDL) runs as an update.
            CoreBdUtil.getInstance().getSession().createSQLQuery(sqlQuery).executeUpdate();
            return new ArrayList();
        }
        return CoreBdUtil.getInstance().getSession().createSQLQuery(sqlQuery).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
    }

    @SuppressWarnings("unchecked")
    public List runHQLQuery(CoreRequestContext cq) {
        String sqlQuery = (String) cq.getAttribute("querie");
        // HQL gets no statement check: the string is always listed, with each row mapped from
        // alias to value.
        return CoreBdUtil.getInstance().getSession().createQuery(sqlQuery).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
    }
}
