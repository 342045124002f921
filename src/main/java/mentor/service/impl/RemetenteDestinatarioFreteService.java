package mentor.service.impl;

import mentor.service.Service;

public class RemetenteDestinatarioFreteService extends Service {
}
