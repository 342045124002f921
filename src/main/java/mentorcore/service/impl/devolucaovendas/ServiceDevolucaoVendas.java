package mentorcore.service.impl.devolucaovendas;

import mentorcore.service.CoreService;

public class ServiceDevolucaoVendas extends CoreService {
}
