package mentorcore.service.impl.relpessoacontato;

import mentorcore.service.CoreService;

public class ServiceRelPessoaContato extends CoreService {
}
