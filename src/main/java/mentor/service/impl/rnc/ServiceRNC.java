package mentor.service.impl.rnc;

import mentor.service.Service;

public class ServiceRNC extends Service {
}
