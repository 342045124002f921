package mentor.service.impl.rais.util;

/**
 * The RAIS file of base year 2017, in the layout that ArquivoRaisWritter writes.
 */
public class ArquivoRaisWritter2017 extends ArquivoRaisWritter {
}
