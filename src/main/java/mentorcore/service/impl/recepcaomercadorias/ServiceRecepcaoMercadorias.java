package mentorcore.service.impl.recepcaomercadorias;

import mentorcore.service.CoreService;

public class ServiceRecepcaoMercadorias extends CoreService {
}
