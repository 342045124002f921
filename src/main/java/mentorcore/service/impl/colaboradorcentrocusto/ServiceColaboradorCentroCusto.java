package mentorcore.service.impl.colaboradorcentrocusto;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Session;

/**
 * Transfers of employees between cost centres: the employee's cost centre is that of his latest
 * transfer (by period).
 */
public class ServiceColaboradorCentroCusto extends CoreService {

    /**
     * Saves the transfer "colaboradorCentroCusto" and brings the employee to the cost centre of
     * his latest one; returns the saved transfer.
     */
    public Object salvarAtualizarCentroCustoColaborador(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ColaboradorCentroCusto vo = (ColaboradorCentroCusto) s.merge(request.getAttribute("colaboradorCentroCusto"));
        s.flush();
        atualizarColaborador(s, vo.getColaborador());
        return vo;
    }

    /**
     * Deletes the transfer and brings the employee back to the cost centre of his latest remaining
     * one.
     */
    public void exclusaoMovimentacaoCentroCusto(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ColaboradorCentroCusto vo = (ColaboradorCentroCusto) s.merge(request.getAttribute("colaboradorCentroCusto"));
        Colaborador c = vo.getColaborador();
        s.delete(vo);
        s.flush();
        atualizarColaborador(s, c);
    }

    private static void atualizarColaborador(Session s, Colaborador c) {
        if (c == null) {
            return;
        }
        List l = s.createQuery("from ColaboradorCentroCusto m where m.colaborador = :colaborador order by m.periodo desc, m.identificador desc")
                .setEntity("colaborador", c).setMaxResults(1).list();
        if (!l.isEmpty()) {
            Colaborador col = (Colaborador) s.merge(c);
            col.setCentroCusto(((ColaboradorCentroCusto) l.get(0)).getCentroCusto());
            s.flush();
        }
    }
}
