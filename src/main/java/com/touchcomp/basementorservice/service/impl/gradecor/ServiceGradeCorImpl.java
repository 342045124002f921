/*
 * Lists the grade colors of a product, ordered by identificador.
 */
package com.touchcomp.basementorservice.service.impl.gradecor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;

import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceGradeCorImpl extends ServiceGenericImpl implements ServiceGradeCor {

    @Override
    public List<GradeCor> get(Produto produto) {
        // Reaches the product through produtoGrade, so each grade of any product grid of the
        // product is included.
        return list("from GradeCor g where g.produtoGrade.produto = :produto order by g.identificador", GradeCor.class, "produto", produto);
    }
}
