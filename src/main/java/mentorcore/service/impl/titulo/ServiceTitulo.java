package mentorcore.service.impl.titulo;

import mentorcore.service.CoreService;

public class ServiceTitulo extends CoreService {
}
