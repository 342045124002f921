package mentor.service.impl.beneficio;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FechamentoColaboradorVT;
import com.touchcomp.basementor.model.vo.FechamentoVAColaborador;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The closings of the transport and meal vouchers of an employee for the date of a payroll
 * calculation: the latest one of that date; null when there is none.
 */
public class UtilityAtualizarValoresBeneficios {

    public FechamentoColaboradorVT buscarValoresBeneficiosVT(Colaborador colaborador, Date dataApuracao) {
        return (FechamentoColaboradorVT) ultimo("FechamentoColaboradorVT", colaborador, dataApuracao);
    }

    public FechamentoVAColaborador buscarValoresBeneficiosVA(Colaborador colaborador, Date dataApuracao) {
        return (FechamentoVAColaborador) ultimo("FechamentoVAColaborador", colaborador, dataApuracao);
    }

    private Object ultimo(String entidade, Colaborador colaborador, Date dataApuracao) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from " + entidade + " f where f.colaborador = :colaborador and f.dataApuracao = :data order by f.identificador desc")
                .setEntity("colaborador", colaborador).setDate("data", dataApuracao).setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }
}
