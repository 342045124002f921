/*
 * Finds a ConvenioCupomFiscal by the CNPJ stored in its person's complemento. When the exact value
 * matches nothing, it tries once more with a shorter piece of that value.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ConvenioCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConvenioCupomFiscal.class;
    }

    /**
     * When several records share the value, the first row the database returns is used.
     */
    public ConvenioCupomFiscal findConvenioCupomFiscalPorCnpj(String cnpj) {
        String hql = "from ConvenioCupomFiscal c where c.pessoa.complemento.cnpj = :cnpj";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setParameter("cnpj", cnpj);
        List pc = q.list();
        if (pc != null && !pc.isEmpty()) {
            return (ConvenioCupomFiscal) pc.get(0);
        }
        // A value under 14 characters cannot supply substring(3, 14), so the retry is skipped and
        // null is returned.
        if (cnpj.length() < 14) {
            return null;
        }
        /* Nova tentativa usando o trecho do CNPJ entre as posicoes 3 e 14. */
        q.setParameter("cnpj", cnpj.substring(3, 14));
        pc = q.list();
        if (pc != null && !pc.isEmpty()) {
            return (ConvenioCupomFiscal) pc.get(0);
        }
        return null;
    }
}
