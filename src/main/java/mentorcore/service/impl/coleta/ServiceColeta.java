package mentorcore.service.impl.coleta;

import mentorcore.service.CoreService;

public class ServiceColeta extends CoreService {
}
