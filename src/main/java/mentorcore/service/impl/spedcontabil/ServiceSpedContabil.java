package mentorcore.service.impl.spedcontabil;

import mentorcore.service.CoreService;

public class ServiceSpedContabil extends CoreService {
}
