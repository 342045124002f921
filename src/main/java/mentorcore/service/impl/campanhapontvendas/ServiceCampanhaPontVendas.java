package mentorcore.service.impl.campanhapontvendas;

import mentorcore.service.CoreService;

public class ServiceCampanhaPontVendas extends CoreService {
}
