package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class ChequeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Cheque.class;
    }

    /**
     * Other cheques of the same account with the number of the cheque in "cheque"; empty when the
     * number is free.
     */
    public List verificarDadosCheque(CoreRequestContext request) {
        Cheque cheque = (Cheque) request.getAttribute("cheque");
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from Cheque c where c.conta = :conta and c.numero = :numero";
        if (cheque.getIdentificador() != null) {
            hql += " and c.identificador <> :id";
        }
        Query q = s.createQuery(hql);
        q.setEntity("conta", cheque.getConta());
        q.setParameter("numero", cheque.getNumero());
        if (cheque.getIdentificador() != null) {
            q.setLong("id", cheque.getIdentificador());
        }
        return q.list();
    }

    /**
     * Clears the compensation date of the cheque's bank movements.
     */
    public void updateMovimentoBancario(Cheque cheque) {
        updateMovimentoBancario(cheque, null);
    }

    /**
     * Sets the compensation date of the cheque's bank movements; null clears it.
     */
    public void updateMovimentoBancario(Cheque cheque, Date dataCompensacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update MovimentoBancario m set m.dataCompensacao = :data where m.cheque = :cheque");
        q.setDate("data", dataCompensacao);
        q.setEntity("cheque", cheque);
        q.executeUpdate();
    }

    public void updateMovimentoBancarioCheque(Cheque cheque, Date dataCompensacao) {
        updateMovimentoBancario(cheque, dataCompensacao);
    }

    /**
     * Highest cheque number issued on the account, 0 when it has none.
     */
    public Integer getNumeroUltimoChequeContaValor(ContaValores conta) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select max(c.numero) from Cheque c where c.conta = :conta");
        q.setEntity("conta", conta);
        Number n = (Number) q.uniqueResult();
        return n == null ? 0 : n.intValue();
    }
}
