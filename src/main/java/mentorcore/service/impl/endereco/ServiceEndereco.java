package mentorcore.service.impl.endereco;

import mentorcore.service.CoreService;

public class ServiceEndereco extends CoreService {
}
