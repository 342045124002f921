/*
 * Lists purchase quotations for one company and one situation, with an optional date filter.
 */
package com.touchcomp.basementorservice.service.impl.cotacaocompra;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceCotacaoCompra;

import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceCotacaoCompraImpl extends ServiceGenericImpl implements ServiceCotacaoCompra {

    @Override
    public List<CotacaoCompra> get(EnumConstantsMentorSimNao filtrarDatas, Date dataInicial, Date dataFinal, SituacaoCotacaoCompra situacao, Empresa empresa) {
        // Only SIM enables the date range; any other value, including null, ignores both dates.
        if (filtrarDatas == EnumConstantsMentorSimNao.SIM) {
            // HQL between is inclusive, so quotations dated exactly dataInicial or dataFinal are
            // returned; with or without dates, the order is by date and then identificador.
            return list("from CotacaoCompra c where c.situacaoCotacaoCompra = :situacao and c.empresa = :empresa"
                    + " and c.dataCotacaoCompra between :dataInicial and :dataFinal order by c.dataCotacaoCompra, c.identificador",
                    CotacaoCompra.class, "situacao", situacao, "empresa", empresa, "dataInicial", dataInicial, "dataFinal", dataFinal);
        }
        return list("from CotacaoCompra c where c.situacaoCotacaoCompra = :situacao and c.empresa = :empresa order by c.dataCotacaoCompra, c.identificador",
                CotacaoCompra.class, "situacao", situacao, "empresa", empresa);
    }
}
