package mentor.service.impl.ordemservicoprodsobenc;

public class UtilGerarRelatorioPosOS {
}
