package mentor.service.impl.guiagnre;

import mentor.service.Service;

public class GNREService extends Service {
}
