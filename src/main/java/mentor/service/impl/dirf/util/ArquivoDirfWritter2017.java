package mentor.service.impl.dirf.util;

public class ArquivoDirfWritter2017 {
}
