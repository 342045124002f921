package mentorcore.service.impl.vendas;

import mentorcore.service.CoreService;

public class ServiceTabelaPrecoBase extends CoreService {
}
