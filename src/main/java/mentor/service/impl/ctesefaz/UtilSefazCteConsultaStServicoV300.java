package mentor.service.impl.ctesefaz;

public class UtilSefazCteConsultaStServicoV300 {
}
