package mentorcore.service.impl.folhaleite;

import mentorcore.service.CoreService;

public class CoreServiceFolhaLeite extends CoreService {
}
