package mentor.service.impl.dirf.util;

public class ArquivoDirfWritterAnoBase2016 {
}
