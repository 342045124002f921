package mentorcore.service.impl.liberacaoordemcompra;

import mentorcore.service.CoreService;

public class ServiceLiberacaoOrdemCompra extends CoreService {
}
