package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.IntervaloControleContPer;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.vo.ControleGerLinhaVlr;

/**
 * The values of a line of the accounting control in one period (realised, goal, the goal's share
 * and difference), as the managerial ones, in an accounting period.
 */
public class ControleContLinhaVlr extends ControleGerLinhaVlr {

    private IntervaloControleContPer intervaloControleCont;

    @Override
    public String getDescricaoPeriodo() {
        return intervaloControleCont != null ? intervaloControleCont.getDescricao() : "";
    }

    public IntervaloControleContPer getIntervaloControleCont() {
        return intervaloControleCont;
    }

    public void setIntervaloControleCont(IntervaloControleContPer intervaloControleCont) {
        this.intervaloControleCont = intervaloControleCont;
    }
}
