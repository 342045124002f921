/*
 * Declares one instance method, gerarCNAB, accepting a BorderoTitulos.
 */
package mentor.utilities.bordero;

import com.touchcomp.basementor.model.vo.BorderoTitulos;

public class CNABUtilities {

    public void gerarCNAB(BorderoTitulos bordero) {
    }

}
