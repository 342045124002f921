package mentor.service.impl.rais.util;

/**
 * The RAIS file of base year 2015, in the layout that ArquivoRaisWritter writes.
 */
public class ArquivoRaisWritter2015 extends ArquivoRaisWritter {
}
