package mentor.service.impl.dirf.util.versao2018;

public class DirfDependentes {
}
