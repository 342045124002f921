package mentor.gui.frame.contabilidadegerencial.controlegerencial.vo;

import com.touchcomp.basementor.model.vo.LinhasIndiceGerencial;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds one row of the management control grid: the reference LinhasIndiceGerencial, which
 * supplies the bold flag and the display text, and that line's list of values.
 */
public class ControleGerLinha {

    private LinhasIndiceGerencial linhaReferencia;
    private List<ControleGerLinhaVlr> valoresLinhas;

    public ControleGerLinha() {
        // Starts with an empty list, so getValoresLinhas is non-null until setValoresLinhas
        // replaces it.
        this.valoresLinhas = new LinkedList<>();
    }

    public LinhasIndiceGerencial getLinhaReferencia() {
        return linhaReferencia;
    }

    public void setLinhaReferencia(LinhasIndiceGerencial linhaReferencia) {
        this.linhaReferencia = linhaReferencia;
    }

    public List<ControleGerLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List<ControleGerLinhaVlr> valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    @Override
    public String toString() {
        // Throws NullPointerException if no reference line has been set.
        return this.linhaReferencia.toString();
    }
}
