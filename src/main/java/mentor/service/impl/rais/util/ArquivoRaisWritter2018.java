package mentor.service.impl.rais.util;

/**
 * The RAIS file of base year 2018, in the layout that ArquivoRaisWritter writes.
 */
public class ArquivoRaisWritter2018 extends ArquivoRaisWritter {
}
