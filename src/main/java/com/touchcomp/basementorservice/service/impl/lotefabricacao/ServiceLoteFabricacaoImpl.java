/*
 * Finds the lot flagged as unique for the product behind a grade color.
 */
package com.touchcomp.basementorservice.service.impl.lotefabricacao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteFabricacao;

import org.springframework.stereotype.Service;

@Service
public class ServiceLoteFabricacaoImpl extends ServiceGenericImpl implements ServiceLoteFabricacao {

    @Override
    public LoteFabricacao findLoteUnico(GradeCor gradeCor) {
        // The match is by product, so every grade of the product shares the same unique lot; the
        // lowest identificador wins.
        return first("from LoteFabricacao l where l.produto = :produto and l.unico = :sim order by l.identificador", LoteFabricacao.class,
                "produto", gradeCor.getProdutoGrade().getProduto(), "sim", (short) 1);
    }
}
