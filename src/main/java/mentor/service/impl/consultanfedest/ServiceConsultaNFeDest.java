package mentor.service.impl.consultanfedest;

import mentor.service.Service;

public class ServiceConsultaNFeDest extends Service {
}
