package mentorcore.service.impl.notafiscalpropria;

import mentorcore.service.CoreService;

public class ServiceNotaFiscalPropriaCore extends CoreService {
}
