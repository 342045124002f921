package mentorcore.service.impl.saldocontagerencial;

import mentorcore.service.CoreService;

public class ServiceSaldoContaGerencial extends CoreService {
}
