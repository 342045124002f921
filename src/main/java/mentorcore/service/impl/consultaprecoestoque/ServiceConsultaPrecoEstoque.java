package mentorcore.service.impl.consultaprecoestoque;

import mentorcore.service.CoreService;

public class ServiceConsultaPrecoEstoque extends CoreService {
}
