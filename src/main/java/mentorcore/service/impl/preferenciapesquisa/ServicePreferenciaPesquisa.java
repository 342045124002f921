package mentorcore.service.impl.preferenciapesquisa;

import mentorcore.service.CoreService;

public class ServicePreferenciaPesquisa extends CoreService {
}
