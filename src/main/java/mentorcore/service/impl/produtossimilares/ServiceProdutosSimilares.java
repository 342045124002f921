package mentorcore.service.impl.produtossimilares;

import mentorcore.service.CoreService;

public class ServiceProdutosSimilares extends CoreService {
}
