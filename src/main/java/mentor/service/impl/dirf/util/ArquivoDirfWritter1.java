package mentor.service.impl.dirf.util;

public class ArquivoDirfWritter1 {
}
