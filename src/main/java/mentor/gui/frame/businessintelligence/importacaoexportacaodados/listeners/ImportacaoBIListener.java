package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

public interface ImportacaoBIListener {
}
