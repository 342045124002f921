package mentorcore.utilities.impl.rpsnfse;

import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ServicoRPS;

/**
 * Items of service invoices (RPS).
 */
public class UtilityRpsNFSe {

    /**
     * A new item of the service given, without value (the caller sets it and the RPS).
     */
    public ItemServicoRPSRPS buildItem(ServicoRPS servico) {
        ItemServicoRPSRPS item = new ItemServicoRPSRPS();
        item.setServicoRPS(servico);
        item.setValor(0.0);
        return item;
    }
}
