package mentorcore.service.impl.conferencianfterceiros;

import mentorcore.service.CoreService;

public class ServiceConferenciaNFTerceiros extends CoreService {
}
