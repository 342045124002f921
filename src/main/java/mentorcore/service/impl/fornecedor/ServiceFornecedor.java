package mentorcore.service.impl.fornecedor;

import mentorcore.service.CoreService;

public class ServiceFornecedor extends CoreService {
}
