/*
 * Callback contract that hands a chosen BusinessIntelligence and its generation format to whatever
 * should process them.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;

public interface BIPlayGenerateListener {

    void doProcess(BusinessIntelligence biDefUserSelected, FormatoGeracaoBI biFormatoGeracaoBI);

}
