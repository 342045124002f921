package mentorcore.service.impl.apuracaoleituraprodutosativos;

import mentorcore.service.CoreService;

public class ServiceApuracaoLeituraProdutosAtivos extends CoreService {
}
