package mentor.service.impl.aidf;

public class ServiceAidf {
}
