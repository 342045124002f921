package mentorcore.service.impl.leituraprodutosativos;

import mentorcore.service.CoreService;

public class ServiceLeituraProdutosAtivos extends CoreService {
}
