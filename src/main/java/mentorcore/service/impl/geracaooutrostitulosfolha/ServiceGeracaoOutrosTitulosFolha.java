package mentorcore.service.impl.geracaooutrostitulosfolha;

import mentorcore.service.CoreService;

public class ServiceGeracaoOutrosTitulosFolha extends CoreService {
}
