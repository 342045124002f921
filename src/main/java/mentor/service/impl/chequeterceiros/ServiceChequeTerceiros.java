package mentor.service.impl.chequeterceiros;

import mentor.service.Service;

public class ServiceChequeTerceiros extends Service {
}
