package mentorcore.service.impl.listagemcteporfatura;

import mentorcore.service.CoreService;

public class ServiceListagemCtePorFatura extends CoreService {
}
