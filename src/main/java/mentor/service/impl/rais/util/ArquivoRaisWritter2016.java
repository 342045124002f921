package mentor.service.impl.rais.util;

/**
 * The RAIS file of base year 2016, in the layout that ArquivoRaisWritter writes.
 */
public class ArquivoRaisWritter2016 extends ArquivoRaisWritter {
}
