package mentorcore.service.impl.condicoespagamento;

import mentorcore.service.CoreService;

public class ServiceCondicoesPagamento extends CoreService {
}
