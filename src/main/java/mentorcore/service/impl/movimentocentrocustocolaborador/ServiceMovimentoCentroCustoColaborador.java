package mentorcore.service.impl.movimentocentrocustocolaborador;

import mentorcore.service.CoreService;

public class ServiceMovimentoCentroCustoColaborador extends CoreService {
}
