/*
 * Reads accounting lock data. One method returns the latest BloqueioContabil of the logged
 * company's grupo de empresa. Another returns the ids of IntegracaoCustoProdVendido records whose
 * period covers given dates for one empresa. Both use the session from CoreBdUtil, and the first
 * logs any HibernateException and rethrows it as ExceptionDatabase.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioContabil;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;

public class BloqueioContabilDAO extends BaseDAO{

    private static Logger logger = Logger.getLogger(BloqueioContabilDAO.class);
    @Override
    public Class getVOClass() {
        return BloqueioContabil.class;
    }
    
    /**
     * Selects the group's rows whose ano equals the highest ano that group has and returns the
     * first of them, or null when the group has none. If several rows share that year, the one
     * returned is whichever comes first in the list.
     */
    public Object buscaUltimoFechamento() throws ExceptionDatabase{
        try{
            Session s = null;
            Query q = null;

            s = CoreBdUtil.getInstance().getSession();
            q = s.createQuery("from BloqueioContabil b where (b.grupoEmpresa =:grupoEmpresa and (b.ano =(select max(b2.ano)from BloqueioContabil b2 where b2.grupoEmpresa =:grupoEmpresa)))");
            q.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            List list = q.list();
            Iterator it = list.iterator();
            if (!it.hasNext()) {
                return null;
            }
            return (Object) it.next();
        }catch(HibernateException e){
            logger.error(e.getMessage(), e);
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }

    /**
     * Returns the ids of the empresa's IntegracaoCustoProdVendido rows whose stored range contains
     * dataInicial or dataFinal, with both bounds inclusive. For example, a stored range from the
     * 10th to the 20th matches a request from the 18th to the 25th through dataInicial. An empty
     * list means neither date is covered.
     */
    public List verificaBloqueio(Date dataInicial, Date dataFinal, Empresa empresa){
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select b.identificador "
                    + " from IntegracaoCustoProdVendido b "
                    + "where ((:dataInicial between b.dataInicial and b.dataFinal) "
                    + "or (:dataFinal between b.dataInicial and b.dataFinal)) "
                    + "and b.empresa = :empresa "; 
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        return (List) q.list();
    }
}
