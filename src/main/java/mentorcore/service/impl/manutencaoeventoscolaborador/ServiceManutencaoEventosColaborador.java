package mentorcore.service.impl.manutencaoeventoscolaborador;

import mentorcore.service.CoreService;

public class ServiceManutencaoEventosColaborador extends CoreService {
}
