package mentor.service.impl;

import mentor.service.Service;

public class PerguntasRespostasService extends Service {
}
