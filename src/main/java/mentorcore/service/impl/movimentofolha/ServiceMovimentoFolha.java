package mentorcore.service.impl.movimentofolha;

import mentorcore.service.CoreService;

public class ServiceMovimentoFolha extends CoreService {
}
