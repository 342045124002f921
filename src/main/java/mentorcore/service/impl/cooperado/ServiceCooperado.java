package mentorcore.service.impl.cooperado;

import mentorcore.service.CoreService;

public class ServiceCooperado extends CoreService {
}
