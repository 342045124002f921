package mentorcore.utilities.impl.businessintelligence;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import java.util.UUID;

/**
 * Rules of a BI that do not belong to a screen.
 */
public class UtilityBusinessIntelligence {

    /**
     * Gives the BI the serial that identifies it in every installation it is sent to.
     */
    public void generateSerialBI(BusinessIntelligence bi) {
        bi.setSerialLocalBI(UUID.randomUUID().toString().replace("-", "").toUpperCase());
    }
}
