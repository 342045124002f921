package mentorcore.service.impl.colaboradorcentrocusto;

import mentorcore.service.CoreService;

public class ServiceColaboradorCentroCusto extends CoreService {
}
