package mentorcore.service.impl.civ;

import mentorcore.service.CoreService;

public class ServiceCiv extends CoreService {
}
