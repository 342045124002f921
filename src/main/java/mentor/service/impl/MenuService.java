package mentor.service.impl;

import mentor.service.Service;

public class MenuService extends Service {
}
