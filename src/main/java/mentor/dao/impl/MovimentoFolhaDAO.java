package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class MovimentoFolhaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MovimentoFolha.class;
    }

    /**
     * True when the period's payroll is closed: a company INSS calculation already covers it.
     */
    public boolean verificarBloqueioMovFolha(AberturaPeriodo abertura) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(c) from CalculoInssEmpresa c inner join c.aberturasPeriodo a where a.aberturaPeriodo = :abertura");
        q.setEntity("abertura", abertura);
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }
}
