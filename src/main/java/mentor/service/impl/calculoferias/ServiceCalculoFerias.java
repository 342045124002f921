package mentor.service.impl.calculoferias;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The holiday entries (FeriasColaborador) of the employees in "colaboradores" for the holiday
 * date "periodoFerias", each on its open acquisition period, as CalculoFeriasColaborador builds
 * them.
 */
public class ServiceCalculoFerias extends Service {

    public static final String PREENCHER_FERIAS_POR_COLABORADOR = "preencherFeriasPorColaborador";

    public List preencherFeriasPorColaborador(CoreRequestContext request) throws ExceptionService {
        return new CalculoFeriasColaborador().preencherFeriasPorColaborador((List) request.getAttribute("colaboradores"), (Date) request.getAttribute("periodoFerias"));
    }
}
