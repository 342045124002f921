package mentor.service.impl.ctesefaz;

public class UtilSefazInutilizaCte {
}
