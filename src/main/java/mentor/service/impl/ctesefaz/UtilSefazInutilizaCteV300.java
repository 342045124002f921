package mentor.service.impl.ctesefaz;

public class UtilSefazInutilizaCteV300 {
}
