package mentor.service.impl;

import mentor.service.Service;

public class ColaboradorService extends Service {
}
