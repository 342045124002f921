package mentorcore.service.impl.esocialaux;

import mentorcore.service.CoreService;

public class ServiceESocialAux extends CoreService {
}
