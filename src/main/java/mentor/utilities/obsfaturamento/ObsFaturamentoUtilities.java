package mentor.utilities.obsfaturamento;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * The billing observations of the invoices.
 */
public class ObsFaturamentoUtilities {

    private static final Logger logger = Logger.getLogger(ObsFaturamentoUtilities.class);

    /**
     * With a null id the user picks one in the finder; otherwise the observation of that id (null
     * when there is none).
     */
    public static ObsFaturamento findObsFaturamento(Long identificador) throws ExceptionService {
        if (identificador == null) {
            return (ObsFaturamento) FinderFrame.findOne(DAOFactory.getInstance().getDAOObservacaoFaturamento());
        }
        return (ObsFaturamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOObservacaoFaturamento(), identificador);
    }

    /**
     * The observation with each token @caminho@ replaced by that property of the invoice (such as
     * @numeroNota@ or @unidadeFatCliente.cliente.pessoa.nome@): dates as dd/MM/yyyy, decimals with
     * two places. Tokens that name no property stay as they are.
     */
    public static String buildOBS(String observacao, NotaFiscalPropria nota) {
        HashMap valores = new HashMap();
        for (Object o : ToolString.getReplaceTokens(observacao)) {
            String chave = ((StringToken) o).getChave();
            try {
                Object v = PropertyUtils.getNestedProperty(nota, chave);
                if (v instanceof Date) {
                    v = DateUtil.dateToStr((Date) v);
                } else if (v instanceof Double) {
                    v = ContatoFormatUtil.formataNumero((Double) v, 2);
                }
                valores.put(chave, v);
            } catch (Exception e) {
                logger.debug("Token sem valor na nota: " + chave);
            }
        }
        return ToolString.build(observacao, valores);
    }
}
