package mentor.service.impl;

import mentor.service.Service;

public class EventoService extends Service {
}
