package mentorcore.service.impl.confconexaomanifestocteuf;

import mentorcore.service.CoreService;

public class ServiceConfConexaoManifestoCteUF extends CoreService {
}
