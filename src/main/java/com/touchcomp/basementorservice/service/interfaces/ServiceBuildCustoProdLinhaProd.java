package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;

import java.util.Date;
import java.util.List;

public interface ServiceBuildCustoProdLinhaProd {

    /**
     * The engineering of the products in the id range (of the espécies and subespécies in their
     * ranges when asked): for each grade with a formulation (only active ones when asked), the
     * tree of its materials down to nivelMax levels with the quantities for qtdeReferencia (plus
     * percentual % of it) and their average and last purchase costs in the company at the date.
     */
    List<VOEngenhariaProdutos> calcularEngenhariaProdutos(Date dataConsulta, Date dataInicial, Date dataFinal, Double qtdeReferencia, Integer nivelMax,
            EnumConstCustoPcpTpAnaCusto analiseCustoIndireto, Long idAnaliseCusto, EnumConstTipoPesq tipoPesquisa, Long idInicial, Long idFinal,
            Long idMoeda, EnumConstantsMentorSimNao saldosEmCache, EnumConstantsMentorSimNao carregarTabPrecos, EnumConstantsMentorSimNao validarRoteiro,
            EnumConstCustoPcpTpCapProdutiva capacidadeProdutiva, Object analiseCapacidade, Empresa empresa, double percentual,
            EnumConstantsMentorSimNao filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal, EnumConstantsMentorSimNao filtrarSubEspecie,
            Long idSubEspecieInicial, Long idSubEspecieFinal, EnumConstantsMentorSimNao somenteFormulasAtivas) throws ExceptionEngProdutos;
}
