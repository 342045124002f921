package mentor.service.impl;

public class ManifestoCteService {
}
