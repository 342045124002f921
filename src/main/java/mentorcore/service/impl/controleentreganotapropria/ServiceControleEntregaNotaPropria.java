package mentorcore.service.impl.controleentreganotapropria;

import mentorcore.service.CoreService;

public class ServiceControleEntregaNotaPropria extends CoreService {
}
