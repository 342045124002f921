package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BloqueioTransfContaValor;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOBloqueioTransfContaValor extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BloqueioTransfContaValor.class;
    }

    /**
     * Identifier of a transfer block of the company whose range holds the date, the highest when
     * several do; null when none does.
     */
    public Long findBloqueioTransfContaValor(Date dataTransferencia, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select max(b.identificador) from BloqueioTransfContaValor b "
                + "where :data between b.dataInicial and b.dataFinal and b.empresa = :empresa");
        q.setDate("data", dataTransferencia);
        q.setEntity("empresa", empresa);
        return (Long) q.uniqueResult();
    }
}
