package mentor.service.impl.ordemservicoprodsobenc;

public class UtilGerarRelatorioAnaliseCustoOSEnc {
}
