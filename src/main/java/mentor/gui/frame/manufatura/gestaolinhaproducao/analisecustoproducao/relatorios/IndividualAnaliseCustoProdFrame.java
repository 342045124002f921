package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.relatorios;

public class IndividualAnaliseCustoProdFrame {
}
