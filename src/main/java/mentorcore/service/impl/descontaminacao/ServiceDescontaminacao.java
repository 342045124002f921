package mentorcore.service.impl.descontaminacao;

import mentorcore.service.CoreService;

public class ServiceDescontaminacao extends CoreService {
}
