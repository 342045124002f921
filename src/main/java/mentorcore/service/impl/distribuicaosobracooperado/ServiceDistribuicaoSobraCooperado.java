package mentorcore.service.impl.distribuicaosobracooperado;

import mentorcore.service.CoreService;

public class ServiceDistribuicaoSobraCooperado extends CoreService {
}
