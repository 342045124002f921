package mentor.service.impl;

import mentor.service.Service;

public class ItemProdNFCteService extends Service {
}
