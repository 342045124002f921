package mentor.service.impl.naoconformidade;

import mentor.service.Service;

public class ServiceNaoConformidade extends Service {
}
