package mentor.service.impl.dirf.util;

import mentor.service.impl.dirf.util.versao2018.ArquivoDirfWritter2018;

/**
 * The DIRF of an earlier reference year: the records and the layout identifier follow the
 * reference year of the ArquivoDirf, as ArquivoDirfWritter2018 writes them.
 */
public class ArquivoDirfWritterAnoBase2014 extends ArquivoDirfWritter2018 {
}
