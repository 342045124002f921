package mentor.service.impl.rais.util;

public class ArquivoRaisWritter2016 {
}
