package mentor.service.impl.evidenciaobjetiva;

import mentor.service.Service;

public class ServiceEvidenciaObjetiva extends Service {
}
