package mentorcore.service.impl.afastamentocolaborador;

import mentorcore.service.CoreService;

public class ServiceAfastamentoColaborador extends CoreService {
}
