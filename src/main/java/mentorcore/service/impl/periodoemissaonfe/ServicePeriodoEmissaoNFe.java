package mentorcore.service.impl.periodoemissaonfe;

import mentorcore.service.CoreService;

public class ServicePeriodoEmissaoNFe extends CoreService {
}
