package mentorcore.service.impl.movimentobancario;

import mentorcore.service.CoreService;

public class ServiceMovimentoBancario extends CoreService {
}
