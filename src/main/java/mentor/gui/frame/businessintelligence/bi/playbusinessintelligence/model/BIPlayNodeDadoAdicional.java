/*
 * Pairs a DadoAdicionalBI with an optional per-user BusinessIntPrefUserAdic, so one
 * additional-data entry can carry the user's saved preference for it. The list or tree it feeds
 * displays it through toString, which shows only the wrapped DadoAdicionalBI.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntPrefUserAdic;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;

public class BIPlayNodeDadoAdicional {

    private DadoAdicionalBI dadoAdicionalBI;
    private BusinessIntPrefUserAdic prefUsuarioDadoAd;

    public BIPlayNodeDadoAdicional(DadoAdicionalBI dadoAdicionalBI, BusinessIntPrefUserAdic prefUsuarioDadoAd) {
        this.dadoAdicionalBI = dadoAdicionalBI;
        this.prefUsuarioDadoAd = prefUsuarioDadoAd;
    }

    /**
     * The preference stays null with this constructor, so callers must check getPrefUsuarioDadoAd
     * before using it.
     */
    public BIPlayNodeDadoAdicional(DadoAdicionalBI dadoAdicionalBI) {
        this.dadoAdicionalBI = dadoAdicionalBI;
    }

    public DadoAdicionalBI getDadoAdicionalBI() {
        return dadoAdicionalBI;
    }

    public void setDadoAdicionalBI(DadoAdicionalBI dadoAdicionalBI) {
        this.dadoAdicionalBI = dadoAdicionalBI;
    }

    public BusinessIntPrefUserAdic getPrefUsuarioDadoAd() {
        return prefUsuarioDadoAd;
    }

    public void setPrefUsuarioDadoAd(BusinessIntPrefUserAdic prefUsuarioDadoAd) {
        this.prefUsuarioDadoAd = prefUsuarioDadoAd;
    }

    @Override
    public String toString() {
        // Requires a non-null DadoAdicionalBI, since the text comes straight from it.
        return getDadoAdicionalBI().toString();
    }

}
