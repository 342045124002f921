package mentor.service.impl.ctesefaz;

public class UtilSefazEnviaLote_v300 {
}
