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
import mentor.utilities.obsfaturamento.exception.ObsFaturamentoNotActiveException;
import mentor.utilities.obsfaturamento.exception.ObsFaturamentoNotFoundException;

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
     * With a null id the user picks one in the finder (null when none is picked); otherwise the
     * observation of that id, which must exist and be active.
     */
    public static ObsFaturamento findObsFaturamento(Long identificador) throws ExceptionService, ObsFaturamentoNotFoundException,
            ObsFaturamentoNotActiveException {
        if (identificador == null) {
            return (ObsFaturamento) FinderFrame.findOne(DAOFactory.getInstance().getDAOObservacaoFaturamento());
        }
        ObsFaturamento obs = (ObsFaturamento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOObservacaoFaturamento(), identificador);
        if (obs == null) {
            throw new ObsFaturamentoNotFoundException("Observação de Faturamento não encontrada.");
        }
        if (obs.getAtivo() == null || obs.getAtivo() != 1) {
            throw new ObsFaturamentoNotActiveException("Observação de Faturamento inativa.");
        }
        return obs;
    }

    /**
     * The observation with its tokens (the keys of ObsFaturamentoConstants between @, such as
     * @nr nota propria@ or @valorPrevImpostos@) replaced by the invoice's data: dates as
     * dd/MM/yyyy, values with two places. Tokens the invoice has no data for stay as they are.
     */
    public static String buildOBS(String observacao, NotaFiscalPropria nota) {
        HashMap valores = new HashMap();
        for (Object o : ToolString.getReplaceTokens(observacao)) {
            String chave = ((StringToken) o).getChave();
            String caminho = getCaminho(chave);
            if (caminho == null) {
                continue;
            }
            try {
                Object v = PropertyUtils.getNestedProperty(nota, caminho);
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

    /**
     * The invoice's property that a token of the observations stands for; null for the tokens an
     * invoice of its own has no data for.
     */
    private static String getCaminho(String chave) {
        switch (chave) {
            case ObsFaturamentoConstants.NUMERO_NOTA_PROPRIA:
                return "numeroNota";
            case ObsFaturamentoConstants.NOME_PESSOA_PROPRIA:
                return "unidadeFatCliente.cliente.pessoa.nome";
            case ObsFaturamentoConstants.DATA_EMISSAO_PROPRIA:
                return "dataEmissaoNota";
            case ObsFaturamentoConstants.UF_CLIENTE:
                return "unidadeFatCliente.endereco.cidade.uf.sigla";
            case ObsFaturamentoConstants.UF_EMPRESA:
                return "empresa.pessoa.endereco.cidade.uf.sigla";
            case ObsFaturamentoConstants.REDESPACHO:
                return "transportadorRedespacho.nome";
            case ObsFaturamentoConstants.ALIQ_ICMS_SIMPLES:
                return "empresa.empresaDados.aliquotaICMSSimples";
            case ObsFaturamentoConstants.ALIQUOTA_PREV_IMPOSTOS:
                return "valoresNfPropria.aliquotaEstImpostos";
            case ObsFaturamentoConstants.VALOR_PREV_IMPOSTOS:
                return "valoresNfPropria.valorEstImpostos";
            default:
                return null;
        }
    }
}
