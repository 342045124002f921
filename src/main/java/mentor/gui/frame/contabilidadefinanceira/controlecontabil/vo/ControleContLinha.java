package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import java.util.LinkedList;
import java.util.List;

/**
 * One table row of the accounting control: the line of the economic index and its values, one
 * per period.
 */
public class ControleContLinha {

    private LinhasIndiceEconomico linhaReferencia;
    private List<ControleContLinhaVlr> valoresLinhas = new LinkedList<ControleContLinhaVlr>();

    public LinhasIndiceEconomico getLinhaReferencia() {
        return linhaReferencia;
    }

    public void setLinhaReferencia(LinhasIndiceEconomico linhaReferencia) {
        this.linhaReferencia = linhaReferencia;
    }

    public List<ControleContLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    @Override
    public String toString() {
        return this.linhaReferencia.toString();
    }
}
