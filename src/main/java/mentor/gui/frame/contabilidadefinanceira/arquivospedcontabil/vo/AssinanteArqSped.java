package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo;

public class AssinanteArqSped {
}
