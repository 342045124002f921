/*
 * Keeps in memory the average stock prices of products, looked up per product, day and company, so
 * repeated requests on one instance call the stock-balance utility once per key. The cache lasts
 * as long as the instance.
 */
package mentorcore.service.impl.integracaocontabil.requisicao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The products' average prices of the requisitions being integrated, each product, day and
 * company read once.
 */
public class AuxCachePrecoMedioRequisicaoProd {

    /**
     * Keys have the form "productId/date string/companyId".
     */
    private final HashMap<String, Double> precos = new HashMap<String, Double>();

    public Double getPrecoMedioProd(Long idProduto, Date data, Empresa empresa) throws ExceptionService {
        // Two dates that dateToStr renders alike share one entry.
        String chave = idProduto + "/" + DateUtil.dateToStr(data) + "/" + empresa.getIdentificador();
        Double preco = precos.get(chave);
        // A null price is stored, but it reads back as null, so it is looked up again on every
        // call.
        if (preco == null) {
            Produto produto = CoreBdUtil.getInstance().getSession().get(Produto.class, idProduto);
            preco = SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, produto, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null);
            precos.put(chave, preco);
        }
        return preco;
    }
}
