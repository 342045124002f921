package mentor.service.impl;

import mentor.service.Service;

public class ModeloReciboService extends Service {
}
