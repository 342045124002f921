package mentor.service.impl.reducaoz;

import mentor.service.Service;

public class ServiceReducaoZ extends Service {
}
