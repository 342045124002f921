package mentorcore.service.impl.sefaznfe;

import mentorcore.service.CoreService;

public class ServiceSefazNFe extends CoreService {
}
