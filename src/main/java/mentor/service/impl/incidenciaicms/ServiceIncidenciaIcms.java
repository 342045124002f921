package mentor.service.impl.incidenciaicms;

import mentor.service.Service;

public class ServiceIncidenciaIcms extends Service {
}
