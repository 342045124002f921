package mentorcore.service.impl.search;

import mentorcore.service.CoreService;

public class ServiceSearch extends CoreService {
}
