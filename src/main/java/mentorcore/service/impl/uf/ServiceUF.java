package mentorcore.service.impl.uf;

import mentorcore.service.CoreService;

public class ServiceUF extends CoreService {
}
