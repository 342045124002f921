package mentor.service.impl.formulacaofases;

import com.touchcomp.basementor.model.vo.RoteiroProducao;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

/**
 * The phase formulations' queries.
 */
public class ServiceFormulacaoFases extends Service {

    public Object getFormulacaoFasesSugestao(CoreRequestContext request) {
        return DAOFactory.getInstance().getFormulacaoFasesDAO().getFormulacaoFasesSugestao((RoteiroProducao) request.getAttribute("roteiroProducao"));
    }
}
