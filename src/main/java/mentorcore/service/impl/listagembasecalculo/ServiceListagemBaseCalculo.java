package mentorcore.service.impl.listagembasecalculo;

import mentorcore.service.CoreService;

public class ServiceListagemBaseCalculo extends CoreService {
}
