package mentorcore.service.impl.cotacaocompra;

import mentorcore.service.CoreService;

public class ServiceCotacaoCompra extends CoreService {
}
