package mentor.service.impl.importarcte;

public class UtilCriarCtePorImportacaoCteXml {
}
