package mentorcore.service.impl.importarnotapropria;

import mentorcore.service.CoreService;

public class CoreServiceImportarNotaPropria extends CoreService {
}
