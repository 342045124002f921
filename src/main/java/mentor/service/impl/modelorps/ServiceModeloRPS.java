package mentor.service.impl.modelorps;

import mentor.service.Service;

public class ServiceModeloRPS extends Service {
}
