package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Payroll entries imported from spreadsheets, looked up by the event code of their line.
 */
public class DAOLancamentoExcel extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemMovimentoFolha.class;
    }

    /**
     * Entries of the period in "aberturaPeriodo" whose event has the code in "codigoEvento".
     */
    public List verificarInterligacaoEvento(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ItemMovimentoFolha i where i.movimentoFolha.aberturaPeriodo = :abertura "
                + "and i.eventoColaborador.tipoCalculoEvento.evento.codigo = :codigo order by i.identificador");
        q.setEntity("abertura", r.getAttribute("aberturaPeriodo"));
        q.setLong("codigo", (Long) r.getAttribute("codigoEvento"));
        return q.list();
    }

    /**
     * The movement's entry of the event with this code, null when it has none.
     */
    public ItemMovimentoFolha getVerificarExistenciaLancamento(MovimentoFolha mov, Long codigoEvento) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ItemMovimentoFolha i where i.movimentoFolha = :mov "
                + "and i.eventoColaborador.tipoCalculoEvento.evento.codigo = :codigo order by i.identificador");
        q.setEntity("mov", mov);
        q.setLong("codigo", codigoEvento);
        q.setMaxResults(1);
        return (ItemMovimentoFolha) q.uniqueResult();
    }
}
