package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import java.util.LinkedList;
import java.util.List;

/**
 * One row of the accounting control: the index's line and its values, one per period.
 */
public class ControleContLinha {

    private LinhasIndiceEconomico linhaReferencia;
    private List<ControleContLinhaVlr> valoresLinhas = new LinkedList<>();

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
        return String.valueOf(linhaReferencia);
    }
}
