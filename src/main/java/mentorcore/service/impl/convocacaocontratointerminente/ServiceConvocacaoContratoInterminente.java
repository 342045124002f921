package mentorcore.service.impl.convocacaocontratointerminente;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.dao.impl.MovimentoFolhaDAO;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The convocations of intermittent-work contracts that a sheet pays.
 */
public class ServiceConvocacaoContratoInterminente extends CoreService {

    /**
     * The events and values of the convocations that end in the sheet's ("vo") period, each row a
     * HashMap under CONVOCACAO, ID_EVENTO and VALOR.
     */
    public List buscarValoresContrato(CoreRequestContext request) {
        return new MovimentoFolhaDAO().findValoresConvocacoes((MovimentoFolha) request.getAttribute("vo"));
    }
}
