package mentorcore.service.impl.cotacaofrete;

import mentorcore.service.CoreService;

public class ServiceCotacaoFrete extends CoreService {
}
