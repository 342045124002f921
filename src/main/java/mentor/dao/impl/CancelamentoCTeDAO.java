package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class CancelamentoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CancelamentoCte.class;
    }

    /**
     * Saves the cancellation in "cancelamento" and returns the saved instance.
     */
    public Object salvarCancelamento(CoreRequestContext request) throws ExceptionDatabase {
        return saveOrUpdate(request.getAttribute("cancelamento"));
    }

    /**
     * True when a bank slip was issued for any title of the note.
     */
    public Boolean verificarNotasBoleto(NotaFiscalPropria notaPropria) {
        return existe("select count(b) from NotaFiscalPropria n inner join n.infPagamentoNfPropria i inner join i.titulos t "
                + "inner join t.boletoTitulo b where n = :nota", notaPropria);
    }

    /**
     * True when any title of the note is in a collection bordero.
     */
    public Boolean verificarNotasBordero(NotaFiscalPropria notaPropria) {
        return existe("select count(it) from ItemBorderoCobranca it, NotaFiscalPropria n inner join n.infPagamentoNfPropria i "
                + "inner join i.titulos t where it.titulo = t and n = :nota", notaPropria);
    }

    /**
     * True when any title of the note has a settlement.
     */
    public Boolean verificarNotasBaixa(NotaFiscalPropria notaPropria) {
        return existe("select count(b) from BaixaTitulo b, NotaFiscalPropria n inner join n.infPagamentoNfPropria i "
                + "inner join i.titulos t where b.titulo = t and n = :nota", notaPropria);
    }

    private Boolean existe(String hql, NotaFiscalPropria notaPropria) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setEntity("nota", notaPropria);
        Long n = (Long) q.uniqueResult();
        return n != null && n > 0;
    }
}
