package mentor.service.impl.sintegra;

import mentor.service.Service;

public class ServiceSintegra extends Service {
}
