package mentor.service.impl.alocadortomadorservico;

import mentor.service.Service;

public class ServiceAlocadorTomadorServico extends Service {
}
