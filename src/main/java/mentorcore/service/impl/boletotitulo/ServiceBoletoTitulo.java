package mentorcore.service.impl.boletotitulo;

import mentorcore.service.CoreService;

public class ServiceBoletoTitulo extends CoreService {
}
